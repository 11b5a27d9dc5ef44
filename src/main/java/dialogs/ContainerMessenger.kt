/*
 * The base for messages that draw themselves into a ViewGroup passed to show, as ActivationDialog
 * does.
 */
package dialogs

import android.view.ViewGroup

/**
 * A message shown inside a screen's own layout (a container such as abstractContainer) rather than
 * in a window of its own.
 */
abstract class ContainerMessenger {
    abstract fun show(container: ViewGroup)
}
