/*
 * Drives the edit strip, the worksheet strip and the formula edit with the byte messages the
 * library sends, built from dword values and UTF-16LE strings. Each test checks what the views
 * show and which libIO calls they make back, as recorded in LibraryStandIn.calls. Because that
 * list is static, steps that count calls clear it first. The last test reads the app's state
 * queries and strip icons.
 */
package garlera.applications.planmakertrial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ToggleButton;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import garlera.applications.allmakers.LibraryStandIn;
import garlera.applications.allmakers.MainGarleRaClass;

/** The edit strip, the worksheet strip and the formula edit, driven as the library drives them. */
public class StripsTest extends AppTestBase {

   /**
    * Little-endian UTF-16 with no byte order mark; a "\0" inside the string marks where the text a
    * view takes ends.
    */
   private static byte[] utf16(String text) {
      return text.getBytes(StandardCharsets.UTF_16LE);
   }

   /**
    * Concatenates the parts in order into one message body.
    */
   private static byte[] join(byte[]... parts) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      for (byte[] part : parts) out.writeBytes(part);
      return out.toByteArray();
   }

   @Test
   public void editStripMessagesSetValuesTextAndVisibility() {
      PmEditStrip strip = activity.findViewById(R.id.PlanMakerStrip);
      // Message 32768 gives four control numbers, 11 to 14; the text messages below address
      // controls by them, 14 being the formula edit and 11 the first control.
      message(32768, join(dword(11), dword(12), dword(13), dword(14)));
      // The text stops at the first "\0", so "junk" never reaches the edit.
      message(32769, join(dword(14), utf16("=A1+1\0junk")));
      message(32769, join(dword(11), utf16("B2\0")));
      assertEquals("=A1+1", strip.pmsEdit.getText().toString());
      assertEquals("B2", strip.firstControl.view.getText().toString());

      // A single byte 0 hides the strip; a 1 shows it again.
      message(32770, new byte[] {0});
      assertEquals(View.GONE, strip.getVisibility());
      // a hidden strip takes no text
      message(32769, join(dword(11), utf16("C3\0")));
      assertEquals("B2", strip.firstControl.view.getText().toString());
      message(32770, new byte[] {1});
      assertEquals(View.VISIBLE, strip.getVisibility());
   }

   @Test
   public void worksheetStripLoadsSelectsAndAsksForASheetChange() {
      WorkSheetsStrip strip = activity.findViewById(R.id.WorkSheetsStrip);
      // Count 2, then the selected sheet's id 7, then for each sheet its id, the byte length of
      // its name (4 for two UTF-16 characters) and the name: Q1 is sheet 5 and Q2 sheet 7, so Q2
      // starts checked.
      message(33024, join(dword(2), dword(7), dword(5), dword(4), utf16("Q1"), dword(7), dword(4), utf16("Q2")));
      assertEquals(2, strip.tabLayout.getChildCount());
      ToggleButton first = (ToggleButton) strip.tabLayout.getChildAt(0);
      ToggleButton second = (ToggleButton) strip.tabLayout.getChildAt(1);
      assertEquals("Q1", first.getTextOn().toString());
      assertTrue(second.isChecked());

      // Message 33025 selects by id; a change the library makes is not sent back as a call.
      message(33025, dword(5));
      assertTrue(first.isChecked());
      assertFalse(second.isChecked());
      assertTrue(LibraryStandIn.calls.isEmpty());

      second.performClick();
      // Clicking Q2 makes three calls; the second carries 33280 and the sheet id 7, and the app
      // then waits for response 9 until message 9 clears it.
      assertArrayEquals(new int[] {7, 6, 8}, codes());
      assertArrayEquals(join(dword(33280), dword(7)), LibraryStandIn.calls.get(1).data);
      assertEquals(9, MainGarleRaClass.awaitedResponse);
      message(9, new byte[0]);
      assertEquals(0, MainGarleRaClass.awaitedResponse);
      // the selected tab stays checked and asks for nothing
      second.performClick();
      assertTrue(second.isChecked());
      // Still the three calls from the earlier click.
      assertEquals(3, LibraryStandIn.calls.size());

      message(32771, new byte[] {0});
      assertEquals(View.GONE, strip.getVisibility());
      message(32771, new byte[] {1});
      assertEquals(View.VISIBLE, strip.getVisibility());
      // no sheets collapse the strip
      message(33024, join(dword(0), dword(0)));
      assertEquals(0, strip.getLayoutParams().height);
   }

   @Test
   public void formulaEditReportsFocusSelectionActionAndCopy() {
      PmsEdit edit = ((PmEditStrip) activity.findViewById(R.id.PlanMakerStrip)).pmsEdit;
      edit.setText("=ab");
      // the edit has the focus from the start, before the window has it
      assertTrue(LibraryStandIn.calls.isEmpty());
      // Moving focus away and back gives a fresh focus gain, reported as 32769 with the byte 1 and
      // followed by a call with code 25.
      activity.findViewById(R.id.MainView).requestFocus();
      LibraryStandIn.calls.clear();
      assertTrue(edit.requestFocus());
      assertArrayEquals(new int[] {32769, 25}, codes());
      assertArrayEquals(new byte[] {1}, LibraryStandIn.calls.get(0).data);

      // Of the two moves only one 32768 call comes out, carrying the dword 3.
      edit.setSelection(1);
      edit.setSelection(2);
      assertArrayEquals(new int[] {32769, 25, 32768, 25}, codes());
      assertArrayEquals(dword(3), LibraryStandIn.calls.get(2).data);

      LibraryStandIn.calls.clear();
      // The Done action is reported as 32770.
      edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
      assertArrayEquals(new int[] {32770, 25}, codes());

      LibraryStandIn.calls.clear();
      edit.setSelection(1, 3);
      // Copying positions 1 to 3 of "=ab" sends "ab" with its UTF-16 terminator in the first of
      // two 32771 calls.
      edit.onTextContextMenuItem(android.R.id.copy);
      assertArrayEquals(new int[] {32771, 32771, 25}, codes());
      assertArrayEquals(utf16("ab\0"), LibraryStandIn.calls.get(0).data);

      // without the window's focus, gaining focus is not reported
      activity.findViewById(R.id.MainView).requestFocus();
      // Once the window has lost focus, the edit's later focus gain sends nothing.
      activity.onWindowFocusChanged(false);
      LibraryStandIn.calls.clear();
      edit.requestFocus();
      assertTrue(LibraryStandIn.calls.isEmpty());
   }

   @Test
   public void queriesAndIconsAnswerAsWritten() {
      int[] states = new int[10];
      // The states of items 0 to 9 as the app starts; the later queries each follow one change.
      for (int item = 0; item < 10; item++) states[item] = app.queryState(item);
      assertArrayEquals(new int[] {2, 0, 0, 1, 1, 0, 1, 1, 1, 0}, states);
      assertEquals(View.VISIBLE, activity.findViewById(R.id.WorkSheetsStrip).getVisibility());
      // After item 7 is queried, item 6, which first answered 1, answers 0.
      app.queryState(7);
      assertEquals(0, app.queryState(6));

      // Moving focus off the formula edit makes item 4 answer 0, and hiding the edit strip with
      // 32770 and byte 0 makes item 3 answer 0.
      activity.findViewById(R.id.MainView).requestFocus();
      assertEquals(0, app.queryState(4));
      message(32770, new byte[] {0});
      assertEquals(0, app.queryState(3));

      // Every strip icon id from 0 to 38 maps to a drawable the activity can load; 38 maps to the
      // underline icon.
      for (int id = 0; id <= 38; id++) assertNotNull(activity.getDrawable(app.getStripIcon(id)));
      assertEquals(R.drawable.strip_format_underline, app.getStripIcon(38));
      assertNotNull(activity.getDrawable(app.getIconResource()));
   }
}
