/*
 * Renders a dine payment header card from a ZDinePaymentHeaderData and keeps its sections in step
 * with that data across repeated binds. The layout is inflated once and its child views are
 * cached. setData then shows or hides each section: restaurant payment info, bill info, banner,
 * pending-payment block and layout padding. Each section follows whether its field is present. The
 * pending block rebuilds its two lists by reusing existing children by index, adding missing ones
 * and trimming extras. A null bind returns early and leaves the previous state on screen.
 */
package com.library.zomato.ordering.dine.commons.snippets.paymentHeader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.dine.commons.snippets.billInfoItemView.ZDineBillInfoItemView
import com.library.zomato.ordering.dine.commons.snippets.lottieSnippet.LottieSnippetVR
import com.library.zomato.ordering.dine.commons.snippets.userItemView.UserItemView
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * A PaymentHeaderInteraction passed to the constructor is not stored anywhere.
 */
class PaymentHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
    interaction: PaymentHeaderInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<ZDinePaymentHeaderData> {

    private val banner: View
    private val lottieAnimation: ZLottieAnimationView
    private val pendingBillInfoContainer: LinearLayout
    private val pendingButton: ZButton
    private val pendingInfoContainer: LinearLayout
    private val pendingTitle: ZTextView
    private val pendingUserContainer: FlowLayout
    private val billInfo: ZDineBillInfoItemView
    private val paymentInfoContainer: LinearLayout
    private val paymentInfoImage: ImageView
    private val paymentInfoSubtitle: ZTextView
    private val paymentInfoSubtitle2: ZTextView
    private val paymentInfoTitle: ZTextView

    /**
     * Inflating with this as root attaches the layout's views directly under this LinearLayout, so
     * every findViewById below resolves against them.
     */
    init {
        inflate(context, R.layout.layout_dine_payment_header, this)
        banner = findViewById(R.id.banner)
        lottieAnimation = findViewById(R.id.lottieAnimation)
        pendingBillInfoContainer = findViewById(R.id.paymentPendingBillInfoContainer)
        pendingButton = findViewById(R.id.paymentPendingButton)
        pendingInfoContainer = findViewById(R.id.paymentPendingInfoContainer)
        pendingTitle = findViewById(R.id.paymentPendingTitle)
        pendingUserContainer = findViewById(R.id.paymentPendingUserContainer)
        billInfo = findViewById(R.id.resBillInfo)
        paymentInfoContainer = findViewById(R.id.resPaymentInfoContainer)
        paymentInfoImage = findViewById(R.id.resPaymentInfoImage)
        paymentInfoSubtitle = findViewById(R.id.resPaymentInfoSubtitle)
        paymentInfoSubtitle2 = findViewById(R.id.resPaymentInfoSubtitle2)
        paymentInfoTitle = findViewById(R.id.resPaymentInfoTitle)

        orientation = VERTICAL

        // Only the pending container gets the white rounded background; the other sections keep
        // the parent's background.
        val bgColor = resources.getColor(R.color.sushi_white)
        ViewUtils2.applyRoundedBackground(
            resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius),
            bgColor,
            pendingInfoContainer
        )

        pendingButton.setOnClickListener {
            this.interaction?.onInteraction()
        }

        // Default page-side padding on all four edges. A later setData with layoutConfigData
        // replaces it.
        setPadding(
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
        )
    }

    /**
     * Last non-null model passed to setData.
     */
    private var data: ZDinePaymentHeaderData? = null

    // Not retained: the getter always yields null and the setter ignores its value.
    var interaction: PaymentHeaderInteraction?
        get() = null
        set(value) {}

    /**
     * Declared after init, so it is built only once banner has been assigned there.
     */
    private val bannerLottieVR = LottieSnippetVR.LottieSnippetViewHolder(banner)

    /**
     * Syncs the bill-info rows with info.topItems. A child at position i that is a
     * ZDineBillInfoItemView is rebound in place. Otherwise a new view is inserted at i, which
     * shifts any later children down.
     */
    private fun setPaymentPendingTopItems(info: ZDinePaymentPaymentPendingUserInfo) {

        val childCount = pendingBillInfoContainer.childCount
        val toBeUsedSize = info.topItems?.size ?: 0

        info.topItems?.forEachIndexed { index, itemData ->
            (this@PaymentHeaderView.pendingBillInfoContainer.getChildAt(index) as? ZDineBillInfoItemView)?.let { child ->
                child.setData(itemData)
            } ?: this.pendingBillInfoContainer.addView(ZDineBillInfoItemView(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
                setData(itemData)
            },index)
        }

        // Example: 5 children and 3 top items. Indices 0 to 2 are rebound, then i runs 5, 4, 3.
        // getChildAt(5) is out of range, returns null and is skipped, and children 4 and 3 are
        // removed. Removing from the highest index first keeps the lower indices valid. With null
        // topItems the size is 0, so every child is removed.
        if (childCount > toBeUsedSize) {
            for (i in childCount downTo toBeUsedSize) {
                pendingBillInfoContainer.getChildAt(i)?.let {
                    pendingBillInfoContainer.removeView(it)
                }
            }
        }
    }

    /**
     * Same reuse-and-trim scheme as setPaymentPendingTopItems, applied to UserItemView chips in
     * the FlowLayout. The chips are sized to their content so they wrap across lines.
     */
    private fun setPaymentPendingUserItemData(info: ZDinePaymentPaymentPendingUserInfo) {
        val childCount = pendingUserContainer.childCount
        val toBeUsedSize = info.items?.size ?: 0

        info.items?.forEachIndexed { index, itemData ->
            (this@PaymentHeaderView.pendingUserContainer.getChildAt(index) as? UserItemView)?.let { child ->
                child.setData(itemData)
            } ?: this.pendingUserContainer.addView(UserItemView(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                setData(itemData)
            },index)
        }

        if (childCount > toBeUsedSize) {
            for (i in childCount downTo toBeUsedSize) {
                pendingUserContainer.getChildAt(i)?.let {
                    pendingUserContainer.removeView(it)
                }
            }
        }
    }

    override fun setData(data: ZDinePaymentHeaderData?) {
        // A null model is ignored rather than clearing the views.
        if (data == null) return
        this.data = data

        // A missing bgColor leaves whatever background the view had from an earlier bind.
        data.bgColor?.let { ViewUtils.setBackgroundColor(this, it) }

        this.data?.resPaymentInfo?.let { resPaymentInfoData ->
            paymentInfoContainer.visibility = View.VISIBLE
            ViewUtils2.setTextData(paymentInfoTitle, resPaymentInfoData.title)
            ViewUtils2.setTextData(paymentInfoSubtitle, resPaymentInfoData.subtitle)
            ViewUtils2.setTextData(paymentInfoSubtitle2, resPaymentInfoData.subtitle2)

            // animate picks the Lottie view over the static image. The view that is not used is
            // hidden, and the animation is cancelled when not animating, so no stale animation
            // keeps playing.
            if (resPaymentInfoData.animate) {
                lottieAnimation.visibility = View.VISIBLE
                lottieAnimation.playAnimation()
                paymentInfoImage.visibility = View.GONE
            } else {
                lottieAnimation.cancelAnimation()
                lottieAnimation.visibility = View.GONE
                paymentInfoImage.visibility = View.VISIBLE
                ViewUtils2.setImageData(paymentInfoImage, resPaymentInfoData.image, null)
            }
        } ?: run {
            // With no payment info the animation is cancelled as well as hidden.
            lottieAnimation.cancelAnimation()
            lottieAnimation.visibility = View.GONE
            paymentInfoContainer.visibility = View.GONE
        }

        data.resBillInfo?.let { info ->
            billInfo.setData(info)
            billInfo.visibility = View.VISIBLE
        } ?: run {
            billInfo.visibility = View.GONE
        }

        // The banner is shown only when its nested lottieSnippetData is present; a banner without
        // it is hidden.
        data.banner?.lottieSnippetData?.let { info ->
            bannerLottieVR.bind(info)
            banner.visibility = View.VISIBLE
        } ?: run {
            banner.visibility = View.GONE
        }

        // The top rows are filled before the title, the user chips and the button.
        this.data?.paymentPendingUserInfo?.let { paymentPendingUserInfo ->
            pendingInfoContainer.visibility = View.VISIBLE
            setPaymentPendingTopItems(paymentPendingUserInfo)
            ViewUtils2.setTextData(pendingTitle, paymentPendingUserInfo.title)
            setPaymentPendingUserItemData(paymentPendingUserInfo)
            ZButton.setButtonData(pendingButton, paymentPendingUserInfo.button)
        } ?: run {
            pendingInfoContainer.visibility = View.GONE
        }

        // The config's fields are passed to getDimensionPixelOffset, so they are treated as
        // dimension resource ids. Padding is applied before applyLayoutConfig, and without a
        // config the init padding stays.
        data.layoutConfigData?.let { layoutConfig ->
            setPadding(
                resources.getDimensionPixelOffset(layoutConfig.paddingStart),
                resources.getDimensionPixelOffset(layoutConfig.paddingTop),
                resources.getDimensionPixelOffset(layoutConfig.paddingEnd),
                resources.getDimensionPixelOffset(layoutConfig.paddingBottom),
            )
            ViewUtils2.applyLayoutConfig(this, layoutConfig)
        }
    }

    /**
     * Callback that the pending button's click listener calls through the interaction property.
     */
    interface PaymentHeaderInteraction {
        fun onInteraction()
    }

    companion object {
        /**
         * Zero for defStyleAttr and defStyleRes means no default style attribute or resource is
         * applied.
         */
        const val DEFAULT_VALUE = 0
    }
}
