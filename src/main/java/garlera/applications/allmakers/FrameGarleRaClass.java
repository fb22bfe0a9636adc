/*
 * A plain View that can be inflated from a layout or built in code. Both constructors make it
 * focusable in touch mode, so a tap can give it the focus and its key events.
 */
package garlera.applications.allmakers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The main view, where the library shows the worksheet.
 */
public class FrameGarleRaClass extends View {
   /** What the last reported action asks the view to refresh. */
   public static int refreshType;

   public FrameGarleRaClass(Context context) {
      super(context);
      setFocusableInTouchMode(true);
   }

   public FrameGarleRaClass(Context context, AttributeSet attrs) {
      super(context, attrs);
      setFocusableInTouchMode(true);
   }
}
