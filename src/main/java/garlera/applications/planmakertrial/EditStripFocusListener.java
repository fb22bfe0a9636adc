/*
 * Reports focus changes of the edit strip's field to the native library while bMainFocus is set
 * and appRunsFully exceeds 1.
 */
package garlera.applications.planmakertrial;

import android.view.View;

import garlera.applications.allmakers.AndroidVersionClass;
import garlera.applications.allmakers.FrameGarleRaClass;
import garlera.applications.allmakers.MainGarleRaClass;

/**
 * reports focus changes in edit control 
 *
 */
final class EditStripFocusListener implements View.OnFocusChangeListener {

   final PmEditStrip strip;

   EditStripFocusListener(PmEditStrip editStrip) {

      strip = editStrip;
   }

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {

      if (MainGarleRaClass.bMainFocus && MainGarleRaClass.appRunsFully > 1) {         
         if (AndroidVersionClass.getVersion() == 4) {
            // Version 4 also sends the focus state as one byte, 1 for gained and 0 for lost.
            byte[] editfocus = new byte[1];

            editfocus[0] = (byte) (hasFocus ? 1 : 0);
            MainGarleRaClass.libIO(32769, editfocus.length,
                  editfocus);
         }
         MainGarleRaClass.libIO(25, 0, null);
         FrameGarleRaClass.refreshType = 15;
         if (hasFocus) {
            // Arming pendingSync makes the PmsEdit's next selection change report to the library.
            strip.pmsEdit.pendingSync = true;
         }
     }
   }
}
