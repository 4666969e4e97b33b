/*
 * Fills the top title, subtitle and second subtitle with white text from top-container data, or
 * hides all three when the data is null.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import android.view.View
import com.application.zomato.R
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setZTextData

class SetUpTopContainerObserver(private val outer: DetailedScratchCardActivity) :
        (DetailedScratchCardData.TopContainerData?) -> Unit {
    override fun invoke(it: DetailedScratchCardData.TopContainerData?) {
        // Only a null value changes visibility. The non-null branch sets text only and does not
        // itself make these views visible again.
        if (it  != null) {
            with(outer.binding) {

                // The title uses type 24 and the subtitles type 22, the same types as the matching
                // views in the bottom container.
                titleTop.setZTextData(
                        ZTextData.create(
                                type = 24,
                                data = it.titleData,
                                spanColorCustom = R.color.sushi_white
                        )
                )

                subtitleTop.setZTextData(
                        ZTextData.create(
                                type = 22,
                                data = it.subtitleData,
                                spanColorCustom = R.color.sushi_white
                        )
                )

                subtitle2Top.setZTextData(
                        ZTextData.create(
                                type = 22,
                                data = it.subtitle2Data,
                                spanColorCustom = R.color.sushi_white
                        )
                )
            }

        }else {
            // GONE removes the three views from layout, so they take no space, not just become
            // invisible.
            with(outer.binding) {
                titleTop.setVisibility(View.GONE)
                subtitleTop.setVisibility(View.GONE)
                subtitle2Top.setVisibility(View.GONE)
            }
        }
    }

}
