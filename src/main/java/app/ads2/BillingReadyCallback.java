package app.ads2;

import c.h_2;
import c.k.a.a_2;
import c.k.b.e_2;

final class BillingReadyCallback extends e_2 implements a_2 {
    public static final BillingReadyCallback INSTANCE = new BillingReadyCallback();

    @Override
    public Object a() {
        onBillingReady();
        return h_2.a;
    }

    public final void onBillingReady() {
        VipManager.querySubs(VipManager.INSTANCE);
        VipManager.refreshVip(VipManager.INSTANCE);
    }

    BillingReadyCallback() {
        super(0);
    }
}
