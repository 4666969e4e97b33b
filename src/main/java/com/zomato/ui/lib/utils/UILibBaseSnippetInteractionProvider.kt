/*
 * Collects the callbacks that the UI library's snippet views and renderers raise into one
 * interface. It extends SnippetInteractionProvider, ExoPlayer's Player.Listener and dozens of
 * snippet listener interfaces, and gives a body to every member it declares or overrides. Members
 * marked override come from one of those parents; the rest exist only here. A screen implements
 * the interface once and replaces only the events it acts on; anything it leaves alone runs the
 * body written here. An interface holds no fields, so a setter here and the query that matches it
 * never share a value unless a screen overrides both. Several names are overloaded by parameter
 * type, and each boolean query has its own fixed default, noted beside it.
 */
package com.zomato.ui.lib.utils

import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetType3View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9
import com.zomato.ui.lib.organisms.snippets.textsnippet.type11.TextSnippetType11View
import com.google.android.exoplayer2.Player
import android.view.View
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionEventHandler
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.interfaces.StepperMetadata
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetType16Listener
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
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultiLineTextSnippetType10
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
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextActionListener
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType31Listener
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType2Renderer
import java.lang.ref.WeakReference
import com.zomato.ui.atomiclib.data.interfaces.SnippetInteractionProvider

/**
 * The interactions that the UI library's snippets hand to the screen showing them. Screens pass
 * one instance to every renderer of a list; player events of the list's videos come in too.
 * Every callback defaults to doing nothing (checks that gate a stepper or an animation allow it),
 * so an implementation overrides only those its screen shows.
 */
interface UILibBaseSnippetInteractionProvider : SnippetInteractionProvider, Player.Listener, ImageTextActionListener, ImageTextType31Listener, MultiLineTextSnippetType10.InteractionListener, V3ImageTextSnippetType16Listener, TextSnippetType2Renderer.TextSnippetType2Interaction, ZTextSnippetType9.ZTextSnippetType9Interaction, TextSnippetType11View.RatingInfoInteraction, ZAccordionSnippetType3View.ZAccordionSnippetType3Interaction,
    com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetType10View.AccordionSnippetType10Interaction,
    com.zomato.ui.lib.organisms.snippets.accordion.type12.AccordionSnippetType12.AccordionSnippetListener,
    com.zomato.ui.lib.organisms.snippets.checkbox.type4.ZCheckboxType4Snippet.InteractionListener,
    com.zomato.ui.lib.organisms.snippets.counter.CounterSnippet.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutType1View.TagLayoutType1Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.TagLayoutType2.TagLayoutType2Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemView.TagLayoutItemInteraction,
    com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.ZTagLayout5.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.ZTagLayout6.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetType12View.SnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetType21View.ImageTextType21Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetType32Listener,
    com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextType35Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetView.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetType40.ImageTextSnippetType40Listener,
    com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextType42Listener,
    com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionView.ActionListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.ZV2ImageTextSnippetType13.InteractionListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.ImageTextType14Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetInteractionListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetType37ClickListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60View.V2ImageTextSnippetType60Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63View.V2ImageTextSnippetType63Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64ClickListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ImageTextSnippetType65View.V2ImageTextSnippetType65Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.ZV2ImageTextSnippetType82.V2ImageTextSnippetType82Listener,
    com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.ImageTextSnippetType6View.OnButtonClickListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.v3type8.V3ImageTextSnippetType8ItemView.Interaction,
    com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3View.InfoRailType3InteractionListener,
    com.zomato.ui.lib.organisms.snippets.inforail.type7.InfoRailType7Interaction,
    com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8View.InfoRailType8ClickListener,
    com.zomato.ui.lib.organisms.snippets.inforail.type9.InfoRailType9View.InfoRailType9Listener,
    com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5View.Interaction,
    com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener2,
    com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2View.OrderHistoryType2Interaction,
    com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2ResCardType8View.InteractionListener,
    com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetView.SavingSnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.share.type1.ShareSnippetType1View.ShareSnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener,
    com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetType2View.TabularSnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Interaction,
    com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5.ClickListener,
    com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6ViewHolder.ClickListener,
    com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetType2View.Interaction,
    com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet.Interaction,
    com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Interaction,
    com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SingleTagViewHolder.SingleTagListener {

    // data is non-null, so a caller must already hold an ImageTextSnippetDataType13, and an
    // override can read it without a null check.
    fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {}

    // Takes only a flag and no snippet data, so an override cannot tell which snippet asked for
    // refresh to be blocked or released. Repeated calls with the same value reach the override
    // each time, because nothing here remembers the last value.
    fun blockRefresh(block: Boolean) {}

    // Carries only the new enabled state and no reference to the input snippet or its button, so
    // the screen must already know which button it is toggling.
    fun changeZInputType4BottomButtonState(enabled: Boolean) {}

    // data is nullable, so an override that reads the offer's fields must handle a null call
    // first.
    fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?) {}

    // Declared here rather than inherited, unlike fireDeeplink below. Both action and trackingData
    // may be null, and the body drops both, so a screen that wants generic action dispatch with
    // tracking has to override it.
    fun fireAction(action: ActionItemData?, trackingData: BaseTrackingData?) {}

    // Inherited from a parent interface, so its signature must stay as the parent declares it. A
    // null deeplink reaches the empty body like any other value.
    override fun fireDeeplink(deeplink: String?) {}

    // The type 3 accordion tap is inherited, while the type 5 and type 7 taps below are declared
    // here, each with its own data class, so overriding one does not cover the others.
    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {}

    fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) {}

    fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?) {}

    // action is non-null here, unlike handleClickAction below, which accepts null. A caller with a
    // possibly-null action can use only the second.
    fun handleButtonClickInteraction(action: ActionItemData) {}

    // Accepts a null action. The body ignores every value, so a null action and a real one look
    // the same unless overridden.
    fun handleClickAction(action: ActionItemData?) {}

    // The fullest click hook here: action, snippet click data, an ActionCallback, an event handler
    // and the source view, all nullable. The body calls neither callback nor eventHandler, so any
    // code that waits on one of them to continue gets no call unless the screen overrides this.
    fun handleClickActionEvent(action: ActionItemData?, clickHandlerData: SnippetClickHandlerData?, callback: ActionCallback?, eventHandler: ClickActionEventHandler?, view: View?) {}

    // data is non-null, so form field events always arrive with a FormFieldData.
    fun handleFormField(data: FormFieldData) {}

    fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?) {}

    fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {}

    fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {}

    fun handleZV2ImageTextSnippetType27ViewClick(action: ActionItemData?, data: ZV2ImageTextSnippetDataType27?) {}

    // Returns false unless overridden. setShownSaveTipCheckboxAnimation further down keeps
    // nothing, so even after setShownSaveTipCheckboxAnimation(true) this still returns false
    // unless both are overridden together.
    fun haveShownSaveTipCheckboxAnimation(): Boolean = false

    fun interactiveSnippetType1AnimationEnd(action: ActionItemData?) {}

    // state is a nullable String and isSelected a plain Boolean, so one call carries both a
    // free-form state and the selection flag. Compare interactiveSnippetType1UpdateButtonState,
    // whose state cannot be null.
    fun interactiveSnippetType1ButtonClick(data: InteractiveSnippetDataType1?, state: String?, isSelected: Boolean) {}

    fun interactiveSnippetType1HeadRadioButtonClick() {}

    fun interactiveSnippetType1TailRadioButtonClick() {}

    // One of four InteractiveSnippetType1 update hooks (played flag, button state, fallback,
    // pause). None of them stores its value here, so any state they report exists only in an
    // override.
    fun interactiveSnippetType1UpdateAnimationPlayedFlag(played: Boolean) {}

    // state is non-null here, while interactiveSnippetType1ButtonClick above accepts a null state;
    // the two cannot share one handler without a null check.
    fun interactiveSnippetType1UpdateButtonState(state: String) {}

    fun interactiveSnippetType1UpdateFallback(isFallback: Boolean) {}

    fun interactiveSnippetType1UpdatePauseState(isPaused: Boolean) {}

    // Returns true unless overridden, whatever the snippet, since it takes no arguments; an
    // override that returns false applies to every snippet that asks.
    fun isAddStepperActionAllowed(): Boolean = true

    // Returns true for both isSelected values, so without an override every new selection of a
    // type 3 radio button is accepted, whether it turns the button on or off.
    fun isRadioButtonSnippet3NewSelectedValueAllowed(isSelected: Boolean): Boolean = true

    // Returns true unless overridden. It is separate from isAddStepperActionAllowed, so overriding
    // that one does not change this answer.
    fun isZV3ImageTextSnippetType12AddStepperActionAllowed(): Boolean = true

    // Returns true unless overridden, independent of the type 12 check above and of
    // isAddStepperActionAllowed.
    fun isZV3ImageTextSnippetType45AddStepperActionAllowed(): Boolean = true

    // Inherited; the body does nothing with the exception, so nothing is logged or printed and the
    // exception is dropped unless an implementation overrides this.
    override fun logAndPrintException(exception: Exception) {}

    // One of four type 8 accordion hooks (bottom, right and title buttons, and expand/collapse);
    // each button hook passes only a nullable action, so the snippet data itself does not reach
    // the screen.
    fun onAccordion8BottomButtonClicked(action: ActionItemData?) {}

    // isExpanded is a nullable Boolean, so an override sees three cases: true, false and null.
    fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) {}

    fun onAccordion8RightButtonClicked(action: ActionItemData?) {}

    fun onAccordion8TitleButtonClicked(action: ActionItemData?) {}

    // Inherited from a parent listener; the matching item hook for type 10 accordions is
    // onZAccordionSnippetType10ItemClicked further down.
    override fun onAccordionSnippetType12ItemClicked(action: ActionItemData?) {}

    // data is non-null, unlike most accordion hooks here, which take nullable data.
    fun onAccordionSnippetType1ExpandClicked(data: AccordionSnippetDataType1) {}

    // The first of two numbered action item hooks; both take a nullable action and nothing else,
    // so the number in the name is the only thing that tells the slots apart.
    fun onActionItem1Clicked(action: ActionItemData?) {}

    fun onActionItem2Clicked(action: ActionItemData?) {}

    // action is non-null and comes with its isSelected state, so one call reports both which
    // action and whether it is now selected.
    fun onActionItemClicked(action: ActionItemData, isSelected: Boolean) {}

    fun onActionSnippetType3ButtonClick(action: ActionItemData?) {}

    // Reports a saved or removed audio instruction with its data, id and text, all nullable except
    // isSaved. The body never invokes callback, so code that waits on it continues only if the
    // screen overrides this.
    fun onAudioInstructionUpdated(isSaved: Boolean, data: InstructionsV4Data?, id: String?, text: String?, callback: ActionCallback?) {}

    // The cancel hook gets only a nullable action, while onAudioPillClick below gets the
    // LocationAudioData; the two hooks see different sides of the same pill.
    fun onAudioPillCancelled(action: ActionItemData?) {}

    fun onAudioPillClick(data: LocationAudioData?) {}

    fun onBGActionButtonClicked(action: ActionItemData?) {}

    // Clicks and page changes of the type 1 billboard share the same (position, data) shape;
    // position is a raw Int with no range check here, and data may be null.
    fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?) {}

    fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?) {}

    // First of four onBottomButtonClicked overloads, picked by parameter type:
    // CrystalSnippetDataType1 (non-null), V2ImageTextSnippetDataType10?,
    // DeliveryInstructionsV2Data? with id and callback, and SectionHeaderVR.Data?. A bare
    // onBottomButtonClicked(null) matches both the second and the fourth, so Kotlin rejects it as
    // ambiguous; the caller must pass a typed value.
    fun onBottomButtonClicked(data: CrystalSnippetDataType1) {}

    // Of the four overloads, only this one is an override. The others are declared here and are
    // overridden independently, so handling one type does not cover the rest.
    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {}

    // The only overload with extra arguments; a three-argument call always resolves here. The body
    // never invokes callback.
    fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, id: String?, callback: ActionCallback?) {}

    fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {}

    fun onBottomRightButtonClicked(action: ActionItemData?) {}

    // Two onButtonClicked overloads differ in arity: a one-argument call, even
    // onButtonClicked(null), always resolves here, and only a call with a second
    // TimerSnippetDataType2 argument reaches the other.
    fun onButtonClicked(action: ActionItemData?) {}

    fun onButtonClicked(action: ActionItemData?, data: TimerSnippetDataType2?) {}

    // Receives only a position, so an override must map it back to its own list; the parameter
    // carries no range check.
    fun onButtonShimmerAnimationPlayed(position: Int) {}

    fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?) {}

    // Besides the action and gallery data, it passes a ClickTrackable, so tracking for this tag
    // can come from the snippet rather than from the action.
    fun onCarouselBottomRightTagClicked(action: ActionItemData?, data: ZCarouselGalleryRvData?, clickTrackable: ClickTrackable?) {}

    fun onCarouselCloseIconClicked(action: ActionItemData?, data: ZCarouselGalleryRvData?) {}

    // data is typed as the general UniversalRvData?, so an override has to check its concrete type
    // before reading gallery fields.
    fun onCarouselGalleryItemActionButtonClicked(action: ActionItemData?, data: UniversalRvData?) {}

    // item is non-null, unlike the other carousel gallery hooks, so every item click arrives with
    // its item.
    fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {}

    fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?) {}

    fun onCarouselItemButtonClicked(action: ActionItemData?) {}

    // No arguments: the screen learns only that some carousel was touched, not which one.
    fun onCarouselTouch() {}

    // rating is a raw Int; the interface sets no range, so an override must validate it if it
    // relies on one.
    fun onCarouselType9ItemRatingClicked(rating: Int, action: ActionItemData?) {}

    // Inherited with nullable checkbox data; isChecked is a plain Boolean and is always present.
    override fun onCheckBox3Tapped(isChecked: Boolean, data: ImageTextCheckBox3Data?) {}

    fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {}

    // Two overloads share this name and arity, differing only in the first parameter
    // (DeliveryInstructionsV2Data? here, InstructionsV4Data? below). A call with a literal null
    // first argument matches both and does not compile; callers must pass a typed value. The body
    // never invokes callback.
    fun onCheckboxInstructionPillClicked(data: DeliveryInstructionsV2Data?, checkBoxData: ImageTextCheckBox3Data?, id: String?, callback: ActionCallback?) {}

    fun onCheckboxInstructionPillClicked(data: InstructionsV4Data?, checkBoxData: ImageTextCheckBox3Data?, id: String?, callback: ActionCallback?) {}

    // Inherited; it reports only a nullable action, not the checkbox's new state.
    override fun onCheckboxStateChanged(action: ActionItemData?) {}

    fun onClickActionTriggered(action: ActionItemData?) {}

    fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {}

    // Inherited like onShareButtonTapped further down; both take the same nullable
    // ZShareSnippetDataType1, so one override can route copy and share from the same data.
    override fun onCopyTapped(data: ZShareSnippetDataType1?) {}

    // Inherited and takes only the ButtonData, so the counter's value is not passed here.
    override fun onCounterSnippetType1ButtonClicked(button: ButtonData?) {}

    fun onCrystalHeaderBannerRightIconClicked(action: ActionItemData?) {}

    fun onCrystalHeaderBannerSnippetType1ButtonClicked(action: ActionItemData?) {}

    fun onCrystalHeaderBannerSnippetType1Clicked(action: ActionItemData?) {}

    // data may be null but action is non-null, so a tap on an offer snippet button always carries
    // its action.
    fun onCrystalOfferSnippetButtonTapped(data: CrystalOfferSnippetData?, action: ActionItemData) {}

    fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {}

    // data is non-null here, as in the other hooks that take CrystalSnippetDataType1 alone, while
    // the rating hooks below accept a null.
    fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {}

    // rating is a raw Int; with reviewAction and data both nullable, an override may receive a
    // rating with no data.
    fun onCrystalSnippet1RatingStarBarClicked(reviewAction: PostOrderReviewActionData?, data: CrystalSnippetDataType1?, rating: Int) {}

    fun onCrystalSnippet1RatingViewClicked(action: ActionItemData?, data: CrystalSnippetDataType1?, rating: Int) {}

    fun onCrystalSnippetType9ButtonClicked(action: ActionItemData?) {}

    fun onCrystalSnippetType9Clicked(action: ActionItemData?) {}

    // rating comes before action, the reverse of the parameter order in
    // onCrystalSnippet1RatingViewClicked, so overrides must match the order of each signature.
    fun onCrystalSnippetType9RatingClicked(rating: Int, action: ActionItemData?) {}

    fun onCrystalVideoSnippetType1Clicked(action: ActionItemData?) {}

    // Carries the focus state, the tip pill and the tips snippet data together; only hasFocus is
    // guaranteed non-null.
    fun onCustomCardTipAmountFocusChanged(hasFocus: Boolean, tipPill: ZTipPillViewData?, data: TipsSnippetDataType3?) {}

    fun onDetailPageAnimationCompleted() {}

    fun onEditButtonClick(action: ActionItemData?) {}

    // Inherited, with button non-null, so error-state buttons always arrive with their ButtonData.
    override fun onErrorButtonClicked(button: ButtonData) {}

    fun onErrorStateChanged(hasError: Boolean) {}

    fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {}

    fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {}

    // item is typed Any?, so an override must cast it before use; position is a raw Int.
    fun onFavInteracted(item: Any?, position: Int) {}

    // Inherited with nullable ImageTextSnippetDataType38; the same type flows through the type 38
    // item hooks further down.
    override fun onFavoriteIconClicked(data: ImageTextSnippetDataType38?) {}

    fun onFocusChange(hasFocus: Boolean) {}

    fun onFooterType3Clicked(action: ActionItemData?) {}

    // text is a non-null CharSequence and may carry spans, while data and view may be null.
    fun onFormActionButtonClicked(data: ZFormSnippetDataType1?, text: CharSequence, view: View?) {}

    fun onFormFieldType2FocusClear(clear: Boolean) {}

    fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {}

    // Gives both one action and a nullable list of actions; either may be null independently of
    // the other.
    fun onFormFieldType2SnippetInteracted(data: FormFieldDataType2?, action: ActionItemData?, actions: List<ActionItemData>?) {}

    fun onFormFieldType2TextboxEditTextFocusChange(hasFocus: Boolean) {}

    fun onFormFieldType3SnippetInteracted(data: FormFieldDataType3?) {}

    fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {}

    // Both data and playbackInfo are non-null, so a full-screen request always carries the video
    // and its playback position.
    fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {}

    fun onGiftCardsTransactionClicked(data: TransactionItemData?) {}

    fun onHeaderSnippetType6BottomContainerButtonClicked(data: HeaderSnippetDataType6?) {}

    fun onHeaderSnippetType7BottomContainerButtonClicked(data: HeaderSnippetDataType7?) {}

    fun onHeaderSnippetType9BottomContainerClicked(data: HeaderSnippetDataType9?) {}

    fun onHeaderSnippetType9BottomContainerRightButtonClicked(button: ButtonData?) {}

    // Two type 2 header hooks take the same SnippetHeaderType2Data?, so a shared override must
    // tell the whole-header tap from the right button tap by which method ran.
    fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {}

    fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {}

    fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {}

    fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) {}

    fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?) {}

    // Inherited click and view hooks for the horizontal list action take the same nullable data,
    // so the pair can share tracking in one override.
    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {}

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {}

    // The interaction hook takes a nullable container, while onHorizontalRailImpression below
    // requires a non-null one; code shared between them must handle the nullable case.
    fun onHorizontalRVItemInteraction(id: String?, container: HorizontalListContainer?) {}

    fun onHorizontalRailImpression(container: HorizontalListContainer, view: View?) {}

    fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?) {}

    fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?) {}

    // Three inherited hooks take non-null V2ImageTextSnippetDataType32. The onSnippetType32 hooks
    // further down take a different class, ImageTextSnippetDataType32?, so one override cannot
    // serve both sets.
    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {}

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {}

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {}

    fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {}

    fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {}

    fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {}

    fun onImageTextSnippetType11Click(data: ImageTextSnippetDataType11?) {}

    // The four type 33 hooks (click, cross button, impression, top right button) take non-null
    // ImageTextSnippetDataType33, so none can be called without data.
    fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {}

    fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {}

    fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {}

    fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {}

    fun onImageTextType10BottomButtonClick(data: ImageTextSnippetDataType10?) {}

    // Inherited impression and right action hooks for type 14 v2; the snippet's other taps come
    // through onV2ImageTextSnippetType14Clicked further down.
    override fun onImageTextType14V2Impression(data: V2ImageTextSnippetDataType14?) {}

    override fun onImageTextType14V2RightActionClick(data: V2ImageTextSnippetDataType14?) {}

    override fun onImageTextType15V2ActionClick(data: V2ImageTextSnippetDataType15?) {}

    override fun onImageTextType15V2BottomActionClick(data: V2ImageTextSnippetDataType15?) {}

    override fun onImageTextType15V2RightActionClick(data: V2ImageTextSnippetDataType15?) {}

    // data is non-null, unlike the neighbouring type click hooks, which accept null.
    fun onImageTextType16Click(data: ImageTextSnippetDataType16) {}

    fun onImageTextType17Click(data: ImageTextSnippetDataType17?) {}

    fun onImageTextType18Click(data: ImageTextSnippetDataType18?) {}

    fun onImageTextType18Impression(data: ImageTextSnippetDataType18?) {}

    fun onImageTextType18OverlayImageClick(data: ImageTextSnippetDataType18?) {}

    fun onImageTextType1Click(data: ImageTextSnippetDataType1?) {}

    fun onImageTextType1V2Click(data: V2ImageTextSnippetDataType1?) {}

    override fun onImageTextType21Click(data: ImageTextSnippetDataType21?) {}

    override fun onImageTextType21Impression(data: ImageTextSnippetDataType21?) {}

    fun onImageTextType22Click(data: ImageTextSnippetDataType22?) {}

    fun onImageTextType22Impression(data: ImageTextSnippetDataType22?) {}

    fun onImageTextType23Click(data: ImageTextSnippetDataType23?) {}

    fun onImageTextType25Click(data: ImageTextSnippetDataType25?) {}

    fun onImageTextType26ItemClicked(data: ImageTextSnippetDataType26?) {}

    fun onImageTextType26ItemViewed(data: ImageTextSnippetDataType26?) {}

    fun onImageTextType2Click(data: ImageTextSnippetDataType2?) {}

    fun onImageTextType2V2Click(data: V2ImageTextSnippetDataType2?) {}

    override fun onImageTextType30Click(data: ImageTextSnippetDataType30?) {}

    override fun onImageTextType30RightButtonClick(data: ImageTextSnippetDataType30?) {}

    override fun onImageTextType31Click(data: ImageTextSnippetDataType31?) {}

    override fun onImageTextType35Click(data: ImageTextSnippetDataType35?) {}

    fun onImageTextType3Click(data: ImageTextSnippetDataType3?) {}

    fun onImageTextType3V2Click(data: V2ImageTextSnippetDataType3?) {}

    fun onImageTextType41Click(data: ImageTextSnippetDataType41?) {}

    override fun onImageTextType42Click(data: ImageTextSnippetDataType42?) {}

    // The type 43 button hook passes the ButtonData, while the click hook below passes an action;
    // both carry the nullable snippet data as the second argument.
    fun onImageTextType43ButtonClick(button: ButtonData?, data: ImageTextSnippetDataType43?) {}

    fun onImageTextType43Click(action: ActionItemData?, data: ImageTextSnippetDataType43?) {}

    fun onImageTextType4Click(data: ImageTextSnippetDataType4?) {}

    fun onImageTextType5Click(data: ImageTextSnippetDataType5?) {}

    fun onImageTextType6Click(data: ImageTextSnippetDataType6?) {}

    fun onImageTextType6V2Click(data: ZV2ImageTextSnippetDataType6?) {}

    fun onImageTextType7Click(data: ImageTextSnippetDataType7?) {}

    override fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?) {}

    fun onImageTextType7V2Click(data: ZV2ImageTextSnippetDataType7?) {}

    fun onImageTextType8Click(data: ImageTextSnippetDataType8?) {}

    fun onImageTextType9Click(data: ImageTextSnippetDataType9?) {}

    fun onImageTextType9V2Click(data: V2ImageTextSnippetDataType9?) {}

    fun onImageTimerSnippetType1Clicked(action: ActionItemData?) {}

    fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {}

    // items is a nullable list of UniversalRvData, so the filter result may arrive as null or
    // empty and an override must handle both.
    fun onInfoRailType16FilterItemClicked(action: ActionItemData?, items: List<UniversalRvData>?) {}

    // Inherited, with a ClickTrackable passed beside the action for tracking.
    override fun onInfoRailType3Clicked(action: ActionItemData?, clickTrackable: ClickTrackable?) {}

    // action is non-null here, unlike the inherited type 3 rail hook above.
    fun onInfoRailType4Clicked(action: ActionItemData) {}

    // The started and finished hooks for the type 5 info rail animation keep no record here; a
    // screen that needs to know whether the animation is running must track it in its overrides.
    fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {}

    fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {}

    fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {}

    override fun onInfoRailType7BottomViewClick(data: V2RestaurantCardDataType4?) {}

    // Inherited; id is a separate nullable string passed beside the button, so an override can
    // identify the rail even when button is null.
    override fun onInfoRailType8ButtonClick(button: ButtonData?, id: String?) {}

    override fun onInfoRailType9ButtonClick(button: ButtonData?) {}

    override fun onInfoType7ButtonClicked(button: ButtonData?) {}

    fun onInstructionParamsUpdated(params: String?) {}

    fun onInteractiveSnippetType2Clicked(data: InteractiveSnippetDataType2?) {}

    fun onInteractiveSnippetType2RightImageClicked(data: InteractiveSnippetDataType2?) {}

    // Three onItemClicked overloads: RailItemsData?, ZMultiScrollViewRvDataItem (non-null) and
    // V3ImageTextSnippetDataType2?. onItemClicked(null) matches the first and third and is
    // rejected as ambiguous, so callers pass typed values.
    fun onItemClicked(data: RailItemsData?) {}

    fun onItemClicked(item: ZMultiScrollViewRvDataItem) {}

    fun onItemClicked(data: V3ImageTextSnippetDataType2?) {}

    fun onLeftImageClicked(data: CrystalSnippetDataType1) {}

    // Eight onMaxQuantityAdded overloads, one per stepper data class, all nullable and
    // single-argument. A bare onMaxQuantityAdded(null) matches every one of them and does not
    // compile; each snippet must pass a typed value, and a screen must override each overload it
    // wants to handle.
    fun onMaxQuantityAdded(data: StepperMetadata?) {}

    fun onMaxQuantityAdded(data: V2ImageTextSnippetDataType69?) {}

    fun onMaxQuantityAdded(data: ZV2ImageTextSnippetType70Data?) {}

    fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType12?) {}

    fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType33?) {}

    fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType57?) {}

    fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType45?) {}

    fun onMaxQuantityAdded(data: V3ImageTextSnippetDataType54?) {}

    // Two onMenuItemDescriptionExpanded overloads: this one, for ImageTextSnippetDataType36?, is
    // declared here, while the ImageTextSnippetDataType38? one below is inherited, so they are
    // overridden separately.
    fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType36?) {}

    override fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType38?) {}

    // Returns true unless overridden. It takes no arguments, so the answer cannot vary by item
    // unless the screen keeps the context itself.
    fun onMetadataInterfaceAddStepperActionAllowed(): Boolean = true

    // The decrement hook returns nothing, while the increment hook below returns a Boolean, so
    // only increments can report a result.
    fun onMetadataInterfaceStepperDecrementClicked(data: StepperMetadata?) {}

    // Returns false unless overridden, for any data. The same false default appears on each
    // stepper increment hook that returns a Boolean.
    fun onMetadataInterfaceStepperIncrementClicked(data: StepperMetadata?): Boolean = false

    override fun onMultiImageClicked(action: ActionItemData?) {}

    // Inherited; the bottom tag hook takes only an action, while the whole-snippet click below
    // takes the MultilineTextSnippetDataType10.
    override fun onMultiLineTextSnippetType10BottomTagClicked(action: ActionItemData?) {}

    override fun onMultiLineTextSnippetType10Clicked(data: MultilineTextSnippetDataType10?) {}

    fun onMultiLineTextSnippetType11Clicked(data: MultilineTextSnippetDataType11?) {}

    fun onMultilineButtonClicked(action: ActionItemData?, data: MultilineTextSnippetDataType1?) {}

    fun onMultilineTextSnippet1Clicked(data: MultilineTextSnippetDataType1?) {}

    // The two type 7 button hooks take the same MultilineTextSnippetDataType7?; only the method
    // called tells the buttons apart.
    fun onMultilineTextSnippetType7Button1Click(data: MultilineTextSnippetDataType7?) {}

    fun onMultilineTextSnippetType7Button2Click(data: MultilineTextSnippetDataType7?) {}

    fun onMultilineTextSnippetType9ButtonClicked(button: ButtonData?) {}

    fun onMultilineType2BottomContainerButtonClick(button: ButtonData?) {}

    fun onMultilineType2SnippetClick(data: MultilineTextSnippetDataType2?) {}

    fun onMultilineType4ButtonClicked(button: ButtonData?) {}

    // Five onMuteButtonClicked overloads: four take a video data class plus isMuted, and the last
    // takes isMuted alone. A call onMuteButtonClicked(null, true) matches all four data overloads
    // and is ambiguous; the Boolean-only form is chosen only when no data is passed.
    fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isMuted: Boolean) {}

    fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, isMuted: Boolean) {}

    fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuted: Boolean) {}

    fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuted: Boolean) {}

    // The only mute hook with no data, so the screen cannot tell which video changed; it is
    // unrelated to onVideoSoundToggled further down, and overriding one does not cover the other.
    fun onMuteButtonClicked(isMuted: Boolean) {}

    fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {}

    fun onOrderHistoryType1SnippetRightButtonClicked(action: ActionItemData?) {}

    fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {}

    // A long press on the title container is reported separately from taps, with the same nullable
    // data as the type 1 click hooks.
    fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {}

    // The inherited type 2 order history hooks pass the snippet data plus, where relevant, an
    // action and a rating; rating is a raw Int with no range enforced here.
    override fun onOrderHistoryType2ButtonClicked(data: OrderHistorySnippetType2Data?, action: ActionItemData?) {}

    override fun onOrderHistoryType2RatingChanged(data: OrderHistorySnippetType2Data?, action: ActionItemData?, rating: Int) {}

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {}

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {}

    override fun onOrderHistoryType2TopRightButtonClicked(data: OrderHistorySnippetType2Data?, action: ActionItemData?) {}

    fun onOverlayAnimationClick(data: UniversalRvData?) {}

    // view is non-null, so an override can always anchor UI or read position from the tapped view.
    fun onPlanWidgetSnippetType3Click(view: View, data: PlanWidgetSnippetDataType3?) {}

    // data is non-null, and both positions are raw Ints; previousPosition lets an override react
    // to the change, not only the new index.
    fun onPositionSelected(position: Int, previousPosition: Int, data: ZTvSwitchDataWithEndText) {}

    fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?) {}

    fun onProgressSnippetType1RightButtonClicked(button: ButtonData?) {}

    // Takes no arguments; it is a signal only.
    fun onProviderCleared() {}

    // Radio button snippets 3, 5, 6 and 7 each get their own selection hook, and types 3 and 5
    // also a button hook; all take nullable data.
    fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {}

    fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {}

    fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?) {}

    fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?) {}

    fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?) {}

    fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) {}

    // Inherited, with a non-null action.
    override fun onRatingInfoClicked(action: ActionItemData) {}

    fun onResV2Type7BottomItemClicked(action: ActionItemData?) {}

    fun onResetTipButtonClicked(data: TipsSnippetDataType3?) {}

    // Passes the restaurant data and two separate actions, all nullable, so the override decides
    // which action to fire when both are present.
    fun onRestaurantClick(data: ZResCardBaseData?, action: ActionItemData?, secondaryAction: ActionItemData?) {}

    fun onRetryClicked() {}

    fun onRightActionClicked(data: SectionHeaderVR.Data?) {}

    // Two onRightButtonClicked overloads: ButtonData? and non-null CrystalSnippetDataType1. Since
    // only the first accepts null, onRightButtonClicked(null) always resolves to it.
    fun onRightButtonClicked(button: ButtonData?) {}

    fun onRightButtonClicked(data: CrystalSnippetDataType1) {}

    fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {}

    fun onRightTextTapped(action: ActionItemData) {}

    // Inherited; action and data may each be null on their own.
    override fun onSavingsSnippetBottomContainerClicked(action: ActionItemData?, data: ZSavingSnippetDataType1?) {}

    fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?) {}

    fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?) {}

    override fun onShareButtonTapped(data: ZShareSnippetDataType1?) {}

    override fun onSingleImageClicked(action: ActionItemData?) {}

    // Inherited, with a non-null action.
    override fun onSingleTagItemClicked(action: ActionItemData) {}

    fun onSlotSelectionMade() {}

    fun onSnackbarType4SnippetImpression(data: SnackbarSnippetDataType4?) {}

    // Inherited; data is non-null.
    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {}

    // Three onSnippetClicked overloads: the inherited one takes non-null
    // ImageTextSnippetDataType12, and the two declared here take ImageTextSnippetDataType15? and
    // ImageTextSnippetDataType24?. onSnippetClicked(null) matches the last two and is ambiguous.
    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {}

    fun onSnippetClicked(data: ImageTextSnippetDataType15?) {}

    fun onSnippetClicked(data: ImageTextSnippetDataType24?) {}

    // Dismissal of a type 24 snippet has its own hook, separate from the onSnippetClicked overload
    // for the same data class.
    fun onSnippetDismissed(data: ImageTextSnippetDataType24?) {}

    fun onSnippetHeaderClicked(action: ActionItemData?) {}

    // These inherited type 32 hooks take the nullable ImageTextSnippetDataType32, not the V2 class
    // used by the onImageTextSnippetDataType32 hooks above.
    override fun onSnippetType32BottomButtonClicked(data: ImageTextSnippetDataType32?) {}

    override fun onSnippetType32BottomRightButtonClicked(data: ImageTextSnippetDataType32?) {}

    override fun onSnippetType32Clicked(data: ImageTextSnippetDataType32?) {}

    // Inherited; data is non-null on the click hook but nullable on the right button hook below,
    // so the two need different null handling.
    override fun onSnippetType37Clicked(action: ActionItemData?, data: ImageTextSnippetDataType37) {}

    override fun onSnippetType37RightButtonClicked(action: ActionItemData?, data: ImageTextSnippetDataType37?) {}

    // Inherited; the timer end passes only a nullable action.
    override fun onSnippetType37TimerEnd(action: ActionItemData?) {}

    // Inherited; the body never invokes callback, so a snippet waiting on the Boolean result
    // receives nothing unless the screen overrides this and calls it.
    override fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callback: (Boolean) -> Unit) {}

    fun onSnippetType48Clicked(action: ActionItemData?, data: ImageTextSnippetDataType48?) {}

    fun onStaggeredRvSnippetType1itemClicked(action: ActionItemData?) {}

    fun onSubItemButtonClicked(action: ActionItemData?) {}

    override fun onSubtitleIconClicked(action: ActionItemData?) {}

    // Takes TextData? rather than an action, so the override works from the suffix button's text
    // data.
    fun onSuffixButtonClicked(data: TextData?) {}

    // view is non-null while data may be null.
    fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {}

    // Inherited; reports only the scroll position.
    override fun onTabLayoutScrolled(position: Int) {}

    // Inherited; tabSnippet is non-null while item and position are nullable, so a click may
    // arrive without an index.
    override fun onTabSnippetItemClicked(tabSnippet: BaseTabSnippet, item: BaseTabSnippetItem?, position: Int?) {}

    // Inherited; the unselect hook has no position argument, unlike the click hook above.
    override fun onTabSnippetItemUnSelected(tabSnippet: BaseTabSnippet, item: BaseTabSnippetItem?) {}

    override fun onTagLayoutType1Clicked(data: TagLayoutItemDataType1?) {}

    override fun onTagLayoutType2Clicked(data: ZTagLayoutItemDataType2?) {}

    override fun onTagLayoutType3ActionClicked(data: TagLayoutItemDataType3?) {}

    fun onTextButtonSnippetType5Clicked(action: ActionItemData?) {}

    fun onTextButtonType3ButtonClicked(action: ActionItemData?) {}

    fun onTextButtonType3Clicked(action: ActionItemData?) {}

    // Receives only the text, possibly null, with no snippet reference.
    fun onTextChanged(text: String?) {}

    // The text and text-parent click hooks share the same (view, data) shape; view is non-null in
    // both.
    fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {}

    fun onTextFieldFocusChange(hasFocus: Boolean) {}

    fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) {}

    // Inherited; data is non-null.
    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {}

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {}

    fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {}

    fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {}

    fun onTextSnippetType15TitleButtonClicked(action: ActionItemData?) {}

    fun onTextSnippetType16Clicked(action: ActionItemData?) {}

    fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {}

    fun onTextSnippetType20Clicked(data: TextSnippetType20Data?) {}

    // Inherited; the parameter is non-null ActionItemData, unlike most action hooks here.
    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {}

    fun onTextSnippetType3Click(data: TextSnippetType3Data?) {}

    // The body never invokes callback, so code waiting on it proceeds only if the screen overrides
    // this.
    fun onTextSnippetType3RightIconClick(action: ActionItemData?, callback: ActionCallback?) {}

    override fun onTextSnippetType5Clicked(action: ActionItemData?) {}

    // Inherited; rating is a raw Int with no range enforced here.
    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) {}

    fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {}

    fun onTicketSnippetType5BottomContainerButtonClicked(action: ActionItemData?) {}

    fun onTicketSnippetType5Clicked(action: ActionItemData?) {}

    fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {}

    fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {}

    fun onTicketSnippetType7Click(action: ActionItemData?) {}

    fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?) {}

    // action is non-null, unlike the neighbouring ticket hooks.
    fun onTicketSnippetType9ButtonClicked(action: ActionItemData) {}

    fun onTimerFinish(action: ActionItemData?) {}

    // The six type 1 tips hooks are declared here; the type 2 hooks below are inherited and the
    // type 3 hooks take extra data, so each tips type needs its own overrides.
    fun onTipsSnippetType1ApplyClicked(tipPill: ZTipPillViewData?) {}

    fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, action: ActionItemData?) {}

    fun onTipsSnippetType1Click(tipPill: ZTipPillViewData?, text: String?) {}

    fun onTipsSnippetType1CustomTipClick(action: ActionItemData?) {}

    fun onTipsSnippetType1ResetClick(button: ButtonData?) {}

    fun onTipsSnippetType1ToggleKeyboard(show: Boolean) {}

    // Inherited type 2 tips hooks mirror the apply, tip and keyboard hooks of type 1 with matching
    // parameters.
    override fun onTipsSnippetType2ApplyClicked(tipPill: ZTipPillViewData?) {}

    override fun onTipsSnippetType2TipClicked(tipPill: ZTipPillViewData?, text: String?) {}

    override fun onTipsSnippetType2ToggleKeyboard(show: Boolean) {}

    // Unlike the type 1 checkbox hook, it also passes the TipsSnippetDataType3.
    fun onTipsSnippetType3CheckBoxClick(isChecked: Boolean, action: ActionItemData?, data: TipsSnippetDataType3?) {}

    fun onTipsSnippetType3CustomCardAmountEntered(tipPill: ZTipPillViewData?) {}

    fun onTipsSnippetType3CustomCardTipClicked(tipPill: ZTipPillViewData?, isSelected: Boolean) {}

    fun onTipsSnippetType3TipClicked(tipPill: ZTipPillViewData?, isSelected: Boolean) {}

    // view is non-null, so an override can use it to show or hide the keyboard.
    fun onTipsSnippetType3ToggleKeyboard(show: Boolean, view: View, data: TipsSnippetDataType3?) {}

    // Inherited; the left button passes a non-null action, and the right button below passes
    // non-null snippet data instead.
    override fun onToggleVoteSnippetLeftButtonClicked(action: ActionItemData) {}

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {}

    fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?) {}

    fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {}

    fun onTopRightButtonClicked(button: ButtonData?) {}

    // id and icon may be null, while view is non-null.
    fun onTopRightCircularIconClicked(id: String?, view: View, icon: IconData?) {}

    // category is non-null, and emptyState is nullable.
    fun onTransactionTabSelected(category: TransactionCategoryData, emptyState: TabsEmptyStateData?) {}

    // item is typed Any?, so an override must cast it.
    fun onType14ItemClicked(item: Any?) {}

    fun onType27ButtonClicked(data: ImageTextSnippetDataType27?) {}

    fun onType27ItemClicked(data: ImageTextSnippetDataType27?) {}

    fun onType28ItemClicked(data: ImageTextSnippetDataType28?) {}

    fun onType29ButtonClicked(action: ActionItemData?) {}

    fun onType29ItemClicked(data: ImageTextSnippetDataType29?) {}

    // Passes action, data and isSelected together; only isSelected is guaranteed.
    fun onType36ItemClicked(action: ActionItemData?, data: ImageTextSnippetDataType36?, isSelected: Boolean) {}

    // The type 36 decrement, increment-failed and increment hooks are declared here, while the
    // type 38 hooks below are inherited.
    fun onType36ItemDecremented(data: ImageTextSnippetDataType36?) {}

    fun onType36ItemIncrementFailed(data: ImageTextSnippetDataType36?) {}

    fun onType36ItemIncremented(data: ImageTextSnippetDataType36?) {}

    // Inherited; these type 38 hooks take nullable ImageTextSnippetDataType38, the class also used
    // by onFavoriteIconClicked and onMenuItemDescriptionExpanded.
    override fun onType38ItemClicked(data: ImageTextSnippetDataType38?) {}

    override fun onType38ItemDecremented(data: ImageTextSnippetDataType38?) {}

    override fun onType38ItemIncrementFailed(data: ImageTextSnippetDataType38?) {}

    fun onType39InfoClicked(data: ImageTextSnippetDataType39?) {}

    fun onType39ItemClicked(data: ImageTextSnippetDataType39?) {}

    // The body never invokes callback.
    fun onType39RightButtonClicked(data: ImageTextSnippetDataType39?, callback: ActionCallback?) {}

    // The view arrives in a WeakReference, so its get() returns null once the view has been
    // collected; an override must check for that before using it.
    fun onType39ViewImpression(view: WeakReference<View>, data: ImageTextSnippetDataType39?) {}

    override fun onType40ItemClicked(data: ImageTextSnippetDataType40?) {}

    fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {}

    fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {}

    fun onV2ImageTextSnippet55Clicked(data: ZV2ImageTextSnippetDataType55?) {}

    fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?) {}

    fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?) {}

    fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59?) {}

    fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59?) {}

    // Inherited increment hook for type 10 v2; it returns nothing, unlike the Boolean increment
    // hooks of types 70, 12, 45 and 54.
    override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?) {}

    override fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?) {}

    override fun onV2ImageTextSnippetType14Clicked(data: V2ImageTextSnippetDataType14?) {}

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(data: V2ImageTextSnippetDataType14?) {}

    fun onV2ImageTextSnippetType16StepperIncrement(data: ZV2ImageTextSnippetDataType16?) {}

    fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?) {}

    // Passes isSelected with the data, as does the type 23 click hook below.
    fun onV2ImageTextSnippetType23ButtonClicked(data: V2ImageTextSnippetDataType23?, isSelected: Boolean) {}

    fun onV2ImageTextSnippetType23Clicked(data: V2ImageTextSnippetDataType23?, isSelected: Boolean) {}

    fun onV2ImageTextSnippetType23Decremented(data: V2ImageTextSnippetDataType23?) {}

    fun onV2ImageTextSnippetType23IncrementFailed(data: V2ImageTextSnippetDataType23?) {}

    fun onV2ImageTextSnippetType30ButtonClicked(action: ActionItemData?) {}

    fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30?) {}

    override fun onV2ImageTextSnippetType37RightButtonClicked(action: ActionItemData?) {}

    override fun onV2ImageTextSnippetType37SnippetClicked(action: ActionItemData?) {}

    fun onV2ImageTextSnippetType38ItemClicked(data: V2ImageTextSnippetDataType38?) {}

    fun onV2ImageTextSnippetType43Clicked(action: ActionItemData?) {}

    fun onV2ImageTextSnippetType46Clicked(data: V2ImageTextSnippetDataType46?) {}

    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?) {}

    // Inherited; the body never invokes callback.
    override fun onV2ImageTextSnippetType60RightButtonClicked(button: ButtonData?, callback: ActionCallback?) {}

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) {}

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {}

    override fun onV2ImageTextSnippetType65ButtonClicked(action: ActionItemData?, data: ZV2ImageTextSnippetType65Data?) {}

    override fun onV2ImageTextSnippetType65Clicked(action: ActionItemData?, data: ZV2ImageTextSnippetType65Data?) {}

    fun onV2ImageTextSnippetType67Clicked(action: ActionItemData?) {}

    fun onV2ImageTextSnippetType67PageSelected(position: Int, data: V2ImageTextSnippetType67Data?) {}

    fun onV2ImageTextSnippetType69ItemViewed(data: V2ImageTextSnippetDataType69?) {}

    fun onV2ImageTextSnippetType69StepperDecrease(data: V2ImageTextSnippetDataType69?) {}

    fun onV2ImageTextSnippetType69StepperIncrease(data: V2ImageTextSnippetDataType69?) {}

    fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {}

    fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data?) {}

    fun onV2ImageTextSnippetType70StepperDecrementClicked(data: ZV2ImageTextSnippetType70Data?) {}

    // Returns false unless overridden, for any data.
    fun onV2ImageTextSnippetType70StepperIncrementClicked(data: ZV2ImageTextSnippetType70Data?): Boolean = false

    fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?) {}

    fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?) {}

    fun onV2ImageTextSnippetType78StepperDecrease(data: V2ImageTextSnippetDataType78?) {}

    fun onV2ImageTextSnippetType78StepperIncrease(data: V2ImageTextSnippetDataType78?) {}

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {}

    // Inherited; the timer end passes nothing, while the tick below passes id, millis and text.
    override fun onV2ImageTextSnippetType79TimerEnd() {}

    // id is non-null and millis a Long; text may be null.
    override fun onV2ImageTextSnippetType79TimerTick(id: String, millis: Long, text: String?) {}

    override fun onV2ImageTextSnippetType82ButtonClick(data: V2ImageTextSnippetDataType82?) {}

    override fun onV2ImageTextSnippetType82Click(data: V2ImageTextSnippetDataType82?) {}

    override fun onV2ImageTextType10RightAction2Click(data: V2ImageTextSnippetDataType10?) {}

    override fun onV2ResCardType8Clicked(action: ActionItemData?) {}

    override fun onV2ResCardType8StoryOpenClicked(action: ActionItemData?) {}

    fun onV2TextSnippetType83Interaction(data: V2TextSnippetDataType83?) {}

    fun onV2TitleSubtitleSnippetType84Interacted(data: V2TitleSubtitleSnippetDataType84?) {}

    override fun onV2Type13ItemClicked(data: V2ImageTextSnippetDataType13?) {}

    // Inherited; the right button passes the ButtonData with a separate nullable text.
    override fun onV2Type13RightButtonClicked(button: ButtonData?, text: String?) {}

    fun onV2Type29ItemClicked(data: V2ImageTextSnippetDataType29?) {}

    fun onV2Type71ButtonClick(action: ActionItemData?) {}

    fun onV2Type71SnippetClick(data: V2ImageTextSnippetDataType71?) {}

    fun onV2Type72BottomButtonClicked(data: V2ImageTextSnippetDataType72?) {}

    fun onV2Type72CheckBoxOrSnippetClicked(data: V2ImageTextSnippetDataType72?) {}

    fun onV3ImageTextSnippetType12ItemViewed(data: ZV3ImageTextSnippetDataType12?) {}

    fun onV3ImageTextSnippetType12StepperDecrementClicked(data: ZV3ImageTextSnippetDataType12?) {}

    // Returns false unless overridden.
    fun onV3ImageTextSnippetType12StepperIncrementClicked(data: ZV3ImageTextSnippetDataType12?): Boolean = false

    fun onV3ImageTextSnippetType12Subtitle4Expanded(data: ZV3ImageTextSnippetDataType12?) {}

    fun onV3ImageTextSnippetType15Click(data: V3ImageTextSnippetDataType15?) {}

    override fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?) {}

    fun onV3ImageTextSnippetType21Clicked(data: V3ImageTextSnippetDataType21?, isSelected: Boolean) {}

    fun onV3ImageTextSnippetType21Decremented(data: V3ImageTextSnippetDataType21?) {}

    fun onV3ImageTextSnippetType21IncrementFailed(data: V3ImageTextSnippetDataType21?) {}

    fun onV3ImageTextSnippetType22ButtonClick(button: ButtonData?) {}

    fun onV3ImageTextSnippetType22Click(data: V3ImageTextSnippetDataType22?) {}

    fun onV3ImageTextSnippetType22RightIconClick(action: ActionItemData?) {}

    fun onV3ImageTextSnippetType22StepperDecrease(data: V3ImageTextSnippetDataType22?) {}

    fun onV3ImageTextSnippetType22StepperIncrease(data: V3ImageTextSnippetDataType22?) {}

    fun onV3ImageTextSnippetType22StepperIncrementFail(data: V3ImageTextSnippetDataType22?) {}

    fun onV3ImageTextSnippetType24Click(data: V3ImageTextSnippetDataType24?) {}

    fun onV3ImageTextSnippetType24LeftButtonClick(data: V3ImageTextSnippetDataType24?) {}

    fun onV3ImageTextSnippetType24RightButtonClick(data: V3ImageTextSnippetDataType24?) {}

    fun onV3ImageTextSnippetType28Click(action: ActionItemData?) {}

    fun onV3ImageTextSnippetType29BottomButtonClicked(button: ButtonData?) {}

    fun onV3ImageTextSnippetType29IconClicked(icon: IconData?) {}

    // data is non-null on the click, left button, right button and stepper hooks for type 30, but
    // nullable on the decremented and increment-failed hooks.
    fun onV3ImageTextSnippetType30Clicked(data: V3ImageTextSnippetDataType30, isSelected: Boolean) {}

    fun onV3ImageTextSnippetType30Decremented(data: V3ImageTextSnippetDataType30?) {}

    fun onV3ImageTextSnippetType30IncrementFailed(data: V3ImageTextSnippetDataType30?) {}

    fun onV3ImageTextSnippetType30LeftButtonClicked(data: V3ImageTextSnippetDataType30) {}

    fun onV3ImageTextSnippetType30RightButtonClicked(data: V3ImageTextSnippetDataType30) {}

    fun onV3ImageTextSnippetType30StepperClicked(data: V3ImageTextSnippetDataType30, isSelected: Boolean) {}

    fun onV3ImageTextSnippetType31Clicked(action: ActionItemData?) {}

    fun onV3ImageTextSnippetType32Click(action: ActionItemData?) {}

    fun onV3ImageTextSnippetType32StepperDecrease(data: ZV3ImageTextSnippetDataType32?) {}

    fun onV3ImageTextSnippetType32StepperIncrease(data: ZV3ImageTextSnippetDataType32?) {}

    fun onV3ImageTextSnippetType32StepperIncrementFail(data: ZV3ImageTextSnippetDataType32?) {}

    fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {}

    fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {}

    fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {}

    fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {}

    fun onV3ImageTextSnippetType35ButtonClicked(action: ActionItemData?) {}

    fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?) {}

    fun onV3ImageTextSnippetType38Clicked(data: V3ImageTextSnippetDataType38?) {}

    fun onV3ImageTextSnippetType40Click(action: ActionItemData?) {}

    fun onV3ImageTextSnippetType44Click(action: ActionItemData?) {}

    fun onV3ImageTextSnippetType45ItemViewed(data: ZV3ImageTextSnippetDataType45?) {}

    fun onV3ImageTextSnippetType45StepperDecrementClicked(data: ZV3ImageTextSnippetDataType45?) {}

    // Returns false unless overridden.
    fun onV3ImageTextSnippetType45StepperIncrementClicked(data: ZV3ImageTextSnippetDataType45?): Boolean = false

    fun onV3ImageTextSnippetType45Subtitle3Expanded(data: ZV3ImageTextSnippetDataType45?) {}

    fun onV3ImageTextSnippetType48BottomButtonClick(action: ActionItemData?) {}

    fun onV3ImageTextSnippetType48Click(action: ActionItemData?) {}

    fun onV3ImageTextSnippetType49Clicked(data: V3ImageTextSnippetDataType49?, isSelected: Boolean) {}

    fun onV3ImageTextSnippetType49Decremented(data: V3ImageTextSnippetDataType49?) {}

    fun onV3ImageTextSnippetType49IncrementFailed(data: V3ImageTextSnippetDataType49?) {}

    fun onV3ImageTextSnippetType54ButtonClicked(action: ActionItemData?) {}

    fun onV3ImageTextSnippetType54StepperDecrementClicked(data: V3ImageTextSnippetDataType54?) {}

    // Returns false unless overridden.
    fun onV3ImageTextSnippetType54StepperIncrementClicked(data: V3ImageTextSnippetDataType54?): Boolean = false

    // Inherited; action and data are both passed and may each be null.
    override fun onV3ImageTextSnippetType6ButtonClicked(action: ActionItemData?, data: V3ImageTextSnippetType6Data?) {}

    override fun onV3ImageTextSnippetType8ItemButtonClicked(button: ButtonData?) {}

    override fun onV3ImageTextSnippetType8ItemClicked(action: ActionItemData?) {}

    fun onV3ImageTextType26AddIconClick(action: ActionItemData?) {}

    fun onV3ImageTextType26BottomButtonClicked(action: ActionItemData?) {}

    fun onV3ImageTextType26Click(data: V3ImageTextSnippetDataType26?) {}

    fun onV3Type47Clicked(action: ActionItemData?) {}

    fun onV3Type50ButtonClicked(action: ActionItemData?) {}

    fun onV3Type50Clicked(data: V3ImageTextSnippetDataType50?) {}

    fun onV3Type51ButtonClicked(action: ActionItemData?) {}

    fun onV3Type51Clicked(action: ActionItemData?) {}

    fun onV3Type51StepperDecrementClicked(data: ZV3ImageTextSnippetDataType51?) {}

    // Passes isSelected, which the decrement hook above does not.
    fun onV3Type51StepperIncrementClicked(data: ZV3ImageTextSnippetDataType51?, isSelected: Boolean) {}

    fun onV3Type51StepperIncrementFailedClicked(data: ZV3ImageTextSnippetDataType51?) {}

    // The position change and position update hooks have the same signature (id, isPlaying,
    // progress); only the method called distinguishes them.
    fun onVideoCarouselPositionChange(id: String?, isPlaying: Boolean, progress: Long) {}

    fun onVideoCarouselPositionUpdate(id: String?, isPlaying: Boolean, progress: Long) {}

    // playbackState is a nullable String, so its values are not constrained by the type.
    fun onVideoCompleted(id: String?, playbackState: String?) {}

    // Returns false unless overridden; id is non-null. This is a query, while onVideoPlaybackEnded
    // below returns nothing and videoPlaybackEnded at the end returns true.
    fun onVideoEnded(id: String): Boolean = false

    fun onVideoPlaybackEnded(id: String) {}

    fun onVideoShowcaseButtonClicked(action: ActionItemData?, data: ZVideoShowcaseSnippetData?) {}

    fun onVideoSnippetType4Clicked(action: ActionItemData?, id: String?) {}

    fun onVideoSnippetType4Impression(action: ActionItemData?, id: String?) {}

    fun onVideoSoundToggled(isMuted: Boolean) {}

    fun onVideoThresholdReached(action: ActionItemData?) {}

    fun onViewPagerSnippetType6BottomContainerButtonClicked(action: ActionItemData?, data: ViewPagerSnippetType6Data?) {}

    // Inherited type 10 accordion hooks; the container and toggle hooks take the snippet data,
    // while the item hook takes the expanded container item.
    override fun onZAccordionSnippetType10ContainerClicked(data: AccordionSnippetDataType10?) {}

    override fun onZAccordionSnippetType10ItemClicked(data: AccordionSnippetDataType10ExpandedContainerItemData?) {}

    override fun onZAccordionSnippetType10Toggled(data: AccordionSnippetDataType10?) {}

    override fun onZCheckBoxType3BottomButtonClicked(action: ActionItemData?) {}

    override fun onZCheckBoxType3SnippetClicked(action: ActionItemData?) {}

    override fun onZCheckBoxType4Clicked(data: CheckBoxSnippetType4Data?) {}

    fun onZImageCollectionSnippetType1ContainerClicked(action: ActionItemData?) {}

    fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {}

    fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {}

    fun onZInputType3TimerEnd(action: ActionItemData?) {}

    // Inherited; hasFocus is a nullable Boolean, so null is a third case for an override.
    override fun onZInputType5FocusChanged(hasFocus: Boolean?) {}

    override fun onZInputType5TextChanged(text: String?, action: ActionItemData?, data: InputTextSnippetType5Data?) {}

    // id is non-null here and in onZPlanWidgetSnippetType2ItemSelected, and action is non-null
    // too.
    fun onZPlanWidgetSnippetType2ButtonTapped(action: ActionItemData, id: String, text: String?) {}

    fun onZPlanWidgetSnippetType2ItemSelected(id: String, text: String?) {}

    // data is non-null; position is a raw Int.
    fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {}

    fun onZSavingSnippetType2BottomButtonClicked(action: ActionItemData?) {}

    fun onZSavingSnippetType2RightButtonClicked(action: ActionItemData?) {}

    override fun onZTagLayout5Clicked(data: TagLayoutDataType5?) {}

    override fun onZTagLayout6Clicked(data: TagLayoutDataType6?) {}

    fun onZTextButtonSnippetType6LeftButtonClicked(action: ActionItemData?) {}

    fun onZTextButtonSnippetType6RightButtonClicked(action: ActionItemData?) {}

    fun onZTextButtonSnippetType6TitleClicked(action: ActionItemData?) {}

    fun onZTextSnippetType6ButtonClicked(action: ActionItemData) {}

    fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {}

    fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {}

    fun onZTicketSnippetType2BottomButton2Clicked(action: ActionItemData?) {}

    fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {}

    fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?) {}

    fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?) {}

    fun onZV2ImageTextSnippetType19ImageClicked(action: ActionItemData?) {}

    fun onZV2ImageTextSnippetType20Clicked(view: View, data: V2ImageTextSnippetDataType20?) {}

    fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?) {}

    fun onZV2ImageTextSnippetType22Clicked(data: ZV2ImageTextSnippetDataType22?) {}

    fun onZV2ImageTextSnippetType27StepperDecrease(data: ZV2ImageTextSnippetDataType27?) {}

    fun onZV2ImageTextSnippetType27StepperIncrease(data: ZV2ImageTextSnippetDataType27?) {}

    fun onZV2ImageTextSnippetType40ButtonClicked(action: ActionItemData?, button: ButtonData?) {}

    fun onZV2ImageTextSnippetType40Clicked(view: View, data: V2ImageTextSnippetDataType40?) {}

    fun onZV2ImageTextSnippetType41ButtonClicked(button: ButtonData?) {}

    fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?) {}

    fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?) {}

    fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?) {}

    fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?) {}

    fun onZV2ImageTextSnippetType74Clicked(view: View, data: V2ImageTextSnippetDataType74?) {}

    fun onZV2ImageTextType52Click(action: ActionItemData?) {}

    fun onZV2ResType13BottomItemButtonClicked(action: ActionItemData?) {}

    fun onZV2ResType13BottomItemImpression(view: View?, data: ZTooltipDataContainer?) {}

    fun onZV2ResType13RightButtonClicked(action: ActionItemData?) {}

    fun onZV2RestaurantCardType10BottomButtonClicked(action: ActionItemData?) {}

    fun onZV3ImageTextSnippetType10Clicked(action: ActionItemData?) {}

    fun onZV3ImageTextSnippetType12Clicked(data: ZV3ImageTextSnippetDataType12?) {}

    fun onZV3ImageTextSnippetType13ButtonClick(action: ActionItemData?) {}

    fun onZV3ImageTextSnippetType13Click(action: ActionItemData?) {}

    fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?) {}

    // Two onZV3ImageTextSnippetType33Click overloads: ActionItemData? and
    // ZV3ImageTextSnippetDataType33?. A bare null argument matches both and is rejected as
    // ambiguous.
    fun onZV3ImageTextSnippetType33ButtonClick(action: ActionItemData?) {}

    fun onZV3ImageTextSnippetType33Click(action: ActionItemData?) {}

    fun onZV3ImageTextSnippetType33Click(data: ZV3ImageTextSnippetDataType33?) {}

    fun onZV3ImageTextSnippetType33ItemViewed(data: ZV3ImageTextSnippetDataType33?) {}

    fun onZV3ImageTextSnippetType33StepperDecrease(data: ZV3ImageTextSnippetDataType33?) {}

    fun onZV3ImageTextSnippetType33StepperIncrease(data: ZV3ImageTextSnippetDataType33?) {}

    fun onZV3ImageTextSnippetType33TopRightIconClick(action: ActionItemData?) {}

    fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?) {}

    fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {}

    fun onZV3ImageTextSnippetType42Clicked(data: ZV3ImageTextSnippetDataType42?) {}

    fun onZV3ImageTextSnippetType42TagClicked(data: ZV3ImageTextSnippetDataType42?) {}

    fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, data: V3ImageTextSnippetDataType43?) {}

    fun onZV3ImageTextSnippetType43FocusChanged(hasFocus: Boolean, data: V3ImageTextSnippetDataType43?) {}

    fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(isDone: Boolean) {}

    fun onZV3ImageTextSnippetType43TitleClicked(action: ActionItemData?) {}

    fun onZV3ImageTextSnippetType45Clicked(data: ZV3ImageTextSnippetDataType45?) {}

    fun onZV3ImageTextSnippetType46Clicked(action: ActionItemData?) {}

    fun onZV3ImageTextSnippetType53Clicked(data: ZV3ImageTextSnippetDataType53?) {}

    // Two onZV3ImageTextSnippetType57Click overloads, ActionItemData? and
    // ZV3ImageTextSnippetDataType57?; a bare null argument is ambiguous, as with type 33.
    fun onZV3ImageTextSnippetType57Click(action: ActionItemData?) {}

    fun onZV3ImageTextSnippetType57Click(data: ZV3ImageTextSnippetDataType57?) {}

    fun onZV3ImageTextSnippetType57ItemViewed(data: ZV3ImageTextSnippetDataType57?) {}

    fun onZV3ImageTextSnippetType57StepperDecrease(data: ZV3ImageTextSnippetDataType57?) {}

    fun onZV3ImageTextSnippetType57StepperIncrease(data: ZV3ImageTextSnippetDataType57?) {}

    // Both parameters are typed Any?, so an override must cast icon and action before use.
    fun onZV3ImageTextSnippetType57TopRightIconClick(icon: Any?, action: Any?) {}

    fun onZV3ImageTextSnippetType57ViewPagerImgClick(data: ZV3ImageTextSnippetDataType57?) {}

    fun onZV3ImageTextSnippetType58Clicked(data: V3ImageTextSnippetDataType58?) {}

    fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?) {}

    fun onZV3ImageTextSnippetType59Clicked(data: V3ImageTextSnippetDataType59?) {}

    fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?) {}

    fun onZViewPagerSnippetType1ItemClicked(action: ActionItemData?) {}

    // action and id are non-null, and text may be null.
    fun onZViewPagerSnippetType2ButtonTapped(action: ActionItemData, id: String, text: String?) {}

    fun onZViewPagerSnippetType2ItemSelected(id: String, text: String?) {}

    // values is a nullable list whose elements are non-null, while trackCrystalVideoSnippetType1
    // further down accepts null elements.
    fun pushTrackingEvent(eventName: String, values: List<String>?) {}

    fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {}

    // Reports four separate states in one call; only tipPill may be null.
    fun saveButtonState(isSelected: Boolean, tipPill: ZTipPillViewData?, isCustomTip: Boolean, isKeyboardVisible: Boolean) {}

    // Inherited; it keeps no record, so shouldAnimateCheckboxAnimation still returns true for the
    // same id after this call unless both are overridden.
    override fun setCheckboxAnimationComplete(id: String?) {}

    fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) {}

    // The body stores nothing, so haveShownSaveTipCheckboxAnimation keeps returning false
    // afterwards unless both are overridden.
    fun setShownSaveTipCheckboxAnimation(isShown: Boolean) {}

    // Returns true for any id, including null, unless overridden.
    override fun shouldAnimateCheckboxAnimation(id: String?): Boolean = true

    // Kotlin names are case-sensitive, so showToolTip and showTooltip below are two separate
    // members with different parameters; only showTooltip is an override.
    fun showToolTip(text: String?, view: View?, data: ZTooltipDataContainer) {}

    // Inherited; data is non-null, and position is a raw Int.
    override fun showTooltip(data: TooltipActionData, position: Int, view: View?) {}

    override fun titleButtonClicked(data: TitleRvData) {}

    fun toggleCarouselAutoScroll(action: ActionItemData?) {}

    fun trackAudioDeleted(data: TrackingData?) {}

    // duration is a nullable Double, while the video tracking hooks below use Long.
    fun trackAudioSaved(data: TrackingData?, duration: Double?) {}

    // values may hold null elements.
    fun trackCrystalVideoSnippetType1(id: String, values: List<String?>?) {}

    fun trackError(data: BaseVideoData) {}

    // trackPause and trackPlay share one parameter list, so one override can handle both with a
    // flag.
    fun trackPause(data: BaseVideoData, duration: Long, position: Long, muted: Boolean, shouldPlay: Boolean) {}

    fun trackPlay(data: BaseVideoData, duration: Long, position: Long, muted: Boolean, shouldPlay: Boolean) {}

    fun trackSoundToggle(data: BaseVideoData, externalFeed: Boolean, position: Long) {}

    fun trackVideoLag(data: BaseVideoData, position: Long, id: String) {}

    // A nullable list of TrackingData with a Long duration.
    fun trackVideoShowcaseClicked(data: List<TrackingData>?, duration: Long) {}

    fun updateButtonState(isEnabled: Boolean) {}

    // isAtItemEnd is a nullable Boolean, so null is a third case.
    fun updateCarousalGalleryCurrentItemId(id: String?, isAtItemEnd: Boolean?) {}

    fun updateCurrentSwitcherPosition(position: Int, id: String?) {}

    fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?) {}

    fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?) {}

    fun v2ImageTextSnippetType56SnippetClick(data: V2ImageTextSnippetDataType56?) {}

    fun v2ImageTextSnippetType58ButtonClick(button: ButtonData?) {}

    fun v2ImageTextSnippetType58Click(data: V2ImageTextSnippetDataType58?) {}

    fun v2ImageTextSnippetType62ButtonClick(data: V2ImageTextSnippetDataType62?) {}

    fun v2ImageTextSnippetType68Clicked(data: V2ImageTextSnippetType68Data) {}

    // Returns true unless overridden, unlike onVideoEnded, which returns false.
    fun videoPlaybackEnded(): Boolean = true
}
