/*
 * Horizontal strip of three text views and the formula edit, each wrapped in a StripControl whose
 * value is set elsewhere. update decodes a text from a library message and writes it into every
 * control holding the given value. setup must run once the strip exists to attach the formula
 * edit's listeners.
 */
package garlera.applications.planmakertrial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;

/**
 * The edit strip: three text views and the formula edit, each a control with a value that the
 * library sets.
 */
public class PmEditStrip extends LinearLayout {

   /** A control of the strip and the value the library knows it by. */
   static final class StripControl {
      final TextView view;
      /**
       * Starts at 0 for all four controls, so until values are assigned, an update for value 0
       * writes to all of them.
       */
      int value;

      StripControl(TextView view) {
         this.view = view;
      }
   }

   PmsEdit pmsEdit;
   StripControl firstControl;
   StripControl secondControl;
   StripControl thirdControl;
   StripControl fourthControl;

   public PmEditStrip(Context context, AttributeSet attrs) {
      super(context, attrs);
      setOrientation(HORIZONTAL);
      pmsEdit = new PmsEdit(context);
      firstControl = addControl(new TextView(context), 0);
      secondControl = addControl(new TextView(context), 0);
      thirdControl = addControl(new TextView(context), 0);
      fourthControl = addControl(pmsEdit, 1);
   }

   private StripControl addControl(TextView view, float weight) {
      // Weight 0 keeps a view at its natural width, while the formula edit gets width 0 and weight
      // 1 so it fills the rest of the row.
      addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0,
            LayoutParams.WRAP_CONTENT, weight));
      return new StripControl(view);
   }

   /** Registers the formula edit's listeners. */
   final void setup() {
      pmsEdit.setOnEditorActionListener(new EditStripEditorActionListener(this));
      pmsEdit.setOnFocusChangeListener(new EditStripFocusListener(this));
   }

   /** The UTF-16LE text after the value, ended by a zero char, goes to the control with that value. */
   final void update(int value, byte[] message) {
      // The message must hold at least 8 bytes. The text starts at byte 8 and is scanned in
      // two-byte steps up to a zero char; for example, bytes 'A',0,'B',0,0,0 from byte 8 give end
      // 12 and "AB". Without a zero char the scan stops at the last whole pair.
      int end = 8;
      while (end + 1 < message.length && (message[end] != 0 || message[end + 1] != 0)) end += 2;
      String text = new String(message, 8, end - 8, StandardCharsets.UTF_16LE);
      for (StripControl control : new StripControl[] {firstControl, secondControl, thirdControl, fourthControl}) {
         if (control.value == value) control.view.setText(text);
      }
   }
}
