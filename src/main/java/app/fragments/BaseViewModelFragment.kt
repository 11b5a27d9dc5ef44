/*
 * Base fragment that gives subclasses its host activity under two lazily cast types and an
 * activity-shared ViewModel, and empties its view map whenever the view is destroyed.
 */
package app.fragments

import android.view.View
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.autopay.abstr.AutopayHighwaysViewModel

abstract class BaseViewModelFragment : Fragment() {

    private val views = mutableMapOf<Int, View>()

    open fun clearViews() = views.clear()

    /**
     * The cast runs on first access and throws if the host activity is not this type.
     */
    val highwaysController: AutopayHighwaysController by lazy { activity as AutopayHighwaysController }

    val abstractActivity: AbstractActivity by lazy { activity as AbstractActivity }

    // Shared with the hosting activity's ViewModelStore
    val viewModel: AutopayHighwaysViewModel by sharedViewModel()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

}
