// Stand-in for a renamed variable-change listener list (library piece the app carries): only the member ActionCallback reads.
package observers;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VariableChangeRelay {
   public final List<Function1<String, Unit>> listeners = new ArrayList<>();
}
