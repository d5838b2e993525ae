package app.util;

/**
 * Callback for an operation that ends in either success or failure.
 */
public interface StatusCallback {
    void onSuccess();
    void onFailure();
}
