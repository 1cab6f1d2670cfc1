// Stand-in for a renamed border-clipping view role (library piece the app carries): only the member ActionCallback calls.
package views;

public interface ClippingView {
   void setNeedClipping(boolean needClipping);
}
