package com.zomato.android.zcommons.genericHeaderFragmentComponents

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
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
                // With no header, or when AtomicLibGlobals.provider is null, the header is cleared to null.
                thisApply.value =
                    value.data
                        ?.header
                        ?.let {
                            AtomicLibGlobals.provider?.convertSnippets(listOf(it))
                        }
            }
            Resource.Status.ERROR -> {
                thisApply.value = null
            }

            else -> {
            }
        }
    }
}
