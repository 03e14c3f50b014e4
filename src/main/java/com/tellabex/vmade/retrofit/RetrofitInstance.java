/*
 * Builds one shared Retrofit with Gson conversion and main-thread callbacks, and creates service
 * proxies from it. The OkHttp builder is static and shared. The static block may first add a
 * redirect interceptor, and then builder and retrofit are created from that client in field order.
 * Passing a non-empty token to createService adds an auth interceptor and rebuilds both the client
 * and Retrofit, so all later calls use that client, whether or not they pass a token.
 */
package com.tellabex.vmade.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitInstance {

    private static OkHttpClient.Builder httpClient =
            new OkHttpClient.Builder();

    static {
        // The system property "vmade.server" (e.g. http://127.0.0.1:8080/) points the requests
        // for BASE_URL at another server; without it the app keeps its own URLs.
        String server = System.getProperty("vmade.server");
        // Static initializers run in source order, so this block runs before builder is created.
        // Moving it below builder would build the client without the interceptor.
        if (!TextUtils.isEmpty(server)) {
            HttpUrl target = HttpUrl.get(server);
            httpClient.addInterceptor(chain -> {
                Request request = chain.request();
                if (request.url().toString().startsWith(APIUrls.BASE_URL)) {
                    request = request.newBuilder().url(request.url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build();
                }
                return chain.proceed(request);
            });
        }
    }

    private static Retrofit.Builder builder =
            new Retrofit.Builder()
            .baseUrl(APIUrls.BASE_URL)
                    .client(httpClient.build())
                    // Callbacks run on the main thread, as Retrofit does by itself on a device.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create());

    private static Retrofit retrofit = builder.build();

    public static <S> S createService(Class<S> serviceClass) {

        return createService(serviceClass, null);
    }

    public static <S> S createService(
            Class<S> serviceClass, String authToken) {
        if (!TextUtils.isEmpty(authToken)) {

            AuthenticationInterceptor interceptor =
                    new AuthenticationInterceptor(authToken);

            // This check uses AuthenticationInterceptor's equals, so whether a second instance
            // with the same token counts as a duplicate depends on that class.
            if (!httpClient.interceptors().contains(interceptor)) {

                httpClient.addInterceptor(interceptor);

                // The client is rebuilt and retrofit is replaced. Services created before this
                // point keep the earlier client, which lacks this interceptor.
                builder.client(httpClient.build());

                retrofit = builder.build();

            }

        }

        return retrofit.create(serviceClass);

    }

}
