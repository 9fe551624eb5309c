// Small working replacement for the ad SDK's paged list (not served): holds the items; a finished load tells the observers whether it has data.
package com.kwad.sdk.lib.pagelist;

import java.util.ArrayList;
import java.util.List;

public class PageList<PAGE, MODEL> {
    private final List<MODEL> items = new ArrayList<>();
    private final List<PageListObserver> observers = new ArrayList<>();

    public List<MODEL> getItems() {
        return items;
    }

    public void registerObserver(PageListObserver observer) {
        observers.add(observer);
    }

    public void unregisterObserver(PageListObserver observer) {
        observers.remove(observer);
    }

    /** Called when a page of items has arrived. */
    public void notifyLoadFinished(boolean isFirstPage) {
        for (PageListObserver observer : new ArrayList<>(observers)) {
            observer.onFinishLoading(!items.isEmpty(), isFirstPage);
        }
    }
}
