/*
 * Called by PresenterManager.getPresenter only when the key is empty or no presenter is held under
 * it.
 */
package app.client.mobile.core.presenter;

/** Makes the presenter of a screen when PresenterManager holds none under its key. */
public interface PresenterFactory<P extends Presenter<?>> {
    P create();
}
