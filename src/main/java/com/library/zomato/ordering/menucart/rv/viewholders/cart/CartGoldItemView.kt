/*
 * Binds a CartGoldItemData to a cart row made of an image, three texts, a right button with a
 * loading spinner, a bottom button, a Lottie overlay and a shimmer around the title. setData
 * stores the data in itemData and then fills the child views. The click listeners, setLoading and
 * the attach callbacks all read that stored itemData later, so they act on whatever was bound
 * last. Clicks go to the optional CartGoldInteraction passed to the constructor, and nothing
 * happens when it is null. The overlay animation pauses when the view leaves the window and
 * resumes on return only if its animation data allows it.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.library.zomato.ordering.data.CartGoldItemData
import com.library.zomato.ordering.home.delightflow.PlayAnimationRunnable
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ShimmerData
import com.zomato.ui.atomiclib.data.image.ContainerAnimationData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.utils.LottieAnimationListener

class CartGoldItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: CartGoldInteraction? = null
) :
    ConstraintLayout(context, attrs, defStyleAttr), DataHolder<CartGoldItemData>, ViewRenderer {

    /**
     * Callbacks fired by the row; the two button callbacks only fire while itemData is non-null.
     */
    interface CartGoldInteraction {
        fun onItemClicked()
        fun onActionClicked(itemData: CartGoldItemData?, loaderSourceId: String?)
        fun onRightButtonClicked(itemData: CartGoldItemData?)
    }

    /**
     * Holds the last value passed to setData, including null; the click listeners, setLoading and
     * onAttachToWindow read it.
     */
    var itemData : CartGoldItemData? = null

    // The layout has to be inflated before the child views below are looked up.
    init {
        View.inflate(context, R.layout.layout_cart_gold_item, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private val image: ZRoundedImageView = findViewById(R.id.items_bottom_section_image)
    private val title: ZTextView = findViewById(R.id.title)
    private val rightTitle: ZTextView = findViewById(R.id.right_title)
    private val subtitle: ZTextView = findViewById(R.id.subtitle)
    private val bottomButton: ZButton = findViewById(R.id.bottom_button)
    private val rightButton: ZButton = findViewById(R.id.right_button)
    private val rightButtonLoader: ProgressBar = findViewById(R.id.right_button_loader)
    val overlayAnimationView: ZLottieAnimationView = findViewById(R.id.overlay_animation_view)
    private val titleShimmerContainer: ShimmerFrameLayout = findViewById(R.id._title_shimmer_container)

    init {
        setOnClickListener {
            interaction?.onItemClicked()
        }

        rightButton.setOnClickListener {
            itemData?.let { interaction?.onRightButtonClicked(it) }
        }

        // Fires only when the bound data has a bottom button with a click action. The listener
        // passes the whole item data and its loaderSourceId, not the click action itself.
        bottomButton.setOnClickListener {
            itemData?.let {
                itemData?.buttonData?.clickAction?.let {
                    clickAction -> interaction?.onActionClicked(it, it.loaderSourceId)
                }
            }
        }
    }

    /**
     * Builds the title shimmer from config values given in seconds and turned into milliseconds,
     * so a duration of 2.5 becomes 2500 ms. Missing values fall back to a 3500 ms duration, 3
     * repeats and a 2000 ms delay between repeats. The base colour is the title colour and the
     * highlight comes from the ShimmerData colour; each falls back to a fixed palette colour when
     * it cannot be resolved.
     */
    private fun setupShimmer(data: ContainerAnimationData) {
        titleShimmerContainer.setShimmer(Shimmer.ColorHighlightBuilder().apply {
            setDuration(data.containerAnimationConfig?.duration?.let { (it * 1000).toLong() }
                ?: 3500)
            setRepeatCount(data.containerAnimationConfig?.repeatCount ?: 3)
            data.containerAnimationConfig?.repeatInterval?.let { repeatInterval ->
                setRepeatDelay((repeatInterval * 1000).toLong())
            } ?: run {
                setRepeatDelay(2000)
            }
            setDirection(0)
            setBaseAlpha(1f)
            setBaseColor(
                ViewUtils2.resolveColor(
                    AtomicLibGlobals.context,
                    itemData?.titleData?.color
                ) ?: ContextCompat.getColor(AtomicLibGlobals.context, R.color.sushi_indigo_700)
            )
            setHighlightAlpha(1f)
            setHighlightColor(ViewUtils2.resolveColor(
                context,
                (data.containerAnimationData as? ShimmerData)?.color
            ) ?: ContextCompat.getColor(context, R.color.sushi_purple_400))
        }.build())
    }

    /**
     * While loading, the spinner shows and the button text is cleared so the two do not overlap.
     * When loading ends, the text and icons are rebuilt from itemData's right button data, since
     * the cleared text cannot be recovered otherwise. The button is hidden if that data is
     * missing.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            rightButtonLoader.visibility = View.VISIBLE
            rightButton.text = ""
        } else {
            rightButtonLoader.visibility = View.GONE
            itemData?.rightButtonData?.let { rightButtonData ->
                rightButton.visibility = View.VISIBLE
                ViewUtils2.setTextWithIcons(
                    rightButton,
                    rightButtonData.text ?: "",
                    ViewUtils2.resolveColorData(context, rightButtonData.color)
                        ?: ContextCompat.getColor(context, R.color.sushi_black),
                    rightButtonData.suffixIcon?.code,
                    rightButtonData.prefixIcon?.code,
                    ViewUtils2.getDimenPixelSize(R.dimen.sushi_textsize_100, context).toFloat(),
                    false,
                    intArrayOf(ViewUtils2.resolveColor(
                        context,
                        rightButtonData.prefixIcon?.color
                    ) ?: ThemeUtils.getThemeColor(R.attr.themeColor500, context)),
                    floatArrayOf(ViewUtils2.getDimenPixelSize(R.dimen.sushi_textsize_200, context).toFloat())
                )
            } ?: run {
                rightButton.visibility = View.GONE
            }

        }
    }

    /**
     * Resumes the overlay only when the animation data says it should play; onDetachFromWindow
     * pauses it unconditionally.
     */
    override fun onAttachToWindow() {
        itemData?.animationData?.run {
            if (shouldPlayLottie()) {
                overlayAnimationView.resumeAnimation()
            }
        }
    }

    override fun onDetachFromWindow() {
        overlayAnimationView.pauseAnimation()
    }

    override fun setData(data: CartGoldItemData?) {
        itemData = data
        // A null item is still stored, so clicks do nothing, but the views keep showing the
        // previous item.
        data ?: return

        ViewUtils2.setImageData(image, data.leftImageData, 1f)
        ViewUtils2.setTextData(
            title, ZTextData.create(
                33,
                itemData?.titleData,
                colorResId = R.color.sushi_grey_900
            )
        )
        ViewUtils2.setTextData(
            subtitle, ZTextData.create(
                12,
                itemData?.subtitleData,
                colorResId = R.color.sushi_grey_600
            )
        )

        ViewUtils2.setTextData(
            rightTitle, ZTextData.create(
                12,
                itemData?.rightTitleData,
                colorResId = R.color.sushi_grey_600
            )
        )

        // The right button shows only when its text is non-empty. setLoading runs after
        // setButtonData so that a loading state clears the text just set.
        itemData?.rightButtonData?.takeIf { !it.text.isNullOrEmpty() }?.let {
            rightButton.visibility = View.VISIBLE
            rightButton.setButtonData(itemData?.rightButtonData)
            setLoading(itemData?.isLoading == true)
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano).let {
                rightButton.setPadding(it, it, it, it)
            }
            rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, ResourceUtils.getDimensionInSp(R.dimen.sushi_textsize_100))
        } ?: run {
            rightButton.visibility = View.GONE
        }

        itemData?.buttonData?.takeIf { !it.text.isNullOrEmpty() }?.let {
            bottomButton.visibility = View.VISIBLE
            bottomButton.setButtonData(itemData?.buttonData)
            // Tints the bottom button's icons with the prefix icon colour, or red when none
            // resolves.
            bottomButton.compoundDrawableTintList =
                (ColorStateList.valueOf(ViewUtils2.resolveColorData(context, itemData?.buttonData?.prefixIcon?.color) ?: ResourceUtils.getColor(
                    R.color.sushi_red_500
                )))
        } ?: run {
            bottomButton.visibility = View.GONE
        }

        // Clears listeners first so that rebinding a recycled row does not add one more listener
        // on each bind.
        overlayAnimationView.removeAllAnimatorListeners()
        if (itemData?.animationData?.url.isNullOrEmpty().not()) {
            overlayAnimationView.visibility = View.VISIBLE
            overlayAnimationView.setAnimationFromUrl(itemData?.animationData?.url)
            val shouldRepeat = itemData?.animationData?.repeat == true
            if (shouldRepeat) {
                // With repeat on and no count, -1 makes Lottie loop without end; with repeat off,
                // the animation plays once.
                overlayAnimationView.repeatCount = itemData?.animationData?.repeatCount ?: -1
                overlayAnimationView.repeatMode = LottieDrawable.RESTART
            } else {
                overlayAnimationView.repeatCount = 0
            }
            overlayAnimationView.addLottieOnCompositionLoadedListener(PlayAnimationRunnable(this, 1))
            overlayAnimationView.addAnimatorListener(LottieAnimationListener(itemData?.animationData))
        } else {
            overlayAnimationView.visibility = View.GONE
        }
        // Each "shimmer" entry reconfigures the same container, so the last one wins. The shimmer
        // is hidden only when the list is null or empty; a non-empty list with no shimmer entry
        // leaves the container unchanged.
        itemData?.titleData?.containerAnimation?.takeIf { it.isNotEmpty() }?.let {
            for (containerAnimation in it) {
                if (containerAnimation.containerAnimationType == "shimmer") {
                    setupShimmer(containerAnimation)
                }
            }
        } ?: run {
            titleShimmerContainer.hideShimmer()
        }
    }


}
