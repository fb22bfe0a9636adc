/*
 * Drives the name dialog (request 6000) through the test base's open, request and answer helpers.
 * A full request of eight strings shows the reference row and answers the typed name on OK. A
 * request one string short opens nothing and answers an empty array.
 */
package garlera.applications.planmakertrial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/** The name dialog (6000). */
public class NameDialogTest extends AppTestBase {

   @Test
   public void okAnswersTheNewNameCutToItsLength() {
      AlertDialog dialog = open(6000, request(6000, "Name", "Refers to", "=A1", "New name", "Total", "6", "OK", "Cancel"));
      assertEquals(View.VISIBLE, dialog.findViewById(R.id.RefNameView).getVisibility());
      assertEquals("=A1", ((TextView) dialog.findViewById(R.id.HelpNameValue)).getText().toString());
      ((TextView) dialog.findViewById(R.id.NewNameEdit)).setText("Revenue");
      dialog.findViewById(R.id.ButtonOk).performClick();
      // The length string is "6", yet only five letters come back: the seven-letter "Revenue" is
      // answered as "Reven".
      assertArrayEquals(new String[] {"Reven"}, answer(6000));
   }

   @Test
   public void fewerThanEightStringsCloseItWithNoAnswer() {
      assertNull(open(6000, request(6000, "Name", "", "", "New name", "Total", "6", "OK")));
      assertArrayEquals(new String[0], answer(6000));
   }
}
