// Stand-in for a renamed view-state JSON helper (library piece the app carries): builds {x, y, width, height}.
package viewstate;

import org.json.JSONException;
import org.json.JSONObject;

public final class StateJson {
   public static JSONObject create(int x, int y, int width, int height) {
      JSONObject json = new JSONObject();
      try {
         json.put("x", x).put("y", y).put("width", width).put("height", height);
      } catch (JSONException ignored) {
      }
      return json;
   }
}
