// Stand-in for a renamed file-backed data store (library piece the app carries): only the members ActionCallback calls.
package storage;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public class FileDataStore {
   public static final Object activeFilesLock = new Object();
   public static final Set<String> activeFiles = new LinkedHashSet<>();
   public final State state = new State();
   private final File file;

   public FileDataStore(File file) {
      this.file = file;
   }

   public File getFile() {
      return file;
   }

   public static final class State {
      private Object value;

      // A null expected value sets unconditionally; otherwise the current value must equal it.
      public synchronized boolean updateState(Object expected, Object next) {
         if (expected != null && !Objects.equals(value, expected)) return false;
         value = next;
         return true;
      }
   }
}
