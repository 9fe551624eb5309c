// Stand-in for the ad SDK's shop item (not served): id, title, prices and url of the item a patch card offers.
package com.kwad.components.core.response.model;

public class EcProductInfo {
    private final String itemId;
    private final String title;
    private final String price;
    private final String itemUrl;
    private final String priceAfterComm;
    private final String commAmountBuying;
    private final String commAmountSharing;

    public EcProductInfo(String itemId, String title, String price, String itemUrl, String priceAfterComm,
                         String commAmountBuying, String commAmountSharing) {
        this.itemId = itemId;
        this.title = title;
        this.price = price;
        this.itemUrl = itemUrl;
        this.priceAfterComm = priceAfterComm;
        this.commAmountBuying = commAmountBuying;
        this.commAmountSharing = commAmountSharing;
    }

    public static EcProductInfo createEmpty() {
        return new EcProductInfo("", "", "", "", "", "", "");
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemUrl() {
        return itemUrl;
    }
}
