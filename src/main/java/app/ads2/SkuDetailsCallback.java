/*
 * Receives the list from BillingManager's subscription query and stores it in VipManager,
 * replacing any earlier list. VipManager.purchase searches that stored list for the requested id.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.android.billingclient.api.j;

import java.util.List;

final class SkuDetailsCallback extends Lambda implements Function1 {
    public static final SkuDetailsCallback INSTANCE = new SkuDetailsCallback();

    @Override
    public Object invoke(Object obj) {
        setSkuDetails((List) obj);
        return Unit.INSTANCE;
    }

    public final void setSkuDetails(List<? extends j> it) {
        VipManager.setSkuDetails(VipManager.INSTANCE, it);
    }

    SkuDetailsCallback() {
        super(1);
    }
}
