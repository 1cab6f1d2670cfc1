// Stand-in for a renamed expression value base class (library piece the app carries): DefaultValue and IntValue extend it.
package value;

public abstract class Value {
}
