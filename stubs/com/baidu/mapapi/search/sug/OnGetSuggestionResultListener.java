// Stand-in for the Baidu search SDK (not served): told the places a suggestion search found.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
