package app.ads2;

import android.app.Activity;
import android.app.Application;

import c.i.g_2;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.j;
import com.blankj.utilcode.util.l;

import java.util.List;

public final class VipManager {
    public static final VipManager INSTANCE = new VipManager();
    private static List<? extends j> skuDetailsList;

    private VipManager() {
    }

    public final void init(Activity activity) {
        if (f.b.a.a.a_2.a()) return;
        BillingManager billingManager = BillingManager.INSTANCE;
        Application application = activity.getApplication();
        billingManager.init(application);
        billingManager.setSuccessCallback(BillingReadyCallback.INSTANCE);
        billingManager.setSkuListCallback(SkuDetailsCallback.INSTANCE);
        billingManager.setPurchaseCallback(new PurchaseResultCallback(activity));
        billingManager.setErrorCallback(NoOpCallback.INSTANCE);
    }

    public final void purchase(Activity activity, String sku) {
        if (f.b.a.a.a_2.a()) return;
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
        l prefs;
        if (!BillingManager.INSTANCE.getSubscriptions().isEmpty()) {
            l.a().b("disable_ad", true);
            prefs = l.a();
            subscribed = true;
        } else {
            l.a().b("disable_ad",
                    false
            );
            prefs = l.a();

        }

        prefs.b("type", subscribed ? 10 : 0);
    }

    private final void querySubscriptionSkus() {
        BillingManager.INSTANCE.querySubscriptions(g_2.a(new String[]{"month", "year"}));
    }

    public static final void refreshVip(VipManager vip) {
        vip.refreshVipState();
    }

    public static final void setSkuDetails(VipManager vip, List details) {
        VipManager.skuDetailsList = details;
    }

    public static final void querySubs(VipManager vip) {
        vip.querySubscriptionSkus();
    }
}
