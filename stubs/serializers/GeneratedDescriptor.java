// Stand-in for a renamed kotlinx.serialization plugin-generated descriptor (library piece the app carries): only the members ActionCallback calls.
package serializers;

import descriptors.BuiltDescriptor;
import descriptors.DescriptorBuilder;

public class GeneratedDescriptor extends BuiltDescriptor {
   public GeneratedDescriptor(String serialName, DescriptorBuilder builder) {
      super(serialName, builder);
   }

   public BuiltDescriptor getElementDescriptor(int index) {
      return elementDescriptors.get(index);
   }
}
