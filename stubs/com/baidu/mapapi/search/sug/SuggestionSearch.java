// Stand-in for the Baidu search SDK (not served): there is no search server here, so every search answers that nothing was found.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Answers at once with a result that holds no places. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        // Called synchronously here; the Baidu SDK answers asynchronously.
        if (listener != null) listener.onGetSuggestionResult(new SuggestionResult(null));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
