/*
 * A single LiveData observer that uses dispatchType to decide how to treat both target and the
 * emitted value. The casts are only checked when they run. For types 0 and 1, a target that isn't
 * a GenericListingFragment throws ClassCastException on the first emission. For any other type,
 * the same happens if the target isn't a function.
 */
package com.zomato.android.zcommons.genericlisting.view

import androidx.lifecycle.Observer
import com.zomato.ui.lib.data.action.OpenGenericListingPageAction

class LiveDataObserverDispatcher(val target:Any?,val dispatchType:Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        // 0: refetch the listing, 1: open another listing page, otherwise forward to a plain callback
        when(dispatchType){
            0->{
                target as GenericListingFragment
                target.viewModel?.fetchData()
            }
            1->{
                target as GenericListingFragment
                // A null emission is accepted, and every launch argument read from it is then
                // null.
                data as OpenGenericListingPageAction?
                GenericListingActivity.start(
                    target.activity,
                    data?.apiCallActionData?.url,
                    data?.apiCallActionData?.postParams,
                    headerData = data?.headerData,
                    postBody = data?.apiCallActionData?.postBody,
                    bgColorData = data?.bgColorData,
                    commonsKitTag = target.commonsKitTag,
                    isV18 = data?.isV18
                )
            }
            else->{
                target as ((Any?)-> Unit)
                target.invoke(data)
            }
        }
    }
}
