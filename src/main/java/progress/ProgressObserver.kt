package progress

import app.progress.ProgressController
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity

/** Drives the activity's loading overlay from the controller's state. */
fun ProgressController.observeProgress(activity: AbstractActivity) {
    var shown = false
    state.observeValue(activity) {
        when (it) {
            ProgressController.State.LOADING -> activity.showLoading()
            ProgressController.State.DONE -> if (shown) activity.hideLoading(true)
            else -> if (shown) activity.hideLoading(false)
        }
        shown = it == ProgressController.State.LOADING
    }
}
