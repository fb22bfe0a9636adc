/*
 * OK handler that checks the width and height entries as measures between 0 and their maximum, one
 * field at a time. It stops at the first bad field with a range message and moves the focus there.
 * When both pass, it closes the dialog with three zero-terminated strings: the orientation code,
 * then the width and height in ValueConverter's units rather than as typed.
 */
package garlera.applications.planmakertrial;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import garlera.applications.allmakers.AppUtils;
import garlera.applications.allmakers.DialogManager;
import garlera.applications.allmakers.ValueConverter;
import garlera.applications.filemanager.StringList;

/**
 * handle clicks to the OK Button.
 * They're forwarded to the DialogManager to be processed when the dialog is finished
 *
 */
final class PageSetupOkListener implements View.OnClickListener {
   final PlanMakerDialogs owner;
   final EditText widthEdit;
   final TextView widthLabel;
   final int maxWidth;
   final EditText heightEdit;
   final TextView heightLabel;
   final int maxHeight;
   final RadioButton portraitRadio;
   final RadioButton landscapeRadio;
   final AlertDialog dialog;

   PageSetupOkListener(PlanMakerDialogs owner, EditText widthEdit,
         TextView widthLabel, int maxWidth, EditText heightEdit,
         TextView heightLabel, int maxHeight, RadioButton portraitRadio,
         RadioButton landscapeRadio, AlertDialog dialog) {
      this.owner = owner;
      this.widthEdit = widthEdit;
      this.widthLabel = widthLabel;
      this.maxWidth = maxWidth;
      this.heightEdit = heightEdit;
      this.heightLabel = heightLabel;
      this.maxHeight = maxHeight;
      this.portraitRadio = portraitRadio;
      this.landscapeRadio = landscapeRadio;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {

      // Checks run in order: empty width, empty height, width range, height range. The first
      // failure shows "label: 0 - max", focuses that field and leaves the dialog open.
      if (widthEdit.getText().length() == 0) {
         // The maximum is shown through ValueConverter: with label "Width" and maxWidth 42000 the
         // message reads "Width: 0 - 42".
         AppUtils.showMessage(widthLabel.getText() + ": 0 - "
               + ValueConverter.formatValue(maxWidth));
         widthEdit.requestFocus();
      } else if (heightEdit.getText().length() == 0) {
         AppUtils.showMessage(heightLabel.getText() + ": 0 - "
               + ValueConverter.formatValue(maxHeight));
         heightEdit.requestFocus();
      } else {
         // Only fully empty text is caught above; blank text reaches this point, fails parsing and
         // shows the same message. An entry of "21" parses to 21000.
         int width = ValueConverter.parseValue(
               "" + widthEdit.getText());

         // Integer.MAX_VALUE means the entry could not be parsed. The range is inclusive, so
         // maxWidth itself is accepted.
         if (width == Integer.MAX_VALUE || width < 0
               || width > maxWidth) {
            AppUtils.showMessage(widthLabel.getText()
                  + ": 0 - " + ValueConverter.formatValue(maxWidth));
            widthEdit.requestFocus();
         } else { 
            
            // Read only after the width has passed, so a bad width is always reported before a bad
            // height.
            int height = ValueConverter.parseValue(
                  "" + heightEdit.getText());

            // Same rule as for the width, and maxHeight itself is accepted.
            if (height == Integer.MAX_VALUE || height < 0
                  || height > maxHeight) {
               AppUtils.showMessage(heightLabel.getText()
                     + ": 0 - " + ValueConverter.formatValue(maxHeight));
               heightEdit.requestFocus();
            } else {
               StringList def = new StringList();
               
               // The orientation code comes first: 1 for portrait, 2 for landscape, -1 if neither
               // is checked.
               if (portraitRadio.isChecked()) def.add("1");
               else if (landscapeRadio.isChecked()) def.add("2");
               else def.add("-1");
               
               // Example: portrait with 1000 and 500 sends "1", "1000", "500".
               def.add("" + width);
               // Both are sent as the converted ints, so a typed "21" goes out as "21000".
               def.add("" + height);
    
               // Example: "1", "21000", "29700" become each string followed by a zero byte;
               // closeDialog puts the dialog id in front.
               byte[] b = def.toBytes();
    
               DialogManager.closeDialog(dialog, b);
            }
         } // else
      } // else
   }

}
