package com.daldelia.quickdelivery.common.helpers

import androidx.lifecycle.MutableLiveData
import com.calvizo.calvizoCommonsKit.base.preferences.SynchronousPreferencesManager
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationRuleSet
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.cart.AppInformationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object InformationStripHelper {

    val informationRuleSet = MutableLiveData<InformationRuleSet?>()

    suspend fun fetchUpdatedInformationRuleSet(performCartCheck: Boolean) {
        // The network call and preference writes run off the main thread, so postValue is used
        // instead of setting the value.
        withContext(Dispatchers.IO) {
            val result = async {
                AppInformationRepository().getInformationRuleSet()
            }.await()
            // A finished checkout leaves a stale cart behind, so reset the stored cart state
            if (performCartCheck && result.basicCartStatusData?.status == "checkout_done") {
                SynchronousPreferencesManager.preferencesManager.putString("cart_id", "")
                SynchronousPreferencesManager.preferencesManager.putString("promo_code", "")
                // -1 marks that no cart creation time is stored.
                SynchronousPreferencesManager.preferencesManager.putLong("cart_created_time", -1L)
                QuickDeliveryLib.getCartDBManager().clearCart()
            }
            // Only the first object's data is used; empty or null lists post nothing.
            result.objects?.let {
                it.getOrNull(0)?.let {
                    it.data?.let {
                        informationRuleSet.postValue(
                            it
                        )
                    }
                }
            }
            // When both the first object's data and this field are present, this post is queued
            // last, so observers end up with this value.
            result.informationRuleSet?.let {
                informationRuleSet.postValue(it)
            }
        }
    }

}
