// Stand-in for a layout library's template factory (library piece the app carries): the method TaggedDelegate overrides.
package serialization;

import org.json.JSONObject;

public interface TemplateFactory {
   ValueAdapter createValue(String key, JSONObject json);
}
