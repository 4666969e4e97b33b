package com.library.zomato.ordering.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.home.curator.DataCurator
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.home.repo.SearchStoriesRepo
import com.library.zomato.ordering.searchv14.data.ScrollToTopConfig
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.filterv14.ConsumerFilterDataCuratorVM
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.HorizontalListLoadMoreHelper
import com.library.zomato.ordering.utils.OrderItemUpdatedEvent
import com.library.zomato.ordering.utils.ZUtilKT
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.home.UniversalDataContainer.Failure
import com.library.zomato.ordering.home.UniversalDataContainer.Loading
import com.library.zomato.ordering.home.UniversalDataContainer.Success
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.bookmark.BookmarkUploadCallbackHandler
import com.zomato.android.zcommons.bookmark.BookmarkUploadListener
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.utils.PillsListType
import com.zomato.android.zcommons.search.data.AccordionSnippetViewActionData
import com.zomato.android.zcommons.search.data.LocationHeaderPillData
import com.zomato.android.zcommons.tabbed.data.SearchBarTopData
import com.zomato.android.zcommons.tabbed.data.SearchHeaderData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.network.Resource
import com.zomato.commons.perftrack.TraceManager
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.data.action.AddBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.OpenDelightFlowActionData
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.ScrollToBounceBackSnippetActionData
import com.zomato.ui.lib.data.interfaces.AdapterAttachable
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.InfoRailSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.channels.Channel
import java.util.ArrayList
import java.util.HashMap
import kotlin.Pair
import android.os.Parcelable
import androidx.core.graphics.toColorInt
import androidx.lifecycle.map
import com.google.gson.JsonObject
import com.library.zomato.ordering.home.prefetch.PrefetchedResultModel
import com.library.zomato.ordering.orderscheduling.OrderSchedulingConstants
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.snippets.DummyViewData
import com.zomato.ui.lib.data.button.ToggleButtonData
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.android.zcommons.bookmark.BookmarkStateListener
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.utils.TabItemsUpdateEvent
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import java.util.Locale
import okhttp3.Request
import org.json.JSONObject
import com.zomato.commons.logging.ExceptionLogger
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.android.zcommons.bookmark.BookmarkInteractionListener
import com.zomato.android.zcommons.filters.data.GuidedTourData
import com.zomato.android.zcommons.utils.TabChildItemsUpdate
import com.zomato.android.zcommons.zStories.data.ZStoriesCollectionData
import com.zomato.ui.atomiclib.data.interfaces.CacheKeyProvider
import com.zomato.ui.atomiclib.uitracking.PageTrackingDataProvider
import com.zomato.ui.lib.data.action.OpenTabActionData
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.lib.data.action.ToastDuration
import com.zomato.ui.lib.data.interfaces.UniversalListUpdate
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.SnippetsTabIndexHolder
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetItemDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetItemDataType6
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.searchv14.filterv14.FilterCuratorHelper
import com.library.zomato.ordering.searchv14.tracking.FilterV14Tracker
import com.library.zomato.ordering.utils.OrderingClickActionHandler
import com.zomato.android.zcommons.search.SearchLocationHelper
import com.zomato.android.zcommons.bookmark.BookmarkListener
import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.rescards.RestaurantCardData
import com.library.zomato.ordering.init.OrderingActions
import java.util.LinkedList
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.text.Cue
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.metadata.Metadata
import com.zomato.ui.atomiclib.data.interfaces.StepperData
import com.zomato.ui.atomiclib.data.interfaces.StepperDataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.library.zomato.ordering.data.MenuPromoV2Data
import com.library.zomato.ordering.data.MenuPromoV3Data
import com.library.zomato.ordering.data.MenuPromoV4Data
import com.library.zomato.ordering.data.MenuPromoV6Data
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type20.TextSnippetType20Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.V2ImageTextSnippetType76Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.TagLayoutDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.filters.utils.FiltersListener
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.V3ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.data.shimmers.ShimmerSnippetV2ResCardType11
import com.zomato.ui.atomiclib.data.ColorData

/**
 * Any snippet callback not overridden here reaches snippetInteractionProvider through Kotlin
 * interface delegation. An explicit override always wins over the delegate, so the forwarding
 * bodies further down behave like the delegation but leave room for local logic, as in
 * onImageTextType9V2Click. interactionHome may be null, and every call on it uses ?. so it is
 * skipped when there is no listener. isSubTabEligibleForGoldOnlyData is combined with the
 * gold_mode_status preference in loadSearchResults, and a null value counts as false there.
 */
open class HomeListViewModel(
    private val repository: SearchStoriesRepo,
    private val homeListDataCurator: DataCurator,
    internal open val interactionHome: HomeInteractionListener?,
    private val snippetInteractionProvider: BaseSnippetInteractionProvider,
    private val isSubTabEligibleForGoldOnlyData: Boolean? = false) : ConsumerFilterDataCuratorVM(),
    SearchFilterTrackingProvider, BaseSnippetInteractionProvider by snippetInteractionProvider,
    BookmarkUploadListener, HomeListPrefetchHelper.PrefetchListener, TabSnippetListener {

    val deepLinkEvent = MutableLiveData<Event2<String>>()

    /**
     * The kind of the request in flight. getInitialData, getDataWithAppliedFilters,
     * getLoadMoreData, onPullToRefresh and the filter-clearing path set it before calling
     * loadSearchResults. sendSearchBarData, sendTopHeaderItems, updateSearchInputData and the
     * prefetch mapping read it again when a response is mapped, so they follow the value held at
     * delivery time. snippetListLiveData sets it back to NORMAL when a success arrives.
     */
    private var requestType: RequestType = RequestType.NORMAL

    /**
     * Holds the last non-null SearchAPIResponse seen by updateInformationFromResponse.
     * getPageTrackingDataProvider exposes it, and viewEvents falls back to it, as a
     * BaseTrackingData, when it is called with a null event.
     */
    private var pageTrackingDataProvider: ClickTrackable? = null

    /**
     * Built with viewModelScope, so any coroutine it starts there is cancelled when the ViewModel
     * is cleared. Each successful result in snippetListLiveData hands it the response's
     * snippetListNextPageIndexMap.
     */
    val horizontalListLoadMoreHelper = HorizontalListLoadMoreHelper(viewModelScope)

    /**
     * Holds the snippets that carry a layoutData.collapsedCount. The key is their
     * SnippetItemListResponse id or, when that id is null, the index of the result as a string, so
     * the third result becomes "2". updateInformationFromResponse fills it, and getCollapsedData,
     * getExpandedData, isExpanded and trackExpandCollapse read it. In this class entries are only
     * added or replaced, never removed, so keys from earlier responses stay until a new snippet
     * reuses them.
     */
    val expandCollapseButtonSnippetMap = HashMap<String, SnippetResponseData>()

    /**
     * Maps the id of each placeholder DummyViewData to its index in the curated list before the
     * placeholders are removed. Example: for curated items [A, P1, B, P2, C] it records P1→1 and
     * P2→3, while the returned list is [A, B, C]. Each call overwrites matching ids and keeps the
     * rest.
     */
    var snippetIdPositionMap = HashMap<String, Int>()

    private var _searchBarDataResource = MutableLiveData<Resource<SearchBarData>>()

    /**
     * Exposes the same object as _searchBarDataResource, typed as mutable. sendSearchBarData
     * writes with setValue on the main thread and updateSearchBarData with postValue from any
     * thread, so both feed one stream and the later write wins.
     */
    val searchBarDataResource: MutableLiveData<Resource<SearchBarData>> = _searchBarDataResource

    /**
     * Written by updateSearchBarData from searchBarData.enableAutocomplete and by
     * updateInformationFromResponse from enableAutoCompleteOnAS, where null becomes false.
     * Whichever of the two ran last decides shouldShowSearchAutocomplete.
     */
    var enableAutoComplete: Boolean? = false

    private val _topHeaderSnippets = MutableLiveData<SearchHeaderData>()

    /**
     * Posted by sendTopHeaderItems with its items already curated into snippetList; load-more
     * responses leave it untouched.
     */
    val topHeaderSnippets: LiveData<SearchHeaderData> = _topHeaderSnippets

    private val _locationHeaderItems = MutableLiveData<LocationHeaderPillData>()

    /**
     * Posted from the response's topData except on FILTERS and LOAD_MORE requests, so applying
     * filters keeps the location pills of the earlier page.
     */
    val locationHeaderItems: LiveData<LocationHeaderPillData> = _locationHeaderItems

    private val _searchbarTopData = MutableLiveData<SearchBarTopData>()

    /**
     * Posted for every request except LOAD_MORE, filter requests included. When the response has
     * no searchBarTopData, null is posted.
     */
    val searchbarTopData: LiveData<SearchBarTopData> = _searchbarTopData

    private val _storySnippets = MutableLiveData<List<StorySnippet>>()

    /**
     * Set only when updateStorySnippets finds at least one StorySnippet; a response without
     * stories leaves the previous list in place.
     */
    val storySnippets: LiveData<List<StorySnippet>> = _storySnippets

    private val _scrollToTopConfigData = MutableLiveData<ScrollToTopConfig>()

    /**
     * setMuteVideosLD writes it with setValue and the mute-button overrides with postValue. The
     * value is the muted state, while VideoPreferences receives its inverse.
     */
    val muteVideosLD = MutableLiveData<Boolean>()

    /**
     * The story items of the stories rail. updateInformationFromResponse replaces them for each
     * list snippet whose first item is a V2ImageTextSnippetDataType17, in watched-last order when
     * watched ids are stored. updateClickedStoryData searches it by id.
     */
    var zStories = ArrayList<UniversalRvData>()

    /**
     * Created with Channel(), whose default capacity is rendezvous. trySend in
     * onAccordionSnippetActionData therefore hands an item over only when a receiver is already
     * waiting; otherwise it returns a failed result and the item is not queued.
     */
    val accordionSnippetActionDataChannel: Channel<AccordionSnippetViewActionData> = Channel()

    val scrollToTopConfigData: LiveData<ScrollToTopConfig> = _scrollToTopConfigData

    /**
     * Holds the sourceClickType passed to getZStoryDetails, not a story id. A null sourceClickType
     * returns before the assignment, so the previous value stays.
     */
    var clickedZStoryId: String? = null

    /**
     * Single-event stream for the sub-tab bar. showTabsLoading posts a loader, showSubTabs posts
     * the tabs or an empty bar, loadTabsData posts an error state, and
     * updateInformationFromResponse posts the response's tab snippet or null. isTabUiActive and
     * isFirstTabSelected read its current value, so null means there is no tab bar.
     */
    val tabsDataLD = SingleLiveEvent<BaseTabSnippet>()

    /**
     * The getter gets its own JVM name because the explicit getLastGoldToggleState() function
     * further down would otherwise have the same JVM signature. loadSearchResults records here the
     * gold flag of each request it sends.
     */
    @get:JvmName("getLastGoldToggleStateValue")
    protected var lastGoldToggleState: Boolean? = false

    /**
     * Built with this ViewModel as listener. init registers it, checkAndUpdateBookmarkState passes
     * it to BookmarkRepository.toggleBookmark, and onCleared clears it.
     */
    private val bookmarkUploadCallbackHandler = BookmarkUploadCallbackHandler(this)

    /**
     * Set from the response's footerData snippet when that is a FooterSnippetType2Data and to null
     * otherwise; getFooterDataSnippet reads it.
     */
    val footerData = MutableLiveData<FooterSnippetType2Data>()

    /**
     * The three bounce-back streams are written in two ways. scrollToBounceBackSnippet and
     * removeBounceBackSnippet use setValue and need the main thread; the handle…Action methods use
     * postValue and may run on any thread. The get…Action methods return whatever value is held,
     * which can be an action that was already handled.
     */
    val scrollToBounceBackSnippetLiveData = MutableLiveData<ScrollToBounceBackSnippetActionData>()

    val addBounceBackSnippetLiveData = MutableLiveData<AddBounceBackSnippetActionData>()

    val removeBounceBackSnippetLiveData = MutableLiveData<RemoveBounceBackSnippetActionData>()

    /**
     * Pairs of restaurant id and success action from a bookmark response, posted by
     * updateRestaurantBookmarkState only while an observer is active.
     */
    private val _triggerBookmarkSuccessActionLiveData = MutableLiveData<Pair<String, ActionItemData>>()

    val triggerBookmarkSuccessActionLiveData: LiveData<Pair<String, ActionItemData>> =
        _triggerBookmarkSuccessActionLiveData

    /**
     * Receives the OpenDelightFlowActionData of a click_action blocker; any other blocker action
     * goes through dispatchClickAction instead.
     */
    private val _delightFlowLD = MutableLiveData<OpenDelightFlowActionData>()

    val delightFlowLD: LiveData<OpenDelightFlowActionData> = _delightFlowLD

    /**
     * Carries list patch events: a TabItemsUpdateEvent from onPositionSelected and a
     * TabChildItemsUpdate from the tab snippet callbacks. It is written with setValue, so those
     * callers must be on the main thread.
     */
    val universalListUpdateEvent = MutableLiveData<AdapterAttachable>()

    /**
     * Post body string of the last non-load-more response. updateSearchInputData replaces it and
     * onTabSelected clears it. loadSearchResults sends it with every request, load-more ones
     * included.
     */
    @get:JvmName("getPostBodyParamsValue")
    var postBodyParams: String? = null

    /**
     * Page type of the selected sub tab. showSubTabs takes it from the repository and copies it
     * onto interactionHome, and every request carries it.
     */
    var subTabPageType: String? = null

    /**
     * Maps each emission of repository.searchResultsLiveData through handleResponse with three
     * lambdas. Before the real data is inflated, the list is the curated footer, if any, followed
     * by one ShimmerSnippetV2ResCardType11. On success, requestType returns to NORMAL, then the
     * tracking id, the load-more page map and the search input state are updated, and the results
     * are curated with their tooltips. On error, errorDataProcessor also sends the message to the
     * search bar. As with any LiveData map, this runs only while the result is observed.
     */
    open val snippetListLiveData: LiveData<Resource<List<UniversalRvData>>> = repository.searchResultsLiveData.map { result ->
        result.handleResponse(
            preInflateData = { true },
            manipulatePreInflateSuccessData = { response ->
                val mappedList = mutableListOf<UniversalRvData>()
                response?.footerData?.let {
                    // The footer is curated through the same path as results, and only the first
                    // curated item is kept. This call also goes through placeholder removal, so a
                    // curated list that comes back empty adds no footer.
                    extractRvDataFromResult(listOf(it)).firstOrNull()?.let { footer -> mappedList.add(footer) }
                }
                mappedList.add(ShimmerSnippetV2ResCardType11())
                mappedList
            },
            manipulateSuccessData =
                { searchResponseData ->
                    requestType = RequestType.NORMAL
                    val helperData = searchResponseData.searchTrackingHelperData
                    if (helperData?.trackingId?.isNullOrEmpty() == false
                        && helperData.isSearchTracked == 1
                        && interactionHome?.isSearchOptimizationEnabled() == true
                    ) {
                        // setSearchTrackingId is called only when the tracking id is non-empty,
                        // the response has isSearchTracked == 1 and the listener reports search
                        // optimisation enabled; in any other case it is not called.
                        interactionHome?.setSearchTrackingId(helperData.trackingId ?: "")
                    }
                    horizontalListLoadMoreHelper.setSnippetsData(
                        searchResponseData.snippetListNextPageIndexMap
                    )

                    updateSearchInputData(searchResponseData)
                    extractRvDataFromResult(searchResponseData.results, searchResponseData.tooltips)
                },
            manipulateErrorData = { errorDataProcessor(it) }
        )
    }

    /**
     * Maps each prefetched result into list items. updateSearchInputData runs first, so has-more,
     * post-back and filter state follow the prefetched response. Stories are curated in front only
     * for TAB_REFRESH requests. A result without a search response therefore yields just those
     * stories, or an empty list for other request types.
     */
    val preFetchedResponseLiveData: LiveData<List<UniversalRvData>> = repository.getPrefetchLiveData().map {
        updateSearchInputData(it.searchResponse)
        var listData = mutableListOf<UniversalRvData>()
        if(requestType == RequestType.TAB_REFRESH){
            listData.addAll(SearchResultCurator.curateZStoriesIfPresent(
                it.storiesResponse, null,
            ))
        }
        listData.addAll(extractRvDataFromResult(it.searchResponse?.snippets ?: emptyList()))
        listData
    }

    /**
     * A MediatorLiveData fed by repository.storiesLiveData through ZStoryDetailsResponseHandler,
     * which receives both this mediator and the ViewModel. As with any MediatorLiveData, the
     * source is observed only while the mediator itself has an active observer.
     */
    val zStoryDetailsNetworkResponseData =
        MediatorLiveData<Resource<Pair<String, ZStoriesResponseData>>>().apply {
            addSource(repository.storiesLiveData, ZStoryDetailsResponseHandler(this, this@HomeListViewModel))
        }

    // An error response reaches the search bar with the same message as the list.
    fun errorDataProcessor(resource: Resource<SearchAPIResponse?>): Resource<List<UniversalRvData>> {
        sendSearchBarData(Resource.error(message = resource.message))
        return Resource.error(message = resource.message)
    }

    /**
     * Turns a raw SearchAPIResponse resource into the list resource plus side effects, in a fixed
     * order: header items, search bar, response-wide state (tabs, footer, blockers, story order),
     * common filters, story snippets, then curation and the animate filter. An empty result is a
     * success only for LOAD_MORE, which also sets hasMore to false; every other request type turns
     * an empty list into an error.
     */
    fun mapHomeResponse(resource: Resource<SearchAPIResponse>): Resource<List<UniversalRvData>> {
        return when (resource.status) {
            Resource.Status.LOADING -> {
                // While loading, the search bar receives a loading resource whose SearchBarData
                // carries only the request type's name. sendSearchBarData still drops it for
                // request types it does not accept.
                sendSearchBarData(Resource.loading(
                    SearchBarData(requestType = requestType.name)))
                Resource.loading(null)
            }

            Resource.Status.SUCCESS -> {
                // Both trace helpers start here under the name that is stopped and logged after
                // the list is built. The measured span therefore covers header, filter, story and
                // curation work together.
                TraceManager.startTrace("O2_HOME_PARSED")
                JumboPerfTrace.markStart("O2_HOME_PARSED")
                sendTopHeaderItems(resource.data)
                sendSearchBarData(Resource.success(resource.data?.searchBarData))
                updateInformationFromResponse(resource.data)
                updateCommonFilterList(resource.data?.filterInfo)
                updateStorySnippets(resource.data?.results)
                val universalList = extractRvDataFromResult(resource.data?.results, resource.data?.tooltips)
                // The output of the filter, not the raw curated list, is what the rest of this
                // branch tests for emptiness and returns.
                val finalList = filterItemsToAnimate(universalList, requestType, HomeItemsToAnimateFilter)
                TraceManager.stopTraceWithAttributes("O2_HOME_PARSED", null)
                JumboPerfTrace.logPerfTrace(
                    "O2_HOME_PARSED",
                    JumboPerfTrace.PageName.HOME,
                    JumboPerfTrace.BusinessType.O2
                )
                if (finalList.isNotEmpty()) {
                    resource.data?.let {
                        // page_success is tracked only for NORMAL and INITIAL requests; filter,
                        // pull-to-refresh, tab and load-more successes are not tracked here.
                        if (requestType == RequestType.NORMAL || requestType == RequestType.INITIAL)
                            UiTrackingProvider.TrackingProviderHelper.trackEvent(
                                UIKitTrackingDispatcher,
                                it, "page_success")
                    }

                    resource.data?.let {
                        // Applies to a FILTERS request whose filterInfo reloads only the data
                        // below the filter rail. The first HorizontalListContainer whose listType
                        // is MIXED_PILLS gets a scroll payload to position 0; a container that is
                        // not a HorizontalPillRvData is left as it is.
                        if (requestType == RequestType.FILTERS && it.filterInfo?.reloadDataBelowFilterRail == true)
                            it
                        else null
                    }?.let { _ ->
                        finalList.find { it is HorizontalListContainer && it.listType == PillsListType.MIXED_PILLS.name }
                            ?.let { it as? HorizontalPillRvData }
                            ?.scrollToPosition = HorizontalListVR.HorizontalVRPayload.ScrollPayload(
                                0, true)
                    }

                    Resource.success(finalList)
                } else {
                    // Example: a load-more page with no items sets hasMore to false and returns
                    // success with an empty list, while an empty NORMAL response returns an error
                    // resource with no message.
                    if (requestType == RequestType.LOAD_MORE) {
                        updateHasMore(false)
                        Resource.success(finalList)
                    } else Resource.error()
                }
            }

            Resource.Status.ERROR -> {
                // Errors reach the search bar first, subject to sendSearchBarData's request-type
                // rules, and are then returned as an error list resource with the same message.
                sendSearchBarData(Resource.error(message = resource.message))
                Resource.error(message = resource.message)
            }
        }
    }

    // Updates the stepper count of an order item snippet and posts the changed order item
    private fun handleV2ImageSnippet69StepperAction(snippetData: V2ImageTextSnippetDataType69?, isIncrement: Boolean) {
        // metadata is parsed only when it is a String. The map's order_item value is turned back
        // into JSON and parsed as an OrderItem, and nothing happens unless type is order_item and
        // that JSON is not blank.
        val metadataMap = CommonsKitHelper.fromJson(HashMap<String, Any>().javaClass, snippetData?.metadata as? String)
        if (metadataMap?.get("type") == "order_item") {
            val orderItemJson = CommonsKitHelper.toJson(metadataMap?.get("order_item"))
            if (orderItemJson.isNotBlank()) {
                val orderItem = CommonsKitHelper.fromJson(OrderItem::class.java, orderItemJson)
                val stepperData = snippetData?.stepperData
                if (stepperData != null) {
                    // The count is changed on the snippet data itself. Example: count 2 becomes 3
                    // on increase and 1 on decrease; a null count becomes 1 on increase and 0 on
                    // decrease. The order item takes the new count as its quantity before
                    // OrderItemUpdatedEvent is posted on the EventBus. Both callers run this on
                    // Dispatchers.Default.
                    stepperData.count = if (isIncrement) {
                        (snippetData?.stepperData?.count ?: 0) + 1
                    } else {
                        snippetData?.stepperData?.count?.minus(1) ?: 0
                    }
                }
                orderItem?.quantity = snippetData?.stepperData?.count ?: 0
                EventBus.post(EventMessage(OrderItemUpdatedEvent, orderItem))
            }
        }
    }

    // Copies quantities of the saved instant cart into the rail's steppers when the cart is for the
    // same restaurant, otherwise clears the saved cart; the rail's order item is saved either way
    fun syncSavedInstantCartWithHomeRailSnippets(snippetResponseData: SnippetResponseData) {
        // The order item comes from the first rail item whose layout type is
        // v2_image_text_snippet_type_69 and whose data is a SnippetItemListResponse, using the
        // first V2ImageTextSnippetDataType69 in it. Later rail items are not used to find the
        // order item.
        val orderItemJson = (snippetResponseData.snippetData as? InfoRailSnippetDataType6)?.items?.firstOrNull {
            it.layoutData?.snippetType == "v2_image_text_snippet_type_69" && it.snippetData is SnippetItemListResponse<*>
        }?.let { railItem ->
            val imageTextSnippet = (railItem.snippetData as? SnippetItemListResponse<*>)?.itemList
                ?.filterIsInstance<V2ImageTextSnippetDataType69>()?.firstOrNull()
            val metadataMap = CommonsKitHelper.fromJson(HashMap<String, Any>().javaClass, imageTextSnippet?.metadata as? String)
            CommonsKitHelper.toJson(metadataMap?.get("order_item"))
        }
        // A null or blank JSON string is replaced by null before parsing.
        val orderItem = CommonsKitHelper.fromJson(OrderItem::class.java,
            if (orderItemJson.isNullOrBlank()) null else orderItemJson)
        val cartItemMap = OrderingActions.instance?.getSavedCartItems()
        // result stays null until a branch below finishes its cart work. If it is still null at
        // the end of the saved-cart branch, for example because OrderingActions.instance is null
        // or the multi-cart path meets a null resId, control continues to the final addCartItem
        // call.
        var result: Unit? = null
        // The saved-cart branch runs only when there are saved cart items and the rail yielded an
        // order item; otherwise only the final addCartItem call is reached.
        val validCartItemMap = cartItemMap?.takeIf { it.isNotEmpty() && orderItem != null }
        if (validCartItemMap != null) {
            // Restaurant ids are compared as strings, orderItem.resId.toString() against
            // getRestaurantId(). On a match, each type-69 snippet in each matching rail item whose
            // id is a key of the saved cart takes the quantity of the first cart item under that
            // key. Example: a cart {"12": [qty 2, qty 1]} and a snippet with id "12" showing 0
            // give that stepper a count of 2.
            if (orderItem?.resId?.toString() == OrderingActions.instance?.getRestaurantId()) {
                (snippetResponseData.snippetData as? InfoRailSnippetDataType6)?.items?.forEach { railItem ->
                    if (railItem.layoutData?.snippetType == "v2_image_text_snippet_type_69") {
                        (railItem.snippetData as? SnippetItemListResponse<*>)?.itemList
                            ?.filterIsInstance<V2ImageTextSnippetDataType69>()
                            ?.forEach { imageTextSnippet ->
                                if (validCartItemMap.containsKey(imageTextSnippet.id)) {
                                    val cartItems = validCartItemMap[imageTextSnippet.id]
                                    if (cartItems != null) {
                                        val firstCartItem = ListUtils.getElementAtIndex(0, cartItems)
                                        if (firstCartItem != null) {
                                            imageTextSnippet.stepperData?.count = firstCartItem.quantity
                                        }
                                    }
                                }
                            }
                    }
                }
                // After the counts are copied, the rail's order item is added and onCartUpdated's
                // return value becomes result, so the method returns unless
                // OrderingActions.instance is null.
                orderItem?.let { OrderingActions.instance?.addCartItem(it) }
                result = OrderingActions.instance?.onCartUpdated()
            } else {
                // For a different restaurant, the rail's order item is added first and the saved
                // instant cart is cleared afterwards. With the multi-cart aero bar enabled, only
                // the order item's restaurant cart is cleared; otherwise the whole instant cart
                // is.
                orderItem?.let { OrderingActions.instance?.addCartItem(it) }
                if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) {
                    orderItem?.resId?.let {
                        ZUtilKT.clearSavedCartForRes(it, SavedCartIdentifier.INSTANT_CART)
                        result = Unit
                    }
                } else {
                    ZUtilKT.clearSavedCart(SavedCartIdentifier.INSTANT_CART)
                    result = Unit
                }
            }
            if (result != null) return
        }
        orderItem?.let { OrderingActions.instance?.addCartItem(it) }
    }

    override fun getFilterTrackingData(): SearchTrackingHelperData? = interactionHome?.getSearchTrackingData()

    /**
     * Builds one request from the current state and hands it to repository.fetchSearchResults.
     * Only a TAB_REFRESH request uses the prefetched result: its previous search params are
     * preferred and the query map comes from getPostBodyMapForPreFetchedResult. Other requests use
     * getPreviousSearchParams and getPostBodyMap. The gold flag is true only when the
     * gold_mode_status preference and the sub-tab eligibility are both true, and it is stored in
     * lastGoldToggleState.
     */
    fun loadSearchResults()
    {
        val prefetchedResponse : PrefetchedResultModel? = if(requestType == RequestType.TAB_REFRESH) repository.getPrefetchedResult() else null
        // pageIndex is 1 except for LOAD_MORE, which sends the page_index of the last search
        // response unchanged; a missing response or page_index also gives 1. Example: if the
        // previous response had page_index 3, the load-more request carries 3.
        repository.fetchSearchResults(
            BaseSearchResultsRepo.SearchResultsAPIRequestData(
                postBackParams = getPostBackParams(),
                postBackParamsV2 = getPostBackParamsV2(),
                previousSearchParams = prefetchedResponse?.searchResponse?.previousSearchParams ?: getPreviousSearchParams(),
                previousSearchParamsV2 = prefetchedResponse?.searchResponse?.previousSearchParamsV2 ?: getPreviousSearchParamsV2(),
                loadMore = getHasMore(),
                queryMap = if (prefetchedResponse != null) getPostBodyMapForPreFetchedResult(prefetchedResponse) else getPostBodyMap(),
                isGoldModeOn = (BasePreferencesManager.getBoolean("gold_mode_status", false) && (isSubTabEligibleForGoldOnlyData ?: false)).also {
                    lastGoldToggleState = it
                },
                requestTab = OrderSchedulingConstants.sharedTag,
                requestType = requestType,
                postBodyParams = postBodyParams,
                subTabPageType = subTabPageType,
                pageIndex = (if(requestType == RequestType.LOAD_MORE){ repository.searchResultsLiveData.value?.data?.page_index } else null) ?: 1
            )
        )
    }

    override fun getDefaultParams(): HashMap<String, Any> = getExtraQueryParams()

    /**
     * Upload listeners are registered on the UploadManager singleton, not on this ViewModel, so
     * each addCallback needs a matching removeCallback. onCleared does not remove upload
     * listeners.
     */
    override fun addCallback(
        callback: UploadResultListener
    ) {

        UploadManager
            .getInstance()
            .addListener(callback)
    }


    /**
     * During a TAB_REFRESH with stored filter selections, the repository's additional param "0" is
     * used as the key into those selections; a missing param or key gives null. In every other
     * case the superclass's set is used.
     */
    override fun getAppliedCommonFilters(): Set<String>? {
        return if (repository.getFilterSelections().isNotEmpty() && requestType == RequestType.TAB_REFRESH) {
            repository.getAdditionalParams()["0"]?.let { repository.getFilterSelections()[it] }
        } else {
            super.getAppliedCommonFilters()
        }
    }

    override fun getFilterKey(): String? {
        return getCurrentFilterListKet()
    }

    /**
     * mapHomeResponse passes HomeItemsToAnimateFilter together with the current requestType.
     */
    fun filterItemsToAnimate(
        items: List<UniversalRvData>,
        requestType: RequestType,
        itemsFilter: ItemsToAnimateFilter
    ): List<UniversalRvData> = itemsFilter.filter(items, requestType)

    /**
     * Every list that reaches the screen passes through here. Snippets are curated with the
     * current filter info and home-page settings, and tooltips are wrapped as
     * ZTooltipDataContainer. Placeholder views are then stripped while their positions go into
     * snippetIdPositionMap. A null snippets list is passed on to the curator unchanged.
     */
    fun extractRvDataFromResult(
        snippets: List<SnippetResponseData?>?,
        storiesTooltipData: List<ToolTipData>? = null
    ): List<UniversalRvData> {
        val list = SearchResultCurator.curateSnippets(
            snippets,
            filterInfo = getCurrentFilterInfo(),
            isHomePage = true,
            tooltipsData = storiesTooltipData?.map { ZTooltipDataContainer.fromToolTipData(it) }?.let { ArrayList(it) }
        )
        // Placeholder dummy views only record their position by id and are dropped from the list
        val indexToRemove = mutableListOf<Int>()
        list.forEachIndexed { index, uniData ->
            if (uniData is DummyViewData) {
                // Only placeholders of type response_dummy_id_placeholder_type that have a
                // non-null id are recorded and removed. Other DummyViewData items, and
                // placeholders without an id, stay in the list.
                if (uniData.placeHolderType == "response_dummy_id_placeholder_type") {
                    val id = uniData.id
                    id?.let {
                        snippetIdPositionMap[it] = index
                        indexToRemove.add(index)
                    }
                }
            }
        }
        val mutableList = list.toMutableList()
        // Removal runs from the highest index down so the earlier indices stay valid. Example: on
        // [A, P1, B, P2, C], removing 1 and then 3 would drop P1 and then C; removing 3 and then 1
        // drops P2 and P1 and leaves [A, B, C].
        indexToRemove.reversed().forEach {
            mutableList.removeAt(it)
        }
        return mutableList
    }

    /**
     * Open hook for subclasses; the base version returns a function that yields null for every
     * snippet.
     */
    open fun getExtraCurationLambda(): ((SnippetResponseData) -> List<UniversalRvData>?) {
        return { null }
    }

    /**
     * Returns null for a null id, for an id not in expandCollapseButtonSnippetMap, or for a
     * snippet whose data is not a SnippetItemListResponse. Otherwise it marks the snippet
     * collapsed and returns a subList view of the first items, backed by the snippet's own list.
     */
    fun getCollapsedData(id: String?) : List<UniversalRvData>? {
        id ?: return null
        val snippetResponseData = expandCollapseButtonSnippetMap[id]
        val snippetData = snippetResponseData?.snippetData
        (snippetData as? SnippetItemListResponse<UniversalRvData>)?.itemList?.let {
            snippetResponseData?.layoutData?.isExpanded = false
            // The collapsed view keeps the first collapsedCount items and falls back to the whole
            // list when no count is set; a count larger than the list keeps the whole list.
            return it.subList(0, (snippetResponseData?.layoutData?.collapsedCount ?: it.size).coerceAtMost(it.size))
        }
        return null
    }

    /**
     * Returns the items hidden in the collapsed view, from collapsedCount to the end, and marks
     * the snippet expanded. Example: with collapsedCount 3 and 8 items it returns items 3..7, five
     * in all, which together with getCollapsedData's first three make up the whole list. A missing
     * collapsedCount, or one not below the size, returns null and leaves isExpanded unchanged.
     */
    fun getExpandedData(id: String?): List<UniversalRvData>? {
        id ?: return null
        val snippetResponseData = expandCollapseButtonSnippetMap[id]
        val snippetData = snippetResponseData?.snippetData
        (snippetData as? SnippetItemListResponse<UniversalRvData>)?.itemList?.let {
                if(snippetResponseData?.layoutData?.collapsedCount != null && (snippetResponseData?.layoutData?.collapsedCount!! < it.size))
                {
                    snippetResponseData?.layoutData?.isExpanded = true
                    return it.subList(snippetResponseData?.layoutData?.collapsedCount ?: 0, it.size)
                }
                else
                {
                    return null
                }

            }
        return null
    }

    /**
     * Copies the AlertData fields into a popup with a fixed 0.9 dim and a cross button; a null
     * AlertData yields a popup with only those fixed settings.
     */
    fun alertDataToCustomAlertPopup(data: AlertData?): CustomAlertPopupData =
        CustomAlertPopupData().apply {
            this.title = data?.title
            this.subtitle = data?.subtitle1
            this.subtitle2 = data?.subtitle2
            this.actionButton = data?.neutralAction
            this.dimAmount = 0.9
            this.shouldShowCrossButton = true
            this.overlayConfettiAnimation = data?.overlayAnimation
            this.imageTopData = data?.image
            this.trackingDataList = data?.trackingDataList
        }

    /**
     * When the current filter info reloads only the data below the filter rail, hasMore is set to
     * false and the post-back params are kept; otherwise the post-back params are reset. The
     * request then goes out with the given type, FILTERS by default.
     */
    fun getDataWithAppliedFilters(
        requestType: RequestType = RequestType.FILTERS
    ) {
        this.requestType = requestType
        val filterInfo = getCurrentFilterInfo()
        if (filterInfo?.reloadDataBelowFilterRail == true) {
            updateHasMore(false)
        } else {
            resetPostBackParams()
        }
        loadSearchResults()
    }

    /**
     * Follows the same steps as getDataWithAppliedFilters, except that the superclass's
     * shouldRefreshBelowFilterFlowCheck chooses between setting hasMore to false and resetting the
     * post-back params.
     */
    fun getInitialData(requestType: RequestType = RequestType.NORMAL) {
        this.requestType = requestType
        if (shouldRefreshBelowFilterFlowCheck(this.requestType)) {
            updateHasMore(false)
        } else {
            resetPostBackParams()
        }
        loadSearchResults()
    }

    /**
     * Keeps the post-back params and hasMore as they are, so loadSearchResults sends the last
     * response's page_index together with the current hasMore flag.
     */
    fun getLoadMoreData() {
        requestType = RequestType.LOAD_MORE
        loadSearchResults()
    }

    /**
     * Applies a response's paging and filter state. LOAD_MORE clears repository.setParamsV2, keeps
     * the previous post body and post-back params, and skips the filter info. Other requests take
     * setParamsV2, the post body and the post-back params from the response. hasMore becomes true
     * only when the response says so, so a null response sets it to false.
     */
    private fun updateSearchInputData(searchResponseData: SearchAPIResponse?) {
        val isLoadMore = requestType == RequestType.LOAD_MORE
        repository.setParamsV2 =
            if (isLoadMore) null else searchResponseData?.setParamsV2
        updateHasMore(searchResponseData?.hasMore == true)
        // updatePostBodyParams receives the value held before this response; the field is replaced
        // on the next statement.
        updatePostBodyParams(postBodyParams)

        postBodyParams =
            if (isLoadMore) postBodyParams else searchResponseData?.postBodyParams

        updatePostBackParams(
            searchResponseData?.postBackParams,
            searchResponseData?.postBackParamsV2,
            isLoadMore
        )
        // FILTERS requests pass the filter info to updateSearchResponseFilterData. Other
        // non-load-more requests replace the filter info and the applied common filters, and
        // LOAD_MORE changes neither.
        if (requestType == RequestType.FILTERS) {
            updateSearchResponseFilterData(searchResponseData?.filterInfo)
        } else if (!isLoadMore) {
            updateFilterInfo(searchResponseData?.filterInfo)
            updateAppliedCommonFilters(searchResponseData?.filterInfo?.appliedCommonFilters)
        }

        updatePreviousSearchData(searchResponseData)
    }

    private fun updatePreviousSearchData(searchResponseData: SearchAPIResponse?) {
        if (requestType == RequestType.LOAD_MORE) return
        postBodyParams = searchResponseData?.postBodyParams
    }

    /**
     * Returns false and does nothing for null data. Otherwise the toggle goes to
     * BookmarkRepository with this ViewModel and the callback handler. The repository then records
     * data.id with data.isSelected as read after toggleBookmark returns, and the method returns
     * true.
     */
    fun checkAndUpdateBookmarkState(
        data: ToggleButtonData?,
        sourceId: String
    ): Boolean {
        return if (data != null) {
            BookmarkRepository.toggleBookmark(
                data,
                sourceId,
                this,
                bookmarkUploadCallbackHandler
            )
            repository.setBookmarkState(
                data.id,
                data.isSelected
            )
            true
        } else {
            false
        }
    }

    /**
     * Load-more responses never replace the post-back params, so paging keeps the params of the
     * first page; other requests store both versions, null included.
     */
    override fun updatePostBackParams(
        postBackParams: String?,
        postBackParamsV2: String?,
        isLoadMore: Boolean
    ) {
        if (isLoadMore) return
        updatePostBackParams(postBackParams)
        updatePostBackParamsV2(postBackParamsV2)
    }

    /**
     * Both the last response and the listener must allow autocomplete; a null flag or a null
     * listener gives false.
     */
    fun shouldShowSearchAutocomplete(): Boolean {
        return enableAutoComplete == true && interactionHome?.showAutoCompleteInSearch() == true
    }

    /**
     * Unlike sendSearchBarData, this posts regardless of requestType and uses postValue, so it may
     * be called off the main thread. A null SearchBarData becomes an error with an empty message
     * and also sets enableAutoComplete to null.
     */
    fun updateSearchBarData(searchBarData: SearchBarData?) {
        val searchBarDataResponse = if (searchBarData != null) {
            Resource.success(searchBarData)
        } else {
            Resource.error<SearchBarData>("")
        }
        searchBarDataResource.postValue(searchBarDataResponse)
        enableAutoComplete = searchBarData?.enableAutocomplete
    }

    /**
     * An explicit event wins; with null, the last response is used when it is a BaseTrackingData.
     * Only data with shouldTriggerImmediately set is tracked as an impression.
     */
    fun viewEvents(
        baseEvent: BaseTrackingData?
    ) {
        (baseEvent ?: (pageTrackingDataProvider as? BaseTrackingData))?.let {
            if (it.shouldTriggerImmediately) {
                AtomicLibGlobals.provider?.trackingProvider?.trackImpression(it)
            }
        }
    }

    /**
     * Uses setValue, so it must run on the main thread; the mute-button overrides post with
     * postValue instead.
     */
    @JvmName("setMuteVideosLD1")
    fun setMuteVideosLD(muteVideos: Boolean) {
        muteVideosLD.value = muteVideos
    }

    fun onAccordionSnippetActionData(it: AccordionSnippetViewActionData) {
        accordionSnippetActionDataChannel.trySend(it).isSuccess
    }

    /**
     * null before any tab is shown, -1 after updateSnippetsAfterResponse, and otherwise the
     * selected sub-tab index. loadTabsData's error state uses this value, with 0 in place of null
     * and -1 kept as it is.
     */
    private var subTabIndexSelected: Int? = null

    fun sendLoadMoreEvent() = interactionHome?.onRetryLoad()

    /**
     * Routes a tab-loading container. Success notifies the listener and shows the tabs, loading
     * shows the loader bar, and failure notifies with null and posts an error page. An empty
     * failure message gives the NOCONTENT page; any other message is passed to ZUtil.getErrorpage.
     */
    fun loadTabsData(dataContainer: UniversalDataContainer<BaseTabSnippet>) {
        when(dataContainer){
            is Success ->{
                interactionHome?.onSnippetTabsLoaded(dataContainer.data)
                showSubTabs(dataContainer.data)
            }
            is Loading ->{
                showTabsLoading()
            }
            is Failure ->{
                interactionHome?.onSnippetTabsLoaded(null)
                dataContainer as Failure<BaseTabSnippet>
                val data = if(dataContainer.message.isNullOrEmpty()) ZUtil.getErrorpage(ZErrorType.NOCONTENT)
                else ZUtil.getErrorpage(dataContainer.message)
                tabsDataLD.value = HomeTabSnippetData(
                    errorState = data,
                    tabSelectedIndex = subTabIndexSelected ?: 0
                )
            }
        }
    }

    private fun showSubTabs(data: BaseTabSnippet?) {
        // Example: with subTabIndexSelected null or 2, a StoreSearchTabSnippetData whose selected
        // item has index 1 sets it to 1, or to 0 when there is no selected item. With -1, the
        // index is taken from HomeTabSnippetData.tabSelectedIndex, or is null for other types.
        // Only a resulting -1 posts the empty bar below.
        subTabIndexSelected = if(subTabIndexSelected!=-1) (data as? StoreSearchTabSnippetData)?.selectedItem?.index ?: 0 else (data as? HomeTabSnippetData)?.tabSelectedIndex
        // The repository's current tab id is updated only when the bar is shown; data that is not
        // a StoreSearchTabSnippetData passes a null id.
        if(subTabIndexSelected!=-1) repository.setCurrentTabId((data as? StoreSearchTabSnippetData)?.selectedItem?.id)
        (data as? HomeTabSnippetData)?.isLoading = false
        (data as? HomeTabSnippetData)?.loaderModel = null
        (data as? HomeTabSnippetData)?.errorState =null
        (data as? HomeTabSnippetData)?.lineSeparator = null
        // The empty HomeTabSnippetData is posted in place of the data, but repository.tabsData and
        // subTabPageType still take the real data on the next lines.
        tabsDataLD.value = if(subTabIndexSelected == -1) HomeTabSnippetData(
            tabSelectedIndex = -1,
            zTabs = null,
            lineSeparator = null,
            zTabsTwo = null,
            absolutePosition = 0,
            heightToConsume = 0,
            zMiniTabs = null
        ) else data
        // Both repository calls run whichever bar was posted, and the resulting page type is
        // copied onto interactionHome.
        repository.tabsData = data
        subTabPageType = repository.getSubTabPageTypeOnTabChange(data)
        interactionHome?.subTabPageType = subTabPageType
    }



    /**
     * Posts a loading placeholder with tab index -1, a white background and the LOADING_TABS_TAG
     * tag.
     */
    private fun showTabsLoading() {
        val loader = ZPostLevelData().apply {
            bgColor = ColorData("#ffffff".toColorInt())
            uniqueTag = LOADING_TABS_TAG
            postLevel = ZLoaderModel.Type.DARK
            postState = ZLoaderModel.State.START
        }
        tabsDataLD.value = HomeTabSnippetData(
            errorState = null,
            loaderModel = ZLoaderModel(postLevelData = loader),
            absolutePosition = 0,
            heightToConsume = 0,
            tabSelectedIndex = -1
        )
    }

    /**
     * A sub tab's pre-check filter action (a FilterActionData) names the filters that the tab
     * starts with: its applied rail filters are applied here and ticked in [currentFilterInfo]'s
     * rail, so the tab loads as a filter request with them.
     */
    private fun ActionItemData.updateFilterDataInTab(currentFilterInfo: SearchData.FilterInfo) {
        val tabFilterInfo = (actionData as? com.zomato.android.zcommons.filters.data.FilterActionData)?.filterInfo ?: return
        // Only rail filters marked applied and having a key count. Example: a tab rail of [a
        // applied, b not applied, c applied] gives {a, c}; both are added, and the current rail's
        // a and c are marked applied, while filters already applied there stay applied.
        val keys = tabFilterInfo.railFilters?.filter { it.isApplied }?.mapNotNull { it.key }?.toSet()
        if (keys.isNullOrEmpty()) return
        addAllFilters(keys)
        currentFilterInfo.railFilters?.forEach { item ->
            if (item.key?.let { it in keys } == true) item.isApplied = true
        }
    }

    /**
     * The stack node a tab opens: the tab's own id (the parent's stack node follows the tab that
     * is selected).
     */
    private fun BaseTabSnippetItem.getNextStackNode(): String? = id

    /**
     * A tab with a pre-check filter action, when current filter info exists, reloads as a FILTERS
     * request with those filters and skips onTabSelected. No tab-change tracking event or
     * stack-node update is sent on that path. Other tabs run the pre-init calls with the
     * repository's setParamsV2 and then onTabSelected. Both paths turn off tabs-data loading in
     * the repository: after the request starts on the filter path, before it on the other.
     */
    fun onSubTabItemClick(
        index: Int,
        item: SnippetResponseData?
    ) {

        subTabIndexSelected = index
        repository.setCurrentTabId((item?.snippetData as? StoreSearchTabSnippetData)?.id)
        val currentFilterInfo = getCurrentFilterInfo()
        // Only a StoreSearchTabSnippetData can supply the pre-check filter action; the
        // GeneralToggleGroupItem cast only narrows the type on the way.
        val filterActionData = ((item?.snippetData as? GeneralToggleGroupItem?) as? StoreSearchTabSnippetData?)?.preCheckFilterAction
        if (currentFilterInfo != null && filterActionData != null) {
            filterActionData.updateFilterDataInTab(currentFilterInfo)
            getDataWithAppliedFilters()
            repository.setLoadTabsData(false)
        }else {
            repository.setLoadTabsData(false)

            handelPreInitAPIsCall(repository.setParamsV2)
            onTabSelected(index)

        }
    }

    /**
     * The previous post-back params are captured before they are cleared, so the tracking event
     * can send them as referrerContext. The post body and both post-back versions are cleared and
     * hasMore is set to true before the request. The tab used for tracking and the stack node
     * comes from repository.tabsData, and an index out of range gives a null tab.
     */
    fun onTabSelected(index: Int) {
        this.postBodyParams = null
        val postBackParams = getPostBackParams()
        updateHasMore(true)
        updatePostBackParams(null, null, false)
        updatePostBackParamsV2(null)
        resetPostBackParams()
        loadSearchResults()
        val tab = repository.tabsData?.items?.getOrNull(index)
        interactionHome?.sendTabChangeTrackingEvent(
            tab = tab,
            purpose = BaseSearchConstants.TAB_CHANGE_CLICKED,
            goldMode = repository.isGoldModeOnAndSubTabLifeStyle(),
            firstInitCallRequestData = repository.firstInitCallRequestData,
            isShowMeAllFilterSelected = repository.isShowMeAllFilterSelected(),
            scrollContext = "",
            referrerContext = postBackParams,
            startIndex = "",
            endIndex = "",
        )
        interactionHome?.updateParentStackNodeId(tab?.getNextStackNode())
    }

    /**
     * Runs the pre-execute API call only when all of these hold: interactionHome reports pre-init
     * V2 as STATUS_1, setParamsV2 is non-null, the repository's tabs config map is non-empty and
     * has an API_CALL entry, and the factory returns a pre-execute for it. In every other case
     * nothing happens.
     */
    fun handelPreInitAPIsCall(setParamsV2: JsonObject?) {
        val tabsConfigMap = repository.tabsConfigMap
        tabsConfigMap?.let { map ->
            if (interactionHome?.isPreInitV2API() == BaseSearchConstants.STATUS_1) {
                setParamsV2?.let { setData ->
                    map.let {
                        val calls = it.get(PreExecuteFactoryImpl.API_CALL)
                        if (!map.isEmpty()) {
                            calls?.let { call ->
                                (repository.apiCallFactory.createPreExecute(call))?.let { preExecute ->
                                    preExecute.execute(setData)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Setting -1 makes the next showSubTabs read the index from HomeTabSnippetData and, if that is
     * -1 too, post the empty tab bar. In that call the repository's current tab id is left
     * unchanged.
     */
    fun updateSnippetsAfterResponse(result: SnippetsUpdateResult) {
        // Clears the previous results before the new data is shown
        subTabIndexSelected = -1
        repository.resetSearchResults()
    }

    fun onSubTabItemLongClick(
        index: Int,
        item: SnippetResponseData?
    ) {

    }

    fun removeBounceBackSnippet(data: RemoveBounceBackSnippetActionData?) {
        removeBounceBackSnippetLiveData.value = data
    }

    fun scrollToBounceBackSnippet(data: ScrollToBounceBackSnippetActionData?) {
        scrollToBounceBackSnippetLiveData.value = data
    }

    fun getScrollToBounceBackSnippetAction(): ScrollToBounceBackSnippetActionData? {
        return scrollToBounceBackSnippetLiveData.value
    }

    fun getAddBounceBackSnippetAction(): AddBounceBackSnippetActionData? {
        return addBounceBackSnippetLiveData.value
    }

    fun getRemoveBounceBackSnippetAction(): RemoveBounceBackSnippetActionData? {
        return removeBounceBackSnippetLiveData.value
    }

    fun getPageTrackingDataProvider(): ClickTrackable? = pageTrackingDataProvider

    /**
     * Returns the value at the time of the call; after a successful list result,
     * snippetListLiveData has already reset it to NORMAL.
     */
    fun getRequestType() = requestType

    /**
     * The scroll state saved by onTabSnippetItemClicked before another tab is prefetched.
     */
    fun getPreFetchedResultCurrentState(): Parcelable? = repository.getSavedScrollState()

    fun getLastGoldToggleState() = lastGoldToggleState

    /**
     * The search id of the last response, sent along when the aero bar is updated.
     */
    var searchID: String? = null

    /**
     * Posted once the screen's delay is over; the screen then shows the held item.
     */
    val itemToAddWithDelayLD = MutableLiveData<Boolean>()

    fun triggerShowItemWithDelay() {
        // Uses postValue, so it may be called from any thread; several calls before the main
        // thread runs are delivered as a single true.
        itemToAddWithDelayLD.postValue(true)
    }

    /**
     * Marks the opened story as clicked; without the snippet itself, the one with this id in
     * zStories is marked.
     */
    fun updateClickedStoryData(storyId: String, storyData: V2ImageTextSnippetDataType17?) {
        // An explicit storyData is used as given; otherwise the first zStories item with that id
        // is marked. No match leaves everything unchanged.
        val story = storyData ?: zStories.firstOrNull { (it as? V2ImageTextSnippetDataType17)?.id == storyId } as? V2ImageTextSnippetDataType17
        story?.progressiveImageData?.loadingState = ProgressiveImageView.Status.CLICKED
    }

    override fun onSuggestedPillClicked(data: FilterObject.FilterItem) {
        // The pill is marked applied before the superclass handles it, so the superclass sees the
        // new state.
        data.isApplied = true
        super.onSuggestedPillClicked(data)
    }

    override fun onAppliedPillClicked(data: FilterObject.FilterItem) {
        val clickAction = data.clickAction
        // A time-slot pill starts its API call and tracks a tap without being unapplied and
        // without the superclass call. Any other pill is marked not applied and passed to the
        // superclass.
        if (clickAction?.actionType == "open_time_slot_selector") {
            interactionHome?.executeApiCall(data.clickAction?.actionData as? ApiCallActionData)
            UIKitTrackingDispatcher.dispatchAllTrackingData(data, "tap", null, null, null)
        } else {
            data.isApplied = false
            super.onAppliedPillClicked(data)
        }
    }

    override fun onFilterAdded(appliedKeys: Set<String?>) {
        // Null keys are dropped before the ids reach the repository, while the superclass gets the
        // set as received, nulls included.
        repository.setAppliedFilterIds(appliedKeys.filterNotNull().toSet())
        super.onFilterAdded(appliedKeys)
    }

    override fun onFilterRemoved(removedKeys: Set<String?>) {
        // The removed keys, with nulls dropped, go to repository.setSelectedFilterIds; the
        // superclass then gets the original set.
        repository.setSelectedFilterIds(removedKeys.filterNotNull().toSet())
        super.onFilterRemoved(removedKeys)
    }

    override fun onFilterDialogClearAllClicked(clickedModalData: List<FilterObject.FilterItem>?) {


        // Filters are cleared and the repository reset before currentFilterInfo is read, so
        // reloadDataBelowFilterRail reflects the state after clearing. A null value reloads as
        // NORMAL.
        clearAllFilters(clickedModalData)
        repository.reset()
        val reloadDataBelowFilterRail = currentFilterInfo?.reloadDataBelowFilterRail ?: false
        val requestType = if (reloadDataBelowFilterRail) RequestType.FILTERS else RequestType.NORMAL
        getInitialData(requestType)
    }

    /**
     * False for a null id, an id not in expandCollapseButtonSnippetMap or a null flag; otherwise
     * the flag last set by the response, getCollapsedData or getExpandedData.
     */
    fun isExpanded(snippetId: String?): Boolean {
        if (snippetId == null) {
            return false
        }
        return expandCollapseButtonSnippetMap[snippetId]?.layoutData?.isExpanded ?: false
    }


    /**
     * Only a bottom button whose action is an ApiCallActionData is handled here. The snippet shows
     * a loader, the listener is told, and the call is made with an ApiCallSuccessHandler holding
     * the snippet, this ViewModel and the action. Any other case, null data included, goes to the
     * provider.
     */
    override fun onImageTextType9V2Click(data: V2ImageTextSnippetDataType9?) {
        (data?.bottomButton?.clickAction?.actionData as? ApiCallActionData)?.also { apiCallActionData ->
            data?.also { dataType9 ->

                dataType9.showLoader = true

                interactionHome?.onV2ImageTextSnippetType9Action(dataType9)

                ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                    "Orderly",
                    apiCallActionData,
                    ApiCallSuccessHandler(dataType9, this, apiCallActionData)
                )
            }

        } ?: run {
            snippetInteractionProvider.onImageTextType9V2Click(data)
        }
    }

    /**
     * Handled by AccordionSnippetViewActionData with viewModelScope and
     * accordionSnippetActionDataChannel rather than by the provider.
     */
    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {
        AccordionSnippetViewActionData.handleAccordionType3Tap(
            data,
            viewModelScope,
            accordionSnippetActionDataChannel
        )
    }

    /**
     * The start of the animation adds the rail data to the list through the listener. The end sets
     * a flag on HomeSessionCache, which is held outside this ViewModel and so outlives it.
     */
    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {
        interactionHome?.addRvData(data)
    }

    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {
        HomeSessionCache.infoRailType5AnimationShown = true
    }

    fun handleScrollToBounceBackSnippetAction(scrollToBounceBackSnippetActionData: ScrollToBounceBackSnippetActionData?) {
        scrollToBounceBackSnippetLiveData.postValue(scrollToBounceBackSnippetActionData)
    }

    fun handleAddBounceBackSnippetAction(addBounceBackSnippetActionData: AddBounceBackSnippetActionData?) {
        addBounceBackSnippetLiveData.postValue(addBounceBackSnippetActionData)
    }

    fun handleRemoveBounceBackSnippetAction(removeBounceBackSnippetActionData: RemoveBounceBackSnippetActionData?) {
        removeBounceBackSnippetLiveData.postValue(removeBounceBackSnippetActionData)
    }

    override fun handleClickActionEvent(
        actionItemData: ActionItemData?,
        clickHandlerData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickActionListener: ClickActionListener?,
        itemView: View?
    ) {
        snippetInteractionProvider.handleClickActionEvent(
            actionItemData,
            clickHandlerData,
            actionCallback,
            clickActionListener,
            itemView
        )
    }

    /**
     * VideoPreferences takes the inverse of the muted state and muteVideosLD the muted state
     * itself, posted so this may run off the main thread. The ZV2ResCardVideoData3 overload
     * further down repeats the same logic, while the overloads for types 14 and 15 and the one
     * without data go to the provider.
     */
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isMuted: Boolean) {
        VideoPreferences.setPrimaryEnabled(!isMuted)
        muteVideosLD.postValue(isMuted)
    }

    /**
     * The stepper's limit click action is dispatched through handleClickActionEvent; a snippet
     * without a stepper, limit config or click action passes null.
     */
    override fun onMaxQuantityAdded(clickedItem: V2ImageTextSnippetDataType69?) {
        handleClickActionEvent(
            clickedItem?.stepperData
                ?.limitConfigData?.clickAction
        )
    }

    override fun injectDialogContext(): Context? {
        return interactionHome?.provideDialogContext()
    }

    open fun onPillAttachToWindow(data: FilterObject.FilterItem) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(data, "impression", null, null, null)
    }

    /**
     * A time-slot action starts the API call and tracks a tap; any other action goes through
     * handleClickActionEvent. Unlike onAppliedPillClicked, the superclass is called in both cases.
     */
    override fun onPillClickListener(clickedData: ActionItemData?, trackingDataProvider: FilterObject.FilterItem) {
        when (clickedData?.actionType) {
            "open_time_slot_selector" -> {
                interactionHome?.executeApiCall(clickedData?.actionData as? ApiCallActionData)
                UIKitTrackingDispatcher.dispatchAllTrackingData(trackingDataProvider as? ClickTrackable, "tap", null, null, null)
            }
            else -> {
                handleClickActionEvent(clickedData)
            }
        }
        super.onPillClickListener(clickedData, trackingDataProvider)
    }

    /**
     * Resets the post-back params and leaves hasMore unchanged before requesting. PULL_TO_REFRESH
     * is one of the types sendSearchBarData accepts, so the search bar follows this request.
     */
    fun onPullToRefresh() {
        requestType = RequestType.PULL_TO_REFRESH
        resetPostBackParams()
        loadSearchResults()
    }

    /**
     * Posts the rv items of the tab at filterIndex together with the size of the list of the tab
     * at itemIndex, or 0 when that tab or list is missing. Example: with tabs of 4 and 6 items,
     * filterIndex 0 and itemIndex 1 post the first tab's four items with a count of 6. Nothing is
     * posted when the first list is null.
     */
    override fun onPositionSelected(filterIndex: Int, itemIndex: Int, data: ZTvSwitchDataWithEndText) {
        data.tabs?.get(filterIndex)?.rvItemList?.apply {
            universalListUpdateEvent.value = TabItemsUpdateEvent(this, data, data.tabs?.get(itemIndex)?.rvItemList?.size ?: 0)
        }
    }

    /**
     * Compares tab ids with the repository's selected tab id, ignoring case, and is true only when
     * the match is at index 0. No tab data, no items, or no match (index -1) all give false.
     */
    fun isFirstTabSelected(): Boolean {
        tabsDataLD.value?.let { tabs ->
            val selectedTabIndex = tabs.items?.indexOfFirst { it.id.equals(repository.getSelectedTabId(), true) }
            val res = selectedTabIndex == 0

            return res
        } ?: run {

            return false
        }
    }

    fun isTabUiActive() = tabsDataLD.value != null

    fun modifyPostBodyInteractiveSnippetType1(btnActionData: ActionItemData, userPrediction: String?) {
        // Only api_call_on_tap actions get the prediction and the callback; any other action goes
        // to handleClickActionEvent as it is.
        if (btnActionData.actionType == "api_call_on_tap") {
            (btnActionData.actionData as? ApiCallActionData)?.let { apiCallActionData ->
                val postBody = apiCallActionData.postBody
                if (postBody != null) {
                    try {
                        // With a prediction, the post body gains a params object holding
                        // user_prediction in upper case, replacing any params value already there.
                        // Example: {"a":1} with the prediction yes becomes
                        // {"a":1,"params":{"user_prediction":"YES"}}. A body that is not valid
                        // JSON is logged and left unchanged, and the click still goes ahead.
                        val postBodyObject = JSONObject(postBody)
                        val paramObject = JSONObject()
                        userPrediction?.let {
                            paramObject.put("user_prediction", it.uppercase(Locale.getDefault()))
                            postBodyObject.put("params", paramObject)
                        }
                        apiCallActionData.postBody = postBodyObject.toString()
                    } catch (e: Exception) {
                        ExceptionLogger.log(e)
                    }
                }
            }
            handleClickActionEvent(
                btnActionData,
                actionCallback = object : ActionCallback {
                    override fun onStarted() {

                    }

                    // Reads the first secondary success action of a multi-action response.
                    // custom_alert shows its AlertData as a popup and update_snippet is passed to
                    // onActionItemClicked3. Anything else refreshes the data, including a missing
                    // response or action.
                    override fun onSuccess(data: ApiCallActionResponse?) {
                        val response = data as? APICallMultiActionResponse
                        val secondarySuccessActionItem = response?.let {
                            it.getSecondarySuccessActionList()?.let { list ->
                                ListUtils2.getSafely(0, list)
                            }
                        }
                        val actionType = secondarySuccessActionItem?.actionType
                        if (actionType == "custom_alert") {
                            val actionPayload = secondarySuccessActionItem?.actionData as? AlertData
                            val alertData = alertDataToCustomAlertPopup(actionPayload)
                            interactionHome?.showAlertPopup(alertData)
                        } else if (actionType ?: secondarySuccessActionItem == "update_snippet") {
                            secondarySuccessActionItem?.let { interactionHome?.onActionItemClicked3(it) }
                        } else {
                            interactionHome?.refreshData()
                        }
                    }

                    // On failure the listener's onOfferClicked runs.
                    override fun onFailure(error: ApiCallActionResponse?, exception: Request?) {
                        interactionHome?.onOfferClicked()
                    }
                }
            )
        } else {
            handleClickActionEvent(btnActionData)
        }
    }

    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        data: VideoSnippetDataType7?,
        player: ExoPlayer?,
        mediaSource: MediaSource,
        imageViewLayoutParamHeight: Int
    ) {
        snippetInteractionProvider.onPlaybackStateChanged(bgImage, view, data, player, mediaSource, imageViewLayoutParamHeight)
    }

    /**
     * Clearing runs in this order: the superclass, the bookmark callback handler, the snippet
     * provider, then the repository's prefetch. The framework also cancels viewModelScope, which
     * the prefetch launched in init uses, when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        bookmarkUploadCallbackHandler.clear()
        snippetInteractionProvider.onProviderCleared()
        repository.clearPrefetch()
    }

    /**
     * A null sourceClickType returns at once without a request.
     */
    fun getZStoryDetails(sourceClickType:String?,autoOpenStoryId:String?,apiCallActionData: ApiCallActionData? = null) {
        clickedZStoryId = sourceClickType?:return
        repository.executeApiCall(sourceClickType, autoOpenStoryId, apiCallActionData)
    }

    /**
     * Handles three cases. A tab item with child snippets and an open_tab action swaps its
     * children inside the list. An item whose action is OpenTabActionData, with a non-null id,
     * loads another tab's results. Anything else tracks a tap and dispatches the click action.
     */
    override fun onTabSnippetItemClicked(
            baseTabSnippetData: BaseTabSnippet,
            selectedItem: BaseTabSnippetItem?,
            position: Int?
    ) {
        if (!ListUtils2.isEmpty(selectedItem?.getSnippets()) && selectedItem?.clickAction?.actionType == "open_tab") {
            // Nothing is done when the child views already exist, or when a SnippetsTabIndexHolder
            // already shows this position; otherwise the new position is stored first. Cached
            // curatedChildRvItems are used when present, else the snippets are curated now, and
            // the list is posted from index 0.
            if (baseTabSnippetData.areChildViewsAlreadyCreated == true) {
                return
            }
            if (baseTabSnippetData is SnippetsTabIndexHolder) {
                if (baseTabSnippetData.currentSnippetsTabIndex == position)
                    return
                baseTabSnippetData.currentSnippetsTabIndex = position
            }
            val list = if (!ListUtils2.isEmpty(selectedItem?.curatedChildRvItems)) {
                selectedItem?.curatedChildRvItems ?: emptyList()
            } else {
                CurationHelper.curate(
                    itemData = selectedItem?.getSnippets()
                )
            }
            universalListUpdateEvent.value = TabChildItemsUpdate(list, baseTabSnippetData, 0)
            UIKitTrackingDispatcher.dispatchAllTrackingData(selectedItem, "tap", null, null, null)
        } else if (selectedItem != null && selectedItem.id != null && selectedItem.clickAction?.actionData is OpenTabActionData) {
            // The request id, scroll state, custom query params from the tab's post body and cache
            // key are stored before the same-request check, so they change even when no new
            // request follows.
            repository.setLastRequestId(baseTabSnippetData.id?.toString())
            repository.setSavedScrollState(interactionHome?.getCurrentState())
            setCustomQueryParams(HomeListPrefetchHelper.parsePostBody(
                selectedItem.clickAction?.actionData as? OpenTabActionData
            ) as HashMap<String, String>?)
            setCachingKey(
                    (selectedItem.clickAction?.actionData as? CacheKeyProvider)?.cacheKey
            )
            UIKitTrackingDispatcher.dispatchAllTrackingData(selectedItem, "tap", null, null, null)
            // Only when isSameRequest returns false for this item and tab snippet id does a new
            // request start.
            if (!repository.isSameRequest(selectedItem.id, baseTabSnippetData.id?.toString())) {
                val id = selectedItem.id
                // The match on id ignores case. If tabsDataLD has no value, tabIndex is null and the
                // refresh indicator is left as it is. If no item matches, tabIndex is -1 and the
                // indicator is shown.
                val tabIndex = tabsDataLD.value?.items?.indexOfFirst { it.id.equals(id, true) }
                if (tabIndex == 0) {
                    interactionHome?.setRefreshing(false)
                } else if (tabIndex != null) {
                    interactionHome?.setRefreshing(true)
                }
                // prefetchTab receives the requestType of the last request. The local tab filters
                // and previous search params are then reset, and the listener retries.
                repository.prefetchTab(
                    requestType,
                    selectedItem.id,
                    baseTabSnippetData.id?.toString()
                )
                clearAppliedLocalTabFilters()
                resetPreviousSearchParams()
                interactionHome?.onRetry()
            }
        } else {
            UIKitTrackingDispatcher.dispatchAllTrackingData(selectedItem, "tap", null, null, null)
            dispatchClickAction(selectedItem?.clickAction)
        }
    }

    override fun onTabSnippetItemUnSelected(
            baseTabSnippetData: BaseTabSnippet,
            selectedItem: BaseTabSnippetItem?
    ) {
        // Nothing happens when the item has no child snippets or the tab's child views already
        // exist. Otherwise a null list is posted with the number of children to remove. Types 6
        // and 4 use the size of curatedChildRvItems, 0 when null; other types use the size of a
        // fresh curation of the snippets.
        if (!ListUtils2.isEmpty(selectedItem?.getSnippets()) && baseTabSnippetData.areChildViewsAlreadyCreated != true) {
            val size: Int
            if (selectedItem is TabSnippetItemDataType6 || selectedItem is TabSnippetItemDataType4) {
                size = (selectedItem.curatedChildRvItems ?: emptyList()).size
            } else {
                size = (CurationHelper.curate(
                    itemData = selectedItem?.getSnippets()
                )).size
            }
            universalListUpdateEvent.value = TabChildItemsUpdate(
                null,
                baseTabSnippetData,
                size
            )
        }
    }

    override fun onV2ImageTextSnippetType69StepperDecrease(data: V2ImageTextSnippetDataType69?) {
        // Runs on Dispatchers.Default, so the stepper count on the snippet data changes off the
        // main thread.
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
            handleV2ImageSnippet69StepperAction(data, false)
        }
    }

    override fun onV2ImageTextSnippetType69StepperIncrease(data: V2ImageTextSnippetDataType69?) {
        // A non-null message blocks the increase and is shown as a toast instead
        OrderingActions.instance?.getIncreaseBlockedMessage()?.let {
            dispatchClickAction(
                ActionItemData(
                    "show_toast", ToastActionData(
                        message = it,
                        durationType = ToastDuration.LONG
                    )
                )
            )
        } ?: run {
            // Without a blocking message, the increase runs on Dispatchers.Default like the
            // decrease.
            viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
                handleV2ImageSnippet69StepperAction(data, true)
            }
        }
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?) {
        dispatchClickAction(data?.bottomButton?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?) {
        dispatchClickAction(data?.actionitemData)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?) {
        dispatchClickAction(data?.topContainer?.clickAction)
    }

    override fun refreshWithAppliedFilters() {
        interactionHome?.onRetryLoad()
    }

    override fun removeCallback(callback: UploadResultListener) {
        val localUploadsManager: UploadManager = UploadManager.getInstance()
        localUploadsManager.removeListener(callback)
    }

    /**
     * A null list leaves the stored collections unchanged; an empty list is still passed to the
     * repository.
     */
    fun saveZStoryInDb(items: List<ZStoriesCollectionData>?) {
        if (items == null) return
        repository.setStoriesCollections(items)
    }

    /**
     * Filters search-bar updates by the current request type. NORMAL, INITIAL and PULL_TO_REFRESH
     * pass every resource and TAB_REFRESH only successes; all other types, FILTERS and LOAD_MORE
     * included, are dropped. It uses setValue, so callers must be on the main thread.
     */
    fun sendSearchBarData(
            data: Resource<SearchBarData>
    ) {
        when (requestType) {
            RequestType.NORMAL, RequestType.INITIAL, RequestType.PULL_TO_REFRESH -> {
                _searchBarDataResource.value = data
            }
            RequestType.TAB_REFRESH -> {
                if (data.status == Resource.Status.SUCCESS) {
                    _searchBarDataResource.value = data
                }
            }
            else -> {
                // no op
            }
        }
    }

    /**
     * Skipped for LOAD_MORE. The header items are curated into the header data's own snippetList
     * before posting. A null response posts null header and search-bar-top data, and null location
     * data outside FILTERS.
     */
    fun sendTopHeaderItems(info: SearchAPIResponse?) {
        if (requestType == RequestType.LOAD_MORE) return
        _topHeaderSnippets.postValue(info?.headerSnippets?.apply {
            snippetList = CurationHelper.curate(
                itemData = this.items
            )
        })
        _searchbarTopData.postValue(info?.searchBarTopData)
        if (requestType != RequestType.FILTERS) {
            _locationHeaderItems.postValue(info?.topData)
        }
    }

    open fun setUpOSTour(view: WeakReference<View>, data: GuidedTourData?) {
        interactionHome?.showGuidedTour(view, data)
    }

    /**
     * Example: shouldStickOn null or always never hides the rail, and scroll_up hides it only
     * while scrolling down. Any other value hides it in both directions.
     */
    fun shouldHideRailOnScrollDown(scrollingUp: Boolean): Boolean =
        when {
            currentFilterInfo?.shouldStickOn == null -> false
            currentFilterInfo?.shouldStickOn == "always" -> false
            currentFilterInfo?.shouldStickOn == "scroll_up" && scrollingUp -> false
            else -> true
        }

    // Watched stories (ids joined by "#") go to the end of the line-up marked as clicked,
    // the remaining stories are placed before them in their original order.
    fun swapAndUpdateZStoryLine(
        originalStoriesLineUp: LinkedList<V2ImageTextSnippetDataType17>,
        watchedStoryIds: String,
        storyItems: List<UniversalRvData>
    ) {
        val watchedStories = arrayListOf<String>()
        if (watchedStoryIds.isNotEmpty()) {
            // An empty string gives no watched ids, so every story is inserted in its original
            // order. Ids with no matching story item are dropped first, inside a try that logs any
            // exception and continues.
            val base64Array = watchedStoryIds.split("#")
            watchedStories.addAll(base64Array)
        }
        try {
            watchedStories.listIterator().let { iterator ->
                while (iterator.hasNext()) {
                    val storyId = iterator.next()
                    val storyItem = storyItems.takeIf { it.isNotEmpty() }?.find {
                        (it as? V2ImageTextSnippetDataType17)?.id == storyId
                    }
                    if (storyItem == null) {
                        iterator.remove()
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
        // Watched stories are appended in the order of the id string and marked CLICKED. Example:
        // stories [A, B, C, D] and ids C#X#A give watched [C, A], so the line-up starts as [C, A];
        // B and D are then inserted at 0 and 1, giving [B, D, C, A].
        if (watchedStories.size > 0) {
            for (storyId in watchedStories) {
                storyItems.takeIf { it.isNotEmpty() }?.find {
                    (it as? V2ImageTextSnippetDataType17)?.id == storyId
                }?.let {
                    (it as? V2ImageTextSnippetDataType17)?.apply {
                        progressiveImageData?.loadingState = ProgressiveImageView.Status.CLICKED
                    }?.let { story -> originalStoriesLineUp.addLast(story) }
                }
            }
        }
        var position = 0
        // Unwatched stories are inserted only when the line-up differs in size from storyItems;
        // items that are not V2ImageTextSnippetDataType17 are skipped.
        if(originalStoriesLineUp.size != storyItems.size) {
            for (storyItem in storyItems) {
               val story = storyItem as? V2ImageTextSnippetDataType17 ?: continue
                if (watchedStories.none { it == story.id }) {
                    originalStoriesLineUp.add(position, (story))
                    position++
                }
            }
        }
    }

    /**
     * Sends one ListingsSnippetViewMoreTapped event with four values: the source name or an empty
     * string, the snippet id, the snippet's collapsedCount (0 when unknown) as totalItemCount, and
     * 1 for expand or 0 for collapse. A null id sends nothing.
     */
    fun trackExpandCollapse(isExpanded: Boolean, sourceName:String?, snippetId:String?) {
        if (snippetId == null) return
        val snippetData = expandCollapseButtonSnippetMap[snippetId]
        val totalItemCount: Int = snippetData?.layoutData?.collapsedCount ?: 0
        val action = if (isExpanded) "1" else "0"
        Jumbo.sendEvent(
            EventRecord.builder().apply {
                eventName = "ListingsSnippetViewMoreTapped"
                firstValue = sourceName ?: ""
                secondValue = snippetId
                thirdValue = totalItemCount.toString()
                fourthValue = action
            }.build()
        )
    }


    /**
     * Gathers the rail tracking values: tab ids and screen name from the filter tracking data, the
     * pill's original suggested position as rank, its id and text, all currently applied filters
     * joined by commas, and the pill's isApplied as it stands when this runs.
     */
    override fun trackFilterPillClick(data: FilterObject.FilterItem) {
        val listingTabId = getFilterTrackingData()?.joinTabIds()
        val listingTabName = getFilterTrackingData()?.screenName
        val filterRailRank = data.originalSuggestedPosition.toString()
        val filterId = data.ID
        val filterName = data.textData?.text
        val filterApplied = getCurrentlyAppliedFilters().joinToString(",")
        val filterSelected = data.isApplied

        FilterV14Tracker.trackFilterRailSelected(
            listingTabId,
            listingTabName,
            filterRailRank,
            filterId,
            filterName,
            filterApplied,
            filterSelected
        )
    }


    /**
     * For an ApiCallActionData, a new action is built from the card's restaurant payload and the
     * current location params, wrapped as a JSONObject under location; other action data is
     * dispatched as it is. The action type is kept, and a null ActionItemData dispatches an action
     * with null type and null data.
     */
    fun triggerBookmarkSuccessAction(card: RestaurantCardData?, data: ActionItemData?) {
        val resId = card?.restaurantPayload
        val apiCallActionWithPayload = data?.actionData
        var actionItemData: Any?
        if (apiCallActionWithPayload is ApiCallActionData) {
            val map = SearchLocationHelper.getLocationParams().toMutableMap()
            val jsonObject = JSONObject(map)
            actionItemData = ViewUtils2.buildApiCallActionData(resId, hashMapOf("location" to jsonObject), apiCallActionWithPayload)
        } else {
            actionItemData = apiCallActionWithPayload
        }
        dispatchClickAction(ActionItemData(data?.actionType, actionItemData))
    }

    /**
     * A null filterInfo changes nothing; a null applied set is stored as an empty set.
     */
    fun updateCommonFilterList(filterInfo: SearchData.FilterInfo?) {
        if (filterInfo != null) {
            val filterSet: Set<String> = filterInfo.appliedCommonFilters ?: emptySet()
            repository.setAppliedFilterIds(filterSet)
        }
    }

    /**
     * Applies the response-wide state; mapHomeResponse calls it for every success, and a null
     * response changes nothing. Besides the steps below, it stores the search id, the page
     * tracking source, the autocomplete flag, the footer and the scroll-to-top config, and it
     * reorders story list snippets inside the response.
     */
    fun updateInformationFromResponse(clickTrackable: SearchAPIResponse?) {
        if (clickTrackable == null) {
            return
        }
        // Base data for the filter curator is updated first, before any snippet is read.
        updateBaseData(FilterCuratorHelper.toBaseData(clickTrackable))
        searchID = clickTrackable.searchID
        var orderingBottomSnippetFetched = false
        clickTrackable.results?.forEachIndexed { index, snippet ->
            val snippetData = snippet as SnippetResponseData
            if (snippetData.snippetData is SnippetItemListResponse<*>) {
                val itemList = snippetData.layoutData
                // Only list snippets with a collapsedCount enter expandCollapseButtonSnippetMap;
                // an empty-string id is skipped rather than replaced by the index.
                itemList?.collapsedCount?.let {
                    val snippetId = (snippetData.snippetData as SnippetItemListResponse<*>).id
                        ?: index.toString()
                    if (snippetId.length > 0) {
                        expandCollapseButtonSnippetMap[snippetId] = snippetData
                    }
                }
            }
            if (snippetData.snippetData is SnippetItemListResponse<*>) {
                // A list snippet counts as the stories rail when its first item is a
                // V2ImageTextSnippetDataType17. Each such snippet replaces zStories, so when there
                // are several only the last one remains.
                val itemList1 =
                    (snippetData.snippetData as SnippetItemListResponse<*>).itemList?.takeIf { itemList -> itemList.size > 0 && V2ImageTextSnippetDataType17::class.java.isInstance(itemList[0]) } as List<UniversalRvData>?
                if (itemList1 != null) {
                    // With stored watched ids, the snippet's own item list is reordered in place
                    // when it is mutable: the original items are removed and the reordered line-up
                    // is appended. zStories gets the same order.
                    val watchedStoriesString: String =
                        BasePreferencesManager.getString("watched_stories_catch", "")
                    if (watchedStoriesString.isEmpty()) {
                        zStories.clear()
                        zStories.addAll(itemList1)
                    } else {
                        zStories.clear()
                        val swappedLine =
                            LinkedList<V2ImageTextSnippetDataType17>()
                        swapAndUpdateZStoryLine(
                            swappedLine,
                            watchedStoriesString,
                            itemList1
                        )
                        ((snippetData.snippetData as? SnippetItemListResponse<*>)?.itemList as? MutableList<UniversalRvData>)?.removeAll(
                            itemList1
                        )
                        ((snippetData.snippetData as? SnippetItemListResponse<*>)?.itemList as? MutableList<UniversalRvData>)?.addAll(
                            swappedLine
                        )
                        zStories.addAll(swappedLine)
                    }
                }
            }
            if (snippetData.snippetData is InfoRailSnippetDataType6) {
                // The cart sync runs on Dispatchers.Default for every InfoRailSnippetDataType6
                // result. Having at least one such rail cancels pending cart requests below
                // instead of refreshing the cart.
                viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
                    syncSavedInstantCartWithHomeRailSnippets(snippetData)
                }
                orderingBottomSnippetFetched = true
            }
        }
        val cartActions: OrderingActions? = OrderingActions.instance
        if (!orderingBottomSnippetFetched) {
            cartActions?.refreshCart()
        } else {
            cartActions?.cancelCartRequests()
        }
        // No result tab id clears the tab bar. An id with a tab snippet posts that snippet when it
        // is a BaseTabSnippet, or null otherwise. An id without a tab snippet leaves the bar as it
        // is.
        if (clickTrackable.tabData?.resultTabId == null) {
            tabsDataLD.value = null
        } else if (clickTrackable.tabData.resultTabId != null && clickTrackable.tabData.tabSnippet != null) {
            tabsDataLD.value = clickTrackable.tabData.tabSnippet?.snippetData as? BaseTabSnippet
        }
        pageTrackingDataProvider = clickTrackable
        enableAutoComplete = clickTrackable.enableAutoCompleteOnAS ?: false
        footerData.value = clickTrackable.footerData?.snippetData as? FooterSnippetType2Data
        _scrollToTopConfigData.value = clickTrackable.scrollToTopConfig
        // Each blocker is shown only if PreferencesManager allows its config, and its config is
        // saved right after, whichever way it was dispatched.
        clickTrackable.blockerItems?.forEach { response ->
            if (PreferencesManager.canShowBlocker(response.blockerConfig)) {
                // click_action blockers open the delight flow when their action data is
                // OpenDelightFlowActionData and otherwise go through dispatchClickAction; other
                // blocker types go to OrderingClickActionHandler.
                if ("click_action" == response.blockerConfig?.type) {
                    val blockerData = (response.blockerData as? ActionItemData)
                    val actionData = blockerData?.actionData
                    if (actionData is OpenDelightFlowActionData) {
                        _delightFlowLD.postValue(actionData)
                    }
                    else {
                        dispatchClickAction(blockerData)
                    }
                } else {
                    OrderingClickActionHandler.dispatchClickAction((response.blockerData as? ActionItemData))
                }
                PreferencesManager.saveBlockerConfig(response.blockerConfig)
            }
        }
    }

    /**
     * Tracks the change through the listener and records the new state in the repository. It then
     * posts each success action paired with the restaurant id, but only while the stream has an
     * active observer. Because postValue is used, several actions posted before the main thread
     * runs reach observers only as the last one.
     */
    override fun updateRestaurantBookmarkState(
        isBookmarked: Boolean,
        resId: String,
        payload: Any?,
        sourceId: String,
        responseData: Any?
    ) {
        interactionHome?.let {
            it.trackEventWithData(resId, payload, sourceId, isBookmarked)
        }
        repository.setBookmarkState(resId, isBookmarked)
        val bookmarkResponseData = responseData as? BookmarkResponseData
        bookmarkResponseData?.successActionList?.forEach { ad ->
            if (triggerBookmarkSuccessActionLiveData.hasActiveObservers()) {
                _triggerBookmarkSuccessActionLiveData.postValue(Pair(resId, ad))
            }
        }
    }

    override fun v2ImageTextSnippetType53SnippetClick(v2ImageTextSnippetDataType53: V2ImageTextSnippetDataType53?) {
        dispatchClickAction(v2ImageTextSnippetDataType53?.clickAction)
    }

    fun getFooterDataSnippet(): FooterSnippetType2Data? {
        return footerData.value
    }

    /**
     * Collects every StorySnippet item from all list snippets in order, and posts the list with
     * setValue only when it is non-empty.
     */
    fun updateStorySnippets(snippetsList: List<SnippetResponseData>?) {
        val storyList = ArrayList<StorySnippet>()
        snippetsList?.let {
            for (snippetResponse in snippetsList) {
                val snippetData = snippetResponse.snippetData
                if (snippetData is SnippetItemListResponse<*>) {
                    snippetData.itemList?.let {
                        for (item in it) {
                            if (item is StorySnippet) {
                                storyList.add(item)
                            }
                        }
                    }
                }
            }
        }
        if (storyList.size > 0) {
            _storySnippets.value = storyList
        }
    }

    // Registers for bookmark updates and hands the scope and this listener to the repository
    init {
        bookmarkUploadCallbackHandler.register()
        // launchPrefetch gets viewModelScope, so its coroutines end when the ViewModel is cleared;
        // the helper listener is set after the launch call returns.
        repository.launchPrefetch(viewModelScope).also {
            repository.setHelperListener(this)
        }
    }

    /**
     * Same handling as the ZV2ResCardVideoData11 overload above.
     */
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuted: Boolean) {
        VideoPreferences.setPrimaryEnabled(!isMuted)
        muteVideosLD.postValue(isMuted)
    }

    /**
     * From here on most overrides forward to snippetInteractionProvider with unchanged arguments
     * and return values; the exceptions are the empty player callbacks and the fixed dialog
     * height.
     */
    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        snippetInteractionProvider.OnImageTextSnippetClicked13(data)
    }

    override fun handleZV2ImageTextSnippetType27ViewClick(data: ActionItemData?, type: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.handleZV2ImageTextSnippetType27ViewClick(data, type)
    }

    override fun handleV2ImageTextSnippetType69Interaction(type: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType69Interaction(type)
    }

    override fun handleV2ImageTextSnippetType77Interaction(type: V2ImageTextSnippetDataType77?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType77Interaction(type)
    }

    override fun changeZInputType4BottomButtonState(isEnabled: Boolean) {
        snippetInteractionProvider.changeZInputType4BottomButtonState(isEnabled)
    }

    override fun isZV3ImageTextSnippetType45AddStepperActionAllowed(): Boolean =
        snippetInteractionProvider.isZV3ImageTextSnippetType45AddStepperActionAllowed()

    /**
     * A fixed value returned for every dialog rather than one taken from the provider.
     */
    override fun getDialogFixedMaxHeight(): Int = 80

    override fun fireDeeplink(deeplink: String?) {
        snippetInteractionProvider.fireDeeplink(deeplink)
    }

    override fun leftIconClicked() {
        snippetInteractionProvider.leftIconClicked()
    }

    override fun handleFormField(formField: FormFieldData) {
        snippetInteractionProvider.handleFormField(formField)
    }

    override fun logAndPrintException(e: Exception) {
        snippetInteractionProvider.logAndPrintException(e)
    }

    override fun isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedValue: Boolean): Boolean {
        return snippetInteractionProvider.isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedValue)
    }

    override fun handleClickAction(clickAction: ActionItemData?) {
        snippetInteractionProvider.handleClickAction(clickAction)
    }

    override fun haveShownSaveTipCheckboxAnimation(): Boolean {
        return snippetInteractionProvider.haveShownSaveTipCheckboxAnimation()
    }

    override fun getLocationSearchSource(): LocationSearchSource? =
        snippetInteractionProvider.getLocationSearchSource()

    override fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.checkCrystalOfferCollisions(data)
    }

    override fun onApplyPromoClicked(promoData: PromoCardData2?) {
        snippetInteractionProvider.onApplyPromoClicked(promoData)
    }

    override fun onActionButtonClicked(
        actionId: String?,
        trackingData: String,
        actionLabel: String?,
        data: ActionItemData?
    ) {
        snippetInteractionProvider.onActionButtonClicked(actionId, trackingData, actionLabel, data)
    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
        snippetInteractionProvider.onAccordionSnippetType1ExpandClicked(accordionDataType1)
    }

    override fun handleAccordionSnippetType7Tap(type: AccordionSnippetDataType7?) =
        snippetInteractionProvider.handleAccordionSnippetType7Tap(type)

    override fun handleAccordionSnippetType5Tap(type: AccordionSnippetDataType5?) =
        snippetInteractionProvider.handleAccordionSnippetType5Tap(type)

    /**
     * Player listener callbacks such as this one have empty bodies throughout the class; only the
     * six-argument onPlaybackStateChanged is forwarded.
     */
    override fun onAudioAttributesChanged(attributes: AudioAttributes) {
    }

    override fun onActionSnippetType3ButtonClick(data: ActionItemData?) =
        snippetInteractionProvider.onActionSnippetType3ButtonClick(data)

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onAudioInstructionUpdated(
        isPlaying: Boolean,
        data: InstructionsV4Data?,
        instructionId: String?,
        instructionText: String?,
        callback: ActionCallback?
    ) = snippetInteractionProvider.onAudioInstructionUpdated(isPlaying, data, instructionId, instructionText, callback)

    override fun handleV2ImageTextSnippetType16Tap(type: ZV2ImageTextSnippetDataType16?) =
        snippetInteractionProvider.handleV2ImageTextSnippetType16Tap(type)

    override fun onActionItem1Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onActionItem1Clicked(data)

    override fun onActionItem2Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onActionItem2Clicked(data)

    override fun isAddStepperActionAllowed(): Boolean =
        snippetInteractionProvider.isAddStepperActionAllowed()

    override fun onBGActionButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onBGActionButtonClicked(data)
    }

    override fun onAudioPillClick(data: LocationAudioData?) {
        snippetInteractionProvider.onAudioPillClick(data)
    }

    override fun isZV3ImageTextSnippetType12AddStepperActionAllowed(): Boolean =
        snippetInteractionProvider.isZV3ImageTextSnippetType12AddStepperActionAllowed()

    override fun fireAction(data: ActionItemData?, trackingData: BaseTrackingData?) {
        snippetInteractionProvider.fireAction(data, trackingData)
    }

    override fun onActionItemClicked(actionItemData: ActionItemData, isEnabled: Boolean) =
        snippetInteractionProvider.onActionItemClicked(actionItemData, isEnabled)

    override fun interactiveSnippetType1AnimationEnd(data: ActionItemData?) =
        snippetInteractionProvider.interactiveSnippetType1AnimationEnd(data)

    override fun interactiveSnippetType1HeadRadioButtonClick() {
        snippetInteractionProvider.interactiveSnippetType1HeadRadioButtonClick()
    }

    override fun interactiveSnippetType1TailRadioButtonClick() {
        snippetInteractionProvider.interactiveSnippetType1TailRadioButtonClick()
    }

    override fun interactiveSnippetType1ButtonClick(
        type: InteractiveSnippetDataType1?,
        buttonState: String?,
        isSelected: Boolean
    ) {
        snippetInteractionProvider.interactiveSnippetType1ButtonClick(type, buttonState, isSelected)
    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(isPlayed: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdateAnimationPlayedFlag(isPlayed)
    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) {
        snippetInteractionProvider.interactiveSnippetType1UpdateButtonState(state)
    }

    override fun interactiveSnippetType1UpdateFallback(isFallback: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdateFallback(isFallback)
    }

    override fun interactiveSnippetType1UpdatePauseState(isPaused: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdatePauseState(isPaused)
    }

    override fun blockRefresh(isBlocked: Boolean) {
        snippetInteractionProvider.blockRefresh(isBlocked)
    }

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) =
        snippetInteractionProvider.handleButtonClickInteraction(actionItemData)

    override fun onAudioPillCancelled(data: ActionItemData?) =
        snippetInteractionProvider.onAudioPillCancelled(data)

    override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) =
        snippetInteractionProvider.onAccordion8ExpandCollapseButtonClicked(isExpanded)

    override fun onAccordion8TitleButtonClicked(data: ActionItemData?) =
        snippetInteractionProvider.onAccordion8TitleButtonClicked(data)

    override fun onAccordionSnippetType12ItemClicked(data: ActionItemData?) =
        snippetInteractionProvider.onAccordionSnippetType12ItemClicked(data)

    override fun onAccordion8BottomButtonClicked(data: ActionItemData?) =
        snippetInteractionProvider.onAccordion8BottomButtonClicked(data)

    override fun onAccordion8RightButtonClicked(data: ActionItemData?) =
        snippetInteractionProvider.onAccordion8RightButtonClicked(data)

    override fun onAddOnsCollapsibleClicked(position: Int, item: AddOnsCollapsibleData) =
        snippetInteractionProvider.onAddOnsCollapsibleClicked(position, item)

    override fun onAddOnsVisible(group: ZMenuGroup?, position: Int, item: AddOnsCollapsibleData) =
        snippetInteractionProvider.onAddOnsVisible(group, position, item)

    override fun onAvailableCommandsChanged(commands: Player.Commands) {
    }

    override fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1PageSelected(position, data)
    }

    override fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1Clicked(position, data)
    }

    // carousel events
    override fun onCarouselTouch() {
        snippetInteractionProvider.onCarouselTouch()
    }

    override fun onCarouselBottomRightTagClicked(
        actionItem: ActionItemData?,
        carouselGalleryRvData: ZCarouselGalleryRvData?,
        clickTrackable: ClickTrackable?) {
        snippetInteractionProvider.onCarouselBottomRightTagClicked(
            actionItem,
            carouselGalleryRvData,
            clickTrackable)
    }

    override fun onCarouselCloseIconClicked(actionItem: ActionItemData?,
                                            data: ZCarouselGalleryRvData?) {
        snippetInteractionProvider.onCarouselCloseIconClicked(actionItem, data)
    }

    // header events
    override fun onHeaderType2Clicked(headerData: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2Clicked(headerData)
    }

    override fun onHeaderType2RightButtonClicked(headerData: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2RightButtonClicked(headerData)
    }

    override fun onHeaderType3Clicked(headerData: SnippetHeaderType3Data?) {
        snippetInteractionProvider.onHeaderType3Clicked(headerData)
    }

    override fun onHeaderType4Clicked(headerType4: SnippetHeaderType4DataV2?) {
        snippetInteractionProvider.onHeaderType4Clicked(headerType4)
    }

    override fun onHeaderSnippetType6BottomContainerButtonClicked(type6Data: HeaderSnippetDataType6?) {
        snippetInteractionProvider.onHeaderSnippetType6BottomContainerButtonClicked(type6Data)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(type7Data: HeaderSnippetDataType7?) {
        snippetInteractionProvider.onHeaderSnippetType7BottomContainerButtonClicked(type7Data)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(type9Data: HeaderSnippetDataType9?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerClicked(type9Data)
    }

    override fun onImageTextSnippet55BottomButtonClicked(itemData: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55BottomButtonClicked(itemData)
    }

    override fun onImageTextSnippet55RightButtonClicked(itemData: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55RightButtonClicked(itemData)
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(buttonData: ButtonData?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerRightButtonClicked(buttonData)
    }

    override fun onHeaderType5ShareButtonClicked(type5Data: HeaderSnippetDataType5?) {
        snippetInteractionProvider.onHeaderType5ShareButtonClicked(type5Data)
    }

    override fun onGiftCardsTransactionClicked(transactionItemData: TransactionItemData?) {
        snippetInteractionProvider.onGiftCardsTransactionClicked(transactionItemData)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionClicked(data)
    }

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionViewed(data)
    }

    /*
     * Carousel Gallery
     * */
    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        snippetInteractionProvider.onCarouselGalleryItemClicked(item)
    }

    override fun onCarouselGalleryItemActionButtonClicked(actionItem: ActionItemData?,
                                                          universalRvData: UniversalRvData?) {
        snippetInteractionProvider.onCarouselGalleryItemActionButtonClicked(actionItem, universalRvData)
    }

    override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?) {
        snippetInteractionProvider.onCarouselGalleryViewed(data)
    }

    override fun onCheckboxClick(checkboxInstructionData: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onCheckboxClick(checkboxInstructionData)
    }

    override fun onCollapsibleItemClicked(itemData: ZCollapsibleButtonRendererData?) {
        snippetInteractionProvider.onCollapsibleItemClicked(itemData)
    }

    override fun onDetailPageAnimationCompleted() {
        snippetInteractionProvider.onDetailPageAnimationCompleted()
    }

    override fun onCounterSnippetType1ButtonClicked(buttonData: ButtonData?) {
        snippetInteractionProvider.onCounterSnippetType1ButtonClicked(buttonData)
    }

    override fun onImageTextSnippetDataType32ActionButtonClicked(itemData: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32ActionButtonClicked(itemData)
    }

    override fun onImageTextSnippetDataType32Clicked(itemData: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Clicked(itemData)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(itemData: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Image2Clicked(itemData)
    }

    override fun onImageTextSnippetDataType33Clicked(itemData: V2ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetDataType33Clicked(itemData)
    }

    override fun onImageTextSnippetType33CrossButtonClicked(itemData: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33CrossButtonClicked(itemData)
    }

    /**
     * Four onBottomButtonClicked overloads follow. Kotlin picks one by the static type of the
     * argument, and each forwards to the provider's overload for the same type.
     */
    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    override fun onBottomButtonClicked(itemData: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onBottomButtonClicked(itemData)
    }

    override fun onBottomButtonClicked(instructionData: DeliveryInstructionsV2Data?, text: String?,
                                       actionCallback: ActionCallback?) {
        snippetInteractionProvider.onBottomButtonClicked(instructionData, text, actionCallback)
    }

    override fun onBottomButtonClicked(headerData: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onBottomButtonClicked(headerData)
    }

    override fun onBottomRightButtonClicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onBottomRightButtonClicked(actionItem)
    }

    override fun onButtonClicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onButtonClicked(actionItem)
    }

    override fun onButtonClicked(actionItem: ActionItemData?, timerData: TimerSnippetDataType2?) {
        snippetInteractionProvider.onButtonClicked(actionItem, timerData)
    }

    override fun onButtonShimmerAnimationPlayed(position: Int) {
        snippetInteractionProvider.onButtonShimmerAnimationPlayed(position)
    }

    override fun onCalculationItemClick(calculationData: ZCalculationsSnippetDataType1?) {
        snippetInteractionProvider.onCalculationItemClick(calculationData)
    }

    override fun onCarouselItemButtonClicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCarouselItemButtonClicked(actionItem)
    }

    override fun onCarouselType9ItemRatingClicked(rating: Int, actionItem: ActionItemData?) {
        snippetInteractionProvider.onCarouselType9ItemRatingClicked(rating, actionItem)
    }

    override fun onCheckBox3Tapped(isChecked: Boolean, checkBoxData: ImageTextCheckBox3Data?) {
        snippetInteractionProvider.onCheckBox3Tapped(isChecked, checkBoxData)
    }

    override fun onCheckboxInstructionPillClicked(instructionData: DeliveryInstructionsV2Data?,
                                                  checkBoxData: ImageTextCheckBox3Data?,
                                                  text: String?,
                                                  actionCallback: ActionCallback?) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(instructionData, checkBoxData, text, actionCallback)
    }

    /**
     * This overload takes InstructionsV4Data where the one above takes DeliveryInstructionsV2Data;
     * each forwards to its matching provider overload.
     */
    override fun onCheckboxInstructionPillClicked(instructionData: InstructionsV4Data?,
                                                  checkBoxData: ImageTextCheckBox3Data?,
                                                  text: String?,
                                                  actionCallback: ActionCallback?) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(instructionData, checkBoxData, text, actionCallback)
    }

    override fun onCheckboxStateChanged(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCheckboxStateChanged(actionItem)
    }

    override fun onClickActionTriggered(actionItem: ActionItemData?) {
        snippetInteractionProvider.onClickActionTriggered(actionItem)
    }

    override fun onCopyTapped(shareData: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onCopyTapped(shareData)
    }

    override fun onCrystalHeaderBannerRightIconClicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerRightIconClicked(actionItem)
    }

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1ButtonClicked(actionItem)
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1Clicked(actionItem)
    }

    override fun onCrystalOfferSnippetButtonTapped(offerData: CrystalOfferSnippetData?, clickAction: ActionItemData) {
        snippetInteractionProvider.onCrystalOfferSnippetButtonTapped(offerData, clickAction)
    }

    override fun onCrystalOfferSnippetToggleStates(offerData: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onCrystalOfferSnippetToggleStates(offerData)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onCrystalSnippet1Clicked(data)
    }

    override fun onCrystalSnippet1RatingStarBarClicked(reviewActionData: PostOrderReviewActionData?,
                                                       crystalData: CrystalSnippetDataType1?,
                                                       rating: Int) {
        snippetInteractionProvider.onCrystalSnippet1RatingStarBarClicked(reviewActionData, crystalData, rating)
    }

    override fun onCrystalSnippet1RatingViewClicked(actionItem: ActionItemData?,
                                                    crystalData: CrystalSnippetDataType1?,
                                                    rating: Int) {
        snippetInteractionProvider.onCrystalSnippet1RatingViewClicked(actionItem, crystalData, rating)
    }

    override fun onCrystalSnippetType9ButtonClicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9ButtonClicked(actionItem)
    }

    override fun onCrystalSnippetType9Clicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9Clicked(actionItem)
    }

    override fun onCrystalSnippetType9RatingClicked(rating: Int, actionItem: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9RatingClicked(rating, actionItem)
    }

    override fun onCrystalVideoSnippetType1Clicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCrystalVideoSnippetType1Clicked(actionItem)
    }

    // player events are not handled here
    override fun onCues(cues: List<Cue>) {
    }

    override fun onCustomCardTipAmountFocusChanged(hasFocus: Boolean, tipPillData: ZTipPillViewData?,
                                                   tipsData: TipsSnippetDataType3?) {
        snippetInteractionProvider.onCustomCardTipAmountFocusChanged(hasFocus, tipPillData, tipsData)
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onEditButtonClick(actionItem: ActionItemData?) {
        snippetInteractionProvider.onEditButtonClick(actionItem)
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        snippetInteractionProvider.onErrorButtonClicked(buttonData)
    }

    override fun onErrorStateChanged(isError: Boolean) {
        snippetInteractionProvider.onErrorStateChanged(isError)
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onExpandCollapseTriggered(offerData: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onExpandCollapseTriggered(offerData)
    }

    override fun onExpandableTextClicked(textData: ZTextSnippetType6Data?) {
        snippetInteractionProvider.onExpandableTextClicked(textData)
    }

    override fun onFavInteracted(item: Any?, position: Int) {
        snippetInteractionProvider.onFavInteracted(item, position)
    }

    override fun onFavoriteIconClicked(itemData: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onFavoriteIconClicked(itemData)
    }

    override fun onFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFocusChange(hasFocus)
    }

    override fun onFooterType3Clicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onFooterType3Clicked(actionItem)
    }

    override fun onFormActionButtonClicked(formData: ZFormSnippetDataType1?, inputFieldText: CharSequence,
                                           view: View?) {
        snippetInteractionProvider.onFormActionButtonClicked(formData, inputFieldText, view)
    }

    override fun onFormFieldType2FocusClear(focusCleared: Boolean) {
        snippetInteractionProvider.onFormFieldType2FocusClear(focusCleared)
    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus)
    }

    override fun onFormFieldType2SnippetInteracted(formFieldData: FormFieldDataType2?,
                                                   actionItem: ActionItemData?,
                                                   actionItemList: List<ActionItemData>?) {
        snippetInteractionProvider.onFormFieldType2SnippetInteracted(formFieldData, actionItem, actionItemList)
    }

    override fun onFormFieldType2TextboxEditTextFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFormFieldType2TextboxEditTextFocusChange(hasFocus)
    }

    override fun onFormFieldType3SnippetInteracted(formFieldData: FormFieldDataType3?) {
        snippetInteractionProvider.onFormFieldType3SnippetInteracted(formFieldData)
    }

    override fun onFormSnippetEditTextHasFocus(formData: ZFormSnippetDataType1?) {
        snippetInteractionProvider.onFormSnippetEditTextHasFocus(formData)
    }

    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        snippetInteractionProvider.onFullScreenClicked(data, playbackInfo)
    }

    override fun onHorizontalRVItemInteraction(id: String?, horizontalRvData: HorizontalListContainer?) {
        snippetInteractionProvider.onHorizontalRVItemInteraction(id, horizontalRvData)
    }

    override fun onHorizontalRailImpression(horizontalRvData: HorizontalListContainer, view: View?) {
        snippetInteractionProvider.onHorizontalRailImpression(horizontalRvData, view)
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        snippetInteractionProvider.onImageTextSnippetDataType34BottomContainerClicked(data)
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        snippetInteractionProvider.onImageTextSnippetDataType34Clicked(data)
    }

    override fun onImageTextSnippetType11Click(itemData: ImageTextSnippetDataType11?) {
        snippetInteractionProvider.onImageTextSnippetType11Click(itemData)
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Clicked(data)
    }


    /**
     * Deprecated player callbacks are still overridden and kept empty like the others.
     */
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {

    }

    /**
     * Of the onMaxQuantityAdded overloads, only the V2ImageTextSnippetDataType69 one is handled in
     * this class; this one and the other typed overloads forward to the provider.
     */
    override fun onMaxQuantityAdded(data: ZV2ImageTextSnippetType70Data?) {
        snippetInteractionProvider.onMaxQuantityAdded(data)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {

    }

    override fun onMetadata(metadata: Metadata) {

    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

    }

    override fun onItemClicked(data: RailItemsData?) {
        snippetInteractionProvider.onItemClicked(data)
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {

    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    override fun onKnowMoreClicked(data: PromoCardData2?, userData: UniversalRvData?) {
        snippetInteractionProvider.onKnowMoreClicked(data, userData)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {

    }

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Impression(data)
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33TopRightButtonClicked(data)
    }

    override fun onInstructionParamsUpdated(postBody: String?) {
        snippetInteractionProvider.onInstructionParamsUpdated(postBody)
    }

    override fun onInteractiveSnippetType2Clicked(dataType2: InteractiveSnippetDataType2?) {
        snippetInteractionProvider.onInteractiveSnippetType2Clicked(dataType2)
    }

    override fun onInteractiveSnippetType2RightImageClicked(dataType2: InteractiveSnippetDataType2?) {
        snippetInteractionProvider.onInteractiveSnippetType2RightImageClicked(dataType2)
    }

    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        snippetInteractionProvider.onItemClicked(item)
    }

    override fun onItemClicked(data: V3ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onItemClicked(data)
    }

    override fun onLeftImageClicked(crystalSnippetType1: CrystalSnippetDataType1) {
        snippetInteractionProvider.onLeftImageClicked(crystalSnippetType1)
    }

    override fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onMaxQuantityAdded(data)
    }

    /**
     * This StepperDataHolder overload sits beside several typed overloads; a caller passing a bare
     * null must give it a type to pick one.
     */
    override fun onMaxQuantityAdded(stepperData: StepperDataHolder?) {
        snippetInteractionProvider.onMaxQuantityAdded(stepperData)
    }

    override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean {
        return snippetInteractionProvider.onMetadataInterfaceAddStepperActionAllowed()
    }

    override fun onMetadataInterfaceStepperDecrementClicked(stepperData: StepperDataHolder?) {
        snippetInteractionProvider.onMetadataInterfaceStepperDecrementClicked(stepperData)
    }

    /**
     * The provider's Boolean is returned unchanged; no condition of this class is added.
     */
    override fun onMetadataInterfaceStepperIncrementClicked(stepperData: StepperDataHolder?): Boolean {
        return snippetInteractionProvider.onMetadataInterfaceStepperIncrementClicked(stepperData)
    }

    override fun onMultiImageClicked(data: ActionItemData?) {
        snippetInteractionProvider.onMultiImageClicked(data)
    }

    override fun onMultiLineTextSnippetType10BottomTagClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onMultiLineTextSnippetType10BottomTagClicked(actionData)
    }

    override fun onMultiLineTextSnippetType10Clicked(dataType10: MultilineTextSnippetDataType10?) {
        snippetInteractionProvider.onMultiLineTextSnippetType10Clicked(dataType10)
    }

    override fun onMultiLineTextSnippetType11Clicked(dataType11: MultilineTextSnippetDataType11?) {
        snippetInteractionProvider.onMultiLineTextSnippetType11Clicked(dataType11)
    }

    override fun onMultilineButtonClicked(item: ActionItemData?, items: MultilineTextSnippetDataType1?) {
        snippetInteractionProvider.onMultilineButtonClicked(item, items)
    }

    override fun onMultilineTextSnippet1Clicked(multilineTextSnippetDataType1: MultilineTextSnippetDataType1?) {
        snippetInteractionProvider.onMultilineTextSnippet1Clicked(multilineTextSnippetDataType1)
    }

    override fun onMultilineTextSnippetType7Button1Click(item: MultilineTextSnippetDataType7?) {
        snippetInteractionProvider.onMultilineTextSnippetType7Button1Click(item)
    }

    override fun onImageTextType10BottomButtonClick(data: ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onImageTextType10BottomButtonClick(data)
    }

    override fun onImageTextType14V2Impression(data: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2Impression(data)
    }

    override fun onImageTextType14V2RightActionClick(data: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2RightActionClick(data)
    }

    override fun onImageTextType15V2ActionClick(data: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2ActionClick(data)
    }

    override fun onImageTextType15V2BottomActionClick(data: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2BottomActionClick(data)
    }

    override fun onImageTextType15V2RightActionClick(data: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2RightActionClick(data)
    }

    override fun onImageTextType16Click(data: ImageTextSnippetDataType16) {
        snippetInteractionProvider.onImageTextType16Click(data)
    }

    override fun onImageTextType17Click(data: ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onImageTextType17Click(data)
    }

    override fun onImageTextType18Click(data: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Click(data)
    }

    override fun onImageTextType18Impression(data: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Impression(data)
    }

    override fun onImageTextType18OverlayImageClick(data: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18OverlayImageClick(data)
    }

    override fun onImageTextType1Click(data: ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1Click(data)
    }

    override fun onImageTextType1V2Click(data: V2ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1V2Click(data)
    }

    override fun onImageTextType21Click(data: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Click(data)
    }

    override fun onImageTextType21Impression(data: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Impression(data)
    }

    override fun onImageTextType22Click(data: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Click(data)
    }

    override fun onImageTextType22Impression(data: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Impression(data)
    }

    override fun onImageTextType23Click(data: ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onImageTextType23Click(data)
    }

    override fun onImageTextType25Click(data: ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onImageTextType25Click(data)
    }

    override fun onImageTextType26ItemClicked(data: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemClicked(data)
    }

    override fun onImageTextType26ItemViewed(data: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemViewed(data)
    }

    override fun onImageTextType2Click(data: ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2Click(data)
    }

    override fun onImageTextType2V2Click(data: V2ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2V2Click(data)
    }

    override fun onImageTextType30Click(data: ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onImageTextType30Click(data)
    }

    override fun onImageTextType30RightButtonClick(data: ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onImageTextType30RightButtonClick(data)
    }

    override fun onImageTextType31Click(data: ImageTextSnippetDataType31?) {
        snippetInteractionProvider.onImageTextType31Click(data)
    }

    override fun onImageTextType35Click(data: ImageTextSnippetDataType35?) {
        snippetInteractionProvider.onImageTextType35Click(data)
    }

    override fun onImageTextType3Click(data: ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onImageTextType3Click(data)
    }

    override fun onImageTextType3V2Click(data: V2ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onImageTextType3V2Click(data)
    }

    override fun onImageTextType41Click(data: ImageTextSnippetDataType41?) {
        snippetInteractionProvider.onImageTextType41Click(data)
    }

    override fun onImageTextType42Click(data: ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onImageTextType42Click(data)
    }

    override fun onImageTextType43ButtonClick(
        it: ButtonData?,
        itemData: ImageTextSnippetDataType43?
    ) {
        snippetInteractionProvider.onImageTextType43ButtonClick(it, itemData)
    }

    override fun onImageTextType43Click(
        actionItemData: ActionItemData?,
        itemData: ImageTextSnippetDataType43?
    ) {
        snippetInteractionProvider.onImageTextType43Click(actionItemData, itemData)
    }

    override fun onImageTextType4Click(data: ImageTextSnippetDataType4?) {
        snippetInteractionProvider.onImageTextType4Click(data)
    }

    override fun onImageTextType5Click(data: ImageTextSnippetDataType5?) {
        snippetInteractionProvider.onImageTextType5Click(data)
    }

    override fun onImageTextType6Click(data: ImageTextSnippetDataType6?) {
        snippetInteractionProvider.onImageTextType6Click(data)
    }

    override fun onImageTextType6V2Click(data: ZV2ImageTextSnippetDataType6?) {
        snippetInteractionProvider.onImageTextType6V2Click(data)
    }

    override fun onImageTextType7Click(data: ImageTextSnippetDataType7?) {
        snippetInteractionProvider.onImageTextType7Click(data)
    }

    override fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onImageTextType7V10ActionClick(data)
    }

    override fun onImageTextType7V2Click(data: ZV2ImageTextSnippetDataType7?) {
        snippetInteractionProvider.onImageTextType7V2Click(data)
    }

    override fun onImageTextType8Click(data: ImageTextSnippetDataType8?) {
        snippetInteractionProvider.onImageTextType8Click(data)
    }

    override fun onImageTextType9Click(data: ImageTextSnippetDataType9?) {
        snippetInteractionProvider.onImageTextType9Click(data)
    }

    override fun onImageTimerSnippetType1Clicked(impressButtonTimer: ActionItemData?) {
        snippetInteractionProvider.onImageTimerSnippetType1Clicked(impressButtonTimer)
    }

    override fun onInfoRailType10TabChanged(tab: InfoRailType10ItemData?) {
        snippetInteractionProvider.onInfoRailType10TabChanged(tab)

    }

    override fun onInfoRailType16FilterItemClicked(
        actionItemData: ActionItemData?,
        infoRailType16Items: List<UniversalRvData>?
    ) {
        snippetInteractionProvider.onInfoRailType16FilterItemClicked(actionItemData, infoRailType16Items)
    }

    override fun onMaxQuantityAdded(infoRailType33Item: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onMaxQuantityAdded(infoRailType33Item)
    }

    override fun onMaxQuantityAdded(stepperCallbackItem: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onMaxQuantityAdded(stepperCallbackItem)
    }

    override fun onMaxQuantityAdded(stepperData: V3ImageTextSnippetDataType54?) {
        snippetInteractionProvider.onMaxQuantityAdded(stepperData)
    }

    override fun onInfoRailType3Clicked(data: ActionItemData?, clickTrackable: ClickTrackable?) {
        snippetInteractionProvider.onInfoRailType3Clicked(data, clickTrackable)
    }

    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onInfoRailType4Clicked(actionItemData)
    }

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        snippetInteractionProvider.onInfoRailType5ButtonClicked(data)
    }

    override fun onInfoRailType7BottomViewClick(data: V2RestaurantCardDataType4?) {
        snippetInteractionProvider.onInfoRailType7BottomViewClick(data)
    }

    override fun onInfoRailType8ButtonClick(
        buttonData: ButtonData?,
        identifier: String?
    ) {
        snippetInteractionProvider.onInfoRailType8ButtonClick(buttonData, identifier)
    }

    override fun onInfoRailType9ButtonClick(topRightButton: ButtonData?) {
        snippetInteractionProvider.onInfoRailType9ButtonClick(topRightButton)
    }

    override fun onInfoType7ButtonClicked(item: ButtonData?) {
        snippetInteractionProvider.onInfoType7ButtonClicked(item)
    }

    override fun onMenuItemDescriptionExpanded(menuData: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onMenuItemDescriptionExpanded(menuData)
    }

    override fun onMenuItemDescriptionExpanded(menuData: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onMenuItemDescriptionExpanded(menuData)
    }

    override fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onMaxQuantityAdded(data)
    }

    /**
     * onCleared calls the provider's onProviderCleared directly rather than through this override;
     * both reach the same provider method.
     */
    override fun onProviderCleared() {
        snippetInteractionProvider.onProviderCleared()
    }

    /**
     * There is one onPromoClicked and onPromoViewed pair for each promo data type (V2, V3, V4 and
     * V6), and all of them forward unchanged.
     */
    override fun onPromoClicked(orderPromo: MenuPromoV2Data) {
        snippetInteractionProvider.onPromoClicked(orderPromo)
    }

    override fun onPromoCodeTapped(promoData: PromoCardData2?) {
        snippetInteractionProvider.onPromoCodeTapped(promoData)
    }

    override fun onTextChanged(query: String?) {
        snippetInteractionProvider.onTextChanged(query)
    }

    override fun onPromoViewed(orderPromo: MenuPromoV2Data) {
        snippetInteractionProvider.onPromoViewed(orderPromo)
    }

    override fun onPromoClicked(orderPromo: MenuPromoV3Data) {
        snippetInteractionProvider.onPromoClicked(orderPromo)
    }

    override fun onPromoViewed(orderPromo: MenuPromoV3Data) {
        snippetInteractionProvider.onPromoViewed(orderPromo)
    }

    override fun onPromoClicked(orderPromo: MenuPromoV4Data) {
        snippetInteractionProvider.onPromoClicked(orderPromo)
    }

    override fun onPromoViewed(orderPromo: MenuPromoV4Data) {
        snippetInteractionProvider.onPromoViewed(orderPromo)
    }

    override fun onPromoClicked(orderPromo: MenuPromoV6Data) {
        snippetInteractionProvider.onPromoClicked(orderPromo)
    }

    override fun onPromoViewed(orderPromo: MenuPromoV6Data) {
        snippetInteractionProvider.onPromoViewed(orderPromo)
    }

    override fun onSnippetHeaderClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSnippetHeaderClicked(data)
    }

    override fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?) {
        snippetInteractionProvider.onProgressSnippetType1AnimationFinished(data)
    }

    override fun onProgressSnippetType1RightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onProgressSnippetType1RightButtonClicked(data)
    }

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        snippetInteractionProvider.onSnippet37BottomButtonClicked(data)
    }

    override fun onTextButtonType3Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3Clicked(actionItemData)
    }

    override fun onTextButtonType3ButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3ButtonClicked(actionItemData)
    }

    override fun onTextButtonSnippetType5Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTextButtonSnippetType5Clicked(actionItemData)
    }

    override fun onMultilineType4ButtonClicked(button: ButtonData?) {
        snippetInteractionProvider.onMultilineType4ButtonClicked(button)
    }

    override fun onMultilineTextSnippetType9ButtonClicked(button: ButtonData?) {
        snippetInteractionProvider.onMultilineTextSnippetType9ButtonClicked(button)
    }

    override fun onPlanWidgetSnippetType3Click(view: View, planWidgetSnippetDataType3: PlanWidgetSnippetDataType3?) {
        snippetInteractionProvider.onPlanWidgetSnippetType3Click(view, planWidgetSnippetDataType3)
    }

    override fun onRadioButtonSnippet3SelectedChanged(rb3Data: ZRadioButton3Data?) {
        snippetInteractionProvider.onRadioButtonSnippet3SelectedChanged(rb3Data)
    }

    override fun onRadioButtonSnippet3ButtonClicked(rb3Data: ZRadioButton3Data?) {
        snippetInteractionProvider.onRadioButtonSnippet3ButtonClicked(rb3Data)
    }

    override fun onRetryClicked() {
        snippetInteractionProvider.onRetryClicked()
    }

    override fun onSnippetType37Clicked(buttonData: ActionItemData?, data: ImageTextSnippetDataType37) {
        snippetInteractionProvider.onSnippetType37Clicked(buttonData, data)
    }

    override fun onSnippetType37RightButtonClicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37?) {
        snippetInteractionProvider.onSnippetType37RightButtonClicked(actionItemData, data)
    }

    override fun onSnippetType37TimerEnd(data: ActionItemData?) {
        snippetInteractionProvider.onSnippetType37TimerEnd(data)
    }

    override fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callBack: (Boolean) -> Unit) {
        snippetInteractionProvider.onSnippetType37ToggleButtonClicked(data, callBack)
    }

    override fun onTabLayoutScrolled(tabPos: Int) {
        snippetInteractionProvider.onTabLayoutScrolled(tabPos)
    }

    override fun onMultilineType2BottomContainerButtonClick(button: ButtonData?) {
        snippetInteractionProvider.onMultilineType2BottomContainerButtonClick(button)
    }

    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onRatingInfoClicked(actionItemData)
    }

    override fun onSavingsSnippetBottomContainerClicked(itemData: ActionItemData?, type: ZSavingSnippetDataType1?) {
        snippetInteractionProvider.onSavingsSnippetBottomContainerClicked(itemData, type)
    }

    override fun onRadioButtonSnippet6SelectedChanged(rb3Data: ZRadioButton6Data?) {
        snippetInteractionProvider.onRadioButtonSnippet6SelectedChanged(rb3Data)
    }

    override fun onResetTipButtonClicked(tipsData: TipsSnippetDataType3?) {
        snippetInteractionProvider.onResetTipButtonClicked(tipsData)
    }

    override fun onRiderTipAmountClicked(itemData: ActionItemData?, tipPillData: ZTipPillViewData?) {
        snippetInteractionProvider.onRiderTipAmountClicked(itemData, tipPillData)
    }

    override fun onSnippetType32Clicked(item: ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onSnippetType32Clicked(item)
    }

    override fun onSnippetType32BottomButtonClicked(item: ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onSnippetType32BottomButtonClicked(item)
    }

    override fun onSnippetType32BottomRightButtonClicked(item: ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onSnippetType32BottomRightButtonClicked(item)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        snippetInteractionProvider.onSnippetClicked(data)
    }

    override fun onTagLayoutType1Clicked(item: TagLayoutItemDataType1?) {
        snippetInteractionProvider.onTagLayoutType1Clicked(item)
    }

    override fun onTagLayoutType2Clicked(item: ZTagLayoutItemDataType2?) {
        snippetInteractionProvider.onTagLayoutType2Clicked(item)
    }

    override fun onTagLayoutType3ActionClicked(tagLayoutItemDataType3: TagLayoutItemDataType3?) {
        snippetInteractionProvider.onTagLayoutType3ActionClicked(tagLayoutItemDataType3)
    }

    override fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?) {
        snippetInteractionProvider.onScratchCardSnippetType1ButtonClicked(data)
    }

    override fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?) {
        snippetInteractionProvider.onScratchCardSnippetType1Clicked(data)
    }

    override fun onSwitchClicked(view: View, rb7SnippetData: ActionSnippetType4Data?) {
        snippetInteractionProvider.onSwitchClicked(view, rb7SnippetData)
    }

    override fun onRadioButtonSnippet7SelectedChanged(rb7Data: ZRadioButton7Data?) {
        snippetInteractionProvider.onRadioButtonSnippet7SelectedChanged(rb7Data)
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        snippetInteractionProvider.onOrderHistoryType2SnippetClicked(data)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(data: OrderHistorySnippetType2Data?, actionData: ActionItemData?) {
        snippetInteractionProvider.onOrderHistoryType2TopRightButtonClicked(data, actionData)
    }

    override fun onOrderHistoryType2RatingChanged(data: OrderHistorySnippetType2Data?,
                                                  actionData: ActionItemData?,
                                                  oldRating: Int) {
        snippetInteractionProvider.onOrderHistoryType2RatingChanged(data, actionData, oldRating)
    }

    override fun onOrderHistoryType2ButtonClicked(data: OrderHistorySnippetType2Data?, actionData: ActionItemData?) {
        snippetInteractionProvider.onOrderHistoryType2ButtonClicked(data, actionData)
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetStatusClicked(data)
    }

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        snippetInteractionProvider.onOrderHistoryType2SnippetTopContainerClicked(data)
    }

    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetClicked(data)
    }

    override fun onSnippetType48Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType48?) {
        snippetInteractionProvider.onSnippetType48Clicked(actionItemData, data)
    }

    /**
     * The overload without data forwards to the provider, unlike the ZV2ResCardVideoData11 and
     * ZV2ResCardVideoData3 overloads handled above.
     */
    override fun onMuteButtonClicked(isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(isMuted)
    }

    override fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetRightButtonClicked(data)
    }

    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetTitleContainerLongPressed(data)
    }

    override fun onRestaurantClick(data: ZResCardBaseData?,
                                   favOrderData: ActionItemData?,
                                   infoData: ActionItemData?) {
        snippetInteractionProvider.onRestaurantClick(data, favOrderData, infoData)
    }

    override fun onRadioButtonSnippet5ButtonClicked(rb5Data: ZRadioButton5Data?) {
        snippetInteractionProvider.onRadioButtonSnippet5ButtonClicked(rb5Data)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onMultilineType2SnippetClick(typeData: MultilineTextSnippetDataType2?) {
        snippetInteractionProvider.onMultilineType2SnippetClick(typeData)
    }

    override fun onSlotSelectionMade() {
        snippetInteractionProvider.onSlotSelectionMade()
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onRenderedFirstFrame() {}

    override fun onRadioButtonSnippet5SelectedChanged(rb5Data: ZRadioButton5Data?) {
        snippetInteractionProvider.onRadioButtonSnippet5SelectedChanged(rb5Data)
    }

    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onStaggeredRvSnippetType1itemClicked(data)
    }

    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {}

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        snippetInteractionProvider.onSingleTagItemClicked(extraData)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onMultilineTextSnippetType7Button2Click(type: MultilineTextSnippetDataType7?) {
        snippetInteractionProvider.onMultilineTextSnippetType7Button2Click(type)
    }

    override fun onSubItemButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onSubItemButtonClicked(button)
    }

    /**
     * The single-argument onPlaybackStateChanged is empty; the six-argument overload is the one
     * forwarded.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onSuffixButtonClicked(button: TextData?) {
        snippetInteractionProvider.onSuffixButtonClicked(button)
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onRightIconClicked(data)
    }

    override fun onSubtitleIconClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSubtitleIconClicked(data)
    }

    /**
     * Video card types 14 and 15 hand their mute state to the provider instead of updating
     * VideoPreferences and muteVideosLD here.
     */
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSnackbarType4SnippetImpression(snackbarType4: SnackbarSnippetDataType4?) {
        snippetInteractionProvider.onSnackbarType4SnippetImpression(snackbarType4)
    }

    override fun onPlayerError(exception: PlaybackException) {}

    override fun onPlayerErrorChanged(exception: PlaybackException?) {}

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onOverlayAnimationClick(data: UniversalRvData?) {
        snippetInteractionProvider.onOverlayAnimationClick(data)
    }

    override fun onSnippetClicked(item: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onSnippetClicked(item)
    }

    override fun onSingleImageClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSingleImageClicked(data)
    }

    override fun onSnippetClicked(item: ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onSnippetClicked(item)
    }

    override fun onSnippetDismissed(item: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onSnippetDismissed(item)
    }

    override fun onResV2Type7BottomItemClicked(itemData: ActionItemData?) {
        snippetInteractionProvider.onResV2Type7BottomItemClicked(itemData)
    }

    override fun onShareButtonTapped(zShareSnippetType1: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onShareButtonTapped(zShareSnippetType1)
    }

    override fun onRightActionClicked(sectionHeaderData: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onRightActionClicked(sectionHeaderData)
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onRightButtonClicked(data)
    }

    override fun onRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onRightButtonClicked(data)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        snippetInteractionProvider.onRightTextTapped(actionItemData)
    }

    override fun onTextClicked(
        view: View,
        textData: ZTextViewItemRendererData?
    ) {
        snippetInteractionProvider.onTextClicked(view, textData)
    }

    override fun onTextParentClicked(
        view: View,
        textData: ZTextViewItemRendererData?
    ) {
        snippetInteractionProvider.onTextParentClicked(view, textData)
    }

    override fun onTextFieldFocusChange(hasFocus: Boolean) =
        snippetInteractionProvider.onTextFieldFocusChange(hasFocus)

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) =
        snippetInteractionProvider.onTextSnippetType3Click(data)

    override fun onTextSnippetType3RightIconClick(data: ActionItemData?, callback: ActionCallback?) =
        snippetInteractionProvider.onTextSnippetType3RightIconClick(data, callback)

    override fun onTextSnippetType5Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onTextSnippetType5Clicked(data)

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) =
        snippetInteractionProvider.onTextSnippetType2Clicked(actionItemData)

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) =
        snippetInteractionProvider.onTextSnippetType10Clicked(data)

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
        snippetInteractionProvider.onTextSnippetType13Clicked(data)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        snippetInteractionProvider.onTextSnippetType15Clicked(data)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        snippetInteractionProvider.onTextSnippetType15RightButtonClicked(data)
    }

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType15TitleButtonClicked(data)
    }

    override fun onTextSnippetType16Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType16Clicked(data)
    }

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        snippetInteractionProvider.onTextSnippetType17ItemClicked(item)
    }

    override fun onTextSnippetType20Clicked(data: TextSnippetType20Data?) {
        snippetInteractionProvider.onTextSnippetType20Clicked(data)
    }

    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) =
        snippetInteractionProvider.onTextSnippetType9RatingChanged(data, rating)

    override fun onType39RightButtonClicked(item: ImageTextSnippetDataType39?, callback: ActionCallback?) =
        snippetInteractionProvider.onType39RightButtonClicked(item, callback)

    /**
     * Toggle interactions go to the provider; checkAndUpdateBookmarkState is the separate entry
     * point that toggles bookmarks through BookmarkRepository.
     */
    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) =
        snippetInteractionProvider.onToggleInteracted(data, sourceId)

    override fun onType39InfoClicked(item: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39InfoClicked(item)
    }

    override fun onType38ItemClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onType38ItemClicked(data)
    }

    override fun onType38ItemDecremented(data: ImageTextSnippetDataType38?) =
        snippetInteractionProvider.onType38ItemDecremented(data)

    override fun onType38ItemIncrementFailed(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onType38ItemIncrementFailed(data)
    }

    override fun onType39ViewImpression(view: WeakReference<View>, item: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39ViewImpression(view, item)
    }

    override fun onType27ItemClicked(data: ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onType27ItemClicked(data)
    }

    override fun onType27ButtonClicked(data: ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onType27ButtonClicked(data)
    }

    override fun onType28ItemClicked(data: ImageTextSnippetDataType28?) {
        snippetInteractionProvider.onType28ItemClicked(data)
    }

    override fun onType39ItemClicked(item: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39ItemClicked(item)
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) =
        snippetInteractionProvider.onType7SnippetStepperIncrease(data)

    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) =
        snippetInteractionProvider.onType7SnippetStepperDecrease(data)

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6Clicked(data)
    }

    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6BottomButtonClicked(data)
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) =
        snippetInteractionProvider.onTicketSnippetType5BottomContainerButtonClicked(data)

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onTicketSnippetType5Clicked(data)

    override fun onTicketSnippetType7Click(data: ActionItemData?) =
        snippetInteractionProvider.onTicketSnippetType7Click(data)

    override fun onV2ImageTextSnippetType17ItemClicked(item: V2ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onV2ImageTextSnippetType17ItemClicked(item)
    }

    override fun onType40ItemClicked(item: ImageTextSnippetDataType40?) {
        snippetInteractionProvider.onType40ItemClicked(item)
    }

    override fun onTimelineType1RightIconClicked(
        data: ActionItemData?,
        item: TimelineDataType1?,
        isExpanded: Boolean,
        previousState: String?
    ) = snippetInteractionProvider.onTimelineType1RightIconClicked(data, item, isExpanded, previousState)

    override fun onTimelineFooterRightIconClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTimelineFooterRightIconClicked(data)
    }

    override fun onToggleVoteSnippetLeftButtonClicked(data: ActionItemData) {
        snippetInteractionProvider.onToggleVoteSnippetLeftButtonClicked(data)
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        snippetInteractionProvider.onToggleVoteSnippetRightButtonClicked(data)
    }

    override fun onType29ItemClicked(data: ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onType29ItemClicked(data)
    }

    override fun onV2ImageTextSnippet55Clicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onV2ImageTextSnippet55Clicked(data)
    }

    override fun onV2ImageTextSnippetType23Clicked(item: V2ImageTextSnippetDataType23?, isToggleClick: Boolean) {
        snippetInteractionProvider.onV2ImageTextSnippetType23Clicked(item, isToggleClick)
    }

    override fun onV2ImageTextSnippetType23Decremented(item: V2ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onV2ImageTextSnippetType23Decremented(item)
    }

    override fun onType29ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onType29ButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType14Clicked(item: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onV2ImageTextSnippetType14Clicked(item)
    }

    override fun onV2ImageTextSnippetDataType59Clicked(item: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59Clicked(item)
    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(item: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightButtonClicked(item)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(item: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightIcon1Clicked(item)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(item: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightIcon2Clicked(item)
    }

    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) =
        snippetInteractionProvider.onTicketSnippetType9ButtonClicked(actionItemData)

    override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?) {
        snippetInteractionProvider.onTicketSnippetType8Clicked(data)
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        snippetInteractionProvider.onTicketSnippetType3Click(data)
    }

    override fun onType14ItemClicked(item: Any?) {
        snippetInteractionProvider.onType14ItemClicked(item)
    }

    /**
     * Track and timeline changes from the player are ignored with empty bodies.
     */
    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {}

    override fun onTracksInfoChanged(tracksInfo: Tracks?) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onType36ItemClicked(data: ActionItemData?, type: ImageTextSnippetDataType36?, isSelected: Boolean) =
        snippetInteractionProvider.onType36ItemClicked(data, type, isSelected)

    override fun onType36ItemIncremented(item: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemIncremented(item)
    }

    override fun onType36ItemDecremented(item: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemDecremented(item)
    }

    override fun onType36ItemIncrementFailed(item: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemIncrementFailed(item)
    }

    override fun onTipRiderButtonClicked(data: Boolean?) =
        snippetInteractionProvider.onTipRiderButtonClicked(data)

    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, id: String?) =
        snippetInteractionProvider.onTipsSnippetType1Click(data, id)

    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, id: String?) =
        snippetInteractionProvider.onTipsSnippetType2TipClicked(data, id)

    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType1ApplyClicked(data)
    }

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, data: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CheckBoxClick(isChecked, data)
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CustomTipClick(data)
    }

    override fun onTipsSnippetType1ResetClick(button: ButtonData?) {
        snippetInteractionProvider.onTipsSnippetType1ResetClick(button)
    }

    override fun onTipsSnippetType1ToggleKeyboard(showKeyboard: Boolean) {
        snippetInteractionProvider.onTipsSnippetType1ToggleKeyboard(showKeyboard)
    }

    override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType2ApplyClicked(data)
    }

    override fun onTipsSnippetType2ToggleKeyboard(showKeyboard: Boolean) {
        snippetInteractionProvider.onTipsSnippetType2ToggleKeyboard(showKeyboard)
    }

    override fun onTipsSnippetType3CheckBoxClick(isChecked: Boolean, data: ActionItemData?, item: TipsSnippetDataType3?) {
        snippetInteractionProvider.onTipsSnippetType3CheckBoxClick(isChecked, data, item)
    }

    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType3CustomCardAmountEntered(data)
    }

    override fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isSelected: Boolean) {
        snippetInteractionProvider.onTipsSnippetType3CustomCardTipClicked(data, isSelected)
    }

    override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean) {
        snippetInteractionProvider.onTipsSnippetType3TipClicked(data, isSelected)
    }

    override fun onTipsSnippetType3ToggleKeyboard(showKeyboard: Boolean, view: View, item: TipsSnippetDataType3?) {
        snippetInteractionProvider.onTipsSnippetType3ToggleKeyboard(showKeyboard, view, item)
    }

    override fun onTimerFinish(data: ActionItemData?) {
        snippetInteractionProvider.onTimerFinish(data)
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextSnippetType10StepperIncrement(data)
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextSnippetType10TopButtonClicked(data)
    }

    override fun onTopRightCircularIconClicked(id: String?, anchorView: View, item: IconData?) {
        snippetInteractionProvider.onTopRightCircularIconClicked(id, anchorView, item)
    }

    override fun onTopRightButtonClicked(button: ButtonData?) {
        snippetInteractionProvider.onTopRightButtonClicked(button)
    }

    override fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?) {
        snippetInteractionProvider.onTooltipSnippetType1Clicked(data)
    }

    override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {
        snippetInteractionProvider.onTooltipSnippetType2Clicked(data)
    }

    override fun onV2ImageTextSnippetType16StepperIncrement(item: ZV2ImageTextSnippetDataType16?) {
        snippetInteractionProvider.onV2ImageTextSnippetType16StepperIncrement(item)
    }

    override fun onTimelineContainerButtonClicked(item: ButtonData?) {
        snippetInteractionProvider.onTimelineContainerButtonClicked(item)
    }

    override fun onV2ImageTextSnippetType30ButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType30ButtonClicked(item)
    }

    override fun onTransactionTabSelected(
        tabData: TransactionCategoryData,
        errorData: TabsEmptyStateData?
    ) = snippetInteractionProvider.onTransactionTabSelected(tabData, errorData)

    override fun onV2ImageTextSnippetType23IncrementFailed(type23: V2ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onV2ImageTextSnippetType23IncrementFailed(type23)
    }

    override fun onV2ImageTextSnippetType23ButtonClicked(type23: V2ImageTextSnippetDataType23?, isSelected: Boolean) {
        snippetInteractionProvider.onV2ImageTextSnippetType23ButtonClicked(type23, isSelected)
    }

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(data: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onV2ImageTextSnippetType14SubtitleTailButtonClicked(data)
    }


    override fun onV2Type13ItemClicked(item: V2ImageTextSnippetDataType13?) {
        snippetInteractionProvider.onV2Type13ItemClicked(item)
    }

    override fun onV2ImageTextSnippetType65Clicked(data: ActionItemData?, zData: ZV2ImageTextSnippetType65Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType65Clicked(data, zData)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType37RightButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType37SnippetClicked(data)
    }

    override fun onV2ResCardType8Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ResCardType8Clicked(data)
    }

    override fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ResCardType8StoryOpenClicked(data)
    }

    override fun onV2TextSnippetType83Interaction(item: V2TextSnippetDataType83?) {
        snippetInteractionProvider.onV2TextSnippetType83Interaction(item)
    }

    override fun onV2ImageTextSnippetType82ButtonClick(item: V2ImageTextSnippetDataType82?) {
        snippetInteractionProvider.onV2ImageTextSnippetType82ButtonClick(item)
    }

    override fun onV2ImageTextSnippetType82Click(item: V2ImageTextSnippetDataType82?) {
        snippetInteractionProvider.onV2ImageTextSnippetType82Click(item)
    }

    override fun onV2TitleSubtitleSnippetType84Interacted(
        type: V2TitleSubtitleSnippetDataType84?
    ) {
        snippetInteractionProvider.onV2TitleSubtitleSnippetType84Interacted(type)
    }

    override fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType76Clicked(data)
    }

    override fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType76ButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType69ItemViewed(item: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onV2ImageTextSnippetType69ItemViewed(item)
    }

    override fun onV2ImageTextSnippetType46Clicked(type: V2ImageTextSnippetDataType46?) {
        snippetInteractionProvider.onV2ImageTextSnippetType46Clicked(type)
    }

    override fun onV2ImageTextSnippetType38ItemClicked(type: V2ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onV2ImageTextSnippetType38ItemClicked(type)
    }

    override fun onV2Type29ItemClicked(item: V2ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onV2Type29ItemClicked(item)
    }

    override fun onV2Type13RightButtonClicked(buttonData: ButtonData?, rightButtonStepperData: String?) {
        snippetInteractionProvider.onV2Type13RightButtonClicked(buttonData, rightButtonStepperData)
    }

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType64Clicked(data)
    }

    override fun onV2Type71ButtonClick(actionData: ActionItemData?) {
        snippetInteractionProvider.onV2Type71ButtonClick(actionData)
    }

    override fun onV2Type71SnippetClick(actionData: V2ImageTextSnippetDataType71?) {
        snippetInteractionProvider.onV2Type71SnippetClick(actionData)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(item: V2ImageTextSnippetDataType72?) {
        snippetInteractionProvider.onV2Type72CheckBoxOrSnippetClicked(item)
    }

    override fun onV2Type72BottomButtonClicked(item: V2ImageTextSnippetDataType72?) {
        snippetInteractionProvider.onV2Type72BottomButtonClicked(item)
    }

    override fun onV2ImageTextSnippetType43Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType43Clicked(data)
    }

    override fun onV3ImageTextSnippetType22Click(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22Click(type)
    }

    override fun onV3ImageTextSnippetType22StepperIncrease(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperIncrease(type)
    }

    override fun onV3ImageTextSnippetType22StepperDecrease(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperDecrease(type)
    }

    override fun onV3ImageTextSnippetType22StepperIncrementFail(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperIncrementFail(type)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(item: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22RightIconClick(item)
    }

    override fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22ButtonClick(data)
    }

    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79StepperIncrement(data)
    }

    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79IncrementFail(data)
    }

    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79StepperDecrement(data)
    }

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79Clicked(data)
    }

    override fun onV2ImageTextSnippetType79TimerTick(
        id: String,
        remainingTimeInSeconds: Long,
        timerText: String?
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType79TimerTick(id, remainingTimeInSeconds, timerText)
    }

    override fun onV2ImageTextSnippetType79TimerEnd() {
        snippetInteractionProvider.onV2ImageTextSnippetType79TimerEnd()
    }

    override fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79LeftButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79RightButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79RightIconClicked(data)
    }

    override fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79RightImageClicked(data)
    }

    override fun onV3ImageTextSnippetType15Click(item: V3ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onV3ImageTextSnippetType15Click(item)
    }

    override fun onV3ImageTextSnippetType16ButtonClick(item: V3ImageTextSnippetDataType16?) {
        snippetInteractionProvider.onV3ImageTextSnippetType16ButtonClick(item)
    }

    override fun onV3ImageTextSnippetType24Click(item: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24Click(item)
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(item: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24RightButtonClick(item)
    }

    override fun onV3ImageTextSnippetType24LeftButtonClick(item: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24LeftButtonClick(item)
    }

    override fun onV3ImageTextSnippetType30Clicked(item: V3ImageTextSnippetDataType30, isChecked: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType30Clicked(item, isChecked)
    }

    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {
        snippetInteractionProvider.onV3ImageTextSnippetType30LeftButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {
        snippetInteractionProvider.onV3ImageTextSnippetType30RightButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType30StepperClicked(item: V3ImageTextSnippetDataType30, isChecked: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType30StepperClicked(item, isChecked)
    }

    override fun onV3ImageTextSnippetType30IncrementFailed(type: V3ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV3ImageTextSnippetType30IncrementFailed(type)
    }

    override fun onV3ImageTextSnippetType30Decremented(type: V3ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV3ImageTextSnippetType30Decremented(type)
    }

    override fun onV3ImageTextSnippetType21Clicked(item: V3ImageTextSnippetDataType21?, isChecked: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType21Clicked(item, isChecked)
    }

    override fun onV3ImageTextSnippetType21IncrementFailed(type: V3ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onV3ImageTextSnippetType21IncrementFailed(type)
    }

    override fun onV3ImageTextSnippetType21Decremented(type: V3ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onV3ImageTextSnippetType21Decremented(type)
    }

    override fun onV2ImageTextType10RightAction2Click(item: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextType10RightAction2Click(item)
    }

    override fun onV3ImageTextSnippetType28Click(item: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType28Click(item)
    }

    override fun onV3ImageTextSnippetType31Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType31Clicked(item)
    }

    override fun onV3ImageTextSnippetType34Clicked(type: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34Clicked(type)
    }

    override fun onV3ImageTextSnippetType34RightIconClicked(type: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightIconClicked(type)
    }

    override fun onV3ImageTextSnippetType34RightButtonClicked(type: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightButtonClicked(type)
    }

    override fun onV3ImageTextSnippetType34BottomButtonClicked(type: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34BottomButtonClicked(type)
    }

    override fun onV2ImageTextSnippetType67Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType67Clicked(data)
    }

    override fun onV2ImageTextSnippetType67PageSelected(selectedIndex: Int, data: V2ImageTextSnippetType67Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType67PageSelected(selectedIndex, data)
    }

    override fun onV2ImageTextSnippetType30Clicked(item: ZV2ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV2ImageTextSnippetType30Clicked(item)
    }

    override fun onV3ImageTextSnippetType29BottomButtonClicked(item: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType29BottomButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType29IconClicked(item: IconData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType29IconClicked(item)
    }

    override fun onV3ImageTextSnippetType12ItemViewed(item: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onV3ImageTextSnippetType12ItemViewed(item)
    }

    override fun onV3ImageTextSnippetType12StepperIncrementClicked(item: ZV3ImageTextSnippetDataType12?): Boolean {
        return snippetInteractionProvider.onV3ImageTextSnippetType12StepperIncrementClicked(item)
    }

    override fun onV3ImageTextSnippetType12StepperDecrementClicked(item: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onV3ImageTextSnippetType12StepperDecrementClicked(item)
    }

    override fun onV3ImageTextSnippetType12Subtitle4Expanded(item: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onV3ImageTextSnippetType12Subtitle4Expanded(item)
    }

    override fun onV3ImageTextSnippetType32Click(item: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32Click(item)
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(type: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperIncrease(type)
    }

    override fun onV3ImageTextSnippetType32StepperDecrease(type: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperDecrease(type)
    }

    override fun onV3ImageTextSnippetType32StepperIncrementFail(type: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperIncrementFail(type)
    }

    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType60Clicked(data)
    }

    override fun onV2ImageTextSnippetType60RightButtonClicked(
        rightButton: ButtonData?,
        rightButtonStepperData: ActionCallback?
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType60RightButtonClicked(
            rightButton,
            rightButtonStepperData
        )
    }

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType63Clicked(data)
    }

    override fun onV2ImageTextSnippetType65ButtonClicked(data: ActionItemData?, zData: ZV2ImageTextSnippetType65Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType65ButtonClicked(data, zData)
    }

    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType70Clicked(data)
    }

    override fun onV2ImageTextSnippetType70StepperIncrementClicked(item: ZV2ImageTextSnippetType70Data?): Boolean {
        return snippetInteractionProvider.onV2ImageTextSnippetType70StepperIncrementClicked(item)
    }

    override fun onV2ImageTextSnippetType70StepperDecrementClicked(item: ZV2ImageTextSnippetType70Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType70StepperDecrementClicked(item)
    }

    override fun onV2ImageTextSnippetType70ItemViewed(item: ZV2ImageTextSnippetType70Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType70ItemViewed(item)
    }

    override fun onV2ImageTextSnippetType78StepperIncrease(type: V2ImageTextSnippetDataType78?) {
        snippetInteractionProvider.onV2ImageTextSnippetType78StepperIncrease(type)
    }

    override fun onV2ImageTextSnippetType78StepperDecrease(type: V2ImageTextSnippetDataType78?) {
        snippetInteractionProvider.onV2ImageTextSnippetType78StepperDecrease(type)
    }

    override fun onV3ImageTextSnippetType35ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType35ButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType35Clicked(type: V3ImageTextSnippetDataType35?) {
        snippetInteractionProvider.onV3ImageTextSnippetType35Clicked(type)
    }

    override fun onV3ImageTextSnippetType38Clicked(type: V3ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onV3ImageTextSnippetType38Clicked(type)
    }

    override fun onV3ImageTextSnippetType40Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType40Click(data)
    }

    override fun onV3ImageTextSnippetType44Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType44Click(data)
    }

    override fun onV3ImageTextSnippetType45ItemViewed(type: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onV3ImageTextSnippetType45ItemViewed(type)
    }

    override fun onV3ImageTextSnippetType45StepperDecrementClicked(type: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onV3ImageTextSnippetType45StepperDecrementClicked(type)
    }

    override fun onV3ImageTextSnippetType45StepperIncrementClicked(type: ZV3ImageTextSnippetDataType45?): Boolean {
        return snippetInteractionProvider.onV3ImageTextSnippetType45StepperIncrementClicked(type)
    }

    override fun onV3ImageTextSnippetType45Subtitle3Expanded(type: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onV3ImageTextSnippetType45Subtitle3Expanded(type)
    }

    override fun onV3ImageTextSnippetType48BottomButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType48BottomButtonClick(data)
    }

    override fun onV3ImageTextSnippetType48Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType48Click(data)
    }

    override fun onV3ImageTextSnippetType49Clicked(type: V3ImageTextSnippetDataType49?, isChecked: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Clicked(type, isChecked)
    }

    override fun onV3ImageTextSnippetType49Decremented(type: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Decremented(type)
    }

    override fun onV3ImageTextSnippetType49IncrementFailed(type: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49IncrementFailed(type)
    }

    override fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType54ButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType54StepperDecrementClicked(type: V3ImageTextSnippetDataType54?) {
        snippetInteractionProvider.onV3ImageTextSnippetType54StepperDecrementClicked(type)
    }

    override fun onV3ImageTextSnippetType54StepperIncrementClicked(type: V3ImageTextSnippetDataType54?): Boolean {
        return snippetInteractionProvider.onV3ImageTextSnippetType54StepperIncrementClicked(type)
    }

    override fun onV3ImageTextSnippetType6ButtonClicked(data: ActionItemData?, data1: V3ImageTextSnippetType6Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType6ButtonClicked(data, data1)
    }

    override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType8ItemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemClicked(data)
    }

    override fun onV3ImageTextType26AddIconClick(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26AddIconClick(data)
    }

    override fun onV3ImageTextType26BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26BottomButtonClicked(data)
    }

    override fun onV3ImageTextType26Click(type: V3ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onV3ImageTextType26Click(type)
    }

    override fun onV3Type47Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type47Clicked(data)
    }

    override fun onV3Type50ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type50ButtonClicked(data)
    }

    override fun onV3Type50Clicked(type: V3ImageTextSnippetDataType50?) {
        snippetInteractionProvider.onV3Type50Clicked(type)
    }

    override fun onV3Type51ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type51ButtonClicked(data)
    }

    override fun onV3Type51Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type51Clicked(data)
    }

    override fun onV3Type51StepperDecrementClicked(type: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperDecrementClicked(type)
    }

    override fun onV3Type51StepperIncrementClicked(type: ZV3ImageTextSnippetDataType51?, isChecked: Boolean) {
        snippetInteractionProvider.onV3Type51StepperIncrementClicked(type, isChecked)
    }

    override fun onV3Type51StepperIncrementFailedClicked(type: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperIncrementFailedClicked(type)
    }

    override fun onVideoCarouselPositionChange(id: String?, isVisible: Boolean, position: Long) {
        snippetInteractionProvider.onVideoCarouselPositionChange(id, isVisible, position)
    }

    override fun onVideoCarouselPositionUpdate(id: String?, isVisible: Boolean, position: Long) {
        snippetInteractionProvider.onVideoCarouselPositionUpdate(id, isVisible, position)
    }

    override fun onVideoCompleted(id: String?, url: String?) {
        snippetInteractionProvider.onVideoCompleted(id, url)
    }

    override fun onVideoEnded(url: String): Boolean {
        return snippetInteractionProvider.onVideoEnded(url)
    }

    override fun onVideoPlaybackEnded(url: String) {
        snippetInteractionProvider.onVideoPlaybackEnded(url)
    }

    override fun onVideoShowcaseButtonClicked(data: ActionItemData?, data1: ZVideoShowcaseSnippetData?) {
        snippetInteractionProvider.onVideoShowcaseButtonClicked(data, data1)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onVideoSnippetType4Clicked(data: ActionItemData?, id: String?) {
        snippetInteractionProvider.onVideoSnippetType4Clicked(data, id)
    }

    override fun onVideoSnippetType4Impression(data: ActionItemData?, id: String?) {
        snippetInteractionProvider.onVideoSnippetType4Impression(data, id)
    }

    override fun onVideoSoundToggled(isSoundOn: Boolean) {
        snippetInteractionProvider.onVideoSoundToggled(isSoundOn)
    }

    override fun onVideoThresholdReached(data: ActionItemData?) {
        snippetInteractionProvider.onVideoThresholdReached(data)
    }

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(data: ActionItemData?, data1: ViewPagerSnippetType6Data?) {
        snippetInteractionProvider.onViewPagerSnippetType6BottomContainerButtonClicked(data, data1)
    }

    override fun onVolumeChanged(volume: Float) {}

    override fun onZAccordionSnippetType10ContainerClicked(type: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10ContainerClicked(type)
    }

    override fun onZAccordionSnippetType10ItemClicked(data: AccordionSnippetDataType10ExpandedContainerItemData?) {
        snippetInteractionProvider.onZAccordionSnippetType10ItemClicked(data)
    }

    override fun onZAccordionSnippetType10Toggled(type: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10Toggled(type)
    }

    override fun onZCheckBoxType3BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3BottomButtonClicked(data)
    }

    override fun onZCheckBoxType3SnippetClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3SnippetClicked(data)
    }

    override fun onZCheckBoxType4Clicked(data: CheckBoxSnippetType4Data?) {
        snippetInteractionProvider.onZCheckBoxType4Clicked(data)
    }

    override fun onZImageCollectionSnippetType1ContainerClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZImageCollectionSnippetType1ContainerClicked(data)
    }

    override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14BottomContainerClicked(data)
    }

    override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14Clicked(data)
    }

    override fun onZInputType3TimerEnd(data: ActionItemData?) {
        snippetInteractionProvider.onZInputType3TimerEnd(data)
    }

    override fun onZInputType5FocusChanged(hasFocus: Boolean?) {
        snippetInteractionProvider.onZInputType5FocusChanged(hasFocus)
    }

    override fun onZInputType5TextChanged(text: String?, data: ActionItemData?, type: InputTextSnippetType5Data?) {
        snippetInteractionProvider.onZInputType5TextChanged(text, data, type)
    }

    override fun onZPlanWidgetSnippetType2ButtonTapped(data: ActionItemData, tabId: String, selectedId: String?) {
        snippetInteractionProvider.onZPlanWidgetSnippetType2ButtonTapped(data, tabId, selectedId)
    }

    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, selectedId: String?) {
        snippetInteractionProvider.onZPlanWidgetSnippetType2ItemSelected(tabId, selectedId)
    }

    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {
        snippetInteractionProvider.onZRadioButtonChecked(data, position)
    }

    override fun onZSavingSnippetType2BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2BottomButtonClicked(data)
    }

    override fun onZSavingSnippetType2RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2RightButtonClicked(data)
    }

    override fun onZTagLayout5Clicked(type: TagLayoutDataType5?) {
        snippetInteractionProvider.onZTagLayout5Clicked(type)
    }

    override fun onZTagLayout6Clicked(type: TagLayoutDataType6?) {
        snippetInteractionProvider.onZTagLayout6Clicked(type)
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6LeftButtonClicked(data)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6RightButtonClicked(data)
    }

    override fun onZTextButtonSnippetType6TitleClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6TitleClicked(data)
    }

    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onZTextSnippetType6ButtonClicked(actionItemData)
    }

    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        snippetInteractionProvider.onZTickerSnippetType2Click(data)
    }

    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        snippetInteractionProvider.onZTicketSnippetType1Clicked(data)
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButton2Clicked(data)
    }

    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButtonClicked(data)
    }

    override fun onZV2ImageTextSnippetType18Clicked(type: V2ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType18Clicked(type)
    }

    override fun onZV2ImageTextSnippetType19Clicked(type: V2ImageTextSnippetDataType19?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType19Clicked(type)
    }

    override fun onZV2ImageTextSnippetType19ImageClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType19ImageClicked(data)
    }

    override fun onZV2ImageTextSnippetType20Clicked(view: View, type: V2ImageTextSnippetDataType20?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType20Clicked(view, type)
    }

    override fun onZV2ImageTextSnippetType20CopyIconClicked(type: V2ImageTextSnippetDataType20?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType20CopyIconClicked(type)
    }

    override fun onZV2ImageTextSnippetType22Clicked(type: ZV2ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType22Clicked(type)
    }

    override fun onZV2ImageTextSnippetType27StepperDecrease(type: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType27StepperDecrease(type)
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType27StepperIncrease(type)
    }

    override fun onZV2ImageTextSnippetType40ButtonClicked(data: ActionItemData?, data1: ButtonData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType40ButtonClicked(data, data1)
    }

    override fun onZV2ImageTextSnippetType40Clicked(view: View, type: V2ImageTextSnippetDataType40?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType40Clicked(view, type)
    }

    override fun onZV2ImageTextSnippetType41ButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType41ButtonClicked(data)
    }

    override fun onZV2ImageTextSnippetType45Clicked(type: V2ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType45Clicked(type)
    }

    override fun onZV2ImageTextSnippetType74Clicked(view: View, type: V2ImageTextSnippetDataType74?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType74Clicked(view, type)
    }

    override fun onZV2ImageTextType52Click(data: ActionItemData?) {
        snippetInteractionProvider.onZV2ImageTextType52Click(data)
    }

    override fun onZV2ResType13BottomItemButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV2ResType13BottomItemButtonClicked(data)
    }

    override fun onZV2ResType13BottomItemImpression(view: View?, container: ZTooltipDataContainer?) {
        snippetInteractionProvider.onZV2ResType13BottomItemImpression(view, container)
    }

    override fun onZV2ResType13RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV2ResType13RightButtonClicked(data)
    }

    override fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV2RestaurantCardType10BottomButtonClicked(data)
    }

    override fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType10Clicked(data)
    }

    /**
     * The one-line overrides from here on use an expression body, so their return type follows the
     * provider's method.
     */
    override fun rightIconClicked() = snippetInteractionProvider.rightIconClicked()

    override fun updateCurrentSwitcherPosition(position: Int, switchId: String?) = snippetInteractionProvider.updateCurrentSwitcherPosition(position, switchId)

    override fun pushTrackingEvent(eventName: String, impressions: List<String>?) = snippetInteractionProvider.pushTrackingEvent(eventName, impressions)

    override fun trackCrystalVideoSnippetType1(eventName: String, impressions: List<String?>?) = snippetInteractionProvider.trackCrystalVideoSnippetType1(eventName, impressions)

    override fun trackSoundToggle(data: BaseVideoData, isCurrentlyMuted: Boolean, durationPlayed: Long) = snippetInteractionProvider.trackSoundToggle(data, isCurrentlyMuted, durationPlayed)

    override fun trackAudioSaved(trackingData: TrackingData?, duration: Double?) = snippetInteractionProvider.trackAudioSaved(trackingData, duration)

    override fun trackAudioDeleted(trackingData: TrackingData?) = snippetInteractionProvider.trackAudioDeleted(trackingData)

    override fun saveButtonState(success: Boolean, data: ZTipPillViewData?, completed: Boolean, transitioning: Boolean) = snippetInteractionProvider.saveButtonState(success, data, completed, transitioning)

    override fun updateButtonState(expanded: Boolean) = snippetInteractionProvider.updateButtonState(expanded)

    override fun showToolTip(tooltipType: String?, targetView: View?, toolTipDataContainer: ZTooltipDataContainer) = snippetInteractionProvider.showToolTip(tooltipType, targetView, toolTipDataContainer)

    override fun v2ImageTextSnippetType62ButtonClick(data: V2ImageTextSnippetDataType62?) = snippetInteractionProvider.v2ImageTextSnippetType62ButtonClick(data)

    override fun titleButtonClicked(item: TitleRvData) = snippetInteractionProvider.titleButtonClicked(item)

    override fun videoPlaybackEnded(): Boolean = snippetInteractionProvider.videoPlaybackEnded()

    override fun trackRightIconClick(trackingData: IconData?, isLoved: Boolean) = snippetInteractionProvider.trackRightIconClick(trackingData, isLoved)

    // Forwarding interface overrides — delegate to snippetInteractionProvider.
    override fun onZV3ImageTextSnippetType12Clicked(snippetDataType12: ZV3ImageTextSnippetDataType12?) = snippetInteractionProvider.onZV3ImageTextSnippetType12Clicked(snippetDataType12)

    override fun onZV3ImageTextSnippetType13Click(snippetDataType13Data: ActionItemData?) = snippetInteractionProvider.onZV3ImageTextSnippetType13Click(snippetDataType13Data)

    override fun onZV3ImageTextSnippetType13ButtonClick(snippetDataType13Data: ActionItemData?) = snippetInteractionProvider.onZV3ImageTextSnippetType13ButtonClick(snippetDataType13Data)

    override fun onZV3ImageTextSnippetType42Clicked(item: ZV3ImageTextSnippetDataType42?) = snippetInteractionProvider.onZV3ImageTextSnippetType42Clicked(item)

    override fun onZV3ImageTextSnippetType42TagClicked(item: ZV3ImageTextSnippetDataType42?) = snippetInteractionProvider.onZV3ImageTextSnippetType42TagClicked(item)

    override fun onZV3ImageTextSnippetType25Clicked(snippetDataType25: ZV3ImageTextSnippetDataType25?) = snippetInteractionProvider.onZV3ImageTextSnippetType25Clicked(snippetDataType25)

    override fun onZV3ImageTextSnippetType46Clicked(snippetDataType46Data: ActionItemData?) = snippetInteractionProvider.onZV3ImageTextSnippetType46Clicked(snippetDataType46Data)

    override fun onZV3ImageTextSnippetType45Clicked(snippetDataType45: ZV3ImageTextSnippetDataType45?) = snippetInteractionProvider.onZV3ImageTextSnippetType45Clicked(snippetDataType45)

    /**
     * The two onZV3ImageTextSnippetType33Click overloads differ only in a nullable parameter type
     * (ActionItemData? versus ZV3ImageTextSnippetDataType33?), so a bare null argument is
     * ambiguous and must be typed.
     */
    override fun onZV3ImageTextSnippetType33Click(snippetDataType33Data: ActionItemData?) = snippetInteractionProvider.onZV3ImageTextSnippetType33Click(snippetDataType33Data)

    override fun onZV3ImageTextSnippetType33ButtonClick(snippetDataType33Data: ActionItemData?) = snippetInteractionProvider.onZV3ImageTextSnippetType33ButtonClick(snippetDataType33Data)

    override fun onZV3ImageTextSnippetType33Click(item: ZV3ImageTextSnippetDataType33?) = snippetInteractionProvider.onZV3ImageTextSnippetType33Click(item)

    override fun onZV3ImageTextSnippetType33TopRightIconClick(snippetDataType33Data: ActionItemData?) = snippetInteractionProvider.onZV3ImageTextSnippetType33TopRightIconClick(snippetDataType33Data)

    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(snippetDataType33: ZV3ImageTextSnippetDataType33?) = snippetInteractionProvider.onZV3ImageTextSnippetType33ViewPagerImgClick(snippetDataType33)

    override fun onZV3ImageTextSnippetType33StepperIncrease(snippetDataType33: ZV3ImageTextSnippetDataType33?) = snippetInteractionProvider.onZV3ImageTextSnippetType33StepperIncrease(snippetDataType33)

    override fun onZV3ImageTextSnippetType33StepperDecrease(snippetDataType33: ZV3ImageTextSnippetDataType33?) = snippetInteractionProvider.onZV3ImageTextSnippetType33StepperDecrease(snippetDataType33)

    /**
     * The same two-overload pattern as type 33 applies here for type 57, with the same rule for a
     * null argument.
     */
    override fun onZV3ImageTextSnippetType57Click(snippetDataType57Data: ActionItemData?) = snippetInteractionProvider.onZV3ImageTextSnippetType57Click(snippetDataType57Data)

    override fun onZV3ImageTextSnippetType57Click(item: ZV3ImageTextSnippetDataType57?) = snippetInteractionProvider.onZV3ImageTextSnippetType57Click(item)

    /**
     * Both parameters are Any?, and they are passed to the provider as given.
     */
    override fun onZV3ImageTextSnippetType57TopRightIconClick(snippetDataType57Data: Any?, viewHolder: Any?) = snippetInteractionProvider.onZV3ImageTextSnippetType57TopRightIconClick(snippetDataType57Data, viewHolder)

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(snippetDataType57: ZV3ImageTextSnippetDataType57?) = snippetInteractionProvider.onZV3ImageTextSnippetType57ViewPagerImgClick(snippetDataType57)

    override fun onZV3ImageTextSnippetType57StepperIncrease(snippetDataType57: ZV3ImageTextSnippetDataType57?) = snippetInteractionProvider.onZV3ImageTextSnippetType57StepperIncrease(snippetDataType57)

    override fun onZV3ImageTextSnippetType57StepperDecrease(snippetDataType57: ZV3ImageTextSnippetDataType57?) = snippetInteractionProvider.onZV3ImageTextSnippetType57StepperDecrease(snippetDataType57)

    override fun onZV3ImageTextSnippetType58Clicked(item: V3ImageTextSnippetDataType58?) = snippetInteractionProvider.onZV3ImageTextSnippetType58Clicked(item)

    override fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, snippetId: String?) = snippetInteractionProvider.onZViewPagerSnippetType2ButtonTapped(data, tabId, snippetId)

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, snippetId: String?) = snippetInteractionProvider.onZViewPagerSnippetType2ItemSelected(tabId, snippetId)

    override fun onZViewPagerSnippetType1ItemClicked(snippetDataType1: ActionItemData?) = snippetInteractionProvider.onZViewPagerSnippetType1ItemClicked(snippetDataType1)

    override fun onZV3ImageTextSnippetType43CheckboxToggled(position: Boolean, item: V3ImageTextSnippetDataType43?) = snippetInteractionProvider.onZV3ImageTextSnippetType43CheckboxToggled(position, item)

    override fun onZV3ImageTextSnippetType43FocusChanged(position: Boolean, item: V3ImageTextSnippetDataType43?) = snippetInteractionProvider.onZV3ImageTextSnippetType43FocusChanged(position, item)

    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(position: Boolean) = snippetInteractionProvider.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(position)

    override fun onZV3ImageTextSnippetType43TitleClicked(snippetDataType43: ActionItemData?) = snippetInteractionProvider.onZV3ImageTextSnippetType43TitleClicked(snippetDataType43)

    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) = snippetInteractionProvider.onZV3ImageTextSnippetType37Click(data)

    override fun onZV3ImageTextSnippetType53Clicked(snippetType53: ZV3ImageTextSnippetDataType53?) = snippetInteractionProvider.onZV3ImageTextSnippetType53Clicked(snippetType53)

    override fun onZV3ImageTextSnippetType59Clicked(v3ImageTextSnippetType59: V3ImageTextSnippetDataType59?) = snippetInteractionProvider.onZV3ImageTextSnippetType59Clicked(v3ImageTextSnippetType59)

    override fun onZV3ImageTextSnippetType59BottomButtonClicked(v3ImageTextSnippetType59: V3ImageTextSnippetDataType59?) = snippetInteractionProvider.onZV3ImageTextSnippetType59BottomButtonClicked(v3ImageTextSnippetType59)

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(v3ImageTextSnippetType59: V3ImageTextSnippetDataType59?) = snippetInteractionProvider.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(v3ImageTextSnippetType59)

    override fun v2ImageTextSnippetType56SnippetClick(data: V2ImageTextSnippetDataType56?) = snippetInteractionProvider.v2ImageTextSnippetType56SnippetClick(data)

    override fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?) = snippetInteractionProvider.v2ImageTextSnippetType44SnippetClick(data)

    override fun v2ImageTextSnippetType58Click(data: V2ImageTextSnippetDataType58?) = snippetInteractionProvider.v2ImageTextSnippetType58Click(data)

    override fun v2ImageTextSnippetType58ButtonClick(snippetType58ButtonClick: ButtonData?) = snippetInteractionProvider.v2ImageTextSnippetType58ButtonClick(snippetType58ButtonClick)

    override fun v2ImageTextSnippetType68Clicked(v2SnippetType68Data: V2ImageTextSnippetType68Data) = snippetInteractionProvider.v2ImageTextSnippetType68Clicked(v2SnippetType68Data)

    override fun resolveClickAction(data: PromoCardData2?, clickAction: ActionItemData?) = snippetInteractionProvider.resolveClickAction(data, clickAction)

    override fun setCheckboxAnimationComplete(animationType: String?) = snippetInteractionProvider.setCheckboxAnimationComplete(animationType)

    override fun shouldAnimateCheckboxAnimation(animationType: String?): Boolean = snippetInteractionProvider.shouldAnimateCheckboxAnimation(animationType)

    override fun setShownSaveTipCheckboxAnimation(isShow: Boolean) = snippetInteractionProvider.setShownSaveTipCheckboxAnimation(isShow)

    override fun resetOfferPositionsOnCollapse(snippetData: CrystalOfferSnippetData?) = snippetInteractionProvider.resetOfferPositionsOnCollapse(snippetData)

    override fun toggleCarouselAutoScroll(selectedTrackingData: ActionItemData?) = snippetInteractionProvider.toggleCarouselAutoScroll(selectedTrackingData)

    override fun updateCarousalGalleryCurrentItemId(data: String?, isShowDropDown: Boolean?) = snippetInteractionProvider.updateCarousalGalleryCurrentItemId(data, isShowDropDown)

    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) = snippetInteractionProvider.setExpandCollapseState(data)

    override fun showTooltip(tooltipData: TooltipActionData, position: Int, actualView: View?) = snippetInteractionProvider.showTooltip(tooltipData, position, actualView)

    override fun onZV3ImageTextSnippetType33ItemViewed(data: ZV3ImageTextSnippetDataType33?) = snippetInteractionProvider.onZV3ImageTextSnippetType33ItemViewed(data)

    override fun onZV3ImageTextSnippetType57ItemViewed(data: ZV3ImageTextSnippetDataType57?) = snippetInteractionProvider.onZV3ImageTextSnippetType57ItemViewed(data)

    /**
     * Builds a HomeListViewModel from the stored arguments whatever modelClass is requested,
     * passing enabledFlag as isSubTabEligibleForGoldOnlyData; the cast to T is unchecked.
     */
    class Factory(
        private val repository: SearchStoriesRepo,
        private val homeListDataCurator: DataCurator,
        private val callbacks: HomeListViewModel.HomeInteractionListener?,
        private val snippetInteractionProvider: BaseSnippetInteractionProvider,
        private val enabledFlag: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return HomeListViewModel(
                repository,
                homeListDataCurator,
                callbacks,
                snippetInteractionProvider,
                enabledFlag
            ) as T
        }
    }

    /**
     * Callbacks the ViewModel makes into the screen, on top of FiltersListener. Each one is called
     * through the nullable interactionHome, so a missing listener skips the call.
     */
    interface HomeInteractionListener : FiltersListener {

        /**
         * Called after an api_call_on_tap from modifyPostBodyInteractiveSnippetType1 succeeds
         * without a custom_alert or update_snippet follow-up.
         */
        fun refreshData()

        /**
         * Called by onTabSnippetItemClicked before another tab is prefetched: false when the tab
         * is the first one, true for any other index, no match included.
         */
        fun setRefreshing(isRefreshing: Boolean)

        /**
         * Saved into the repository as the scroll state before another tab is loaded;
         * getPreFetchedResultCurrentState reads it back.
         */
        fun getCurrentState(): Parcelable?

        fun addRvData(snippetData: UniversalRvData?)

        /**
         * updateRestaurantBookmarkState passes the restaurant id, payload, source id and new
         * bookmark state, in that order.
         */
        fun trackEventWithData(eventName: String, baseTrackingData: Any?, actionItemPosition: String, isClick: Boolean)

        /**
         * Called when the API call of an interactive snippet button fails.
         */
        fun onOfferClicked()

        /**
         * Receives the popup built by alertDataToCustomAlertPopup for a custom_alert success
         * action.
         */
        fun showAlertPopup(alertPopupData: CustomAlertPopupData?)

        /**
         * setUpOSTour forwards the view reference and tour data here unchanged.
         */
        fun showGuidedTour(tip: WeakReference<View>, guidedTourData: GuidedTourData?)

        /**
         * Used for time-slot selector pills, from onAppliedPillClicked and onPillClickListener,
         * with the pill's ApiCallActionData or null.
         */
        fun executeApiCall(v3VideoPlaybackData: ApiCallActionData?)

        /**
         * The source of getFilterTrackingData, which trackFilterPillClick reads twice per click.
         */
        fun getSearchTrackingData(): SearchTrackingHelperData?

        fun onV2ImageTextSnippetType9Action(v2ImageTextSnipetType9Data: V2ImageTextSnippetDataType9)

        /**
         * Receives the first secondary success action when its type is update_snippet.
         */
        fun onActionItemClicked3(v3ActionItemData: ActionItemData?)

        /**
         * Called after another tab's request is prefetched in onTabSnippetItemClicked.
         */
        fun onRetry()

        /**
         * Reached from sendLoadMoreEvent and refreshWithAppliedFilters.
         */
        fun onRetryLoad()
    }
}
