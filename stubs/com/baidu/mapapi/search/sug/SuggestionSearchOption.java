// Stand-in for the Baidu search SDK (not served): what to search for, and in which city (the stand-in searches nothing).
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    public SuggestionSearchOption city(String city) {
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        return this;
    }
}
