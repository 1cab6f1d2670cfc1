// Stand-in for WorkManager's job-backed future under its mangled name (androidx.work is not served): only the member ActionCallback uses.
package androidx.work;

import java.util.concurrent.CompletableFuture;

public final class m_2 {
   public final SettableFuture b = new SettableFuture();

   public static final class SettableFuture extends CompletableFuture<Object> {
      public boolean setException(Throwable error) {
         return completeExceptionally(error);
      }
   }
}
