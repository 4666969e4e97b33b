package com.zomato.crystal.view

import com.zomato.crystal.data.HeaderData

/**
 * Shows each header the view model posts: CrystalHeaderDataLambda fills the header's views and
 * then animates the header (refreshHeader).
 */
internal class CrystalFragmentV2ObserveLiveData1(private val fragment: CrystalFragmentV2) : (HeaderData?) -> Unit {
    override fun invoke(headerData: HeaderData?) = CrystalHeaderDataLambda(fragment).invoke(headerData)
}
