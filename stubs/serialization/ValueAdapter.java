// Stand-in for a renamed parsed template (library piece the app carries): keeps the JSON that ValueAdapters parsed it from.
package serialization;

import org.json.JSONObject;

public final class ValueAdapter {
   public final String key;
   public final JSONObject json;

   public ValueAdapter(String key, JSONObject json) {
      this.key = key;
      this.json = json;
   }
}
