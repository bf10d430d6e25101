/*
 * Closes the given AlertDialog on click: mode 0 calls dismiss, and any other mode calls cancel,
 * which also runs the dialog's cancel listener if one is set.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;

            default:
                dialog.cancel();
        }
    }
}
