// Stand-in for a renamed in-memory template map (library piece the app carries): a plain map, read by TaggedDelegate with getOrDefault.
package collection;

import java.util.HashMap;

public final class SimpleMap extends HashMap<Object, Object> {
}
