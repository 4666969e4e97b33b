/*
 * A cart footer view that inflates one layout holding a payment section, a checkout card and a
 * message strip, and fills them from plain data objects. Construction inflates the layout, caches
 * its child views in CartButtonViews, and applies the checkout color and top-shadow flag from XML
 * attributes. bindData passes a GenericCartButtonData to the individual setters in a fixed order.
 * Several setters write the same clickability and alignment properties, so the last call in that
 * order decides the result. Taps reach the caller only after setActionListener has attached a
 * CartActionListener.
 */
package com.zomato.ui.lib.snippets

import com.zomato.ui.atomiclib.data.button.ButtonData
import android.animation.AnimatorInflater
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader

class GenericCartButton @JvmOverloads constructor(
    val ctx: Context,
    val attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(ctx, attrs, defStyle) {

    companion object {
        /**
         * Passed as the defStyleRes argument of obtainStyledAttributes, so no fallback style
         * resource is consulted.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Looks each child up once at construction so the setters need no repeated findViewById;
     * properties typed as non-null make construction throw if the inflated layout lacks that id.
     */
    private inner class CartButtonViews(rootView: View) {
        val topShadow: View = rootView.findViewById<View>(R.id.cart_top_shadow)
        val cartMessage: ZTextView = rootView.findViewById(R.id.tv_cart_message)
        val paymentContainer: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.cl_cart_payment)
        val paymentIcon: AppCompatImageView = rootView.findViewById<AppCompatImageView>(R.id.iv_payment_type)
        val paymentTitle: TextView = rootView.findViewById<TextView>(R.id.tv_payment_title)
        val paymentSubtitle1: TextView = rootView.findViewById<TextView>(R.id.tv_payment_subtitle1)
        val paymentSubtitle2: TextView = rootView.findViewById<TextView>(R.id.tv_payment_subtitle2)
        val paymentRightSubtitle2: TextView = rootView.findViewById<TextView>(R.id.tv_payment_right_subtitle2)
        val paymentShimmer: ShimmerView = rootView.findViewById<ShimmerView>(R.id.shimmer_cart_payment)
        val disabledCheckoutContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.disabled_checkout_container)
        val checkoutContainer: CardView = rootView.findViewById<CardView>(R.id.cv_checkout_container)
        val layout: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.cl_cart_checkout)
        val checkoutTitle: TextView = rootView.findViewById<TextView>(R.id.tv_checkout_title)
        val leftIcon = rootView.findViewById<ImageView>(R.id.left_icon)
        val checkoutSubtitle: TextView = rootView.findViewById<TextView>(R.id.tv_checkout_subtitle)
        val actionText: TextView = rootView.findViewById<TextView>(R.id.tv_action_text)
        val checkoutProgress: ProgressBar = rootView.findViewById<ProgressBar>(R.id.pb_checkout_cart)
    }

    /**
     * Assigned in init right after inflation; every setter goes through it, so none of them may
     * run before init has built it.
     */
    private var views: CartButtonViews
    /**
     * Background used when checkout is enabled; it starts from the theme attribute and may be
     * replaced by the XML attribute in init.
     */
    private var themeColor: Int = ThemeUtils.getColorFromAttr(R.attr.themeColor400, context)
    /**
     * Only records the XML value; setTopShadowVisible does not update it.
     */
    private var showTopShadow: Boolean = false

    init {
        // attachToRoot is true, so the layout's views become children of this view and can be
        // found from it on the next line.
        LayoutInflater.from(ctx).inflate(R.layout.generic_cart_button, this, true)
        views = CartButtonViews(this)
        // The lookup runs after views is built because the styled values are applied straight to
        // child views; when the theme is null nothing is applied and the inline defaults stay.
        val typedArray = ctx.theme?.obtainStyledAttributes(attrs, R.styleable.GenericCartButton, defStyle, DEFAULT_FLAG)
        typedArray?.let {
            // getInt reads the attribute as a packed color value, falling back to the same theme
            // color as the field default.
            themeColor = it.getInt(R.styleable.GenericCartButton_gcbCheckoutBackgroundColor, ThemeUtils.getColorFromAttr(R.attr.themeColor400, context))
            showTopShadow = it.getBoolean(R.styleable.GenericCartButton_gcbShowTopShadow, false)
            setCheckoutBackgroundColor(themeColor)
            setTopShadowVisible(showTopShadow)
        }
    }

    /**
     * Replaces any earlier listeners; each of the three areas forwards to its own callback.
     */
    fun setActionListener(listener: CartActionListener) {
        with(views) {
            checkoutContainer.setOnClickListener { listener.onCheckoutClicked() }
            paymentContainer.setOnClickListener { listener.onPaymentClicked() }
            disabledCheckoutContainer.setOnClickListener { listener.onDisabledCheckoutClicked() }
        }
    }

    /**
     * Null hides the icon instead of clearing it, so the layout no longer reserves its space.
     */
    fun setLeftIcon(imageRes: Int?) {
        if (imageRes == null) {
            views.leftIcon.visibility = View.GONE
        } else {
            views.leftIcon.visibility = View.VISIBLE
            views.leftIcon.setImageResource(imageRes)
        }
    }

    /**
     * The loaded animator changes elevation with the card's press state; null removes any
     * animator, leaving elevation static.
     */
    fun setCheckoutElevated(elevate: Boolean) {
        views.checkoutContainer.apply {
            stateListAnimator =  if (elevate) {
                AnimatorInflater.loadStateListAnimator(ctx, R.animator.anim_elevation_scale)
            } else {
                null
            }
        }
    }

    /**
     * The value is used as a resolved color, not a resource id, for example a result of
     * ContextCompat.getColor.
     */
    fun setCheckoutBackgroundColor(colorRes: Int) {
        views.checkoutContainer.setCardBackgroundColor(colorRes)
    }

    /**
     * Enabled uses themeColor; disabled uses the grey color and shows disabledCheckoutContainer,
     * whose taps go to onDisabledCheckoutClicked.
     */
    fun setCheckoutEnabled(enabled: Boolean) {
        val colorRes =   if (enabled) {
            themeColor
        } else {
            ContextCompat.getColor(ctx, R.color.sushi_grey_400)
        }
        views.checkoutContainer.apply {
            isEnabled = enabled
            setCheckoutClickable(enabled)
            setCardBackgroundColor(colorRes)
        }
        if (enabled) {
            views.disabledCheckoutContainer.visibility = View.GONE
        } else {
            views.disabledCheckoutContainer.visibility = View.VISIBLE
        }
    }

    fun setCheckoutClickable(enabled: Boolean) {
        views.checkoutContainer.isClickable = enabled
    }

    fun setCheckoutActionText(actionText: String) {
        views.actionText.text = actionText
    }

    fun setCheckoutActionTextAlignment(alignment: Int) {
        views.actionText.gravity = alignment
    }

    /**
     * The default message color is resolved first and serves both as the fallback passed to
     * ZColorData.getColor and as the value when messageColor is null.
     */
    fun setCartMessageBackground(messageColor: ZColorData?) {
        val colorRes = ContextCompat.getColor(ctx,R.color.menu_button_message_bg)
        views.cartMessage.setBackgroundColor(messageColor?.getColor(ctx, colorRes) ?: colorRes)
    }

    fun setTopShadowVisible(shadowVisible: Boolean) {
        if (shadowVisible) {
            views.topShadow.visibility = View.VISIBLE
        } else {
            views.topShadow.visibility = View.GONE
        }
    }

    /**
     * leftIcon is not touched here; leaving loading always sets checkout clickability back to
     * true, whatever was set before.
     */
    fun setCheckoutLoading(loading: Boolean) {
        if (loading) {
            views.checkoutTitle.visibility = View.GONE
            views.checkoutSubtitle.visibility = View.GONE
            views.actionText.visibility = View.GONE
            views.checkoutProgress.visibility = View.VISIBLE
            setCheckoutClickable(false)
        } else {
            views.checkoutTitle.visibility = View.VISIBLE
            views.checkoutSubtitle.visibility = View.VISIBLE
            views.actionText.visibility = View.VISIBLE
            views.checkoutProgress.visibility = View.GONE
            setCheckoutClickable(true)
        }
    }

    /**
     * Payment clickability is set to the opposite of loading, replacing an earlier
     * setPaymentClickable call. Outside loading, icon, title and subtitle1 are always shown, while
     * subtitle2 and rightSubtitle2 show only when the given data has non-empty text, so null
     * paymentData hides both.
     */
    fun updatePaymentState(paymentData: GenericPaymentData?, loading: Boolean) {
        setPaymentClickable(!loading)
        if (loading) {
            views.paymentIcon.visibility = View.GONE
            views.paymentTitle.visibility = View.GONE
            views.paymentSubtitle1.visibility = View.GONE
            views.paymentSubtitle2.visibility = View.GONE
            views.paymentRightSubtitle2.visibility = View.GONE
            views.paymentShimmer.visibility = View.VISIBLE
        } else {
            views.paymentIcon.visibility = View.VISIBLE
            views.paymentTitle.visibility = View.VISIBLE
            views.paymentSubtitle1.visibility = View.VISIBLE
            if (paymentData?.subtitle2.isNullOrEmpty()) {
                views.paymentSubtitle2.visibility = View.GONE
            } else {
                views.paymentSubtitle2.visibility = View.VISIBLE
            }
            if (paymentData?.rightSubtitle2.isNullOrEmpty()) {
                views.paymentRightSubtitle2.visibility = View.GONE
            } else {
                views.paymentRightSubtitle2.visibility = View.VISIBLE
            }
            views.paymentShimmer.visibility = View.GONE
        }
    }

    fun setCartMessageData(messageData: ZTextData?) {
        ViewUtils2.setTextData(views.cartMessage, messageData)
    }

    /** Shows or hides the extra message strip above the checkout section. */
    fun setExtraStripVisibility(visible: Boolean) {
        views.cartMessage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCheckoutTitleText(titleText: String) {
        views.checkoutTitle.text = titleText
    }

    /**
     * Hiding payment also centers the action text; showing it aligns the text to END, replacing
     * any alignment set before.
     */
    fun setPaymentHidden(hidePayment: Boolean) {
        if (hidePayment) {
            views.paymentContainer.visibility = View.GONE
            setCheckoutActionTextAlignment(Gravity.CENTER)
        } else {
            views.paymentContainer.visibility = View.VISIBLE
            setCheckoutActionTextAlignment(Gravity.END)
        }
    }

    fun setPaymentClickable(paymentClickable: Boolean) {
        views.paymentContainer.isClickable = paymentClickable
    }

    /**
     * A null or empty title or subtitle clears the text and hides the view, e.g. title "" gives
     * empty text and GONE; a null actionText keeps the current action text.
     */
    fun setCheckoutSection(data: GenericCheckoutData) {
        with(data) {
            if (!title.isNullOrEmpty()) {
                views.checkoutTitle.text = title
                views.checkoutTitle.visibility = View.VISIBLE
            } else {
                views.checkoutTitle.text = ""
                views.checkoutTitle.visibility = View.GONE
            }
            if (!subtitle.isNullOrEmpty()) {
                views.checkoutSubtitle.text = subtitle
                views.checkoutSubtitle.visibility = View.VISIBLE
            } else {
                views.checkoutSubtitle.text = ""
                views.checkoutSubtitle.visibility = View.GONE
            }
            actionText?.let { views.actionText.text = it }
        }
    }

    /**
     * Without an icon URL the icon gets a placeholder drawable built with no color. A null title
     * keeps the previous title text, while empty subtitles hide their views without changing their
     * text.
     */
    fun setPaymentSection(data: GenericPaymentData) {
        with(data) {
            if (!TextUtils.isEmpty(iconUrl)) {
                ZImageLoader.loadImage(views.paymentIcon, iconUrl, null)
            } else {
                views.paymentIcon?.let {
                    it.setImageDrawable(
                        ViewUtils2.getPlaceholderDrawable(
                            null as ColorData?,
                            it
                        )
                    )
                }
            }

            title?.let { views.paymentTitle.text = it }
            if (!subtitle1.isNullOrEmpty()) {
                views.paymentSubtitle1.visibility = View.VISIBLE
                views.paymentSubtitle1.text = subtitle1
            } else {
                views.paymentSubtitle1.visibility = View.GONE
            }
            if (!subtitle2.isNullOrEmpty()) {
                views.paymentSubtitle2.visibility = View.VISIBLE
                views.paymentSubtitle2.text = subtitle2
            } else {
                views.paymentSubtitle2.visibility = View.GONE
            }
            if (!rightSubtitle2.isNullOrEmpty()) {
                views.paymentRightSubtitle2.visibility = View.VISIBLE
                views.paymentRightSubtitle2.text = rightSubtitle2
                // White is the fallback color passed to parseColorOrDefault along with the
                // rightSubtitleColor string.
                views.paymentRightSubtitle2.setTextColor(
                    ViewUtils2.parseColorOrDefault(
                        resources.getColor(R.color.sushi_color_white),
                        rightSubtitleColor
                    )
                )
            } else {
                views.paymentRightSubtitle2.visibility = View.GONE
            }
        }
    }

    /**
     * Each section is filled only when its data is non-null, so a null section keeps what it
     * showed before.
     */
    fun bindData(data: GenericCartButtonData) {
        data.paymentData?.let { payment -> setPaymentSection(payment) }
        data.checkoutData?.let { checkout -> setCheckoutSection(checkout) }
        setPaymentClickable(data.paymentClickable)
        // Runs after setPaymentClickable, so payment clickability ends as !paymentLoading.
        updatePaymentState(data.paymentData, data.paymentLoading)
        // setPaymentHidden, two lines below, sets the alignment again to CENTER or END.
        setCheckoutActionTextAlignment(data.actionTextAlignment)
        setPaymentHidden(data.paymentHidden)
        setCheckoutEnabled(data.checkoutEnabled)
        setCheckoutClickable(data.checkoutClickable)
        // Runs last among the checkout calls, so clickability ends true unless checkoutLoading is
        // true, whatever checkoutEnabled and checkoutClickable say.
        setCheckoutLoading(data.checkoutLoading)
        // The top shadow's visibility is driven by topShadowVisible.
        setTopShadowVisible(data.topShadowVisible)
        // ViewUtils2 fills the strip's text; its visibility is left to setExtraStripVisibility.
        setCartMessageData(data.cartMessageData)
        setCartMessageBackground(data.cartMessageBackground)
    }

    /**
     * Implemented by the host and attached with setActionListener; each method matches one
     * tappable area.
     */
    interface CartActionListener {
        fun onPaymentClicked()
        fun onCheckoutClicked()
        fun onDisabledCheckoutClicked()
    }

    /**
     * Every field is mutable and has a default, so callers set only what differs; the defaults
     * show payment, keep checkout enabled and clickable, and align the action text to END.
     */
    class GenericCartButtonData(
        var paymentData: GenericPaymentData? = null,
        var checkoutData: GenericCheckoutData? = null,
        var paymentLoading: Boolean = false,
        var paymentClickable: Boolean = false,
        var paymentHidden: Boolean = false,
        var checkoutLoading: Boolean = false,
        var topShadowVisible: Boolean = false,
        var cartMessageData: ZTextData? = null,
        var cartMessageBackground: ZColorData? = null,
        var actionTextAlignment: Int = Gravity.END,
        var checkoutEnabled: Boolean = true,
        var checkoutClickable : Boolean = true,
        /** A secondary button at the cart's top right; a non-empty text makes room for it. */
        var topRightButton: ButtonData? = null
    )

    /**
     * A null or empty title or subtitle hides its view in setCheckoutSection.
     */
    class GenericCheckoutData(
        var title: String? = null,
        var subtitle: String? = null,
        var actionText: String? = null
    )

    /**
     * rightSubtitleColor is a color string parsed with a white fallback; iconUrl decides between
     * loading an image and showing a placeholder.
     */
    class GenericPaymentData(
        var iconUrl: String? = null,
        var title: String? = null,
        var subtitle1: String? = null,
        var subtitle2: String? = null,
        var rightSubtitle2: String? = null,
        var rightSubtitleColor: String? = null
    )
}
