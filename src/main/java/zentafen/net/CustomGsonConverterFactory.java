/*
 * Plugs a Gson-based response parser into Retrofit that reads the whole body as text, cuts it just
 * after the last closing brace and parses what remains with the Gson adapter for the declared
 * return type. responseBodyConverter builds a TrimmedResponseBodyConverter for each type, and that
 * inner class reads through the factory's own Gson instance. This factory overrides only response
 * conversion, so it does not supply request bodies.
 */
package zentafen.net;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class CustomGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    /**
     * Rejects a null Gson up front, so a bad setup fails when the factory is built rather than on
     * the first response.
     */
    private CustomGsonConverterFactory(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    public static CustomGsonConverterFactory createDefault() {
        return create(new Gson());
    }

    public static CustomGsonConverterFactory create(Gson gson) {
        return new CustomGsonConverterFactory(gson);
    }

    /**
     * Never returns null, so Retrofit, which uses the first factory that accepts a type, routes
     * every response type through this converter and never reaches factories added after it.
     */
    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new TrimmedResponseBodyConverter<>(gson, adapter);
    }

    public class TrimmedResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        public TrimmedResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        private Reader toReader(String value) {
            return new StringReader(value);
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // Drop anything after the last closing brace before parsing
            String s = value.string();
            // Keeps text up to and including the last '}': {"code":0} followed by stray trailing
            // text becomes {"code":0}. Without any '}', lastIndexOf gives -1 and the substring is
            // empty.
            Reader reader = toReader(s.substring(0, s.lastIndexOf("}") + 1));
            JsonReader jsonReader = CustomGsonConverterFactory.this.gson.newJsonReader(reader);
            try {
                return adapter.read(jsonReader);
            } finally {
                // value.string() has already read and closed the body; these closes release the
                // in-memory readers even when parsing throws.
                reader.close();
                jsonReader.close();
            }
        }
    }

    public static class StringRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        public StringRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T t) throws IOException {
            // Sends t.toString() as the body, labeled as UTF-8 JSON, so the value's toString must
            // already produce the JSON text.
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), t.toString());
        }
    }
}
