/*
 * Joins 35 listener types, the snippet views' and holders' interaction interfaces together with
 * the common provider, ActionClickListener and ActivityHandler, into one interface, so a single
 * implementing object satisfies each of those types at once and can be passed to any renderer that
 * expects one of them. It also adds callbacks for pills, product cards, print editing and lists of
 * actions, and redeclares the crystal type 1 callbacks so they stay abstract here. Which code runs
 * for a tap is decided entirely by the implementing class.
 */
package com.calvizo.calvizoCommonsKit.base.interaction

import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ActivityHandler
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1Interaction
import com.calvizo.calvizoCommonsKit.ui.customviews.horizontaltabs.TabSnippetView
import com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrderTimer.CancelOrderTimerInteraction
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.CartDeliveryInstructionInteraction
import com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.ImageTextType19Interaction
import com.calvizo.calvizoCommonsKit.ui.snippets.instructionListSnippet.InstructionListInteraction
import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.TimelineType2VH
import com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction.PrintIntroductionView
import com.calvizo.calvizoCommonsKit.ui.snippets.ridertip.RiderTipInteraction
import com.calvizo.calvizoCommonsKit.ui.snippets.searchBar.QdSearchBar
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.CrystalSnippetType2Listener
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetType6Listener
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.viewholders.CartBillItemVH
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemListener
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.CartTipViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.utils.CartRiderTipSnippetOptionView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip.CreditsCheckboxListener
import com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.OOSTabLayoutView
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsInteraction
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardVH
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput.PromoInputView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeUploadFile.UploadFileInteraction
import com.calvizo.calvizoCommonsKit.ui.snippets.typebuttonandicon.TypeButtonAndIconView
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid.TypeCategoryGridClickListener
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.CompoundButtonGroupView
import com.calvizo.calvizoCommonsKit.ui.snippets.typefooter.ImageTextFooterView
import com.calvizo.calvizoCommonsKit.ui.snippets.typegridcategorycard.ImageTextSnippetView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.TypeHeaderHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typepill.TextSnippetDataTypePill
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.ImageTextSnippetTypePromiseTime
import com.calvizo.calvizoCommonsKit.ui.snippets.typesuggestedkeywords.TypeSuggestedKeywordsView
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Every snippet callback of the kit's lists in one place, so a single provider can be handed to
 * all renderers of a screen. It runs the taps' actions against the activity it is given.
 */
interface BaseCalvizoSnippetInteractionProvider :
    IBaseCommonSnippetInteractionProvider,
    CartOrderItemListener,
    BaseProductCardInteractionListener,
    CartTipViewHolder.CartTipListener,
    PromoCardVH.PromoCardActionListener,
    CancelOrderTimerInteraction,
    TypeHeaderHolder.TypeHeaderActions,
    CrystalSnippetType6Listener,
    CrystalSnippetType2Listener,
    CrystalSnippetType1Interaction,
    ImageTextSnippetTypePromiseTime.TypePromiseTimeListener,
    CartPromoStripViewHolder.CartPromoStripListener,
    CartDeliveryInstructionInteraction,
    RiderTipInteraction,
    TypeButtonAndIconView.TypeButtonAndIconListener,
    CompoundButtonGroupView.CompoundButtonGroupListener,
    TabSnippetView.TabSelectionListener,
    ImageTextType19Interaction,
    PrintIntroductionView.Interaction,
    TimelineType2VH.Interaction,
    TypeSuggestedKeywordsView.ItemClickListener,
    CartRiderTipSnippetOptionView.TipSelectionListener,
    ImageTextSnippetView.OnCardClickListener,
    QdSearchBar.Interaction,
    CreditsCheckboxListener,
    InstructionListInteraction,
    ImageTextFooterView.OnFooterClickListener,
    TypeCategoryGridClickListener,
    UploadFileInteraction,
    CartBillItemVH.TooltipIconClickListener,
    PromoInputView.PromoInputInteraction,
    OOSTabLayoutView.OnTabSelectedListener,
    ActionClickListener,
    ActivityHandler,
    PrintSettingsInteraction {

    /**
     * The list may be null or empty, and the implementation has to handle both.
     */
    fun handleClickActionEvents(list: List<ActionItemData>?)

    /**
     * The pill may be null.
     */
    fun onTypePillClicked(pill: TextSnippetDataTypePill?)

    /**
     * This and the next two callbacks all take CartOrderItemData; only the callback called tells
     * an item tap apart from a variant tap or a print edit, and the data may be null in each.
     */
    fun onTypeProductCardItemClicked(data: CartOrderItemData?)

    fun onTypeProductCardVariantClicked(data: CartOrderItemData?)

    fun onEditPrintClicked(data: CartOrderItemData?)

    // The crystal type 1 callbacks, which the UI library's base provider also names, are the
    // provider's own.
    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1)
    /**
     * Redeclared without a body, this and the following callbacks are abstract in this interface,
     * so every implementing class has to define them even where a supertype gives a body.
     */
    override fun onLeftImageClicked(data: CrystalSnippetDataType1)
    override fun onRightButtonClicked(data: CrystalSnippetDataType1)
    override fun onBottomButtonClicked(data: CrystalSnippetDataType1)
    /**
     * The rating view passes a general ActionItemData, while the star bar below passes
     * PostOrderReviewActionData; both may be null, and no range for rating is checked here.
     */
    override fun onCrystalSnippet1RatingViewClicked(actionData: ActionItemData?, data: CrystalSnippetDataType1?, rating: Int)
    override fun onCrystalSnippet1RatingStarBarClicked(actionData: PostOrderReviewActionData?, data: CrystalSnippetDataType1?, rating: Int)
}
