// Stand-in for a renamed kotlinx.serialization descriptor builder (library piece the app carries): only the members ActionCallback calls.
package descriptors;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public class DescriptorBuilder {
   public List<Annotation> annotations = new ArrayList<>();
   final List<String> elementNames = new ArrayList<>();
   final List<BuiltDescriptor> elementDescriptors = new ArrayList<>();

   public void element(String name, BuiltDescriptor descriptor) {
      elementNames.add(name);
      elementDescriptors.add(descriptor);
   }
}
