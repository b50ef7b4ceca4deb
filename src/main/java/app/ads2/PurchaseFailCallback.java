/*
 * Failure callback for ApiRepository verification. It hides the verifying dialog that
 * PurchaseResultCallback opened and then opens PurchaseFailDialogActivity. Its string argument is
 * cast but not otherwise used.
 */
package app.ads2;

import android.app.ProgressDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.blankj.utilcode.util.ActivityUtils;

import um.ui.dialog.PurchaseFailDialogActivity;

final class PurchaseFailCallback extends Lambda implements Function1 {
    final ProgressDialog dialog;

    @Override
    public Object invoke(Object obj) {
        onPurchaseFailed((String) obj);
        return Unit.INSTANCE;
    }

    public final void onPurchaseFailed(String it) {
        this.dialog.hide();
        ActivityUtils.startActivity(PurchaseFailDialogActivity.class);
    }

    PurchaseFailCallback(ProgressDialog progressDialog) {
        super(1);
        this.dialog = progressDialog;
    }
}
