/*
 * Closes an AlertDialog when a view is clicked, with the action value set at construction choosing
 * whether the dialog is cancelled or dismissed.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog, int action) {
        this.action = action;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 3 and 5 call dismiss(); 0, 1, 2, 4 and every other value call cancel(). Otherwise the
        // branches differ only in the name passed to the null check.
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.dialog, "$alertDialog");
                // cancel() runs the dialog's cancel listener, if one is set, before dismissing;
                // dismiss() skips it, so the choice matters to any code that listens for
                // cancellation.
                this.dialog.cancel();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(this.dialog, "$alertDialog");
                this.dialog.cancel();
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(this.dialog, "$myUpdateAlertDialog");
                this.dialog.cancel();
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(this.dialog, "$informationAlertDialog");
                this.dialog.dismiss();
                break;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(this.dialog, "$alertDialog");
                this.dialog.cancel();
                break;
            }
            case 5:
                Intrinsics.checkNotNullParameter(this.dialog, "$myAlertDialog");
                this.dialog.dismiss();
                break;
            default: {
                Intrinsics.checkNotNullParameter(this.dialog, "$alertDialog");
                this.dialog.cancel();
                break;
            }
        }
    }
}
