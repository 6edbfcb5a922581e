package com.elbelor.sdk;

import java.io.Serializable;

/**
 * One reward a creative grants through mraid://reward. Passed on as sent, unverified.
 */
public class VPReward implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private int quantity;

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
}
