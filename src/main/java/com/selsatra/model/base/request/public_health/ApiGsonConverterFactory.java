/*
 * Wraps a Gson-based Retrofit converter factory so that each request body it converts first passes
 * through ApiConverter. Response bodies go to the wrapped factory untouched. When the object being
 * sent is a BaseReqDO marked as a commit operation, ApiConverter stamps it with the current
 * account UUID from the shared IServer and overwrites its IP before the wrapped converter
 * serializes it.
 */
package com.selsatra.model.base.request.public_health;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selsatra.model.base.IServer;
import com.selsatra.model.base.http.EmptyGsonConverterFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiGsonConverterFactory extends Converter.Factory {

    private final Converter.Factory mGsonConverterFactory;
    private IServer server;

    /**
     * Builds the usual chain from the inside out: a lenient Gson, which tolerates some non-strict
     * JSON, inside GsonConverterFactory, inside EmptyGsonConverterFactory, with this wrapper
     * outermost.
     */
    public static ApiGsonConverterFactory newApiGsonConverterFactory(IServer server) {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        return new ApiGsonConverterFactory(new EmptyGsonConverterFactory(GsonConverterFactory.create(gson)), server);
    }

    public ApiGsonConverterFactory(Converter.Factory gsonConverterFactory, IServer server) {
        mGsonConverterFactory = gsonConverterFactory;
        this.server = server;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Converter<?, RequestBody> reqConverter = mGsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        return new ApiConverter<>(reqConverter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return mGsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
    }

    private class ApiConverter<T> implements Converter<T, RequestBody> {
        Converter<T, RequestBody> reqConverter;

        public ApiConverter(Converter<T, RequestBody> reqConverter) {
            this.reqConverter = reqConverter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // The fields are set on the caller's own object, so the change stays visible after the
            // call. The UUID is read at conversion time, not when the factory was built.
            if (value instanceof BaseReqDO) {
                BaseReqDO reqDO = (BaseReqDO) value;
                if (reqDO.isCommitOperate()) {
                    reqDO.setIP("");
                    reqDO.setOperatorUID(server.getAccountUuid());
                }
            }
            return reqConverter.convert(value);
        }
    }
}
