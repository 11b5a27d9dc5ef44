/*
 * Subclasses call setContentView as usual, and every variant wraps the view in a fresh
 * activity_abstract, so abstractLoading and abstractContainer resolve only after the first call.
 * Loading calls toggle that overlay from any thread and report changes to one listener. Messages
 * prefer a snackbar in the container. The many aliases are thin calls onto setLoading,
 * hideLoading, waitForLoading and showMessage.
 */
package pl.lorletix.y24.mobi.android.ui.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleEventObserver
import app.glide.UserSessionHelper
import app.ui.Logger
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.lorletix.y24.mobi.android.R

/**
 * Base of the app's screens. Every layout set with setContentView is placed inside
 * activity_abstract, whose abstractContainer (a CoordinatorLayout) holds the in-screen dialogs and
 * messages, above them the loading overlay. Lifecycle events are logged under the screen's name.
 */
abstract class AbstractActivity : AppCompatActivity() {

    /** The screen's name; overriding any one of tag, logTag, getScreenTag or getScreenName names the screen. */
    open val tag: String get() = javaClass.simpleName
    open val logTag: String get() = tag
    open fun getScreenTag(): String = logTag
    open fun getScreenName(): String = getScreenTag()

    /**
     * Lazy, so the open name methods are first read after construction, when subclass overrides
     * already answer, at the latest by the first lifecycle log.
     */
    val logger: Logger by lazy { Logger(getScreenName()) }

    /**
     * A single listener: onLoadingChanged replaces it, and the default does nothing.
     */
    private var loadingListener: (Boolean) -> Unit = {}
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logs each lifecycle event by name, such as ON_RESUME.
        lifecycle.addObserver(LifecycleEventObserver { _, event -> logger.info(event.name) })
        super.onCreate(savedInstanceState)
    }

    // region content
    override fun setContentView(layoutResID: Int) {
        // The throwaway FrameLayout parent turns the root's layout_width and layout_height into
        // LayoutParams; inflating with no parent would drop them.
        val view = LayoutInflater.from(this).inflate(layoutResID, FrameLayout(this), false)
        setContentView(view, view.layoutParams)
    }

    override fun setContentView(view: View) {
        setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        // A new base is inflated on every call, so a second setContentView replaces the whole
        // frame, overlay included.
        val base = LayoutInflater.from(this).inflate(R.layout.activity_abstract, null)
        base.findViewById<ViewGroup>(R.id.abstractContent)!!.addView(view, params)
        super.setContentView(base)
    }

    val abstractContainer: CoordinatorLayout? get() = findViewById(R.id.abstractContainer)

    /** Cached view lookups: screens override one of these with their own cache. */
    open fun findCachedView(id: Int): View? = findViewById(id)
    /**
     * By default all four end in findViewById, so overriding findCachedView changes every one of
     * them.
     */
    open fun findView(id: Int): View? = findCachedView(id)
    open fun findCachedViewById(id: Int): View? = findCachedView(id)
    open fun `_$_findCachedViewById`(id: Int): View? = findCachedView(id)
    // endregion

    // region loading overlay
    fun setLoading(result: Boolean = true) {
        // Posted to the UI thread, so background code may call it; on the UI thread it runs at
        // once.
        runOnUiThread {
            // Before setContentView there is no overlay, and the call does nothing.
            val overlay = findViewById<View>(R.id.abstractLoading) ?: return@runOnUiThread
            // Resets the icons to the spinner, clearing a success mark left by hideLoading(true).
            overlay.findViewById<View>(R.id.abstractProgress)!!.visibility = View.VISIBLE
            overlay.findViewById<View>(R.id.abstractSuccess)!!.visibility = View.GONE
            val shown = overlay.visibility == View.VISIBLE
            overlay.visibility = if (result) View.VISIBLE else View.GONE
            // The listener hears only real changes: two setLoading(true) calls in a row notify it
            // once.
            if (shown != result) loadingListener(result)
        }
    }

    fun isLoading(): Boolean = findViewById<View>(R.id.abstractLoading)?.visibility == View.VISIBLE

    fun onLoadingChanged(listener: (Boolean) -> Unit) { loadingListener = listener }

    /**
     * These aliases, and the ones below, differ only in name from the method they call.
     */
    fun showLoading(show: Boolean = true) = setLoading(show)
    fun showProgress() = setLoading(true)
    fun ShowProgress() = setLoading(true)
    fun showBlur() = setLoading(true)
    fun setProgressVisible(visible: Boolean) = setLoading(visible)

    /** Hides the overlay; with success it first shows the success mark for a moment. */
    fun hideLoading(success: Boolean = false) {
        // Without success, the overlay goes at once.
        if (!success) return setLoading(false)
        runOnUiThread { showSuccessMark() }
        // The success mark stays for SUCCESS_DELAY_MS, then setLoading(false) hides the overlay
        // and restores the spinner.
        window.decorView.postDelayed({ setLoading(false) }, SUCCESS_DELAY_MS)
    }
    fun hideProgress(success: Boolean) = hideLoading(success)
    fun HideProgress(success: Boolean) = hideLoading(success)
    fun dismissLoading(success: Boolean) = hideLoading(success)
    fun hideBlur(success: Boolean) = hideLoading(success)

    private fun showSuccessMark() {
        val overlay = findViewById<View>(R.id.abstractLoading) ?: return
        overlay.findViewById<View>(R.id.abstractProgress)!!.visibility = View.GONE
        overlay.findViewById<View>(R.id.abstractSuccess)!!.visibility = View.VISIBLE
    }

    /** Shows the success mark, waits so that the user sees it, then hides the overlay. */
    suspend fun waitForLoading() {
        // The mark appears only if the overlay is showing, but the one-second wait happens either
        // way.
        withContext(Dispatchers.Main) { if (isLoading()) showSuccessMark() }
        kotlinx.coroutines.delay(SUCCESS_DELAY_MS)
        withContext(Dispatchers.Main) { setLoading(false) }
    }
    suspend fun finishLoading() = waitForLoading()
    suspend fun ShowSuccess() = waitForLoading()
    suspend fun hideProgressAfterDelay() = waitForLoading()
    suspend fun awaitDelay() = waitForLoading()
    suspend fun awaitReady() = waitForLoading()
    suspend fun delayBeforeFinish() = waitForLoading()
    suspend fun delayed() = waitForLoading()
    suspend fun delay() = waitForLoading()
    suspend fun delayBeforeLogin() = waitForLoading()
    // endregion

    // region messages
    /** A snackbar in abstractContainer; duration is a Snackbar duration (0 = long). */
    fun showMessage(message: String, duration: Int = Snackbar.LENGTH_LONG) {
        // Falls back to a long toast while abstractContainer is missing, and duration is then
        // ignored.
        runOnUiThread {
            val container = abstractContainer
            if (container != null) Snackbar.make(container, message, duration).show()
            else Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    fun showMessage(@StringRes message: Int, duration: Int = Snackbar.LENGTH_LONG) = showMessage(getString(message), duration)

    fun showError(@StringRes message: Int) = showMessage(message)
    fun ShowFailure(@StringRes message: Int) = showMessage(message)

    /**
     * Always a short toast, whether or not the container exists.
     */
    fun showToast(@StringRes message: Int) {
        runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }
    // endregion

    // region keyboard
    /** Calls listener with true when the soft keyboard takes a part of the screen, false when it is gone. */
    fun setKeyboardVisibilityListener(listener: (Boolean) -> Unit) {
        val root = window.decorView
        // Only one layout listener is active per activity, so the previous one is removed first.
        keyboardListener?.let { root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        // Starts unknown, so the first layout pass always reports a value.
        var visible: Boolean? = null
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = android.graphics.Rect().also { root.getWindowVisibleDisplayFrame(it) }
            // More than a quarter of the window hidden counts as the keyboard: height 2000 with
            // frame bottom 1200 hides 800, which is above 500, so the result is true.
            val now = root.height - frame.bottom > root.height / 4
            if (now != visible) {
                visible = now
                listener(now)
            }
        }
        keyboardListener = layoutListener
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun setKeyboardListener(listener: (Boolean) -> Unit) = setKeyboardVisibilityListener(listener)
    // endregion

    fun isLoggedIn(): Boolean = UserSessionHelper.INSTANCE.userInfo.isLoggedIn

    companion object {
        /**
         * Shared by hideLoading and waitForLoading: the success mark shows for one second.
         */
        private const val SUCCESS_DELAY_MS = 1000L
    }
}
