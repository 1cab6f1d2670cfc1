// Stand-in for a renamed legacy output-status switch map (library piece the app carries): ordinal 0 (no output device) is case 1.
package viewstatelegacy;

public final class LegacyStatusSwitchMap {
   public static final int[] ordinals = {1, 2};
}
