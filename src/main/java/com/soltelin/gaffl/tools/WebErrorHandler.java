/*
 * Shows WebView load errors as two toasts, one with a readable message chosen from the error code
 * and one with the raw code and description. The newer onReceivedError overload shows sub-frame
 * errors itself and leaves main-frame errors to super, which forwards them to the older overload;
 * that overload, also called directly on older platforms, parses the URL and shows them. Both
 * toasts use the application context from FacebookSdk, not the WebView's.
 */
package com.soltelin.gaffl.tools;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public abstract class WebErrorHandler extends WebViewClient {

    private void showError(final WebView webview, int errorCode, final String description, final Uri failingUri) {
        // A code not matched below leaves the message empty, so the first toast shows no text.
        String errorMessage = "";

        // The codes are WebViewClient's negative constants; ERROR_HOST_LOOKUP, for example, is -2,
        // giving the hostname message and then "webView error: -2 desc:" followed by the
        // description.
        if (errorCode == WebViewClient.ERROR_AUTHENTICATION) {
            errorMessage = "User authentication failed on server";
        } else if (errorCode == WebViewClient.ERROR_TIMEOUT) {
            // The server is taking too much time to communicate. Try again later.
            errorMessage = "The server is taking too much time to communicate. Try again later.";
        } else if (errorCode == ERROR_TOO_MANY_REQUESTS) {
            errorMessage = "Too many requests during this load";
        } else if (errorCode == ERROR_UNKNOWN) {
            errorMessage = "Generic error";
        } else if (errorCode == ERROR_BAD_URL) {
            // Check entered URL..
            errorMessage = "Check entered URL..";
        } else if (errorCode == ERROR_CONNECT) {
            // Failed to connect to the server
            errorMessage = "Failed to connect to the server";
        } else if (errorCode == ERROR_FAILED_SSL_HANDSHAKE) {
            // Failed to perform SSL handshake
            errorMessage = "Failed to perform SSL handshake";
        } else if (errorCode == ERROR_HOST_LOOKUP) {
            errorMessage = "Server or proxy hostname lookup failed";
        } else if (errorCode == ERROR_PROXY_AUTHENTICATION) {
            errorMessage = "User authentication failed on proxy";
        } else if (errorCode == ERROR_REDIRECT_LOOP) {
            errorMessage = "Too many redirects";
        } else if (errorCode == ERROR_UNSUPPORTED_AUTH_SCHEME) {
            errorMessage = "Unsupported authentication scheme (not basic or digest)";
        } else if (errorCode == ERROR_UNSUPPORTED_SCHEME) {
            errorMessage = "unsupported scheme";
        } else if (errorCode == ERROR_FILE) {
            errorMessage = "Generic file error";
        } else if (errorCode == ERROR_FILE_NOT_FOUND) {
            errorMessage = "File not found";
        } else if (errorCode == ERROR_IO) {
            // The server failed to communicate. Try again later.
            errorMessage = "The server failed to communicate. Try again later.";
        }

        // show a toast with the error
        Toast.makeText(com.facebook.FacebookSdk.getApplicationContext(),"" + errorMessage,
                Toast.LENGTH_LONG).show();
        String host     = failingUri.getHost();
        String scheme   = failingUri.getScheme();

        //Where error type or info should show
        Toast.makeText(com.facebook.FacebookSdk.getApplicationContext(), "webView error: " + errorCode + " desc: " + description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Uri failingUri = request.getUrl();
        // Main-frame errors are forwarded by super to the older overload, which shows them.
        if (!request.isForMainFrame()) {
            // Sub-frame failures, such as an image or script, reach showError only here, and the
            // CharSequence description is turned into a String first.
            showError(view, error.getErrorCode(), error.getDescription().toString(), failingUri);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This overload has no request object, so the failing URL arrives as text and is parsed
        // into a Uri for showError.
        super.onReceivedError(view, errorCode, description, failingUrl);
        Uri failingUri = Uri.parse(failingUrl);
        showError(view, errorCode, description, failingUri);
    }

}
