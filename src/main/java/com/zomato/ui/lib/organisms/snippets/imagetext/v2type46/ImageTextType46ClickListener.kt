/*
 * Routes a tap on a child view to the snippet view that owns it. An integer click type, fixed when
 * the listener is built, picks both the class the container is cast to and the interaction
 * callback to call. onClick never reads the clicked view and works only from the container's
 * current fields. Some branches also send tracking events or change the container's own child
 * views before or after the callback. The container must be the exact class that matches the click
 * type, because each branch uses an unchecked `as` cast.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type46

import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.toIntPx
import com.zomato.ui.atomiclib.utils.toZDimenPixelSize
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.V2ImageTextSnippetType51View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ImageTextSnippetType65View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.ZV2ImageTextSnippetType76
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.ZV2ImageTextSnippetType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type13.ZV3ImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29.V3ImageTextSnippetType29View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetType24View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type31.V3ImageTextSnippetType31View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type48.ImageTextSnippetType48View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.ZV3ImageTextSnippetType54
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.DeliveryInstructionsV2View
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsCheckBoxView
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultiLineTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetType7View
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2View
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel.ResCardCarouselView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel.ResCardCarouselType14View
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetViewType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.textsnippet.type11.TextSnippetType11View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2

/**
 * Both properties are public vals, so one instance is tied to one container and one branch for its
 * whole life. A null container, or one whose class does not match clickType, makes the cast throw
 * on the first click.
 */
class ImageTextType46ClickListener(val container: ViewGroup?, val clickType: Int) :
    View.OnClickListener {

    // Each click type routes the click to the snippet view held in container.
    override fun onClick(v: View?) {
        // Any clickType other than 0 to 28, including negative values, falls through to the ticker
        // branch at the end.
        when (clickType) {
            0 -> {
                (container as V2ImageTextSnippetType46View).apply {
                    interaction?.onV2ImageTextSnippetType46Clicked(currentData)
                }
            }
            1 -> {
                (container as V2ImageTextSnippetType51View).apply {
                    listener?.onV2ImageTextType51ActionClicked(currentData?.clickAction)
                }
            }
            2 -> {
                (container as ZV2ImageTextSnippetType59).apply {
                    interaction?.onV2ImageTextSnippetDataType59RightIcon1Clicked(currentData)
                }
            }
            3 -> {
                (container as ImageTextSnippetType65View).apply {
                    // The click action is passed on its own and again inside the full data object,
                    // so the callback gets both even when the action is null.
                    interaction?.onV2ImageTextSnippetType65Clicked(currentData?.clickAction, currentData)
                }
            }
            4 -> {
                (container as ZV2ImageTextSnippetType76).apply {
                    interaction?.onV2ImageTextSnippetType76Clicked(currentData)
                }
            }
            5 -> {
                (container as ZV2ImageTextSnippetType79).apply {
                    // The loader flag is read only after the callback returns. Whatever state data
                    // holds at that point decides whether the button or the loader is shown.
                    getInteraction()?.onV2ImageTextSnippetType79RightButtonClicked(data)
                    val shouldShowRightBtnLoader = data?.shouldShowRightButtonLoader == true
                    if (shouldShowRightBtnLoader) {
                        // INVISIBLE rather than GONE keeps the button's space, so the loader can
                        // take its place without the row's layout changing size.
                        rightButton?.visibility = View.INVISIBLE
                        rightButtonLoader?.visibility = View.VISIBLE
                    } else {
                        rightButton?.setButtonData(data?.rightContainer?.button, R.dimen.dimen_0)
                        // When rightButtonDrawablePadding is null, the padding falls back to the
                        // sushi_spacing_micro dimension converted to pixels for this context.
                        // Otherwise the given value goes through toIntPx.
                        rightButton?.setCompoundDrawablePadding(data?.rightButtonDrawablePadding?.toIntPx() ?: R.dimen.sushi_spacing_micro.toZDimenPixelSize(context))
                        rightButtonLoader?.visibility = View.GONE
                    }
                }
            }
            6 -> {
                (container as ZV2ImageTextSnippetType82).apply {
                    listener?.onV2ImageTextSnippetType82ButtonClick(data = snippetData)
                }
            }
            7 -> {
                (container as ZV3ImageTextSnippetType13).apply {
                    // The action comes from the button's own current data, not from the snippet's
                    // data. If either is missing, the callback receives null.
                    interaction?.onZV3ImageTextSnippetType13ButtonClick(
                        actionData = button?.currentData?.clickAction
                    )
                }
            }
            8 -> {
                (container as V3ImageTextSnippetType29View).apply {
                    // Only the right icon of the top container is passed, not the whole snippet
                    // data.
                    interaction?.onV3ImageTextSnippetType29IconClicked(iconData = snippetData?.topContainer?.rightIcon)
                }
            }
            9 -> {
                // The top right icon's tap, as the snippet reports it itself.
                (container as ZV3ImageTextSnippetType57).apply {
                    interaction?.onZV3ImageTextSnippetType57TopRightIconClick(currentData?.metadata, currentData?.shareButton)
                }
            }
            10 -> {
                (container as V3ImageTextSnippetView).apply {
                    // The tracking click is sent before the interaction callback, and the callback
                    // always gets false as its second argument from this path.
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(snippetData)
                    interaction?.onV3ImageTextSnippetType21Clicked(snippetData, false)

                }
            }
            11 -> {
                (container as V3ImageTextSnippetType24View).apply {
                    // The callback is skipped entirely when snippetData is null, because it needs
                    // a non-null value.
                    snippetData?.let { interaction?.onV3ImageTextSnippetType24RightButtonClick(it) }
                }
            }
            12 -> {
                (container as V3ImageTextSnippetType31View).apply {
                    interaction?.onV3ImageTextSnippetType31Clicked(snippetData?.clickAction)
                }
            }
            13 -> {
                (container as ImageTextSnippetType48View).apply {
                    // No callback is made when the action is null.
                    if (data?.clickAction != null) {
                        interaction?.onV3ImageTextSnippetType48Click(data?.clickAction)
                    }
                }
            }
            14 -> {
                (container as ZV3ImageTextSnippetType54).apply {
                    interaction?.onV3ImageTextSnippetType54ButtonClicked(
                        itemData = addButton?.currentData?.clickAction ?: currentData?.clickAction
                    )
                }
            }
            15 -> {
                (container as AudioInstructionPillView).apply {
                    // The pill is notified first and the play state is toggled second, on every
                    // tap.
                    onPillClicked()
                    togglePlayPause()
                }
            }
            16 -> {
                (container as DeliveryInstructionsV2View).apply {
                    // The header's own click handling runs before the interaction hears about the
                    // right icon.
                    onHeaderClick()
                    interaction?.onRightIconClicked(instructionsData)
                }
            }
            17 -> {
                (container as InstructionsCheckBoxView).apply {
                    // The callback runs before the checked flag is flipped below, so at call time
                    // the data still holds the state from before the tap.
                    interaction?.onCheckBoxClicked(currentData)
                    val isSnippetDisabled = currentData?.checkBoxData?.isDisabled == true
                    if (isSnippetDisabled) {
                        // A disabled box leaves the stored checked state and the view unchanged.
                        onDisabledClick()
                    } else {
                        // A null isChecked counts as unchecked, so the first tap checks the box.
                        currentData?.checkBoxData?.isChecked = currentData?.checkBoxData?.isChecked != true
                        // The view is set from the flag just written, so the model and the
                        // checkbox agree after a tap.
                        checkBox?.isChecked = currentData?.checkBoxData?.isChecked ?: true
                    }
                }
            }
            18 -> {
                (container as MultiLineTextSnippetType2).apply {
                    interaction?.onMultilineType2SnippetClick(currentData)
                }
            }
            19 -> {
                (container as MultilineTextSnippetType7View).apply {
                    currentData?.bottomContainerData?.button1Data?.let {
                        // Tracking fires only when button1Data exists, but the interaction
                        // callback below runs either way.
                        AtomicLibGlobals.communicator?.trackingProvider?.trackEvent(it, "tap")
                    }
                    interaction?.onMultilineTextSnippetType7Button1Click(currentData)
                }
            }
            20 -> {
                (container as OrderHistorySnippetType2View).apply {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(snippetData?.topContainer)
                    interaction?.onOrderHistoryType2SnippetTopContainerClicked(snippetData)
                }
            }
            21 -> {
                (container as ProgressSnippetType1View).apply {
                    // The progress bar's current value is sent as a string under "var2". For
                    // example, progress 40 sends "40", and a missing progress bar sends an empty
                    // string.
                    AtomicLibGlobals.communicator?.trackingProvider?.trackClick(
                        currentData?.rightButtonData,
                        linkedMapOf(
                            "var2" to (progressBar?.progress?.toString() ?: ""))
                    )
                    interaction?.onProgressSnippetType1RightButtonClicked(currentData?.rightButtonData)
                }
            }
            22 -> {
                (container as ResCardCarouselView).apply {
                    // No interaction callback is called here. The carousel's own
                    // notifyRestaurantClick is called with false, the same call made for click
                    // type 24.
                    notifyRestaurantClick(false)
                }
            }
            23 -> {
                (container as ZV2ResCardType12).apply {
                    // Nothing is called unless the subtitle button has a click action.
                    data?.subtitleButtonData?.clickAction?.let {
                        interaction?.onZV2ResType12SubtitleClicked(it)
                    }
                }
            }
            24 -> {
                (container as ResCardCarouselType14View).apply {
                    notifyRestaurantClick(false)
                }
            }
            25 -> {
                (container as SnackbarSnippetViewType1).apply {
                    // The snackbar callback needs non-null data, so a null currentData turns the
                    // tap into a no-op.
                    currentData?.let { interaction?.onSnackbarClicked(it) }
                }
            }
            26 -> {
                (container as SnackbarSnippetType3).apply {
                    // Unlike type 25, this callback is called even when currentData is null, and
                    // receives nulls.
                    interaction?.onActionClick(currentData?.clickAction, currentData)
                }
            }
            27 -> {
                (container as TextSnippetType11View).apply {
                    // The rating info callback fires only when the top right button carries a
                    // click action.
                    currentData?.topRightButton?.clickAction?.let { interaction?.onRatingInfoClicked(it) }
                }
            }
            28 -> {
                // This branch only casts the container and calls nothing.
                container as TextSnippetType4
            }
            else -> {
                (container as ZTickerSnippetType2).apply {
                    // This default branch also catches every unmatched click type, so its cast
                    // fails for any container that is not a ticker.
                    interaction?.onZTickerSnippetType2Click(currentData)
                }
            }
        }
    }

}
