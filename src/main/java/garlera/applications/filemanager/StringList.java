/*
 * Holds strings in order and converts them to and from bytes. The constructor splits data it is
 * given, toBytes builds zero-terminated data for the library, and the getters read entries by
 * index.
 */
package garlera.applications.filemanager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * A list of strings, read from and written to bytes as UTF-8 strings each ended by a separator.
 */
public final class StringList {
   private final Vector<String> strings = new Vector<>();

   public StringList() {
   }

   public StringList(byte[] data, byte separator) {
      int start = 0;
      // Example with separator 0: the bytes "a", zero, zero, "b" give "a", "", "b". A final
      // separator adds no empty entry, and empty data gives an empty list.
      for (int i = 0; i < data.length; i++) {
         if (data[i] == separator) {
            add(new String(data, start, i - start, StandardCharsets.UTF_8));
            start = i + 1;
         }
      }
      if (start < data.length) add(new String(data, start, data.length - start, StandardCharsets.UTF_8));
   }

   public void add(String string) {
      strings.add(string);
   }

   public String getString(int index) {
      return strings.get(index);
   }

   public int getInt(int index) {
      return Integer.parseInt(getString(index).trim());
   }

   public int getCount() {
      return strings.size();
   }

   public Vector<String> getVector() {
      // Returns the live Vector, so changes made through it change this list.
      return strings;
   }

   /** The entries first to last, both included. */
   public String[] getRange(int first, int last) {
      // subList excludes its end index, hence last + 1. Indexes outside the list throw
      // IndexOutOfBoundsException.
      return strings.subList(first, last + 1).toArray(new String[0]);
   }

   /** Entries 2 to last as numbers: the values after a title and a count. */
   public int[] getInts(int last) {
      // Example: last 4 gives three values, from entries 2, 3 and 4.
      int[] values = new int[last - 1];
      for (int i = 2; i <= last; i++) values[i - 2] = getInt(i);
      return values;
   }

   /** Each string as UTF-8, ended by a zero byte. */
   public byte[] toBytes() {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      for (String s : strings) {
         byte[] b = s.getBytes(StandardCharsets.UTF_8);
         out.write(b, 0, b.length);
         out.write(0);
      }
      return out.toByteArray();
   }
}
