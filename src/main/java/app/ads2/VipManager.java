/*
 * Links VIP subscription state to BillingManager. init sets the billing callbacks, purchase starts
 * a billing flow for a stored entry, and the static helpers let the callback classes query ids,
 * store the returned list and recompute VIP state. init and purchase do nothing in Huawei mode.
 * purchase has an effect only after the ready callback has queried the details and
 * SkuDetailsCallback has stored them.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;

import app.ads.init.AdSdk;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.j;
import com.blankj.utilcode.util.SPUtils;

import java.util.List;

public final class VipManager {
    public static final VipManager INSTANCE = new VipManager();
    /**
     * Null until SkuDetailsCallback stores a result; while it is null, purchase does nothing.
     */
    private static List<? extends j> skuDetailsList;

    private VipManager() {
    }

    /**
     * Each call replaces the purchase callback with one bound to this activity, which hosts the
     * verifying dialog.
     */
    public final void init(Activity activity) {
        if (AdSdk.instance.isHuaweiEnabled()) return;
        BillingManager billingManager = BillingManager.INSTANCE;
        Application application = activity.getApplication();
        billingManager.init(application);
        billingManager.setSuccessCallback(BillingReadyCallback.INSTANCE);
        billingManager.setSkuListCallback(SkuDetailsCallback.INSTANCE);
        billingManager.setPurchaseCallback(new PurchaseResultCallback(activity));
        billingManager.setErrorCallback(NoOpCallback.INSTANCE);
    }

    /**
     * Compares sku with each stored entry's a() and launches a billing flow for every match. With
     * no stored list, or no match, nothing happens.
     */
    public final void purchase(Activity activity, String sku) {
        if (AdSdk.instance.isHuaweiEnabled()) return;
        if (skuDetailsList != null) {
            List<? extends j> list = skuDetailsList;
            if (list != null) {
                for (j it : list) {
                    if (sku.equals(it.a())) {
                        BillingManager billingManager = BillingManager.INSTANCE;
                        d_2.b_2 builder = d_2.k();

                        builder.a(it);
                        d_2 build = builder.a();
                        billingManager.launchBillingFlow(activity, build);
                    }
                }
            }
        }
    }

    // Stores whether an active subscription exists: ads off and type 10, otherwise ads on and type 0
    private final void refreshVipState() {
        boolean subscribed = false;
        SPUtils prefs;
        if (!BillingManager.INSTANCE.getSubscriptions().isEmpty()) {
            SPUtils.getInstance().put("disable_ad", true);
            prefs = SPUtils.getInstance();
            subscribed = true;
        } else {
            SPUtils.getInstance().put("disable_ad",
                    false
            );
            prefs = SPUtils.getInstance();

        }

        prefs.put("type", subscribed ? 10 : 0);
    }

    private final void querySubscriptionSkus() {
        // Results reach skuDetailsList through the l callback and SkuDetailsCallback.
        BillingManager.INSTANCE.querySubscriptions(CollectionsKt.listOf(new String[]{"month", "year"}));
    }

    public static final void refreshVip(VipManager vip) {
        vip.refreshVipState();
    }

    /**
     * The vip argument is not used; the static field is written directly.
     */
    public static final void setSkuDetails(VipManager vip, List details) {
        VipManager.skuDetailsList = details;
    }

    public static final void querySubs(VipManager vip) {
        vip.querySubscriptionSkus();
    }
}
