// Stand-in for a renamed token-based scheduler (library piece the app carries): only the member ActionCallback reads.
package scheduling;

import android.os.Handler;

public class TokenScheduler {
   public final Handler handler;

   public TokenScheduler(Handler handler) {
      this.handler = handler;
   }
}
