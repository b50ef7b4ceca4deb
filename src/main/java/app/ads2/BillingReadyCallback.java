/*
 * Billing success callback set by VipManager.init. It requests the "month" and "year" details,
 * recomputes the stored VIP state from current subscriptions, and posts a "vip" bus event so
 * listeners refresh.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BillingReadyCallback extends Lambda implements Function0 {
    public static final BillingReadyCallback INSTANCE = new BillingReadyCallback();

    @Override
    public Object invoke() {
        onBillingReady();
        return Unit.INSTANCE;
    }

    public final void onBillingReady() {
        VipManager.querySubs(VipManager.INSTANCE);
        VipManager.refreshVip(VipManager.INSTANCE);
        com.blankj.utilcode.util.BusUtils.post("vip");
    }

    BillingReadyCallback() {
        super(0);
    }
}
