/*
 * Packs command "1", the formula text and its selection bounds into a StringList and closes the
 * owner's current dialog with the list's bytes as the result.
 */
package garlera.applications.planmakertrial;

import android.view.View;

import garlera.applications.allmakers.DialogManager;
import garlera.applications.filemanager.StringList;

/**
 * sends the formula text and its selection with command "1"
 *
 */
final class CopyCellClickListener implements View.OnClickListener {

   final PlanMakerDialogs owner;

   CopyCellClickListener(PlanMakerDialogs owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View v) {

      // Without a formula field the click does nothing, so the dialog stays open.
      if (owner.formulaEdit != null) {
         StringList def = new StringList();

         def.add("1");
         def.add("" + owner.formulaEdit.getText());
         def.add("" + owner.formulaEdit.getSelectionStart());
         def.add("" + owner.formulaEdit.getSelectionEnd());

         byte[] b = def.toBytes();

         DialogManager.closeDialog(owner.currentDialog, b);
      }
   }

}
