package garlera.applications.allmakers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the native spreadsheet library (the engine), which is not rebuilt here. It only
 * keeps, in order, every libIO call it is handed (the code and a copy of the data), so that
 * whoever drives a run can read them. It answers nothing: the driver plays the library's side.
 */
public final class LibraryStandIn {

   /** One libIO call: its code and a copy of its data (null when none was sent). */
   public static final class Call {
      public final int code;
      public final byte[] data;

      Call(int code, byte[] data) {
         this.code = code;
         this.data = data;
      }
   }

   public static final List<Call> calls = new ArrayList<>();

   static void libIO(int code, int length, byte[] data) {
      calls.add(new Call(code, data == null ? null : Arrays.copyOf(data, length)));
   }
}
