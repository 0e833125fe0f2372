/*
 * Handles the two buttons of a dialog shown over MainActivity. Each button dismisses the dialog,
 * then either closes the activity or opens the system location settings.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.MainActivity;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;
    public final MainActivity activity;

    public PermissionDialogListener(AlertDialog alertDialog, MainActivity mainActivity, int action) {
        this.action = action;
        this.dialog = alertDialog;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Dismissing before finish() keeps the dialog from being left attached to a
                // finishing activity's window.
                alertDialog.dismiss();
                mainActivity.finish();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                alertDialog.dismiss();
                // The action string names the platform's location source settings screen, which
                // opens as a new activity while MainActivity stays in place.
                mainActivity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                break;
            }
        }
    }
}
