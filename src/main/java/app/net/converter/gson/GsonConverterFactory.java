package app.net.converter.gson;

import b.b.d.v;

import d.b0;
import d.d0;

import g.f_2;
import g.s;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converter factory that uses Gson to read and write JSON bodies.
 */
public final class GsonConverterFactory extends f_2.a_2 {
    /**
     * Creates a factory backed by a default Gson instance.
     */
    public static GsonConverterFactory create() {
        return create(new b.b.d.f_2());
    }

    /**
     * Creates a factory backed by {@code gson}.
     */
    public static GsonConverterFactory create(b.b.d.f_2 gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    private final b.b.d.f_2 gson;

    private GsonConverterFactory(b.b.d.f_2 gson) {
        this.gson = gson;
    }

    @Override
    public f_2<d0, ?> a(Type type,
                                                        Annotation[] annotations, s retrofit) {
        v adapter = gson.a(b.b.d.z.a_2.a(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public f_2<?, b0> a(Type type,
                                                            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, s retrofit) {
        v adapter = gson.a(b.b.d.z.a_2.a(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
