/* Stand-in for the Google Play billing helper's SkuDetails. */
package com.example.android.trivialdrivesample.util;

public class SkuDetails {
    private final String sku;

    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
