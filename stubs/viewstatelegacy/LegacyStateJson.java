// Stand-in for a renamed legacy copy of the view-state JSON helper (library piece the app carries): same {x, y, width, height} object.
package viewstatelegacy;

import org.json.JSONObject;
import viewstate.StateJson;

public final class LegacyStateJson {
   public static JSONObject create(int x, int y, int width, int height) {
      return StateJson.create(x, y, width, height);
   }
}
