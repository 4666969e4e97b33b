/*
 * Contract for turning raw response items into recycler view rows.
 */
package com.zomato.dining.zomatoPayV3.statusPage.domain

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface ZPayDiningStatusCurator {
    fun curateRvItems(items: List<Any?>): ArrayList<UniversalRvData>
}
