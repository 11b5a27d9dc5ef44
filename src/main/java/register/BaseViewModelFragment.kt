/*
 * Base for the register fragments: it caches views in an Int-keyed map, shares one
 * RegisterViewModel with the host activity through Koin's sharedViewModel, and empties the view
 * map whenever the fragment's view is destroyed.
 */
package register

import android.view.View
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.AbstractFragment

abstract class BaseViewModelFragment: AbstractFragment() {

    @JvmField
    var views: MutableMap<Int, View> = mutableMapOf()

    abstract fun initViews()

    protected val baseActivity: AbstractActivity
        get() = activity as AbstractActivity

    protected val viewModel: RegisterViewModel by sharedViewModel()

    override fun clearViews() {
        this.views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs after super so the cached views are dropped once the view hierarchy has been torn
        // down.
        clearViews()
    }

}
