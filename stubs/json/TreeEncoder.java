// Stand-in for a renamed kotlinx.serialization JSON tree encoder (library piece the app carries): only the members ActionCallback calls.
package json;

import elements.JsonNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class TreeEncoder {
   public final ArrayList<String> tagStack = new ArrayList<>();
   private final Map<String, JsonNode> content = new LinkedHashMap<>();

   public void putNode(JsonNode node, String tag) {
      content.put(tag, node);
   }
}
