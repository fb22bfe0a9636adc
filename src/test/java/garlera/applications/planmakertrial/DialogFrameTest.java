/*
 * Robolectric tests of the shared dialog frame. Dialogs are opened through the base class's byte
 * requests, driven through their views, and checked by the strings they answer. Further tests
 * cover the rules beneath them: measures in hundredths of a millimetre shown as centimetres,
 * DialogParams parsing, and StringList splitting.
 */
package garlera.applications.planmakertrial;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import garlera.applications.allmakers.DialogManager;
import garlera.applications.allmakers.DialogParams;
import garlera.applications.allmakers.ValueConverter;
import garlera.applications.filemanager.StringList;

/** The dialog frame: dialogs opened as the library opens them, and the rules they rest on. */
public class DialogFrameTest extends AppTestBase {

   @SuppressWarnings("unchecked")
   private static <T extends View> T find(AlertDialog d, Class<T> type) {
      ArrayList<View> views = new ArrayList<>();
      views.add(shadowOf(d).getView());
      for (int i = 0; i < views.size(); i++) {
         View v = views.get(i);
         if (type.isInstance(v)) return (T) v;
         if (v instanceof ViewGroup) {
            for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) views.add(((ViewGroup) v).getChildAt(j));
         }
      }
      return null;
   }

   /**
    * findViewsWithText matches any view whose text contains the label, ignoring case; if none
    * matches, get(0) throws.
    */
   private static void click(AlertDialog d, String label) {
      ArrayList<View> found = new ArrayList<>();
      shadowOf(d).getView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
      found.get(0).performClick();
   }

   @Test
   public void insertSheetAnswersNumberThenPosition() {
      // The strings give the title, the values {1, 9} the allowed range, and the items the three
      // list entries, with entry 1 preselected.
      AlertDialog d = open(2003, params(2003, new String[] {"Sheets"}, new int[] {1, 9}, new String[] {"A", "B", "C"}));
      EditText entry = find(d, EditText.class);
      ListView list = find(d, ListView.class);
      assertEquals("Sheets...", shadowOf(d).getTitle());
      assertEquals(3, list.getCount());
      assertEquals(1, list.getCheckedItemPosition());
      entry.setText("10");
      click(d, DialogManager.okLabel);
      // 10 lies outside 1 to 9, so the dialog shows the range and stays open.
      assertEquals("Sheets: 1 - 9", ShadowToast.getTextOfLatestToast());
      entry.setText("4");
      list.performItemClick(null, 2, 2);
      click(d, DialogManager.okLabel);
      // The answer is the typed number followed by the picked list position.
      assertArrayEquals(new String[] {"4", "2"}, answer(2003));
   }

   @Test
   public void dimensionKeepsWrongEntriesOpenAndAnswersHundredthsOfMm() {
      // 2500 hundredths of a millimetre show as 2.5 cm; 100 and 50000 bound the entry to 0.1
      // through 50 cm.
      AlertDialog d = open(2005, request(2005, "Width:", "%F0 %U", "100", "50000", "2500"));
      EditText entry = find(d, EditText.class);
      assertEquals("2.5", entry.getText().toString());
      // "x" is no number and 51 exceeds 50 cm; both keep the dialog open and answer nothing.
      for (String wrong : new String[] {"x", "51"}) {
         entry.setText(wrong);
         click(d, DialogManager.okLabel);
         assertEquals("Invalid entry.", ShadowToast.getTextOfLatestToast());
         assertTrue(d.isShowing());
      }
      assertNull(answer(2005));
      entry.setText("12.5");
      click(d, DialogManager.okLabel);
      // 12.5 cm comes back as 12500 hundredths of a millimetre.
      assertArrayEquals(new String[] {"12500"}, answer(2005));
   }

   // Title "Views", the views V1 and V2 with checked preselected; picks the other one
   private void pickView(int id, byte[] request, int checked) {
      AlertDialog d = open(id, request);
      ListView list = find(d, ListView.class);
      assertEquals("Views", shadowOf(d).getTitle());
      assertEquals(2, list.getCount());
      assertEquals("V2", list.getItemAtPosition(1));
      assertEquals(checked, list.getCheckedItemPosition());
      // Picks the entry that was not preselected, so the answer is 1 - checked.
      list.performItemClick(null, 1 - checked, 0);
      click(d, DialogManager.okLabel);
      assertArrayEquals(new String[] {"" + (1 - checked)}, answer(id));
   }

   @Test
   public void deleteViewAnswersThePickedView() {
      pickView(2006, request(2006, "Views", "V1", "V2"), 0);
   }

   @Test
   public void goToViewPreselectsTheLastString() {
      // The extra last string "1" preselects the second view, which the shared check then expects
      // as checked.
      pickView(2007, request(2007, "Views", "V1", "V2", "1"), 1);
   }

   @Test
   public void saveViewAnswersThePickedView() {
      pickView(2014, request(2014, "Views", "V1", "V2"), 0);
   }

   @Test
   public void coloursShowSwatchesAndAnswerTheClickedOne() {
      // The count 2 is followed by two RGB triples, red and blue.
      AlertDialog d = open(2011, request(2011, "Colours", "2", "255", "0", "0", "0", "0", "255", "1"));
      GridView grid = find(d, GridView.class);
      assertEquals("Colours", shadowOf(d).getTitle());
      assertEquals(2, grid.getChildCount());
      // Each swatch's background is its triple, so the second child is pure blue.
      assertEquals(Color.BLUE, ((ColorDrawable) grid.getChildAt(1).getBackground()).getColor());
      grid.performItemClick(grid.getChildAt(1), 1, 1);
      assertArrayEquals(new String[] {"1"}, answer(2011));
   }

   @Test
   public void cancelAnswersOnlyTheId() {
      AlertDialog d = open(2006, request(2006, "Views", "V1", "V2"));
      click(d, DialogManager.cancelLabel);
      assertFalse(d.isShowing());
      // An empty answer array means call 6 held only the dialog id.
      assertArrayEquals(new String[0], answer(2006));
      // the back key answers the same
      open(2011, request(2011, "Colours", "1", "0", "0", "0", "0")).cancel();
      idle();
      assertArrayEquals(new String[0], answer(2011));
   }

   @Test
   public void measuresAreCentimetresAndNoNumberIsMaxValue() {
      // Values are hundredths of a millimetre: 21000 formats as 21 cm and parses back from 29.7 to
      // 29700.
      assertEquals("21", ValueConverter.formatValue(21000));
      assertEquals("100", ValueConverter.formatValue(100000));
      assertEquals(29700, ValueConverter.parseValue("29.7"));
      // An empty string, a unit with no number, or a number whose hundredths of a millimetre
      // exceed the int range each parse to Integer.MAX_VALUE.
      for (String no : new String[] {"", "cm", "9999999"}) {
         assertEquals(Integer.MAX_VALUE, ValueConverter.parseValue(no));
      }
   }

   @Test
   public void requestParsedUpToTheLastItem() {
      byte[] request = params(1, new String[] {"\u00e4", ""}, new int[] {-5}, new String[] {"x"}, "tail");
      DialogParams p = new DialogParams(request);
      assertArrayEquals(new String[] {"\u00e4", ""}, p.strings);
      assertArrayEquals(new int[] {-5}, p.values);
      assertArrayEquals(new String[] {"x"}, p.items);
      // parsedLength counts from the start of the request, header included, and stops after the
      // items; it excludes the 5 bytes of "tail" and its zero.
      assertEquals(request.length - 5, p.parsedLength);
   }

   @Test
   public void stringListKeepsEmptyAndUnendedStrings() {
      // Two zeros in a row yield an empty string, and the final string counts even without a
      // closing zero.
      StringList list = new StringList("a\0\0\u00e9".getBytes(UTF_8), (byte) 0);
      assertArrayEquals(new String[] {"a", "", "\u00e9"}, list.getVector().toArray());
      // toBytes ends every string with a zero, adding the one the input lacked.
      assertArrayEquals("a\0\0\u00e9\0".getBytes(UTF_8), list.toBytes());
   }
}
