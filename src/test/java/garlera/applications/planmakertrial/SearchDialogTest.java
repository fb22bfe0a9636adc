/*
 * Drives the search dialog (2001) and the search bar (2002), whose requests are tag and text
 * pairs; each tag is set on the view built for it, found here with findViewWithTag. The answer is
 * again tag and value pairs. They hold the typed strings, "1" for a checked box and "pressed" for
 * the button that was clicked.
 */
package garlera.applications.planmakertrial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

/** The search dialog (2001) and the search bar (2002): views named by tag and text pairs. */
public class SearchDialogTest extends AppTestBase {
   /**
    * Tag of the search string edit, used in requests and also expected as the first tag of the
    * answer.
    */
   private static final String FIELD = "IDS_ANDDLG_SEARCH_STRING";
   private AlertDialog dialog;

   private View tagged(String tag) {
      return dialog.getWindow().getDecorView().findViewWithTag(tag);
   }

   @Test
   public void emptySearchStaysOpenWithThePrompt() {
      dialog = open(2001, request(2001, "IDS_ANDDLG_SEARCH_FOR", "Find", FIELD, "", "IDS_ANDDLG_SEARCH_NEXT", "Next"));
      // Next with an empty search string puts the prompt into the field and selects all of it, 0
      // to 19, the length of "Please enter string".
      tagged("IDS_ANDDLG_SEARCH_NEXT").performClick();
      EditText field = (EditText) tagged(FIELD);
      assertEquals("Please enter string", field.getText().toString());
      assertEquals(0, field.getSelectionStart());
      assertEquals(19, field.getSelectionEnd());
      assertTrue(dialog.isShowing());
      assertNull(answer(2001));
      // The request had no replace tags, so the replace block stays GONE.
      assertEquals(View.GONE, dialog.findViewById(R.id.replaceBlock).getVisibility());
   }

   @Test
   public void searchAnswersThePairsAndThePressedButton() {
      dialog = open(2001, request(2001, "IDS_ANDDLG_SEARCH_FOR", "Find", FIELD, "abc", "IDS_ANDDLG_MATCH_CASE", "Case",
            "IDS_ANDDLG_REPLACE_WITH", "Replace with", "IDS_ANDDLG_REPLACE_STRING", "", "IDS_ANDDLG_SEARCH_REPLACEALL", "All"));
      assertEquals("Find", shadowOf(dialog).getTitle());
      // A replace tag in the request makes the replace block VISIBLE.
      assertEquals(View.VISIBLE, dialog.findViewById(R.id.replaceBlock).getVisibility());
      ((EditText) tagged("IDS_ANDDLG_REPLACE_STRING")).setText("xyz");
      tagged("IDS_ANDDLG_MATCH_CASE").performClick();
      tagged("IDS_ANDDLG_SEARCH_REPLACEALL").performClick();
      // Only the pairs for views that hold a value come back; the label tags IDS_ANDDLG_SEARCH_FOR
      // and IDS_ANDDLG_REPLACE_WITH are not in the answer.
      assertArrayEquals(new String[] {FIELD, "abc", "IDS_ANDDLG_MATCH_CASE", "1", "IDS_ANDDLG_REPLACE_STRING", "xyz",
            "IDS_ANDDLG_SEARCH_REPLACEALL", "pressed"}, answer(2001));
   }

   @Test
   public void searchBarShowsOnlyTheReplaceButtonsThatGetText() {
      dialog = open(2002, request(2002, FIELD, "", "IDS_ANDDLG_SEARCH_REPLACE", "Replace", "IDS_ANDDLG_SEARCH_REPLACEALL", ""));
      // A button tag sent with an empty text stays GONE, while "Replace", sent with a label,
      // shows.
      assertEquals(View.VISIBLE, tagged("IDS_ANDDLG_SEARCH_REPLACE").getVisibility());
      assertEquals(View.GONE, tagged("IDS_ANDDLG_SEARCH_REPLACEALL").getVisibility());
   }
}
