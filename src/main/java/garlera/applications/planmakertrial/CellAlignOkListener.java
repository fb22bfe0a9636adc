/*
 * OK handler that packs two spinner positions and the three flags kept on owner into five bytes.
 * The flags are set by check listeners such as JoinCellsCheckListener, and closeDialog sends the
 * bytes after the dialog id.
 */
package garlera.applications.planmakertrial;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;

import garlera.applications.allmakers.DialogManager;

/**
 * Handle clicks to the OK Button. They're distributed to the DialogManager
 * to be processed when the dialog is finished
 *
 */
final class CellAlignOkListener implements View.OnClickListener {
   final PlanMakerDialogs owner;
   final Spinner spinner;
   final Spinner secondSpinner;
   final AlertDialog dialog;

   CellAlignOkListener(PlanMakerDialogs owner, Spinner spinner,
         Spinner secondSpinner, AlertDialog dialog) {
      this.owner = owner;
      this.spinner = spinner;
      this.secondSpinner = secondSpinner;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {

      // Result layout: both spinner positions, then the wrap, vertical text and join cells flags,
      // one byte each.
      byte[] b = new byte[5];

      // The casts keep only the low 8 bits, so positions must stay below 256; 300 would arrive as
      // 44.
      b[0] = (byte) spinner.getSelectedItemPosition();
      // getSelectedItemPosition is -1 when nothing is selected, and the cast sends that as 0xFF.
      b[1] = (byte) secondSpinner.getSelectedItemPosition();
      b[2] = (byte) owner.wrapTextFlag;
      b[3] = (byte) owner.verticalTextFlag;
      b[4] = (byte) owner.joinCellsFlag;

      DialogManager.closeDialog(dialog, b);
   }

}
