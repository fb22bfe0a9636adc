/*
 * Keeps the two size fields in line with the checked orientation: after each check change it
 * parses both values and swaps the texts when the first is larger for portrait or smaller for
 * landscape.
 */
package garlera.applications.planmakertrial;

import android.text.Editable;
import android.widget.EditText;
import android.widget.RadioGroup;

import garlera.applications.allmakers.ValueConverter;

/**
 * Handles check events in RadioGroup, for Orientation
 *
 */
final class OrientationCheckListener implements
      RadioGroup.OnCheckedChangeListener {
   final PlanMakerDialogs owner;
   final EditText firstEdit;
   final EditText secondEdit;

   OrientationCheckListener(PlanMakerDialogs owner, EditText firstEdit,
         EditText secondEdit) {
      this.owner = owner;
      this.firstEdit = firstEdit;
      this.secondEdit = secondEdit;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {      
      // swap width and height if they don't match the chosen orientation
      int b = ValueConverter.parseValue("" + firstEdit.getText());            
      int c = ValueConverter.parseValue("" + secondEdit.getText());
      // A value of Integer.MAX_VALUE from either field skips the swap.
      if (c != Integer.MAX_VALUE && b != Integer.MAX_VALUE) {
         // For example, 297 and 210 with portrait checked become 210 and 297, while equal values
         // are never swapped.
         boolean geswappt = (b > c && checkedId == R.id.radioPortrait) ||
                            (b < c && checkedId == R.id.radioLandscape);       
         if (geswappt) {
            Editable widthTemp = secondEdit.getText();
            secondEdit.setText(firstEdit.getText());
            firstEdit.setText(widthTemp);
         }
      }

   }

}
