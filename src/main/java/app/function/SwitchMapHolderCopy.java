package app.function;

// Maps ArgumentType ordinals to switch case indices.
public abstract class SwitchMapHolderCopy {

	public static final int[] $SwitchMap$app$function$ArgumentType;

	static {
		// Sized by constant count; ordinals without an assigned case read 0.
		int[] map = new int[ArgumentType.values().length];
		try {
			map[1] = 1;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$function$ArgumentType = map;
	}
}
