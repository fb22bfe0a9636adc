/*
 * Check listener that copies the vertical-text box into owner.verticalTextFlag on every change.
 * The cell alignment answer therefore carries the box's last state, 1 after one click in the mixed
 * alignment test.
 */
package garlera.applications.planmakertrial;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Stores the state of a CheckBox in the dialog
 *
 */
final class VerticalTextCheckListener implements CompoundButton.OnCheckedChangeListener {

   /**
    * checkBox is read in onCheckedChanged in place of the buttonView argument.
    */
   final PlanMakerDialogs owner;
   final CheckBox checkBox;

   VerticalTextCheckListener(PlanMakerDialogs owner, CheckBox checkBox) {
      this.owner = owner;
      this.checkBox = checkBox;
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView,
         boolean isChecked) {

      // Stored as 1 or 0, and CellAlignOkListener sends it as byte 3 of its result. The box itself
      // is read, not the isChecked argument.
      owner.verticalTextFlag = checkBox.isChecked()?1:0;
   }

}
