/*
 * Drives the number format dialog (request 2009) from one long request built by openFormat, where
 * only the starting category and the chosen custom format vary. The tests switch categories and
 * watch which field groups show or go. They also check that opening keeps the given decimals while
 * a currency switch replaces them, and that delete removes only added custom formats. The last
 * test reads the OK answer, which lists every value in a fixed order.
 */
package garlera.applications.planmakertrial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

/** The number format dialog (2009). */
public class NumberFormatDialogTest extends AppTestBase {
   /**
    * Set by openFormat, which every test calls first, so the spinner and text helpers below read
    * from this dialog.
    */
   private AlertDialog dialog;

   // Number: decimals, check boxes, samples; Currency: decimals, currency, its formats;
   // Date: samples by language; Custom: custom formats, delete
   private void openFormat(String category, String customFormat) {
      // category and customFormat are indexes given as strings: "3" and "2" open on Custom with
      // "My1", the third custom format, in the edit.
      dialog = open(2009, request(2009, "Format", "Category", category, "4", "Number", "Currency", "Date", "Custom",
            "20481", "3073", "49152", "8448", "Decimals", "3", "Sample", "2", "0", "0.0", "1",
            "Thousands", "1", "Red", "0", "No minus", "0", "No zero", "1", "Currency", "2", "EUR", "JPY", "0", "2", "0",
            "Currency format", "2", "1 EUR", "-1 EUR", "2", "1 JPY", "-1 JPY",
            "Language", "0", "2", "English", "German", "1", "M/D/Y", "2", "D.M.Y", "D. MMM",
            "Custom", customFormat, "3", "#", "0.00", "My1", "1", "2", "Delete", "OK", "Cancel"));
   }

   private Spinner spinner(int id) {
      return dialog.findViewById(id);
   }

   private String text(int id) {
      return ((TextView) dialog.findViewById(id)).getText().toString();
   }

   @Test
   public void categorySwitchShowsTheFieldsItsFlagsAskFor() {
      openFormat("0", "0");
      int[] parts = {R.id.NumberFormatDecimalPlacesView, R.id.NumberFormatCheckboxesView, R.id.NumberFormatSampleView,
            R.id.NumberFormatDateTimeView, R.id.NumberFormatCurrencyView, R.id.NumberFormatCurrencyFormatView,
            R.id.NumberFormatCustomFormatsView, R.id.NumberFormatDeleteButtonView};
      // One string per category and one character per entry of parts: '1' means that group must be
      // VISIBLE, '0' that it must be GONE, so "00000011" leaves Custom with only the custom
      // formats and the delete button.
      String[] shown = {"11100000", "10001100", "00110000", "00000011"};
      ((TextView) dialog.findViewById(R.id.NumberFormatDecimalPlacesEdit)).setText("7");
      // Walking down from Custom to Number ends on the category the dialog opened with, so the
      // checks after the loop see Number again.
      for (int category = 3; category >= 0; category--) {
         spinner(R.id.NumberFormatCategorySpinner).setSelection(category);
         // Spinner selection listeners run from the main looper, so the visibility checks only see
         // the switch after idling.
         idle();
         for (int i = 0; i < parts.length; i++) {
            assertEquals(shown[category].charAt(i) == '1' ? View.VISIBLE : View.GONE,
                  dialog.findViewById(parts[i]).getVisibility());
         }
         // On Date the sample spinner holds the date samples instead, with "M/D/Y" selected.
         if (category == 2) assertEquals("M/D/Y", spinner(R.id.NumberFormatSampleSpinner).getSelectedItem());
      }
      // Coming back to Number restores its sample "0.0" and puts "2" in the decimals edit,
      // replacing both the "7" typed before the loop and the "3" shown at opening.
      assertEquals("0.0", spinner(R.id.NumberFormatSampleSpinner).getSelectedItem());
      assertEquals("2", text(R.id.NumberFormatDecimalPlacesEdit));
   }

   @Test
   public void openingKeepsTheDecimalsAndACurrencySwitchResetsThem() {
      openFormat("1", "0");
      assertEquals("3", text(R.id.NumberFormatDecimalPlacesEdit));
      // Choosing the second currency, JPY, puts its decimals "0" in the edit and moves the format
      // spinner to JPY's formats.
      spinner(R.id.NumberFormatCurrencySpinner).setSelection(1);
      idle();
      assertEquals("0", text(R.id.NumberFormatDecimalPlacesEdit));
      assertEquals("-1 JPY", spinner(R.id.NumberFormatCurrencyFormatSpinner).getSelectedItem());
   }

   @Test
   public void deleteDropsTheChosenCustomFormatButNoFixedOne() {
      openFormat("3", "2");
      View delete = dialog.findViewById(R.id.ButtonDelete);
      assertEquals("My1", text(R.id.NumberFormatCustomFormatsEdit));
      assertTrue(delete.isEnabled());
      // Deleting "My1" leaves the two fixed formats and selects "#"; since that one is fixed, the
      // button turns disabled and the second click removes nothing.
      delete.performClick();
      assertEquals(2, spinner(R.id.NumberFormatCustomFormatsSpinner).getCount());
      assertEquals("#", text(R.id.NumberFormatCustomFormatsEdit));
      assertFalse(delete.isEnabled());
      delete.performClick();
      assertEquals(2, spinner(R.id.NumberFormatCustomFormatsSpinner).getCount());
   }

   @Test
   public void okAnswersEveryValueByPosition() {
      openFormat("0", "1");
      dialog.findViewById(R.id.ButtonOk).performClick();
      // The four check-box states follow the decimals in request order (1, 0, 0, 1), and the
      // answer ends with the custom list: its count "3", then "#", "0.00" and "My1".
      assertArrayEquals(new String[] {"0", "3", "1", "0", "0", "1", "0", "English", "0", "EUR", "1", "1", "0.00", "1",
            "3", "#", "0.00", "My1"}, answer(2009));
   }
}
