/*
 * Drives the options dialog (request 2008), opened before each test from one fixed request, and
 * checks its OK path. A valid form answers sixteen values in a fixed order, ending with the index
 * of the open tab. An auto-save time outside 1 to 100 keeps the dialog open, shows a toast and
 * gives no answer.
 */
package garlera.applications.planmakertrial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TabHost;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The options dialog (2008). */
public class OptionsDialogTest extends AppTestBase {
   private AlertDialog dialog;

   @Before
   public void openOptions() {
      // The "10" after "minutes" is the auto-save time, which comes back as the fifth answer value
      // and is what the second test overwrites.
      dialog = open(2008, request(2008, "", "Options", "First", "Ann", "Last", "Lee", "Initials", "AL",
            "Saving", "Auto-save", "1", "minutes", "10", "Mode", "Move", "down", "right", "up", "left", "none", "4",
            "Track", "0", "Decimal point", "1", "Keyboard", "0", "OpenGL", "1", "Backup", "0", "Handles", "1",
            "Language", "English", "German", "#1", "Fonts", "/fonts", "Default type", "3", "a", "b", "c", "2",
            "User", "Edit", "Saving", "System", "S1", "S2", "S3", "S4", "S5", "S6", "S7", "2"));
   }

   @Test
   public void okAnswersEveryValueByPositionWithTheOpenTabLast() {
      ((TabHost) dialog.findViewById(android.R.id.tabhost)).setCurrentTab(3);
      dialog.findViewById(R.id.ButtonOk).performClick();
      // The last value, "3", is the tab set just above, not the "2" the request ends with.
      assertArrayEquals(new String[] {"Ann", "Lee", "AL", "1", "10", "0", "1", "0", "1", "1", "/fonts", "2", "0", "1",
            "4", "3"}, answer(2008));
   }

   @Test
   public void autoSaveTimeOutOfRangeKeepsItOpen() {
      EditText time = dialog.findViewById(R.id.EditAutoSave);
      // Zero, 101 and an empty field all fail the range check; only the toast from the last try is
      // read afterwards.
      for (String wrong : new String[] {"0", "101", ""}) {
         time.setText(wrong);
         dialog.findViewById(R.id.ButtonOk).performClick();
         assertTrue(dialog.isShowing());
      }
      assertEquals("1 - 100", ShadowToast.getTextOfLatestToast());
      // Null rather than an empty array: a refused OK answers nothing at all.
      assertNull(answer(2008));
      time.setText("100");
      dialog.findViewById(R.id.ButtonOk).performClick();
      assertEquals("100", answer(2008)[4]);
   }
}
