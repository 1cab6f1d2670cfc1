/*
 * Wraps one final int primitive in a Value subclass.
 */
package app.function;

public final class IntValue extends value.Value {
	
	public final int value;

	public IntValue(int value) { this.value = value; }
}
