package app.net.converter.gson;

import d.b0;
import d.v;

import g.f_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

final class GsonRequestBodyConverter<T> implements f_2<T, b0> {
    private static final v MEDIA_TYPE = v.a("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final b.b.d.f_2 gson;
    private final b.b.d.v<T> adapter;

    GsonRequestBodyConverter(b.b.d.f_2 gson, b.b.d.v<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public b0 a(T value) throws IOException {
        e.c_2 buffer = new e.c_2();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.i(), UTF_8);
        b.b.d.a0.c_2 jsonWriter = gson.a(writer);
        adapter.a(jsonWriter, value);
        jsonWriter.close();
        return b0.a(MEDIA_TYPE, buffer.n());
    }
}
