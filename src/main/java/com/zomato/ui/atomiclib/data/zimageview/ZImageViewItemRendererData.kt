/*
 * Wraps image item data so it can sit in a universal recycler-view list.
 */
package com.zomato.ui.atomiclib.data.zimageview

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZImageViewItemRendererData(val zImageViewItemData: ZImageViewItemData) : UniversalRvData
