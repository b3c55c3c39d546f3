package unnamed;

import java.util.Observable;

/** A waterfall's observers; each event reaches them all. */
public class AdObservable extends Observable {

    public void notifyObservers(AdEvent event) {
        setChanged();
        super.notifyObservers(event);
    }
}
