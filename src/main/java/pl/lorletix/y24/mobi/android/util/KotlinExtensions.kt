@file:JvmName("KotlinExtensionsKt")

package pl.lorletix.y24.mobi.android.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import permissions.dispatcher.PermissionUtils
import pl.lorletix.y24.mobi.android.App
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity

/**
 * The bundle is read on first access only and cached by the Lazy; later argument changes are
 * not seen.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Fragment.fragmentArgument(key: String): Lazy<T> = lazy {
    // Unchecked cast: a value of the wrong type fails only where the caller uses it as T.
    arguments?.get(key) as T
}

/**
 * Yields null when the activity has no intent, no extras or no entry for the key.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> AbstractActivity.intentExtra(key: String): Lazy<T> = lazy { intent?.extras?.get(key) as T }

/**
 * Falls back to defaultValue both when the key is absent and when the stored value is null.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> AbstractActivity.intentExtraOrDefault(key: String, defaultValue: T): Lazy<T> =
    lazy { (intent?.extras?.get(key) ?: defaultValue) as T }

fun Context.hasPermissions(vararg permissions: String): Boolean =
    PermissionUtils.hasSelfPermissions(this, *permissions)

/**
 * Does nothing when the input method service, the focused view or its window token is missing.
 */
fun AbstractActivity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    val windowToken = currentFocus?.windowToken ?: return
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * True when the package name contains "huawei", case-sensitive.
 */
fun Context.isHuawei(): Boolean = packageName.contains("huawei")

/**
 * Calls onChange for every kind of list change and once more on each ON_START with the current
 * list.
 */
fun <T> ObservableList<T>.observeField(lifecycleOwner: LifecycleOwner, onChange: (ObservableList<T>) -> Unit) {
    val callback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>) = onChange(sender)
        override fun onItemRangeChanged(sender: ObservableList<T>, startPosition: Int, itemCount: Int) = onChange(sender)
        override fun onItemRangeInserted(sender: ObservableList<T>, startPosition: Int, itemCount: Int) = onChange(sender)
        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) = onChange(sender)
        override fun onItemRangeRemoved(sender: ObservableList<T>, startPosition: Int, itemCount: Int) = onChange(sender)
    }
    // The callback is attached on ON_START and removed on ON_STOP, so changes made while
    // stopped are not reported one by one; the ON_START call covers them.
    lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        when (event) {
            // The callback is attached before the first call, so a change made during that
            // call is still reported.
            Lifecycle.Event.ON_START -> { addOnListChangedCallback(callback); onChange(this) }
            Lifecycle.Event.ON_STOP -> removeOnListChangedCallback(callback)
            else -> {}
        }
    })
}

/** The colour of this colour resource, from the application context unless one is given. */
fun Int.getColor(context: Context = App.context()): Int = ContextCompat.getColor(context, this)

fun Int.toColor(context: Context = App.context()): Int = getColor(context)

@JvmName("showToastResource")
fun Context.showToast(@StringRes toastText: Int) = Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show()

fun Context.showToast(toastText: String) = Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show()

// VISIBLE or GONE, so a hidden view takes no layout space.
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
