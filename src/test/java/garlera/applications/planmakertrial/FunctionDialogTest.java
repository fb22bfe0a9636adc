/*
 * Robolectric tests of the function dialog, with Robolectric's real spinner selection turned on.
 * Spinners then report a choice on layout and only when it changes. Each test opens the dialog
 * with two categories and three functions, drives the category, function, OK or select-cell views,
 * and checks the formula, its selection, the description or the answer.
 */
package garlera.applications.planmakertrial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** The function dialog; its spinners report a choice as a device's do: on layout, and only a change. */
public class FunctionDialogTest extends AppTestBase {
   /**
    * With this property set, Robolectric spinners fire selection events the way a device does
    * rather than on every setSelection.
    */
   private static final String REAL_SPINNERS = "robolectric.useRealSpinnerSelection";
   private AlertDialog dialog;

   @Before
   public void realSpinners() {
      // Set before each test and cleared after it, so other test classes keep Robolectric's plain
      // spinners.
      System.setProperty(REAL_SPINNERS, "true");
   }

   @After
   public void plainSpinners() {
      System.clearProperty(REAL_SPINNERS);
   }

   private EditText openFunctions(int id) {
      // Four labels come first, then a category and the formula text "=A1+", then triples of
      // category, function and description, which give two categories.
      dialog = open(id, request(id, "Insert", "Formula", "Category", "Functions", "Math", "=A1+",
            "Math", "SUM(", "adds", "Text", "LEFT(", "left part", "Math", "ABS(", "absolute"));
      return dialog.findViewById(R.id.EditFormula);
   }

   private Spinner spinner(int id) {
      return dialog.findViewById(id);
   }

   private String description() {
      return ((TextView) dialog.findViewById(R.id.TextDesc)).getText().toString();
   }

   @Test
   public void categorySwitchListsItsFunctionsAndChoosesTheFirst() {
      EditText formula = openFunctions(1000);
      assertEquals(2, spinner(R.id.ComboFuncType).getCount());
      // Choosing the second category, Text, lists only LEFT( and selects it, which appends it
      // after "=A1+".
      spinner(R.id.ComboFuncType).setSelection(1);
      idle();
      assertEquals(1, spinner(R.id.ComboFuncList).getCount());
      assertEquals("LEFT(", spinner(R.id.ComboFuncList).getSelectedItem());
      assertEquals("left part", description());
      assertEquals("=A1+LEFT(", formula.getText().toString());
   }

   @Test
   public void chosenFunctionShowsItsDescriptionAndReplacesTheSelection() {
      EditText formula = openFunctions(2013);
      // On opening, the first Math function is inserted after the formula text.
      assertEquals("=A1+SUM(", formula.getText().toString());
      spinner(R.id.ComboFuncList).setSelection(1);
      idle();
      assertEquals("absolute", description());
      assertEquals("=A1+ABS(", formula.getText().toString());
      // Positions 4 to 8 are exactly "ABS(", so a later choice replaces the inserted function
      // rather than appending.
      assertEquals(4, formula.getSelectionStart());
      assertEquals(8, formula.getSelectionEnd());
   }

   @Test
   @Config(qualifiers = "land")
   public void okAnswersTheFormulaAndSelectionOnAWideScreen() {
      openFunctions(1000).setSelection(1, 3);
      dialog.findViewById(R.id.ButtonOk).performClick();
      // The answer is 1, then the formula, then the selection's start and end.
      assertArrayEquals(new String[] {"1", "=A1+SUM(", "1", "3"}, answer(1000));
   }

   @Test
   public void selectCellAnswersWithAnEmptySelectionOneBack() {
      openFunctions(2099).setSelection(3);
      dialog.findViewById(R.id.btSelectCell).performClick();
      // A caret at 3 is answered as the selection 2 to 2, one back, with answer code 2.
      assertArrayEquals(new String[] {"2", "=A1+SUM(", "2", "2"}, answer(2099));
   }
}
