// Stand-in for a renamed kotlinx.serialization descriptor kind (library piece the app carries): only the constant ActionCallback uses.
package descriptors;

public enum ContextKind {
   CONTEXTUAL
}
