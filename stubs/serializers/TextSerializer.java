// Stand-in for a renamed kotlinx.serialization String serializer (library piece the app carries): only the member ActionCallback reads.
package serializers;

import descriptors.BuiltDescriptor;
import descriptors.DescriptorBuilder;

public final class TextSerializer {
   public static final BuiltDescriptor descriptor = new BuiltDescriptor("kotlin.String", new DescriptorBuilder());
}
