/*
 * Posts the delivery background data to the fragment through an ActionRunnable, 200 ms later on
 * the toolbar's queue; nothing is posted if the toolbar is null.
 */
package com.zomato.crystal.view

import com.library.zomato.jumbo2.ActionRunnable
import com.zomato.crystal.data.DeliveryBgData

class DeliveryBgListener(private val fragment: CrystalFragmentV2) :
    Function1<DeliveryBgData?, Unit> {
    override fun invoke(data: DeliveryBgData?) {
        fragment.toolbarLayout?.postDelayed(
            ActionRunnable(
                9,
                fragment,
                data
            ), 200L
        )
    }
}
