// Stand-in for a renamed output-status ordinal helper (library piece the app carries): status 1 (TV, no output device) is ordinal 0, status 2 (unknown) ordinal 1.
package util;

public final class OutputStatusOrdinal {
   public static int ordinal(int status) {
      return status - 1;
   }
}
