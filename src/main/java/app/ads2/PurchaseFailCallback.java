package app.ads2;

import android.app.ProgressDialog;

import c.h_2;
import c.k.a.b_2;
import c.k.b.e_2;

import com.blankj.utilcode.util.a_2;

import um.ui.dialog.PurchaseFailDialogActivity;

final class PurchaseFailCallback extends e_2 implements b_2 {
    final ProgressDialog dialog;

    @Override
    public Object a(Object obj) {
        onPurchaseFailed((String) obj);
        return h_2.a;
    }

    public final void onPurchaseFailed(String it) {
        this.dialog.hide();
        a_2.a(PurchaseFailDialogActivity.class);
    }

    PurchaseFailCallback(ProgressDialog progressDialog) {
        super(1);
        this.dialog = progressDialog;
    }
}
