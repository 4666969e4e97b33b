/*
 * Drives a scratch-card blocker shown over a list. showScratchCardBlocker stores the blocker
 * config and reveals the host's intro view. Later, dismissIntro finds the matching card snippet,
 * sets its animation repeat limit, hands it to the host and tears the intro view down. The host
 * supplies views, the adapter and snippet callbacks through Interaction. Companion helpers read a
 * blocker's shown state from preferences and prepare a card snippet before binding, linking the
 * snippet and its blocker data both ways.
 */
package com.zomato.crystal.util

import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.image.ContainerAnimationConfig
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerConfigData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardBlockerDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardDetailData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardIntroAnimView
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.util.concurrent.TimeUnit

class ScratchCardBlockerItemHelperImpl(val interaction: Interaction) {
    /**
     * Its snippetId is the id findSnippetData matches; it must be set by the caller before
     * dismissIntro, which clears it.
     */
    var scratchCardData: ScratchCardBlockerDataType1? = null
    var blockerConfig: BlockerConfigData? = null
    /**
     * Taken from the host on show; removed from its parent and nulled on dismiss.
     */
    var introAnimView: ScratchCardIntroAnimView? = null
    var dismissCallback: DismissCallback? = null
    val transitionAdjustment by lazy {
        ResourceUtils.h(R.dimen.size_20)
    }

    /**
     * Keeps the blocker's config (read back by dismissIntro) and shows the host's intro view.
     */
    fun showScratchCardBlocker(blockerData: BlockerConfigData, bottomSheetFragment: Interaction) {
        blockerConfig = blockerData
        introAnimView = bottomSheetFragment.getIntroAnimView()
        introAnimView?.visibility = View.VISIBLE
    }

    /**
     * The snippet is looked up while scratchCardData is still set, and the callback fires only
     * after all state has been cleared.
     */
    fun dismissIntro() {
        val item = findSnippetData()
        val cardAnimationConfig = item?.imageData?.containerAnimation?.getOrNull(0)?.containerAnimationConfig
        // The limit comes from the first container animation's config combined with the stored
        // blocker config; see getMaxRepeatCount.
        item?.imageAnimationMaxRepeatCount = getMaxRepeatCount(cardAnimationConfig, blockerConfig)
        // Called even when no snippet was found, in which case the host receives null.
        interaction.onSnippetRemoved(item)
        introAnimView?.apply {
            visibility = View.GONE
            (parent as? ViewGroup)?.removeView(this)
        }
        introAnimView = null
        scratchCardData = null
        dismissCallback?.onDismiss()
    }

    /**
     * Prefers the live adapter item whose id equals the blocker's snippetId and otherwise falls
     * back to the snippet stored on the blocker by bindScratchCardBlocker. The result is cast to
     * the type-44 snippet, or null.
     */
    fun findSnippetData(): V2ImageTextSnippetDataType44? {
        val adapter: UniversalAdapter? = interaction.getAdapter()
        return (adapter?.items?.find { item: UniversalRvData ->
            item is V2ImageTextSnippetDataType44 && item.id == scratchCardData?.snippetId
        } ?: scratchCardData?.snippetData) as? V2ImageTextSnippetDataType44
    }

    companion object {
        /**
         * Preference key under which a blocker's shown state is stored; empty without an id.
         */
        fun getBlockerStateKey(id: String?): String = if (id.isNullOrEmpty()) "" else "blocker_id_$id"

        // 2 means the blocker with this id was already shown
        fun getBlockerState(id: String?): Int = BasePreferencesManager.getInt(getBlockerStateKey(id), 0)

        /**
         * Returns the first item whose scratch-card blocker data has this snippetId; items with
         * other blocker data types match only when snippetId is null.
         */
        fun findBlockerItem(snippetId: String?, items: List<BlockerItemData>?): BlockerItemData? =
            items?.find {
                (it.blockerData as? ScratchCardBlockerDataType1)?.snippetId == snippetId
            }

        fun getMaxRepeatCount(
            config: ContainerAnimationConfig?,
            blockerConfig: BlockerConfigData?
        ): Int {
            // With no config, or no repeatCount, the value falls back to -1.
            val maxRepeatCount = config?.repeatCount ?: -1
            val preferenceKey =
                if (blockerConfig == null) {
                    null
                } else if (blockerConfig.id.isNullOrEmpty()) {
                    ""
                } else {
                    "blocker_id_max_repeat_count_${blockerConfig.id}"
                }
            val maxRepeatCountFromPref = BasePreferencesManager.d(preferenceKey, -1)
            // A lookup result of -1 means the config value is used instead. For example,
            // repeatCount 3 with a lookup of -1 gives 3, while a lookup of 5 gives 5.
            return if (maxRepeatCountFromPref == -1) {
                maxRepeatCount
            } else {
                maxRepeatCountFromPref
            }
        }

        /**
         * Prepares a type-44 card snippet before it is shown: it dims the image and holds its
         * animation until the blocker has been shown, applies the repeat limit and interval, and
         * cross-links the snippet and blocker data.
         */
        fun bindScratchCardBlocker(
            v2Type44Data: V2ImageTextSnippetDataType44,
            scratchCardBlocker: BlockerItemData,
            snippetResponseData: SnippetResponseData,
        ) {
            val introAnimData = v2Type44Data.imageData?.containerAnimation?.getOrNull(0)
            val cardAnimationConfig: ContainerAnimationConfig? = introAnimData?.containerAnimationConfig
            val maxRepeatCount = getMaxRepeatCount(cardAnimationConfig, scratchCardBlocker.blockerConfig)
            // Dim the image and hold its animation unless the blocker id maps to 2
            if (scratchCardBlocker.blockerConfig?.let { getBlockerState(it.id) } != 2) {
                // A null blockerConfig also reaches this branch, because the let yields null,
                // which is not 2.
                v2Type44Data.imageAlpha = 0.3f
                v2Type44Data.startImageAnimationOnBind = false
            }
            // Applied whether or not the image was dimmed.
            v2Type44Data.imageAnimationMaxRepeatCount = maxRepeatCount
            // repeatInterval is in seconds, so 4 becomes 4000 ms; a missing value gives 0.
            v2Type44Data.imageAnimationRepeatInterval =
                TimeUnit.SECONDS.toMillis(cardAnimationConfig?.repeatInterval?.toLong() ?: 0)
            val detailsData = v2Type44Data.clickAction?.actionData as? ScratchCardDetailData
            // The blocker item travels with the card's click action as its piggyback data.
            detailsData?.piggybackNetworkData = scratchCardBlocker
            (scratchCardBlocker.blockerData as? ScratchCardBlockerDataType1)?.let {
                // Stored so findSnippetData can fall back to this snippet when the adapter no
                // longer holds the item.
                it.snippetData = v2Type44Data
                it.snippetResponseData = snippetResponseData
            }
        }
    }

    /**
     * Host-side hooks. getIntroAnimView supplies the intro shown by showScratchCardBlocker,
     * getAdapter's items are searched by findSnippetData, and onSnippetRemoved receives the card
     * on dismiss.
     */
    interface Interaction {
        fun getIntroAnimView(): ScratchCardIntroAnimView?

        fun getRecyclerView(): ZTouchInterceptRecyclerView?

        fun getAdapter(): UniversalAdapter?

        fun onSnippetUpdated(snippetData: V2ImageTextSnippetDataType44?)

        fun onSnippetResponse(
            snippetResponseData: SnippetResponseData?,
            containerType: String?,
            isRemovable: Boolean
        )

        fun onSnippetRemoved(snippetData: V2ImageTextSnippetDataType44?)

        fun getBlockerPosition(): Int?
    }
}
