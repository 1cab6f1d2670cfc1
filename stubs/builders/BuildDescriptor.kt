// Stand-in for a renamed kotlinx.serialization descriptor builder function (library piece the app carries): only the form ActionCallback calls.
package builders

import descriptors.BuiltDescriptor
import descriptors.ContextKind
import descriptors.DescriptorBuilder

fun buildDescriptor(serialName: String, kind: ContextKind): BuiltDescriptor = BuiltDescriptor(serialName, DescriptorBuilder())
