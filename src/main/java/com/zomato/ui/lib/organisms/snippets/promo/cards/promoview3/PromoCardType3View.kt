/*
 * Renders a promo card from PromoSnippetDataType3 and routes its taps to the optional
 * PromoCardInteraction. The init block inflates the layout once, caches child views and wires four
 * click targets: the card itself, the code chip, the "know more" button and the apply button.
 * setData applies the model to those views and stores it in data. Every click handler reads that
 * stored model, and showPromoDetails changes it and then calls setData again, so the model is the
 * only state kept between binds. Nothing reacts to clicks before the first non-null setData, apart
 * from the card's own nudge fallback.
 */
package com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageFilter
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultiLineTextSnippetType5
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.ui.lib.utils.LegacyAnimationUtil
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

class PromoCardType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: PromoSnippetType3Container.PromoCardInteraction? = null
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Dimensions and colours are resolved once at construction. The Float ones feed corner radii
     * and are truncated with toInt() where they are used as padding.
     */
    private val spacingFemto: Float =
        resources.getDimension(R.dimen.sushi_spacing_femto)
    private val spacingMini: Float =
        resources.getDimension(R.dimen.sushi_spacing_mini)
    private val spacingBase: Int =
        resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    private val dimen10: Int = resources.getDimensionPixelSize(R.dimen.dimen_10)
    private val whiteColor: Int = ContextCompat.getColor(context, R.color.sushi_white)
    private val blue200Color: Int =
        ContextCompat.getColor(context, R.color.sushi_blue_200)
    private val spacingMacro: Float =
        resources.getDimension(R.dimen.sushi_spacing_macro)
    private val spacingExtra: Float =
        resources.getDimension(R.dimen.sushi_spacing_extra)
    private val dimenPointFour: Int =
        resources.getDimensionPixelSize(R.dimen.dimen_point_four)
    private val dimenPointSeven: Int =
        resources.getDimensionPixelSize(R.dimen.dimen_point_seven)
    /**
     * Used as the compound-drawable gap on both the know-more and apply buttons.
     */
    private val drawablePadding = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_macro)

    /**
     * Only setData writes this. The click handlers and showPromoDetails read it back, so a null
     * model turns every guarded handler into a no-op.
     */
    var data: PromoSnippetDataType3? = null
        private set
    /**
     * These are nullable because they come from findViewById, and every later access is null-safe.
     * A view the layout does not provide is skipped rather than crashing.
     */
    private var leftStrip: View? = null
    private var title: ZTextView? = null
    private var subtitle: ZTextView? = null
    private var subtitle2: ZTextView? = null
    private var promoContainer: LinearLayout? = null
    private var displayCodeTitle: ZTextView? = null
    private var knowMoreButton: ZButton? = null
    private var applyButton: ZTextView? = null
    private var prefixImage: ZRoundedImageView? = null
    private var bottomShimmer: ShimmerView? = null
    private var promoDetailsContainer: ConstraintLayout? = null
    private var promoDetailsListing: MultiLineTextSnippetType5? = null
    private var rootViewC1: ConstraintLayout? = null
    private var applyButtonContainer: FrameLayout? = null
    private var progressView: ZProgressView? = null


    init {
        val spacingNano: Float =
            resources.getDimension(R.dimen.sushi_spacing_nano)
        val elevationValue: Float =
            resources.getDimension(R.dimen.sushi_spacing_nano)
        // The layout must be inflated into this view before the findViewById calls below, or they
        // would all return null.
        inflate(context, R.layout.layout_promo_card_type_3, this)
        id = R.id.root_view
        leftStrip = findViewById(R.id.left_strip)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        promoContainer = findViewById(R.id.promo_container)
        displayCodeTitle = findViewById(R.id.display_code_title)
        knowMoreButton = findViewById(R.id.know_more_button)
        applyButton = findViewById(R.id.apply_button)
        prefixImage = findViewById(R.id.prefix_image)
        bottomShimmer = findViewById(R.id.promo_bottom_container_shimmer)
        promoDetailsContainer = findViewById(R.id.promoDetailsContainer)
        promoDetailsListing = findViewById(R.id.promoDetailsListing)
        rootViewC1 = findViewById(R.id.root_view_c1)
        applyButtonContainer = findViewById(R.id.apply_button_container)
        progressView = findViewById(R.id.progress)

        clipChildren = true

        clipToPadding = true

        elevation = elevationValue

        // Together with the clip flags and the rounded backgrounds set in setData, this clips
        // children to the card's outline.
        setClipToOutline(true)

        // The strip gets its own rounded blue background with an eight-value radii array, which is
        // four x/y pairs. The first and last pairs use spacingFemto and the middle two use
        // spacingNano.
        ViewUtils.setRoundedBackground(
            ContextCompat.getColor(
                context,
                R.color.sushi_blue_500
            ),
            leftStrip, floatArrayOf(
                spacingFemto,
                spacingFemto,
                spacingNano,
                spacingNano,
                spacingNano,
                spacingNano,
                spacingFemto,
                spacingFemto
            )
        )

        // Taps on the whole card go to handleClick. The code chip and the apply button bypass it
        // and apply directly.
        setOnClickListener {
            handleClick()
        }
        applyButton?.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        promoContainer?.setOnClickListener {
            applyPromoCode()
        }
        knowMoreButton?.setOnClickListener {
            showPromoDetails()
        }
        applyButton?.setOnClickListener {
            applyPromoCode()
        }
        UiViewUtils.setRippleForegroundDefault(this, R.color.sushi_indigo_050)
    }

    /**
     * Decides what a card tap does. An actionItemData, when present, always wins. Its actionType
     * picks between applying, nudging the subtitle, or handing the action to resolveClickAction.
     * Without it, the voucher's enabled flag chooses between apply and nudge.
     */
    fun handleClick() {
        // While the loader shows, all taps are ignored, so the apply action cannot be triggered
        // twice during a pending request.
        if (data?.showLoader == true) return
        val actionType = data?.actionItemData?.actionType
        data?.actionItemData?.run {
            if (actionType == "apply_promo_code") {
                interaction?.onApplyPromoClicked(data)
            } else if (actionType == "nudge_bottom_container") {
                LegacyAnimationUtil.nudgeAnimation(subtitle).start()
            } else {
                interaction?.resolveClickAction(data, this)
            }
            // Because run is inline, this return leaves handleClick itself, so the voucher
            // fallback below runs only when actionItemData is null.
            return
        }
        // A null voucher or a null isEnabled counts as not enabled here and falls to the nudge.
        if (data?.voucher?.isEnabled == true) {
            interaction?.onApplyPromoClicked(data)
        } else {
            LegacyAnimationUtil.nudgeAnimation(subtitle).start()
        }
    }

    private fun applyPromoCode() {
        if (data?.showLoader == true) return
        interaction?.onApplyPromoClicked(data)
    }

    /**
     * Toggles the accordion and re-renders. A null isExpanded becomes true, because null != true,
     * so the first tap expands it. The full rebind via setData recomputes the button label and
     * details visibility from the new flag.
     */
    private fun showPromoDetails() {
        if (data?.showLoader == true) return
        data?.topContainer?.accordianData?.run {
            isExpanded = isExpanded != true
        }
        setData(data)
    }

    /**
     * A null argument returns early and leaves the previous model and views untouched. Otherwise
     * the model is stored first, so handlers fired during binding already see it.
     */
    fun setData(data: PromoSnippetDataType3?) {
        if (data == null) return
        this.data = data

        ViewUtils.setTextData(
            title,
            ZTextData.create(25, data.topContainer?.titleData, textColorRes = R.color.sushi_black)
        )

        ViewUtils.setTextData(
            subtitle,
            ZTextData.create(23, data.topContainer?.subtitleData, textColorRes = R.color.sushi_blue_500)
        )

        if (data.topContainer?.subtitle2Data?.text.isNullOrEmpty()) {
            subtitle2?.visibility = View.GONE
        } else {
            ViewUtils.setTextData(
                subtitle2,
                ZTextData.create(23, data.topContainer?.subtitle2Data, textColorRes = R.color.sushi_grey_500)
            )
        }

        ViewUtils.setBackgroundWithBorder(
            this,
            whiteColor,
            spacingExtra,
            ViewUtils.resolveColor(context, data.borderColor) ?: blue200Color,
            dimenPointFour
        )

        com.zomato.ui.android.utils.ViewUtils.setRippleBackground(
            0f,
            ContextCompat.getColor(getContext(), R.color.sushi_grey_400),
            ContextCompat.getColor(getContext(), R.color.sushi_grey_400),
            this
        )

        // The shimmer shows only when a voucher exists, needs additional info and has not fetched
        // it yet. A null voucher gives null == true, which is false.
        val isBottomShimmerVisible = data.voucher?.run {
            shouldFetchAdditionalInfo() && !isAdditionalInfoFetched
        } == true

        // The lambda yields true only when the image data exists and prefixImage exists. Any other
        // case hides the image.
        if (data.topContainer?.imageData?.let {
                // Disabled vouchers show their image in grayscale
                it.imageFilter =
                    if (data.voucher?.isEnabled == false) ImageFilter("grayscale", null) else null
                prefixImage?.let { image ->
                    UiViewUtils.loadImageInto(it, image, R.dimen.size22)
                    true
                }
            } != true) {
            prefixImage?.visibility = View.GONE
        }

        // The let yields true only when displayCode exists and displayCodeTitle exists, because
        // the trailing run returns true. Otherwise the chip is hidden.
        if (data.topContainer?.displayCode?.let { displayCode ->
                promoContainer?.visibility = View.VISIBLE
                // The bordered style is used only when a borderColor is given and promoContainer
                // exists. In that case the run returns true, so the == null test fails. Without a
                // border, the chip falls back to femto padding on plain white.
                if (displayCode.borderColor == null || promoContainer?.run {
                        setPadding(
                            spacingMini.toInt(),
                            spacingMini.toInt(),
                            spacingMini.toInt(),
                            spacingMini.toInt()
                        )

                        ViewUtils.setBackgroundWithBorder(
                            this,
                            ViewUtils.resolveColor(context, displayCode.tagColorData) ?: whiteColor,
                            displayCode.cornerRadius?.toFloat() ?: spacingMacro,
                            ViewUtils.resolveColor(context, displayCode.borderColor) ?: blue200Color,
                            dimenPointSeven
                        )
                        true
                    } == null) {
                    promoContainer?.setPadding(
                        spacingFemto.toInt(),
                        spacingFemto.toInt(),
                        spacingFemto.toInt(),
                        spacingFemto.toInt()
                    )

                    promoContainer?.setBackgroundColor(whiteColor)
                }
                displayCodeTitle?.run {
                    ViewUtils.setTextData(
                        this,
                        ZTextData.create(33, displayCode.tagText, textColorRes = R.color.sushi_grey_800)
                    )
                    true
                }
            } != true) {
            promoContainer?.visibility = View.GONE
        }


        if (data.topContainer?.accordianData?.items.isNullOrEmpty()) {
            promoDetailsContainer?.visibility = View.GONE
            knowMoreButton?.visibility = View.GONE
        } else {
            // The label is inverted on purpose. An expanded accordion shows collapsedButtonData
            // and a collapsed one shows expandedButtonData, so the button names the state a tap
            // leads to.
            knowMoreButton?.setButtonData(
                (if (data.topContainer?.accordianData?.isExpanded == true) data.topContainer?.accordianData?.collapsedButtonData else data.topContainer?.accordianData?.expandedButtonData),
                R.dimen.dimen_0
            )
            // This local Int shadows the Float field of the same name inside this branch only.
            val spacingMini = AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_mini)
            knowMoreButton?.setPadding(spacingMini, spacingMini, spacingMini, spacingMini)
            knowMoreButton?.compoundDrawablePadding = drawablePadding

            promoDetailsContainer?.visibility =
                if (data.topContainer?.accordianData?.isExpanded == true) View.VISIBLE else View.GONE
        }

        // Only the container's visibility depends on bottomContainer. The styling below still runs
        // with null-safe fallbacks when it is missing.
        if (data.bottomContainer == null) {
            applyButtonContainer?.visibility = View.GONE
        } else {
            applyButtonContainer?.visibility = View.VISIBLE
        }

        applyButton?.compoundDrawablePadding = drawablePadding
        applyButtonContainer?.let {
            // The first four radii are zero and the last four are spacingExtra. The border colour
            // and width repeat the card's own, so the strip lines up with the card's outline.
            ViewUtils.setBackgroundWithCornerRadii(
                it,
                ViewUtils.resolveColor(context, data.bottomContainer?.bgColor)
                    ?: AtomicLibGlobals.getColor((R.color.sushi_white)),
                floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    spacingExtra,
                    spacingExtra,
                    spacingExtra,
                    spacingExtra
                ),
                ViewUtils.resolveColor(context, data.borderColor) ?: blue200Color,
                dimenPointFour
            )
        }
        applyButton?.apply {
            ViewUtils.setTextData(
                this,
                ZTextData.create(44, data.bottomContainer?.title)
            )
        }
        applyButton?.setBackgroundColor(
            ViewUtils.resolveColor(
                context,
                data.bottomContainer?.bgColor
            )
                ?: ContextCompat.getColor(
                    context,
                    R.color.color_transparent
                )
        )
        val showLoader = data.showLoader
        data.apply {
            this.showLoader = showLoader
        }

        // While additional info is loading, the shimmer takes the place of both the apply button
        // and the subtitle.
        if (isBottomShimmerVisible) {
            bottomShimmer?.visibility = View.VISIBLE
            applyButton?.visibility = View.GONE
            subtitle?.visibility = View.GONE
        } else {
            bottomShimmer?.visibility = View.GONE
            applyButton?.visibility = View.VISIBLE
            subtitle?.run {
                visibility =
                    if (data.topContainer?.subtitleData?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        // Applied after the shimmer block, so a showing loader overrides its applyButton visibility; INVISIBLE
        // keeps the button's space so the card does not resize while the progress view spins.
        if (showLoader == true) {
            progressView?.visibility = View.VISIBLE
            applyButton?.visibility = View.INVISIBLE
        } else {
            progressView?.visibility = View.GONE
            applyButton?.visibility = if (isBottomShimmerVisible) View.GONE else View.VISIBLE
        }

        // The !! below is guarded by this emptiness check on the same items list.
        if (data.topContainer?.accordianData?.items.isNullOrEmpty().not()) {
            promoDetailsListing?.let { listing ->
                val listingData = MultilineTextSnippetDataType5(
                    items = data.topContainer?.accordianData?.items!!,

                    bgColor = ColorData("white", "100"),
                    spaceAfterCard = dimen10
                )
                // Zeroes the nested card's stroke so the listing does not draw its own border
                // inside this card.
                listingData.cardUIData = listingData.cardUIData?.apply { strokeWidth = 0f }
                listing.setData(listingData)

                // The fade runs only when rebinded is exactly false. A null flag skips it. After
                // any bind the flag is true, so accordion toggles through showPromoDetails never
                // fade the listing in again.
                val shouldAnimate =
                    data.rebinded == false
                if (shouldAnimate) {
                    AnimatorUtil.fadeIn(promoDetailsListing!!, 300L).start()
                } else {
                    promoDetailsListing?.alpha = 1f
                }
                // The bottom padding drops to 0 when expanded, so the details listing sits flush
                // against the bottom container.
                rootViewC1?.setPadding(
                    spacingBase,
                    AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_extra),
                    spacingBase,
                    if (data.topContainer?.accordianData?.isExpanded == true) 0 else spacingBase
                )
            }
        }
        // Marks the model as bound. The animation check above reads this flag on the next setData
        // call with the same model.
        data.rebinded = true
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
