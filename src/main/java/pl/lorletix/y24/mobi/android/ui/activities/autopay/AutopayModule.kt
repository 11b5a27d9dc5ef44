package pl.lorletix.y24.mobi.android.ui.activities.autopay

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pl.lorletix.y24.mobi.android.ui.activities.autopay.abstr.AutopayHighwaysViewModel

val autopayModule = module {
    viewModel { AutopayHighwaysViewModel() }
}
