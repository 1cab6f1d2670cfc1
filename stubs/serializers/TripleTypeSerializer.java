// Stand-in for a renamed kotlinx.serialization Triple serializer (library piece the app carries): only the members ActionCallback reads.
package serializers;

public class TripleTypeSerializer {
   public final TypeSerializer firstSerializer;
   public final TypeSerializer secondSerializer;
   public final TypeSerializer thirdSerializer;

   public TripleTypeSerializer(TypeSerializer first, TypeSerializer second, TypeSerializer third) {
      firstSerializer = first;
      secondSerializer = second;
      thirdSerializer = third;
   }
}
