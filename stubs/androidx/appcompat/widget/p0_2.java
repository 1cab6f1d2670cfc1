// Stand-in under a mangled name that no served appcompat class fits (library piece the app carries): the template-lookup method TaggedDelegate overrides.
package androidx.appcompat.widget;

import serialization.ValueAdapter;

public interface p0_2 {
   ValueAdapter get(String key);
}
