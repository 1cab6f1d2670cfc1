// Stand-in for a layout library's template lookup (library piece the app carries): the method TaggedDelegate overrides.
package serialization;

public interface TemplateProvider {
   ValueAdapter get(String key);
}
