package app.ads2;

import android.app.ProgressDialog;

import c.h_2;
import c.k.a.a_2;
import c.k.b.e_2;

import um.ui.dialog.VipDialogActivity;

final class PurchaseSuccessCallback extends e_2 implements a_2 {
    final ProgressDialog dialog;

    @Override
    public Object a() {
        onPurchaseSuccess();
        return h_2.a;
    }

    public final void onPurchaseSuccess() {
        this.dialog.hide();
        com.blankj.utilcode.util.a_2.a(VipDialogActivity.class);
    }

    PurchaseSuccessCallback(ProgressDialog progressDialog) {
        super(0);
        this.dialog = progressDialog;
    }
}
