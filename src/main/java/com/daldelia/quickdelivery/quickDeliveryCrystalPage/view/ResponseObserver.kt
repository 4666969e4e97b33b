/*
 * Ignores the response content and, on each emission, asks the fragment's view model, when one
 * exists, to reload through getData(true, null).
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import retrofit2.Response

internal class ResponseObserver(private val fragment: CrystalFragmentV2) : (Response<Any>?) -> Unit {
    override fun invoke(t: Response<Any>?) {
        fragment.crystalViewModel()?.getData(true, null)
    }
}
