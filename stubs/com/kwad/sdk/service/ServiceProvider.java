// Stand-in for the ad SDK's service lookup (not served): the host service accepts http(s) card urls and leaves interaction on.
package com.kwad.sdk.service;

import com.kwad.sdk.service.kwai.KwaiServiceApi;

public class ServiceProvider {
    private static final KwaiServiceApi HOST_SERVICE = new KwaiServiceApi() {
        @Override
        public boolean isCardUrlValid(String url) {
            return url != null && (url.startsWith("http://") || url.startsWith("https://"));
        }

        @Override
        public boolean isInteractionDisabled() {
            return false;
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        return type == KwaiServiceApi.class ? (T) HOST_SERVICE : null;
    }
}
