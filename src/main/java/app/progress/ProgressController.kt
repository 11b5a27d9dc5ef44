/*
 * Tracks work as IDLE, LOADING or DONE in live data; the boolean setters and their aliases map
 * onto these states.
 */
package app.progress

import app.ui.ValueLiveData

/** The loading state of a view model's work, shown by its screen through observeProgress. */
class ProgressController {
    enum class State { IDLE, LOADING, DONE }

    val state = ValueLiveData(State.IDLE)

    var isLoading: Boolean
        get() = state.value == State.LOADING
        /**
         * Renamed because the default setter name, setLoading, would clash on the JVM with the
         * setLoading function below.
         */
        @JvmName("setIsLoading") set(value) {
            state.value = if (value) State.LOADING else State.IDLE
        }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun set(loading: Boolean) = setLoading(loading)

    /** The work succeeded: the screen shows its success mark before the overlay goes. */
    fun finish() {
        state.value = State.DONE
    }

    fun stop() = finish()
}
