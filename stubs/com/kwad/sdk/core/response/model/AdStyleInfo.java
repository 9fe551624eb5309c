// Stand-in for the ad SDK's ad style model (not served): the style fields the helpers and patch cards read.
package com.kwad.sdk.core.response.model;

import org.json.JSONObject;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AdStyleInfo implements Serializable {
    public PlayDetailInfo playDetailInfo = new PlayDetailInfo();
    public PlayEndInfo playEndInfo = new PlayEndInfo();
    public ExtraDisplayInfo extraDisplayInfo = new ExtraDisplayInfo();
    public FeedAdInfo feedAdInfo = new FeedAdInfo();
    public boolean slideClick;

    public static class PlayDetailInfo implements Serializable {
        public PatchAdInfo patchAdInfo = new PatchAdInfo();
        public ActionBarInfo actionBarInfo = new ActionBarInfo();
        public TopToolBarInfo detailTopToolBarInfo = new TopToolBarInfo();
        public DrawAdInfo drawAdInfo = new DrawAdInfo();
        public WebCardInfo detailWebCardInfo = new WebCardInfo();

        public static class PatchAdInfo implements Serializable {
            public String weakStyleIcon;
            public String weakStyleTitle;
            public String weakStyleDownloadingTitle;
            public String weakStyleAdMark;
            public long weakStyleAppearTime;
            public boolean weakStyleEnableClose;
            public String strongStyleCardUrl;
            public long strongStyleAppearTime;

            public JSONObject toJson() {
                JSONObject json = new JSONObject();
                for (Field field : getClass().getFields()) {
                    try {
                        json.put(field.getName(), field.get(this));
                    } catch (Exception e) {
                        // a field that JSON can't hold is left out
                    }
                }
                return json;
            }
        }

        public static class PatchEcInfo extends PatchAdInfo {
            public int platformTypeCode;
            public String strongStyleTitle;
            public boolean strongStyleEnableClose;
            public String strongStyleAdMark;
            public String strongStylePicUrl;
            public String strongStyleItemId;
            public String strongStyleItemUrl;
            public String strongStyleItemPrice;
            public String strongStylePriceAfterComm;
            public String strongStyleUserCommAmountBuying;
            public String strongStyleUserCommAmountSharing;
            public String nebulaKwaiLink;
            public String linkCode;

            public String getStrongStylePicUrl() {
                return strongStylePicUrl;
            }

            public String getStrongStyleItemId() {
                return strongStyleItemId;
            }

            public String getStrongStyleItemUrl() {
                return strongStyleItemUrl;
            }

            public String getStrongStyleItemPrice() {
                return strongStyleItemPrice;
            }

            public String getStrongStylePriceAfterComm() {
                return strongStylePriceAfterComm;
            }

            public String getStrongStyleUserCommAmountBuying() {
                return strongStyleUserCommAmountBuying;
            }

            public String getStrongStyleUserCommAmountSharing() {
                return strongStyleUserCommAmountSharing;
            }
        }
    }

    public static class ActionBarInfo implements Serializable {
        public long translateBtnShowTime;
        public long lightBtnShowTime;
        public long cardShowTime;
    }

    public static class TopToolBarInfo implements Serializable {
        public long callButtonShowTime;
        public String callButtonDescription = "";
    }

    public static class DrawAdInfo implements Serializable {
        public boolean forcedWatch;
    }

    public static class WebCardInfo implements Serializable {
        public String cardUrl = "";
    }

    public static class PlayEndInfo implements Serializable {
        public TopToolBarInfo endTopToolBarInfo = new TopToolBarInfo();
        public WebCardInfo adWebCardInfo = new WebCardInfo();
    }

    public static class ExtraDisplayInfo implements Serializable {
        public List<ExposeTagInfo> exposeTagInfoList = new ArrayList<>();
    }

    public static class ExposeTagInfo implements Serializable {
        public String text;
    }

    public static class FeedAdInfo implements Serializable {
        public String templateConfig = "";
        public double heightRatio;
    }
}
