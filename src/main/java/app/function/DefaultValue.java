/*
 * Provides one shared Value subclass with no fields, exposed through INSTANCE.
 */
package app.function;

public final class DefaultValue extends value.Value {
	
	public static final DefaultValue INSTANCE = new DefaultValue();
}
