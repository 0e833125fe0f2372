/*
 * On a click, opens the update URL with an ACTION_VIEW intent in a new task and then cancels the
 * update dialog.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final MainActivity activity;
    public final String updateUrl;

    public UpdateDialogClickListener(MainActivity activity, String updateUrl, AlertDialog dialog) {
        this.activity = activity;
        this.updateUrl = updateUrl;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        // All three captured values are checked for null before the intent is built.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(updateUrl, "$updateUrl");
        Intrinsics.checkNotNullParameter(dialog, "$myUpdateAlertDialog");
        // Uri.parse does not validate the text, so a malformed URL only shows up when an activity
        // tries to open it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app can handle the URL, startActivity throws ActivityNotFoundException and the
        // cancel below is skipped, leaving the dialog open.
        activity.startActivity(intent);
        dialog.cancel();
    }
}
