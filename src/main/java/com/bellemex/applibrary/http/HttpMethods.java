/*
 * Builds one shared Retrofit on an OkHttp client with 15-second connect and read timeouts, and an
 * interceptor that logs method, URL and status code while DUG is true. Responses declared as
 * HttpResult<T> go through the nested converter factory, which lets Gson parse the body as T and
 * wraps the result; every other type goes straight to Gson. Callers create service interfaces from
 * getRetrofit() and hand the resulting Observable to getData, which runs it on the io scheduler
 * and delivers to the subscriber on the Android main thread.
 */
package com.bellemex.applibrary.http;

import android.util.Log;

import com.bellemex.applibrary.http.entity.HttpResult;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <功能描述> 网络请求单例: 共用一个 Retrofit,请求在 io 线程执行,结果回到主线程
 */
public class HttpMethods {

    /**
     * 调试开关,为 true 时打印请求与响应
     */
    public static boolean DUG = false;

    /**
     * Retrofit's builder rejects a base URL whose path does not end in a slash, so relative
     * endpoint paths resolve under this one.
     */
    public static final String BASE_URL = "http://api.app.example/";

    private static final int DEFAULT_TIMEOUT = 15;

    private Retrofit retrofit;

    private HttpMethods() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Logging comes after proceed so the status code is known, and DUG is read
                        // on every response, so switching it takes effect without rebuilding the
                        // client.
                        Response response = chain.proceed(request);
                        if (DUG) {
                            Log.d("HttpMethods", request.method() + " " + request.url() + " -> " + response.code());
                        }
                        return response;
                    }
                })
                .build();
        // Converter factories are asked in the order they are added, so HttpResultConverterFactory
        // must come before Gson to claim HttpResult types.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(BASE_URL)
                .addConverterFactory(new HttpResultConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    private static class SingletonHolder {
        /**
         * Built on the first getInstance call, and JVM class initialization makes this creation
         * happen only once, even across threads.
         */
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public <T> void getData(Observable<T> observable, Subscriber<? super T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * HttpResult&lt;T&gt;: 把整个响应体按 T 解析(交给后面的 Gson 转换器)后包进 HttpResult
     */
    private static class HttpResultConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit that this factory declines the type, so the next one,
            // Gson, is tried.
            if (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != HttpResult.class) {
                return null;
            }
            // nextResponseBodyConverter skips this factory, so for HttpResult<User> Gson parses
            // the body as User.
            final Converter<ResponseBody, Object> body = retrofit.nextResponseBodyConverter(this,
                    ((ParameterizedType) type).getActualTypeArguments()[0], annotations);
            return new Converter<ResponseBody, HttpResult<Object>>() {
                @Override
                public HttpResult<Object> convert(ResponseBody value) throws IOException {
                    return new HttpResult<>(body.convert(value));
                }
            };
        }
    }
}
