// Stand-in for the billing library's BillingClientStateListener (as the app names it).
package com.android.billingclient.api;

public interface c_2 {
    void a(e_2 result);

    void a();
}
