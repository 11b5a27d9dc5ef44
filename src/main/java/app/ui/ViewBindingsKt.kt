/*
 * Data-binding adapters that map layout attributes to view calls. They set a barcode, vertical
 * centering in a RelativeLayout, a Glide load from a URL, a drawable resource and visibility from
 * a Boolean.
 */
@file:JvmName("ViewBindingsKt")

package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import app.glide.RequestManagers
import pl.lorletix.y24.mobi.android.ui.BarcodeView
import pl.lorletix.y24.mobi.android.util.setVisible

@BindingAdapter("barcode")
fun setBarcode(view: BarcodeView, code: String) { view.setBarcode(code) }

@BindingAdapter("center_in_parent")
fun setCenterInParent(view: View, value: Boolean) {
    // The cast requires the parent to be a RelativeLayout, or it throws ClassCastException. Only
    // CENTER_VERTICAL is set, and passing 0 removes the rule. Reassigning layoutParams makes the
    // view lay out again.
    view.layoutParams = (view.layoutParams as RelativeLayout.LayoutParams).apply {
        addRule(RelativeLayout.CENTER_VERTICAL, if (value) RelativeLayout.TRUE else 0)
    }
}

@BindingAdapter("glide_load_image")
fun loadImage(view: ImageView, url: String) {
    RequestManagers
            .withView(view)
            .load(url)
            .into(view)
}

@BindingAdapter("src")
fun setImageResourceId(view: ImageView, @DrawableRes drawableRes: Int) {
    view.setImageResource(drawableRes)
}

/**
 * Lets layouts bind a Boolean to android:visibility instead of a View visibility constant.
 */
@BindingAdapter("android:visibility")
fun setVisible(view: View, visible: Boolean) { view.setVisible(visible) }
