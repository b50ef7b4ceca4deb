/*
 * Singleton that holds the billing client and four caller-set callbacks in static fields, and
 * implements c_2, l and i, whose methods are the overrides below. init builds the client with this
 * object as listener and, when client.a() returns false, passes this to client.a(this). Results
 * then come back through the overrides, which route each outcome to the matching callback.
 * querySubscriptions, launchBillingFlow and getSubscriptions stop early, or return an empty list,
 * when a client exists but its a() is false. Callbacks must be set before results arrive, because
 * an unset callback simply drops the result.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;

import java.util.List;

public final class BillingManager implements c_2, l, i {

    /**
     * Shared instance; the state lives in static fields, so every caller sees the same client and
     * callbacks.
     */
    public static final BillingManager INSTANCE = new BillingManager();

    /**
     * Null until init runs. Each method skips its client call while it is null.
     */
    private static com.android.billingclient.api.b_2 billingClient;

    private static Function0<Unit> errorCallback;
    private static Function0<Unit> successCallback;
    /**
     * Receives the list from a(e_2, List) only when the code is 0 and the list is non-null.
     */
    private static Function1<? super List<? extends j>, Unit> skuListCallback;
    /**
     * Receives only the first element of a successful, non-empty list.
     */
    private static Function1<? super g_2, Unit> purchaseCallback;

    private BillingManager() {
    }

    /**
     * Builder order: b(), then this as listener, then a() to build. The built client is then
     * handed this only when its a() returns false.
     */
    public final void init(Application app) {
        com.android.billingclient.api.b_2.b_3 paramsBuilder = com.android.billingclient.api.b_2.a(app);
        paramsBuilder.b();
        paramsBuilder.a(this);

        billingClient = paramsBuilder.a();

        if (billingClient != null) {
            com.android.billingclient.api.b_2 client = billingClient;
            if (!client.a()) {
                com.android.billingclient.api.b_2 activeClient = billingClient;
                if (activeClient != null) {
                    activeClient.a(this);
                }
            }
        }
    }

    public final void setSuccessCallback(Function0<Unit> function0) {
        successCallback = function0;
    }

    public final void setErrorCallback(Function0<Unit> function0) {
        errorCallback = function0;
    }

    public final void setPurchaseCallback(Function1<? super g_2, Unit> callback) {
        purchaseCallback = callback;
    }

    public final void setSkuListCallback(Function1<? super List<? extends j>, Unit> callback) {
        skuListCallback = callback;
    }

    /**
     * Builds a k request of type "subs" for skuList and sends it with this as listener; the reply
     * arrives in a(e_2, List). When billingClient is null, the request is built but never sent.
     */
    public final void querySubscriptions(List<String> skuList) {

        if (billingClient != null) {
            com.android.billingclient.api.b_2 client = billingClient;
            if (!client.a()) {
                return;
            }
        }
        k.b_2 builder = k.c();
        builder.a("subs");
        builder.a(skuList);
        k build = builder.a();
        com.android.billingclient.api.b_2 activeClient = billingClient;
        if (activeClient != null) {
            activeClient.a(build, this);
        }
    }

    /**
     * Passes activity and params to the client only when one exists and its a() is not false.
     */
    public final void launchBillingFlow(Activity activity, com.android.billingclient.api.d_2 params) {

        if (billingClient != null) {
            com.android.billingclient.api.b_2 client = billingClient;
            if (!client.a()) {
                return;
            }
        }

        com.android.billingclient.api.b_2 activeClient = billingClient;
        if (activeClient != null) {
            activeClient.a(activity, params);
        }
    }

    /**
     * Gives an empty list when the client is missing, its a() is false, or the result or its list
     * is null, so callers can test isEmpty without a null check.
     */
    public final List<g_2> getSubscriptions() {

        if (billingClient != null) {
            com.android.billingclient.api.b_2 client = billingClient;
            if (!client.a()) {
                return kotlin.collections.CollectionsKt.emptyList();
            }
        }

        g_2.a_2 result = null;
        com.android.billingclient.api.b_2 activeClient = billingClient;
        if (activeClient != null) {
            result = activeClient.a("subs");
        }
        if (result != null) {
            List<g_2> list = result.a();
            if (list != null) {
                return list;
            }
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }

    /**
     * Any code other than 0 is dropped, as is a null list.
     */
    @Override
    public void a(e_2 billingResult, List<? extends j> list) {
        switch (billingResult.a()) {
            case 0:
                if (list == null) {
                    return;
                }
                Function1 callback = skuListCallback;
                if (callback == null) {
                    return;
                }
                callback.invoke(list);
                return;
            default:
                return;
        }
    }

    /**
     * For example, code 0 with two entries invokes purchaseCallback once, with entry 0. A non-zero
     * code, null list or empty list does nothing.
     */
    @Override
    public void b(e_2 billingResult, List<? extends g_2> list) {
        if (billingResult.a() != 0 || list == null || list.isEmpty()) {
            return;
        }
        Function1 callback = purchaseCallback;
        if (callback != null) {
            callback.invoke(list.get(0));
        }
    }

    /**
     * Code 0 runs successCallback and any other code runs errorCallback. If the callback for that
     * branch is unset, nothing happens.
     */
    @Override
    public void a(e_2 billingResult) {
        Function0<Unit> callback;
        if (billingResult.a() == 0) {
            callback = successCallback;
            if (callback == null) return;
        } else {
            callback = errorCallback;
            if (callback == null) return;
        }
        callback.invoke();
    }

    /**
     * Treated like a non-zero result: it runs errorCallback if one is set.
     */
    @Override
    public void a() {
        Function0<Unit> callback = errorCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
