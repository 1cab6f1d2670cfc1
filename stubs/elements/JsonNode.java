// Stand-in for a renamed kotlinx.serialization JSON element (library piece the app carries): ActionCallback only passes it on.
package elements;

public abstract class JsonNode {
}
