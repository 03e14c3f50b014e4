package com.tellabex.vmade.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the given token as the Authorization header of every request.
 */
public class AuthenticationInterceptor implements Interceptor {

    private String authToken;

    /**
     * The token must not be null, since equals and hashCode call methods on it.
     */
    public AuthenticationInterceptor(String token) {
        this.authToken = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // header() replaces any Authorization value the request already had instead of adding a
        // second one.
        Request request = original.newBuilder()
                .header("Authorization", authToken)
                .build();
        return chain.proceed(request);
    }

    // Two interceptors with the same token are the same, so RetrofitInstance adds each token once.
    @Override
    public boolean equals(Object o) {
        return o instanceof AuthenticationInterceptor && authToken.equals(((AuthenticationInterceptor) o).authToken);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals, so a set of interceptors holds each token only once.
        return authToken.hashCode();
    }
}
