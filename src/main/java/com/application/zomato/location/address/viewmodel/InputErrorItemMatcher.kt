/*
 * A predicate that is true only for items equal, by equals, to the one it was built with.
 */
package com.application.zomato.location.address.viewmodel

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class InputErrorItemMatcher(private val universalRvData: UniversalRvData) : (UniversalRvData) -> Boolean {
    override fun invoke(it: UniversalRvData): Boolean {
        return it == universalRvData
    }
}
