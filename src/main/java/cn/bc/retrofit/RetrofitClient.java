/*
 * A single process-wide instance holds the one ApiService built on first use; an OkHttp
 * interceptor adds the stored token to each request, and a custom converter unwraps every response
 * body.
 */
package cn.bc.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import cn.bc.base.APP;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds the service for the server named by the "huishoufang.server" property. Answers come as
 * {code, msg, data}: code 0 gives data, any other code throws ApiException(msg).
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    private final ApiService service;

    public static String getServer() {
        return System.getProperty("huishoufang.server", "https://203.0.113.10:8080/houseswill/");
    }

    /**
     * Synchronized so concurrent first calls build one client; the server is read only then, so
     * setting the property later has no effect.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient(getServer());
        }
        return instance;
    }

    private RetrofitClient(String server) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // Read on every request, so a token saved or cleared after login applies without
            // rebuilding the client; with an empty token no header is sent.
            String token = APP.getToken();
            if (!TextUtils.isEmpty(token)) request = request.newBuilder().header("token", token).build();
            return chain.proceed(request);
        }).build();
        // Only @Expose fields are read or written, unlike the plain Gson in MLAppDiskCache.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        service = new Retrofit.Builder()
                .baseUrl(server)
                .client(client)
                .addConverterFactory(new ResultConverterFactory(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public ApiService create() {
        return service;
    }

    private static class ResultConverterFactory extends Converter.Factory {
        private final Gson gson;

        ResultConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returned for every type, so it handles all responses, including the upload's.
            // Example: {"code":3,"msg":"x"} throws ApiException("x"), which Retrofit's Rx adapter
            // delivers to onError; code 0 parses data into the method's declared type.
            return body -> {
                try {
                    JsonObject result = gson.fromJson(body.charStream(), JsonObject.class);
                    if (result.get("code").getAsInt() != 0) {
                        throw new ApiException(result.get("msg").getAsString());
                    }
                    return gson.fromJson(result.get("data"), type);
                } finally {
                    // Closes the body on success and on failure.
                    body.close();
                }
            };
        }
    }
}
