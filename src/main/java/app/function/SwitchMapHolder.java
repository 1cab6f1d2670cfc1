package app.function;

// Maps ArgumentType ordinals to switch case indices.
public abstract class SwitchMapHolder {

	public static final int[] $SwitchMap$app$function$ArgumentType;

	static {
		// One slot per ArgumentType constant, indexed by ordinal; unset entries stay 0.
		int[] map = new int[ArgumentType.values().length];
		try {
			map[1] = 1;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$function$ArgumentType = map;
	}
}
