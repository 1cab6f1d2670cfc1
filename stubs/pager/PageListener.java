// Stand-in for a renamed pager listener (library piece the app carries): the methods TaggedDelegate overrides.
package pager;

public interface PageListener {
   void setCurrentPage(Page page);

   void onPageChanged(Page page);
}
