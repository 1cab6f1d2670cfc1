// Stand-in for a renamed pager page (library piece the app carries): only the member TaggedDelegate reads.
package pager;

public final class Page {
   public final int position;

   public Page(int position) {
      this.position = position;
   }
}
