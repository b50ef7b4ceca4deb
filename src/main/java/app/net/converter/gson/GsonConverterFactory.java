/*
 * Retrofit converter factory that asks Gson for a TypeAdapter for each requested body type and
 * wraps it in a request or response converter that shares the same Gson. It returns a converter
 * for every type and ignores annotations, so Retrofit uses it for any body type that no factory
 * registered before it handles.
 */
package app.net.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converter factory that uses Gson to read and write JSON bodies.
 */
public final class GsonConverterFactory extends Converter.Factory {
    /**
     * Creates a factory backed by a default Gson instance.
     */
    public static GsonConverterFactory create() {
        // Uses a Gson with default settings.
        return create(new Gson());
    }

    /**
     * Creates a factory backed by {@code gson}.
     */
    public static GsonConverterFactory create(Gson gson) {
        // A null Gson fails here, at creation, rather than at the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                        Annotation[] annotations, Retrofit retrofit) {
        // Only the type decides the adapter; the annotations and the Retrofit instance are not
        // consulted.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
