/*
 * Success callback for ApiRepository verification. It hides the verifying dialog, recomputes VIP
 * state from current subscriptions, posts the "vip" bus event and then opens VipDialogActivity.
 * The preference is therefore updated before bus listeners react.
 */
package app.ads2;

import android.app.ProgressDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import um.ui.dialog.VipDialogActivity;

final class PurchaseSuccessCallback extends Lambda implements Function0 {
    final ProgressDialog dialog;

    @Override
    public Object invoke() {
        onPurchaseSuccess();
        return Unit.INSTANCE;
    }

    public final void onPurchaseSuccess() {
        this.dialog.hide();
        VipManager.refreshVip(VipManager.INSTANCE);
        com.blankj.utilcode.util.BusUtils.post("vip");
        com.blankj.utilcode.util.ActivityUtils.startActivity(VipDialogActivity.class);
    }

    PurchaseSuccessCallback(ProgressDialog progressDialog) {
        super(0);
        this.dialog = progressDialog;
    }
}
