// Stand-in for a renamed view role that knows its state path (library piece the app carries): only the member ActionCallback reads.
package views;

public interface PathAwareView {
   String getPath();
}
