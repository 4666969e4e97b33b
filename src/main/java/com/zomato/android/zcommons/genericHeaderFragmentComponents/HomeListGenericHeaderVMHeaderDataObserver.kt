/*
 * Observer function that turns each response Resource into header rows on the given
 * MediatorLiveData. On success, the header snippet is built into rows through the analytics
 * provider. An error clears the header. Loading and any other status leave the current value as it
 * is.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import com.zomato.ui.lib.init.providers.AnalyticsProvider
import androidx.lifecycle.MediatorLiveData
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class HomeListGenericHeaderVMHeaderDataObserver(
    private val thisApply: MediatorLiveData<List<UniversalRvData>?>
) : (Resource<HomeListGenericResponse>) -> Unit {
    override fun invoke(value: Resource<HomeListGenericResponse>) {
        when (value.status) {
            Resource.Status.SUCCESS -> {
                // With no header, or when AnalyticsProvider.get() is null, the header is cleared to null.
                thisApply.value =
                    value.data
                        ?.header
                        ?.let {
                            // The single header is wrapped in a one-element list. The remaining
                            // options are passed as false or null.
                            AnalyticsProvider.get()?.buildSnippetRvData(listOf(it), false, null, null, null, false, null, null, null)
                        }
            }
            Resource.Status.ERROR -> {
                // Clears the header so a failed load does not keep showing the header from an
                // earlier response.
                thisApply.value = null
            }

            else -> {
            }
        }
    }
}
