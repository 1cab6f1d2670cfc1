// Stand-in under a mangled name that no served appcompat class fits (library piece the app carries): TaggedDelegate overrides nothing else, so it declares nothing.
package androidx.appcompat.widget;

public interface w1_2 {
}
