package app.ads2;

import c.h_2;
import c.k.a.a_2;
import c.k.b.e_2;

final class LoadFailedCallback extends e_2 implements a_2 {
    public static final LoadFailedCallback INSTANCE = new LoadFailedCallback();

    @Override
    public Object a() {
        resetLoadingFlag();

        return h_2.a;
    }

    public final void resetLoadingFlag() {
        AdManager.setLoadingInProgress(false);
    }

    LoadFailedCallback() {
        super(0);
    }
}
