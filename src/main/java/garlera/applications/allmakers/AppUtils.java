/*
 * Static shortcuts to the activity kept in MainGarleRaClass.thisClass; they work only after its
 * onCreate has set it.
 */
package garlera.applications.allmakers;

import android.content.Context;
import android.widget.Toast;

public final class AppUtils {

   public static void showMessage(String text) {
      Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
   }

   public static Context getContext() {
      return MainGarleRaClass.thisClass;
   }
}
