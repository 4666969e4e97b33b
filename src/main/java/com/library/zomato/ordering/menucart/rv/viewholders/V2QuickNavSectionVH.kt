/*
 * Renders a quick-navigation strip: title texts, optional left and right images, a Lottie
 * animation, a separator and a horizontally scrolling row of FreebieItemView cards. setData is the
 * entry point. It stores the strip data and reports an impression, then runs the setup methods in
 * order, each reading the shared stripData field. The card row is rebuilt on every bind and can
 * then be resized to one common card height after layout. Card taps come back through
 * FreebieItemListener and are forwarded to Listener with the current strip data, and a locked
 * claim also shakes the subtitle.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavOrderItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.zomato.android.zcommons.utils.ColorResetListener
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.view.setConstraintLayoutLayoutParams
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.runAfterLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.setMarginUsingDimen
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.updateSpacingUsingDimen
import kotlin.math.max

class V2QuickNavSectionVH @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var listener: Listener? = null
) : ConstraintLayout(context, attrs, defStyle), DataHolder<V2QuickNavStripData>,
    FreebieItemView.FreebieItemListener {
    /**
     * itemSpacing is subtracted twice from each card's width; smallSpacing is added to each card's
     * height during the resize pass.
     */
    val itemSpacing: Float = ResourceUtils.f(R.dimen.sushi_spacing_base)
    val smallSpacing: Int = ResourceUtils.h(R.dimen.sushi_spacing_femto)

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the layout must
     * be inflated here before the findViewById fields below run; otherwise the non-null
     * itemScrollView and itemContainer would fail.
     */
    init {
        inflate(context, R.layout.layout_menu_v2_quicknav_section, this)
    }

    interface Listener {
        fun onV2QuickNavSectionImpression(data: V2QuickNavStripData?)

        fun onV2QuickNavOrderItemTapped(data: V2QuickNavStripData?, item: QuickNavOrderItemData?)

        fun onV2QuickNavOrderItemButtonTapped(
            data: V2QuickNavStripData?,
            item: QuickNavOrderItemData?,
        )
    }

    class StripWrapper(
        val stripData: BaseQuickNavStripData?
    )

    var stripData: V2QuickNavStripData? = null
    val parentContainer: ConstraintLayout? =
        findViewById(R.id.quick_nav_strip_parent_container)
    val titleView: ZTextView? = findViewById(R.id.title)
    val subtitleView: ZTextView? = findViewById(R.id.subtitle)
    val rightImageView: ZRoundedImageView? = findViewById(R.id.offer_nav_strip_right_image)
    val subtitle2View: ZTextView? = findViewById(R.id.subtitle2)
    val separatorView: ZSeparator? = findViewById(R.id.item_separator)
    val itemScrollView: HorizontalScrollView = findViewById(R.id.item_container_scrollview)
    val itemContainer: LinearLayout = findViewById(R.id.item_container)
    val animationView: ZLottieAnimationView? = findViewById(R.id.offer_nav_animation)
    val leftImageView: ZRoundedImageView? = findViewById(R.id.offer_nav_strip_left_image)

    fun updateImages() {
        // loadImage shows the view again for a non-empty url; the else branches hide it.
        if (!stripData?.rightImage?.url.isNullOrEmpty()) {
            rightImageView?.loadImage(stripData?.rightImage, null)
        } else {
            rightImageView?.visibility = View.GONE
        }

        if (!stripData?.leftImage?.url.isNullOrEmpty()) {
            leftImageView?.loadImage(stripData?.leftImage, null)
        } else {
            leftImageView?.visibility = View.GONE
        }

        // The animation view's visibility depends only on whether the right image's animation URL
        // is set.
        if (stripData?.rightImage?.animationData?.url.isNullOrEmpty()) {
            animationView?.visibility = View.GONE
        } else {
            animationView?.visibility = View.VISIBLE
        }
    }

    fun updateItemContainerVisibility() {
        if (ListUtils.isEmpty(stripData?.orderItems)) {
            itemScrollView.visibility = View.GONE
        } else {
            itemScrollView.visibility = View.VISIBLE
        }
    }

    /**
     * Holds the tallest card height from the latest resize pass and is reset to 0 at the start of
     * each pass, so a previous bind's value does not carry over.
     */
    var maxCardHeight = 0

    fun setupItems() {
        updateItemContainerVisibility()

        val items = stripData?.orderItems
        val itemCount = items?.size ?: 0

        // Clearing first keeps a rebind from stacking new cards on top of the previous data's
        // cards.
        itemContainer.removeAllViews()

        // A single card spans the screen, and more cards are sized so about 1.2 fit. For example,
        // a 1080 px screen with 16 px spacing gives 1080 / 1.2 = 900, minus 32 = 868 px per card;
        // one item gives 1048 px.
        val numberTillWhichItemsShouldFit = if (itemCount == 1) 1f else 1.2f
        val currentScreenWidth = context.getScreenWidth()
        val width: Float = (currentScreenWidth / numberTillWhichItemsShouldFit)
        val childWidth = width - 2*itemSpacing

        for (item in items ?: listOf()) {
            val freebie = FreebieItemView(itemContainer.context, listener = this)
            freebie.layoutParams = LayoutParams(childWidth.toInt(), LayoutParams.WRAP_CONTENT)
            // Margins are only added between several cards; a lone card gets none.
            if(itemCount > 1) {
                freebie.setMarginUsingDimen(rDimenId = R.dimen.sushi_spacing_base)
            }
            freebie.setData(item)
            itemContainer.addView(freebie)
        }

        if (itemCount > 0) {
            // The resize runs in the runAfterLayout callback for itemScrollView, and only when
            // shouldResize is true.
            runAfterLayout(itemScrollView) {
                if (stripData?.shouldResize == true) {
                    stripData?.shouldResize = true
                    // Collect the card height used for every item, then apply it to all cards
                    maxCardHeight = 0
                    for (i in 0 until itemContainer.childCount) {
                        val item = itemContainer[i]
                        if (item is FreebieItemView) {
                            val itemHeight = item.cardParentContainer
                            // Keeps the largest cardParentContainer value plus smallSpacing. For
                            // example, cards at 200 and 240 with smallSpacing 4 give 244.
                            maxCardHeight = max(itemHeight + smallSpacing, maxCardHeight)
                        }
                    }
                    // The second pass gives that height to every card's parentContainer. Children
                    // that are not FreebieItemView and cards with a null parentContainer are
                    // skipped.
                    for (i in 0 until itemContainer.childCount) {
                        val item = itemContainer[i]
                        if (item is FreebieItemView) item.parentContainer?.let {
                            setConstraintLayoutLayoutParams(maxCardHeight, it)
                        }
                    }
                }
            }
        }
    }

    fun setupBackground() {
        // Falls back to white when the data has no colour or getColorFromData gives null.
        val bgColor = context?.getColorFromData(stripData?.bgColor)
        if (bgColor != null) {
            parentContainer?.setBackgroundColor(bgColor)
        } else {
            parentContainer?.setBackgroundColor(ResourceUtils.a(R.color.sushi_white))
        }
        // Padding is tighter when the strip has items and wider when it has none.
        if (!ListUtils.isEmpty(stripData?.orderItems)) {
            parentContainer?.updateSpacingUsingDimen(rDimenId = R.dimen.sushi_spacing_femto)
        } else {
            parentContainer?.updateSpacingUsingDimen(rDimenId = R.dimen.sushi_spacing_base)
        }
    }

    /**
     * Each text uses a fixed style code and colour; only the text itself comes from stripData.
     */
    fun setupTexts() {
        titleView?.setData(
            ZTextData.create(
                45,
                text = stripData?.title,
                colorResId = R.color.color_black
            )
        )
        subtitleView?.setData(
            ZTextData.create(
                23,
                text = stripData?.subtitle,
                colorResId = R.color.sushi_blue_500
            )
        )
        subtitle2View?.setData(
            ZTextData.create(
                22,
                text = stripData?.subtitle2,
                colorResId = R.color.sushi_grey_500
            )
        )
    }

    /**
     * Kept so that setData can cancel a shake that is still running when the view is rebound.
     */
    var shakeAnimator: ObjectAnimator? = null

    override fun onItemClick(item: QuickNavOrderItemData?) {
        listener?.onV2QuickNavOrderItemTapped(stripData, item)
    }

    override fun onRightButtonClick(item: QuickNavOrderItemData?) {
        // The status is compared against CLAIM_LOCKED ignoring case, and a null status does not
        // match. The button callback fires either way.
        if (item?.itemCurrentStatus.equals("CLAIM_LOCKED", ignoreCase = true)) {
            shakeAnimator?.start()
            subtitleView?.animation?.cancel()
            // Shake the subtitle sideways; the listener receives its current text colour
            val textView = subtitleView!!
            val currentTextColor = textView.currentTextColor
            // CycleInterpolator(2f) swings the subtitle out to -16 and back twice over 400 ms and
            // ends at its original position.
            val animator = ObjectAnimator.ofFloat(textView, "translationX", -16f)
            animator.duration = 400L
            animator.interpolator = CycleInterpolator(2f)
            animator.addListener(ColorResetListener(textView, currentTextColor))
            shakeAnimator = animator
            animator.start()
        }
        listener?.onV2QuickNavOrderItemButtonTapped(stripData, item)
    }

    /**
     * stripData is set first because every setup step reads the field. The impression is reported
     * on every bind, including a rebind with the same data.
     */
    override fun setData(data: V2QuickNavStripData?) {
        stripData = data
        listener?.onV2QuickNavSectionImpression(stripData)
        shakeAnimator?.cancel()
        setupTexts()
        updateImages()

        if (stripData?.rightImage?.animationData?.url.isNullOrEmpty()) {
            animationView?.visibility = View.GONE
        } else {
            animationView?.visibility = View.VISIBLE
            // The repeat count is 1 when the data gives none.
            val repeatTimes = stripData?.rightImage?.animationData?.repeatCount ?: 1
            animationView?.repeatCount = repeatTimes
            animationView?.setAnimationFromUrl(stripData?.rightImage?.animationData?.url)
            // Clearing the flag after playing means a later bind of the same data object loads the
            // animation but does not play it again.
            if (stripData?.shouldShowOfferStripAnimation == true) {
                animationView?.playAnimation()
                stripData?.shouldShowOfferStripAnimation = false
            }
        }

        // The separator shows only when subtitle2 has text.
        if (stripData?.subtitle2?.text.isNullOrEmpty()) {
            separatorView?.visibility = View.GONE
        } else {
            separatorView?.visibility = View.VISIBLE
        }
        // The card row is built before the background; both read orderItems to decide their layout
        // and spacing.
        setupItems()
        setupBackground()
    }
}
