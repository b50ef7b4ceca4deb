// Stand-in for the billing library's BillingClient (as the app names it): connects, lists the asked
// SKUs and sells nothing unless a test calls approveNextPurchase() before the flow.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b_2 {
    private static boolean approveNext;
    private static final List<g_2> owned = new ArrayList<>();
    private final l listener;
    private boolean ready;

    private b_2(l listener) {
        this.listener = listener;
    }

    /** Test hook: the next billing flow buys its SKU (one-shot). */
    public static void approveNextPurchase() {
        approveNext = true;
    }

    /** Test hook: forgets the approval and every purchase. */
    public static void reset() {
        approveNext = false;
        owned.clear();
    }

    public static b_3 a(Context context) {
        return new b_3();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean a() {
        return ready;
    }

    public void a(c_2 stateListener) {
        post(() -> {
            ready = true;
            stateListener.a(new e_2(0));
        });
    }

    public void a(k params, i detailsListener) {
        List<j> details = new ArrayList<>();
        for (String sku : params.skus) details.add(new j(sku));
        post(() -> detailsListener.a(new e_2(0), details));
    }

    /**
     * Unlike the library, no purchase screen opens; without approveNextPurchase() the flow reports
     * code 1 and no purchases, and the call itself always returns code 0.
     */
    public e_2 a(Activity activity, d_2 params) {
        boolean buy = approveNext;
        approveNext = false;
        post(() -> {
            if (!buy) {
                listener.b(new e_2(1), null);
                return;
            }
            String sku = params.details.a();
            g_2 purchase = new g_2("{\"productId\":\"" + sku + "\",\"purchaseTime\":"
                    + System.currentTimeMillis() + ",\"purchaseState\":0}", "stand-in-signature-" + sku);
            owned.add(purchase);
            listener.b(new e_2(0), Collections.singletonList(purchase));
        });
        return new e_2(0);
    }

    /**
     * Only "subs" returns the purchases bought here; any other type gets an empty list.
     */
    public g_2.a_2 a(String skuType) {
        return new g_2.a_2("subs".equals(skuType) ? new ArrayList<>(owned) : new ArrayList<>());
    }

    public static final class b_3 {
        private l listener;

        public b_3 b() {
            return this;
        }

        public b_3 a(l listener) {
            this.listener = listener;
            return this;
        }

        public b_2 a() {
            return new b_2(listener);
        }
    }
}
