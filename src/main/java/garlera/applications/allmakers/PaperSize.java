/*
 * A fixed table of standard sizes plus lookups into it. Measures are ints in ValueConverter's
 * units, and the getters give them back as text.
 */
package garlera.applications.allmakers;

/**
 * A paper size, its measures in hundredths of a millimetre.
 */
public final class PaperSize {
   /**
    * Every entry is portrait; indexOf also matches landscape measures against them.
    */
   public static final PaperSize[] sizes = {
      new PaperSize("A3", 29700, 42000),
      new PaperSize("A4", 21000, 29700),
      new PaperSize("A5", 14800, 21000),
      new PaperSize("B5", 17600, 25000),
      new PaperSize("Letter", 21590, 27940),
      new PaperSize("Legal", 21590, 35560)
   };

   private final String name;
   private final int width;
   private final int height;

   public PaperSize(String name, int width, int height) {
      this.name = name;
      this.width = width;
      this.height = height;
   }

   public PaperSize(String name, String width, String height) {
      // Text that ValueConverter.parseValue cannot read becomes Integer.MAX_VALUE.
      this(name, ValueConverter.parseValue(width), ValueConverter.parseValue(height));
   }

   /** The index of the size with the same measures in either orientation, else sizes.length. */
   public static int indexOf(PaperSize size) {
      // Example: 29700 by 21000 matches A4 turned, index 1. A size found in neither orientation
      // gives 6, one past the last entry.
      for (int i = 0; i < sizes.length; i++) {
         PaperSize s = sizes[i];
         if ((s.width == size.width && s.height == size.height)
               || (s.width == size.height && s.height == size.width)) return i;
      }
      return sizes.length;
   }

   public static PaperSize getByIndex(int index) {
      // sizes.length, the no-match result of indexOf, gives null here.
      return index >= 0 && index < sizes.length ? sizes[index] : null;
   }

   public String getName() {
      return name;
   }

   public String getWidth() {
      return ValueConverter.formatValue(width);
   }

   public String getHeight() {
      return ValueConverter.formatValue(height);
   }

   public PaperOrientation getOrientation() {
      return width > height ? PaperOrientation.LANDSCAPE : PaperOrientation.PORTRAIT;
   }
}
