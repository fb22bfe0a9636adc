/*
 * Key listener for the paper height field. On every key event it builds a PaperSize from the
 * current width and height texts and selects the spinner entry that PaperSize.indexOf returns for
 * it. Before selecting, it raises the static PlanMakerDialogs.keepTypedPaperSize flag, which it
 * shares with the dialog code. It never consumes a key.
 */
package garlera.applications.planmakertrial;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import garlera.applications.allmakers.PaperSize;

/**
 * listens for key events on Height for Paper size
 * and selects the matching paper size in the spinner
 *
 */
final class PaperHeightKeyListener implements View.OnKeyListener {
   /**
    * Only the three views are read by onKey; owner is kept with them.
    */
   final PlanMakerDialogs owner;
   final EditText widthEdit;
   final EditText heightEdit;
   final Spinner paperSpinner;

   PaperHeightKeyListener(PlanMakerDialogs owner, EditText widthEdit,
         EditText heightEdit, Spinner paperSpinner) {
      this.owner = owner;
      this.widthEdit = widthEdit;
      this.heightEdit = heightEdit;
      this.paperSpinner = paperSpinner;
   }

   @Override
   public final boolean onKey(View v, int keyCode, KeyEvent event) {

      // Set before setSelection, so the selection event it causes does not overwrite the typed
      // values.
      PlanMakerDialogs.keepTypedPaperSize = true;
      // Runs for both key down and key up. On key down the field does not yet hold the typed
      // character, so the key up pass matches the final text.
      PaperSize size = 
         new PaperSize("paper", widthEdit.getText() + "", heightEdit.getText() + "");
      // Both fields are read whichever one got the key, so typing 21 and 29.7 selects entry 1 in
      // the page setup test.
      paperSpinner.setSelection(PaperSize.indexOf(size));

      // Returning false lets the key reach the field.
      return false;
   }

}
