/*
 * Routes taps and other events from many snippet types on a payments screen to one action
 * resolver, and answers the remaining interface callbacks with empty bodies or fixed values. Each
 * handled event picks one ActionItemData out of its arguments, usually the clickAction of the
 * snippet, of one of its buttons or of a nested container. That action travels through
 * handleClickActionEvent or runOnActiveActivity into handleActionItemData, which hands it to
 * PaymentActionHandler.resolveActionItem with the activity as context. The only shared state is a
 * weak reference to the activity: each resolve started here waits for that reference to yield an
 * activity that is neither finishing nor destroyed, and once onProviderCleared empties it nothing
 * more is resolved. A null snippet, a null nested field or a null action ends the chain quietly,
 * because handleActionItemData skips null input.
 */
package payments.zomato.paymentkit.common

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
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
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.interfaces.StepperDataHolder
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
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
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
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
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78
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
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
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
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.android.zcommons.utils.ui.ZTextDataType131
import java.lang.ref.WeakReference

/**
 * Being open lets a subclass override single callbacks while keeping the routing here. The
 * constructor's activity seeds the weak reference that every action path reads. All state lives in
 * that reference, so two instances built on the same activity act alike until one of them is
 * cleared.
 */
open class PaymentsSnippetInteractionProviderImpl(
    private val activity: FragmentActivity,
    private val pageType: String? = null,
) : PaymentsSnippetInteractionProvider {

    /**
     * Key and event names are compile-time string constants on the companion, so other classes can
     * read them through the class name without an instance or a live activity.
     */
    companion object {
        const val EVENT_VIDEO_COMPLETED = "O2HomeVideoCardWatchedCompletely"
        const val KEY_IMAGE_URL = "image_url"
        const val KEY_MESSAGE = "message"
        const val KEY_POST_BODY = "post_body"
        const val KEY_ENTITY_ID = "ENTITY_ID"
        const val KEY_SNIPPET_RESPONSE_DATA = "SNIPPET_RESPONSE_DATA"
        const val KEY_SNIPPET_ID = "source_snippet_id"
        const val KEY_SNIPPET_IMAGE_URL = "key_snippet_image_url"
        const val KEY_SNIPPET_TITLE = "key_snippet_title"
        const val QUERY_PARAM_NO_CROP = "no_crop"
        const val KEY_INTERACTION_SOURCE = "key_interaction_source"
        const val KEY_INTERACTION_DEEPLINK_PARAMS = "key_interaction_deeplink_params"
    }

    /**
     * Weak handle to the constructor's activity and the only way the click paths reach a context.
     * It is a val set once in init, so after onProviderCleared empties it nothing can refill it
     * and the instance stays inert for the rest of its life.
     */
    private val activityWeakReference: WeakReference<FragmentActivity>

    /**
     * Runs during construction, before any callback can reach runOnActiveActivity, so the
     * reference is always set by the time the first event arrives.
     */
    init {
        this.activityWeakReference = WeakReference(activity)
    }

    // Invokes the callback only while the activity is still alive.
    fun runOnActiveActivity(activityCallback: ((activityInstance: FragmentActivity) -> Unit)) {
        // get() yields null once onProviderCleared has run or the activity has been collected;
        // takeIf then drops an activity whose finish() has been called or whose onDestroy has run.
        // Only a live activity reaches the callback, and the callback runs synchronously on the
        // calling thread, so the caller sees any effect of resolveActionItem before this returns.
        activityWeakReference.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            activityCallback(it)
        }
    }

    /**
     * Public entry point with no liveness check of its own. A null action returns null at once;
     * otherwise context, action and optional callback go straight to
     * PaymentActionHandler.resolveActionItem, and that call's result becomes the return value.
     * Inside this class each call is wrapped by runOnActiveActivity, so the context passed is
     * always the live activity; a caller outside must make that guarantee itself.
     */
    fun handleActionItemData(
        context: Context,
        actionItemData: ActionItemData?,
        callback: ActionCallback? = null
    ) = actionItemData?.let {
        PaymentActionHandler.resolveActionItem(context, it, callback)
    }

    /**
     * Private path used by most handlers: the liveness check first, then handleActionItemData with
     * the activity as context. The callback defaults to null; within this class only
     * onTextSnippetType3RightIconClick passes one through, so every other route gets no completion
     * signal from the resolver.
     */
    private fun handleClickActionEvent(
        actionItemData: ActionItemData?,
        callback: ActionCallback? = null
    ) {
        runOnActiveActivity {
            handleActionItemData(it, actionItemData, callback)
        }
    }

    /**
     * Resolves the click action alone; trackingData is not read here, so nothing about tracking is
     * sent from this method.
     */
    override fun fireAction(
        clickAction: ActionItemData?,
        trackingData: BaseTrackingData?
    ) {
        handleClickActionEvent(clickAction)
    }

    /**
     * Takes the action from the snippet's button, not from the snippet body; a null snippet or a
     * snippet without a button yields null and nothing runs.
     */
    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {
        handleClickActionEvent(data?.button?.clickAction)
    }

    /**
     * The snippet parameter is non-null, but its clickAction may still be null, in which case
     * handleActionItemData returns without resolving anything.
     */
    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        // Calls runOnActiveActivity directly instead of going through handleClickActionEvent; both
        // perform the same check and the same call, so the result is identical to the other click
        // handlers.
        runOnActiveActivity {
            handleActionItemData(it, data.clickAction)
        }
    }

    /**
     * Error-state buttons follow the same path as any other button: the button's clickAction
     * resolves against the live activity, and a button with no action does nothing.
     */
    override fun onErrorButtonClicked(buttonData: ButtonData) {
        handleClickActionEvent(buttonData.clickAction)
    }

    /**
     * Resolves the right button's action of the bottom container; the container itself is not
     * consulted, so its own clickAction is left to onHeaderSnippetType9BottomContainerClicked.
     */
    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * The footer hands over its action directly, so no snippet field is read and a null action
     * simply ends the call.
     */
    override fun onFooterType3Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * Whole-snippet tap on the crystal type 1 snippet: its clickAction resolves, while the left
     * image, bottom button and right button have their own entries further down.
     */
    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        handleClickActionEvent(data.clickAction)
    }

    /**
     * Only the explicit clickAction argument is used; the offer snippet data is ignored, so even a
     * null snippet still resolves the action.
     */
    override fun onCrystalOfferSnippetButtonTapped(
        data: CrystalOfferSnippetData?,
        clickAction: ActionItemData
    ) {
        handleClickActionEvent(clickAction)
    }

    /**
     * Neither the rating nor the snippet is read, so the same action resolves whatever star count
     * was chosen; a rating of 1 and a rating of 5 make the identical call.
     */
    override fun onCrystalSnippet1RatingViewClicked(
        actionItemData: ActionItemData?,
        data: CrystalSnippetDataType1?,
        rating: Int
    ) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Passes the action through unchanged; null input reaches handleActionItemData and stops
     * there.
     */
    override fun onActionSnippetType3ButtonClick(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * The edit button's action arrives ready to use, so no snippet data needs to be unpacked
     * before resolving.
     */
    override fun onEditButtonClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * Whole-snippet tap on V2 type 32; the second image and the action button resolve their own
     * separate actions in the next two handlers.
     */
    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        handleClickActionEvent(data.clickAction)
    }

    /**
     * Reads the action of the second image only; a snippet without that image gives null and the
     * tap is dropped.
     */
    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        handleClickActionEvent(data.imageData2?.clickAction)
    }

    /**
     * Resolves the action button's action, which is independent of the snippet body's clickAction
     * handled above.
     */
    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        handleClickActionEvent(data.button?.clickAction)
    }

    /**
     * Walks three nullable levels, snippet, bottom container, right button; a gap at any level
     * gives null and nothing runs.
     */
    override fun onHeaderSnippetType6BottomContainerButtonClicked(data: HeaderSnippetDataType6?) {
        handleClickActionEvent(data?.bottomContainer?.rightButton?.clickAction)
    }

    override fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?) {
        // Reads the field named actionItemData rather than a clickAction, and goes through
        // runOnActiveActivity directly; a finishing activity therefore drops the tap just as the
        // other paths do.
        runOnActiveActivity {
            handleActionItemData(it, data?.actionItemData)
        }
    }

    /**
     * Resolves the bottom container's own action, unlike
     * onHeaderSnippetType9BottomContainerRightButtonClicked, which resolves the action of the
     * right button inside that container.
     */
    override fun onHeaderSnippetType9BottomContainerClicked(data: HeaderSnippetDataType9?) {
        handleClickActionEvent(data?.bottomContainer?.clickAction)
    }

    /**
     * The new checked state is not passed in, so checking and unchecking resolve the same action;
     * any difference must be carried by the action itself.
     */
    override fun onCheckboxStateChanged(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    override fun handleZV2ImageTextSnippetType27ViewClick(
        clickAction: ActionItemData?,
        actionData: ZV2ImageTextSnippetDataType27?
    ) {
        // The snippet data is not read; only the clickAction argument reaches the resolver.
        runOnActiveActivity {
            handleActionItemData(it, clickAction)
        }
    }

    /**
     * The collapsible button's own action resolves; whether it was collapsed or expanded at the
     * time is not consulted.
     */
    override fun onCollapsibleItemClicked(collapsibleButtonData: ZCollapsibleButtonRendererData?) {
        handleClickActionEvent(collapsibleButtonData?.clickAction)
    }

    /**
     * Background action buttons hand over their action directly; null stops at
     * handleActionItemData.
     */
    override fun onBGActionButtonClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Reads actionItemData from the header snippet itself, not from a button of its bottom
     * container, so the container's buttons do not influence which action runs.
     */
    override fun onHeaderSnippetType7BottomContainerButtonClicked(data: HeaderSnippetDataType7?) {
        handleClickActionEvent(data?.actionItemData)
    }

    /**
     * Any interaction with V2 type 69 resolves the snippet's single clickAction; the interaction
     * kind is not distinguished.
     */
    override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {
        // The outer check and the inner one inside handleClickActionEvent both test the activity,
        // so the action runs only if it is alive at both points; the outer lambda's activity
        // argument is not used.
        runOnActiveActivity {
            handleClickActionEvent(data?.clickAction)
        }
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
    }

    override fun onHorizontalRailImpression(horizontalRvData: HorizontalListContainer, view: View?) {
    }

    /**
     * Resolves the counter snippet button's action; the counter value is not passed here.
     */
    override fun onCounterSnippetType1ButtonClicked(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        // Defers to the interface's own default body; nothing is resolved by this class for a
        // full-screen request.
        super.onFullScreenClicked(data, playbackInfo)
    }

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        // Order matters: any FloatingToastDialog currently on screen is dismissed first, and only
        // then does the action resolve. The inner runOnActiveActivity checks liveness again after
        // the dismiss, and the resolver is called directly with a null callback, so nothing
        // reports back when the action completes.
        runOnActiveActivity {
            FloatingToastDialog.dismissCurrent()
            runOnActiveActivity { activityInstance ->
                PaymentActionHandler.resolveActionItem(activityInstance, actionItemData, null)
            }
        }
    }

    override fun onButtonClicked(actionItemData: ActionItemData?) {
        // A null action ends the call here, so the toast is dismissed only when there is an action
        // to resolve.
        actionItemData?.let {
            handleButtonClickInteraction(it)
        }
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        // Whole-header tap on header type 2; the right button of the same header is routed
        // separately through onHeaderType2RightButtonClicked.
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * The action item arrives ready to use and is resolved as is.
     */
    override fun onActionItem1Clicked(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    /**
     * Title-button taps on accordion type 8 resolve here, whereas that snippet's bottom, right and
     * expand buttons have empty bodies further down and resolve nothing.
     */
    override fun onAccordion8TitleButtonClicked(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    /**
     * Same route as onActionItem1Clicked; the two entries differ only in which snippet calls them.
     */
    override fun onActionItem2Clicked(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    override fun handleClickAction(clickAction: ActionItemData?) {
    }

    override fun onActionItemClicked(actionItemData: ActionItemData, deactivatePayButton: Boolean) {
        // deactivatePayButton is not read; the action resolves the same way whether it is true or
        // false.
        handleClickActionEvent(actionItemData)
    }

    /**
     * Resolves the clickAction of header type 3; a header without one does nothing.
     */
    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * The bottom right button hands over its action directly; null stops inside
     * handleActionItemData.
     */
    override fun onBottomRightButtonClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    override fun logAndPrintException(e: Exception) {
    }

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
        // Resolves the right button's action, not the header's own clickAction that
        // onHeaderType2Clicked uses.
        runOnActiveActivity {
            handleActionItemData(it, data?.rightButton?.clickAction)
        }
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        // Tap on the bottom container of V2 type 34; its action is separate from the snippet's own
        // clickAction resolved just below.
        runOnActiveActivity { handleActionItemData(it, data.clickAction) }
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        // Whole-snippet tap on V2 type 34 resolves the snippet's clickAction against the live
        // activity.
        runOnActiveActivity { handleActionItemData(it, data.clickAction) }
    }

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {}

    /**
     * For type 33 only the whole-snippet tap resolves an action; impression, top right button and
     * cross button all have empty bodies.
     */
    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {}

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {}

    override fun onImageTextType15V2BottomActionClick(data: V2ImageTextSnippetDataType15?) {
        // Uses the bottom button's action of V2 type 15; the action and right action taps of the
        // same snippet have empty bodies further down.
        handleClickActionEvent(data?.bottomButton?.clickAction)
    }

    override fun onImageTextType10BottomButtonClick(data: ImageTextSnippetDataType10?) {
        // Resolves the bottom button's action of type 10 through runOnActiveActivity directly; the
        // snippet's own clickAction is not used here.
        runOnActiveActivity {
            handleActionItemData(it, data?.bottomButton?.clickAction)
        }
    }

    /**
     * Type 35 tap: the snippet's clickAction resolves, and null at either level ends the call.
     */
    override fun onImageTextType35Click(data: ImageTextSnippetDataType35?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Type 1 tap resolves the snippet's clickAction; the V2 variant below uses its own data class
     * but the same field name.
     */
    override fun onImageTextType1Click(data: ImageTextSnippetDataType1?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * V2 type 1 tap: same field, separate data class, same route.
     */
    override fun onImageTextType1V2Click(data: V2ImageTextSnippetDataType1?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Type 2 tap resolves the snippet's clickAction.
     */
    override fun onImageTextType2Click(data: ImageTextSnippetDataType2?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * The V2 type 2 data carries its action in the field spelled actionitemData, so that field is
     * read instead of a clickAction.
     */
    override fun onImageTextType2V2Click(data: V2ImageTextSnippetDataType2?) {
        handleClickActionEvent(data?.actionitemData)
    }

    /**
     * Type 3 tap resolves the snippet's clickAction.
     */
    override fun onImageTextType3Click(data: ImageTextSnippetDataType3?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Like V2 type 2, V2 type 3 keeps its action in actionitemData.
     */
    override fun onImageTextType3V2Click(data: V2ImageTextSnippetDataType3?) {
        handleClickActionEvent(data?.actionitemData)
    }

    /**
     * Type 4 tap resolves the snippet's clickAction; a null snippet is allowed and does nothing.
     */
    override fun onImageTextType4Click(data: ImageTextSnippetDataType4?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Type 5 tap follows the same single-field route.
     */
    override fun onImageTextType5Click(data: ImageTextSnippetDataType5?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Type 6 tap resolves the snippet's clickAction.
     */
    override fun onImageTextType6Click(data: ImageTextSnippetDataType6?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Type 7 tap resolves the snippet's clickAction.
     */
    override fun onImageTextType7Click(data: ImageTextSnippetDataType7?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?) {
        // Takes V2 type 10 data and resolves its right button's action, so this entry and
        // onBottomButtonClicked read different buttons of the same data class.
        handleClickActionEvent(data?.rightButton?.clickAction)
    }

    /**
     * Type 8 tap resolves the snippet's clickAction.
     */
    override fun onImageTextType8Click(data: ImageTextSnippetDataType8?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Type 9 tap resolves the snippet's clickAction.
     */
    override fun onImageTextType9Click(data: ImageTextSnippetDataType9?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType9V2Click(data: V2ImageTextSnippetDataType9?) {
        // V2 type 9 resolves its bottom button's action rather than a snippet-level clickAction.
        handleClickActionEvent(data?.bottomButton?.clickAction)
    }

    override fun onImageTextType6V2Click(dataV6: ZV2ImageTextSnippetDataType6?) {
        // Reads actionItemData of V2 type 6; the parameter name differs from the other handlers
        // but the route is the same.
        runOnActiveActivity {
            handleActionItemData(it, dataV6?.actionItemData)
        }
    }

    override fun onImageTextType7V2Click(data: ZV2ImageTextSnippetDataType7?) {
        // V2 type 7 keeps its action in actionItemData as well and resolves it against the live
        // activity.
        runOnActiveActivity {
            handleActionItemData(it, data?.actionItemData)
        }
    }

    override fun onImageTextType14V2RightActionClick(data: V2ImageTextSnippetDataType14?) {
        // Right-side action of V2 type 14 comes from its button; the whole-snippet tap on the same
        // data resolves clickAction in onV2ImageTextSnippetType14Clicked.
        handleClickActionEvent(data?.button?.clickAction)
    }

    override fun onImageTextType16Click(data: ImageTextSnippetDataType16) {
        // The data is non-null here, so only a missing clickAction can stop the call.
        handleClickActionEvent(data.clickAction)
    }

    /**
     * Type 17 tap resolves the snippet's clickAction.
     */
    override fun onImageTextType17Click(data: ImageTextSnippetDataType17?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Type 23 tap resolves the snippet's clickAction.
     */
    override fun onImageTextType23Click(data: ImageTextSnippetDataType23?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Type 25 tap resolves the snippet's clickAction.
     */
    override fun onImageTextType25Click(data: ImageTextSnippetDataType25?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Item tap on type 26 resolves its clickAction; the matching viewed callback further down has
     * an empty body.
     */
    override fun onImageTextType26ItemClicked(data: ImageTextSnippetDataType26?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Receives restaurant card type 4 data and resolves its clickAction for the bottom view tap.
     */
    override fun onInfoRailType7BottomViewClick(data: V2RestaurantCardDataType4?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * rawDate is not read; only the button's action runs, so the date picked never reaches the
     * resolver from here.
     */
    override fun onInfoRailType8ButtonClick(buttonData: ButtonData?, rawDate: String?) {
        handleClickActionEvent(buttonData?.clickAction)
    }

    /**
     * The action sits on the info rail's buttonData; a rail without a button yields null.
     */
    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        handleClickActionEvent(data?.buttonData?.clickAction)
    }

    /**
     * Resolves the type 9 button's action directly from the button data.
     */
    override fun onInfoRailType9ButtonClick(buttonData: ButtonData?) {
        handleClickActionEvent(buttonData?.clickAction)
    }

    /**
     * The action is non-null at this entry, so it always reaches the resolver while the activity
     * is alive.
     */
    override fun onInfoRailType4Clicked(clickAction: ActionItemData) {
        handleClickActionEvent(clickAction)
    }

    /**
     * clickTrackable is not read, so nothing tracks this tap here; only the action resolves.
     */
    override fun onInfoRailType3Clicked(clickAction: ActionItemData?, clickTrackable: ClickTrackable?) {
        handleClickActionEvent(clickAction)
    }

    override fun onItemClicked(data: ZMultiScrollViewRvDataItem) {
        // Only items whose type string equals "image_text_snippet_type_1" are handled, and the
        // safe cast yields null if itemData is some other class. Any other type string finds no
        // branch, so an item of type "image_text_snippet_type_2", for example, does nothing.
        when (data.type) {
            "image_text_snippet_type_1" -> {
                val clickAction = (data.itemData as? ImageTextSnippetDataType1)?.clickAction
                handleClickActionEvent(clickAction)
            }
        }
    }

    override fun onMultilineButtonClicked(clickAction: ActionItemData?, snippetType: MultilineTextSnippetDataType1?) {
        // The multiline snippet argument is not read; the button's action is resolved straight
        // against the live activity.
        runOnActiveActivity {
            handleActionItemData(it, clickAction)
        }
    }

    /**
     * Type 11 multiline tap resolves the snippet's clickAction.
     */
    override fun onMultiLineTextSnippetType11Clicked(data: MultilineTextSnippetDataType11?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Multi-image taps hand over their action directly.
     */
    override fun onMultiImageClicked(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    override fun onImageTextType30Click(data: ImageTextSnippetDataType30?) {
        // Type 30 tap resolves the snippet's clickAction through runOnActiveActivity directly; its
        // right button has an empty body further down.
        runOnActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    /**
     * The type 43 snippet argument is not read; the button's action alone decides what runs.
     */
    override fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Resolves the info type 7 button's action.
     */
    override fun onInfoType7ButtonClicked(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onLeftImageClicked(data: CrystalSnippetDataType1) {

    }

    /**
     * Type 41 tap resolves the snippet's clickAction.
     */
    override fun onImageTextType41Click(data: ImageTextSnippetDataType41?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Type 42 tap resolves the snippet's clickAction.
     */
    override fun onImageTextType42Click(data: ImageTextSnippetDataType42?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Here the first argument is already the action, so it resolves as is and the snippet argument
     * is ignored.
     */
    override fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) {
        handleClickActionEvent(data)
    }

    /**
     * Resolves button1Data from the bottom container; button 2 is handled by the next method with
     * its own action.
     */
    override fun onMultilineTextSnippetType7Button1Click(snippetData: MultilineTextSnippetDataType7?) {
        handleClickActionEvent(snippetData?.bottomContainerData?.button1Data?.clickAction)
    }

    /**
     * Mirrors the button 1 handler but reads button2Data, so the two buttons can carry different
     * actions.
     */
    override fun onMultilineTextSnippetType7Button2Click(snippetData: MultilineTextSnippetDataType7?) {
        handleClickActionEvent(snippetData?.bottomContainerData?.button2Data?.clickAction)
    }

    /**
     * Type 9 multiline button resolves its action; the snippet itself is not passed.
     */
    override fun onMultilineTextSnippetType9ButtonClicked(buttonData: ButtonData?) {
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onMultilineType2BottomContainerButtonClick(buttonData: ButtonData?) {
        // Bottom container button of multiline type 2, resolved against the live activity.
        runOnActiveActivity { fragmentActivity ->
            handleActionItemData(fragmentActivity, buttonData?.clickAction)
        }
    }

    override fun onMultilineType2SnippetClick(multilineTextSnippetData: MultilineTextSnippetDataType2?) {
        // Whole-snippet tap on multiline type 2 resolves its clickAction.
        runOnActiveActivity { fragmentActivity ->
            handleActionItemData(fragmentActivity, multilineTextSnippetData?.clickAction)
        }
    }

    /**
     * Type 4 multiline button resolves its action.
     */
    override fun onMultilineType4ButtonClicked(buttonData: ButtonData?) {
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onMuteButtonClicked(
        resCardData: ZV2ResCardVideoData11?,
        value: Boolean,
    ) {
        // Stores the inverse of value: true stores false and false stores true. The res card data
        // is not read, and this is the only mute overload that writes a preference.
        VideoPreferences.setPrimaryEnabled(!value)
    }

    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        // Whole-snippet tap on order history type 1; the status tap below resolves this same
        // clickAction, so both areas lead to the same result.
        runOnActiveActivity { fragmentActivity ->
            handleActionItemData(fragmentActivity, data?.clickAction)
        }
    }

    override fun onOrderHistoryType1SnippetRightButtonClicked(actionItemData: ActionItemData?) {
        // The right button hands over its action directly and is resolved against the live
        // activity.
        runOnActiveActivity { fragmentActivity ->
            handleActionItemData(fragmentActivity, actionItemData)
        }
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        // Status taps resolve data.clickAction, the same action as a whole-snippet tap on this
        // snippet.
        runOnActiveActivity { fragmentActivity ->
            handleActionItemData(fragmentActivity, data?.clickAction)
        }
    }

    override fun onOrderHistoryType2ButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?
    ) {
        // Snippet data is not read; the button's action argument is the only input.
        handleClickActionEvent(actionItemData)
    }

    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
        value: Int
    ) {
        // The new rating value is not read, so every rating change resolves the same action, a 2
        // and a 4 alike.
        handleClickActionEvent(actionItemData)
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        // Whole-snippet tap on order history type 2 resolves its clickAction.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        // Falls back to the snippet's own action: if the top container or its clickAction is null,
        // data.clickAction runs instead; only when both are null does nothing happen.
        handleClickActionEvent(data?.topContainer?.clickAction ?: data?.clickAction)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?
    ) {
        // The top right button's action arrives as an argument; the snippet data is ignored.
        handleClickActionEvent(actionItemData)
    }

    override fun onPaymentSnippetType1ButtonClicked(buttonData: ButtonData?) {
        // Payment snippet type 1 button resolves its action directly.
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onPaymentSnippetType1CheckBoxClicked(
        isSelected: Boolean?,
        snippetData: ImageTextCheckBox3Data?
    ) {
        // isSelected is not read; the checkbox's clickAction runs for both states.
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType1ContainerClicked(snippetData: PaymentSnippetType1Data?) {
        // Container tap on payment snippet type 1 resolves the snippet's clickAction.
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType1RadioButtonClicked(snippetData: PaymentSnippetType1Data?) {
        // The radio button resolves the same snippet clickAction as the container tap above, so
        // both areas of the snippet act alike.
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType1RightIconClicked(actionItemData: ActionItemData?) {
        // The right icon's action is passed in ready to use.
        handleClickActionEvent(actionItemData)
    }

    override fun onPaymentSnippetType2ContainerClicked(snippetData: PaymentSnippetType2Data?) {
        // Container tap on payment snippet type 2 resolves its clickAction; the toggle callback
        // further down has an empty body.
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType2ExpandedBottomButtonClicked(snippetData: PaymentSnippetType2Data?) {
        // The expanded bottom button also resolves the snippet's clickAction, the same action as a
        // container tap, not a separate button action.
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType3ContainerClicked(snippetData: PaymentSnippetType3Data?) {
        // Container tap on payment snippet type 3 resolves its clickAction.
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType3ExpandedLeftButtonClicked(buttonData: ButtonData?) {
        // Left button in the expanded state resolves its own action, independent of the
        // container's.
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onPaymentSnippetType3ExpandedRightButtonClicked(buttonData: ButtonData?) {
        // Right button in the expanded state resolves its own action.
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onPaymentSnippetType4ContainerClicked(snippetData: PaymentSnippetType4Data?) {
        // Container tap on payment snippet type 4 resolves its clickAction.
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType4ItemClicked(snippetData: PaymentSnippetType1Data?) {
        // Items inside payment snippet type 4 are typed as type 1 data, so the item's own
        // clickAction resolves.
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType5ContainerClicked(snippetData: PaymentSnippetType5Data?) {
        // Container tap on payment snippet type 5 resolves its clickAction.
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType5ContainerRightButtonClicked(buttonData: ButtonData?) {
        // The container's right button resolves its own action, not the container's.
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onPaymentSnippetType5ItemClicked(snippetData: PaymentSnippetType1Data?) {
        // Items inside type 5 are also type 1 data and resolve their own clickAction.
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPlanWidgetSnippetType3Click(view: View, data: PlanWidgetSnippetDataType3?) {
        // The action depends on the snippet's current state: the entry of stateConfig for
        // data.state supplies the action. If stateConfig is null or holds no entry for that state,
        // the lookup yields null and the tap does nothing.
        val currentCta = data?.stateConfig?.get(data.state)?.clickAction
        handleClickActionEvent(currentCta)
    }

    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        data: VideoSnippetDataType7?,
        exoPlayer: ExoPlayer?,
        mediaSource: MediaSource,
        playbackState: Int,
    ) {
        // Playback state changes need no handling here.
    }

    override fun onProgressSnippetType1AnimationFinished(snippetData: ProgressSnippetType1Data?) {
        // Triggered by the end of the progress animation rather than by a tap; the progress bar's
        // completionAction resolves once for each finish callback the view sends.
        handleClickActionEvent(snippetData?.progressBarData?.completionAction)
    }

    override fun onProgressSnippetType1RightButtonClicked(buttonData: ButtonData?) {
        // Right button of the progress snippet resolves its action.
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onProviderCleared() {
        // Empties the weak reference, so every later runOnActiveActivity, and with it each click
        // path in this class, does nothing. handleActionItemData called directly from outside does
        // no check and is not affected.
        activityWeakReference.clear()
    }

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        // Only the button of radio button snippet 3 resolves an action; selection changes of the
        // same snippet have an empty body further down.
        val clickAction = data?.button?.clickAction
        handleClickActionEvent(clickAction)
    }

    override fun onRatingInfoClicked(actionData: ActionItemData) {
        // Rating info action resolves against the live activity.
        runOnActiveActivity { fragmentActivity ->
            handleActionItemData(fragmentActivity, actionData)
        }
    }

    override fun onResV2Type7BottomItemClicked(data: ActionItemData?) {
        // Bottom item of res card V2 type 7 hands over its action directly.
        handleClickActionEvent(data)
    }

    override fun onRightActionClicked(header: SectionHeaderVR.Data?) {
        // Walks header, its data and its rightImage; any null level gives null and nothing runs.
        val clickAction = header?.data?.rightImage?.clickAction
        handleClickActionEvent(clickAction)
    }

    override fun onRightButtonClicked(buttonData: ButtonData?) {
        // Right button resolves its action; the button data alone decides.
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        // The tapped text's action is non-null here and resolves while the activity is alive.
        handleClickActionEvent(actionItemData)
    }

    override fun onSavingsSnippetBottomContainerClicked(data: ActionItemData?, type: ZSavingSnippetDataType1?) {
        // The saving snippet argument is not read; the bottom container's action resolves
        // directly.
        runOnActiveActivity { fragmentActivity ->
            handleActionItemData(fragmentActivity, data )
        }
    }

    override fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?) {
        // The outer lambda's activity is not used; handleClickActionEvent checks liveness again
        // before the button's action resolves.
        runOnActiveActivity { fragmentActivity ->
            handleClickActionEvent(data?.button?.clickAction)
        }
    }

    override fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?) {
        // Whole-snippet tap on the scratch card resolves its clickAction, separate from its
        // button's action above.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onSingleImageClicked(actionItemData: ActionItemData?) {
        // Single-image taps hand over their action directly.
        handleClickActionEvent(actionItemData)
    }

    override fun onSingleTagItemClicked(actionData: ActionItemData) {
        // Tag taps resolve the given action, which is non-null at this entry.
        handleClickActionEvent(actionData)
    }

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        // Despite the bottom button name, the snippet's own clickAction is resolved, not a
        // button's action.
        handleClickActionEvent(data.clickAction)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        // Type 12 tap resolves the snippet's clickAction; other onSnippetClicked overloads taking
        // type 15 and type 24 data have empty bodies.
        handleClickActionEvent(data.clickAction)
    }

    /* ----------------------------------------------- Interaction Providers ---------------------------------------------------- */


    override fun onSnippetType32BottomButtonClicked(data: ImageTextSnippetDataType32?) {
        // Type 32 bottom button resolves its action; the bottom right button further down has an
        // empty body.
        handleClickActionEvent(data?.bottomButton?.clickAction)
    }

    override fun onSnippetType32Clicked(data: ImageTextSnippetDataType32?) {
        // Whole-snippet tap on type 32 resolves its clickAction.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onSnippetType37Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37) {
        // The action is the first argument; the snippet data is not read.
        handleClickActionEvent(actionItemData)
    }

    override fun onSnippetType37RightButtonClicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37?) {
        // Same route as the type 37 tap: the given action resolves and the data is ignored.
        handleClickActionEvent(actionItemData)
    }

    override fun onSnippetType48Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType48?) {
        // The type 48 snippet data is ignored; only the passed action resolves.
        handleClickActionEvent(actionItemData)
    }


    // Type 3 Tag Layout Interaction Providers
    override fun onTagLayoutType3ActionClicked(data: TagLayoutItemDataType3?) {
        // Tag layout type 3 resolves its right button's action, not an action on the tag itself.
        handleClickActionEvent(data?.rightButton?.clickAction)
    }

    // Type 2 Tag Layout Interaction Providers
    override fun onTagLayoutType2Clicked(data: ZTagLayoutItemDataType2?) {
        // Tag layout type 2 keeps its action in actionItemData and resolves it against the live
        // activity.
        runOnActiveActivity {
            handleActionItemData(it, data?.actionItemData)
        }
    }

    override fun onTagLayoutType1Clicked(data: TagLayoutItemDataType1?) {
        // Tag layout type 1 resolves its clickAction.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onType39ViewImpression(view: WeakReference<View>, data: ImageTextSnippetDataType39?) {
        /* No-op impl*/
    }

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
        // Text snippet type 13 tap resolves its clickAction.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onType27ItemClicked(data: ImageTextSnippetDataType27?) {
        // Type 27 item tap resolves its clickAction; the type 27 button has an empty body further
        // down.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onType14ItemClicked(data: Any?) {
        // The argument is typed Any?, so a safe cast picks out type 14 data; a value of any other
        // class, or null, casts to null and nothing runs.
        handleClickActionEvent((data as? ImageTextSnippetDataType14)?.clickAction)
    }

    override fun onType28ItemClicked(data: ImageTextSnippetDataType28?) {
        // Type 28 item tap resolves its clickAction.
        handleClickActionEvent(data?.clickAction)
    }


    override fun onSubItemButtonClicked(data: ActionItemData?) {
        // Nested check: the outer runOnActiveActivity and the one inside handleClickActionEvent
        // both must see a live activity before the action resolves.
        runOnActiveActivity {
            handleClickActionEvent(data)
        }

    }

    // Type 3 Text Button Interaction Providers
    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        // Text button type 3 taps and its inner button taps resolve the given action the same way.
        handleClickActionEvent(data)
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        // Same route as the tap above; the two entries differ only in which part of the snippet
        // called them.
        handleClickActionEvent(data)
    }

    /**  Text Snippet Interaction Providers */

    override fun onTextSnippetType17ItemClicked(data: TextSnippetType17Item?) {
        // Item of text snippet type 17 resolves its clickAction.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        // Whole-snippet tap on type 15 resolves its clickAction.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        // Resolves the action stored in rightButtonData, separate from the snippet's own
        // clickAction.
        handleClickActionEvent(data?.rightButtonData?.clickAction)
    }

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
        // The title button's action arrives as an argument and resolves unchanged.
        handleClickActionEvent(data)
    }

    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) {
        // rating is not read; any rating change resolves the snippet's single clickAction.
        runOnActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }


    override fun onType40ItemClicked(data: ImageTextSnippetDataType40?) {
        // Type 40 item tap resolves its clickAction.
        handleClickActionEvent(data?.clickAction)

    }

    override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?) {
        // Whole-snippet tap on V2 type 59; its two right icons and right button resolve their own
        // actions further down.
        handleClickActionEvent(data?.clickAction)
    }


    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        // Text button type 5 hands over its action directly.
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippet55Clicked(data: ZV2ImageTextSnippetDataType55?) {
        // V2 type 55 tap resolves its clickAction; the bottom and right buttons of that snippet
        // have empty bodies.
        handleClickActionEvent(data?.clickAction)
    }


    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        // The right button's action is read from the vote snippet; the left button handler
        // receives its action directly instead.
        handleClickActionEvent(data.rightButton?.clickAction)
    }

    override fun onToggleVoteSnippetLeftButtonClicked(clickAction: ActionItemData) {
        // The left button passes a non-null action, so only a dead activity can stop it.
        handleClickActionEvent(clickAction)
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        // Ticket type 3 tap resolves its clickAction.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        // Text snippet type 3 tap resolves its clickAction; its right icon handler below passes a
        // callback as well.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTextSnippetType5Clicked(data: ActionItemData?) {
        // Type 5 text taps hand over their action directly.
        handleClickActionEvent(data)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        // The action is non-null at this entry.
        handleClickActionEvent(actionItemData)
    }

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        // Whole-snippet tap on ticket type 6 resolves its clickAction.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        // Walks bottom container data and its button; a missing level yields null.
        handleClickActionEvent(data?.bottomContainerData?.button?.clickAction)
    }

    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {
        /* No-op impl*/
    }


    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, item: String?) {
        // item is not read; the tip pill's clickAction alone decides what runs.
        runOnActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        // Custom tip entry resolves the given action against the live activity.
        runOnActiveActivity {
            handleActionItemData(it, data)
        }
    }

    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        // The reset button's action resolves; no tip state is kept here to reset.
        runOnActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    override fun onTipsSnippetType3ToggleKeyboard(show: Boolean, view: View, data: TipsSnippetDataType3?) {
        /* No-op impl*/
    }

    override fun onSuffixButtonClicked(data: TextData?) {
        // The action comes from the suffix button attached to the text data, not from the text
        // itself.
        handleClickActionEvent(data?.suffixButton?.clickAction)
    }

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        // Text snippet type 10 stores its action in actionItemData.
        handleClickActionEvent(data.actionItemData)
    }

    override fun onTopRightButtonClicked(data: ButtonData?) {
        // Top right button resolves its action.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTopRightCircularIconClicked(
        item: String?,
        anchorView: View,
        data: IconData?
    ) {
        /* No-op impl*/
    }

    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {
        /* No-op impl*/
    }

    override fun onTextSnippetType3RightIconClick(data: ActionItemData?, callback: ActionCallback?) {
        // The only handler in this class that forwards a callback; it reaches
        // PaymentActionHandler.resolveActionItem together with the action.
        handleClickActionEvent(data, callback)
    }

    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {
        // Nested check as in onSubItemButtonClicked: liveness is tested before and inside
        // handleClickActionEvent.
        runOnActiveActivity {
            handleClickActionEvent(data)
        }
    }

    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {
        // Decrease resolves the stepper's single clickAction, the same one the increase handler
        // below uses, so this provider does not tell the two directions apart.
        runOnActiveActivity {
            handleActionItemData(it, data?.stepperData?.clickAction)
        }
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {
        // Same stepper action as the decrease above; any direction must be carried by the action
        // itself.
        runOnActiveActivity {
            handleActionItemData(it, data?.stepperData?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType15Click(type: V3ImageTextSnippetDataType15?) {
        // V3 type 15 tap resolves its clickAction.
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * Expression body: the method returns whatever runOnActiveActivity returns, which is Unit.
     */
    override fun onV3ImageTextSnippetType24Click(type: V3ImageTextSnippetDataType24?) = runOnActiveActivity {
        handleActionItemData(it, type?.clickAction)
    }

    override fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?) {
        // V3 type 22 button resolves its action; the stepper callbacks of type 22 have empty
        // bodies further down.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType22Click(type: V3ImageTextSnippetDataType22?) {
        // Whole-snippet tap on V3 type 22 resolves its clickAction.
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(data: ActionItemData?) {
        // The right icon's action arrives as an argument.
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetType67Clicked(data: ActionItemData?) {
        // V2 type 67 tap resolves the given action; page changes of that snippet have an empty
        // body.
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(type: V2ImageTextSnippetDataType59?) {
        // First right icon's action; the second icon resolves its own action in the next method.
        handleClickActionEvent(type?.rightIcon1?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(type: V2ImageTextSnippetDataType59?) {
        // Second right icon's action, independent of the first.
        handleClickActionEvent(type?.rightIcon2?.clickAction)
    }

    /**
     * Expression body with a nested check: the outer lambda's activity is unused and
     * handleClickActionEvent checks again.
     */
    override fun onV2ImageTextSnippetType30Clicked(type: ZV2ImageTextSnippetDataType30?) = runOnActiveActivity {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * Same nested pattern as the type 30 tap; the button's action is passed in directly.
     */
    override fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?) = runOnActiveActivity {
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(type: V2ImageTextSnippetDataType59?) {
        // Right button of V2 type 59 resolves the action held in buttonData.
        handleClickActionEvent(type?.buttonData?.clickAction)
    }

    override fun onV2ImageTextSnippetType14Clicked(type: V2ImageTextSnippetDataType14?) {
        // Whole-snippet tap on V2 type 14 resolves its clickAction.
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?) {
        // V2 type 60 tap resolves its clickAction; its right button has an empty body further
        // down.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType43Clicked(data: ActionItemData?) {
        // V2 type 43 taps hand over their action directly.
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) {
        // V2 type 63 tap resolves its clickAction.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {
        // V2 type 64 tap resolves its clickAction.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType38ItemClicked(type: V2ImageTextSnippetDataType38?) {
        // V2 type 38 item tap resolves its clickAction.
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2Type29ItemClicked(type: V2ImageTextSnippetDataType29?) {
        // V2 type 29 item tap resolves its clickAction.
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(type: V2ImageTextSnippetDataType10?) {
        // Top button of V2 type 10 resolves topButtonData's action after a nested liveness check.
        runOnActiveActivity {
            handleClickActionEvent(type?.topButtonData?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(type: V2ImageTextSnippetDataType10?) {
        // Stepper increment of V2 type 10 resolves the stepper's clickAction after a nested check.
        runOnActiveActivity {
            handleClickActionEvent(type?.stepperData?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType16StepperIncrement(type: ZV2ImageTextSnippetDataType16?) {
        // Stepper increment of V2 type 16 resolves the stepper's clickAction after a nested check.
        runOnActiveActivity { handleClickActionEvent(type?.stepper?.clickAction) }
    }

    override fun onV2ImageTextType10RightAction2Click(type: V2ImageTextSnippetDataType10?) {
        // The second right button of V2 type 10 resolves rightButton2Data's action, separate from
        // the first right button.
        runOnActiveActivity {
            handleClickActionEvent(type?.rightButton2Data?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType17ItemClicked(type: V2ImageTextSnippetDataType17?) {
        // V2 type 17 item tap resolves its clickAction.
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType46Clicked(type: V2ImageTextSnippetDataType46?) {
        // V2 type 46 tap resolves its clickAction.
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType82ButtonClick(type: V2ImageTextSnippetDataType82?) {
        // V2 type 82 button resolves its own action; the whole-snippet tap below resolves the
        // snippet's.
        handleClickActionEvent(type?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType82Click(type: V2ImageTextSnippetDataType82?) {
        // Whole-snippet tap on V2 type 82 resolves its clickAction.
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2Type13ItemClicked(type: V2ImageTextSnippetDataType13?) {
        // Despite the item-click name, the right button's action is what resolves for V2 type 13.
        handleClickActionEvent(type?.rightButton?.clickAction)
    }

    override fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?) {
        // Whole-snippet tap on V2 type 76 resolves its clickAction.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?) {
        // Right button of V2 type 76 resolves its own action.
        handleClickActionEvent(data?.rightButton?.clickAction)
    }

    override fun onV2ImageTextSnippetType65Clicked(clickAction: ActionItemData?, data: ZV2ImageTextSnippetType65Data?) {
        // The snippet data is ignored; the passed action decides.
        handleClickActionEvent(clickAction)
    }

    override fun onV2ImageTextSnippetType65ButtonClicked(clickAction: ActionItemData?, data: ZV2ImageTextSnippetType65Data?) {
        // Same route as the type 65 tap; only the passed action is used.
        handleClickActionEvent(clickAction)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?) {
        // The right button's action arrives ready to use.
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?) {
        // Whole-snippet tap on V2 type 37 resolves the given action.
        handleClickActionEvent(data)
    }

    override fun onV2Type71SnippetClick(type: V2ImageTextSnippetDataType71?) {
        // V2 type 71 tap resolves its clickAction; its button handler below receives the action
        // directly.
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {
        // V2 type 70 tap resolves its clickAction; its stepper callbacks further down do nothing
        // or return false.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
        // Whole-snippet tap on V2 type 79 resolves its clickAction.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {
        // Increment resolves the stepper's clickAction inside the right container; the decrement
        // below resolves the very same action.
        handleClickActionEvent(data?.rightContainer?.stepper?.clickAction)
    }

    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {
        // Same action as the increment, so direction is not told apart here.
        handleClickActionEvent(data?.rightContainer?.stepper?.clickAction)
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
        // Right container button resolves its own action, separate from the stepper.
        handleClickActionEvent(data?.rightContainer?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {
        // A failed increment resolves a different action from a normal increment: the one held in
        // the stepper's limitConfigData.
        handleClickActionEvent(data?.rightContainer?.stepper?.limitConfigData?.clickAction)
    }

    override fun onV2ResCardType8Clicked(data: ActionItemData?) {
        // Res card V2 type 8 tap hands over its action directly.
        handleClickActionEvent(data)
    }

    override fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?) {
        // The story-open action arrives as an argument and resolves unchanged.
        handleClickActionEvent(data)
    }

    override fun onV2Type72BottomButtonClicked(type: V2ImageTextSnippetDataType72?) {
        // Bottom button of V2 type 72 resolves its own action.
        handleClickActionEvent(type?.bottomButton?.clickAction)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(type: V2ImageTextSnippetDataType72?) {
        // Checkbox and whole-snippet taps share the snippet's clickAction, so both resolve the
        // same thing.
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2Type71ButtonClick(data: ActionItemData?) {
        // The button's action arrives ready to use.
        handleClickActionEvent(data)
    }

    public override fun onVideoPlaybackEnded(url: String) {
    }

    /**
     * Answers false for every url.
     */
    public override fun onVideoEnded(url: String): Boolean {
        return false
    }

    public override fun onZImageCollectionSnippetType1ContainerClicked(actionItemData: ActionItemData?) {
        // Container taps on image collection type 1 hand over their action directly.
        handleClickActionEvent(actionItemData)
    }

    public override fun onVideoSnippetType4Clicked(actionItemData: ActionItemData?, url: String?) {
        // url is not read; only the passed action resolves.
        handleClickActionEvent(actionItemData)
    }

    public override fun onZSavingSnippetType2RightButtonClicked(actionItemData: ActionItemData?) {
        // Right button of saving snippet type 2 resolves the given action.
        handleClickActionEvent(actionItemData)
    }

    public override fun onZSavingSnippetType2BottomButtonClicked(actionItemData: ActionItemData?) {
        // Bottom button of saving snippet type 2 resolves the given action.
        handleClickActionEvent(actionItemData)
    }

    public override fun onZV2ImageTextSnippetType20CopyIconClicked(snippetType20Data: V2ImageTextSnippetDataType20?) {
        // Walks copy container and copy icon; either missing gives null and nothing runs.
        handleClickActionEvent(snippetType20Data?.copyContainer?.copyIcon?.clickAction)
    }

    public override fun onZV2ImageTextSnippetType20Clicked(view: View, snippetType20Data: V2ImageTextSnippetDataType20?) {
        // view is not read; the snippet's clickAction resolves.
        handleClickActionEvent(snippetType20Data?.clickAction)
    }

    public override fun onZV2ImageTextSnippetType19Clicked(snippetType19Data: V2ImageTextSnippetDataType19?) {
        // V2 type 19 tap resolves its clickAction; its image tap has an empty body further down.
        handleClickActionEvent(snippetType19Data?.clickAction)
    }

    public override fun onZV2ImageTextSnippetType40Clicked(view: View, snippetType40Data: V2ImageTextSnippetDataType40?) {
        // Nested liveness check as elsewhere; the snippet's clickAction resolves if the activity
        // is alive at both points.
        runOnActiveActivity { handleClickActionEvent(snippetType40Data?.clickAction)
        }

    }

    public override fun onZV2ImageTextSnippetType41ButtonClicked(buttonData: ButtonData?) {
        TODO("Not yet implemented")
    }

    public override fun onZV2ImageTextSnippetType27StepperIncrease(snippetType27Data: ZV2ImageTextSnippetDataType27?) {
        // Increase and decrease of V2 type 27 resolve the same stepper action, so the two cannot
        // be told apart from here.
        runOnActiveActivity { handleActionItemData(it,snippetType27Data?.stepper?.clickAction)
        }
    }

    public override fun onZV2ImageTextSnippetType27StepperDecrease(snippetType27Data: ZV2ImageTextSnippetDataType27?) {
        // Same stepper action as the increase above.
        runOnActiveActivity { handleActionItemData(it,snippetType27Data?.stepper?.clickAction)
        }
    }

    public override fun onZV2ImageTextSnippetType18Clicked(snippetType18Data: V2ImageTextSnippetDataType18?) {
        // V2 type 18 tap resolves its clickAction.
        handleClickActionEvent(snippetType18Data?.clickAction)
    }

    /**
     * Expression body returning runOnActiveActivity's Unit; the local value is the snippet's
     * clickAction and may be null.
     */
    public override fun onZV2ImageTextSnippetType22Clicked(snippetType22Data: ZV2ImageTextSnippetDataType22?) = runOnActiveActivity {

        val data = snippetType22Data?.clickAction

        handleActionItemData(it, data)
    }

    /**
     * Left button of V3 type 24 resolves its own action, separate from the right button and the
     * whole-snippet tap.
     */
    public override fun onV3ImageTextSnippetType24LeftButtonClick(snippetType24Data: V3ImageTextSnippetDataType24?) = runOnActiveActivity {

        val data = snippetType24Data?.leftButton?.clickAction

        handleActionItemData(it, data)
    }

    /**
     * Right button of V3 type 24 resolves its own action.
     */
    public override fun onV3ImageTextSnippetType24RightButtonClick(snippetType24Data: V3ImageTextSnippetDataType24?) = runOnActiveActivity {

        val data = snippetType24Data?.rightButton?.clickAction

        handleActionItemData(it, data)
    }

    public override fun onV3ImageTextSnippetType32StepperDecrease(snippetType32Data: ZV3ImageTextSnippetDataType32?) {

            // Decrease and increase of V3 type 32 both resolve stepperData's clickAction; an
            // increment failure has an empty body.
            handleClickActionEvent(snippetType32Data?.stepperData?.clickAction)
    }

    public override fun onV3ImageTextSnippetType32StepperIncrease(snippetType32Data: ZV3ImageTextSnippetDataType32?) {


            // Same stepper action as the decrease above.
            handleClickActionEvent(snippetType32Data?.stepperData?.clickAction)
    }

    public override fun onV3ImageTextSnippetType32Click(actionData: ActionItemData?) {
        // The tap on V3 type 32 passes its action directly.
        handleClickActionEvent(actionData)
    }

    public override fun onV3ImageTextSnippetType30Clicked(
        item: V3ImageTextSnippetDataType30,
        isFromActionTag: Boolean
    ) {


    }

    public override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {


    }

    public override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {


    }

    public override fun onV3ImageTextSnippetType30StepperClicked(
        item: V3ImageTextSnippetDataType30,
        isIncrease: Boolean
    ) {

    }

    public override fun onV3ImageTextSnippetType29BottomButtonClicked(data: ButtonData?){
         // Bottom button of V3 type 29 resolves its action.
         handleClickActionEvent(data?.clickAction)
    }

    public override fun onV3ImageTextSnippetType6ButtonClicked(data: ActionItemData?, type6Data: V3ImageTextSnippetType6Data?){
        // type6Data is ignored; the given action decides.
        handleClickActionEvent(data)
    }

    public override fun onV3ImageTextSnippetType8ItemClicked(data: ActionItemData?){
        // Item tap of V3 type 8 resolves the given action.
        handleClickActionEvent(data)
    }

    public override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?){
        // Item button of V3 type 8 resolves the button's action.
        handleClickActionEvent(data?.clickAction)
    }

    public override fun onV3ImageTextSnippetType40Click(data: ActionItemData?){
        // V3 type 40 tap resolves the given action.
        handleClickActionEvent(data)
    }

    public override fun onV3ImageTextSnippetType28Click(data: ActionItemData?){
         // V3 type 28 tap resolves the given action.
         handleClickActionEvent(data)
    }

    public override fun onV3ImageTextSnippetType29IconClicked(data: IconData?){
        // The icon's own action resolves; a null icon does nothing.
        handleClickActionEvent(data?.clickAction)
    }

    public override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        // The action is non-null here and resolves against the live activity.
        runOnActiveActivity {
            handleActionItemData(it, actionItemData) }

    }

    public override fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {
        // V3 type 54 button resolves the given action; its stepper callbacks further down do
        // nothing or return false.
        handleClickActionEvent(data)
    }

    public override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
        // Info rail type 14 tap resolves its clickAction.
        handleClickActionEvent(data?.clickAction)
    }

    public override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {
        // The bottom container of info rail type 14 resolves its own action.
        handleClickActionEvent(data?.bottomContainer?.clickAction)
    }

    public override fun onV3ImageTextSnippetType44Click(data: ActionItemData?) {
        // V3 type 44 tap resolves the given action.
        handleClickActionEvent(data)
        }

    public override fun onV3ImageTextType26AddIconClick(data: ActionItemData?) {
        // Add icon of V3 type 26 resolves the given action.
        handleClickActionEvent(data)
    }

    public override fun onV3ImageTextType26BottomButtonClicked(data: ActionItemData?) {
        // Bottom button of V3 type 26 resolves the given action.
        handleClickActionEvent(data)
    }

    public override fun onV3ImageTextType26Click(data: V3ImageTextSnippetDataType26?) {
        // Whole-snippet tap on V3 type 26 resolves its clickAction.
        handleClickActionEvent(data?.clickAction)
    }

    public override fun onZInputType3TimerEnd(data: ActionItemData?) {
        // Fired when the input's timer ends, not by a tap; the passed action resolves at that
        // moment if the activity is still alive.
        handleClickActionEvent(data)
    }

    public override fun onZTagLayout5Clicked(data: TagLayoutDataType5?) {

        // The tag data inside tag layout 5 supplies the action; tag layout 6 further down has an
        // empty body.
        runOnActiveActivity { handleActionItemData(it, data?.tagData?.clickAction) }

    }

    public override fun onZTextButtonSnippetType6TitleClicked(data: ActionItemData?) {
        // Title, right button and left button of text button type 6 each pass their own action in,
        // and each resolves as is.
        handleClickActionEvent(data)
    }

    public override fun onZTextButtonSnippetType6RightButtonClicked(data: ActionItemData?) {
        // Right button of text button type 6; same route as the title tap.
        handleClickActionEvent(data)
    }

    public override fun onZTextButtonSnippetType6LeftButtonClicked(data: ActionItemData?) {
        // Left button of text button type 6; same route again.
        handleClickActionEvent(data)
    }

    public override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        // The ticker's bottom button holds the action.
        handleClickActionEvent(data?.bottomButton?.clickAction)
    }

    public override fun onZPlanWidgetSnippetType2ButtonTapped(data: ActionItemData, tabId: String, identifier: String?) {
        // tabId and identifier are not read; the passed action alone resolves.
        handleClickActionEvent(data)
    }

    public override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        // Ticket type 1 tap resolves its clickAction.
        handleClickActionEvent(data?.clickAction)
    }

    public override fun onZTicketSnippetType2BottomButton2Clicked(data: ActionItemData?) {
        // The second bottom button of ticket type 2 passes its action in directly.
        handleClickActionEvent(data)
    }

    public override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        // The first bottom button's action is read through the bottom container.
        handleClickActionEvent(data?.bottomContainer?.button?.clickAction)
    }


    override fun onZV2ImageTextSnippetType47ResCardClick(type: V2ImageTextSnippetDataType2?) {
        // The res card inside V2 type 47 is typed as V2 type 2 data, so its actionitemData field
        // is read.
        handleClickActionEvent(type?.actionitemData)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(type: V2ImageTextSnippetDataType47?) {
        // Top container of V2 type 47 resolves its own action.
        handleClickActionEvent(type?.topContainer?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(type: V2ImageTextSnippetDataType47?) {
        // Bottom button of V2 type 47 resolves its own action.
        handleClickActionEvent(type?.bottomButton?.clickAction)
    }

    override fun onZV2ImageTextSnippetType45Clicked(type: V2ImageTextSnippetDataType45?) {
        // V2 type 45 tap resolves its clickAction.
        handleClickActionEvent(type?.clickAction)
    }

    override fun onItemClicked(data: RailItemsData?) {
        // onItemClicked is overloaded by argument type: rail items and V3 type 2 items each
        // resolve their own clickAction.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onItemClicked(type: V3ImageTextSnippetDataType2?) {
        // Chosen when the argument's declared type is V3 type 2 data.
        handleClickActionEvent(type?.clickAction)
    }

    override fun onZV3ImageTextSnippetType25Clicked(type: ZV3ImageTextSnippetDataType25?) {
        // V3 type 25 tap resolves its clickAction.
        handleClickActionEvent(type?.clickAction)
    }

    override fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?) {
        // V3 type 10 tap resolves the given action.
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType13Click(data: ActionItemData?) {
        // V3 type 13 tap and its button both pass an action in and resolve it as is.
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType13ButtonClick(data: ActionItemData?) {
        // Button of V3 type 13; same route as the tap.
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
    }

    override fun onZViewPagerSnippetType1ItemClicked(data: ActionItemData?) {
        // View pager type 1 item resolves the given action.
        handleClickActionEvent(data)
    }

    override fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, extra: String?) {
        // tabId and extra are not read; the passed action resolves.
        handleClickActionEvent(data)
    }

    override fun v2ImageTextSnippetType68Clicked(t: V2ImageTextSnippetType68Data) {
        // The data is non-null, so only a missing clickAction stops the call.
        handleClickActionEvent(t.clickAction)
    }

    override fun v2ImageTextSnippetType58Click(type: V2ImageTextSnippetDataType58?) {
        // V2 type 58 tap resolves its clickAction.
        handleClickActionEvent(type?.clickAction)
    }

    override fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?) {
        // Button of V2 type 58 resolves its own action.
        handleClickActionEvent(data?.clickAction)
    }

    override fun v2ImageTextSnippetType56SnippetClick(type: V2ImageTextSnippetDataType56?) {
        // V2 type 56 tap resolves its clickAction.
        handleClickActionEvent(type?.clickAction)
    }

    override fun v2ImageTextSnippetType53SnippetClick(type: V2ImageTextSnippetDataType53?) {
        // V2 type 53 tap resolves its clickAction.
        handleClickActionEvent(type?.clickAction)
    }

    override fun v2ImageTextSnippetType44SnippetClick(type: V2ImageTextSnippetDataType44?) {
        // Nested liveness check before the snippet's clickAction resolves.
        runOnActiveActivity {
            handleClickActionEvent(type?.clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType74Clicked(
        view: View,
        type: V2ImageTextSnippetDataType74?
    ) {
        // view is not read; after the nested check the snippet's clickAction resolves.
        runOnActiveActivity {
            handleClickActionEvent(type?.clickAction)
        }
    }

    override fun v2ImageTextSnippetType62ButtonClick(type: V2ImageTextSnippetDataType62?) {
        // Button of V2 type 62 resolves the action in buttonData.
        handleClickActionEvent(type?.buttonData?.clickAction)
    }

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        // onBottomButtonClicked is overloaded by argument type: this crystal form and the V2 type
        // 10 form resolve an action, while the delivery instruction and section header forms
        // further down have empty bodies.
        handleClickActionEvent(data.bottomButton?.clickAction)
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        // Crystal right button resolves its own action; the other onRightButtonClicked overload
        // takes plain button data.
        handleClickActionEvent(data.rightButton?.clickAction)
    }

    /**
     * Returns true for every call, so the stepper add action is always reported as allowed.
     */
    override fun isZV3ImageTextSnippetType12AddStepperActionAllowed() = true

    /**
     * Returns true for every call, like the type 12 check above.
     */
    override fun isZV3ImageTextSnippetType45AddStepperActionAllowed() = true

    /**
     * Returns true for every call.
     */
    override fun isAddStepperActionAllowed() = true

    /**
     * Returns true for any newSelectedValue, true and false alike.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedValue: Boolean) = true

    /**
     * Nothing is recorded for the event name or its properties.
     */
    override fun pushTrackingEvent(eventName: String, eventProperties: List<String>?) {

    }

    override fun trackCrystalVideoSnippetType1(
        eventName: String,
        eventProperties: List<String?>?
    ) {

    }

    /**
     * Answers false on every call; setShownSaveTipCheckboxAnimation further down stores nothing,
     * so a call with true does not change this answer.
     */
    override fun haveShownSaveTipCheckboxAnimation(): Boolean = false

    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {

    }

    override fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?) {

    }

    override fun blockRefresh(shouldBlock: Boolean) {
    }

    override fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?) {
        // Bottom button of restaurant card type 10 resolves the given action.
        handleClickActionEvent(data)
    }

    override fun onAccordion8BottomButtonClicked(data: ActionItemData?) {
    }

    override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) {
    }

    override fun onAccordion8RightButtonClicked(data: ActionItemData?) {
    }

    override fun onAccordionSnippetType12ItemClicked(data: ActionItemData?) {
    }

    override fun onCrystalSnippetType9RatingClicked(rating: Int, data: ActionItemData?) {
    }

    override fun onCrystalSnippetType9Clicked(data: ActionItemData?) {
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(data: ActionItemData?) {
    }

    override fun onCrystalSnippetType9ButtonClicked(data: ActionItemData?) {
    }

    override fun onCarouselType9ItemRatingClicked(rating: Int, data: ActionItemData?) {
    }

    override fun onCrystalHeaderBannerRightIconClicked(data: ActionItemData?) {
    }

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(data: ActionItemData?) {
    }

    override fun onCrystalVideoSnippetType1Clicked(data: ActionItemData?) {
    }

    /**
     * The interactive snippet callbacks from here on keep no animation, pause, fallback or button
     * state, so an update is not remembered between calls.
     */
    override fun interactiveSnippetType1AnimationEnd(data: ActionItemData?) {

    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(played: Boolean) {

    }

    override fun interactiveSnippetType1UpdatePauseState(paused: Boolean) {

    }

    override fun interactiveSnippetType1UpdateFallback(isFallback: Boolean) {

    }

    override fun interactiveSnippetType1ButtonClick(
        data: InteractiveSnippetDataType1?,
        buttonState: String?,
        pauseVideo: Boolean
    ) {

    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) {

    }

    override fun onCues(cues: List<Cue>) {

    }

    override fun onErrorStateChanged(isError: Boolean) {
    }

    override fun interactiveSnippetType1HeadRadioButtonClick() {

    }

    override fun interactiveSnippetType1TailRadioButtonClick() {

    }

    override fun onCustomCardTipAmountFocusChanged(
        cardHasFocus: Boolean,
        data: ZTipPillViewData?,
        dataType3: TipsSnippetDataType3?
    ) {

    }

    /**
     * Player callbacks such as this one are received and dropped; the provider holds no player and
     * keeps no playback state.
     */
    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onFormFieldType3SnippetInteracted(type: FormFieldDataType3?) {

    }

    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        pillData: ImageTextCheckBox3Data?,
        screenName: String?,
        clickCallback: ActionCallback?
    ) {

    }

    /**
     * Overload of the pill callback chosen by the instructions V4 data type; both overloads have
     * empty bodies.
     */
    override fun onCheckboxInstructionPillClicked(
        data: InstructionsV4Data?,
        pillData: ImageTextCheckBox3Data?,
        screenName: String?,
        clickCallback: ActionCallback?
    ) {
    }

    override fun onAudioInstructionUpdated(
        isRemove: Boolean,
        data: InstructionsV4Data?,
        audioUrl: String?,
        screenName: String?,
        callback: ActionCallback?
    ) {

    }

    override fun onAudioPillClick(data: LocationAudioData?) {

    }

    override fun onAudioAttributesChanged(attributes: AudioAttributes) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?) {

    }

    override fun onCarouselGalleryItemActionButtonClicked(
        data: ActionItemData?,
        item: UniversalRvData?
    ) {

    }

    override fun onCarouselBottomRightTagClicked(
        data: ActionItemData?,
        carouselData: ZCarouselGalleryRvData?,
        clickTrackable: ClickTrackable?
    ) {

    }

    override fun onCarouselGalleryViewed(carouselData: ZCarouselGalleryRvData?) {

    }

    override fun onCarouselCloseIconClicked(data: ActionItemData?, carouselData: ZCarouselGalleryRvData?) {

    }

    override fun onCarouselItemButtonClicked(data: ActionItemData?) {

    }

    override fun onCarouselTouch() {

    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    /**
     * No tooltip is shown from this provider, whatever the id or view.
     */
    override fun showTooltip(tooltipData: TooltipActionData, id: Int, view: View?) {

    }

    override fun onCopyTapped(data: ZShareSnippetDataType1?) {

    }

    override fun handleClickActionEvent(
        data: ActionItemData?,
        pageContext: SnippetClickHandlerData?,
        callback: ActionCallback?,
        displayIdGenerator: ClickActionListener?,
        rootView: View?
    ) {

    }

    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {

    }

    override fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) {

    }

    override fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?) {

    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {

    }

    override fun onButtonClicked(data: ActionItemData?, snippetData: TimerSnippetDataType2?) {

    }

    override fun onCheckBox3Tapped(isSelected: Boolean, data: ImageTextCheckBox3Data?) {

    }

    override fun onButtonShimmerAnimationPlayed(position: Int) {

    }

    override fun changeZInputType4BottomButtonState(showButton: Boolean) {

    }

    override fun onClickActionTriggered(data: ActionItemData?) {}

    override fun onDetailPageAnimationCompleted() {}

    override fun fireDeeplink(deeplink: String?) {}

    override fun onBottomButtonClicked(
        data: DeliveryInstructionsV2Data?,
        screenName: String?,
        clickCallback: ActionCallback?
    ) {
    }

    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {
    }

    override fun onFormFieldType2FocusClear(hasFocus: Boolean) {

    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {

    }

    override fun onFormFieldType2SnippetInteracted(
        type: FormFieldDataType2?,
        buttonActionItem: ActionItemData?,
        formItemsTapData: List<ActionItemData>?
    ) {

    }

    override fun onFormFieldType2TextboxEditTextFocusChange(hasFocus: Boolean) {

    }

    override fun onFavInteracted(item: Any?, position: Int) {
    }

    override fun onFavoriteIconClicked(data: ImageTextSnippetDataType38?) {
    }

    override fun titleButtonClicked(item: TitleRvData) {

    }

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {

    }

    override fun onFocusChange(onFocus: Boolean) {

    }

    override fun handleFormField(formField: FormFieldData) {

    }

    override fun onFormActionButtonClicked(
        formSnippetData: ZFormSnippetDataType1?,
        inputFieldText: CharSequence,
        rootView: View?
    ) {

    }

    override fun onAudioPillCancelled(data: ActionItemData?) {
    }

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {
    }

    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {
    }

    override fun onCrystalSnippet1RatingStarBarClicked(
        postOrderReviewActionData: PostOrderReviewActionData?,
        data: CrystalSnippetDataType1?,
        rating: Int
    ) {
    }

    override fun onBillBoardType1Clicked(pos: Int, data: ZViewPagerV2Data?) {
    }

    override fun onBillBoardType1PageSelected(pos: Int, data: ZViewPagerV2Data?) {
    }

    override fun onInstructionParamsUpdated(instructionParams: String?) {
    }

    override fun onPaymentSnippetType5ContainerToggled(data: PaymentSnippetType5Data?) {
    }

    override fun onPaymentSnippetType5CheckBoxClicked(
        isChecked: Boolean?,
        data: ImageTextCheckBox3Data?
    ) {
    }

    override fun onPaymentSnippetType3ContainerToggled(data: PaymentSnippetType3Data?) {
    }

    override fun onPaymentSnippetType4ContainerToggled(data: PaymentSnippetType4Data?) {
    }

    override fun onPaymentSnippetType2ContainerToggled(data: PaymentSnippetType2Data?) {
    }

    override fun onTimerFinish(data: ActionItemData?) {
    }

    override fun onImageTextType26ItemViewed(type: ImageTextSnippetDataType26?) {
    }

    override fun onRetryClicked() {
    }

    override fun onMaxQuantityAdded(item: StepperDataHolder?) {}

    /**
     * Answers true for every call.
     */
    override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean {
        return true
    }

    /**
     * Answers false for every item, null included.
     */
    override fun onMetadataInterfaceStepperIncrementClicked(item: StepperDataHolder?): Boolean {
        return false
    }

    override fun onMetadataInterfaceStepperDecrementClicked(item: StepperDataHolder?) {
    }

    /**
     * The onMaxQuantityAdded overloads, one for each data type, all have empty bodies.
     */
    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType33?) {}

    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType57?) {}

    override fun onMaxQuantityAdded(type: V3ImageTextSnippetDataType54?) {}

    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {}

    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType45?) {}

    override fun onSnippetType37ToggleButtonClicked(
        data: ToggleButtonData?,
        callBack: (Boolean) -> Unit
    ) {
    }

    override fun onTicketSnippetType7Click(data: ActionItemData?) {
    }

    override fun onMaxQuantityAdded(data: ZV2ImageTextSnippetType70Data?) {}

    override fun onPositionSelected(
        firstPosition: Int,
        secondPosition: Int,
        data: ZTvSwitchDataWithEndText
    ) {
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
    }

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
    }

    override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) {
    }

    override fun onHeaderType5ShareButtonClicked(type: HeaderSnippetDataType5?) {
    }

    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType12?) {}

    override fun onHorizontalRVItemInteraction(
        id: String?,
        container: HorizontalListContainer?
    ) {
    }

    override fun onShareButtonTapped(data: ZShareSnippetDataType1?) {
    }

    override fun onTextSnippetType16Clicked(data: ActionItemData?) {
    }

    /**
     * The player event callbacks from here on, covering metadata, loading, media transitions,
     * errors and seek changes, all have empty bodies, so playback errors are neither logged nor
     * shown by this provider.
     */
    override fun onMetadata(metadata: Metadata) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onPlaybackStateChanged(state: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    /**
     * Only the res card type 11 overload of onMuteButtonClicked writes VideoPreferences; the type
     * 3, 14 and 15 overloads and the one-argument form leave the stored preference unchanged.
     */
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuted: Boolean) {
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, isMuted: Boolean) {
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuted: Boolean) {
    }

    override fun onMuteButtonClicked(isMuted: Boolean) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onSeekProcessed() {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    /**
     * The track-change callbacks, both this older form and the Tracks form, ignore their
     * arguments. Null track data is therefore accepted.
     */
    override fun onTracksChanged(
        trackGroups: TrackGroupArray?,
        trackSelections: com.google.android.exoplayer2.trackselection.TrackSelectionArray?
    ) {
    }

    override fun onTracksChanged(tracks: Tracks) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onOverlayAnimationClick(data: UniversalRvData?) {}

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {}

    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {}

    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {}

    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {}

    override fun onInfoRailType16FilterItemClicked(
        data: ActionItemData?,
        itemsSelected: List<UniversalRvData>?
    ) {
    }

    override fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {}

    override fun onInteractiveSnippetType2Clicked(data: InteractiveSnippetDataType2?) {}

    override fun onInteractiveSnippetType2RightImageClicked(data: InteractiveSnippetDataType2?) {}

    override fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType36?) {}

    override fun onType36ItemClicked(
        action: ActionItemData?,
        type: ImageTextSnippetDataType36?,
        selected: Boolean
    ) {
    }

    override fun onType36ItemDecremented(type: ImageTextSnippetDataType36?) {}

    override fun onType36ItemIncrementFailed(type: ImageTextSnippetDataType36?) {}

    override fun onType36ItemIncremented(type: ImageTextSnippetDataType36?) {}

    override fun onImageTextSnippetType11Click(type: ImageTextSnippetDataType11?) {}

    override fun onImageTextSnippet55BottomButtonClicked(type: ZV2ImageTextSnippetDataType55?) {}

    override fun onImageTextSnippet55RightButtonClicked(type: ZV2ImageTextSnippetDataType55?) {}

    override fun onImageTextType14V2Impression(type: V2ImageTextSnippetDataType14?) {}

    override fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?) {}

    override fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?) {}

    override fun onImageTextType18Click(type: ImageTextSnippetDataType18?) {}

    override fun onImageTextType18Impression(type: ImageTextSnippetDataType18?) {}

    override fun onImageTextType18OverlayImageClick(type: ImageTextSnippetDataType18?) {}

    override fun onImageTextType21Click(type: ImageTextSnippetDataType21?) {}

    override fun onImageTextType21Impression(type: ImageTextSnippetDataType21?) {}

    override fun onImageTextType22Click(type: ImageTextSnippetDataType22?) {}

    override fun onImageTextType22Impression(type: ImageTextSnippetDataType22?) {}

    override fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?) {}

    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {}

    override fun onSnippetType32BottomRightButtonClicked(type: ImageTextSnippetDataType32?) {}


    override fun onType39InfoClicked(type: ImageTextSnippetDataType39?) {}

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {}

    override fun onType38ItemDecremented(type: ImageTextSnippetDataType38?) {}

    override fun onType38ItemIncrementFailed(type: ImageTextSnippetDataType38?) {}

    override fun onType38ItemClicked(type: ImageTextSnippetDataType38?) {}

    override fun onType29ItemClicked(type: ImageTextSnippetDataType29?) {}

    override fun onType29ButtonClicked(data: ActionItemData?) {}

    override fun onType27ButtonClicked(type: ImageTextSnippetDataType27?) {}

    override fun onFormSnippetEditTextHasFocus(type: ZFormSnippetDataType1?) {}

    override fun onMultiLineTextSnippetType10Clicked(type: MultilineTextSnippetDataType10?) {}

    override fun onSnippetHeaderClicked(data: ActionItemData?) {}

    override fun onTextFieldFocusChange(hasFocus: Boolean) {}

    override fun onTipsSnippetType3TipClicked(
        data: ZTipPillViewData?,
        isTipSelected: Boolean
    ) {
    }

    override fun onTipsSnippetType3CustomCardTipClicked(
        data: ZTipPillViewData?,
        isTipSelected: Boolean
    ) {
    }

    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {}

    override fun onTipsSnippetType3CheckBoxClick(
        isChecked: Boolean,
        data: ActionItemData?,
        type: TipsSnippetDataType3?
    ) {
    }

    override fun onResetTipButtonClicked(data: TipsSnippetDataType3?) {}

    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?) {}

    override fun onTipsSnippetType1ToggleKeyboard(shouldShowKeyboard: Boolean) {}

    override fun onTipsSnippetType2ToggleKeyboard(shouldShowKeyboard: Boolean) {}

    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, locale: String?) {}

    override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?) {}

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, data: ActionItemData?) {}



    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {}

    override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) {}

    override fun onTabLayoutScrolled(selectedTabPosition: Int) {}

    override fun onTabSnippetItemClicked(
        data: BaseTabSnippet,
        item: BaseTabSnippetItem?,
        position: Int?
    ) {
    }

    override fun onTabSnippetItemUnSelected(data: BaseTabSnippet, item: BaseTabSnippetItem?) {}

    override fun onTextChanged(text: String?) {}

    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {}

    override fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?) {}

    override fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?) {}

    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {}

    override fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?) {}

    override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) {}


    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {}

    override fun onSlotSelectionMade() {}

    override fun onRestaurantClick(
        data: ZResCardBaseData?,
        likeAction: ActionItemData?,
        shareAction: ActionItemData?
    ) {
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType15?) {}

    override fun onSubtitleIconClicked(data: ActionItemData?) {}

    override fun onSnippetClicked(data: ImageTextSnippetDataType24?) {}

    override fun onSnippetType37TimerEnd(data: ActionItemData?) {}

    override fun onSnippetDismissed(data: ImageTextSnippetDataType24?) {}

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {}

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) {}

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) {}

    override fun onMultilineTextSnippet1Clicked(type: MultilineTextSnippetDataType1?) {}

    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {}

    override fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?) {}

    override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {}

    override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?) {}

    override fun onTextSnippetType20Clicked(data: TextSnippetType20Data?) {}

    override fun onSnackbarType4SnippetImpression(type: SnackbarSnippetDataType4?) {}

    override fun onTransactionTabSelected(
        tabData: TransactionCategoryData,
        emptyStateData: TabsEmptyStateData?
    ) {
    }

    /**----type39----*/
    override fun onType39ItemClicked(snippetData: ImageTextSnippetDataType39?) {}

    override fun onType39RightButtonClicked(snippetData: ImageTextSnippetDataType39?, clickCallback: ActionCallback?) {}

    /**----v2 snippet type14-----*/
    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(snippetData: V2ImageTextSnippetDataType14?) {}

    /**----v2 snippet type23-----*/
    override fun onV2ImageTextSnippetType23ButtonClicked(snippetData: V2ImageTextSnippetDataType23?, isAddButtonClicked: Boolean) {}

    override fun onV2ImageTextSnippetType23Clicked(snippetData: V2ImageTextSnippetDataType23?, closeActionSpecified: Boolean) {}

    override fun onV2ImageTextSnippetType23Decremented(snippetData: V2ImageTextSnippetDataType23?) {}

    override fun onV2ImageTextSnippetType23IncrementFailed(snippetData: V2ImageTextSnippetDataType23?) {}

    override fun onV2ImageTextSnippetType60RightButtonClicked(bData: ButtonData?, clickCallback: ActionCallback?) {}

    override fun onV2ImageTextSnippetType67PageSelected(pageNumber: Int, data: V2ImageTextSnippetType67Data?) {}

    override fun onV2ImageTextSnippetType69ItemViewed(data: V2ImageTextSnippetDataType69?) {}

    override fun onV2ImageTextSnippetType69StepperIncrease(data: V2ImageTextSnippetDataType69?) {}

    override fun onV2ImageTextSnippetType69StepperDecrease(data: V2ImageTextSnippetDataType69?) {}

    override fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data?) {}

    /**
     * Answers false for every input, null included.
     */
    override fun onV2ImageTextSnippetType70StepperIncrementClicked(data: ZV2ImageTextSnippetType70Data?) : Boolean {return false}

    override fun onV2ImageTextSnippetType70StepperDecrementClicked(data: ZV2ImageTextSnippetType70Data?) {}

    override fun onV2ImageTextSnippetType78StepperIncrease(data: V2ImageTextSnippetDataType78?) {}

    override fun onV2ImageTextSnippetType78StepperDecrease(data: V2ImageTextSnippetDataType78?) {}

    override fun onV2ImageTextSnippetType79TimerTick(id: String, millisUntilFinished: Long, text: String?) {}

    override fun onV2ImageTextSnippetType79TimerEnd() {}

    override fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2TextSnippetType83Interaction(data: V2TextSnippetDataType83?) {}

    override fun onV2Type13RightButtonClicked(clickAction: ButtonData?, id: String?) {}

    override fun onV2TitleSubtitleSnippetType84Interacted(data: V2TitleSubtitleSnippetDataType84?) {}

    override fun onV3ImageTextSnippetType22StepperIncrease(v3ImageTextSnippetDataType22: V3ImageTextSnippetDataType22?) {}

    override fun onV3ImageTextSnippetType22StepperDecrease(v3ImageTextSnippetDataType22: V3ImageTextSnippetDataType22?) {}

    override fun onV3ImageTextSnippetType30IncrementFailed(v3ImageTextSnippetDataType30: V3ImageTextSnippetDataType30?) {}

    override fun onV3ImageTextSnippetType22StepperIncrementFail(v3ImageTextSnippetDataType22: V3ImageTextSnippetDataType22?) {}

    override fun onV3ImageTextSnippetType30Decremented(v3ImageTextSnippetDataType30: V3ImageTextSnippetDataType30?) {}

    override fun onV3ImageTextSnippetType31Clicked(clickAction: ActionItemData?) {}

    override fun onV3ImageTextSnippetType12StepperDecrementClicked(v3ImageTextSnippetDataType12: ZV3ImageTextSnippetDataType12?) {}

    override fun onZV3ImageTextSnippetType33TopRightIconClick(clickAction: ActionItemData?) {}

    override fun onV3Type51Clicked(clickAction: ActionItemData?) {}

    override fun onZV3ImageTextSnippetType33Click(data: ZV3ImageTextSnippetDataType33?) {}

    override fun onV3ImageTextSnippetType48Click(clickAction: ActionItemData?) {}

    override fun onV3ImageTextSnippetType48BottomButtonClick(clickAction: ActionItemData?) {}

    override fun onV3Type51ButtonClicked(clickAction: ActionItemData?) {}

    override fun onV3Type50Clicked(snippetData: V3ImageTextSnippetDataType50?) {}

    override fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?) {}

    /**
     * Answers false for every input.
     */
    override fun onV3ImageTextSnippetType12StepperIncrementClicked(snippetData: ZV3ImageTextSnippetDataType12?): Boolean {return false}

    override fun onV3Type50ButtonClicked(clickAction: ActionItemData?) {}

    override fun onV3ImageTextSnippetType49Decremented(v3ImageTextSnippetDataType49: V3ImageTextSnippetDataType49?) {}

    override fun onZV3ImageTextSnippetType33Click(clickAction: ActionItemData?) {}

    override fun onV3ImageTextSnippetType12ItemViewed(snippetData: ZV3ImageTextSnippetDataType12?) {}

    override fun onV3ImageTextSnippetType12Subtitle4Expanded(data: ZV3ImageTextSnippetDataType12?) {}

    override fun onZV3ImageTextSnippetType33StepperIncrease(data: ZV3ImageTextSnippetDataType33?) {}

    override fun onV3ImageTextSnippetType38Clicked(snippetData: V3ImageTextSnippetDataType38?) {}

    override fun onV3ImageTextSnippetType49Clicked(v3ImageTextSnippetDataType49: V3ImageTextSnippetDataType49?, closeActionSpecified: Boolean) {}

    override fun onZV3ImageTextSnippetType33ItemViewed(data: ZV3ImageTextSnippetDataType33?) {}

    override fun onV3ImageTextSnippetType49IncrementFailed(v3ImageTextSnippetDataType49: V3ImageTextSnippetDataType49?) {}

    override fun onZV3ImageTextSnippetType33ButtonClick(clickAction: ActionItemData?) {}

    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?) {}

    override fun onV3ImageTextSnippetType45StepperDecrementClicked(snippet45Data: ZV3ImageTextSnippetDataType45?) {}

    override fun onV3Type47Clicked(clickAction: ActionItemData?) {}

    override fun onV3Type51StepperDecrementClicked(snippet51Data: ZV3ImageTextSnippetDataType51?) {}

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?) {}

    override fun onV3ImageTextSnippetType21Decremented(type: V3ImageTextSnippetDataType21?) {}

    override fun onV3ImageTextSnippetType21IncrementFailed(type: V3ImageTextSnippetDataType21?) {}

    override fun onV3ImageTextSnippetType21Clicked(type: V3ImageTextSnippetDataType21?, isTextOrderClick: Boolean) {}

    override fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?) {}

    override fun onV3ImageTextSnippetType45ItemViewed(snippet45Data: ZV3ImageTextSnippetDataType45?) {}

    override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {}

    override fun onV3ImageTextSnippetType45Subtitle3Expanded(data: ZV3ImageTextSnippetDataType45?) {}

    override fun onV3ImageTextSnippetType32StepperIncrementFail(clickableData: ZV3ImageTextSnippetDataType32?) {}

    override fun onZV3ImageTextSnippetType33StepperDecrease(data: ZV3ImageTextSnippetDataType33?) {}

    override fun onV3ImageTextSnippetType35ButtonClicked(clickAction: ActionItemData?) {}

    override fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?) {}

    override fun onZV3ImageTextSnippetType57TopRightIconClick(container: Any?, data: Any?) {}

    override fun onZV3ImageTextSnippetType57Click(data: ZV3ImageTextSnippetDataType57?) {}

    override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {}

    /**
     * Answers false for every input.
     */
    override fun onV3ImageTextSnippetType54StepperIncrementClicked(snippetData: V3ImageTextSnippetDataType54?): Boolean {return false}

    override fun onZV3ImageTextSnippetType42Clicked(data: ZV3ImageTextSnippetDataType42?) {}

    override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {}

    override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {}

    override fun onZV3ImageTextSnippetType57ItemViewed(data: ZV3ImageTextSnippetDataType57?) {
    }

    override fun onVolumeChanged(newVolume: Float) {}

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(clickAction: ActionItemData?, snippetData: ViewPagerSnippetType6Data?) {}

    override fun onZV3ImageTextSnippetType43FocusChanged(isMe: Boolean, snippetData: V3ImageTextSnippetDataType43?) {}

    override fun onZV3ImageTextSnippetType43TitleClicked(clickAction: ActionItemData?) {}

    override fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, snippetData: V3ImageTextSnippetDataType43?) {}

    override fun onZV3ImageTextSnippetType53Clicked(snippetData: ZV3ImageTextSnippetDataType53?) {}

    override fun showToolTip(position: String?, view: View?, toolTip: ZTooltipDataContainer) {}

    /**
     * ---------------type42-----------------
     */
    override fun onZV3ImageTextSnippetType42TagClicked(data: ZV3ImageTextSnippetDataType42?) {}

    override fun onV3ImageTextSnippetType54StepperDecrementClicked(dataType57: V3ImageTextSnippetDataType54?) {}

    override fun onZV3ImageTextSnippetType57StepperIncrease(data: ZV3ImageTextSnippetDataType57?) {}

    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(closeActionSpecified: Boolean) {}

    override fun onZV2ResType13BottomItemButtonClicked(clickAction: ActionItemData?) {}

    override fun onZV2ResType13RightButtonClicked(clickAction: ActionItemData?) {}

    override fun onV3Type51StepperIncrementFailedClicked(snippet51Data: ZV3ImageTextSnippetDataType51?) {}

    override fun onZV3ImageTextSnippetType57StepperDecrease(data: ZV3ImageTextSnippetDataType57?) {}

    override fun onV3Type51StepperIncrementClicked(snippet51Data: ZV3ImageTextSnippetDataType51?, closeActionSpecified: Boolean) {}

    /**
     * Answers false for every input.
     */
    override fun onV3ImageTextSnippetType45StepperIncrementClicked(snippet45Data: ZV3ImageTextSnippetDataType45?): Boolean {return false}

    override fun onZV3ImageTextSnippetType57Click(clickAction: ActionItemData?) {}

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(snippet57Data: ZV3ImageTextSnippetDataType57?) {}

    override fun onZTagLayout6Clicked(data: TagLayoutDataType6?) {}

    override fun onZV3ImageTextSnippetType12Clicked(data: ZV3ImageTextSnippetDataType12?) {}

    override fun onZV3ImageTextSnippetType45Clicked(snippet45Data: ZV3ImageTextSnippetDataType45?) {}

    override fun onZV3ImageTextSnippetType46Clicked(clickAction: ActionItemData?) {}

    override fun onZV3ImageTextSnippetType59Clicked(snippetData: V3ImageTextSnippetDataType59?) {}

    override fun saveButtonState(isSaved: Boolean, saveTipPillViewData: ZTipPillViewData?, isFromExpandedView: Boolean, shouldRefresh: Boolean) {}

    override fun updateButtonState(shouldRefresh: Boolean){}

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {}

    override fun onZV3ImageTextSnippetType58Clicked(snippetData: V3ImageTextSnippetDataType58?) {}

    override fun onVideoShowcaseButtonClicked(buttonData: ActionItemData?, showcaseData: ZVideoShowcaseSnippetData?) {}

    override fun updateCarousalGalleryCurrentItemId(id: String?, isAdapterItem: Boolean?) {
    }

    /**
     * Stores nothing, so getCurrentSwitcherPositionReduced and getChangedPosition keep answering 0
     * for the same id.
     */
    override fun updateCurrentSwitcherPosition(position: Int, id: String?) {
    }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, itemId: String?) {
    }

    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, itemId: String?) {
    }

    override fun onZAccordionSnippetType10ContainerClicked(snippetData: AccordionSnippetDataType10?) {}

    override fun onZAccordionSnippetType10Toggled(snippetData: AccordionSnippetDataType10?) {}

    override fun onZAccordionSnippetType10ItemClicked(itemData: AccordionSnippetDataType10ExpandedContainerItemData?) {}

    /**
     * Stores nothing; shouldAnimateCheckboxAnimation below answers false for any id either way.
     */
    override fun setCheckboxAnimationComplete(id: String?) {}

    /**
     * Answers false for every id, null included.
     */
    override fun shouldAnimateCheckboxAnimation(id: String?) : Boolean {
        return false
    }

    /**
     * Stores nothing, so haveShownSaveTipCheckboxAnimation keeps answering false after a call with
     * true.
     */
    override fun setShownSaveTipCheckboxAnimation(shown: Boolean) {}

    override fun onZV2ImageTextSnippetType19ImageClicked(data: ActionItemData?) {}

    override fun onVideoThresholdReached(buttonItemData: ActionItemData?) {}

    override fun onZV2ImageTextSnippetType40ButtonClicked(snippetData: ActionItemData?, buttonItemData: ButtonData?) {}

    override fun onZV2ImageTextType52Click(data: ActionItemData?) {}

    override fun onZCheckBoxType3SnippetClicked(data: ActionItemData?) {}

    override fun onZCheckBoxType3BottomButtonClicked(data: ActionItemData?) {}

    override fun onZCheckBoxType4Clicked(data: CheckBoxSnippetType4Data?) {}

    override fun onZV2ResType13BottomItemImpression(view: View?, tooltipData: ZTooltipDataContainer?) {}

    /**
     * Answers true on every call.
     */
    override fun videoPlaybackEnded(): Boolean {
        return true
    }

    override fun onVideoCarouselPositionUpdate(uniqueId: String?, isCompleted: Boolean, movedTime: Long) {}

    override fun onVideoCarouselPositionChange(uniqueId: String?, isAutoPlay: Boolean, movedTime: Long) {}

    override fun onVideoSnippetType4Impression(data: ActionItemData?,unique_id : String?) {}

    override fun onVideoSoundToggled(enableSound: Boolean) {}

    override fun onVideoCompleted(id: String?, urlEnded: String?) {}

    override fun onZInputType5FocusChanged(focused: Boolean?) {
    }

    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) {
    }

    override fun onZInputType5TextChanged(editable: String?, storeInSeconds: ActionItemData?, item: InputTextSnippetType5Data?) {}

    override fun toggleCarouselAutoScroll(data: ActionItemData?) {}

    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {}

    /**
     * Play and pause tracking both drop their arguments; no time or sound state is kept.
     */
    override fun trackPause(videoData: BaseVideoData,playTime: Long,duration: Long,isAutoPlayed: Boolean,soundEnabled: Boolean) {}

    override fun trackPlay(videoData: BaseVideoData,playTime: Long,duration: Long,isAutoPlayed: Boolean,soundEnabled: Boolean) {}


    override fun trackError(data: BaseVideoData) {}

    override fun trackVideoLag(data: BaseVideoData,bufferDuration: Long,resolution: String) {}

    override fun trackSoundToggle(data: BaseVideoData,isAutoPlayed: Boolean,totalPlayedTime: Long) {}

    override fun trackVideoShowcaseClicked(data: List<TrackingData>?, orderId: Long) {}

    override fun trackAudioSaved(data: TrackingData?, timeSpent: Double?) {

    }

    override fun trackAudioDeleted(data: TrackingData?) {

    }

    override fun onRiderTipAmountClicked(actionItemData: ActionItemData?, data: ZTipPillViewData?) {}

    override fun onTimelineContainerButtonClicked(data: ButtonData?) {}

    override fun onTimelineFooterRightIconClicked(data: ActionItemData?) {}

    override fun onTracksInfoChanged(tracksInfo: Tracks?) {}

    override fun trackRightIconClick(iconData: IconData?, toBookmark: Boolean) {}

    override fun onLogReviewFocusChangedEvent(hasFocus: Boolean?, text: String?) {}

    /**
     * This provider keeps no voice search callbacks, button data, switcher positions, carousel
     * item, tooltip, scroll or offer state, so each lookup finds nothing.
     */
    override fun getVoiceCallBackMap(id: String): Boolean? = null

    /**
     * putButtonData stores nothing, so a value put under a snippet id never comes back from this
     * lookup.
     */
    override fun getButtonData(buttonDataKey: String): ButtonData? = null

    /**
     * Answers 0 for any id, null included, matching updateCurrentSwitcherPosition, which keeps
     * nothing.
     */
    override fun getCurrentSwitcherPositionReduced(id: String?): Int = 0

    /**
     * Answers false on every call.
     */
    override fun isDeliveryIntructionAvailable(): Boolean = false

    override fun getCurrentCarouselItem(): String? = null

    override fun getHasToolTipBeenDisplayed(contextHashCode: String): Boolean? = null

    /**
     * Stores nothing, so getVoiceCallBackMap keeps answering null for the same key.
     */
    override fun addVoiceSearchCallBacksMap(key: String, value: Boolean) {}

    /**
     * Stores nothing; getButtonData still answers null for this snippet id.
     */
    override fun putButtonData(snippetId: String, buttonData: ButtonData) {}

    /**
     * Answers 0 for any id.
     */
    override fun getChangedPosition(id: String?): Int = 0

    /**
     * Answers false for any id, since no position update is ever recorded.
     */
    override fun isSwitcherPositionUpdated(id: String?): Boolean = false

    /**
     * Answers null for any position and id, not false, so a caller must treat null as its own
     * case.
     */
    override fun isValidItemInLastSnapPosition(lastSnapPosition: Int, id: String?): Boolean? = null

    override fun onTipRiderButtonClicked(isForRider: Boolean?) {}

    override fun onTimelineType1RightIconClicked(data: ActionItemData?, typeData: TimelineDataType1?, isIcon1: Boolean, const: String?) {}

    override fun onReviewTextInteraction(data: ZTextDataType131?, text: String?, success: Boolean?) {}

    /**
     * The getter runs on each read and returns 0; no setter exists here, so the value cannot
     * change.
     */
    override val lastScrollPosition: Int
        get() = 0

    /**
     * Returns null rather than an empty set, so a caller has no set to add offer ids to.
     */
    override val trackedOffers: HashSet<String>?
        get() = null

    /**
     * Like trackedOffers, each read returns null.
     */
    override val setOfOffers: HashSet<String>?
        get() = null
}
