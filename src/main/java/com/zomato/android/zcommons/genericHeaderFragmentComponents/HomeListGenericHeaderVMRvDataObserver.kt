/*
 * Observer function that maps a response Resource to the list Resource the screen shows. On
 * success, it first tracks the page load once per response object. It then curates the results
 * through homeVm.curator and appends a footer row when homeVm can build one. Error and loading are
 * forwarded as empty-data resources of the same status.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import androidx.lifecycle.MediatorLiveData
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetMarker

internal class HomeListGenericHeaderVMRvDataObserver(
    private val thisApply: MediatorLiveData<Resource<List<UniversalRvData>>>,
    private val homeVm: HomeListGenericHeaderVM,
) : (Resource<HomeListGenericResponse>) -> Unit {
    override fun invoke(value: Resource<HomeListGenericResponse>) {
        when (value.status) {
            Resource.Status.SUCCESS -> {
                // The isTracked flag lives on the response object, so delivering the same object
                // again does not track the page load a second time.
                if (value.data?.isTracked != true ) {
                    value.data?.let {
                        homeVm.trackPageLoaded(it)
                        it.isTracked = true
                    }
                }

                // A success with null data or null results leaves the current value unchanged, so
                // observers keep whatever state they had before, such as loading.
                if (value.data != null && value.data?.results != null) {
                    thisApply.value = Resource.success(
                        homeVm.curator.curateSnippets(value.data).toMutableList().apply {
                            // The footer row always goes last, and only when
                            // getRvDataFromFooterTypes returns non-null.
                            homeVm.getRvDataFromFooterTypes((value.data?.footer?.snippetData as? FooterSnippetMarker))
                                ?.let { rvData ->
                                    add(rvData)
                                }
                        }
                    )
                }
            }

            Resource.Status.ERROR -> {
                thisApply.value = Resource.error(value.message)
            }

            Resource.Status.LOADING -> {
                // Loading carries null data.
                thisApply.value = Resource.loading(null)
            }

            else -> {
            }
        }
    }
}
