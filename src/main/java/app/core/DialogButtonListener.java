/*
 * Handles clicks on a dialog's buttons. Each click clears AppUtils.dialogShown and dismisses the
 * dialog. Action 0 then calls onCancel and any other action calls onConfirm, and a null callback
 * is skipped.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
   public final int action;
   public final Dialog dialog;
   public final DialogCallback callback;

   public DialogButtonListener(Dialog dialog, DialogCallback callback, int action) {
      this.action = action;
      this.dialog = dialog;
      this.callback = callback;
   }

   @Override
   public void onClick(View view) {
      switch(this.action) {
      case 0:
         AppUtils.dialogShown = false;
         this.dialog.dismiss();
         if (callback != null) {
            callback.onCancel();
         }
         break;
      default:
         AppUtils.dialogShown = false;
         this.dialog.dismiss();
         if (callback != null) {
            callback.onConfirm();
         }
      }

   }
}
