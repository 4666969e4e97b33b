/*
 * Drives a search screen's suggestion, blank-state and catalog lists, turning data-source
 * responses into curated list rows published through LiveData. A query enters through
 * triggerAutoSuggestionFetch, which either replays a response cached for the applied filter or
 * calls getAutoSuggestData. Results return through onSuccess or onFailure, and every suggestion
 * request also asks for a separate, paged catalog list. The blank state is a MediatorLiveData that
 * merges locally stored recent searches with network snippets. Endpoints come from data given to
 * setUpPiggyBackedData; without it, null endpoints reach the repository. Nearly all snippet
 * callbacks are forwarded to snippetInteractionProvider.
 */
package com.library.zomato.ordering.searchv14.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.data.AutoSuggestCachedResponse
import com.library.zomato.ordering.searchv14.data.SearchCatalogResponse
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.searchv14.source.SearchDataSource
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.android.zcommons.genericlisting.utils.DataCurator
import com.zomato.android.zcommons.search.data.ASAditionalInfo
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.data.AutoSuggestFooterData
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.android.zcommons.search.data.BaseAPIData
import com.zomato.android.zcommons.search.data.NavigationIconData
import com.zomato.android.zcommons.search.data.OpenSearchClickActionData
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.android.zcommons.search.data.SearchActionListener
import com.zomato.android.zcommons.search.data.SearchAutoCompleteData
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.android.zcommons.search.data.Version
import com.zomato.android.zcommons.search.db.RecentSearchesDB
import com.zomato.android.zcommons.search.renderers.RecommendedSearchViewRenderer
import com.zomato.android.zcommons.search.viewholders.AutoSuggestActionListener
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.ItemSeparatorInfo
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutDataType1
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.dining.search.AutoSuggestionPageSource
import kotlin.reflect.KClass
import com.library.zomato.commonskit.communicator
import com.library.zomato.ordering.init.OrderingActions
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.searchv14.tracking.AutoSuggestionTracker
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.genericlisting.utils.ListingCurator
import com.zomato.android.zcommons.utils.ApiCallUtils
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.action.ApiActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import kotlinx.coroutines.launch
import android.widget.ImageView
import androidx.lifecycle.LiveData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.OpenTabActionData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.library.zomato.ordering.utils.ImpressionEventKey
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.commons.common.Event
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import java.util.ArrayList
import android.content.Context
import android.view.View
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.text.Cue
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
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
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.metadata.Metadata
import com.library.zomato.ordering.data.MenuPromoV2Data
import com.library.zomato.ordering.data.MenuPromoV3Data
import com.zomato.ui.atomiclib.data.interfaces.StepperDataHolder
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.library.zomato.ordering.data.MenuPromoV4Data
import com.library.zomato.ordering.data.MenuPromoV6Data
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type20.TextSnippetType20Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import java.lang.ref.WeakReference
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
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
import com.zomato.android.zcommons.filters.data.GuidedTourData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.V3ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59

/**
 * Implements the suggestion callback and the snippet-provider interface. The `by
 * snippetInteractionProvider` clause supplies any provider method not overridden here; of the many
 * explicit snippet overrides below, most forward to that same object and a few are left empty.
 * autoSuggestRepo serves every network call and curator turns response entities into rows. The
 * nullable interaction supplies keyword text, map mode, tab selection and dismissal.
 * recentSearchesDB stores recent searches. Factory builds instances from these same arguments.
 */
class AutoSuggestViewModel(
    private val autoSuggestRepo: SearchDataSource,
    private val curator: DataCurator<List<AutoSuggestData.TypeData>>,
    private val interaction: SearchActionListener? = null,
    private val snippetInteractionProvider: BaseSnippetInteractionProvider,
    private val recentSearchesDB: RecentSearchesDB
) : BaseSearchFilterViewModel(), AutoSuggestActionListener, BaseSnippetInteractionProvider by snippetInteractionProvider,
    ResourceCallback<AutoSuggestAPIResponse>, SearchFilterTrackingProvider, PillView.PillListener {

    /**
     * Piggy-backed state set by setUpPiggyBackedData. Its right icons are searched for an
     * OpenSearchClickActionData whose searchApis give the suggestion and blank-state endpoints.
     * While it is null, findRightIconByClass and findSearchApiData return null and
     * getBlankStateData falls back to DEFAULT.
     */
    private var _autoSuggestionDataProvider: AutoSuggestionStateProviderData? = null

    /**
     * Last prefetch config from a suggestion response, a cached replay or a blank-state response,
     * exposed read-only as preFetchConfigLiveData. A response without a config writes null over
     * the previous value.
     */
    private val _preFetchConfigLiveData = MutableLiveData<ResultPreFetchConfig>()

    /**
     * Query params parsed from an OpenTabActionData in processCustomActionParams. They are
     * re-applied after every setFilterInfo call so that fresh filter info does not drop them.
     */
    private var customQueryParamsMap: HashMap<String, String>? = null

    /**
     * Flag from the latest getAutoSuggestData call. onSuccess publishes auto-complete text only
     * when the flag is exactly false, so null suppresses the text just as true does.
     * fetchAutoSuggestionData reuses the flag for later queries.
     */
    private var autoCompleteEnabled: Boolean? = null

    /**
     * Kind of the most recent catalog request. init sets it to INITIAL, so it holds a value before
     * the first fetch.
     */
    lateinit var catalogRequestType: RequestType
        private set

    /**
     * Catalog paging token sent as postback_params. It is reset to an empty string for every
     * request that is not a load-more, and each catalog response replaces it.
     */
    private var catalogPostbackParams: String? = null

    /**
     * Catalog load-more key sent under LOAD_MORE_KEY. It follows the same reset and replace rules
     * as catalogPostbackParams.
     */
    private var catalogLoadMoreKey: String? = null

    /**
     * Whether the last catalog response reported more pages. hasMoreInCatalog reads it, and
     * getAutoSuggestionLoadMoreData consults that only after suggestion paging is exhausted.
     */
    private var catalogHasMore = false

    /**
     * Result tab id, written by updateTabData only when a tab snippet comes with it.
     */
    private var currentTab: String? = null

    /**
     * Whether the footer should stick to the keyboard. Each non-empty suggestion response sets it
     * from its footer (false when the footer or flag is absent), and setShouldFooterStick can set
     * it directly.
     */
    var shouldFooterStick: Boolean = false
        private set

    /**
     * Auto-complete suggestion for the search box. It is set to null on failure, so a stale
     * completion is not shown after an error.
     */
    private val _autoCompleteTextLiveData = MutableLiveData<SearchAutoCompleteData>()

    /**
     * Recent-search rows for the blank state: either null or a single
     * RecommendedSearchViewRenderer.Data row holding every item. It is one of the two mediator
     * sources, so every assignment re-merges the blank state.
     */
    private val _recentSearchDataProvider = MutableLiveData<List<UniversalRvData>>()

    /**
     * Suggestion list state. Besides feeding the UI, handleBlankStateResponse reads it: a null
     * value means no suggestion request has run yet, which lets the blank-state response set the
     * filter pills.
     */
    private val _autoSuggestDataProvider = MutableLiveData<Resource<List<UniversalRvData>>>()

    /**
     * Network part of the blank state, written by handleBlankStateResponse, getBlankStateData and
     * ResourceCallbackImpl. It is the second mediator source and keeps its last data for
     * refreshBlankState and for recent-search merges.
     */
    val _blankStateNetworkDataProvider = MutableLiveData<Resource<List<UniversalRvData>>>()

    /**
     * Footer of the latest non-empty suggestion response, whether live or replayed from the cache.
     */
    private val _autoSuggestFooterDataProvider = MutableLiveData<AutoSuggestFooterData>()

    /**
     * Pill rail for the screen. Before any search it holds the blank-state pills; after that it
     * holds the pills built from each suggestion response's filter info. onSuggestedPillClicked
     * edits its items in place.
     */
    private val _pillsDataProvider = MutableLiveData<HorizontalPillRvData?>()

    /**
     * Catalog list state: loading when a catalog request starts, then either success with curated
     * rows or error for a failure or empty results.
     */
    private val _catalogDataProvider = MutableLiveData<Resource<List<UniversalRvData>>?>()

    /**
     * Merged blank-state list that the UI observes through blankStateDataProvider. The two sources
     * registered in init feed it, and mergeBlankStateItems and removeItemFromBlankState also set
     * it directly.
     */
    private val _mBlankStateDataProvider = MediatorLiveData<Resource<List<UniversalRvData>>?>()

    /**
     * Pills built from the blank-state response, kept so that resetSearchQuery can restore them
     * after a search has replaced the rail.
     */
    private var blankStatePills: HorizontalPillRvData? = null

    /**
     * Page source passed to AutoSuggestionTracker when a card button is clicked.
     */
    var triggerSource: AutoSuggestionPageSource? = null
        private set

    /**
     * Kind of the latest suggestion request: INITIAL for a typed query, FILTERS after a filter
     * change, LOAD_MORE for paging.
     */
    lateinit var autoSuggestionRequestType: RequestType
        private set

    /**
     * Query text of the current search. Only triggerAutoSuggestionFetch and resetSearchQuery
     * change it, and both suggestion and catalog requests send it.
     */
    var searchQuery = ""
        private set

    /**
     * Extra body params for an auto-corrected query. createPostBodyMap merges them last,
     * triggerAutoSuggestionFetch will not reuse the cache while they are set, and they are cleared
     * after each successful suggestion response.
     */
    private var autoCorrectPostBodyParamsMap: HashMap<String, String>? = null

    /**
     * Selection type from the response's rail filter colour config, defaulting to SINGLE_SELECT
     * when the response does not give one.
     */
    private lateinit var filterSelectionType: FilterObject.SelectionType

    /**
     * Cached suggestion responses keyed by filter key, so reselecting a pill can show earlier
     * results without a request. The map is cleared when the query text changes or when a response
     * disables caching, and a null value counts as a miss.
     */
    private var cacheFilteredResponsesMap: MutableMap<String, AutoSuggestCachedResponse?> = HashMap()

    /**
     * Body key for the keyword text supplied by interaction.
     */
    private val SEARCH_ID = "search_id"

    /**
     * Body key for the value of interaction's isSearchEnabled.
     */
    private val IS_MAP = "is_map"

    /**
     * Body key for the catalog load-more key.
     */
    private val LOAD_MORE_KEY = "load_more_key"

    /**
     * Tab snippet shown above the results. updateTabData sets it, and it becomes null when a
     * response has no tab data.
     */
    val tabsDataLD: SingleLiveEvent<BaseTabSnippet?> =
        SingleLiveEvent()

    /**
     * Shimmer visibility. It becomes true when a blank-state fetch starts or when a suggestion
     * fetch asks for shimmers. It becomes false on every suggestion or blank-state result or
     * failure, and when the blank state needs no request.
     */
    val updateShimmerStatusLD = MutableLiveData<Boolean>()

    /**
     * Raw tab data from each response. It is set with postValue, so observers receive it on a
     * later main-thread pass rather than immediately, unlike tabsDataLD.
     */
    val searchTabDataLD = SingleLiveEvent<SearchTabData?>()

    val removeItemFromAutoSuggestAdapter: MutableLiveData<Event2<ItemSeparatorInfo?>?> =
        MutableLiveData()

    /**
     * Rebuilds the merged blank state from the given stored rows and the last network rows. The
     * rows are passed straight in, so _recentSearchDataProvider is not written and keeps its old
     * value.
     */
    fun refreshBlankState(
            dbData: List<UniversalRvData>?
    ) = run {
        mergeBlankStateItems(dbData, _blankStateNetworkDataProvider.value?.data)
    }

    // Returns true when the given recommended searches differ from the ones currently shown
    private fun compareRecentSearchDataItems(
            items: List<AutoSuggestData.RecommendedSearchDataItem>?
    ): Boolean {
        // Nothing is shown yet, so any list counts as a change.
        if (_recentSearchDataProvider.value == null) return true
        val currentData = _recentSearchDataProvider.value
        // Items are compared only when the first shown row is the recent-search row. For any other
        // first row, or an empty current list, the method returns false and the new items are not
        // published.
        if (!currentData.isNullOrEmpty() && currentData[0] is RecommendedSearchViewRenderer.Data) {
            val currentItems = (currentData[0] as RecommendedSearchViewRenderer.Data).data?.items
            // A size mismatch, or a missing list on either side, counts as a change. Example: two
            // items shown and three read from storage means the new list is published.
            if (currentItems == null || items == null || currentItems.size != items.size) return true
            // Items are compared pairwise by position. Example: shown titles pizza, tacos against
            // stored titles pizza, sushi differ at index 1, so the method returns true; the same
            // titles in a different order also count as changed.
            for (i in currentItems.indices) {
                val currentText = currentItems[i].recentSearchData?.title?.text
                val newText = items[i].recentSearchData?.title?.text
                // Titles compare case-sensitively, so "Pizza" and "pizza" count as different.
                if (!currentText.equals(newText, ignoreCase = false)) return true
                // Each item's click action is built from the stored deeplink in getRecentSearches,
                // so a changed link under the same title also counts as a change.
                val currentAction = currentItems[i].clickAction?.actionData as String
                val newAction = items[i].clickAction?.actionData as String
                if (currentAction != newAction) return true
            }
        }
        // Every item matched, so the list on screen is kept.
        return false
    }

    /**
     * The paging fields are stored before the list is published, so a load-more started by an
     * observer of the catalog data already sends the new key and postback params.
     */
    private fun processCatalogResponse(response: SearchCatalogResponse) {
        catalogPostbackParams = response.postBackParams
        catalogHasMore = response.hasMore
        catalogLoadMoreKey = response.loadMoreKey

        // A response with null or empty results becomes an error rather than an empty success.
        if (!ListUtils2.isNullOrEmpty(response.results)) {
            // Catalog rows are curated as LITE with no query or footer, the same way as the
            // blank-state network rows.
            _catalogDataProvider.value = Resource.success(
                curator.curate(response.results!!, ASAditionalInfo(Version.LITE, null, null)) as List<UniversalRvData>)
        } else
            _catalogDataProvider.value = Resource.error()
    }

    /**
     * Starts a catalog request for the current query. It does nothing when
     * OrderingActions.instance is null or the catalog is disabled, because the early return inside
     * let exits the whole method.
     */
    fun fetchSearchCatalog(requestType: RequestType) {
        OrderingActions.instance?.let {

            if (!it.isSearchCatalogEnabled()) return

            // Runs on every catalog fetch, including load-more, before any state in this class
            // changes.
            cancelSearchCatalogPreviousCall()

            catalogRequestType = requestType

            // Only a load-more keeps the paging state. Example: after page one returned
            // loadMoreKey "k1", a LOAD_MORE request sends "k1", while an INITIAL or NORMAL request
            // sends "" for both keys and clears hasMore.
            if (requestType != RequestType.LOAD_MORE) {
                catalogPostbackParams = ""
                catalogLoadMoreKey = ""
                catalogHasMore = false
            }

            // Loading is published before the request. Both callbacks below replace it.
            _catalogDataProvider.value = Resource.loading()
            // The local copy shadows the property, so the call sends the query as it was at this
            // point.
            val searchQuery = this.searchQuery
            // Uses the same keys as createPostBodyMap, but with the catalog's own postback params
            // and load-more key and without the auto-correct params.
            val postBodyParams = getPostBodyMap().apply {
                put(SEARCH_ID, interaction?.getKeywordText())
                put(IS_MAP, interaction?.isSearchEnabled())
                put("postback_params", catalogPostbackParams)
                put(LOAD_MORE_KEY, catalogLoadMoreKey)
            }

            // Uses fetchAutoSuggest with its own listener. Catalog results therefore go to
            // _catalogDataProvider and never pass through this class's suggestion onSuccess.
            autoSuggestRepo.fetchAutoSuggest(
                    queryText = searchQuery,
                    params = postBodyParams,
                    listener = object : AutoSuggestListener {
                        override fun onFailure(th: Throwable?) {
                            // Any failure publishes an error. The paging fields keep their values
                            // from the last success.
                            _catalogDataProvider.value = Resource.error()
                        }

                        override fun onSuccess(response: SearchCatalogResponse) {
                            processCatalogResponse(response)
                        }
                    }
            )
        }
    }

    /**
     * Builds the blank-state list with stored rows first and network rows after them, and
     * publishes it as a success even when both inputs are null or empty.
     */
    fun mergeBlankStateItems(
            dbData: List<UniversalRvData>?,
            networkData: List<UniversalRvData>?
    ) {

        val mergedList = mutableListOf<UniversalRvData>()

        // Null or empty stored rows add nothing.
        dbData?.let {
            if (it.isNotEmpty()) mergedList.addAll(it)
        }

        networkData?.let {

            if (it.isNotEmpty()) {

                // Adds Identification to individual Rail
                var id:String?=null
                var idCounter = 0
                // Each TitleRvData gets the next counter value as its id, and every
                // BaseSnippetData after it takes that id until the next title. Example: [Title A,
                // S1, S2, Title B, S3] gives A, S1 and S2 the id "0", and B and S3 the id "1";
                // snippets before the first title are untouched. The counter restarts at 0 on
                // every merge, so repeated merges give the same ids.
                for(item in it){
                    if(item is TitleRvData){
                        id = idCounter.toString()
                        item.id = id
                        idCounter++
                    }
                    if(id != null){
                        // This tag lets removeItemFromBlankState find the last snippet of a
                        // section by matching the title's id.
                        if(item is BaseSnippetData){
                            item.identificationData =
                                IdentificationData(id, null)
                        }
                    }
                }

                // Network rows are added as the same objects, so the ids written above stay on the
                // published rows.
                mergedList.addAll(it)
            }
        }

        // Tag layouts get their horizontal spacing set on every merge, whichever source they came
        // from.
        mergedList.forEach {
            if (it is TagLayoutDataType1) {
                it.setFlowLayoutHorizontalSpacing(R.dimen.dimen_10)
            }
        }

        // Sets the mediator value directly, so a network error stored earlier is overwritten by
        // this success.
        _mBlankStateDataProvider.value = Resource.success(mergedList)
    }

    /**
     * Starts a suggestion request for searchQuery. Results arrive in onSuccess or onFailure
     * because this view model is passed as the listener.
     */
    fun getAutoSuggestData(autoCompleteEnabled: Boolean? = false) {
        _autoSuggestDataProvider.value = Resource.loading()

        this.autoCompleteEnabled = autoCompleteEnabled
        // This is null when no piggy-backed endpoint is configured or its url is empty; the
        // repository then receives null for apiData.
        val searchApiData = findSearchApiData("autosuggestion_api")

        // The body includes the suggestion postback params and any auto-correct params through
        // createPostBodyMap.
        autoSuggestRepo.fetchAutoSuggestWithFlag(
                searchQuery,
                autoCompleteEnabled,
                params = createPostBodyMap(),
                listener = this,
                apiData = searchApiData
        )

        // A catalog request comes with every suggestion request: INITIAL for an empty query,
        // otherwise NORMAL. Both types reset catalog paging.
        fetchSearchCatalog(
            if (searchQuery.isEmpty())
                RequestType.INITIAL
            else
                RequestType.NORMAL
        )
    }

    /**
     * Finds the right icon whose click action data has exactly the given class. Subclasses do not
     * match, and a null clazz matches nothing.
     */
    fun findRightIconByClass(clazz: KClass<*>?): NavigationIconData? {

        // indexOfFirst gives -1 when no icon matches.
        val ind = _autoSuggestionDataProvider?.rightIcons?.indexOfFirst {
            val actionData = it.clickAction?.actionData
            actionData != null && actionData::class == clazz
        } ?: Int.MIN_VALUE

        if (ind == -1 || ind == Int.MIN_VALUE) return null

        // Example: icons [A, B] where only B's action data is an OpenSearchClickActionData. Asking
        // for that class gives index 1, which is below size 2, so B is returned.
        return if (ind < (_autoSuggestionDataProvider?.rightIcons?.size
                        ?: Int.MIN_VALUE)) _autoSuggestionDataProvider?.rightIcons?.get(ind) else
            null
    }

    /**
     * Looks up the endpoint of the given apiType, such as "autosuggestion_api" or
     * "blank_state_api", among the open-search action's searchApis. The first entry with a
     * matching type is used.
     */
    fun findSearchApiData(type: String): BaseAPIData? {
        val rightIcon = findRightIconByClass(OpenSearchClickActionData::class)
        val apiData = (rightIcon?.clickAction?.actionData as? OpenSearchClickActionData)
                ?.searchApis?.find { it.apiType == type }?.data as? BaseAPIData
        // An entry with a null or empty url is treated as absent.
        return if (apiData?.url.isNullOrEmpty()) null else apiData
    }

    /**
     * Replays a cached response as if it had just arrived, without a network call. Paging, tabs
     * and prefetch config are restored first, then the rows. Pills, shimmer and auto-complete text
     * are left as they are.
     */
    fun applyCachedResponse(cachedSearchResponse: AutoSuggestCachedResponse) {

        // Restoring the postback params and hasMore makes the next load-more continue from the
        // cached page.
        updatePostBackParams(cachedSearchResponse.response?.postBackParams)
        updateHasMore(cachedSearchResponse.response?.hasMore ?: false)

        cachedSearchResponse.response?.tabData?.let { updateTabData(it) }

        _preFetchConfigLiveData.value = cachedSearchResponse.response?.preFetchConfig

        when {
            // Cached entities hold every page appended so far, so the whole accumulated list is
            // curated again at once.
            cachedSearchResponse.entities?.isNotEmpty() == true -> {
                _autoSuggestDataProvider.value = Resource.success(
                    curator.curate(
                        cachedSearchResponse.entities!!, ASAditionalInfo(
                            cachedSearchResponse.response?.version,
                            cachedSearchResponse.response?.query,
                            cachedSearchResponse.response?.footer
                        )
                    ) as List<UniversalRvData>
                )
                _autoSuggestFooterDataProvider.value = cachedSearchResponse.response?.footer
                shouldFooterStick = cachedSearchResponse.response?.footer?.shouldStickToKeyboard ?: false
                // Defaults the same way as onSuccess.
                filterSelectionType = cachedSearchResponse.response?.filterInfo
                    ?.railFilterColorConfig
                    ?.selectionType
                    ?: FilterObject.SelectionType.SINGLE_SELECT
            }
            else -> {
                // An entry with no entities shows the error state.
                _autoSuggestDataProvider.value = Resource.error()
            }
        }
    }

    /**
     * Saves a tapped suggestion as a recent search for the current city and user, then reloads the
     * recent searches.
     */
    fun addRecentSearchToDB(
        deeplink: String,
        recentSearchData: AutoSuggestData.RecentSearchData
    ) {
        val cityID = LocationHelper.getCityId()
        // A negative city id skips saving entirely.
        if (cityID >= 0) {
            // A missing uid defaults to 0, and rows are stored under that value.
            val uid: Int = BasePreferencesManager.getInt("uid", 0)
            // Runs in viewModelScope, so the work is cancelled if the view model is cleared before
            // it finishes.
            viewModelScope.launch {
                // Null texts become empty strings, and only the first tracking entry is saved. The
                // returned id decides whether to reload.
                val id: Int = recentSearchesDB.getRecentSearchDao().replaceRecentSearch(
                    recentSearchData.title?.text.orEmpty(),
                    deeplink,
                    cityID,
                    uid,
                    recentSearchData.title?.prefixIcon?.code.orEmpty(),
                    recentSearchData.trackingDataList?.getOrNull(0)?.tableName.orEmpty(),
                    recentSearchData.trackingDataList?.getOrNull(0)?.commonPayload.orEmpty()
                )
                // A negative id skips the reload. Otherwise getRecentSearches reads again and
                // republishes only if the items changed.
                if (id >= 0) {
                    getRecentSearches()
                }
            }
        }
    }

    /**
     * Applies a blank-state response. Filter info and pills are applied only when no suggestion
     * request has run yet, so a late blank-state response does not replace the pills of an active
     * search.
     */
    fun handleBlankStateResponse(response: SearchBlankStateAPIResponse) {
        if (_autoSuggestDataProvider.value == null) {
            val filterInfo = response.filterInfo
            // setFilterInfo is followed by setCustomQueryParams so that custom params survive the
            // fresh filter info.
            setFilterInfo(filterInfo)
            setCustomQueryParams(customQueryParamsMap)
            _pillsDataProvider.value =
                SearchResultCurator.buildRailPills(filterInfo)
            // Saved for resetSearchQuery, which puts these pills back after a search.
            blankStatePills =
                SearchResultCurator.buildRailPills(response.filterInfo)

        }
        // Tabs and prefetch config are applied whatever the suggestion state is.
        updateTabData(response.tabData)
        _preFetchConfigLiveData.value = response.prefetchConfig
        // Null results leave the network rows unchanged, so the previous blank-state list stays.
        response.results?.let {
            _blankStateNetworkDataProvider.value =
                Resource.success(curator.curate(it, ASAditionalInfo(Version.LITE, null, null)) as List<UniversalRvData>)
        }
    }


    /**
     * Handles a card button: it dispatches the primary action, fires the secondary API-call
     * actions, then logs tracking.
     */
    override fun autoSuggestActionButtonCardButtonClicked(data: ButtonData?) {
        dispatchClickAction(data?.clickAction)
        data?.let { buttonData ->
            buttonData.secondaryClickActions?.let { secondaryClickActions ->
                // Reading the communicator fails fast when it has not been set up yet
                communicator
                // Only ApiCallActionData secondary actions are fired; other action types are
                // skipped.
                secondaryClickActions.forEach { item ->
                    val actionData = item.actionData
                    if (actionData is ApiCallActionData) {
                        ApiCallUtils.fireApiCall(actionData.url, actionData.postParams)
                    }
                }
            }
        }
        // Logs with the button's first tracking entry, and still runs with null tracking when data
        // is null.
        AutoSuggestionTracker.logAutoSuggestionTracking(
            triggerSource,
            data?.trackingDataList?.let { ListUtils2.getSafely(0, it) })
    }
    
    /**
     * Publishes tab data from a response to both tab LiveData fields.
     */
    fun updateTabData(data: SearchTabData?) {
        searchTabDataLD.postValue(data)
        // Null data clears the tab snippet. Data missing either a result tab id or a tab snippet
        // leaves both the snippet and currentTab unchanged.
        if (data == null)
            tabsDataLD.value = null
        else if (data.resultTabId != null && data.tabSnippet != null) {
            // Snippet data that is not a BaseTabSnippet publishes null.
            tabsDataLD.value = data.tabSnippet?.snippetData as? BaseTabSnippet
            currentTab = data.resultTabId
        }
    }

    /**
     * Its only effect is the repository's clearSearchCache call; no state in this view model
     * changes.
     */
    fun cancelAutoCompletePreviousCall() {
        autoSuggestRepo.clearSearchCache()
    }

    /**
     * Called at the start of every triggerAutoSuggestionFetch, before any cache decision. Its only
     * effect is the repository's clearCache call.
     */
    fun cancelPreviousCall() {
        autoSuggestRepo.clearCache()
    }

    /**
     * Called at the start of every catalog fetch. Only the repository's cancelRequests runs, and
     * this class's state does not change.
     */
    fun cancelSearchCatalogPreviousCall() {
        autoSuggestRepo.cancelRequests()
    }

    /**
     * Deletes the current user's recent searches, then clears the recent-search source.
     */
    fun clearRecentRearches() {
        viewModelScope.launch {
            // Deletion is keyed by uid alone, so this user's rows for every city are removed.
            recentSearchesDB.getRecentSearchDao().deleteByUser(BasePreferencesManager.getInt("uid", 0))
            // Setting null triggers the mediator again, which rebuilds the blank state from
            // network rows only.
            _recentSearchDataProvider.value = null
        }
    }

    /**
     * Builds the suggestion request body: the base class's map plus keyword text, map mode and the
     * suggestion postback params.
     */
    fun createPostBodyMap(): Map<String, *> {
        val postBody = getPostBodyMap()
        postBody[SEARCH_ID] = interaction?.getKeywordText()
        postBody[IS_MAP] = interaction?.isSearchEnabled()
        postBody["postback_params"] = getPostBackParams()
        // Auto-correct params go in last, so any key they share with the entries above replaces
        // that entry. Example: an auto-correct map that sets postback_params overrides the value
        // from getPostBackParams.
        autoCorrectPostBodyParamsMap?.let { postBody.putAll(it) }
        return postBody
    }

    /**
     * Returns the mutable LiveData itself, so callers can also write to it.
     */
    fun getAutoCompleteTextLiveData(): MutableLiveData<SearchAutoCompleteData> = _autoCompleteTextLiveData

    fun getAutoSuggestDataProvider(): MutableLiveData<Resource<List<UniversalRvData>>> =
        _autoSuggestDataProvider

    fun getAutoSuggestFooterDataProvider(): MutableLiveData<AutoSuggestFooterData> {
        return _autoSuggestFooterDataProvider
    }

    /**
     * Runs the current query again after a filter change. getAutoSuggestData's default passes
     * false for auto-complete, so the response's completion text is published.
     */
    fun getAutoSuggestionDataWithAppliedFilters() {
        autoSuggestionRequestType = RequestType.FILTERS
        getAutoSuggestData()
    }

    /**
     * Suggestion paging comes first; the catalog pages only once suggestions report no more.
     */
    fun getAutoSuggestionLoadMoreData() {
        // getHasMore reflects the hasMore stored by the latest suggestion response or cached
        // replay.
        if (getHasMore()) {
            autoSuggestionRequestType = RequestType.LOAD_MORE
            getAutoSuggestData()
        } else if (hasMoreInCatalog()) {
            fetchSearchCatalog(RequestType.LOAD_MORE)
        }
    }

    /**
     * Catalog request with paging reset, used when the blank state loads.
     */
    fun getBlankStateCatalogData() {
        fetchSearchCatalog(RequestType.INITIAL)
    }

    /**
     * Loads the blank state. It always starts a fresh catalog request, then either applies a
     * supplied response directly or picks a source from the piggy-backed data.
     */
    fun getBlankStateData(response: SearchBlankStateAPIResponse? = null) {
        getBlankStateCatalogData()
        response?.let {
            handleBlankStateResponse(it)
        } ?: run {
            // The choice runs in this order. No piggy-backed data gives DEFAULT. A blank_state_api
            // with a url gives PREFETCHED_API. Otherwise, default items on the open-search action
            // give PREFETCHED_SNIPPETS. No open-search action gives DEFAULT. An open-search action
            // with neither gives NO_ACTION.
            val requestType: AUTO_SUGGESTION_BLANK_STATE_TYPE =
                _autoSuggestionDataProvider?.let {
                    val blankApi = findSearchApiData("blank_state_api") as ApiActionData?
                    return@let when {
                        // findSearchApiData already returns null for an empty url, so this branch
                        // matches whenever a usable endpoint exists.
                        blankApi?.url?.isNotEmpty() == true -> AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_API
                        (findRightIconByClass(OpenSearchClickActionData::class)
                            ?.clickAction?.actionData as? OpenSearchClickActionData)
                            ?.defaultItems != null -> AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_SNIPPETS
                        (findRightIconByClass(OpenSearchClickActionData::class)
                            ?.clickAction?.actionData as? OpenSearchClickActionData) == null
                        -> AUTO_SUGGESTION_BLANK_STATE_TYPE.DEFAULT
                        else -> AUTO_SUGGESTION_BLANK_STATE_TYPE.NO_ACTION
                    }
                } ?: kotlin.run { AUTO_SUGGESTION_BLANK_STATE_TYPE.DEFAULT }
            when (requestType) {
                // Both cases make a network request. For DEFAULT the endpoint lookup always yields
                // null, since DEFAULT is chosen only when there is no open-search action.
                AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_API,
                AUTO_SUGGESTION_BLANK_STATE_TYPE.DEFAULT -> {
                    val blankStateApi = findSearchApiData("blank_state_api")
                    // The shimmer turns on here, and ResourceCallbackImpl turns it off on either
                    // outcome.
                    updateShimmerStatusLD.value = true
                    // The callback wraps this view model and routes a success to
                    // handleBlankStateResponse.
                    autoSuggestRepo.fetchBlankState(
                        createPostBodyMap(),
                        ResourceCallbackImpl(this),
                        blankStateApi
                    )
                }
                // Default items are curated straight into the network rows with no request. An
                // empty list publishes nothing and leaves the shimmer as it is.
                AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_SNIPPETS -> {
                    (findRightIconByClass(OpenSearchClickActionData::class)
                        ?.clickAction?.actionData as? OpenSearchClickActionData)
                        ?.defaultItems
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                        _blankStateNetworkDataProvider.value =
                            Resource.success(SearchResultCurator.curateSnippets(
                                it
                            ))
                    }
                }
                // There is nothing to load, so only the shimmer is turned off.
                AUTO_SUGGESTION_BLANK_STATE_TYPE.NO_ACTION -> {
                    updateShimmerStatusLD.value = false
                }
            }
        }
    }

    /**
     * Exposes the mediator itself, so removeItemFromBlankState and outside callers can set its
     * value.
     */
    val blankStateDataProvider: MediatorLiveData<Resource<List<UniversalRvData>>?>
        get() = _mBlankStateDataProvider

    val catalogDataProvider: MutableLiveData<Resource<List<UniversalRvData>>?>
        get() = _catalogDataProvider

    val pillsDataProvider: MutableLiveData<HorizontalPillRvData?>
        get() = _pillsDataProvider

    /**
     * Read-only view of the prefetch config.
     */
    val preFetchConfigLiveData: LiveData<ResultPreFetchConfig?>
        get() = _preFetchConfigLiveData

    /**
     * Loads stored recent searches for the current city and user and publishes them as one
     * recommended-search row.
     */
    fun getRecentSearches() {
        val cityId = LocationHelper.getCityId()
        // With a negative city id, nothing is read.
        if (cityId >= 0) {
            val uid = BasePreferencesManager.getInt(
                "uid", 0
            )
            viewModelScope.launch {
                val recentSearchList =
                    recentSearchesDB.getRecentSearchDao().getRecentSearches(cityId, uid)
                // An empty result publishes nothing, so any rows already shown stay.
                if (recentSearchList.isNotEmpty()) {
                    val list = ArrayList<AutoSuggestData.RecommendedSearchDataItem>()
                    // Each stored row becomes an item. Its title TextData carries an IconData made
                    // from the stored prefix icon code, its click action is built from the stored
                    // deeplink, and the tracking table and payload become a single TrackingData.
                    recentSearchList.forEach { recentSearchDO ->
                        val text = recentSearchDO.title
                        val iconUrl = recentSearchDO.prefixIconCode
                        val iconData = IconData(iconUrl)
                        val textData = TextData(text, null, null, iconData)
                        val trackingData =
                            TrackingData(
                                recentSearchDO.trackingTableName,
                                recentSearchDO.trackingPayload
                            )

                        list.add(
                            AutoSuggestData.RecommendedSearchDataItem(
                                AutoSuggestData.RecentSearchData(
                                    textData,
                                    arrayListOf(trackingData)
                                ),
                                ActionItemData(
                                    null,
                                    recentSearchDO.deeplink
                                )
                            )
                        )
                    }
                    val providerData = ArrayList<UniversalRvData>()
                    providerData.add(
                        RecommendedSearchViewRenderer.Data(
                            AutoSuggestData.RecommendedSearchData(list)
                        )
                    )
                    // Publishing only on a change avoids an extra mediator merge and list refresh
                    // when the same rows are read again, as happens after addRecentSearchToDB.
                    if (compareRecentSearchDataItems(list)) {
                        _recentSearchDataProvider.value = providerData
                    }
                }
            }
        }
    }

    /**
     * Makes the tapped pill the only applied pill in the rail and tells interaction about every
     * pill that changed. It then shows cached results for the applied filter, or dismisses.
     */
    override fun onSuggestedPillClicked(data: FilterObject.FilterItem) {
        val indicesList = mutableListOf<Int>()
        pillsDataProvider.value?.horizontalListItems?.let { it ->
            it.forEachIndexed { index, universalRvData ->
                if (universalRvData is PillRenderer.PillData) {
                    // Pills whose data is not a FilterItem, or whose key is null or empty, are
                    // skipped.
                    val filterItem = universalRvData.data as? FilterObject.FilterItem
                    val key = filterItem?.key?.takeIf { incomingKey ->
                        incomingKey.isNotEmpty()
                    }

                    key?.let { itKey ->
                        when {
                            // Keys match ignoring case. The tapped pill is marked applied and its
                            // key is added to the applied filters.
                            itKey.equals(data.key, true) -> {
                                indicesList.add(index)
                                filterItem?.isApplied = true
                                addAllFilters(setOf(itKey))
                            }
                            // Any other applied pill is turned off, so at most one pill in this
                            // rail stays applied. Example: with pills [veg applied, spicy],
                            // tapping spicy gives indices [0, 1], removes veg and adds spicy.
                            filterItem?.isApplied == true -> {
                                filterItem.isApplied = false
                                indicesList.add(index)
                                removeFilterKey(itKey, false)
                            }
                        }
                    }
                }
            }
        }
        // selectTab runs once for each changed index, in rail order.
        indicesList.forEach {
            interaction?.selectTab(it)
        }

        // The first applied filter decides what is shown. A cached entry with entities is
        // replayed. No applied filter, no entry, or an entry without entities calls interaction's
        // dismiss.
        getCurrentlyAppliedFilters()?.firstOrNull()?.let { itFilterKey ->
            cacheFilteredResponsesMap[itFilterKey]?.let { itCachedResponse ->
                if (itCachedResponse.entities != null) {
                    applyCachedResponse(itCachedResponse)
                } else {
                    interaction?.dismiss()
                }
            } ?: interaction?.dismiss()
        } ?: interaction?.dismiss()
    }

    /**
     * Returns the repository's cached blank state only when it belongs to the requested tab.
     */
    fun getCachedResultForgivenTab(tabId: String?): SearchBlankStateAPIResponse? {
        val cachedBlankState = autoSuggestRepo.getCachedBlankState()
        // Example: a null tabId with a null cached resultTabId returns the cache. tabId "Veg" with
        // cached "veg" also returns it, since case is ignored. tabId "veg" with a null cached id
        // returns null.
        return if (tabId.isNullOrEmpty() && cachedBlankState?.tabData?.resultTabId.isNullOrEmpty()) {
            cachedBlankState
        } else if (!tabId.isNullOrEmpty() &&
            (cachedBlankState?.tabData?.resultTabId
                ?.equals(
                    tabId,
                    true
                ) == true)
        ) {
            return cachedBlankState
        } else {
            null
        }
    }

    /**
     * Returns the tab item whose id equals tabId. It returns null when no tab snippet is shown,
     * tabId is null, or no item matches.
     */
    fun getTrackingDataForSelectedTab(tabId: String?): ClickTrackable? {
        if (tabsDataLD.value == null || tabId == null) {
            return null
        }
        return tabsDataLD.value?.items?.firstOrNull { it.id == tabId }
    }

    fun hasMoreInCatalog(): Boolean = catalogHasMore

    /**
     * Also tells the provider it has been cleared, the same call that onProviderCleared makes.
     */
    override fun onCleared() {
        super.onCleared()
        snippetInteractionProvider.onProviderCleared()
    }

    /**
     * Suggestion failure: stops the shimmer, clears the auto-complete text and publishes an error.
     * Paging, the filter cache and the auto-correct params are left unchanged.
     */
    override fun onFailure(throwable: Throwable?) {
        updateShimmerStatusLD.value = false
        _autoCompleteTextLiveData.value = null
        _autoSuggestDataProvider.value = Resource.error()
    }

    /**
     * Clear-all from the filter dialog is handled by the base class's clearAllFilters.
     */
    override fun onFilterDialogClearAllClicked(list: List<FilterObject.FilterItem>?) {
        clearAllFilters(list)
    }

    /**
     * Logs an impression as a pill attaches, using the pill itself as the trackable. A pill that
     * is not ClickTrackable passes null.
     */
    override fun onPillAttachToWindow(data: FilterObject.FilterItem) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            data as? ClickTrackable,
            "impression",
            null,
            null,
            null
        )
    }

    /**
     * Passes the video snippet's player state change on with all six arguments.
     */
    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        videoData: VideoSnippetDataType7?,
        exoPlayer: ExoPlayer?,
        mediaSource: MediaSource,
        playbackState: Int
    ) {
        snippetInteractionProvider.onPlaybackStateChanged(
            bgImage, view, videoData, exoPlayer, mediaSource, playbackState
        )
    }

    /**
     * Adds nothing to the base behaviour.
     */
    override fun openFilterDialog(filterSheetTitle: String?) {
        super.openFilterDialog(filterSheetTitle)
    }

    /**
     * Ignores the dialog object and opens the filter dialog without a title.
     */
    override fun onBottomSheetPillClicked(filterDialogObject: SearchData.FilterDialogObject) = openFilterDialog(null)

    /**
     * Routes the filter button's action through handleClickAction, which forwards it to the
     * provider; the button state is not used.
     */
    override fun onFilterButtonClicked(buttonState: FilterObject.FilterButtonState?, actionItemData: ActionItemData?) =
        handleClickAction(actionItemData)

    /**
     * Parses the post body of an OpenTabActionData into custom query params and applies them now;
     * later setFilterInfo calls apply them again. An action that is not an OpenTabActionData
     * passes null to the parser.
     */
    fun processCustomActionParams(actionItemData: ActionItemData?) {
        val postBodyParams: HashMap<String, String>? =
            HomeListPrefetchHelper.parsePostBody(actionItemData?.actionData as? OpenTabActionData) as HashMap<String, String>?
        customQueryParamsMap = postBodyParams
        setCustomQueryParams(customQueryParamsMap)
    }

    // Removes the given title together with the snippets that belong to its section
    fun removeItemFromBlankState(titleData: TitleRvData) {
        blankStateDataProvider.value?.data?.let { itData ->
            val firstIndex = itData.indexOfFirst {
                val data = (it as? TitleRvData)
                val titleText = data?.titleData?.text
                titleText != null && titleText == titleData.titleData?.text
            }
            // Section end: the last snippet that mergeBlankStateItems tagged with the given
            // title's id.
            val lastIndex = itData.indexOfLast {
                val id = (it as? BaseSnippetData)?.identificationData?.id
                id != null && id == titleData.id
            }
            // Edits the current list object in place before publishing it again.
            val list = itData as ArrayList<UniversalRvData>
            if (firstIndex != -1 && lastIndex != -1) {
                // Removes the whole span, both ends included. Example: in [T(id 0), S0, S0, T(id
                // 1), S1], removing the title with id "0" gives first 0 and last 2, so three
                // removals at index 0 leave [T(id 1), S1].
                if (lastIndex > firstIndex) {
                    list.removeAt(firstIndex)
                    for (i in firstIndex until lastIndex) {
                        list.removeAt(firstIndex)
                    }
                } else {
                    // When the tagged snippet comes before the title, the same span is removed
                    // starting from the snippet's index up to the title.
                    list.removeAt(lastIndex)
                    for (i in lastIndex until firstIndex) {
                        list.removeAt(lastIndex)
                    }
                }
            } else if (firstIndex != -1) {
                // With no tagged snippet, the title and the single row after it are removed.
                list.removeAt(firstIndex)
                list.removeAt(firstIndex)
            }
            // Published again even when nothing was removed.
            blankStateDataProvider.value = Resource.success(list)
        }
    }

    /**
     * Restores the blank-state pills and empties the query. The filtered-response cache is kept
     * until a different query arrives in triggerAutoSuggestionFetch.
     */
    fun resetSearchQuery() {
        _pillsDataProvider.value = blankStatePills
        searchQuery = ""
    }

    /**
     * The map is used by the next createPostBodyMap and cleared after the next successful
     * response.
     */
    fun setAutoCorrectPostBodyMapValue(map: HashMap<String, String>?) {
        autoCorrectPostBodyParamsMap = map
    }

    /**
     * Handles a section title's button: it fires the secondary API calls, then announces a
     * remove_snippet action on the event bus.
     */
    override fun titleButtonClicked(item: TitleRvData) {
        if (item.buttonData != null && item.buttonData?.secondaryClickActions != null) {
            // The API calls below need the communicator to be set up
            if (communicator == null) {
                // Thrown before any API call, so neither the calls nor the remove_snippet post
                // below happen.
                throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
            }
            // Only ApiCallActionData actions are fired, through makeApiCall; the card-button
            // handler uses fireApiCall instead.
            for (actionItemData in item.buttonData?.secondaryClickActions!!) {
                val data = actionItemData.actionData
                if (data is ApiCallActionData) {
                    ApiCallUtils.makeApiCall(
                        data.url,
                        data.postParams
                    )
                }
            }
        }
        if (item.buttonData?.clickAction?.actionType != null && item.buttonData?.clickAction?.actionType.equals(
                "remove_snippet"
            )
        ) {
            // Posts the title with the current tab id under ImpressionEventKey. This method does
            // not remove any rows itself.
            EventBus.post(
                EventMessage(
                    ImpressionEventKey,
                    Pair(
                        item,
                        interaction?.getTabId()
                    )
                )
            )
        }
    }

    /**
     * Overrides the value from the last response until the next non-empty response sets it again.
     */
    fun setShouldFooterStick(shouldFooterStick: Boolean) {
        this.shouldFooterStick = shouldFooterStick
    }

    /**
     * Shows the shimmer only when asked to, then requests suggestions for the current query.
     */
    private fun fetchAutoSuggestionData(shouldShowShimmers: Boolean?) {
        // The shimmer is only turned on here; onSuccess and onFailure always turn it off.
        if (shouldShowShimmers == true) updateShimmerStatusLD.value = true
        // Reuses the auto-complete flag from the previous getAutoSuggestData call. Its initial
        // null means no completion text is published until some call passes false.
        getAutoSuggestData(autoCompleteEnabled)
    }

    fun setTriggerSource(triggerSource: AutoSuggestionPageSource?) {
        this.triggerSource = triggerSource
    }

    /**
     * Main entry for a typed query. It resets the request type, drops the filter cache when the
     * text changed, and either replays a cached filter response or requests new suggestions.
     */
    fun triggerAutoSuggestionFetch(query: String, shouldShowShimmers: Boolean?) {
        // The repository's clearCache runs on every call, even when a cached response is replayed
        // afterwards.
        cancelPreviousCall()
        autoSuggestionRequestType = RequestType.INITIAL
        // The same text keeps the cache. Example: typing "piz" and then "pizza" clears it, while
        // submitting "pizza" again with the veg filter applied can reuse the cached veg response.
        if (searchQuery != query) {
            cacheFilteredResponsesMap.clear()
            searchQuery = query
        }
        val appliedFilters = getCurrentlyAppliedFilters()

        val firstSelectedFilterKey = appliedFilters?.firstOrNull()

        if (firstSelectedFilterKey != null) {
            val cachedResponse = cacheFilteredResponsesMap[firstSelectedFilterKey]
            // Pending auto-correct params force a request, so the corrected query is sent.
            if (cachedResponse != null && autoCorrectPostBodyParamsMap == null) {
                applyCachedResponse(cachedResponse)
            } else {
                fetchAutoSuggestionData(shouldShowShimmers)
            }
        } else {
            // With no applied filter there is no cache lookup.
            fetchAutoSuggestionData(shouldShowShimmers)
        }
    }

    /**
     * Runs after the property initialisers above, so every LiveData already exists.
     */
    init {
        catalogRequestType = RequestType.INITIAL
        autoSuggestionRequestType = RequestType.INITIAL
        searchQuery = ""
        filterSelectionType = FilterObject.SelectionType.SINGLE_SELECT
        // Replaces the HashMap with a LinkedHashMap, which keeps insertion order.
        cacheFilteredResponsesMap = LinkedHashMap()
        // Only a successful network value is merged with recent searches. Loading, error or null
        // is passed straight through, so the blank state shows loading or error without the recent
        // rows. As with any MediatorLiveData, the sources are only observed while the mediator has
        // an active observer.
        _mBlankStateDataProvider.addSource(_blankStateNetworkDataProvider) { data ->
            if (data != null && data.status === Resource.Status.SUCCESS) {
                mergeBlankStateItems(
                    _recentSearchDataProvider.value, data.data
                )
            } else {
                _mBlankStateDataProvider.value = data
            }
        }
        // Any recent-search value, including the null set after clearing, triggers a merge with
        // the last network rows.
        _mBlankStateDataProvider.addSource(_recentSearchDataProvider) { data ->
            mergeBlankStateItems(data, _blankStateNetworkDataProvider.value?.data)
        }
    }

    /**
     * Should run before requests that rely on piggy-backed endpoints; a later call replaces the
     * data.
     */
    fun setUpPiggyBackedData(data: AutoSuggestionStateProviderData?) {
        _autoSuggestionDataProvider = data
    }

    /**
     * Suggestion success. It stops the shimmer, applies filters, pills, paging, prefetch config
     * and tabs, and maintains the filter cache. It then publishes rows or an error and finally
     * drops the auto-correct params.
     */
    override fun onSuccess(response: AutoSuggestAPIResponse) {
        updateShimmerStatusLD.value = false
        // Only an explicit false publishes completion text; true or null leaves the last text in
        // place.
        if (autoCompleteEnabled == false) {
            _autoCompleteTextLiveData.value =
                response.autoCompleteInfo?.searchAutoCompleteData
        }
        searchTabDataLD.postValue(response.tabData)
        setFilterInfo(response.filterInfo)
        // Custom params are applied again after setFilterInfo so they survive the new filter info.
        setCustomQueryParams(customQueryParamsMap)
        val pillsData: HorizontalPillRvData? = SearchResultCurator.buildRailPills(
            response.filterInfo
        )

        // Pills are replaced on every response, even when entities are empty.
        _pillsDataProvider.value = pillsData

        // Stored before the rows are published, so a load-more started by an observer sends the
        // new params.
        updatePostBackParams(response.postBackParams)
        updateHasMore(response.hasMore ?: false)
        _preFetchConfigLiveData.value = response.preFetchConfig

        updateTabData(response.tabData)

        // A corrected query must not extend the cached results of the old text. The first applied
        // filter's entry is set to null, so, when caching applies below, a fresh entry is started
        // instead of appending.
        if (autoCorrectPostBodyParamsMap != null) {
            getCurrentlyAppliedFilters()?.firstOrNull()?.let {
                cacheFilteredResponsesMap[it] = null
            }
        }

        // Null or empty entities publish an error and leave the cache as it is.
        if (response.entities?.isNotEmpty() == true) {
            val typeData = response.entities
            _autoSuggestDataProvider.value = Resource.success(
                curator.curate(
                    typeData,
                    ASAditionalInfo(
                        response.version,
                        response.query,
                        response.footer
                    )
                ) as List<UniversalRvData>
            )
            _autoSuggestFooterDataProvider.value = response.footer
            // A missing footer means the footer does not stick.
            shouldFooterStick = (response.footer
                ?.shouldStickToKeyboard)
                ?: false
            filterSelectionType =
                (response.filterInfo?.railFilterColorConfig?.selectionType
                    ?: FilterObject.SelectionType.SINGLE_SELECT)

            // Cache response of each filter only if shouldDisableCaching is false
            if (response.filterInfo?.railFilterColorConfig
                ?.shouldDisableCaching != true
            ) {
                // For each applied rail filter with visible text, this page is appended to that
                // filter's entry, or a new entry is created, keyed by filter key. Example: page
                // one with 3 entities followed by a load-more with 2 leaves 5 entities and the
                // latest response in the veg entry.
                response.let {
                    it.filterInfo?.railFilters?.forEach { data ->
                        if (!data.textData?.text.isNullOrBlank() && data.isApplied) {
                            // If cachedResponse found then append the current entity list to cachedResponse
                            val cachedResponse = cacheFilteredResponsesMap[data.key]
                            // The stored response is replaced by the latest page, so a replay
                            // restores the newest paging state.
                            if (cachedResponse != null) {
                                it.entities?.let { entities ->
                                    cachedResponse.entities?.addAll(entities)
                                }
                                cachedResponse.response = response
                                data.key?.let { key ->
                                    cacheFilteredResponsesMap.put(key, cachedResponse)
                                }
                            } else {
                                // A new entry reuses the response's entity list object. If that
                                // list is not an ArrayList, the entry's entities are null and a
                                // later pill tap treats the entry as a miss.
                                val autoSuggestCachedResponse = AutoSuggestCachedResponse()
                                autoSuggestCachedResponse.entities =
                                    (it.entities as? ArrayList<AutoSuggestData.TypeData>)
                                autoSuggestCachedResponse.response = response
                                // A filter with a null key is not cached.
                                data.key?.let { key ->
                                    cacheFilteredResponsesMap.put(key, autoSuggestCachedResponse)
                                }
                            }
                        }
                    }
                }
            } else {
                // Disabled caching empties every entry, not just the applied filter's.
                cacheFilteredResponsesMap.clear()
            }
        } else {
            _autoSuggestDataProvider.value = Resource.error()
        }
        // Auto-correct params apply to one successful response only; onFailure keeps them for a
        // retry.
        autoCorrectPostBodyParamsMap = null
    }

    /**
     * From here on, most snippet callbacks pass the same arguments in the same order to
     * snippetInteractionProvider. The view model keeps no state for them, so a behaviour change
     * belongs in the provider.
     */
    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        snippetInteractionProvider.OnImageTextSnippetClicked13(data)
    }

    override fun handleAccordionSnippetType3Tap(actionData: ZAccordionSnippetDataType3?) {
        snippetInteractionProvider.handleAccordionSnippetType3Tap(actionData)
    }

    /**
     * The state flag is passed through unchanged; this class keeps no button state.
     */
    override fun changeZInputType4BottomButtonState(state: Boolean) {
        snippetInteractionProvider.changeZInputType4BottomButtonState(state)
    }

    /**
     * Crystal offer collision checks happen in the provider; this class keeps no offer layout.
     */
    override fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.checkCrystalOfferCollisions(data)
    }

    override fun handleAccordionSnippetType5Tap(actionData: AccordionSnippetDataType5?) {
        snippetInteractionProvider.handleAccordionSnippetType5Tap(actionData)
    }

    /**
     * The click action and the tracking data go to the provider together, so the provider decides
     * whether tracking fires with the action.
     */
    override fun fireAction(
        clickAction: ActionItemData?,
        trackingData: BaseTrackingData?
    ) {
        snippetInteractionProvider.fireAction(clickAction, trackingData)
    }

    /**
     * A null deeplink is passed through, and the provider decides how to treat it.
     */
    override fun fireDeeplink(deeplink: String?) {
        snippetInteractionProvider.fireDeeplink(deeplink)
    }

    /**
     * Refresh blocking lives in the provider; this class holds no refresh flag.
     */
    override fun blockRefresh(value: Boolean) {
        snippetInteractionProvider.blockRefresh(value)
    }

    /**
     * Returns the provider's source as it is, including null.
     */
    override fun getLocationSearchSource(): LocationSearchSource? {
        return snippetInteractionProvider.getLocationSearchSource()
    }

    /**
     * A fixed value of 80, read neither from the provider nor from any response.
     */
    override fun getDialogFixedMaxHeight(): Int {
        return 80
    }

    /**
     * No tracking helper data is offered, so filter tracking gets null from this class.
     */
    override fun getFilterTrackingData(): SearchTrackingHelperData? {
        return null
    }

    override fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?) {
        snippetInteractionProvider.handleAccordionSnippetType7Tap(data)
    }

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        snippetInteractionProvider.handleButtonClickInteraction(actionItemData)
    }

    /**
     * Also reached through onFilterButtonClicked, so filter-button actions get to the provider
     * this way.
     */
    override fun handleClickAction(clickAction: ActionItemData?) {
        snippetInteractionProvider.handleClickAction(clickAction)
    }

    /**
     * All five arguments, including the view, go to the provider unchanged.
     */
    override fun handleClickActionEvent(
        actionItemData: ActionItemData?,
        clickHandlerData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        eventSource: ClickActionListener?,
        view: View?
    ) {
        snippetInteractionProvider.handleClickActionEvent(actionItemData, clickHandlerData, actionCallback, eventSource, view)
    }

    override fun handleFormField(formField: FormFieldData) {
        snippetInteractionProvider.handleFormField(formField)
    }

    override fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType16Tap(data)
    }

    override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType69Interaction(data)
    }

    override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType77Interaction(data)
    }

    override fun handleZV2ImageTextSnippetType27ViewClick(
        actionItemData: ActionItemData?,
        data: ZV2ImageTextSnippetDataType27?
    ) {
        snippetInteractionProvider.handleZV2ImageTextSnippetType27ViewClick(actionItemData, data)
    }

    /**
     * No context is injected from here; callers get null.
     */
    override fun injectDialogContext(): Context? {
        return null
    }

    override fun interactiveSnippetType1AnimationEnd(actionItemData: ActionItemData?) {
        snippetInteractionProvider.interactiveSnippetType1AnimationEnd(actionItemData)
    }

    override fun interactiveSnippetType1ButtonClick(
        data: InteractiveSnippetDataType1?,
        text: String?,
        isChecked: Boolean
    ) {
        snippetInteractionProvider.interactiveSnippetType1ButtonClick(data, text, isChecked)
    }

    override fun interactiveSnippetType1HeadRadioButtonClick() {
        snippetInteractionProvider.interactiveSnippetType1HeadRadioButtonClick()
    }

    override fun interactiveSnippetType1TailRadioButtonClick() {
        snippetInteractionProvider.interactiveSnippetType1TailRadioButtonClick()
    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(played: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdateAnimationPlayedFlag(played)
    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) {
        snippetInteractionProvider.interactiveSnippetType1UpdateButtonState(state)
    }

    override fun interactiveSnippetType1UpdateFallback(fallback: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdateFallback(fallback)
    }

    override fun interactiveSnippetType1UpdatePauseState(paused: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdatePauseState(paused)
    }

    /**
     * The provider's answer is returned unchanged, so any refusal to add comes from the provider.
     */
    override fun isAddStepperActionAllowed(): Boolean {
        return snippetInteractionProvider.isAddStepperActionAllowed()
    }

    /**
     * The provider decides whether the new selection may be applied, and its Boolean is returned
     * as it is.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedValue: Boolean): Boolean {
        return snippetInteractionProvider.isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedValue)
    }

    /**
     * Follows the same pattern as isAddStepperActionAllowed, for this one snippet type.
     */
    override fun isZV3ImageTextSnippetType12AddStepperActionAllowed(): Boolean {
        return snippetInteractionProvider.isZV3ImageTextSnippetType12AddStepperActionAllowed()
    }

    override fun isZV3ImageTextSnippetType45AddStepperActionAllowed(): Boolean {
        return snippetInteractionProvider.isZV3ImageTextSnippetType45AddStepperActionAllowed()
    }

    override fun leftIconClicked() {
        snippetInteractionProvider.leftIconClicked()
    }

    //Instead of Implementing again Forwarding the Call to the Interaction provider
    override fun onAccordion8BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onAccordion8BottomButtonClicked(data)
    }

    override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) {
        snippetInteractionProvider.onAccordion8ExpandCollapseButtonClicked(isExpanded)
    }

    override fun onAccordion8RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onAccordion8RightButtonClicked(data)
    }

    override fun onAccordion8TitleButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onAccordion8TitleButtonClicked(data)
    }

    override fun onAccordionSnippetType12ItemClicked(viewData: ActionItemData?) {
        snippetInteractionProvider.onAccordionSnippetType12ItemClicked(viewData)
    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
        snippetInteractionProvider.onAccordionSnippetType1ExpandClicked(accordionDataType1)
    }

    /**
     * Title, tracking text, subtitle and action go to the provider in their original order. Only
     * the tracking text is non-null.
     */
    override fun onActionButtonClicked(titleText: String?, trackingText: String, subTitleText: String?, actionItemData: ActionItemData?) {
        snippetInteractionProvider.onActionButtonClicked(titleText, trackingText, subTitleText, actionItemData)
    }

    override fun onActionItem1Clicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onActionItem1Clicked(actionItem)
    }

    override fun onActionItem2Clicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onActionItem2Clicked(actionItem)
    }

    /**
     * The isLocatable flag is passed through for the provider to act on.
     */
    override fun onActionItemClicked(getActionItemInfo: ActionItemData, isLocatable: Boolean) {
        snippetInteractionProvider.onActionItemClicked(getActionItemInfo, isLocatable)
    }

    override fun onActionSnippetType3ButtonClick(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onActionSnippetType3ButtonClick(actionItemData)
    }

    /**
     * Group position and add-on data are forwarded; no collapse state is tracked here.
     */
    override fun onAddOnsCollapsibleClicked(groupPosition: Int, addOnGroup: AddOnsCollapsibleData) {
        snippetInteractionProvider.onAddOnsCollapsibleClicked(groupPosition, addOnGroup)
    }

     override fun onAddOnsVisible(
         group: ZMenuGroup?,
         position: Int,
         addOnsCollapsibleData: AddOnsCollapsibleData
     ) {
         snippetInteractionProvider.onAddOnsVisible(group, position, addOnsCollapsibleData)
     }

    /**
     * Empty: tapping an applied pill has no effect here and is not forwarded.
     */
    override fun onAppliedPillClicked(item: FilterObject.FilterItem) {

    }

    override fun onApplyPromoClicked(data: PromoCardData2?) {
        snippetInteractionProvider.onApplyPromoClicked(data)
    }

    /**
     * The body is empty, so player audio attribute changes are ignored and the provider is not
     * called.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {

    }

    /**
     * All five audio-instruction arguments, including the handler, go to the provider; the handler
     * is not called from here.
     */
    override fun onAudioInstructionUpdated(
        hasData: Boolean,
        instructionsV4Data: InstructionsV4Data?,
        location: String?,
        createdAt: String?,
        handler: ActionCallback?
    ) {
        snippetInteractionProvider.onAudioInstructionUpdated(hasData, instructionsV4Data, location, createdAt, handler)
    }

    override fun onAudioPillCancelled(data: ActionItemData?) {
        snippetInteractionProvider.onAudioPillCancelled(data)
    }

    override fun onAudioPillClick(data: LocationAudioData?) {
        snippetInteractionProvider.onAudioPillClick(data)
    }

    /**
     * Player audio session changes are ignored and not forwarded.
     */
    override fun onAudioSessionIdChanged(audioSessionId: Int) {

    }

    /**
     * Changes to the player's available commands are ignored.
     */
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

    }

    override fun onBGActionButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onBGActionButtonClicked(actionItemData)
    }

    /**
     * Position and pager data are forwarded; the selected page is not tracked here.
     */
    override fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1Clicked(position, data)
    }

    override fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1PageSelected(position, data)
    }

    /**
     * One of four onBottomButtonClicked overloads. Kotlin picks this one when the argument's
     * static type is CrystalSnippetDataType1, and each overload forwards to the provider's
     * overload with the same parameter type.
     */
    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    /**
     * Overload chosen for nullable V2ImageTextSnippetDataType10 data.
     */
    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    /**
     * Overload for delivery instructions; the option id and callback are passed along with the
     * data.
     */
    override fun onBottomButtonClicked(
        data: DeliveryInstructionsV2Data?,
        optionId: String?,
        callback: ActionCallback?
    ) {
        snippetInteractionProvider.onBottomButtonClicked(data, optionId, callback)
    }

    /**
     * Overload for section header data.
     */
    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    override fun onBottomRightButtonClicked(adapterPayloadData: ActionItemData?) {
        snippetInteractionProvider.onBottomRightButtonClicked(adapterPayloadData)
    }

    /**
     * Overload without snippet data; the one below adds the timer snippet.
     */
    override fun onButtonClicked(adapterPayloadData: ActionItemData?) {
        snippetInteractionProvider.onButtonClicked(adapterPayloadData)
    }

    override fun onButtonClicked(
        adapterPayloadData: ActionItemData?,
        data: TimerSnippetDataType2?
    ) {
        snippetInteractionProvider.onButtonClicked(adapterPayloadData, data)
    }

    /**
     * The played count goes to the provider; this class does not limit replays.
     */
    override fun onButtonShimmerAnimationPlayed(count: Int) {
        snippetInteractionProvider.onButtonShimmerAnimationPlayed(count)
    }

    override fun onCalculationItemClick(type: ZCalculationsSnippetDataType1?) {
        snippetInteractionProvider.onCalculationItemClick(type)
    }

    /**
     * The action, gallery data and trackable are forwarded together.
     */
    override fun onCarouselBottomRightTagClicked(
        adapterPayloadData: ActionItemData?,
        dataItem: ZCarouselGalleryRvData?,
        trackable: ClickTrackable?
    ) {
        snippetInteractionProvider.onCarouselBottomRightTagClicked(adapterPayloadData, dataItem, trackable)
    }

    override fun onCarouselCloseIconClicked(
        data: ActionItemData?,
        universalRvData: ZCarouselGalleryRvData?
    ) {
        snippetInteractionProvider.onCarouselCloseIconClicked(data, universalRvData)
    }

    override fun onCarouselGalleryItemActionButtonClicked(
        actionButtonData: ActionItemData?,
        item: UniversalRvData?
    ) {
        snippetInteractionProvider.onCarouselGalleryItemActionButtonClicked(actionButtonData, item)
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        snippetInteractionProvider.onCarouselGalleryItemClicked(item)
    }

    override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?) {
        snippetInteractionProvider.onCarouselGalleryViewed(data)
    }

    override fun onCarouselItemButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onCarouselItemButtonClicked(data)
    }

    override fun onCarouselTouch() {
        snippetInteractionProvider.onCarouselTouch()
    }

    override fun onCarouselType9ItemRatingClicked(position: Int, item: ActionItemData?) {
        snippetInteractionProvider.onCarouselType9ItemRatingClicked(position, item)
    }

    /**
     * The checked state is passed along with the checkbox data.
     */
    override fun onCheckBox3Tapped(isChecked: Boolean, checkboxData: ImageTextCheckBox3Data?) {
        snippetInteractionProvider.onCheckBox3Tapped(isChecked, checkboxData)
    }

    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onCheckboxClick(data)
    }

    /**
     * Two overloads differ by instruction data type, DeliveryInstructionsV2Data here and
     * InstructionsV4Data below. Both pass the option id and callback on.
     */
    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        checkboxData: ImageTextCheckBox3Data?,
        optionID: String?,
        callback: ActionCallback?
    ) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(data, checkboxData, optionID, callback)
    }

    override fun onCheckboxInstructionPillClicked(
        instructionsV4Data: InstructionsV4Data?,
        checkboxData: ImageTextCheckBox3Data?,
        optionId: String?,
        actionCallback: ActionCallback?
    ) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(instructionsV4Data, checkboxData, optionId, actionCallback)
    }

    /**
     * Returns the provider's flag; setShownSaveTipCheckboxAnimation further down sets the same
     * state through the provider.
     */
    override fun haveShownSaveTipCheckboxAnimation(): Boolean {
        return snippetInteractionProvider.haveShownSaveTipCheckboxAnimation()
    }

    /**
     * Exceptions go to the provider for logging; nothing is rethrown here.
     */
    override fun logAndPrintException(e: Exception) {
        snippetInteractionProvider.logAndPrintException(e)
    }

    override fun onCheckboxStateChanged(adapterPayloadData: ActionItemData?) {
        snippetInteractionProvider.onCheckboxStateChanged(adapterPayloadData)
    }

    override fun onClickActionTriggered(adapterPayloadData: ActionItemData?) {
        snippetInteractionProvider.onClickActionTriggered(adapterPayloadData)
    }

    override fun onCollapsibleItemClicked(item: ZCollapsibleButtonRendererData?) {
        snippetInteractionProvider.onCollapsibleItemClicked(item)
    }

    override fun onCopyTapped(id: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onCopyTapped(id)
    }

    /**
     * Despite its name, actionItemData is ButtonData, and it goes to the provider as it is.
     */
    override fun onCounterSnippetType1ButtonClicked(actionItemData: ButtonData?) {
        snippetInteractionProvider.onCounterSnippetType1ButtonClicked(actionItemData)
    }

    override fun onCrystalHeaderBannerRightIconClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerRightIconClicked(actionItemData)
    }

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1ButtonClicked(actionItemData)
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(
        actionItemData: ActionItemData?
    ) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1Clicked(actionItemData)
    }

    override fun onCrystalOfferSnippetButtonTapped(
        crystalOfferSnippetData: CrystalOfferSnippetData?,
        clickAction: ActionItemData
    ) {
        snippetInteractionProvider.onCrystalOfferSnippetButtonTapped(crystalOfferSnippetData, clickAction)
    }

    override fun onCrystalOfferSnippetToggleStates(type: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onCrystalOfferSnippetToggleStates(type)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onCrystalSnippet1Clicked(data)
    }

    /**
     * Rating data, the parent snippet and its position are forwarded.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(
        data: PostOrderReviewActionData?,
        parentData: CrystalSnippetDataType1?,
        position: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingStarBarClicked(data, parentData, position)
    }

    override fun onCrystalSnippet1RatingViewClicked(
        data: ActionItemData?,
        parentData: CrystalSnippetDataType1?,
        position: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingViewClicked(data, parentData, position)
    }

    override fun onCrystalSnippetType9ButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9ButtonClicked(actionItemData)
    }

    override fun onCrystalSnippetType9Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9Clicked(actionItemData)
    }

    override fun onCrystalSnippetType9RatingClicked(position: Int, rating: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9RatingClicked(position, rating)
    }

    override fun onCrystalVideoSnippetType1Clicked(adapterPayloadData: ActionItemData?) {
        snippetInteractionProvider.onCrystalVideoSnippetType1Clicked(adapterPayloadData)
    }

    /**
     * Subtitle cues from the player are ignored.
     */
    override fun onCues(cues: List<Cue>) {

    }

    /**
     * The focus flag, pill data and tips snippet are forwarded together.
     */
    override fun onCustomCardTipAmountFocusChanged(
        focus: Boolean,
        data: ZTipPillViewData?,
        item: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onCustomCardTipAmountFocusChanged(focus, data, item)
    }

    override fun onDetailPageAnimationCompleted() {
        snippetInteractionProvider.onDetailPageAnimationCompleted()
    }

    /**
     * Device info changes are ignored.
     */
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {

    }

    /**
     * Device volume and mute changes are ignored here; snippet mute toggles arrive through
     * onMuteButtonClicked instead.
     */
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    override fun onEditButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onEditButtonClick(data)
    }




    override fun onErrorButtonClicked(buttonData: ButtonData) {
        snippetInteractionProvider.onErrorButtonClicked(buttonData)
    }

    override fun onErrorStateChanged(isAnyFieldEmpty: Boolean) {
        snippetInteractionProvider.onErrorStateChanged(isAnyFieldEmpty)
    }

    /**
     * Batched player events are ignored.
     */
    override fun onEvents(player: Player, events: Player.Events) {

    }

    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onExpandCollapseTriggered(data)
    }

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {
        snippetInteractionProvider.onExpandableTextClicked(data)
    }

    /**
     * The item is untyped (Any?) and the id is passed with it; the provider interprets both.
     */
    override fun onFavInteracted(item: Any?, id: Int) {
        snippetInteractionProvider.onFavInteracted(item, id)
    }

    override fun onFavoriteIconClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onFavoriteIconClicked(data)
    }

    /**
     * Empty: filter pill clicks reported this way are neither handled nor forwarded. Pill state in
     * this class changes only in onSuggestedPillClicked.
     */
    override fun onFilterPillClicked(filterPills: String?, trackable: ClickTrackable?) {
    }

    override fun onFocusChange(isFocused: Boolean) {
        snippetInteractionProvider.onFocusChange(isFocused)
    }

    override fun onFooterType3Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onFooterType3Clicked(data)
    }

    /**
     * The input text is a CharSequence, passed on without conversion.
     */
    override fun onFormActionButtonClicked(formSnippetData: ZFormSnippetDataType1?, inputFieldText: CharSequence, view: View?) {
        snippetInteractionProvider.onFormActionButtonClicked(formSnippetData, inputFieldText, view)
    }

    override fun onFormFieldType2FocusClear(isFocused: Boolean) {
        snippetInteractionProvider.onFormFieldType2FocusClear(isFocused)
    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(isFocused: Boolean) {
        snippetInteractionProvider.onFormFieldType2PhoneNumberEditTextFocusChange(isFocused)
    }

    /**
     * Pivot, action and action list go to the provider; the list may be null.
     */
    override fun onFormFieldType2SnippetInteracted(pivot: FormFieldDataType2?, actionType: ActionItemData?, data: List<ActionItemData>?) {
        snippetInteractionProvider.onFormFieldType2SnippetInteracted(pivot, actionType, data)
    }

    override fun onFormFieldType2TextboxEditTextFocusChange(isFocused: Boolean) {
        snippetInteractionProvider.onFormFieldType2TextboxEditTextFocusChange(isFocused)
    }

    override fun onFormFieldType3SnippetInteracted(pivot: FormFieldDataType3?) {
        snippetInteractionProvider.onFormFieldType3SnippetInteracted(pivot)
    }

    override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {
        snippetInteractionProvider.onFormSnippetEditTextHasFocus(data)
    }

    /**
     * Video data and playback info go to the provider; no playback position is kept here.
     */
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        snippetInteractionProvider.onFullScreenClicked(data, playbackInfo)
    }

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        snippetInteractionProvider.onGiftCardsTransactionClicked(data)
    }

    override fun onHeaderSnippetType6BottomContainerButtonClicked(data: HeaderSnippetDataType6?) {
        snippetInteractionProvider.onHeaderSnippetType6BottomContainerButtonClicked(data)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(data: HeaderSnippetDataType7?) {
        snippetInteractionProvider.onHeaderSnippetType7BottomContainerButtonClicked(data)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(data: HeaderSnippetDataType9?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerClicked(data)
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerRightButtonClicked(data)
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2Clicked(data)
    }

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2RightButtonClicked(data)
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        snippetInteractionProvider.onHeaderType3Clicked(data)
    }

    override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) {
        snippetInteractionProvider.onHeaderType4Clicked(data)
    }

    override fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?) {
        snippetInteractionProvider.onHeaderType5ShareButtonClicked(data)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionClicked(data)
    }

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionViewed(data)
    }

    /**
     * The interaction type is a free string passed through for the provider to interpret.
     */
    override fun onHorizontalRVItemInteraction(interactionType: String?, data: HorizontalListContainer?) {
        snippetInteractionProvider.onHorizontalRVItemInteraction(interactionType, data)
    }

    /**
     * Passes the rail and its view on for impression handling.
     */
    override fun onHorizontalRailImpression(horizontalRvData: HorizontalListContainer, view: View?) {
        snippetInteractionProvider.onHorizontalRailImpression(horizontalRvData, view)
    }

    override fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55BottomButtonClicked(data)
    }

    override fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55RightButtonClicked(data)
    }

    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32ActionButtonClicked(data)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Clicked(data)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Image2Clicked(data)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetDataType33Clicked(data)
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        snippetInteractionProvider.onImageTextSnippetDataType34BottomContainerClicked(data)
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        snippetInteractionProvider.onImageTextSnippetDataType34Clicked(data)
    }

    override fun onImageTextSnippetType11Click(pivot: ImageTextSnippetDataType11?) {
        snippetInteractionProvider.onImageTextSnippetType11Click(pivot)
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Clicked(data)
    }

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33CrossButtonClicked(data)
    }

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Impression(data)
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33TopRightButtonClicked(data)
    }

    override fun onImageTextType10BottomButtonClick(pivot: ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onImageTextType10BottomButtonClick(pivot)
    }

    override fun onImageTextType14V2Impression(item: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2Impression(item)
    }

    override fun onImageTextType14V2RightActionClick(pivot: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2RightActionClick(pivot)
    }

    override fun onImageTextType15V2ActionClick(pivot: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2ActionClick(pivot)
    }

    override fun onImageTextType15V2BottomActionClick(pivot: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2BottomActionClick(pivot)
    }

    override fun onImageTextType15V2RightActionClick(pivot: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2RightActionClick(pivot)
    }

    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        snippetInteractionProvider.onImageTextType16Click(dataType16)
    }

    override fun onImageTextType17Click(imageTextSnippetDataType17: ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onImageTextType17Click(imageTextSnippetDataType17)
    }

    override fun onImageTextType18Click(imageTextSnippetDataType18: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Click(imageTextSnippetDataType18)
    }

    override fun onImageTextType18Impression(type: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Impression(type)
    }

    override fun onImageTextType18OverlayImageClick(pivot: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18OverlayImageClick(pivot)
    }

    override fun onImageTextType1Click(imageTextSnippetDataType1: ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1Click(imageTextSnippetDataType1)
    }

    override fun onImageTextType1V2Click(imageTextSnippetDataType1: V2ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1V2Click(imageTextSnippetDataType1)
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

    override fun onImageTextType23Click(pivot: ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onImageTextType23Click(pivot)
    }

    override fun onImageTextType25Click(data: ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onImageTextType25Click(data)
    }

    override fun onImageTextType26ItemClicked(pivot: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemClicked(pivot)
    }

    override fun onImageTextType26ItemViewed(pivot: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemViewed(pivot)
    }

    override fun onImageTextType2Click(imageTextSnippetDataType2: ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2Click(imageTextSnippetDataType2)
    }

    override fun onImageTextType2V2Click(imageTextSnippetDataType2: V2ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2V2Click(imageTextSnippetDataType2)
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

    override fun onImageTextType3Click(imageTextSnippetDataType3: ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onImageTextType3Click(imageTextSnippetDataType3)
    }

    override fun onImageTextType3V2Click(imageTextSnippetDataType3: V2ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onImageTextType3V2Click(imageTextSnippetDataType3)
    }

    override fun onImageTextType41Click(data: ImageTextSnippetDataType41?) {
        snippetInteractionProvider.onImageTextType41Click(data)
    }

    override fun onImageTextType42Click(pivot: ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onImageTextType42Click(pivot)
    }

    /**
     * Button data and the snippet item are forwarded together.
     */
    override fun onImageTextType43ButtonClick(buttonData: ButtonData?, item: ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onImageTextType43ButtonClick(buttonData, item)
    }

    override fun onImageTextType43Click(actionItemData: ActionItemData?, item: ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onImageTextType43Click(actionItemData, item)
    }

    override fun onImageTextType4Click(imageTextSnippetDataType4: ImageTextSnippetDataType4?) {
        snippetInteractionProvider.onImageTextType4Click(imageTextSnippetDataType4)
    }

    override fun onImageTextType5Click(imageTextSnippetDataType5: ImageTextSnippetDataType5?) {
        snippetInteractionProvider.onImageTextType5Click(imageTextSnippetDataType5)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // No-op.
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // No-op.
    }

    /**
     * Three onItemClicked overloads forward by the argument's static type: RailItemsData,
     * ZMultiScrollViewRvDataItem or V3ImageTextSnippetDataType2.
     */
    override fun onItemClicked(data: RailItemsData?) {
        snippetInteractionProvider.onItemClicked(data)
    }

    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        snippetInteractionProvider.onItemClicked(item)
    }

    override fun onItemClicked(type: V3ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onItemClicked(type)
    }

    override fun onKnowMoreClicked(promoCardData: PromoCardData2?, data: UniversalRvData?) {
        snippetInteractionProvider.onKnowMoreClicked(promoCardData, data)
    }

    override fun onLeftImageClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onLeftImageClicked(data)
    }

    /**
     * Older player callback superseded by onIsLoadingChanged; the suppression silences the
     * deprecation warning for overriding it.
     */
    @Suppress("DEPRECATION")
    override fun onLoadingChanged(isLoading: Boolean) {
        // No-op.
    }

    /**
     * Eight onMaxQuantityAdded overloads each forward an argument of their own type. This one
     * takes any StepperDataHolder, and Kotlin picks the most specific overload when an argument
     * fits more than one.
     */
    override fun onMaxQuantityAdded(item: StepperDataHolder?) {
        snippetInteractionProvider.onMaxQuantityAdded(item)
    }

    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onMaxQuantityAdded(type)
    }

    override fun onMaxQuantityAdded(data: ZV2ImageTextSnippetType70Data?) {
        snippetInteractionProvider.onMaxQuantityAdded(data)
    }

    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onMaxQuantityAdded(type)
    }

    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onMaxQuantityAdded(type)
    }

    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onMaxQuantityAdded(type)
    }

    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onMaxQuantityAdded(type)
    }

    override fun onMaxQuantityAdded(type: V3ImageTextSnippetDataType54?) {
        snippetInteractionProvider.onMaxQuantityAdded(type)
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        // No-op.
    }

    override fun onMediaItemTransition(item: MediaItem?, reason: Int) {
        // No-op.
    }

    override fun onMediaMetadataChanged(metadata: MediaMetadata) {
        // No-op.
    }

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onMenuItemDescriptionExpanded(type)
    }

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onMenuItemDescriptionExpanded(type)
    }

    override fun onMetadata(metadata: Metadata) {
        // No-op.
    }

    /**
     * Returns the provider's decision unchanged.
     */
    override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean {
        return snippetInteractionProvider.onMetadataInterfaceAddStepperActionAllowed()
    }

    override fun onMetadataInterfaceStepperDecrementClicked(item: StepperDataHolder?) {
        snippetInteractionProvider.onMetadataInterfaceStepperDecrementClicked(item)
    }

    /**
     * Returns the provider's Boolean result unchanged to the caller.
     */
    override fun onMetadataInterfaceStepperIncrementClicked(item: StepperDataHolder?): Boolean {
        return snippetInteractionProvider.onMetadataInterfaceStepperIncrementClicked(item)
    }

    override fun onMultiImageClicked(data: ActionItemData?) {
        snippetInteractionProvider.onMultiImageClicked(data)
    }

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {
        snippetInteractionProvider.onMultiLineTextSnippetType10BottomTagClicked(data)
    }

    override fun onMultiLineTextSnippetType10Clicked(type: MultilineTextSnippetDataType10?) {
        snippetInteractionProvider.onMultiLineTextSnippetType10Clicked(type)
    }

    override fun onMultiLineTextSnippetType11Clicked(type: MultilineTextSnippetDataType11?) {
        snippetInteractionProvider.onMultiLineTextSnippetType11Clicked(type)
    }

    override fun onMultilineButtonClicked(data: ActionItemData?, type: MultilineTextSnippetDataType1?) {
        snippetInteractionProvider.onMultilineButtonClicked(data, type)
    }

    override fun onMultilineTextSnippet1Clicked(type: MultilineTextSnippetDataType1?) {
        snippetInteractionProvider.onMultilineTextSnippet1Clicked(type)
    }

    override fun onMultilineTextSnippetType7Button1Click(type: MultilineTextSnippetDataType7?) {
        snippetInteractionProvider.onMultilineTextSnippetType7Button1Click(type)
    }

    override fun onMultilineTextSnippetType7Button2Click(type: MultilineTextSnippetDataType7?) {
        snippetInteractionProvider.onMultilineTextSnippetType7Button2Click(type)
    }

    override fun onMultilineTextSnippetType9ButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onMultilineTextSnippetType9ButtonClicked(data)
    }

    override fun onMultilineType2BottomContainerButtonClick(data: ButtonData?) {
        snippetInteractionProvider.onMultilineType2BottomContainerButtonClick(data)
    }

    override fun onMultilineType2SnippetClick(type: MultilineTextSnippetDataType2?) {
        snippetInteractionProvider.onMultilineType2SnippetClick(type)
    }

    override fun onMultilineType4ButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onMultilineType4ButtonClicked(data)
    }

    /**
     * The mute overloads differ by video card type, and the last one takes only the flag; each
     * forwards the mute state unchanged.
     */
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun onMuteButtonClicked(isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(isMuted)
    }

    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetClicked(data)
    }

    override fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetRightButtonClicked(data)
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetStatusClicked(data)
    }

    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetTitleContainerLongPressed(data)
    }

    override fun onOrderHistoryType2ButtonClicked(data: OrderHistorySnippetType2Data?, actionItemData: ActionItemData?) {
        snippetInteractionProvider.onOrderHistoryType2ButtonClicked(data, actionItemData)
    }

    /**
     * The rating is an Int passed on as received; no range check happens here.
     */
    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
        rating: Int
    ) {
        snippetInteractionProvider.onOrderHistoryType2RatingChanged(data, actionItemData, rating)
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        snippetInteractionProvider.onOrderHistoryType2SnippetClicked(data)
    }

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        snippetInteractionProvider.onOrderHistoryType2SnippetTopContainerClicked(data)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(data: OrderHistorySnippetType2Data?, actionItemData: ActionItemData?) {
        snippetInteractionProvider.onOrderHistoryType2TopRightButtonClicked(data, actionItemData)
    }

    override fun onOverlayAnimationClick(data: UniversalRvData?) {
        snippetInteractionProvider.onOverlayAnimationClick(data)
    }

    override fun onPillClickListener(data: ActionItemData?, trackingDataProvider: FilterObject.FilterItem) {
        // No-op.
    }

    override fun onPlanWidgetSnippetType3Click(view: View, type: PlanWidgetSnippetDataType3?) {
        snippetInteractionProvider.onPlanWidgetSnippetType3Click(view, type)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, playbackState: Int) {
        // No-op.
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // No-op.
    }

    /**
     * Player-level state change, distinct from the six-argument snippet overload above, which is
     * forwarded.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        // No-op.
    }

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {
        // No-op.
    }

    override fun onPlayerError(error: PlaybackException) {
        // No-op.
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // No-op.
    }

    /**
     * Older callback superseded by onPlayWhenReadyChanged and onPlaybackStateChanged; the
     * suppression silences the deprecation warning.
     */
    @Suppress("DEPRECATION")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // No-op.
    }

    override fun onPlaylistMetadataChanged(metadata: MediaMetadata) {
        // No-op.
    }

    /**
     * Older single-argument form; the three-argument overload below carries the old and new
     * positions.
     */
    @Suppress("DEPRECATION")
    override fun onPositionDiscontinuity(reason: Int) {
        // No-op.
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // No-op.
    }

    /**
     * Index, sub-index and switch data are forwarded together.
     */
    override fun onPositionSelected(index: Int, subIndex: Int, data: ZTvSwitchDataWithEndText) {
        snippetInteractionProvider.onPositionSelected(index, subIndex, data)
    }

    override fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?) {
        snippetInteractionProvider.onProgressSnippetType1AnimationFinished(data)
    }

    override fun onProgressSnippetType1RightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onProgressSnippetType1RightButtonClicked(data)
    }

    /**
     * onPromoClicked and onPromoViewed have overloads for promo V2, V3, V4 and V6 data, and each
     * forwards to the provider's overload of the same type.
     */
    override fun onPromoClicked(orderPromo: MenuPromoV2Data) {
        snippetInteractionProvider.onPromoClicked(orderPromo)
    }

    override fun onPromoClicked(orderPromo: MenuPromoV3Data) {
        snippetInteractionProvider.onPromoClicked(orderPromo)
    }

    override fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {
        snippetInteractionProvider.onImageTextType6V2Click(type)
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        snippetInteractionProvider.onImageTextType6Click(type)
    }

    override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {
        snippetInteractionProvider.onImageTextType7V2Click(type)
    }

    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onImageTextType7V10ActionClick(type)
    }

    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {
        snippetInteractionProvider.onImageTextType7Click(type)
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        snippetInteractionProvider.onImageTextType8Click(type)
    }

    override fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {
        snippetInteractionProvider.onImageTextType9V2Click(type)
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        snippetInteractionProvider.onImageTextType9Click(type)
    }

    override fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onImageTimerSnippetType1Clicked(data)
    }

    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {
        snippetInteractionProvider.onInfoRailType10TabChanged(data)
    }

    override fun onInfoRailType16FilterItemClicked(
        data: ActionItemData?,
        filterItems: List<UniversalRvData>?
    ) {
        snippetInteractionProvider.onInfoRailType16FilterItemClicked(data, filterItems)
    }

    override fun onInfoRailType3Clicked(data: ActionItemData?, clickTrackable: ClickTrackable?) {
        snippetInteractionProvider.onInfoRailType3Clicked(data, clickTrackable)
    }

    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onInfoRailType4Clicked(actionItemData)
    }

    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {
        snippetInteractionProvider.onInfoRailType5AnimationFinished(data)
    }

    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {
        snippetInteractionProvider.onInfoRailType5AnimationStarted(data)
    }

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        snippetInteractionProvider.onInfoRailType5ButtonClicked(data)
    }

    override fun onInfoRailType7BottomViewClick(type: V2RestaurantCardDataType4?) {
        snippetInteractionProvider.onInfoRailType7BottomViewClick(type)
    }

    override fun onInfoRailType8ButtonClick(data: ButtonData?, text: String?) {
        snippetInteractionProvider.onInfoRailType8ButtonClick(data, text)
    }

    override fun onInfoRailType9ButtonClick(data: ButtonData?) {
        snippetInteractionProvider.onInfoRailType9ButtonClick(data)
    }

    override fun onInfoType7ButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onInfoType7ButtonClicked(data)
    }

    override fun onInstructionParamsUpdated(text: String?) {
        snippetInteractionProvider.onInstructionParamsUpdated(text)
    }

    override fun onInteractiveSnippetType2Clicked(type: InteractiveSnippetDataType2?) {
        snippetInteractionProvider.onInteractiveSnippetType2Clicked(type)
    }

    override fun onInteractiveSnippetType2RightImageClicked(type: InteractiveSnippetDataType2?) {
        snippetInteractionProvider.onInteractiveSnippetType2RightImageClicked(type)
    }


    /**
     * From here, expression bodies return whatever the provider's method returns.
     */
    override fun onPromoCodeTapped(promoCardData: PromoCardData2?) =
        snippetInteractionProvider.onPromoCodeTapped(promoCardData)

    override fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?, position: Int?) =
        snippetInteractionProvider.onTabSnippetItemClicked(baseTabSnippetData, item, position)

    override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?) =
        snippetInteractionProvider.onTabSnippetItemUnSelected(baseTabSnippetData, item)

    /**
     * The same provider call that onCleared makes directly.
     */
    override fun onProviderCleared() = snippetInteractionProvider.onProviderCleared()

    override fun onPromoViewed(orderPromo: MenuPromoV2Data) =
        snippetInteractionProvider.onPromoViewed(orderPromo)

    override fun onPromoViewed(orderPromo: MenuPromoV3Data) =
        snippetInteractionProvider.onPromoViewed(orderPromo)

    override fun onPromoClicked(orderPromo: MenuPromoV4Data) =
        snippetInteractionProvider.onPromoClicked(orderPromo)

    override fun onPromoViewed(orderPromo: MenuPromoV4Data) =
        snippetInteractionProvider.onPromoViewed(orderPromo)

    override fun onPromoViewed(orderPromo: MenuPromoV6Data) =
        snippetInteractionProvider.onPromoViewed(orderPromo)

    override fun onPromoClicked(orderPromo: MenuPromoV6Data) =
        snippetInteractionProvider.onPromoClicked(orderPromo)

    override fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?) =
        snippetInteractionProvider.onTagLayoutType3ActionClicked(type)

    override fun onTagLayoutType1Clicked(type: TagLayoutItemDataType1?) =
        snippetInteractionProvider.onTagLayoutType1Clicked(type)

    override fun onTagLayoutType2Clicked(type: ZTagLayoutItemDataType2?) =
        snippetInteractionProvider.onTagLayoutType2Clicked(type)

    override fun onSingleTagItemClicked(extraData: ActionItemData) =
        snippetInteractionProvider.onSingleTagItemClicked(extraData)

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) =
        snippetInteractionProvider.onRightButtonClicked(data)

    override fun onSingleImageClicked(data: ActionItemData?) =
        snippetInteractionProvider.onSingleImageClicked(data)

    override fun onTextSnippetType5Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onTextSnippetType5Clicked(data)

    override fun onTextButtonType3Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onTextButtonType3Clicked(data)

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) =
        snippetInteractionProvider.onTextButtonType3ButtonClicked(data)

    override fun onRightButtonClicked(data: ButtonData?) =
        snippetInteractionProvider.onRightButtonClicked(data)

    override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) =
        snippetInteractionProvider.onTextParentClicked(view, data)

    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) =
        snippetInteractionProvider.onTextClicked(view, data)

    override fun onShareButtonTapped(type: ZShareSnippetDataType1?) =
        snippetInteractionProvider.onShareButtonTapped(type)

    override fun onScratchCardSnippetType1Clicked(type: ScratchCardSnippetDataType1?) =
        snippetInteractionProvider.onScratchCardSnippetType1Clicked(type)

    override fun onScratchCardSnippetType1ButtonClicked(type: ScratchCardSnippetDataType1?) =
        snippetInteractionProvider.onScratchCardSnippetType1ButtonClicked(type)

    override fun onLeftIconClicked(data: DeliveryInstructionsV2Data?) =
        snippetInteractionProvider.onLeftIconClicked(data)

    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) =
        snippetInteractionProvider.onRightIconClicked(data)

    override fun onRightTextTapped(actionItemData: ActionItemData) =
        snippetInteractionProvider.onRightTextTapped(actionItemData)

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) =
        snippetInteractionProvider.onTextSnippetType10Clicked(data)

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onTicketSnippetType5Clicked(data)

    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) =
        snippetInteractionProvider.onStaggeredRvSnippetType1itemClicked(data)

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) =
        snippetInteractionProvider.onTicketSnippetType6Clicked(data)

    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) =
        snippetInteractionProvider.onTicketSnippetType6BottomButtonClicked(data)

    override fun onSubtitleIconClicked(data: ActionItemData?) =
        snippetInteractionProvider.onSubtitleIconClicked(data)

    override fun onRetryClicked() =
        snippetInteractionProvider.onRetryClicked()

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) =
        snippetInteractionProvider.onTextSnippetType15Clicked(data)

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) =
        snippetInteractionProvider.onTextSnippetType15RightButtonClicked(data)

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) =
        snippetInteractionProvider.onTextSnippetType15TitleButtonClicked(data)

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) =
        snippetInteractionProvider.onTicketSnippetType3Click(data)

    override fun onSubItemButtonClicked(data: ActionItemData?) =
        snippetInteractionProvider.onSubItemButtonClicked(data)

    override fun onSnippetType37RightButtonClicked(data: ActionItemData?, type: ImageTextSnippetDataType37?) =
        snippetInteractionProvider.onSnippetType37RightButtonClicked(data, type)

    override fun onResetTipButtonClicked(type: TipsSnippetDataType3?) =
        snippetInteractionProvider.onResetTipButtonClicked(type)

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) =
        snippetInteractionProvider.onTicketSnippetType5BottomContainerButtonClicked(data)

    override fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?) =
        snippetInteractionProvider.onRadioButtonSnippet5ButtonClicked(data)

    override fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?) =
        snippetInteractionProvider.onRadioButtonSnippet5SelectedChanged(data)

    override fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?) =
        snippetInteractionProvider.onRadioButtonSnippet6SelectedChanged(data)

    override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) =
        snippetInteractionProvider.onRadioButtonSnippet7SelectedChanged(data)

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) =
        snippetInteractionProvider.onRadioButtonSnippet3ButtonClicked(data)

    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) =
        snippetInteractionProvider.onRadioButtonSnippet3SelectedChanged(data)

    /**
     * The callback goes to the provider unchanged; nothing here invokes it.
     */
    override fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callBack: (Boolean) -> Unit) =
        snippetInteractionProvider.onSnippetType37ToggleButtonClicked(data, callBack)

    override fun onRatingInfoClicked(actionItemData: ActionItemData) =
        snippetInteractionProvider.onRatingInfoClicked(actionItemData)

    override fun onResV2Type7BottomItemClicked(data: ActionItemData?) =
        snippetInteractionProvider.onResV2Type7BottomItemClicked(data)

    override fun onTextSnippetType16Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onTextSnippetType16Clicked(data)

    override fun onTextSnippetType3RightIconClick(data: ActionItemData?, actionCallback: ActionCallback?) =
        snippetInteractionProvider.onTextSnippetType3RightIconClick(data, actionCallback)

    override fun onSnippetType37Clicked(data1: ActionItemData?, data: ImageTextSnippetDataType37) =
        snippetInteractionProvider.onSnippetType37Clicked(data1, data)

    override fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?) =
        snippetInteractionProvider.onSnippetType32Clicked(type)

    override fun onSnippetType48Clicked(data: ActionItemData?, type: ImageTextSnippetDataType48?) =
        snippetInteractionProvider.onSnippetType48Clicked(data, type)

    override fun onSnippetType37TimerEnd(data: ActionItemData?) =
        snippetInteractionProvider.onSnippetType37TimerEnd(data)

    override fun onSnippetType32BottomRightButtonClicked(type: ImageTextSnippetDataType32?) =
        snippetInteractionProvider.onSnippetType32BottomRightButtonClicked(type)

    override fun onSnackbarType4SnippetImpression(type: SnackbarSnippetDataType4?) =
        snippetInteractionProvider.onSnackbarType4SnippetImpression(type)

    /**
     * Card data, item action and sub-item action are forwarded in order.
     */
    override fun onRestaurantClick(data: ZResCardBaseData?, resCardItemData: ActionItemData?, subItemClick: ActionItemData?) =
        snippetInteractionProvider.onRestaurantClick(data, resCardItemData, subItemClick)

    override fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?) =
        snippetInteractionProvider.onSnippetType32BottomButtonClicked(type)

    override fun onSnippetHeaderClicked(data: ActionItemData?) =
        snippetInteractionProvider.onSnippetHeaderClicked(data)

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) =
        snippetInteractionProvider.onSnippet37BottomButtonClicked(data)

    /**
     * The onSnippetClicked overloads forward by type: ImageTextSnippetDataType12, 15 or 24.
     */
    override fun onSnippetClicked(data: ImageTextSnippetDataType12) =
        snippetInteractionProvider.onSnippetClicked(data)

    override fun onSnippetClicked(type: ImageTextSnippetDataType15?) =
        snippetInteractionProvider.onSnippetClicked(type)

    override fun onSnippetClicked(type: ImageTextSnippetDataType24?) =
        snippetInteractionProvider.onSnippetClicked(type)

    override fun onSnippetDismissed(type: ImageTextSnippetDataType24?) =
        snippetInteractionProvider.onSnippetDismissed(type)

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) =
        snippetInteractionProvider.onTextSnippetType3Click(data)

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) =
        snippetInteractionProvider.onTextSnippetType13Clicked(data)

    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onTextButtonSnippetType5Clicked(data)

    override fun onTextFieldFocusChange(hasFocus: Boolean) =
        snippetInteractionProvider.onTextFieldFocusChange(hasFocus)

    override fun onTextChanged(s: String?) =
        snippetInteractionProvider.onTextChanged(s)

    override fun onSuffixButtonClicked(data: TextData?) =
        snippetInteractionProvider.onSuffixButtonClicked(data)

    override fun onSavingsSnippetBottomContainerClicked(data: ActionItemData?, type: ZSavingSnippetDataType1?) =
        snippetInteractionProvider.onSavingsSnippetBottomContainerClicked(data, type)

    override fun onRightActionClicked(data: SectionHeaderVR.Data?) =
        snippetInteractionProvider.onRightActionClicked(data)

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) =
        snippetInteractionProvider.onTextSnippetType17ItemClicked(item)

    /**
     * The rating is passed on as received, with no range check here.
     */
    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) =
        snippetInteractionProvider.onTextSnippetType9RatingChanged(data, rating)

    override fun onTextSnippetType20Clicked(data: TextSnippetType20Data?) =
        snippetInteractionProvider.onTextSnippetType20Clicked(data)

    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) =
        snippetInteractionProvider.onSwitchClicked(view, data)

    override fun onSlotSelectionMade() = snippetInteractionProvider.onSlotSelectionMade()

    override fun onRiderTipAmountClicked(data: ActionItemData?, tipPillData: ZTipPillViewData?) =
        snippetInteractionProvider.onRiderTipAmountClicked(data, tipPillData)

    override fun onTabLayoutScrolled(position: Int) =
        snippetInteractionProvider.onTabLayoutScrolled(position)

    /**
     * Page name, payload key and batch flag pass through unchanged.
     */
    override fun logImpression(pageName: String, payloadKey: String, shouldBatch: Boolean) =
        snippetInteractionProvider.logImpression(pageName, payloadKey, shouldBatch)

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) =
        snippetInteractionProvider.onTextSnippetType2Clicked(actionItemData)


    /**
     * Player callbacks from here to onSeekProcessed have empty bodies. Rendering, repeat, shuffle,
     * silence skipping, surface size and seek increments do not affect search state and are not
     * forwarded.
     */
    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    /**
     * The annotation mirrors the deprecation of the overridden Java member.
     */
    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {}

    /**
     * The safe call on this non-null property works like a plain call; the same style continues
     * through the callbacks below.
     */
    override fun onType14ItemClicked(data: Any?) {
        snippetInteractionProvider?.onType14ItemClicked(data)
    }

    override fun onTooltipSnippetType1Clicked(item: TooltipSnippetType1Data?) {
        snippetInteractionProvider?.onTooltipSnippetType1Clicked(item)
    }

    override fun onTooltipSnippetType2Clicked(item: TooltipSnippetType2Data?) {
        snippetInteractionProvider?.onTooltipSnippetType2Clicked(item)
    }

    override fun onTimerFinish(data: ActionItemData?) {
        snippetInteractionProvider?.onTimerFinish(data)
    }

    override fun onTipRiderButtonClicked(isChecked: Boolean?) {
        snippetInteractionProvider?.onTipRiderButtonClicked(isChecked)
    }

    override fun onTipsSnippetType1ToggleKeyboard(show: Boolean) {
        snippetInteractionProvider?.onTipsSnippetType1ToggleKeyboard(show)
    }

    override fun onTipsSnippetType2ToggleKeyboard(show: Boolean) {
        snippetInteractionProvider?.onTipsSnippetType2ToggleKeyboard(show)
    }

    override fun onTipsSnippetType1Click(tipData: ZTipPillViewData?, iconCode: String?) {
        snippetInteractionProvider?.onTipsSnippetType1Click(tipData, iconCode)
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        snippetInteractionProvider?.onTipsSnippetType1CustomTipClick(data)
    }

    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        snippetInteractionProvider?.onTipsSnippetType1ResetClick(data)
    }

    /**
     * Track info changes are ignored.
     */
    override fun onTracksInfoChanged(tracksInfo: Tracks?) {
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        snippetInteractionProvider?.onToggleVoteSnippetRightButtonClicked(data)
    }

    override fun onToggleVoteSnippetLeftButtonClicked(data: ActionItemData) {
        snippetInteractionProvider?.onToggleVoteSnippetLeftButtonClicked(data)
    }

    override fun onTopRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider?.onTopRightButtonClicked(data)
    }

    /**
     * Source id, anchor view and icon go to the provider.
     */
    override fun onTopRightCircularIconClicked(sourceId: String?, anchorView: View, data: IconData?) {
        snippetInteractionProvider?.onTopRightCircularIconClicked(sourceId, anchorView, data)
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {
        snippetInteractionProvider?.onType7SnippetStepperIncrease(data)
    }

    override fun onTipsSnippetType1ApplyClicked(tipData: ZTipPillViewData?) {
        snippetInteractionProvider?.onTipsSnippetType1ApplyClicked(tipData)
    }

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, actionItemData: ActionItemData?) {
        snippetInteractionProvider?.onTipsSnippetType1CheckBoxClick(isChecked, actionItemData)
    }

    override fun onTipsSnippetType2ApplyClicked(tipData: ZTipPillViewData?) {
        snippetInteractionProvider?.onTipsSnippetType2ApplyClicked(tipData)
    }

    override fun onTipsSnippetType2TipClicked(tipData: ZTipPillViewData?, iconCode: String?) {
        snippetInteractionProvider?.onTipsSnippetType2TipClicked(tipData, iconCode)
    }

    override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?) {
        snippetInteractionProvider?.onTicketSnippetType8Clicked(data)
    }

    override fun onTicketSnippetType7Click(data: ActionItemData?) {
        snippetInteractionProvider?.onTicketSnippetType7Click(data)

    }

    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider?.onTicketSnippetType9ButtonClicked(actionItemData)
    }

    override fun onTimelineContainerButtonClicked(data: ButtonData?) {
        snippetInteractionProvider?.onTimelineContainerButtonClicked(data)
    }

    override fun onTimelineFooterRightIconClicked(data: ActionItemData?) {
        snippetInteractionProvider?.onTimelineFooterRightIconClicked(data)
    }

    /**
     * All four arguments, including the tick-or-arrow flag and the description, pass through.
     */
    override fun onTimelineType1RightIconClicked(data: ActionItemData?, updatedItem: TimelineDataType1?, showRightTickOrArrowImage: Boolean, description: String?) {
        snippetInteractionProvider?.onTimelineType1RightIconClicked(data, updatedItem, showRightTickOrArrowImage, description)
    }

    /**
     * Timeline changes are ignored.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onTipsSnippetType3CheckBoxClick(isChecked: Boolean, data: ActionItemData?, viewData: TipsSnippetDataType3?) {
        snippetInteractionProvider?.onTipsSnippetType3CheckBoxClick(isChecked, data, viewData)
    }

    override fun onTipsSnippetType3CustomCardAmountEntered(tipData: ZTipPillViewData?) {
        snippetInteractionProvider?.onTipsSnippetType3CustomCardAmountEntered(tipData)
    }

    override fun onTipsSnippetType3CustomCardTipClicked(tipData: ZTipPillViewData?, show: Boolean) {
        snippetInteractionProvider?.onTipsSnippetType3CustomCardTipClicked(tipData, show)
    }

    override fun onTipsSnippetType3TipClicked(tipData: ZTipPillViewData?, isChecked: Boolean) {
        snippetInteractionProvider?.onTipsSnippetType3TipClicked(tipData, isChecked)
    }

    override fun onTipsSnippetType3ToggleKeyboard(show: Boolean, view: View, viewData: TipsSnippetDataType3?) {
        snippetInteractionProvider?.onTipsSnippetType3ToggleKeyboard(show, view, viewData)
    }

    override fun onToggleInteracted(toggleButtonData: ToggleButtonData?, sourceId: String) {
        snippetInteractionProvider?.onToggleInteracted(toggleButtonData, sourceId)
    }

    override fun onType29ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider?.onType29ButtonClicked(data)
    }


    override fun onType27ItemClicked(item: ImageTextSnippetDataType27?) {
        snippetInteractionProvider?.onType27ItemClicked(item)
    }

    override fun onType27ButtonClicked(item: ImageTextSnippetDataType27?) {
        snippetInteractionProvider?.onType27ButtonClicked(item)
    }

    override fun onTransactionTabSelected(tabData: TransactionCategoryData, emptyStateData: TabsEmptyStateData?) {
        snippetInteractionProvider?.onTransactionTabSelected(tabData, emptyStateData)
    }

    /**
     * Deprecated player callback left empty; the annotation mirrors the Java deprecation.
     */
    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
    }

    /**
     * Track selection parameter changes are ignored.
     */
    override fun onTrackSelectionParametersChanged(trackParams: TrackSelectionParameters) {
    }

    override fun onType29ItemClicked(item: ImageTextSnippetDataType29?) {
        snippetInteractionProvider?.onType29ItemClicked(item)
    }

    override fun onType36ItemClicked(clickAction: ActionItemData?, item: ImageTextSnippetDataType36?, isChecked: Boolean) {
        snippetInteractionProvider?.onType36ItemClicked(clickAction, item, isChecked)
    }

    override fun onType40ItemClicked(action: ImageTextSnippetDataType40?) {
        snippetInteractionProvider?.onType40ItemClicked(action)
    }

    override fun onType38ItemClicked(item: ImageTextSnippetDataType38?) {
        snippetInteractionProvider?.onType38ItemClicked(item)
    }

    override fun onType39InfoClicked(item: ImageTextSnippetDataType39?) {
        snippetInteractionProvider?.onType39InfoClicked(item)
    }

    override fun onType36ItemIncrementFailed(item: ImageTextSnippetDataType36?) {
        snippetInteractionProvider?.onType36ItemIncrementFailed(item)
    }

    override fun onType39ItemClicked(item: ImageTextSnippetDataType39?) {
        snippetInteractionProvider?.onType39ItemClicked(item)
    }

    override fun onType38ItemDecremented(item: ImageTextSnippetDataType38?) {
        snippetInteractionProvider?.onType38ItemDecremented(item)
    }

    override fun onType39RightButtonClicked(viewData: ImageTextSnippetDataType39?, callback: ActionCallback?) {
        snippetInteractionProvider?.onType39RightButtonClicked(viewData, callback)
    }

    override fun onType36ItemDecremented(item: ImageTextSnippetDataType36?) {
        snippetInteractionProvider?.onType36ItemDecremented(item)
    }

    /**
     * The view arrives in a WeakReference and is passed on as it is, so this class holds no strong
     * reference to it.
     */
    override fun onType39ViewImpression(view: WeakReference<View>, type: ImageTextSnippetDataType39?) {
        snippetInteractionProvider?.onType39ViewImpression(view, type)
    }

    override fun onType36ItemIncremented(item: ImageTextSnippetDataType36?) {
        snippetInteractionProvider?.onType36ItemIncremented(item)
    }

    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {
        snippetInteractionProvider?.onType7SnippetStepperDecrease(data)
    }

    override fun onType38ItemIncrementFailed(item: ImageTextSnippetDataType38?) {
        snippetInteractionProvider?.onType38ItemIncrementFailed(item)
    }

    override fun onV2ImageTextSnippet55Clicked(itemData: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider?.onV2ImageTextSnippet55Clicked(itemData)
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(it: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType10TopButtonClicked(it)
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(it: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType10StepperIncrement(it)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType37SnippetClicked(clickAction)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(buttonAction: ActionItemData?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType37RightButtonClicked(buttonAction)
    }

    override fun onV2ImageTextSnippetType43Clicked(clickAction: ActionItemData?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType43Clicked(clickAction)
    }

    override fun onV2ImageTextSnippetType38ItemClicked(item: V2ImageTextSnippetDataType38?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType38ItemClicked(item)
    }

    override fun onV2ImageTextSnippetType23Decremented(item: V2ImageTextSnippetDataType23?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType23Decremented(item)
    }

    override fun onV2ImageTextSnippetType23IncrementFailed(item: V2ImageTextSnippetDataType23?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType23IncrementFailed(item)
    }

    override fun onV2ImageTextSnippetType16StepperIncrement(it: ZV2ImageTextSnippetDataType16?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType16StepperIncrement(it)
    }

    override fun onV2ImageTextSnippetType17ItemClicked(item: V2ImageTextSnippetDataType17?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType17ItemClicked(item)
    }

    override fun onV2ImageTextSnippetType23ButtonClicked(item: V2ImageTextSnippetDataType23?, isCheck: Boolean) {
        snippetInteractionProvider?.onV2ImageTextSnippetType23ButtonClicked(item, isCheck)
    }

    override fun onV2ImageTextSnippetType23Clicked(item: V2ImageTextSnippetDataType23?, isCheck: Boolean) {
        snippetInteractionProvider?.onV2ImageTextSnippetType23Clicked(item, isCheck)
    }

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(it: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType14SubtitleTailButtonClicked(it)
    }

    override fun onV2ImageTextSnippetType14Clicked(it: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType14Clicked(it)
    }

    override fun onV2ImageTextSnippetType30Clicked(itemData: ZV2ImageTextSnippetDataType30?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType30Clicked(itemData)
    }

    override fun onV2ImageTextSnippetType30ButtonClicked(itemData: ActionItemData?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType30ButtonClicked(itemData)
    }

    override fun onV2ImageTextSnippetType46Clicked(data: V2ImageTextSnippetDataType46?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType46Clicked(data)
    }

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType64Clicked(data)
    }

    /**
     * Action and snippet data are forwarded in order; it and vd are the declared parameter names.
     */
    override fun onV2ImageTextSnippetType65ButtonClicked(it: ActionItemData?, vd: ZV2ImageTextSnippetType65Data?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType65ButtonClicked(it, vd)
    }

    override fun onV2ImageTextSnippetType65Clicked(it: ActionItemData?, vd: ZV2ImageTextSnippetType65Data?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType65Clicked(it, vd)
    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider?.onV2ImageTextSnippetDataType59RightButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType67Clicked(item: ActionItemData?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType67Clicked(item)
    }

    /**
     * Page index and data are forwarded.
     */
    override fun onV2ImageTextSnippetType67PageSelected(index: Int, data: V2ImageTextSnippetType67Data?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType67PageSelected(index, data)
    }

    override fun onType28ItemClicked(item: ImageTextSnippetDataType28?) {
        snippetInteractionProvider?.onType28ItemClicked(item)
    }

    override fun onV2ImageTextSnippetType69ItemViewed(item: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType69ItemViewed(item)
    }

    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType60Clicked(data)
    }

    override fun onV2ImageTextSnippetType60RightButtonClicked(data: ButtonData?, callback: ActionCallback?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType60RightButtonClicked(data, callback)
    }

    override fun onV2ImageTextSnippetType63Clicked(item: V2ImageTextSnippetType63Data?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType63Clicked(item)
    }

    override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider?.onV2ImageTextSnippetDataType59Clicked(data)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider?.onV2ImageTextSnippetDataType59RightIcon2Clicked(data)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider?.onV2ImageTextSnippetDataType59RightIcon1Clicked(data)
    }


    /**
     * From here the calls use a plain dot again; the behaviour is the same.
     */
    override fun onV2ImageTextSnippetType69StepperDecrease(type: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onV2ImageTextSnippetType69StepperDecrease(type)
    }

    override fun onV2ImageTextSnippetType69StepperIncrease(type: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onV2ImageTextSnippetType69StepperIncrease(type)
    }

    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType70Clicked(data)
    }

    override fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType70ItemViewed(data)
    }

    override fun onV2ImageTextSnippetType70StepperDecrementClicked(data: ZV2ImageTextSnippetType70Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType70StepperDecrementClicked(data)
    }

    /**
     * The provider's Boolean is returned as it is.
     */
    override fun onV2ImageTextSnippetType70StepperIncrementClicked(data: ZV2ImageTextSnippetType70Data?): Boolean {
        return snippetInteractionProvider.onV2ImageTextSnippetType70StepperIncrementClicked(data)
    }

    override fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType76ButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType76Clicked(data)
    }

    override fun onV2ImageTextSnippetType78StepperDecrease(type: V2ImageTextSnippetDataType78?) {
        snippetInteractionProvider.onV2ImageTextSnippetType78StepperDecrease(type)
    }

    override fun onV2ImageTextSnippetType78StepperIncrease(type: V2ImageTextSnippetDataType78?) {
        snippetInteractionProvider.onV2ImageTextSnippetType78StepperIncrease(type)
    }

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79Clicked(data)
    }

    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79IncrementFail(data)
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

    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79StepperDecrement(data)
    }

    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79StepperIncrement(data)
    }

    override fun onV2ImageTextSnippetType79TimerEnd() {
        snippetInteractionProvider.onV2ImageTextSnippetType79TimerEnd()
    }

    /**
     * Timer id, remaining time and label are forwarded on each tick; no timer state is kept here.
     */
    override fun onV2ImageTextSnippetType79TimerTick(id: String, remainingTime: Long, label: String?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79TimerTick(id, remainingTime, label)
    }

    override fun onV2ImageTextSnippetType82ButtonClick(type: V2ImageTextSnippetDataType82?) {
        snippetInteractionProvider.onV2ImageTextSnippetType82ButtonClick(type)
    }

    override fun onV2ImageTextSnippetType82Click(type: V2ImageTextSnippetDataType82?) {
        snippetInteractionProvider.onV2ImageTextSnippetType82Click(type)
    }

    override fun onV2ImageTextType10RightAction2Click(type: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextType10RightAction2Click(type)
    }

    override fun onV2ResCardType8Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ResCardType8Clicked(data)
    }

    override fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ResCardType8StoryOpenClicked(data)
    }

    override fun onV2TextSnippetType83Interaction(type: V2TextSnippetDataType83?) {
        snippetInteractionProvider.onV2TextSnippetType83Interaction(type)
    }

    override fun onV2TitleSubtitleSnippetType84Interacted(type: V2TitleSubtitleSnippetDataType84?) {
        snippetInteractionProvider.onV2TitleSubtitleSnippetType84Interacted(type)
    }

    override fun onV2Type13ItemClicked(type: V2ImageTextSnippetDataType13?) {
        snippetInteractionProvider.onV2Type13ItemClicked(type)
    }

    override fun onV2Type13RightButtonClicked(data: ButtonData?, text: String?) {
        snippetInteractionProvider.onV2Type13RightButtonClicked(data, text)
    }

    override fun onV2Type29ItemClicked(type: V2ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onV2Type29ItemClicked(type)
    }

    override fun onV2Type71ButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onV2Type71ButtonClick(data)
    }

    override fun onV2Type71SnippetClick(type: V2ImageTextSnippetDataType71?) {
        snippetInteractionProvider.onV2Type71SnippetClick(type)
    }

    override fun onV2Type72BottomButtonClicked(type: V2ImageTextSnippetDataType72?) {
        snippetInteractionProvider.onV2Type72BottomButtonClicked(type)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(type: V2ImageTextSnippetDataType72?) {
        snippetInteractionProvider.onV2Type72CheckBoxOrSnippetClicked(type)
    }

    override fun onV3ImageTextSnippetType12ItemViewed(type: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onV3ImageTextSnippetType12ItemViewed(type)
    }

    override fun onV3ImageTextSnippetType12StepperDecrementClicked(type: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onV3ImageTextSnippetType12StepperDecrementClicked(type)
    }

    /**
     * The provider's Boolean is returned unchanged.
     */
    override fun onV3ImageTextSnippetType12StepperIncrementClicked(type: ZV3ImageTextSnippetDataType12?): Boolean {
        return snippetInteractionProvider.onV3ImageTextSnippetType12StepperIncrementClicked(type)
    }

    override fun onV3ImageTextSnippetType12Subtitle4Expanded(type: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onV3ImageTextSnippetType12Subtitle4Expanded(type)
    }

    override fun onV3ImageTextSnippetType15Click(type: V3ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onV3ImageTextSnippetType15Click(type)
    }

    override fun onV3ImageTextSnippetType16ButtonClick(type: V3ImageTextSnippetDataType16?) {
        snippetInteractionProvider.onV3ImageTextSnippetType16ButtonClick(type)
    }

    override fun onV3ImageTextSnippetType21Clicked(type: V3ImageTextSnippetDataType21?, isChecked: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType21Clicked(type, isChecked)
    }

    override fun onV3ImageTextSnippetType21Decremented(type: V3ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onV3ImageTextSnippetType21Decremented(type)
    }

    override fun onV3ImageTextSnippetType21IncrementFailed(type: V3ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onV3ImageTextSnippetType21IncrementFailed(type)
    }

    override fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22ButtonClick(data)
    }

    override fun onV3ImageTextSnippetType22Click(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22Click(type)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22RightIconClick(data)
    }

    override fun onV3ImageTextSnippetType22StepperDecrease(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperDecrease(type)
    }

    override fun onV3ImageTextSnippetType22StepperIncrease(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperIncrease(type)
    }

    override fun onV3ImageTextSnippetType22StepperIncrementFail(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperIncrementFail(type)
    }

    override fun onV3ImageTextSnippetType24Click(type: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24Click(type)
    }

    override fun onV3ImageTextSnippetType24LeftButtonClick(type: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24LeftButtonClick(type)
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(type: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24RightButtonClick(type)
    }

    override fun onV3ImageTextSnippetType28Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType28Click(data)
    }

    override fun onV3ImageTextSnippetType29BottomButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType29BottomButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType29IconClicked(data: IconData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType29IconClicked(data)
    }

    /**
     * Takes a non-null item and a checked flag, while the type 30 callbacks that follow take
     * nullable data.
     */
    override fun onV3ImageTextSnippetType30Clicked(item: V3ImageTextSnippetDataType30, isChecked: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType30Clicked(item, isChecked)
    }

    override fun onV3ImageTextSnippetType30Decremented(type: V3ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV3ImageTextSnippetType30Decremented(type)
    }

    override fun onV3ImageTextSnippetType30IncrementFailed(type: V3ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV3ImageTextSnippetType30IncrementFailed(type)
    }

    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {
        snippetInteractionProvider.onV3ImageTextSnippetType30LeftButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {
        snippetInteractionProvider.onV3ImageTextSnippetType30RightButtonClicked(item)
    }

    /**
     * The stepper click and its checked flag are forwarded.
     */
    override fun onV3ImageTextSnippetType30StepperClicked(item: V3ImageTextSnippetDataType30, isChecked: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType30StepperClicked(item, isChecked)
    }

    override fun onV3ImageTextSnippetType31Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType31Clicked(data)
    }

    override fun onV3ImageTextSnippetType32Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32Click(data)
    }

    override fun onV3ImageTextSnippetType32StepperDecrease(type: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperDecrease(type)
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(type: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperIncrease(type)
    }

    override fun onV3ImageTextSnippetType32StepperIncrementFail(type: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperIncrementFail(type)
    }

    override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34BottomButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34Clicked(data)
    }

    override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightIconClicked(data)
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

    /**
     * The provider's Boolean is returned unchanged.
     */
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


    override fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType54ButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType54StepperDecrementClicked(item: V3ImageTextSnippetDataType54?) {
        snippetInteractionProvider.onV3ImageTextSnippetType54StepperDecrementClicked(item)
    }

    /**
     * The provider's Boolean is returned unchanged.
     */
    override fun onV3ImageTextSnippetType54StepperIncrementClicked(item: V3ImageTextSnippetDataType54?): Boolean {
        return snippetInteractionProvider.onV3ImageTextSnippetType54StepperIncrementClicked(item)
    }

    override fun onV3ImageTextSnippetType49Decremented(item: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Decremented(item)
    }

    override fun onV3ImageTextSnippetType49IncrementFailed(item: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49IncrementFailed(item)
    }

    /**
     * Button action and snippet data are forwarded in order.
     */
    override fun onV3ImageTextSnippetType6ButtonClicked(button: ActionItemData?, data: V3ImageTextSnippetType6Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType6ButtonClicked(button, data)
    }

    override fun onZV2ResType13RightButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZV2ResType13RightButtonClicked(button)
    }

    override fun onZV2RestaurantCardType10BottomButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZV2RestaurantCardType10BottomButtonClicked(button)
    }

    override fun onZV2ResType13BottomItemImpression(view: View?, data: ZTooltipDataContainer?) {
        snippetInteractionProvider.onZV2ResType13BottomItemImpression(view, data)
    }

    override fun onZV2ResType13BottomItemButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZV2ResType13BottomItemButtonClicked(button)
    }

    override fun onZV3ImageTextSnippetType10Clicked(button: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType10Clicked(button)
    }

    override fun onZV3ImageTextSnippetType12Clicked(item: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType12Clicked(item)
    }

    override fun onZV3ImageTextSnippetType33ButtonClick(button: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ButtonClick(button)
    }

    override fun onZV3ImageTextSnippetType13ButtonClick(button: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType13ButtonClick(button)
    }

    override fun onZV2ImageTextType52Click(button: ActionItemData?) {
        snippetInteractionProvider.onZV2ImageTextType52Click(button)
    }

    override fun onZV2ImageTextSnippetType41ButtonClicked(button: ButtonData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType41ButtonClicked(button)
    }

    override fun onZV2ImageTextSnippetType45Clicked(item: V2ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType45Clicked(item)
    }

    override fun onZV3ImageTextSnippetType13Click(button: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType13Click(button)
    }

    override fun onZV2ImageTextSnippetType19ImageClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType19ImageClicked(button)
    }

    override fun onVideoSoundToggled(isMuted: Boolean) {
        snippetInteractionProvider.onVideoSoundToggled(isMuted)
    }

    override fun onV3Type47Clicked(button: ActionItemData?) {
        snippetInteractionProvider.onV3Type47Clicked(button)
    }

    override fun onVideoThresholdReached(button: ActionItemData?) {
        snippetInteractionProvider.onVideoThresholdReached(button)
    }

    /**
     * Video size changes are ignored.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    /**
     * Player volume changes are ignored; snippet mute toggles arrive through onVideoSoundToggled.
     */
    override fun onVolumeChanged(volume: Float) {}

    override fun onVideoSnippetType4Clicked(button: ActionItemData?, value: String?) {
        snippetInteractionProvider.onVideoSnippetType4Clicked(button, value)
    }

    override fun onVideoSnippetType4Impression(button: ActionItemData?, value: String?) {
        snippetInteractionProvider.onVideoSnippetType4Impression(button, value)
    }

    override fun onVideoShowcaseButtonClicked(button: ActionItemData?, data: ZVideoShowcaseSnippetData?) {
        snippetInteractionProvider.onVideoShowcaseButtonClicked(button, data)
    }

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(
        button: ActionItemData?,
        data: ViewPagerSnippetType6Data?
    ) {
        snippetInteractionProvider.onViewPagerSnippetType6BottomContainerButtonClicked(button, data)
    }

    override fun onZCheckBoxType3BottomButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3BottomButtonClicked(button)
    }

    override fun onZImageCollectionSnippetType1ContainerClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZImageCollectionSnippetType1ContainerClicked(button)
    }

    override fun onV3ImageTextSnippetType8ItemButtonClicked(button: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemButtonClicked(button)
    }

    override fun onV3ImageTextSnippetType8ItemClicked(button: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemClicked(button)
    }

    override fun onZInputType5FocusChanged(hasFocus: Boolean?) {
        snippetInteractionProvider.onZInputType5FocusChanged(hasFocus)
    }

    /**
     * The query, its action and the input snippet data go to the provider; the query is neither
     * stored nor used as searchQuery here.
     */
    override fun onZInputType5TextChanged(
        query: String?,
        queryAction: ActionItemData?,
        snippetData: InputTextSnippetType5Data?
    ) {
        snippetInteractionProvider.onZInputType5TextChanged(query, queryAction, snippetData)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(item: V2ImageTextSnippetDataType47?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47BottomButtonClick(item)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(item: V2ImageTextSnippetDataType47?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47TopContainerClick(item)
    }

    override fun onZV2ImageTextSnippetType47ResCardClick(item: V2ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47ResCardClick(item)
    }

    override fun onZV3ImageTextSnippetType25Clicked(item: ZV3ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType25Clicked(item)
    }

    /**
     * The clicked view goes along with the item.
     */
    override fun onZV2ImageTextSnippetType20Clicked(view: View, item: V2ImageTextSnippetDataType20?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType20Clicked(view, item)
    }

    override fun onZV2ImageTextSnippetType20CopyIconClicked(item: V2ImageTextSnippetDataType20?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType20CopyIconClicked(item)
    }

    override fun onZSavingSnippetType2BottomButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2BottomButtonClicked(button)
    }

    override fun onZSavingSnippetType2RightButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2RightButtonClicked(button)
    }

    override fun onZCheckBoxType3SnippetClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3SnippetClicked(button)
    }

    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onZTextSnippetType6ButtonClicked(actionItemData)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6RightButtonClicked(button)
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6LeftButtonClicked(button)
    }

    override fun onZTextButtonSnippetType6TitleClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6TitleClicked(button)
    }

    override fun onZV2ImageTextSnippetType22Clicked(item: ZV2ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType22Clicked(item)
    }

    override fun onZV2ImageTextSnippetType18Clicked(item: V2ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType18Clicked(item)
    }

    override fun onV3Type50ButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onV3Type50ButtonClicked(button)
    }

    override fun onV3ImageTextType26Click(item: V3ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onV3ImageTextType26Click(item)
    }

    override fun onV3ImageTextType26AddIconClick(button: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26AddIconClick(button)
    }

    override fun onV3ImageTextType26BottomButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26BottomButtonClicked(button)
    }

    override fun onZV2ImageTextSnippetType19Clicked(item: V2ImageTextSnippetDataType19?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType19Clicked(item)
    }

    override fun onV3Type50Clicked(item: V3ImageTextSnippetDataType50?) {
        snippetInteractionProvider.onV3Type50Clicked(item)
    }

    override fun onV3Type51ButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onV3Type51ButtonClicked(button)
    }

    override fun onV3Type51Clicked(button: ActionItemData?) {
        snippetInteractionProvider.onV3Type51Clicked(button)
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(item: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType27StepperIncrease(item)
    }

    override fun onZV2ImageTextSnippetType27StepperDecrease(item: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType27StepperDecrease(item)
    }

    override fun onZTickerSnippetType2Click(item: ZTickerSnippetType2Data?) {
        snippetInteractionProvider.onZTickerSnippetType2Click(item)
    }

    override fun onV3Type51StepperDecrementClicked(item: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperDecrementClicked(item)
    }

    /**
     * The empty-cart flag goes along with the item.
     */
    override fun onV3Type51StepperIncrementClicked(item: ZV3ImageTextSnippetDataType51?, isEmptyCart: Boolean) {
        snippetInteractionProvider.onV3Type51StepperIncrementClicked(item, isEmptyCart)
    }

    override fun onV3Type51StepperIncrementFailedClicked(item: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperIncrementFailedClicked(item)
    }

    override fun onZV2ImageTextSnippetType74Clicked(view: View, item: V2ImageTextSnippetDataType74?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType74Clicked(view, item)
    }

    /**
     * The button and the phone-number button data are forwarded; the parameter names are as
     * declared.
     */
    override fun onZV2ImageTextSnippetType40ButtonClicked(button: ActionItemData?, phoneNumber: ButtonData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType40ButtonClicked(button, phoneNumber)
    }

    override fun onZV2ImageTextSnippetType40Clicked(view: View, item: V2ImageTextSnippetDataType40?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType40Clicked(view, item)
    }

    override fun onZTicketSnippetType1Clicked(item: TicketSnippetType1Data?) {
        snippetInteractionProvider.onZTicketSnippetType1Clicked(item)
    }

    override fun onZTicketSnippetType2BottomButtonClicked(item: TicketSnippetType2Data?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButtonClicked(item)
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(button: ActionItemData?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButton2Clicked(button)
    }

    /**
     * Action, tab id and optional post data are forwarded.
     */
    override fun onZPlanWidgetSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        postData: String?
    ) {
        snippetInteractionProvider.onZPlanWidgetSnippetType2ButtonTapped(data, tabId, postData)
    }

    /**
     * Tab id and optional post data are forwarded.
     */
    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, postData: String?) {
        snippetInteractionProvider.onZPlanWidgetSnippetType2ItemSelected(tabId, postData)
    }

    override fun onZInputType3TimerEnd(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZInputType3TimerEnd(actionItemData)
    }

    override fun onZCheckBoxType4Clicked(checkBoxSnippetType4Data: CheckBoxSnippetType4Data?) {
        snippetInteractionProvider.onZCheckBoxType4Clicked(checkBoxSnippetType4Data)
    }

    /**
     * Returns the provider's Boolean for the finished video URL.
     */
    override fun onVideoEnded(url: String): Boolean {
        return snippetInteractionProvider.onVideoEnded(url)
    }

    /**
     * Position updates, with the mute flag and position, are forwarded; nothing is cached here.
     */
    override fun onVideoCarouselPositionUpdate(postBackParam: String?, muted: Boolean, videoPosition: Long) {
        snippetInteractionProvider.onVideoCarouselPositionUpdate(postBackParam, muted, videoPosition)
    }

    override fun onVideoPlaybackEnded(url: String) {
        snippetInteractionProvider.onVideoPlaybackEnded(url)
    }

    override fun onVideoCompleted(postBackParam: String?, videoLink: String?) {
        snippetInteractionProvider.onVideoCompleted(postBackParam, videoLink)
    }

    override fun onVideoCarouselPositionChange(postBackParam: String?, muted: Boolean, videoPosition: Long) {
        snippetInteractionProvider.onVideoCarouselPositionChange(postBackParam, muted, videoPosition)
    }

    override fun onZTagLayout5Clicked(item: TagLayoutDataType5?) {
        snippetInteractionProvider.onZTagLayout5Clicked(item)
    }

    override fun onZTagLayout6Clicked(item: TagLayoutDataType6?) {
        snippetInteractionProvider.onZTagLayout6Clicked(item)
    }

    override fun onZAccordionSnippetType10ItemClicked(item: AccordionSnippetDataType10ExpandedContainerItemData?) {
        snippetInteractionProvider.onZAccordionSnippetType10ItemClicked(item)
    }

    override fun onZAccordionSnippetType10Toggled(item: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10Toggled(item)
    }

    override fun onZAccordionSnippetType10ContainerClicked(item: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10ContainerClicked(item)
    }

    override fun onZRadioButtonChecked(data: ZRadioButtonData, itemPos: Int) {
        snippetInteractionProvider.onZRadioButtonChecked(data, itemPos)
    }

    override fun onZInfoRailType14Clicked(item: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14Clicked(item)
    }

    override fun onZInfoRailType14BottomContainerClicked(item: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14BottomContainerClicked(item)
    }


    /**
     * Empty, and not an override: calling it shows no tour and keeps no reference to the view.
     */
    fun setUpOSTour(view: WeakReference<View>, data: GuidedTourData?) {
    }

    /**
     * Empty: pill clicks are not tracked from here, unlike pill impressions in
     * onPillAttachToWindow.
     */
    override fun trackFilterPillClick(data: FilterObject.FilterItem) {
    }

    override fun onZViewPagerSnippetType1ItemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZViewPagerSnippetType1ItemClicked(data)
    }

    /**
     * Tab id and the current tab's tracking data are forwarded.
     */
    override fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, currentTabTrackingData: String?) {
        snippetInteractionProvider.onZViewPagerSnippetType2ButtonTapped(data, tabId, currentTabTrackingData)
    }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, trackingData: String?) {
        snippetInteractionProvider.onZViewPagerSnippetType2ItemSelected(tabId, trackingData)
    }

    /**
     * The toDisable flag passes through.
     */
    override fun updateButtonState(toDisable: Boolean) {
        snippetInteractionProvider.updateButtonState(toDisable)
    }

    /**
     * Three state flags and the pill go to the provider, which holds the tip button state.
     */
    override fun saveButtonState(isChecked: Boolean, pill: ZTipPillViewData?, isChanged: Boolean, isOngoing: Boolean) {
        snippetInteractionProvider.saveButtonState(isChecked, pill, isChanged, isOngoing)
    }

    override fun trackRightIconClick(data: IconData?,isChecked: Boolean) {
        snippetInteractionProvider.trackRightIconClick(data,isChecked)
    }

    override fun toggleCarouselAutoScroll(it: ActionItemData?) {
        snippetInteractionProvider.toggleCarouselAutoScroll(it)
    }

    override fun resolveClickAction(promoCardData: PromoCardData2?, clickAction: ActionItemData?) {
        snippetInteractionProvider.resolveClickAction(promoCardData, clickAction)
    }

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.resetOfferPositionsOnCollapse(data)
    }

    /**
     * A null preserve flag passes through unchanged.
     */
    override fun updateCarousalGalleryCurrentItemId(carousalId: String?, preserveStepperState: Boolean?) {
        snippetInteractionProvider.updateCarousalGalleryCurrentItemId(carousalId, preserveStepperState)
    }

    /**
     * Two tooltip methods: showToolTip takes an id and a container, while showTooltip below takes
     * action data and a position. Both forward.
     */
    override fun showToolTip(id: String?, buttonView: View?, toolTipDataContainer: ZTooltipDataContainer) {
        snippetInteractionProvider.showToolTip(id, buttonView, toolTipDataContainer)
    }

    override fun showTooltip(tooltipData: TooltipActionData, pos: Int, buttonView: View?) {
        snippetInteractionProvider.showTooltip(tooltipData, pos,buttonView)

    }

    override fun updateCurrentSwitcherPosition(pos: Int, snippetType: String?) {
        snippetInteractionProvider.updateCurrentSwitcherPosition(pos, snippetType)
    }

    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.setExpandCollapseState(data)
    }

    override fun setShownSaveTipCheckboxAnimation(isShown: Boolean) {
        snippetInteractionProvider.setShownSaveTipCheckboxAnimation(isShown)
    }

    /**
     * Returns the provider's decision; together with setCheckboxAnimationComplete below, the
     * animation bookkeeping lives in the provider.
     */
    override fun shouldAnimateCheckboxAnimation(instructionType: String?): Boolean {
        return snippetInteractionProvider.shouldAnimateCheckboxAnimation(instructionType)
    }

    override fun setCheckboxAnimationComplete(instructionType: String?) {
        snippetInteractionProvider.setCheckboxAnimationComplete(instructionType)
    }

    /**
     * Returns the provider's Boolean.
     */
    override fun videoPlaybackEnded(): Boolean {
        return snippetInteractionProvider.videoPlaybackEnded()
    }

    /**
     * Play tracking is forwarded with position, total time and the autoplay and first-play flags,
     * in order.
     */
    override fun trackPlay(videoData: BaseVideoData, position: Long, totalTime: Long, isAutoPlay: Boolean, isFirstPlay: Boolean) {
        snippetInteractionProvider.trackPlay(videoData, position, totalTime, isAutoPlay, isFirstPlay)
    }

    /**
     * Here totalTime comes before position, unlike trackPlay; both methods forward in the order
     * received.
     */
    override fun trackPause(videoData: BaseVideoData, totalTime: Long, position: Long, isUserEngageVideo: Boolean, isClosedFromSwipe: Boolean) {
        snippetInteractionProvider.trackPause(videoData, totalTime, position, isUserEngageVideo, isClosedFromSwipe)
    }

    /**
     * Kotlin allows the trailing comma in the parameter list, and it has no effect.
     */
    override fun trackSoundToggle(data: BaseVideoData, isToBeMuted: Boolean, totalTime: Long,) {
        snippetInteractionProvider.trackSoundToggle(data, isToBeMuted, totalTime)
    }

    override fun trackAudioDeleted(audioData: TrackingData?) {
        snippetInteractionProvider.trackAudioDeleted(audioData)
    }

    /**
     * The parameter is named AudioData with a capital A; the saved audio's tracking and its
     * duration are forwarded.
     */
    override fun trackAudioSaved(AudioData: TrackingData?, duration: Double?) {
        snippetInteractionProvider.trackAudioSaved(AudioData, duration)
    }

    override fun trackVideoLag(data: BaseVideoData, position: Long, resolution: String) {
        snippetInteractionProvider.trackVideoLag(data, position, resolution)
    }

    override fun trackError(data: BaseVideoData) {
        snippetInteractionProvider.trackError(data)
    }

    /**
     * Two overloads: this one takes action data, and the next takes snippet data.
     */
    override fun onZV3ImageTextSnippetType33Click(actionData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33Click(actionData)
    }

    override fun onZV3ImageTextSnippetType33Click(snippetData: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33Click(snippetData)
    }

    override fun onZV3ImageTextSnippetType33ItemViewed(snippetData: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ItemViewed(snippetData)
    }

    override fun onZV3ImageTextSnippetType33StepperDecrease(snippetData: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33StepperDecrease(snippetData)
    }

    override fun onZV3ImageTextSnippetType33StepperIncrease(snippetData: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33StepperIncrease(snippetData)
    }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(actionData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33TopRightIconClick(actionData)
    }

    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(snippetData: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ViewPagerImgClick(snippetData)
    }

    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
        snippetInteractionProvider.onZV3ImageTextSnippetType37Click(data)
    }

    override fun onZV3ImageTextSnippetType45Clicked(snippetData: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType45Clicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType46Clicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType46Clicked(actionData)
    }

    override fun v2ImageTextSnippetType62ButtonClick(snippetData: V2ImageTextSnippetDataType62?) {
        snippetInteractionProvider.v2ImageTextSnippetType62ButtonClick(snippetData)
    }

    /**
     * The pill tracking list and the video position are forwarded.
     */
    override fun trackVideoShowcaseClicked(pills: List<TrackingData>?, videoPosition: Long) {
        snippetInteractionProvider.trackVideoShowcaseClicked(pills, videoPosition)
    }

    /**
     * The list parameter is named temporaryMap and is forwarded as it is.
     */
    override fun trackCrystalVideoSnippetType1(eventName: String, temporaryMap: List<String?>?) {
        snippetInteractionProvider.trackCrystalVideoSnippetType1(eventName, temporaryMap)
    }

    override fun v2ImageTextSnippetType58Click(snippetData: V2ImageTextSnippetDataType58?) {
        snippetInteractionProvider.v2ImageTextSnippetType58Click(snippetData)
    }

    override fun v2ImageTextSnippetType58ButtonClick(trackingData: ButtonData?) {
        snippetInteractionProvider.v2ImageTextSnippetType58ButtonClick(trackingData)
    }

    override fun v2ImageTextSnippetType56SnippetClick(snippetData: V2ImageTextSnippetDataType56?) {
        snippetInteractionProvider.v2ImageTextSnippetType56SnippetClick(snippetData)
    }

    override fun v2ImageTextSnippetType53SnippetClick(snippetData: V2ImageTextSnippetDataType53?) {
        snippetInteractionProvider.v2ImageTextSnippetType53SnippetClick(snippetData)
    }

    override fun v2ImageTextSnippetType44SnippetClick(snippetData: V2ImageTextSnippetDataType44?) {
        snippetInteractionProvider.v2ImageTextSnippetType44SnippetClick(snippetData)
    }

    override fun v2ImageTextSnippetType68Clicked(t: V2ImageTextSnippetType68Data) {
        snippetInteractionProvider.v2ImageTextSnippetType68Clicked(t)
    }

    override fun rightIconClicked() {
        snippetInteractionProvider.rightIconClicked()
    }

    override fun onZV3ImageTextSnippetType42Clicked(snippetData: ZV3ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType42Clicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType53Clicked(snippetData: ZV3ImageTextSnippetDataType53?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType53Clicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType42TagClicked(snippetData: ZV3ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType42TagClicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType59Clicked(snippetData: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59Clicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType58Clicked(snippetData: V3ImageTextSnippetDataType58?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType58Clicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType59BottomButtonClicked(snippetData: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59BottomButtonClicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(snippetData: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType43FocusChanged(newHasFocus: Boolean, snippetData: V3ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43FocusChanged(newHasFocus, snippetData)
    }

    /**
     * Named snippetData, but it is a Boolean, forwarded as it is.
     */
    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(snippetData: Boolean) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(snippetData)
    }

    override fun onZV3ImageTextSnippetType43TitleClicked(snippetData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43TitleClicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, snippetData: V3ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43CheckboxToggled(isChecked, snippetData)
    }

    override fun onZV3ImageTextSnippetType57Click(snippetData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57Click(snippetData)
    }

    override fun onZV3ImageTextSnippetType57ItemViewed(snippetData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57ItemViewed(snippetData)
    }

    override fun onZV3ImageTextSnippetType57Click(actionData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57Click(actionData)
    }

    override fun onZV3ImageTextSnippetType57StepperDecrease(snippetData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57StepperDecrease(snippetData)
    }

    override fun onZV3ImageTextSnippetType57StepperIncrease(snippetData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57StepperIncrease(snippetData)
    }

    /**
     * Both arguments are untyped (Any?) and forwarded without inspection.
     */
    override fun onZV3ImageTextSnippetType57TopRightIconClick(postbackParams : Any?, topRightButtonData : Any?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57TopRightIconClick(postbackParams, topRightButtonData)
    }

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(data: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57ViewPagerImgClick(data)
    }

    /**
     * The event name and optional data list pass through.
     */
    override fun pushTrackingEvent(eventName: String, data: List<String>?) {
        snippetInteractionProvider.pushTrackingEvent(eventName, data)
    }

    /**
     * Catalog callback type; fetchSearchCatalog passes an anonymous implementation of it to the
     * repository.
     */
    interface AutoSuggestListener : ResourceCallback<SearchCatalogResponse>

    /**
     * Blank-state callback: stops the shimmer, then hands the response to the ViewModel or
     * publishes an error.
     */
    private class ResourceCallbackImpl(private val viewModel: AutoSuggestViewModel) :
        ResourceCallback<SearchBlankStateAPIResponse> {
        override fun onSuccess(data: SearchBlankStateAPIResponse) {
            // The shimmer is turned off before the response is applied, on both outcomes.
            viewModel.updateShimmerStatusLD.value = false
            viewModel.handleBlankStateResponse(data)
        }

        override fun onFailure(throwable: Throwable?) {
            viewModel.updateShimmerStatusLD.value = false
            // The error goes through the mediator's non-success branch, so the blank state shows
            // an error in place of the merged list.
            viewModel._blankStateNetworkDataProvider.value = Resource.error()
        }
    }

    /**
     * Blank-state sources chosen in getBlankStateData. DEFAULT and PREFETCHED_API make a network
     * request, PREFETCHED_SNIPPETS uses default items from the open-search action, and NO_ACTION
     * only stops the shimmer.
     */
    enum class AUTO_SUGGESTION_BLANK_STATE_TYPE {
        DEFAULT,
        PREFETCHED_SNIPPETS,
        PREFETCHED_API,
        NO_ACTION
    }

    /**
     * Builds AutoSuggestViewModel from the given dependencies; searchData becomes the view model's
     * interaction.
     */
    class Factory(
        val autoSuggestRepo: SearchDataSource,
        val curator: DataCurator<List<AutoSuggestData.TypeData>>,
        val searchData: SearchActionListener? = null,
        val snippetInteractionProvider: BaseSnippetInteractionProvider,
        val recentSearchesDB: RecentSearchesDB
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes, so requesting ViewModel itself succeeds,
            // while any unrelated class throws.
            if (!modelClass.isAssignableFrom(AutoSuggestViewModel::class.java)) {
                throw IllegalArgumentException("Unknown class name")
            }
            // The cast is unchecked, hence the suppression above.
            return AutoSuggestViewModel(autoSuggestRepo, curator, searchData, snippetInteractionProvider, recentSearchesDB) as T
        }
    }
}
