// Stand-in for the billing library's SkuDetailsResponseListener (as the app names it).
package com.android.billingclient.api;

import java.util.List;

public interface i {
    void a(e_2 result, List<? extends j> details);
}
