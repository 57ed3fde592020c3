/*
 * Retrofit calls this factory for each body type. It claims only String, in both directions, and
 * returns null otherwise, which lets Retrofit pass other types on to the next factory in
 * ApiClient's list.
 */
package app.network.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands response bodies to String-typed service methods as raw text, and sends String bodies as
 * plain text.
 */
public class StringConverterFactory extends Converter.Factory {

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // An exact Class match: a generic or other type is never taken here.
        if (type != String.class) return null;
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                // Reads the whole body into memory as one string; OkHttp closes the body once
                // string() has read it.
                return value.string();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) return null;
        return new Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) {
                // The charset in the media type sets how the text is encoded as bytes.
                return RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), value);
            }
        };
    }
}
