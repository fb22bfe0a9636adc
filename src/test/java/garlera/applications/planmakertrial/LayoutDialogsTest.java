/*
 * Robolectric tests of the borders, page setup, cell alignment and sort dialogs. Each is opened
 * from a request the base class builds, driven through views found by id, and judged by the
 * strings or raw bytes of its answer. The page setup tests cover paper, orientation, typed
 * measures and range checks. The cell alignment tests cover mixed values, and the sort tests cover
 * key lists and the swap when the first key is none.
 */
package garlera.applications.planmakertrial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.*;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import garlera.applications.allmakers.LibraryStandIn;

/** Borders 2012, page setup 2015, cell alignment 2017 and sort 2018, opened as the library does. */
public class LayoutDialogsTest extends AppTestBase {
   private AlertDialog d;

   private String text(int id) {
      // Reads any view that extends TextView by id, so it serves edit fields and check boxes
      // alike.
      return ((TextView) d.findViewById(id)).getText().toString();
   }

   private void set(int id, String text) {
      ((TextView) d.findViewById(id)).setText(text);
   }

   private void click(int id) {
      d.findViewById(id).performClick();
   }

   private Spinner spinner(int id) {
      return (Spinner) d.findViewById(id);
   }

   /**
    * For example, labels("a", 3) gives a0, a1, a2, so a test can tell which label a view shows.
    */
   private static String[] labels(String prefix, int n) {
      String[] s = new String[n];
      for (int i = 0; i < n; i++) s[i] = prefix + i;
      return s;
   }

   @Test
   public void borderClickAnswersItsPosition() {
      d = open(2012, request(2012, "Borders", "Close"));
      GridView grid = (GridView) d.findViewById(R.id.gridview);
      assertEquals(4, grid.getNumColumns());
      // Child 11 of the four-column grid is row 2, column 3; its drawable and the answered
      // position both use 11.
      ImageView cell = (ImageView) grid.getChildAt(11);
      assertEquals(R.drawable.cbdr11z, shadowOf(cell.getDrawable()).getCreatedFromResId());
      grid.performItemClick(cell, 11, 11);
      assertArrayEquals(new String[] {"11"}, answer(2012));
   }

   // Page setup: width, height, then the maximum width (45 cm) and height (50 cm)
   private void pageSetup(int width, int height) {
      // The values are 0, the width and the height, then the maximums 45000 and 50000 that bound
      // the range check.
      d = open(2015, params(2015, new String[] {"Page", "Orientation", "Paper", "Width", "Height", "", "",
            "Custom", "Portrait", "Landscape", "Size"}, new int[] {0, width, height, 45000, 50000}, new String[0]));
   }

   private void assertMeasures(String width, String height) {
      assertEquals(width, text(R.id.editWidth));
      assertEquals(height, text(R.id.editHeight));
   }

   @Test
   public void paperAndOrientationFillTheMeasures() {
      pageSetup(20000, 30000);
      spinner(R.id.spinnerPaper).setSelection(1);
      idle();
      // Paper 1 fills 21 by 29.7 cm, and landscape then swaps the two.
      assertMeasures("21", "29.7");
      click(R.id.radioLandscape);
      assertMeasures("29.7", "21");
      click(R.id.ButtonOk);
      assertArrayEquals(new String[] {"2", "29700", "21000"}, answer(2015));
   }

   @Test
   public void typedMeasuresSelectTheirPaper() {
      pageSetup(20000, 30000);
      set(R.id.editWidth, "21");
      set(R.id.editHeight, "29.7");
      // setText alone fires no key listener, so a key-up is dispatched to run the matching.
      d.findViewById(R.id.editWidth).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_1));
      assertEquals(1, spinner(R.id.spinnerPaper).getSelectedItemPosition());
      // A3 typed landscape: the paper is selected and the typed measures stay
      set(R.id.editWidth, "42");
      set(R.id.editHeight, "29.7");
      d.findViewById(R.id.editHeight).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_7));
      // The typed measures survive the selection because the key listener raises
      // keepTypedPaperSize first.
      assertEquals(0, spinner(R.id.spinnerPaper).getSelectedItemPosition());
      assertMeasures("42", "29.7");
      click(R.id.ButtonOk);
      assertArrayEquals(new String[] {"1", "42000", "29700"}, answer(2015));
   }

   // The request's size matches its paper either way round; the custom entry changes no measure
   @Test
   public void requestSizeSelectsItsPaperAndOrientation() {
      pageSetup(29700, 21000);
      // 29700 by 21000 is paper 1 turned on its side, so the landscape button is checked as well.
      assertEquals(1, spinner(R.id.spinnerPaper).getSelectedItemPosition());
      assertTrue(((RadioButton) d.findViewById(R.id.radioLandscape)).isChecked());
      // Entry 6 changes no measure.
      spinner(R.id.spinnerPaper).setSelection(6);
      idle();
      assertMeasures("29.7", "21");
   }

   @Test
   public void wrongEntryShowsItsRangeAndKeepsTheDialog() {
      pageSetup(20000, 30000);
      set(R.id.editWidth, "");
      click(R.id.ButtonOk);
      // An empty width fails and the toast gives the range 0 to 45 from the maximum 45000.
      assertEquals("Width: 0 - 45", ShadowToast.getTextOfLatestToast());
      ShadowToast.reset();
      set(R.id.editWidth, "45.01");
      click(R.id.ButtonOk);
      assertEquals("Width: 0 - 45", ShadowToast.getTextOfLatestToast());
      set(R.id.editWidth, "45");
      set(R.id.editHeight, "50.1");
      click(R.id.ButtonOk);
      assertEquals("Height: 0 - 50", ShadowToast.getTextOfLatestToast());
      assertTrue(d.isShowing());
      // After every failed entry the dialog stays open and sends no answer.
      assertNull(answer(2015));
   }

   private byte[] cellAlign(int... values) {
      // Fifteen labels serve as the dialog's texts, and the values are horizontal, vertical, then
      // the wrap, vertical text and join settings.
      d = open(2017, params(2017, labels("a", 15), values, new String[0]));
      return new byte[] {(byte) spinner(R.id.ComboHAlign).getSelectedItemPosition(),
            (byte) spinner(R.id.ComboVAlign).getSelectedItemPosition()};
   }

   private byte[] answeredBytes() {
      click(R.id.ButtonOk);
      answer(2017);
      // Call 6 is the second to last; dropping its id dword leaves the answer's raw bytes.
      byte[] data = LibraryStandIn.calls.get(LibraryStandIn.calls.size() - 2).data;
      return Arrays.copyOfRange(data, 4, data.length);
   }

   @Test
   public void mixedAlignmentShowsEmptyAndOkAnswersTheBoxes() {
      // With bit 0x8000 set, horizontal selects position 6, the empty entry, while the plain
      // vertical 2 selects position 2.
      assertArrayEquals(new byte[] {6, 2}, cellAlign(0x8000, 2, 1, 0, 0));
      assertEquals("", spinner(R.id.ComboHAlign).getSelectedItem());
      click(R.id.checkBoxWrapText);
      click(R.id.CheckBoxVerticalText);
      click(R.id.CheckBoxJoinCells);
      // After one click each, wrap becomes 0 and vertical text and join become 1; the leading
      // bytes 6 and 2 are the two spinner positions.
      assertArrayEquals(new byte[] {6, 2, 0, 1, 1}, answeredBytes());
   }

   // A join value of 3 hides its box and is answered as given
   @Test
   public void mixedVerticalAndHiddenJoin() {
      // 0x8001 on the vertical value selects position 4, its empty entry.
      assertArrayEquals(new byte[] {1, 4}, cellAlign(1, 0x8001, 0, 1, 3));
      assertEquals(View.GONE, d.findViewById(R.id.CheckBoxJoinCells).getVisibility());
      assertArrayEquals(new byte[] {1, 4, 0, 1, 3}, answeredBytes());
   }

   // values: keys 1 and 2, -, 0 = row by row, heading, case, format, descending 1 and 2 (0 checks
   // them), -, rows 4-5, columns 1-2 (B-C); the headings follow: columns', then rows'
   private void sort(int... values) {
      // The tail gives the column headings "Name" and "", then the row headings R5 and R6.
      d = open(2018, params(2018, labels("s", 17), values, new String[0], "Name", "", "R5", "R6"));
   }

   private String keys() {
      Spinner s = spinner(R.id.spinnerWhat1);
      StringBuilder b = new StringBuilder();
      for (int i = 0; i < s.getCount(); i++) b.append(s.getItemAtPosition(i)).append('|');
      // Lists the first key spinner's entries separated by '|', followed by the heading box's
      // label.
      return b + text(R.id.cbHeading);
   }

   @Test
   public void sortKeysAreHeadingsOrNames() {
      sort(0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 4, 5, 1, 2);
      // Column B has the heading Name, while the empty heading of column C falls back to label s14
      // with the letter.
      assertEquals("s12|Name|s14 C|s9", keys());
      click(R.id.cbHeading);
      assertEquals("s12|s14 B|s14 C|s9", keys());
      click(R.id.radioSortColumnByColumn);
      // Column by column, rows 5 and 6 show label s13 with the row number, and the heading box
      // label switches to s16.
      assertEquals("s12|s13 5|s13 6|s16", keys());
      click(R.id.cbHeading);
      assertEquals("s12|R5|R6|s16", keys());
   }

   // The second key (9) is past the list, so its first real entry is taken
   @Test
   public void sortOkAnswersTheKeysAndOptions() {
      sort(0, 9, 0, 1, 1, 0, 1, 1, 0, 0, 4, 5, 1, 2);
      click(R.id.ButtonOk);
      // Each ascend value echoes its given value, and the options follow in the order given.
      assertArrayEquals(new String[] {"sort0=0", "ascend0=1", "sort1=0", "ascend1=0", "HASTITLES=1", "BYROWS=1",
            "IGNORECASE=0", "WITHOUTFORMATS=1"}, answer(2018));
   }

   @Test
   public void sortSwapsWhenTheFirstKeyIsNone() {
      sort(-1, 1, 0, 0, 0, 1, 0, 0, 1, 0, 4, 5, 1, 2);
      click(R.id.ButtonOk);
      // With the first key at -1, the two keys trade places: sort1 and ascend1 come first and hold
      // the first key's values.
      assertArrayEquals(new String[] {"sort1=-1", "ascend1=0", "sort0=1", "ascend0=1", "HASTITLES=0", "BYROWS=0",
            "IGNORECASE=1", "WITHOUTFORMATS=0"}, answer(2018));
   }
}
