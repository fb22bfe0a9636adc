/*
 * Forwards each editor action from the edit strip to the native library and sets the frame refresh
 * type, but only once appRunsFully exceeds 1.
 */
package garlera.applications.planmakertrial;

import android.view.KeyEvent;
import android.widget.TextView;

import garlera.applications.allmakers.AndroidVersionClass;
import garlera.applications.allmakers.FrameGarleRaClass;
import garlera.applications.allmakers.MainGarleRaClass;

/**
 * Reports editor action events
 *
 */
final class EditStripEditorActionListener implements TextView.OnEditorActionListener {

   final PmEditStrip strip;

   EditStripEditorActionListener(PmEditStrip editStrip) {
      strip = editStrip;
   }

   @Override
   public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

      if (MainGarleRaClass.appRunsFully > 1) {
         // Only version 4 gets the extra call.
         if (AndroidVersionClass.getVersion() == 4) {
            MainGarleRaClass.libIO(32770, 0, null);
         }
         MainGarleRaClass.libIO(25, 0, null);
         FrameGarleRaClass.refreshType = 17;
      }

      // Returning false leaves the action unconsumed, so the default TextView handling still runs.
      return false;
   }

}
