// Stand-in for the ad SDK's photo model (not served): the fields a content item's presenters show.
package com.kwad.sdk.core.response.model;

import java.io.Serializable;
import java.util.List;

public class PhotoInfo implements Serializable {
    public BaseInfo baseInfo = new BaseInfo();
    public AuthorInfo authorInfo = new AuthorInfo();
    public CoverInfo coverInfo = new CoverInfo();
    public VideoInfo videoInfo = new VideoInfo();
    public ProductInfo productInfo = new ProductInfo();

    public static class BaseInfo implements Serializable {
        public long photoId;
        public String photoInfoKey = "";
        public String title = "";
        public String source = "";
        public long publishTime;
        public long likeCount;
        public long playCount;
        public String extraParams = "";
    }

    public static class AuthorInfo implements Serializable {
        public long authorId;
        public String authorName = "";
        public String authorIcon = "";
        public boolean isJoinedBlacklist;
    }

    public static class CoverInfo implements Serializable {
        public String coverUrl = "";
        public String blurBackgroundUrl = "";
        public CoverImage image = new CoverImage();
    }

    public static class CoverImage implements Serializable {
        public String url = "";

        public String getUrl() {
            return url;
        }
    }

    public static class VideoInfo implements Serializable {
        public String videoUrl = "";
        /** Milliseconds. */
        public long duration;
    }

    public static class ProductInfo implements Serializable {
        public String shennongjiaLog;
        public ProductDetail productDetail = new ProductDetail();
        public List<ProductDetail> productDetails;
    }

    public static class ProductDetail implements Serializable {
        public String strongStylePicUrl;
        public long strongStyleItemId;
        public String strongStyleItemUrl;
        public String strongStyleItemPrice;
        public String strongStylePriceAfterComm;
        public String strongStyleUserCommAmountBuying;
        public String strongStyleUserCommAmountSharing;
        public String nebulaKwaiLink;
        public String linkCode;
        public String weakStyleIcon;
        public String weakStyleTitle;
        public String weakStyleAdMark;
        public long weakStyleAppearTime;
        public boolean weakStyleEnableClose;
        public String strongStyleCardUrl;
        public long strongStyleAppearTime;
        public String strongStyleTitle;
        public String strongStyleAdMark;
        public boolean strongStyleEnableClose;
        public int platformTypeCode;
    }
}
