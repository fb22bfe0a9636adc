/*
 * Turns the sort dialog's two key spinners, their descending boxes and four option controls into
 * "name=value" lines and closes the dialog with the bytes. Each key is the spinner position minus
 * 1, so position 0 gives -1.
 */
package garlera.applications.planmakertrial;

import android.app.AlertDialog;
import android.view.View;

import garlera.applications.allmakers.DialogManager;
import garlera.applications.filemanager.StringList;

/**
 * Handle clicks to the "Ok" Button for the Sort Dialog
 * They're distributed to the DialogManager to be processed when the dialog is finished
 *
 */
final class SortDialogOkListener implements View.OnClickListener {
   final PlanMakerDialogs owner;
   final AlertDialog dialog;

   SortDialogOkListener(PlanMakerDialogs owner, AlertDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {

      StringList def = new StringList();
      // we need to swap if we don't have a key 0
      if (owner.sortSpinner1.getSelectedItemPosition() == 0 && owner.sortSpinner2.getSelectedItemPosition() != 0) {
         def.add("sort1=" + (owner.sortSpinner1.getSelectedItemPosition() - 1)) ;
         // A checked descending box writes ascend 0, which inverts the checkbox.
         def.add(owner.descending1CheckBox.isChecked() ? "ascend1=0" : "ascend1=1");
         def.add("sort0=" + (owner.sortSpinner2.getSelectedItemPosition() - 1)) ;
         def.add(owner.descending2CheckBox.isChecked() ? "ascend0=0" : "ascend0=1");
      } else {
         def.add("sort0=" + (owner.sortSpinner1.getSelectedItemPosition() - 1)) ;
         def.add(owner.descending1CheckBox.isChecked() ? "ascend0=0" : "ascend0=1");
         def.add("sort1=" + (owner.sortSpinner2.getSelectedItemPosition() - 1)) ;
         def.add(owner.descending2CheckBox.isChecked() ? "ascend1=0" : "ascend1=1");
      }
      def.add(owner.headingCheckBox.isChecked() ? "HASTITLES=1" : "HASTITLES=0");
      // These flags are inverted too: a checked row-by-row radio gives BYROWS=0, a checked case
      // box gives IGNORECASE=0, and a checked format box gives WITHOUTFORMATS=0.
      def.add(owner.rowByRowRadio.isChecked() ? "BYROWS=0" : "BYROWS=1");
      def.add(owner.caseSensitiveBox.isChecked() ? "IGNORECASE=0" : "IGNORECASE=1");
      def.add(owner.includeFormatBox.isChecked() ? "WITHOUTFORMATS=0" : "WITHOUTFORMATS=1");

      byte[] b = def.toBytes();

      DialogManager.closeDialog(dialog, b);
   }

}
