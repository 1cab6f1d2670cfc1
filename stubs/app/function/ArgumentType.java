// Stand-in for a renamed expression argument type enum (library piece the app carries): FunctionArgument holds one, SwitchMapHolder maps ordinal 1.
package app.function;

public enum ArgumentType {
   INTEGER,
   NUMBER
}
