@file:JvmName("KotlinExtensionFunctions")

package pl.lorletix.y24.mobi.android.util

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import pl.lorletix.y24.mobi.android.App
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity

// Kotlin callers reach KotlinExtensionsKt's statics as extension functions through these.
fun <T> Fragment.fragmentArgument(key: String): Lazy<T> = KotlinExtensionsKt.fragmentArgument(this, key)

fun <T> AbstractActivity.intentExtra(key: String): Lazy<T> = KotlinExtensionsKt.intentExtra(this, key)

fun <T> AbstractActivity.intentExtraOrDefault(key: String, defaultValue: T): Lazy<T> =
    KotlinExtensionsKt.intentExtraOrDefault(this, key, defaultValue)

fun Context.hasPermissions(vararg permissions: String): Boolean = KotlinExtensionsKt.hasPermissions(this, *permissions)

fun AbstractActivity.hideKeyboard() = KotlinExtensionsKt.hideKeyboard(this)

fun Context.isHuawei(): Boolean = KotlinExtensionsKt.isHuawei(this)

fun <T> ObservableList<T>.observeField(lifecycleOwner: LifecycleOwner, onChange: (ObservableList<T>) -> Unit) =
    KotlinExtensionsKt.observeField(this, lifecycleOwner, onChange)

fun Int.getColor(context: Context = App.context()): Int = KotlinExtensionsKt.getColor(this, context)

fun Int.toColor(context: Context = App.context()): Int = getColor(context)

fun Context.showToast(@StringRes toastText: Int) = KotlinExtensionsKt.showToastResource(this, toastText)

fun Context.showToast(toastText: String) = KotlinExtensionsKt.showToast(this, toastText)

fun View.setVisible(visible: Boolean) = KotlinExtensionsKt.setVisible(this, visible)
