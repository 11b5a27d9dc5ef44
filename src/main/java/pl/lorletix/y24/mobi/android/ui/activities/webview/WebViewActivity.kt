package pl.lorletix.y24.mobi.android.ui.activities.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity

/** Shows the page of the extra "ExtraURL" (from a push, its data's "url") in the app, under the title of "ExtraTitle"; links open in the same view. */
open class WebViewActivity : AbstractActivity() {

    protected val webView: WebView get() = findViewById(R.id.webView)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.titleText).text = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        findViewById<android.view.View>(R.id.backButton).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
        intent.getStringExtra(EXTRA_PUSH)?.let { Gson().fromJson(it, JsonObject::class.java)["url"]?.asString }?.let { webView.loadUrl(it) }
    }

    companion object {
        const val EXTRA_TITLE = "ExtraTitle"
        const val EXTRA_URL = "ExtraURL"
        const val EXTRA_PUSH = "PUSH_EXTRAS"
    }
}
