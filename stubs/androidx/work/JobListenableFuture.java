// Stand-in for WorkManager's job-backed future (androidx.work is not served): only the member ActionCallback uses.
package androidx.work;

import java.util.concurrent.CompletableFuture;

public final class JobListenableFuture {
   public final SettableFuture underlying = new SettableFuture();

   public static final class SettableFuture extends CompletableFuture<Object> {
      public boolean setException(Throwable error) {
         return completeExceptionally(error);
      }
   }
}
