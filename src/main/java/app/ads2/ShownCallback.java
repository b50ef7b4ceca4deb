package app.ads2;

import c.h_2;
import c.k.a.a_2;
import c.k.b.e_2;

import com.blankj.utilcode.util.l;

final class ShownCallback extends e_2 implements a_2 {
    final  a_2 callback;

    ShownCallback(a_2 onAdShown) {
        super(0);
        this.callback = onAdShown;
    }

    @Override
    public Object a() {
        onAdShown();
        return h_2.a;
    }

    public final void onAdShown() {
        l.a().b("last_interstitial_ad_shown_time", System.currentTimeMillis());
        a_2 callback = this.callback;
        if (callback != null) {
            callback.a();
        }
    }
}
