/*
 * Builds a menu's checkout bar as a vertical LinearLayout: the constructor inflates a base layout
 * of top message, minimum-order strip, offer snackbar and progress bar, and the first setupViews
 * call inflates one of four checkout layouts into a ViewStub and binds its views into ViewHolder.
 * Callers then push data through setters for price, item count, messages and snackbars, and each
 * setter writes straight into the ViewHolder views. The views of the inflated stub stay null until
 * setupViews runs, so earlier calls that touch them do nothing through safe calls, and
 * setIsMenuButtonV4Type must come before setupViews to select the V4 layout. updateSnackbar
 * chooses between a checkout-V2 snackbar, an offer snackbar with a progress bar and a shine sweep,
 * or hiding both, and it tracks lastOfferId to decide when the checkout button plays its color
 * animation. The color animation starts after a one-second delay posted on a main-thread Handler,
 * and onDetachedFromWindow clears that Handler.
 */
package com.library.zomato.ordering.nitro.menu

import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderUpdateItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateState
import android.animation.Animator
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.application.zomato.pro.common.snippets.assistedBuying.SnippetAnimatorUpdateListener
import com.library.zomato.ordering.data.MiniCartConfig
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.helpers.CheckoutButtonSnackbarData
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.utils.MiniCartState
import com.library.zomato.ordering.menucart.views.MenuCartCallbacks
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.utils.BlinkAnimatorListener
import com.library.zomato.ordering.utils.OfferSnackbarBinder
import com.library.zomato.ordering.utils.ProgressBarAnimatorListener
import com.library.zomato.ordering.utils.SnackbarType4ImpressionListener
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.MaxHeightRecyclerView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicUiInit
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimensionInPx
import com.zomato.ui.atomiclib.utils.getGravityForAlignment
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.loadZImage
import com.zomato.ui.atomiclib.utils.resolveColorData
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setRoundedCornerBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTextDataWithDefaultColor
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setZIconData
import com.zomato.ui.atomiclib.utils.setMarginsRes
import com.zomato.ui.atomiclib.utils.updatePaddingDimens
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.snackbar.BaseSnackbarData
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetViewType4
import com.zomato.ui.lib.utils.applyRippleForeground
import com.zomato.ui.lib.utils.createButtonBackground
import kotlin.math.max
import kotlin.math.min

/**
 * A custom view that is created from XML or code and then driven by calls. State that several
 * methods share sits in plain fields (isCollapsed, isButtonEnabled, isMenuButtonV4, previousCount,
 * lastOfferId and the price strings), so the order in which callers invoke the setters decides
 * what the views show.
 */
open class MenuButton : LinearLayout {
    /**
     * The text color of the top message when it is not a cart message. The JvmName annotations
     * rename the generated accessors so they do not clash on the JVM with the explicit
     * getDefaultSbTextColor/setDefaultSbTextColor functions declared further down; the other color
     * fields use the same pattern.
     */
    @get:JvmName("getDefaultSbTextColorValue") @set:JvmName("setDefaultSbTextColorValue")
    var defaultSbTextColor = 0
    /**
     * Created by the four-argument setupViews, emptied by collapse and updateMenuState, and edited
     * row by row by updateMenuSearchOrderItem. While it is null, all of those calls skip their
     * adapter work.
     */
    var universalAdapter: UniversalAdapter? = null

    /**
     * The background of the top message when it is not a cart message. It is also the fallback
     * background for the minimum-order strip and for the checkout-V2 snackbar path when their
     * ColorData does not resolve.
     */
    @get:JvmName("getDefaultSbBgColorValue") @set:JvmName("setDefaultSbBgColorValue")
    var defaultSbBgColor = 0
    var menuCartUtils: MiniCartState? = null

    /**
     * The main price shown by updatePriceText. It becomes the superscript instead once
     * oldItemPrice is non-empty.
     */
    private var price: String = ""
    /**
     * Set to the current time whenever setButtonState starts the glow slide. It is exposed through
     * a getter and a setter and is not read anywhere else in this class.
     */
    private var glowAnimationTriggeredTimeStamp: Long = 0L
    /**
     * Drives the enabled flags, the stroke color and getButtonDefaultColor. setButtonEnabled only
     * stores it; the views reflect it on the next setButtonState run, which happens through
     * updateButtonState or the first setupViews.
     */
    private var isButtonEnabled = false

    /**
     * A non-null value switches the button into mini-cart mode. It selects the v2 checkout layout
     * when no V2/V3 type is given, uses dark price colors, and binds the left image, the Lottie
     * views and the arrow.
     */
    var miniCartConfig: MiniCartConfig? = null
    private var miniCartRecyclerView: MaxHeightRecyclerView? = null
    private var crossButton: ZIconFontTextView? = null
    /**
     * The discounted price. When it is non-empty, updatePriceText shows it as the main price and
     * moves price to the superscript.
     */
    private var oldItemPrice: String = ""
    private var savedCartIdentifier: SavedCartIdentifier? = null
    private var mrpPrice: String? = null
    /**
     * The fallback for both the start and end colors in setCheckoutButtonAnimation when the
     * snackbar data carries no color of its own.
     */
    private var defaultCheckoutButtonColor: ColorData? = null

    @get:JvmName("getActiveSbBgColorValue") @set:JvmName("setActiveSbBgColorValue")
    var activeSbBgColor = 0
    /**
     * Only stored and returned by getDefStyleRes. The superclass constructor receives attrs and
     * defStyleAttr but not this value.
     */
    private val defStyleRes: Int
    /**
     * Holds only the most recent color animation. animateButtonColor cancels it before building a
     * new one, and applyAnimationState starts it.
     */
    private var colorAnimator: ValueAnimator? = null
    /**
     * The count the TextSwitcher last animated to; it starts at 0. updateItemCount compares
     * against it to decide between a silent update and a slide.
     */
    private var previousCount = 0
    /**
     * The id of the last UNLOCKED offer that triggered the checkout color animation.
     * updateSnackbar clears it on every call that returns false, so the same offer id animates
     * again after the snackbar has been hidden once.
     */
    private var lastOfferId: String? = null
    @get:JvmName("getActiveSbTextColorValue") @set:JvmName("setActiveSbTextColorValue")
    var activeSbTextColor = 0
    @get:JvmName("getNewSbTextColorValue") @set:JvmName("setNewSbTextColorValue")
    var newSbTextColor = 0

    /**
     * Chooses the slide direction in setTextSwitcherAnimation and is also passed to
     * OfferSnackbarBinder. updateItemCount sets it to true when the new count is lower than
     * previousCount.
     */
    private var isCountIncreasing = false
    @get:JvmName("getNewSbBgColorValue") @set:JvmName("setNewSbBgColorValue")
    var newSbBgColor = 0
    /**
     * Guards the one-time ViewStub inflation in setupViews. A stub removes itself from the layout
     * when inflated, so a second lookup of it would find nothing.
     */
    private var isViewsSetUp = false
    /**
     * Set either by the caller or by setupViews for a "V3" type. It selects the *_v4 view ids,
     * moves the checkout click to the title container and enables the V4 background paths.
     */
    private var isMenuButtonV4 = false
    var stateListener: StateListener? = null
    /**
     * collapse acts only while this is true and then sets it to false; toggleMenu forwards only
     * while it is true. setSnackbarVisibility keeps the snackbar shadow GONE while it is true, and
     * rotateArrow reads it to pick the rotation target.
     */
    var isCollapsed = false
    private val whiteTextColor: Int = ResourceUtils.getColor(R.color.sushi_white)
    private var checkoutShadow: View? = null

    /**
     * The first argument handed to ViewUtils.setRoundedStroke when the button is not V2.
     */
    val macroSpacing: Float
    /**
     * Sixty percent of the screen height, truncated. For example, a 2000 px tall screen gives
     * (2000 × 0.6).toInt() = 1200.
     */
    val maxHeight: Int

    /**
     * Bound to the main looper, so the delayed start of the color animation runs on the UI thread.
     * onDetachedFromWindow removes every pending callback from it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    @get:JvmName("getViewHolderValue") @set:JvmName("setViewHolderValue")
    var viewHolder: ViewHolder
    /**
     * The glow slide returned by NitroClickFeedback.startRepeatingSlide in setButtonState.
     */
    private var animator: ObjectAnimator? = null
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * In updateSnackbar this receives the first element of the animator pair, which is the shimmer
     * animator, while snackbarProgressBarSecondaryAnimator receives the progress-bar animator.
     * Both are cancelled at the start of the next offer bind.
     */
    private var progressAnimator: ObjectAnimator? = null
    /**
     * Selects the count wording in setItemCountText: 11 uses the item strings, 14 uses the bare
     * number, and any other value uses the meal strings.
     */
    private var menuButtonType = 11
    private var snackbarProgressBarSecondaryAnimator: ObjectAnimator? = null
    /**
     * Reused across updateSnackbar calls so that a running shine can be stopped, either before a
     * new sweep starts or when a later call no longer asks for one.
     */
    private var shineAnimation: ShineAnimation = ShineAnimation()

    /**
     * The JvmOverloads annotation generates the one- to four-argument constructors that XML
     * inflation and Java callers need.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        this.defStyleRes = defStyleRes

        macroSpacing = ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
        maxHeight = (ViewUtils.getScreenHeight() * 0.6f).toInt()

        newSbBgColor = ResourceUtils.getColor(R.color.sushi_blue_050)
        newSbTextColor = ResourceUtils.getColor(R.color.sushi_blue_500)
        defaultSbBgColor = ResourceUtils.getColor(R.color.sushi_black)
        defaultSbTextColor = ResourceUtils.getColor(R.color.sushi_white)
        activeSbBgColor = ResourceUtils.getColor(R.color.sushi_blue_100)
        activeSbTextColor = ResourceUtils.getColor(R.color.sushi_blue_500)
        // The returned color is not stored.
        ResourceUtils.getColor(R.color.sushi_red_500)

        // The base layout has to be attached before ViewHolder is built, because ViewHolder looks
        // up its fixed views in that layout as soon as it is constructed.
        LayoutInflater
            .from(context)
            .inflate(R.layout.layout_menu_button, this, true)

        orientation = VERTICAL
        // Animates children of this layout as they appear or disappear, for example the top
        // message or the snackbar changing visibility.
        layoutTransition = LayoutTransition()

        viewHolder = ViewHolder(this)
        // These three views are held as nullable fields, and every use of them goes through a safe
        // call.
        miniCartRecyclerView = findViewById(R.id.mini_cart_rv)
        crossButton = findViewById(R.id.crossButton)
        checkoutShadow = findViewById(R.id.checkout_shadow)
    }

    /**
     * Closes the open state. It returns immediately unless isCollapsed is true, flips the flag,
     * hides the cross button and, for the "ar_menu" id only, the mini-cart list. It then shows and
     * fades in the snackbar shadow, fades out the page shadow, reports isExpanded = false to the
     * listener, empties the adapter and finally turns the arrow, which now animates toward 180
     * degrees because isCollapsed is false.
     */
    fun collapse(
        id: String? = null,
        invokeListener: Boolean = false,
    ) {
        // Return if not already collapsed
        if (!isCollapsed) return
        isCollapsed = false

        // Kotlin's == is null-safe, so a null id simply leaves the list as it is.
        if (id == "ar_menu") {
            miniCartRecyclerView?.visibility = GONE
        }
        crossButton?.visibility = GONE

        // The shadow is made VISIBLE before the fade-in, so that the fade has a visible view to
        // work on.
        viewHolder.snackbarShadow.visibility = VISIBLE

        NitroClickFeedback.fadeIn(
            viewHolder.snackbarShadow,
            false,
        )
        NitroClickFeedback.fadeOut(checkoutShadow)
        // invokeListener is passed through unchanged; toggleMenu passes true, while
        // updateMenuState leaves it false.
        stateListener?.onStateChanged(false, invokeListener)

        universalAdapter?.clearItems()
        rotateArrow()
    }

    /**
     * Prepares a 400 ms ARGB animation from startColor to endColor but does not start it;
     * applyAnimationState starts it one second later through the handler. With inverse set, the
     * end callback builds the return trip endColor→startColor with no overlay and a white title,
     * which waits another second before starting. Example: red→green with inverse set plays
     * red→green at +1 s, then green→red about 1 s after that, and only that second run applies
     * gradientColorData.
     */
    fun animateButtonColor(
        startColor: Int,
        endColor: Int,
        finalImageCheckoutV2Button: String?,
        inverse: Boolean,
        finalCheckoutButtonTitleColor: Int,
        gradientColorData: GradientColorData?
    ) {
        // Android also delivers onAnimationEnd after cancel for an animator that had started, so
        // cancelling an inverse run still reaches the reverse branch below.
        colorAnimator?.cancel()

        colorAnimator = ValueAnimator.ofArgb(startColor, endColor).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    if (inverse) {
                        // Play the same transition back to the starting color
                        animateButtonColor(
                            startColor = endColor,
                            endColor = startColor,
                            finalImageCheckoutV2Button = null,
                            inverse = false,
                            finalCheckoutButtonTitleColor = whiteTextColor,
                            gradientColorData = gradientColorData
                        )
                    } else {
                        // The gradient is laid over the button only after the final, non-inverse
                        // leg has finished, so the last visible state is the gradient rather than
                        // the animated flat color.
                        gradientColorData?.let {
                            viewHolder.checkoutButtonBg?.setGradientBackground(it)
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            // Each animated color value is handed to SnippetAnimatorUpdateListener together with
            // this view.
            addUpdateListener(SnippetAnimatorUpdateListener(this@MenuButton, 5))
            duration = ANIMATION_DURATION
        }

        // Any earlier overlay animation is cleared and the overlay is shown now.
        // applyAnimationState hides it again when no overlay URL is supplied.
        viewHolder.checkoutButtonAnimation?.clearAnimation()
        viewHolder.checkoutButtonAnimation?.visibility = VISIBLE

        // Inside this lambda, this refers to the MenuButton and not to the animator. If the view
        // is detached within the one second, the callback is dropped and the animator never
        // starts.
        handler.postDelayed({
            applyAnimationState(
                button = this,
                finalCheckoutButtonTitleColor = finalCheckoutButtonTitleColor,
                finalImageCheckoutV2Button = finalImageCheckoutV2Button
            )
        }, 1000)
    }

    companion object {
        /**
         * The length of each color leg, in milliseconds.
         */
        private const val ANIMATION_DURATION = 400L
        const val INITIAL_VALUE = 0

        /**
         * Runs after the one-second delay: it starts the prepared color animator, sets the title
         * color at once without animating it, and either plays the overlay Lottie from its URL or
         * hides the overlay. It sits in the companion, so the button is passed in explicitly.
         */
        fun applyAnimationState(
            button: MenuButton,
            finalCheckoutButtonTitleColor: Int,
            finalImageCheckoutV2Button: String?,
        ) {
            button.colorAnimator?.start()
            button.setCheckoutButtonTitleColor(
                finalCheckoutButtonTitleColor
            )

            if (!finalImageCheckoutV2Button.isNullOrEmpty()) {
                // The overlay hides itself when the Lottie animation ends or is cancelled, so it
                // shows only for a single play.
                button.viewHolder.checkoutButtonAnimation?.setAnimationFromUrl(finalImageCheckoutV2Button)
                button.viewHolder.checkoutButtonAnimation?.playAnimation()

                button.viewHolder.checkoutButtonAnimation?.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                        button.viewHolder.checkoutButtonAnimation?.visibility = View.GONE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        button.viewHolder.checkoutButtonAnimation?.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })

            } else {
                button.viewHolder.checkoutButtonAnimation?.visibility = View.GONE
            }
        }
    }

    /**
     * Two kinds of views live here. The non-null ones come from the base layout and are looked up
     * at construction. The nullable vars are filled by setupViews from whichever checkout layout
     * was inflated into the stub, and ids that the chosen layout lacks stay null.
     */
    class ViewHolder(rootview: View) {
        val topMessage: TextView = rootview.findViewById(R.id.tv_top_message)
        val snackbarContainer: FrameLayout = rootview.findViewById(R.id.fl_snackbar)
        val snackbarShadow: View = rootview.findViewById(R.id.fl_snackbar_shadow)
        /** The button's container shown while the mini cart is closed (the snackbar shadow). */
        val menuButtonContainer: View
            get() = snackbarShadow
        val snackbarProgressBar: ZProgressBar = rootview.findViewById(R.id.snackbar_progress_view)
        val snackbarProgressShimmer: View = rootview.findViewById(R.id.snackbar_progress_shimmer)
        val leftIcon: ImageView = rootview.findViewById(R.id.iv_left_icon)
        val surgeMovContainer: LinearLayout = rootview.findViewById(R.id.surge_mov_container)
        val movText: ZTextView = rootview.findViewById(R.id.tv_mov)
        val rootView: View = rootview
        /**
         * The root of the inflated checkout stub. setButtonState does nothing while it is null,
         * which is the case before setupViews.
         */
        var menuDataContainer: View? = null
        var leftImage: ZRoundedImageView? = null
        var addLottie: ZLottieAnimationView? = null
        var removeLottie: ZLottieAnimationView? = null
        var arrowIcon: ZIconFontTextView? = null
        var bottomTitle: ZTextView? = null
        var nextState: ZTextView? = null
        var totalPrice: ZTextView? = null
        var itemCountText: ZTextView? = null
        /**
         * The TextSwitcher gets its two child views from MenuButtonViewFactory in setupViews; its
         * current and next child are what updateItemCount and getCheckoutButtonTitle read.
         */
        var cartItemCountSwitcher: TextSwitcher? = null
        var checkoutSnackbar: FrameLayout? = null
        var totalPriceFooter: TextView? = null
        var checkoutButtonBg: View? = null
        var checkoutButtonAnimation: ZLottieAnimationView? = null
        var checkoutTitleContainer: LinearLayout? = null
        var nextShine: View? = null

        init {
            // Setting even a null click listener marks an Android view as clickable, so the
            // minimum-order strip consumes taps that would otherwise reach the views beneath it.
            surgeMovContainer.setOnClickListener(null)
        }
    }

    /**
     * Applies isButtonEnabled to the inflated views: it enables or disables them, starts or hides
     * the glow slide, adds a rounded stroke for non-V2 buttons and finally a ripple foreground. It
     * returns before any of this if the stub has not been inflated yet.
     */
    private fun setButtonState(isV2: Boolean) {
        if (viewHolder.menuDataContainer == null) return
        createButtonBackground(viewHolder.checkoutButtonBg)

        // Red when enabled and light grey when disabled; this color is used only in the non-V2
        // stroke below.
        val defaultStrokeColor =
            ResourceUtils.getColor(if (isButtonEnabled) R.color.sushi_red_500 else R.color.sushi_grey_200)
        getButtonDefaultColor()

        viewHolder.checkoutButtonBg?.isEnabled = isButtonEnabled
        // The V4 button receives its checkout click on the title container (see
        // setCheckoutClickListener), so that container's enabled state follows the flag as well.
        if (isMenuButtonV4) {
            viewHolder.checkoutTitleContainer?.isEnabled = isButtonEnabled
        }
        viewHolder.nextState?.isEnabled = isButtonEnabled
        viewHolder.menuDataContainer?.isEnabled = isButtonEnabled

        // The same "menu_next" key is used both to ask whether a glow should show and to start it.
        // When the button is disabled or no glow is due, the shine view is hidden.
        if (isButtonEnabled && NitroClickFeedback.shouldShowGlow("menu_next")) {
            glowAnimationTriggeredTimeStamp = System.currentTimeMillis()
            animator =
                NitroClickFeedback.startRepeatingSlide(
                    viewHolder.nextShine,
                    NitroClickFeedback.repeatCount,
                    NitroClickFeedback.inactiveDelaySeconds,
                    "menu_next",
                    (viewHolder.nextState?.text).toString(),
                )
        } else {
            viewHolder.nextShine?.visibility = GONE
        }

        // V2 and V3 buttons get no stroke here; only the background and the ripple are applied.
        if (!isV2) {
            ViewUtils.setRoundedStroke(
                macroSpacing,
                defaultStrokeColor,
                viewHolder.checkoutButtonBg
            )
        }

        applyRippleForeground(
            viewHolder.checkoutButtonBg,
            R.color.photo_feedback_ripple,
            4,
        )
    }

    /**
     * Stores the flag and re-applies it to the views at once, which setButtonEnabled alone does
     * not do.
     */
    fun updateButtonState(
        buttonEnabled: Boolean,
        isV2: Boolean,
    ) {
        isButtonEnabled = buttonEnabled
        setButtonState(isV2)
    }

    /**
     * Resolves three colors for an unlocked offer. The start color comes from the snackbar's
     * bgColor, the end color from animationConfig.bgColor (each falling back to
     * defaultCheckoutButtonColor and then to red), and the title color from
     * animationConfig.checkoutTitleColor or white. It then plays them as a there-and-back
     * animation. Data that is not type 4 gets the defaults for all three, so start and end can be
     * the same color.
     */
    private fun setCheckoutButtonAnimation(data: BaseSnackbarData?) {
        val checkoutButtonBg = context?.let { ctx ->
            resolveColorData(
                ctx,
                (data as? SnackbarSnippetDataType4)?.bgColor ?: defaultCheckoutButtonColor
            ) ?: ResourceUtils.getColor(R.color.sushi_red_500)
        } ?: ResourceUtils.getColor(R.color.sushi_red_500)

        val checkoutButtonColor = context?.let { ctx ->
            resolveColorData(
                ctx,
                (data as? SnackbarSnippetDataType4)?.animationConfig?.bgColor
                    ?: defaultCheckoutButtonColor
            ) ?: ResourceUtils.getColor(R.color.sushi_red_500)
        } ?: ResourceUtils.getColor(R.color.sushi_red_500)

        // A null URL here makes applyAnimationState hide the overlay rather than play it.
        val checkoutButtonAnimationUrl = (data as? SnackbarSnippetDataType4)?.animationConfig?.overlayImage?.animationData?.url

        val checkoutButtonTitleColor = context?.let { ctx ->
            resolveColorData(
                ctx,
                (data as? SnackbarSnippetDataType4)?.animationConfig?.checkoutTitleColor
            ) ?: ResourceUtils.getColor(R.color.sushi_white)
        } ?: ResourceUtils.getColor(R.color.sushi_white)

        animateButtonColor(
            startColor = checkoutButtonBg,
            endColor = checkoutButtonColor,
            finalImageCheckoutV2Button = checkoutButtonAnimationUrl,
            inverse = true,
            finalCheckoutButtonTitleColor = checkoutButtonTitleColor,
            gradientColorData = data?.gradientColorData
        )

    }

    /**
     * Sets the item count's top padding and the checkout snackbar's bottom margin to the zero
     * dimension; each target is skipped if its view is null.
     */
    fun resetPadding() {
        viewHolder.let {
            val padding = R.dimen.dimen_0
            it.itemCountText?.updatePaddingDimens(
                top = padding
            )
            setMarginsRes(
                it.checkoutSnackbar, bottom = padding
            )
        }
    }

    /**
     * Builds the count label. A count of 1 takes the singular string and every other value, 0
     * included, takes the plural; type 14 shows just the number. Example: type 11, count 3,
     * column2 "x", footer enabled gives the formatted items_in_cart text followed by " · x"; with
     * the footer disabled the separator is a single space.
     */
    fun setItemCountText(item: Int, column2Markdown: String?, isFooterEnabled: Boolean) {
        var itemText: String = when (item) {
            1 -> when (menuButtonType) {
                11 -> ResourceUtils.getFormattedString(R.string.item_in_cart, item)
                14 -> item.toString()
                else ->
                    ResourceUtils.getFormattedString(R.string.meal_in_cart, item)
            }

            else -> when (menuButtonType) {
                11 -> ResourceUtils.getFormattedString(
                    R.string.items_in_cart,
                    item
                )

                14 -> item.toString()
                else ->
                    ResourceUtils.getFormattedString(R.string.meals_in_cart, item)
            }
        }

        if (!column2Markdown.isNullOrEmpty()) {
            itemText = itemText + if (isFooterEnabled) " · " + column2Markdown else " " + column2Markdown
        }

        // Before setupViews, itemCountText is null and the label is dropped.
        viewHolder.itemCountText?.text = itemText
    }

    /**
     * Sets up the mini cart list over the menu's renderers with its config, then the checkout
     * views for checkoutV2Type.
     */
    fun setupViews(miniCartItems: ArrayList<Any>, miniCartConfig: MiniCartConfig?, fragment: MenuFragment, checkoutV2Type: String?) {
        // The config is overwritten on every call, but it affects the layout choice only on the
        // first setupViews; the adapter, however, is rebuilt and re-attached each time.
        this.miniCartConfig = miniCartConfig
        universalAdapter = UniversalAdapter(miniCartItems)
        miniCartRecyclerView?.layoutManager = LinearLayoutManager(fragment.context)
        miniCartRecyclerView?.adapter = universalAdapter
        setupViews(checkoutV2Type)
    }

    /**
     * Inflates the checkout layout once and binds its views. Later calls return straight away, so
     * a different checkout type or config passed afterwards does not change the layout. The layout
     * is picked in this order: the V4 flag or "V3", then "V2", then a mini-cart config, then the
     * plain layout.
     */
    fun setupViews(checkoutV2Type: String?) {
        if (isViewsSetUp) return

        val viewStub = findViewById<ViewStub>(R.id.menu_checkout)
        val layoutId: Int = when {
            // equals with ignoreCase = true on a String? is null-safe and ignores letter case, so
            // "v3" also selects V4. Setting the flag here lets the rest of setup and later calls
            // use the *_v4 ids. Example: "v2" without a config gives layout_menu_checkout_v3.
            isMenuButtonV4 || checkoutV2Type.equals("V3", true) -> {
                setIsMenuButtonV4Type(true)
                R.layout.layout_menu_checkout_v4
            }

            checkoutV2Type.equals("V2", true) ->
                R.layout.layout_menu_checkout_v3

            miniCartConfig != null -> R.layout.layout_menu_checkout_v2

            else -> R.layout.layout_menu_checkout_v1
        }

        viewStub.layoutResource = layoutId
        // inflate replaces the stub with the chosen layout and returns that layout's root, which
        // becomes menuDataContainer.
        viewHolder.menuDataContainer = viewStub.inflate()
        viewHolder.menuDataContainer?.visibility = VISIBLE

        // Looked up from the root, so these stay null when the chosen layout lacks an id.
        viewHolder.nextState = viewHolder.rootView.findViewById(R.id.next_state)
        viewHolder.totalPrice = viewHolder.rootView.findViewById(R.id.total_price)
        viewHolder.totalPriceFooter = viewHolder.rootView.findViewById(R.id.total_price_footer)
        viewHolder.nextShine = viewHolder.rootView.findViewById(R.id.nextShine)
        viewHolder.bottomTitle = viewHolder.rootView.findViewById(R.id.cb_bottom_title)

        // The V4 layout uses its own ids for the count, switcher, overlay, title container,
        // snackbar and background; the other three layouts share the plain ids.
        if (isMenuButtonV4) {
            viewHolder.itemCountText = viewHolder.rootView.findViewById(R.id.item_count_v4)
            viewHolder.cartItemCountSwitcher = viewHolder.rootView.findViewById(R.id.cart_item_count_v4)
            viewHolder.checkoutButtonAnimation = viewHolder.rootView.findViewById(R.id.checkout_button_animation_v4)
            viewHolder.checkoutTitleContainer = viewHolder.rootView.findViewById(R.id.checkout_title_container_v4)
            viewHolder.checkoutSnackbar = viewHolder.rootView.findViewById(R.id.snack_bar_v4)
            viewHolder.checkoutButtonBg = viewHolder.rootView.findViewById(R.id.checkout_button_v4_bg)

            // Shifts the V4 title container's margins using the scaled 12 and 0 dimensions.
            ViewUtils2.updateMargin(
                ResourceUtils.getScaledDimension(R.dimen.dimen_12).toInt(),
                ResourceUtils.getScaledDimension(R.dimen.dimen_0).toInt(),
                viewHolder.checkoutTitleContainer
            )
        } else {
            viewHolder.checkoutButtonAnimation = viewHolder.rootView.findViewById(R.id.checkout_button_animation)
            viewHolder.itemCountText = viewHolder.rootView.findViewById(R.id.item_count)
            viewHolder.cartItemCountSwitcher = viewHolder.rootView.findViewById(R.id.cart_item_count)
            viewHolder.checkoutTitleContainer = viewHolder.rootView.findViewById(R.id.checkout_title_container)
            viewHolder.checkoutSnackbar = viewHolder.rootView.findViewById(R.id.snack_bar_v3)
            viewHolder.checkoutButtonBg = viewHolder.rootView.findViewById(R.id.checkout_button_bg)
        }

        if (miniCartConfig != null) {
            viewHolder.leftImage = viewHolder.rootView.findViewById(R.id.left_image)
            viewHolder.addLottie = viewHolder.rootView.findViewById(R.id.add_lottie)
            viewHolder.removeLottie = viewHolder.rootView.findViewById(R.id.remove_lottie)
            viewHolder.arrowIcon = viewHolder.rootView.findViewById(R.id.arrow_icon)
            // The text type set here on itemCountText is replaced again at the V2 check below, so
            // only totalPrice keeps this setting.
            viewHolder.itemCountText?.setTextViewType(42)
            viewHolder.totalPrice?.setTextViewType(42)
        } else {
            viewHolder.itemCountText?.setTextViewType(21)
            viewHolder.totalPrice?.setTextViewType(22)
        }

        // Setting a factory on a TextSwitcher creates its two child views, which are the current
        // and next views that updateItemCount fills.
        viewHolder.cartItemCountSwitcher?.setFactory(MenuButtonViewFactory(this))
        val config = miniCartConfig
        if (config != null) {
            // An animation URL takes precedence over the static image: a URL shows the add Lottie
            // and hides the image, otherwise the image is loaded. With no add image at all, both
            // are hidden.
            config.checkoutButtonConfig?.addItemImage?.let { addItemImage ->
                if (!addItemImage.animationData?.url.isNullOrEmpty()) {
                    viewHolder.leftImage?.visibility = GONE
                    viewHolder.addLottie?.visibility = VISIBLE
                    viewHolder.addLottie?.setAnimationFromUrl(addItemImage.animationData?.url)
                } else {
                    viewHolder.addLottie?.visibility = GONE
                    viewHolder.leftImage?.visibility = VISIBLE
                    viewHolder.leftImage?.loadImage(addItemImage)
                }
            } ?: run {
                viewHolder.leftImage?.visibility = GONE
                viewHolder.addLottie?.visibility = GONE
            }
            // The remove Lottie is shown only when an animation URL exists; it has no static
            // fallback.
            miniCartConfig?.checkoutButtonConfig?.removeItemImage?.let { removeItemImage ->
                if (removeItemImage.animationData?.url.isNullOrEmpty()) {
                    viewHolder.removeLottie?.visibility = GONE
                } else {
                    viewHolder.removeLottie?.visibility = VISIBLE
                    viewHolder.removeLottie?.setAnimationFromUrl(removeItemImage.animationData?.url)
                }
            } ?: run {
                viewHolder.removeLottie?.visibility = GONE
            }

            // A null showTotalPrice counts as showing, so only an explicit false hides the price
            // and its footer.
            val visibility = if (
                miniCartConfig?.checkoutButtonConfig?.showTotalPrice != false
            ) {
                VISIBLE
            } else {
                GONE
            }

            viewHolder.totalPrice?.visibility = visibility
            viewHolder.totalPriceFooter?.visibility = visibility
            viewHolder.arrowIcon?.visibility = VISIBLE

            // A configured right button replaces the checkout label's text data and paints the
            // button background with its color, falling back to red.
            miniCartConfig?.checkoutButtonConfig?.rightButton?.let { rightButton ->
                viewHolder.nextState?.setTextData(
                    ZTextData.create(
                        type = 15,
                        textData = TextData(
                            rightButton.text,
                            rightButton.color,
                            rightButton.font,
                            rightButton.prefixIcon,
                            rightButton.suffixIcon
                        )
                    )
                )
                viewHolder.checkoutButtonBg?.setBackgroundColor(
                    getColorFromData(context, rightButton.bgColor) ?: ResourceUtils.getColor(R.color.sushi_red_500)
                )
            }
            // Without a configured arrow icon, a fixed icon-font glyph in red 500 is used.
            miniCartConfig?.checkoutButtonConfig?.arrowIcon?.let { leftIcon ->
                viewHolder.arrowIcon?.setIconData(leftIcon)
            } ?: run {
                viewHolder.arrowIcon?.setZIconData(
                    ZIconData.create(
                        iconData = IconData(
                            _code = "E874",
                            color = ColorData("red", "500")
                        )
                    )
                )
            }
        } else {
            // Only a mini cart has an arrow.
            viewHolder.arrowIcon?.visibility = GONE
        }

        // True for "V2" or "V3" in any letter case. A button made V4 only through the flag, with a
        // null type, is not V2 here: its snackbar and switcher are hidden and it gets the stroke.
        val isV2 = checkoutV2Type.equals("V2", true) ||
                checkoutV2Type.equals("V3", true)

        if (isV2) {
            viewHolder.checkoutSnackbar?.visibility = VISIBLE
            viewHolder.cartItemCountSwitcher?.visibility = VISIBLE
            // The text type chosen here replaces the one set earlier for both mini-cart and plain
            // layouts.
            viewHolder.itemCountText?.setTextViewType(35)
        } else {
            viewHolder.checkoutSnackbar?.visibility = GONE
            viewHolder.cartItemCountSwitcher?.visibility = GONE
            viewHolder.itemCountText?.setTextViewType(42)
        }
        // Runs after all lookups so that it can reach the background, the shine and the label; the
        // guard flag is set only after that.
        setButtonState(isV2)
        isViewsSetUp = true
    }

    /**
     * Joins the switcher's current text and the count label through a string template, so a
     * missing part appears as "null". Example: switcher "3" and label "View cart" give "3View
     * cart"; with no switcher the result starts with "null".
     */
    fun getCheckoutButtonTitle(): String {
        val checkoutTitleFromOldRight = viewHolder.itemCountText?.text
        val checkoutTitleFromNewLeft = (viewHolder.cartItemCountSwitcher?.currentView as? ZTextView)?.text
        return "$checkoutTitleFromNewLeft$checkoutTitleFromOldRight"
    }

    /**
     * Colors the count label, its compound drawables and the switcher's current view. The
     * switcher's next view is not recolored here.
     */
    private fun setCheckoutButtonTitleColor(color: Int) {

        viewHolder.itemCountText?.setTextColor(color)
        viewHolder.itemCountText?.setCompoundDrawableColor(color)

        (viewHolder.cartItemCountSwitcher?.currentView as? ZTextView)?.setTextColor(color)
    }

    fun setTax(taxString: String) {}
    /**
     * Has an effect only on V4 buttons; colorData that does not resolve falls back to red 500.
     */
    private fun setMenuCheckoutV4ButtonBackground(colorData: ColorData?) {
        if (isMenuButtonV4) {
            viewHolder.checkoutTitleContainer?.setBackgroundColor(
                getColorFromData(
                    context,
                    colorData
                ) ?: AtomicUiInit.getColor(R.color.sushi_red_500)
            )
        }
    }

    /**
     * The container takes the requested visibility, and the snackbar shadow follows it unless
     * isCollapsed forces it to GONE.
     */
    private fun setSnackbarVisibility(visibility: Int) {
        viewHolder.snackbarContainer.visibility = visibility
        viewHolder.snackbarShadow.visibility = if (isCollapsed) GONE else visibility
        // Any hide also hides the progress bar.
        if (visibility != VISIBLE) viewHolder.snackbarProgressBar.visibility = GONE
    }

    /**
     * Turns the arrow from its present angle. Not collapsed animates to 180 starting from at least
     * 0; collapsed animates to 0 starting from at most 180. Example: an arrow at 270 while
     * collapsed starts from min(180, 270) = 180 and goes to 0. Any earlier rotation is cancelled
     * first.
     */
    fun rotateArrow() {
        rotationAnimator?.cancel()
        viewHolder.arrowIcon?.let { view ->
            rotationAnimator = if (!isCollapsed) {
                ObjectAnimator.ofFloat(
                    view,
                    View.ROTATION,
                    max(0f, view.rotation),
                    180f
                )
            } else {
                ObjectAnimator.ofFloat(
                    view,
                    View.ROTATION,
                    min(180f, view.rotation),
                    0f
                )
            }
            rotationAnimator?.start()
        }
    }

    /**
     * The old animations are cleared and then replaced, with each slide lasting 300 ms. When
     * isCountIncreasing is true, slide_out_bottom is the in-animation and slide_in_top the
     * out-animation; otherwise slide_in_bottom comes in and slide_out_top goes out.
     */
    private fun setTextSwitcherAnimation(switcher: TextSwitcher?) {
        switcher?.inAnimation = null
        switcher?.outAnimation = null

        if (isCountIncreasing) {
            val slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
            val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_top)
            slideOut.duration = 300
            slideIn.duration = 300
            switcher?.inAnimation = slideOut
            switcher?.outAnimation = slideIn
        } else {
            val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
            val slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
            slideIn.duration = 300
            slideOut.duration = 300
            switcher?.inAnimation = slideIn
            switcher?.outAnimation = slideOut
        }
    }

    /**
     * Moves only the views that currently have the old visibility. Example: (VISIBLE, INVISIBLE)
     * hides a shown top message but leaves a GONE one alone. The snackbar container changes
     * through setSnackbarVisibility, so the shadow and the progress bar follow it.
     */
    fun replaceVisibility(snackbarVisibility: Int, snackbarNewVisibility: Int) {
        if (viewHolder.topMessage.visibility == snackbarVisibility) viewHolder.topMessage.visibility =
            snackbarNewVisibility
        if (viewHolder.movText.visibility == snackbarVisibility) viewHolder.movText.visibility =
            snackbarNewVisibility
        if (viewHolder.snackbarContainer.visibility == snackbarVisibility) setSnackbarVisibility(
            snackbarNewVisibility
        )
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending delayed start of the color animation, so a button that is no longer
        // attached does not start it later.
        handler.removeCallbacksAndMessages(null)
    }

    fun getMenuDataContainerHeight(): Int {
        // Uses the measured height from the last measure pass; it is 0 before the stub is
        // inflated.
        return viewHolder.menuDataContainer?.measuredHeight ?: 0
    }

    /**
     * Called (FreebieRefreshObserver) when the menu's free-item data changes. A guess: the button shows
     * no free item of its own, so refreshing it re-renders the price text, where a freebie changes the total.
     */
    fun refreshFreeItemData() {
        updatePriceText()
    }

    /**
     * Picks which text is main and which is superscript, then builds the price spannable. Example:
     * price "200" with oldItemPrice empty shows "200" alone; oldItemPrice "150" shows "150" with
     * "200" as the superscript. Mini-cart mode uses black and grey text in dark mode, and the
     * plain mode uses white and light indigo.
     */
    fun updatePriceText() {
        val subTitle: String
        var superText = ""
        if (TextUtils.isEmpty(oldItemPrice)) {
            subTitle = price
        } else {
            subTitle = oldItemPrice
            superText = price
        }
        val priceTextColor =
            if (miniCartConfig != null) {
                R.color.sushi_black
            } else {
                R.color.sushi_white
            }
        val superTextColor =
            if (miniCartConfig != null) {
                R.color.sushi_grey_500
            } else {
                R.color.sushi_indigo_050
            }

        // Before setupViews, totalPrice is null and nothing is shown. The stored strings stay, so
        // the next setter call after setup renders them.
        viewHolder.totalPrice?.text =
            MenuCartUIHelper.getPriceSpannable(
                superText,
                subTitle,
                priceTextColor,
                superTextColor,
                mrpPrice = mrpPrice,
                savedCartIdentifier = savedCartIdentifier,
                isDarkMode = miniCartConfig != null,
            )
    }

    /**
     * Returns whether the message is shown. Cart messages use the active colors and others the
     * default ones; an empty message clears the text and hides the view.
     */
    fun setTopMessage(message: String, isCart: Boolean): Boolean {
        val topMessage = viewHolder.topMessage
        var isVisible = false
        if (!TextUtils.isEmpty(message)) {
            topMessage.text = message
            val bgColor = if (isCart) activeSbBgColor else defaultSbBgColor
            val textColor = if (isCart) activeSbTextColor else defaultSbTextColor
            topMessage.setBackgroundColor(bgColor)
            topMessage.setTextColor(textColor)
            topMessage.visibility = VISIBLE
            isVisible = true
        } else {
            topMessage.text = ""
            topMessage.visibility = GONE
        }
        return isVisible
    }

    /**
     * Shows the minimum-order strip when column2 has text and returns that result. The text
     * defaults to white, the gravity follows the text alignment or START, and the background falls
     * back to defaultSbBgColor. The background gets the extra spacing radius in its first four
     * values and zero in the last four.
     */
    fun showMovMessage(column2: ZTextData?, backgroundColor: ColorData?): Boolean {
        val movText = viewHolder.movText
        var snackbarVisibility: Boolean = !TextUtils.isEmpty(column2?.text)
        if (snackbarVisibility) {
            movText.setTextDataWithDefaultColor(
                column2,
                ResourceUtils.getColor(R.color.sushi_white),
                null,
            )
            movText.gravity = column2?.textAlignment?.let { getGravityForAlignment(it) } ?: Gravity.START
            val drawable =
                getColorFromData(movText.context, backgroundColor)
                    ?: defaultSbBgColor
            val radius = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)
            ViewUtils.setRoundedCornerBackground(
                drawable, viewHolder.surgeMovContainer,
                floatArrayOf(
                    radius, radius, radius, radius,
                    0f, 0f, 0f, 0f
                )
            )
            viewHolder.surgeMovContainer.visibility = VISIBLE
        } else {
            movText.text = ""
            viewHolder.surgeMovContainer.visibility = GONE
            snackbarVisibility = false
        }
        return snackbarVisibility
    }

    /**
     * Chooses one snackbar presentation and returns whether a snackbar is now shown. The paths are
     * tried in order: checkout-V2 data, then an offer with a non-blank title, where V2 binds into
     * the checkout snackbar and otherwise the main snackbar is bound with its progress bar and
     * shine. If neither applies, the snackbars are hidden, lastOfferId is reset and the method
     * returns false.
     */
    fun updateSnackbar(
        callbacks: MenuCartCallbacks?,
        offerSnackBarData: OfferSnackBarData?,
        showShineAnimation: Boolean,
        hideSnackbar: Boolean,
        isCheckoutV2: Boolean?,
        checkoutSnackbarData: CheckoutButtonSnackbarData?,
    ): Boolean {
        if (isCheckoutV2 == true && checkoutSnackbarData != null) {
            // A checkout-V2 snackbar background falls back to defaultSbBgColor, which starts as
            // black.
            val bgColor = getColorFromData(context, checkoutSnackbarData.bgColor) ?: defaultSbBgColor
            // The let returns a non-null value whenever the gradient is applied, so the flat color
            // after the elvis is used only when there is no gradient.
            checkoutSnackbarData.gradientColorData?.let { gradient ->
                viewHolder.checkoutButtonBg?.setGradientBackground(gradient)
            } ?: viewHolder.checkoutButtonBg?.setBackgroundColor(bgColor)

            viewHolder.checkoutSnackbar?.let { container ->
                container.visibility = VISIBLE
                // The type-4 snippet receives only a title. A missing title becomes the text
                // "null" through toString on a null value.
                val snackbarData = SnackbarSnippetDataType4()
                snackbarData.titleData = TextData(
                    (checkoutSnackbarData.title?.text).toString(),
                    checkoutSnackbarData.titleColor
                )
                // Reuse an already attached snackbar view when present
                val isReused: Boolean
                val snackbarView: View?
                if (container.childCount > 0 && container.getChildAt(0) is SnackbarSnippetViewType4) {
                    snackbarView = container.getChildAt(0)
                    isReused = true
                } else {
                    snackbarView = SnackbarSnippetViewType4(context, null, 0, SnackbarType4ImpressionListener())
                    isReused = false
                }
                (snackbarView as? SnackbarSnippetViewType4)?.setData(snackbarData)
                if (snackbarView != null && !isReused) {
                    container.removeAllViews()
                    container.addView(snackbarView)
                }
            }
            // The title container gets base padding on both sides, macro at the top and femto at
            // the bottom while a snackbar sits above it.
            viewHolder.checkoutTitleContainer?.setPaddingDimens(
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_femto
            )
            return true
        }

        if (offerSnackBarData != null) {
            // A blank or missing title skips the offer path entirely and falls through to the
            // hiding logic below.
            val titleText = offerSnackBarData.snackbarSnippetData?.titleData?.text
            if (!titleText.isNullOrBlank()) {
                if (isCheckoutV2 == true) {
                    val ctx = context
                    if (ctx != null) {
                        val offerId = offerSnackBarData.offerData?.snackbarStates?.offerId
                        // A null id is never new, and the comparison ignores case. Example: with
                        // lastOfferId "A1", an offerId of "a1" is not new and does not animate
                        // again.
                        val isNewOffer = offerId != null && !offerId.equals(lastOfferId, true)
                        val animateCheckout: Boolean
                        // Only a new offer in the UNLOCKED state plays the color animation and is
                        // recorded; a new id in any other state leaves lastOfferId unchanged.
                        if (isNewOffer &&
                            offerSnackBarData.offerData?.snackbarStates?.currentState == "UNLOCKED"
                        ) {
                            lastOfferId = offerSnackBarData.offerData?.snackbarStates?.offerId
                            setCheckoutButtonAnimation(offerSnackBarData.snackbarSnippetData)
                            animateCheckout = true
                        } else {
                            val gradientColorData = offerSnackBarData.snackbarSnippetData?.gradientColorData
                            // Without a snippet color, V4 falls back to white and other types to
                            // red or grey depending on the enabled flag.
                            val bgColor = getColorFromData(context, offerSnackBarData.snackbarSnippetData?.bgColor)
                                ?: if (isMenuButtonV4) getDefaultBgColorTypeV4() else getButtonDefaultColor()
                            gradientColorData?.let { gradient ->
                                viewHolder.checkoutButtonBg?.setGradientBackground(gradient)
                            } ?: viewHolder.checkoutButtonBg?.setBackgroundColor(bgColor)
                            animateCheckout = false
                        }
                        viewHolder.checkoutTitleContainer?.setPaddingDimens(
                            R.dimen.sushi_spacing_base,
                            R.dimen.sushi_spacing_macro,
                            R.dimen.sushi_spacing_base,
                            R.dimen.sushi_spacing_femto
                        )
                        viewHolder.checkoutSnackbar?.let { container ->
                            container.visibility = VISIBLE
                            // animateCheckout tells the binder whether this call started the
                            // checkout color animation.
                            OfferSnackbarBinder.bindOfferSnackbar(
                                ctx,
                                container,
                                offerSnackBarData,
                                callbacks,
                                animateCheckout,
                                isCountIncreasing
                            )
                        }
                    }
                    // The V2 offer path reports that a snackbar is shown even when context was
                    // null and nothing was bound.
                    return true
                }

                val ctx = context
                if (ctx != null) {
                    // INVISIBLE keeps the snackbar's space in the layout while hiding it, whereas
                    // GONE would collapse it.
                    setSnackbarVisibility(if (hideSnackbar) INVISIBLE else VISIBLE)
                    OfferSnackbarBinder.bindOfferSnackbar(
                        ctx,
                        viewHolder.snackbarContainer,
                        offerSnackBarData,
                        callbacks,
                        false,
                        false
                    )
                    // Animators from the previous offer are cancelled before new ones are created.
                    snackbarProgressBarSecondaryAnimator?.cancel()
                    progressAnimator?.cancel()

                    val progressBar = viewHolder.snackbarProgressBar
                    val progressModel = offerSnackBarData.progressModel
                    val progressShimmer = viewHolder.snackbarProgressShimmer
                    val animators: Pair<ObjectAnimator, ObjectAnimator?>?
                    if (progressModel != null && (progressBar.progress != 100 || progressModel.progress < 100)) {
                        progressBar.visibility = VISIBLE
                        val progressBgColor = getColorFromData(progressBar.context, progressModel.progressBgColor)
                        // The colors are rewritten only when the background color resolves and at
                        // least one progress color exists, and only if the progress drawable is a
                        // LayerDrawable with at least two layers: layer 0 is the background
                        // gradient and layer 1 a ScaleDrawable wrapping the fill gradient.
                        if (progressBgColor != null && !ListUtils2.isEmpty(progressModel.progressColors)) {
                            val progressColors = progressModel.progressColors!!
                            val layerDrawable = progressBar.progressDrawable as? LayerDrawable
                            if ((layerDrawable?.numberOfLayers ?: 0) >= 2) {
                                (layerDrawable?.getDrawable(0) as? GradientDrawable)?.setColor(progressBgColor)
                                val progressGradient =
                                    (layerDrawable?.getDrawable(1) as? ScaleDrawable)?.drawable as? GradientDrawable
                                val radius = getDimensionInPx(R.dimen.sushi_spacing_extra, progressBar.context)
                                // GradientDrawable takes corner radii as x/y pairs in the order
                                // top-left, top-right, bottom-right, bottom-left, so this rounds
                                // only the fill's right end.
                                progressGradient?.setCornerRadii(
                                    listOf(0f, 0f, radius, radius, radius, radius, 0f, 0f).toFloatArray()
                                )
                                // Colors that do not resolve become white, so the array always has
                                // one entry per progress color.
                                val colors = IntArray(progressColors.size)
                                progressColors.forEachIndexed { index, colorData ->
                                    colors[index] = resolveColorData(progressBar.context, colorData)
                                        ?: progressBar.context.resources.getColor(R.color.sushi_white)
                                }
                                progressGradient?.setGradientType(GradientDrawable.LINEAR_GRADIENT)
                                progressGradient?.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                                progressGradient?.setColors(colors)
                            }
                        }

                        // A full bar restarts from 0; otherwise the fill animates on from where it
                        // is. Example: at 30 with target 60 it animates 30→60 over 500 ms.
                        val startProgress = if (progressBar.progress >= 100) 0 else progressBar.progress
                        val targetProgress = progressModel.progress
                        progressBar.progress = startProgress
                        val progressBarAnimator =
                            ObjectAnimator.ofInt(progressBar, "progress", startProgress, targetProgress)
                        progressBarAnimator?.duration = 500
                        progressBarAnimator?.addListener(
                            ProgressBarAnimatorListener(targetProgress, progressBar, progressShimmer)
                        )
                        progressBarAnimator?.start()

                        val currentProgress = progressModel.progress
                        // Between 75 and 99 inclusive, a shimmer runs once from one size_8 left of
                        // the bar to the fill's end minus size_8. Example: a 400 px bar at 80
                        // gives an end of 320 − size_8. An unmeasured bar has width 0, so the end
                        // becomes −size_8.
                        if (currentProgress in 75..99) {
                            // Move the shimmer across the filled part of the bar
                            val shimmerAnimator = ObjectAnimator.ofFloat(
                                progressShimmer,
                                View.TRANSLATION_X,
                                -progressBar.resources.getDimensionPixelSize(R.dimen.size_8).toFloat(),
                                progressBar.measuredWidth * progressModel.progress / 100f -
                                        progressBar.resources.getDimensionPixelSize(R.dimen.size_8)
                            )
                            shimmerAnimator.duration = 400
                            shimmerAnimator.repeatCount = 0
                            shimmerAnimator.repeatMode = ValueAnimator.RESTART
                            shimmerAnimator.addListener(BlinkAnimatorListener(progressShimmer, shimmerAnimator))
                            shimmerAnimator.start()
                            // The pair is stored as (shimmer, bar); outside 75–99 no pair is kept.
                            animators = Pair(shimmerAnimator, progressBarAnimator)
                        } else {
                            progressShimmer.visibility = GONE
                            animators = null
                        }
                    } else {
                        progressBar.visibility = GONE
                        progressShimmer.visibility = GONE
                        animators = null
                    }
                    progressAnimator = animators?.first
                    snackbarProgressBarSecondaryAnimator = animators?.second

                    // While the progress bar shows, the separator inside the snackbar is hidden if
                    // it exists.
                    if (viewHolder.snackbarProgressBar.visibility == VISIBLE) {
                        viewHolder.snackbarContainer.findViewById<View>(R.id.bottom_separator)?.visibility = GONE
                    }

                    // A shine runs only when asked for and when the snackbar is not INVISIBLE. The
                    // image view is reused when it is still a child at an index above 0; otherwise
                    // a new one is created and added, with a start margin of minus its width so
                    // that it begins outside the left edge.
                    if (showShineAnimation && !hideSnackbar) {
                        shineAnimation.stopAnimation()
                        val shine = shineAnimation
                        val parentView = viewHolder.snackbarContainer
                        shine.stopAnimation()
                        val index = shine.shineImageView?.let { parentView.indexOfChild(it) } ?: -1
                        if (index > 0) {
                            shine.shineImageView = parentView.getChildAt(index) as? ImageView
                        }
                        if (shine.shineImageView == null) {
                            val imageView = ImageView(parentView.context)
                            shine.shineImageView = imageView
                            imageView.id = R.id.id_shine_animation_image
                            shine.shineImageView?.setImageResource(R.drawable.white_shimmer)
                            val params = FrameLayout.LayoutParams(shine.shineWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                            params.marginStart = shine.shineWidth * -1
                            shine.shineImageView?.layoutParams = params
                            shine.shineImageView?.rotation = shine.shineRotation
                            parentView.addView(shine.shineImageView)
                        }

                        // Both sweeps cover the full screen width in opposite directions and
                        // report to the ShineAnimation; only the forward sweep has the start
                        // offset, and only it is started here.
                        val forwardAnimation = TranslateAnimation(0f, ViewUtils.getScreenWidth().toFloat(), 0f, 0f)
                        shine.forwardAnimation = forwardAnimation
                        forwardAnimation.duration = shine.animationDuration
                        shine.forwardAnimation?.fillAfter = false
                        shine.forwardAnimation?.interpolator = AccelerateDecelerateInterpolator()

                        val reverseAnimation = TranslateAnimation(ViewUtils.getScreenWidth().toFloat(), 0f, 0f, 0f)
                        shine.reverseAnimation = reverseAnimation
                        reverseAnimation.duration = shine.animationDuration
                        shine.reverseAnimation?.fillAfter = false
                        shine.reverseAnimation?.interpolator = AccelerateDecelerateInterpolator()
                        shine.reverseAnimation?.setAnimationListener(shine)
                        shine.forwardAnimation?.setAnimationListener(shine)
                        shine.forwardAnimation?.startOffset = shine.startOffset

                        // Marking the shine as running is what lets a later call without a shine
                        // request stop it in the branch below.
                        shineAnimation.isStarted = true
                        shineAnimation.isRunning = true
                        shineAnimation.shineImageView?.startAnimation(shineAnimation.forwardAnimation)
                        return true
                    }
                    // This call wants no shine, so one left over from an earlier call is stopped.
                    if (shineAnimation.isRunning) {
                        shineAnimation.stopAnimation()
                        return true
                    }
                }
                return true
            }
        }

        // When V2 has no snackbar data, the button background is reset and the checkout snackbar
        // hidden; otherwise the main snackbar is hidden.
        if (isCheckoutV2 == true && checkoutSnackbarData == null) {
            val gradientColorData = offerSnackBarData?.snackbarSnippetData?.gradientColorData
            val bgColor = getColorFromData(context, offerSnackBarData?.snackbarSnippetData?.bgColor)
                ?: if (isMenuButtonV4) getDefaultBgColorTypeV4() else getButtonDefaultColor()
            gradientColorData?.let { gradient ->
                viewHolder.checkoutButtonBg?.setGradientBackground(gradient)
            } ?: viewHolder.checkoutButtonBg?.setBackgroundColor(bgColor)
            viewHolder.checkoutSnackbar?.visibility = GONE
            // With no snackbar above it, the title container gets size20 padding at top and bottom
            // instead of the smaller snackbar padding.
            viewHolder.checkoutTitleContainer?.setPaddingDimens(
                R.dimen.sushi_spacing_base,
                R.dimen.size20,
                R.dimen.sushi_spacing_base,
                R.dimen.size20
            )
        } else {
            setSnackbarVisibility(GONE)
        }
        // Clearing the id lets the same offer animate again once it comes back after the snackbar
        // was hidden.
        lastOfferId = null
        return false
    }

    /**
     * Ensures the views exist, binds column2 into the count label and applies the V4 background,
     * then updates the switcher. An unchanged count is written without animation, while a changed
     * count records the new value and slides in the direction taken from the old count.
     */
    fun updateItemCount(
        checkoutV2Type: String?,
        itemCount: Int,
        column2: ZTextData?,
        gradientColorData: ColorData?,
    ) {
        // setupViews returns at once after the first call, so the type passed here matters only if
        // the views are not yet set up.
        setupViews(checkoutV2Type)

        viewHolder.itemCountText?.bindTextData(column2)
        viewHolder.itemCountText?.compoundDrawablePadding =
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)

        // The ColorData parameter is used only as the V4 title container's background.
        setMenuCheckoutV4ButtonBackground(gradientColorData)

        if (previousCount == itemCount) {
            // Set text without animation
            viewHolder.cartItemCountSwitcher?.clearAnimation()
            viewHolder.cartItemCountSwitcher?.setText(itemCount.toString())
            // Filling the next view as well means a later switch starts from the same number
            // instead of stale text.
            val nextTextView = viewHolder.cartItemCountSwitcher?.nextView as? ZTextView
            nextTextView?.text = itemCount.toString()
        } else {
            // Different item count, so animation will be performed

            isCountIncreasing = when {
                // A rise sets isCountIncreasing to false and a drop sets it to true. Example: 2→3
                // gives false and uses the slide_in_bottom/slide_out_top pair.
                itemCount > previousCount -> {
                    // Item Count is Increasing, so apply UP_DOWN Animation
                    false
                }

                else -> {
                    // Item Count is Decreasing, so apply DOWN_UP Animation
                    true
                }
            }

            previousCount = itemCount
            val currentView = viewHolder.cartItemCountSwitcher?.currentView as? ZTextView
            // The outgoing view is painted white before the slide, regardless of any title color
            // set earlier.
            currentView?.setTextColor(whiteTextColor)
            setTextSwitcherAnimation(viewHolder.cartItemCountSwitcher)
            viewHolder.cartItemCountSwitcher?.setText(itemCount.toString())
            val nextTextView = viewHolder.cartItemCountSwitcher?.nextView as? ZTextView
            nextTextView?.text = itemCount.toString()
        }
    }

    fun setLeftTopText(text: ZTextData?) {
        // Writes to the same view as setItemCountText and is dropped while that view is null.
        viewHolder.itemCountText?.setTextData(text)
    }

    fun setLeftBottomText(text: ZTextData?) {
        viewHolder.totalPrice?.setTextData(text)
    }

    fun setShineAnimation(shineAnimation: ShineAnimation) {
        // The next updateSnackbar call with a shine request uses this instance.
        this.shineAnimation = shineAnimation
    }

    fun setNextMessage(text: String) {
        // An empty or null text falls back to the checkout string.
        viewHolder.nextState?.text =
            if (TextUtils.isEmpty(text)) {
                ResourceUtils.getString(R.string.checkout)
            } else {
                text
            }
    }

    /**
     * An explicit showTotalPrice = false hides both the price and its footer. Otherwise only the
     * footer responds: it shows a non-empty price and hides for null or empty.
     */
    fun setNextPriceFooter(price: String?) {
        val shouldSetTotalTextGone = miniCartConfig?.checkoutButtonConfig?.showTotalPrice == false
        if (shouldSetTotalTextGone) {
            viewHolder.totalPrice?.visibility = GONE
            viewHolder.totalPriceFooter?.visibility = GONE
            return
        }
        price?.takeUnless { it.isEmpty() }?.let { text ->
            viewHolder.totalPriceFooter?.visibility = VISIBLE
            viewHolder.totalPriceFooter?.text = text
        }
            ?: run {
                viewHolder.totalPriceFooter?.visibility = GONE
            }
    }

    /**
     * Call this after setupViews, because the views it targets are null before that. V4 puts the
     * listener on the title container and sets a null listener on the background, which leaves the
     * background clickable but without action; other types use the background. The checkout label
     * gets the listener in every case.
     */
    fun setCheckoutClickListener(onClickListener: OnClickListener) {
        if (isMenuButtonV4) {
            viewHolder.checkoutTitleContainer?.setOnClickListener(onClickListener)

            viewHolder.checkoutButtonBg?.setOnClickListener(null)
        } else {
            viewHolder.checkoutButtonBg?.setOnClickListener(onClickListener)
        }
        viewHolder.nextState?.setOnClickListener(onClickListener)
    }

    fun setRootViewListener(onClickListener: OnClickListener) {
        this.viewHolder.rootView.setOnClickListener(onClickListener)
    }

    fun setRightCenterText(text: ZTextData?) {
        // Blank or null text hides the label, but the text data is applied either way.
        viewHolder.nextState?.visibility = if (text?.text.isNullOrBlank()) {
            GONE
        } else {
            VISIBLE
        }
        viewHolder.nextState?.setTextData(text)
    }

    fun setRightCenterTextDrawableEnd(drawable: String?) {
        viewHolder.nextState?.setTextDrawableEnd(drawable)
    }

    fun setBottomTitle(bottomText: TextData?) {
        // Renders the bottom title with type 31 and grey 400 as its color.
        viewHolder.bottomTitle?.setTextData(
            ZTextData.create(
                type = 31,
                textData = bottomText,
                color = R.color.sushi_grey_400
            )
        )
    }

    /**
     * Takes effect in setupViews only if it is called before the first setupViews; later calls
     * change only the V4 checks in other methods.
     */
    fun setIsMenuButtonV4Type(isMenuButtonV4: Boolean) {
        this.isMenuButtonV4 = isMenuButtonV4
    }

    fun setBgColor(bgColor: Int) {
        viewHolder.menuDataContainer?.setBackgroundColor(bgColor)
    }

    fun setMrpPrice(mrpPrice: String?) {
        // A null value keeps the previous MRP and skips the refresh.
        if (mrpPrice != null) {
            this.mrpPrice = mrpPrice
            updatePriceText()
        }
    }

    fun setDefaultCheckoutButtonColor(defaultCheckoutButtonColor: ColorData?) {
        this.defaultCheckoutButtonColor = defaultCheckoutButtonColor
    }

    fun getDefStyleRes(): Int {
        return defStyleRes
    }

    fun setOldItemPrice(oldItemPrice: String) {
        // Each price setter re-renders the price at once, so setting both prices renders twice.
        this.oldItemPrice = oldItemPrice
        updatePriceText()
    }

    fun setPrice(price: String) {
        this.price = price
        updatePriceText()
    }

    /**
     * Shows the checkout data: hidden unless show is set; a discounted price becomes the main
     * price, with the full price as its superscript.
     */
    fun updateCart(data: MenuCheckoutButtonData) {
        visibility = if (data.show) View.VISIBLE else View.GONE
        // This only stores the flag; the views and colors change on the next setButtonState run.
        // The two price setters below each trigger updatePriceText, so the final text reflects
        // both prices.
        setButtonEnabled(data.enabled)
        setItemCount(data.count)
        setPrice(data.unitPrice)
        setOldItemPrice(data.discountPrice)
    }

    /** Height of the button's data container (0 before it is laid out or inflated). */
    @get:JvmName("getMenuDataContainerHeightValue")
    val menuDataContainerHeight: Int
        get() = viewHolder.menuDataContainer?.height ?: 0

    /** Puts the button back to its plain menu state (empty cart); "ar_menu" also hides the mini cart list. */
    fun updateMenuState(tag: String? = null) {
        // collapse does nothing unless the mini cart is open, but the adapter is emptied and the
        // count reset either way. A count of 0 takes the plural wording, for example items_in_cart
        // for type 11.
        collapse(id = tag)
        universalAdapter?.clearItems()
        setItemCount(0)
    }

    /**
     * Shows the item added, changed or removed from the menu search in the mini cart list: a
     * removed item leaves the list, a changed one replaces its row and a new one is appended.
     */
    fun updateMenuSearchOrderItem(data: CartOrderUpdateItemData) {
        // Without an adapter nothing happens. Rows are matched by item_id among CartOrderItemData
        // entries only, and the first match wins.
        val adapter = universalAdapter ?: return
        val itemId = data.cartOrderItemData.orderItem.item_id
        val position = adapter.getCurrentDataList().indexOfFirst { (it as? CartOrderItemData)?.orderItem?.item_id == itemId }
        when {
            // Removing an item that is not listed does nothing, and a non-removal for an unlisted
            // item appends it at the end.
            data.cartUpdateState == CartUpdateState.REMOVE -> if (position >= 0) adapter.removeItemAt(position)
            position >= 0 -> adapter.setItemAt(position, data.cartOrderItemData)
            else -> adapter.addItemAt(adapter.itemCount, data.cartOrderItemData)
        }
    }

    fun setItemCount(count: Int) {
        // Passes no column2, so the footer flag has no effect here.
        setItemCountText(count, null, true)
    }

    fun setSavedCartID(savedCartIdentifier: SavedCartIdentifier) {
        this.savedCartIdentifier = savedCartIdentifier
    }

    fun setViewHolder(viewHolder: ViewHolder) {
        // A replacement holder must carry its own stub views, otherwise later calls see nulls
        // until setupViews fills them, which it does not do once isViewsSetUp is set.
        this.viewHolder = viewHolder
    }

    fun setButtonEnabled(newVal: Boolean) {
        isButtonEnabled = newVal
    }

    fun setMenuButtonType(menuButtonType: Int) {
        this.menuButtonType = menuButtonType
    }

    /**
     * Used as a fallback background for buttons that are not V4; it is open so that subclasses can
     * return another color.
     */
    open fun getButtonDefaultColor(): Int {
        return if (isButtonEnabled) {
            ResourceUtils.getColor(R.color.sushi_red_500)
        } else {
            ResourceUtils.getColor(R.color.sushi_grey_500)
        }
    }

    fun getNewSbBgColor(): Int {
        return newSbBgColor
    }

    fun setNewSbBgColor(newSbBgColor: Int) {
        this.newSbBgColor = newSbBgColor
    }

    fun getNewSbTextColor(): Int {
        return newSbTextColor
    }

    fun setNewSbTextColor(newSbTextColor: Int) {
        this.newSbTextColor = newSbTextColor
    }

    fun getDefaultSbBgColor(): Int {
        return defaultSbBgColor
    }

    fun setDefaultSbBgColor(defaultSbBgColor: Int) {
        this.defaultSbBgColor = defaultSbBgColor
    }

    fun getDefaultSbTextColor(): Int {
        return defaultSbTextColor
    }

    fun setDefaultSbTextColor(defaultSbTextColor: Int) {
        this.defaultSbTextColor = defaultSbTextColor
    }

    fun getActiveSbBgColor(): Int {
        return activeSbBgColor
    }

    fun setActiveSbBgColor(activeSbBgColor: Int) {
        this.activeSbBgColor = activeSbBgColor
    }

    fun getActiveSbTextColor(): Int {
        return activeSbTextColor
    }

    fun setActiveSbTextColor(activeSbTextColor: Int) {
        this.activeSbTextColor = activeSbTextColor
    }

    fun getDefaultBgColorTypeV4(): Int {
        // The fallback background for V4 buttons when the snippet has no color.
        return ResourceUtils.getColor(R.color.sushi_white)
    }

    fun getGlowAnimationTriggeredTimeStamp(): Long {
        return glowAnimationTriggeredTimeStamp
    }

    fun setGlowAnimationTriggeredTimeStamp(glowAnimationTriggeredTimeStamp: Long) {
        this.glowAnimationTriggeredTimeStamp = glowAnimationTriggeredTimeStamp
    }

    fun getAnimator(): ObjectAnimator? {
        return animator
    }

    fun setAnimator(animator: ObjectAnimator?) {
        this.animator = animator
    }

    fun getProgressAnimator(): ObjectAnimator? {
        return progressAnimator
    }

    fun setProgressAnimator(progressAnimator: ObjectAnimator?) {
        this.progressAnimator = progressAnimator
    }

    fun getSnackbarProgressBarSecondaryAnimator(): ObjectAnimator? {
        return snackbarProgressBarSecondaryAnimator
    }

    fun setSnackbarProgressBarSecondaryAnimator(snackbarProgressBarSecondaryAnimator: ObjectAnimator?) {
        this.snackbarProgressBarSecondaryAnimator = snackbarProgressBarSecondaryAnimator
    }

    fun getViewHolder(): ViewHolder {
        return viewHolder
    }

    fun getShineAnimation(): ShineAnimation {
        return shineAnimation
    }

    fun setSnackBarMovIconImageView(iconImageView: ZImageData?) {
        // Hidden for a null image or an empty URL; otherwise the image is loaded into the icon.
        if (iconImageView?.url.isNullOrEmpty()) {
            viewHolder.leftIcon.visibility = GONE
        } else {
            viewHolder.leftIcon.visibility = VISIBLE
            viewHolder.leftIcon.loadZImage(iconImageView)
        }
    }

    /**
     * The mini cart's config while the cart items are laid out from the menu (the cart tap of the
     * menu fragment): whether item rows show the config's placeholder image.
     */
    class CartItemsHelper(val config: MiniCartConfig) {
        /**
         * Starts false on every instance, and cartItemsHelper builds a new instance on each read,
         * so a value set here is not seen through a later read of that property.
         */
        var showPlaceholderImages: Boolean = false
    }

    /** Present while the button runs as a mini cart (it has a mini cart config). */
    val cartItemsHelper: CartItemsHelper?
        get() = miniCartConfig?.let { CartItemsHelper(it) }

    /** The shadow shown over the page while the mini cart is open ([collapse] fades it out). */
    val overlayView: View?
        get() = checkoutShadow

    /** The list of the mini cart's items. */
    val itemsContainer: View?
        get() = miniCartRecyclerView

    /** The adapter of the mini cart's list. */
    val itemsAdapter: UniversalAdapter?
        get() = universalAdapter

    /** The cross that closes the open mini cart ([collapse] hides it). */
    val bottomView: View?
        get() = crossButton

    /** The views of the button; its snackbar shadow is the button's container while it is closed. */
    val binding: ViewHolder
        get() = viewHolder

    /** Told when the mini cart opens or closes. */
    val menuInteraction: StateListener?
        get() = stateListener

    /** Brings the arrow in line with the open or closed state. */
    fun refreshViews() = rotateArrow()

    /**
     * The open mini cart closes (the [source] id, e.g. "ar_menu", also hides its list); a closed
     * one is opened by the menu fragment with its items.
     */
    fun toggleMenu(source: String? = null) {
        // Acts only while isCollapsed is true and always asks collapse to notify the listener.
        if (isCollapsed) collapse(source, true)
    }

    /**
     * Receives the open or closed state from collapse.
     */
    interface StateListener {
        fun onStateChanged(isExpanded: Boolean, invokeListener: Boolean)

        /**
         * By default, visibility changes are reported through onStateChanged with the same
         * arguments.
         */
        fun onMenuVisibilityChanged(isVisible: Boolean, invokeListener: Boolean) =
            onStateChanged(isVisible, invokeListener)
    }
}
