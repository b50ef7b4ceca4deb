// Stand-in for the billing library's BillingFlowParams (as the app names it).
package com.android.billingclient.api;

public final class d_2 {
    final j details;

    private d_2(j details) {
        this.details = details;
    }

    public static b_2 k() {
        return new b_2();
    }

    public static final class b_2 {
        private j details;

        public b_2 a(j details) {
            this.details = details;
            return this;
        }

        public d_2 a() {
            return new d_2(details);
        }
    }
}
