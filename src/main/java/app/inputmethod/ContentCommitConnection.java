/*
 * Wraps an input connection so that content the keyboard commits is offered to a callback first.
 * On API 25 and later, a non-null InputContentInfo is wrapped into a ContentCommitRequest;
 * otherwise the callback receives null. If the callback returns false, the commit falls through to
 * the wrapped connection.
 */
package app.inputmethod;

import app.content.ContentCommitRequest;

import app.action.ClickAction;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
   public final ClickAction callback;

   public ContentCommitConnection(InputConnection target, ClickAction callback) {
      // Passing false makes the wrapper immutable, so its target cannot be replaced later.
      super(target, false);
      this.callback = callback;
   }

   public final boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
      Object request = null;
      if (info != null) {
         resolveRequest: {
            if (Build.VERSION.SDK_INT >= 25) {
               InputContentInfo contentInfo = info;
               request = new ContentCommitRequest(new InputContentInfoWrapper(contentInfo), 14);
               break resolveRequest;
            }

            request = null;
         }
      }

      // Short-circuit evaluation consults the wrapped connection only when the callback declines.
      return this.callback.onCommitContent((ContentCommitRequest)request, flags, opts) || super.commitContent(info, flags, opts);
   }
}
