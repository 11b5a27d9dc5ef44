/*
 * Loading flag kept as LiveData, false at start and set through setValue on the main thread;
 * onSuccess clears it and posts a success event.
 */
package app.loading

import androidx.lifecycle.MutableLiveData
import app.ui.createUnitEvent
import app.ui.postUnit

class LoadingIndicator : MutableLiveData<Boolean>(false) {
    val successEvent = createUnitEvent()

    fun setLoading(loading: Boolean) {
        value = loading
    }

    fun onSuccess() {
        value = false
        successEvent.postUnit()
    }
}
