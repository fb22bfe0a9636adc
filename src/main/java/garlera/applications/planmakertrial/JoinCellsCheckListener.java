/*
 * Keeps owner.joinCellsFlag in step with a checkbox. The flag waits on owner until
 * CellAlignOkListener reads it when OK is pressed, so only the last state counts.
 */
package garlera.applications.planmakertrial;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Stores the state of a CheckBox in the dialog
 *
 */
final class JoinCellsCheckListener implements CompoundButton.OnCheckedChangeListener {

   final PlanMakerDialogs owner;
   final CheckBox checkBox;

   JoinCellsCheckListener(PlanMakerDialogs owner, CheckBox checkBox) {
      this.owner = owner;
      this.checkBox = checkBox;
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView,
         boolean isChecked) {

      // Stored as 1 or 0, and CellAlignOkListener sends it as byte 4 of its result. The box itself
      // is read, not the isChecked argument.
      owner.joinCellsFlag = checkBox.isChecked()?1:0;
   }

}
