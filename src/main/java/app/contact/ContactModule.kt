/*
 * Koin module that supplies ServiceContactViewModel to screens through Koin's viewModel factory.
 */
package app.contact

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val contactModule = module {
    viewModel { ServiceContactViewModel() }
}
