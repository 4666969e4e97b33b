/*
 * Forwards each emitted HeaderData, including null, unchanged to the fragment's setHeaderData.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.calvizo.calvizoCommonsKit.base.data.HeaderData

internal class HeaderDataObserver(private val fragment: CrystalFragmentV2) : (HeaderData?) -> Unit {
    override fun invoke(data: HeaderData?) {
        fragment.setHeaderData(data)
    }
}
