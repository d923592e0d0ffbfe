/*
 * attachView and detachView frame each time a view is shown, and the pair may repeat for later
 * views of the same presenter.
 */
package app.client.mobile.core.presenter;

/**
 * A presenter drives one view. The screen attaches itself when it is ready to show data and
 * detaches when its view is destroyed; the presenter itself may outlive that (PresenterManager).
 */
public interface Presenter<V> {
    void attachView(V view);

    void detachView();
}
