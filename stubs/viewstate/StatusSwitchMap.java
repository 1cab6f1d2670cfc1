// Stand-in for a renamed output-status switch map (library piece the app carries): ordinal 0 (no output device) is case 1.
package viewstate;

public final class StatusSwitchMap {
   public static final int[] ordinals = {1, 2};
}
