package app.net.converter.gson;

import b.b.d.m;
import b.b.d.v;

import d.d0;

import g.f_2;

final class GsonResponseBodyConverter<T> implements f_2<d0, T> {
    private final b.b.d.f_2 gson;
    private final v<T> adapter;

    GsonResponseBodyConverter(b.b.d.f_2 gson, v<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T a(d0 value) {
        b.b.d.a0.a_2 jsonReader = gson.a(value.a());
        try {
            T result = adapter.a(jsonReader);
            if (jsonReader.z() != b.b.d.a0.b_2.END_DOCUMENT) {
                throw new m("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
