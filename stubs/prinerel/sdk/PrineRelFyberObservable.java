// Stand-in for the PrineRel mediation core: passes the end states of a shown Fyber ad to the adapter that showed it.
package prinerel.sdk;

import java.util.Observable;

public class PrineRelFyberObservable extends Observable {

    public static final int COMPLETED = 162;
    public static final int CLOSED = 164;

    private static PrineRelFyberObservable instance;

    public static synchronized PrineRelFyberObservable getInstance() {
        if (instance == null) instance = new PrineRelFyberObservable();
        return instance;
    }

    public void notifyState(int state) {
        setChanged();
        notifyObservers(state);
    }
}
