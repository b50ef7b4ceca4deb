// Stand-in for the billing library's SkuDetailsParams (as the app names it).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class k {
    final List<String> skus;

    private k(List<String> skus) {
        this.skus = skus;
    }

    public static b_2 c() {
        return new b_2();
    }

    public static final class b_2 {
        private List<String> skus = new ArrayList<>();

        /**
         * The SKU type is ignored, unlike the library's builder.
         */
        public b_2 a(String skuType) {
            return this;
        }

        public b_2 a(List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        public k a() {
            return new k(skus);
        }
    }
}
