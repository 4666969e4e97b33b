/*
 * Renders a cart checkout button from a CartButtonData into an inflated cart_button layout: a
 * place-order label with an optional total price, an optional top message, an optional
 * minimum-order strip with an icon, and an optional payment-method panel. bind stores the data and
 * its next action, repositions and fills each section, then applies the enabled colour, the
 * message and the loading state; refresh rebinds the stored data. setClickListener routes taps:
 * the checkout area reports the action held from the latest bind, and the payment panel reports a
 * cancel. setLoading swaps the label views for a progress bar and shimmer, and reads showTotal,
 * which bind sets first.
 */
package com.library.zomato.ordering.menucart

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.AccessibilityUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

class NewCartButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val defStyleRes: Int = DEFAULT_FLAG
) : LinearLayout(context, attributeSet, defStyleAttr) {
    /**
     * Given a decelerating interpolator and a 900 ms duration in init; it sits inside
     * transitionSet only after a bind that enables layout animation.
     */
    private val boundsTransition = ChangeBounds()

    /**
     * Its contents change on each bind, and it is passed to beginDelayedTransition only when
     * isLayoutAnimationEnabled is true.
     */
    private val transitionSet = TransitionSet()
    /**
     * Assigned in init right after inflation, so every method can use it without a null check.
     */
    var viewHolder: ViewHolder
    var animator: ObjectAnimator? = null
    /**
     * Set by bind from whether totalPrice is non-empty; setLoading(false) reads it to decide
     * whether the price and its footer come back as VISIBLE or stay INVISIBLE.
     */
    var showTotal = true
    var lastUpdateTime: Long = 0
    /**
     * False until the first bind, so the init call to updateButtonColor paints the button grey and
     * makes it non-clickable.
     */
    var buttonEnabled = false
    /**
     * Copied from the data on each bind and handed to the listener on a checkout tap; it stays
     * NONE until a bind.
     */
    var nextActionType: NextActionType = NextActionType.NONE
    var nextActionItemData: ActionItemData? = null
    var cartButtonData: CartButtonData? = null

    interface CartButtonListener {
        /**
         * Receives the type, data and item held at tap time, meaning those of the most recent
         * bind, not those held when the listener was set.
         */
        fun onNextAction(
            nextActionType: NextActionType,
            cartButtonData: CartButtonData?,
            nextActionItemData: ActionItemData?
        )

        /**
         * Called when the payment panel is tapped.
         */
        fun onCancel()
    }

    /**
     * The full state of one render; bind reads every field, so any field left at its default
     * resets that part of the view.
     */
    class CartButtonData(
        val cartButtonCheckoutData: CartButtonCheckoutData,
        val nextActionType: NextActionType,
        val nextActionData: ActionItemData? = null
    ) {
        /**
         * An empty totalPrice switches bind to the layout without a total. The nullable flags
         * count as on only when exactly true; null behaves like false.
         */
        class CartButtonCheckoutData(
            val placeOrderText: String,
            val totalPrice: String,
            val totalPriceFooter: String,
            val enabled: Boolean = true,
            val rightButtonTitleGravity: Int? = null,
            val isIconContinuous: Boolean? = null,
            val isLayoutAnimationEnabled: Boolean? = null
        ) {
            /**
             * Resolved from a string resource when the object is built. Bind either sets it as the
             * end drawable of the label or appends it inside the icon sequence, depending on
             * isIconContinuous.
             */
            var placeOrderIconEnd: String? = ResourceUtils.getString(R.string.icon_font_left_triangle_small)
        }

        /**
         * Any getter may return null or an empty string; bind hides the matching view in that
         * case, except the title, which then shows an empty string.
         */
        interface PaymentData {
            fun getTitle(): String?
            fun getSubtitle1(): String?
            fun getSubtitle2(): String?
            fun getRightSubtitle(): String?
            fun getRightSubtitleColor(): String?
            fun getImageUrl(): String?
        }

        /**
         * When null, bind hides the payment panel and, if there is also no total, centres the
         * place-order label.
         */
        var cartButtonPaymentData: PaymentData? = null
        /**
         * Passed to setLoading by bind; when true, bind calls setLoading a second time at the end.
         */
        var loader: Boolean = false
        /**
         * Null or empty hides the top message and its container.
         */
        var messageText: String? = ""
        var messageTextColor: ZColorData? = null
        var messageBgColor: ZColorData? = null
        var snackBarMovCheckoutData: SnackBarMovCheckoutData? = null

        class SnackBarMovCheckoutData(
            val text: ZTextData?,
            val image: ZImageData?,
            val bgColor: ColorData?
        )

    }

    /**
     * Looks up every child once from the inflated root. Each declared non-null type makes Kotlin
     * check the platform-typed findViewById result, so a missing id throws a NullPointerException
     * during construction.
     */
    inner class ViewHolder(rootview: View) {
        val messageView: TextView = rootview.findViewById(R.id.tv_top_message)
        val placeOrderText: ZTextView = rootview.findViewById(R.id.place_order_text)
        val surgeMovContainer: LinearLayout = rootview.findViewById(R.id.surge_mov_container)
        val leftIcon: ImageView = rootview.findViewById(R.id.iv_left_icon)
        val movText: ZTextView = rootView.findViewById(R.id.tv_mov)
        val totalPrice: TextView = rootview.findViewById(R.id.total_price)
        val totalPriceFooter: TextView = rootview.findViewById(R.id.total_price_footer)
        val progressBar: ProgressBar = rootview.findViewById(R.id.zprogressview)
        val shimmerView: ShimmerView = rootview.findViewById(R.id.shimmer_cart_payment)
        val paymentImage: ImageView = rootview.findViewById(R.id.payment_image)
        val paymentTitle: TextView = rootview.findViewById(R.id.payment_title)
        val paymentSubtitle1: TextView = rootview.findViewById(R.id.payment_subtitle1)
        val paymentSubtitle2: TextView = rootview.findViewById(R.id.payment_subtitle2)
        val paymentRightSubtitle2: TextView = rootview.findViewById(R.id.payment_right_subtitle2)
        val paymentContainer: View = rootview.findViewById(R.id.payment_container)
        /**
         * bind and constrainPlaceOrderText cast this to ConstraintLayout, so the layout must use
         * one for this id.
         */
        val checkoutButton = rootview.findViewById<View>(R.id.checkout_button_bg)
        val cartShine = rootview.findViewById<View>(R.id.cartShine)
        val bottomStickySnippetContainer =
            rootview.findViewById<View>(R.id.bottom_sticky_snippet_container)
        val topMessageContainer = rootview.findViewById<View>(R.id.tv_top_message_container)
    }

    /**
     * Uses GONE rather than INVISIBLE, so an absent message takes no space in the layout.
     */
    private fun setMessage(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            viewHolder.messageView.text = message
            viewHolder.messageView.visibility = View.VISIBLE
            viewHolder.topMessageContainer.visibility = View.VISIBLE
        } else {
            viewHolder.messageView.text = ""
            viewHolder.messageView.visibility = View.GONE
            viewHolder.topMessageContainer.visibility = View.GONE
        }
    }

    /**
     * Checks the visibility that setMessage sets, so it must run after it, as it does in bind. The
     * sticky container only takes the message colour while a message is shown; the snackbar
     * section of bind can then overwrite it.
     */
    private fun setMessageBg(data: ZColorData?) {
        val defaultColor = ResourceUtils.getColorFromAttr(R.attr.themeColor050)
        val color = data?.getColor(viewHolder.messageView.context, defaultColor) ?: defaultColor

        viewHolder.messageView.setBackgroundColor(color)
        if (viewHolder.messageView.visibility == View.VISIBLE) {
            viewHolder.bottomStickySnippetContainer.setBackgroundColor(color)
        }
    }

    /**
     * A null ZColorData, or one that cannot resolve a colour, falls back to z_red.
     */
    private fun setMessageTextColor(data: ZColorData?) {
        val defaultColor = ResourceUtils.getColor(R.color.z_red)
        viewHolder.messageView.setTextColor(
            data?.getColor(viewHolder.messageView.context, defaultColor) ?: defaultColor
        )
    }

    /**
     * Inflation has to come before the ViewHolder is built, because the holder looks up the
     * inflated children, and updateButtonColor needs the holder.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.cart_button, this, true)
        orientation = VERTICAL
        viewHolder = ViewHolder(this)
        isFocusable = true
        isClickable = true
        updateButtonColor()
        boundsTransition.setInterpolator(DecelerateInterpolator())
        boundsTransition.setDuration(900)
    }


    /**
     * Replaces both listeners. The checkout lambda reads the fields when the tap happens, so later
     * binds change what it reports without calling this again.
     */
    fun setClickListener(newCartButtonClickListener: CartButtonListener) {
        viewHolder.paymentContainer.setOnClickListener { newCartButtonClickListener.onCancel() }

        viewHolder.checkoutButton.setOnClickListener {
            newCartButtonClickListener.onNextAction(nextActionType, cartButtonData, nextActionItemData)
        }
    }

    /** Binds the last bound data again, so its texts are rebuilt (nothing happens before a bind). */
    fun refresh() {
        cartButtonData?.let { bind(it) }
    }

    /**
     * Sections are filled in a fixed order: price layout, label text, colour, message, loading,
     * minimum-order strip, payment panel, a second loading pass, then the animation. Later steps
     * read or override visibility and background set by earlier ones.
     */
    fun bind(cartButtonData: CartButtonData) {
        nextActionType = cartButtonData.nextActionType
        nextActionItemData = cartButtonData.nextActionData
        this.cartButtonData = cartButtonData
        // Clears any colour from an earlier bind; the message and snackbar steps below may set it
        // again.
        viewHolder.bottomStickySnippetContainer.background = null

        // Example: totalPrice "250" starts the label after the barrier, aligns it to the end,
        // shows the price and footer, and builds the accessibility text from "250".
        if (!TextUtils.isEmpty(cartButtonData.cartButtonCheckoutData.totalPrice)) {
            constrainPlaceOrderText(R.id.barrier, ConstraintSet.END)
            showTotal = true
            viewHolder.totalPrice.visibility = View.VISIBLE
            viewHolder.totalPrice.text = cartButtonData.cartButtonCheckoutData.totalPrice
            viewHolder.placeOrderText.gravity = Gravity.END
            viewHolder.totalPriceFooter.visibility = View.VISIBLE
            viewHolder.totalPriceFooter.text = cartButtonData.cartButtonCheckoutData.totalPriceFooter
            viewHolder.checkoutButton?.contentDescription =
                ResourceUtils.getFormattedString(
                    R.string.accessibility_cart_button_action,
                    cartButtonData.cartButtonCheckoutData.totalPrice
                )
        } else {
            // Without a total, the label starts at the parent's start edge and the price views
            // stay INVISIBLE, so they keep their space.
            constrainPlaceOrderText(ConstraintSet.PARENT_ID, ConstraintSet.START)
            showTotal = false

            // Label gravity: CENTER without payment data, otherwise the given
            // rightButtonTitleGravity, or START when that is null.
            if (cartButtonData.cartButtonPaymentData == null) {
                viewHolder.placeOrderText.gravity = Gravity.CENTER
            } else if (cartButtonData.cartButtonCheckoutData.rightButtonTitleGravity != null) {
                viewHolder.placeOrderText.gravity =
                    cartButtonData.cartButtonCheckoutData.rightButtonTitleGravity!!
            } else {
                viewHolder.placeOrderText.gravity = Gravity.START
            }

            viewHolder.totalPriceFooter.visibility = View.INVISIBLE
            viewHolder.totalPrice.visibility = View.INVISIBLE
            // Clears the description that the priced branch may have set on an earlier bind.
            AccessibilityUtils.updateContentDescription(viewHolder.checkoutButton, null)
        }

        // When true, the label text and the end icon are built into one white icon sequence at
        // text size 15, and the separate end drawable is cleared so the icon does not appear
        // twice.
        val isIconContinuous = cartButtonData.cartButtonCheckoutData.isIconContinuous
        if (isIconContinuous == true) {
            viewHolder.placeOrderText.text = ViewUtils2.createIconSequence(
                getContext(),
                cartButtonData.cartButtonCheckoutData.placeOrderText,
                ResourceUtils.getColor(R.color.sushi_white),
                cartButtonData.cartButtonCheckoutData.placeOrderIconEnd,
                null,
                ResourceUtils.getDimension(
                    ZTextView.sizeHelper.getTextSizeRes(15)
                ),
                false,
                intArrayOf(ResourceUtils.getColor(R.color.sushi_white)),
                floatArrayOf(ResourceUtils.getDimension(ZTextView.sizeHelper.getTextSizeRes(15)))
            )
            viewHolder.placeOrderText.setTextViewType(15)
            viewHolder.placeOrderText.setTextDrawableEnd(null)
        } else {
            viewHolder.placeOrderText.text = cartButtonData.cartButtonCheckoutData.placeOrderText
            viewHolder.placeOrderText.setTextDrawableEnd(cartButtonData.cartButtonCheckoutData.placeOrderIconEnd)
        }

        // Stored first, because updateButtonColor reads the field rather than taking a parameter.
        buttonEnabled = cartButtonData.cartButtonCheckoutData.enabled
        updateButtonColor()
        setMessage(cartButtonData.messageText)
        setMessageTextColor(cartButtonData.messageTextColor)
        setMessageBg(cartButtonData.messageBgColor)
        // Runs after showTotal and the price views are set, so it hides or restores the right ones
        // for this data.
        setLoading(cartButtonData.loader)

        // When present, the strip shows the text with gravity taken from its alignment (START when
        // none), the given background or menu_button_message_bg on both the strip and the sticky
        // container, and the left icon only when the image URL is non-empty.
        if (cartButtonData.snackBarMovCheckoutData != null) {
            val text = cartButtonData.snackBarMovCheckoutData?.text
            val bgColor = cartButtonData.snackBarMovCheckoutData?.bgColor
            val image = cartButtonData.snackBarMovCheckoutData?.image

            with(viewHolder) {
                movText.setTextData(text)
                movText.gravity = text?.textAlignment?.let { ViewUtils2.getGravityForAlignment(it) } ?: Gravity.START
                val defaultBgColor = ResourceUtils.getColor(R.color.menu_button_message_bg)
                surgeMovContainer.setBackgroundColor(ViewUtils2.resolveColor(context, bgColor) ?: defaultBgColor)
                bottomStickySnippetContainer.setBackgroundColor(ViewUtils2.resolveColor(context, bgColor) ?: defaultBgColor)
                if (TextUtils.isEmpty(image?.url)) {
                    leftIcon.visibility = View.GONE
                } else {
                    leftIcon.visibility = View.VISIBLE
                    ViewUtils2.loadImage(leftIcon, image, null)
                }
                surgeMovContainer.visibility = View.VISIBLE
            }
        } else {
            viewHolder.surgeMovContainer.visibility = View.GONE
        }

        // The title is kept INVISIBLE while its constraints change, then shown in either branch
        // below.
        if (cartButtonData.cartButtonPaymentData != null) {
            viewHolder.paymentContainer.visibility = View.VISIBLE
            viewHolder.paymentTitle.visibility = View.INVISIBLE
            viewHolder.paymentTitle.text = cartButtonData.cartButtonPaymentData?.getTitle() ?: ""
            // With a first subtitle the title is limited to one line; without it the title may use
            // two.
            if (!TextUtils.isEmpty(cartButtonData.cartButtonPaymentData?.getSubtitle1())) {
                viewHolder.paymentTitle.maxLines = 1
                viewHolder.paymentSubtitle1.visibility = View.VISIBLE
                viewHolder.paymentSubtitle1.text = cartButtonData.cartButtonPaymentData?.getSubtitle1() ?: ""
            } else {
                viewHolder.paymentTitle.maxLines = 2
                viewHolder.paymentSubtitle1.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(cartButtonData.cartButtonPaymentData?.getSubtitle2())) {
                viewHolder.paymentSubtitle2.visibility = View.VISIBLE
                viewHolder.paymentSubtitle2.text = cartButtonData.cartButtonPaymentData?.getSubtitle2() ?: ""
            } else {
                viewHolder.paymentSubtitle2.visibility = View.GONE
            }

            // The right subtitle colour is parsed from getRightSubtitleColor and is only applied
            // while that subtitle is shown.
            if (!TextUtils.isEmpty(cartButtonData.cartButtonPaymentData?.getRightSubtitle())) {
                viewHolder.paymentRightSubtitle2.visibility = View.VISIBLE
                viewHolder.paymentRightSubtitle2.text = cartButtonData.cartButtonPaymentData?.getRightSubtitle() ?: ""
                viewHolder.paymentRightSubtitle2.setTextColor(
                    ViewUtils2.parseColor(
                        0,
                        cartButtonData.cartButtonPaymentData?.getRightSubtitleColor()
                    )
                )
            } else {
                viewHolder.paymentRightSubtitle2.visibility = View.GONE
            }

            // Requires payment_container to be a ConstraintLayout.
            val mConstraintLayout = viewHolder.paymentContainer as ConstraintLayout

            // The old top, bottom and start anchors are cleared first so none left from an earlier
            // bind stay. With an image, the title sits after it with a sushi_spacing_macro margin,
            // reaches the parent end, and is aligned to the image's top and bottom.
            if (!TextUtils.isEmpty(cartButtonData.cartButtonPaymentData?.getImageUrl())) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(mConstraintLayout)
                constraintSet.clear(R.id.payment_title, ConstraintSet.TOP)
                constraintSet.clear(R.id.payment_title, ConstraintSet.BOTTOM)
                constraintSet.clear(R.id.payment_title, ConstraintSet.START)
                constraintSet.connect(
                    R.id.payment_title,
                    ConstraintSet.START,
                    R.id.payment_image,
                    ConstraintSet.END,
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                )
                constraintSet.connect(
                    R.id.payment_title,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    0
                )
                constraintSet.connect(
                    R.id.payment_title,
                    ConstraintSet.TOP,
                    R.id.payment_image,
                    ConstraintSet.TOP,
                    0
                )
                constraintSet.connect(
                    R.id.payment_title,
                    ConstraintSet.BOTTOM,
                    R.id.payment_image,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintSet.applyTo(mConstraintLayout)
                viewHolder.paymentImage.visibility = View.VISIBLE
                viewHolder.paymentTitle.visibility = View.VISIBLE
                ZImageLoader.loadImageWithConfig(
                    viewHolder.paymentImage,
                    cartButtonData.cartButtonPaymentData?.getImageUrl(),
                    null
                )
            } else {
                // Without an image, the title is pinned to the parent's start and top with no
                // margin; its end anchor is kept from the cloned state.
                val constraintSet = ConstraintSet()
                constraintSet.clone(mConstraintLayout)
                constraintSet.clear(R.id.payment_title, ConstraintSet.TOP)
                constraintSet.clear(R.id.payment_title, ConstraintSet.BOTTOM)
                constraintSet.clear(R.id.payment_title, ConstraintSet.START)
                constraintSet.connect(
                    R.id.payment_title,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    0
                )
                constraintSet.connect(
                    R.id.payment_title,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    0
                )
                constraintSet.applyTo(mConstraintLayout)
                viewHolder.paymentImage.visibility = View.GONE
                viewHolder.paymentTitle.visibility = View.VISIBLE
            }
        } else {
            viewHolder.paymentContainer.visibility = View.GONE
        }
        // While loading, hide again the payment views that the section above made visible.
        if (cartButtonData.loader) {
            setLoading(true)
        }

        // beginDelayedTransition runs after all the view changes above; since layout has not yet
        // run, ChangeBounds animates the checkout area from its previous bounds to the new ones.
        if (cartButtonData.cartButtonCheckoutData.isLayoutAnimationEnabled == true) {
            transitionSet.addTransition(boundsTransition)
            TransitionManager.beginDelayedTransition(viewHolder.checkoutButton as ConstraintLayout, transitionSet)
        } else {
            // Taken out of the set so it is back in only after a bind that enables animation.
            transitionSet.removeTransition(boundsTransition)
        }
    }

    /**
     * Clears the LEFT anchor and links the label's START to the given side with no margin.
     * Example: bind with a total passes (barrier, END); bind without one passes (PARENT_ID,
     * START).
     */
    fun constrainPlaceOrderText(targetId: Int, targetSide: Int) {
        val mConstraintLayout = viewHolder.checkoutButton as ConstraintLayout
        val constraintSet = ConstraintSet()
        constraintSet.clone(mConstraintLayout)
        constraintSet.clear(R.id.place_order_text, ConstraintSet.LEFT)
        constraintSet.connect(
            R.id.place_order_text,
            ConstraintSet.START,
            targetId,
            targetSide
        )
        constraintSet.applyTo(mConstraintLayout)
    }

    /**
     * Enabled uses the theme accentColor and disabled uses sushi_grey_200, with corners rounded by
     * sushi_spacing_mini. setOnClickListener makes a view clickable again, so this only holds
     * until the next setClickListener call.
     */
    fun updateButtonColor() {

        val colorToUse =
            if (buttonEnabled) ResourceUtils.getColorFromAttr(R.attr.accentColor) else ResourceUtils.getColor(R.color.sushi_grey_200)
        viewHolder.checkoutButton.isClickable = buttonEnabled

        ViewUtils.applyRoundedBackground(
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
            colorToUse,
            viewHolder.checkoutButton
        )

    }

    /**
     * Loading hides only views that are VISIBLE, turning them INVISIBLE so their space stays; GONE
     * views stay GONE. Not loading sets the label and every payment view to VISIBLE whatever their
     * earlier state, while the price views follow showTotal.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            if (viewHolder.placeOrderText.visibility == View.VISIBLE) {
                viewHolder.placeOrderText.visibility = View.INVISIBLE
            }
            if (viewHolder.totalPrice.visibility == View.VISIBLE) {
                viewHolder.totalPrice.visibility = View.INVISIBLE
            }
            if (viewHolder.totalPriceFooter.visibility == View.VISIBLE) {
                viewHolder.totalPriceFooter.visibility = View.INVISIBLE
            }
            if (viewHolder.paymentImage.visibility == View.VISIBLE) {
                viewHolder.paymentImage.visibility = View.INVISIBLE
            }
            if (viewHolder.paymentTitle.visibility == View.VISIBLE) {
                viewHolder.paymentTitle.visibility = View.INVISIBLE
            }
            if (viewHolder.paymentSubtitle1.visibility == View.VISIBLE) {
                viewHolder.paymentSubtitle1.visibility = View.INVISIBLE
            }
            if (viewHolder.paymentSubtitle2.visibility == View.VISIBLE) {
                viewHolder.paymentSubtitle2.visibility = View.INVISIBLE
            }
            if (viewHolder.paymentRightSubtitle2.visibility == View.VISIBLE) {
                viewHolder.paymentRightSubtitle2.visibility = View.INVISIBLE
            }
            viewHolder.progressBar.visibility = View.VISIBLE
            viewHolder.shimmerView.visibility = View.VISIBLE
        } else {
            viewHolder.placeOrderText.visibility = View.VISIBLE
            if (showTotal) {
                viewHolder.totalPrice.visibility = View.VISIBLE
                viewHolder.totalPriceFooter.visibility = View.VISIBLE
            } else {
                viewHolder.totalPriceFooter.visibility = View.INVISIBLE
                viewHolder.totalPrice.visibility = View.INVISIBLE
            }
            viewHolder.paymentImage.visibility = View.VISIBLE
            viewHolder.paymentTitle.visibility = View.VISIBLE
            viewHolder.paymentSubtitle1.visibility = View.VISIBLE
            viewHolder.paymentSubtitle2.visibility = View.VISIBLE
            viewHolder.paymentRightSubtitle2.visibility = View.VISIBLE
            viewHolder.progressBar.visibility = View.GONE
            viewHolder.shimmerView.visibility = View.GONE
        }
    }

    /**
     * DEFAULT_FLAG is the default value for defStyleRes.
     */
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
