/*
 * Shared base for the dialog tests. Before each test it resets the frame's statics, launches
 * PlanMakerActivity and keeps the installed PlanMakerDialogs. The helpers build requests in the
 * byte layout the frame parses, feed them to openDialog or receiveMessage, and read the library
 * calls that LibraryStandIn records. answer relies on a closing dialog sending calls 7, 6 and 8
 * last.
 */
package garlera.applications.planmakertrial;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import garlera.applications.allmakers.LibraryStandIn;
import garlera.applications.allmakers.MainGarleRaClass;
import garlera.applications.filemanager.StringList;

/** Starts the app as its launcher does and plays the library's side. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
   protected PlanMakerActivity activity;
   protected PlanMakerDialogs app;

   @Before
   public void startApp() {
      // LibraryStandIn.calls is static and would otherwise carry calls over from an earlier test.
      LibraryStandIn.calls.clear();
      // a fresh process: the frame's statics start unset
      MainGarleRaClass.bMainFocus = false;
      MainGarleRaClass.appRunsFully = 0;
      activity = Robolectric.buildActivity(PlanMakerActivity.class).setup().windowFocusChanged(true).get();
      // The cast holds because PlanMakerActivity.createAppSpecifics returns a PlanMakerDialogs.
      app = (PlanMakerDialogs) MainGarleRaClass.appSpecifics;
   }

   /**
    * Runs tasks posted to the main looper, such as dialog showing and spinner selection events;
    * without it those effects are not yet visible.
    */
   protected static void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   /** Opens dialog id as the library does, and gives the dialog shown. */
   protected AlertDialog open(int id, byte[] request) {
      MainGarleRaClass.dialogManager.openDialog(id, request);
      idle();
      return (AlertDialog) ShadowDialog.getLatestDialog();
   }

   /** A request: the header (id, length of the rest), then the strings, each ended by a zero. */
   protected static byte[] request(int id, String... strings) {
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      for (String s : strings) {
         body.writeBytes(s.getBytes(StandardCharsets.UTF_8));
         body.write(0);
      }
      return withHeader(id, body.toByteArray());
   }

   /** A DialogParams request: counted strings, values and items, then the tail's strings. */
   protected static byte[] params(int id, String[] strings, int[] values, String[] items, String... tail) {
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      for (Object list : new Object[] {strings, values, items, tail}) {
         if (list == tail) {
            // A request built with id 0 has its 8-byte header cut off, leaving only the zero-ended
            // strings.
            body.writeBytes(Arrays.copyOfRange(request(0, tail), 8, request(0, tail).length));
         } else if (list instanceof int[]) {
            body.writeBytes(dword(values.length));
            for (int v : values) body.writeBytes(dword(v));
         } else {
            String[] texts = (String[]) list;
            body.writeBytes(dword(texts.length));
            body.writeBytes(Arrays.copyOfRange(request(0, texts), 8, request(0, texts).length));
         }
      }
      return withHeader(id, body.toByteArray());
   }

   /**
    * Uses the frame's own putDword, so the byte order is the one the frame parses.
    */
   protected static byte[] dword(int value) {
      byte[] b = new byte[4];
      MainGarleRaClass.putDword(b, 0, value);
      return b;
   }

   /**
    * The header is the id and the body's length, without the header's own 8 bytes.
    */
   private static byte[] withHeader(int id, byte[] body) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      out.writeBytes(dword(id));
      out.writeBytes(dword(body.length));
      out.writeBytes(body);
      return out.toByteArray();
   }

   /** A message from the library: its id, then the data. */
   protected static void message(int id, byte[] data) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      out.writeBytes(dword(id));
      out.writeBytes(data);
      MainGarleRaClass.receiveMessage(out.toByteArray());
   }

   protected static int[] codes() {
      return LibraryStandIn.calls.stream().mapToInt(c -> c.code).toArray();
   }

   /**
    * The answer that closed dialog id: calls 7, 6 and 8 came last and call 6 holds the id, then
    * the answer's strings. Null when no dialog answered.
    */
   protected static String[] answer(int id) {
      int n = LibraryStandIn.calls.size();
      if (n < 3 || LibraryStandIn.calls.get(n - 2).code != 6) return null;
      org.junit.Assert.assertArrayEquals(new int[] {7, 6, 8}, Arrays.copyOfRange(codes(), n - 3, n));
      byte[] data = LibraryStandIn.calls.get(n - 2).data;
      org.junit.Assert.assertEquals(id, MainGarleRaClass.getDword(data, 0));
      return new StringList(Arrays.copyOfRange(data, 4, data.length), (byte) 0).getVector().toArray(new String[0]);
   }
}
