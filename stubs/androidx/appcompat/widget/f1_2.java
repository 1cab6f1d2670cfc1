// Stand-in under a mangled name that no served appcompat class fits (library piece the app carries): the template-factory method TaggedDelegate overrides.
package androidx.appcompat.widget;

import org.json.JSONObject;
import serialization.ValueAdapter;

public interface f1_2 {
   ValueAdapter createValue(String key, JSONObject json);
}
