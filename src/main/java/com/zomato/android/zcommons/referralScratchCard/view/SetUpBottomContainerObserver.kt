/*
 * An observer function that takes bottom-container data and fills the activity's binding: title,
 * subtitle and second subtitle as white text, the main button's data, and click listeners for the
 * main button and the close button. A null value changes no view. It reads outer.binding on every
 * call, so the binding must exist before the first value is delivered.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.library.zomato.ordering.menucart.rv.viewholders.ViewClickDispatcher
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyZTextData
import com.zomato.ui.atomiclib.utils.setZTextData

class SetUpBottomContainerObserver(private val outer: DetailedScratchCardActivity) :
        (DetailedScratchCardData.BottomContainerData?) -> Unit {
    override fun invoke(it: DetailedScratchCardData.BottomContainerData?) {
        it?.let {
            with(outer.binding) {
                // The title is styled twice. applyZTextData with type 25 runs first, then
                // setZTextData with type 24 and a white span color. Whatever the second call sets
                // is what the view ends up with.
                title.applyZTextData(
                        ZTextData.create(
                                type = 25,
                                data = it.titleData
                        )
                )

                title.setZTextData(
                        ZTextData.create(
                                type = 24,
                                data = it.titleData,
                                spanColorCustom = R.color.sushi_white
                        )
                )

                // Both subtitles use type 22 with white spans. If a data field is null, it is
                // still passed to ZTextData.create as is.
                subtitle.setZTextData(
                        ZTextData.create(
                                type = 22,
                                data = it.subtitleData,
                                spanColorCustom = R.color.sushi_white
                        )
                )

                subtitle2.setZTextData(
                        ZTextData.create(
                                type = 22,
                                data = it.subtitle2Data,
                                spanColorCustom = R.color.sushi_white
                        )
                )


                // Binds the server button data before attaching the listener, so the click handler
                // is set on an already configured button.
                ZButton.setButtonData(button, it.button)
                // The listener receives code 28, the whole bottom-container data and the activity.
                // The close button below instead gets ViewClickDispatcher with code 27 and no
                // data.
                button.setOnClickListener(DispatchClickListener(28, it, outer))

                closeButton.setOnClickListener(ViewClickDispatcher(outer, 27))
            }
        }
    }
}
