/*
 * Builds the renderer list behind a kit list adapter. getViewRenderers casts the source once to
 * the kit's interaction provider and hands the result to the kit renderers. A further group, a
 * form field renderer and an inline renderer for type 43 image-text snippets are added only when
 * that cast succeeds. It then adds the carousel and a horizontal list renderer that is given the
 * list itself. Last, it appends the UI library's renderers for every data type no kit renderer
 * already claims, and getCommonRVAdapter wraps the finished list in a UniversalAdapter.
 */
package com.calvizo.calvizoCommonsKit.base.rv

import com.calvizo.calvizoCommonsKit.base.interaction.BaseCalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.customviews.carousel.CalvizoCarouselGalleryVR
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextType43Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextType43View
import com.zomato.ui.lib.utils.rv.viewrenderer.FormFieldVR
import com.calvizo.calvizoCommonsKit.ui.customviews.horizontallist.CalvizoHorizontalListVR
import com.calvizo.calvizoCommonsKit.ui.customviews.horizontaltabs.TabSnippetVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1ViewRenderer
import com.zomato.ui.lib.utils.RendererUtils
import com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrderPolicy.CancelOrderPolicyVR
import com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrderTimer.CancelOrderTimerRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.CartDeliveryInstructionRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.instructionListSnippet.InstructionListSnippetRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.RefundTimelineRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.TimelineType2Renderer
import com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction.PrintIntroductionRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.ridertip.RiderTipSnippetRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.searchBar.QdSearchBarViewRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.CrystalSnippetType2Renderer
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetType6Renderer
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCancellationPolicy.CancellationPolicyVR
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.renderers.CartBillItemVR
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripVR
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartShipment.CartShipmentVR
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.CartTipSnippetRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip.CreditsStripViewRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.typeFaqCard.FaqCardVR
import com.calvizo.calvizoCommonsKit.ui.snippets.typeFeatureDescription.FeatureDescriptionVR
import com.calvizo.calvizoCommonsKit.ui.snippets.typeNonServiceable.NonServiceableVR
import com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.OOSTabViewRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsViewRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.typeProductTagContainer.ProductTagContainerVR
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardVR
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput.PromoInputVR
import com.calvizo.calvizoCommonsKit.ui.snippets.typeTotalSavings.TotalSavingsVR
import com.calvizo.calvizoCommonsKit.ui.snippets.typeUploadFile.UploadFileViewRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.typeaspirationcard.ImageTextAspirationCardViewRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.typebuttonandicon.TypeButtonAndIconViewRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.CompoundButtonGroupRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.typesmallproductcard.SmallProductCardViewRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.typesuggestedkeywords.TypeSuggestedKeywordsRenderer
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.ZTextViewItemViewHolder

/**
 * The renderers of the kit's snippets for one list. The source is the screen's interaction
 * provider, or a view model that is one; every renderer gets it, and renderers that cannot work
 * without one are left out when there is none. The horizontal list renders its items with the
 * same renderers.
 */
fun getViewRenderers(source: Any?): MutableList<Any> {
    // A safe cast: a null source, or one that is not a provider, gives null here, and every
    // renderer below that takes interaction is then built with null.
    val interaction = source as? BaseCalvizoSnippetInteractionProvider
    // Typed Any because the entries share no common type here; the type filter at the end reads
    // only the entries that are ViewRenderer instances.
    val renderers = mutableListOf<Any>()
    renderers.add(FaqCardVR())
    renderers.add(NonServiceableVR())
    renderers.add(CartShipmentVR())
    renderers.add(CancellationPolicyVR())
    renderers.add(FeatureDescriptionVR())
    renderers.add(CancelOrderPolicyVR())
    renderers.add(TotalSavingsVR())
    renderers.add(ProductTagContainerVR())
    // From here to the text item renderer, each renderer is added whatever the cast gave, so each
    // must accept a null interaction.
    renderers.add(TabSnippetVR(interaction))
    renderers.add(TypeSuggestedKeywordsRenderer(interaction))
    renderers.add(CartTipSnippetRenderer(interaction))
    renderers.add(CartPromoStripVR(interaction))
    renderers.add(CreditsStripViewRenderer(interaction))
    renderers.add(PrintSettingsViewRenderer(interaction))
    renderers.add(UploadFileViewRenderer(interaction))
    renderers.add(CartBillItemVR(interaction))
    renderers.add(TypeButtonAndIconViewRenderer(interaction))
    renderers.add(CompoundButtonGroupRenderer(interaction))
    renderers.add(PromoCardVR(interaction))
    renderers.add(SmallProductCardViewRenderer(interaction))
    renderers.add(ImageTextAspirationCardViewRenderer(interaction))
    renderers.add(OOSTabViewRenderer(interaction))
    // Listens through the source itself rather than the provider cast, so a source that implements
    // only the text click listener still gets text clicks; any other source passes null.
    renderers.add(ZTextViewItemVR(source as? ZTextViewItemViewHolder.TextClickListener))
    // Inside this block interaction is smart-cast to non-null, which the renderers and forwarding
    // objects below rely on.
    if (interaction != null) {
        renderers.add(PrintIntroductionRenderer(interaction))
        renderers.add(RefundTimelineRenderer(interaction))
        renderers.add(TimelineType2Renderer(interaction))
        renderers.add(CrystalSnippetType6Renderer(interaction))
        renderers.add(CartOrderItemRenderer(interaction))
        renderers.add(QdSearchBarViewRenderer(interaction))
        renderers.add(CartDeliveryInstructionRenderer(interaction))
        renderers.add(RiderTipSnippetRenderer(interaction))
        renderers.add(InstructionListSnippetRenderer(interaction))
        renderers.add(CrystalSnippetType2Renderer(interaction))
        renderers.add(CrystalSnippetType1ViewRenderer(interaction))
        renderers.add(PromoInputVR(interaction))
        renderers.add(CancelOrderTimerRenderer(interaction))
        // Text fields and the type 43 button (the gift message sheet's fields and its Done) report
        // to the same interaction.
        renderers.add(FormFieldVR(object : FormFieldInteraction {
            // Focus changes and button state updates are dropped; only form field updates and
            // click actions reach the provider.
            override fun onFocusChange(focused: Boolean) {}
            override fun updateButtonState(focused: Boolean) {}
            override fun handleFormField(formFieldData: FormFieldData) = interaction.handleFormField(formFieldData)
            override fun handleClickAction(actionItemData: ActionItemData) = interaction.handleClickActionEvent(actionItemData)
        }))
        // Keyed on the type 43 data class; each new holder gets a fresh type 43 view whose two
        // callbacks forward straight to the provider with the same arguments.
        renderers.add(object : BaseViewRenderer<ImageTextSnippetDataType43>(ImageTextSnippetDataType43::class.java) {
            override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
                val view = ImageTextType43View(parent.context, interaction = object : ImageTextType43Interaction {
                    override fun onImageTextType43ButtonClick(buttonData: ButtonData?, itemData: ImageTextSnippetDataType43?) =
                        interaction.onImageTextType43ButtonClick(buttonData, itemData)
                    override fun onImageTextType43Click(actionData: ActionItemData?, itemData: ImageTextSnippetDataType43?) =
                        interaction.onImageTextType43Click(actionData, itemData)
                })
                return BaseTypedViewRenderer(view, view)
            }
        })
    }
    // The carousel takes no interaction and is added whether or not the cast succeeded.
    renderers.add(CalvizoCarouselGalleryVR())
    // Receives the very list being filled: the horizontal list renderer is added into it by this
    // call, and the library renderers are appended to it afterwards.
    renderers.add(CalvizoHorizontalListVR(renderers))
    // The UI library's snippets (order history cards, image-text types, ...) for the types the kit
    // renders none of itself.
    val kitTypes = renderers.mapNotNull { (it as? ViewRenderer<*, *>)?.type }.toSet()
    // The library list is built from the raw source, not the cast. An entry is kept when its type
    // is not in the kit set; an entry that is not a ViewRenderer yields null, which the set never
    // holds, so it is always kept. Example: with kit renderers for types A and C and library
    // renderers for A, B and C, only the B renderer is appended.
    renderers.addAll(RendererUtils.getViewRenderers(source).filter { (it as? ViewRenderer<*, *>)?.type !in kitTypes })
    // Kit renderers come first in the order added, then the library renderers that survived the
    // filter.
    return renderers
}

/**
 * An adapter over the kit's renderers for the given interaction source.
 */
fun getCommonRVAdapter(source: Any?): UniversalAdapter = UniversalAdapter(getViewRenderers(source))
