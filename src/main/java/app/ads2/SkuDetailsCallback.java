package app.ads2;

import c.h_2;
import c.k.a.b_2;
import c.k.b.e_2;

import com.android.billingclient.api.j;

import java.util.List;

final class SkuDetailsCallback extends e_2 implements b_2 {
    public static final SkuDetailsCallback INSTANCE = new SkuDetailsCallback();

    @Override
    public Object a(Object obj) {
        setSkuDetails((List) obj);
        return h_2.a;
    }

    public final void setSkuDetails(List<? extends j> it) {
        VipManager.setSkuDetails(VipManager.INSTANCE, it);
    }

    SkuDetailsCallback() {
        super(1);
    }
}
