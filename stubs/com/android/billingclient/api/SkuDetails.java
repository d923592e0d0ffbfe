// Stand-in for Play Billing's SkuDetails (library 1.x): one product of the store.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;
    private final String title;
    private final String price;
    private final long priceAmountMicros;

    /** Test hook: a product as the store would list it. */
    public SkuDetails(String sku, String type, String title, String price, long priceAmountMicros) {
        // Fields are set one by one here, unlike the library's SkuDetails, which is parsed from
        // the store's JSON.
        this.sku = sku;
        this.type = type;
        this.title = title;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
