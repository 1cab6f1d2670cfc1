// Stand-in for a renamed kotlinx.serialization polymorphic serializer (library piece the app carries): only the member ActionCallback reads.
package polymorphic;

public class OpenTypeSerializer {
   public final Class<?> baseClass;

   public OpenTypeSerializer(Class<?> baseClass) {
      this.baseClass = baseClass;
   }
}
