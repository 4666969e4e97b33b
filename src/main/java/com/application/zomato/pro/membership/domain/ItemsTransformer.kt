/*
 * Maps a possibly null list of recycler items to a non-null list.
 */
package com.application.zomato.pro.membership.domain

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface ItemsTransformer {
    fun transformItems(items: List<UniversalRvData>?): List<UniversalRvData>
}
