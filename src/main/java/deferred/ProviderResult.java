/*
 * Gives access to a value once a DeferredProvider has it.
 */
package deferred;

public interface ProviderResult<T> {
  T get();
}
