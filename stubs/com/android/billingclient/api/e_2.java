// Stand-in for the billing library's BillingResult (as the app names it): 0 OK, 1 user canceled.
package com.android.billingclient.api;

public final class e_2 {
    private final int code;

    e_2(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
