package com.zomato.dining.diningOfferWall.view

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Universal adapter for the dining offer wall page.
 */
class OfferWallUniversalAdapter(
    itemsToAdd: ArrayList<Any>,
) : UniversalAdapter(itemsToAdd)
