/*
 * Carries one purchase offer from a creative to the app's AdListener.onPurchase. Because it is
 * Serializable, it can travel as an Intent extra, which handleAdMessage reads back with
 * getSerializableExtra.
 */
package com.elbelor.sdk;

import java.io.Serializable;

/**
 * A product a creative offers through mraid://inAppPurchase. The SDK does no billing: the app's
 * listener decides what to do with it.
 */
public class VPPurchase implements Serializable {
    /**
     * Fixed, so serialized instances stay readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * No check is made on this value; it stays 0 when the creative never sets it.
     */
    private int quantity;
    private String productId;
    private String campaignId;
    private String contentId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
