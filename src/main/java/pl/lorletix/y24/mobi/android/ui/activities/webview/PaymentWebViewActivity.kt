package pl.lorletix.y24.mobi.android.ui.activities.webview

/** The payment page that the server gives for a begun payment, in the in-app browser. */
class PaymentWebViewActivity : WebViewActivity()
