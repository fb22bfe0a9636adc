/*
 * Static helpers that read the platform's SDK level and set an EditText's next focus and text
 * size; neither keeps any state between calls.
 */
package garlera.applications.allmakers;

import android.os.Build;
import android.util.TypedValue;
import android.widget.EditText;

public final class AndroidVersionClass {

   /** 4 on SDK 14 and later, the releases this app runs on. */
   public static int getVersion() {
      return Build.VERSION.SDK_INT >= 14 ? 4 : 3;
   }

   /** The edit hands focus on to the view with that id, and its text is that size in sp. */
   public static void setEdit(EditText edit, int nextFocusId, int size) {
      edit.setNextFocusDownId(nextFocusId);
      edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
   }
}
