/*
 * Parses a dialog request in one forward pass. The constructor moves parsedLength from 8 through
 * the strings, then the values, then the items, and every read advances it.
 */
package garlera.applications.allmakers;

import java.nio.charset.StandardCharsets;

/**
 * A dialog request: the 8-byte header, then a count and that many strings, a count and that many
 * dword values, a count and that many item strings. parsedLength is the offset after the items.
 */
public final class DialogParams {
   public String[] strings = new String[0];
   public int[] values = new int[0];
   public String[] items = new String[0];
   public int parsedLength;

   public DialogParams(byte[] request) {
      parsedLength = 8;
      strings = readStrings(request);
      values = new int[nextDword(request)];
      for (int i = 0; i < values.length; i++) values[i] = nextDword(request);
      items = readStrings(request);
   }

   private int nextDword(byte[] request) {
      parsedLength += 4;
      // Advances first, then reads the four bytes just passed over, little-endian.
      return MainGarleRaClass.getDword(request, parsedLength - 4);
   }

   private String[] readStrings(byte[] request) {
      String[] list = new String[nextDword(request)];
      for (int i = 0; i < list.length; i++) {
         int end = parsedLength;
         while (request[end] != 0) end++;
         list[i] = new String(request, parsedLength, end - parsedLength, StandardCharsets.UTF_8);
         parsedLength = end + 1;
      }
      return list;
   }
}
