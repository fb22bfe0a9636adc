/*
 * An EditText that checks its own text as a decimal number within inclusive bounds. Callers set
 * the range, call isValid when the user confirms and call showInvalid when it fails.
 */
package garlera.applications.allmakers;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * An edit field for a number within a range.
 */
public class EditNumeric extends EditText {
   /**
    * Until setRange is called, any finite number passes.
    */
   private double min = -Double.MAX_VALUE;
   private double max = Double.MAX_VALUE;

   public EditNumeric(Context context) {
      super(context);
   }

   public EditNumeric(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public void enableNumericInput() {
      setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
   }

   public void setRange(double min, double max) {
      this.min = min;
      this.max = max;
   }

   /** A number within the range. */
   public boolean isValid() {
      try {
         // Empty or non-numeric text throws here and counts as invalid.
         double value = Double.parseDouble(getText().toString().trim());
         return value >= min && value <= max;
      } catch (NumberFormatException e) {
         return false;
      }
   }

   /** Shows the range and takes the focus. */
   public void showInvalid() {
      // stripTrailingZeros with toPlainString prints 100.0 as "100" and 1.50 as "1.5", so the
      // message reads like "0 - 100".
      AppUtils.showMessage(BigDecimal.valueOf(min).stripTrailingZeros().toPlainString() + " - "
            + BigDecimal.valueOf(max).stripTrailingZeros().toPlainString());
      requestFocus();
   }
}
