package com.zennedor.baselib.utils

import android.graphics.Color
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.zennedor.baselib.custom.CustomWebview

object WebUtils {

    private const val DEFAULT_TEXT_COLOR = "#333333"

    /**
     * Shows an HTML fragment (e.g. agreement text) in the default text colour.
     */
    fun webViewLoad(content: String, webView: CustomWebview) {
        webViewLoad(content, webView, DEFAULT_TEXT_COLOR)
    }

    /**
     * Shows an HTML fragment on a transparent page with the given text colour ("#666666");
     * images are scaled down to the page width.
     */
    fun webViewLoad(content: String, webView: WebView, colorHex: String) {
        webView.setBackgroundColor(Color.TRANSPARENT)
        val html = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                "<style>body{margin:0;padding:0;color:" + colorHex + ";word-wrap:break-word;}" +
                "img{max-width:100%;height:auto;}</style>" +
                "</head><body>" + content + "</body></html>"
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    /**
     * Opens a web address inside the view (links stay in it too); the progress bar follows the
     * load and hides when it is done.
     */
    fun webViewLoad(url: String, webView: WebView, progressBar: ProgressBar) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar.progress = newProgress
                progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        progressBar.visibility = View.VISIBLE
        webView.loadUrl(url)
    }
}
