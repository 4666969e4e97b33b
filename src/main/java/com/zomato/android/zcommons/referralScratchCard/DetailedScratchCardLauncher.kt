/*
 * When the action data is a ScratchCardDetailData, first marks its blocker id in preferences if
 * the piggyback data is a BlockerItemData, then copies the detail fields into a
 * DetailedScratchCardData and starts DetailedScratchCardActivity for a result. Both steps read the
 * same cast; if actionData is anything else, nothing happens.
 */
package com.zomato.android.zcommons.referralScratchCard

import android.app.Activity
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardDetailData

object DetailedScratchCardLauncher {
    @JvmStatic
    fun startDetailedScratchCard(from: Activity, data: ActionItemData?, title: String?,
                                         commonsKitTag: String) {
        ((data?.actionData as?  ScratchCardDetailData)?.piggybackNetworkData as? BlockerItemData)?.let { blockerItemData ->
            // records the blocker id in shared prefs
            blockerItemData.blockerConfig?.id?.takeIf {
                // An empty id turns into null here, and orEmpty plus the second takeIf keep it
                // null, so a missing or empty id writes nothing.
                it.isNotEmpty()
            }?.let {
                "blocker_id_max_repeat_count_$it"
            }.orEmpty().takeIf { it.isNotEmpty() }?.let {
                // Stores the value 1 under the derived key; for id "abc" the key is
                // "blocker_id_max_repeat_count_abc".
                BasePreferencesManager.putInt(1, it)
            }
        }
        (data?.actionData as? ScratchCardDetailData)?.let { actionData ->
            with(DetailedScratchCardActivity) {
                // The result returns to the caller activity's onActivityResult under request code
                // 2727278, which is how the caller tells it apart.
                from.startActivityForResult(newIntent(from,
                        DetailedScratchCardActivity.InitModel(null, title,
                                DetailedScratchCardData(actionData.successAction,
                                        actionData.bottomContainer.let {
                                            // The let runs even when bottomContainer is null, so
                                            // the activity still gets a BottomContainerData, just
                                            // with every field null.
                                            DetailedScratchCardData.BottomContainerData(it?.titleData,
                                                    it?.subtitleData, it?.subtitle2Data, it?.bgColor, it?.button)
                                        },
                                        actionData.topContainer.let {
                                            // Like the bottom container, a null topContainer still
                                            // gives a TopContainerData with all fields null.
                                            DetailedScratchCardData.TopContainerData(it?.titleData,
                                                    it?.subtitleData, it?.subtitle2Data)
                                        },
                                        actionData.snippetData, actionData.bgImage,
                                        actionData.scratchThreshold,
                                        actionData.bottomSnippetList, actionData.shouldHideCross,
                                        pageHeaderData = actionData.pageHeaderData
                                ).apply { trackingDataList = actionData.trackingDataList })
                        , commonsKitTag), 2727278)
            }
        }
    }
}
