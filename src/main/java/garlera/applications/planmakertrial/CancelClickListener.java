/*
 * Click handler for a dialog's Cancel button. Closing through DialogManager.closeDialog with no
 * data sends the library only the dialog's id, just as the back key does.
 */
package garlera.applications.planmakertrial;

import android.app.AlertDialog;
import android.view.View;

import garlera.applications.allmakers.DialogManager;

/**
 * Cancel: closes the dialog with null as result data, so no dialog values are returned.
 */
final class CancelClickListener implements View.OnClickListener {
   final PlanMakerDialogs owner;
   final AlertDialog dialog;

   CancelClickListener(PlanMakerDialogs owner, AlertDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
              
      DialogManager.closeDialog(dialog, null);
   }

}
