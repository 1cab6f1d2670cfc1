package app.action;

import android.os.Bundle;

import app.content.ContentCommitRequest;

/**
 * Holds a target for a row or input callback; mode tells which role it plays.
 */
public final class ClickAction {
   public final Object target;
   public final int mode;

   public ClickAction(Object target, int mode) {
      this.target = target;
      this.mode = mode;
   }

   /**
    * No content is taken here, so the wrapped connection handles the commit itself.
    */
   public boolean onCommitContent(ContentCommitRequest request, int flags, Bundle opts) {
      return false;
   }
}
