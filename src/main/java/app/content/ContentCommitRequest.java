package app.content;

import app.core.DialogCallback;
import app.core.QuranDatabaseHelper;

/**
 * Tag 16 is the database-upgrade dialog's callback: its button closes the app. Tag 14 wraps
 * committed input content.
 */
public final class ContentCommitRequest implements DialogCallback {
   public final Object target;
   public final int tag;

   public ContentCommitRequest(Object target, int tag) {
      this.target = target;
      this.tag = tag;
   }

   @Override
   public void onConfirm() {
      if (tag == 16) {
         ((QuranDatabaseHelper) target).activity.finishAffinity();
      }
   }

   @Override
   public void onCancel() {
   }
}
