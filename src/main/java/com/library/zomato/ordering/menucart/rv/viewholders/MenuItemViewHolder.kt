/*
 * Binds one menu item (a MenuItemData held in the MenuItemVM) into a recycled row view and keeps
 * the row in step with later partial updates. The constructor looks up every child view once and
 * registers click listeners once; after that, bind() runs the update* helpers in order: name and
 * sub-res text, prices, status tag, tags, rating, description, stepper, footer tags, share,
 * bookmark, secondary slugs, social onboarding and the AR button. Search highlighting is shared
 * state: bind() arms shouldHighlightSearch, and the first highlightSearchText call that finds a
 * match disarms it. The on*Payload methods change only the affected part of the row.
 * showSocialOnBoarding and reattachIconsContainer move the bookmark and share views between the
 * icons container and a temporary card layout tagged "rootLinearLayout".
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.animation.ObjectAnimator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.application.zomato.R
import com.application.zomato.activities.ViewClickDispatcher
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.google.android.flexbox.FlexboxLayout
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.dine.history.orderDetails.view.ClickDispatcher
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable
import com.library.zomato.ordering.menucart.gold.views.SwitchingClickListener
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener
import com.library.zomato.ordering.menucart.viewmodels.MenuItemVM
import com.library.zomato.ordering.offlineSearchManager.alias.data.MatchType
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.SelfKeyedEventI
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.StarRatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.ZImageTagData
import com.zomato.ui.atomiclib.data.ZStarRatingData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.library.zomato.ordering.data.ZMenuItemTagData
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.AtomicUiUtils
import com.zomato.ui.atomiclib.utils.DashedLineStyle
import com.zomato.ui.atomiclib.utils.StringUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper
import com.zomato.ui.lib.organisms.snippets.icontext.ZIconWithLottie
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.zimageloader.ZImageLoader
import java.util.Locale

/**
 * A holder is created once per row view and then reused for many items, so every update path must
 * overwrite or reset each view it touches; otherwise state from a previous item stays visible.
 */
open class MenuItemViewHolder(
    itemView: View,
    var viewModel: MenuItemVM,
    var listener: MenuItemActionListener?,
) : RecyclerView.ViewHolder(itemView),
    ViewRenderer {

    companion object {
        /**
         * Width given to stepperContainer whenever the item list may contain images; updateStepper
         * falls back to WRAP_CONTENT only when hasAnyItemWithImage is exactly false.
         */
        @JvmField
        val IMAGE_WIDTH =
            ResourceUtils.getDimensionPixelOffset(R.dimen.v17_menu_grid_item_image_width)

        @JvmField
        val SPACING_PICO =
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

        @JvmField
        val SPACING_MICRO =
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

        @JvmField
        val ICON_SIZE =
            ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_16)

        @JvmField
        val TITLE_TEXT_SIZE = ResourceUtils.getDimensionPixelOffset(R.dimen.type23_title_size).toFloat()

        /**
         * Shows the image view only when there is a URL to load. A null or empty URL hides the
         * view with GONE so it takes no space, which is how bind() hides the second image tag when
         * imageTags has fewer than two entries. A null view is skipped in both cases.
         */
        @JvmStatic
        fun loadImage(holder: MenuItemViewHolder, view: ImageView?, url: String?) {
            if (url.isNullOrEmpty()) {
                view?.let {
                    it.visibility = View.GONE
                }
            } else {
                view?.let {
                    ZImageLoader.load(it, null, url, null)
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Views are looked up once here and not in bind(). Views declared with a nullable type, and
     * every use through ?., let the same holder work with layouts that leave some of these ids
     * out.
     */
    private val stepper = itemView.findViewById<ZStepper>(R.id.dish_stepper)
    val description = itemView.findViewById<ZTruncatedTextView>(R.id.dish_desc)
    val name = itemView.findViewById<ZTextView?>(R.id.dish_name)
    private val subResText = itemView.findViewById<ZTextView?>(R.id.dish_sub_res)
    private val foodTagsContainer = itemView.findViewById<FlowLayout>(R.id.food_tags_container)
    private val imageTagContainer = itemView.findViewById<View>(R.id.containerImageTag)
    private val firstImageTag = itemView.findViewById<ImageView>(R.id.firstImageTag)
    private val secondImageTag = itemView.findViewById<ImageView>(R.id.secondImageTag)
    val vegNonVegIcon = itemView.findViewById<ZImageTagView>(R.id.veg_non_veg_icon)
    private val tertiaryPillTag = itemView.findViewById<ZImageTagView>(R.id.tertiary_pill_tag)
    val originalPriceText = itemView.findViewById<ZTextView?>(R.id.dish_original_price)
    val finalPriceText = itemView.findViewById<ZTextView?>(R.id.dish_final_price)
    val discountText = itemView.findViewById<ZTextView?>(R.id.dish_discount_text)
    val outOfStockTag = itemView.findViewById<ZTag?>(R.id.out_of_stock_tag)
    val topTagsContainer = itemView.findViewById<LinearLayout>(R.id.top_tags_container)
    private val customisationText = itemView.findViewById<ZTextView?>(R.id.dish_customisation)
    private val previousRatingText = itemView.findViewById<ZTextView?>(R.id.previous_rating_text)
    private val previousRatingItem = itemView.findViewById<RatingSnippetItem?>(R.id.previous_rating_item)
    private val previousRatingLayout = itemView.findViewById<LinearLayout?>(R.id.prevRatingLayout)
    private val textTagsContainer = itemView.findViewById<FlexboxLayout?>(R.id.textTagsContainer)
    private val ratingContainer = itemView.findViewById<LinearLayout>(R.id.rating_container)
    private val baseContainer: ViewGroup = itemView.findViewById(R.id.base_container)
    private val bottomTagsContainer =
        itemView.findViewById<FlowLayout>(R.id.bottom_tags_container)
    val secondarySlugsContainer =
        itemView.findViewById<FlowLayout>(R.id.secondary_tag_slugs_ll)
    private val bottomButton = itemView.findViewById<ZButton>(R.id.bottomButton)
    private val bookmarkIcon = itemView.findViewById<ZIconWithLottie>(R.id.bookmark_icon)
    private val shareButton = itemView.findViewById<ZIconFontTextView>(R.id.share_button)
    private val shareContainer = itemView.findViewById<FrameLayout>(R.id.share_container)
    private val shareProgress = itemView.findViewById<ProgressBar>(R.id.share_progress)
    private val iconsContainer = itemView.findViewById<LinearLayout>(R.id.icons_container)
    private val belowTagsLayout = itemView.findViewById<LinearLayout>(R.id.ll_below_tags)
    val stepperContainer = itemView.findViewById<LinearLayout>(R.id.dish_stepper_container)
    private val dishRatingItem = itemView.findViewById<RatingSnippetItem?>(R.id.dish_rating_item)
    private val calorificText = itemView.findViewById<ZTextView?>(R.id.calorific_text)
    private val secondaryInfoTagView =
        itemView.findViewById<ZImageTagView?>(R.id.menu_card_secondary_info_tag_view)
    val arButtonContainer = itemView.findViewById<LinearLayout?>(R.id.ar_button_container)
    private val arButtonText = itemView.findViewById<ZTextView?>(R.id.button_ar)
    private val arButtonIcon = itemView.findViewById<ZIconFontTextView?>(R.id.button_ar_icon)
    private val previousCustomizationText =
        itemView.findViewById<ZTextView?>(R.id.previous_customization_text)
    /**
     * No shown code sets this flag. trackItemView reads it and posts the self-keyed event only
     * while it is true.
     */
    var shouldTrackView = false
    /**
     * Wall-clock millis recorded when startShineAnimation actually starts the repeating slide. It
     * is left unchanged when the shimmer conditions fail.
     */
    var shimmerStartTime: Long = 0
    // Kept so its listeners can be removed when the view is detached
    var shineAnimator: ObjectAnimator? = null

    /**
     * Armed at the start of every bind(). highlightSearchText clears it once it finds a match, so
     * at most one text per bind gets search highlighting.
     */
    var shouldHighlightSearch = false

    /**
     * Runs once per holder: it sets the fixed stepper palette and attaches the click listeners.
     * bind() never registers them again, so a listener change made here holds for every item this
     * holder later shows.
     */
    init {
        stepper?.setColors(
            androidx.core.content.ContextCompat.getColor(itemView.context, R.color.sushi_white),
            androidx.core.content.ContextCompat.getColor(itemView.context, R.color.sushi_white),
            itemView.context.resources.getColor(R.color.sushi_red_400),
            androidx.core.content.ContextCompat.getColor(itemView.context, R.color.sushi_red_500),
            androidx.core.content.ContextCompat.getColor(itemView.context, R.color.sushi_red_500),
        )

        // The stepper reports its +/- events to a listener that wraps this holder, not a specific
        // item.
        stepper?.setStepperInterface(MenuItemStepperListener2(this))
        description?.apply {
            setOnClickListener(ClickDispatcher(this@MenuItemViewHolder, 5))
        }
        itemView.setOnClickListener(ViewClickDispatcher(this@MenuItemViewHolder, 28))

        bottomButton?.setOnClickListener(
            CartClickListener(this@MenuItemViewHolder, 4),
        )

        bookmarkIcon?.let {
            MenuCartHelper.Companion.setSocialActionListener(
                it,
                FavoriteClickListener(this),
            )
        }

        arButtonContainer?.setOnClickListener(
            ClickActionListener(this, 1),
        )

        dishRatingItem?.setOnClickListener(
            SwitchingClickListener(this, 4),
        )
    }

    /**
     * Padding handed to setTextTruncatedToLines when the description is cut to 3 lines. Subclasses
     * can override it for layouts with different horizontal space.
     */
    open fun getDescriptionPadding() =
        ResourceUtils.getDimension(R.dimen.menu_item_image_description_padding)

    /**
     * Parent used by the onboarding card layout and by animateLayout's transitions. Subclasses
     * override it when their root differs, and every caller goes through this getter, never the
     * field.
     */
    open fun getBaseContainer(): ViewGroup = baseContainer

    /**
     * Returns the text as a spannable plus a flag telling whether any search word was coloured, or
     * null if span building throws. Matching is case-insensitive through
     * lowercase(Locale.getDefault()). Each space-separated query word marks only its first
     * occurrence. The alias and then the similar word are tried only when no query word matched.
     * Example: with query "paneer tikka" and text "Paneer Tikka Roll", ranges (0,6) and (7,12) get
     * the bold colour and font, and the whole text gets highlightedWordsColor when that colour is
     * given.
     */
    fun highlightSearchText(
        text: CharSequence?,
        boldWordsColor: Int,
        highlightedWordsColor: Int?,
    ): kotlin.Pair<SpannableStringBuilder, Boolean>? {
        return try {
            var isHighlighted = false
            // The spannable is built even when no highlighting will happen, so callers always get
            // a CharSequence in the first slot on the normal path.
            var spannable = SpannableStringBuilder(text ?: "")
            // A disarmed flag (an earlier text in this bind already matched), a null text or a
            // blank text returns the plain text with false.
            if (!shouldHighlightSearch || text == null || text.isBlank()) {
                kotlin.Pair(spannable, false)
            } else {
                // Holds [start, end) ranges into text. Duplicate words simply add the same range
                // twice, and setting the same span twice over one range does not change how the
                // text looks.
                val startEndPairs = mutableListOf<Pair<Int, Int>>()
                val boldWordsNameInQuery =
                    viewModel.menuItem?.boldWordsName?.get(MatchType.QUERY.value)
                val boldWordsNameInAlias =
                    viewModel.menuItem?.boldWordsName?.get(MatchType.ALIAS.value)
                val boldWordsNameInSimilar =
                    viewModel.menuItem?.boldWordsName?.get(MatchType.SIMILAR.value)

                // Each word adds one range only if indexOf finds it. Words that are absent are
                // skipped, and partial-word hits (for example "tik" inside "Tikka") count as
                // matches.
                boldWordsNameInQuery?.split(" ")?.forEach {
                    val queryWordStartPosition = text.toString().lowercase(Locale.getDefault()).indexOf(
                        it.lowercase(Locale.getDefault()),
                    )
                    if (queryWordStartPosition >= 0) {
                        startEndPairs.add(
                            kotlin.Pair(
                                queryWordStartPosition,
                                queryWordStartPosition + it.length,
                            ),
                        )
                    }
                }

                // position of the alias word in the text
                var aliasWordStartPosition = -1
                boldWordsNameInAlias?.let { aliasWord ->
                    aliasWordStartPosition = text.toString().lowercase(Locale.getDefault()).indexOf(
                        aliasWord.lowercase(Locale.getDefault()),
                    )
                }

                // position of the similar word in the text
                var similarWordStartPosition = -1
                boldWordsNameInSimilar?.let { similarWord ->
                    similarWordStartPosition = text.toString().lowercase(Locale.getDefault()).indexOf(
                        similarWord.lowercase(Locale.getDefault()),
                    )
                }

                // Fallback only: alias wins over similar when both are found, and at most one
                // range is added this way. The !! calls are reached only when the matching indexOf
                // returned >= 0, which needs the word to be non-null.
                if (startEndPairs.size == 0) {
                    val spanEndPair =
                        if (aliasWordStartPosition >= 0) {
                            kotlin.Pair(
                                aliasWordStartPosition,
                                aliasWordStartPosition + boldWordsNameInAlias!!.length,
                            )
                        } else if (similarWordStartPosition >= 0) {
                            kotlin.Pair(
                                similarWordStartPosition,
                                similarWordStartPosition + boldWordsNameInSimilar!!.length,
                            )
                        } else {
                            null
                        }
                    spanEndPair?.let { startEndPairs.add(it) }
                }

                // Disarming here, before the spans are set, means that later highlightSearchText
                // calls in the same bind return unhighlighted text, even if this call goes on to
                // throw.
                if (startEndPairs.size > 0) {
                    shouldHighlightSearch = false
                    // Base colour over the whole text. The bold-colour spans added below over the
                    // matched ranges overlay it, so matched words keep boldWordsColor.
                    highlightedWordsColor?.let {
                        spannable.setSpan(
                            ForegroundColorSpan(
                                ResourceUtils.getColor(
                                    it,
                                ),
                            ),
                            0,
                            text?.length ?: 0,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                    isHighlighted = true
                }
                // The indices were found in a lowercased copy of the text, and lowercasing can
                // change string length. Ranges that run past the original text are dropped, so
                // setSpan is not given an end beyond the text.
                startEndPairs
                    .filter { it.first >= 0 && it.second <= text.length }
                    .forEach {
                        spannable.setSpan(
                            ForegroundColorSpan(ResourceUtils.getColor(boldWordsColor)),
                            it.first,
                            it.second,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )

                        // Turns the style code for extrabold/400 into a font weight bucket through
                        // integer division. For a code of 45: 45 / 10 = 4, then (4 + 3) * 100 =
                        // 700, which getTextAppearanceRes then maps to a text appearance.
                        val fontResId =
                            ((
                                AtomicUiUtils.getTextStyleCode(
                                    TextSizeData(
                                        "extrabold",
                                        "400",
                                    ),
                                ) / 10
                                ) + 3) * 100

                        spannable.setSpan(
                            TextAppearanceSpan(
                                itemView.context,
                                AtomicUiUtils.getTextAppearanceRes(fontResId),
                            ),
                            it.first,
                            it.second,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                kotlin.Pair(spannable, isHighlighted)
            }
        } catch (e: java.lang.Exception) {
            // Span failures are logged and also sent as a SPAN_EXCEPTION event tagged
            // SEARCH_DECORATED_TEXT. Callers treat the null result as "not highlighted" and fall
            // back to their plain text.
            ExceptionLogger.logException(e)
            EventRecord.EventRecordBuilder().apply {
                this.eventName = "SPAN_EXCEPTION"
                this.var1 = "SEARCH_DECORATED_TEXT"
                this.var2 = e.message ?: ""
            }.send()

            return null
        }
    }

    /**
     * Hides the shine view on every call, so a recycled row never keeps a shimmer from its
     * previous item. It restarts only when all four conditions hold.
     */
    fun startShineAnimation() {
        val shine = stepper?.stepperV2?.shine
        shine?.visibility = View.GONE

        // The shimmer is shown only for an enabled stepper whose count is 0, when the item asks
        // for it and the "dish_add" glow check agrees.
        if (viewModel.menuItem?.stepperEnabled == true &&
            viewModel.menuItem?.count == 0 &&
            (viewModel.menuItem?.toShowShimmer == true) &&
            NitroClickFeedback.shouldShowGlow("dish_add")
        ) {
            // shineAnimator is kept so that onDetachFromWindow can drop its listeners.
            shimmerStartTime = System.currentTimeMillis()
            shineAnimator = NitroClickFeedback.startRepeatingSlide(
                shine,
                NitroClickFeedback.repeatCount,
                NitroClickFeedback.inactiveDelaySeconds,
                "dish_add",
                null,
            )
        }
    }

    /**
     * Tells the listener which item became visible. Nothing is reported when no item is bound yet.
     */
    override fun onAttachToWindow() {
        viewModel.menuItem?.let { listener?.onMenuItemEnteredToViewPort(it) }
    }

    /**
     * Mirror of onAttachToWindow, plus cleanup. The running shine animator loses its listeners,
     * and any pending social onboarding is cancelled on the item.
     */
    override fun onDetachFromWindow() {
        viewModel.menuItem?.let { listener?.onMenuItemExitedFromViewPort(it) }
        shineAnimator?.removeAllListeners()

        // Clearing both onboarding fields on the item means a later bind() takes the reattach
        // branch and puts the icons back into iconsContainer, instead of leaving them in an
        // onboarding card.
        viewModel.menuItem?.let { data ->
            if (data.socialOnBoardingAnimation != null) {
                data.socialOnBoardingAnimation = null
            }
            if (data.toShowSocialOnBoardingAnimation == true) {
                data.toShowSocialOnBoardingAnimation = false
            }
        }
    }

    /**
     * Undoes showSocialOnBoarding. A null root means no onboarding layout is present
     * (findViewWithTag found nothing), so the icons are already in place and nothing is done.
     */
    fun reattachIconsContainer(rootLinearLayout: LinearLayout?) {
        if (rootLinearLayout == null) {
            return
        }
        // beginDelayedTransition must start before the views move; it records the current bounds
        // so the changes below animate with ChangeBounds.
        animateLayout(false)
        // remove bookmark icon and share container from their parent before adding to icons container
        ((bookmarkIcon?.parent as? ViewGroup))?.removeView(bookmarkIcon)
        ((shareContainer?.parent as? ViewGroup))?.removeView(shareContainer)
        // A View may have only one parent, so the icons are first removed from whichever card
        // holds them before addView puts them back. Adding them while still attached would throw.
        getBaseContainer().removeView(rootLinearLayout)
        iconsContainer?.addView(bookmarkIcon)
        iconsContainer?.addView(shareContainer)
    }

    /**
     * Full rebind of the row for itemData; a null item clears most sections. Steps that depend on
     * the name's search highlight run after updateNameAndSubRes, because that call may already
     * disarm shouldHighlightSearch.
     */
    open fun bind(itemData: MenuItemData?) {
        // Re-arms highlighting for this bind. Without it, a row recycled after a match would never
        // highlight again.
        shouldHighlightSearch = true
        viewModel.menuItem = itemData

        itemView.contentDescription = itemData?.contentDescription?.accessibilityTextToRead

        // Colour overrides apply only when a colour config is present and each colour resolves.
        // When they are absent, the previous item's colours stay on these views.
        viewModel.menuItem?.menuItemColorConfig?.let { colorConfig ->
            AtomicUiUtils.getColorFromData(itemView.context, colorConfig.bgColor)?.let {
                itemView.setBackgroundColor(it)
            }
            AtomicUiUtils.getColorFromData(itemView.context, colorConfig.nameTextColor)?.let {
                name?.setTextColor(it)
            }
            AtomicUiUtils.getColorFromData(itemView.context, colorConfig.subcategoryTextColor)?.let {
                subResText?.setTextColor(it)
            }
            AtomicUiUtils.getColorFromData(
                itemView.context,
                colorConfig.priceColorConfig?.strikeOffColor,
            )?.let {
                originalPriceText?.setTextColor(it)
            }
            AtomicUiUtils.getColorFromData(itemView.context, colorConfig.priceColorConfig?.textColor)?.let {
                finalPriceText?.setTextColor(it)
            }
            AtomicUiUtils.getColorFromData(itemView.context, colorConfig.descriptionTextColor)?.let {
                description?.setTextColor(it)
            }
            AtomicUiUtils.getColorFromData(itemView.context, colorConfig.descriptionTailTextColor)?.let {
                description?.tailColor = it
            }
            // The out-of-stock tag keeps its current text; only its text, background and border
            // colours come from the disabled-tag config.
            colorConfig.disabledTagColorConfig?.let {
                outOfStockTag?.let { tag ->
                    tag.setZTagData(
                        ZTagData.Companion.create(
                            TagData(
                                TextData(
                                    outOfStockTag.text.toString(),
                                    it.textColor,
                                ),
                                tagColorData = it.bgColor,
                                borderColor = it.borderColor,
                            ),
                        ),
                    )
                }
            }

            MenuCartUIHelper.applyStepperColors(
                itemView.context,
                stepper,
                colorConfig.stepperColorConfig,
            )
        }

        // The text fields share one try. If name, price or status binding throws, the remaining
        // fields in the block are skipped, and the failure is logged as SPAN_EXCEPTION /
        // SET_TEXT_FIELDS.
        try {
            updateNameAndSubRes()
            updatePrices()
            updateStatusTag()

            // Calorie text is shown only when additionalInfoData explicitly asks for it on the
            // menu; null counts as no.
            if (viewModel.menuItem?.additionalInfoData?.shouldShowOnMenu == true) {
                calorificText?.let {
                    AtomicUiUtils.bindTextData(
                        it,
                        ZTextData.Companion.create(
                            32,
                            viewModel.menuItem?.additionalInfoData?.calorificText,
                            color = R.color.sushi_grey_600,
                        ),
                    )
                }
                calorificText?.visibility = View.VISIBLE
            } else {
                calorificText?.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logException(e)
            EventRecord.EventRecordBuilder().apply {
                this.eventName = "SPAN_EXCEPTION"
                this.var1 = "SET_TEXT_FIELDS"
                this.var2 = e.message ?: ""
            }.send()
        }

        // The primary slug is shown in one of two ways. If shouldAppendText is true, the icon view
        // carries the full tag with its own background. Otherwise the icon view shows only the
        // image, and the slug's text becomes the first text tag further down.
        val primaryTagData = viewModel.menuItem?.primarySlugTagData
        val shouldAppendText = shouldAppendTextWithSlugImage()

        primaryTagData?.let { data ->
            vegNonVegIcon?.visibility = View.VISIBLE
            // Image-only mode clears the background, so a rounded background from an earlier
            // appended-text item is not left behind.
            if (!shouldAppendText) {
                vegNonVegIcon?.bindImageTag(
                    ZImageTagData(imageData = data.imageData),
                    ICON_SIZE,
                    ICON_SIZE,
                )
                vegNonVegIcon?.background = null
            } else {
                // Appended mode binds the whole tag data with SPACING_PICO as the extra argument.
                // The background colour comes from the tag's bgColor, or white when that does not
                // resolve.
                vegNonVegIcon?.let {
                    it.bindImageTag(
                        data,
                        ICON_SIZE,
                        ICON_SIZE,
                        SPACING_PICO,
                    )
                }
                vegNonVegIcon?.apply {
                    val color = AtomicUiUtils.getColorFromData(
                        context,
                        data.bgColor,
                    ) ?: ContextCompat.getColor(context, R.color.sushi_white)
                    AtomicUiUtils.setRoundedBackground(
                        SPACING_MICRO,
                        color,
                        this,
                    )
                }
            }
        } ?: run {
            // With no primary slug the icon is hidden; it is made visible again only on the branch
            // above.
            vegNonVegIcon?.visibility = View.GONE
        }

        // When tertiary tag data exists it is bound here and its visibility is not set in this
        // method; without data the view is hidden.
        itemData?.tertiaryPillTagData?.let { tertiaryTag ->
            tertiaryPillTag?.bindImageTag(tertiaryTag, ICON_SIZE, ICON_SIZE)
        } ?: run {
            tertiaryPillTag?.visibility = View.GONE
        }

        // toMutableList gives a new list, so inserting the primary slug below does not change the
        // item's own textTags.
        val textTags = viewModel.menuItem?.textTags?.toMutableList()

        textTags?.let { tags ->
            primaryTagData?.let {
                // The slug text is added only when it has text and is not already drawn inside the
                // icon. return@let skips only this insertion.
                if (it.textData?.text.isNullOrEmpty() || shouldAppendText) {
                    return@let
                }
                tags.add(
                    0,
                    TagData(
                        it.textData,
                        tagColorData = it.tagObjectData?.tagColorData,
                        borderColor = it.tagObjectData?.borderColor,
                        tagColor = it.tagObjectData?.tagColor,
                        tagSize = it.tagObjectData?.tagSize,
                    ),
                )
            }
        }

        // An empty or absent tag list switches the row to image tags; loadImage hides each image
        // slot that has no URL.
        val isImageTag = ListUtils.isEmpty(textTags)

        if (isImageTag) {
            textTagsContainer?.visibility = View.GONE
            imageTagContainer?.visibility = View.VISIBLE

            loadImage(this, firstImageTag, viewModel.menuItem?.imageTags?.firstOrNull() ?: "")
            loadImage(this, secondImageTag, viewModel.menuItem?.imageTags?.getOrNull(1) ?: "")
        } else {
            textTagsContainer?.visibility = View.VISIBLE
            imageTagContainer?.visibility = View.GONE

            // Tags without a font get medium/100. This writes into the TagData objects themselves,
            // so the default stays on the item's tags after this bind.
            textTags?.forEach { tag ->
                tag?.tagText?.font =
                    tag?.tagText?.font ?: TextSizeData("medium", "100")
            }

            // Tags are laid out in at most 2 rows. multilineSupport comes from the listener and is
            // false when there is no listener.
            textTagsContainer?.let {
                SnippetTagHelper.addTagViews(
                    it,
                    textTags!!,
                    numRows = 2,
                    multilineSupport = listener?.shouldShowMoreCountView() ?: false,
                )
            }
        }

        // The rating is shown only when StringUtils.isValidRating accepts it. The type then picks
        // the snippet: tag_v2 uses the helper, solo_star builds a star, and anything else, null
        // included, falls back to a bar.
        dishRatingItem?.let {
            if (StringUtils.isValidRating(viewModel.menuItem?.rating)) {
                var topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_10)
                val bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                it.visibility = View.VISIBLE
                // solo_star lowers the top margin from dimen_10 to sushi_spacing_micro; the other
                // types keep dimen_10. The bottom margin is the same for all of them.
                val ratingData =
                    if (viewModel.menuItem?.ratingType == RATING_SNIPPET_ITEM_TYPE.tag_v2.name) {
                        MenuCartUIHelper.getTagRatingSnippetData(
                            viewModel.menuItem?.rating,
                            null,
                            null,
                            null,
                            null,
                        )
                    } else if (viewModel.menuItem?.ratingType == RATING_SNIPPET_ITEM_TYPE.solo_star.name) {
                        topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                        RatingSnippetItemData(
                            RATING_SNIPPET_ITEM_TYPE.solo_star.name,
                            ZStarRatingData(
                                StarRatingData().apply {
                                    // rating is parsed here, so a non-numeric string gives a null
                                    // star value while the tag text still shows the raw string.
                                    value = viewModel.menuItem?.rating?.toDoubleOrNull()
                                    tagText = TextData(viewModel.menuItem?.rating?.toString())
                                    subtitle = TextData(viewModel.menuItem?.ratingCount)
                                },
                            ),
                        )
                    } else {
                        // Bar fallback. Missing dish rating fields become value 0.0 and yellow 500
                        // fill, yellow 100 background and yellow 300 border.
                        RatingSnippetItemData(
                            RATING_SNIPPET_ITEM_TYPE.bar.name,
                            BarRatingData().apply {
                                value = viewModel.menuItem?.dishRatingData?.value ?: 0.0
                                tagColorData = viewModel.menuItem?.dishRatingData?.ratingFillColor
                                    ?: ColorData("yellow", "500")
                                tagText = TextData(viewModel.menuItem?.dishRatingData?.totalRatings)
                                containerBackgroundColor = viewModel.menuItem?.dishRatingData?.containerBgColor
                                    ?: ColorData("yellow", "100")
                                containerBorderColor = viewModel.menuItem?.dishRatingData?.containerBorderColor
                                    ?: ColorData("yellow", "300")
                            },
                        )
                    }
                it.setRatingSnippetItem(ratingData)
                dishRatingItem?.let { ratingItem ->
                    AtomicUiUtils.addMarginLayoutParam(
                        ratingItem,
                        topMargin = topMargin,
                        bottomMargin = bottomMargin,
                    )
                }
            } else {
                it.visibility = View.GONE
            }
        }

        // Tap-to-expand on the description is allowed only for non-membership items without a
        // detail page.
        description?.showFullTextOnClick = (
            !viewModel.isMembership && viewModel.menuItem?.hasDetailPage != true
        )
        // Hidden on every bind; only the last-customization branch below sets new text on it.
        previousCustomizationText?.visibility = View.GONE
        // Branch order sets priority. An already expanded description is shown raw. Membership
        // items are rendered as markdown. Otherwise the last customization, when present, takes
        // the description slot, and the plain description comes last.
        if (viewModel.menuItem?.descriptionExpanded == true) {
            description?.text = viewModel.menuItem?.desc
        } else if (viewModel.isMembership) {
            // Membership path: the description is parsed as markdown with a dashed-line style
            // whose colour is the config's description colour or black. The parsed result then
            // goes through search highlighting. A null desc leaves charSequence null, which gives
            // empty text.
            try {
                var charSequence: CharSequence? = null
                if (viewModel.menuItem?.desc != null) {
                    val color = viewModel.menuItem?.menuItemColorConfig?.let {
                        AtomicUiUtils.getColorFromData(itemView.context, it.descriptionTextColor)
                            ?: ResourceUtils.getColor(R.color.color_black)
                    } ?: ResourceUtils.getColor(R.color.color_black)
                    val multiplierList: DashedLineStyle = ResourceUtils.getDimension(
                        R.dimen.size_6,
                    ).run {
                        DashedLineStyle(
                            color,
                            this,
                            ResourceUtils.getDimension(R.dimen.sushi_spacing_nano),
                            ResourceUtils.getDimension(R.dimen.sushi_spacing_pico),
                            ResourceUtils.getDimension(R.dimen.sushi_spacing_nano),
                        )
                    }
                    charSequence = (
                        viewModel.menuItem?.desc?.let {
                            MarkdownParser.parse(
                                it,
                                false,
                                itemView.context,
                                1,
                                multiplierList,
                            )
                        }
                        )
                }
                // The software layer is set on the description before the parsed text is applied.
                description?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                description?.text = highlightSearchText(
                    charSequence,
                    R.color.sushi_grey_900,
                    null,
                )?.first
                // Membership text is allowed to grow to 1000 characters before it is cut, instead
                // of the 3-line limit used by the other branches.
                description?.truncateLength = 1000
            } catch (e: java.lang.Exception) {
                ExceptionLogger.logException(e)
                EventRecord.EventRecordBuilder().apply {
                    eventName = "SPAN_EXCEPTION"
                    var1 = "SET_DISH_DESCRIPTION_MEMBERSHIP"
                    var2 = e.message ?: ""
                }.send()
            }
        } else if (!TextUtils.isEmpty(viewModel.menuItem?.lastCustomization)) {
            // When the last customization matched the search, it is shown in full; otherwise it is
            // cut to 3 lines. Either way the customization label below it is bound.
            highlightSearchText(
                StringUtils.toCharSequence(viewModel.menuItem?.lastCustomization),
                R.color.sushi_grey_900,
                null,
            ).let {
                if (it?.second == true) {
                    description?.text = StringUtils.normalizeText(it.first)
                } else {
                    description?.setTextTruncatedToLines(
                        StringUtils.normalizeText(it?.first),
                        3,
                        getDescriptionPadding(),
                    )
                }
                // The label's text comes from itemAssetsData, so it may be absent while
                // lastCustomization is present.
                AtomicUiUtils.setTextData(
                    previousCustomizationText,
                    ZTextData.Companion.create(
                        11,
                        viewModel.menuItem?.itemAssetsData?.customization?.customizationText,
                        color = R.color.sushi_grey_500,
                    ),
                )
            }
        } else {
            // Plain description: the same highlight rule applies, so a matched description is
            // shown whole and an unmatched one is cut to 3 lines with getDescriptionPadding.
            highlightSearchText(
                StringUtils.toCharSequence(viewModel.menuItem?.desc),
                R.color.sushi_grey_900,
                null,
            ).let {
                if (it?.second == true) {
                    description?.text = StringUtils.normalizeText(it.first)
                } else {
                    description?.setTextTruncatedToLines(
                        StringUtils.normalizeText(it?.first), 3,
                        getDescriptionPadding(),
                    )
                }
            }
        }

        // The view is hidden only when both desc and lastCustomization are empty. An expanded or
        // membership item with an empty desc but some customization text stays visible.
        description?.visibility =
            if (TextUtils.isEmpty(viewModel.menuItem?.desc) &&
                TextUtils.isEmpty(viewModel.menuItem?.lastCustomization)
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // updateStepper also restarts or clears the shine, so the shimmer state follows every
        // rebind.
        updateStepper()
        // Customisation label priority: the stepper's bottomText wins, then stepper.shouldHide
        // hides the label, then customizable shows the default label text, and otherwise the label
        // is hidden.
        if (viewModel.menuItem?.stepper?.bottomText != null) {
            updateCustomisationText(TextData(viewModel.menuItem?.stepper?.bottomText))
        } else if (viewModel.menuItem?.stepper?.shouldHide == true) {
            customisationText?.visibility = View.GONE
        } else if (viewModel.menuItem?.customizable == true) {
            updateCustomisationText(null)
        } else {
            customisationText?.visibility = View.GONE
        }

        updatePreviousRating()

        // Recycled rows would pile up icons from earlier items without this clear.
        foodTagsContainer?.removeAllViews()

        foodTagsContainer?.visibility =
            if (viewModel.menuItem?.foodTags.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // Only tags with an image add a view. A list made only of image-less tags leaves the
        // container visible but empty.
        viewModel.menuItem?.foodTags?.forEach { foodTagData ->
            foodTagData.image?.let {
                foodTagsContainer?.addView(
                    ZRoundedImageView(itemView.context).apply {
                        layoutParams =
                            LinearLayout.LayoutParams(
                                ResourceUtils.getDimensionPixelSize(
                                    R.dimen.size_20,
                                ),
                                ResourceUtils.getDimensionPixelSize(
                                    R.dimen.size_20,
                                ),
                            )
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        AtomicUiUtils.setImageData(
                            this,
                            it,
                        )
                    },
                )
            }
        }

        // Footer tags are rebuilt from scratch on each bind, one grey text view per tag.
        if (!ListUtils.isEmpty(viewModel.menuItem?.footerTags)) {
            bottomTagsContainer?.visibility = View.VISIBLE
            bottomTagsContainer?.removeAllViews()
            viewModel.menuItem?.let {
                it.footerTags?.forEach { textData ->
                    bottomTagsContainer?.addView(
                        ZTextView(itemView.context).also { textView ->
                            textView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            )
                            AtomicUiUtils.setTextData(
                                textView,
                                ZTextData.Companion.create(
                                    21,
                                    textData.title,
                                    color = R.color.sushi_grey_600,
                                ),
                            )
                        },
                    )
                }
            }
        } else {
            bottomTagsContainer?.visibility = View.GONE
        }
        // Share, bottom button and bookmark are refreshed before the onboarding step below, which
        // may move the share and bookmark views.
        updateShareState()
        updateBottomButton()
        updateBookmarkButton()

        // Secondary slugs come from the itemData argument, not from viewModel.menuItem; after the
        // assignment above both refer to the same item.
        addSecondaryTags(itemData?.secondarytagSlugs, secondarySlugsContainer)

        // The icons are put back into iconsContainer unless onboarding is pending and its data is
        // still present. In that one case they are left for showSocialOnBoarding to move.
        if (viewModel.menuItem?.toShowSocialOnBoardingAnimation == true) {
            if (viewModel.menuItem?.socialOnBoardingAnimation == null) {
                reattachIconsContainer(
                    getBaseContainer().findViewWithTag<LinearLayout?>("rootLinearLayout"),
                )
            }
        } else {
            reattachIconsContainer(
                getBaseContainer().findViewWithTag<LinearLayout?>("rootLinearLayout"),
            )
        }

        // Secondary info tags are bound from the argument, so a null item passes a null list.
        MenuCartUIHelper.bindSecondaryInfoTag(
            secondaryInfoTagView,
            itemData?.secondaryInfoDataTagList,
        )

        // The AR button is updated last, and its listener callback fires from inside this call
        // each time the button is shown.
        updateArButton()
    }

    /**
     * Runs once per item. It needs both the pending flag and the onboarding data, builds the card
     * layout, and then clears both fields on the item. In every other case it puts the icons back
     * where they belong.
     */
    fun showSocialOnBoarding() {
        if (viewModel.menuItem?.toShowSocialOnBoardingAnimation == true &&
            viewModel.menuItem?.socialOnBoardingAnimation != null
        ) {
            val rootLinearLayout = LinearLayout(itemView.context)
            rootLinearLayout.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            rootLinearLayout.orientation = LinearLayout.VERTICAL

            AtomicUiUtils.updateMarginsRes(rootLinearLayout, bottomMargin = R.dimen.sushi_spacing_base)
            // This tag is how bind(), onDetach-driven rebinds and the else branch find this layout
            // again to remove it.
            rootLinearLayout.tag = "rootLinearLayout"
            // The fade must be armed before the views change so the new cards fade in over 1200
            // ms.
            animateLayout(true)
            // The icons are moved into cards below. A View can only have one parent, so they leave
            // iconsContainer first.
            iconsContainer?.removeView(bookmarkIcon)
            iconsContainer?.removeView(shareContainer)

            // One card per onboarding item: a horizontal row holding the moved icon (if any) and a
            // vertical title/subtitle column that takes the spare width through weight 1.
            viewModel.menuItem?.socialOnBoardingAnimation?.let { socialOnBoardingAnimation ->
                socialOnBoardingAnimation.items?.forEach { item ->
                    val cardView = CardView(itemView.context)
                    cardView.radius = ResourceUtils.getDimension(R.dimen.dimen_10)
                    cardView.cardElevation = ResourceUtils.getDimension(R.dimen.elevation_large)
                    cardView.setClipToPadding(false)

                    cardView.setContentPadding(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                    )

                    cardView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )

                    val containerLayout = LinearLayout(itemView.context)
                    containerLayout.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                    containerLayout.orientation = LinearLayout.HORIZONTAL
                    containerLayout.gravity = Gravity.CENTER

                    val textContainer = LinearLayout(itemView.context)
                    val textLayoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    textLayoutParams.weight = 1f

                    textContainer.layoutParams = textLayoutParams
                    textContainer.orientation = LinearLayout.VERTICAL

                    val titleTextView = ZTextView(itemView.context).apply {
                        AtomicUiUtils.applyTextData(
                            this,
                            ZTextData.Companion.create(data = item.titleData),
                        )
                    }

                    val subTitleTextView = ZTextView(itemView.context).apply {
                        AtomicUiUtils.applyTextData(
                            this,
                            ZTextData.Companion.create(data = item.subtitleData),
                        )
                    }

                    AtomicUiUtils.updateMarginsRes(
                        subTitleTextView,
                        topMargin = R.dimen.sushi_spacing_micro,
                    )

                    textContainer.addView(titleTextView)
                    textContainer.addView(subTitleTextView)

                    // The icon type picks which existing view is moved in. "like" moves
                    // bookmarkIcon and any other value moves shareContainer. Items without a
                    // leftIcon get a text-only card.
                    item.leftIcon?.let {
                        val imageView =
                            if (it.type == "like") {
                                bookmarkIcon
                            } else {
                                shareContainer
                            }
                        containerLayout.addView(imageView)
                    }

                    containerLayout.addView(textContainer)

                    cardView.addView(containerLayout)

                    rootLinearLayout.addView(cardView)

                    // Spacing depends on the icon. A "like" card indents the row and the text by
                    // sushi_spacing_micro. Other cards drop the row margin and use dimen_10 before
                    // the text. Both centre the moved icon.
                    item.leftIcon?.let { leftIcon ->
                        if (leftIcon.type == "like") {
                            AtomicUiUtils.updateMarginsRes(containerLayout, startMargin = R.dimen.sushi_spacing_micro)
                            AtomicUiUtils.updateMarginsRes(
                                textContainer,
                                startMargin = R.dimen.sushi_spacing_micro,
                                endMargin = R.dimen.sushi_spacing_macro,
                            )

                            bookmarkIcon?.layoutParams?.let {
                                AtomicUiUtils.setLayoutGravity(
                                    Gravity.CENTER,
                                    bookmarkIcon,
                                )
                            }
                        } else {
                            AtomicUiUtils.updateMarginsRes(containerLayout, startMargin = R.dimen.dimen_0)
                            AtomicUiUtils.updateMarginsRes(
                                textContainer,
                                startMargin = R.dimen.dimen_10,
                                endMargin = R.dimen.sushi_spacing_macro,
                            )
                            shareContainer?.layoutParams?.let {
                                AtomicUiUtils.setLayoutGravity(
                                    Gravity.CENTER,
                                    shareContainer,
                                )
                            }
                        }
                    }
                    AtomicUiUtils.setMarginsRes(
                        cardView,
                        R.dimen.sushi_spacing_base,
                        R.dimen.sushi_spacing_micro,
                        R.dimen.sushi_spacing_base,
                        R.dimen.sushi_spacing_base,
                    )

                    // Each card gets its own listener created with argument 0.
                    cardView.setOnClickListener(CartActionClickListener(0))
                }
            }

            // One button, placed after all the cards and aligned to the end. Its listener is given
            // rootLinearLayout, so it has a handle on the whole onboarding layout.
            val buttonView = ZButton(itemView.context)
            buttonView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )

            buttonView.setButtonData(viewModel.menuItem?.socialOnBoardingAnimation?.button)

            buttonView.setOnClickListener(
                DispatchClickListener(14, this, rootLinearLayout),
            )
            rootLinearLayout.addView(buttonView)

            AtomicUiUtils.setMarginsRes(
                buttonView,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base,
            )

            buttonView.gravity = Gravity.CENTER

            AtomicUiUtils.setLayoutGravity(
                Gravity.END,
                buttonView,
            )
            // The extra constraint is set only when the params are ConstraintLayout params; it
            // places the layout under bottom_container.
            val linearLayoutParams = rootLinearLayout.layoutParams as ViewGroup.LayoutParams
            if (linearLayoutParams is ConstraintLayout.LayoutParams) {
                linearLayoutParams.topToBottom = R.id.bottom_container
            }
            rootLinearLayout.layoutParams = linearLayoutParams
            // Added last, so the whole layout appears at once under the fade armed above.
            getBaseContainer().addView(rootLinearLayout)

            // The listener is told only after the layout is attached.
            listener?.showLikeShareAnimation(viewModel.menuItem)

            // Clearing both fields makes this one-shot. Later binds and calls take the reattach
            // path.
            viewModel.menuItem?.socialOnBoardingAnimation = null
            viewModel.menuItem?.toShowSocialOnBoardingAnimation = false
        } else {
            // No onboarding to show: any leftover onboarding layout is removed and the icons
            // return to iconsContainer.
            reattachIconsContainer(
                getBaseContainer().findViewWithTag<LinearLayout?>("rootLinearLayout"),
            )
        }
    }

    /**
     * The bookmark is visible only when the like button has a buttonConfig. The marked state
     * follows bookmarkButtonToggleState, and only STATE_MARKED counts as filled.
     */
    fun updateBookmarkButton() {
        var isFilled = false
        viewModel.menuItem?.likeSocialButtonData?.buttonConfig?.let { buttonConfig ->
            bookmarkIcon?.setData(buttonConfig)
            // The second argument is false here and true in onFavPayload; bind() and the payload
            // path call applyState differently.
            bookmarkIcon?.applyState(
                viewModel.menuItem?.bookmarkButtonToggleState == ToggleState.STATE_MARKED,
                false,
            )
            isFilled = true
            bookmarkIcon?.visibility = View.VISIBLE
        }

        // isFilled stays false when any link in the config chain is null, which hides the icon.
        if (!isFilled) {
            bookmarkIcon?.visibility = View.GONE
        }
    }

    /**
     * An impression event is sent on every bind that has a bottom button, so rebinding or
     * recycling the same item sends it again.
     */
    fun updateBottomButton() {
        if (viewModel.menuItem?.bottomButton != null) {
            UiKitTracker.trackButtonEvent(
                viewModel.menuItem?.bottomButton,
                "impression",
                null,
                null,
                null,
            )
        }

        // The button's data and visibility both come from this call; a null bottomButton is passed
        // straight through.
        bottomButton?.setDataAndVisibility(viewModel.menuItem?.bottomButton, R.dimen.dimen_0)
    }

    /**
     * Rebuilds the out-of-stock tag from stepper.disabledText with fixed grey colours. Whether it
     * is visible is then decided by updateStepper from outOfStock.
     */
    fun updateStatusTag() {
        outOfStockTag?.setZTagDataWithVisibility(
            ZTagData.Companion.create(
                TagData(
                    TextData(viewModel.menuItem?.stepper?.disabledText),
                ),
                R.color.sushi_grey_100,
                textColorRes = R.color.sushi_grey_700,
                borderColor = R.color.sushi_grey_200,
            ),
        )
        // The runnable is posted to the tag's message queue, so it runs after this bind returns
        // and not during it.
        outOfStockTag?.post(
            ImageCornerRunnable(this, 1),
        )
        ViewUtils.applyRoundedBorder(
            ResourceUtils.getDimensionPixelOffset(
                R.dimen.sushi_corner_radius,
            ),
            ResourceUtils.getColor(
                R.color.sushi_grey_100,
            ),
            ResourceUtils.getColor(
                R.color.sushi_grey_200,
            ),
            outOfStockTag,
        )
    }

    /**
     * With data, the label uses that text in grey 400. Without data, it shows the select label for
     * box combos and the customizable label otherwise. Either path leaves the label visible.
     */
    fun updateCustomisationText(data: TextData?) {
        data?.let {
            AtomicUiUtils.setTextData(
                customisationText,
                ZTextData.Companion.create(
                    22,
                    data,
                    color = R.color.sushi_grey_400,
                ),
            )
        } ?: run {
            // The fallback text is plain; the colour is set separately because no text style data
            // is applied on this path.
            customisationText?.text =
                ResourceUtils.getString(
                    if (viewModel.menuItem?.isBoxCombo == true) {
                        R.string.menu_item_select
                    } else {
                        R.string.menu_item_customizable
                    },
                )
            customisationText?.setTextColor(
                ResourceUtils.getColor(
                    R.color.sushi_grey_400,
                ),
            )
        }
        // Callers that want the label hidden must set GONE themselves instead of calling this.
        customisationText?.visibility = View.VISIBLE
    }

    /**
     * Three independent price fields: the unit price (through MenuCartUIHelper), the discounted
     * final price, and the discount tag text in blue. A missing view is skipped without affecting
     * the others.
     */
    fun updatePrices() {
        originalPriceText?.let { originalPriceText ->
            AtomicUiUtils.bindTextData(
                originalPriceText,
                ZTextData.Companion.create(
                    13,
                    MenuCartUIHelper.getUnitPriceData(
                        viewModel.menuItem,
                    ),
                    color = R.color.sushi_grey_700,
                ),
            )
        }

        finalPriceText?.setTextViewType(33)
        finalPriceText?.let {
            AtomicUiUtils.bindText(
                it,
                MenuCartUIHelper.formatDiscountPrice(
                    viewModel.menuItem,
                ),
            )
        }

        discountText?.let { discountText ->
            AtomicUiUtils.setTextData(
                discountText,
                ZTextData.Companion.create(
                    42,
                    TextData(viewModel.menuItem?.discountTag),
                    color = R.color.sushi_blue_500,
                ),
            )
        }
    }

    /**
     * Sets the title style and a fixed pixel size, then binds the name and sub-res text. Search
     * highlighting is tried only when the item has a non-empty boldWordsName map.
     */
    fun updateNameAndSubRes() {
        name?.setTextViewType(34)
        name?.setTextSize(TypedValue.COMPLEX_UNIT_PX, TITLE_TEXT_SIZE)
        // Runs before the description is bound, so a name match disarms highlighting and the
        // sub-res and description then come back unhighlighted.
        val shouldHighlight = !viewModel.menuItem?.boldWordsName.isNullOrEmpty()
        if (shouldHighlight) {
            // on Search
            val textHighlighted =
                highlightSearchText(
                    viewModel.menuItem?.name,
                    R.color.sushi_grey_900,
                    R.color.sushi_grey_700,
                )

            // The spannable is used only when a match was coloured; otherwise, including when
            // highlighting threw and returned null, the raw name is bound.
            name?.let {
                AtomicUiUtils.bindText(
                    it,
                    if (textHighlighted?.second == true) {
                        textHighlighted.first
                    } else {
                        viewModel.menuItem?.name
                    },
                )
            }

            // Sub-res text always takes the helper's first value. That is the plain text when
            // there is no match and null when highlighting threw.
            subResText?.let {
                AtomicUiUtils.bindText(
                    it,
                    highlightSearchText(viewModel.menuItem?.subResInfo?.name, R.color.sushi_grey_500, null)?.first,
                )
            }
        } else {
            name?.let {
                AtomicUiUtils.bindText(it, viewModel.menuItem?.name)
            }
            subResText?.let {
                AtomicUiUtils.bindText(it, viewModel.menuItem?.subResInfo?.name)
            }
        }
    }

    /**
     * True only when the primary slug is a ZMenuItemTagData that asks for its text to be appended;
     * every other type, and null, gives false.
     */
    open fun shouldAppendTextWithSlugImage(): Boolean =
        (viewModel.menuItem?.primarySlugTagData as? ZMenuItemTagData)?.shouldAppendTextWithSlugImage ?: false

    /**
     * The AR button appears only when the item has arModelsData, and each time it appears
     * onARButtonShown is reported.
     */
    fun updateArButton() {
        var isButtonShown = false
        viewModel.menuItem?.let { data ->
            data.arModelsData?.let { arModels ->
                arButtonIcon.let { icon ->
                    AtomicUiUtils.setZIconData(
                        icon,
                        ZIconData.Companion.create(
                            iconStartIcon = ResourceUtils.getString(R.string.icon_font_wb_ar_icon),
                            iconStartPrimary = R.color.sushi_red_600,
                        ),
                    )
                }
                arButtonText?.let { text ->
                    AtomicUiUtils.bindTextData(
                        text,
                        ZTextData.Companion.create(
                            22,
                            TextData(
                                ResourceUtils.getString(R.string.view_in_ar),
                                prefixIcon = IconData("e92f"),
                            ),
                            color = R.color.sushi_red_600,
                        ),
                    )
                }

                arButtonIcon?.visibility = View.VISIBLE
                arButtonText?.visibility = View.VISIBLE
                arButtonContainer?.visibility = View.VISIBLE

                // isButtonShown is set only inside this block. With no listener, the views made
                // visible above are hidden again by the check below.
                listener?.let {
                    it.onARButtonShown(
                        viewModel.menuItem,
                    )
                    isButtonShown = true
                }
            }
        }
        // Covers the cases where the item is null, arModelsData is absent or there is no listener.
        if (!isButtonShown) {
            arButtonContainer?.visibility = View.GONE
            arButtonIcon?.visibility = View.GONE
            arButtonText?.visibility = View.GONE
        }
    }

    /**
     * Share is shown only with shareSocialButtonData, using the ON-state icon. The click listener
     * is set again on every bind and replaces the previous one.
     */
    fun updateShareState() {
        var isFilled = false
        viewModel.menuItem?.shareSocialButtonData?.let { data ->
            shareContainer?.visibility = View.VISIBLE
            AtomicUiUtils.setIconData(shareButton, data.buttonConfig?.buttonStateON?.icon)
            isFilled = true

            // The listener wraps the holder and is attached to the container, not to the icon
            // inside it.
            MenuCartHelper.Companion.setSocialActionListener(
                shareContainer,
                ShareButtonListener(this),
            )
        }

        if (!isFilled) {
            shareContainer?.visibility = View.GONE
        }
    }

    /**
     * Recomputes the stepper from the item. Out-of-stock drives the tag, shouldHide drives stepper
     * visibility, and the count, type and cap are pushed through a builder that reuses the
     * existing stepper.
     */
    fun updateStepper() {
        // Called first so the shimmer check sees the same count and enabled flag as the stepper
        // that is about to be built.
        startShineAnimation()
        viewModel.menuItem?.let {
            it.outOfStock.let { isOutOfStock ->
                outOfStockTag?.visibility = if (isOutOfStock) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            stepper?.visibility =
                if (!it.outOfStock && (it.stepper?.shouldHide ?: false)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        if (viewModel.menuItem?.stepper?.shouldHide == true) {
            stepper.visibility = View.GONE
        } else {
            stepper.visibility = View.VISIBLE

            // Membership items always use type 0; otherwise stepperType is used, with 1 when it is
            // null.
            val type = if (viewModel.isMembership) 0 else viewModel.menuItem?.stepperType ?: 1
            // Only an explicit stepperEnabled == true enables the stepper; null counts as
            // disabled.
            val disabled = viewModel.menuItem?.stepperEnabled != true
            // A disabled stepper always shows 0 whatever the item count is. Example: count 3 with
            // stepperEnabled null shows 0.
            val value = if (disabled) 0 else viewModel.menuItem?.count ?: 0
            // No maxQuantity means the only limit is Int.MAX_VALUE.
            val maxQuantity = viewModel.menuItem?.maxQuantity ?: Int.MAX_VALUE

            // Taking care of updating the same stepper
            ZStepper.Builder(stepper).apply {
                this@MenuItemViewHolder.stepper?.setCountType(type)
                this.disabled = disabled
                this.count = value
                this.maxCount = maxQuantity
                this.build()
            }
        }

        // WRAP_CONTENT only when hasAnyItemWithImage is exactly false; true or null keep the image
        // column width, so rows line up under images.
        val width = if (viewModel.menuItem?.hasAnyItemWithImage == false) ViewGroup.LayoutParams.WRAP_CONTENT else IMAGE_WIDTH
        if (stepperContainer?.width != width) {
            stepperContainer?.layoutParams?.width = width
        }
        stepperContainer?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    }

    /**
     * Quantity-only update: the new count is written to the item first, so a later full bind shows
     * the same value. Only the count is changed, not the enabled state or cap.
     */
    fun onQuantityPayload(menuItemPayload: MenuItemPayload) {
        viewModel.menuItem?.count = menuItemPayload.qty

        stepper.updateCount(viewModel.menuItem?.count ?: 0, true)
    }

    /**
     * The payload content is not read; the stepper is rebuilt from the current item.
     */
    fun onStepperPayload(stepperPayload: StepperPayload) {
        updateStepper()
    }

    /**
     * The toggle state is stored even when no UI update is wanted, so the next bind shows it.
     */
    fun onFavPayload(menuItemFavPayload: MenuItemFavPayload) {
        viewModel.menuItem?.bookmarkButtonToggleState = menuItemFavPayload.state
        // shouldUpdateUI is compared with false, so a null value still updates the icon.
        if (menuItemFavPayload.shouldUpdateUI == false) return
        bookmarkIcon?.let { lottie ->
            lottie.applyState(
                viewModel.menuItem?.bookmarkButtonToggleState == ToggleState.STATE_MARKED,
                true,
            )
        }
    }

    /**
     * Only the stepper's cap changes; menuItem.maxQuantity is not updated, so a later bind or
     * onStepperPayload applies the item's own value again.
     */
    fun onMaxQuantityPayload(payload: MenuItemMaxQuantityAllowedPayload) {
        stepper.setMaxCount(payload.maxQuantity)
    }

    /**
     * The previous-rating block is hidden and the method returns when the item has no
     * previousRatingData. Otherwise it styles the block, shows or hides the rating snippet and
     * binds the rating text.
     */
    fun updatePreviousRating() {
        if (viewModel.menuItem?.previousRatingData == null) {
            previousRatingLayout?.visibility = View.GONE
            return
        } else {
            previousRatingLayout?.visibility = View.VISIBLE
        }

        // Background styling is applied only when bgColor exists. Fill defaults to white if no
        // context is available. The stroke uses ratingFillColor, or yellow 200 when no fill colour
        // is given.
        viewModel.menuItem?.previousRatingData?.let { data ->
            data.bgColor?.let { bgColor ->
                val color = previousRatingLayout?.context?.let {
                    com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(it, bgColor)
                } ?: ResourceUtils.getColor(R.color.sushi_white)
                // Inner fallback: white when the fill colour exists but there is no context. Outer
                // fallback: yellow 200 when there is no fill colour.
                val overlayColor = viewModel.menuItem?.previousRatingData?.ratingFillColor?.let { fillColor ->
                    previousRatingLayout?.context?.let {
                        com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(it, fillColor)
                    } ?: ResourceUtils.getColor(R.color.sushi_white)
                } ?: ResourceUtils.getColor(R.color.sushi_yellow_200)

                // Padding on all four sides is applied only with a bgColor, so a block without one
                // keeps whatever padding it had before.
                val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                previousRatingLayout?.setPadding(padding, padding, padding, padding)
                previousRatingLayout?.apply {
                    AtomicUiUtils.setRoundedBackgroundWithStroke(
                        this,
                        color,
                        context.resources.getDimension(R.dimen.sushi_spacing_micro),
                        overlayColor,
                        context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five),
                    )
                }
            }
        }

        // The snippet is shown only for a valid previous rating. solo_star builds a star; every
        // other type builds a bar, with yellow 500 fill and yellow 900 text when no colours are
        // given.
        previousRatingItem?.apply {
            if (viewModel.menuItem
                    ?.previousRatingData
                    ?.rating?.run {
                        StringUtils.isValidRating(this)
                    } == true
            ) {
                visibility = View.VISIBLE
                setRatingSnippetItem(
                    if (viewModel.menuItem?.previousRatingData?.ratingType == RATING_SNIPPET_ITEM_TYPE.solo_star.name) {
                        RatingSnippetItemData(
                            RATING_SNIPPET_ITEM_TYPE.solo_star.name,
                            ZStarRatingData(
                                StarRatingData().apply {
                                    value = viewModel.menuItem?.previousRatingData?.rating
                                    tagText = TextData(
                                        viewModel.menuItem?.previousRatingData?.rating?.toString(),
                                    )
                                },
                            ),
                        )
                    } else {
                        RatingSnippetItemData(
                            RATING_SNIPPET_ITEM_TYPE.bar.name,
                            BarRatingData().apply {
                                value = viewModel.menuItem?.previousRatingData?.rating ?: 0.0
                                tagColorData = viewModel.menuItem?.previousRatingData?.ratingFillColor
                                    ?: ColorData("yellow", "500")
                                tagText = TextData(
                                    viewModel.menuItem?.previousRatingData?.rating?.toString(),
                                    viewModel.menuItem?.previousRatingData?.ratingText?.color
                                        ?: ColorData("yellow", "900"),
                                )
                            },
                        )
                    },
                )
            } else {
                visibility = View.GONE
            }
        }

        // Bound on every call that reaches this point, with yellow 900 as the default colour,
        // whether or not the snippet above is shown.
        AtomicUiUtils.setTextData(
            previousRatingText,
            ZTextData.Companion.create(
                22,
                viewModel.menuItem
                    ?.previousRatingData
                    ?.ratingText,
                color = R.color.sushi_yellow_900,
            ),
        )
    }

    /**
     * The flag controls the spinner: true shows the progress bar and hides the share icon; false
     * does the reverse.
     */
    fun setShareVisibility(visible: Boolean) {
        shareProgress?.visibility = if (visible) View.VISIBLE else View.GONE
        shareButton?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * showProgress false leaves both views as they are; the enabled flag is applied in every case.
     */
    fun updateShareButtonState(showProgress: Boolean, isEnabled: Boolean) {
        if (showProgress) {
            setShareVisibility(false)
        }

        // isEnabled goes only to the icon view, not to its container.
        shareButton?.isEnabled = isEnabled
    }

    /**
     * Rebuilds the container as tag texts separated by grey "|" views, with no separator after the
     * last one. Example: three slugs give tag, |, tag, |, tag, which is five views. Null or empty
     * input leaves the container empty and hidden.
     */
    fun addSecondaryTags(secondarySlugs: List<TagData>?, container: FlowLayout?) {
        if (container == null) {
            return
        }
        // Cleared first so a recycled row never keeps slugs from its previous item; the container
        // is made visible and hidden again below if nothing was added.
        container.removeAllViews()
        container.visibility = View.VISIBLE
        var isAdded = false
        secondarySlugs?.apply {
            if (this.isNotEmpty()) {
                isAdded = true
                this.forEachIndexed { index, slug ->
                    container.addView(
                        ZTextView(itemView.context).also { textView ->
                            AtomicUiUtils.setTextData(
                                textView,
                                ZTextData.Companion.create(
                                    22,
                                    slug.tagText,
                                    color = R.color.sushi_grey_800,
                                ),
                            )
                        },
                    )
                    // index < size - 1 skips the separator after the last tag; one slug produces
                    // no separator.
                    if (index < this.size - 1) {
                        val separator = ZTextView(itemView.context).also { textView ->
                            AtomicUiUtils.setTextData(
                                textView,
                                ZTextData.Companion.create(
                                    12,
                                    text = "|",
                                    color = R.color.sushi_grey_300,
                                ),
                            )
                        }
                        container.addView(separator)
                        AtomicUiUtils.updateMarginsRes(
                            separator,
                            startMargin = R.dimen.sushi_spacing_micro,
                            endMargin = R.dimen.sushi_spacing_micro,
                        )
                    }
                }
            }
        }

        // isAdded is true only for a non-empty list, so null and empty input both end with GONE.
        if (!isAdded) {
            container.visibility = View.GONE
        }
    }

    /**
     * true arms a 1200 ms fade-in for showing onboarding; false arms a 500 ms bounds change for
     * putting the icons back. It must be called before the layout changes, because
     * beginDelayedTransition animates the next layout pass of the base container.
     */
    fun animateLayout(toAnimate: Boolean) {
        val transition = TransitionSet()
        transition.addTransition(if (toAnimate) Fade(Fade.IN) else ChangeBounds())
        transition.setDuration(
            if (toAnimate) {
                1200L
            } else {
                500L
            },
        )
        // The icons container and its children are excluded from the transition.
        iconsContainer?.let {
            transition.excludeChildren(it, true)
        }
        if (getBaseContainer() != null) {
            TransitionManager.beginDelayedTransition(getBaseContainer(), transition)
        }
    }

    /**
     * Posts a SelfKeyedEventI event on the EventBus; rows with shouldTrackView false send nothing.
     */
    fun trackItemView() {
        if (shouldTrackView) {
            EventBus.post(EventMessage(SelfKeyedEventI))
        }
    }

    /**
     * Callback surface for the screen hosting these rows. The holder calls it for viewport enter
     * and exit, the AR button, tag layout options and onboarding; click listeners built from the
     * holder can reach it through the listener field.
     */
    interface MenuItemActionListener {
        fun onMenuItemClicked(menuItemData: MenuItemData, actionSourceType: Int)
        fun addItem(itemData: MenuItemData, aggregatorCart: OrderItem?, source: Int, sourceDetail: String)
        fun removeItem(itemData: MenuItemData, source: Int, sourceDetail: String)
        fun onMenuItemDescClicked(menuItemData: MenuItemData?)
        fun onMenuItemDescriptionExpanded(itemData: MenuItemData)
        fun showToolTip(content: String?, anchorView: View?)
        fun onMaxQuantityReached(message: String)
        fun onMenuItemEnteredToViewPort(menuItemData: MenuItemData)
        fun onMenuItemExitedFromViewPort(menuItemData: MenuItemData)
        fun showLikeShareAnimation(menuItemData: MenuItemData?)
        fun onMenuItemRatingTapped(menuItemData: MenuItemData)
        fun onBottomButtonClicked(menuItemData: MenuItemData?, actionItemData: ActionItemData?)
        fun shouldShowMoreCountView(): Boolean
        fun onARButtonClicked(menuItemData: MenuItemData?)
        fun onARButtonShown(menuItemData: MenuItemData?)
        fun shouldShowItemDetails(itemData: MenuItemData): Boolean
        fun onFavoriteButtonClicked(
            menuItemData: MenuItemData,
            source: Int,
            buttonData: SocialButtonData?,
        )
        fun onItemViewed(menuItemData: MenuItemData)
        /**
         * This is the only method with a default body, so implementers may leave it out.
         */
        fun onShareButtonClicked(
            tabUniqueId: String,
            source: Int,
            socialButtonData: SocialButtonData,
        ) {}
    }
}
