/*
 * Defines the ways to load a ReferralScratchCardDataWrapper: by url, name, tag, key, Bundle or map
 * parameters, or restaurant and card ids. Every method takes nullable inputs and returns the
 * result wrapped in a Resource rather than the bare wrapper.
 */
package com.zomato.android.zcommons.referralScratchCard

import android.os.Bundle
import com.zomato.commons.network.Resource

interface ReferralScratchCardService {

    /**
     * The suppression stops the inspection that flags suspend functions which never suspend, for
     * implementations of these methods.
     */
    @Suppress("RedundantSuspendModifier")
    suspend fun fetchCardByUrl(url: String?): Resource<ReferralScratchCardDataWrapper>

    @Suppress("RedundantSuspendModifier")
    suspend fun fetchCardByName(name: String?): Resource<ReferralScratchCardDataWrapper>

    @Suppress("RedundantSuspendModifier")
    suspend fun fetchCardByTag(tag: String?): Resource<ReferralScratchCardDataWrapper>

    @Suppress("RedundantSuspendModifier")
    suspend fun fetchCardByKey(url: String?): Resource<ReferralScratchCardDataWrapper>

    @Suppress("RedundantSuspendModifier")
    suspend fun fetchCardWithParams(url: String?, params: Bundle?): Resource<ReferralScratchCardDataWrapper>

    @Suppress("RedundantSuspendModifier")
    suspend fun fetchCardWithMap(url: String?, params: Map<String, String>?): Resource<ReferralScratchCardDataWrapper>

    @Suppress("RedundantSuspendModifier")
    suspend fun fetchCardWithIds(url: String?, resId: String?, cardId: String?): Resource<ReferralScratchCardDataWrapper>
}
