// Stand-in for the billing library's PurchasesUpdatedListener (as the app names it).
package com.android.billingclient.api;

import java.util.List;

public interface l {
    void b(e_2 result, List<? extends g_2> purchases);
}
