package callback;

/**
 * Told when a picture has loaded into the crop view, or why it has not.
 */
public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
