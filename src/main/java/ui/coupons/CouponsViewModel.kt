/*
 * Fetches coupons over the network on creation and on each refresh. On success it replaces the
 * observable list, and when the response is null it posts a unit event instead; the loading flag
 * stays true until the result is handled.
 */
package ui.coupons

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.socket.KotlinNetwork
import app.ui.ValueLiveData
import app.ui.createUnitEvent
import app.ui.postUnit
import pl.lorletix.y24.mobi.android.network.models.Coupon
import pl.lorletix.y24.mobi.android.network.requests.GetCouponsRequest
import pl.lorletix.y24.mobi.android.network.responses.GetCouponsResponse
import kotlinx.coroutines.launch

class CouponsViewModel: ViewModel() {
    val loading = ValueLiveData(false)
    val events = createUnitEvent()
    val coupons = ObservableArrayList<Coupon>()

    init {
        refresh()
    }

    fun refresh(){
        loading.setValue(true)
        viewModelScope.launch {
            val response = KotlinNetwork.send<GetCouponsResponse>(GetCouponsRequest())
            if (response != null){
                // Clearing first keeps repeated refreshes from duplicating coupons in the
                // observable list.
                coupons.clear()
                coupons.addAll(response.coupons)
            }
            else {
                events.postUnit()
            }
            loading.setValue(false)
        }
    }
}
