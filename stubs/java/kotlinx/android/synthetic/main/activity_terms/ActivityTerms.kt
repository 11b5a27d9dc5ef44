// Stand-in for the view accessors that the Kotlin Android Extensions plugin generated for activity_terms (the plugin is gone from Kotlin 2): each property looks its view up by id.
@file:JvmName("ActivityTermsKt")

package kotlinx.android.synthetic.main.activity_terms

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import pl.lorletix.y24.mobi.android.R

/**
 * Each read searches anew and throws if absent; the plugin cached views and gave null.
 */
val Activity.recycler: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler)!!
val Activity.scroll: NestedScrollView get() = findViewById<NestedScrollView>(R.id.scroll)!!
val Activity.checkAll: CompoundButton get() = findViewById<CompoundButton>(R.id.checkAll)!!
val Activity.selectAll: View get() = findViewById<View>(R.id.selectAll)!!
val Activity.back: View get() = findViewById<View>(R.id.back)!!
val Activity.accept: TextView get() = findViewById<TextView>(R.id.accept)!!
val Activity.rulesTitle: TextView get() = findViewById<TextView>(R.id.rulesTitle)!!
val Activity.rulesText: TextView get() = findViewById<TextView>(R.id.rulesText)!!
