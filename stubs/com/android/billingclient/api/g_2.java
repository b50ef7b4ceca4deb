// Stand-in for the billing library's Purchase (as the app names it) and its PurchasesResult.
package com.android.billingclient.api;

import java.util.List;

public final class g_2 {
    private final String json;
    private final String signature;

    g_2(String json, String signature) {
        this.json = json;
        this.signature = signature;
    }

    public String a() {
        return json;
    }

    public String c() {
        return signature;
    }

    public static final class a_2 {
        private final List<g_2> purchases;

        a_2(List<g_2> purchases) {
            this.purchases = purchases;
        }

        public List<g_2> a() {
            return purchases;
        }
    }
}
