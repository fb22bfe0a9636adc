package garlera.applications.planmakertrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;

import garlera.applications.allmakers.PaperSize;

/**
 * EventListener for Selection Changed in Paper Size SpinnerControl
 *
 */
final class PaperSizeItemSelectedListener implements AdapterView.OnItemSelectedListener {
   final PlanMakerDialogs owner;
   final RadioButton radioButton;
   final EditText widthEdit;
   final EditText heightEdit;

   PaperSizeItemSelectedListener(PlanMakerDialogs owner,
         RadioButton radioButton, EditText widthEdit, EditText heightEdit) {
      this.owner = owner;
      this.radioButton = radioButton;
      this.widthEdit = widthEdit;
      this.heightEdit = heightEdit;
   }

   @Override
   public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

     
      PaperSize size = PaperSize.getByIndex(position);  
      // keepTypedPaperSize is a one-shot flag set by the key listeners before they change the
      // selection. That selection event is consumed here, so the typed width and height are not
      // overwritten.
      if (PlanMakerDialogs.keepTypedPaperSize) PlanMakerDialogs.keepTypedPaperSize = false;
      else if (size != null) {
         // Portrait keeps the listed width and height; otherwise the two are swapped.
         if (radioButton.isChecked()) {
            widthEdit.setText(size.getWidth());
            heightEdit.setText(size.getHeight());
         } else {
            widthEdit.setText(size.getHeight());
            heightEdit.setText(size.getWidth());
         }
      }
   }

   @Override
   public final void onNothingSelected(AdapterView<?> parent) {


   }

}
