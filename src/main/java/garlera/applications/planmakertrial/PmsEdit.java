/*
 * An EditText that tells the native library about selection changes made while pendingSync is
 * armed and about copy or cut from its context menu. Each report ends with a libIO call with 25
 * and a new frame refresh type. The focus listener sets pendingSync, and setText clears it.
 */
package garlera.applications.planmakertrial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

import garlera.applications.allmakers.AndroidVersionClass;
import garlera.applications.allmakers.FrameGarleRaClass;
import garlera.applications.allmakers.MainGarleRaClass;

/**
 * EditText that reports selection changes and copy/cut actions
 * to the native library
 */
public class PmsEdit extends EditText {

   /**
    * Only version 4 clears this after one report; on other versions every selection change is
    * reported until setText runs.
    */
   public boolean pendingSync = false;

   public PmsEdit(Context context) {
      super(context);
      init();
   }

   public PmsEdit(Context context, AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   public PmsEdit(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      init();
   }

   private void init() {

      // Every constructor ends here, so each instance is registered through setEdit.
      AndroidVersionClass.setEdit(this, R.id.MainView, 15);
   }

   @Override
   protected void onSelectionChanged(int selStart, int selEnd) {

      super.onSelectionChanged(selStart, selEnd);

      if (pendingSync) {
         if (AndroidVersionClass.getVersion() == 4) {
            // send the text length to the library
            byte[] myData = new byte[4];
            MainGarleRaClass.putDword(myData, 0, length());
            MainGarleRaClass.libIO(32768, myData.length, myData);
            pendingSync = false;
         }
         MainGarleRaClass.libIO(25, 0, null);
         FrameGarleRaClass.refreshType = 16;
      }
   }

   @Override
   public boolean onTextContextMenuItem(int id) {
      // The default copy or cut runs first, so the clipboard already holds the new text when it is
      // read below.
      boolean bRet = super.onTextContextMenuItem(id);

      if (id == android.R.id.copy || id == android.R.id.cut) {
         if (MainGarleRaClass.appRunsFully > 1) {
            if (AndroidVersionClass.getVersion() == 4) {
               byte[] myData;
               // the appended character is replaced by a terminating zero
               String stringCopy = MainGarleRaClass.clipBoard.getText().toString()+ "x";
               try {
                  myData = stringCopy.getBytes("UTF-16LE");
                  // The final "x" is encoded as 0x78 0x00, so zeroing the second-to-last byte
                  // leaves a two-byte zero terminator.
                  myData[myData.length-2] = 0;
                  MainGarleRaClass.libIO(32771, myData.length, myData);
                  MainGarleRaClass.libIO(32771, 0, null);
               } catch (UnsupportedEncodingException e) {
               }
            }
            MainGarleRaClass.libIO(25, 0, null);
            FrameGarleRaClass.refreshType = 18;
         }
      }
      return bRet;
   }

   @Override
   public void setText(CharSequence text, BufferType type) {
      // Clearing the flag first keeps the selection changes that come with new text from being
      // reported.
      pendingSync = false;

      super.setText(text, BufferType.EDITABLE);
   }

}
