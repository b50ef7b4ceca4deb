/*
 * Purchase callback set by VipManager.init. BillingManager calls it with the first purchase entry.
 * It disables ads, shows a verifying dialog on the stored activity, and submits the entry's a()
 * and c() values to ApiRepository. Both the success and the failure callback receive that same
 * dialog and hide it.
 */
package app.ads2;

import android.app.Activity;
import android.app.ProgressDialog;

import app.billing.verify.ApiRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.android.billingclient.api.g_2;
import com.blankj.utilcode.util.SPUtils;
import com.unblock.surf.vpn.proxy.R;

final class PurchaseResultCallback extends Lambda implements Function1 {
    final Activity activity;

    @Override
    public Object invoke(Object obj) {
        onPurchaseResult((g_2) obj);
        return Unit.INSTANCE;
    }

    public final void onPurchaseResult(g_2 it) {
        // Written before verification starts, so ads stop at once. The success path later
        // recomputes this flag from the subscription list through refreshVip.
        SPUtils.getInstance().put("disable_ad", true);
        ProgressDialog dialog = ProgressDialog.show(this.activity, "", this.activity.getString(R.string.subscribe_verifying));
        // Not cancelable, so it stays up until PurchaseSuccessCallback or PurchaseFailCallback
        // hides it.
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
