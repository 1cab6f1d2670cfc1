// Stand-in for a renamed overlay host (library piece the app carries): only the member TaggedDelegate calls.
package overlay;

public interface OverlayHost {
   void update(int state);
}
