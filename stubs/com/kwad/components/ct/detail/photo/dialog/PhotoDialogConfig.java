// Stand-in for the ad SDK's more dialog config (not served): which entries the dialog offers, for which item.
package com.kwad.components.ct.detail.photo.dialog;

import com.kwad.sdk.core.response.model.AdTemplate;

public class PhotoDialogConfig {
    boolean showDislike;
    boolean showShare;
    boolean showReport;
    boolean showSave;
    AdTemplate adTemplate;

    public static class Builder {
        private final PhotoDialogConfig config = new PhotoDialogConfig();

        public Builder showDislikeItem(boolean show) {
            config.showDislike = show;
            return this;
        }

        public Builder showShareItem(boolean show) {
            config.showShare = show;
            return this;
        }

        public Builder showReportItem(boolean show) {
            config.showReport = show;
            return this;
        }

        public Builder showSaveItem(boolean show) {
            config.showSave = show;
            return this;
        }

        public Builder setAdTemplate(AdTemplate adTemplate) {
            config.adTemplate = adTemplate;
            return this;
        }

        public PhotoDialogConfig build() {
            return config;
        }
    }
}
