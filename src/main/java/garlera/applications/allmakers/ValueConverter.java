/*
 * Converts between stored int measures and the decimal text that the dialogs show and read.
 */
package garlera.applications.allmakers;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Measures are hundredths of a millimetre, shown in centimetres: 29700 is "29.7".
 */
public final class ValueConverter {

   public static String formatValue(int value) {
      return BigDecimal.valueOf(value, 3).stripTrailingZeros().toPlainString();
   }

   /** Integer.MAX_VALUE when the text is no number. */
   public static int parseValue(String text) {
      try {
         // Rounds half up to three decimal places, so "1.23456" gives 1235. Text beyond the int
         // range throws ArithmeticException and also ends as Integer.MAX_VALUE.
         return new BigDecimal(text.trim()).movePointRight(3).setScale(0, RoundingMode.HALF_UP).intValueExact();
      } catch (NumberFormatException | ArithmeticException e) {
         return Integer.MAX_VALUE;
      }
   }
}
