package app.ads2;

import c.h_2;
import c.k.a.a_2;
import c.k.b.e_2;

final class LoadFinishedCallback extends e_2 implements a_2 {
    final  a_2 callback;

    LoadFinishedCallback(a_2 onCompleted) {
        super(0);
        this.callback = onCompleted;
    }

    @Override
    public Object a() {
        onLoadFinished();
        return h_2.a;
    }

    public final void onLoadFinished() {
        AdManager.setLoadingInProgress(false);
        a_2 callback = this.callback;
        if (callback != null) {
            callback.a();
        }
    }
}
