/*
 * Turns snippet callbacks on the home screen into click actions, tracking events and new screens.
 * Most handlers take one action out of the snippet data and send it down one of three routes. The
 * first is the inherited dispatchClickAction or handleClickAction. The second is
 * handleClickActionEvent, which wraps the action in HandleClickActionLambda. The third is
 * handleActionItemData, which calls ClickActionHandler directly. Work that needs a live screen
 * goes through runOnActiveActivity and activityWeakReference, so after onProviderCleared, or once
 * the activity is finishing, those taps are dropped without an error. The nested classes are
 * callbacks and activity blocks that these routes run, and the overrides near the end have empty
 * bodies.
 */
package com.library.zomato.ordering.home.repo

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.library.zomato.ordering.home.curator.snippetToOrderPromo
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionDispatcher
import com.zomato.ui.atomiclib.data.interfaces.SecondaryClickActionsListener
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.video.VideoConfig
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenGalleryActionData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.utils.Utils
import kotlin.jvm.internal.Ref
import com.library.zomato.commonskit.communicator
import com.library.zomato.ordering.init.OrderingActions
import okhttp3.Request
import android.view.View
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.home.data.DishSearchCartDataModel
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.views.CustomizationContainerFragment
import com.library.zomato.ordering.utils.ClickActionHandler
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetData
import com.zomato.android.zcommons.utils.ZCommonsApiService
import com.zomato.android.zcommons.utils.ApiCallActionCallback
import com.zomato.android.zcommons.utils.UrlUtils
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionDataClickedInteraction
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.ActionPerformedInteraction
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.NextActionListener
import com.zomato.ui.atomiclib.snippets.SecondaryClickActionsProvider
import com.zomato.ui.atomiclib.snippets.dialog.DefaultDialogButtonListener
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import java.lang.ref.WeakReference
import java.util.HashMap
import android.content.ClipData
import android.content.ClipboardManager
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import android.widget.ImageView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.ordering.data.MenuPromoV2Data
import com.library.zomato.ordering.data.MenuPromoV4Data
import com.library.zomato.ordering.menucart.models.OrderType
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.media.TypedMediaItem
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.rescards.CarouselRescardHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import org.json.JSONObject
import com.library.zomato.ordering.common.PreferencesManager
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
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
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.home.data.SingleServeCartDataModel
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.V2ImageTextSnippetType76Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.library.zomato.ordering.data.MenuPromoV3Data
import com.library.zomato.ordering.data.MenuPromoV6Data
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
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
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data

/**
 * Home-screen click and view callback hub for snippets. Most handlers forward the snippet's click
 * action to dispatchClickAction from BaseSnippetInteractionProvider. A null snippet or null action
 * is passed through as null rather than checked here. The class is open, so screens can override
 * individual callbacks.
 */
// Reading the communicator makes an uninitialised one fail before the tag is used.
open class SnippetInteractionProvider(
    activity: androidx.fragment.app.FragmentActivity,
    interactionSource: String,
    private val pageType: String? = null,
    val scrollToItemInteraction: ScrollToItemListener? = null,
) : BaseSnippetInteractionProvider,
    BaseCommonsSnippetInteraction(communicator.let { "Zomato" }, activity, interactionSource, pageType, scrollToItemInteraction),
    ClickActionDispatcher {

    // Drives a loader on one adapter row while an api call is running. onStarted posts a show, and
    // success or failure each post a hide. The row index is held in a shared Ref.IntRef.
    // onPopupMenuItemClicked fills it with -1 when the tapped item is not found or the action is
    // not an api call, so the runnable receives -1 in those cases.
    class LoadingApiCallListener(
        private val view: RecyclerView?,
        private val provider: SnippetInteractionProvider,
        private val position: Ref.IntRef,
        private val adapter: UniversalAdapter
    ) : ActionCallback {

        /**
         * Posts ProgressLoaderRunnable onto the RecyclerView's message queue, so the loader change
         * runs on the view's thread once work already queued there has finished. With a null view
         * nothing is posted and the loader is never updated, whatever the request does.
         */
        fun notifyLoading(showLoader: Boolean) {
            view?.post(ProgressLoaderRunnable(provider, position, adapter, showLoader))
        }

        /**
         * Failure hides the loader in the same way success does, so either outcome clears what
         * onStarted showed. The response and the request are not handed to the runnable.
         */
        override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
            notifyLoading(false)
        }

        /**
         * Shows the loader when the request goes out. The row is whatever index position holds at
         * the time the runnable runs.
         */
        override fun onStarted() {
            notifyLoading(true)
        }

        /**
         * Success only hides the loader. Any handling of the response happens in the dispatch path
         * that issued the call, not here.
         */
        override fun onSuccess(response: ApiCallActionResponse?) {
            notifyLoading(false)
        }
    }

    // A dialog listener that sends the user to system settings. The positive button dismisses the
    // dialog and then opens the app-details screen for the downloads provider package. The
    // negative button has an empty body.
    class AppSettingsDialogListener(private val activity: FragmentActivity) : ZCustomDialog.DialogButtonListener {
        override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
            // Dismisses first, so the dialog is already gone before either settings intent is
            // started and stays gone even if both intents fail.
            dialog?.dismiss()
            try {
                // The package: scheme in the data uri names the app whose detail page Settings
                // opens, here the system downloads provider. If no activity handles this action,
                // the catch below takes over.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:com.android.providers.downloads")
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Fall back to the settings screen without a target package
                ExceptionLogger.logException(e)
                // The retry opens the app list, so a device lacking that details screen still
                // gets a settings screen; if this also has no handler, the exception propagates.
                val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                // This second startActivity sits inside the catch block, so a failure here is not
                // caught by this try.
                activity.startActivity(intent)
            }
        }
        /**
         * The negative button does nothing at all, and does not dismiss the dialog either. Closing
         * is left to the dialog itself.
         */
        override fun onNegativeButtonClicked(dialog: ZCustomDialog) {}
    }

    // Adapts a block with no arguments to the (Context) -> Unit shape. The context is ignored, and
    // the wrapped block runs once for each invoke.
    class PostLoginActionLambda(private val postLoginLambda: () -> Unit) : (Context) -> Unit {
        override fun invoke(context: Context) {
            postLoginLambda()
        }
    }

    // A button callback. It runs the button's click action through ZomatoClickActionHandler with
    // the given api-call listener. Then, for a dismiss action only, it hands the button's
    // secondary actions to nextActionListener. With a null button, a null action is dispatched and
    // nothing is forwarded.
    class ButtonDataLambda(
        private val activity: FragmentActivity,
        private val apiCallActionListener: ActionCallback?,
        private val nextActionListener: SecondaryClickActionsListener?
    ) : (ButtonData?) -> Unit {
        override fun invoke(buttonData: ButtonData?) {
            ZomatoClickActionHandler.dispatchClickAction(
                buttonData?.clickAction,
                activity, apiCallActionListener
            )
            // This check runs after the primary dispatch, so a dismiss button's secondary actions
            // reach the listener only once the main action has been sent. Other action types and a
            // null button skip the forwarding. A null listener also skips it.
            when(buttonData?.clickAction?.actionType) {
                "dismiss" -> {
                    nextActionListener?.onSecondaryClickActions(buttonData?.secondaryClickActions)
                }
            }
        }
    }

    // Replays a click action through provider.handleClickActionEvent once it is invoked. The call
    // uses the default values for every parameter except the action item. A null action item makes
    // the invoke do nothing.
    class PostLoginLambda(private val data: ActionItemData?, private val provider: SnippetInteractionProvider) :
        () -> Unit {
        override fun invoke() {
            data?.let {
                provider.handleClickActionEvent(it)
            }
        }
    }

    // Closes the current floating toast, if there is one, and then dispatches the action item in
    // the action-item resolver flow with the activity it is given.
    class ActionItemClickLambda(private val actionItemData: ActionItemData) : (FragmentActivity) -> Unit {
        override fun invoke(activity: FragmentActivity) {
            FloatingToastDialog.dismissCurrent()
            ZomatoClickActionHandler.dispatchClickAction(
                actionItemData,
                activity,
                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
            )
        }
    }

    // Opens the photo gallery built by handleGalleryActionData through the intent that the
    // OrderingActions instance creates. The start index falls back to 0 when the action gives
    // none. The dots-indicator flag is passed on as it comes.
    class GalleryLambda(private val photoList: ArrayList<ZPhotoDetails>, private val actionData: OpenGalleryActionData) : (FragmentActivity) -> Unit {
        override operator fun invoke(activity: FragmentActivity) {
            val intent = OrderingActions.instance?.createOrderIntent(
                    actionData.index ?: 0, photoList, activity, false, actionData.useDotsIndicator
                )
            activity.startActivity(intent)
        }
    }

    // Opens a deeplink with snippet context in the extras. The title, the image url, this
    // provider's interaction source and the source snippet id go in under the same strings as the
    // companion key constants. Any deeplink action data is written in through ZUtil. The deeplink
    // string is opened as given.
    class DeepLinkLambda(private val title: String?, private val image: String?, private val provider: SnippetInteractionProvider, private val sourceSnippetId: String?, private val deeplinkActionData: DeeplinkActionData?, private val deepLink: String?) : (FragmentActivity) -> Unit {
        override fun invoke(activity: FragmentActivity) {
            val extras = Bundle()
            extras.putString("key_snippet_title", title)
            extras.putString("key_snippet_image_url", image)
            extras.putString("key_interaction_source", provider.interactionSource)
            extras.putString("source_snippet_id", sourceSnippetId)
            // Deeplink action data is added only when it is present. Without it, the extras hold
            // just the four strings, and any of them may be null.
            deeplinkActionData?.let {
                ZUtil.putDeeplinkActionData(
                    extras,
                    it
                )
            }
            // Gets the raw deeplink string. hitDeepLinkEvent builds this lambda only for a
            // deeplink that is neither null nor empty.
            Utils.openDeeplink(activity, deepLink, extras)
        }
    }

    // Copies the share snippet's code text to the clipboard through Utils.copyToClipboard, with
    // the copied-to-clipboard string resource as the message that goes with it.
    class CopyTappedLambda(private val data: ZShareSnippetDataType1?) : (FragmentActivity) -> Unit {
        override fun invoke(activity: FragmentActivity) {
            Utils.copyToClipboard(
                activity,
                data?.code?.text.toString(),
                activity.getString(R.string.copied_to_clipboard)
            )
        }

    }

    // Starts FullScreenVideoPlayer0Activity for the video snippet with the given playback info.
    // Only the last launch argument depends on the video config. The other two numbers are the
    // same on every call.
    class FullScreenLambda(private val data: BaseVideoData, private val playbackInfo: PlaybackInfo?) : (FragmentActivity) -> Unit {
        override fun invoke(activity: FragmentActivity) {
            val videoConfig: VideoConfig? = data?.fullScreenVideoConfig
            // Both the orientation and the force flag come from the full-screen video config. A
            // null config makes isLandscape false, and so forceFullScreen is false as well.
            val isLandscape = videoConfig?.orientation == 1
            // Forcing needs both flags. Orientation 1 with forceFullScreen 1 gives 1 as the last
            // launch argument. forceFullScreen 1 with any other orientation, or a landscape config
            // without the flag, gives 0.
            val forceFullScreen = isLandscape && videoConfig?.forceFullScreen == 1
            FullScreenVideoPlayer0Activity.start(
                activity,
                data,
                playbackInfo,
                2,
                0,
                if (forceFullScreen) 1 else 0
            )
        }
    }

    // Shows promo details for an image-text type 11 snippet. The snippet is converted into an
    // order promo, and PromoDetailsFragment opens under its class-name tag only when that
    // conversion gives a promo. A null snippet, or one that converts to null, opens nothing.
    class ImageTextType11ClickLambda(private val data: ImageTextSnippetDataType11?) : (FragmentActivity) -> Unit {
        override fun invoke(activity: FragmentActivity) {
            data?.let {
                val promo = it.snippetToOrderPromo()
                if (promo != null) {
                    PromoDetailsFragment.newInstance(PromoDetailsFragment.InitModel(promo))
                        .show(
                            activity.supportFragmentManager,
                            "PromoDetailsFragment"
                        )
                }
            }
        }
    }

    // Copies the order's title-container subtitle text to the clipboard, with the copied message.
    // If the snippet, the container, the subtitle or its text is null, nothing is copied.
    class OrderHistoryTitleLongPressLambda(private val data: ZOrderHistorySnippetType1Data?) : (FragmentActivity) -> Unit {
        override fun invoke(activity: FragmentActivity) {
            data?.titleContainer?.subtitleData?.text?.let {
                Utils.copyToClipboard(
                    activity,
                    it.toString(),
                    activity.getString(R.string.copied_to_clipboard)
                )
            }
        }
    }

    // Shares a share snippet. When the snippet has share text, that text goes to the text share
    // sheet. Otherwise the button's action is read for an image share.
    class ShareButtonLambda(private val data: ZShareSnippetDataType1?) : (FragmentActivity) -> Unit {
        override fun invoke(activity: FragmentActivity) {
            // Share text takes priority, and while it is set the deeplink is never read. Otherwise
            // the button's action must be a DeeplinkActionData with a url. Its message and
            // image_url query parameters feed ZUtil.shareImage, and no_crop counts only when it is
            // exactly the string true. Any other action type, or a missing url, shares nothing.
            if(data?.shareText!=null) {
                ZUtil.shareText(activity, data.shareText ?: data.code.text.toString())
            } else {
                (data?.buttonData?.clickAction?.actionData as? DeeplinkActionData)?.url?.let {
                    (Uri.parse(it))?.let { uri ->
                        ZUtil.shareImage(
                            activity,
                            uri.getQueryParameter("message"),
                            uri.getQueryParameter("image_url"),
                            uri.getQueryParameter("no_crop") == "true"
                        )
                    }
                }
            }
        }
    }

    // Held weakly so that the provider does not keep the activity alive. get returns null once the
    // activity has been collected or onProviderCleared has cleared the reference.
    val activityWeakReference: WeakReference<androidx.fragment.app.FragmentActivity> =
        WeakReference(activity)

    // Several of these strings also appear as literals. The deeplink extras are literals in
    // DeepLinkLambda, the share query keys in ShareButtonLambda, the event name in
    // onVideoCompleted and the preference key in onSnippetDismissed. Changing a value here does
    // not change those uses.
    companion object {
        const val QUERY_PARAM_NO_CROP = "no_crop"
        const val KEY_SNIPPET_ID = "source_snippet_id"
        const val EVENT_VIDEO_COMPLETED = "O2HomeVideoCardWatchedCompletely"
        const val KEY_SNIPPET_IMAGE_URL = "key_snippet_image_url"
        const val KEY_INTERACTION_DEEPLINK_PARAMS = "key_interaction_deeplink_params"
        const val KEY_INTERACTION_SOURCE = "key_interaction_source"
        const val KEY_SNIPPET_TITLE = "key_snippet_title"
        const val KEY_ENTITY_ID = "ENTITY_ID"
        const val KEY_IMAGE_URL = "image_url"
        const val KEY_MESSAGE = "message"
        const val KEY_POST_BODY = "post_body"
        const val KEY_SNIPPET_RESPONSE_DATA = "SNIPPET_RESPONSE_DATA"
    }

    // Runs block only on a live activity. A cleared or collected reference, a finishing activity
    // or a destroyed one all skip the block silently, with no error, no retry and no queueing for
    // later. Most handlers below that need an activity pass through here.
    private fun runOnActiveActivity(
        block: (androidx.fragment.app.FragmentActivity) -> Unit,
    ) {
        // The infix and does not short-circuit, so both flags are read on every call. The outcome
        // is the same as with &&.
        getCurrentActivity()?.takeIf { activity ->
            !activity.isFinishing and !activity.isDestroyed
        }?.let { block(it) }
    }

    // Returns the activity without any finishing or destroyed check. Callers that need that check
    // add it themselves, as handleDishSearchAddClick and showCustomizationSheet do. Others, such
    // as the type 29 and type 39 handlers, do not add it.
    fun getCurrentActivity() = activityWeakReference.get()

    // The share snippet's text goes to the system share sheet.
    private fun handleShareButton(activity: Activity, data: ZShareSnippetDataType1) =
        ZUtil.shareText(activity, data.shareText)

    // Resolves an action item directly through ClickActionHandler in the action-item resolver
    // flow, using the given context as the activity. A null item returns null and nothing is
    // dispatched. The handlers that wrap this in runOnActiveActivity therefore need both a live
    // activity and a non-null action.
    private fun handleActionItemData(context: Context, actionItemData: ActionItemData?) = actionItemData?.let {
        ClickActionHandler.dispatchClickAction(
            actionItemData = it,
            activity = context,
            type = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
        )
    }

    // Converts the action's image list into gallery photos, keeping the list order, and opens
    // GalleryLambda on the live activity. Every photo gets the same open_gallery id and is marked
    // as existing. A null image list still opens the gallery, just with no photos.
    fun handleGalleryActionData(data: OpenGalleryActionData) {
        val photos = ArrayList<ZPhotoDetails>()
        data.images?.forEach { image ->
            photos.add(ZPhotoDetails().apply {
                setUrl(image.url)
                setExists(true)
                setId("open_gallery")
            })
        }
        runOnActiveActivity(GalleryLambda(photos, data))
    }

    // Shows the generic form sheet unless one with the same tag is already attached, so repeated
    // taps do not stack copies. The check uses the activity member directly, not
    // activityWeakReference. The sheet is skipped when that activity is finishing or destroyed.
    fun openGenericFormBottomSheet(data: GenericFormBottomSheetData) {
        activity.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
            val fragment = activity.supportFragmentManager.findFragmentByTag("GenericFormBottomSheet")
            // A fragment that is found under the tag but is not yet added does not block a new
            // sheet. Only an added one does.
            if (fragment == null || !fragment.isAdded) {
                // The let discards communicator and always returns the same tag string, which
                // becomes the sheet's second argument.
                GenericFormBottomSheet.newInstance(data, communicator.let { "Zomato" })
                    .show(activity.supportFragmentManager, "GenericFormBottomSheet")
            }
        }
    }

    // Passes the action through handleClickActionEvent. The other parameters take the defaults
    // from the method's first declaration, since an override cannot declare defaults.
    override fun onBottomRightButtonClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    // Resolves the snippet's action item directly through handleActionItemData. The tap is dropped
    // when there is no live activity, a null snippet or a null action item.
    override fun handleV2ImageTextSnippetType16Tap(
        data: ZV2ImageTextSnippetDataType16?
    ) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.actionItemData)
        }
    }

    // Packs the action and its extras into HandleClickActionLambda and runs it on the live
    // activity. The performed-interaction listener is kept only when it is also a
    // NextActionListener. Any other ClickActionListener reaches the lambda as null. The sub view
    // is not passed on.
    override fun handleClickActionEvent(
        data: ActionItemData?,
        extraActionData: SnippetClickHandlerData?,
        actionDataClickedInteraction: ActionCallback?,
        actionPerformedInteraction: ClickActionListener?,
        subItemData: View?,
    ) {
        // The inner action data is read here, and the lambda receives both it and the whole action
        // item. A null item gives null for both.
        val eventData = data?.actionData
        runOnActiveActivity(HandleClickActionLambda(
            actionItemData = data,
            actionData = eventData,
            snippetInteractionProvider = this,
            apiCallActionListener = actionDataClickedInteraction,
            snippetClickHandlerData = extraActionData,
            nextActionListener = actionPerformedInteraction as? NextActionListener
        ))
    }

    // Runs ActionItemClickLambda, which closes any floating toast before it dispatches. With no
    // live activity the tap is dropped.
    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        runOnActiveActivity(ActionItemClickLambda(actionItemData))
    }

    // Image taps pass no performed-interaction listener and no sub view to handleClickActionEvent.
    // The typed null picks the listener parameter's type explicitly.
    fun onImageItemClicked(
        data: ActionItemData?,
        extraActionData: SnippetClickHandlerData?,
        actionDataClickedInteraction: ActionCallback?,
    ) {
        handleClickActionEvent(data, extraActionData, actionDataClickedInteraction, null as ClickActionListener?, null)
    }

    // Has the same body as onImageItemClicked. A change to one is not picked up by the other.
    fun onVideoViewClick(
        data: ActionItemData?,
        extraActionData: SnippetClickHandlerData?,
        actionDataClickedInteraction: ActionCallback?,
    ) {
        handleClickActionEvent(data, extraActionData, actionDataClickedInteraction, null as ClickActionListener?, null)
    }

    // Uses the bottom button's click action, not the snippet's own. A snippet without a button
    // passes null on.
    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {
        handleClickActionEvent(data?.button?.clickAction)
    }

    // A null action item is dropped here, because handleButtonClickInteraction takes a non-null
    // item. A non-null one goes through ActionItemClickLambda.
    override fun onButtonClicked(actionItemData: ActionItemData?) {
        actionItemData?.let { handleButtonClickInteraction(it) }
    }

    // This handler and the ones down to onCarouselGalleryItemActionButtonClicked send the given
    // action unchanged through handleClickActionEvent. They therefore share its live-activity
    // check and its default parameters.
    override fun onAccordion8TitleButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onActionItem1Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onActionItem2Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    // Selecting and unselecting run the same action item.
    override fun onActionItemClicked(actionItemData: ActionItemData, isSelected: Boolean) {
        handleClickActionEvent(actionItemData)
    }

    override fun onActionSnippetType3ButtonClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onBGActionButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onCarouselGalleryItemActionButtonClicked(
        data: ActionItemData?,
        universalRvData: UniversalRvData?,
    ) {
        handleClickActionEvent(data)
    }

    // Runs each secondary action of the provider in list order. Api-call actions are posted as
    // JSON through ZCommonsApiService and do not go through the click-action handlers. Every other
    // action goes through handleClickActionEvent. A null provider or a null list does nothing.
    private fun handleSecondaryClickActions(data: SecondaryClickActionsProvider?) {
        data?.secondaryClickActions?.forEach {
            when (it.actionData) {
                is ApiCallActionData -> {
                    val actionData = (it.actionData as ApiCallActionData).url
                    val postbackParams = (it.actionData as ApiCallActionData).postParams
                    val tag = communicator.let { "Zomato" }
                    val params = HashMap<String, Any?>()
                    // The request body carries only the post params, under the postback_params
                    // key. The action's other fields, such as its custom data, are not sent.
                    params["postback_params"] = postbackParams

                    // The action's url is appended to UrlUtils.getBaseUrl(tag) with nothing in
                    // between, so any separator must come from one of the two strings. The tag is
                    // the same fixed string the let yields elsewhere in this class.
                    RetrofitHelper.createService(ZCommonsApiService::class.java, tag).postJsonRequest("${UrlUtils.getBaseUrl(tag)}$actionData", params).enqueue(
                        ApiCallActionCallback())
                }

                else -> {
                    // Non-api actions go through handleClickActionEvent and its live-activity
                    // check. The api actions above are sent whether or not an activity is live.
                    handleClickActionEvent(it)
                }
            }
        }
    }

    // Opens fallBackUrl as a deeplink when it is neither null nor empty, and otherwise does
    // nothing. The other arguments fill DeepLinkLambda by position: postbackId, entityType, this
    // provider, entityId, the analytics action data, then the url.
    override fun hitDeepLinkEvent(
        fallBackUrl: String?,
        postbackId: String?,
        entityType: String?,
        entityId: String?,
        analytics: DeeplinkActionData?,
    ) {
        if (fallBackUrl.isNullOrEmpty().not()) {
            runOnActiveActivity(DeepLinkLambda(
                postbackId,
                entityType,
                this,
                entityId,
                analytics,
                fallBackUrl,
            ))
        }
    }

    // Passes only the deeplink. The other parameters of hitDeepLinkEvent take the defaults from
    // its first declaration.
    override fun fireDeeplink(deeplink: String?) {
        hitDeepLinkEvent(deeplink)
    }

    // The action goes through handleClickActionEvent with its default parameters. The tracking
    // data does not go along.
    override fun fireAction(actionData: ActionItemData?, trackingData: BaseTrackingData?) {
        handleClickActionEvent(actionData)
    }

    // Passes the six values into SnippetClickHandlerData by position, in this order. The method is
    // open, so a subclass can return richer data for the same call sites.
    open fun getSnippetActionData(
        ctaPayload: String?,
        extraPayload: String? = null,
        pprmPayload: String?,
        requestStatus: String = "",
        actionItemData: ActionItemData? = null,
        universalRvData: UniversalRvData? = null,
    ): SnippetClickHandlerData {
        return SnippetClickHandlerData(ctaPayload, extraPayload, pprmPayload, requestStatus, actionItemData, universalRvData)
    }

    /**
     * Click-handler data for a snippet tap: the secondary action and the snippet itself go along
     * with the primary click action. The click-handler data has no title or image fields, so the
     * base version drops them; subclasses may use them.
     */
    open fun getSnippetActionData(
        title: String?,
        imageUrl: String?,
        secondaryClickActionData: ActionItemData?,
        snippetData: UniversalRvData? = null,
    ): SnippetClickHandlerData {
        // Every other field of the click-handler data keeps its default value.
        return SnippetClickHandlerData(actionItemData = secondaryClickActionData, rvData = snippetData)
    }

    // Handles add taps on dish cards and similar snippets according to the kind of action data. A
    // missing action item or missing action data returns before any tracking. The branches are
    // tested top to bottom, so the two specific types must stay above the general ActionData
    // branch. Data of none of the three types is ignored.
    fun handleDishSearchAddClick(
        actionItemData: ActionItemData?,
        searchSource: String?,
        universalRvData: UniversalRvData?,
        shouldOpenMenu: Boolean = true,
    ) {
        val actionData = actionItemData?.actionData ?: return
        when (actionData) {
            is DishSearchCartDataModel -> {
                // Tracking comes first and runs on every dish-model tap, whatever the tap does
                // next. One Jumbo event carries the res id, the item id and the search source. One
                // add-button event goes to menu tracking. A missing item id or source is logged as
                // an empty string.
                val resId = "${actionData.resId}"
                val itemId = actionData.itemId ?: ""
                val source = searchSource ?: ""
                val eventBuilder = EventRecord.Builder()
                eventBuilder.eventName = "DishAddButtonTapped"
                eventBuilder.firstValue = resId
                eventBuilder.secondValue = itemId
                eventBuilder.thirdValue = source
                Jumbo.trackEvent(eventBuilder.build())
                // A missing customizable flag is tracked as false, and the source is fixed to
                // dish_search for every dish tap, whatever searchSource says.
                MenuTrackingImpl.trackAddButtonTapped(
                    actionData.resId,
                    actionData.itemId,
                    actionData.isCustomizable ?: false,
                    "dish_search"
                )
                // The screen depends on two flags. shouldOpenMenu true with a customizable dish
                // opens the customization sheet. shouldOpenMenu true with isCustomizable false or
                // null opens the menu. shouldOpenMenu false always opens the sheet, whether the
                // dish is customizable or not.
                if (shouldOpenMenu) {
                    if (actionData.isCustomizable == true) {
                        showCustomizationSheet(actionData, universalRvData)
                    } else {
                        // The menu opens with res id 0 when the model has none. It opens only if
                        // an activity is still held. Unlike the sheet, the activity is not checked
                        // for finishing or destroyed here.
                        getCurrentActivity()?.let { activity ->
                            OrderSDK.openMenu(
                                actionData.resId ?: 0,
                                activity,
                                actionData.getMenuCartBundle(activity, shouldOpenMenu),
                                null,
                                ""
                            )
                        }
                    }
                } else {
                    showCustomizationSheet(actionData, universalRvData)
                }
            }

            is AlertActionData -> {
                // Shows the alert as a cancelable dialog. The positive button text falls back to
                // the small-ok string resource when the action gives none. The default button
                // listener handles both buttons. Nothing is shown when no live activity is held.
                getCurrentActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
                    val builder = ZCustomDialog.ZCustomDialogBuilder(activity)
                    builder.messageText = actionData.message
                    builder.titleText = actionData.title
                    builder.positiveText = actionData.postivedialogActionItem?.text
                        ?: ResourceUtils.getString(R.string.small_ok)
                    builder.buttonListener = DefaultDialogButtonListener()
                    builder.show().setCancelable(true)
                }
            }

            is ActionData -> {
                // Any other action data runs the whole action item through handleClickActionEvent,
                // which does its own live-activity check.
                handleClickActionEvent(actionItemData)
            }
        }
    }

    // Opens the customization container for a dish model on a live activity, under its class-name
    // tag. The item id falls back to an empty string, and the model itself serves as the action
    // item. universalRvData is the menu item the sheet works on. The source is fixed to
    // dish_search.
    fun showCustomizationSheet(model: DishSearchCartDataModel, universalRvData: UniversalRvData?) {
        getCurrentActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
            val helperData = CustomizationHelperData(
                itemId = model.itemId ?: "",
                actionItemData = model,
                menuItem = universalRvData,
                source = "dish_search",
            )
            CustomizationContainerFragment.newInstance(helperData)
                .show(activity.supportFragmentManager, "CustomizationContainerFragment")
        }
    }

    // Opens fallbackUrl through hitDeepLinkEvent, with postbackId as the second argument. The
    // remaining arguments of that method keep their declared defaults. An empty or null
    // fallbackUrl therefore does nothing.
    override fun onActionButtonClicked(
        fallbackUrl: String?,
        trackingData: String,
        postbackId: String?,
        postbackParams: ActionItemData?,
    ) {
        hitDeepLinkEvent(fallbackUrl, postbackId)
    }

    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        handleClickActionEvent(data.clickAction)
    }

    override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {
        handleClickActionEvent(data?.clickAction)
    }

    // handleClickActionEvent runs its own live-activity check as well, so the check happens twice.
    // The result is the same as a single check.
    override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {
        runOnActiveActivity {
            handleClickActionEvent(data?.clickAction)
        }
    }

    // Resolves the given action item rather than one read from the snippet data, through the
    // live-activity route.
    override fun handleZV2ImageTextSnippetType27ViewClick(
        itemData: ActionItemData?,
        data: ZV2ImageTextSnippetDataType27?,
    ) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, itemData)
        }
    }

    // Picks the click action by the item's type tag, reading the field that each snippet class
    // uses. type_31 reads actionitemData instead of clickAction. An unknown tag gives null, and so
    // does data that is not the class the tag names. In that case neither tracking nor dispatch
    // happens.
    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        val clickAction: ActionItemData? = when (item.type) {
            "type_12" -> (item.data as? ImageTextSnippetDataType12)?.clickAction
            "type_16" -> (item.data as? ImageTextSnippetDataType16)?.clickAction
            "type_19" -> (item.data as? ImageTextSnippetDataType19)?.clickAction
            "type_31" -> (item.data as? ImageTextSnippetDataType31)?.actionitemData
            "type_32" -> (item.data as? ImageTextSnippetDataType32)?.clickAction
            "media_image_1" -> (item.data as? MediaSnippetType1Data)?.clickAction
            "v3_type_53" -> (item.data as? ZV3ImageTextSnippetDataType53)?.clickAction
            else -> null
        }
        if (clickAction != null) {
            // Tracking runs before dispatch and only when the data is ClickTrackable; if AtomicLibGlobals.provider or
            // its tracking provider is null, dispatch still goes ahead.
            AtomicLibGlobals.provider?.trackingProvider?.trackClick(item.data as? ClickTrackable)
            dispatchClickAction(clickAction)
        }
    }

    override fun onCheckboxStateChanged(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        dispatchClickAction(data?.clickAction)
    }

    // Writes the code text straight to the system clipboard with a null label. Unlike
    // CopyTappedLambda, no confirmation message is given. This runs only while an activity is
    // live.
    override fun onCopyTapped(type: ZShareSnippetDataType1?) {
        runOnActiveActivity { activity ->
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboard?.setPrimaryClip(ClipData.newPlainText(null, type?.code?.text))
        }
    }

    override fun onCounterSnippetType1ButtonClicked(data: ButtonData?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        dispatchClickAction(data.clickAction)
    }

    // Every rating takes the same path: only the given action is dispatched.
    override fun onCrystalSnippet1RatingViewClicked(data: ActionItemData?, type: CrystalSnippetDataType1?, rating: Int) {
        dispatchClickAction(data)
    }

    override fun onEditButtonClick(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        dispatchClickAction(buttonData.clickAction)
    }

    override fun onFooterType3Clicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    // Both values go to FullScreenLambda, and the player starts only while the activity is live.
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        runOnActiveActivity { activity ->
            FullScreenLambda(data, playbackInfo).invoke(activity)
        }
    }

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        dispatchClickAction(data?.clickAction)
    }

    // Only the bottom container's right button action is used. A tap therefore does nothing unless
    // that button has an action.
    override fun onHeaderSnippetType6BottomContainerButtonClicked(type: HeaderSnippetDataType6?) {
        dispatchClickAction(type?.bottomContainer?.rightButton?.clickAction)
    }

    // Type 7 takes its action item from the snippet root, not from the bottom container, even
    // though the tap came from the bottom container button.
    override fun onHeaderSnippetType7BottomContainerButtonClicked(type: HeaderSnippetDataType7?) {
        dispatchClickAction(type?.actionItemData)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(type: HeaderSnippetDataType9?) {
        dispatchClickAction(type?.bottomContainer?.clickAction)
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        dispatchClickAction(data?.clickAction)
    }

    // The right button resolves through handleActionItemData on the live activity. A tap on the
    // header itself, just above, goes through dispatchClickAction instead.
    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
        runOnActiveActivity {
            handleActionItemData(it, data?.rightButton?.clickAction)
        }
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        dispatchClickAction(data.button?.clickAction)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        dispatchClickAction(data.clickAction)
    }

    // Uses the second image's action only. A second image that has no action dispatches null.
    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        dispatchClickAction(data.imageData2?.clickAction)
    }

    // The type 33 and type 34 taps, and the type 11 tap below, resolve through
    // handleActionItemData. They are dropped while no activity is live.
    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        runOnActiveActivity {
            handleActionItemData(it, data.clickAction)
        }
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        runOnActiveActivity {
            handleActionItemData(it, data.clickAction)
        }
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        runOnActiveActivity {
            handleActionItemData(it, data.clickAction)
        }
    }

    override fun onImageTextSnippetType11Click(type: ImageTextSnippetDataType11?) {
        runOnActiveActivity {
            handleActionItemData(it, type?.clickAction)
        }
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        dispatchClickAction(data.clickAction)
    }

    // Tracking runs before the activity check and outside it, so a tap on a dead screen is still
    // tracked even though its action is dropped.
    override fun onImageTextType10BottomButtonClick(type: ImageTextSnippetDataType10?) {
        UIKitTrackingDispatcher.trackButtonEvent(type?.bottomButton, "tap", null, null, null)
        runOnActiveActivity {
            handleActionItemData(it, type?.bottomButton?.clickAction)
        }
    }

    override fun onImageTextType14V2RightActionClick(type: V2ImageTextSnippetDataType14?) {
        dispatchClickAction(type?.button?.clickAction)
    }

    override fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?) {
        dispatchClickAction(type?.bottomButton?.clickAction)
    }

    // Carries the title, the image url and the first secondary action along with the primary
    // action. The base getSnippetActionData keeps only the secondary action. A null or empty
    // secondary list gives null. The same pattern repeats for the image-text types below.
    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        dispatchClickAction(
            dataType16.clickAction,
            getSnippetActionData(
                title = dataType16.titleData?.text,
                imageUrl = dataType16.imageData?.url,
                secondaryClickActionData = dataType16.secondaryClickActions?.firstOrNull()
            )
        )
    }

    override fun onImageTextType17Click(type: ImageTextSnippetDataType17?) {
        dispatchClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickActions?.firstOrNull()
            )
        )
    }

    // Both watch-tab trackers run before the action is dispatched. A null snippet gives them null
    // lists.
    override fun onImageTextType18Click(type: ImageTextSnippetDataType18?) {
        VideoV14EventsTracker.trackWatchTabSnippetClicked(type?.trackingDataList)
        VideoV14EventsTracker.trackClevertapWatchTabSnippetClicked(type?.cleverTapTrackingDataList)
        dispatchClickAction(type?.clickAction)
    }

    // An impression makes one call, to the impression tracker. Neither click tracker is called.
    override fun onImageTextType18Impression(type: ImageTextSnippetDataType18?) {
        VideoV14EventsTracker.trackWatchTabSnippetImpression(type?.trackingDataList)
    }

    override fun onImageTextType18OverlayImageClick(type: ImageTextSnippetDataType18?) {
        // Overlay taps are tracked exactly like a tap on the snippet before the overlay's own
        // action is chosen.
        VideoV14EventsTracker.trackWatchTabSnippetClicked(type?.trackingDataList)
        VideoV14EventsTracker.trackClevertapWatchTabSnippetClicked(type?.cleverTapTrackingDataList)
        // The overlay image's own action wins; otherwise fall back to the snippet's action
        dispatchClickAction(type?.overlayImage?.clickAction ?: type?.clickAction)
    }

    override fun onImageTextType1Click(type: ImageTextSnippetDataType1?) {
        dispatchClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickActions?.firstOrNull()
            )
        )
    }

    // The first secondary action goes along in the click-handler data. After that, the whole
    // secondary list runs through handleSecondaryClickActions, the first one included.
    override fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?) {
        dispatchClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickActions?.firstOrNull()
            )
        )
        // Runs after the primary dispatch has been handed off. Api calls in the list are posted at
        // once, whether or not an activity is live. The others go through handleClickActionEvent.
        handleSecondaryClickActions(type)
    }

    override fun onImageTextType2Click(type: ImageTextSnippetDataType2?) {
        dispatchClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickActions?.firstOrNull()
            )
        )
    }

    // V2 types 2 and 3 read actionitemData and a single secondaryClickAction instead of a list of
    // secondary actions.
    override fun onImageTextType2V2Click(type: V2ImageTextSnippetDataType2?) {
        dispatchClickAction(
            type?.actionitemData,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    // Types 3, 4, 5, 8 and 23 carry one secondary action, and it is passed on as it is. No
    // firstOrNull is needed.
    override fun onImageTextType3Click(type: ImageTextSnippetDataType3?) {
        dispatchClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    override fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?) {
        dispatchClickAction(
            type?.actionitemData,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    override fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {
        dispatchClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {
        dispatchClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        dispatchClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickActions?.firstOrNull()
            )
        )
    }

    // V2 types 6 and 7 resolve their action item through handleActionItemData on the live
    // activity, without the click-handler data that the V1 types build.
    override fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, type?.actionItemData)
        }
    }

    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {
        dispatchClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickActions?.firstOrNull()
            )
        )
    }

    override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, type?.actionItemData)
        }
    }

    // Sends the right button's action through the inherited handleClickAction instead of
    // dispatchClickAction.
    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        handleClickAction(type?.rightButton?.clickAction)
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        dispatchClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        dispatchClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickActions?.firstOrNull()
            )
        )
    }

    // Uses the bottom button's action, not the snippet's own.
    override fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {
        handleClickAction(type?.bottomButton?.clickAction)
    }

    // Uses the same tracking pair as type 18, but the action goes through handleClickAction rather
    // than dispatchClickAction.
    override fun onImageTextType21Click(type: ImageTextSnippetDataType21?) {
        VideoV14EventsTracker.trackWatchTabSnippetClicked(type?.trackingDataList)
        VideoV14EventsTracker.trackClevertapWatchTabSnippetClicked(type?.cleverTapTrackingDataList)
        handleClickAction(type?.clickAction)
    }

    // Impressions for types 21 and 22 call only the impression tracker, as type 18 does.
    override fun onImageTextType21Impression(type: ImageTextSnippetDataType21?) {
        VideoV14EventsTracker.trackWatchTabSnippetImpression(type?.trackingDataList)
    }

    override fun onImageTextType22Click(type: ImageTextSnippetDataType22?) {
        VideoV14EventsTracker.trackWatchTabSnippetClicked(type?.trackingDataList)
        VideoV14EventsTracker.trackClevertapWatchTabSnippetClicked(type?.cleverTapTrackingDataList)
        handleClickAction(type?.clickAction)
    }

    override fun onImageTextType22Impression(type: ImageTextSnippetDataType22?) {
        VideoV14EventsTracker.trackWatchTabSnippetImpression(type?.trackingDataList)
    }

    override fun onImageTextType23Click(type: ImageTextSnippetDataType23?) {
        dispatchClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    // Types 25, 26, 31, 35 and 42 pass their single action through handleClickAction, with no
    // click-handler data.
    override fun onImageTextType25Click(type: ImageTextSnippetDataType25?) {
        handleClickAction(type?.clickAction)
    }

    override fun onImageTextType26ItemClicked(type: ImageTextSnippetDataType26?) {
        handleClickAction(type?.clickAction)
    }

    // The primary action runs first and the secondary actions after it, both inside the
    // live-activity check. With no live activity, neither runs, including any api-call
    // secondaries.
    override fun onImageTextType30Click(type: ImageTextSnippetDataType30?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, type?.clickAction)
            handleSecondaryClickActions(type)
        }
    }

    // The right button resolves on the live activity through handleActionItemData, the same route
    // as the tap on the snippet body.
    override fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, type?.rightButton?.clickAction)
        }
    }

    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {
        handleClickAction(type?.actionitemData)
    }

    override fun onImageTextType35Click(type: ImageTextSnippetDataType35?) {
        handleClickAction(type?.clickAction)
    }

    // Type 41 has no image field here, so the image url passed is null.
    override fun onImageTextType41Click(type: ImageTextSnippetDataType41?) {
        dispatchClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = null,
                secondaryClickActionData = type?.secondaryClickActions?.firstOrNull()
            )
        )
    }

    override fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {
        handleClickAction(type?.clickAction)
    }

    override fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) {
        handleClickAction(data)
    }

    override fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) {
        handleClickAction(data?.clickAction)
    }

    // The info-rail handlers from here through type 8, and the image-timer handler, all go through
    // handleClickAction with only the action.
    override fun onInfoRailType3Clicked(data: ActionItemData?, clickTrackable: ClickTrackable?) {
        handleClickAction(data)
    }

    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        handleClickAction(actionItemData)
    }

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        handleClickAction(data?.buttonData?.clickAction)
    }

    override fun onInfoRailType7BottomViewClick(type: V2RestaurantCardDataType4?) {
        handleClickAction(type?.clickAction)
    }

    override fun onInfoRailType8ButtonClick(data: ButtonData?, s: String?) {
        handleClickAction(data?.clickAction)
    }

    override fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    // The named argument sets only the action item. Every other parameter of dispatchClickAction
    // keeps its default.
    override fun onInfoRailType9ButtonClick(data: ButtonData?) {
        dispatchClickAction(actionItemData = data?.clickAction)
    }

    // The action is dispatched before the button's tracking data is sent. onTopRightButtonClicked
    // uses the opposite order.
    override fun onInfoType7ButtonClicked(data: ButtonData?) {
        dispatchClickAction(actionItemData = data?.clickAction)
        UIKitTrackingDispatcher.dispatchAllTrackingData(data, "tap", null, null, null)
    }

    // Only image-text type 1 items are handled, and every other item type is ignored. A type 1 tag
    // on data of another class dispatches null.
    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        if (item.type == "image_text_snippet_type_1") {
            dispatchClickAction((item.itemData as? ImageTextSnippetDataType1)?.clickAction)
        }
    }

    override fun onMultiImageClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    // The bottom tag and the snippet body of type 10 dispatch different actions: the tag's own,
    // and the snippet's clickAction below.
    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onMultiLineTextSnippetType10Clicked(type: MultilineTextSnippetDataType10?) {
        dispatchClickAction(type?.clickAction)
    }

    override fun onMultilineButtonClicked(
        data: ActionItemData?,
        type: MultilineTextSnippetDataType1?,
    ) {
        runOnActiveActivity { context ->
            handleActionItemData(context, data)
        }
    }

    // The two bottom buttons of type 7 each dispatch their own button's action, taken from
    // bottomContainerData.
    override fun onMultilineTextSnippetType7Button1Click(type: MultilineTextSnippetDataType7?) {
        dispatchClickAction(type?.bottomContainerData?.button1Data?.clickAction)
    }

    override fun onMultilineTextSnippetType7Button2Click(type: MultilineTextSnippetDataType7?) {
        dispatchClickAction(type?.bottomContainerData?.button2Data?.clickAction)
    }

    override fun onMultilineTextSnippetType9ButtonClicked(data: ButtonData?) {
        dispatchClickAction(data?.clickAction)
    }

    // The type 2 button and snippet taps resolve on the live activity through
    // handleActionItemData, unlike the type 7 and type 9 buttons, which use dispatchClickAction.
    override fun onMultilineType2BottomContainerButtonClick(data: ButtonData?) {
        runOnActiveActivity { context ->
            handleActionItemData(context, data?.clickAction)
        }
    }

    override fun onMultilineType2SnippetClick(type: MultilineTextSnippetDataType2?) {
        runOnActiveActivity { context ->
            handleActionItemData(context, type?.clickAction)
        }
    }

    override fun onMultilineType4ButtonClicked(data: ButtonData?) {
        dispatchClickAction(data?.clickAction)
    }

    // Stores the inverse of the mute state: muted sets the primary preference to false and unmuted
    // sets it to true. The other three mute overloads further down apply the same rule.
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuted: Boolean) {
        VideoPreferences.setPrimaryEnabled(!isMuted)
    }

    // The tap, the status tap and the title long press of type 1 all resolve the snippet's
    // clickAction. Only the right button uses its own action.
    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        runOnActiveActivity { context ->
            handleActionItemData(context, data?.clickAction)
        }
    }

    override fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?) {
        runOnActiveActivity { context ->
            handleActionItemData(context, data)
        }
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        runOnActiveActivity { context ->
            handleActionItemData(context, data?.clickAction)
        }
    }

    // A long press on the title container resolves the snippet's click action, exactly like a
    // plain tap on the snippet.
    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {
        runOnActiveActivity { context ->
            handleActionItemData(context, data?.clickAction)
        }
    }

    // The button, rating and top-right handlers of type 2 dispatch the action they are given. The
    // snippet data and the rating do not go along.
    override fun onOrderHistoryType2ButtonClicked(
        data: OrderHistorySnippetType2Data?,
        clickAction: ActionItemData?,
    ) {
        dispatchClickAction(actionItemData = clickAction)
    }

    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        clickAction: ActionItemData?,
        rating: Int,
    ) {
        dispatchClickAction(actionItemData = clickAction)
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        dispatchClickAction(actionItemData = data?.clickAction)
    }

    // The top container's own action takes priority. Without one, the snippet's action is used.
    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        dispatchClickAction(
            actionItemData = data?.topContainer?.clickAction ?: data?.clickAction
        )
    }

    override fun onOrderHistoryType2TopRightButtonClicked(
        data: OrderHistorySnippetType2Data?,
        clickAction: ActionItemData?,
    ) {
        dispatchClickAction(actionItemData = clickAction)
    }

    // Looks up the state config for the snippet's current state. A missing config map, state or
    // entry leaves nothing but null to dispatch.
    override fun onPlanWidgetSnippetType3Click(view: View, type: PlanWidgetSnippetDataType3?) {
        dispatchClickAction(actionItemData = type?.stateConfig?.get(type.state)?.clickAction)
    }

    // Playback state changes of the type 7 video snippet trigger nothing here.
    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        type: VideoSnippetDataType7?,
        playerView: ExoPlayer?,
        mediaSource: MediaSource,
        playbackState: Int,
    ) {
    }

    // Tracks the tap first. Then, for api-call actions only, it finds the tapped row, and if that
    // row is a carousel card it writes the carousel's current media id and type into the call's
    // custom data. Finally it dispatches with a loader listener bound to that row.
    override fun onPopupMenuItemClicked(
        data: ActionItemData?,
        trackable: ClickTrackable?,
        currentItemId: String?,
        adapter: UniversalAdapter,
        rv: RecyclerView?,
    ) {

        // Tracking runs for every popup item, whatever its action type and whether or not the item
        // is found.
        UIKitTrackingDispatcher.dispatchAllTrackingData(trackable, "tap", null, null, null)

        // -1 means no row. It stays -1 for non-api actions and for ids that are not in the
        // adapter, and that is the value the loader listener then receives.
        var currentLoadingIndex = -1
        if (data?.actionData is ApiCallActionData) {
            val apiCallActionData = data.actionData as ApiCallActionData

            // Takes the first Identifiable item whose id equals currentItemId. A null
            // currentItemId matches an item whose id is also null.
            currentLoadingIndex = adapter.items.indexOfFirst {
                it is Identifiable && it.id == currentItemId
            }

            // Put the selected carousel media's id and type into the api call's custom data
            if (currentLoadingIndex >= 0) {
                val position: Int = currentLoadingIndex
                val carouselItem =
                    ListUtils2.getItemSafely(position, adapter.items) as? CarouselRescardHolder
                if (carouselItem != null) {
                    // Existing custom data is parsed and extended, so keys already present
                    // survive, apart from id and type. The string must hold a JSON object, since
                    // org.json's JSONObject rejects anything else with a JSONException.
                    val jsonObject = apiCallActionData.customData?.let { customData ->
                        JSONObject(customData)
                    } ?: JSONObject()
                    // A carousel with null or empty data counts as one item, so the remainder
                    // below never divides by zero; an empty list then gives 0 and the lookups
                    // return null ids.
                    val totalCarouselItems = carouselItem.carouselData?.data?.size?.takeIf { it > 0 } ?: 1
                    // The selected page is reduced modulo the item count, so a page past the end
                    // wraps around. With 3 items, page 7 gives 7 rem 3 = 1, and the second item's
                    // id and type are used. A null page counts as 0.
                    val currentPage =
                        (carouselItem.currentSelectedPage?.rem(totalCarouselItems)) ?: 0
                    // org.json removes a key when it is put with a null value. So a media item
                    // without an id, or a non-media item, removes any id already in the custom
                    // data. The same holds for type below.
                    jsonObject.put(
                        "id",
                        (ListUtils2.getItemSafely(currentPage, carouselItem.carouselData?.data)?.itemData
                                as? TypedMediaItem)?.id
                    )
                    jsonObject.put(
                        "type",
                        (ListUtils2.getItemSafely(currentPage, carouselItem.carouselData?.data)?.itemData
                                as? TypedMediaItem)?.type
                    )

                    // The action data is changed in place, so the new custom data stays on this
                    // action item for later taps and later dispatches too.
                    apiCallActionData.customData = jsonObject.toString()
                }
            }
        }

        // Every popup tap gets a loader listener, whether or not it is an api call. The IntRef
        // holds the row found above, or -1.
        dispatchClickAction(
            actionItemData = data,
            actionCallback = LoadingApiCallListener(
                rv,
                this,
                Ref.IntRef().also { it.element = currentLoadingIndex },
                adapter
            )
        )
    }

    // MenuPromoV2 clicks only dispatch the tag's action. The V3, V4 and V6 overloads further down
    // also track the click.
    override fun onPromoClicked(orderPromo: MenuPromoV2Data) {
        dispatchClickAction(actionItemData = orderPromo.tagData?.clickAction)
    }

    // A missing res id is tracked as -1, and the order type is always delivery.
    override fun onPromoViewed(orderPromo: MenuPromoV4Data) {
        MenuTrackingImpl.trackPromoImpression(
            orderPromo.resId ?: -1,
            OrderType.DELIVERY,
            orderPromo.index,
            orderPromo.promo,
        )
    }

    // The base cleanup runs first, then the weak reference is cleared. From then on every
    // runOnActiveActivity call is skipped and getCurrentActivity returns null. The
    // dispatchClickAction handlers are not routed through that check, so they do not depend on the
    // reference.
    override fun onProviderCleared() {
        super<BaseCommonsSnippetInteraction>.onProviderCleared()
        activityWeakReference.clear()
    }

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        dispatchClickAction(actionItemData = data?.button?.clickAction)
    }

    // Rating-info taps resolve on the live activity through handleActionItemData.
    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        runOnActiveActivity { context ->
            handleActionItemData(context, actionItemData)
        }
    }

    override fun onResV2Type7BottomItemClicked(data: ActionItemData?) {
        dispatchClickAction(actionItemData = data)
    }

    // An explicit clickAction takes priority over the card's own. The bottom-bar action goes along
    // as the secondary action. The card goes along as snippet data when it is a UniversalRvData,
    // and as null otherwise. The title and image url are collected, but the base
    // getSnippetActionData keeps neither of them.
    override fun onRestaurantClick(
        resCard: ZResCardBaseData?,
        clickAction: ActionItemData?,
        bottomBarClickAction: ActionItemData?,
    ) {
        val actionItem: ActionItemData? = clickAction ?: resCard?.clickAction
        val title = resCard?.title?.text
        val resImageUrl: String? = resCard?.imageData?.url

        dispatchClickAction(
            actionItemData = actionItem,
            clickHandlerData = getSnippetActionData(
                title = title,
                imageUrl = resImageUrl,
                secondaryClickActionData = bottomBarClickAction,
                snippetData = resCard as? UniversalRvData,
            )
        )
    }


    // Dispatches the action of the right image in the wrapped header data.
    override fun onRightActionClicked(data: SectionHeaderVR.Data?) {
        dispatchClickAction(data?.data?.rightImage?.clickAction)
    }

    // The crystal right button and the crystal bottom button, further down, each dispatch their
    // own button's action.
    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        dispatchClickAction(data.rightButton?.clickAction)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        dispatchClickAction(actionItemData)
    }

    // Savings bottom-container taps resolve the given action on the live activity.
    override fun onSavingsSnippetBottomContainerClicked(
        data: ActionItemData?,
        type: ZSavingSnippetDataType1?
    ) {
        runOnActiveActivity { handleActionItemData(it, data) }
    }

    // The live-activity check gates the dispatch, but the activity itself is not passed to it.
    override fun onScratchCardSnippetType1ButtonClicked(type: ScratchCardSnippetDataType1?) {
        runOnActiveActivity { dispatchClickAction(type?.button?.clickAction) }
    }

    override fun onScratchCardSnippetType1Clicked(type: ScratchCardSnippetDataType1?) {
        dispatchClickAction(type?.clickAction)
    }

    // Goes through handleShareButton, which shares only the snippet's share text. The deeplink
    // image-share path in ShareButtonLambda is not taken here.
    override fun onShareButtonTapped(type: ZShareSnippetDataType1?) {
        runOnActiveActivity { safeActivity ->
            type?.let { handleShareButton(safeActivity, it) }
        }
    }

    override fun onSingleImageClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        dispatchClickAction(extraData)
    }

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        dispatchClickAction(data.clickAction)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        dispatchClickAction(data.clickAction)
    }

    // Only a snippet with an id is recorded. A null snippet or a null id leaves the preferences
    // unchanged.
    override fun onSnippetDismissed(type: ImageTextSnippetDataType24?) {
        // Adds the banner id to the stored set of dismissed banners
        type?.id?.let { id ->
            val dismissedBanners = PreferencesManager.getDismissedBanners()
            // An id that is already in the set leaves it unchanged. The whole set is still written
            // back either way.
            dismissedBanners.add(id)
            BasePreferencesManager.putStringSet("dismissed_banners", dismissedBanners)
        }
    }

    // Type 32 bottom-button and snippet taps dispatch their own actions. The V2 type 32 handlers
    // further up use a different data class.
    override fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?) {
        dispatchClickAction(type?.bottomButton?.clickAction)
    }

    override fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?) {
        dispatchClickAction(type?.clickAction)
    }

    // Type 37 and type 48 dispatch the action they are given rather than one read from the
    // snippet.
    override fun onSnippetType37Clicked(data: ActionItemData?, data1: ImageTextSnippetDataType37) {
        dispatchClickAction(data)
    }

    override fun onSnippetType37RightButtonClicked(
        data: ActionItemData?,
        type: ImageTextSnippetDataType37?
    ) {
        dispatchClickAction(data)
    }

    override fun onSnippetType48Clicked(data: ActionItemData?, type: ImageTextSnippetDataType48?) {
        dispatchClickAction(data)
    }

    // Staggered taps, sub-item taps and text-button type 5 taps dispatch only while an activity is
    // live, even though the dispatch does not take the activity.
    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {
        runOnActiveActivity { dispatchClickAction(data) }
    }

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        runOnActiveActivity { dispatchClickAction(data) }
    }

    // The suffix button belongs to the text data, so a text without one dispatches null.
    override fun onSuffixButtonClicked(data: TextData?) {
        dispatchClickAction(data?.suffixButton?.clickAction)
    }

    override fun onTagLayoutType1Clicked(type: TagLayoutItemDataType1?) {
        dispatchClickAction(type?.clickAction)
    }

    // Type 2 tags resolve through handleActionItemData on the live activity. Types 1 and 3 use
    // dispatchClickAction.
    override fun onTagLayoutType2Clicked(type: ZTagLayoutItemDataType2?) {
        runOnActiveActivity { safeActivity ->
            handleActionItemData(safeActivity, type?.actionItemData)
        }
    }

    override fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?) {
        dispatchClickAction(type?.rightButton?.clickAction)
    }

    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        runOnActiveActivity { dispatchClickAction(data) }
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        dispatchClickAction(data.actionItemData)
    }

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        dispatchClickAction(data?.clickAction)
    }

    // Type 15's snippet tap, right button and title button each dispatch a different action: the
    // snippet's, the right button data's and the one given.
    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        dispatchClickAction(data?.rightButtonData?.clickAction)
    }

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        dispatchClickAction(actionItemData)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onTextSnippetType3RightIconClick(
        data: ActionItemData?,
        actionCallback: ActionCallback?
    ) {
        // The caller's callback is passed as the third argument of dispatchClickAction, with a
        // null click-handler data ahead of it.
        dispatchClickAction(data, null, actionCallback)
    }

    override fun onTextSnippetType5Clicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    // Every rating change runs the same snippet click action on the live activity.
    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, i: Int) {
        runOnActiveActivity { safeActivity ->
            handleActionItemData(safeActivity, data?.clickAction)
        }
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    // Type 6 bottom-button taps read the button from bottomContainerData, while snippet taps use
    // the snippet's own action.
    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        dispatchClickAction(data?.bottomContainerData?.button?.clickAction)
    }

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onTicketSnippetType7Click(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    // Tip pill taps, custom-tip taps and reset taps resolve through handleActionItemData on the
    // live activity. The type 2 tip below uses dispatchClickAction instead.
    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, s: String?) {
        runOnActiveActivity { safeActivity ->
            handleActionItemData(safeActivity, data?.clickAction)
        }
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        runOnActiveActivity { safeActivity ->
            handleActionItemData(safeActivity, data)
        }
    }

    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        runOnActiveActivity { safeActivity ->
            handleActionItemData(safeActivity, data?.clickAction)
        }
    }

    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, s: String?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onToggleVoteSnippetLeftButtonClicked(clickAction: ActionItemData) {
        dispatchClickAction(clickAction)
    }

    // The left vote button's action arrives directly. The right button's action is read from the
    // snippet data.
    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        dispatchClickAction(data.rightButton?.clickAction)
    }

    override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {
        dispatchClickAction(data?.clickAction)
    }

    // Tracks the button tap before its action is dispatched.
    override fun onTopRightButtonClicked(data: ButtonData?) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(data, "tap", null, null, null)
        dispatchClickAction(data?.clickAction)
    }

    // Passes the tapped icon's view as anchorView together with its action.
    override fun onTopRightCircularIconClicked(s: String?, anchorView: View, data: IconData?) {
        dispatchClickAction(
            actionItemData = data?.clickAction,
            anchorView = anchorView
        )
    }

    // Only type 14 data yields an action, and any other item dispatches null. The item goes in as
    // the click handler's snippet data through a plain cast, so a non-null item that is not a
    // UniversalRvData throws ClassCastException.
    override fun onType14ItemClicked(item: Any?) {
        dispatchClickAction(
            actionItemData = (item as? ImageTextSnippetDataType14)?.clickAction,
            clickHandlerData = SnippetClickHandlerData(null, null, null, null, null, item as UniversalRvData?)
        )
    }

    override fun onType27ItemClicked(type: ImageTextSnippetDataType27?) {
        dispatchClickAction(type?.clickAction)
    }

    override fun onType28ItemClicked(type: ImageTextSnippetDataType28?) {
        dispatchClickAction(type?.clickAction)
    }

    override fun onType29ButtonClicked(type: ActionItemData?) {
        dispatchClickAction(type)
    }

    // A single-serve cart action opens the menu page directly, with init_mode 1 in the model's
    // bundle and res id 0 when none is set. Any other action falls through to dispatchClickAction.
    // So does a single-serve action while no activity is held, because the let chain then yields
    // null.
    override fun onType29ItemClicked(type: ImageTextSnippetDataType29?) {
        (type?.clickAction?.actionData as? SingleServeCartDataModel)?.let { data ->
            getCurrentActivity()?.let {
                val bundle = data.menuCartModel.toBundle()
                bundle.putInt("init_mode", 1)
                OrderSDK.openMenuPage(
                    data.resId ?: 0,
                    it,
                    bundle,
                    null,
                    ""
                )
            }
        } ?: dispatchClickAction(type?.clickAction)
    }

    // flag is passed as shouldOpenMenu, and the bottom container's subtitle 2 text serves as the
    // search source. The bottom container is the menu item data.
    override fun onType36ItemClicked(
        type: ActionItemData?,
        data: ImageTextSnippetDataType36?,
        flag: Boolean
    ) {
        handleDishSearchAddClick(type, data?.bottomContainer?.subtitle2Data?.text, data?.bottomContainer, flag)
    }

    // Increments use the stepper's action and leave shouldOpenMenu at true, so a dish that is not
    // customizable opens the menu.
    override fun onType36ItemIncremented(data: ImageTextSnippetDataType36?) {
        handleDishSearchAddClick(data?.bottomContainer?.stepperData?.clickAction, data?.bottomContainer?.subtitle2Data?.text, data?.bottomContainer)
    }

    // Type 38 uses its own clickAction and subtitle 2 text, and keeps the default shouldOpenMenu
    // of true.
    override fun onType38ItemClicked(data: ImageTextSnippetDataType38?) {
        handleDishSearchAddClick(data?.clickAction, data?.subtitle2Data?.text, data)
    }

    override fun onType39RightButtonClicked(
        type: ImageTextSnippetDataType39?,
        actionCallback: ActionCallback?
    ) {
        dispatchClickAction(type?.rightButton?.clickAction, actionCallback = actionCallback)
    }

    // Opens the healthy-meal customization sheet when the action carries NextPageDataHealthy. Any
    // other action does nothing, with no dispatch fallback, unlike onType39ItemClicked.
    override fun onType39InfoClicked(data: ImageTextSnippetDataType39?) {
        (data?.clickAction?.actionData as? NextPageDataHealthy)?.let { healthy ->
            getCurrentActivity()?.let {
                MenuCustomizationFragment.newInstance(
                    CustomizationHelperData(
                        nextPageDataHealthy = healthy,
                        customizationType = CustomizationType.HealthyMeal,
                        source = "menu",
                    ),
                    CustomizationType.HealthyMeal
                ).show(it.supportFragmentManager, MenuCustomizationFragment::class.java.simpleName)
            }
        }
    }

    // Healthy-meal data chooses between the sheet and the menu using its first menu item. A
    // customizable first item shows the sheet. Otherwise the menu page opens with init_mode 1 and
    // the bundle's res_id, or 0 if absent. Other actions, or no held activity, fall back to
    // dispatchClickAction.
    override fun onType39ItemClicked(data: ImageTextSnippetDataType39?) {
        val menuCartModel = (data?.clickAction?.actionData as? NextPageDataHealthy)
        menuCartModel?.let {
            getCurrentActivity()?.let { currentActivity ->
                val firstItem = menuCartModel.menuItems?.takeIf { it.isNotEmpty() }?.getOrNull(0)
                val menuItem = if(firstItem?.isShowCustomisation == true) menuCartModel.menuItems else null
                menuItem?.let {
                    MenuCustomizationFragment.newInstance(
                        CustomizationHelperData(
                            nextPageDataHealthy = menuCartModel,
                            customizationType = CustomizationType.HealthyMeal,
                            source = "menu",
                        ),
                        CustomizationType.HealthyMeal
                    ).show(currentActivity.supportFragmentManager, MenuCustomizationFragment::class.java.simpleName)
                }?:  run {
                    // Reached only when the first item does not ask for customisation. show
                    // returns Unit, so this block never runs after the sheet has opened.
                    val bundle = menuCartModel.getMenuCartModel().toBundle()
                    bundle.putInt("init_mode", 1)
                    OrderSDK.openMenuPage(bundle.getInt("res_id", 0), currentActivity, bundle, null, "")
                }
            }
        } ?: dispatchClickAction(data?.clickAction)
    }

    override fun onType40ItemClicked(data: ImageTextSnippetDataType40?) {
        dispatchClickAction(data?.clickAction)
    }

    // Decrease and increase resolve the very same stepper action, on the live activity.
    override fun onType7SnippetStepperDecrease(type: ZTextSnippetType7Data?) {
        runOnActiveActivity {
            handleActionItemData(it, type?.stepperData?.clickAction)
        }
    }

    override fun onType7SnippetStepperIncrease(type: ZTextSnippetType7Data?) {
        runOnActiveActivity {
            handleActionItemData(it, type?.stepperData?.clickAction)
        }
    }

    // Type 55 taps dispatch the snippet action. Its right and bottom buttons are handled further
    // down with empty bodies.
    override fun onV2ImageTextSnippet55Clicked(data: ZV2ImageTextSnippetDataType55?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?) {
        dispatchClickAction(data?.clickAction)
    }

    // Type 59 has four tap targets, and each dispatches the action of the part that was tapped.
    override fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?) {
        dispatchClickAction(data?.buttonData?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59?) {
        dispatchClickAction(data?.rightIcon1?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59?) {
        dispatchClickAction(data?.rightIcon2?.clickAction)
    }

    // The V2 type 10 stepper and top button dispatch only while an activity is live.
    override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?) {
        runOnActiveActivity {
            dispatchClickAction(data?.stepperData?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?) {
        runOnActiveActivity {
            dispatchClickAction(data?.topButtonData?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType14Clicked(data: V2ImageTextSnippetDataType14?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType16StepperIncrement(data: ZV2ImageTextSnippetDataType16?) {
        runOnActiveActivity {
            dispatchClickAction(data?.stepper?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?) {
        dispatchClickAction(data?.clickAction)
    }

    // flag maps to shouldOpenMenu, and the subtitle 2 text is the search source, as for the type
    // 36 and type 38 snippets.
    override fun onV2ImageTextSnippetType23ButtonClicked(
        data: V2ImageTextSnippetDataType23?,
        flag: Boolean
    ) {
        handleDishSearchAddClick(data?.button?.clickAction, data?.subtitle2Data?.text, data, flag)
    }

    override fun onV2ImageTextSnippetType23Clicked(data: V2ImageTextSnippetDataType23?, flag: Boolean) {
        handleDishSearchAddClick(data?.clickAction, data?.subtitle2Data?.text, data, flag)
    }

    // Type 30's button and snippet taps both require a live activity before dispatching.
    override fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?) {
        runOnActiveActivity {
            dispatchClickAction(data)
        }
    }

    override fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30?) {
        runOnActiveActivity {
            dispatchClickAction(data?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(type: ActionItemData?) {
        dispatchClickAction(type)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(type: ActionItemData?) {
        dispatchClickAction(type)
    }

    override fun onV2ImageTextSnippetType38ItemClicked(item: V2ImageTextSnippetDataType38?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2ImageTextSnippetType46Clicked(item: V2ImageTextSnippetDataType46?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2ImageTextSnippetType64Clicked(item: V2ImageTextSnippetType64Data?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2ImageTextSnippetType60Clicked(item: V2ImageTextSnippetType60Data?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2ImageTextSnippetType70Clicked(item: ZV2ImageTextSnippetType70Data?) {
        dispatchClickAction(item?.clickAction)
    }

    // Always returns false after dispatching the stepper action.
    override fun onV2ImageTextSnippetType70StepperIncrementClicked(item: ZV2ImageTextSnippetType70Data?): Boolean {
        dispatchClickAction(
            item?.stepperData?.clickAction
        )
        return false
    }

    override fun onV2ImageTextSnippetType63Clicked(item: V2ImageTextSnippetType63Data?) {
        dispatchClickAction(item?.clickAction)
    }

    // Adds only the snippet's id to the click-handler data. Its other fields keep their defaults.
    override fun onV2ImageTextSnippetType65Clicked(
        actionItemData: ActionItemData?,
        item: ZV2ImageTextSnippetType65Data?
    ) {
        dispatchClickAction(
            actionItemData,
            SnippetClickHandlerData(id = item?.id)
        )
    }

    override fun onV2ImageTextSnippetType67Clicked(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    override fun onV3ImageTextSnippetType22Click(item: V3ImageTextSnippetDataType22?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV3ImageTextSnippetType22ButtonClick(item: ButtonData?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    override fun onV3ImageTextSnippetType31Clicked(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    // openCustomisationDialog becomes shouldOpenMenu and the title text becomes the search source.
    // handleDishSearchAddClick uses these to choose between the sheet and the menu.
    override fun onV3ImageTextSnippetType30StepperClicked(
        item: V3ImageTextSnippetDataType30,
        openCustomisationDialog: Boolean
    ) {
        handleDishSearchAddClick(
            actionItemData = item.stepperData?.clickAction,
            searchSource = item.titleData?.text,
            universalRvData = item,
            shouldOpenMenu = openCustomisationDialog
        )
    }

    override fun onV3ImageTextSnippetType30Clicked(
        item: V3ImageTextSnippetDataType30,
        openCustomisationDialog: Boolean
    ) {
        handleDishSearchAddClick(
            actionItemData = item.clickAction,
            searchSource = item.titleData?.text,
            universalRvData = item,
            shouldOpenMenu = openCustomisationDialog
        )
    }

    // Uses the subtitle text as the search source, unlike type 30, which uses the title.
    override fun onV3ImageTextSnippetType21Clicked(
        item: V3ImageTextSnippetDataType21?,
        openCustomisationDialog: Boolean
    ) {
        handleDishSearchAddClick(
            actionItemData = item?.clickAction,
            searchSource = item?.subtitleData?.text,
            universalRvData = item,
            shouldOpenMenu = openCustomisationDialog
        )
    }

    // Dispatches only while an activity is live.
    override fun onV3ImageTextSnippetType15Click(item: V3ImageTextSnippetDataType15?) {
        runOnActiveActivity {
            dispatchClickAction(
                item?.clickAction
            )
        }
    }

    // The button tap sends the same id-only click-handler data as the snippet tap above.
    override fun onV2ImageTextSnippetType65ButtonClicked(
        item: ActionItemData?,
        buttonDataItem: ZV2ImageTextSnippetType65Data?
    ) {
        dispatchClickAction(item, SnippetClickHandlerData(id = buttonDataItem?.id))
    }

    // A button with no action falls back to the snippet's action.
    override fun onV3ImageTextSnippetType16ButtonClick(item: V3ImageTextSnippetDataType16?) {
        val clickAction = item?.buttonData?.clickAction
        // Falls back to the snippet's own action when the button has none
        dispatchClickAction(clickAction ?: item?.clickAction)
    }

    override fun onV3ImageTextSnippetType28Click(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    // Both type 29 handlers track first and then dispatch the action of the element that was
    // tapped.
    override fun onV3ImageTextSnippetType29BottomButtonClicked(item: ButtonData?) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(item, "tap", null, null, null)
        dispatchClickAction(item?.clickAction)
    }

    override fun onV3ImageTextSnippetType29IconClicked(item: IconData?) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(item, "tap", null, null, null)
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2ResCardType8Clicked(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    // The story-open tap and the card tap of type 8 dispatch the action each is given.
    override fun onV2ResCardType8StoryOpenClicked(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    override fun onV2ImageTextSnippetType76ButtonClicked(item: V2ImageTextSnippetType76Data?) {
        dispatchClickAction(item?.rightButton?.clickAction)
    }

    override fun onV2ImageTextSnippetType76Clicked(item: V2ImageTextSnippetType76Data?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2ImageTextSnippetType43Clicked(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    override fun onV2Type71ButtonClick(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    override fun onV2Type71SnippetClick(item: V2ImageTextSnippetDataType71?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2Type72BottomButtonClicked(item: V2ImageTextSnippetDataType72?) {
        dispatchClickAction(item?.bottomButton?.clickAction)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(item: V2ImageTextSnippetDataType72?) {
        dispatchClickAction(item?.clickAction)
    }

    // Tracks and dispatches the right button only, and the snippet's own click action is never
    // used here. Tracking is skipped when there is no right button, but a null dispatch still
    // follows.
    override fun onV2Type13ItemClicked(item: V2ImageTextSnippetDataType13?) {
        item?.rightButton?.let { rightButton ->
            UIKitTrackingDispatcher.trackingProvider
                .trackEvent(rightButton, "tap")
        }
        dispatchClickAction(item?.rightButton?.clickAction)
    }

    override fun onV2Type29ItemClicked(item: V2ImageTextSnippetDataType29?) {
        dispatchClickAction(item?.clickAction)
    }

    // Increment and decrement dispatch the same stepper action. A failed increment uses the
    // stepper's limit-config action.
    override fun onV2ImageTextSnippetType79StepperIncrement(item: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(item?.rightContainer?.stepper?.clickAction)
    }

    override fun onV2ImageTextSnippetType79Clicked(item: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2ImageTextSnippetType79StepperDecrement(item: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(item?.rightContainer?.stepper?.clickAction)
    }

    override fun onV2ImageTextSnippetType79IncrementFail(item: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(item?.rightContainer?.stepper?.limitConfigData?.clickAction)
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(item: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(item?.rightContainer?.button?.clickAction)
    }

    override fun onV3ImageTextSnippetType32Click(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    override fun onV2ImageTextSnippetType82ButtonClick(item: V2ImageTextSnippetDataType82?) {
        dispatchClickAction(item?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType82Click(item: V2ImageTextSnippetDataType82?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(item: ZV3ImageTextSnippetDataType32?) {
        dispatchClickAction(item?.stepperData?.clickAction)
    }

    override fun onV3ImageTextSnippetType32StepperDecrease(item: ZV3ImageTextSnippetDataType32?) {
        dispatchClickAction(item?.stepperData?.clickAction)
    }

    // A failed increment dispatches the limit-config action nested in the stepper data, which is
    // null when either part is missing.
    override fun onV3ImageTextSnippetType32StepperIncrementFail(item: ZV3ImageTextSnippetDataType32?) {
        dispatchClickAction(item?.stepperData?.limitConfigData?.clickAction)
    }

    // All three type 24 targets resolve through handleActionItemData on the live activity.
    override fun onV3ImageTextSnippetType24Click(item: V3ImageTextSnippetDataType24?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, item?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType24LeftButtonClick(item: V3ImageTextSnippetDataType24?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, item?.leftButton?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(item: V3ImageTextSnippetDataType24?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, item?.rightButton?.clickAction)
        }
    }

    // The second right button of V2 type 10 dispatches only while an activity is live.
    override fun onV2ImageTextType10RightAction2Click(item: V2ImageTextSnippetDataType10?) {
        runOnActiveActivity {
            dispatchClickAction(item?.rightButton2Data?.clickAction)
        }
    }

    // The ticker and info-rail handlers here pass their action through handleClickAction, with no
    // click-handler data.
    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        handleClickAction(data?.bottomButton?.clickAction)
    }

    override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
        handleClickAction(data?.clickAction)
    }

    override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {
        handleClickAction(data?.bottomContainer?.clickAction)
    }

    // region VideoSnippets

    override fun onVideoSnippetType4Clicked(clickAction: ActionItemData?, postId: String?) {
        // The post id does not go along; only the action is handled.
        handleClickAction(clickAction)
    }

    // Logs a completed video view with the card and section res ids and this provider's page type.
    // The event name equals EVENT_VIDEO_COMPLETED but is written as a literal.
    override fun onVideoCompleted(cardResId: String?, sectionResId: String?) {
        val builder = EventRecord.builder()
        builder.eventName = "O2HomeVideoCardWatchedCompletely"
        builder.firstValue = cardResId
        builder.secondValue = sectionResId
        builder.thirdValue = pageType
        Jumbo.i(builder.build())
    }

    // Only the button's action is handled. The showcase data does not go along.
    override fun onVideoShowcaseButtonClicked(clickAction: ActionItemData?, snippetData: ZVideoShowcaseSnippetData?) {
        handleClickAction(clickAction)
    }

    // endregion

    override fun onZSavingSnippetType2BottomButtonClicked(data: ActionItemData?) {
        // The bottom and right buttons of savings type 2 both go through handleClickAction.
        handleClickAction(data)
    }

    override fun onZSavingSnippetType2RightButtonClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onV3ImageTextSnippetType6ButtonClicked(clickAction: ActionItemData?, snippetData: V3ImageTextSnippetType6Data?) {
        handleClickAction(clickAction)
    }

    override fun onV3ImageTextSnippetType8ItemClicked(clickAction: ActionItemData?) {
        handleClickAction(clickAction)
    }

    override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?) {
        handleClickAction(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {
        handleClickAction(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {
        handleClickAction(data?.rightButton?.clickAction)
    }

    // The right icon's own action takes priority. Without one, the snippet's click action runs.
    override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {
        handleClickAction(data?.rightIcon?.clickAction ?: data?.clickAction)
    }

    // region AccordionSnippet

    override fun onZAccordionSnippetType10ContainerClicked(snippetData: AccordionSnippetDataType10?) {
        // The accordion container and its expanded items each handle their own action.
        handleClickAction(snippetData?.clickAction)
    }

    override fun onZAccordionSnippetType10ItemClicked(expandedItemData: AccordionSnippetDataType10ExpandedContainerItemData?) {
        handleClickAction(expandedItemData?.clickAction)
    }

    // endregion

    // region ZImageCollection

    override fun onZImageCollectionSnippetType1ContainerClicked(clickAction: ActionItemData?) {
        handleClickAction(clickAction)
    }

    // endregion

    override fun onZPlanWidgetSnippetType2ButtonTapped(
        clickAction: ActionItemData,
        tabId: String,
        interactionType: String?
    ) {
        // Only the action is handled. The tab id and the interaction type do not go along.
        handleClickAction(clickAction)
    }

    // region ViewPagerSnippetType6

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(clickAction: ActionItemData?, data: ViewPagerSnippetType6Data?) {
        // The bottom button is tracked from data, but the action dispatched is the clickAction
        // parameter. A null data skips tracking but still reaches the activity check.
        data?.bottomContainer?.button?.let {
            UIKitTrackingDispatcher.instance.trackEvent(
                it,
                "tap"
            )
        }
        // Checks the activity inline with && rather than through runOnActiveActivity, with the
        // same effect.
        getCurrentActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                handleActionItemData(it, clickAction)
            }
    }

    // endregion

    // region ZTagLayout5

    override fun onZTagLayout5Clicked(tagLayout5Data: TagLayoutDataType5?) {
        // Secondary actions start before the primary action, the reverse of the order in
        // onImageTextType30Click. Both run only while an activity is live.
        runOnActiveActivity {
            handleSecondaryClickActions(tagLayout5Data?.tagData)
            handleActionItemData(it, tagLayout5Data?.tagData?.clickAction)
        }
    }

    // endregion

    // region ZTextButtonSnippetType6

    override fun onZTextButtonSnippetType6LeftButtonClicked(clickAction: ActionItemData?) {
        // The three type 6 text-button targets each pass their action through handleClickAction.
        handleClickAction(clickAction)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(clickAction: ActionItemData?) {
        handleClickAction(clickAction)
    }

    override fun onZTextButtonSnippetType6TitleClicked(clickAction: ActionItemData?) {
        handleClickAction(clickAction)
    }

    // endregion

    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        runOnActiveActivity {
            handleActionItemData(it, actionItemData)
        }
    }

    // Reads the bottom container's button action. The second bottom button gets its action handed
    // in directly.
    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        handleClickAction(
            data?.bottomContainer?.button?.clickAction
        )
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(clickAction: ActionItemData?) {
        handleClickAction(
            clickAction
        )
    }

    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        handleClickAction(
            data?.clickAction
        )
    }

    override fun onV3Type47Clicked(data: ActionItemData?) {
        handleClickAction(
            data
        )
    }

    override fun onV3Type51Clicked(clickAction: ActionItemData?) {
        handleClickAction(clickAction)
    }

    override fun onV3Type51ButtonClicked(clickAction: ActionItemData?) {
        handleClickAction(clickAction)
    }

    // The stepper's add choice becomes shouldOpenMenu, and the title text, converted with
    // toString, becomes the search source. All of this happens only while an activity is live.
    override fun onV3Type51StepperIncrementClicked(
        stepperData: ZV3ImageTextSnippetDataType51?,
        shouldAdd: Boolean
    ) {
        runOnActiveActivity {
            handleDishSearchAddClick(
                stepperData?.stepper?.clickAction,
                stepperData?.titleData?.text.toString(),
                stepperData,
                shouldAdd
            )
        }
    }

    // region ZScratchCard

    override fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?) {
        // Copy-icon taps handle the icon's own action and do not write to the clipboard here.
        handleClickAction(
            data?.copyContainer?.copyIcon?.clickAction
        )
    }

    override fun onZV2ImageTextSnippetType20Clicked(containerView: View, data: V2ImageTextSnippetDataType20?) {
        handleClickAction(
            data?.clickAction
        )
    }

    // endregion

    // region V2ImageTextSnippets

    override fun onZV2ImageTextSnippetType19ImageClicked(clickActionItemData: ActionItemData?) {
        // The image tap and the snippet tap of type 19 each handle their own action.
        handleClickAction(clickActionItemData)
    }

    override fun onZV2ImageTextSnippetType19Clicked(snippetData: V2ImageTextSnippetDataType19?) {
        handleClickAction(snippetData?.clickAction)
    }

    override fun onZV2ImageTextSnippetType18Clicked(snippetData: V2ImageTextSnippetDataType18?) {
        handleClickAction(snippetData?.clickAction)
    }

    // endregion

    override fun onZInputType3TimerEnd(clickAction: ActionItemData?) {
        // When the timer ends, the given action is handled just like a tap.
        handleClickAction(clickAction)
    }

    override fun onV3ImageTextSnippetType35ButtonClicked(
        clickAction: ActionItemData?) {
        handleClickAction(clickAction)    }

    override fun onV3ImageTextSnippetType35Clicked(snippetData: V3ImageTextSnippetDataType35?) {
        handleClickAction(snippetData?.clickAction)
    }

    // Increase and decrease resolve the same stepper action on the live activity.
    override fun onZV2ImageTextSnippetType27StepperIncrease(stepperData: ZV2ImageTextSnippetDataType27?) {
        runOnActiveActivity {
            handleActionItemData(it, stepperData?.stepper?.clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType27StepperDecrease(stepperData: ZV2ImageTextSnippetDataType27?) {
        runOnActiveActivity {
            handleActionItemData(it, stepperData?.stepper?.clickAction)
        }
    }

    // The button's click action is the one handled, and only while an activity is live.
    override fun onZV2ImageTextSnippetType40ButtonClicked(clickActionItemData: ActionItemData?, data: ButtonData?) {
        runOnActiveActivity {
            handleClickAction(data?.clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType22Clicked(type22Data: ZV2ImageTextSnippetDataType22?) {
        runOnActiveActivity {
            handleActionItemData(it, type22Data?.clickAction)
        }
    }


    override fun onV3ImageTextSnippetType48BottomButtonClick(bottombuttonData: ActionItemData?) {
        handleClickAction(bottombuttonData)
    }

    override fun onV3ImageTextSnippetType48Click(topImageClick: ActionItemData?) {
        handleClickAction(topImageClick)
    }

    override fun onV3ImageTextSnippetType38Clicked(snippetData: V3ImageTextSnippetDataType38?) {
        handleClickAction(snippetData?.clickAction)
    }

    override fun onV3ImageTextSnippetType44Click(topImageClick: ActionItemData?) {
        handleClickAction(topImageClick)
    }

    override fun onV3ImageTextSnippetType40Click(rightButton: ActionItemData?) {
        handleClickAction(rightButton)
    }

    // shouldAdd becomes shouldOpenMenu, and the title text is the search source.
    override fun onV3ImageTextSnippetType49Clicked(
        snippetData: V3ImageTextSnippetDataType49?,
        shouldAdd: Boolean
    ) {
        handleDishSearchAddClick(
            snippetData?.clickAction,
            snippetData?.titleData?.text,
            snippetData,
            shouldAdd
        )
    }


    override fun onZV2ImageTextSnippetType40Clicked(view: View, snippet: V2ImageTextSnippetDataType40?) {
        runOnActiveActivity {
            // Falls back to the bottom container's action when the snippet has none
            dispatchClickAction(snippet?.clickAction ?:snippet?.bottomContainer?.bottomContainerClickAction)
        }
    }

    // Type 45 and type 47 dispatch without the live-activity check that type 40 and type 74 use.
    override fun onZV2ImageTextSnippetType45Clicked(snippet: V2ImageTextSnippetDataType45?) {
        dispatchClickAction(snippet?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(snippet: V2ImageTextSnippetDataType47?) {
        dispatchClickAction(snippet?.bottomButton?.clickAction)
    }

    // The res card inside type 47 dispatches its actionitemData.
    override fun onZV2ImageTextSnippetType47ResCardClick(snippet: V2ImageTextSnippetDataType2?) {
        dispatchClickAction(snippet?.actionitemData)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(snippet: V2ImageTextSnippetDataType47?) {
        dispatchClickAction(snippet?.topContainer?.clickAction)
    }

    // Dispatches only while an activity is live.
    override fun onZV2ImageTextSnippetType74Clicked(view: View, snippet: V2ImageTextSnippetDataType74?) {
        runOnActiveActivity {
            dispatchClickAction(snippet?.clickAction)
        }
    }

    override fun onZV2ResType13RightButtonClicked(actionItem: ActionItemData?) {
        dispatchClickAction(actionItem)
    }

    override fun onZV2RestaurantCardType10BottomButtonClicked(actionItem: ActionItemData?) {
        dispatchClickAction(actionItem)
    }

    override fun onZV3ImageTextSnippetType10Clicked(actionItem: ActionItemData?) {
        dispatchClickAction(actionItem)
    }

    override fun onZV3ImageTextSnippetType13ButtonClick(actionItem: ActionItemData?) {
        dispatchClickAction(actionItem)
    }

    override fun onZV3ImageTextSnippetType13Click(actionItem: ActionItemData?) {
        dispatchClickAction(actionItem)
    }

    override fun onZV3ImageTextSnippetType25Clicked(snippet: ZV3ImageTextSnippetDataType25?) {
        dispatchClickAction(snippet?.clickAction)
    }

    override fun onZV3ImageTextSnippetType33ButtonClick(actionItem: ActionItemData?) {
        dispatchClickAction(actionItem)
    }

    override fun onZV3ImageTextSnippetType33Click(actionItem: ActionItemData?) {
        dispatchClickAction(actionItem)
    }

    // An impression sends tracking data only, and no action runs.
    override fun onZV3ImageTextSnippetType33ItemViewed(snippet: ZV3ImageTextSnippetDataType33?) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(snippet, "impression", null, null, null)
    }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(actionItem: ActionItemData?) {
        dispatchClickAction(actionItem)
    }

    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
        dispatchClickAction(data.clickAction)

    }

    override fun onZV3ImageTextSnippetType57Click(actionItem: ActionItemData?) {
        dispatchClickAction(actionItem)
    }

    // Type 57 impressions send tracking data only, just like type 33.
    override fun onZV3ImageTextSnippetType57ItemViewed(snippet: ZV3ImageTextSnippetDataType57?) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(snippet, "impression", null, null, null)
    }

    override fun onZViewPagerSnippetType1ItemClicked(actionItem: ActionItemData?) {
        dispatchClickAction(actionItem)
    }

    // The tab id and the button text do not go along with the action.
    override fun onZViewPagerSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        buttonText: String?
    ) {
        dispatchClickAction(data)
    }

    // A title without a button dispatches null.
    override fun titleButtonClicked(item: TitleRvData) {
        dispatchClickAction(item.buttonData?.clickAction)
    }

    // Forwards the page tracking data and the item position to the video tracker unchanged.
    override fun trackVideoShowcaseClicked(
        pageData: List<TrackingData>?,
        itemPosition: Long
    ) {
        VideoV14EventsTracker.trackVideoShowcaseClicked(pageData, itemPosition)
    }

    // V2 type 44 dispatches only while an activity is live. Types 53, 56, 58, 62 and 68 below do
    // not check.
    override fun v2ImageTextSnippetType44SnippetClick(itemData: V2ImageTextSnippetDataType44?) {
        runOnActiveActivity {
            dispatchClickAction(itemData?.clickAction)
        }
    }

    override fun v2ImageTextSnippetType53SnippetClick(itemData: V2ImageTextSnippetDataType53?) {
        dispatchClickAction(itemData?.clickAction)
    }

    override fun v2ImageTextSnippetType56SnippetClick(itemData: V2ImageTextSnippetDataType56?) {
        dispatchClickAction(itemData?.clickAction)
    }

    override fun v2ImageTextSnippetType58ButtonClick(buttonData: ButtonData?) {
        dispatchClickAction(buttonData?.clickAction)
    }

    override fun v2ImageTextSnippetType58Click(itemData: V2ImageTextSnippetDataType58?) {
        dispatchClickAction(itemData?.clickAction)
    }

    override fun v2ImageTextSnippetType62ButtonClick(itemData: V2ImageTextSnippetDataType62?) {
        dispatchClickAction(itemData?.buttonData?.clickAction)
    }

    override fun v2ImageTextSnippetType68Clicked(t: V2ImageTextSnippetType68Data) {
        dispatchClickAction(t.clickAction)
    }

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        dispatchClickAction(data.bottomButton?.clickAction)
    }

    override fun onMuteButtonClicked(
        itemData: ZV2ResCardVideoData14?,
        isMuted: Boolean
    ) {
        VideoPreferences.setPrimaryEnabled(!isMuted)
    }

    // Tracks the promo click with res id -1 when none is set and delivery as the order type. It
    // then sends the promo's tracking data and dispatches the tag's action. The V3 and V6
    // overloads below do the same.
    override fun onPromoClicked(orderPromo: MenuPromoV4Data) {
        MenuTrackingImpl.trackPromoClick(orderPromo.resId
            ?: -1, OrderType.DELIVERY, orderPromo.promo.offer?.id, orderPromo.index,
            orderPromo.promo.titleObj?.text, orderPromo.promo.appsEventMetaDataList)
        UIKitTrackingDispatcher.dispatchAllTrackingData(orderPromo.promo, "tap", null, null, null)
        dispatchClickAction(orderPromo.tagData?.clickAction)
    }

    // The tap is tracked only when data is present. A missing title, subtitle or deeplink url is
    // tracked as an empty string, and the url is read only from a DeeplinkActionData.
    override fun onSnippetClicked(itemData: ImageTextSnippetDataType15?) {
        if(itemData != null) {
            val title = itemData.titleData?.text ?: ""
            val subTitle = itemData.subtitleData1?.text ?: ""
            val deeplink = (itemData.clickAction?.actionData as? DeeplinkActionData)?.url ?: ""
            TrackerHelper.trackTextImageSnippetTap(title, subTitle, deeplink)
        }
        // Runs even when itemData is null, so a null action still reaches dispatchClickAction.
        dispatchClickAction(itemData?.clickAction)
    }

    override fun onMuteButtonClicked(
        itemData: ZV2ResCardVideoData11?,
        isMuted: Boolean
    ) {
        VideoPreferences.setPrimaryEnabled(!isMuted)
    }

    override fun onMuteButtonClicked(
        itemData: ZV2ResCardVideoData3?,
        isMuted: Boolean
    ) {
        VideoPreferences.setPrimaryEnabled(!isMuted)
    }

    override fun onItemClicked(clickAction: RailItemsData?) {
        dispatchClickAction(clickAction?.clickAction)
    }

    override fun onItemClicked(itemData: V3ImageTextSnippetDataType2?) {
        dispatchClickAction(itemData?.clickAction)
    }

    override fun onSnippetClicked(model: ImageTextSnippetDataType24?) {
        dispatchClickAction(model?.clickAction)
    }

    // V3 and V6 impressions are tracked with res id -1 when none is set and with delivery as the
    // order type, as for V4.
    override fun onPromoViewed(orderPromo: MenuPromoV3Data) {
        MenuTrackingImpl.trackPromoImpression(orderPromo.resId
            ?: -1, OrderType.DELIVERY, orderPromo.index, orderPromo.promo)
    }

    override fun onPromoClicked(orderPromo: MenuPromoV3Data) {
        MenuTrackingImpl.trackPromoClick(orderPromo.resId
            ?: -1, OrderType.DELIVERY, orderPromo.promo.offer?.id, orderPromo.index,
            orderPromo.promo.titleObj?.text, orderPromo.promo.appsEventMetaDataList)
        UIKitTrackingDispatcher.dispatchAllTrackingData(orderPromo.promo, "tap", null, null, null)
        dispatchClickAction(orderPromo.tagData?.clickAction)
    }

    override fun onPromoViewed(orderPromo: MenuPromoV6Data) {
        MenuTrackingImpl.trackPromoImpression(orderPromo.resId
            ?: -1, OrderType.DELIVERY, orderPromo.index, orderPromo.promo)
    }

    override fun onPromoClicked(orderPromo: MenuPromoV6Data) {
        MenuTrackingImpl.trackPromoClick(orderPromo.resId
            ?: -1, OrderType.DELIVERY, orderPromo.promo.offer?.id, orderPromo.index,
            orderPromo.promo.titleObj?.text, orderPromo.promo.appsEventMetaDataList)
        UIKitTrackingDispatcher.dispatchAllTrackingData(orderPromo.promo, "tap", null, null, null)
        dispatchClickAction(orderPromo.tagData?.clickAction)
    }

    // The overrides from here to the end have empty bodies or fixed results. The matching snippet
    // callbacks and player events trigger nothing unless a subclass overrides them.
    override fun changeZInputType4BottomButtonState(enabled: Boolean) {}

    // No location search source is given, so callers get null.
    override fun getLocationSearchSource(): LocationSearchSource? = null

    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {}

    override fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) {}

    override fun handleFormField(formField: FormFieldData) {}

    override fun interactiveSnippetType1AnimationEnd(actionItem: ActionItemData?) {}

    override fun interactiveSnippetType1ButtonClick(
        itemData: InteractiveSnippetDataType1?,
        buttonId: String?,
        isSelected: Boolean
    ) {}

    override fun onCalculationItemClick(type: ZCalculationsSnippetDataType1?) {}

    override fun leftIconClicked() {}

    override fun rightIconClicked() {}

    override fun onKnowMoreClicked(promoCardData: PromoCardData2?, universalRvData: UniversalRvData?) {}

    override fun onApplyPromoClicked(promoCardData: PromoCardData2?) {}

    override fun onPromoCodeTapped(promoCardData: PromoCardData2?) {}

    // MenuPromoV2 impressions are not tracked, unlike the V3, V4 and V6 overloads.
    override fun onPromoViewed(orderPromo: MenuPromoV2Data) {}

    override fun resolveClickAction(promoCardData: PromoCardData2?, actionItem: ActionItemData?) {}

    // callBack is never invoked, so a caller waiting for its answer gets none.
    override fun onSnippetType37ToggleButtonClicked(
        toggleButtonData: ToggleButtonData?,
        callBack: (Boolean) -> Unit
    ) {}

    override fun onToggleInteracted(toggleButtonData: ToggleButtonData?, sourceId: String) {}

    override fun onFormSnippetEditTextHasFocus(type: ZFormSnippetDataType1?) {}

    override fun onTextClicked(view: View, clickData: ZTextViewItemRendererData?) {}

    override fun onTextParentClicked(view: View, clickData: ZTextViewItemRendererData?) {}

    // Decrements and failed increments of the dish snippets do nothing here. Only adds and
    // increments go through handleDishSearchAddClick.
    override fun onType36ItemDecremented(type: ImageTextSnippetDataType36?) {}

    override fun onType36ItemIncrementFailed(type: ImageTextSnippetDataType36?) {}

    override fun onType38ItemDecremented(type: ImageTextSnippetDataType38?) {}

    override fun onType38ItemIncrementFailed(type: ImageTextSnippetDataType38?) {}

    override fun onV2ImageTextSnippetType78StepperIncrease(type: V2ImageTextSnippetDataType78?) {}

    override fun onV2ImageTextSnippetType78StepperDecrease(type: V2ImageTextSnippetDataType78?) {}

    override fun onV2ImageTextSnippetType79TimerEnd() {}

    override fun onV2ImageTextSnippetType79TimerTick(id: String, timeRemaining: Long, label: String?) {}

    override fun onV3ImageTextSnippetType49Decremented(type: V3ImageTextSnippetDataType49?) {}

    override fun onV3ImageTextSnippetType49IncrementFailed(type: V3ImageTextSnippetDataType49?) {}

    override fun onV2ImageTextSnippetType23Decremented(type: V2ImageTextSnippetDataType23?) {}

    override fun onV2ImageTextSnippetType23IncrementFailed(type: V2ImageTextSnippetDataType23?) {}

    override fun onZV3ImageTextSnippetType33StepperIncrease(type: ZV3ImageTextSnippetDataType33?) {}

    override fun onZV3ImageTextSnippetType33StepperDecrease(type: ZV3ImageTextSnippetDataType33?) {}

    override fun onV3Type51StepperDecrementClicked(type: ZV3ImageTextSnippetDataType51?) {}

    override fun onV3Type51StepperIncrementFailedClicked(type: ZV3ImageTextSnippetDataType51?) {}

    override fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?) {}

    override fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?) {}

    override fun onZV3ImageTextSnippetType57StepperIncrease(type: ZV3ImageTextSnippetDataType57?) {}

    override fun onZV3ImageTextSnippetType57StepperDecrease(type: ZV3ImageTextSnippetDataType57?) {}

    override fun onV2ImageTextSnippetType69StepperIncrease(type: V2ImageTextSnippetDataType69?) {}

    override fun onV2ImageTextSnippetType69StepperDecrease(type: V2ImageTextSnippetDataType69?) {}

    override fun onImageTextSnippet55RightButtonClicked(type: ZV2ImageTextSnippetDataType55?) {}

    override fun onImageTextSnippet55BottomButtonClicked(type: ZV2ImageTextSnippetDataType55?) {}

    override fun onV3ImageTextSnippetType21Decremented(type: V3ImageTextSnippetDataType21?) {}

    override fun onV3ImageTextSnippetType21IncrementFailed(type: V3ImageTextSnippetDataType21?) {}

    override fun onV3ImageTextSnippetType30Decremented(type: V3ImageTextSnippetDataType30?) {}

    override fun onV3ImageTextSnippetType30IncrementFailed(type: V3ImageTextSnippetDataType30?) {}

    override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {}

    // The tip-rider and tip-type 3 callbacks do nothing, unlike the tip-type 1 and type 2 taps
    // above.
    override fun onTipRiderButtonClicked(isEnabled: Boolean?) {}

    override fun onRiderTipAmountClicked(actionItem: ActionItemData?, tipData: ZTipPillViewData?) {}

    override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean) {}

    override fun onTipsSnippetType3CustomCardTipClicked(
        data: ZTipPillViewData?,
        isSelected: Boolean
    ) {}

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {}

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType36?) {}

    override fun onImageTextType14V2Impression(type: V2ImageTextSnippetDataType14?) {}

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(
        type: V2ImageTextSnippetDataType14?
    ) {}

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {}

    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {}

    override fun onAddOnsCollapsibleClicked(position: Int, item: AddOnsCollapsibleData) {}

    override fun onAddOnsVisible(group: ZMenuGroup?, index: Int, item: AddOnsCollapsibleData) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onFavoriteIconClicked(type: ImageTextSnippetDataType38?) {}

    override fun interactiveSnippetType1HeadRadioButtonClick() {}

    override fun interactiveSnippetType1TailRadioButtonClick() {}

    override fun interactiveSnippetType1UpdatePauseState(pauseState: Boolean) {}

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(needsScroll: Boolean) {}

    override fun interactiveSnippetType1UpdateButtonState(state: String) {}

    override fun interactiveSnippetType1UpdateFallback(isPrefetch: Boolean) {}

    override fun onDetailPageAnimationCompleted() {}

    override fun onRetryClicked() {}

    override fun onRenderedFirstFrame() {}

    // These Player.Listener callbacks are all empty, so this provider reacts to no player event on
    // its own.
    override fun onCues(cueGroup: List<Cue>) {}

    override fun onMetadata(metadata: Metadata) {}

    // @Deprecated mirrors the deprecation of the overridden listener method, so overriding it does
    // not raise a warning.
    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onTracksInfoChanged(tracksInfo: Tracks?) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onEvents(player: Player, events: Player.Events) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    // Tab item selection and unselection do nothing in this class.
    override fun onTabSnippetItemClicked(
        baseTabSnippetData: BaseTabSnippet,
        selectedItem: BaseTabSnippetItem?,
        deselectedType: Int?
    ) {}

    override fun onTabSnippetItemUnSelected(
        baseTabSnippetData: BaseTabSnippet,
        tabSnippetItem: BaseTabSnippetItem?
    ) {}

    override fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?) {}

    override fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?) {}

    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {}

    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {}

    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {}

    override fun onPlayerError(error: PlaybackException) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {}

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onPositionSelected(position: Int, previousPosition: Int, data: ZTvSwitchDataWithEndText) {}

    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {}

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onPlayerErrorChanged(playerError: PlaybackException?) {}

    override fun onCrystalSnippet1RatingStarBarClicked(
        data: PostOrderReviewActionData?,
        type: CrystalSnippetDataType1?,
        ratingValue: Int
    ) {}

    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, selectedItemId: String?) {}

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, id: String?) {}

    override fun onV2ImageTextSnippetType67PageSelected(
        tabSnippetId: Int,
        type: V2ImageTextSnippetType67Data?
    ) {}

    override fun onType39ViewImpression(view: WeakReference<View>, data: ImageTextSnippetDataType39?) {}

    override fun onTimerFinish(data: ActionItemData?) {}

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {}

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {}

    override fun onVideoSnippetType4Impression(clickAction: ActionItemData?, text: String?) {}

    override fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?) {}

    override fun onFormFieldType2FocusClear(isClear: Boolean) {}

    override fun onFormFieldType2SnippetInteracted(
        data: FormFieldDataType2?,
        updatedItem: ActionItemData?,
        interactedItemList: List<ActionItemData>?
    ) {}

    override fun onMultilineTextSnippet1Clicked(multilineTextSnippet1Data: MultilineTextSnippetDataType1?) {}

    override fun onFormActionButtonClicked(
        data: ZFormSnippetDataType1?,
        inputFieldText: CharSequence,
        view: View?
    ) {}

    override fun onFocusChange(hasFocus: Boolean) {}

    override fun onZV3ImageTextSnippetType57TopRightIconClick(
        data: Any?,
        actionItemData: Any?) {}

    override fun onVideoThresholdReached(actionItemData: ActionItemData?) {}

    override fun onButtonClicked(actionItemData: ActionItemData?, data: TimerSnippetDataType2?) {}

    override fun onTransactionTabSelected(tabData: TransactionCategoryData, tabEmptyStateData: TabsEmptyStateData?) {}

    override fun onZInputType5FocusChanged(hasFocus: Boolean?) {}

    override fun onZInputType5TextChanged(
        text: String?,
        actionItemData: ActionItemData?,
        data: InputTextSnippetType5Data?
    ) {}

    // Play, pause, lag, sound and error tracking are all no-ops in this class.
    override fun trackPlay(
        videoData: BaseVideoData,
        position: Long,
        duration: Long,
        isMuted: Boolean,
        isCtaHidden: Boolean
    ) {}


    override fun trackPause(
        videoData: BaseVideoData,
        position: Long,
        duration: Long,
        isMuted: Boolean,
        isCtaHidden: Boolean
    ) {}


    // Returns true on every call.
    override fun videoPlaybackEnded(): Boolean {
        return true
    }

    override fun trackVideoLag(data: BaseVideoData, lagDuration: Long, resolution: String) {}


    override fun trackSoundToggle(data: BaseVideoData, isMuted: Boolean, position: Long) {}


    override fun trackError(data: BaseVideoData) {}

    override fun showToolTip(key: String?, view: View?, toolTipDataContainer: ZTooltipDataContainer) {}

    // Every new selected value is allowed, whatever clickState holds.
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(clickState: Boolean) = true

    override fun onRadioButtonSnippet3SelectedChanged(checkClick: ZRadioButton3Data?) {}
}
