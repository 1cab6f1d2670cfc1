// Stand-in for a renamed kotlinx.serialization serializer type (library piece the app carries): the descriptor ActionCallback reads from TripleTypeSerializer's parts.
package serializers;

import descriptors.BuiltDescriptor;

public interface TypeSerializer {
   BuiltDescriptor getDescriptor();
}
