/*
 * Builds the Retrofit instance that the app's API interfaces are created from. It sits on an
 * OkHttp client with 60-second connect, write and read timeouts, basic request logging and a
 * network interceptor that rewrites response caching headers. getClient builds a new OkHttpClient
 * on every call, with a disk cache only when the context has a cache directory. It creates the
 * Retrofit only on the first call and returns that same instance afterwards, so the Retrofit keeps
 * the client built first. Responses are decoded by a lenient Gson.
 */
package com.soltelin.gaffl.rest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/*
 * This Class initiates retrofit API calls in multiple places.
 * Generates retrofit client which will be used to access any other
 * API Interface.
 */
public abstract class RetrofitClient {
  /**
   * Lenient parsing lets Gson accept JSON that is not strictly well formed instead of throwing.
   */
  private static final Gson gson = new GsonBuilder()
      .setLenient()
      .create();
  static Interceptor cacheInterceptor = RetrofitClient::applyCacheControl;
  private static OkHttpClient httpClient;
  private static Retrofit retrofit = null;

  public static synchronized Retrofit getClient(Context context) {
    Retrofit.Builder builder;
    if (context.getCacheDir() != null) {
      // 10 * 1024 * 1024 = 10,485,760 bytes of response cache kept in the app cache directory.
      Cache cache = new Cache(context.getCacheDir(), 10 * 1024 * 1024);
      // 10MB
      HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
      //to see api log in logcat.
      httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
      httpClient = new OkHttpClient().newBuilder()
          .cache(cache)
          .addNetworkInterceptor(cacheInterceptor)
          .connectTimeout(60, TimeUnit.SECONDS)
          .writeTimeout(60, TimeUnit.SECONDS)
          .readTimeout(60, TimeUnit.SECONDS)
          .addInterceptor(httpLoggingInterceptor)
          .build();
    } else {
      HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
      //to see api log in logcat.
      httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
      httpClient = new OkHttpClient().newBuilder()
          .addNetworkInterceptor(cacheInterceptor)
          .connectTimeout(60, TimeUnit.SECONDS)
          .writeTimeout(60, TimeUnit.SECONDS)
          .readTimeout(60, TimeUnit.SECONDS)
          .addInterceptor(httpLoggingInterceptor)
          .build();
    }
    // The base URL comes from the gaffl.server system property when it is set. Posting callbacks
    // through a main-looper Handler means enqueue callbacks run on the main thread and may touch
    // views directly.
    if (retrofit == null) {
      builder = new Retrofit.Builder()
          .baseUrl(System.getProperty("gaffl.server", "https://www.travelcompanion.example/"))
          .addConverterFactory(GsonConverterFactory.create(gson))
          .client(httpClient)
          .callbackExecutor(new Handler(Looper.getMainLooper())::post);
      retrofit = builder.build();
    }
    return retrofit;
  }

  private static Response applyCacheControl(Interceptor.Chain chain) throws java.io.IOException {
    int DEFAULT_MAX_AGE = 60; // seconds
    Response originalResponse = chain.proceed(chain.request());
    Response.Builder newBuilder = originalResponse.newBuilder();
    newBuilder.header("Cache-Control", "public, max-age=" + DEFAULT_MAX_AGE)
        .removeHeader("Pragma");
    return newBuilder.build();
  }
}
