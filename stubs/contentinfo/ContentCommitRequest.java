// Stand-in for the renamed ContentInfoCompat platform wrapper (library piece the app carries): holds the ContentInfo that TaggedDelegate builds.
package contentinfo;

import android.view.ContentInfo;

public final class ContentCommitRequest {
   public final ContentInfo info;

   public ContentCommitRequest(ContentInfo info) {
      this.info = info;
   }
}
