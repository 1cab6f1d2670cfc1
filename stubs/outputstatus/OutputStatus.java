// Stand-in for a renamed legacy output-device status (library piece the app carries): only the static member TaggedDelegate reads.
package outputstatus;

public final class OutputStatus {
   public static final int tvStatus = 1;
}
