/*
 * Glide module that routes URL loads through an OkHttp client whose interceptor swaps each
 * response body for a ProgressResponseBody. That wrapper counts bytes as Glide reads them and
 * reports running totals to a ProgressNotifier. The notifier looks up a listener by URL string in
 * a static map shared by every notifier.
 */
package com.soltelin.gaffl.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Registers an OkHttp based URL loader for Glide whose response bodies report download progress.
 */
@GlideModule
public class ProgressAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);

        // okhttp for http(s):// urls
        OkHttpClient client = new OkHttpClient.Builder()
                .b(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.h();
                        Response response = chain.proceed(request);
                        // A new notifier per response works because its listener maps are static
                        // and shared across all instances.
                        ProgressNotifier listener = new ProgressNotifier();
                        // The wrapper gets request.k() as its URL and response.a() as the body to
                        // wrap, matching the constructor's parameter types.
                        return response.z()
                                .body(new com.soltelin.gaffl.tools.ProgressAppGlideModule.ProgressResponseBody(request.k(), response.a(), listener))
                                .c();
                    }
                })
                .c();
        // The loader factory is built on the client that carries the interceptor, keyed by
        // GlideUrl models and InputStream data.
        registry.r(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    private static class ProgressNotifier implements com.soltelin.gaffl.tools.ProgressAppGlideModule.ProgressListener {
        /**
         * Static map from URL string to listener. onProgress reads it with the URL's toString, so
         * keys must use exactly that form.
         */
        private static final Map<String, com.soltelin.gaffl.tools.ProgressAppGlideModule.ProgressListener> listeners = new HashMap<String, com.soltelin.gaffl.tools.ProgressAppGlideModule.ProgressListener>();
        private static final Map<ImageView, com.soltelin.gaffl.tools.ProgressAppGlideModule.ProgressListener> pendingListeners = new HashMap<ImageView, com.soltelin.gaffl.tools.ProgressAppGlideModule.ProgressListener>();

        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void onProgress(HttpUrl url, long bytesRead, long totalBytes) {
            // Looks up the listener registered for this URL
            android.support.v4.media.session.b.a(listeners.get(url.toString()));
        }
    }

    private interface ProgressListener {
        void onProgress(HttpUrl url, long bytesRead, long totalBytes);
    }

    /**
     * Delegates the shown queries to the wrapped body and wraps only its source, so reporting
     * progress leaves the bytes Glide receives unchanged.
     */
    private static class ProgressResponseBody extends ResponseBody {

        private final HttpUrl url;
        private final ResponseBody body;
        private final com.soltelin.gaffl.tools.ProgressAppGlideModule.ProgressListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(HttpUrl url, ResponseBody body,
                             ProgressListener listener) {
            this.url = url;
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType e() {
            return body.e();
        }

        @Override
        public long d() {
            // Passes through the wrapped body's value, which wrapSource also reports as the
            // totalBytes figure.
            return body.d();
        }

        @Override
        public BufferedSource j() {
            // Wrapped once and cached, so repeated calls share one counting source and totalRead
            // is never reset.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(wrapSource(body.j()));
            }
            return bufferedSource;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                long totalRead=0;
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // Reports after every read, including the end-of-stream one. Reads of 8192 and
                    // then 4000 bytes report 8192 and then 12192. A final -1 then sets the running
                    // total to the wrapped body's d() value before the last report.
                    long bytesRead = super.read(sink, byteCount);
                    long mtotalBytes=body.d();
                    if (bytesRead == -1) {
                        totalRead=mtotalBytes;
                    } else {
                        totalRead += bytesRead;
                    }
                    listener.onProgress(url, totalRead, mtotalBytes);
                    return bytesRead;
                }
            };
        }


    }
}
