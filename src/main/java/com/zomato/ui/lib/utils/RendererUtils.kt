/*
 * Assembles the renderer list a recycler adapter is built from. The caller's renderers come first,
 * then a fixed set of library renderers, and any library renderer whose type the caller already
 * covers is dropped. Each library renderer that takes a listener receives the screen's interaction
 * object only when that object implements the exact interface the renderer expects, so one
 * interaction object can serve many renderers at once. Every public entry point ends in
 * getViewRenderers, and getSnippetRenderers first joins its snippet and loading renderers into one
 * caller list. Nothing is kept between calls: each call constructs new library renderer instances,
 * while the caller's renderers are added as the same objects that were passed in.
 */
package com.zomato.ui.lib.utils

import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.lib.utils.rv.viewrenderer.AccordionSnippetType10VR
import com.zomato.ui.lib.utils.rv.viewrenderer.AccordionSnippetType11VR
import com.zomato.ui.lib.utils.rv.viewrenderer.AccordionSnippetType12VR
import com.zomato.ui.lib.utils.rv.viewrenderer.AccordionSnippetVRType9
import com.zomato.ui.lib.utils.rv.viewrenderer.AnimatedSnippetViewRendererType1
import com.zomato.ui.lib.utils.rv.viewrenderer.CarouselGalleryViewRendererType1
import com.zomato.ui.lib.utils.rv.viewrenderer.CheckBoxType3ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.CheckBoxType4ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.CounterSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.GameHeaderSnippetViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSeparatorVR
import com.zomato.ui.lib.utils.rv.viewrenderer.HistogramSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType12
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType14
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType20
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType21
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType32
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType35
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType37
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType38
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType40
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType42
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type10
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type11
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type13
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type14
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type15
import com.zomato.ui.lib.utils.rv.viewrenderer.InfoRailSnippetType7VR
import com.zomato.ui.lib.utils.rv.viewrenderer.InfoRailSnippetType8VR
import com.zomato.ui.lib.utils.rv.viewrenderer.InfoRailSnippetType9VR
import com.zomato.ui.lib.utils.rv.viewrenderer.InfoRailType3ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.InputTextViewRendererType5
import com.zomato.ui.lib.utils.rv.viewrenderer.OrderHistorySnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.OrderHistorySnippetType2VR
import com.zomato.ui.lib.utils.rv.viewrenderer.ProgressCircleViewRendererType1
import com.zomato.ui.lib.utils.rv.viewrenderer.PullToRefreshSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.ResCardVideoType3ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SavingsViewRendererType1
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ShareViewRendererType1
import com.zomato.ui.lib.utils.rv.viewrenderer.SimpleTextIconFontViewRender
import com.zomato.ui.lib.utils.rv.viewrenderer.SimpleTextViewRender
import com.zomato.ui.lib.utils.rv.viewrenderer.SingleTagSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.StickySnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TabSnippetType6VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TabSnippetType7VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TabSnippetViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TabSnippetViewRendererType3
import com.zomato.ui.lib.utils.rv.viewrenderer.TabSnippetViewRendererType4
import com.zomato.ui.lib.utils.rv.viewrenderer.TabularSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TabularSnippetType2VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TagLayoutVewRendererType1
import com.zomato.ui.lib.utils.rv.viewrenderer.TagLayoutVewRendererType2
import com.zomato.ui.lib.utils.rv.viewrenderer.TagLayoutVewRendererType3
import com.zomato.ui.lib.utils.rv.viewrenderer.TagLayoutVewRendererType4
import com.zomato.ui.lib.utils.rv.viewrenderer.TagLayoutViewRendererType5
import com.zomato.ui.lib.utils.rv.viewrenderer.TagLayoutViewRendererType6
import com.zomato.ui.lib.utils.rv.viewrenderer.TextInputViewRendererType3
import com.zomato.ui.lib.utils.rv.viewrenderer.TextListingViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType10VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType13VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType5Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextTagViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleVR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetDataType32VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType20VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType24VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType26VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType46VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType47VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType60VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType63VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType64VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType65VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType80VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType79VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType81VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType82VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextViewRendererType37
import com.zomato.ui.lib.utils.rv.viewrenderer.V3ImageTextViewRendererType6
import com.zomato.ui.lib.utils.rv.viewrenderer.V3ImageTextViewRendererType8
import com.zomato.ui.lib.utils.rv.viewrenderer.ZConnectingLinkSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.ZHorizontalListActionRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZSearchAutoSuggestVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ZSectionHeaderType3ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZSectionHeaderType5VR
import com.zomato.ui.lib.utils.rv.viewrenderer.ZSeparatorWithTextVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ZSnippetHeaderType2ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZSnippetHeaderType3ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZSnippetHeaderType4V2ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZSnippetHeaderType4ViewRenderer

/**
 * The renderers of the library's snippets for a list, after the screen's own renderers. Each
 * renderer gets the screen's interaction when it implements that renderer's listener, and none
 * otherwise, so a snippet whose listener the screen lacks still shows but ignores taps.
 */
object RendererUtils {

    /**
     * Builds the result in two passes. First every candidate is appended (caller renderers, then
     * library ones), then a filter removes the library renderers that the caller's renderers
     * displace. The result is a new ArrayList, so callers such as createSnippetRenderers may add
     * to it without touching any shared list. With null or empty extraRenderers the result is just
     * the library set, in the order it is added below.
     */
    @JvmStatic
    fun getViewRenderers(interaction: Any?, extraRenderers: List<Any>? = null): ArrayList<Any> {
        // Holds every candidate before filtering. It is local to the call, so repeated calls never
        // see each other's renderers.
        val renderers = ArrayList<Any>()
        // Caller renderers must be added before anything else, because the filter at the end
        // treats exactly the first extraRenderers.size entries as the caller's and keeps them
        // unconditionally. A library renderer added ahead of this line would be taken for a caller
        // entry, and the last caller renderer would then be judged like a library one.
        extraRenderers?.let { renderers.addAll(it) }
        // The as? cast yields null instead of throwing when interaction is null or does not
        // implement AccordionSnippetType10Interaction. The renderer is still added either way,
        // just constructed with a null listener, so the library part of the list always has the
        // same members.
        renderers.add(AccordionSnippetType10VR(interaction as? com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetType10View.AccordionSnippetType10Interaction))
        // Renderers built without arguments never receive the interaction, whatever interfaces it
        // implements, so no listener can be wired to them from here.
        renderers.add(AccordionSnippetType11VR())
        // Each cast is checked on its own, so an interaction implementing AccordionSnippetListener
        // but not the type10 interface reaches this renderer and not the previous one.
        renderers.add(AccordionSnippetType12VR(interaction as? com.zomato.ui.lib.organisms.snippets.accordion.type12.AccordionSnippetType12.AccordionSnippetListener))
        renderers.add(AccordionSnippetVRType9())
        renderers.add(com.zomato.ui.lib.utils.rv.viewrenderer.AccordionSnippetType5VR(interaction as? com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetType5View.InteractionListener))
        // ZTextVR comes from the atomic library package, but it sits in the library part of the
        // list, so a caller renderer of the same type still displaces it.
        renderers.add(com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZTextVR())
        renderers.add(AnimatedSnippetViewRendererType1())
        renderers.add(CarouselGalleryViewRendererType1(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView.CarouselGalleryInteraction))
        // The interaction is checked against the Interaction nested in ZCheckBoxType3Snippet; this
        // is the interface a screen must implement for this renderer.
        renderers.add(CheckBoxType3ViewRenderer(interaction as? com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet.Interaction))
        renderers.add(CheckBoxType4ViewRenderer(interaction as? com.zomato.ui.lib.organisms.snippets.checkbox.type4.ZCheckboxType4Snippet.InteractionListener))
        renderers.add(CounterSnippetType1VR(interaction as? com.zomato.ui.lib.organisms.snippets.counter.CounterSnippet.Interaction))
        renderers.add(EmptySnippetVR())
        // V2Type8ViewRenderer lives in the res-card snippet package rather than the viewrenderer
        // package, so it is referenced by its full name.
        renderers.add(com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2Type8ViewRenderer(interaction as? com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2ResCardType8View.InteractionListener))
        // ErrorType1Interaction is declared in the viewrenderer package. A screen that implements
        // it gets error-snippet events through the same object it passes for every other renderer.
        renderers.add(ErrorType1Renderer(interaction as? com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Interaction))
        renderers.add(GameHeaderSnippetViewRenderer())
        renderers.add(GenericSeparatorVR())
        renderers.add(HistogramSnippetType1VR())
        renderers.add(ImageTextViewRendererType12(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetType12View.SnippetInteraction))
        renderers.add(ImageTextViewRendererType14(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetType14View.Type14Interaction))
        renderers.add(ImageTextViewRendererType20(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetType20View.ImageTextType20Interaction))
        renderers.add(ImageTextViewRendererType21(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetType21View.ImageTextType21Interaction))
        renderers.add(ImageTextViewRendererType32(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetType32Listener))
        renderers.add(ImageTextViewRendererType35(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextType35Interaction))
        renderers.add(ImageTextViewRendererType37(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View.Interaction))
        renderers.add(ImageTextViewRendererType38(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetView.Interaction))
        renderers.add(ImageTextViewRendererType40(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetType40.ImageTextSnippetType40Listener))
        renderers.add(ImageTextViewRendererType42(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextType42Listener))
        renderers.add(ImageTextViewRendererV2Type10(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetInteraction))
        renderers.add(ImageTextViewRendererV2Type11())
        renderers.add(ImageTextViewRendererV2Type13(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.ZV2ImageTextSnippetType13.InteractionListener))
        renderers.add(ImageTextViewRendererV2Type14(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.ImageTextType14Interaction))
        renderers.add(ImageTextViewRendererV2Type15(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener))
        renderers.add(InfoRailSnippetType7VR(interaction as? com.zomato.ui.lib.organisms.snippets.inforail.type7.InfoRailType7Interaction))
        renderers.add(InfoRailSnippetType8VR(interaction as? com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8View.InfoRailType8ClickListener))
        renderers.add(InfoRailSnippetType9VR(interaction as? com.zomato.ui.lib.organisms.snippets.inforail.type9.InfoRailType9View.InfoRailType9Listener))
        renderers.add(InfoRailType3ViewRenderer(interaction as? com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3View.InfoRailType3InteractionListener))
        renderers.add(InputTextViewRendererType5(interaction as? com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5View.Interaction))
        renderers.add(OrderHistorySnippetType1VR(interaction as? com.zomato.ui.lib.organisms.snippets.orderhistory.type1.OrderHistorySnippetType1.Interaction))
        renderers.add(OrderHistorySnippetType2VR(interaction as? com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2View.OrderHistoryType2Interaction))
        renderers.add(ProgressCircleViewRendererType1())
        renderers.add(PullToRefreshSnippetType1VR())
        // ResCardVideoType3ViewRenderer takes the general RestaurantInteraction from the
        // interactions package, not an interface nested in its own view.
        renderers.add(ResCardVideoType3ViewRenderer(interaction as? com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction))
        renderers.add(SavingsViewRendererType1(interaction as? com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetView.SavingSnippetInteraction))
        renderers.add(SectionHeaderVR(interaction as? com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SectionHeaderViewHolder.SectionHeaderListener))
        renderers.add(ShareViewRendererType1(interaction as? com.zomato.ui.lib.organisms.snippets.share.type1.ShareSnippetType1View.ShareSnippetInteraction))
        renderers.add(SimpleTextIconFontViewRender())
        renderers.add(SimpleTextViewRender())
        renderers.add(SingleTagSnippetVR(interaction as? com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SingleTagViewHolder.SingleTagListener))
        // StickySnippetType1VR is wired through ViewAction, an interface from the viewrenderer
        // package.
        renderers.add(StickySnippetType1VR(interaction as? com.zomato.ui.lib.utils.rv.viewrenderer.ViewAction))
        // The five tab snippet renderers from here on all cast to the same TabSnippetListener. One
        // implementation on the interaction serves every tab variant: either all five receive the
        // same object or all five receive null.
        renderers.add(TabSnippetType6VR(interaction as? com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener))
        renderers.add(TabSnippetType7VR(interaction as? com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener))
        renderers.add(TabSnippetViewRenderer(interaction as? com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener))
        renderers.add(TabSnippetViewRendererType3(interaction as? com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener))
        renderers.add(TabSnippetViewRendererType4(interaction as? com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener))
        renderers.add(TabularSnippetType1VR())
        renderers.add(TabularSnippetType2VR(interaction as? com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetType2View.TabularSnippetInteraction))
        // Each tag layout renderer checks a different nested interaction interface, so a screen
        // must implement each one it wants events from; type 4 below takes none.
        renderers.add(TagLayoutVewRendererType1(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutType1View.TagLayoutType1Interaction))
        renderers.add(TagLayoutVewRendererType2(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.TagLayoutType2.TagLayoutType2Interaction))
        renderers.add(TagLayoutVewRendererType3(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemView.TagLayoutItemInteraction))
        renderers.add(TagLayoutVewRendererType4())
        renderers.add(TagLayoutViewRendererType5(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.ZTagLayout5.Interaction))
        renderers.add(TagLayoutViewRendererType6(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.ZTagLayout6.Interaction))
        renderers.add(TextInputViewRendererType3(interaction as? com.zomato.ui.lib.organisms.snippets.inputtext.ZInputType3VH.Interaction))
        renderers.add(TextListingViewRenderer(interaction as? com.zomato.ui.lib.utils.rv.viewrenderer.TextListingViewRenderer.TextListingInteraction))
        // TextSnippetType10VR is given the interaction only when it implements
        // ZTextSnippetType6ViewHolder.ClickListener, so that is the interface a screen implements
        // for this renderer.
        renderers.add(TextSnippetType10VR(interaction as? com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6ViewHolder.ClickListener))
        renderers.add(TextSnippetType13VR(interaction as? com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Interaction))
        renderers.add(TextSnippetType5Renderer(interaction as? com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5.ClickListener))
        renderers.add(TextTagViewRenderer(interaction as? com.zomato.ui.lib.utils.rv.viewrenderer.TextTagViewRenderer.TextTagInteraction))
        // TitleVR checks against SnippetInteractionListener2, a listener shared from the
        // interactions package.
        renderers.add(TitleVR(interaction as? com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener2))
        renderers.add(V2ImageTextSnippetDataType32VR(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetInteractionListener))
        // UILibBaseSnippetInteractionProvider is referenced unqualified because it is declared in
        // this same package.
        renderers.add(V2ImageTextSnippetType20VR(interaction as? UILibBaseSnippetInteractionProvider))
        // The four V2 image-text renderers in a row here take no listener and never receive the
        // interaction.
        renderers.add(V2ImageTextSnippetType24VR())
        renderers.add(V2ImageTextSnippetType26VR())
        renderers.add(V2ImageTextSnippetType46VR())
        renderers.add(V2ImageTextSnippetType47VR())
        renderers.add(V2ImageTextSnippetType60VR(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60View.V2ImageTextSnippetType60Interaction))
        renderers.add(V2ImageTextSnippetType63VR(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63View.V2ImageTextSnippetType63Interaction))
        renderers.add(V2ImageTextSnippetType64VR(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64ClickListener))
        renderers.add(V2ImageTextSnippetType65VR(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ImageTextSnippetType65View.V2ImageTextSnippetType65Interaction))
        renderers.add(V2ImageTextSnippetType79VR(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79.Interaction))
        renderers.add(V2ImageTextSnippetType80VR(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.v2type80.V2ImageTextSnippetType80View.ClickCallback))
        renderers.add(V2ImageTextSnippetType81VR(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.v2type81.V2ImageTextSnippetType81View.ClickListener))
        renderers.add(V2ImageTextSnippetType82VR(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.ZV2ImageTextSnippetType82.V2ImageTextSnippetType82Listener))
        renderers.add(V2ImageTextViewRendererType37(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetType37ClickListener))
        renderers.add(V3ImageTextViewRendererType6(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.ImageTextSnippetType6View.OnButtonClickListener))
        renderers.add(V3ImageTextViewRendererType8(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.v3type8.V3ImageTextSnippetType8ItemView.Interaction))
        renderers.add(ZConnectingLinkSnippetType1VR())
        renderers.add(ZHorizontalListActionRenderer(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionView.ActionListener))
        renderers.add(ZSearchAutoSuggestVR(interaction as? com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SearchAutoSuggestViewHolder.SearchSuggestionListener))
        renderers.add(ZSectionHeaderType3ViewRenderer())
        renderers.add(ZSectionHeaderType5VR())
        renderers.add(ZSeparatorWithTextVR())
        renderers.add(ZSnippetHeaderType2ViewRenderer())
        renderers.add(ZSnippetHeaderType3ViewRenderer())
        renderers.add(ZSnippetHeaderType4V2ViewRenderer())
        renderers.add(ZSnippetHeaderType4ViewRenderer())
        // The last three library renderers are added after the header renderers. Their place
        // inside the library part has no effect on the filter, which only distinguishes caller
        // entries by index and library entries by type.
        renderers.add(com.zomato.ui.lib.utils.rv.viewrenderer.TipsSnippetViewRendererType3(interaction as? com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetType3.Interaction))
        renderers.add(com.zomato.ui.lib.utils.rv.viewrenderer.TipsSnippetViewRendererType2(interaction as? com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetType2View.Interaction))
        renderers.add(com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType8(interaction as? com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetInteraction))
        // The adapter takes one renderer per data type, so a screen's own renderer replaces the
        // library's one for the same type.
        val ownCount = extraRenderers?.size ?: 0
        // Types are taken only from the first ownCount entries, which are the caller's renderers.
        // An entry that is not a ViewRenderer gives null and mapNotNull drops it, so such a
        // renderer displaces nothing. Two caller renderers with the same type collapse into one
        // set element. Example: extras [A of type x, B of type y] give ownTypes {x, y}.
        val ownTypes = renderers.take(ownCount).mapNotNull { (it as? com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer<*, *>)?.type }.toSet()
        // Keeps every caller entry by index, even when two caller renderers share a type, and
        // keeps a library renderer only when its type is not in ownTypes. A library entry that is
        // not a ViewRenderer gives null, which is never in ownTypes, so it is always kept. Library
        // renderers that share a type with each other are all kept too. Continuing the example, a
        // library renderer of type x is dropped, one of type z stays, and the result holds 2 plus
        // the library count minus 1 entries.
        return renderers.filterIndexedTo(ArrayList()) { i, r ->
            i < ownCount || (r as? com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer<*, *>)?.type !in ownTypes
        }
    }

    /**
     * getViewRenderers for lists built by the app's own curators; enableAtomicVR changes nothing
     * here.
     */
    @JvmStatic
    fun buildRenderers(interaction: Any?, extraRenderers: List<Any>? = null, enableAtomicVR: Boolean = false): ArrayList<Any> =
        getViewRenderers(interaction, extraRenderers)

    /**
     * The renderers of a snippet list: the screen's snippet and loading renderers first, then the
     * library's.
     */
    @JvmStatic
    fun getSnippetRenderers(
        interaction: Any?,
        snippetRenderers: List<*>? = null,
        loadingRenderers: List<*>? = null,
        nitroOverlayData: Any? = null,
        horizontalRecyclerViewAdapter: Any? = null,
        isFooterVisible: Boolean? = false,
        hasNewRecommendationBranding: Boolean? = false,
        lifecycleOwner: LifecycleOwner? = null
    ): ArrayList<Any> {
        // Caller list for getViewRenderers. It starts empty, so with both lists null or empty the
        // result equals getViewRenderers(interaction) with no extras.
        val extras = ArrayList<Any>()
        // Snippet renderers go in before loading renderers and keep their given order.
        // filterNotNull removes null elements and turns the List<*> into non-null values that
        // extras, an ArrayList<Any>, can accept.
        snippetRenderers?.filterNotNull()?.let { extras.addAll(it) }
        // Loading renderers follow the snippet ones. Both groups count as caller renderers, so all
        // of them are kept and each displaces any library renderer of the same type.
        loadingRenderers?.filterNotNull()?.let { extras.addAll(it) }
        // Example: snippetRenderers [S1] and loadingRenderers [L1, null] give extras [S1, L1].
        // ownCount is then 2, and only library renderers whose type matches S1 or L1 are left out.
        return getViewRenderers(interaction, extras)
    }

    /**
     * The library's renderers for screens that add none of their own; the other arguments change
     * nothing here.
     */
    @JvmStatic
    fun getCommonViewRenderers(
        interaction: Any?,
        nitroOverlayData: Any? = null,
        commandsList: List<Any>? = null,
        checkboxSelectionActionItemData: Any? = null,
        horizontalRecyclerViewAdapter: Any? = null,
        hideBorder: Boolean = false,
        isSelectable: Boolean = false,
        selectionTransformation: Any? = null
    ): ArrayList<Any> = getViewRenderers(interaction)
}
