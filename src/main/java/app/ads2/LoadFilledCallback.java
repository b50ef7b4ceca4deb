package app.ads2;

import app.log.AnalyticsLogger;

import c.h_2;
import c.k.b.e_2;

import c.k.a.a_2;

final class LoadFilledCallback extends e_2 implements a_2 {
    public static final LoadFilledCallback INSTANCE = new LoadFilledCallback();

    @Override
    public Object a() {
        onLoadFilled();

        return h_2.a;
    }

    public final void onLoadFilled() {
        AnalyticsLogger.INSTANCE.logEvent("填充time广告");
        AdManager.setLoadingInProgress(false);
    }

    LoadFilledCallback() {
        super(0);
    }
}
