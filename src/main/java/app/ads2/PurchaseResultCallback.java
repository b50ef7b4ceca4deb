package app.ads2;

import android.app.Activity;
import android.app.ProgressDialog;

import app.billing.verify.ApiRepository;

import c.h_2;
import c.k.a.b_2;
import c.k.b.e_2;

import com.android.billingclient.api.g_2;
import com.blankj.utilcode.util.l;
import com.unblock.surf.vpn.proxy.R;

final class PurchaseResultCallback extends e_2 implements b_2 {
    final Activity activity;

    @Override
    public Object a(Object obj) {
        onPurchaseResult((g_2) obj);
        return h_2.a;
    }

    public final void onPurchaseResult(g_2 it) {
        l.a().b("disable_ad", true);
        ProgressDialog dialog = ProgressDialog.show(this.activity, "", this.activity.getString(R.string.subscribe_verifying));
        dialog.setCancelable(false);
        ApiRepository apiRepository = ApiRepository.INSTANCE;
        String originalJson = it.a();
        String signature = it.c();
        apiRepository.submitPayload(originalJson, signature, new PurchaseSuccessCallback(dialog), new PurchaseFailCallback(dialog));
    }

    PurchaseResultCallback(Activity activity) {
        super(1);
        this.activity = activity;
    }
}
