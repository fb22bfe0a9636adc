package garlera.applications.planmakertrial;

import android.app.AlertDialog;
import android.view.View;

import garlera.applications.allmakers.DialogManager;

/**
 * Closes the dialog with null as result data, so no dialog values are returned.
 */
final class OkClickListener implements View.OnClickListener {
   final PlanMakerDialogs owner;
   final AlertDialog dialog;

   OkClickListener(PlanMakerDialogs owner, AlertDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
              
      DialogManager.closeDialog(dialog, null);
   }

}
