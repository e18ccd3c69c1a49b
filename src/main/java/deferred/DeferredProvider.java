package deferred;

/**
 * A value that may become available later; each handler runs once it is.
 */
public interface DeferredProvider<T> {
  void whenAvailable(DeferredHandler<T> handler);

  interface DeferredHandler<T> {
    void handle(ProviderResult<T> provider);
  }
}
