package com.welneLia.RetrofitApiClient;

import com.welneLia.constant.URLConstant;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for ApiInterface: RxJava2 call adapter, Gson converter.
 * When the system property "rewards.backend" is set (e.g. http://127.0.0.1:8080), every request's
 * scheme, host and port are replaced by it; path and query are kept.
 */
public class ApiClient {

    private static final String BACKEND_PROPERTY = "rewards.backend";

    private static Retrofit rxClient;
    private static OkHttpClient httpClient;

    public static synchronized Retrofit getRxClient() {
        if (rxClient == null) {
            rxClient = build(URLConstant.BASE_URL + "/");
        }
        return rxClient;
    }

    public static Retrofit getExternalClient(String baseUrl) {
        return build(baseUrl);
    }

    /**
     * The OkHttp client all Retrofit clients share; other HTTP users (image loading) take it too so
     * the server setting moves their requests as well.
     */
    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        HttpUrl backend = backendUrl();
                        if (backend != null) {
                            request = request.newBuilder().url(request.url().newBuilder()
                                    .scheme(backend.scheme()).host(backend.host()).port(backend.port())
                                    .build()).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return httpClient;
    }

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static HttpUrl backendUrl() {
        String value = System.getProperty(BACKEND_PROPERTY);
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }
}
