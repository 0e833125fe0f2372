package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.MainActivity;

/**
 * Opens updateUrl in whatever app handles ACTION_VIEW, then cancels the dialog.
 */
public final class UpdateDialogClickListener implements View.OnClickListener {

    public final e.j_2 dialog;
    public final MainActivity activity;
    public final String updateUrl;

    public UpdateDialogClickListener(MainActivity activity, String updateUrl, e.j_2 dialog) {
        this.activity = activity;
        this.updateUrl = updateUrl;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i_current_mode_frag = MainActivity.DEFAULT_MODE;

        y4.h_2.e(activity, "this$0");
        y4.h_2.e(updateUrl, "$updateUrl");
        y4.h_2.e(dialog, "$myUpdateAlertDialog");
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        // Required when startActivity may be called from a non-activity context; here the viewer
        // also starts in its own task.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(it);
        // Runs only after startActivity returns; if no app handles the URL,
        // ActivityNotFoundException is thrown first and the dialog stays open.
        dialog.cancel();
    }
}
