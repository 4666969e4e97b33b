/*
 * Shows collections in a lazily built recycler fragment whose CollectionsViewModel sends its
 * callbacks to NitroCollectionActions.
 */
package com.application.zomato.collections

import android.os.Bundle

import com.application.zomato.tabbed.data.TrackingData
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyRecyclerStubFragment
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class NitroCollectionFragment :
    LazyRecyclerStubFragment<CollectionsAdapter, CollectionsViewModel>() {

    companion object {
        fun newInstance(
            bundle: Bundle? = null,
            data: TrackingData? = null
        ): NitroCollectionFragment {
            val fragment = NitroCollectionFragment()
            // A given bundle is reused and gains the tracking-data key, so the caller's bundle is
            // changed; with none, a new bundle is made, and a null data is still stored under the
            // key.
            bundle?.let {
                it.putParcelable("TRACKING_DATA_BUNDLE_KEY", data)
                fragment.arguments = it
            } ?: Bundle().also {
                it.putParcelable("TRACKING_DATA_BUNDLE_KEY", data)
                fragment.arguments = it
            }
            return fragment
        }
    }

    override fun createViewModel(): ViewModel {
        // The arguments, tracking data included, go to the view model with an actions object bound
        // to this fragment.
        return CollectionsViewModel(arguments, NitroCollectionActions(this))
    }
}
