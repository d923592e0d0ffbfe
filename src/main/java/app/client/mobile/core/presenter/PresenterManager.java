/*
 * A process-wide singleton whose methods all synchronize on the one instance, so screens share one
 * map of presenters. Keys come from a counter and are never reused in the process, and a presenter
 * stays held until removePresenter is called with its key.
 */
package app.client.mobile.core.presenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps presenters alive across the recreation of their screens. A screen registers its new
 * presenter and saves the key it gets; when recreated it asks for the presenter under that key.
 */
public class PresenterManager {
    private static PresenterManager instance;

    private final Map<String, Presenter<?>> presenters = new HashMap<>();
    /**
     * The counter starts at 0 and only increases.
     */
    private long nextKey = 0;

    public static synchronized PresenterManager getInstance() {
        if (instance == null) {
            instance = new PresenterManager();
        }
        return instance;
    }

    /**
     * The presenter held under the key, or a new one from the factory when the key is empty or
     * unknown (a new presenter is not registered: that is registerPresenter's job).
     */
    @SuppressWarnings("unchecked")
    public synchronized <P extends Presenter<?>> P getPresenter(String key, PresenterFactory<P> factory) {
        // A null, empty or unknown key all lead to the same result: a new presenter from the
        // factory.
        Presenter<?> presenter = key == null || key.isEmpty() ? null : presenters.get(key);
        if (presenter == null) {
            return factory.create();
        }
        return (P) presenter;
    }

    /** Holds the presenter and returns the key to ask for it again. */
    public synchronized String registerPresenter(Presenter<?> presenter) {
        // The key is the class name, "#" and the counter, such as "...ProfilePresenter#0" and then
        // "#1". Registering the same presenter twice holds it under two keys.
        String key = presenter.getClass().getName() + "#" + (nextKey++);
        presenters.put(key, presenter);
        return key;
    }

    public synchronized void removePresenter(String key) {
        // A null key is ignored, and an unknown key removes nothing.
        if (key != null) {
            presenters.remove(key);
        }
    }
}
