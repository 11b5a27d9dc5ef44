package pl.lorletix.y24.mobi.android.ui.activities.thanks

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.models.ThanksAmountJson
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity

/** The thanks summary that a push opens: how many drivers thanked the user (push field "drivers"). */
class ThanksPushActivity : AbstractActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_thanks_push)
        val drivers = intent.getStringExtra(EXTRA_PUSH)?.let { Gson().fromJson(it, ThanksAmountJson::class.java) }?.drivers ?: 0
        findViewById<TextView>(R.id.thanksText).text = resources.getQuantityString(R.plurals.thanks_drivers, drivers, drivers)
        findViewById<View>(R.id.thanksClose).setOnClickListener { finish() }
    }

    companion object {
        const val EXTRA_PUSH = "PUSH_EXTRAS"
    }
}
