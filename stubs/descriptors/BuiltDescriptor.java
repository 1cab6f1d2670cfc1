// Stand-in for a renamed kotlinx.serialization built descriptor (library piece the app carries): only the members ActionCallback calls.
package descriptors;

import java.util.List;

public class BuiltDescriptor {
   public final String serialName;
   public final List<String> elementNames;
   public final List<BuiltDescriptor> elementDescriptors;

   public BuiltDescriptor(String serialName, DescriptorBuilder builder) {
      this.serialName = serialName;
      this.elementNames = builder.elementNames;
      this.elementDescriptors = builder.elementDescriptors;
   }
}
