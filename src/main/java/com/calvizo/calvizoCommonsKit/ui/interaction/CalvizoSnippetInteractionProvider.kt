/*
 * Routes taps, long presses, stepper changes and other callbacks from many kinds of UI snippets to
 * click actions, intents, clipboard writes and tracking calls. The host activity is held weakly:
 * it is set by initActivity and cleared by clearActivity. While no live activity is attached,
 * anything that goes through runOnActivity does nothing, and that covers almost all action
 * dispatch. Most handlers take a click action from the snippet data and pass it to
 * handleClickActionEvent. That wraps it in a one-item list for handleClickActionEvents, which runs
 * ClickActionEventsAction against the activity. Cart, header, footer and order buttons also send
 * click or cart tracking, and api-call secondary actions are posted straight to the network. Many
 * other callbacks are empty or return fixed values.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction

import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.atomiclib.data.IconData
import com.google.android.exoplayer2.Tracks
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.PdpCartItemActionData
import com.calvizo.calvizoCommonsKit.base.data.CancelOrderTimerData
import com.calvizo.calvizoCommonsKit.base.interaction.BaseCalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.tracking.ClientCustomAttributes
import com.calvizo.calvizoCommonsKit.base.tracking.constants.AnalyticsEvent
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.calvizo.calvizoCommonsKit.models.CartDeliveryInstructionData
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.ui.customviews.horizontaltabs.TabSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.V3ImageTextSnippetDataType19
import com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction.BottomSheetKnowMoreData
import com.calvizo.calvizoCommonsKit.ui.snippets.searchBar.QdSearchBarData
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetDataType6
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data.CartBillItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.data.CartTipSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.models.OOSTabSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardVH
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput.PromoInputData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeUploadFile.UploadFileData
import com.calvizo.calvizoCommonsKit.ui.snippets.typebuttonandicon.TextSnippetDataTypeButtonAndIcon
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid.ImageTextSnippetDataTypeCategoryGrid
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonDataType
import com.calvizo.calvizoCommonsKit.ui.snippets.typefooter.ImageTextSnippetDataTypeFooter
import com.calvizo.calvizoCommonsKit.ui.snippets.typegridcategorycard.ImageTextSnippetDataTypeGridCategoryCard
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.calvizo.calvizoCommonsKit.ui.snippets.typepill.TextSnippetDataTypePill
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.ImageTextSnippetDataTypePromiseTime
import com.calvizo.calvizoCommonsKit.ui.snippets.typesuggestedkeywords.ImageTextSnippetDataTypeSuggestedKeywords
import com.calvizo.calvizoCommonsKit.utils.CartActionType
import com.calvizo.calvizoCommonsKit.utils.CartActionUtils
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent2
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.QuantityChangeListener
import com.zomato.ui.atomiclib.data.interfaces.StepperDataHolder
import com.zomato.ui.lib.organisms.snippets.headers.SectionHeaderType4Interaction
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.snippets.SecondaryClickActionsProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.SectionHeaderType4Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

import java.lang.ref.WeakReference
import android.widget.ImageView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.android.zcommons.utils.ui.ZTextDataType131
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16

/**
 * One object serves the base provider contract and both restaurant-card and section-header
 * interactions. The interactionSources value given at construction is read only for its type: it
 * goes into the extras of every deeplink intent from hitDeepLinkEvent and into the third value of
 * the video-completed event. The class is open, and its overrides are therefore open too, so a
 * subclass can replace any single handler and keep the routing of the rest.
 */
open class CalvizoSnippetInteractionProvider(internal val interactionSources: CalvizoInteractionSources) :
    BaseCalvizoSnippetInteractionProvider, ZV2RestaurantCardType4.Interaction, SectionHeaderType4Interaction {

    /**
     * Intent extra keys and one event name. The first six keys used in hitDeepLinkEvent are the
     * names a reader of the opened intent must look up, so renaming a value here changes what that
     * reader has to ask for.
     */
    companion object {
        const val KEY_INTERACTION_DEEPLINK_PARAMS = "key_interaction_deeplink_params"
        const val KEY_SNIPPET_ID = "source_snippet_id"
        const val KEY_SNIPPET_TITLE = "key_snippet_title"
        const val KEY_SNIPPET_IMAGE_URL = "key_snippet_image_url"
        const val KEY_MESSAGE = "message"
        const val KEY_INTERACTION_SOURCE = "key_interaction_source"
        const val KEY_IMAGE_URL = "image_url"
        const val KEY_POST_BODY = "post_body"
        /**
         * Becomes the event name in onVideoCompleted, paired there with the video id, the video
         * url and the interaction source type.
         */
        const val EVENT_VIDEO_COMPLETED = "O2HomeVideoCardWatchedCompletely"
    }

    /**
     * Starts out empty, so until initActivity runs, getActivity returns null and runOnActivity
     * skips every block. Because the reference is weak, this provider does not keep a finished
     * activity from being garbage collected.
     */
    private var activityWeakReference: WeakReference<FragmentActivity?> = WeakReference(null)

    /**
     * Returns null before initActivity, after clearActivity, or once the activity has been
     * collected. It does not check whether the activity is finishing, so callers that use it
     * directly, such as the toast handlers, skip that check.
     */
    fun getActivity(): FragmentActivity? {
        return activityWeakReference.get()
    }

    /**
     * Runs block synchronously on the calling thread with the current activity. It passes the
     * activity as the argument, so blocks that need a Context use it instead of calling
     * getActivity again.
     */
    fun runOnActivity(block: (FragmentActivity) -> Unit) {
        // Three cases skip the block without any error or fallback: no activity, an activity that
        // is finishing, or one that is destroyed. For example, a tap that arrives after the user
        // pressed back, while the activity is finishing, is dropped here.
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            block(it)
        }
    }

    // Empty deeplinks are ignored; the extras travel with the opened deeplink.
    open fun hitDeepLinkEvent(
        deepLink: String?,
        snippetId: String = "",
        snippetTitle: String = "",
        snippetImageUrl: String = "",
        deeplinkParams: String = "",
        postBody: String = ""
    ) {
        // Null and "" both return before Uri.parse, so no intent is built and no activity is
        // needed. Whitespace such as " " is not empty and still goes on to be parsed.
        if (deepLink.isNullOrEmpty()) return
        // The intent is built and started only while a live activity exists. Otherwise the
        // deeplink is dropped with no queueing.
        runOnActivity { activity ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).apply {
                // All six extras are always written, including the "" defaults. A receiver
                // therefore finds each key present with an empty value, not a missing key, when
                // fireDeeplink supplies no extras.
                putExtra(KEY_SNIPPET_ID, snippetId)
                putExtra(KEY_SNIPPET_TITLE, snippetTitle)
                // The source type tags every opened deeplink, so a receiver can tell which
                // interaction source opened it without any snippet-specific data.
                putExtra(KEY_INTERACTION_SOURCE, interactionSources.type)
                putExtra(KEY_SNIPPET_IMAGE_URL, snippetImageUrl)
                putExtra(KEY_INTERACTION_DEEPLINK_PARAMS, deeplinkParams)
                putExtra(KEY_POST_BODY, postBody)
            }
            // The intent is started from the activity's own context, which is why it goes through
            // runOnActivity and not an application context.
            activity.startActivity(intent)
        }
    }

    // Api-call actions are posted straight away, every other action goes through the regular handler.
    fun handleSecondaryClickActions(interactionData: SecondaryClickActionsProvider?) {
        // Actions run in list order, one at a time. A null provider, or a null list of secondary
        // actions, makes this do nothing.
        interactionData?.secondaryClickActions?.forEach { secondaryAction ->
            if (secondaryAction.actionData is ApiCallActionData) {
                // The is-check above guarantees this cast succeeds. The value is cast again here
                // because the property read from secondaryAction is not smart-cast.
                val actionData = (secondaryAction.actionData as ApiCallActionData)
                (NetworkConfigHolder.getBaseUrl("QuickDelivery") + actionData.url).let {
                    // A service is created for each api-call action, keyed by the same name as the
                    // base url lookup. The body holds a single entry, "postback_params", that
                    // carries the action's postParams.
                    RetrofitHelper.createService(PostApiService::class.java, "QuickDelivery").postRequest(
                        it,
                        hashMapOf(Pair("postback_params", actionData.postParams))
                    ).enqueue(EmptyApiCallback())
                }
            } else {
                // Unlike the api-call branch above, which posts even when no activity is attached,
                // this branch reaches handleClickActionEvent and so runs only while a live
                // activity exists.
                handleClickActionEvent(secondaryAction)
            }
        }
    }

    /**
     * The primary click action is dispatched before the secondary actions. Api-call secondaries
     * are posted even when the primary action was skipped for lack of an activity.
     */
    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        handleClickActionEvent(data.clickAction)
        handleSecondaryClickActions(data)
    }

    /**
     * After this, every activity-dependent path is skipped until initActivity is called again.
     * Api-call secondary posts are unaffected because they do not need the activity.
     */
    override fun clearActivity() {
        activityWeakReference.clear()
    }

    /**
     * The tracking data is not used. Only the action item is dispatched, through the normal
     * one-item path.
     */
    override fun fireAction(actionItemData: ActionItemData?, trackingData: BaseTrackingData?) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Opens the deeplink with every extra left at its "" default, so the snippet id, title, image
     * url, params and post body all arrive empty.
     */
    override fun fireDeeplink(deepLink: String?) {
        hitDeepLinkEvent(deepLink)
    }


    /**
     * Returns a new, empty, mutable list on each call, so a caller that adds to it changes nothing
     * seen by the next caller.
     */
    override fun getLatestConfig(): java.util.ArrayList<String> {
        return arrayListOf()
    }

    /**
     * The floating toast is dismissed and the action is dispatched only while a live activity
     * exists. With no activity, the toast stays up and the action is dropped together.
     */
    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        runOnActivity {
            FloatingToastDialog.dismissCurrent()
            handleClickActionEvent(actionItemData)
        }
    }

    /**
     * Receives an action but runs nothing, unlike handleClickActionEvent, which dispatches it.
     */
    override fun handleClickAction(clickAction: ActionItemData?) {
    }

    /**
     * A null action returns without touching the activity. A non-null one becomes a one-item list,
     * so single taps and multi-action cart updates share the same dispatch path.
     */
    override fun handleClickActionEvent(data: ActionItemData?) {
        data?.let { handleClickActionEvents(listOf(it)) }
    }

    /**
     * The snippet's handler data, callbacks and view are not used here; the action goes the same
     * way as a single tapped action.
     */
    override fun handleClickActionEvent(
        clickAction: ActionItemData?,
        clickHandlerData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickActionListener: ClickActionListener?,
        clickedView: View?
    ) {
        handleClickActionEvent(clickAction)
    }

    /**
     * Apart from deeplinks, shares, clipboard copies and api-call secondary actions, dispatch in
     * this provider ends here. ClickActionEventsAction is handed to runOnActivity as the block, so
     * it receives the live activity and is never built into a call when none is attached.
     */
    override fun handleClickActionEvents(list: List<ActionItemData>?) {
        runOnActivity(ClickActionEventsAction(list))
    }

    /**
     * Dispatches the snippet's actionItemData only while a live activity is attached. A null
     * snippet gives a null action and so does nothing.
     */
    override fun handleV2ImageTextSnippetType16Tap(type: ZV2ImageTextSnippetDataType16?) {
        runOnActivity {
            handleClickActionEvent(type?.actionItemData)
        }
    }

    /**
     * The snippet data is not read. Only the action passed in is dispatched.
     */
    override fun handleZV2ImageTextSnippetType27ViewClick(
        data: ActionItemData?,
        type: ZV2ImageTextSnippetDataType27?
    ) {
        runOnActivity {
            handleClickActionEvent(data)
        }
    }

    /**
     * Replaces any earlier reference. Calling this with a new activity after a configuration
     * change makes every later dispatch use the new one.
     */
    override fun initActivity(activity: FragmentActivity) {
        activityWeakReference = WeakReference(activity)
    }

    /**
     * A fixed false, whatever the actual orientation of the activity.
     */
    override fun isLandscapeMode(): Boolean? {
        return false
    }

    override fun onActionItem1Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onActionItem2Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * The boolean flag is not read. The action is dispatched the same way whichever value it has.
     */
    override fun onActionItemClicked(actionItemData: ActionItemData, flag: Boolean) {
        handleClickActionEvent(actionItemData)
    }

    override fun onActionSnippetType3ButtonClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onBGActionButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * Takes the action from the snippet's button. A snippet without a button, or a button without
     * an action, results in no dispatch.
     */
    override fun onBottomButtonClicked(type: V2ImageTextSnippetDataType10?) {
        handleClickActionEvent(type?.button?.clickAction)
    }

    override fun onBottomContainerClicked(data: ActionItemData) {
        handleClickActionEvent(data)
    }

    /**
     * A null action returns before handleButtonClickInteraction, so the floating toast is not
     * dismissed either.
     */
    override fun onButtonClicked(data: ActionItemData?) {
        data?.let {
            handleButtonClickInteraction(it)
        }
    }

    /**
     * The cancel action is dispatched first and then tracked as "CANCEL_ORDER", with the timer
     * data as the tracking source. Tracking still runs when the button has no action.
     */
    override fun onCancelOrderTimerButtonClicked(data: CancelOrderTimerData) {
        handleClickActionEvent(data.button?.clickAction)
        TrackingHelper2.trackClick(
            baseTrackingData = data,
            elementId = "CANCEL_ORDER"
        )
    }

    /**
     * The whole snippet's tap dispatches the action given, without the tracking sent by the button
     * handler above.
     */
    override fun onCancelOrderTimerSnippetClicked(data: ActionItemData) {
        handleClickActionEvent(data)
    }

    /**
     * The item data is not read. Only the button's action is dispatched.
     */
    override fun onCarouselGalleryItemActionButtonClicked(
        data: ActionItemData?,
        itemData: UniversalRvData?
    ) {
        handleClickActionEvent(data)
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        // The item type string selects which data class to expect. For example, type "type_19"
        // with ImageTextSnippetDataType19 data yields that snippet's clickAction. Any other type
        // string, or data of an unexpected class for a known type, yields null.
        val clickAction: ActionItemData? = when (item.type) {
            "type_16" -> (item.itemData as? ImageTextSnippetDataType16)?.clickAction
            "type_19" -> (item.itemData as? ImageTextSnippetDataType19)?.clickAction
            "media_image_1" -> (item.itemData as? MediaSnippetType1Data)?.clickAction
            else -> null
        }
        // Tracking happens only when a click action was found, and always before dispatch. A null
        // global provider, a null tracking provider, or data that is not ClickTrackable leaves the
        // dispatch itself unaffected.
        clickAction?.let {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(
                item.itemData as? ClickTrackable
            )
            handleClickActionEvent(it)
        }
    }

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Returns 0 whatever the current count is.
     */
    override fun onCopyDecrementClicked(): Int {
        return 0
    }

    /**
     * Also 0, so a caller gets the same value for an increment as for a decrement.
     */
    override fun onCopyIncrementClicked(): Int {
        return 0
    }

    /**
     * The code text is used as both the clip label and the clip content. Nothing is copied while
     * no live activity is attached.
     */
    override fun onCopyTapped(type: ZShareSnippetDataType1?) {
        runOnActivity { activity ->
            val data = ClipData.newPlainText(
                type?.code?.text,
                type?.code?.text
            )
            // A missing clipboard service returns from the lambda only, so the clipboard is left
            // unchanged and no error is raised.
            val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                ?: return@runOnActivity
            manager.setPrimaryClip(data)
        }
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        handleClickActionEvent(data.clickAction)
    }

    /**
     * The rating value and the snippet are not read. Only the action tied to the rating view is
     * dispatched.
     */
    override fun onCrystalSnippet1RatingViewClicked(
        data: ActionItemData?,
        type: CrystalSnippetDataType1?,
        rating: Int
    ) {
        handleClickActionEvent(data)
    }

    /**
     * The left button's action is dispatched and then tracked as "VIEW_ORDER_SUMMARY". Tracking
     * runs even when the left button or its action is null.
     */
    override fun onCrystalSnippetType2FirstButtonClicked(data: CrystalSnippetDataType2) {
        handleClickActionEvent(data.leftButton?.clickAction)
        TrackingHelper2.trackClick(
            baseTrackingData = data,
            elementId = "VIEW_ORDER_SUMMARY"
        )
    }

    /**
     * The middle button is the only one of the three type-2 buttons that sends no tracking.
     */
    override fun onCrystalSnippetType2MidButtonClicked(data: CrystalSnippetDataType2) {
        handleClickActionEvent(data.middleButton?.clickAction)
    }

    /**
     * Tracked as "CANCEL_ORDER", the same element id as the cancel-order timer button, so the two
     * taps share one tracking id.
     */
    override fun onCrystalSnippetType2SecondButtonClicked(data: CrystalSnippetDataType2) {
        handleClickActionEvent(data.rightButton?.clickAction)
        TrackingHelper2.trackClick(
            baseTrackingData = data,
            elementId = "CANCEL_ORDER"
        )
    }

    override fun onCrystalSnippetType6Clicked(type: CrystalSnippetDataType6) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * The action is dispatched and then tracked as "CALL_AGENT". A null snippet is still passed to
     * tracking as the tracking data.
     */
    override fun onCrystalSnippetType6RightItemClicked(
        data: ActionItemData?,
        type: CrystalSnippetDataType6?
    ) {
        handleClickActionEvent(data)
        TrackingHelper2.trackClick(
            baseTrackingData = type,
            elementId = "CALL_AGENT"
        )
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        handleClickActionEvent(buttonData.clickAction)
    }

    /**
     * Tracked as "FOOTER_SEE_MORE" before dispatch, the reverse of the order used by the crystal
     * type-2 buttons.
     */
    override fun onFooterClicked(footer: ImageTextSnippetDataTypeFooter) {
        TrackingHelper2.trackClick(
            baseTrackingData = footer,
            elementId = "FOOTER_SEE_MORE"
        )
        handleClickActionEvent(footer?.clickAction)
    }

    /**
     * Tracked as "HEADER" before the header's own action is dispatched.
     */
    override fun onHeaderClicked(header: ImageTextSnippetDataTypeHeader) {
        TrackingHelper2.trackClick(
            baseTrackingData = header,
            elementId = "HEADER"
        )
        handleClickActionEvent(header?.clickAction)
    }

    /**
     * Any null link in the chain from snippet to bottom container to right button to action
     * results in no dispatch.
     */
    override fun onHeaderSnippetType6BottomContainerButtonClicked(type: HeaderSnippetDataType6?) {
        handleClickActionEvent(type?.bottomContainer?.rightButton?.clickAction)
    }

    override fun onHeaderType4Clicked(data: SectionHeaderType4Data) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Reads the right button's action, not the header's own clickAction, which
     * onHeaderType4Clicked dispatches.
     */
    override fun onHeaderType4RightButtonClicked(data: SectionHeaderType4Data) {
        runOnActivity {
            handleClickActionEvent(data?.rightButton?.clickAction)
        }
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Impressions of horizontal rails are received and dropped.
     */
    override fun onHorizontalRailImpression(horizontalRvData: HorizontalListContainer, view: View?) {
    }

    /**
     * The type 32 snippet has three tap targets, each with its own action: the button here, the
     * whole card below, and the second image after it.
     */
    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        handleClickActionEvent(data.button?.clickAction)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        handleClickActionEvent(data.imageData2?.clickAction)
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        handleClickActionEvent(data.clickAction)
    }

    /**
     * The cross button, impression and top-right button callbacks for type 33 take no action. Only
     * the snippet tap dispatches.
     */
    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {
    }

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {
    }

    /**
     * Dispatches the bottom button's action, not the snippet's clickAction, and only while a live
     * activity is attached.
     */
    override fun onImageTextType10BottomButtonClick(type: ImageTextSnippetDataType10?) {
        runOnActivity {
            handleClickActionEvent(type?.bottomButton?.clickAction)
        }
    }

    override fun onImageTextType14V2RightActionClick(type: V2ImageTextSnippetDataType14?) {
        handleClickActionEvent(type?.button?.clickAction)
    }

    override fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?) {
        handleClickActionEvent(type?.bottomButton?.clickAction)
    }

    /**
     * A plain snippet tap. The snippet's clickAction goes to the shared one-item dispatch.
     */
    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        handleClickActionEvent(dataType16.clickAction)
    }

    override fun onImageTextType17Click(type: ImageTextSnippetDataType17?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType18Click(type: ImageTextSnippetDataType18?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType1Click(type: ImageTextSnippetDataType1?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * The primary action is dispatched before the secondary ones, the same order as the type 13
     * tap.
     */
    override fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?) {
        handleClickActionEvent(type?.clickAction)
        handleSecondaryClickActions(type)
    }

    override fun onImageTextType21Click(type: ImageTextSnippetDataType21?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType22Click(type: ImageTextSnippetDataType22?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType23Click(type: ImageTextSnippetDataType23?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType25Click(type: ImageTextSnippetDataType25?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType26ItemClicked(type: ImageTextSnippetDataType26?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType2Click(type: ImageTextSnippetDataType2?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * The v2 types 2 and 3 and type 31 keep their action in actionitemData, not in clickAction.
     */
    override fun onImageTextType2V2Click(type: V2ImageTextSnippetDataType2?) {
        handleClickActionEvent(type?.actionitemData)
    }

    override fun onImageTextType30Click(type: ImageTextSnippetDataType30?) {
        runOnActivity {
            handleClickActionEvent(type?.clickAction)
        }
    }

    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {
        handleClickActionEvent(type?.actionitemData)
    }

    override fun onImageTextType35Click(type: ImageTextSnippetDataType35?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType3Click(type: ImageTextSnippetDataType3?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?) {
        handleClickActionEvent(type?.actionitemData)
    }

    override fun onImageTextType41Click(type: ImageTextSnippetDataType41?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) {
        handleClickActionEvent(data)
    }

    override fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * Dispatches actionItemData only while a live activity is attached.
     */
    override fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {
        runOnActivity {
            handleClickActionEvent(type?.actionItemData)
        }
    }

    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * The right button's action wins. The snippet's own clickAction is used only when the right
     * button or its action is null.
     */
    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        handleClickActionEvent(type?.rightButton?.clickAction ?: type?.clickAction)
        // The same fallback is worked out again to decide tracking. For example, a right-button
        // action whose actionType is "oos_modify_cart" is dispatched and then tracked as
        // "CLOSE_BUTTON". Any other action type is dispatched without tracking.
        if ((type?.rightButton?.clickAction ?: type?.clickAction)?.actionType == "oos_modify_cart") {
            TrackingHelper2.trackClick(
                baseTrackingData = type,
                elementId = "CLOSE_BUTTON"
            )
        }
    }

    override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {
        runOnActivity {
            handleClickActionEvent(type?.actionItemData)
        }
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * The type 9 v2 tap dispatches the bottom button's action, not a clickAction on the snippet
     * itself.
     */
    override fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {
        handleClickActionEvent(type?.bottomButton?.clickAction)
    }

    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * A null snippet, null button data or null action means no dispatch.
     */
    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        handleClickActionEvent(data?.buttonData?.clickAction)
    }

    override fun onInstructionListingBottomButtonClicked(data: ActionItemData) {
        handleClickActionEvent(data)
    }

    /**
     * Only items typed "image_text_snippet_type_1" dispatch anything. For those, data that is not
     * ImageTextSnippetDataType1 fails the safe cast and dispatches nothing. Every other type is
     * ignored.
     */
    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        when (item.type) {
            "image_text_snippet_type_1" -> {
                val type = item.itemData as? ImageTextSnippetDataType1
                handleClickActionEvent(type?.clickAction)
            }
            else -> {
            }
        }
    }

    /**
     * Rail items dispatch their own clickAction. A null item does nothing.
     */
    override fun onItemClicked(data: RailItemsData?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * The left image of the type 1 crystal snippet reuses the whole snippet's clickAction. The
     * type 2 overload below takes no action.
     */
    override fun onLeftImageClicked(data: CrystalSnippetDataType1) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onLeftImageClicked(data: CrystalSnippetDataType2) {
    }

    /**
     * The snippet argument is not read. Only the button's action is dispatched, and only while a
     * live activity is attached.
     */
    override fun onMultilineButtonClicked(
        data: ActionItemData?,
        type: MultilineTextSnippetDataType1?
    ) {
        runOnActivity {
            handleClickActionEvent(data)
        }
    }

    override fun onMultilineType2BottomContainerButtonClick(data: ButtonData?) {
        runOnActivity {
            handleClickActionEvent(data?.clickAction)
        }
    }

    override fun onMultilineType2SnippetClick(type: MultilineTextSnippetDataType2?) {
        runOnActivity {
            handleClickActionEvent(type?.clickAction)
        }
    }

    /**
     * A tap on the snippet and a tap on its status both dispatch the same clickAction.
     */
    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        runOnActivity {
            handleClickActionEvent(data?.clickAction)
        }
    }

    override fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?) {
        runOnActivity {
            handleClickActionEvent(data)
        }
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        runOnActivity {
            handleClickActionEvent(data?.clickAction)
        }
    }

    /**
     * A long press copies subtitle1's text, used as both the clip label and the content, instead
     * of dispatching any action.
     */
    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {
        runOnActivity { activity ->
            val clipData = ClipData.newPlainText(data?.subtitle1?.text, data?.subtitle1?.text)
            // A missing clipboard service leaves the long press with no effect.
            val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                ?: return@runOnActivity
            manager.setPrimaryClip(clipData)
        }
    }

    /**
     * The snippet argument is ignored, and the action passed alongside it is dispatched.
     */
    override fun onOrderHistoryType2ButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionData: ActionItemData?
    ) {
        handleClickActionEvent(actionData)
    }

    /**
     * The rating value is not read. The same action is dispatched whichever rating was chosen.
     */
    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        actionData: ActionItemData?,
        rating: Int
    ) {
        handleClickActionEvent(actionData)
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * The top container's action wins. The snippet's clickAction is the fallback when either the
     * container or its action is null.
     */
    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        handleClickActionEvent(data?.topContainer?.clickAction ?: data?.clickAction)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionData: ActionItemData?
    ) {
        handleClickActionEvent(actionData)
    }

    override fun onPlanWidgetSnippetType3Click(view: View, type: PlanWidgetSnippetDataType3?) {
        // The current state is the key into stateConfig. For example, if the state has no entry,
        // or stateConfig is null, nothing is dispatched. The view argument is not read.
        handleClickActionEvent(type?.stateConfig?.get(type.state)?.clickAction)
    }

    override fun onPrintKnowMoreClicked(data: BottomSheetKnowMoreData?) {
        // The data itself becomes the actionData of a new action item with no other fields set,
        // even when data is null.
        handleClickActionEvent(ActionItemData(actionData = data))
    }

    /**
     * Tracked as "COUPON_COPIED" before the copy action is built, so the tracking is sent even
     * when no live activity is attached to run the copy.
     */
    override fun onPromoCodeTapped(data: PromoCardData?) {
        TrackingHelper2.trackClick(
            baseTrackingData = data,
            elementId = "COUPON_COPIED"
        )
        // A missing voucher or code gives the copy data a null value. That copy data is still
        // dispatched.
        val copyData = CopyToClipboardData(data?.voucher?.voucherCode?.text)
        handleClickActionEvent(ActionItemData(actionData = copyData))
    }

    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        runOnActivity {
            handleClickActionEvent(actionItemData)
        }
    }

    /**
     * Dispatches the card's own clickAction.
     */
    override fun onResCardType4SnippetClicked(type: V2RestaurantCardDataType4?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * An explicit clickAction wins over the card's own. The secondary action is not dispatched.
     */
    override fun onRestaurantClick(
        data: ZResCardBaseData?,
        clickAction: ActionItemData?,
        secondaryAction: ActionItemData?
    ) {
        handleClickActionEvent(clickAction ?: data?.clickAction)
    }

    override fun onRiderTipAmountClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * The action comes from the right image inside the renderer data's nested data.
     */
    override fun onRightActionClicked(data: SectionHeaderVR.Data?) {
        handleClickActionEvent(data?.data?.rightImage?.clickAction)
    }

    override fun onRightBlockClicked(data: ActionItemData) {
        handleClickActionEvent(data)
    }

    /**
     * This type 1 crystal overload dispatches the right button's action without tracking, while
     * the header overload below tracks first.
     */
    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        handleClickActionEvent(data.rightButton?.clickAction)
    }

    /**
     * Tracked as "SEE_MORE" before the right button's action is dispatched.
     */
    override fun onRightButtonClicked(header: ImageTextSnippetDataTypeHeader) {
        TrackingHelper2.trackClick(
            baseTrackingData = header,
            elementId = "SEE_MORE"
        )
        handleClickActionEvent(header?.rightButtonData?.clickAction)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        handleClickActionEvent(actionItemData)
    }

    override fun onSavingsSnippetBottomContainerClicked(
        data: ActionItemData?,
        type: ZSavingSnippetDataType1?
    ) {
        runOnActivity {
            handleClickActionEvent(data)
        }
    }

    override fun onScratchCardSnippetType1ButtonClicked(type: ScratchCardSnippetDataType1?) {
        runOnActivity {
            handleClickActionEvent(type?.button?.clickAction)
        }
    }

    override fun onScratchCardSnippetType1Clicked(type: ScratchCardSnippetDataType1?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * Tracked with no element id, unlike the other tracked taps, then the search bar's clickAction
     * is dispatched.
     */
    override fun onSearchBarClicked(data: QdSearchBarData?) {
        TrackingHelper2.trackClick(
            baseTrackingData = data
        )
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * The Unit argument carries no value, so any tracking it stands for has already run at the
     * call site. The upload data is wrapped as a bare actionData.
     */
    override fun onSelectFileClicked(
        trackClick: Unit,
        data: UploadFileData?
    ) {
        handleClickActionEvent(ActionItemData(actionData = data))
    }

    /**
     * Sends shareText as plain text through a system chooser with no title. A null snippet still
     * opens the chooser, with a null text extra.
     */
    override fun onShareButtonTapped(type: ZShareSnippetDataType1?) {
        runOnActivity { activity ->
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, type?.shareText)
            activity.startActivity(Intent.createChooser(sendIntent, null))
        }
    }

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onSnippetClicked(type: ImageTextSnippetDataType15?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onSnippetClicked(type: ImageTextSnippetDataType24?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?) {
        handleClickActionEvent(type?.bottomButton?.clickAction)
    }

    override fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * The clickAction argument is dispatched. The snippet's own fields are not read.
     */
    override fun onSnippetType37Clicked(clickAction: ActionItemData?, data: ImageTextSnippetDataType37) {
        handleClickActionEvent(clickAction)
    }

    override fun onSnippetType37RightButtonClicked(
        data: ActionItemData?,
        type: ImageTextSnippetDataType37?
    ) {
        handleClickActionEvent(data)
    }

    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {
        runOnActivity {
            handleClickActionEvent(data)
        }
    }

    /**
     * Switch taps are received and not acted on.
     */
    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {
    }

    override fun onTagLayoutType1Clicked(type: TagLayoutItemDataType1?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onTagLayoutType2Clicked(type: ZTagLayoutItemDataType2?) {
        runOnActivity {
            handleClickActionEvent(type?.actionItemData)
        }
    }

    override fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?) {
        handleClickActionEvent(type?.rightButton?.clickAction)
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        handleClickActionEvent(data.actionItemData)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        handleClickActionEvent(actionItemData)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTextSnippetType3RightIconClick(data: ActionItemData?, callback: ActionCallback?) {
        handleClickActionEvent(data)
    }

    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) {
        runOnActivity {
            handleClickActionEvent(data?.clickAction)
        }
    }

    override fun onTimelineFooterRightIconClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * Pill taps with text and position are dropped. Tip pill actions are dispatched by
     * onTipsSnippetType1Click instead.
     */
    override fun onTipPillClick(pillText: String, position: Int) {
    }

    /**
     * The text argument is not read. Only the pill's clickAction is dispatched, and only while a
     * live activity is attached.
     */
    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, text: String?) {
        runOnActivity {
            handleClickActionEvent(data?.clickAction)
        }
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        runOnActivity {
            handleClickActionEvent(data)
        }
    }

    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        runOnActivity {
            handleClickActionEvent(data?.clickAction)
        }
    }

    /**
     * The left button hands over its action directly, while the right button's action is read from
     * the snippet data below.
     */
    override fun onToggleVoteSnippetLeftButtonClicked(data: ActionItemData) {
        handleClickActionEvent(data)
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        handleClickActionEvent(data.rightButton?.clickAction)
    }

    override fun onTrailingBlockClicked(data: ActionItemData) {
        handleClickActionEvent(data)
    }

    /**
     * The item arrives untyped. Anything other than ImageTextSnippetDataType14 fails the safe cast
     * and dispatches nothing.
     */
    override fun onType14ItemClicked(item: Any?) {
        val type = item as? ImageTextSnippetDataType14
        handleClickActionEvent(type?.clickAction)
    }

    override fun onType28ItemClicked(type: ImageTextSnippetDataType28?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * An action item is dispatched only when its actionData is an ActionData. A null action, or
     * actionData of another kind, does nothing. The snippet and flag are not read.
     */
    override fun onType36ItemClicked(data: ActionItemData?, type: ImageTextSnippetDataType36?, flag: Boolean) {
        data?.let { actionItemData ->
            if (actionItemData.actionData is ActionData) {
                handleClickActionEvent(data)
            }
        }
    }

    /**
     * The increment uses the stepper's clickAction under the same ActionData check.
     * onType36ItemDecremented and onType36ItemIncrementFailed take no action.
     */
    override fun onType36ItemIncremented(type: ImageTextSnippetDataType36?) {
        type?.bottomContainer?.stepperData?.clickAction?.let { actionItemData ->
            if (actionItemData.actionData is ActionData) {
                handleClickActionEvent(actionItemData)
            }
        }
    }

    override fun onType39RightButtonClicked(type: ImageTextSnippetDataType39?, callback: ActionCallback?) {
        handleClickActionEvent(type?.rightButton?.clickAction)
    }

    override fun onType40ItemClicked(type: ImageTextSnippetDataType40?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * Decrease and increase both dispatch the same stepper clickAction. Nothing here tells the two
     * directions apart, so any difference has to come from the action itself.
     */
    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {
        runOnActivity {
            handleClickActionEvent(data?.stepperData?.clickAction)
        }
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {
        runOnActivity {
            handleClickActionEvent(data?.stepperData?.clickAction)
        }
    }

    /**
     * The cart event is tracked as "DISABLED_ADD_TO_CART", with cart custom attributes from the
     * shared callback, before the user is told anything.
     */
    override fun onTypeBaseProductCardDisabledProductAdded(data: BaseProductCardData?) {
        val calvizoCommonsKitCallback = calvizoCommonsKitCallback

        TrackingHelper2.trackCartEvent(
            data = data,
            elementId = "DISABLED_ADD_TO_CART",
            objectAttributes = calvizoCommonsKitCallback.buildCustomAttributes(
                listOf(ClientCustomAttributes.CART)
            )
        )

        // Only a non-null activity is required here, not the finishing or destroyed check, and the
        // toast is long. The cart-order variant below shows a short toast.
        getActivity()?.let {
            Toast.makeText(
                it,
                R.string.qd_inventory_insufficient_toast_text,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Opens the product page action. cartItem is the card's actionData and variantId is the parent
     * product's default product id, and either may be null.
     */
    override fun onTypeBaseProductCardItemClicked(data: BaseProductCardData?) {
        handleClickActionEvent(
            ActionItemData(
                actionData = PdpCartItemActionData(
                    cartItem = data?.clickAction?.actionData,
                    variantId = data?.parentProduct?.defaultProductId
                )
            )
        )
    }

    override fun onTypeBaseProductCardNotifyMeClicked(data: BaseProductCardData?) {
        TrackingHelper2.trackClick(
            baseTrackingData = data,
            elementId = "NOTIFY_ME"
        )
    }

    /**
     * Tracked as "ADD_TO_CART" with cart custom attributes before the supplied actions are mapped
     * and run.
     */
    override fun onTypeBaseProductCardProductAdded(
        data: BaseProductCardData?,
        list: List<CalvizoGenericActionData?>?
    ) {
        val calvizoCommonsKitCallback = calvizoCommonsKitCallback

        TrackingHelper2.trackCartEvent(
            data = data,
            elementId = "ADD_TO_CART",
            objectAttributes = calvizoCommonsKitCallback.buildCustomAttributes(
                listOf(ClientCustomAttributes.CART)
            )
        )
        // Each generic action becomes an action item from its type and data. A null entry becomes
        // an item with both values null, and a null list stays null.
        val actions = list?.map {
            ActionItemData(it?.type, it?.data)
        }
        // This check needs only a non-null activity. The finishing and destroyed check happens
        // again inside handleClickActionEvents.
        if (getActivity() != null) {
            handleClickActionEvents(actions)
        }
    }

    override fun onTypeBaseProductCardProductRemoved(
        data: BaseProductCardData?,
        list: List<CalvizoGenericActionData?>?
    ) {
        val calvizoCommonsKitCallback = calvizoCommonsKitCallback

        // Removal uses the same path as adding, tracked as "REMOVE_FROM_CART".
        TrackingHelper2.trackCartEvent(
            data = data,
            elementId = "REMOVE_FROM_CART",
            objectAttributes = calvizoCommonsKitCallback.buildCustomAttributes(
                listOf(ClientCustomAttributes.CART)
            )
        )
        val actions = list?.map {
            ActionItemData(it?.type, it?.data)
        }
        if (getActivity() != null) {
            handleClickActionEvents(actions)
        }
    }

    /**
     * Tracked as "VARIANT" with cart attributes. It then dispatches the same product page action
     * that a plain item click builds.
     */
    override fun onTypeBaseProductCardVariantClicked(data: BaseProductCardData?) {
        val calvizoCommonsKitCallback = calvizoCommonsKitCallback

        TrackingHelper2.trackCartEvent(
            data = data,
            elementId = "VARIANT",
            objectAttributes = calvizoCommonsKitCallback.buildCustomAttributes(
                listOf(ClientCustomAttributes.CART)
            )
        )
        handleClickActionEvent(
            ActionItemData(
                actionData = PdpCartItemActionData(
                    cartItem = data?.clickAction?.actionData,
                    variantId = data?.parentProduct?.defaultProductId
                )
            )
        )
    }

    override fun onTypeCategoryGridClicked(grid: ImageTextSnippetDataTypeCategoryGrid) {
        handleClickActionEvent(grid?.clickAction)
    }

    override fun onTypeGridCategoryCardClicked(card: ImageTextSnippetDataTypeGridCategoryCard?) {
        handleClickActionEvent(card?.clickAction)
    }

    override fun onTypePillClicked(pill: TextSnippetDataTypePill?) {
        handleClickActionEvent(pill?.clickAction)
    }

    /**
     * A short toast, with no tracking, unlike the base product card's disabled-add handler.
     */
    override fun onTypeProductCardDisabledProductAdded(data: CartOrderItemData?) {
        getActivity()?.let {
            Toast.makeText(
                it,
                R.string.qd_inventory_insufficient_toast_text,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Only tracks "NOTIFY_ME". No action is dispatched for this tap.
     */
    override fun onTypeProductCardNotifyMeClicked(data: CartOrderItemData?) {
        TrackingHelper2.trackClick(
            baseTrackingData = data,
            elementId = "NOTIFY_ME"
        )
    }

    override fun onTypeProductCardProductAdded(data: CartOrderItemData?) {
        val calvizoCommonsKitCallback = calvizoCommonsKitCallback

        TrackingHelper2.trackCartEvent(
            data = data,
            elementId = "ADD_TO_CART",
            objectAttributes = calvizoCommonsKitCallback.buildCustomAttributes(
                listOf(ClientCustomAttributes.CART)
            )
        )

        // The ADD generic action is built from the card's clickAction, which may be null. How a
        // null clickAction is handled is up to CartActionUtils.
        CartActionUtils.buildGenericAction(
            actionType = CartActionType.ADD,
            actionItemData = data?.clickAction
        ).let {
            // The single built action becomes a one-item list, so it takes the same multi-action
            // dispatch path as the base product card.
            listOf(it).map {
                ActionItemData(it.type, it.data)
            }.let { actions ->
                if (getActivity() != null) {
                    handleClickActionEvents(actions)
                }
            }
        }
    }

    override fun onTypeProductCardProductRemoved(data: CartOrderItemData?) {
        val calvizoCommonsKitCallback = calvizoCommonsKitCallback

        TrackingHelper2.trackCartEvent(
            data = data,
            elementId = "REMOVE_FROM_CART",
            objectAttributes = calvizoCommonsKitCallback.buildCustomAttributes(
                listOf(ClientCustomAttributes.CART)
            )
        )

        // Same as adding but with the REMOVE action type, tracked as "REMOVE_FROM_CART".
        CartActionUtils.buildGenericAction(
            actionType = CartActionType.REMOVE,
            actionItemData = data?.clickAction
        ).let {
            listOf(it).map {
                ActionItemData(it.type, it.data)
            }.let { actions ->
                if (getActivity() != null) {
                    handleClickActionEvents(actions)
                }
            }
        }
    }

    override fun onTypeProductImageClicked(data: CartOrderItemData?) {
        // The product page action is dispatched only when the card's actionData is non-null, and
        // the variant id is left at its default.
        data?.clickAction?.actionData?.let {
            handleClickActionEvent(ActionItemData(actionData = PdpCartItemActionData(it)))
        }
        // Tracked as "PRODUCT_CARD" after dispatch, and even when no action was dispatched.
        val calvizoCommonsKitCallback = calvizoCommonsKitCallback

        TrackingHelper2.trackCartEvent(
            data = data,
            elementId = "PRODUCT_CARD",
            objectAttributes = calvizoCommonsKitCallback.buildCustomAttributes(
                listOf(ClientCustomAttributes.CART)
            )
        )
    }

    /**
     * Tracked with no element id before the promise-time snippet's action is dispatched.
     */
    override fun onTypePromiseTimeClicked(time: ImageTextSnippetDataTypePromiseTime) {
        TrackingHelper2.trackClick(
            baseTrackingData = time
        )
        handleClickActionEvent(time?.clickAction)
    }

    /**
     * The right icon reuses the whole snippet's clickAction, without tracking.
     */
    override fun onTypePromiseTimeSubtitle2RightIconClicked(time: ImageTextSnippetDataTypePromiseTime) {
        handleClickActionEvent(time?.clickAction)
    }

    override fun onTypeSuggestedKeywordsItemClicked(keywords: ImageTextSnippetDataTypeSuggestedKeywords?) {
        handleClickActionEvent(keywords?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59Clicked(type: V2ImageTextSnippetDataType59?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * The type 59 snippet routes its card, button and two right icons to four separate actions.
     */
    override fun onV2ImageTextSnippetDataType59RightButtonClicked(type: V2ImageTextSnippetDataType59?) {
        handleClickActionEvent(type?.buttonData?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(type: V2ImageTextSnippetDataType59?) {
        handleClickActionEvent(type?.rightIcon1?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(type: V2ImageTextSnippetDataType59?) {
        handleClickActionEvent(type?.rightIcon2?.clickAction)
    }

    /**
     * The increment dispatches the stepper's clickAction only while a live activity is attached.
     */
    override fun onV2ImageTextSnippetType10StepperIncrement(type: V2ImageTextSnippetDataType10?) {
        runOnActivity {
            handleClickActionEvent(type?.stepperData?.clickAction)
        }
    }

    /**
     * Dispatches the top button's action only while a live activity is attached.
     */
    override fun onV2ImageTextSnippetType10TopButtonClicked(type: V2ImageTextSnippetDataType10?) {
        runOnActivity {
            handleClickActionEvent(type?.topButtonData?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType14Clicked(type: V2ImageTextSnippetDataType14?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType17ItemClicked(type: V2ImageTextSnippetDataType17?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * As with type 36, the action is dispatched only when its actionData is an ActionData. The
     * flag is not read.
     */
    override fun onV2ImageTextSnippetType23Clicked(type: V2ImageTextSnippetDataType23?, flag: Boolean) {
        type?.clickAction?.let { actionItemData ->
            if (actionItemData.actionData is ActionData) {
                handleClickActionEvent(actionItemData)
            }
        }
    }

    override fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?) {
        runOnActivity {
            handleClickActionEvent(data)
        }
    }

    override fun onV2ImageTextSnippetType30Clicked(type: ZV2ImageTextSnippetDataType30?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetType46Clicked(type: V2ImageTextSnippetDataType46?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * The button and the whole-card tap each dispatch the action argument. The snippet data is not
     * read by either.
     */
    override fun onV2ImageTextSnippetType65ButtonClicked(
        data: ActionItemData?,
        snippetData: ZV2ImageTextSnippetType65Data?
    ) {
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetType65Clicked(
        data: ActionItemData?,
        snippetData: ZV2ImageTextSnippetType65Data?
    ) {
        handleClickActionEvent(data)
    }

    /**
     * Dispatches the second right button's action only while a live activity is attached.
     */
    override fun onV2ImageTextType10RightAction2Click(type: V2ImageTextSnippetDataType10?) {
        runOnActivity {
            handleClickActionEvent(type?.rightButton2Data?.clickAction)
        }
    }

    override fun onV2Type13ItemClicked(type: V2ImageTextSnippetDataType13?) {
        type?.rightButton
        // An item tap dispatches the right button's action, not a clickAction on the item itself.
        handleClickActionEvent(type?.rightButton?.clickAction)
    }

    override fun onV2Type29ItemClicked(type: V2ImageTextSnippetDataType29?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * Logs a video-completed event and dispatches nothing. Null ids and urls are passed through as
     * they are.
     */
    override fun onVideoCompleted(videoId: String?, videoUrl: String?) {
        EventRecord.builder().apply {
            eventName = EVENT_VIDEO_COMPLETED
            firstValue = videoId
            secondValue = videoUrl
            // The interaction source type fills the third value, so completions can be grouped by
            // the source this provider was built for.
            thirdValue = interactionSources.type
        }.let {
            // The record is built only after all four fields are set, then handed to the event
            // logger.
            it.build()
        }.also {
            Jumbo.logEvent(it)
        }
    }

    /**
     * Playback end with a url is ignored. Completion is reported through onVideoCompleted instead.
     */
    override fun onVideoPlaybackEnded(url: String) {
    }

    override fun onVideoShowcaseButtonClicked(
        data: ActionItemData?,
        snippetData: ZVideoShowcaseSnippetData?
    ) {
        handleClickActionEvent(data)
    }

    /**
     * Only tracks "COUPON_SHOW_DETAILS". The listener is not called and no action is dispatched.
     */
    override fun onViewMoreClick(data: PromoCardData?, listener: PromoCardVH.PromoCardActionListener?) {
        TrackingHelper2.trackClick(
            baseTrackingData = data,
            elementId = "COUPON_SHOW_DETAILS"
        )
    }

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(
        data: ActionItemData?,
        snippetData: ViewPagerSnippetType6Data?
    ) {
        handleClickActionEvent(data)
    }

    /**
     * The tab id and extra are not read. Only the button's action is dispatched.
     */
    override fun onZPlanWidgetSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        extra: String?
    ) {
        handleClickActionEvent(data)
    }

    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        runOnActivity {
            handleClickActionEvent(actionItemData)
        }
    }

    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        handleClickActionEvent(data?.bottomButton?.clickAction)
    }

    override fun onZV2ImageTextSnippetType18Clicked(type: V2ImageTextSnippetDataType18?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onZV2ImageTextSnippetType19Clicked(type: V2ImageTextSnippetDataType19?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onZV2ImageTextSnippetType20Clicked(
        view: View,
        type: V2ImageTextSnippetDataType20?
    ) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * The copy icon dispatches its own action instead of writing to the clipboard directly, as
     * onCopyTapped does.
     */
    override fun onZV2ImageTextSnippetType20CopyIconClicked(type: V2ImageTextSnippetDataType20?) {
        handleClickActionEvent(type?.copyContainer?.copyIcon?.clickAction)
    }

    override fun onZV2ImageTextSnippetType22Clicked(type: ZV2ImageTextSnippetDataType22?) {
        runOnActivity {
            handleClickActionEvent(type?.clickAction)
        }
    }

    /**
     * Decrease and increase both dispatch the same stepper clickAction, and only while a live
     * activity is attached.
     */
    override fun onZV2ImageTextSnippetType27StepperDecrease(type: ZV2ImageTextSnippetDataType27?) {
        runOnActivity {
            handleClickActionEvent(type?.stepper?.clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?) {
        runOnActivity {
            handleClickActionEvent(type?.stepper?.clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType40Clicked(view: View, type: V2ImageTextSnippetDataType40?) {
        runOnActivity {
            handleClickActionEvent(type?.clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType45Clicked(type: V2ImageTextSnippetDataType45?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(type: V2ImageTextSnippetDataType47?) {
        handleClickActionEvent(type?.bottomButton?.clickAction)
    }

    /**
     * The type 47 restaurant card passes v2 type 2 data, whose action is stored in actionitemData.
     */
    override fun onZV2ImageTextSnippetType47ResCardClick(type: V2ImageTextSnippetDataType2?) {
        handleClickActionEvent(type?.actionitemData)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(type: V2ImageTextSnippetDataType47?) {
        handleClickActionEvent(type?.topContainer?.clickAction)
    }

    override fun onZV3ImageTextSnippetType19Clicked(type: V3ImageTextSnippetDataType19?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onZViewPagerSnippetType1ItemClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZViewPagerSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        extra: String?
    ) {
        handleClickActionEvent(data)
    }

    /**
     * Tracking events pushed by name are received and dropped.
     */
    override fun pushTrackingEvent(eventName: String, list: List<String>?) {
    }

    override fun showTooltip(tooltipData: TooltipActionData, position: Int, view: View?) {
    }

    /**
     * The title row dispatches its button's action. A title without a button does nothing.
     */
    override fun titleButtonClicked(item: TitleRvData) {
        handleClickActionEvent(item.buttonData?.clickAction)
    }

    override fun v2ImageTextSnippetType44SnippetClick(type: V2ImageTextSnippetDataType44?) {
        runOnActivity {
            handleClickActionEvent(type?.clickAction)
        }
    }

    override fun v2ImageTextSnippetType53SnippetClick(type: V2ImageTextSnippetDataType53?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun v2ImageTextSnippetType56SnippetClick(type: V2ImageTextSnippetDataType56?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * The props map holds its own event name next to the click source "Download Summary", and the
     * whole map becomes the event properties.
     */
    override fun onBottomButtonClicked(data: ActionItemData) {
        val eventProps = hashMapOf(
            "event_name" to AnalyticsEvent.OrderStatusClicked.event,
            "click_source" to "Download Summary"
        )
        // The try block lets a failure in tracking be logged without stopping the dispatch that
        // follows it.
        try {
            val eventName = eventProps["event_name"]
            // The map literal always holds "event_name", so this check passes unless that event's
            // value is null.
            if (eventName != null) {
                AnalyticsManager.trackEvent(AnalyticsEvent2(eventName as String, eventProps))
            }
        } catch (e: Exception) {
            // A null exception logger means the exception is dropped silently. Either way, the
            // action below is still dispatched.
            AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
        }
        handleClickActionEvent(data)
    }

    /**
     * The crystal type 1 bottom button dispatches its button's action. The section-header overload
     * below takes no action.
     */
    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        handleClickActionEvent(data.bottomButton?.clickAction)
    }

    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {
    }

    /**
     * Selection changes on compound buttons, cart order item and variant taps, and button-and-icon
     * taps are all received without any action.
     */
    override fun onTypeCompoundButtonSelected(type: CompoundButtonDataType?) {
    }

    override fun onTypeCompoundButtonUnSelected(type: CompoundButtonDataType?) {
    }

    override fun onTypeCardOrderItemClicked(data: CartOrderItemData?) {
    }

    override fun onTypeProductCardItemClicked(data: CartOrderItemData?) {
    }

    override fun onTypeProductCardVariantClicked(data: CartOrderItemData?) {
    }

    override fun onTypeIconClicked(icon: TextSnippetDataTypeButtonAndIcon) {
    }

    override fun onTypeButtonClicked(icon: TextSnippetDataTypeButtonAndIcon) {
    }

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType36?) {
    }

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {
    }

    override fun onFavoriteIconClicked(type: ImageTextSnippetDataType38?) {
    }

    override fun onV2Type13RightButtonClicked(data: ButtonData?, tag: String?) {
    }

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(type: V2ImageTextSnippetDataType14?) {
    }

    override fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?) {
    }

    override fun onV2ImageTextSnippetType60RightButtonClicked(data: ButtonData?, callback: ActionCallback?) {
    }

    override fun onImageTextType18OverlayImageClick(type: ImageTextSnippetDataType18?) {
    }

    override fun onImageTextSnippetType11Click(type: ImageTextSnippetDataType11?) {
    }

    override fun onOverlayAnimationClick(data: UniversalRvData?) {
    }

    override fun onZV2ImageTextSnippetType19ImageClicked(data: ActionItemData?) {
    }

    override fun onV2ImageTextSnippetType23ButtonClicked(type: V2ImageTextSnippetDataType23?, flag: Boolean) {
    }

    override fun onZV2ImageTextSnippetType40ButtonClicked(data: ActionItemData?, buttonData: ButtonData?) {
    }

    /**
     * Decrements and failed increments for types 36, 38 and v2 type 23 are ignored. Only the
     * increment paths that dispatch are acted on.
     */
    override fun onType36ItemDecremented(type: ImageTextSnippetDataType36?) {
    }

    override fun onType38ItemDecremented(type: ImageTextSnippetDataType38?) {
    }

    override fun onV2ImageTextSnippetType23Decremented(type: V2ImageTextSnippetDataType23?) {
    }

    override fun onType36ItemIncrementFailed(type: ImageTextSnippetDataType36?) {
    }

    override fun onType38ItemClicked(type: ImageTextSnippetDataType38?) {
    }

    override fun onType38ItemIncrementFailed(type: ImageTextSnippetDataType38?) {
    }

    override fun onV2ImageTextSnippetType23IncrementFailed(type: V2ImageTextSnippetDataType23?) {
    }

    override fun onV2ImageTextSnippetType16StepperIncrement(type: ZV2ImageTextSnippetDataType16?) {
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?) {
    }

    override fun onType29ItemClicked(type: ImageTextSnippetDataType29?) {
    }

    override fun onType29ButtonClicked(data: ActionItemData?) {
    }

    override fun onType39InfoClicked(type: ImageTextSnippetDataType39?) {
    }

    override fun onType39ItemClicked(type: ImageTextSnippetDataType39?) {
    }

    override fun onType39ViewImpression(view: WeakReference<View>, type: ImageTextSnippetDataType39?) {
    }

    override fun onVideoThresholdReached(data: ActionItemData?) {
    }

    override fun onImageTextType18Impression(type: ImageTextSnippetDataType18?) {
    }

    override fun onImageTextType21Impression(type: ImageTextSnippetDataType21?) {
    }

    override fun onSnippetDismissed(type: ImageTextSnippetDataType24?) {
    }

    override fun onImageTextType22Impression(type: ImageTextSnippetDataType22?) {
    }

    override fun onSnippetType37TimerEnd(data: ActionItemData?) {
    }

    override fun onImageTextType14V2Impression(type: V2ImageTextSnippetDataType14?) {
    }

    override fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?) {
    }

    override fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?) {
    }

    override fun onImageTextType26ItemViewed(type: ImageTextSnippetDataType26?) {
    }

    override fun onPositionSelected(position: Int, position1: Int, data: ZTvSwitchDataWithEndText) {
    }

    /**
     * A request to enable or disable the type 4 input bottom button has no effect here.
     */
    override fun changeZInputType4BottomButtonState(enable: Boolean) {
    }

    override fun handleAccordionSnippetType3Tap(type: ZAccordionSnippetDataType3?) {
    }

    /**
     * A fixed true, so every new selection on a type 3 radio button is allowed.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(newValue: Boolean): Boolean {
        return true
    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
    }

    override fun onCalculationItemClick(type: ZCalculationsSnippetDataType1?) {
    }

    /**
     * The end of the cancel-order timer starts no action.
     */
    override fun onCancelOrderTimerEnd(item: CancelOrderTimerData) {
    }

    override fun onCarouselTouch() {
    }

    override fun onCartDeliveryInstructionSnippetClicked(data: CartDeliveryInstructionData) {
    }

    override fun onCartDeliveryInstructionButtonClicked(
        data: CartDeliveryInstructionData,
        actionItemData: ActionItemData?
    ) {
    }

    override fun onCheckboxStateChanged(data: ActionItemData?) {
    }

    override fun onColorSettingClicked(colorKey: String?) {
    }

    override fun onCreditsCheckboxClicked(isChecked: Boolean) {
    }

    override fun onCrystalSnippet1RatingStarBarClicked(
        data: PostOrderReviewActionData?,
        type: CrystalSnippetDataType1?,
        rating: Int
    ) {
    }

    override fun onCrystalSnippetV2Type2Clicked(actionItemData: ActionItemData?) {
    }

    override fun onCustomTipTapped(isPaTip: Boolean, isAmountEntered: Boolean) {
    }

    /**
     * No preview image url is offered.
     */
    override fun getPreviewImageUrl(): String? {
        return null
    }

    override fun onHeaderSnippetType9BottomContainerClicked(type: HeaderSnippetDataType9?) {
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
    }

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
    }

    override fun onHeaderType5ShareButtonClicked(type: HeaderSnippetDataType5?) {
    }

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
    }

    override fun onHorizontalRVItemInteraction(id: String?, data: HorizontalListContainer?) {
    }

    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {
    }

    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {
    }

    override fun onInfoRailType9ButtonClick(data: ButtonData?) {
    }

    override fun onMaxQuantityAdded(listener: StepperDataHolder?) {
    }

    /**
     * A fixed true: adding through the metadata stepper is always allowed.
     */
    override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean {
        return true
    }

    override fun onMetadataInterfaceStepperDecrementClicked(listener: StepperDataHolder?) {
    }

    /**
     * A fixed false for every increment, whatever holder is passed.
     */
    override fun onMetadataInterfaceStepperIncrementClicked(listener: StepperDataHolder?): Boolean {
        return false
    }

    override fun onMultilineTextSnippet1Clicked(type: MultilineTextSnippetDataType1?) {
    }

    override fun onOrientationSettingClicked(orientationKey: String?) {
    }

    /**
     * Promo apply, remove and text-input apply are received without any action.
     */
    override fun onPromoApplyClicked(data: PromoCardData?) {
    }

    override fun onPromoRemoveClicked(data: CartPromoStripData?) {
    }

    override fun onPromoTextInputApplyClick(data: PromoInputData?, enteredText: String) {
    }

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
    }

    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {
    }

    override fun onResetClick(tipData: CartTipSnippetData) {
    }

    override fun onRetryClicked() {
    }

    override fun onSideSettingClicked(sideKey: String?) {
    }

    override fun onSingleTagItemClicked(extraData: ActionItemData) {
    }

    override fun onSnippetType32BottomRightButtonClicked(type: ImageTextSnippetDataType32?) {
    }

    override fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callBack: (Boolean) -> Unit) {
    }

    override fun onSuffixButtonClicked(data: TextData?) {
    }

    override fun onTabLayoutScrolled(position: Int) {
    }

    /**
     * Both tab-selected overloads, tab scrolling and tab-item clicks are ignored.
     */
    override fun onTabSelected(position: Int, position1: Int, data: TabSnippetData) {
    }

    override fun onTabSelected(position: Int, position1: Int, data: OOSTabSnippetData) {
    }

    override fun onTabSnippetItemClicked(
        baseTabSnippetData: BaseTabSnippet,
        item: BaseTabSnippetItem?,
        integer: Int?
    ) {
    }

    override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?) {
    }

    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {
    }

    override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) {
    }

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
    }

    override fun onTimelineContainerButtonClicked(data: ButtonData?) {
    }

    override fun onTimelineType1RightIconClicked(
        data: ActionItemData?,
        type: TimelineDataType1?,
        isLeft: Boolean,
        source: String?
    ) {
    }

    override fun onTimerFinish(data: ActionItemData?) {
    }

    override fun onTipRiderButtonClicked(isPrimaryAction: Boolean?) {
    }

    /**
     * Tip values, titles and positions are dropped. Tip actions are dispatched only by the tip
     * pill and custom-tip handlers above.
     */
    override fun onTipsClick(
        tipValue: Double,
        tipTitle: CartTipSnippetData?,
        position: Int,
        isUserTriggered: Boolean
    ) {
    }

    override fun onTipsSnippetType1ApplyClicked(type7Data: ZTipPillViewData?) {
    }

    override fun onTipsSnippetType1CheckBoxClick(checked: Boolean, data: ActionItemData?) {
    }

    override fun onTipsSnippetType1ToggleKeyboard(show: Boolean) {
    }

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
    }

    override fun onTooltipIconClick(data: CartBillItemData, anchorView: View) {
    }

    override fun onFormSnippetEditTextHasFocus(type: ZFormSnippetDataType1?) {
    }

    override fun updateButtonState(isButtonEnabled: Boolean) {
    }

    override fun updateCarousalGalleryCurrentItemId(id: String?, animate: Boolean?) {
    }

    override fun updateCurrentSwitcherPosition(position: Int, tag: String?) {
    }

    override fun toggleCarouselAutoScroll(data: ActionItemData?) {
    }

    override fun trackVideoShowcaseClicked(list: List<TrackingData>?, currentPosition: Long) {
    }

    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, extra: String?) {
    }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, extra: String?) {
    }

    /**
     * Video errors, playback, pause, sound and lag tracking callbacks record nothing.
     */
    override fun trackError(data: BaseVideoData) {
    }

    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
    }

    override fun trackPause(
        videoData: BaseVideoData,
        bufferDuration: Long,
        pauseDuration: Long,
        autoPaused: Boolean,
        wifiType: Boolean
    ) {
    }

    override fun trackPlay(
        videoData: BaseVideoData,
        bufferDuration: Long,
        playDuration: Long,
        autoPlay: Boolean,
        wifiType: Boolean
    ) {
    }

    override fun trackSoundToggle(data: BaseVideoData, newState: Boolean, duration: Long) {
    }

    override fun trackVideoLag(data: BaseVideoData, bufferDuration: Long, resolution: String) {
    }

    override fun onVideoCarouselPositionChange(
        tag: String?,
        playback: Boolean,
        currentPosition: Long
    ) {
    }

    override fun onVideoSoundToggled(toggledOn: Boolean) {
    }

    /**
     * Always reports playback as ended.
     */
    override fun videoPlaybackEnded(): Boolean {
        return true
    }

    override fun handleAccordionSnippetType5Tap(type: AccordionSnippetDataType5?) {
    }

    override fun handleFormField(formField: FormFieldData) {
    }

    override fun onZInputType3TimerEnd(data: ActionItemData?) {
    }

    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {
    }

    /**
     * This timer overload takes no action, unlike the single-argument onButtonClicked, which
     * dispatches through handleButtonClickInteraction.
     */
    override fun onButtonClicked(data: ActionItemData?, type: TimerSnippetDataType2?) {
    }

    override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?) {
    }

    override fun onCarouselBottomRightTagClicked(
        data: ActionItemData?,
        type: ZCarouselGalleryRvData?,
        trackingData: ClickTrackable?
    ) {
    }

    override fun onCarouselCloseIconClicked(data: ActionItemData?, type: ZCarouselGalleryRvData?) {
    }

    override fun onCarouselItemButtonClicked(data: ActionItemData?) {
    }

    override fun onCarouselType9ItemRatingClicked(rating: Int, data: ActionItemData?) {
    }

    override fun onDetailPageAnimationCompleted() {
    }

    override fun onDeletePrintClicked(data: CartOrderItemData?) {
    }

    override fun onEditButtonClick(data: ActionItemData?) {
    }

    override fun onEditPrintClicked(data: CartOrderItemData?) {
    }

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {
    }

    override fun onFocusChange(hasFocus: Boolean) {
    }

    override fun onFormActionButtonClicked(type: ZFormSnippetDataType1?, inputFieldText: CharSequence, view: View?) {
    }

    override fun onCartPromoStripClicked(data: CartPromoStripData?) {
    }

    /**
     * The rider tip overload with pill data dispatches the action directly, and the pill data is
     * not read.
     */
    override fun onRiderTipAmountClicked(actionItemData: ActionItemData?, data: ZTipPillViewData?) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Dispatches the snippet's clickAction. The bottom-tag callback for the same type takes no
     * action.
     */
    override fun onMultiLineTextSnippetType10Clicked(data: MultilineTextSnippetDataType10?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTipSelected(data: ZTipPillViewData?, isTipDeselected: Boolean) {
    }

    override fun onEditTextToggled(view: View, show: Boolean) {
    }

    override fun onTracksInfoChanged(tracksInfo: Tracks?) {
    }

    override fun trackRightIconClick(iconData: IconData?, toBookmark: Boolean) {
    }

    override fun onLogReviewFocusChangedEvent(hasFocus: Boolean?, text: String?) {
    }

    /**
     * This provider keeps no voice search callbacks, button data, switcher positions, carousel
     * item, tooltip, scroll or offer state, so each lookup finds nothing.
     */
    override fun getVoiceCallBackMap(id: String): Boolean? = null

    override fun getButtonData(buttonDataKey: String): ButtonData? = null

    override fun getCurrentSwitcherPositionReduced(id: String?): Int = 0

    override fun isDeliveryIntructionAvailable(): Boolean = false

    override fun getCurrentCarouselItem(): String? = null

    override fun getHasToolTipBeenDisplayed(contextHashCode: String): Boolean? = null

    override val lastScrollPosition: Int
        get() = 0

    override val trackedOffers: HashSet<String>?
        get() = null

    override val setOfOffers: HashSet<String>?
        get() = null

    /**
     * Both writes are discarded, so values passed here are never returned by the matching lookups.
     */
    override fun addVoiceSearchCallBacksMap(key: String, value: Boolean) {}

    override fun putButtonData(snippetId: String, buttonData: ButtonData) {}

    /**
     * Together with isSwitcherPositionUpdated returning false, switcher positions are never
     * reported as changed.
     */
    override fun getChangedPosition(id: String?): Int = 0

    override fun isSwitcherPositionUpdated(id: String?): Boolean = false

    /**
     * Returns null, not false, for any snap position and id.
     */
    override fun isValidItemInLastSnapPosition(lastSnapPosition: Int, id: String?): Boolean? = null

    /**
     * Player, track and seek callbacks are accepted and ignored. Playback state is left entirely
     * to the player.
     */
    override fun onPlaybackStateChanged(bgImage: ImageView, view: PlayerView, data: VideoSnippetDataType7?, player: ExoPlayer?, mediaSource: MediaSource, playbackState: Int) {}

    override fun onSeekProcessed() {}

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {}

    /**
     * Review text interactions and v3 type 16 button clicks are received without any effect.
     */
    override fun onReviewTextInteraction(data: ZTextDataType131?, text: String?, success: Boolean?) {}

    override fun onMultiLineTextSnippetType10BottomTagClicked(action: ActionItemData?) {}

    override fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?) {}
}
