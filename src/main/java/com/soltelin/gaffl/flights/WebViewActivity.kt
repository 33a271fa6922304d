/*
 * Shows a page in a WebView, taking its address from the launching intent's "url" extra, with a
 * progress bar that a nested WebViewClient moves through fixed steps as loading starts and
 * finishes. onCreate hands the client the bar and the activity, then loads the page; with no url
 * extra nothing is loaded. The close button reads the WebView's current url into a JSON object and
 * finishes the activity. Load errors hide the bar and show a toast with the error description.
 */
package com.soltelin.gaffl.flights

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.soltelin.gaffl.R
import org.json.JSONException
import org.json.JSONObject

class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val myWebView = findViewById<WebView>(R.id.webview)
        val closeBtn: Button = findViewById(R.id.exit_btn)
        val loadingScreen = findViewById<ProgressBar>(R.id.loading_spinner)
        // The null check on the extra gates both the JavaScript setting and the load, so an intent
        // without "url" leaves a blank WebView.
        if (intent != null && intent.getStringExtra("url") != null) {
            val mainUri = intent.getStringExtra("url").toString()
            myWebView.settings.javaScriptEnabled = true
            myWebView.webViewClient = ProgressWebViewClient(loadingScreen, myWebView, this)
            myWebView.loadUrl(mainUri)
        }
        closeBtn.setOnClickListener {
            val jsonObj = JSONObject()
            val endUrl = myWebView.url ?: "Url found"
            try {
                jsonObj.put("end_url", endUrl)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            finish()
        }
    }

    private class ProgressWebViewClient(
        val bar: ProgressBar,
        val webView: WebView,
        private val activity: WebViewActivity
    ) : WebViewClient() {

        private fun resetProgressBar(bar: ProgressBar) {
            bar.progress = 0
        }

        private fun setProgressFortyPercent(bar: ProgressBar) {
            bar.progress = 40
        }

        private fun setProgressSeventyPercent(bar: ProgressBar) {
            bar.progress = 70
        }

        override fun onPageFinished(view: WebView, url: String) {
            bar.progress = 100
            // Shows the bar full for 100 ms, then resets it to 0 on the main thread; its
            // visibility is left as VISIBLE.
            Handler(Looper.getMainLooper()).postDelayed({
                resetProgressBar(bar)
            }, 100)
            super.onPageFinished(webView, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            bar.visibility = View.VISIBLE
            bar.progress = 30
            // Steps the bar from 30 to 40 after 100 ms and to 70 after 200 ms, so progress is
            // timed rather than taken from the real load.
            Handler(Looper.getMainLooper()).postDelayed({
                setProgressFortyPercent(bar)
            }, 100)
            Handler(Looper.getMainLooper()).postDelayed({
                setProgressSeventyPercent(bar)
            }, 200)
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            bar.visibility = View.GONE
            Toast.makeText(
                activity.applicationContext,
                "An Error occurred! Reason : ! $description",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
