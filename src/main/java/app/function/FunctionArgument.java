/*
 * Holds an ArgumentType and a variadic flag in final fields, with equality and hashing based on
 * both fields.
 */
package app.function;

public final class FunctionArgument {
	
	public final ArgumentType type;
	public final boolean      variadic;

	/**
	 * This form always makes a non-variadic argument.
	 */
	public FunctionArgument(ArgumentType type) {
		this.type     = type;
		this.variadic = false;
	}

	public FunctionArgument(ArgumentType type, boolean variadic) {
		this.type     = type;
		this.variadic = variadic;
	}

	@Override public boolean equals(Object objCompareTo) {
		if (this == objCompareTo) return true;
		if (!(objCompareTo instanceof FunctionArgument)) return false;
		FunctionArgument argCompareTo = (FunctionArgument) objCompareTo;
		// Types are compared by identity, not equals().
		if (type != argCompareTo.type) return false;
		return variadic == argCompareTo.variadic;
	}

	@Override public int hashCode() {
		int result;
		// Example: a type hash of 5 with variadic true gives 5*31+1 = 156.
		result  = type.hashCode() * 31;
		result += variadic ? 1 : 0;
		return result;
	}

	@Override public String toString() {
		return "FunctionArgument(type=" + type + ", isVariadic=" + variadic + ')';
	}
}
