package app.ads2;

import c.h_2;
import c.k.a.a_2;
import c.k.b.e_2;

final class NoOpCallback extends e_2 implements a_2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public Object a() {
        noOp();
        return h_2.a;
    }

    public final void noOp() {
    }

    NoOpCallback() {
        super(0);
    }
}
