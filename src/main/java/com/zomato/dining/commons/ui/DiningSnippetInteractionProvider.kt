/*
 * Receives the callbacks that dining snippets raise and turns most of them into one dispatch of an
 * ActionItemData taken from the snippet's data or passed in by the caller. There are two dispatch
 * routes. The first is handleClickActionEvent, overridden so the base class's handling runs only
 * while the held activity is alive. The second is handleActionItemData, which calls
 * DiningSdkClickAction directly and skips the base handling. The activity is held through a weak
 * reference that runOnActiveActivity reads and onProviderCleared clears, so once the activity is
 * finishing, destroyed or cleared, clicks on either route are dropped. Player-event,
 * video-tracking and many input callbacks have empty bodies, and onPopupMenuItemClickedT is the
 * one handler that rewrites action data before dispatching it.
 */
package com.zomato.dining.commons.ui

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.clickAction.DiningSdkClickAction
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import java.lang.ref.WeakReference
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import android.widget.ImageView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.media.TypedMediaItem
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.rescards.CarouselGalleryHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import org.json.JSONObject
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.V2ImageTextSnippetType76Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data

// Turns snippet taps and button clicks into click actions on the hosting activity.
// Click callbacks for the snippet types, which either dispatch a click action directly
// or hand an action item to the active activity.
// Routes clicks from dining snippets to their click actions.
// Click handlers of the dining snippets: each one passes the snippet's action on to the shared
// click dispatcher, some of them through the active activity.
/**
 * Routes dining snippet clicks to the shared dispatch path. Most handlers pull one click action
 * out of the snippet data and pass it on, and a null snippet or a null action is passed through
 * unchanged instead of being handled here.
 */
// Dining snippet interaction provider: no-op callback overrides for snippet taps, inputs,
// media playback and video tracking.
open class DiningSnippetInteractionProvider @JvmOverloads constructor(
    activity: FragmentActivity,
    interactionSource: String = "init_source_deeplink",
    private val pageType: String? = null,
    private val scrollToItemInteraction: ScrollToItemListener? = null,
    ) : BaseCommonsSnippetInteraction("DiningSdk", activity, interactionSource, pageType, scrollToItemInteraction), IDiningSnippetInteractionProvider {

    /**
     * Weak, so holding this provider does not by itself keep the activity alive. get() returns
     * null once the activity is collected or after onProviderCleared calls clear(), and
     * runOnActiveActivity then skips its block.
     */
    private val activityWeakReference = WeakReference(activity)

    /**
     * Compile-time constants: their values are inlined at each place that uses them, so changing
     * one means recompiling the code that refers to it, not only this class.
     */
    companion object {
        const val QUERY_PARAM_NO_CROP: String = "no_crop"

        const val EVENT_VIDEO_COMPLETED = "O2HomeVideoCardWatchedCompletely"
        const val KEY_SNIPPET_RESPONSE_DATA = "SNIPPET_RESPONSE_DATA"
        const val KEY_SNIPPET_IMAGE_URL = "key_snippet_image_url"
        const val KEY_SNIPPET_TITLE = "key_snippet_title"
        const val KEY_ENTITY_ID = "ENTITY_ID"
        const val KEY_SNIPPET_ID = "source_snippet_id"
        const val KEY_INTERACTION_SOURCE = "key_interaction_source"
        const val KEY_INTERACTION_DEEPLINK_PARAMS = "key_interaction_deeplink_params"
        const val KEY_IMAGE_URL = "image_url"
        const val KEY_MESSAGE = "message"
        const val KEY_POST_BODY = "post_body"
    }

    // Runs the block only while the activity is still alive (neither finishing nor destroyed).
    fun runOnActiveActivity(block: (FragmentActivity) -> Unit) {
        // There are three outcomes. A cleared or collected reference gives null and the block is
        // skipped. A finishing or destroyed activity is filtered out by takeIf. Otherwise the
        // block runs at once, on the calling thread, with the activity. A skipped block is silent,
        // with no log and no queueing, so a click that arrives during teardown is lost. The infix
        // `and` is Kotlin's non-short-circuiting Boolean operator, so both flags are always read;
        // the result is the same as with &&.
        activityWeakReference.get()
            ?.takeIf { !it.isFinishing and !it.isDestroyed }
            ?.let { block(it) }
    }

    // Returns null when there is no action to handle.
    private fun handleActionItemData(context: Context, actionItemData: ActionItemData?): Boolean? {
        // The safe call makes the result null when actionItemData is null; otherwise it is the
        // Boolean from DiningSdkClickAction.handleClickActionWithDefaults. Every caller in this
        // class discards the value, because the runOnActiveActivity block returns Unit. This route
        // skips the base handleClickActionEvent, so no tracking data, ActionCallback or
        // ClickActionListener takes part. It does not check the activity itself, and every caller
        // here wraps it in runOnActiveActivity.
        return actionItemData?.let {
            DiningSdkClickAction.handleClickActionWithDefaults(
                it,
                UiViewUtils.findActivity(context)
            )
        }
    }

    /**
     * The snippet is non-null here, but its clickAction may not be. Either way the call goes to
     * the gated base route with only the action set.
     */
    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        handleClickActionEvent(data.clickAction)
    }

    /**
     * Only the action is passed on. info does not reach the dispatch, and the remaining parameters
     * of handleClickActionEvent take their declared defaults.
     */
    override fun fireAction(actionData: ActionItemData?, info: BaseTrackingData?) {
        handleClickActionEvent(actionData)
    }

    /**
     * Uses the direct DiningSdkClickAction route rather than the base class's
     * handleClickActionEvent, so no callback or listener takes part. The parameter is non-null,
     * and onButtonClicked filters out null before calling this.
     */
    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        runOnActiveActivity {
            DiningSdkClickAction.handleClickActionWithDefaults(
                actionItemData,
                UiViewUtils.findActivity(it)
            )
        }
    }

    /**
     * Each one-argument call such as handleClickActionEvent(data) in this class ends up here,
     * unless a subclass overrides it again. The missing arguments take the defaults declared on
     * the overridden member, since an override cannot declare its own. The base handling runs only
     * inside runOnActiveActivity. Once the activity is finishing, destroyed or cleared, every
     * action sent this way is dropped, and its callback and listener are never invoked.
     */
    override fun handleClickActionEvent(
        actionItemData: ActionItemData?,
        trackingData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickEventListener: ClickActionListener?,
        view: View?
    ) {
        runOnActiveActivity {
            // The qualified super selects BaseCommonsSnippetInteraction's implementation among the
            // supertypes. Calling handleClickActionEvent without super would re-enter this
            // override and recurse.
            super<BaseCommonsSnippetInteraction>.handleClickActionEvent(
                actionItemData,
                trackingData,
                actionCallback,
                clickEventListener,
                view
            )
        }
    }

    /**
     * Takes the direct route through handleActionItemData rather than handleClickActionEvent. A
     * null data or a null actionItemData makes handleActionItemData return null without
     * dispatching anything.
     */
    override fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?) {
        runOnActiveActivity {
            handleActionItemData(it, data?.actionItemData)
        }
    }

    /**
     * Relies only on the activity check inside handleClickActionEvent, unlike the type 77 handler
     * that follows, which wraps the same call in a second check.
     */
    override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * The outer runOnActiveActivity and the one inside handleClickActionEvent test the same weak
     * reference, so the action runs only when both checks pass. The activity handed to the outer
     * block is not used.
     */
    override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {
        runOnActiveActivity {
            handleClickActionEvent(data?.clickAction)
        }
    }

    /**
     * The action comes from the actionItemData argument, and data is not read, so the caller
     * decides which action a given view of the snippet sends.
     */
    override fun handleZV2ImageTextSnippetType27ViewClick(
        actionItemData: ActionItemData?,
        data: ZV2ImageTextSnippetDataType27?
    ) {
        runOnActiveActivity {
            handleActionItemData(it, actionItemData)
        }
    }

    /**
     * Accordion 8's title button takes its action as an argument and sends it unchanged through
     * the gated base route. The accordion type 1, 3 and 5 callbacks further down have empty
     * bodies.
     */
    override fun onAccordion8TitleButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * Action items 1 and 2 route the same way; this class does not tell them apart beyond the
     * action each caller passes in.
     */
    override fun onActionItem1Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onActionItem2Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * toBeSelected is not forwarded, so a tap that selects and a tap that deselects send the same
     * action.
     */
    override fun onActionItemClicked(actionItemData: ActionItemData, toBeSelected: Boolean) {
        handleClickActionEvent(actionItemData)
    }

    override fun onActionSnippetType3ButtonClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onBGActionButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * Reads the action from the V2 type 10 snippet's button. A snippet without a button, or a
     * button without a clickAction, passes null to the dispatch.
     */
    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {
        handleClickActionEvent(data?.button?.clickAction)
    }

    override fun onBottomRightButtonClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Null is filtered out here, so unlike most handlers a missing action never reaches any
     * dispatch. A non-null action goes to handleButtonClickInteraction's direct route, gated on
     * the activity.
     */
    override fun onButtonClicked(actionItemData: ActionItemData?) {
        actionItemData?.let {
            handleButtonClickInteraction(it)
        }
    }

    /**
     * adapterData is not forwarded; only the button's action is sent through the gated base route.
     */
    override fun onCarouselGalleryItemActionButtonClicked(
        actionData: ActionItemData?,
        adapterData: UniversalRvData?
    ) {
        handleClickActionEvent(actionData)
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        // The item's type string chooses which snippet class the payload is cast to and which
        // property holds the action. A null type skips the whole method, so neither tracking nor
        // dispatch happens.
        val type = item.type
        if (type != null) {
            // Starts as null and is only set by a matching branch, so the check after the when
            // decides whether anything is tracked or dispatched.
            var actionItemData: ActionItemData? = null
            // A type string with no branch leaves actionItemData null. A known type whose data is
            // of another class also yields null through the safe cast. For example, type "type_12"
            // carrying ImageTextSnippetDataType16 data sends nothing.
            when (type) {
                "type_12" -> {
                    // item.data.let { it as? X } is simply a safe cast; the let adds nothing
                    // beyond it.
                    actionItemData = item.data.let {
                        it as? ImageTextSnippetDataType12
                    }?.clickAction
                }

                "type_16" -> {
                    actionItemData = item.data.let {
                        it as? ImageTextSnippetDataType16
                    }?.clickAction
                }

                "type_19" -> {
                    actionItemData = item.data.let {
                        it as? ImageTextSnippetDataType19
                    }?.clickAction
                }

                "type_31" -> {
                    // ImageTextSnippetDataType31 holds its action in actionitemData, while the
                    // other branches read clickAction.
                    actionItemData = item.data.let {
                        it as? ImageTextSnippetDataType31
                    }?.actionitemData
                }

                "type_32" -> {
                    actionItemData = item.data.let {
                        it as? ImageTextSnippetDataType32
                    }?.clickAction
                }

                "media_image_1" -> {
                    // "media_image_1" is the one non-text payload here; MediaSnippetType1Data's
                    // clickAction is used like the others.
                    actionItemData = item.data.let {
                        it as? MediaSnippetType1Data
                    }?.clickAction
                }

                "v3_type_42" -> {
                    // The same safe cast as the other branches, written without the let wrapper.
                    actionItemData = (item.data as? ZV3ImageTextSnippetDataType42)?.clickAction
                }
            }
            // Tracking is sent only when there is an action to dispatch. It is sent first, before
            // handleClickActionEvent, so the click is recorded even when the activity check later
            // drops the action.
            if (actionItemData != null) {
                // Written with the fully qualified name, but it is the same AtomicLibGlobals the
                // file imports. A null provider or trackingProvider skips tracking without
                // stopping the dispatch.
                val trackingProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                trackingProvider?.let {
                    // Data that does not implement ClickTrackable reaches trackClickEvent as null
                    // through the safe cast.
                    trackingProvider.trackClickEvent(item.data as? ClickTrackable)
                }
                handleClickActionEvent(actionItemData)
            }
        }
    }

    /**
     * Fires on any state change, and the new checked state is not a parameter, so checking and
     * unchecking send the same action.
     */
    override fun onCheckboxStateChanged(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * The collapsible button's own clickAction is sent. Whether the button is expanded or
     * collapsed is not read here.
     */
    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * A counter button with no clickAction still calls the dispatch, with null.
     */
    override fun onCounterSnippetType1ButtonClicked(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * This is the tap on the whole crystal snippet. Its rating view, right button, bottom button
     * and rating star bar have their own handlers further down, each taking the action from a
     * different place.
     */
    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        handleClickActionEvent(data.clickAction)
    }

    /**
     * The action arrives as its own argument, and data and index are not read, so every rating
     * position sends whichever action the caller picked.
     */
    override fun onCrystalSnippet1RatingViewClicked(
        actionItemData: ActionItemData?,
        data: CrystalSnippetDataType1?,
        index: Int
    ) {
        handleClickActionEvent(actionItemData)
    }

    override fun onEditButtonClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * buttonData is non-null, but its clickAction may still be null.
     */
    override fun onErrorButtonClicked(buttonData: ButtonData) {
        handleClickActionEvent(buttonData.clickAction)
    }

    override fun onFooterType3Clicked(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Walks from bottomContainer to rightButton to clickAction; a null at any step gives null.
     */
    override fun onHeaderSnippetType6BottomContainerButtonClicked(data: HeaderSnippetDataType6?) {
        handleClickActionEvent(data?.bottomContainer?.rightButton?.clickAction)
    }

    /**
     * For header type 7, the bottom container button's action is read from the snippet's own
     * actionItemData, not from a button object.
     */
    override fun onHeaderSnippetType7BottomContainerButtonClicked(data: HeaderSnippetDataType7?) {
        handleClickActionEvent(data?.actionItemData)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(
        data: HeaderSnippetDataType9?
    ) {
        // `.let` is used without a safe call, so the lambda runs even when the chain gives null,
        // and handleClickActionEvent is still called with null.
        data?.bottomContainer?.clickAction.let {
            handleClickActionEvent(it)
        }
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(
        data: ButtonData?
    ) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Header type 2's tap on the whole header uses the gated base route, while its right button,
     * handled after the helpers below, takes the direct route.
     */
    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    // Dispatch helpers for the handlers below: each sends the action through
    // handleClickActionEvent, with the callback when one is given.
    private fun performClickAction(clickAction: ActionItemData?, callbackHandler: ActionCallback? = null) =
        handleClickActionEvent(clickAction, actionCallback = callbackHandler)

    /**
     * Same body as performClickAction. Both pass the optional callback as actionCallback and leave
     * trackingData, clickEventListener and view at their defaults.
     */
    private fun dispatchClickAction(clickAction: ActionItemData?, actionCallback: ActionCallback? = null) =
        handleClickActionEvent(clickAction, actionCallback = actionCallback)

    /**
     * Has no default for callback, so a one-argument call handleClickAction(x) resolves to the
     * public override below. onPopupMenuItemClickedT names callback in order to reach this form.
     */
    private fun handleClickAction(clickAction: ActionItemData?, callback: ActionCallback?) =
        handleClickActionEvent(clickAction, actionCallback = callback)

    /**
     * The public one-argument form, which a supertype declares. It forwards a null callback, so
     * the action goes through handleClickActionEvent with no ActionCallback.
     */
    override fun handleClickAction(clickAction: ActionItemData?) = handleClickAction(clickAction, null)

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
        // The right button's action goes through handleActionItemData, so the base handling, with
        // its callback and listener parameters, is not involved.
        runOnActiveActivity { handleActionItemData(it, data?.rightButton?.clickAction) }
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        // Header type 3 uses the gated base route through performClickAction with no callback.
        performClickAction(data?.clickAction)
    }

    /**
     * The horizontal list action's own clickAction is sent, not that of any item in the list.
     */
    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        performClickAction(data?.clickAction)
    }

    /**
     * V2 type 32 has three tap targets, the button, the body and the second image, and each sends
     * its own action. They do not fall back to one another, so a null on one target does not
     * borrow another's action.
     */
    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        performClickAction(data.button?.clickAction)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        performClickAction(data.clickAction)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        performClickAction(data.imageData2?.clickAction)
    }

    /**
     * V2 types 33 and 34 take the direct route, whereas the non-V2 type 33 handler further down
     * takes the gated base route.
     */
    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        runOnActiveActivity { handleActionItemData(it, data.clickAction) }
    }

    /**
     * The bottom container arrives on its own, so its action is sent without reference to the
     * enclosing type 34 snippet.
     */
    override fun onImageTextSnippetDataType34BottomContainerClicked(
        data: V2ImageTextSnippetDataType34BottomContainer
    ) {
        runOnActiveActivity { handleActionItemData(it, data.clickAction) }
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        runOnActiveActivity { handleActionItemData(it, data.clickAction) }
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        performClickAction(data.clickAction)
    }

    /**
     * type is the snippet data despite the name; the action comes from its button.
     */
    override fun onImageTextType14V2RightActionClick(type: V2ImageTextSnippetDataType14?) {
        performClickAction(type?.button?.clickAction)
    }

    /**
     * For V2 type 15 only the bottom button is wired. The action-click and right-action-click
     * callbacks for the same type further down have empty bodies.
     */
    override fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?) {
        performClickAction(type?.bottomButton?.clickAction)
    }

    /**
     * Non-null data here, unlike the nullable parameters of the neighbouring handlers; a null
     * clickAction still reaches the dispatch.
     */
    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        performClickAction(dataType16.clickAction)
    }

    override fun onImageTextType17Click(type: ImageTextSnippetDataType17?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType1Click(type: ImageTextSnippetDataType1?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType23Click(type: ImageTextSnippetDataType23?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType25Click(type: ImageTextSnippetDataType25?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType26ItemClicked(type: ImageTextSnippetDataType26?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType2Click(type: ImageTextSnippetDataType2?) {
        performClickAction(type?.clickAction)
    }

    /**
     * V2 types 2 and 3 hold their action in actionitemData, not clickAction.
     */
    override fun onImageTextType2V2Click(type: V2ImageTextSnippetDataType2?) {
        performClickAction(type?.actionitemData)
    }

    /**
     * Among the onImageTextTypeNClick handlers for non-V2 types, only type 30 takes the direct
     * route through handleActionItemData.
     */
    override fun onImageTextType30Click(type: ImageTextSnippetDataType30?) {
        runOnActiveActivity { handleActionItemData(it, type?.clickAction) }
    }

    /**
     * Non-V2 type 31 also holds its action in actionitemData, the same property
     * onCarouselGalleryItemClicked reads for "type_31".
     */
    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {
        performClickAction(type?.actionitemData)
    }

    override fun onImageTextType35Click(type: ImageTextSnippetDataType35?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType3Click(type: ImageTextSnippetDataType3?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?) {
        performClickAction(type?.actionitemData)
    }

    override fun onImageTextType41Click(type: ImageTextSnippetDataType41?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {
        performClickAction(type?.clickAction)
    }

    /**
     * The button's action is used and type is not read, so the snippet's own clickAction is never
     * used as a fallback.
     */
    override fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) {
        performClickAction(data?.clickAction)
    }

    /**
     * Sends the action the caller passed, not one taken from type.
     */
    override fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) {
        performClickAction(data)
    }

    override fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        performClickAction(type?.clickAction)
    }

    /**
     * V2 types 6 and 7 take the direct route with the snippet's actionItemData.
     */
    override fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {
        runOnActiveActivity { handleActionItemData(it, type?.actionItemData) }
    }

    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {
        performClickAction(type?.clickAction)
    }

    /**
     * Despite the name, this reads the right button of a V2 type 10 snippet.
     */
    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        performClickAction(type?.rightButton?.clickAction)
    }

    override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {
        runOnActiveActivity { handleActionItemData(it, type?.actionItemData) }
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        performClickAction(type?.clickAction)
    }

    /**
     * Sends the bottom button's action, not an action of the snippet as a whole.
     */
    override fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {
        performClickAction(type?.bottomButton?.clickAction)
    }

    override fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {
        performClickAction(data)
    }

    /**
     * trackable is not passed on, so the dispatch carries no tracking data from this rail.
     */
    override fun onInfoRailType3Clicked(data: ActionItemData?, trackable: ClickTrackable?) {
        performClickAction(data)
    }

    /**
     * Non-null action, sent as is through the gated base route.
     */
    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        performClickAction(actionItemData)
    }

    /**
     * Goes from buttonData to clickAction, so a rail without a button gives null.
     */
    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        performClickAction(data?.buttonData?.clickAction)
    }

    /**
     * The bottom view's action comes from the V2 restaurant card data passed in.
     */
    override fun onInfoRailType7BottomViewClick(type: V2RestaurantCardDataType4?) {
        performClickAction(type?.clickAction)
    }

    /**
     * text is not forwarded; only the button's action is sent.
     */
    override fun onInfoRailType8ButtonClick(data: ButtonData?, text: String?) {
        performClickAction(data?.clickAction)
    }

    override fun onInfoRailType9ButtonClick(data: ButtonData?) {
        // Uses the public one-argument handleClickAction, which reaches the same
        // handleClickActionEvent as performClickAction.
        handleClickAction(data?.clickAction)
    }

    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        // Only "image_text_snippet_type_1" items dispatch. Any other type, or a payload that is
        // not ImageTextSnippetDataType1, does nothing, and unlike onCarouselGalleryItemClicked no
        // tracking is sent.
        when (item.type) {
            "image_text_snippet_type_1" -> {
                handleClickAction((item.itemData as? ImageTextSnippetDataType1)?.clickAction)
            }
        }
    }

    override fun onMultiImageClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onMultiLineTextSnippetType10Clicked(data: MultilineTextSnippetDataType10?) {
        handleClickAction(data?.clickAction)
    }

    /**
     * type is not read; the action argument takes the direct route.
     */
    override fun onMultilineButtonClicked(
        data: ActionItemData?,
        type: MultilineTextSnippetDataType1?
    ) {
        runOnActiveActivity { activity -> handleActionItemData(activity, data) }
    }

    override fun onMultilineTextSnippetType7Button1Click(data: MultilineTextSnippetDataType7?) {
        // Walks from bottomContainerData to button1Data. The button 2 handler that follows mirrors
        // it with button2Data.
        handleClickAction(data?.bottomContainerData?.button1Data?.clickAction)
    }

    override fun onMultilineTextSnippetType7Button2Click(data: MultilineTextSnippetDataType7?) {
        handleClickAction(data?.bottomContainerData?.button2Data?.clickAction)
    }

    override fun onMultilineTextSnippetType9ButtonClicked(data: ButtonData?) {
        handleClickAction(data?.clickAction)
    }

    /**
     * Multiline type 2's bottom button and snippet tap both take the direct route, unlike the type
     * 4, 7 and 9 buttons, which take the gated base route.
     */
    override fun onMultilineType2BottomContainerButtonClick(data: ButtonData?) {
        runOnActiveActivity { activity -> handleActionItemData(activity, data?.clickAction) }
    }

    override fun onMultilineType2SnippetClick(data: MultilineTextSnippetDataType2?) {
        runOnActiveActivity { activity -> handleActionItemData(activity, data?.clickAction) }
    }

    override fun onMultilineType4ButtonClicked(data: ButtonData?) {
        handleClickAction(data?.clickAction)
    }

    /**
     * Writes a value through the VideoPreferences call instead of changing anything on data, which
     * is not read. isMuted = true calls setPrimaryEnabled(false), and isMuted = false calls
     * setPrimaryEnabled(true). The call does not need the activity and is not gated.
     */
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isMuted: Boolean) {
        VideoPreferences.setPrimaryEnabled(!isMuted)
    }

    /**
     * The snippet tap and the status tap both send the snippet's clickAction on the direct route,
     * so the two behave the same.
     */
    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        runOnActiveActivity { activity -> handleActionItemData(activity, data?.clickAction) }
    }

    /**
     * The right button's action arrives on its own and takes the direct route.
     */
    override fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?) {
        runOnActiveActivity { activity -> handleActionItemData(activity, data) }
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        runOnActiveActivity { activity -> handleActionItemData(activity, data?.clickAction) }
    }

    /**
     * The action comes from the argument, and data is not read.
     */
    override fun onOrderHistoryType2ButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?
    ) {
        handleClickAction(actionItemData)
    }

    /**
     * rating is not forwarded, so every rating value sends the same action the caller supplied.
     */
    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
        rating: Int
    ) {
        handleClickAction(actionItemData)
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        handleClickAction(data?.clickAction)
    }

    /**
     * Prefers the top container's action and falls back to the snippet's own. For example, a null
     * topContainer, or one whose clickAction is null, sends data.clickAction.
     */
    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        handleClickAction(data?.topContainer?.clickAction ?: data?.clickAction)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?
    ) {
        handleClickAction(actionItemData)
    }

    override fun onPlanWidgetSnippetType3Click(view: View, data: PlanWidgetSnippetDataType3?) {
        // Picks the action configured for the widget's current state by looking stateConfig up
        // with state. A null stateConfig, no entry for the state, or an entry without a
        // clickAction all give null. view is not read.
        val clickAction = data?.let {
            it.stateConfig?.get(it.state)?.clickAction
        }
        handleClickAction(clickAction)
    }

    /**
     * Empty: this seven-argument playback callback leaves the player, the view and the background
     * image as the caller set them.
     */
    override fun onPlaybackStateChanged(
        bgImage: android.widget.ImageView,
        view: PlayerView,
        data: VideoSnippetDataType7?,
        player: ExoPlayer?,
        mediaSource: MediaSource,
        playbackState: Int
    ) {
    }

    /**
     * A public entry point that overrides nothing, for popup menu item taps. It tracks the click,
     * then, for API-call actions tied to a carousel gallery row, records which media page is
     * showing before dispatching with a PopupMenuCallback. The parameter named `it` is the
     * RecyclerView; inside the lambdas below, `it` refers to each lambda's own parameter instead.
     */
    fun onPopupMenuItemClickedT(
        clickAction: ActionItemData?,
        clickTrackingData: ClickTrackable?,
        resData: String?,
        adapter: UniversalAdapter,
        it: RecyclerView?
    ) {
        // Tracking fires before the action is handled, whatever the action type. It is skipped
        // when AtomicLibGlobals.provider or its tracking provider is null.
        AtomicLibGlobals.provider?.trackingProvider?.trackClick(clickTrackingData)
        // Stays -1 unless an ApiCallActionData action finds its row by id. PopupMenuCallback
        // receives -1 in every other case, including non-API actions and ids that no row has.
        var index = -1
        val actionData = clickAction?.actionData
        // Only API-call actions are inspected and possibly rewritten; other action types go
        // straight to dispatch with index -1.
        if (actionData is ApiCallActionData) {
            // indexOfFirst returns -1 when nothing matches, and the let turns that into null so
            // the position block is skipped. Only rows implementing Identifiable can match,
            // compared by id against resData.
            adapter.items.indexOfFirst {
                it is Identifiable && it.id == resData
            }.let { if (it < 0) null else it }?.let { position ->
                index = position
                // Reads the row at the found position. A row that is not a CarouselGalleryHolder
                // keeps its index for the callback but gets no customData change.
                val rvItem = ListUtils2.getSafely(index, adapter.items)
                if (rvItem is CarouselGalleryHolder) {
                    // Existing customData is parsed as JSON and extended. JSONObject(String)
                    // throws JSONException when the string is not valid JSON, and nothing here
                    // catches it. Null customData starts from an empty object.
                    val customData = actionData.customData?.let {
                        JSONObject(it)
                    } ?: JSONObject()

                    // Adds the id and type of the currently shown carousel media to the API call data
                    val numPages =
                        rvItem.carouselData?.data?.size?.takeIf { it > 0 } ?: 1
                    // numPages falls back to 1 when the carousel list is null or empty, so the
                    // modulo never divides by zero. The modulo wraps a page counter that runs past
                    // the list: 3 items and currentSelectedPage 7 give 7 % 3 = 1, the second item.
                    // A null current page selects item 0.
                    val pageSelected =
                        (rvItem.currentSelectedPage ?: 0) % numPages
                    val selectedItem: ZCarouselGalleryRvDataItem? =
                        ListUtils2.getSafely(pageSelected, rvItem.carouselData?.data)
                    // A selected item whose payload is not a TypedMediaItem leaves itemData null,
                    // and the two puts below then receive null values.
                    val itemData = selectedItem?.itemData as? TypedMediaItem
                    // Android's JSONObject.put removes the key when given null, so a missing id or
                    // type deletes any value already stored under that name instead of writing
                    // null.
                    customData.put("id", itemData?.id)
                    customData.put("type", itemData?.type)
                    // Writes the string back into the action object itself, so the change stays on
                    // that ApiCallActionData. Anything else holding the same object sees it, and a
                    // later tap parses it again and overwrites id and type.
                    actionData.customData = customData.toString()
                }
            }
        }
        // Dispatch happens whatever the branches above did. The callback gets the RecyclerView,
        // this provider, the found index or -1, and the adapter, and it only takes part if the
        // activity check in handleClickActionEvent passes.
        handleClickAction(
            clickAction,
            callback = PopupMenuCallback(it, this, index, adapter)
        )
    }

    /**
     * The base cleanup runs first, then the weak reference is cleared. From then on
     * runOnActiveActivity skips every block, so clicks sent through this provider are dropped,
     * except calls that do not use the activity, such as the mute handlers.
     */
    override fun onProviderCleared() {
        super<BaseCommonsSnippetInteraction>.onProviderCleared()
        activityWeakReference.clear()
    }

    /**
     * Radio button type 3's button sends its own action; the selection change itself is handled by
     * the empty onRadioButtonSnippet3SelectedChanged.
     */
    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        handleClickAction(data?.button?.clickAction)
    }

    /**
     * A non-null rating-info action on the direct route.
     */
    override fun onRatingInfoClicked(data: ActionItemData) {
        runOnActiveActivity { activity -> handleActionItemData(activity, data) }
    }

    override fun onResV2Type7BottomItemClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onRestaurantClick(
        data: ZResCardBaseData?,
        clickAction: ActionItemData?,
        secondaryClickAction: ActionItemData?
    ) {
        // An explicit clickAction from the caller wins, and the card's own clickAction is the
        // fallback. secondaryClickAction is not part of either choice.
        handleClickAction(clickAction ?: data?.clickAction)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        performClickAction(data?.clickAction)
    }

    /**
     * The left button receives its action directly, while the right button in the next handler
     * reads it from the snippet's rightButton. Both use the gated base route.
     */
    override fun onToggleVoteSnippetLeftButtonClicked(clickAction: ActionItemData) {
        performClickAction(clickAction)
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        performClickAction(data.rightButton?.clickAction)
    }

    /**
     * data1 is the action sent; data is not read.
     */
    override fun onSnippetType37Clicked(data1: ActionItemData?, data: ImageTextSnippetDataType37) {
        performClickAction(data1)
    }

    override fun onSnippetType37RightButtonClicked(
        data: ActionItemData?,
        type: ImageTextSnippetDataType37?
    ) {
        performClickAction(data)
    }

    /**
     * Sends data.clickAction, the snippet-level action of type 37.
     */
    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        performClickAction(data.clickAction)
    }

    override fun onSnippetType48Clicked(data: ActionItemData?, type: ImageTextSnippetDataType48?) {
        performClickAction(data)
    }

    /**
     * One of several onSnippetClicked overloads; Kotlin picks among them by parameter type, here
     * ImageTextSnippetDataType12.
     */
    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        performClickAction(data.clickAction)
    }

    /**
     * rating is not forwarded, so any rating change sends the snippet's clickAction on the direct
     * route.
     */
    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) {
        runOnActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) {
        performClickAction(data)
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) {
        performClickAction(data)
    }

    /**
     * type is not read; the bottom container's action takes the direct route.
     */
    override fun onSavingsSnippetBottomContainerClicked(
        data: ActionItemData?,
        type: ZSavingSnippetDataType1?
    ) {
        runOnActiveActivity {
            handleActionItemData(it, data)
        }
    }

    /**
     * Non-null data, with the action held in actionItemData.
     */
    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        performClickAction(data.actionItemData)
    }

    override fun onTextSnippetType5Clicked(data: ActionItemData?) {
        performClickAction(data)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        performClickAction(actionItemData)
    }

    /**
     * Reads the suffix button from TextData, so null TextData, or a text without a suffix button,
     * gives null.
     */
    override fun onSuffixButtonClicked(data: TextData?) {
        performClickAction(data?.suffixButton?.clickAction)
    }

    override fun onSingleImageClicked(data: ActionItemData?) {
        performClickAction(data)
    }

    /**
     * A non-null tag action, sent as is.
     */
    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        performClickAction(extraData)
    }

    /**
     * Type 32 sends its bottom button's action here and its snippet-level action in the next
     * handler; the two do not fall back to each other.
     */
    override fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?) {
        performClickAction(type?.bottomButton?.clickAction)
    }

    override fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?) {
        performClickAction(type?.clickAction)
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        performClickAction(data?.clickAction)
    }

    /**
     * Wrapped in runOnActiveActivity on top of the check inside handleClickActionEvent, so both
     * must pass.
     */
    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        runOnActiveActivity {
            performClickAction(data)
        }
    }

    /**
     * A three-level chain: the section header data, its inner data, then the right image's action.
     */
    override fun onRightActionClicked(data: SectionHeaderVR.Data?) {
        performClickAction(data?.data?.rightImage?.clickAction)
    }

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        performClickAction(data?.clickAction)
    }

    /**
     * Reaches the button through bottomContainerData; a ticket without a bottom container gives
     * null.
     */
    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        performClickAction(data?.bottomContainerData?.button?.clickAction)
    }

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
        performClickAction(data)
    }

    /**
     * Sends the right button's action; the title button's action arrives as an argument in the
     * handler just above.
     */
    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        performClickAction(data?.rightButtonData?.clickAction)
    }

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        runOnActiveActivity {
            performClickAction(data)
        }
    }

    /**
     * Forwards the caller's ActionCallback as actionCallback, so it reaches the base
     * handleClickActionEvent; onType39RightButtonClicked does the same.
     */
    override fun onTextSnippetType3RightIconClick(data: ActionItemData?, callback: ActionCallback?) {
        performClickAction(data, callbackHandler = callback)
    }

    /**
     * Non-null crystal data, but rightButton may be null.
     */
    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        performClickAction(data.rightButton?.clickAction)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        performClickAction(actionItemData)
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        performClickAction(data)
    }

    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        performClickAction(data)
    }

    /**
     * Button taps are gated twice, while snippet taps in the next handler are gated only inside
     * handleClickActionEvent; while the activity is alive both behave the same.
     */
    override fun onScratchCardSnippetType1ButtonClicked(type: ScratchCardSnippetDataType1?) {
        runOnActiveActivity { performClickAction(type?.button?.clickAction) }
    }

    override fun onScratchCardSnippetType1Clicked(type: ScratchCardSnippetDataType1?) {
        performClickAction(type?.clickAction)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        performClickAction(data?.clickAction)
    }

    /**
     * All three tips type 1 handlers take the direct route. The custom-tip action arrives on its
     * own, the reset reads its ButtonData, and the pill tap reads the pill's clickAction.
     */
    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        runOnActiveActivity {
            handleActionItemData(it, data)
        }
    }

    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        runOnActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    /**
     * tipText is not forwarded; only the pill's action is sent.
     */
    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, tipText: String?) {
        runOnActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    /**
     * Tag layout type 2 takes the direct route with actionItemData, while tag layout types 1 and 3
     * take the gated base route.
     */
    override fun onTagLayoutType2Clicked(type: ZTagLayoutItemDataType2?) {
        runOnActiveActivity {
            handleActionItemData(it, type?.actionItemData)
        }
    }

    /**
     * Tips type 2 uses the gated base route, unlike the type 1 handlers above.
     */
    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, tipText: String?) {
        performClickAction(data?.clickAction)
    }

    /**
     * Gated twice, like the other handlers that wrap performClickAction in runOnActiveActivity.
     */
    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {
        runOnActiveActivity {
            performClickAction(data)
        }
    }

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
        performClickAction(data?.clickAction)
    }

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        performClickAction(item?.clickAction)
    }

    override fun onTagLayoutType1Clicked(type: TagLayoutItemDataType1?) {
        performClickAction(type?.clickAction)
    }

    /**
     * Tag layout type 3 sends the right button's action, not one from the tag itself.
     */
    override fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?) {
        performClickAction(type?.rightButton?.clickAction)
    }

    /**
     * tag and anchorView are not forwarded; only the icon's clickAction is sent.
     */
    override fun onTopRightCircularIconClicked(tag: String?, anchorView: View, data: IconData?): Unit = dispatchClickAction(data?.clickAction)

    /**
     * item is Any?, so anything other than ImageTextSnippetDataType14, null included, becomes null
     * through the safe cast.
     */
    override fun onType14ItemClicked(item: Any?): Unit = dispatchClickAction((item as? ImageTextSnippetDataType14)?.clickAction)

    override fun onType27ItemClicked(type: ImageTextSnippetDataType27?): Unit = dispatchClickAction(type?.clickAction)

    override fun onType28ItemClicked(type: ImageTextSnippetDataType28?): Unit = dispatchClickAction(type?.clickAction)

    override fun onType29ButtonClicked(data: ActionItemData?): Unit = dispatchClickAction(data)

    override fun onType29ItemClicked(type: ImageTextSnippetDataType29?): Unit = dispatchClickAction(type?.clickAction)

    override fun onType39ItemClicked(type: ImageTextSnippetDataType39?): Unit = dispatchClickAction(type?.clickAction)

    /**
     * Passes the caller's callback along with the right button's action.
     */
    override fun onType39RightButtonClicked(type: ImageTextSnippetDataType39?, callback: ActionCallback?): Unit = dispatchClickAction(type?.rightButton?.clickAction, actionCallback = callback)

    override fun onType40ItemClicked(type: ImageTextSnippetDataType40?): Unit = dispatchClickAction(type?.clickAction)

    /**
     * Decrease and increase send the same stepperData.clickAction through the direct route; no
     * direction is passed.
     */
    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?): Unit = runOnActiveActivity { context ->
        handleActionItemData(context, data?.stepperData?.clickAction)
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?): Unit = runOnActiveActivity { context ->
        handleActionItemData(context, data?.stepperData?.clickAction)
    }

    override fun onV2ImageTextSnippet55Clicked(type: ZV2ImageTextSnippetDataType55?): Unit = dispatchClickAction(type?.clickAction)

    override fun onV2ImageTextSnippetDataType59Clicked(type: V2ImageTextSnippetDataType59?): Unit = dispatchClickAction(type?.clickAction)

    /**
     * Type 59 has four tap targets, the snippet, the right button and two right icons, and each
     * sends only its own action.
     */
    override fun onV2ImageTextSnippetDataType59RightButtonClicked(type: V2ImageTextSnippetDataType59?): Unit = dispatchClickAction(type?.buttonData?.clickAction)

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(type: V2ImageTextSnippetDataType59?): Unit = dispatchClickAction(type?.rightIcon1?.clickAction)

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(type: V2ImageTextSnippetDataType59?): Unit = dispatchClickAction(type?.rightIcon2?.clickAction)

    /**
     * The stepper increment and the top button of V2 type 10 are both gated twice; the outer
     * activity is not used.
     */
    override fun onV2ImageTextSnippetType10StepperIncrement(type: V2ImageTextSnippetDataType10?): Unit = runOnActiveActivity {
        dispatchClickAction(type?.stepperData?.clickAction)
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(type: V2ImageTextSnippetDataType10?): Unit = runOnActiveActivity {
        dispatchClickAction(type?.topButtonData?.clickAction)
    }

    override fun onV2ImageTextSnippetType14Clicked(type: V2ImageTextSnippetDataType14?): Unit = dispatchClickAction(type?.clickAction)

    /**
     * For ZV2 type 16 only the stepper increment is handled here; the snippet tap is handled by
     * handleV2ImageTextSnippetType16Tap.
     */
    override fun onV2ImageTextSnippetType16StepperIncrement(type: ZV2ImageTextSnippetDataType16?): Unit = runOnActiveActivity {
        dispatchClickAction(type?.stepper?.clickAction)
    }

    override fun onV2ImageTextSnippetType17ItemClicked(type: V2ImageTextSnippetDataType17?): Unit = dispatchClickAction(type?.clickAction)

    /**
     * Button and snippet taps for V2 type 30 are both gated twice.
     */
    override fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?): Unit = runOnActiveActivity {
        dispatchClickAction(data)
    }

    override fun onV2ImageTextSnippetType30Clicked(type: ZV2ImageTextSnippetDataType30?): Unit = runOnActiveActivity {
        dispatchClickAction(type?.clickAction)
    }

    /**
     * Type 37's right button and snippet tap both take their action as an argument and send it
     * unchanged.
     */
    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?): Unit = dispatchClickAction(data)

    override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?): Unit = dispatchClickAction(data)

    override fun onV2ImageTextSnippetType38ItemClicked(type: V2ImageTextSnippetDataType38?): Unit = dispatchClickAction(type?.clickAction)

    override fun onV2ImageTextSnippetType43Clicked(data: ActionItemData?): Unit = dispatchClickAction(data)

    override fun onV2ImageTextSnippetType46Clicked(type: V2ImageTextSnippetDataType46?): Unit = dispatchClickAction(type?.clickAction)

    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?): Unit = dispatchClickAction(data?.clickAction)

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?): Unit = dispatchClickAction(data?.clickAction)

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?): Unit = dispatchClickAction(data?.clickAction)

    /**
     * type is not read in either type 65 handler; the caller's action is sent.
     */
    override fun onV2ImageTextSnippetType65ButtonClicked(data: ActionItemData?, type: ZV2ImageTextSnippetType65Data?): Unit = dispatchClickAction(data)

    override fun onV2ImageTextSnippetType65Clicked(data: ActionItemData?, type: ZV2ImageTextSnippetType65Data?): Unit = dispatchClickAction(data)

    override fun onV2ImageTextSnippetType67Clicked(data: ActionItemData?): Unit = dispatchClickAction(data)

    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?): Unit = dispatchClickAction(data?.clickAction)

    /**
     * Sends the stepper action first, then returns whatever the base implementation returns for
     * the same data; the dispatch does not affect the return value.
     */
    override fun onV2ImageTextSnippetType70StepperIncrementClicked(data: ZV2ImageTextSnippetType70Data?): Boolean {
        dispatchClickAction(data?.stepperData?.clickAction)
        return super<BaseCommonsSnippetInteraction>.onV2ImageTextSnippetType70StepperIncrementClicked(data)
    }

    /**
     * Type 76 sends the right button's action for the button and the snippet's clickAction for the
     * snippet.
     */
    override fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?): Unit = dispatchClickAction(data?.rightButton?.clickAction)

    override fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?): Unit = dispatchClickAction(data?.clickAction)

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?): Unit = dispatchClickAction(data?.clickAction)

    /**
     * Sends the action from the stepper's limitConfigData, reached through rightContainer and
     * stepper; a null at any step gives null.
     */
    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(data?.rightContainer?.stepper?.limitConfigData?.clickAction)
    }

    /**
     * Reached through rightContainer, so a snippet without a right container gives null.
     */
    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(data?.rightContainer?.button?.clickAction)
    }

    override fun onZImageCollectionSnippetType1ContainerClicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    /**
     * Type 82's snippet tap and button tap each send their own action without falling back.
     */
    override fun onV2ImageTextSnippetType82Click(data: V2ImageTextSnippetDataType82?) {
        performClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType82ButtonClick(data: V2ImageTextSnippetDataType82?) {
        performClickAction(data?.button?.clickAction)
    }

    /**
     * A non-null action on the direct route.
     */
    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, actionItemData)
        }
    }

    override fun onV3ImageTextSnippetType22Click(data: V3ImageTextSnippetDataType22?) {
        performClickAction(data?.clickAction)
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onZTextButtonSnippetType6TitleClicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    /**
     * Reaches the button through bottomContainer; the second bottom button in the next handler
     * takes its action as an argument instead.
     */
    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        performClickAction(data?.bottomContainer?.button?.clickAction)
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        performClickAction(data?.clickAction)
    }

    /**
     * data is not read; the caller's action is sent.
     */
    override fun onVideoShowcaseButtonClicked(actionItemData: ActionItemData?, data: ZVideoShowcaseSnippetData?) {
        performClickAction(actionItemData)
    }

    /**
     * identifier is not forwarded.
     */
    override fun onVideoSnippetType4Clicked(actionItemData: ActionItemData?, identifier: String?) {
        performClickAction(actionItemData)
    }

    override fun onZSavingSnippetType2BottomButtonClicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onZSavingSnippetType2RightButtonClicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    /**
     * The bottom container and the rail body of info rail type 14 send separate actions.
     */
    override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {
        performClickAction(data?.bottomContainer?.clickAction)
    }

    override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
        performClickAction(data?.clickAction)
    }

    /**
     * Increment and decrement of V2 type 79 send the same stepper action through the base route;
     * no direction is passed.
     */
    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {
        performClickAction(data?.rightContainer?.stepper?.clickAction)
    }

    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {
        performClickAction(data?.rightContainer?.stepper?.clickAction)
    }

    /**
     * Prefers the button's action and falls back to the snippet's own. For example, a snippet
     * without buttonData sends data.clickAction.
     */
    override fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?) {
        performClickAction(data?.buttonData?.clickAction ?: data?.clickAction)
    }

    /**
     * Gated twice; the outer activity is not used.
     */
    override fun onV3ImageTextSnippetType15Click(data: V3ImageTextSnippetDataType15?) {
        runOnActiveActivity {
            performClickAction(data?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?) {
        performClickAction(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onV3ImageTextSnippetType40Click(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    /**
     * All three type 24 handlers take the direct route, each with its own action: right button,
     * left button or snippet.
     */
    override fun onV3ImageTextSnippetType24RightButtonClick(data: V3ImageTextSnippetDataType24?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.rightButton?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType24LeftButtonClick(data: V3ImageTextSnippetDataType24?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.leftButton?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType24Click(data: V3ImageTextSnippetDataType24?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.clickAction)
        }
    }

    /**
     * The input timer's end sends its action, unlike onTimerFinish, whose body is empty.
     */
    override fun onZInputType3TimerEnd(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onV2Type71ButtonClick(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onV2Type71SnippetClick(data: V2ImageTextSnippetDataType71?) {
        performClickAction(data?.clickAction)
    }

    /**
     * Sends the second right button's action, gated twice.
     */
    override fun onV2ImageTextType10RightAction2Click(data: V2ImageTextSnippetDataType10?) {
        runOnActiveActivity {
            performClickAction(data?.rightButton2Data?.clickAction)
        }
    }

    override fun onV2ResCardType8Clicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onV2ResCardType8StoryOpenClicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    /**
     * data is not read; the caller's action is sent.
     */
    override fun onV3ImageTextSnippetType6ButtonClicked(actionItemData: ActionItemData?, data: V3ImageTextSnippetType6Data?) {
        performClickAction(actionItemData)
    }

    override fun onV2Type29ItemClicked(data: V2ImageTextSnippetDataType29?) {
        performClickAction(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType38Clicked(data: V3ImageTextSnippetDataType38?) {
        performClickAction(data?.clickAction)
    }

    /**
     * Type 72 sends the bottom button's action for the button and the snippet's clickAction for
     * both the checkbox and the snippet tap.
     */
    override fun onV2Type72BottomButtonClicked(data: V2ImageTextSnippetDataType72?) {
        performClickAction(data?.bottomButton?.clickAction)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(data: V2ImageTextSnippetDataType72?) {
        performClickAction(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType28Click(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onV3ImageTextSnippetType31Clicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onV3ImageTextSnippetType32Click(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    /**
     * Decrease and increase of V3 type 32 send the same stepper action; a failed increment sends
     * the limit config's action instead.
     */
    override fun onV3ImageTextSnippetType32StepperDecrease(data: ZV3ImageTextSnippetDataType32?) {
        performClickAction(data?.stepperData?.clickAction)
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(data: ZV3ImageTextSnippetDataType32?) {
        performClickAction(data?.stepperData?.clickAction)
    }

    override fun onV3ImageTextSnippetType32StepperIncrementFail(data: ZV3ImageTextSnippetDataType32?) {
        performClickAction(data?.stepperData?.limitConfigData?.clickAction)
    }

    override fun onV2Type13ItemClicked(data: V2ImageTextSnippetDataType13?) {
        data?.rightButton
        // A tap on the item sends the right button's action, not a snippet-level one.
        performClickAction(data?.rightButton?.clickAction)
    }

    /**
     * tabId and subIdentifier are not forwarded; only the action is sent.
     */
    override fun onZPlanWidgetSnippetType2ButtonTapped(data: ActionItemData, tabId: String, subIdentifier: String?) {
        performClickAction(data)
    }

    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        performClickAction(data?.bottomButton?.clickAction)
    }

    override fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?) {
        performClickAction(data?.clickAction)
    }

    /**
     * The local val changes nothing; the snippet's clickAction goes straight to
     * dispatchClickAction.
     */
    override fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?) {
        val clickAction = data?.clickAction
        dispatchClickAction(clickAction)
    }

    /**
     * Type 47's restaurant card tap receives V2ImageTextSnippetDataType2 data and sends its
     * actionitemData.
     */
    override fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?) {
        val clickAction = data?.actionitemData
        dispatchClickAction(clickAction)
    }

    /**
     * Type 47's bottom button and top container each send their own nested action.
     */
    override fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?) {
        val clickAction = data?.bottomButton?.clickAction
        dispatchClickAction(clickAction)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?) {
        val clickAction = data?.topContainer?.clickAction
        dispatchClickAction(clickAction)
    }

    /**
     * Has no effect: the requested enabled state is not applied anywhere in this class.
     */
    override fun changeZInputType4BottomButtonState(isEnabled: Boolean) {
    }

    /**
     * Same write as the other onMuteButtonClicked overload; muted leads to
     * setPrimaryEnabled(false).
     */
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuted: Boolean) {
        VideoPreferences.setPrimaryEnabled(!isMuted)
    }

    /**
     * Overloads of onSnippetClicked are chosen by type, here ImageTextSnippetDataType15 and, in
     * the next one, ImageTextSnippetDataType24.
     */
    override fun onSnippetClicked(data: ImageTextSnippetDataType15?) {
        val clickAction = data?.clickAction
        dispatchClickAction(clickAction)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType24?) {
        val clickAction = data?.clickAction
        dispatchClickAction(clickAction)
    }

    override fun onZV2ResType13RightButtonClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    /**
     * The image tap takes its action as an argument, while the snippet tap in the next handler
     * reads data.clickAction.
     */
    override fun onZV2ImageTextSnippetType19ImageClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?) {
        dispatchClickAction(data?.clickAction)
    }

    /**
     * The copy icon's action is reached through copyContainer; the view-taking tap in the next
     * handler uses the snippet's clickAction.
     */
    override fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?) {
        val clickAction = data?.copyContainer?.copyIcon?.clickAction
        dispatchClickAction(clickAction)
    }

    override fun onZV2ImageTextSnippetType20Clicked(view: View, data: V2ImageTextSnippetDataType20?) {
        val clickAction = data?.clickAction
        dispatchClickAction(clickAction)
    }

    /**
     * tabId and subtitle are not forwarded.
     */
    override fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, subtitle: String?) {
        dispatchClickAction(data)
    }

    /**
     * Type 22 and type 27's stepper take the direct route.
     */
    override fun onZV2ImageTextSnippetType22Clicked(data: ZV2ImageTextSnippetDataType22?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.clickAction)
        }
    }

    /**
     * Decrease and increase send the same stepper clickAction; no direction is passed.
     */
    override fun onZV2ImageTextSnippetType27StepperDecrease(data: ZV2ImageTextSnippetDataType27?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.stepper?.clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(data: ZV2ImageTextSnippetDataType27?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.stepper?.clickAction)
        }
    }

    /**
     * The V3 type 10, 13 and 33 handlers take the action as an argument and send it unchanged
     * through the gated base route.
     */
    override fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onZV3ImageTextSnippetType13ButtonClick(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onZV3ImageTextSnippetType13Click(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onZV3ImageTextSnippetType33ButtonClick(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onZV3ImageTextSnippetType33Click(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    /**
     * Non-null data; a null clickAction still reaches the dispatch.
     */
    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
        dispatchClickAction(data.clickAction)
    }

    /**
     * Gated twice; the outer activity is not used.
     */
    override fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?) {
        runOnActiveActivity {
            dispatchClickAction(data?.clickAction)
        }
    }

    override fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun v2ImageTextSnippetType56SnippetClick(data: V2ImageTextSnippetDataType56?) {
        dispatchClickAction(data?.clickAction)
    }

    /**
     * Type 58's button tap receives only the ButtonData, so the snippet's own action is not a
     * fallback.
     */
    override fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun v2ImageTextSnippetType58Click(data: V2ImageTextSnippetDataType58?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onZViewPagerSnippetType1ItemClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    /**
     * TitleRvData is non-null, but buttonData may be null.
     */
    override fun titleButtonClicked(item: TitleRvData) {
        dispatchClickAction(item.buttonData?.clickAction)
    }

    override fun onZV2ImageTextSnippetType40Clicked(view: View, data: V2ImageTextSnippetDataType40?) {
        runOnActiveActivity {
            // The snippet's clickAction comes first, with the bottom container's
            // bottomContainerClickAction as fallback; both are read inside the activity check.
            val clickAction = data?.clickAction ?: data?.bottomContainer?.bottomContainerClickAction
            dispatchClickAction(clickAction)
        }
    }

    /**
     * Reads the action from buttonData; a snippet without a button gives null.
     */
    override fun v2ImageTextSnippetType62ButtonClick(data: V2ImageTextSnippetDataType62?) {
        val clickAction = data?.buttonData?.clickAction
        dispatchClickAction(clickAction)
    }

    override fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?) {
        dispatchClickAction(data?.clickAction)
    }

    /**
     * view is not read; the action is gated twice.
     */
    override fun onZV2ImageTextSnippetType74Clicked(view: View, data: V2ImageTextSnippetDataType74?) {
        runOnActiveActivity {
            dispatchClickAction(data?.clickAction)
        }
    }

    /**
     * Non-null data named t; its clickAction is sent.
     */
    override fun v2ImageTextSnippetType68Clicked(t: V2ImageTextSnippetType68Data) {
        dispatchClickAction(t.clickAction)
    }

    /**
     * Sends the crystal snippet's bottom button action.
     */
    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        val clickAction = data.bottomButton?.clickAction
        dispatchClickAction(clickAction)
    }

    /**
     * onItemClicked is overloaded by parameter type; this one takes RailItemsData, and the next
     * takes V3ImageTextSnippetDataType2.
     */
    override fun onItemClicked(data: RailItemsData?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onItemClicked(data: V3ImageTextSnippetDataType2?) {
        dispatchClickAction(data?.clickAction)
    }

    /**
     * Open with a null default, so a subclass can override it to supply a LocationSearchSource.
     */
    open fun getLocationSearchSource(): LocationSearchSource? {
        return null
    }

    /**
     * Empty: neither the promo data nor the action is sent anywhere.
     */
    override fun resolveClickAction(
        promoData: PromoCardData2?,
        data: ActionItemData?
    ) {
    }

    /**
     * Empty: the form field is not read or changed.
     */
    override fun handleFormField(formField: FormFieldData) {}

    /**
     * Empty: no tooltip is shown for the view or container passed in.
     */
    override fun showToolTip(
        contextTag: String?,
        view: View?,
        toolTipDataContainer: ZTooltipDataContainer
    ) {
    }

    /**
     * Every callback in this class with an ExoPlayer listener signature, this one included, has an
     * empty body, so player events change no state and send no action.
     */
    override fun onVolumeChanged(volume: Float) {
    }

    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(
        trackGroups: TrackGroupArray?,
        trackSelections: TrackSelectionArray?
    ) {
    }

    override fun onTracksInfoChanged(tracksInfo: Tracks?) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    /**
     * The timer's action is not sent when the timer ends; contrast onZInputType3TimerEnd, which
     * does send its action.
     */
    override fun onTimerFinish(data: ActionItemData?) {
    }

    /**
     * Empty: text taps send nothing, whatever the renderer data holds.
     */
    override fun onTextClicked(
        view: View,
        data: ZTextViewItemRendererData?
    ) {
    }

    /**
     * Item selection in view pager type 2 and plan widget type 2 does nothing, while their button
     * taps, handled above, send actions.
     */
    override fun onZViewPagerSnippetType2ItemSelected(
        tabId: String,
        itemId: String?
    ) {
    }

    override fun onZPlanWidgetSnippetType2ItemSelected(
        tabId: String,
        itemId: String?
    ) {
    }

    /**
     * The promo tap, apply, know-more and resolveClickAction callbacks are all empty, so promo
     * cards get no action from this provider.
     */
    override fun onPromoCodeTapped(promoData: PromoCardData2?) {
    }

    /**
     * Empty: toggle interactions send nothing for any sourceId.
     */
    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    /**
     * Every interactiveSnippetType1 callback in this class has an empty body, including the button
     * click and the animation end.
     */
    override fun interactiveSnippetType1UpdatePauseState(isPaused: Boolean) {
    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    /**
     * The deprecated one-argument form and the three-argument form that follows are both empty.
     */
    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    /**
     * Empty: the selected header and footer positions are not stored.
     */
    override fun onPositionSelected(
        headerPosition: Int,
        footerPosition: Int,
        data: ZTvSwitchDataWithEndText
    ) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * Empty: tab changes in info rail type 10 send nothing.
     */
    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    }

    /**
     * The start and finish of the info rail type 5 animation are not acted on; only its button
     * tap, handled above, sends an action.
     */
    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {
    }

    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {
    }

    override fun onCues(cues: List<Cue>) {
    }

    /**
     * Accordion type 5 taps, like type 1 expand and type 3 taps below, do nothing here, while the
     * accordion 8 title button sends an action.
     */
    override fun handleAccordionSnippetType5Tap(type: AccordionSnippetDataType5?) {
    }

    /**
     * Empty: focus on the form field is not acted on.
     */
    override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onMediaItemTransition(item: com.google.android.exoplayer2.MediaItem?, reason: Int) {
    }

    /**
     * Page selection and clicks on billboard type 1 are both empty.
     */
    override fun onBillBoardType1PageSelected(
        position: Int,
        data: ZViewPagerV2Data?
    ) {
    }

    /**
     * Empty: favourite icon taps on type 38 send nothing.
     */
    override fun onFavoriteIconClicked(type: ImageTextSnippetDataType38?) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    /**
     * Empty: calculation item taps send nothing.
     */
    override fun onCalculationItemClick(type: ZCalculationsSnippetDataType1?) {
    }

    /**
     * Reaching the maximum quantity on V2 type 69 does nothing, and its stepper callbacks below
     * are empty too; only handleV2ImageTextSnippetType69Interaction sends an action for that type.
     */
    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {
    }

    override fun onAvailableCommandsChanged(commands: Player.Commands) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    /**
     * This two-argument onButtonClicked overload for timer type 2 is empty, whereas the
     * one-argument overload sends the action.
     */
    override fun onButtonClicked(data: ActionItemData?, type: TimerSnippetDataType2?) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    /**
     * Stepper increase and decrease for V2 types 78 and 69 are all empty.
     */
    override fun onV2ImageTextSnippetType78StepperIncrease(type: V2ImageTextSnippetDataType78?) {
    }

    override fun onV2ImageTextSnippetType69StepperIncrease(type: V2ImageTextSnippetDataType69?) {
    }

    override fun onV2ImageTextSnippetType69StepperDecrease(type: V2ImageTextSnippetDataType69?) {
    }

    override fun onV2ImageTextSnippetType78StepperDecrease(type: V2ImageTextSnippetDataType78?) {
    }

    /**
     * Always true, so every new selection on radio button snippet type 3 is accepted;
     * newItemSelected does not change the answer.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(newItemSelected: Boolean): Boolean =
        true

    /**
     * Empty: the new selection is not recorded here.
     */
    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {
    }

    override fun onApplyPromoClicked(promoData: PromoCardData2?) {
    }

    /**
     * Empty: unselecting a tab item does nothing.
     */
    override fun onTabSnippetItemUnSelected(
        baseTabSnippetData: BaseTabSnippet,
        item: BaseTabSnippetItem?
    ) {
    }

    /**
     * Empty: the action attached to the video threshold is not sent.
     */
    override fun onVideoThresholdReached(data: ActionItemData?) {
    }

    /**
     * callBack is not invoked here, so the toggle button's caller receives no result from this
     * provider.
     */
    override fun onSnippetType37ToggleButtonClicked(
        data: ToggleButtonData?,
        callBack: Function1<Boolean, Unit>
    ) {
    }

    /**
     * Empty: selecting a transaction tab sends nothing, even when empty-state data is given.
     */
    override fun onTransactionTabSelected(
        tabData: TransactionCategoryData,
        data: TabsEmptyStateData?
    ) {
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    }

    /**
     * Action-click and right-action-click for V2 type 15 are both empty; only its bottom button
     * sends an action.
     */
    override fun onImageTextType15V2ActionClick(data: V2ImageTextSnippetDataType15?) {
    }

    override fun onImageTextType15V2RightActionClick(data: V2ImageTextSnippetDataType15?) {
    }

    /**
     * Empty: header type 5's share button sends nothing.
     */
    override fun onHeaderType5ShareButtonClicked(type: HeaderSnippetDataType5?) {
    }

    /**
     * Empty: the checked radio button and its position are not recorded.
     */
    override fun onZRadioButtonChecked(
        data: ZRadioButtonData,
        position: Int
    ) {
    }

    /**
     * The video tracking callbacks, pause, sound toggle, error, play and lag, all have empty
     * bodies, so they send nothing from here.
     */
    override fun trackPause(
        videoData: BaseVideoData,
        contentDuration: Long,
        contentPosition: Long,
        isFollowMode: Boolean,
        isPip: Boolean
    ) {
    }

    override fun trackSoundToggle(data: BaseVideoData, muted: Boolean, contentPosition: Long) {
    }

    override fun trackError(data: BaseVideoData) {
    }

    override fun trackPlay(
        videoData: BaseVideoData,
        contentDuration: Long,
        contentPosition: Long,
        isFollowMode: Boolean,
        isPip: Boolean
    ) {
    }

    override fun trackVideoLag(data: BaseVideoData, lagTimeMs: Long, resolution: String) {
    }

    /**
     * Always returns true whatever the video; the caller decides what the flag means.
     */
    override fun videoPlaybackEnded(): Boolean {
        return true
    }

    /**
     * Empty: the end of the detail page animation triggers nothing.
     */
    override fun onDetailPageAnimationCompleted() {
    }

    /**
     * Empty: billboard clicks send no action, like page selection above.
     */
    override fun onBillBoardType1Clicked(
        position: Int,
        data: ZViewPagerV2Data?
    ) {
    }

    /**
     * The bottom and right buttons of type 55 are empty, while the snippet tap, handled by
     * onV2ImageTextSnippet55Clicked, sends its action.
     */
    override fun onImageTextSnippet55BottomButtonClicked(
        data: ZV2ImageTextSnippetDataType55?
    ) {
    }

    /**
     * The timer tick and timer end of V2 type 79 do nothing here.
     */
    override fun onV2ImageTextSnippetType79TimerTick(id: String, duration: Long, tag: String?) {
    }

    override fun onImageTextSnippet55RightButtonClicked(
        data: ZV2ImageTextSnippetDataType55?
    ) {
    }

    override fun onV2ImageTextSnippetType79TimerEnd() {
    }

    /**
     * Empty: the form's action button sends nothing, and the input text is not read.
     */
    override fun onFormActionButtonClicked(
        data: ZFormSnippetDataType1?,
        inputFieldText: CharSequence,
        view: View?
    ) {
    }

    override fun onKnowMoreClicked(
        promoData: PromoCardData2?,
        data: UniversalRvData?
    ) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onAudioAttributesChanged(attributes: AudioAttributes) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {
    }

    /**
     * Empty, like the other interactiveSnippetType1 callbacks.
     */
    override fun interactiveSnippetType1UpdateFallback(isFallback: Boolean) {
    }

    /**
     * Taps on the whole multiline type 1 snippet do nothing, while its button, handled by
     * onMultilineButtonClicked, sends an action.
     */
    override fun onMultilineTextSnippet1Clicked(type: MultilineTextSnippetDataType1?) {
    }

    /**
     * Failed increments and decrements for types 38 and 36 are not acted on.
     */
    override fun onType38ItemIncrementFailed(type: ImageTextSnippetDataType38?) {
    }

    override fun onType38ItemDecremented(type: ImageTextSnippetDataType38?) {
    }

    override fun onType36ItemIncrementFailed(data: ImageTextSnippetDataType36?) {
    }

    override fun onType36ItemDecremented(data: ImageTextSnippetDataType36?) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    /**
     * Taps on the rating star bar are empty, while onCrystalSnippet1RatingViewClicked sends the
     * action it is given.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(
        data: PostOrderReviewActionData?,
        type: CrystalSnippetDataType1?,
        it: Int
    ) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    /**
     * Failed increments and decrements for V3 types 30 and 21 are not acted on.
     */
    override fun onV3ImageTextSnippetType30IncrementFailed(type: V3ImageTextSnippetDataType30?) {
    }

    override fun onV3ImageTextSnippetType30Decremented(type: V3ImageTextSnippetDataType30?) {
    }

    override fun onV3ImageTextSnippetType21IncrementFailed(type: V3ImageTextSnippetDataType21?) {
    }

    override fun handleAccordionSnippetType3Tap(type: ZAccordionSnippetDataType3?) {
    }

    override fun onV3ImageTextSnippetType21Decremented(type: V3ImageTextSnippetDataType21?) {
    }

    /**
     * Impressions and subtitle tail button taps for V2 type 14 do nothing.
     */
    override fun onImageTextType14V2Impression(data: V2ImageTextSnippetDataType14?) {
    }

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(
        data: V2ImageTextSnippetDataType14?
    ) {
    }

    /**
     * The WeakReference<View> is not dereferenced, so the view is neither kept nor touched.
     */
    override fun onType39ViewImpression(
        view: WeakReference<View>,
        data: ImageTextSnippetDataType39?
    ) {
    }

    /**
     * Empty: toggle state changes of the crystal offer snippet are not acted on.
     */
    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {
    }

    /**
     * Failed increments and decrements for V2 type 23 do nothing.
     */
    override fun onV2ImageTextSnippetType23IncrementFailed(data: V2ImageTextSnippetDataType23?) {
    }

    /**
     * Empty: page selection in V2 type 67 sends nothing, while its snippet tap sends the action it
     * is given.
     */
    override fun onV2ImageTextSnippetType67PageSelected(
        pos: Int,
        itemSelected: V2ImageTextSnippetType67Data?
    ) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    /**
     * The two onMenuItemDescriptionExpanded overloads, for types 36 and 38, are both empty.
     */
    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType36?) {
    }

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {
    }

    override fun onV2ImageTextSnippetType23Decremented(data: V2ImageTextSnippetDataType23?) {
    }

    override fun interactiveSnippetType1AnimationEnd(data: ActionItemData?) {
    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(isAnimationPlayed: Boolean) {
    }

    override fun interactiveSnippetType1ButtonClick(
        data: InteractiveSnippetDataType1?,
        buttonName: String?,
        callAccepted: Boolean
    ) {
    }

    /**
     * Empty: impressions of video snippet type 4 send nothing, while its click sends the given
     * action.
     */
    override fun onVideoSnippetType4Impression(data: ActionItemData?, sourceComponent: String?) {

    }

    override fun interactiveSnippetType1TailRadioButtonClick() {

    }

    override fun interactiveSnippetType1HeadRadioButtonClick() {

    }

    /**
     * Empty: expanding the text of text snippet type 6 does nothing, while its button sends an
     * action through onZTextSnippetType6ButtonClicked.
     */
    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {
    }

    /**
     * The focus change and the form field type 2 focus-clear callbacks are empty.
     */
    override fun onFocusChange(hasFocus: Boolean) {
    }

    override fun onFormFieldType2FocusClear(isCleared: Boolean) {
    }

    /**
     * None of the given actions, neither data nor any item of actions, is sent.
     */
    override fun onFormFieldType2SnippetInteracted(
        type: FormFieldDataType2?,
        data: ActionItemData?,
        actions: List<ActionItemData>?
    ) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    /**
     * Empty: a retry tap does not reload or send anything.
     */
    override fun onRetryClicked() {
    }

    /**
     * Empty: tab snippet item clicks send nothing, whatever the position.
     */
    override fun onTabSnippetItemClicked(
        baseTabSnippetData: BaseTabSnippet,
        item: BaseTabSnippetItem?,
        position: Int?
    ) {
    }

    /**
     * The focus and text changes of input type 5 are not acted on, and the action passed with a
     * text change is not sent.
     */
    override fun onZInputType5FocusChanged(hasFocus: Boolean?) {
    }

    override fun onZInputType5TextChanged(
        text: String?,
        data: ActionItemData?,
        inputData: InputTextSnippetType5Data?
    ) {
    }

}
