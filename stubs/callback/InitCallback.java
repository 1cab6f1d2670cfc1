// Stand-in for the Vungle SDK's init callback (not served here): a marker type.
package callback;

public interface InitCallback {}
