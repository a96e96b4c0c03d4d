/*
 * Decorates another Converter.Factory. Request converters come straight from the wrapped factory.
 * Each response converter it offers is wrapped in one that checks contentLength before handing the
 * body on.
 */
package com.selsatra.model.base.http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Wraps the Gson converter factory so that an empty response body gives null instead of a parse
 * error; everything else goes to the wrapped factory.
 */
public class EmptyGsonConverterFactory extends Converter.Factory {

    private final Converter.Factory gsonConverterFactory;

    public EmptyGsonConverterFactory(Converter.Factory gsonConverterFactory) {
        this.gsonConverterFactory = gsonConverterFactory;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> delegate = gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
        // A null converter tells Retrofit that this factory cannot handle the type, so Retrofit
        // tries the next factory.
        if (delegate == null) {
            return null;
        }
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // contentLength is -1 when the length is unknown, for example with a chunked body,
                // so such bodies still reach the delegate; only a declared length of zero gives
                // null.
                if (body.contentLength() == 0) {
                    // Closed here because the delegate, which would otherwise consume and close
                    // it, is skipped.
                    body.close();
                    return null;
                }
                return delegate.convert(body);
            }
        };
    }
}
