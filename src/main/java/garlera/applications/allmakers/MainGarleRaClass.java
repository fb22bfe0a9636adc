/*
 * Activity base that each app extends. onCreate fills, in a fixed order, the static fields every
 * other class reads, and hands creation of the app's part to createAppSpecifics. Library messages
 * come in through receiveMessage and go on to AppSpecifics.handleMessage, while calls out go
 * through libIO. getDword and putDword are the little-endian codec for ids in both directions.
 */
package garlera.applications.allmakers;

import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Bundle;

import garlera.applications.planmakertrial.R;

/**
 * The frame's activity: shows the main layout, creates the app's AppSpecifics and carries the
 * calls between the Java side and the native library.
 */
public abstract class MainGarleRaClass extends Activity {
   public static MainGarleRaClass thisClass;
   public static ClipboardManager clipBoard;
   public static AppSpecifics appSpecifics;
   public static DialogManager dialogManager;
   /** 2 once the app is set up; the listeners report to the library only then. */
   public static int appRunsFully;
   /** Follows the window's focus. */
   public static boolean bMainFocus;
   public static int openGlSuccessStage;
   /** The message id the app waits for, 0 when none. */
   public static int awaitedResponse;

   /** Gives the app's AppSpecifics, made with the app's DialogManager. */
   protected abstract AppSpecifics createAppSpecifics(DialogManager host);

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Set first, because AppUtils.getContext and DialogManager read it as their context.
      thisClass = this;
      setContentView(R.layout.main);
      clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      DialogManager.okLabel = getString(android.R.string.ok);
      DialogManager.cancelLabel = getString(android.R.string.cancel);
      dialogManager = new DialogManager();
      // The labels and dialogManager must exist before the app's part is created and readied.
      // appRunsFully becomes 2 only after onReady returns.
      appSpecifics = createAppSpecifics(dialogManager);
      appSpecifics.onReady();
      appRunsFully = 2;
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      bMainFocus = hasFocus;
   }

   /** Hands a call to the native library. */
   public static void libIO(int code, int length, byte[] data) {
      LibraryStandIn.libIO(code, length, data);
   }

   /** The library's messages enter here: bytes 0-3 are the message id. */
   public static void receiveMessage(byte[] message) {
      int id = getDword(message, 0);
      // The wait is cleared before the handler runs, so the handler sees nothing pending; a
      // message with another id leaves the wait set.
      if (id == awaitedResponse) awaitedResponse = 0;
      appSpecifics.handleMessage(id, message);
   }

   public static void waitForServerResponse(int id, boolean wait) {
      awaitedResponse = wait ? id : 0;
   }

   // little-endian dwords
   public static int getDword(byte[] buf, int offset) {
      // Masking with 0xff stops sign extension. Example: bytes 01 02 00 00 give 0x0201 = 513.
      return (buf[offset] & 0xff) | (buf[offset + 1] & 0xff) << 8
            | (buf[offset + 2] & 0xff) << 16 | (buf[offset + 3] & 0xff) << 24;
   }

   public static void putDword(byte[] buf, int offset, int value) {
      // Writes the low byte first, the reverse of getDword, so 513 becomes 01 02 00 00. The shifts
      // keep negative values exact.
      for (int i = 0; i < 4; i++) buf[offset + i] = (byte) (value >> (8 * i));
   }
}
