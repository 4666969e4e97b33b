/*
 * Builds the flat list of UniversalRvData rows that the cart screen renders from a CartData
 * response and an optional recommendation response. It returns the list together with a map from
 * section id to the row index where that section's content starts, plus an optional tour to show.
 * curateCart walks cartData.sections in the given order and hands each id to one branch; every
 * branch appends to the same curatedList, often first removing or swapping the separator left by
 * the branch before, so the section order decides the final spacing. The helper methods below
 * build single rows or small groups (bill lines, tip card, promo rows, extras, instructions,
 * recommendation rails) and read cart-wide values such as currency, resId, selected items and
 * coupon state from repo. recommendationCurator lives as long as this curator, so the title line
 * count it fixes on the first rail curation carries over to later calls.
 */
package com.library.zomato.ordering.menucart.curator

import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.Gravity

import com.application.zomato.R
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.BenefitsHeaderDataWrapper
import com.library.zomato.ordering.data.CalculateCartExtra
import com.library.zomato.ordering.data.CartBillDropdownData
import com.library.zomato.ordering.data.CartBillSummaryV2Data
import com.library.zomato.ordering.data.CartItemDisplayConfigData
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.library.zomato.ordering.data.CartSections
import com.library.zomato.ordering.data.CuratedCartResult
import com.library.zomato.ordering.data.FlatRateOffer
import com.library.zomato.ordering.data.InfoData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.OutOfStockItemData
import com.library.zomato.ordering.data.PromoCodeData
import com.library.zomato.ordering.data.PromoCodeOfferData
import com.library.zomato.ordering.data.PromoHeaderDataWrapper
import com.library.zomato.ordering.data.SpecialInstructions
import com.library.zomato.ordering.data.TipsCartPromoWrapper
import com.library.zomato.ordering.data.V2CartOfferAvailableStripData
import com.library.zomato.ordering.data.tips.RunnrTip
import com.library.zomato.ordering.menucart.gold.data.CartGoldPlanSection
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.MenuRvListHelper
import com.library.zomato.ordering.menucart.repo.CartData
import com.library.zomato.ordering.menucart.repo.CartRepository2
import com.library.zomato.ordering.menucart.rv.data.CutlerySectionData
import com.library.zomato.ordering.menucart.rv.data.cart.CarIconTextSectionData
import com.library.zomato.ordering.menucart.rv.data.cart.CartApplyPromoData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartCASODummyViewData
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartExtraData
import com.library.zomato.ordering.menucart.rv.data.cart.CartInfoTextData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOnTimeOrFreeData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaddingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoAppliedData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoErrorData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRecommendedOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRecommendedRailOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRestaurantData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRestaurantInstructionData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.library.zomato.ordering.menucart.rv.data.cart.CartTipData
import com.library.zomato.ordering.menucart.rv.data.cart.CartV2OnTimeOrFreeData
import com.library.zomato.ordering.menucart.rv.data.cart.DELIVERY_FEATURE_SNIPPET_TYPE
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemViewHolder
import com.library.zomato.ordering.order.OrderItemUtils
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.SnippetBorderGradientConfigData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.button.UnderlineButtonData
import com.zomato.ui.atomiclib.data.config.BaseLimitConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.AtomicListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.replacePlaceholders
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.LeftContainerData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.RightContainerData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.tour.TourData
import com.zomato.ui.lib.organisms.snippets.tour.TourType
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData

import java.math.BigDecimal

import payments.zomato.paymentkit.basePaymentHelper.NextActionType

/**
 * Needs a CartRepository2 for cart-wide values and live state, and a CartInteractor that is asked
 * only for the next payment action type when the user details section is curated; row builders
 * such as createCartOrderItemData and getFilteredCartItems come from BaseCartCurator.
 */
class CartDataCurator(
    val repo: CartRepository2,
    val interactor: CartInteractor) : BaseCartCurator() {

    /**
     * Shares repo with this curator; besides building rail items it keeps titleMinLines and
     * isSubResNameShown, which addRecommendationRail sets once and then reuses on every later
     * curation.
     */
    val recommendationCurator = RecommendationCurator(repo)

    /**
     * Type tag written into every CartExtraData that addExtras builds; the on-time-or-free and
     * priority delivery branches compare against it to tell that an extras row sits just above
     * their own card.
     */
    val extraDataType = "cart_extra_data"

    /**
     * Lets the host report which payment step comes next; curateCart leaves out the user details
     * card when it reports OPEN_NEW_USER_FLOW.
     */
    interface CartInteractor {
        fun getNextActionType(): NextActionType
    }

    /**
     * Returns an empty CuratedCartResult for a null cart. Otherwise the rows come from one pass
     * over cartData.sections; recoResponse feeds the recommendation sections, and
     * itemDisplayConfigData decides whether item prices are hidden and whether the rail goes
     * inside the cart item card.
     */
    fun curateCart(cartData: CartData?, recoResponse: CartRecommendationsResponse?, itemDisplayConfigData: CartItemDisplayConfigData?): CuratedCartResult {

        if (cartData != null) {
            // Every section appends here in order, and branches inspect its tail, so a row added
            // or removed by one section changes what the next section does with its separators.
            val curatedList = ArrayList<UniversalRvData>()
            // Opening thick separator; the clean-up after the loop drops it again when the first
            // section also starts with a separator.
            curatedList.add(createThickSeparator())
            // Only a header flagged to stick on scroll becomes a row. The object returned by
            // ZUtilKT.deepCopy is used; if it does not cast to HeaderSnippetDataType7, nothing is
            // added. The header gets all four corners rounded.
            cartData.pageHeader?.takeIf { it.shouldStickOnScroll == true }?.let {
                (ZUtilKT.deepCopy(HeaderSnippetDataType7::class.java, it) as? HeaderSnippetDataType7)?.run {
                    shouldRoundCorners = true
                    applyCornerRadii(this)
                    curatedList.add(this)
                }
            }

            // Maps section id to the index in curatedList where that section's rows begin, and is
            // handed back in the result. A section listed twice keeps the later index. Some
            // sections record an index even when their data is absent (GOLD_V2 and SAVINGS do), so
            // the index then points at whatever row the next section adds.
            val sectionPositionMap = HashMap<String, Int>()
            // An id that matches none of the known CartSections values is treated as the id of a
            // positional snippet in the final else branch.
            for (s in cartData.sections) {
                // Takes the first header entry whose id equals the section id; with no match,
                // sectionHeaderTitle is null and addSectionHeader adds nothing.
                val sectionHeaderData =
                    cartData.sectionsHeaderData?.firstOrNull { it?.id == s }
                val sectionHeaderTitle =
                    sectionHeaderData?.titleData
                // The cart item card is gathered in tempList so corner radii can be applied to the
                // card alone before it joins curatedList. It holds the gold plan rows, the items,
                // the offer strip, out of stock items, an optional inline recommendation rail and
                // the restaurant info.
                if (s == CartSections.CART_ITEM.value) {
                    // Null when the cart has no gold plan data; the same rows are inserted either
                    // above or below the dishes depending on showAboveDishes.
                    val goldListItem: ArrayList<UniversalRvData>? = getGoldPlanItems(cartData.goldPlanData)
                    val showArData = cartData.goldPlanData
                    val showAr = showArData?.showAboveDishes
                    // nextSectionIndex holds this section's own position, so the id read into
                    // nextSection is the one listed just before it (index minus one). indexOf
                    // finds the first occurrence, so a repeated CART_ITEM id uses the first
                    // position.
                    val nextSectionIndex = cartData.sections.indexOf(s)
                    val nextSection = cartData.sections?.let { AtomicListUtils.safeGet(nextSectionIndex - 1, it) }
                    // When the preceding section is anything other than item summary or the gold
                    // item card, the trailing separator is swapped for a thick one. After those
                    // two sections the list is left as it is, so the cards stay joined.
                    if (nextSection != null && nextSection != CartSections.ITEM_SUMMARY.value && nextSection != CartSections.GOLD_ITEM_DATA_V1.value) {
                        curatedList.removeTrailingSeparator()
                        curatedList.add(createThickSeparator())
                    }

                    // Holds the rows of the cart card only; they are merged into curatedList after
                    // the first and last rows get their corners.
                    val tempList = ArrayList<UniversalRvData>()

                    if (sectionHeaderTitle != null) {

                        // Drops one trailing padding row or separator, then makes sure a separator
                        // ends the list. A second thick separator is then added before the header,
                        // and another thick separator follows the header.
                        if (AtomicListUtils.safeGet(curatedList.size - 1, curatedList) is CartPaddingData || AtomicListUtils.safeGet(curatedList.size - 1, curatedList) is SeparatorItemData) {
                            curatedList.removeLast()
                        }
                        if (AtomicListUtils.safeGet(curatedList.size - 1, curatedList) !is SeparatorItemData) {
                            curatedList.add(createThickSeparator())
                        }

                        // The count of selected items fills the items_count placeholder in the
                        // header text; with three entries in repo.selectedItems, the header shows
                        // 3 in its place. Only the text and its letter spacing are carried over,
                        // not the colour or font.
                        val itemsCount = repo.selectedItems.size

                        val variantsMap = hashMapOf("items_count" to itemsCount.toString())
                        curatedList.add(createThickSeparator())
                        curatedList.add(
                            SnippetHeaderType4DataV2(
                                title = TextData(
                                    text = sectionHeaderTitle.text
                                        ?.let { replacePlaceholders(it, variantsMap) },
                                    letterSpacing = sectionHeaderTitle.letterSpacing
                                ),
                                layoutConfig = LayoutConfigData()
                            )
                        )
                        curatedList.add(createThickSeparator())
                    }
                    // The cart items header goes into tempList, not curatedList, so it becomes the
                    // top of the card. Before that, the tail of curatedList is trimmed and closed
                    // with a separator, as for the section title. Here it is rounded at the top
                    // only, and the corner pass below treats it again as the first row.
                    cartData.cartItemsHeader
                        ?.run {
                            if (AtomicListUtils.safeGet(curatedList.size - 1, curatedList) is CartPaddingData || AtomicListUtils.safeGet(curatedList.size - 1, curatedList) is SeparatorItemData) {
                                curatedList.removeLast()
                            }
                            if (AtomicListUtils.safeGet(curatedList.size - 1, curatedList) !is SeparatorItemData) {
                                curatedList.add(createThickSeparator())
                            }

                            tempList.add(
                                SnippetHeaderType4DataV2(
                                    title = title,
                                    subtitle1 = subtitle,
                                    bgColor = ColorData("white", "500"),
                                    layoutConfig = LayoutConfigData()
                                ).apply {
                                    applyCornerRadii(
                                        this,
                                        isBottomRounded = false
                                    )
                                })
                        }

                    // A showAboveDishes value of 1 puts the gold plan rows before the cart items.
                    // Any other value, including null, puts them after (see the check below), so
                    // the rows appear exactly once whenever goldListItem is non-null.
                    if (showAr != null && showAr == 1 && goldListItem != null)
                        tempList.addAll(goldListItem)
                    // Recorded before tempList is merged. Nothing is added to curatedList until
                    // the merge, so the index is exactly where tempList's first row will land.
                    sectionPositionMap[s] = curatedList.size
                    // Appends one row per cart item that BaseCartCurator.getFilteredCartItems
                    // keeps, in its order.
                    getCartItems(
                        cartData.cart,
                        tempList,
                        itemDisplayConfigData
                    )
                    if ((showAr == null || showAr != 1) && goldListItem != null)
                        tempList.addAll(goldListItem)
                    // The offer strip joins the card only when the cart has one.
                    cartData.cartOfferAvailableStripData.addIfNotNull(tempList)
                    addOutOfStockItems(cartData.outOfStockItemData, tempList)
                    // The rail is added inside the card without its own header; MenuCartUIHelper
                    // decides this from the display config and the section list.
                    if (MenuCartUIHelper.shouldShowRecommendation(itemDisplayConfigData, cartData.sections))
                        addRecommendationRail(recoResponse, tempList, false)
                    // Restaurant info closes the card, set apart from the rows above by a white
                    // separator.
                    val infoData = cartData.cartResInfoData
                    if (infoData != null) {
                        tempList.add(createWhiteSeparator())
                        tempList.add(CartRestaurantData(infoData))
                    }

                    (tempList.lastOrNull() as? V2CartOfferAvailableStripData)?.run {
                        // An offer strip that ends the card hides its own bottom separator; the
                        // card's closing thick separator follows it.
                        hideBottomSeparator = true
                    }

                    (tempList.firstOrNull() as? RadiusProvider)?.run {
                        // The first row gets a top radius unless the section just before is the
                        // gold item card and that card exists; in that case neither corner is set,
                        // so the cart card continues the gold card. applyCornerRadii only sets
                        // radii, so radii already on the row stay.
                        if (nextSection == CartSections.GOLD_ITEM_DATA_V1.value && cartData.cartGoldItemData != null) {
                            applyCornerRadii(this, isTopRounded = false, isBottomRounded = false)
                        } else {
                            applyCornerRadii(this, isBottomRounded = false)
                        }
                    }

                    (tempList.lastOrNull() as? RadiusProvider)?.run {
                        // The last row gets the bottom corners. With a single row in tempList,
                        // both this call and the one above apply, so that row ends up with all
                        // four corners, or with only the bottom ones in the gold case.
                        applyCornerRadii(
                            this,
                            isTopRounded = false
                        )
                    }
                    curatedList.addAll(tempList)
                    // Closes the section with a thick separator unless one already ends the list.
                    if (!ListUtils2.isEmpty(curatedList) && curatedList.lastOrNull() !is SeparatorItemData) {
                        curatedList.add(createThickSeparator())
                    }
                } else if (s == CartSections.RECOMMENDATION_RAIL.value) {
                    // Compares the size before and after to learn whether addRecommendationRail
                    // added any row at all.
                    val listSize = curatedList.size
                    addRecommendationRail(recoResponse, curatedList, true)
                    if (listSize == curatedList.size) {
                        // When addRecommendationRail added nothing, a placeholder row with this
                        // identifier is added so the section still has a row in the list.
                        curatedList.add(CartCASODummyViewData("csao_section_identifier"))
                    }

                } else if (s == CartSections.GOLD_ITEM_DATA_V1.value) {
                    // Radii come from snippetConfig in dp, converted to pixels. A missing top
                    // radius falls back to sushi_spacing_extra, while a missing bottom radius
                    // stays null. The loader fields are reset so the card is not marked as
                    // loading.
                    cartData.cartGoldItemData?.run {
                        topRadius = snippetConfig?.topRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)
                        bottomRadius = snippetConfig?.bottomradius?.let { ViewUtils2.dpToPx(it).toFloat() }
                        loaderSourceId = CartSections.GOLD_ITEM_DATA_V1.value
                        isLoading = false
                        curatedList.add(this)
                    }
                } else if (s == CartSections.OPT_OUT_BILL.value) {
                    // The opt out bill row uses the cutlery layout. When a top separator is
                    // configured, the trailing separator is removed first. A "dashed" type (any
                    // case) clears the preceding row's bottom radius and adds a dashed_medium line
                    // so the two rows join; "thick_v2_16" adds a thick separator; any other type
                    // leaves no separator at all.
                    cartData.optOutBillData?.run {
                        snippetConfig?.topSeparator?.run {
                            curatedList.removeTrailingSeparator()
                            if (snippetConfigSeparatorType?.type.equals(
                                    "dashed",
                                    ignoreCase = true
                                )
                            ) {
                                (curatedList.lastOrNull() as? RadiusProvider)?.bottomRadius = null
                                curatedList.add(
                                    createSeparatorType("dashed_medium")
                                )
                            } else if (snippetConfigSeparatorType?.type.equals("thick_v2_16", true)) {
                                curatedList.add(
                                    createThickSeparator()
                                )
                            }

                        }
                        curatedList.add(buildCutlerySection(this))
                        // Adds the configured bottom separator; with none configured, the next
                        // section starts directly under this row.
                        addBottomSeparator(curatedList, snippetConfig?.bottomSeparator)
                    }
                } else if (s == CartSections.RESTAURANT_INSTRUCTIONS.value) {
                    // Corner radii for the instruction card come from the section config whose
                    // section name matches, ignoring case; with no match, both radii stay null.
                    val instructionData =
                        cartData.cartSectionConfigs?.firstOrNull()
                            { it?.section.equals((CartSections.RESTAURANT_INSTRUCTIONS.value), true) }
                    // The trailing separator is removed and the preceding row loses its bottom
                    // radius, so the instruction card sits flush against it.
                    curatedList.removeTrailingSeparator()
                    (curatedList.lastOrNull() as? RadiusProvider)?.bottomRadius = null
                    // One combined row carries the special instructions, the opt out bill choice
                    // and the cutlery choice. Each is built as its own model and attached only
                    // when the cart has that data, and the card is always followed by a thick
                    // separator.
                    CartRestaurantInstructionData()
                        .apply {
                            bgColor = ColorData("white", "400")
                            this.topRadius =
                                instructionData?.data?.snippetConfig?.topRadius?.let {
                                    ViewUtils2.dpToPx(
                                        it
                                    ).toFloat()
                                }
                            this.bottomRadius =
                                instructionData?.data?.snippetConfig?.bottomradius?.let {
                                    ViewUtils2.dpToPx(
                                        it
                                    ).toFloat()
                                }
                        }
                        .run {
                            // Built with no layout config; buildSpecialInstructions may return
                            // null, which is then what the field holds.
                            if (cartData.specialInstructions != null)
                                this.specialInstructionData =
                                    buildSpecialInstructions(
                                        cartData.specialInstructions!!,
                                        cartData.specialInstruction,
                                        null
                                    )

                            cartData.optOutBillData?.let {
                                this.optOutBillData =
                                    buildCutlerySection(it)
                            }

                            cartData.cutleryData?.let {
                                this.noCutleryData =
                                    buildCutlerySection(it)
                            }
                            curatedList.add(this as UniversalRvData)
                            curatedList.add(createThickSeparator())

                        }

                } else if (s == CartSections.CUTLERY_SECTION.value) {
                    // Cutlery data
                    cartData.cutleryData?.run {

                        // Uses the same top separator rules as the opt out bill branch. The
                        // trailing separator is dropped; a dashed config clears the preceding
                        // row's bottom radius and adds a dashed_medium line, a thick_v2_16 config
                        // adds a thick one, and other types add nothing.
                        snippetConfig?.topSeparator?.run {
                            curatedList.removeTrailingSeparator()
                            if (snippetConfigSeparatorType?.type.equals(
                                    "dashed",
                                    ignoreCase = true
                                )
                            ) {
                                (curatedList.lastOrNull() as? RadiusProvider)?.bottomRadius = null
                                curatedList.add(
                                    createSeparatorType("dashed_medium")
                                )
                            } else if (snippetConfigSeparatorType?.type.equals("thick_v2_16", true)) {
                                curatedList.add(
                                    createThickSeparator()
                                )
                            }

                        }
                        // Adds the cutlery row, with radii and tracking copied from the response,
                        // then the configured bottom separator.
                        curatedList.add(buildCutlerySection(this))
                        addBottomSeparator(curatedList, snippetConfig?.bottomSeparator)
                    }
                } else if (s == CartSections.SPECIAL_INSTRUCTION.value) {
                    cartData.specialInstructions?.run {
                        // Uses the same top separator handling as the cutlery branch.
                        snippetConfig?.topSeparator?.run {
                            curatedList.removeTrailingSeparator()
                            if (snippetConfigSeparatorType?.type.equals(
                                    "dashed",
                                    ignoreCase = true
                                )
                            ) {
                                (curatedList.lastOrNull() as? RadiusProvider)?.bottomRadius = null
                                curatedList.add(
                                    createSeparatorType("dashed_medium")
                                )
                            } else if (snippetConfigSeparatorType?.type.equals("thick_v2_16", true)) {
                                curatedList.add(
                                    createThickSeparator()
                                )
                            }

                        }
                        // The row is added only when buildSpecialInstructions returns one, which
                        // requires the instructions to have a non-empty cart title; the bottom
                        // separator below is added either way.
                        addSpecialInstructions(
                            this,
                            cartData.specialInstruction,
                            curatedList,
                            LayoutConfigData(
                                0,
                                0,
                                0,
                                0,
                                R.dimen.sushi_spacing_micro,
                                R.dimen.sushi_spacing_micro,
                                R.dimen.sushi_spacing_base
                            )
                        )
                        addBottomSeparator(curatedList, snippetConfig?.bottomSeparator)
                    }

                } else if (s == CartSections.ORDER_ITEM_BOTTOM_SECTION.value) {
                    // Builds the bottom row of the order item card: left icon, title, click action
                    // and right icon on a white background.
                    cartData.orderItemBottomSectionData?.let { bottomSectionData ->

                        val iconTextData = CarIconTextSectionData(
                            bottomSectionData.leftIcon,
                            bottomSectionData.title,
                            bottomSectionData.clickAction,
                            bottomSectionData.rightIcon,
                            ColorData("white", "500")
                        )
                        // Works as in the other configured sections, except that a dashed top
                        // separator sets the preceding row's bottom radius to 0f rather than null.
                        bottomSectionData.snippetConfig?.topSeparator?.run {
                            curatedList.removeTrailingSeparator()
                            if (snippetConfigSeparatorType?.type.equals(
                                    "dashed",
                                    ignoreCase = true
                                )
                            ) {
                                (curatedList.lastOrNull() as? RadiusProvider)?.bottomRadius =
                                    0f
                                curatedList.add(
                                    createSeparatorType("dashed_medium")
                                )
                            } else if (snippetConfigSeparatorType?.type.equals("thick_v2_16", true)) {
                                curatedList.add(
                                    createThickSeparator()
                                )
                            }

                        }
                        // Radii are converted from dp; a missing value leaves that radius null.
                        iconTextData.topRadius = bottomSectionData.snippetConfig?.topRadius?.let {
                            ViewUtils2.dpToPx(
                                it
                            ).toFloat()
                        }
                        iconTextData.bottomRadius = bottomSectionData.snippetConfig?.bottomradius?.let {
                            ViewUtils2.dpToPx(
                                it
                            ).toFloat()
                        }
                        // Copies the response's tracking data onto the row before it is added.
                        iconTextData.extractAndSaveBaseTrackingData(bottomSectionData)
                        curatedList.add(iconTextData)

                        addBottomSeparator(curatedList, bottomSectionData.snippetConfig?.bottomSeparator)
                    }
                } else if (s == CartSections.ITEM_SUMMARY.value) {
                    // Shown only when the bill summary item exists. When the section listed just
                    // before is BILL_SUMMARY, the trailing thick separator (the header's, or the
                    // one BILL_SUMMARY left) is removed and the row is added with no layout
                    // config. Otherwise the row gets sushi_spacing_base in the last four layout
                    // slots. return@let leaves only this block, not curateCart.
                    cartData.billSummaryItem?.let {
                        addSectionHeader(sectionHeaderTitle, curatedList)
                        val nextSectionIndex = cartData.sections.indexOf(s)
                        val nextSection = cartData.sections?.let { sections -> AtomicListUtils.safeGet(nextSectionIndex - 1, sections) }
                        if (nextSection != null && nextSection == CartSections.BILL_SUMMARY.value) {
                            curatedList.removeTrailingSeparator()
                            curatedList.add(createBillItem(it, true))
                            curatedList.add(createThickSeparator())
                            return@let
                        }

                        curatedList.add(
                            createBillItem(
                                it,
                                true,
                                LayoutConfigData(
                                    0,
                                    0,
                                    0,
                                    0,
                                    R.dimen.sushi_spacing_base,
                                    R.dimen.sushi_spacing_base,
                                    R.dimen.sushi_spacing_base,
                                    R.dimen.sushi_spacing_base
                                )
                            )
                        )
                        curatedList.add(createThickSeparator())
                    }
                } else if (s == CartSections.ON_TIME_OR_FREE.value) {
                    cartData.onTimeOrFree?.run {
                        addSectionHeader(sectionHeaderTitle, curatedList)
                        // The index is taken before the trailing separator is swapped. With 10
                        // rows ending in a separator, the index is 10: the list drops to 9, the
                        // thick separator goes to 9 and the card to 10. Without a trailing
                        // separator, the new thick separator takes index 10 and the card 11.
                        sectionPositionMap[s] = curatedList.size
                        curatedList.removeTrailingSeparator()
                        curatedList.add(createThickSeparator())

                        // Maps the on-time-or-free response into the V2 row, tagged with the OTOF
                        // snippet type; all four corners are rounded next.
                        CartV2OnTimeOrFreeData(
                            titleData = cartData.onTimeOrFree?.title,
                            subtitleData = cartData.onTimeOrFree?.subtitle,
                            bgColor = cartData.onTimeOrFree?.bgColor,
                            leftContainer = cartData.onTimeOrFree?.leftContainer,
                            itemName = cartData.onTimeOrFree?.itemName,
                            rightLabel = cartData.onTimeOrFree?.rightLabel,
                            selected = cartData.onTimeOrFree?.checkBoxSelected,
                            amount = cartData.onTimeOrFree?.cost,
                            type = cartData.onTimeOrFree?.type,
                            applyPopupObject = cartData.onTimeOrFree?.applyPopupObj,
                            checkboxColor = cartData.onTimeOrFree?.checkboxColour,
                            snippetType = DELIVERY_FEATURE_SNIPPET_TYPE.OTOF
                        ).run {
                            applyCornerRadii(this)
                            curatedList.add(this)
                        }

                        // Add white space separator
                        if (curatedList.size > 3) {
                            // The list is expected to end with an extras row, a separator and this
                            // card. When the row three from the end is an extras row carrying
                            // extraDataType and the one between is exactly a SeparatorItemData
                            // (subclasses do not match), that separator becomes white so the
                            // extras and this card read as one block. For example, after EXTRAS
                            // the tail [extra, thick, card] becomes [extra, white, card].
                            val extraData = AtomicListUtils.safeGet(curatedList.size - 3, curatedList) as? CartExtraData
                            if (extraData?.type == extraDataType) {
                                val separator = AtomicListUtils.safeGet(curatedList.size - 2, curatedList)
                                if (separator?.let { it::class.java } == SeparatorItemData()::class.java) {
                                    curatedList.removeAt(curatedList.size - 2)
                                    curatedList.add(curatedList.size - 1, createWhiteSeparator())
                                }
                            }
                        }
                    }
                    // Closes with a thick separator unless the list already ends in exactly a
                    // SeparatorItemData; this also runs when the cart has no on-time-or-free data.
                    if (!ListUtils2.isEmpty(curatedList) && curatedList.lastOrNull()?.let { it::class.java } != SeparatorItemData()::class.java) {
                        curatedList.add(createThickSeparator())
                    }

                } else if (s == CartSections.PRIOITY_DELIVERY.value) {
                    // Priority delivery uses the older on-time-or-free row, with
                    // isPriorityDelivery set and editing off; a missing shouldAnimateCheckbox
                    // means the checkbox animates. Unlike the branch above, the trailing separator
                    // is kept as it is before the card is added.
                    cartData.priorityDelivey?.run {
                        addSectionHeader(sectionHeaderTitle, curatedList)
                        sectionPositionMap[s] = curatedList.size

                        CartOnTimeOrFreeData(
                            title = title,
                            subtitle = subtitle,
                            rightLabel = rightLabel,
                            image = image,
                            button = button,
                            itemSelected = checkBoxSelected,
                            cost = cost,
                            itemName = itemName,
                            type = type,
                            bgColor = bgColor,
                            topTag = topTag,
                            bottomContainer = bottomContainer,
                            isPriorityDelivery = true,
                            applyPopupObj = applyPopupObj,
                            showEdit = false,
                            shouldAnimate = shouldAnimateCheckbox
                                ?: true,
                            deliveryFeatureType = DELIVERY_FEATURE_SNIPPET_TYPE.PRIORIY_DELIVERY
                        ).run {
                            applyCornerRadii(this)

                            curatedList.add(this)
                        }

                        // Add white space separator
                        if (curatedList.size > 3) {
                            // Applies the same white separator swap as the on-time-or-free branch
                            // when an extras row sits two rows above this card.
                            val extraData = AtomicListUtils.safeGet(curatedList.size - 3, curatedList) as? CartExtraData
                            if (extraData?.type == extraDataType) {
                                val separator = AtomicListUtils.safeGet(curatedList.size - 2, curatedList)
                                if (separator?.let { it::class.java } == SeparatorItemData()::class.java) {
                                    curatedList.removeAt(curatedList.size - 2)
                                    curatedList.add(curatedList.size - 1, createWhiteSeparator())
                                }
                            }
                        }
                    }
                    if (!ListUtils2.isEmpty(curatedList) && curatedList.lastOrNull()?.let { it::class.java } != SeparatorItemData()::class.java) {
                        curatedList.add(createThickSeparator())
                    }

                } else if (s == CartSections.GOLD.value) {
                    // The header is added whether or not a gold card follows.
                    addSectionHeader(sectionHeaderTitle, curatedList)

                    // The gold card is shown only when the matched state has card data; it is
                    // followed by a white separator.
                    val goldStateData = getGoldStateData()

                    goldStateData?.takeIf { it.stateData?.cardData != null }?.run {
                        curatedList.add(GoldCardRVData(this))
                        curatedList.add(createWhiteSeparator())
                    }
                    // A trailing row of exactly SeparatorItemData (the white one just added, or
                    // the header's thick one when no card came) is replaced by a thick separator.
                    if (!ListUtils2.isEmpty(curatedList) && curatedList.lastOrNull()?.let { it::class.java } == SeparatorItemData()::class.java) {
                        curatedList.removeLast()
                        curatedList.add(createThickSeparator())
                    }

                } else if (s == CartSections.GOLD_V2.value) {
                    // The index is recorded even when there is no plan widget. Only data of type
                    // PlanWidgetSnippetDataType4 is shown; it gets a white background when none is
                    // set and all four corners rounded.
                    sectionPositionMap[s] = curatedList.size
                    (cartData.cartGoldV2Data as? PlanWidgetSnippetDataType4)?.apply {
                        bgColor = bgColor ?: ColorData("white", "500")
                        applyCornerRadii(this, isBottomRounded = true)
                    }?.let {
                        curatedList.add(it)
                        curatedList.add(createThickSeparator())
                    }

                } else if (s == CartSections.PROMO.value) {
                    // Legacy promo rows and the promo offer snippet are independent. When both
                    // exist, both are shown, each framed by thick separators, and the section
                    // index ends up at the offer snippet's first row.
                    if (cartData.promoCodeLegacyData != null) {
                        curatedList.add(createThickSeparator())

                        sectionPositionMap[s] = curatedList.size
                        cartData.promoCodeLegacyData
                            ?.let {
                                addPromoCode(it, curatedList)
                            }

                        curatedList.add(createThickSeparator())
                    }

                    if (cartData.promoCodeOfferSnippetData != null) {
                        // The trailing separator, such as the one closing the legacy promo, is
                        // swapped for a fresh thick one, so the two blocks are divided by a single
                        // separator.
                        curatedList.removeTrailingSeparator()
                        curatedList.add(createThickSeparator())

                        sectionPositionMap[s] = curatedList.size
                        cartData.promoCodeOfferSnippetData?.let {
                            addPromoOffer(it, curatedList)
                        }

                        curatedList.add(createThickSeparator())
                    }
                } else if (s == CartSections.PROMO_V2.value) {
                    // The promo V2 card is rounded on all corners, highlighted along the top when
                    // a coupon is applied, taken out of its loading state and given a white
                    // background.
                    cartData.promoV2Data?.run {
                        addSectionHeader(sectionHeaderTitle, curatedList)
                        sectionPositionMap[s] = curatedList.size

                        applyCornerRadii(this)

                        loaderSourceId = CartSections.PROMO_V2.value
                        isLoading = false
                        bgColor = ColorData("white", "500")
                        curatedList.add(this)
                        curatedList.add(createThickSeparator())
                    }
                } else if (s == CartSections.SAVINGS.value) {
                    // Every savings item gets a white background, a loader id made from the
                    // section id followed by its index (0, 1, and so on), and a dashed line after
                    // it.
                    cartData.savingsData?.run {

                        val tempList = ArrayList<UniversalRvData>()
                        addSectionHeader(sectionHeaderTitle, curatedList)
                        sectionPositionMap[s] = curatedList.size
                        itemsList?.forEachIndexed { index, savingsDataItem ->
                            savingsDataItem.bgColor = ColorData("white", "500")
                            savingsDataItem.loaderSourceId = CartSections.SAVINGS.value + index
                            tempList.add(savingsDataItem)
                            tempList.add(createSeparatorType("dashed_medium"))
                        }
                        if (!ListUtils2.isEmpty(tempList)) {
                            // The dashed line after the last item is removed, so lines appear only
                            // between items. Two items become item, dashed, item, thick separator.
                            // With no items, nothing is added here, but the header and the section
                            // index are still recorded.
                            if (tempList.lastOrNull() is SnippetConfigSeparatorType) {
                                tempList.removeLast()
                            }
                            (tempList.firstOrNull() as? RadiusProvider)?.let {
                                applyCornerRadii(it, isBottomRounded = false)
                            }
                            (tempList.lastOrNull() as? RadiusProvider)?.let {
                                applyCornerRadii(it, isTopRounded = false)
                            }
                            tempList.add(createThickSeparator())
                            curatedList.addAll(tempList)
                        }

                    }
                } else if (s == CartSections.BILL_SUMMARY.value) {
                    // The bill summary block is built only when billItems exist; without them,
                    // only the trailing separator swap below runs.
                    if (cartData.billItems != null) {
                        sectionPositionMap[s] = curatedList.size

                        // The title row shows the bill summary string, with its top corners
                        // rounded and a top highlight when a coupon is applied.
                        TitleRvData(
                            title = TextData(
                                ResourceUtils.getString(R.string.bill_summary),
                                ColorData("black", "500"),
                                TextSizeData("extrabold", "500")
                            ),
                            bgColor = ColorData("white", "500"),
                            layoutConfigData = LayoutConfigData()
                        ).apply {
                            applyCornerRadii(this, isBottomRounded = false)
                            applyHighlight(this, true)
                        }.run {
                            curatedList.add(this)
                        }
                        // Builds the visible bill lines for the current cart (isForPastOrder
                        // false), with popup, dropdown, cancellation and subtotal breakups
                        // attached to the lines that open them.
                        val billItems = buildBillItems(
                            cartData.subtotal,
                            cartData.billItems,
                            cartData.popUpItems,
                            cartData.dropdownData,
                            false,
                            cartData.cancellationPopUpItems,
                            cartData.subtotalSummaryPopupItems
                        )
                            .apply {
                                // buildBillItems ends with a padding row whenever it used any
                                // line; that row is swapped for one with sushi_spacing_base bottom
                                // padding on a white background.
                                if ((this.lastOrNull() as? CartPaddingData) != null) {
                                    this.removeLast()
                                    val bottomPadding =
                                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                                    this.add(
                                        CartPaddingData(
                                            null,
                                            null,
                                            bottomPadding,
                                            bgColor = ColorData("white", "500")
                                        )
                                    )
                                }
                            }
                        (billItems.lastOrNull() as? RadiusProvider)?.let {
                            // The last row, if it can take a radius, gets the bottom corners so
                            // the block closes as a card.
                            applyCornerRadii(it, isTopRounded = false)
                        }
                        curatedList.addAll(billItems)
                        // This white separator is exactly a SeparatorItemData, so the check below
                        // always replaces it with a thick one.
                        curatedList.add(createWhiteSeparator())
                    }
                    if (!ListUtils2.isEmpty(curatedList) && curatedList.lastOrNull()?.let { it::class.java } == SeparatorItemData()::class.java) {
                        curatedList.removeLast()
                        curatedList.add(createThickSeparator())
                    }

                } else if (s == CartSections.BILL_SUMMARY_V2.value) {
                    // Bill summary V2 rows come from the response's snippet items via
                    // CurationHelper; the first row gets top corners and the last gets bottom
                    // corners.
                    cartData.cartBillSummaryV2Data?.let { data ->
                        addSectionHeader(sectionHeaderTitle, curatedList)
                        sectionPositionMap[s] = curatedList.size

                        val curatedItems = CurationHelper.curateItems(data.items)

                        (curatedItems.firstOrNull() as? RadiusProvider)?.let {
                            applyCornerRadii(it, isBottomRounded = false)
                        }
                        (curatedItems.lastOrNull() as? RadiusProvider)?.let {
                            applyCornerRadii(it, isTopRounded = false)
                        }

                        // The curated rows are used as the same ArrayList, so the styling below
                        // changes the very rows that get added.
                        val billItems = curatedItems as ArrayList<UniversalRvData>

                        // Separator snippets inside the bill get a white background and
                        // sushi_spacing_base side spacing with no top or bottom spacing, so they
                        // draw as inset lines within the card.
                        billItems.filterIsInstance<SnippetConfigSeparatorType>().forEach {
                            it.bgColor = ColorData("white", "500")
                            it.spacingConfiguration = object : SpacingConfiguration {
                                override val bottomSpacing: Int get() = 0

                                override val leftSpacing: Int get() =
                                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

                                override val rightSpacing: Int get() =
                                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

                                override val topSpacing: Int get() = 0
                            }
                        }

                        // Any row that can hold a background and has none gets white.
                        billItems.filterIsInstance<BackgroundColorHolder>().forEach {
                            val bgColor = it.bgColor
                            it.bgColor = bgColor ?: ColorData("white", "500")
                        }

                        // An expand or collapse state stored in repo overrides the response's
                        // value on every AccordionSnippetDataType8 in the bill; with none stored,
                        // the response's value stays.
                        billItems.filterIsInstance<AccordionSnippetDataType8>().forEach {
                            it.expandCollapseConfig?.isExpanded =
                                repo.expandCollapseState ?: it.expandCollapseConfig?.isExpanded
                        }

                        curatedList.addAll(billItems)
                        curatedList.add(createWhiteSeparator())
                    }
                    if (!ListUtils2.isEmpty(curatedList) && curatedList.lastOrNull()?.let { it::class.java } == SeparatorItemData()::class.java) {
                        curatedList.removeLast()
                        curatedList.add(createThickSeparator())
                    }

                } else if (s == CartSections.TIP.value) {
                    cartData.runnrTip?.run {
                        repo.runnrTipAmount
                            ?.let {
                                val runnrTipAmount = it.toDouble()
                                addSectionHeader(sectionHeaderTitle, curatedList)
                                sectionPositionMap[s] = curatedList.size
                                addTipSection(
                                    this,
                                    runnrTipAmount,
                                    curatedList
                                )
                                curatedList.add(createWhiteSeparator())
                            }
                    }
                    if (!ListUtils2.isEmpty(curatedList) && curatedList.lastOrNull()?.let { it::class.java } == SeparatorItemData()::class.java) {
                        curatedList.removeLast()
                        curatedList.add(createThickSeparator())
                    }
                } else if (s == CartSections.ITEMS_BOTTOM_SNIPPETS.value) {
                    // Each bottom snippet is added as it is and followed by a white separator; the
                    // last of those becomes a thick separator below.
                    cartData.cartItemBottomSectionInfo?.run {
                        addSectionHeader(sectionHeaderTitle, curatedList)
                        sectionPositionMap[s] = curatedList.size
                        this.forEach { uniVersal ->

                            curatedList.add(uniVersal)
                            curatedList.add(createWhiteSeparator())
                        }
                    }
                    if (!ListUtils2.isEmpty(curatedList) && curatedList.lastOrNull()?.let { it::class.java } == SeparatorItemData()::class.java) {
                        curatedList.removeLast()
                        curatedList.add(createThickSeparator())
                    }
                } else if (s == CartSections.GIFTING_DATA.value) {
                    // The gifting card is rounded on all corners and given a white background when
                    // none is set.
                    cartData.giftingData?.run {
                        addSectionHeader(sectionHeaderTitle, curatedList)
                        sectionPositionMap[s] = curatedList.size
                        applyCornerRadii(this)

                        bgColor = bgColor ?: ColorData("white", "500")
                        curatedList.add(this)
                    }
                    if (!ListUtils2.isEmpty(curatedList) && curatedList.lastOrNull()?.let { it::class.java } != SeparatorItemData()::class.java) {
                        curatedList.add(createThickSeparator())
                    }
                } else if (s == CartSections.NUMBER_SHARING_PERMISSION_DATA.value) {
                    cartData.numberSharingPermissionData?.run {
                        // This check uses is, so any SeparatorItemData, subclasses included, is
                        // swapped for a white separator to keep the permission row close to the
                        // row above. A closing thick separator follows the row.
                        if (AtomicListUtils.safeGet(curatedList.size - 1, curatedList) is SeparatorItemData) {
                            curatedList.removeLastOrNull()
                            curatedList.add(createWhiteSeparator())
                        }
                        curatedList.add(this)
                    }
                    if (!ListUtils2.isEmpty(curatedList) && curatedList.lastOrNull() !is SeparatorItemData) {
                        curatedList.add(createThickSeparator())
                    }
                } else if (s == CartSections.USER_DETAILS.value) {
                    // The user details card is left out when the next action is
                    // OPEN_NEW_USER_FLOW, and also when the data has neither title nor subtitle.
                    // return@run skips only the card; the closing separator check below still
                    // runs.
                    if (interactor.getNextActionType() != NextActionType.OPEN_NEW_USER_FLOW) {
                        cartData.cartUserInfoData?.run {
                            if (title == null && subtitle == null) {
                                return@run
                            }
                            addSectionHeader(sectionHeaderTitle, curatedList)
                            sectionPositionMap[s] = curatedList.size
                            applyCornerRadii(this)

                            bgColor = bgColor ?: ColorData("white", "500")
                            curatedList.add(this)
                        }
                    }

                    if (!ListUtils2.isEmpty(curatedList) && curatedList.lastOrNull()?.let { it::class.java } != SeparatorItemData()::class.java) {
                        curatedList.add(createThickSeparator())
                    }
                } else if (s == CartSections.DELIVERY_INSTRUCTION.value) {
                    // The instruction's postback params are copied into the action data of the top
                    // right and bottom buttons when those actions are DeliveryInstructionAction,
                    // so each button's action carries them.
                    cartData.deliveryInstruction?.let { deliveryInstruction ->
                        (deliveryInstruction.topRightButton?.clickAction?.actionData as? DeliveryInstructionAction)
                            ?.deliveryInstructionPostBackParams = deliveryInstruction.deliveryInstructionPostBackParams
                        (deliveryInstruction.bottomButton?.clickAction?.actionData as? DeliveryInstructionAction)
                            ?.deliveryInstructionPostBackParams = deliveryInstruction.deliveryInstructionPostBackParams
                        sectionPositionMap[s] = curatedList.size
                        curatedList.add(deliveryInstruction)
                    }

                    if (!ListUtils2.isEmpty(curatedList) && curatedList.lastOrNull()?.let { it::class.java } != SeparatorItemData()::class.java) {
                        curatedList.add(createThickSeparator())
                    }

                } else if (s == CartSections.DELIVERY_INSTRUCTION_V2.value) {

                    (cartData.deliveryInstructionV2?.snippetData as? DeliveryInstructionsV2Data)?.run {
                        // Only snippet data of type DeliveryInstructionsV2Data is shown. It is
                        // rounded, top highlighted when a coupon is applied, and given a white
                        // background when none is set.
                        addSectionHeader(sectionHeaderTitle, curatedList)
                        sectionPositionMap[s] = curatedList.size

                        applyCornerRadii(this)
                        applyHighlight(this, true)
                        bgColor = bgColor ?: ColorData("white", "500")
                        curatedList.add(this)
                    }

                    if (!ListUtils2.isEmpty(curatedList) && curatedList.lastOrNull()?.let { it::class.java } != SeparatorItemData()::class.java) {
                        curatedList.add(createThickSeparator())
                    }

                } else if (s == CartSections.INFO.value) {

                    // Adds one info row per entry; the first gets top corners and the last gets
                    // bottom corners, so a single entry gets all four.
                    if (cartData.cartInfoText != null) {
                        addSectionHeader(sectionHeaderTitle, curatedList)
                        sectionPositionMap[s] = curatedList.size
                        val infoString = ArrayList<UniversalRvData>()
                        cartData.cartInfoText?.forEach {
                            infoString.add(createInfoText(it))
                        }
                        (infoString.firstOrNull() as? RadiusProvider)?.run {
                            applyCornerRadii(this, isBottomRounded = false)
                        }
                        (infoString.lastOrNull() as? RadiusProvider)?.run {
                            applyCornerRadii(this, isTopRounded = false)
                        }
                        curatedList.addAll(infoString)
                    }

                    if (!ListUtils2.isEmpty(curatedList) && curatedList.lastOrNull()?.let { it::class.java } != SeparatorItemData()::class.java) {
                        curatedList.add(createThickSeparator())
                    }

                } else if (s == CartSections.EXTRAS.value) {
                    // extraHashMap must be non-null whenever extras are present, since the !!
                    // throws otherwise; it holds each extra's selected state.
                    cartData.extras?.run {
                        addSectionHeader(sectionHeaderTitle, curatedList)
                        sectionPositionMap[s] = curatedList.size
                        addExtras(
                            this,
                            cartData.extraHashMap!!,
                            curatedList
                        )
                        curatedList.add(createWhiteSeparator())
                    }
                    if (!ListUtils2.isEmpty(curatedList) && curatedList.lastOrNull()?.let { it::class.java } == SeparatorItemData()::class.java) {
                        curatedList.removeLast()
                        curatedList.add(createThickSeparator())
                    }

                } else if (s == CartSections.CREDITS.value) {
                    // Adds a thick separator above when the list does not already end in one, then
                    // the header. The credits card gets a white 400 background when none is set, a
                    // top-aligned left image, dimen_10 text padding, all corners rounded and a top
                    // highlight when a coupon is applied.
                    cartData.zCreditsData
                        ?.run {
                            if (curatedList.lastOrNull() !is SeparatorItemData) {
                                curatedList.add(createThickSeparator())
                            }
                            addSectionHeader(sectionHeaderTitle, curatedList)
                            sectionPositionMap[s] = curatedList.size
                            if (bgColor == null) {
                                bgColor = ColorData("white", "400")
                            }
                            leftImageGravity = Gravity.TOP
                            textStartingPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_10)
                            applyCornerRadii(this)
                            applyHighlight(this, true)
                            curatedList.add(this as UniversalRvData)
                        }

                    if (!ListUtils2.isEmpty(curatedList) && curatedList.lastOrNull()?.let { it::class.java } != SeparatorItemData()::class.java) {
                        curatedList.add(createThickSeparator())
                    }
                } else if (s == CartSections.PRO_BENEFITS.value) {
                    // The header goes into a wrapper with the section's background, top corners
                    // and a highlight when a coupon is applied; the items follow. A thick
                    // separator is added only when bottomSeparator is set.
                    cartData.proBenefitsData?.run {
                        addSectionHeader(sectionHeaderTitle, curatedList)
                        sectionPositionMap[s] = curatedList.size

                        this.header?.let {
                            val headerWrapper = BenefitsHeaderDataWrapper(it, bgColor)
                            applyCornerRadii(headerWrapper, isBottomRounded = false)
                            applyHighlight(headerWrapper)
                            curatedList.add(headerWrapper)
                        }

                        this.items?.run {
                            // Only the last item gets a radius, the bottom corners; the other
                            // items are added as they come.
                            this.lastOrNull()?.let { applyCornerRadii(it, isTopRounded = false) }

                            curatedList.addAll(this)
                        }

                        if (!ListUtils2.isEmpty(curatedList) && bottomSeparator != null) {
                            curatedList.add(createThickSeparator())
                        }
                    }
                } else {
                    // Each positional snippet whose id equals this section id is curated through
                    // CurationHelper; type 5 text snippets get adjusted padding and titles get a
                    // default layout config. The index is recorded before addSectionHeader, so
                    // with a title it points at the header's leading separator.
                    cartData.cartPositionalSnippets?.forEach {
                        if (it?.id == s) {
                            sectionPositionMap[s] = curatedList.size
                            val snippetList = CurationHelper.curateItems(mutableListOf(it))
                            adjustSnippetLayouts(snippetList)
                            (snippetList as ArrayList<*>).filterIsInstance<TitleRvData>().forEach { titleData ->
                                titleData.layoutConfigData = titleData.layoutConfigData
                                    ?: LayoutConfigData()
                            }
                            addSectionHeader(sectionHeaderTitle, curatedList)
                            curatedList.addAll(snippetList)
                        }
                        // Runs for every positional snippet in the loop, matched or not, so a
                        // trailing SnippetConfigSeparatorType or SeparatorItemData is replaced by
                        // a thick separator once per snippet; the end result is a single thick
                        // separator.
                        val lastItem = curatedList.lastOrNull()
                        if (lastItem is SnippetConfigSeparatorType || lastItem is SeparatorItemData) {
                            curatedList.removeLast()
                            curatedList.add(createThickSeparator())
                        }
                    }

                }
            }
            // Final tidy-up of the whole list, done only when it has rows.
            if (!ListUtils2.isEmpty(curatedList)) {
                // If a title is the first element, add a thick separator at the top
                if (curatedList.firstOrNull() is TitleRvData && !repo.shouldHideTopSeparator()) {
                    curatedList.add(0, createThickSeparator())
                }
                // A trailing plain separator is dropped so the list ends on content.
                if (curatedList.lastOrNull()?.let { it::class.java } == SeparatorItemData()::class.java) {
                    curatedList.removeLast()
                }
                // When the list opens with two separators, such as the opening thick separator
                // followed by one a section header added, the first is removed; only one such pair
                // is checked.
                val firstSep = AtomicListUtils.safeGet(0, curatedList)
                val secondSep = AtomicListUtils.safeGet(1, curatedList)
                if (firstSep is SeparatorItemData && secondSep is SeparatorItemData)
                    curatedList.removeFirst()
            }

            // At most one tour goes into the result, chosen by buildTourData.
            val tourData = cartData.buildTourData()
            return CuratedCartResult(tourData, curatedList, sectionPositionMap)
        }
        return CuratedCartResult()
    }

    /**
     * Adds a header row with the out of stock title, then one row per unavailable item showing a
     * disabled stepper; nothing is added when the data is null.
     */
    fun addOutOfStockItems(outOfStockItemData: OutOfStockItemData?, arrayList: ArrayList<UniversalRvData>) {
        if (outOfStockItemData == null) return

        arrayList.add(
            SnippetHeaderType4DataV2(
                title = outOfStockItemData.title,
                bgColor = ColorData("white", "500"),
                layoutConfig = LayoutConfigData()
            )
        )
        outOfStockItemData.unavailableItemDetails?.forEach {
            // The item's own button, or the shared bottom button when it has none, is serialised
            // and parsed back with Gson. Each row thus gets its own ButtonData, and editing its
            // tracking payload below does not touch the source button.
            val gson = CommonsKitHelper.getGson()
            val button = gson.fromJson(
                CommonsKitHelper.getGson().toJson(
                    it.bottomButton ?: outOfStockItemData.bottomButton
                ),
                ButtonData::class.java
            )

            try {
                // The first tracking entry's common payload, a JSON object string, is parsed into
                // a map; var2 is set to the catalogue id and var3 to the variant id before the map
                // is written back. Gson reads untyped numbers as Double, so {"a":1} returns as
                // {"a":1.0,...}. An empty payload gives a null map, so the puts are skipped. Any
                // exception here is logged and the row is still built.
                val commonPayload = button.trackingDataList
                    ?.let { trackingDataList -> AtomicListUtils.safeGet(0, trackingDataList) }
                    ?.commonPayload ?: ""
                val payloadMap: HashMap<String, Any?>? = CommonsKitHelper.getGson().fromJson(
                    commonPayload,
                    object : TypeToken<HashMap<String, Any?>>() {}.type
                )
                payloadMap?.put("var2", it.catelogueId)
                payloadMap?.put("var3", it.variantId)
                val trackingData = button.trackingDataList
                    ?.let { trackingDataList -> AtomicListUtils.safeGet(0, trackingDataList) }
                trackingData?.commonPayload = CommonsKitHelper.getGson().toJson(payloadMap)
            } catch (e: Exception) {
                ZCrashLogger.logException(e)
            }

            // An out of stock recommendation action is pointed at this item, so the action carries
            // the item it was opened from.
            val actionItemData = button?.clickAction?.actionData
            if (actionItemData is CartOosRecommendationData) {
                actionItemData.focusedItem = it
            }

            // Missing colour and font are filled in on the item's own TextData objects, since
            // apply mutates them: grey 500 bold for the title, grey 600 regular for the subtitle.
            val textDataTitle = it.title?.apply {
                color = color ?: ColorData("grey", "500")
                font = font ?: TextSizeData("bold", "300")
            }
            val textData2 = it.subtitle1?.apply {
                color = color ?: ColorData("grey", "600")
                font = font ?: TextSizeData("regular", "100")
            }

            val tagImage = it.tagImage
            // The tag image sits on the left; on the right is a small disabled stepper showing the
            // quantity, with subtitle2 beneath it. The prepared button is passed as buttonLeft.
            val snippetData = V2ImageTextSnippetType79Data(
                titleData = textDataTitle,
                subtitleData = textData2,
                bgColor = ColorData("white", "500"),
                leftContainer = LeftContainerData(
                    imageData = tagImage,
                    imageLayoutConfigData = LayoutConfigData(R.dimen.sushi_spacing_mini)
                ),
                rightContainer = RightContainerData(
                    stepper = StepperData(
                        size = "small",
                        count = it.quantity,
                        activeState = StepperState.DisabledState(),
                        bottomText = it.subtitle2?.apply {
                            color = color ?: ColorData("grey", "500")
                            font = font ?: TextSizeData("medium", "200")
                        },
                    )
                ),
                buttonLeft = button
            )
            // Tracking data of the unavailable item is copied onto the row before it is added.
            snippetData.extractAndSaveBaseTrackingData(it)
            arrayList.add(snippetData)
        }
    }

    /**
     * Picks the gold state card matching repo's current gold state and fills in its saving text.
     * Returns null when the cart in live data is not CartData, has no gold data, or no state
     * matches.
     */
    fun getGoldStateData(): OrderGoldStateData? {
        val goldData = (repo.getCartUpdateLiveData().value as? CartData)?.goldData
        // The current state is the first value of the pair held in repo.goldState; null matches no
        // state below.
        var goldStateType: GoldState? = repo.goldState.value?.first
        // A state of UNLOCK_REMOVED_DUE_TO_SALT is shown using the UNLOCK_VISIBLE card.
        if (goldStateType == GoldState.UNLOCK_REMOVED_DUE_TO_SALT)
            goldStateType = GoldState.UNLOCK_VISIBLE

        val goldStateData = goldData?.states?.firstOrNull {
            goldStateType?.state == it.stateType
        }
        val orderGoldPlusData = repo.goldDiscount

        // A positive gold discount is formatted with repo's currency and suffix through
        // MenuCartUIHelper; zero or a negative value gives an empty string.
        val goldMrp = if (orderGoldPlusData > 0.0) {
            MenuCartUIHelper.formatAmount(orderGoldPlusData, repo.currency, repo.currencySuffix, true)
        } else {
            ""
        }
        // Written into the matched state data itself, so the gold data held in live data carries
        // the latest saving text.
        goldStateData?.stateData?.savePrice = goldMrp

        return goldStateData
    }

    /**
     * Returns at most one tour, in a fixed order of preference: priority delivery, then delivery
     * instruction, then user info. Each is skipped once its preference flag is true; the flags are
     * only read here.
     */
    fun CartData.buildTourData(): TourData? {
        // The priority delivery tour is considered only when code is null or 0, the feature is of
        // type "checkbox" and its tour is not disabled.
        if (code == null || code == 0) {
            val priorityDelivery = priorityDelivey
            if (priorityDelivery != null && !priorityDelivery.shouldDisableTour && priorityDelivery.type == "checkbox" && !BasePreferencesManager.getBoolean(
                    PREF_KEY_PRIORITY_DELIVERY_TOUR_SHOWN,
                    false
                )
            ) {
                // Built from string resources rather than taken from the response.
                return TourData().apply {
                    this.id = TourType.PRIORITY_DELIVERY_TOUR
                    this.title = TextData(ResourceUtils.getString(R.string.priority_delivery_tour_title))
                    this.subtitle1 =
                        TextData(ResourceUtils.getString(R.string.priority_delivery_tour_subtitle))
                }
            }
        }
        // The delivery instruction tour comes from the response and is used only while its
        // preference flag is unset.
        if (deliveryInstruction?.tourData != null
            && !BasePreferencesManager.getBoolean(
                PREF_KEY_DELIVERY_INSTRUCTION_TOUR_SHOWN,
                false
            )
        ) {
            return deliveryInstruction?.tourData
        }
        // The user info tour is the last choice, used when neither tour above applies.
        if (cartUserInfoData?.tourData != null
            && !BasePreferencesManager.getBoolean(PREF_KEY_OFSE_TOUR_SHOWN, false)
        ) {
            return cartUserInfoData?.tourData
        }

        return null
    }

    /**
     * Adds the instructions row only when buildSpecialInstructions returns one.
     */
    fun addSpecialInstructions(
        cartSpecialInstructions: SpecialInstructions,
        title: String?,
        curatedList: ArrayList<UniversalRvData>,
        layoutConfig: LayoutConfigData?) {
        buildSpecialInstructions(cartSpecialInstructions, title, layoutConfig)
            ?.also { curatedList.add(it) }
    }

    /**
     * Copies id, subtitle3 with its prefix image, checkbox, left icon and action from the sticky
     * snippet onto a white row. Radii are converted from dp and stay null when not configured, and
     * tracking data is copied across.
     */
    fun buildCutlerySection(bottomStickySnippetData: BottomStickySnippetData): CutlerySectionData {
        return CutlerySectionData(
            bottomStickySnippetData.id,
            bottomStickySnippetData.subtitle3?.prefixImage,
            bottomStickySnippetData.subtitle3,
            bottomStickySnippetData.checkBoxData,
            bottomStickySnippetData.leftIcon,
            bottomStickySnippetData.actionData,
            ColorData("white", "500")
        ).also {
            it.topRadius = bottomStickySnippetData.snippetConfig?.topRadius?.let { top -> ViewUtils2.dpToPx(top).toFloat() }
            it.bottomRadius =
                bottomStickySnippetData.snippetConfig?.bottomradius?.let { bottom -> ViewUtils2.dpToPx(bottom).toFloat() }
            it.extractAndSaveBaseTrackingData(bottomStickySnippetData)
        }
    }

    /**
     * Chooses the row from two texts: placeholderText (curateCart passes the cart's saved
     * instruction) and instructions.cartTitle. Both non-empty: the title is cartTitle and the edit
     * button reads placeholderText. Only cartTitle non-empty: the title is
     * instructions.placeholderText and the button text is empty. Empty cartTitle: null, so no row.
     * For example, a saved "No onions" gives a button reading No onions.
     */
    fun buildSpecialInstructions(instructions: SpecialInstructions,
                                 placeholderText: String?,
                                 layoutConfigData: LayoutConfigData?): CartSpecialInstructionsData?
    = if (TextUtils.isEmpty(placeholderText).not() && TextUtils.isEmpty(instructions.cartTitle).not()) {
        // An underlined button with a grey 400 dashed underline, used as the edit control under
        // the instruction.
        val editButton = ButtonData().apply {
            type = "underlined"
            underlineData = UnderlineButtonData().apply {
                type = "dashed"
                color = ColorData("grey", "400")
            }
            text = placeholderText
        }
        CartSpecialInstructionsData(
            instructions.cartTitle,
            placeholderText,
            layoutConfigData,
            instructions.defaultState,
            instructions.instructionsAddedState,
            bgColor = ColorData("white", "500")
        ).apply {
            this.bottomButtonData = editButton
            this.topRadius =
                instructions.snippetConfig?.topRadius?.let {
                    ViewUtils2.dpToPx(
                        it
                    ).toFloat()
                }
            this.bottomRadius =
                instructions.snippetConfig?.bottomradius?.let {
                    ViewUtils2.dpToPx(
                        it
                    ).toFloat()
                }
            extractAndSaveBaseTrackingData(instructions)
        }
    } else if (TextUtils.isEmpty(placeholderText) && TextUtils.isEmpty(instructions.cartTitle).not()) {
        // Same dashed underline button as above, with empty text because there is no saved
        // instruction.
        val editButton = ButtonData().apply {
            type = "underlined"
            underlineData = UnderlineButtonData().apply {
                type = "dashed"
                color = ColorData("grey", "400")
            }
            text = ""
        }
        CartSpecialInstructionsData(
            instructions.placeholderText,
            "",
            layoutConfigData,
            instructions.defaultState,
            instructions.instructionsAddedState,
            bgColor = ColorData("white", "500")
        ).apply {
            this.bottomButtonData = editButton
            this.topRadius =
                instructions.snippetConfig?.topRadius?.let {
                    ViewUtils2.dpToPx(
                        it
                    ).toFloat()
                }
            this.bottomRadius =
                instructions.snippetConfig?.bottomradius?.let {
                    ViewUtils2.dpToPx(
                        it
                    ).toFloat()
                }
            extractAndSaveBaseTrackingData(instructions)
        }
    } else {
        null
    }

    /**
     * Text snippets without a border get sushi_spacing_femto in the first two padding slots, and
     * bordered ones get dimen_10; the last two slots are femto either way.
     */
    fun ZTextSnippetType5Data.adjustSnippetLayout() {
        val padding = if (border == null) R.dimen.sushi_spacing_femto else R.dimen.dimen_10
        this.layoutConfigData =
            LayoutConfigData(
                0,
                0,
                0,
                0,
                padding,
                padding,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
    }

    /**
     * Only ZTextSnippetType5Data rows are changed; a null list does nothing.
     */
    fun adjustSnippetLayouts(list: List<UniversalRvData>?) {
        list?.forEach {
            if (it is ZTextSnippetType5Data) {
                it.adjustSnippetLayout()
            }
        }
    }

    /**
     * Works in three modes. When the menu config asks for v2_image_text_snippet_type_69, a rail of
     * those snippets is built from railData, and nothing at all when the cart quantity is invalid.
     * Otherwise the first orderItemsData item becomes one vertical row, and only when that yields
     * nothing is railData shown as a horizontal rail. addHeader adds the header and the csao top
     * and bottom separators.
     */
    fun addRecommendationRail(
        recoResponse: CartRecommendationsResponse?,
        curatedList: ArrayList<UniversalRvData>,
        addHeader: Boolean) {
        val curator = recommendationCurator
        // Items already in the cart are left out in every mode through isItemInCart.
        val cartItems = BaseCartCurator.getFilteredCartItems(curator.repo.selectedItems, curator.repo)
        if (curator.repo.menuConfig?.recommendedItemRailConfig?.type == "v2_image_text_snippet_type_69") {
            if (!curator.repo.isInvalidCartQuantity) {
                val railConfigData = curator.repo.menuConfig?.recommendedItemRailConfig?.data as? V2ImageTextSnippetDataType69
                val items = recoResponse?.railData?.items
                if (recoResponse != null && items != null && items.isNotEmpty()) {
                    val railItems = ArrayList<UniversalRvData>()
                    items.forEachIndexed { _, cartSuperAddonData ->
                        if (!curator.isItemInCart(cartSuperAddonData.itemId, cartItems)) {
                            // Items missing from the menu map, or for which createOrderItem
                            // returns null, are skipped.
                            val menuItem = curator.repo.menuMap[cartSuperAddonData.itemId]
                            var snippetData: V2ImageTextSnippetDataType69? = null
                            if (menuItem != null) {
                                val superAddonSource = cartSuperAddonData.superAddonSource
                                // The response's display format is used as the tag only when the
                                // item sets shouldDisplayTag to true.
                                val tag = if (cartSuperAddonData.shouldDisplayTag == true) recoResponse.displayFormat else null
                                val orderItem = curator.createOrderItem(
                                    menuItem,
                                    null,
                                    tag,
                                    superAddonSource,
                                    recoResponse.orderItemsData?.cartItemBackground
                                )
                                if (orderItem != null) {
                                    val price = MenuCartUIHelper.getItemPrice(menuItem, curator.repo.currency, curator.repo.currencySuffix)
                                    var finalPrice = MenuCartUIHelper.getItemDiscountedPrice(menuItem, curator.repo.currency, curator.repo.currencySuffix)
                                    val offerText = MenuCartUIHelper.getOfferPriceText(menuItem, price, finalPrice)
                                    // The discounted price string is kept only for a flat rate
                                    // offer with non-empty offer text; in every other case it is
                                    // replaced by getPriceText.
                                    if (menuItem.offerData !is FlatRateOffer || offerText.isNullOrEmpty()) {
                                        finalPrice = MenuCartUIHelper.getPriceText(menuItem, price, finalPrice, false)
                                    }
                                    // Styling comes from fixed slots in the rail config: vertical
                                    // row 0 slot 0 for the sub-restaurant name, row 1 slot 0 for
                                    // the offer text and row 1 slot 1 for the price. Each slot has
                                    // its own fallback font and colour.
                                    val subResConfig = railConfigData?.verticalSubtitles?.getOrNull(0)?.horizontalSubtitles?.getOrNull(0)
                                    val subResName = orderItem.subResInfo?.name
                                    val subResText = TextData(
                                        subResName,
                                        null,
                                        subResConfig?.font ?: TextSizeData("medium", "100"),
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        subResConfig?.maxLines ?: 1
                                    )
                                    val offerConfig = railConfigData?.verticalSubtitles?.getOrNull(1)?.horizontalSubtitles?.getOrNull(0)
                                    // formatOfferPrice gets an empty string when there is no offer
                                    // text.
                                    val offerPriceText = MenuCartUIHelper.formatOfferPrice(offerText ?: "")
                                    val offerFont = offerConfig?.font ?: TextSizeData("medium", "100")
                                    val offerColor = offerConfig?.color ?: ColorData("grey", "300")
                                    val offerTextData = TextData(
                                        offerPriceText,
                                        offerColor,
                                        offerFont,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        1
                                    )
                                    val priceConfig = railConfigData?.verticalSubtitles?.getOrNull(1)?.horizontalSubtitles?.getOrNull(1)
                                    val priceFont = priceConfig?.font ?: TextSizeData("semibold", "100")
                                    val priceColor = priceConfig?.color ?: ColorData("grey", "900")
                                    val priceTextData = TextData(finalPrice, priceColor, priceFont)
                                    // Builds two subtitle rows: the sub-restaurant name, then the
                                    // offer text beside the price.
                                    val verticalSubtitles = arrayListOf(
                                        VerticalSubtitleListingData(listOf(subResText)),
                                        VerticalSubtitleListingData(listOf(offerTextData, priceTextData))
                                    )
                                    val limitConfigData = curator.repo.getLimitConfigData("item") as? BaseLimitConfigData
                                    val titleFont = railConfigData?.titleData?.font ?: TextSizeData("semibold", "300")
                                    val titleMaxLines = railConfigData?.titleData?.maxLines ?: 2
                                    val titleData = TextData(
                                        orderItem.item_name,
                                        null,
                                        titleFont,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        titleMaxLines
                                    )
                                    // The thumbnail is preferred over the full image.
                                    val imageUrl = orderItem.imageUrlThumb ?: orderItem.imageUrl
                                    val imageData = ImageData(
                                        imageUrl,
                                        null,
                                        railConfigData?.imageData?.aspectRatio ?: 1.23f
                                    )
                                    val tagImageData = ImageData(
                                        orderItem.itemTagImageUrl,
                                        null,
                                        railConfigData?.topLeftImageData?.aspectRatio ?: 1.0f
                                    )
                                    // The stepper starts at the order item's quantity, limited by
                                    // the menu item's max quantity, with the click action from the
                                    // "item" limit config.
                                    val stepperData = StepperData(
                                        null,
                                        "medium",
                                        null,
                                        orderItem.quantity,
                                        null,
                                        null,
                                        null,
                                        null,
                                        BaseLimitConfigData(menuItem.maxQuantity, limitConfigData?.clickAction)
                                    )
                                    snippetData = V2ImageTextSnippetDataType69(
                                        titleData,
                                        orderItem.item_id,
                                        null,
                                        verticalSubtitles,
                                        imageData,
                                        tagImageData,
                                        20,
                                        orderItem,
                                        stepperData
                                    )
                                }
                            }
                            if (snippetData != null) {
                                railItems.add(snippetData)
                            }
                        }
                    }
                    // Each rail item's width follows the items_per_screen dimen for this snippet
                    // type.
                    val itemsPerScreen = ViewUtils2.getFloatDimension(R.dimen.items_per_screen_image_text_v2_type_1, ResourceUtils.context)
                    CurationHelper.setItemsPerScreen(railItems.filterIsInstance<V2ImageTextSnippetDataType69>(), itemsPerScreen)
                    if (railItems.isNotEmpty()) {
                        // The header goes in only when at least one item survived filtering, and
                        // repo is told the super add-on rail was curated.
                        RecommendationCurator.addRailHeader(recoResponse, curatedList, addHeader)
                        railItems.filterIsInstance<V2ImageTextSnippetDataType69>()
                        curator.repo.onSuperAddOnRailCurated()
                        curatedList.add(
                            HorizontalRvData(
                                railItems,
                                recoResponse.railData?.background,
                                id = "csao_horizontal_section_rail"
                            )
                        )
                    }
                }
            }
        } else {
            val verticalItems = ArrayList<UniversalRvData>()
            if (recoResponse != null) {
                // Only the first orderItemsData item is considered; it is skipped when already in
                // the cart or when createOrderItem returns null.
                val superAddOnData = recoResponse.orderItemsData?.items?.firstOrNull()
                if (superAddOnData != null && !curator.isItemInCart(superAddOnData.itemId, cartItems)) {
                    val menuItem = curator.repo.getMenuItemById(superAddOnData.itemId)
                    val tag = if (superAddOnData.shouldDisplayTag == true) recoResponse.displayFormat else null
                    val orderItem = curator.createOrderItem(
                        menuItem,
                        superAddOnData.preloadedCustomisation,
                        tag,
                        superAddOnData.superAddonSource,
                        recoResponse.orderItemsData?.cartItemBackground
                    )
                    if (orderItem != null) {
                        // The row data comes from the same createCartOrderItemData used for cart
                        // item rows, plus gold price text computed from the cart's gold data.
                        val cartOrderItemData = BaseCartCurator.createCartOrderItemData(orderItem, curator.repo, curator.repo, false)
                        val goldPriceText = BaseCartCurator.getGoldPriceText(
                            (curator.repo.getCartUpdateLiveData().value as? CartData)?.goldData,
                            cartOrderItemData.orderItem
                        )
                        val imageUrl = cartOrderItemData.orderItem.imageUrl
                        val recommendedItem = CartRecommendedOrderItemData(
                            cartOrderItemData.orderItem,
                            curator.repo.currency,
                            curator.repo.currencySuffix,
                            curator.repo.isGoldApplied,
                            goldPriceText,
                            imageUrl != null && imageUrl.isNotEmpty(),
                            false,
                            cartOrderItemData.bgColor,
                            cartOrderItemData.showNotOnGoldTag,
                            cartOrderItemData.tags,
                            cartOrderItemData.showOfferText,
                            cartOrderItemData.goldBrandingText,
                            true
                        )
                        // The vertical row is flagged as emulating a rail item, and it gets a
                        // bottom radius only when shown under a header.
                        recommendedItem.emulatingRailItem = true
                        if (addHeader) {
                            recommendedItem.bottomRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)
                        }
                        verticalItems.add(recommendedItem)
                    }
                }
            }
            val hasVerticalItems: Boolean
            // With a vertical item and addHeader, the csao top separator replaces the trailing
            // one. The title is a TextSnippetType15 with the left image when there is a header and
            // an image URL. Otherwise a plain header is added whenever the title text is
            // non-empty, even when addHeader is false.
            if (verticalItems.isNotEmpty()) {
                if (addHeader) {
                    MenuCartUIHelper.removeTrailingSeparator(curatedList)
                    MenuCartUIHelper.addSeparator("csao_section_top_separator", curatedList)
                }
                val leftImageUrl = recoResponse?.orderItemsData?.leftImageData?.url
                // The image title snippet gets the item background, white by default, and a
                // sushi_spacing_extra radius.
                if (addHeader && !leftImageUrl.isNullOrEmpty()) {
                    val titleSnippet = TextSnippetType15Data(
                        recoResponse?.orderItemsData?.title,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        recoResponse?.orderItemsData?.cartItemBackground ?: ColorData("white", "500"),
                        recoResponse?.orderItemsData?.leftImageData,
                        null,
                        ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)
                    )
                    // The csao_vertical_section_title identifier is shared by both title variants.
                    titleSnippet.identificationData = IdentificationData("csao_vertical_section_title", null)
                    curatedList.add(titleSnippet)
                } else if (recoResponse != null) {
                    // A non-empty title gets semibold 100 and grey 600 when the response leaves
                    // them unset, with page side padding.
                    recoResponse.orderItemsData?.title?.takeIf { !it.text.isNullOrEmpty() }?.let { title ->
                        title.font = title.font ?: TextSizeData("semibold", "100")
                        title.color = title.color ?: ColorData("grey", "600")
                        val layoutConfig = LayoutConfigData()
                        layoutConfig.paddingStart = R.dimen.sushi_spacing_page_side
                        layoutConfig.paddingEnd = R.dimen.sushi_spacing_page_side
                        val cartItemBackground = recoResponse.orderItemsData?.cartItemBackground
                            ?: ColorData("white", "500")
                        curatedList.add(
                            SnippetHeaderType4DataV2(
                                title = title,
                                bgColor = cartItemBackground,
                                id = "csao_vertical_section_title",
                                layoutConfig = layoutConfig
                            )
                        )
                    }
                }
                curatedList.addAll(verticalItems)
                if (addHeader) {
                    MenuCartUIHelper.removeTrailingSeparator(curatedList)
                    MenuCartUIHelper.addSeparator("csao_section_bottom_separator", curatedList)
                }
                hasVerticalItems = true
            } else {
                hasVerticalItems = false
            }
            // The horizontal rail is the fallback, used only when no vertical item was produced.
            if (!hasVerticalItems) {
                val items = recoResponse?.railData?.items
                val context = ResourceUtils.context
                val resources = context.resources
                val itemsPerScreen = ViewUtils2.getFloatDimension(R.dimen.items_per_screen_cart_recommendation_rail, context)
                // The width available for an item title is the item width from getItemWidth minus
                // sushi_spacing_macro, floored at 0 so a narrow screen cannot give a negative
                // width.
                var titleWidth = ViewUtils2.getItemWidth(context, 2, itemsPerScreen) -
                    resources.getDimension(R.dimen.sushi_spacing_macro)
                if (titleWidth < 0f) {
                    titleWidth = 0f
                }
                val textData = TextData("", null, TextSizeData("semibold", "200"))
                // A paint set to the rail title typeface and text size, used only to count how
                // many lines each name wraps into.
                val paint: Paint = TextPaint(1)
                paint.typeface = ViewUtils2.getTypeface(textData.font, context)
                paint.textSize = resources.getDimension(ZTextView.getTextSizeRes(32))
                val railLeftImageUrl = recoResponse?.railData?.leftImageData?.url
                val hasLeftImage = !railLeftImageUrl.isNullOrEmpty()
                if (items != null && items.isNotEmpty()) {
                    val railItems = ArrayList<UniversalRvData>()
                    var maxLines = 1
                    var isSubResNameShown = false
                    for (superAddOnData in items) {
                        if (!curator.isItemInCart(superAddOnData.itemId, cartItems)) {
                            val railItemData = curator.createRailItemData(superAddOnData, recoResponse)
                            railItemData?.shouldRemoveImageMargin = hasLeftImage
                            val itemName = railItemData?.orderItem?.item_name ?: ""
                            // Counts the lines the name needs at titleWidth; maxLines keeps the
                            // largest count, starting from 1.
                            val lineCount = ViewUtils2.splitTextIntoLines(itemName, titleWidth, paint).size
                            if (!isSubResNameShown) {
                                // Becomes true once any item not already in the cart has a
                                // non-blank sub-restaurant name, and then stays true.
                                isSubResNameShown = !railItemData?.orderItem?.subResInfo?.name.isNullOrBlank()
                            }
                            maxLines = Math.max(lineCount, maxLines)
                            if (railItemData != null) {
                                railItems.add(railItemData)
                            }
                        }
                    }
                    // Clamped to curator.maxTitleLines; names needing 1, 3 and 2 lines give 3,
                    // which becomes 2 if maxTitleLines is 2.
                    if (maxLines > curator.maxTitleLines) {
                        maxLines = curator.maxTitleLines
                    }
                    // Lines are fixed on the first curation so the rail keeps its height afterwards
                    if (curator.titleMinLines == curator.defaultTitleMinLines) {
                        // After this, titleMinLines no longer equals the default unless the
                        // measured value happens to equal it. Later calls therefore reuse both
                        // stored values even when new items need more or fewer lines.
                        curator.titleMinLines = maxLines
                        curator.isSubResNameShown = isSubResNameShown
                    }
                    // Every rail item takes the stored values, not its own measurement.
                    for (railItem in railItems) {
                        (railItem as? CartRecommendedRailOrderItemData)?.let {
                            it.titleMinLines = curator.titleMinLines
                            it.isSubResNameToBeShown = curator.isSubResNameShown
                        }
                    }
                    if (railItems.isNotEmpty()) {
                        if (addHeader) {
                            MenuCartUIHelper.removeTrailingSeparator(curatedList)
                            MenuCartUIHelper.addSeparator("csao_section_top_separator", curatedList)
                        }
                        RecommendationCurator.addRailHeader(recoResponse, curatedList, addHeader)
                        railItems.filterIsInstance<CartRecommendedRailOrderItemData>()
                        curator.repo.onRecommendationRailCurated()
                        // With a left image, the rail gets a sushi_spacing_extra corner radius, a
                        // gradient border and shouldShowBorder; without one it has none of these.
                        // The background defaults to white.
                        val cornerRadius = if (hasLeftImage) ResourceUtils.getDimension(R.dimen.sushi_spacing_extra) else null
                        val background = recoResponse?.railData?.background ?: ColorData("white", "500")
                        val borderConfig = if (hasLeftImage) SnippetBorderGradientConfigData() else null
                        curatedList.add(
                            HorizontalRvData(
                                railItems,
                                background,
                                id = "csao_horizontal_section_rail",
                                snippetBorderGradientConfigData = borderConfig,
                                shouldShowBorder = hasLeftImage,
                                cornerRadius = cornerRadius
                            )
                        )
                        if (addHeader) {
                            MenuCartUIHelper.removeTrailingSeparator(curatedList)
                            MenuCartUIHelper.addSeparator("csao_section_bottom_separator", curatedList)
                        }
                    }
                }
            }
        }
        // Bottom snippets are appended in every mode, even when no rail or item was added. Each
        // list item must be a UniversalRvData, since the cast throws otherwise.
        recoResponse?.orderItemsData?.bottomSnippets?.forEach { snippet ->
            (snippet.snippetData as? SnippetItemListResponse<*>)?.itemList?.forEach {
                curatedList.add(it as UniversalRvData)
            }
        }
    }

    /**
     * Builds one bill line from an OrderItem. Colours come from the item's colour strings through
     * CommonLib, with cart_bill_background as the fallback for background and border.
     */
    fun createBillItem(
        bill: OrderItem,
        shouldStickToTop: Boolean = false,
        layoutConfigData: LayoutConfigData? = null
    ): CartBillItemData {

        // An empty actual display cost becomes "", while a null one stays null.
        return CartBillItemData(
            title = bill.item_name,
            titleData = bill.titleData,
            subtitle = if (bill.actualDisplayCost?.isEmpty() == true) "" else bill.actualDisplayCost,
            widgetCost = bill.display_cost,
            leftButton = CommonLib.parseColor(bill.itemNameColor),
            actualCostColor = ResourceUtils.getColor(R.color.sushi_red_500),
            rightButton = CommonLib.parseColor(bill.displayCostColor),
            rightButtonText = bill.type,
            stickToTop = shouldStickToTop,
            widgetBackground = CommonLib.parseColorOrDefault(
                ResourceUtils.getColor(R.color.cart_bill_background),
                bill.bgColor
            ),
            widgetBorder = bill.borderColor?.isNotEmpty().let {
                // A border colour is parsed only for a non-empty string; a null or empty one gives
                // no border.
                if (it == true) CommonLib.parseColorOrDefault(
                    ResourceUtils.getColor(R.color.cart_bill_background),
                    bill.borderColor
                ) else null
            },
            resId = repo.resId.toString(),
            itemSubtitle = bill.itemSubtitle,
            shouldStickToTopOnScroll = bill.isShouldStickToTop,
            accessibilityText = bill.contentDescription?.accessibilityTextToRead,
            trianglePosition = bill.trianglePosition,
            animationData = bill.animation,
            prefixIconData = bill.prefixIconData,
            itemImageData = bill.itemImageData,
            gradientColorData = bill.gradientColorData,
            layoutConfigData = layoutConfigData
        )
    }

    /**
     * The receiver may be null; nothing is added then.
     */
    fun UniversalRvData?.addIfNotNull(arrayList: ArrayList<UniversalRvData>) {
        this?.let { arrayList.add(this) }
    }

    /**
     * Frames a section title with thick separators on both sides; a null title adds nothing.
     */
    fun addSectionHeader(title: TextData?, curatedList: ArrayList<UniversalRvData>) {
        if (title != null) {
            curatedList.add(createThickSeparator())
            curatedList.add(
                SnippetHeaderType4DataV2(
                    title = title,
                    layoutConfig = LayoutConfigData()
                )
            )
            curatedList.add(createThickSeparator())
        }
    }

    /**
     * A "dashed" type gives a dashed_medium line and "thick_v2_16" a thick separator, both
     * compared ignoring case; any other type, or a null separator, adds nothing.
     */
    fun addBottomSeparator(cartList: ArrayList<UniversalRvData>, separator: SnippetConfigSeparator?) {
        if (separator?.snippetConfigSeparatorType?.type.equals("dashed", true)) {
            cartList.add(createSeparatorType("dashed_medium"))
        } else if (separator?.snippetConfigSeparatorType?.type.equals("thick_v2_16", true)) {
            cartList.add(createThickSeparator())
        }
    }

    /**
     * Builds a grey 200 line on white, inset by sushi_spacing_base on both sides with femto
     * spacing above and below; the type string decides how it is drawn.
     */
    fun createSeparatorType(type: String?): SnippetConfigSeparatorType {
        return SnippetConfigSeparatorType(
            type,
            object : SpacingConfiguration {
                override val bottomSpacing: Int get() =
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

                override val leftSpacing: Int get() =
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

                override val rightSpacing: Int get() =
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

                override val topSpacing: Int get() =
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            },
            colorData = ColorData("grey", "200"),
            bgColor = ColorData("white", "500")
        )
    }

    /**
     * Null when the section or its data is missing; otherwise the snippet's rows as curated by
     * CurationHelper.
     */
    fun getGoldPlanItems(goldPlanData: CartGoldPlanSection?): ArrayList<UniversalRvData>? {
        return goldPlanData?.data?.let {
            CurationHelper.curateSnippetList(listOf(it))
        }
    }

    /**
     * Full-width indigo separator. Many checks in curateCart compare the exact class
     * SeparatorItemData, which this and createWhiteSeparator both satisfy.
     */
    fun createThickSeparator(): SeparatorItemData {
        return SeparatorItemData(R.color.sushi_indigo_050).also {
            it.sidePadding = 0
            it.separatorType = 16
        }
    }

    /**
     * Full-width white separator with the default separator type; curateCart often turns it into a
     * thick separator at the end of a section.
     */
    fun createWhiteSeparator(): SeparatorItemData {
        return SeparatorItemData(R.color.color_white).also {
            it.sidePadding = 0
        }
    }

    /**
     * The InfoData itself is passed as the widget background, on a white row.
     */
    fun createInfoText(infoData: InfoData): CartInfoTextData {
        return CartInfoTextData(
            title = infoData.title,
            widgetBackground = infoData,
            bgColor = ColorData("white", "500")
        )
    }

    /**
     * Builds one row per extra, marked selected when extraHashMap holds true for its id
     * (SparseBooleanArray returns false for ids it lacks). Rows get a white 200 background and the
     * extraDataType tag. The first row gets top corners and the last bottom corners; an empty list
     * adds nothing.
     */
    fun addExtras(
        extras: List<CalculateCartExtra>,
        extraHashMap: SparseBooleanArray,
        curatedList: ArrayList<UniversalRvData>
    ) {
        if (!ListUtils.isEmpty(extras)) {
            val extraList = ArrayList<CartExtraData>()
            for (extra in extras) {
                val data = CartExtraData(
                    extra.extraId,
                    extra.title,
                    extra.subtitle,
                    extraHashMap.get(extra.extraId),
                    extraDataType
                )
                data.bgColor = ColorData("white", "200")
                extraList.add(data)
            }
            extraList.firstOrNull()?.let { applyCornerRadii(it, isBottomRounded = false) }
            extraList.lastOrNull()?.let { applyCornerRadii(it, isTopRounded = false) }
            curatedList.addAll(extraList)
        }
    }

    /**
     * Removes at most one trailing row, and only a SeparatorItemData or subclass; padding rows and
     * SnippetConfigSeparatorType lines stay.
     */
    fun ArrayList<UniversalRvData>.removeTrailingSeparator() {
        if (!ListUtils2.isEmpty(this@removeTrailingSeparator)) {
            if (this.lastOrNull() is SeparatorItemData) {
                this.removeLast()
            }
        }
    }

    /**
     * Turns bill lines into rows, choosing a row type from each item's type. Dropdown children are
     * built by calling this again with isForPastOrder true, so they skip the visibility filter. A
     * padding row ends the list when any line was used, and total-type lines get a padding row
     * before them.
     */
    fun buildBillItems(
        subtotal: Double,
        billItems: ArrayList<OrderItem>,
        popUpItems: ArrayList<OrderItem>?,
        cartDropdownData: CartBillDropdownData?,
        isForPastOrder: Boolean,
        cancellationPopupItems: ArrayList<OrderItem>?,
        subtotalSummaryItems: ArrayList<OrderItem>?
    ): ArrayList<UniversalRvData> {
        val arrayList = ArrayList<UniversalRvData>()
        // For the live cart only lines that OrderItemUtils.filterVisible keeps are used; past
        // order lines are taken as given.
        val bills = if (isForPastOrder) { billItems } else { OrderItemUtils.filterVisible(billItems) }

        if (AtomicListUtils.safeGet(arrayList.size - 1, arrayList) is SeparatorItemData) {
            arrayList.add(CartPaddingData(ResourceUtils.getColor(R.color.cart_bill_background)))
        }

        for (orderItem in bills) {
            // Generic item lines and surge charge lines become clickable rows.
            if (orderItem.type.equals("generic_items") || orderItem.type == "surge_charge") {
                arrayList.add(CartClickableBillItemData(orderItem, resId = repo.resId.toString()))
                continue
            }

            // Popup lines use the popup items when there are any. Otherwise, with dropdown data
            // that has items, they become a plain line carrying a nested list built from those
            // items. With neither, the line is dropped.
            if (orderItem.type.equals(CartBillItemViewHolder.TYPE_POPUP_ITEMS)) {
                val items = popUpItems?.let {
                    if (it.isNotEmpty()) it else null
                }
                if (items != null) {
                    arrayList.add(
                        CartClickableBillItemData(
                            orderItem,
                            items,
                            resId = repo.resId.toString()
                        )
                    )
                    continue
                }
                if (cartDropdownData != null) {
                    val dropdownItems = cartDropdownData.dropdownItems?.let {
                        if (it.isNotEmpty()) it else null
                    }
                    if (dropdownItems != null) {
                        val dropdownList = ArrayList<UniversalRvData>()
                        dropdownList.addAll(
                            buildBillItems(
                                subtotal,
                                ArrayList(dropdownItems),
                                popUpItems,
                                cartDropdownData,
                                true,
                                cancellationPopupItems,
                                subtotalSummaryItems
                            )
                        )
                        val billItemData = createBillItem(orderItem, false, null)
                        billItemData.dropdownSnippetList = dropdownList
                        billItemData.dropdownData = cartDropdownData
                        arrayList.add(billItemData)
                    }
                }
            } else if (orderItem.type.equals(CartBillItemViewHolder.TYPE_CUSTOM_POPUP) && orderItem.customPopupObj != null) {
                // A custom popup line whose popup object is null does not reach here; it falls
                // through the remaining checks and ends up as a plain line in the final else.
                if (orderItem.customPopupObj != null) {
                    arrayList.add(CartClickableBillItemData(orderItem, resId = repo.resId.toString()))
                }
            } else if (orderItem.type == CartBillItemViewHolder.SUBTOTAL_SUMMARY_TYPE && !ListUtils.isEmpty(subtotalSummaryItems)) {
                // With a null or empty summary list, a subtotal summary line falls through to the
                // plain branch; a cancellation penalty line with no popup items does the same.
                if (subtotalSummaryItems != null) {
                    arrayList.add(
                        CartClickableBillItemData(
                            orderItem,
                            subtotalSummaryItems,
                            resId = repo.resId.toString()
                        )
                    )
                }
            } else if (orderItem.type.equals(CartBillItemViewHolder.CANCELLATION_PENALTY_TYPE) && !ListUtils.isEmpty(cancellationPopupItems)) {
                if (cancellationPopupItems != null) {
                    arrayList.add(
                        CartClickableBillItemData(
                            orderItem,
                            cancellationPopupItems,
                            resId = repo.resId.toString()
                        )
                    )
                }
            } else if ((orderItem.type == CartBillItemViewHolder.TYPE_DISCOUNT_ITEM
                        || orderItem.type == CartBillItemViewHolder.TYPE_DISCOUNTED_CHARGE
                        || orderItem.type == CartBillItemViewHolder.TYPE_DISCOUNTED_FEE)
                && orderItem.actualTotalCost > orderItem.total_cost
                && orderItem.total_cost >= 0.0
            ) {
                // Discounted items show the original cost next to the discounted one
                val borderColor = orderItem.borderColor?.let { if (it.isNotEmpty()) it else null }
                val widgetBorder = if (borderColor != null) {
                    CommonLib.parseColorOrDefault(
                        ResourceUtils.getColor(R.color.cart_bill_background),
                        orderItem.borderColor
                    )
                } else {
                    null
                }
                // Discounted types take this branch only when the original cost exceeds the
                // charged one and the charged one is not negative. Actual 50 and total 30 shows
                // both; actual 30 and total 30 falls through to a plain line.
                arrayList.add(
                    CartBillItemData(
                        title = orderItem.item_name,
                        subtitle = orderItem.actualDisplayCost,
                        widgetCost = orderItem.display_cost,
                        leftButton = CommonLib.parseColor(orderItem.itemNameColor),
                        actualCostColor = ResourceUtils.getColor(R.color.sushi_red_500),
                        rightButton = CommonLib.parseColor(orderItem.displayCostColor),
                        rightButtonText = orderItem.type,
                        widgetBackground = CommonLib.parseColorOrDefault(
                            ResourceUtils.getColor(R.color.cart_bill_background),
                            orderItem.bgColor
                        ),
                        widgetBorder = widgetBorder,
                        resId = repo.resId.toString(),
                        accessibilityText = orderItem.contentDescription?.accessibilityTextToRead,
                        itemImageData = orderItem.itemImageData,
                        gradientColorData = orderItem.gradientColorData,
                        titleData = orderItem.titleData
                    )
                )
            } else if (orderItem.type.equals("donations") || orderItem.type.equals("zomato_credits")) {
                // Donation and credits lines are removable rows.
                arrayList.addRemovableBillItem(orderItem)
            } else if (orderItem.type.equals("round_down") || orderItem.type.equals("round_up")) {
                // Round down and round up lines are removable rows too.
                arrayList.addRemovableBillItem(orderItem)
            } else {
                // Subtotal, grand total and total payable lines get a padding row above them.
                if (orderItem.type.equals(CartBillItemViewHolder.SUBTOTAL_TYPE)
                    || orderItem.type.equals(CartBillItemViewHolder.GRAND_TOTAL_TYPE)
                    || orderItem.type.equals(CartBillItemViewHolder.TYPE_TOTAL_PAYABLE)
                ) {
                    arrayList.add(CartPaddingData(ResourceUtils.getColor(R.color.cart_bill_background)))
                }
                arrayList.add(createBillItem(orderItem, false, null))
            }
        }

        // Closing padding row; the bill summary branch swaps it for one with sushi_spacing_base
        // bottom padding.
        if (bills.isNotEmpty()) {
            arrayList.add(CartPaddingData(ResourceUtils.getColor(R.color.cart_bill_background)))
        }
        return arrayList
    }

    /**
     * A line with no popup object becomes a plain removable row, and one with a popup object
     * carries it. In both, quantity equal to 1 is passed as a flag and sushi_red_500 is passed as
     * the accent colour.
     */
    fun ArrayList<UniversalRvData>.addRemovableBillItem(item: OrderItem) {
        this.add(
            if (item.popupObj == null) {
                CartRemovableBillItemData(
                    item.item_name,
                    item.display_cost,
                    CommonLib.parseColor(item.itemNameColor),
                    CommonLib.parseColor(item.displayCostColor),
                    item.rightButtonText ?: "",
                    ResourceUtils.getColor(R.color.sushi_red_500),
                    item.type,
                    item.quantity == 1,
                    CommonLib.parseColorOrDefault(
                        ResourceUtils.getColor(R.color.cart_bill_background),
                        item.bgColor
                    ),
                    resId = repo.resId.toString()
                )
            } else {
                CartRemovableBillItemWithPopupData(
                    item.item_name,
                    item.display_cost,
                    CommonLib.parseColor(item.itemNameColor),
                    CommonLib.parseColor(item.displayCostColor),
                    item.rightButtonText ?: "",
                    ResourceUtils.getColor(R.color.sushi_red_500),
                    item.type,
                    item.quantity == 1,
                    item.popupObj,
                    CommonLib.parseColorOrDefault(
                        ResourceUtils.getColor(R.color.cart_bill_background),
                        item.bgColor
                    ),
                    resId = repo.resId.toString()
                )
            }
        )
    }

    /**
     * The rows of a bill summary breakup, curated from its snippet items as the bill summary
     * section is.
     */
    fun curate(billSummary: CartBillSummaryV2Data): List<UniversalRvData> =
        CurationHelper.curateItems(billSummary.items)

    /**
     * Builds the tip card for the given amount without padding adjustment.
     */
    fun addTipSection(runnrTip: RunnrTip, runnrTipAmount: Double,
                      curatedList: ArrayList<UniversalRvData>) {
        val tipData = buildTipData(runnrTip, runnrTipAmount, false)
        // The top is rounded when the row above is not a RadiusProvider or has no top radius, and
        // left square when that row already has one. The bottom is always rounded.
        applyCornerRadii(tipData, isTopRounded = (curatedList.lastOrNull() as? RadiusProvider)?.topRadius == null)
        applyHighlight(tipData, true)
        curatedList.add(tipData)
    }

    /**
     * A null or empty state adds nothing. "applied" and "error" get their own rows; "apply",
     * "login" and every other state get the apply row.
     */
    fun addPromoCode(promoCodeDetails: PromoCodeData, list: ArrayList<UniversalRvData>) {
        if (TextUtils.isEmpty(promoCodeDetails.state)) {
            return
        }

        when (promoCodeDetails.state) {
            "apply" -> {
                list.add(
                    CartApplyPromoData(
                        promoCodeDetails.title,
                        promoCodeDetails.applyPopupObj,
                        promoCodeDetails.state,
                        promoCodeDetails.clickAction
                    )
                )
            }
            "applied" -> {
                list.add(
                    CartPromoAppliedData(
                        promoCodeDetails.title,
                        promoCodeDetails.subtitle,
                        promoCodeDetails.rightButton,
                        promoCodeDetails.rightTitle,
                        promoCodeDetails.removePopupObj,
                        promoCodeDetails.state
                    )
                )
            }
            "error" -> {
                list.add(
                    CartPromoErrorData(
                        promoCodeDetails.title,
                        promoCodeDetails.subtitle,
                        promoCodeDetails.bottomButton,
                        promoCodeDetails.state
                    )
                )
            }
            "login" -> {
                list.add(
                    CartApplyPromoData(
                        promoCodeDetails.title,
                        promoCodeDetails.applyPopupObj,
                        promoCodeDetails.state,
                        promoCodeDetails.clickAction
                    )
                )
            }
            else -> {
                list.add(
                    CartApplyPromoData(
                        promoCodeDetails.title,
                        promoCodeDetails.applyPopupObj,
                        promoCodeDetails.state,
                        promoCodeDetails.clickAction
                    )
                )
            }
        }
    }

    fun addPromoOffer(promoCodeOfferData: PromoCodeOfferData, list: ArrayList<UniversalRvData>) {
        // The header is wrapped in the offer's background, with top corners, a top highlight when
        // a coupon is applied, and tracking copied from the header.
        promoCodeOfferData.header?.let { header ->
            val data = PromoHeaderDataWrapper(
                header,
                promoCodeOfferData.bgColor
            )
            applyCornerRadii(data, isBottomRounded = false)
            applyHighlight(data, true)
            data.extractAndSaveBaseTrackingData(header)
            list.add(data)
        }

        // Each offer row takes the offer's background, a bold 200 subtitle2 font when none is set,
        // and dimen_10 text padding.
        promoCodeOfferData.items?.forEach {
            it.bgColor = promoCodeOfferData.bgColor
            if (it.subtitle2Data?.font == null) {
                it.subtitle2Data?.font = TextSizeData("bold", "200")
            }
            it.textStartingPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_10)
            list.add(it)
        }

        // The tips promo is wrapped with the offer's background, given bottom corners, and placed
        // after a "line" separator.
        promoCodeOfferData.tipsCartPromo?.let {
            val data = TipsCartPromoWrapper(
                it,
                promoCodeOfferData.bgColor
            )

            applyCornerRadii(data, isTopRounded = false)
            list.add(createSeparatorType("line"))
            list.add(data)
        }

        (list.lastOrNull() as? RadiusProvider)?.let {
            // This reads the last row of the whole list, not only the rows added here, and gives
            // it bottom corners if it can take a radius.
            applyCornerRadii(it, isTopRounded = false)
        }
    }

    /**
     * Nothing changes when no coupon is applied, and an existing highlight is never cleared. With
     * isTop true, the red highlight is placed at the top; otherwise its position is null.
     */
    fun applyHighlight(data: HighlightDataProvider, isTop: Boolean = false) {
        if (repo.isCouponApplied() == true) {
            data.highlightData = SnippetHighlightData(
                ColorData("red", "500"),
                if (isTop) "top" else null
            )
        }
    }

    /**
     * Sets the chosen corners to sushi_spacing_extra and never clears the others, so calls add up:
     * one with isBottomRounded false followed by one with isTopRounded false leaves both corners
     * set.
     */
    fun applyCornerRadii(data: RadiusProvider, isTopRounded: Boolean = true, isBottomRounded: Boolean = true) {
        if (isTopRounded)
            data.topRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)
        if (isBottomRounded)
            data.bottomRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)
    }

    /**
     * Adds one row per cart item kept by getFilteredCartItems; item prices are hidden when the
     * display config says so, and a null config passes null.
     */
    fun getCartItems(
        cart: HashMap<String, ArrayList<OrderItem>>,
        arrayList: ArrayList<UniversalRvData>,
        itemDisplayConfigData: CartItemDisplayConfigData?
    ) {
        for (item in BaseCartCurator.getFilteredCartItems(cart, repo)) {
            arrayList.add(
                BaseCartCurator.createCartOrderItemData(
                    item,
                    repo,
                    repo,
                    itemDisplayConfigData?.shouldHideItemPrice
                )
            )
        }
    }

    /**
     * Preference keys for the three tours, read in buildTourData.
     */
    companion object {

        const val PREF_KEY_DELIVERY_INSTRUCTION_TOUR_SHOWN =
            "delivery_instruction_intro_tour_shown"
        const val PREF_KEY_OFSE_TOUR_SHOWN = "ofse_intro_tour_shown"
        const val PREF_KEY_PRIORITY_DELIVERY_TOUR_SHOWN =
            "priority_delivery_tour_shown"

        /**
         * The tip card for a page of its own: the cart's tip card for the chosen amount, marked
         * with whether the custom tip is the selected one.
         */
        @JvmStatic
        fun createTip(runnrTip: RunnrTip, tipAmount: Double, isCustomTipSelected: Boolean): CartTipData =
            buildTipData(runnrTip, tipAmount, false).apply { this.isCustomTipSelected = isCustomTipSelected }

        /**
         * Builds the tip card for a given amount. A missing title object becomes grey 900 bold 500
         * text from runnrTip.title, a missing subtitle1 uses subTitle, and missing preset amounts
         * become an empty list.
         */
        @JvmStatic
        fun buildTipData(runnrTip: RunnrTip, runnrTipAmount: Double, shouldAdjustPaddings: Boolean): CartTipData {
            val titleObject = runnrTip.titleObject ?: TextData(
                runnrTip.title,
                ColorData("grey", "900", "", ""),
                TextSizeData("bold", "500")
            )
            val subtitle1 = runnrTip.subtitle1 ?: TextData(runnrTip.subTitle)
            val subtitle2 = runnrTip.subtitle2
            val tipAmount = if (runnrTip.tipAmount != null) {
                runnrTip.tipAmount
            } else {
                emptyList()
            }
            // The amount goes through its string form into BigDecimal, so 0.1 becomes exactly 0.1
            // rather than the binary expansion of the double.
            val amount = BigDecimal(runnrTipAmount.toString())
            val image = runnrTip.image
            val symbol = runnrTip.currency.symbol
            val affix = runnrTip.currency.affix
            // The currency symbol is treated as a suffix only when affix is exactly "suffix"; a
            // null or any other affix means a prefix.
            val isSuffix = affix != null && affix == "suffix"
            return CartTipData(
                titleObject,
                subtitle1,
                subtitle2,
                tipAmount,
                null,
                amount,
                image,
                symbol,
                isSuffix,
                runnrTip.tipPopup,
                runnrTip.saveTipCheckBox,
                bgColor = ColorData("white", "500"),
                shouldAllowIncrement = runnrTip.shouldAllowIncrement(),
                tipButtons = runnrTip.tipButtons,
                shouldAdjustPaddings = shouldAdjustPaddings,
                trackingDataList = runnrTip.tracking?.trackingDataList
            )
        }
    }
}
