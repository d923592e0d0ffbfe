/*
 * Subclasses should read the view through view() each time they use it and must cope with null,
 * since the screen may have detached or been collected. The model is set through setUser and read
 * from the protected field.
 */
package app.client.mobile.core.presenter;

import java.lang.ref.WeakReference;

/**
 * The base of the app's presenters: holds the attached view weakly (a presenter kept by
 * PresenterManager must not keep a destroyed screen alive) and the model the screen shows.
 *
 * @param <M> the model, e.g. the profile's user
 * @param <V> the view interface the screen implements
 */
public abstract class BasePresenter<M, V> implements Presenter<V> {
    /** The model the screen shows; null until loaded. */
    protected M user;
    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        // Attaching replaces any earlier view; the old reference is dropped, not cleared.
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        // Detaching twice does nothing harmful, because the reference is null after the first
        // time.
        if (this.viewRef != null) {
            this.viewRef.clear();
            this.viewRef = null;
        }
    }

    /** The attached view, or null when none is attached. */
    protected V view() {
        // This is null both after detachView and after the garbage collector has cleared the weak
        // reference.
        return this.viewRef == null ? null : this.viewRef.get();
    }

    protected boolean isViewAttached() {
        return view() != null;
    }

    protected void setUser(M user) {
        this.user = user;
    }
}
