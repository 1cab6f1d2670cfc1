// Stand-in for a renamed template factory (library piece the app carries): only the static member TaggedDelegate calls.
package adapters;

import org.json.JSONObject;
import serialization.ValueAdapter;

public final class ValueAdapters {
   public static ValueAdapter create(Object environment, String key, JSONObject json) {
      return json == null ? null : new ValueAdapter(key, json);
   }
}
