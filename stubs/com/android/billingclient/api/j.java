// Stand-in for the billing library's SkuDetails (as the app names it).
package com.android.billingclient.api;

public final class j {
    private final String sku;

    j(String sku) {
        this.sku = sku;
    }

    public String a() {
        return sku;
    }
}
