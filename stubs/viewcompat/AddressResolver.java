// Stand-in for the renamed ContentInfoCompat (library piece the app carries): wraps the request TaggedDelegate's build() makes.
package viewcompat;

import contentinfo.ContentCommitRequest;

public final class AddressResolver {
   public final ContentCommitRequest compat;

   public AddressResolver(ContentCommitRequest compat) {
      this.compat = compat;
   }
}
