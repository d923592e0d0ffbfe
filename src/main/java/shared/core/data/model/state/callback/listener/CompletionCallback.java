/*
 * A listener with two outcomes: one call when a background load ends, one when it fails.
 */
package shared.core.data.model.state.callback.listener;

/**
 * Told when a background load has finished, or has failed.
 */
public interface CompletionCallback {
    void onCompleted();

    void onError();
}
