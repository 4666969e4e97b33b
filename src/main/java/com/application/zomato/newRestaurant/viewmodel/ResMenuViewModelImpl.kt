/*
 * Backs the restaurant menu page. It builds one shared repository with one of two menu fetchers,
 * and derives the page's LiveData fields from that repository's master response. It routes button
 * taps through three paths: a notification-permission prompt, an API call, or a dispatched action.
 * Multi-action responses from these paths replace single snippets or the bottom buttons.
 * Host-specific taps reach the screen through a weakly held interaction, and almost every other
 * snippet callback is forwarded to the wrapped provider. The companion functions turn a master
 * response into the top rows and the media carousel, reading the view model's selected tab and
 * restaurant id.
 */
package com.application.zomato.newRestaurant.viewmodel

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.application.zomato.data.UpdateBottomButtonsData
import com.application.zomato.newRestaurant.repository.MenuResSharedModelImpl
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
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
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.data.MenuApiResponseType
import com.library.zomato.ordering.data.MenuPromoV2Data
import com.library.zomato.ordering.data.MenuPromoV3Data
import com.library.zomato.ordering.data.MenuPromoV4Data
import com.library.zomato.ordering.data.MenuPromoV6Data
import com.library.zomato.ordering.data.NavigationActions
import com.library.zomato.ordering.data.NavigationHeader
import com.library.zomato.ordering.data.OrpConfig
import com.library.zomato.ordering.data.PageHeaderData
import com.library.zomato.ordering.data.TabsMetadata
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.home.BookmarkRepository
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.menucart.network.ResMenuDataFetcherImpl
import com.library.zomato.ordering.menucart.network.ResMenuDataFetcherV2Impl
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.bookmark.BookmarkActionListener
import com.zomato.android.zcommons.bookmark.BookmarkInteractionListener
import com.zomato.android.zcommons.bookmark.BookmarkListener
import com.zomato.android.zcommons.bookmark.BookmarkStateListener
import com.zomato.android.zcommons.bookmark.BookmarkUploadCallbackHandler
import com.zomato.android.zcommons.bookmark.BookmarkUploadListener
import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.common.Event
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.notifications.permission.NotificationDialogType
import com.zomato.notifications.permission.NotificationPermissionModel
import com.zomato.notifications.permission.NotificationPermissionUtils
import com.zomato.notifications.permission.PermissionListener
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageULCTracker
import com.zomato.ui.android.restaurantCarousel.CarouselHeaderData
import com.zomato.ui.android.restaurantCarousel.CarouselViewEntity
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselHeaderData
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselData
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.QuantityStepperData
import com.zomato.ui.atomiclib.data.interfaces.StepperDataHolder
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.action.AskPermissionAction
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.action.ResultActionData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.TagLayoutDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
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
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.V2ImageTextSnippetType76Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ImageTextSnippetMarker
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.V3ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardData12
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type20.TextSnippetType20Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.NudgeInfoData
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.Pair
import okhttp3.Request
import org.json.JSONObject

/**
 * Implements ResMenuViewModel and BookmarkUploadListener, and takes every
 * BaseSnippetInteractionProvider member by delegation to snippetInteractionProvider. The explicit
 * overrides below take precedence over that delegation, and most of them forward to the same
 * object, so behaviour differs only where an override does something else. The interaction is held
 * through a WeakReference, so each call into it goes through get()?. and does nothing once the
 * host has been collected.
 */
class ResMenuViewModelImpl(
    private val resMenuInitModel: ResMenuInitModel,
    private val snippetInteractionProvider: BaseSnippetInteractionProvider,
    private val interaction: WeakReference<ResMenuInteraction>,
) : ViewModel(), ResMenuViewModel,
    BaseSnippetInteractionProvider by snippetInteractionProvider, BookmarkUploadListener {

    /**
     * Written only by onPhotoClicked, after the tap has been tracked. Each tap publishes a new
     * Event2 around the bundle it was given.
     */
    private val openIndividualPhotoEvent = MutableLiveData<Event2<Bundle>>()
    /**
     * Holds a one-based photo position. onCurrentItemChanged adds one to the pager's zero-based
     * index, so index 0 is stored as 1 and index 4 as 5.
     */
    private val currentPhotoChanged = MutableLiveData<Int>()
    /**
     * Created with this view model as its listener. It is registered in the init block, cleared in
     * onCleared, and handed to BookmarkRepository.toggleBookmark together with this listener
     * whenever a logged-in user toggles a bookmark.
     */
    private val bookmarkUploadCallbackHandler = BookmarkUploadCallbackHandler(this)
    /**
     * Carries one snippet to redraw. updateUiSnippet is the only writer, and it emits after
     * optionally patching the cached master response.
     */
    private val snippetUpdateLD = MutableLiveData<UniversalRvData>()
    /**
     * Receives replacement bottom buttons from triggerBottomButtonUpdateAction. That method is
     * reached from the action callback in handleButtonClickAction and from handleUpdateAction.
     */
    private val bottomButtonUpdateLD = MutableLiveData<BottomButtons>()
    /**
     * Loader flag for a button. The failure path sets it to true for ImageTextSnippetMarker items
     * through updateButtonLoaderData.
     */
    private val buttonLoaderDataLD = MutableLiveData<Boolean>()

    /**
     * Kotlin runs property initialisers and init blocks in declaration order. This registration
     * therefore runs after the handler above exists, but before repo and the LiveData fields below
     * are built, so nothing added here may read repo.
     */
    init {
        bookmarkUploadCallbackHandler.register()
    }

    // The V2 fetcher is used only when the stored response version is V2, the remote flag
    // does not force the old menu and the flow is the menu flow.
    val repo: MenuResSharedModelImpl = MenuResSharedModelImpl(
        resMenuInitModel,
        if (BasePreferencesManager.getString(
                "menu_api_response_version",
                MenuApiResponseType.V2.name.lowercase(Locale.ROOT)
            ) == MenuApiResponseType.V2.name.lowercase(Locale.ROOT) &&
            !FirebaseRemoteConfig.getInstance().getBoolean("use_old_menu_version") &&
            resMenuInitModel.flow == ResMenuInitModel.Flow.MENU
        ) ResMenuDataFetcherV2Impl() else ResMenuDataFetcherImpl(),
        viewModelScope
    )

    /**
     * Handed to the snippet layer through carouselVideoInteraction. Its full-screen tap goes to
     * the host's onVideoPlayback. The class's own onFullScreenClicked override sends the same kind
     * of tap to the wrapped provider instead.
     */
    private val videoInteraction = object : VideoEventListener {
        // Always answers true without asking the wrapped provider. The class-level
        // videoPlaybackEnded override, by contrast, returns the provider's answer.
        override fun videoPlaybackEnded() = true

        override fun onFullScreenClicked(
            data: BaseVideoData,
            playbackInfo: PlaybackInfo
        ) {
            // With no host left behind the weak reference, the tap is dropped.
            interaction.get()?.onVideoPlayback(data, playbackInfo)
        }

        // Threshold events from carousel videos are ignored here. The class-level
        // onVideoThresholdReached forwards them to the provider instead.
        override fun onVideoThresholdReached(data: ActionItemData?) {}
    }

    /**
     * Each mapped field here is recomputed from repo.masterDataLD whenever that source emits, and
     * only while the result has an active observer. A null master response maps to a null value.
     * These fields must stay declared below repo, because an initialiser that reads repo before it
     * is assigned would fail while the object is being constructed.
     */
    private val orpConfig: LiveData<OrpConfig?> = repo.masterDataLD.map { it?.orpConfig }

    /**
     * Curates the raw top snippets into rows. A null response or a null snippet list yields an
     * empty list rather than null, so observers of this field never receive null.
     */
    private val topSnippetsLD: LiveData<List<UniversalRvData>> = repo.masterDataLD.map {
        it?.topSnippets?.let { CurationHelper.curateSnippets(it) }?.toMutableList() ?: mutableListOf()
    }

    /**
     * Passes the blocker items through unchanged, including null when the response has none.
     */
    private val blockerItemsLD: LiveData<List<BlockerItemData>?> = repo.masterDataLD.map {
        it?.blockerItems
    }

    /**
     * Header data for the page. processMenuResponse separately reads pageHeaderData.topVideoData
     * from the resource it is given, not from this field.
     */
    private val pageHeader: LiveData<PageHeaderData?> = repo.masterDataLD.map { it?.pageHeaderData }
    /**
     * Public so that the host can observe tab metadata. processMenuResponse reads the first tab of
     * the same metadata to find the menu info for promo snippets.
     */
    val tabsLD: LiveData<TabsMetadata?> = repo.masterDataLD.map { it?.tabsMetadata }
    /**
     * Mirrors repo.storiesLiveData. It fills after fetchStoriesData asks repo for a story.
     */
    private val storiesDataLD: LiveData<Resource<ZStoriesResponseData>> = repo.storiesLiveData
    /**
     * True only while no master response is present and the flow is REVIEW. For example, a REVIEW
     * flow with null data shows the full loader. Any non-null response, or any other flow, maps to
     * false.
     */
    private val showFullLoader: LiveData<Boolean> = repo.masterDataLD.map {
        it == null && resMenuInitModel.flow == ResMenuInitModel.Flow.REVIEW
    }

    /**
     * Written with postValue from handleButtonClickAction, so it can be set from any thread. The
     * read-only field below is the view that observers are given.
     */
    private val _notificationPermissionLD = MutableLiveData<NotificationPermissionModel>()
    private val notificationPermissionLD: LiveData<NotificationPermissionModel> =
        _notificationPermissionLD

    private val navigationActions: LiveData<NavigationActions?> =
        repo.masterDataLD.map { it?.navigationActions }
    private val navigationHeader: LiveData<NavigationHeader?> = repo.masterDataLD.map { it?.navigationHeader }
    private val headerData: LiveData<RestaurantCarouselHeaderData?> = repo.masterDataLD.map { it?.headerData }
    /**
     * Public restaurant metadata derived from the same master response. buildMediaCarousel reads
     * the photo count and category from the resMetadata of the resource it receives, not from this
     * field.
     */
    val resMetaData: LiveData<RestaurantMetaData?> =
        repo.masterDataLD.map { it?.resMetadata }

    // Builds promo snippet data for top snippets that arrive without snippet data, keyed by snippet type.
    private fun getSuperOffersHashMap(
        menuInfo: ZMenuInfo?,
        snippets: List<SnippetResponseData>?
    ): HashMap<String, UniversalRvData?> {
        // Keyed by snippet type. When two qualifying snippets share a type, the later one
        // overwrites the earlier entry, so at most four entries can exist.
        val superOffersHashMap = HashMap<String, UniversalRvData?>()
        // When either input is missing, an empty map is returned. processMenuResponse then curates
        // the snippets without any generated promo data.
        if (menuInfo != null && snippets != null) {
            // Only snippets that arrived without their own snippetData are filled in. Snippets
            // that already carry data are skipped whatever their type.
            snippets.forEachIndexed { index, snippetResponseData ->
                if (snippetResponseData.snippetData == null) {
                    // Any other snippet type, including a null type from missing layoutData, stays
                    // out of the map.
                    when (val snippetType = snippetResponseData.layoutData?.snippetType) {
                        "promo_snippet_type_1",
                        "promo_snippet_type_3",
                        "promo_snippet_type_4",
                        "promo_snippet_type_6" -> {
                            // The third argument marks the last snippet of the whole list, not the
                            // last promo snippet. With three snippets, only index 2 passes true,
                            // whatever its type, and a single promo snippet at index 0 of a
                            // one-item list also passes true.
                            ZUtilKT.getPromoSnippetData(
                                menuInfo,
                                snippetType,
                                index == snippets.size - 1,
                                null
                            )?.let {
                                // In this branch snippetType equals one of the four literals
                                // above, so the early return from the let block is not taken and
                                // the generated data is always stored.
                                superOffersHashMap[snippetType ?: return@let] = it
                            }
                        }
                    }
                }
            }
        }
        // Returned to processMenuResponse, which hands the map to CurationHelper.curateSnippets as
        // superOffersHashMap.
        return superOffersHashMap
    }

    /**
     * Recovers from a failed API action. A configured failure action takes priority. Otherwise a
     * V2ImageTextSnippetDataType32 item is redrawn as it is, and an ImageTextSnippetMarker item
     * turns the button loader flag on. The callers in this class pass null for apiCallActionData,
     * so for them only the item-type branches apply.
     */
    private fun handleAPICallActionFailure(
        universalRvData: UniversalRvData?,
        apiCallActionData: ApiCallActionData?
    ) {
        if (apiCallActionData?.failureAction != null) {
            // handleClickActionEvent comes from the delegated provider. When a failure action is
            // present, the item-type branches below are skipped entirely.
            handleClickActionEvent(apiCallActionData?.failureAction)
        } else if (universalRvData is V2ImageTextSnippetDataType32) {
            // Passing a null body means updateUiSnippet finds no cache index and only re-emits the
            // same item on snippetUpdateLD.
            updateUiSnippet(universalRvData, null)
            universalRvData.trackingDataList
        } else if (universalRvData is ImageTextSnippetMarker) {
            // The marker branch raises the loader flag. An item of any other type, or a null item,
            // leaves every field unchanged.
            updateButtonLoaderData(true)
        }
    }

    /**
     * Gives the snippet layer the local videoInteraction listener rather than the wrapped
     * provider. As a result, full-screen taps from the carousel reach the host.
     */
    override val carouselVideoInteraction: VideoEventListener
        get() = videoInteraction

    /**
     * Reads through to repo, which owns the selected tab. setSelectedTabId writes the same field,
     * and processMenuResponse passes this value to ZUtilKT.updateSnippetsForTab on success.
     */
    override val selectedTabId: String
        get() = repo.selectedTabId

    /**
     * Routes a tapped button's action in one of three ways: a push-notification permission
     * request, an API call, or any other action dispatched through the delegated provider with a
     * callback that applies multi-action responses. rvData is the snippet that was tapped. Its
     * Identifiable id selects which entry of an update response replaces it on screen.
     */
    fun handleButtonClickAction(
        data: ActionItemData?,
        rvData: UniversalRvData?,
    ) {
        // Permission actions always stop at this branch. A permission type other than
        // push_notification makes takeIf return null, so nothing runs and the method still
        // returns.
        if (data?.actionData is AskPermissionAction) {
            (data?.actionData as? AskPermissionAction)?.takeIf {
                it.permissionType == "push_notification"
            }?.let {
                // Only a denied permission shows the system dialog. Otherwise the positive action
                // runs at once, with no prompt.
                if (NotificationPermissionUtils.isPermissionDenied()) {
                    // postValue hands the request to the main thread. The listener below records
                    // that the prompt was shown before it continues with the branch the user
                    // chose.
                    _notificationPermissionLD.postValue(
                        NotificationPermissionModel(
                            NotificationDialogType.SYSTEM,
                            object : PermissionListener {
                                // Both buttons mark the permission as asked before re-entering
                                // this method with that branch's action. A nested permission
                                // action would therefore be evaluated again from the top.
                                override fun onPositiveClick() {
                                    NotificationPermissionUtils.markPermissionAsked()
                                    handleButtonClickAction(
                                        (it.data as? ResultActionData)?.positiveAction,
                                        rvData,
                                    )
                                }

                                // The negative branch re-enters with negativeAction. If the action
                                // is null, or the data isn't a ResultActionData, the recursive
                                // call reaches dispatchClickAction with a null item.
                                override fun onNegativeClick() {
                                    NotificationPermissionUtils.markPermissionAsked()
                                    handleButtonClickAction(
                                        (it.data as? ResultActionData)?.negativeAction,
                                        rvData,
                                    )
                                }
                            },
                        ),
                    )
                } else {
                    // When the permission is not denied, the positive action runs directly and no
                    // dialog model is posted.
                    handleButtonClickAction(
                        (it.data as? ResultActionData)?.positiveAction,
                        rvData,
                    )
                }
            }
            return
        }

        // API call actions bypass dispatchClickAction and go to triggerApiCallAction. That method
        // applies its response through handleUpdateAction rather than through the callback below.
        if (data?.actionData is ApiCallActionData) {
            triggerApiCallAction(data.actionData as ApiCallActionData, rvData);
            return;
        }

        // Every other action goes to the provider's dispatchClickAction with an inline callback.
        // The callback reads any returned response as a multi-action body.
        dispatchClickAction(
            data,
            null,
            object : ActionCallback {
                // A null response ends handling without running any action.
                override fun onSuccess(response: ApiCallActionResponse?) {
                    if (response == null) return
                    // The response is converted to a JSON tree and read back as
                    // APICallMultiActionResponse, so any response object with matching fields
                    // converts. A conversion error is logged and treated as having no body.
                    val type: Type = object :
                        TypeToken<APICallMultiActionResponse>() {}.type
                    val multiActionResponse: APICallMultiActionResponse? =
                        try {
                            val gson = CommonsKitHelper.getGson2()
                            gson.fromJson<APICallMultiActionResponse>(gson.toJsonTree(response).asJsonObject, type)
                        } catch (e: Exception) {
                            ExceptionLogger.log(e)
                            null
                        }

                    (multiActionResponse?.successActionList ?: multiActionResponse?.failureActionList)?.let { actionList ->
                        for (actionItem in actionList) {
                            // The success list is used whenever it is non-null, even when it is
                            // empty; the failure list is used only when the success list is null.
                            // Entries run in order: snippet updates target rvData's id,
                            // bottom-button updates replace the bottom bar, and anything else is
                            // dispatched as a plain action.
                            when (val actionData = actionItem?.actionData) {
                                is UpdateSnippetActionData -> {
                                    // A rvData that isn't Identifiable gives a null id. In
                                    // triggerSnippetUpdateAction, a null id matches the first list
                                    // item whose id is also null.
                                    triggerSnippetUpdateAction(actionData, (rvData as? Identifiable)?.id)
                                }
                                is UpdateBottomButtonsData -> {
                                    triggerBottomButtonUpdateAction(actionData.bottomButtons as BottomButtons)
                                }
                                else -> {
                                    // No callback is passed for nested actions, so their responses
                                    // are not fed back into this loop.
                                    dispatchClickAction(actionItem)
                                }
                            }
                        }
                    } ?: run {
                        // Without an action list, the api action's own success or failure action is run
                        val apiCallActionData = data?.actionData as? ApiCallActionData ?: return
                        // Any status other than the literal "failed", including a null status,
                        // counts as success.
                        if (multiActionResponse?.status != "failed") {
                            dispatchClickAction(apiCallActionData.successAction)
                        } else {
                            dispatchClickAction(apiCallActionData.failureAction)
                        }
                    }
                }

                override fun onFailure(
                    error: ApiCallActionResponse?,
                    request: Request?,
                ) {
                    // A network failure ignores both the error and the request. It goes to
                    // handleAPICallActionFailure with a null API action, so only the item-type
                    // recovery runs.
                    handleAPICallActionFailure(rvData, null)
                }

                // Nothing happens when the call starts, so no loader is shown from this path.
                override fun onStarted() {
                }
            },
        );
    }

    /**
     * Applies one action from a multi-action response to the tapped item rvData. Snippet and
     * bottom-button updates are applied locally, and any other non-null action is dispatched.
     * triggerApiCallAction calls this once per returned action.
     */
    fun handleUpdateAction(
        data: ActionItemData?,
        rvData: UniversalRvData?,
    ) {
        when (data?.actionData) {
            is UpdateSnippetActionData -> {
                // The id comes from rvData, not from the action. The action's snippet data must
                // therefore be a list containing an item with the tapped snippet's id, or nothing
                // changes.
                triggerSnippetUpdateAction(
                    data?.actionData as UpdateSnippetActionData,
                    (rvData as? Identifiable)?.id,
                );
            }
            is UpdateBottomButtonsData -> {
                (data?.actionData as UpdateBottomButtonsData).bottomButtons?.let {
                    // Reached only when bottomButtons is non-null; a bottom-button update without
                    // buttons is dropped.
                    triggerBottomButtonUpdateAction(it);
                }
            }
            else -> {
                // A null action item is ignored instead of being dispatched.
                if (data != null) {
                    dispatchClickAction(data);
                }
            }
        }
    }

    /**
     * Listeners go to the UploadManager instance. onCleared does not remove them, so each caller
     * is left to pair this with removeCallback.
     */
    override fun addCallback(callback: UploadResultListener) {
        UploadManager.getInstance().addListener(callback);
    }

    /**
     * Starts a stories fetch in repo. The result arrives on repo.storiesLiveData, which
     * storiesDataLD mirrors.
     */
    override fun fetchStoriesData(
        storyId: String,
        initialPositionId: String?,
        data: ApiCallActionData?,
    ) {
        repo.fetchStoriesData(storyId, initialPositionId, data);
    }

    /**
     * This overload takes an ActionItemData and goes to the host's onActionItemUpdated. The
     * BottomButtons overload further down runs the action button's click action through
     * handleActionItem instead.
     */
    override fun onBottomButtonClicked(data: ActionItemData) {
        interaction.get()?.onActionItemUpdated(data)
    }

    /**
     * Bottom-container taps go to the host's onActionItemTapped. Nothing is tracked or dispatched
     * here.
     */
    override fun onBottomContainerClicked(data: ActionItemData) {
        interaction.get()?.onActionItemTapped(data)
    }

    /**
     * Unregisters the bookmark handler that the init block registered, so no later bookmark result
     * is routed through it. The base class's onCleared runs first.
     */
    public override fun onCleared() {
        super.onCleared()
        bookmarkUploadCallbackHandler.clear()
    }

    /**
     * Converts the pager's zero-based index to a one-based position. Because it assigns value, it
     * must be called on the main thread.
     */
    override fun onCurrentItemChanged(currentItem: Int) {
        currentPhotoChanged.value = currentItem + 1
    }

    /**
     * Tracks a tap on the snippet's button, then runs the button's click action with the snippet
     * as rvData. An update response can then replace this snippet by id, and a failed API call
     * re-emits it unchanged.
     */
    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            data.button,
            "tap",
            null,
            null,
            null,
        )
        handleButtonClickAction(data.button?.clickAction, data)
    }

    /**
     * Sent to the host only; the wrapped provider is not told about type-30 clicks.
     */
    override fun onImageTextType30Click(item: ImageTextSnippetDataType30?) {
        interaction.get()?.onImageTextType30Click(item)
    }

    /**
     * Type-4 info-rail taps reach the host as onActionItemSelected.
     */
    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        interaction.get()?.onActionItemSelected(actionItemData)
    }

    /**
     * The anchor view and nudge data go to the host unchanged, so the host decides where and how
     * the nudge appears.
     */
    override fun onNudgeVisible(
        anchorView: View,
        nudgeInfoData: NudgeInfoData,
    ) {
        interaction.get()?.onNudgeShown(anchorView, nudgeInfoData)
    }

    /**
     * The banner-image tap is tracked before the bundle is published. Tracking therefore fires
     * even when nothing observes the event.
     */
    override fun onPhotoClicked(bundle: Bundle) {
        RestaurantPageULCTracker.trackTapEvent(
            "image_viewer",
            "shopfront",
            null,
            null,
            null,
            "tapped_banner_image",
        )
        openIndividualPhotoEvent.value = Event2(bundle)
    }

    /**
     * This six-argument playback callback is forwarded to the provider. The one-argument
     * onPlaybackStateChanged from the player listener further down is left empty.
     */
    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        data: VideoSnippetDataType7?,
        player: ExoPlayer?,
        mediaSource: MediaSource,
        playbackState: Int,
    ) {
        snippetInteractionProvider.onPlaybackStateChanged(
            bgImage,
            view,
            data,
            player,
            mediaSource,
            playbackState,
        )
    }

    /**
     * Rating-view taps reach the host through onActionItemDismissed.
     */
    override fun onRatingViewClicked(data: ActionItemData) {
        interaction.get()?.onActionItemDismissed(data)
    }

    /**
     * Click tracking goes through the global atomic-lib provider when one is set. With no
     * provider, tracking is skipped, but the host is still told about the card.
     */
    override fun onResCardType4SnippetClicked(resCardData: V2RestaurantCardDataType4?) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(resCardData)
        interaction.get()?.onRestaurantCardClicked(resCardData)
    }

    /**
     * Right-block taps reach the host as onActionItemViewed.
     */
    override fun onRightBlockClicked(data: ActionItemData) {
        interaction.get()?.onActionItemViewed(data)
    }

    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        interaction.get()?.onTextButtonSnippetType5Clicked(data)
    }

    /**
     * Bookmark toggles need a logged-in user. When logged in, BookmarkRepository toggles the
     * bookmark with this view model as listener and the registered handler. When logged out, the
     * host's onTitleAction runs and nothing is toggled. A null toggle from a logged-in user does
     * nothing.
     */
    override fun onToggleInteracted(
        data: ToggleButtonData?,
        sourceId: String,
    ) {
        if (CommonLib.isLoggedIn()) {
            data?.let {
                BookmarkRepository.toggleBookmark(
                    data,
                    sourceId,
                    this,
                    bookmarkUploadCallbackHandler,
                )
            }
        } else {
            interaction.get()?.onTitleAction()
        }
    }

    /**
     * Trailing-block taps reach the host as onActionItemHandled.
     */
    override fun onTrailingBlockClicked(data: ActionItemData) {
        interaction.get()?.onActionItemHandled(data)
    }

    /**
     * Runs the right button's click action with the type-79 snippet as rvData. processMenuResponse
     * enables this button's loader exactly when the action is an API call, and that case is sent
     * to triggerApiCallAction by handleButtonClickAction.
     */
    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
        handleButtonClickAction(data?.rightContainer?.button?.clickAction, data)
    }

    /**
     * The five type-12 callbacks here all hand the raw click action, null included, to the host's
     * handleClickAction. None of them goes through handleButtonClickAction, so no permission or
     * API routing applies.
     */
    override fun onZV2ResType12AdditionalInfoClicked(clickAction: ActionItemData?) {
        interaction.get()?.handleClickAction(clickAction)
    }

    override fun onZV2ResType12BottomContainerClicked(clickAction: ActionItemData?) {
        interaction.get()?.handleClickAction(clickAction)
    }

    override fun onZV2ResType12RightButtonClicked(clickAction: ActionItemData?) {
        interaction.get()?.handleClickAction(clickAction)
    }

    override fun onZV2ResType12SubtitleClicked(clickAction: ActionItemData?) {
        interaction.get()?.handleClickAction(clickAction)
    }

    override fun onZV2ResType12TopContainerClicked(clickAction: ActionItemData?) {
        interaction.get()?.handleClickAction(clickAction)
    }

    /**
     * Writes the tab id into repo, and selectedTabId reads it back. Set it before a response is
     * processed, so that processMenuResponse stores the rows under the intended tab.
     */
    override fun setSelectedTabId(id: String) {
        repo.selectedTabId = id
    }

    /**
     * Removes a listener added through addCallback from the same UploadManager instance.
     */
    override fun removeCallback(callback: UploadResultListener) {
        UploadManager.getInstance().removeListener(callback)
    }

    /**
     * Returns whatever repo.fetchWithParams returns. The refreshed response reaches the screen
     * through repo.masterDataLD and every field mapped from it.
     */
    override fun refresh(extraParams: String?) = repo.fetchWithParams(extraParams)

    /**
     * Runs the api call of [actionData] and applies the returned success actions,
     * or else the failure actions, to [item].
     */
    fun triggerApiCallAction(actionData: ApiCallActionData, item: UniversalRvData?) {
        // Fails fast when the communicator has not been initialised yet.
        com.library.zomato.commonskit.communicator
        // The literal and the positional true are passed as they stand. On success, the response
        // body is read as a multi-action list; on failure, only the item-type recovery runs.
        ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
            "Tastely",
            actionData,
            object : ResourceCallback<Any> {
                override fun onSuccess(response: Any) {
                    // The conversion mirrors the one in handleButtonClickAction. A failure is
                    // logged through logException and leaves nothing to apply.
                    val type = object : TypeToken<APICallMultiActionResponse>() {}.type
                    val multiActionBody: APICallMultiActionResponse? = try {
                        val gson = CommonsKitHelper.getGson2()
                        gson.fromJson(gson.toJsonTree(response).asJsonObject, type)
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                        null
                    }

                    // A non-null success list wins over the failure list even when it is empty.
                    // For example, a body with successActionList = [] and two failure actions
                    // applies nothing.
                    val itemsToProcess =
                        (multiActionBody?.successActionList ?: multiActionBody?.failureActionList)

                    // Each action is applied by handleUpdateAction with the same item. Several
                    // snippet updates in one response therefore all look up the same target id.
                    itemsToProcess?.let { nonNullList ->
                        nonNullList.forEach { actionItem ->
                            handleUpdateAction(actionItem, item)
                        }
                    }
                }

                // The throwable is not inspected; the item's type alone decides the recovery.
                override fun onFailure(error: Throwable?) {
                    handleAPICallActionFailure(item, null)
                }
            },
            true,
            isSilentCall = true
        )
    }

    /**
     * From here on, most overrides only forward to the wrapped provider, as the class-level
     * delegation would. Each one is the place to intercept that particular callback without
     * touching the provider.
     */
    override fun checkCrystalOfferCollisions(actionItem: CrystalOfferSnippetData?) {
        snippetInteractionProvider.checkCrystalOfferCollisions(actionItem)
    }

    /**
     * Method to trigger [BottomButtons] update
     * @param data  The [BottomButtons] object to post
     */
    fun triggerBottomButtonUpdateAction(data: BottomButtons) {
        // Uses value rather than postValue, so callers must be on the main thread.
        bottomButtonUpdateLD.value = data
    }

    /**
     * Finds the replacement in the action's snippet list by exact, case-sensitive id. If the data
     * isn't a SnippetItemListResponse, or the list has no match, the result is null and nothing is
     * updated.
     */
    fun triggerSnippetUpdateAction(action: UpdateSnippetActionData, id: String?) {
        val updatableItem: UniversalRvData? = action.data?.snippetData
            ?.run {
                if (this is SnippetItemListResponse<*>) {
                    // A null id on both sides counts as equal. A null target id therefore matches
                    // the first item whose id is also null, or the first item that isn't
                    // Identifiable.
                    itemList?.find {
                        (it as? Identifiable)?.id.equals(id, ignoreCase = false)
                    }
                } else null
            }
        // Only type-32 replacements are restyled here, with the snippet corner radius, pico
        // paddings and base margins, before they are shown. Other types keep the layout they
        // arrived with.
        if (updatableItem is V2ImageTextSnippetDataType32) {
            updatableItem.topRadius = MenuCartUIHelper.snippetCornerRadius.toFloat()
            updatableItem.layoutConfigData =
                LayoutConfigData(
                    paddingBottom = R.dimen.sushi_spacing_pico,
                    paddingEnd = R.dimen.sushi_spacing_pico,
                    paddingTop = R.dimen.sushi_spacing_pico,
                    marginStart = R.dimen.sushi_spacing_base,
                    marginEnd = R.dimen.sushi_spacing_base,
                    marginTop = R.dimen.sushi_spacing_base,
                    marginBottom = R.dimen.sushi_spacing_base,
                )
        }
        if (updatableItem != null)
            // The whole action data goes along with the item, so updateUiSnippet can also swap the
            // matching entry in the cached top snippets.
            updateUiSnippet(updatableItem, action.data)
    }

    /**
     * Shows universalRvData. When snippetBody matches a cached top snippet by id, that entry is
     * also replaced in place, so the cached master response agrees with the screen. The lookup
     * uses snippetBody's id, not universalRvData's.
     */
    fun updateUiSnippet(
        universalRvData: UniversalRvData,
        snippetBody: SnippetResponseData?
    ) {
        var topSnippets: MutableList<SnippetResponseData>? = null
        // Reads the current value of repo's master LiveData. Before any response this value is
        // null, and only the emit at the end happens.
        val resData = repo.getMasterLiveData().value?.data
        // The index is kept only for a non-null body. A body with no matching id makes find return
        // null, so no entry is replaced.
        val index = resData?.let {
            it.topSnippets?.withIndex()?.find { indexValue ->
                (snippetBody as? Identifiable)?.id.equals((indexValue.value as? Identifiable)?.id, ignoreCase = false)
            }?.index?.takeIf { newData -> snippetBody != null && newData != -1 }
        }
        // The replacement happens only when the cached list is mutable at runtime. The list is
        // changed in place, and no new master value is emitted, so the mapped fields above are not
        // recomputed.
        index?.let {
            topSnippets = resData?.topSnippets
                ?.takeIf { _snippetList -> _snippetList is MutableList<SnippetResponseData> }
                ?.let { _snippetList -> _snippetList as MutableList<SnippetResponseData> }
            topSnippets?.set(it, snippetBody!!)
        }
        // Always emits, whether or not the cache matched. Because it assigns value, it needs the
        // main thread.
        snippetUpdateLD.value = universalRvData
    }

    /**
     * method to update the loader value for the button.
     */
    fun updateButtonLoaderData(status: Boolean) {
        // Assigns value, so callers must be on the main thread, like the other setters in this
        // class.
        buttonLoaderDataLD.value = status
    }

    /**
     * Overload for BottomButtons: the action button's click action goes to the provider's
     * handleActionItem with no extra item. Null buttons, or a missing action button, pass a null
     * action.
     */
    override fun onBottomButtonClicked(bottomButtons: BottomButtons?) {
        handleActionItem(
            bottomButtons?.run {
                actionButtonData?.clickAction
            },
            null
        )
    }

    /**
     * Reports the new bookmark state to the host first, then replays the server's follow-up
     * actions. bookmarkData must be a BookmarkResponseData; anything else skips the follow-up
     * actions.
     */
    override fun updateRestaurantBookmarkState(
        bookmarkState: Boolean,
        resId: String,
        tabType: Any?,
        sourceId: String,
        bookmarkData: Any?
    ) {
        // Arguments map by position onto onEventTracked(eventId, eventPayload, eventType,
        // trackNow): resId, tabType, sourceId and bookmarkState.
        interaction.get()?.onEventTracked(resId, tabType, sourceId, bookmarkState)
        (bookmarkData as? BookmarkResponseData)?.let {
            // Each success action is re-wrapped in a new ActionItemData with its original action
            // type. Only ApiCallActionData payloads are rebuilt; all other payloads pass through
            // unchanged.
            it.successActionList?.forEach { actionItem ->
                var actionItemData = actionItem.actionData
                // Api call actions carry the current location in their post body.
                if (actionItemData is ApiCallActionData) {
                    // The post body has a single key, location, whose value is a JSONObject built
                    // from the current analytics location parameters.
                    val locationPostBody = mapOf(Pair<String, JSONObject>(
                        "location",
                        JSONObject(
                            LocationHelper.getAnalyticsParams().toMap()
                        )
                    )
                    )
                    // ViewUtils2.buildApiCallActionData receives null, the location body and the
                    // original action, and its result replaces the payload that gets dispatched.
                    actionItemData = ViewUtils2.buildApiCallActionData(
                        null,
                        locationPostBody,
                        actionItemData
                    )
                }
                // Actions run one after another in list order, through the provider's
                // handleClickActionEvent.
                handleClickActionEvent(
                    ActionItemData(
                        actionItem.actionType,
                        actionItemData
                    )
                )
            }
        }
    }

    /**
     * Impression and interaction events for horizontal rails are left to the provider.
     * processMenuResponse separately tracks super-offer impressions for promo rails when the menu
     * is processed.
     */
    override fun onHorizontalRailImpression(horizontalRvData: HorizontalListContainer, view: View?) {
        snippetInteractionProvider.onHorizontalRailImpression(horizontalRvData, view)
    }

    override fun onHorizontalRVItemInteraction(viewTag: String?, container: HorizontalListContainer?) {
        snippetInteractionProvider.onHorizontalRVItemInteraction(viewTag, container)
    }

    /**
     * The form data, the triggering action and the list of updated actions are passed on together,
     * and none is checked here.
     */
    override fun onFormFieldType2SnippetInteracted(
        formData: FormFieldDataType2?,
        data: ActionItemData?,
        updatedData: List<ActionItemData>?
    ) {
        snippetInteractionProvider.onFormFieldType2SnippetInteracted(formData, data, updatedData)
    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(focused: Boolean) {
        snippetInteractionProvider.onFormFieldType2PhoneNumberEditTextFocusChange(focused)
    }

    override fun onFormFieldType2FocusClear(focused: Boolean) {
        snippetInteractionProvider.onFormFieldType2FocusClear(focused)
    }

    override fun onFormFieldType2TextboxEditTextFocusChange(focused: Boolean) {
        snippetInteractionProvider.onFormFieldType2TextboxEditTextFocusChange(focused)
    }

    /**
     * Expand/collapse, button taps and toggle states of the crystal offer snippet all go to the
     * provider, as does checkCrystalOfferCollisions above. This class keeps no offer state of its
     * own.
     */
    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onExpandCollapseTriggered(data)
    }

    override fun onCrystalOfferSnippetButtonTapped(data: CrystalOfferSnippetData?, clickAction: ActionItemData) {
        snippetInteractionProvider.onCrystalOfferSnippetButtonTapped(data, clickAction)
    }

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onCrystalOfferSnippetToggleStates(data)
    }

    override fun onCarouselTouch() {
        snippetInteractionProvider.onCarouselTouch()
    }

    override fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1PageSelected(position, data)
    }

    override fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1Clicked(position, data)
    }

    override fun onCheckBox3Tapped(checked: Boolean, data: ImageTextCheckBox3Data?) {
        snippetInteractionProvider.onCheckBox3Tapped(checked, data)
    }

    /**
     * Unlike videoInteraction's handler, this override sends full-screen taps to the provider, not
     * to the host.
     */
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        snippetInteractionProvider.onFullScreenClicked(data, playbackInfo)
    }

    override fun onFavoriteIconClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onFavoriteIconClicked(data)
    }

    override fun onFormFieldType3SnippetInteracted(data: FormFieldDataType3?) {
        snippetInteractionProvider.onFormFieldType3SnippetInteracted(data)
    }

    override fun onCarouselGalleryViewed(vrData: ZCarouselGalleryRvData?) {
        snippetInteractionProvider.onCarouselGalleryViewed(vrData)
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        snippetInteractionProvider.onCarouselGalleryItemClicked(item)
    }

    override fun onCarouselCloseIconClicked(data: ActionItemData?, vrData: ZCarouselGalleryRvData?) {
        snippetInteractionProvider.onCarouselCloseIconClicked(data, vrData)
    }

    override fun onCarouselGalleryItemActionButtonClicked(data: ActionItemData?, vrData: UniversalRvData?) {
        snippetInteractionProvider.onCarouselGalleryItemActionButtonClicked(data, vrData)
    }

    override fun onCarouselBottomRightTagClicked(
        data: ActionItemData?,
        vrData: ZCarouselGalleryRvData?,
        clickTracker: ClickTrackable?
    ) {
        snippetInteractionProvider.onCarouselBottomRightTagClicked(data, vrData, clickTracker)
    }

    override fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?) {
        snippetInteractionProvider.onCalculationItemClick(data)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionClicked(data)
    }

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionViewed(data)
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        snippetInteractionProvider.onErrorButtonClicked(buttonData)
    }

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        snippetInteractionProvider.onGiftCardsTransactionClicked(data)
    }

    override fun onButtonShimmerAnimationPlayed(pos: Int) {
        snippetInteractionProvider.onButtonShimmerAnimationPlayed(pos)
    }

    override fun onFormActionButtonClicked(data: ZFormSnippetDataType1?, inputFieldText: CharSequence, view: View?) {
        snippetInteractionProvider.onFormActionButtonClicked(data, inputFieldText, view)
    }

    override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {
        snippetInteractionProvider.onFormSnippetEditTextHasFocus(data)
    }

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {
        snippetInteractionProvider.onExpandableTextClicked(data)
    }

    /**
     * The menu group, position and add-ons item go to the provider as given; a null group is
     * passed through.
     */
    override fun onAddOnsVisible(zMenuGroup: ZMenuGroup?, position: Int, item: AddOnsCollapsibleData) {
        snippetInteractionProvider.onAddOnsVisible(zMenuGroup, position, item)
    }

    override fun onBGActionButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onBGActionButtonClicked(data)
    }

    override fun onAddOnsCollapsibleClicked(pos: Int, item: AddOnsCollapsibleData) {
        snippetInteractionProvider.onAddOnsCollapsibleClicked(pos, item)
    }

    override fun onEditButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onEditButtonClick(data)
    }

    override fun onCarouselItemButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onCarouselItemButtonClicked(item)
    }

    override fun onCarouselType9ItemRatingClicked(pos: Int, item: ActionItemData?) {
        snippetInteractionProvider.onCarouselType9ItemRatingClicked(pos, item)
    }

    override fun onCopyTapped(data: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onCopyTapped(data)
    }

    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onCheckboxClick(data)
    }

    override fun onCrystalSnippetType9ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9ButtonClicked(data)
    }

    override fun onCrystalVideoSnippetType1Clicked(vrData: ActionItemData?) {
        snippetInteractionProvider.onCrystalVideoSnippetType1Clicked(vrData)
    }

    override fun onCrystalHeaderBannerRightIconClicked(vrData: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerRightIconClicked(vrData)
    }

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(vrData: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1ButtonClicked(vrData)
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(vrData: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1Clicked(vrData)
    }

    override fun onCounterSnippetType1ButtonClicked(buttonData: ButtonData?) {
        snippetInteractionProvider.onCounterSnippetType1ButtonClicked(buttonData)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onCrystalSnippet1Clicked(data)
    }

    /**
     * The star-bar variant carries PostOrderReviewActionData, while
     * onCrystalSnippet1RatingViewClicked further down carries a plain ActionItemData. Both pass
     * the position on unchanged.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(
        rating: PostOrderReviewActionData?,
        data: CrystalSnippetDataType1?,
        pos: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingStarBarClicked(rating, data, pos)
    }

    /**
     * Overload for InstructionsV4Data. The DeliveryInstructionsV2Data overload below has the same
     * shape, and the compiler picks between them from the static type of data, so a bare null
     * argument would be ambiguous.
     */
    override fun onCheckboxInstructionPillClicked(
        data: InstructionsV4Data?,
        checkBoxData: ImageTextCheckBox3Data?,
        postbackType: String?,
        iValueCallback: ActionCallback?
    ) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(data, checkBoxData, postbackType, iValueCallback)
    }

    /**
     * The callback is passed through untouched, so only the provider decides when, or whether, it
     * is invoked.
     */
    override fun onAudioInstructionUpdated(
        isAudioUpdated: Boolean,
        data: InstructionsV4Data?,
        fileId: String?,
        beginTimestamp: String?,
        cb: ActionCallback?
    ) {
        snippetInteractionProvider.onAudioInstructionUpdated(isAudioUpdated, data, fileId, beginTimestamp, cb)
    }

    override fun onAudioPillClick(data: LocationAudioData?) {
        snippetInteractionProvider.onAudioPillClick(data)
    }

    override fun onAudioPillCancelled(data: ActionItemData?) {
        snippetInteractionProvider.onAudioPillCancelled(data)
    }

    /**
     * Overload for DeliveryInstructionsV2Data; it forwards exactly like the InstructionsV4Data
     * version above.
     */
    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        checkBoxData: ImageTextCheckBox3Data?,
        postbackType: String?,
        iValueCallback: ActionCallback?
    ) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(data, checkBoxData, postbackType, iValueCallback)
    }

    override fun onCheckboxStateChanged(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCheckboxStateChanged(actionItem)
    }

    override fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55RightButtonClicked(data)
    }

    override fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55BottomButtonClicked(data)
    }

    override fun onCrystalSnippetType9RatingClicked(pos: Int, item: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9RatingClicked(pos, item)
    }

    override fun onCrystalSnippetType9Clicked(vrData: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9Clicked(vrData)
    }

    /**
     * The focus flag, the tip pill and the tips snippet are forwarded together, so the provider
     * can tell which custom card changed focus.
     */
    override fun onCustomCardTipAmountFocusChanged(hasFocus: Boolean, item: ZTipPillViewData?, vrData: TipsSnippetDataType3?) {
        snippetInteractionProvider.onCustomCardTipAmountFocusChanged(hasFocus, item, vrData)
    }

    override fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?) {
        snippetInteractionProvider.onHeaderType5ShareButtonClicked(data)
    }

    override fun onHeaderType2Clicked(vrData: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2Clicked(vrData)
    }

    override fun onHeaderType2RightButtonClicked(vrData: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2RightButtonClicked(vrData)
    }

    override fun onHeaderType3Clicked(vrData: SnippetHeaderType3Data?) {
        snippetInteractionProvider.onHeaderType3Clicked(vrData)
    }

    override fun onHeaderType4Clicked(vrData: SnippetHeaderType4DataV2?) {
        snippetInteractionProvider.onHeaderType4Clicked(vrData)
    }

    override fun onCrystalSnippet1RatingViewClicked(rating: ActionItemData?, data: CrystalSnippetDataType1?, pos: Int) {
        snippetInteractionProvider.onCrystalSnippet1RatingViewClicked(rating, data, pos)
    }

    override fun onHeaderSnippetType6BottomContainerButtonClicked(vrData: HeaderSnippetDataType6?) {
        snippetInteractionProvider.onHeaderSnippetType6BottomContainerButtonClicked(vrData)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(vrData: HeaderSnippetDataType7?) {
        snippetInteractionProvider.onHeaderSnippetType7BottomContainerButtonClicked(vrData)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(vrData: HeaderSnippetDataType9?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerClicked(vrData)
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(vrData: ButtonData?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerRightButtonClicked(vrData)
    }

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        snippetInteractionProvider.onCollapsibleItemClicked(data)
    }

    /**
     * Two onButtonClicked overloads exist: this one also carries the timer snippet, and the next
     * carries only the action. Both forward.
     */
    override fun onButtonClicked(data: ActionItemData?, iZHorizontalListVR: TimerSnippetDataType2?) {
        snippetInteractionProvider.onButtonClicked(data, iZHorizontalListVR)
    }

    override fun onButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onButtonClicked(data)
    }

    override fun onFooterType3Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onFooterType3Clicked(data)
    }

    /**
     * The item is untyped and passed through without inspection, together with its position.
     */
    override fun onFavInteracted(item: Any?, position: Int) {
        snippetInteractionProvider.onFavInteracted(item, position)
    }

    override fun onActionSnippetType3ButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onActionSnippetType3ButtonClick(data)
    }

    override fun onFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFocusChange(hasFocus)
    }

    /**
     * Parameters keep their order: click URL, tracking string, tracking and action item.
     */
    override fun onActionButtonClicked(clickUrl: String?, trackingData: String, tracking: String?, item: ActionItemData?) {
        snippetInteractionProvider.onActionButtonClicked(clickUrl, trackingData, tracking, item)
    }

    override fun onErrorStateChanged(data: Boolean) {
        snippetInteractionProvider.onErrorStateChanged(data)
    }

    override fun onClickActionTriggered(item: ActionItemData?) {
        snippetInteractionProvider.onClickActionTriggered(item)
    }

    override fun onAccordionSnippetType12ItemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onAccordionSnippetType12ItemClicked(data)
    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
        snippetInteractionProvider.onAccordionSnippetType1ExpandClicked(accordionDataType1)
    }

    override fun onApplyPromoClicked(data: PromoCardData2?) {
        snippetInteractionProvider.onApplyPromoClicked(data)
    }

    override fun onActionItem2Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onActionItem2Clicked(data)
    }

    override fun onActionItem1Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onActionItem1Clicked(data)
    }

    override fun onActionItemClicked(actionItemData: ActionItemData, position: Boolean) {
        snippetInteractionProvider.onActionItemClicked(actionItemData, position)
    }

    // Player listener callbacks are not handled here.
    override fun onCues(cueGroup: List<Cue>) {

    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {

    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {

    }

    /**
     * Unlike the player callbacks around it, this one is forwarded to the provider.
     */
    override fun onDetailPageAnimationCompleted() {
        snippetInteractionProvider.onDetailPageAnimationCompleted()
    }

    /**
     * onEvents is empty too, so no combined event handling stands in for the individual empty
     * callbacks.
     */
    override fun onEvents(player: Player, events: Player.Events) {

    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {

    }

    /**
     * This and the next three onBottomButtonClicked overloads forward to the provider. Only the
     * ActionItemData and BottomButtons overloads above are handled in this class.
     */
    override fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, identifier: String?, cb: ActionCallback?) {
        snippetInteractionProvider.onBottomButtonClicked(data, identifier, cb)
    }

    override fun onBottomButtonClicked(type: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onBottomButtonClicked(type)
    }

    override fun onBottomRightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onBottomRightButtonClicked(data)
    }

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    override fun onBottomButtonClicked(vrData: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onBottomButtonClicked(vrData)
    }

    override fun onImageTextType17Click(type: ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onImageTextType17Click(type)
    }

    override fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1V2Click(type)
    }

    override fun onImageTextType21Click(type: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Click(type)
    }

    override fun onImageTextType21Impression(type: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Impression(type)
    }

    override fun onImageTextType26ItemClicked(type: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemClicked(type)
    }

    override fun onImageTextType26ItemViewed(type: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemViewed(type)
    }

    override fun onImageTextType2V2Click(type: V2ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2V2Click(type)
    }

    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {
        snippetInteractionProvider.onImageTextType31Click(type)
    }

    override fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onImageTextType3V2Click(type)
    }

    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {
        snippetInteractionProvider.onImageTextType5Click(type)
    }

    override fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {
        snippetInteractionProvider.onImageTextType6V2Click(type)
    }

    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onImageTextType7V10ActionClick(type)
    }

    override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {
        snippetInteractionProvider.onImageTextType7V2Click(type)
    }

    override fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onImageTimerSnippetType1Clicked(data)
    }

    /**
     * The filter item's action and the current list are forwarded as they are, so any filtering
     * happens in the provider.
     */
    override fun onInfoRailType16FilterItemClicked(
        data: ActionItemData?,
        list: List<UniversalRvData>?
    ) {
        snippetInteractionProvider.onInfoRailType16FilterItemClicked(data, list)
    }

    override fun onInfoRailType3Clicked(data: ActionItemData?, clickTrackable: ClickTrackable?) {
        snippetInteractionProvider.onInfoRailType3Clicked(data, clickTrackable)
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

    override fun onInstructionParamsUpdated(params: String?) {
        snippetInteractionProvider.onInstructionParamsUpdated(params)
    }

    /**
     * Three onItemClicked overloads follow, for rail items, multi-scroll items and type-2 v3
     * snippets. Each forwards with its own static type.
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

    /**
     * The promo card and the snippet it sits in are forwarded together.
     */
    override fun onKnowMoreClicked(
        promoCardData2: PromoCardData2?,
        type: UniversalRvData?
    ) {
        snippetInteractionProvider.onKnowMoreClicked(promoCardData2, type)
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

    override fun onImageTextType10BottomButtonClick(type: ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onImageTextType10BottomButtonClick(type)
    }

    override fun onImageTextType14V2Impression(type: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2Impression(type)
    }

    override fun onImageTextType14V2RightActionClick(type: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2RightActionClick(type)
    }

    override fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2ActionClick(type)
    }

    override fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2BottomActionClick(type)
    }

    override fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2RightActionClick(type)
    }

    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        snippetInteractionProvider.onImageTextType16Click(dataType16)
    }

    override fun onImageTextType18Click(type: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Click(type)
    }

    override fun onImageTextType18Impression(type: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Impression(type)
    }

    override fun onImageTextType18OverlayImageClick(type: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18OverlayImageClick(type)
    }

    override fun onImageTextType1Click(type: ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1Click(type)
    }

    override fun onImageTextType22Click(type: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Click(type)
    }

    override fun onImageTextType22Impression(type: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Impression(type)
    }

    override fun onImageTextType23Click(type: ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onImageTextType23Click(type)
    }

    override fun onImageTextType25Click(type: ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onImageTextType25Click(type)
    }

    override fun onImageTextType2Click(type: ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2Click(type)
    }

    override fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onImageTextType30RightButtonClick(type)
    }

    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {
        snippetInteractionProvider.onImageTextType7Click(type)
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        snippetInteractionProvider.onImageTextType9Click(type)
    }

    override fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {
        snippetInteractionProvider.onImageTextType9V2Click(type)
    }

    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {
        snippetInteractionProvider.onInfoRailType10TabChanged(data)
    }

    override fun onInfoRailType8ButtonClick(data: ButtonData?, param: String?) {
        snippetInteractionProvider.onInfoRailType8ButtonClick(data, param)
    }

    override fun onInfoRailType9ButtonClick(data: ButtonData?) {
        snippetInteractionProvider.onInfoRailType9ButtonClick(data)
    }

    override fun onInfoType7ButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onInfoType7ButtonClicked(data)
    }

    override fun onInteractiveSnippetType2Clicked(type: InteractiveSnippetDataType2?) {
        snippetInteractionProvider.onInteractiveSnippetType2Clicked(type)
    }

    override fun onInteractiveSnippetType2RightImageClicked(type: InteractiveSnippetDataType2?) {
        snippetInteractionProvider.onInteractiveSnippetType2RightImageClicked(type)
    }

    override fun onLeftImageClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onLeftImageClicked(data)
    }

    /**
     * The onMaxQuantityAdded overloads here and further down each forward with their own static
     * type, so the provider's matching overload receives the call.
     */
    override fun onMaxQuantityAdded(data: StepperDataHolder?) {
        snippetInteractionProvider.onMaxQuantityAdded(data)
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

    override fun onImageTextSnippetType11Click(type: ImageTextSnippetDataType11?) {
        snippetInteractionProvider.onImageTextSnippetType11Click(type)
    }

    override fun onImageTextType35Click(type: ImageTextSnippetDataType35?) {
        snippetInteractionProvider.onImageTextType35Click(type)
    }

    override fun onImageTextType41Click(type: ImageTextSnippetDataType41?) {
        snippetInteractionProvider.onImageTextType41Click(type)
    }

    override fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onImageTextType42Click(type)
    }

    /**
     * Button taps and whole-snippet taps of type 43 use separate callbacks; both pass the snippet
     * along with the tapped data.
     */
    override fun onImageTextType43ButtonClick(
        data: ButtonData?,
        dataType43: ImageTextSnippetDataType43?
    ) {
        snippetInteractionProvider.onImageTextType43ButtonClick(data, dataType43)
    }

    override fun onImageTextType43Click(
        data: ActionItemData?,
        dataType43: ImageTextSnippetDataType43?
    ) {
        snippetInteractionProvider.onImageTextType43Click(data, dataType43)
    }

    override fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {
        snippetInteractionProvider.onImageTextType4Click(type)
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

    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onMaxQuantityAdded(type)
    }

    /**
     * Two onMenuItemDescriptionExpanded overloads, for type 38 and type 36, each forward with
     * their own type.
     */
    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onMenuItemDescriptionExpanded(type)
    }

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onMenuItemDescriptionExpanded(type)
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        snippetInteractionProvider.onImageTextType6Click(type)
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        snippetInteractionProvider.onImageTextType8Click(type)
    }

    override fun onImageTextType3Click(type: ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onImageTextType3Click(type)
    }

    /**
     * Player loading and playing changes are not acted on here.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    @Deprecated("")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    /**
     * Requests to see all photos have no effect in this view model.
     */
    override fun onSeeAllPhotos() {}

    /**
     * This one-argument overload belongs to the player listener. The six-argument
     * onPlaybackStateChanged above is the snippet callback that gets forwarded.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onPlaybackParametersChanged(prm: PlaybackParameters) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    @Deprecated("")
    override fun onSeekProcessed() {}

    override fun onRenderedFirstFrame() {}

    /**
     * Seeks and discontinuities are ignored, like the rest of the player listener callbacks in
     * this class.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    @Deprecated("")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlayerError(error: PlaybackException) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    @Deprecated("")
    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSubItemButtonClicked(data)
    }

    override fun onSubtitleIconClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSubtitleIconClicked(data)
    }

    override fun onSuffixButtonClicked(item: TextData?) {
        snippetInteractionProvider.onSuffixButtonClicked(item)
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {

    }

    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {
        snippetInteractionProvider.onSwitchClicked(view, data)
    }

    override fun onTabLayoutScrolled(position: Int) {
        snippetInteractionProvider.onTabLayoutScrolled(position)
    }

    /**
     * ogTabListIndex may be null and is passed through as it is.
     */
    override fun onTabSnippetItemClicked(
        baseTabSnippetData: BaseTabSnippet,
        tabItem: BaseTabSnippetItem?,
        ogTabListIndex: Int?
    ) {
        snippetInteractionProvider.onTabSnippetItemClicked(baseTabSnippetData, tabItem, ogTabListIndex)
    }

    override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, tabItem: BaseTabSnippetItem?) {
        snippetInteractionProvider.onTabSnippetItemUnSelected(baseTabSnippetData, tabItem)
    }

    override fun onTagLayoutType1Clicked(data: TagLayoutItemDataType1?) {
        snippetInteractionProvider.onTagLayoutType1Clicked(data)
    }

    override fun onTagLayoutType2Clicked(data: ZTagLayoutItemDataType2?) {
        snippetInteractionProvider.onTagLayoutType2Clicked(data)
    }

    override fun onTagLayoutType3ActionClicked(item: TagLayoutItemDataType3?) {
        snippetInteractionProvider.onTagLayoutType3ActionClicked(item)
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3ButtonClicked(data)
    }

    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3Clicked(data)
    }

    override fun onTextChanged(text: String?) {
        snippetInteractionProvider.onTextChanged(text)

    }

    override fun onTextClicked(view: View, item: ZTextViewItemRendererData?) {
        snippetInteractionProvider.onTextClicked(view, item)
    }

    override fun onTextFieldFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onTextFieldFocusChange(hasFocus)
    }

    override fun onTextParentClicked(view: View, item: ZTextViewItemRendererData?) {
        snippetInteractionProvider.onTextParentClicked(view, item)
    }

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        snippetInteractionProvider.onTextSnippetType10Clicked(data)
    }

    override fun onTextSnippetType13Clicked(item: TextSnippetType13Data?) {
        snippetInteractionProvider.onTextSnippetType13Clicked(item)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        snippetInteractionProvider.onTextSnippetType15Clicked(data)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        snippetInteractionProvider.onTextSnippetType15RightButtonClicked(data)
    }

    override fun onTextSnippetType15TitleButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType15TitleButtonClicked(item)
    }

    override fun onTextSnippetType16Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType16Clicked(item)
    }

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        snippetInteractionProvider.onTextSnippetType17ItemClicked(item)
    }

    override fun onTextSnippetType20Clicked(item: TextSnippetType20Data?) {
        snippetInteractionProvider.onTextSnippetType20Clicked(item)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onTextSnippetType2Clicked(actionItemData)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        snippetInteractionProvider.onTextSnippetType3Click(data)

    }

    override fun onTextSnippetType3RightIconClick(data: ActionItemData?, actionCallback: ActionCallback?) {
        snippetInteractionProvider.onTextSnippetType3RightIconClick(data, actionCallback)
    }

    override fun onTextSnippetType5Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType5Clicked(item)
    }

    /**
     * The new rating is forwarded as given, with no range check here.
     */
    override fun onTextSnippetType9RatingChanged(snippetData: ZTextSnippetType9Data?, newRating: Int) {
        snippetInteractionProvider.onTextSnippetType9RatingChanged(snippetData, newRating)
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        snippetInteractionProvider.onTicketSnippetType3Click(data)
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType5BottomContainerButtonClicked(item)
    }

    override fun onTicketSnippetType5Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType5Clicked(item)
    }

    override fun onTicketSnippetType6BottomButtonClicked(item: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6BottomButtonClicked(item)

    }

    override fun onTicketSnippetType6Clicked(item: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6Clicked(item)
    }

    override fun onTicketSnippetType7Click(data: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType7Click(data)
    }

    override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?) {
        snippetInteractionProvider.onTicketSnippetType8Clicked(data)
    }

    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onTicketSnippetType9ButtonClicked(actionItemData)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {

    }

    override fun onTimelineContainerButtonClicked(buttonData: ButtonData?) {
        snippetInteractionProvider.onTimelineContainerButtonClicked(buttonData)
    }

    override fun onTimelineFooterRightIconClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTimelineFooterRightIconClicked(actionItemData)
    }

    /**
     * The expanded flag and the trailing string go to the provider unchanged.
     */
    override fun onTimelineType1RightIconClicked(
        item: ActionItemData?,
        data: TimelineDataType1?,
        isExpanded: Boolean,
        right: String?
    ) {
        snippetInteractionProvider.onTimelineType1RightIconClicked(item, data, isExpanded, right)
    }

    override fun onTimerFinish(data: ActionItemData?) {
        snippetInteractionProvider.onTimerFinish(data)
    }

    override fun onTipRiderButtonClicked(isChecked: Boolean?) {
        snippetInteractionProvider.onTipRiderButtonClicked(isChecked)
    }

    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType1ApplyClicked(data)
    }

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CheckBoxClick(isChecked, actionItemData)
    }

    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, amount: String?) {
        snippetInteractionProvider.onTipsSnippetType1Click(data, amount)
    }

    override fun onTipsSnippetType1CustomTipClick(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CustomTipClick(actionItemData)
    }

    override fun onTipsSnippetType1ResetClick(buttonData: ButtonData?) {
        snippetInteractionProvider.onTipsSnippetType1ResetClick(buttonData)
    }

    override fun onTipsSnippetType1ToggleKeyboard(hasFocus: Boolean) {
        snippetInteractionProvider.onTipsSnippetType1ToggleKeyboard(hasFocus)
    }

    override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType2ApplyClicked(data)
    }

    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, amount: String?) {
        snippetInteractionProvider.onTipsSnippetType2TipClicked(data, amount)
    }

    override fun onTipsSnippetType2ToggleKeyboard(hasFocus: Boolean) {
        snippetInteractionProvider.onTipsSnippetType2ToggleKeyboard(hasFocus)
    }

    override fun onTipsSnippetType3CheckBoxClick(
        isChecked: Boolean,
        actionItemData: ActionItemData?,
        data: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onTipsSnippetType3CheckBoxClick(isChecked, actionItemData, data)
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

    override fun onTipsSnippetType3ToggleKeyboard(
        hasFocus: Boolean,
        view: View,
        data: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onTipsSnippetType3ToggleKeyboard(hasFocus, view, data)
    }

    override fun onToggleVoteSnippetLeftButtonClicked(data: ActionItemData) {
        snippetInteractionProvider.onToggleVoteSnippetLeftButtonClicked(data)
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        snippetInteractionProvider.onToggleVoteSnippetRightButtonClicked(data)
    }

    override fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?) {
        snippetInteractionProvider.onTooltipSnippetType1Clicked(data)
    }

    override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {
        snippetInteractionProvider.onTooltipSnippetType2Clicked(data)
    }

    override fun onTopRightButtonClicked(buttonData: ButtonData?) {
        snippetInteractionProvider.onTopRightButtonClicked(buttonData)
    }

    override fun onTopRightCircularIconClicked(text: String?, anchorView: View, iconData: IconData?) {
        snippetInteractionProvider.onTopRightCircularIconClicked(text, anchorView, iconData)
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    /**
     * Both onTracksChanged overloads are empty, so track changes are never handled here.
     */
    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {

    }

    override fun onTracksChanged(tracksInfo: Tracks) {

    }

    /**
     * The empty-state data may be null and is forwarded as it is.
     */
    override fun onTransactionTabSelected(
        tabData: TransactionCategoryData,
        emptyStateData: TabsEmptyStateData?
    ) {
        snippetInteractionProvider.onTransactionTabSelected(tabData, emptyStateData)
    }

    override fun onType14ItemClicked(item: Any?) {
        snippetInteractionProvider.onType14ItemClicked(item)
    }

    override fun onType27ButtonClicked(data: ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onType27ButtonClicked(data)
    }

    override fun onType27ItemClicked(data: ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onType27ItemClicked(data)
    }

    override fun onType28ItemClicked(data: ImageTextSnippetDataType28?) {
        snippetInteractionProvider.onType28ItemClicked(data)
    }

    override fun onType29ButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onType29ButtonClicked(item)
    }

    override fun onType29ItemClicked(data: ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onType29ItemClicked(data)
    }

    /**
     * The flag tells the provider whether the tap was on the increase control.
     */
    override fun onType36ItemClicked(
        data: ActionItemData?,
        snippetDataType36: ImageTextSnippetDataType36?,
        isClickedOnIncreaseItem: Boolean
    ) {
        snippetInteractionProvider.onType36ItemClicked(data, snippetDataType36, isClickedOnIncreaseItem)
    }

    override fun onType36ItemDecremented(snippetDataType36: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemDecremented(snippetDataType36)
    }

    override fun onType36ItemIncrementFailed(data: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemIncrementFailed(data)
    }

    override fun onType36ItemIncremented(data: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemIncremented(data)
    }

    override fun onType38ItemClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onType38ItemClicked(data)
    }

    override fun onType38ItemDecremented(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onType38ItemDecremented(data)
    }

    override fun onType38ItemIncrementFailed(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onType38ItemIncrementFailed(data)
    }

    override fun onType39InfoClicked(data: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39InfoClicked(data)
    }

    override fun onType39ItemClicked(data: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39ItemClicked(data)
    }

    override fun onType39RightButtonClicked(data: ImageTextSnippetDataType39?, actionCallback: ActionCallback?) {
        snippetInteractionProvider.onType39RightButtonClicked(data, actionCallback)
    }

    /**
     * The view arrives wrapped in a WeakReference and is passed on in the same wrapper, so this
     * call does not keep the view alive.
     */
    override fun onType39ViewImpression(view: WeakReference<View>, data: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39ViewImpression(view, data)
    }

    override fun onType40ItemClicked(data: ImageTextSnippetDataType40?) {
        snippetInteractionProvider.onType40ItemClicked(data)
    }

    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {
        snippetInteractionProvider.onType7SnippetStepperDecrease(data)
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {
        snippetInteractionProvider.onType7SnippetStepperIncrease(data)
    }

    override fun onV2ImageTextSnippet55Clicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onV2ImageTextSnippet55Clicked(data)
    }

    override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59Clicked(data)
    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightButtonClicked(data)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightIcon1Clicked(data)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightIcon2Clicked(data)
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextSnippetType10StepperIncrement(data)
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextSnippetType10TopButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType14Clicked(type: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onV2ImageTextSnippetType14Clicked(type)
    }

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(item: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onV2ImageTextSnippetType14SubtitleTailButtonClicked(item)
    }

    override fun onV2ImageTextSnippetType16StepperIncrement(item: ZV2ImageTextSnippetDataType16?) {
        snippetInteractionProvider.onV2ImageTextSnippetType16StepperIncrement(item)
    }

    override fun onV2ImageTextSnippetType17ItemClicked(item: V2ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onV2ImageTextSnippetType17ItemClicked(item)
    }

    /**
     * isDelete is forwarded as given; the click and button-click variants of type 23 both carry
     * it.
     */
    override fun onV2ImageTextSnippetType23ButtonClicked(
        data: V2ImageTextSnippetDataType23?,
        isDelete: Boolean,
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType23ButtonClicked(data, isDelete)
    }

    override fun onV2ImageTextSnippetType23Clicked(
        data: V2ImageTextSnippetDataType23?,
        isDelete: Boolean,
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType23Clicked(data, isDelete)
    }

    override fun onV2ImageTextSnippetType23Decremented(data: V2ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onV2ImageTextSnippetType23Decremented(data)
    }

    override fun onV2ImageTextSnippetType23IncrementFailed(data: V2ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onV2ImageTextSnippetType23IncrementFailed(data)
    }

    override fun onV2ImageTextSnippetType30ButtonClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType30ButtonClicked(actionData)
    }

    override fun onV2ImageTextSnippetType30Clicked(item: ZV2ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV2ImageTextSnippetType30Clicked(item)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType37RightButtonClicked(actionData)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType37SnippetClicked(actionData)
    }

    override fun onV2ImageTextSnippetType38ItemClicked(item: V2ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onV2ImageTextSnippetType38ItemClicked(item)
    }

    override fun onV2ImageTextSnippetType43Clicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType43Clicked(actionData)
    }

    override fun onV2ImageTextSnippetType46Clicked(item: V2ImageTextSnippetDataType46?) {
        snippetInteractionProvider.onV2ImageTextSnippetType46Clicked(item)
    }

    override fun onV2ImageTextSnippetType60Clicked(item: V2ImageTextSnippetType60Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType60Clicked(item)
    }

    override fun onV2ImageTextSnippetType60RightButtonClicked(buttonData: ButtonData?, fireListener: ActionCallback?) {
        snippetInteractionProvider.onV2ImageTextSnippetType60RightButtonClicked(buttonData, fireListener)
    }

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType63Clicked(data)
    }

    override fun onV2ImageTextSnippetType64Clicked(item: V2ImageTextSnippetType64Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType64Clicked(item)
    }

    override fun onV2ImageTextSnippetType65ButtonClicked(item: ActionItemData?, data: ZV2ImageTextSnippetType65Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType65ButtonClicked(item, data)
    }

    override fun onV2ImageTextSnippetType65Clicked(item: ActionItemData?, data: ZV2ImageTextSnippetType65Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType65Clicked(item, data)
    }

    override fun onV2ImageTextSnippetType67Clicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType67Clicked(actionData)
    }

    override fun onV2ImageTextSnippetType67PageSelected(index: Int, item: V2ImageTextSnippetType67Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType67PageSelected(index, item)
    }

    override fun onV2ImageTextSnippetType69ItemViewed(data: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onV2ImageTextSnippetType69ItemViewed(data)
    }

    override fun onV2ImageTextSnippetType69StepperDecrease(item: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onV2ImageTextSnippetType69StepperDecrease(item)
    }

    override fun onV2ImageTextSnippetType69StepperIncrease(item: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onV2ImageTextSnippetType69StepperIncrease(item)
    }

    override fun onV2ImageTextSnippetType70Clicked(item: ZV2ImageTextSnippetType70Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType70Clicked(item)
    }

    override fun onV2ImageTextSnippetType70ItemViewed(item: ZV2ImageTextSnippetType70Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType70ItemViewed(item)
    }

    override fun onV2ImageTextSnippetType70StepperDecrementClicked(item: ZV2ImageTextSnippetType70Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType70StepperDecrementClicked(item)
    }

    /**
     * Boolean-returning stepper callbacks pass the provider's answer straight back. The provider
     * alone decides whether the increment went through.
     */
    override fun onV2ImageTextSnippetType70StepperIncrementClicked(item: ZV2ImageTextSnippetType70Data?): Boolean {
        return snippetInteractionProvider.onV2ImageTextSnippetType70StepperIncrementClicked(item)
    }

    override fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType76ButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType76Clicked(data)
    }

    override fun onV2ImageTextSnippetType78StepperDecrease(item: V2ImageTextSnippetDataType78?) {
        snippetInteractionProvider.onV2ImageTextSnippetType78StepperDecrease(item)
    }

    override fun onV2ImageTextSnippetType78StepperIncrease(item: V2ImageTextSnippetDataType78?) {
        snippetInteractionProvider.onV2ImageTextSnippetType78StepperIncrease(item)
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
     * The id, pct and ts values are forwarded without any checks.
     */
    override fun onV2ImageTextSnippetType79TimerTick(
        id: String,
        pct: Long,
        ts: String?,
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType79TimerTick(id, pct, ts)
    }

    override fun onV2ImageTextSnippetType82ButtonClick(data: V2ImageTextSnippetDataType82?) {
        snippetInteractionProvider.onV2ImageTextSnippetType82ButtonClick(data)
    }

    override fun onV2ImageTextSnippetType82Click(data: V2ImageTextSnippetDataType82?) {
        snippetInteractionProvider.onV2ImageTextSnippetType82Click(data)
    }

    override fun onV2ImageTextType10RightAction2Click(item: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextType10RightAction2Click(item)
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

    override fun onV2TitleSubtitleSnippetType84Interacted(item: V2TitleSubtitleSnippetDataType84?) {
        snippetInteractionProvider.onV2TitleSubtitleSnippetType84Interacted(item)
    }

    override fun onV2Type13ItemClicked(item: V2ImageTextSnippetDataType13?) {
        snippetInteractionProvider.onV2Type13ItemClicked(item)
    }

    override fun onV2Type13RightButtonClicked(
        actionItemData: ButtonData?,
        optionId: String?,
    ) {
        snippetInteractionProvider.onV2Type13RightButtonClicked(actionItemData, optionId)
    }

    override fun onV2Type29ItemClicked(data: V2ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onV2Type29ItemClicked(data)
    }

    override fun onV2Type71ButtonClick(actionData: ActionItemData?) {
        snippetInteractionProvider.onV2Type71ButtonClick(actionData)
    }

    override fun onV2Type71SnippetClick(item: V2ImageTextSnippetDataType71?) {
        snippetInteractionProvider.onV2Type71SnippetClick(item)
    }

    override fun onV2Type72BottomButtonClicked(item: V2ImageTextSnippetDataType72?) {
        snippetInteractionProvider.onV2Type72BottomButtonClicked(item)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(item: V2ImageTextSnippetDataType72?) {
        snippetInteractionProvider.onV2Type72CheckBoxOrSnippetClicked(item)
    }

    override fun onV3ImageTextSnippetType12ItemViewed(item: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onV3ImageTextSnippetType12ItemViewed(item)
    }

    override fun onV3ImageTextSnippetType12StepperDecrementClicked(item: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onV3ImageTextSnippetType12StepperDecrementClicked(item)
    }

    /**
     * Returns the provider's result unchanged, as the other stepper increment callbacks do.
     */
    override fun onV3ImageTextSnippetType12StepperIncrementClicked(item: ZV3ImageTextSnippetDataType12?): Boolean {
        return snippetInteractionProvider.onV3ImageTextSnippetType12StepperIncrementClicked(item)
    }

    override fun onV3ImageTextSnippetType12Subtitle4Expanded(item: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onV3ImageTextSnippetType12Subtitle4Expanded(item)
    }

    override fun onV3ImageTextSnippetType15Click(item: V3ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onV3ImageTextSnippetType15Click(item)
    }

    override fun onV3ImageTextSnippetType16ButtonClick(item: V3ImageTextSnippetDataType16?) {
        snippetInteractionProvider.onV3ImageTextSnippetType16ButtonClick(item)
    }

    override fun onV3ImageTextSnippetType21Clicked(
        data: V3ImageTextSnippetDataType21?,
        isDelete: Boolean,
    ) {
        snippetInteractionProvider.onV3ImageTextSnippetType21Clicked(data, isDelete)
    }

    override fun onV3ImageTextSnippetType21Decremented(data: V3ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onV3ImageTextSnippetType21Decremented(data)
    }

    override fun onV3ImageTextSnippetType21IncrementFailed(data: V3ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onV3ImageTextSnippetType21IncrementFailed(data)
    }

    override fun onV3ImageTextSnippetType22ButtonClick(buttonData: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22ButtonClick(buttonData)
    }

    override fun onV3ImageTextSnippetType22Click(item: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22Click(item)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(actionData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22RightIconClick(actionData)
    }

    override fun onV3ImageTextSnippetType22StepperDecrease(item: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperDecrease(item)
    }

    override fun onV3ImageTextSnippetType22StepperIncrease(item: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperIncrease(item)
    }

    override fun onV3ImageTextSnippetType22StepperIncrementFail(item: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperIncrementFail(item)
    }

    override fun onV3ImageTextSnippetType24Click(item: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24Click(item)
    }

    override fun onV3ImageTextSnippetType24LeftButtonClick(item: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24LeftButtonClick(item)
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(item: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24RightButtonClick(item)
    }

    override fun onV3ImageTextSnippetType28Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType28Click(data)
    }

    override fun onV3ImageTextSnippetType29BottomButtonClicked(actionData: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType29BottomButtonClicked(actionData)
    }

    override fun onV3ImageTextSnippetType29IconClicked(actionData: IconData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType29IconClicked(actionData)
    }

    /**
     * Type 30 has two isDelete callbacks, for the snippet click and for the stepper click. Both
     * forward.
     */
    override fun onV3ImageTextSnippetType30Clicked(
        item: V3ImageTextSnippetDataType30,
        isDelete: Boolean,
    ) {
        snippetInteractionProvider.onV3ImageTextSnippetType30Clicked(item, isDelete)
    }

    override fun onV3ImageTextSnippetType30Decremented(item: V3ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV3ImageTextSnippetType30Decremented(item)
    }

    override fun onV3ImageTextSnippetType30IncrementFailed(item: V3ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV3ImageTextSnippetType30IncrementFailed(item)
    }

    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {
        snippetInteractionProvider.onV3ImageTextSnippetType30LeftButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {
        snippetInteractionProvider.onV3ImageTextSnippetType30RightButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType30StepperClicked(
        item: V3ImageTextSnippetDataType30,
        isDelete: Boolean,
    ) {
        snippetInteractionProvider.onV3ImageTextSnippetType30StepperClicked(item, isDelete)
    }

    override fun onV3ImageTextSnippetType31Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType31Clicked(data)
    }

    override fun onV3ImageTextSnippetType32Click(actionData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32Click(actionData)
    }

    override fun onV3ImageTextSnippetType32StepperDecrease(snippetData: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperDecrease(snippetData)
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(snippetData: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperIncrease(snippetData)
    }

    override fun onV3ImageTextSnippetType32StepperIncrementFail(snippetData: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperIncrementFail(snippetData)
    }

    override fun onV3ImageTextSnippetType34BottomButtonClicked(snippetData: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34BottomButtonClicked(snippetData)
    }

    override fun onV3ImageTextSnippetType34RightIconClicked(snippetData: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightIconClicked(snippetData)
    }

    override fun onV3ImageTextSnippetType34RightButtonClicked(snippetData: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightButtonClicked(snippetData)
    }

    override fun onV3ImageTextSnippetType6ButtonClicked(
        actionItemData: ActionItemData?,
        snippetData: V3ImageTextSnippetType6Data?
    ) {
        snippetInteractionProvider.onV3ImageTextSnippetType6ButtonClicked(actionItemData, snippetData)
    }

    override fun onV3ImageTextSnippetType8ItemButtonClicked(buttonData: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemButtonClicked(buttonData)
    }

    override fun onV3ImageTextSnippetType8ItemClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemClicked(actionItemData)
    }

    override fun onVideoShowcaseButtonClicked(actionData: ActionItemData?, snippetData: ZVideoShowcaseSnippetData?) {
        snippetInteractionProvider.onVideoShowcaseButtonClicked(actionData, snippetData)
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButton2Clicked(actionItemData)
    }

    override fun onZTicketSnippetType1Clicked(snippetData: TicketSnippetType1Data?) {
        snippetInteractionProvider.onZTicketSnippetType1Clicked(snippetData)
    }

    /**
     * Carousel position changes and updates come through two callbacks with the same arguments,
     * and both go to the provider.
     */
    override fun onVideoCarouselPositionChange(id: String?, isPlaying: Boolean, position: Long) {
        snippetInteractionProvider.onVideoCarouselPositionChange(id, isPlaying, position)
    }

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(
        buttonData: ActionItemData?,
        snippetData: ViewPagerSnippetType6Data?
    ) {
        snippetInteractionProvider.onViewPagerSnippetType6BottomContainerButtonClicked(buttonData, snippetData)
    }

    override fun onVideoCarouselPositionUpdate(id: String?, isPlaying: Boolean, position: Long) {
        snippetInteractionProvider.onVideoCarouselPositionUpdate(id, isPlaying, position)
    }

    /**
     * Returns the provider's answer for the ended URL.
     */
    override fun onVideoEnded(url: String): Boolean {
        return snippetInteractionProvider.onVideoEnded(url)
    }

    override fun onZTicketSnippetType2BottomButtonClicked(snippetData: TicketSnippetType2Data?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButtonClicked(snippetData)
    }

    override fun onVideoSoundToggled(isMute: Boolean) {
        snippetInteractionProvider.onVideoSoundToggled(isMute)
    }

    override fun onVideoThresholdReached(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onVideoThresholdReached(actionItemData)
    }

    override fun onV3ImageTextSnippetType44Click(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType44Click(actionItemData)
    }

    override fun onV3ImageTextSnippetType45ItemViewed(snippetData: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onV3ImageTextSnippetType45ItemViewed(snippetData)
    }

    /**
     * The provider's Boolean is returned to the stepper unchanged.
     */
    override fun onV3ImageTextSnippetType45StepperIncrementClicked(snippetData: ZV3ImageTextSnippetDataType45?): Boolean {
        return snippetInteractionProvider.onV3ImageTextSnippetType45StepperIncrementClicked(snippetData)
    }

    override fun onV3ImageTextSnippetType45StepperDecrementClicked(snippetData: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onV3ImageTextSnippetType45StepperDecrementClicked(snippetData)
    }

    override fun onV3ImageTextSnippetType45Subtitle3Expanded(snippetData: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onV3ImageTextSnippetType45Subtitle3Expanded(snippetData)
    }

    override fun onV3Type47Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type47Clicked(data)
    }

    override fun onV3Type51Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type51Clicked(data)
    }

    override fun onV3Type50Clicked(snippetData: V3ImageTextSnippetDataType50?) {
        snippetInteractionProvider.onV3Type50Clicked(snippetData)
    }

    /**
     * isSearching is forwarded unchanged along with the snippet.
     */
    override fun onV3Type51StepperIncrementClicked(snippetData: ZV3ImageTextSnippetDataType51?, isSearching: Boolean) {
        snippetInteractionProvider.onV3Type51StepperIncrementClicked(snippetData, isSearching)
    }

    override fun onV3Type51StepperDecrementClicked(snippetData: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperDecrementClicked(snippetData)
    }

    override fun onV3Type51StepperIncrementFailedClicked(snippetData: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperIncrementFailedClicked(snippetData)
    }

    override fun onV3Type51ButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3Type51ButtonClicked(actionItemData)
    }

    override fun onV3Type50ButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3Type50ButtonClicked(actionItemData)
    }

    override fun onZCheckBoxType4Clicked(actionItemData: CheckBoxSnippetType4Data?) {
        snippetInteractionProvider.onZCheckBoxType4Clicked(actionItemData)
    }

    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onZTextSnippetType6ButtonClicked(actionItemData)
    }

    /**
     * Volume changes from the player are ignored.
     */
    override fun onVolumeChanged(volume: Float) {
    }

    override fun onV3ImageTextType26BottomButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26BottomButtonClicked(actionItemData)
    }

    override fun onV3ImageTextType26AddIconClick(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26AddIconClick(actionItemData)
    }

    override fun onV3ImageTextType26Click(snippetData: V3ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onV3ImageTextType26Click(snippetData)
    }

    override fun onV3ImageTextSnippetType35ButtonClicked(buttonActionData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType35ButtonClicked(buttonActionData)
    }

    override fun onV3ImageTextSnippetType40Click(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType40Click(actionItemData)
    }

    override fun onVideoCompleted(id: String?, type: String?) {
        snippetInteractionProvider.onVideoCompleted(id, type)
    }

    /**
     * Video size changes from the player are ignored.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onV3ImageTextSnippetType48Click(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType48Click(actionItemData)
    }

    override fun onV3ImageTextSnippetType48BottomButtonClick(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType48BottomButtonClick(actionItemData)
    }

    override fun onZImageCollectionSnippetType1ContainerClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onZImageCollectionSnippetType1ContainerClicked(actionData)
    }

    /**
     * The tab id and interaction type go to the provider. The tab selected here does not change
     * repo's selectedTabId.
     */
    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, snippetInteractionType: String?) {
        snippetInteractionProvider.onZPlanWidgetSnippetType2ItemSelected(tabId, snippetInteractionType)
    }

    override fun onZPlanWidgetSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        snippetInteractionType: String?
    ) {
        snippetInteractionProvider.onZPlanWidgetSnippetType2ButtonTapped(data, tabId, snippetInteractionType)
    }

    override fun onZV2ImageTextSnippetType40Clicked(
        view: View,
        snippetData: V2ImageTextSnippetDataType40?
    ) {
        snippetInteractionProvider.onZV2ImageTextSnippetType40Clicked(view, snippetData)
    }

    override fun onZV2ImageTextSnippetType40ButtonClicked(data: ActionItemData?, buttonData: ButtonData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType40ButtonClicked(data, buttonData)
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6LeftButtonClicked(data)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6RightButtonClicked(data)
    }

    override fun onZInfoRailType14Clicked(snippetData: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14Clicked(snippetData)
    }

    override fun onZInfoRailType14BottomContainerClicked(snippetData: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14BottomContainerClicked(snippetData)
    }

    override fun onV3ImageTextSnippetType49Clicked(snippetData: V3ImageTextSnippetDataType49?, isUserTap: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Clicked(snippetData, isUserTap)
    }

    override fun onV3ImageTextSnippetType49Decremented(snippetData: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Decremented(snippetData)
    }

    override fun onV3ImageTextSnippetType49IncrementFailed(snippetData: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49IncrementFailed(snippetData)
    }

    override fun onVideoPlaybackEnded(url: String) {
        snippetInteractionProvider.onVideoPlaybackEnded(url)
    }

    override fun onZV2ImageTextSnippetType18Clicked(snippetData: V2ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType18Clicked(snippetData)
    }

    override fun onZV2ImageTextSnippetType19ImageClicked(snippetData: ActionItemData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType19ImageClicked(snippetData)
    }

    override fun onZV2ImageTextSnippetType22Clicked(snippetData: ZV2ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType22Clicked(snippetData)
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(snippetData: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType27StepperIncrease(snippetData)
    }

    override fun onZV2ImageTextSnippetType27StepperDecrease(snippetData: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType27StepperDecrease(snippetData)
    }

    override fun onVideoSnippetType4Clicked(actionData: ActionItemData?, videoUrl: String?) {
        snippetInteractionProvider.onVideoSnippetType4Clicked(actionData, videoUrl)
    }

    override fun onVideoSnippetType4Impression(actionData: ActionItemData?, videoUrl: String?) {
        snippetInteractionProvider.onVideoSnippetType4Impression(actionData, videoUrl)
    }

    override fun onZTextButtonSnippetType6TitleClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6TitleClicked(actionItemData)
    }

    override fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType19Clicked(data)
    }

    override fun onZAccordionSnippetType10Toggled(snippetData: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10Toggled(snippetData)
    }

    override fun onZAccordionSnippetType10ContainerClicked(snippetData: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10ContainerClicked(snippetData)
    }

    override fun onZAccordionSnippetType10ItemClicked(itemData: AccordionSnippetDataType10ExpandedContainerItemData?) {
        snippetInteractionProvider.onZAccordionSnippetType10ItemClicked(itemData)
    }

    override fun onZInputType3TimerEnd(actionData: ActionItemData?) {
        snippetInteractionProvider.onZInputType3TimerEnd(actionData)
    }

    override fun onZSavingSnippetType2RightButtonClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2RightButtonClicked(actionData)
    }

    override fun onZSavingSnippetType2BottomButtonClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2BottomButtonClicked(actionData)
    }

    override fun onZV2ImageTextSnippetType45Clicked(snippetData: V2ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType45Clicked(snippetData)
    }

    override fun onZCheckBoxType3SnippetClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3SnippetClicked(actionData)
    }

    /**
     * The checked radio button and its position are forwarded; no selection state is kept here.
     */
    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {
        snippetInteractionProvider.onZRadioButtonChecked(data, position)
    }

    /**
     * The typed text, the input's action and the snippet are forwarded together on every change.
     */
    override fun onZInputType5TextChanged(
        text: String?,
        inputData: ActionItemData?,
        snippetData: InputTextSnippetType5Data?
    ) {
        snippetInteractionProvider.onZInputType5TextChanged(text, inputData, snippetData)
    }

    override fun onZInputType5FocusChanged(hasFocus: Boolean?) {
        snippetInteractionProvider.onZInputType5FocusChanged(hasFocus)
    }

    override fun onZCheckBoxType3BottomButtonClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3BottomButtonClicked(actionData)
    }

    override fun onZV2ImageTextSnippetType41ButtonClicked(actionData: ButtonData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType41ButtonClicked(actionData)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47BottomButtonClick(data)
    }

    override fun onZV2ImageTextSnippetType20Clicked(
        view: View,
        snippetData: V2ImageTextSnippetDataType20?
    ) {
        snippetInteractionProvider.onZV2ImageTextSnippetType20Clicked(view, snippetData)
    }

    override fun onZV2ImageTextSnippetType20CopyIconClicked(snippetData: V2ImageTextSnippetDataType20?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType20CopyIconClicked(snippetData)
    }

    override fun onZTickerSnippetType2Click(actionData: ZTickerSnippetType2Data?) {
        snippetInteractionProvider.onZTickerSnippetType2Click(actionData)
    }

    override fun onZTagLayout6Clicked(actionData: TagLayoutDataType6?) {
        snippetInteractionProvider.onZTagLayout6Clicked(actionData)
    }

    override fun onZTagLayout5Clicked(actionData: TagLayoutDataType5?) {
        snippetInteractionProvider.onZTagLayout5Clicked(actionData)
    }

    override fun onV3ImageTextSnippetType34Clicked(snippetData: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34Clicked(snippetData)
    }

    override fun onV3ImageTextSnippetType38Clicked(snippetData: V3ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onV3ImageTextSnippetType38Clicked(snippetData)
    }

    override fun onV3ImageTextSnippetType35Clicked(snippetData: V3ImageTextSnippetDataType35?) {
        snippetInteractionProvider.onV3ImageTextSnippetType35Clicked(snippetData)
    }

    override fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType54ButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType54StepperDecrementClicked(data: V3ImageTextSnippetDataType54?) {
        snippetInteractionProvider.onV3ImageTextSnippetType54StepperDecrementClicked(data)
    }

    /**
     * Returns the provider's decision on whether the type-54 increment succeeded.
     */
    override fun onV3ImageTextSnippetType54StepperIncrementClicked(data: V3ImageTextSnippetDataType54?): Boolean {
        return snippetInteractionProvider.onV3ImageTextSnippetType54StepperIncrementClicked(data)
    }

    // region BaseSnippetInteractionProvider
    override fun onZV2RestaurantCardType10BottomButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZV2RestaurantCardType10BottomButtonClicked(button)
    }

    override fun onZV2ImageTextSnippetType47ResCardClick(snippet: V2ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47ResCardClick(snippet)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(snippet: V2ImageTextSnippetDataType47?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47TopContainerClick(snippet)
    }

    override fun onZV3ImageTextSnippetType58Clicked(snippet: V3ImageTextSnippetDataType58?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType58Clicked(snippet)
    }

    override fun resolveClickAction(snippet: PromoCardData2?, item: ActionItemData?) {
        snippetInteractionProvider.resolveClickAction(snippet, item)
    }

    override fun toggleCarouselAutoScroll(item: ActionItemData?) {
        snippetInteractionProvider.toggleCarouselAutoScroll(item)
    }

    override fun v2ImageTextSnippetType62ButtonClick(action: V2ImageTextSnippetDataType62?) {
        snippetInteractionProvider.v2ImageTextSnippetType62ButtonClick(action)
    }

    /**
     * The video tracking callbacks that follow pass snippet, timing, mute and autoplay values
     * straight to the provider.
     */
    override fun trackSoundToggle(snippetData: BaseVideoData, muteStatus: Boolean, currentPosition: Long) {
        snippetInteractionProvider.trackSoundToggle(snippetData, muteStatus, currentPosition)
    }

    override fun trackError(snippetData: BaseVideoData) {
        snippetInteractionProvider.trackError(snippetData)
    }

    override fun trackPause(snippetData: BaseVideoData, startTime: Long, currentPosition: Long, muteStatus: Boolean, autoPlayed: Boolean) {
        snippetInteractionProvider.trackPause(snippetData, startTime, currentPosition, muteStatus, autoPlayed)
    }

    override fun trackVideoLag(snippetData: BaseVideoData, lag: Long, resolution: String) {
        snippetInteractionProvider.trackVideoLag(snippetData, lag, resolution)
    }

    override fun trackPlay(snippetData: BaseVideoData, startTime: Long, currentPosition: Long, muteStatus: Boolean, autoPlayed: Boolean) {
        snippetInteractionProvider.trackPlay(snippetData, startTime, currentPosition, muteStatus, autoPlayed)
    }

    override fun v2ImageTextSnippetType56SnippetClick(action: V2ImageTextSnippetDataType56?) {
        snippetInteractionProvider.v2ImageTextSnippetType56SnippetClick(action)
    }

    override fun onZV3ImageTextSnippetType37Click(snippetData: V3ImageTextSnippetDataType37) {
        snippetInteractionProvider.onZV3ImageTextSnippetType37Click(snippetData)
    }

    /**
     * Two tooltip entry points differ only by letter case. showToolTip takes an id, an anchor and
     * a container; showTooltip further down takes action data and an impression id. Both forward.
     */
    override fun showToolTip(id: String?, anchorView: View?, tooltipData: ZTooltipDataContainer) {
        snippetInteractionProvider.showToolTip(id, anchorView, tooltipData)
    }

    override fun onZV3ImageTextSnippetType10Clicked(action: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType10Clicked(action)
    }

    override fun onZV3ImageTextSnippetType42Clicked(snippetData: ZV3ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType42Clicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType42TagClicked(snippetData: ZV3ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType42TagClicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType45Clicked(snippetData: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType45Clicked(snippetData)
    }

    override fun updateCarousalGalleryCurrentItemId(itemId: String?, isPlaying: Boolean?) {
        snippetInteractionProvider.updateCarousalGalleryCurrentItemId(itemId, isPlaying)
    }

    override fun trackRightIconClick(data: IconData?, isChecked: Boolean) {
        snippetInteractionProvider.trackRightIconClick(data, isChecked)
    }

    override fun trackVideoShowcaseClicked(list: List<TrackingData>?, itemPosition: Long) {
        snippetInteractionProvider.trackVideoShowcaseClicked(list, itemPosition)
    }

    override fun v2ImageTextSnippetType44SnippetClick(action: V2ImageTextSnippetDataType44?) {
        snippetInteractionProvider.v2ImageTextSnippetType44SnippetClick(action)
    }

    override fun v2ImageTextSnippetType53SnippetClick(action: V2ImageTextSnippetDataType53?) {
        snippetInteractionProvider.v2ImageTextSnippetType53SnippetClick(action)
    }

    override fun v2ImageTextSnippetType58ButtonClick(button: ButtonData?) {
        snippetInteractionProvider.v2ImageTextSnippetType58ButtonClick(button)
    }

    override fun v2ImageTextSnippetType58Click(snippetData: V2ImageTextSnippetDataType58?) {
        snippetInteractionProvider.v2ImageTextSnippetType58Click(snippetData)
    }

    override fun onZV2ResType13BottomItemButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV2ResType13BottomItemButtonClicked(actionItemData)
    }

    override fun onZV3ImageTextSnippetType25Clicked(snippetData: ZV3ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType25Clicked(snippetData)
    }

    override fun trackAudioDeleted(trackingData: TrackingData?) {
        snippetInteractionProvider.trackAudioDeleted(trackingData)
    }

    override fun trackAudioSaved(trackingData: TrackingData?, duration: Double?) {
        snippetInteractionProvider.trackAudioSaved(trackingData, duration)
    }

    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.setExpandCollapseState(data)
    }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, viewPagerId: String?) {
        snippetInteractionProvider.onZViewPagerSnippetType2ItemSelected(tabId, viewPagerId)
    }

    override fun onZViewPagerSnippetType1ItemClicked(action: ActionItemData?) {
        snippetInteractionProvider.onZViewPagerSnippetType1ItemClicked(action)
    }

    /**
     * The checkbox animation calls here and below are forwarded, so any state they share lives in
     * the provider, not in this class.
     */
    override fun setShownSaveTipCheckboxAnimation(shown: Boolean) {
        snippetInteractionProvider.setShownSaveTipCheckboxAnimation(shown)
    }

    override fun onZV2ImageTextSnippetType74Clicked(view: View, snippet: V2ImageTextSnippetDataType74?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType74Clicked(view, snippet)
    }

    override fun onZV2ImageTextType52Click(action: ActionItemData?) {
        snippetInteractionProvider.onZV2ImageTextType52Click(action)
    }

    override fun onZV3ImageTextSnippetType59Clicked(data: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59Clicked(data)
    }

    override fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59BottomButtonClicked(data)
    }

    override fun onZV2ResType13BottomItemImpression(view: View?, toolTipDataContainer: ZTooltipDataContainer?) {
        snippetInteractionProvider.onZV2ResType13BottomItemImpression(view, toolTipDataContainer)
    }

    override fun setCheckboxAnimationComplete(deeplink: String?) {
        snippetInteractionProvider.setCheckboxAnimationComplete(deeplink)
    }

    override fun updateButtonState(isEnabled: Boolean) {
        snippetInteractionProvider.updateButtonState(isEnabled)
    }

    override fun trackCrystalVideoSnippetType1(eventName: String, trackingData: List<String?>?) {
        snippetInteractionProvider.trackCrystalVideoSnippetType1(eventName, trackingData)
    }

    override fun titleButtonClicked(item: TitleRvData) {
        snippetInteractionProvider.titleButtonClicked(item)
    }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(iconData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33TopRightIconClick(iconData)
    }

    override fun onZV3ImageTextSnippetType53Clicked(snippetData: ZV3ImageTextSnippetDataType53?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType53Clicked(snippetData)
    }

    /**
     * The tapped button, the parent identifier and the snippet type are forwarded unchanged.
     */
    override fun onZViewPagerSnippetType2ButtonTapped(
        tappedButton: ActionItemData,
        parentIdentifier: String,
        snippetType: String?
    ) {
        snippetInteractionProvider.onZViewPagerSnippetType2ButtonTapped(tappedButton, parentIdentifier, snippetType)
    }

    override fun onZV3ImageTextSnippetType12Clicked(snippetData: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType12Clicked(snippetData)
    }

    override fun showTooltip(
        tooltipData: TooltipActionData,
        impressionID: Int,
        view: View?
    ) {
        snippetInteractionProvider.showTooltip(tooltipData, impressionID, view)
    }

    override fun updateCurrentSwitcherPosition(switcherPosition: Int, viewPagerId: String?) {
        snippetInteractionProvider.updateCurrentSwitcherPosition(switcherPosition, viewPagerId)
    }

    override fun rightIconClicked() {
        snippetInteractionProvider.rightIconClicked()
    }

    override fun pushTrackingEvent(eventName: String, trackingData: List<String>?) {
        snippetInteractionProvider.pushTrackingEvent(eventName, trackingData)
    }

    /**
     * All four values go to the provider; this class keeps no copy of the button state.
     */
    override fun saveButtonState(
        isSelected: Boolean,
        tooltip: ZTipPillViewData?,
        checkBoxVisibility: Boolean,
        loading: Boolean
    ) {
        snippetInteractionProvider.saveButtonState(isSelected, tooltip, checkBoxVisibility, loading)
    }

    /**
     * Returns the provider's answer. videoInteraction, used for the carousel, always answers true
     * instead.
     */
    override fun videoPlaybackEnded(): Boolean {
        return snippetInteractionProvider.videoPlaybackEnded()
    }

    override fun onZV3ImageTextSnippetType13ButtonClick(action: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType13ButtonClick(action)
    }

    override fun onZV3ImageTextSnippetType13Click(action: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType13Click(action)
    }

    override fun onZV3ImageTextSnippetType33Click(action: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33Click(action)
    }

    override fun onZV3ImageTextSnippetType33ButtonClick(action: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ButtonClick(action)
    }

    /**
     * Both parameters are untyped and passed through without inspection.
     */
    override fun onZV3ImageTextSnippetType57TopRightIconClick(iconData: Any?, data: Any?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57TopRightIconClick(iconData, data)
    }

    override fun onZV3ImageTextSnippetType57Click(snippetData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57Click(snippetData)
    }

    /**
     * Overload taking an action instead of snippet data; it forwards to the provider's matching
     * overload.
     */
    override fun onZV3ImageTextSnippetType57Click(action: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57Click(action)
    }

    override fun onZV3ImageTextSnippetType57ItemViewed(snippetData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57ItemViewed(snippetData)
    }

    override fun onZV3ImageTextSnippetType57StepperDecrease(snippetData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57StepperDecrease(snippetData)
    }

    override fun onZV3ImageTextSnippetType57StepperIncrease(snippetData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57StepperIncrease(snippetData)
    }

    override fun onZV3ImageTextSnippetType46Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType46Clicked(data)
    }

    override fun onZV3ImageTextSnippetType43TitleClicked(buttonData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43TitleClicked(buttonData)
    }

    override fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, snippetData: V3ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43CheckboxToggled(isChecked, snippetData)
    }

    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(tapped: Boolean) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(tapped)
    }

    /**
     * Returns the provider's decision for the given deeplink.
     */
    override fun shouldAnimateCheckboxAnimation(deeplink: String?): Boolean {
        return snippetInteractionProvider.shouldAnimateCheckboxAnimation(deeplink)
    }

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.resetOfferPositionsOnCollapse(data)
    }

    /**
     * Overload for type-33 snippet data, alongside the action-taking
     * onZV3ImageTextSnippetType33Click above.
     */
    override fun onZV3ImageTextSnippetType33Click(item: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33Click(item)
    }

    override fun onZV3ImageTextSnippetType33StepperDecrease(item: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33StepperDecrease(item)
    }

    override fun onZV3ImageTextSnippetType33StepperIncrease(item: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33StepperIncrease(item)
    }

    override fun onZV2ResType13RightButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV2ResType13RightButtonClicked(actionItemData)
    }

    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(actionItemData: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ViewPagerImgClick(actionItemData)
    }

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(actionItemData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57ViewPagerImgClick(actionItemData)
    }

    override fun onZV3ImageTextSnippetType43FocusChanged(focusChanged: Boolean, snippetData: V3ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43FocusChanged(focusChanged, snippetData)
    }

    override fun v2ImageTextSnippetType68Clicked(data: V2ImageTextSnippetType68Data) {
        snippetInteractionProvider.v2ImageTextSnippetType68Clicked(data)
    }

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data)
    }

    override fun onZV3ImageTextSnippetType33ItemViewed(snippetData: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ItemViewed(snippetData)
    }

    // endregion
    class ResMenuViewModelFactory(
        val initModel: ResMenuInitModel,
        val interactionProvider: BaseSnippetInteractionProvider,
        val interactionRef: WeakReference<ResMenuInteraction>
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * create ignores modelClass and always builds ResMenuViewModelImpl from the three captured
         * values. The result is cast to T without a check, which is why that warning is
         * suppressed, so asking this factory for any other class still yields this type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ResMenuViewModelImpl(initModel, interactionProvider, interactionRef) as T
        }
    }

    /**
     * Callbacks the host screen implements. Each is reached only through the weak reference, so a
     * collected host simply misses the call.
     */
    interface ResMenuInteraction {
        /**
         * Called by the ActionItemData overload of onBottomButtonClicked.
         */
        fun onActionItemUpdated(actionItemData: ActionItemData)

        /**
         * Called by onInfoRailType4Clicked.
         */
        fun onActionItemSelected(actionItemData: ActionItemData)

        /**
         * Called by onBottomContainerClicked.
         */
        fun onActionItemTapped(actionItemData: ActionItemData)

        /**
         * Called by onToggleInteracted when no user is logged in, instead of toggling the
         * bookmark.
         */
        fun onTitleAction()

        /**
         * Called by onRatingViewClicked.
         */
        fun onActionItemDismissed(actionItemData: ActionItemData)

        /**
         * Called by onResCardType4SnippetClicked after click tracking.
         */
        fun onRestaurantCardClicked(item: V2RestaurantCardDataType4?)

        /**
         * Called by videoInteraction when a carousel video requests full screen, with that video's
         * data and playback info.
         */
        fun onVideoPlayback(videoData: BaseVideoData, playbackInfo: PlaybackInfo)

        /**
         * Called by updateRestaurantBookmarkState with the restaurant id, the tab type, the source
         * id and the new bookmark state, in that order.
         */
        fun onEventTracked(
            eventId: String,
            eventPayload: Any?,
            eventType: String,
            trackNow: Boolean
        )

        /**
         * Called by onRightBlockClicked.
         */
        fun onActionItemViewed(actionItemData: ActionItemData)

        /**
         * Called by the five type-12 restaurant card callbacks, with a possibly null click action.
         */
        fun handleClickAction(actionItemData: ActionItemData?)

        /**
         * Called by onTrailingBlockClicked.
         */
        fun onActionItemHandled(actionItemData: ActionItemData)

        /**
         * Called by onNudgeVisible with the anchor view and the nudge data.
         */
        fun onNudgeShown(
            tooltipRef: View,
            nudgeData: NudgeInfoData
        )

        /**
         * Called by onImageTextType30Click, with a possibly null snippet.
         */
        fun onImageTextType30Click(data: ImageTextSnippetDataType30?)

        /**
         * Called by the view model's own onTextButtonSnippetType5Clicked.
         */
        fun onTextButtonSnippetType5Clicked(item: ActionItemData?)
    }

    companion object {
        /**
         * Turns a master response into the rows at the top of the menu. Generated promo data fills
         * promo snippets that came without data, CurationHelper curates the list, and each row
         * then gets a type-specific layout, loader state or tracking. These changes run before the
         * status check, so they happen for any status, but only a SUCCESS resource returns the
         * rows.
         */
        fun processMenuResponse(
            viewModel: ResMenuViewModelImpl,
            resource: Resource<MasterApiResponseData>
        ): ArrayList<UniversalRvData> {
            // Only the first tab is inspected, and only when its data is a ZMenuInfo. Otherwise
            // menuInfo is null and the promo map stays empty.
            val menuInfo = resource.data?.tabsMetadata?.tabs?.get(0)?.tabData as? ZMenuInfo
            val snippets = resource.data?.topSnippets
            // Calls the view model's private helper; the companion can reach it because it is
            // nested in the same class.
            val superOfferHashMap: HashMap<String, UniversalRvData?> = viewModel.getSuperOffersHashMap(menuInfo, snippets)
            // The raw top snippets are curated together with the promo map, which is keyed by
            // snippet type.
            val processedSnippets: ArrayList<UniversalRvData> = CurationHelper.curateSnippets(resource.data?.topSnippets, superOffersHashMap = superOfferHashMap).toMutableList() as ArrayList<UniversalRvData>


            // resId is used only for the super-offer impression tracking below.
            val resId = viewModel.resMenuInitModel.resId


            // Whether a top video exists decides the extra left padding on type-12 restaurant
            // cards.
            val topVideoDataExists =
                resource.data?.pageHeaderData?.topVideoData != null

            // The when has no else branch and checks types in order, so each row gets at most one
            // adjustment, and rows of any other type pass unchanged. Every change mutates the row
            // objects in place.
            processedSnippets.forEachIndexed { index, universalRvData ->
                when {

                    // Type-12 cards get mini left padding only when the page header carries top
                    // video data; otherwise their layout is untouched.
                    universalRvData is ZV2ResCardData12 -> {
                        if (topVideoDataExists) {
                            (universalRvData as? ZV2ResCardData12)?.layoutConfigData =
                                LayoutConfigData(
                                    paddingLeft = R.dimen.sushi_spacing_mini
                                )
                        }
                    }

                    // Type-79 rows get base padding on every side. Their right-button loader is
                    // enabled exactly when the right button's click action is an API call,
                    // matching the route handleButtonClickAction takes for it.
                    universalRvData is V2ImageTextSnippetType79Data -> {
                        (universalRvData as? V2ImageTextSnippetType79Data)?.apply {
                            layoutConfigData = LayoutConfigData(
                                paddingLeft = R.dimen.sushi_spacing_base,
                                paddingRight = R.dimen.sushi_spacing_base,
                                paddingTop = R.dimen.sushi_spacing_base,
                                paddingBottom = R.dimen.sushi_spacing_base
                            )
                            shouldShowRightButtonLoader = rightContainer?.button?.clickAction?.actionData is ApiCallActionData
                        }
                    }

                    // Only the first item of a horizontal list decides the branch. A type-30 first
                    // item makes every type-30 item in the list get curation tracking. A
                    // MenuPromoData first item sends the whole list to super-offer impression
                    // tracking. Any other first item, or an empty list, does nothing.
                    universalRvData is HorizontalListContainer-> {
                        if (universalRvData is HorizontalListContainer) {
                            if (ListUtils2.getItemAtIndex(
                                    0,
                                    universalRvData.horizontalListItems
                                ) is ZV2ImageTextSnippetDataType30
                            ) {
                                universalRvData.horizontalListItems?.forEach {
                                    (it as? ZV2ImageTextSnippetDataType30)?.let { type30Data ->
                                        ZUtilKT.addCurationTracking(type30Data)
                                    }
                                }
                            } else if (ListUtils2.getItemAtIndex(
                                    0,
                                    universalRvData.horizontalListItems
                                ) is MenuPromoData
                            ) {
                                // The impression is recorded while the response is processed, even
                                // when the status check below later returns an empty list.
                                MenuTrackingImpl.trackSuperOfferImpression(
                                    null,
                                    universalRvData.horizontalListItems,
                                    resId
                                )
                            }
                        }
                    }

                    // Type-32 rows use the extra-spacing radius and pico margins here.
                    // triggerSnippetUpdateAction restyles replacements with the snippet corner
                    // radius and different margins.
                    universalRvData is V2ImageTextSnippetDataType32 -> {
                        (universalRvData as? V2ImageTextSnippetDataType32)?.apply {
                            topRadius = MenuCartUIHelper.extraSpacing.toFloat()
                            layoutConfigData = LayoutConfigData(
                                marginLeft = R.dimen.sushi_spacing_pico,
                                marginTop = R.dimen.sushi_spacing_pico,
                                marginBottom = R.dimen.sushi_spacing_pico,
                                paddingLeft = R.dimen.sushi_spacing_base,
                                paddingRight = R.dimen.sushi_spacing_base,
                                paddingTop = R.dimen.sushi_spacing_base,
                                paddingBottom = R.dimen.sushi_spacing_base
                            )                }
                    }

                    // Standalone type-30 rows get the same curation tracking as those inside a
                    // horizontal list.
                    universalRvData is ZV2ImageTextSnippetDataType30 ->{
                      ZUtilKT.addCurationTracking(universalRvData)
                    }

                    // Margins are added only when shouldAddPadding is exactly true; false or null
                    // leaves the layout untouched.
                    universalRvData is V2ImageTextSnippetType63Data -> {
                        if (universalRvData.shouldAddPadding == true) {
                            (universalRvData as? V2ImageTextSnippetType63Data)?.apply {
                                layoutConfigData = LayoutConfigData(
                                    marginTop = R.dimen.sushi_spacing_base,
                                    marginBottom = R.dimen.sushi_spacing_base
                                )
                            }
                        }

                    }

                    // Text type-5 rows always get ten-unit side padding and loose vertical
                    // padding.
                    universalRvData is ZTextSnippetType5Data -> {
                        (universalRvData as? ZTextSnippetType5Data)?.apply {
                            layoutConfigData = LayoutConfigData(
                                paddingLeft = R.dimen.dimen_10,
                                paddingRight = R.dimen.dimen_10,
                                paddingTop = R.dimen.sushi_spacing_loose,
                                paddingBottom = R.dimen.sushi_spacing_loose
                            )
                        }

                    }

                    // This type takes its layout through the layoutConfig property, not
                    // layoutConfigData.
                    universalRvData is V2ImageTextSnippetDataType9 -> {
                        (universalRvData as? V2ImageTextSnippetDataType9)?.apply {
                            layoutConfig = LayoutConfigData(
                                paddingRight = R.dimen.sushi_spacing_base,
                                paddingTop = R.dimen.sushi_spacing_loose,
                                paddingBottom = R.dimen.sushi_spacing_loose
                            )
                        }
                    }

                    // The loading state depends on a stored counter, read with default 0. Below 5
                    // the image starts loading: LOADING_CLICKED if already seen, LOADING if not.
                    // At 5 or more it shows CLICKED or UNCLICKED directly. For example, a counter
                    // of 3 with hasSeen true gives LOADING_CLICKED, and a counter of 5 with
                    // hasSeen false gives UNCLICKED.
                    universalRvData is V2RestaurantCardDataType4 -> {
                        (universalRvData as? V2RestaurantCardDataType4)?.apply {
                            if (BasePreferencesManager.getInt(
                                    "initial_res_story_loader",
                                    0
                                ) < 5
                            ) {
                                progressiveImageData?.loadingState = (if (progressiveImageData?.hasSeen == true)
                                    ProgressiveImageView.Status.LOADING_CLICKED
                                else
                                    ProgressiveImageView.Status.LOADING)
                            } else progressiveImageData?.loadingState =
                                if (progressiveImageData?.hasSeen == true) {
                                    ProgressiveImageView.Status.CLICKED
                                } else {
                                    ProgressiveImageView.Status.UNCLICKED
                                }

                            // The title layout is set on every type-4 card, whatever its loading
                            // state.
                            titleLayoutConfigData =
                                LayoutConfigData(
                                    marginLeft = R.dimen.sushi_spacing_base,
                                    marginTop = R.dimen.sushi_spacing_base,
                                    marginBottom = R.dimen.sushi_spacing_base,
                                    paddingBottom = R.dimen.sushi_spacing_macro
                                )
                        }
                    }

                }

            }


            // The name resource now holds only the status and shadows the parameter.
            val resource = resource.status
                if (resource == Resource.Status.SUCCESS) {
                    // On success, the processed rows are stored for the currently selected tab
                    // before being returned.
                    ZUtilKT.updateSnippetsForTab(
                        viewModel.selectedTabId,
                        processedSnippets
                    )
                    return processedSnippets
                } else {
                    // Any other status returns a new empty list. The per-row changes and tracking
                    // above have already been applied to the curated rows.
                    return arrayListOf()
                }
        }

        /**
         * Builds the header carousel from the response's media items. It returns null unless the
         * resource succeeded and carries mediaCarouselData.
         */
        fun buildMediaCarousel(
            viewModel: ResMenuViewModelImpl,
            resource: Resource<MasterApiResponseData>?
        ): RestaurantCarouselData? {
            if (resource?.status == Resource.Status.SUCCESS
                && resource.data?.mediaCarouselData != null
            ) {
                resource.data?.mediaCarouselData?.run {
                    val carouselViewEntities: ArrayList<CarouselViewEntity?> = arrayListOf()
                    // The placeholder is built once, from the first clickable_photo item, or is a
                    // bare clickable_photo entity when there is none. The same instance is added
                    // for every item of an unknown or null type.
                    val placeHolderEntity = items?.firstOrNull {
                        it?.type == "clickable_photo"
                    }?.let {
                        CarouselViewEntity(
                            it.type ?: "",
                            null,
                            (it.data as ZPhotoDetails?)
                        )
                    } ?: CarouselViewEntity("clickable_photo")
                    // Item order is kept, and each item adds exactly one entity, so the list is as
                    // long as items. For example, a clickable_photo, a media item and an item of
                    // any other type give a photo entity, a video entity and the placeholder. Null
                    // items give an empty list.
                    items?.forEach {
                        when (it?.type) {
                            "clickable_photo" ->
                                carouselViewEntities.add(
                                    CarouselViewEntity(
                                        "clickable_photo",
                                        null,
                                        (it?.data as? ZPhotoDetails)
                                    )
                                )
                            "media" ->
                                carouselViewEntities.add(
                                    CarouselViewEntity(
                                        "media",
                                        (it?.data as? NetworkVideoData),
                                        null
                                    )
                                )
                            else ->
                                carouselViewEntities.add(placeHolderEntity)
                        }
                    }
                    val resid =
                        viewModel.resMenuInitModel.resId
                    // The photo count falls back to the number of built entities when the metadata
                    // has none, so three items and no totalPhotoCount give 3. The category id
                    // falls back to an empty string. The height is the header_image_height
                    // dimension, converted with toInt, which truncates.
                    return RestaurantCarouselData(
                        resid,
                        "",
                        resource.data?.resMetadata?.photosMetaData?.all?.totalPhotoCount
                            ?: carouselViewEntities.size,
                        resource.data?.resMetadata?.photosMetaData?.all?.categoryId
                            ?: "",
                        carouselViewEntities,
                        "restaurant_page",
                        ResourceUtils.getDimension(R.dimen.header_image_height).toInt(),
                        true,
                        0,
                        true,
                        false,
                        0,
                        true,
                        "",
                        false,
                        null,
                        false,
                        null,
                        bottomLeftButtonData = bottomLeftButton,
                        bottomRightButtonData = bottomRightButton
                    )
                }
            }
            // Reached when the status isn't SUCCESS or the response has no carousel data.
            return null
        }
    }
}
