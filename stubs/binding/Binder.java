// Stand-in for a renamed view-binding context (library piece the app carries): ActionCallback only takes it as an argument.
package binding;

public class Binder {
}
