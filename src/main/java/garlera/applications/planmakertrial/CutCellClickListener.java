package garlera.applications.planmakertrial;

import android.view.View;

import garlera.applications.allmakers.DialogManager;
import garlera.applications.filemanager.StringList;

/**
 * sends the formula text and its selection with command "2"
 *
 */
final class CutCellClickListener implements View.OnClickListener {

   final PlanMakerDialogs owner;

   CutCellClickListener(PlanMakerDialogs owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View v) {

      // Without a formula edit, nothing is sent and the dialog stays open.
      if (owner.formulaEdit != null) {
         String str = "" + owner.formulaEdit.getText();
         int position = owner.formulaEdit.getSelectionStart();
         int end = owner.formulaEdit.getSelectionEnd();

         StringList def = new StringList();

         def.add("2");
         // an empty selection is moved one position back if the text starts with '='
         if (str.length() > 0 && str.charAt(0) == '=' && position == end) {
            // Example: "=A1" with the cursor at 3 sends 2 and 2; with the cursor at 0 it sends -1
            // and -1.
            position--;
            end--;
         }
         def.add(str);
         def.add("" + position);
         def.add("" + end);

         byte[] b = def.toBytes();

         DialogManager.closeDialog(owner.currentDialog, b);
      }

   }

}
