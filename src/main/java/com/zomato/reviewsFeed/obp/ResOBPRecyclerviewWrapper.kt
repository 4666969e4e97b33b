package com.zomato.reviewsFeed.obp

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.io.Serializable

/**
 * Wraps recycler items in a Serializable holder; serializing succeeds only if every item is itself
 * serializable.
 */
data class ResOBPRecyclerviewWrapper (
        val recyclerViewList: List<UniversalRvData>
): Serializable
