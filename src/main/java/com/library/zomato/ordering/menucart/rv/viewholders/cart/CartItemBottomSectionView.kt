/*
 * Renders a cart item's bottom section from CartItemBottomSectionData, with an image, a title, two
 * subtitles, an optional right button, right text, a right icon and a Lottie animation loaded from
 * a URL. setData stores the data in sectionData and binds every child from it. The click handlers
 * and the auto-refresh check read sectionData when they run. When auto_refresh_timeout is
 * positive, setData registers the view as a listener on the shared GlobalMinuteTimer, and each
 * onTick call runs checkAutoRefresh, which reports an elapsed timeout through Interaction. The
 * animation resumes when the view is attached to a window and pauses when it is detached.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.library.zomato.ordering.data.kyc.CartItemBottomSectionData
import com.library.zomato.ordering.utils.GlobalMinuteTimer
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class CartItemBottomSectionView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : FrameLayout(context, attributeSet, defStyleAttr), DataHolder<CartItemBottomSectionData?>,
    GlobalMinuteTimer.TickListener {

    // The layout has to be inflated before the child views below are looked up
    init {
        View.inflate(context, R.layout.cart_items_bottom_section, this)
    }

    private val rightButton: ZButton = findViewById(R.id.items_bottom_section_right_button)
    private val image: ZRoundedImageView = findViewById(R.id.items_bottom_section_image)
    private val title: ZTextView = findViewById(R.id.items_bottom_section_title)
    private val subtitle1: ZTextView = findViewById(R.id.items_bottom_section_subtitle1)
    private val subtitle2: ZTextView = findViewById(R.id.items_bottom_section_subtitle2)
    private val rightText: ZTextView = findViewById(R.id.items_bottom_section_right_text)
    private val rightImageContainer: FrameLayout = findViewById(R.id.items_bottom_section_right_image)
    private val rightIcon: ZIconFontTextView = findViewById(R.id.right_icon)
    /**
     * Looked up once inside the right image container. The safe cast leaves it null if the child
     * is missing or has another type, so every later use goes through a null check.
     */
    private var animationView: ZLottieAnimationView? = rightImageContainer.findViewById(R.id.animation_view) as? ZLottieAnimationView

    init {
        animationView?.let {
            val layoutParams: ViewGroup.LayoutParams = it.layoutParams
            // Fixes the animation to the size_40 dimension in both width and height.
            layoutParams.width = it.resources.getDimensionPixelOffset(R.dimen.size_40)
            layoutParams.height = it.resources.getDimensionPixelOffset(R.dimen.size_40)
            it.layoutParams = layoutParams
        }
        // Both handlers read sectionData at click time, so they act on the latest bound data.
        // Before setData runs they do nothing.
        setOnClickListener { sectionData?.let { interaction?.onBottomSectionClick(it) } }
        rightButton.setOnClickListener {
            sectionData?.let {
                interaction?.onRightButtonClick(it)
            }
        }
    }

    /**
     * Click callbacks are called from this view only when sectionData is non-null. The interaction
     * itself is optional.
     */
    interface Interaction {
        fun onBottomSectionClick(bottomSectionData: CartItemBottomSectionData?)
        fun onRightButtonClick(bottomSectionData: CartItemBottomSectionData?)
        fun onAutoRefreshTimeout()
    }

    override fun onTick() {
        checkAutoRefresh()
    }

    private fun checkAutoRefresh() {
        // A missing timeout counts as 0, which turns the check off.
        val autoRefreshTimeout = sectionData?.auto_refresh_timeout ?: 0L
        if (autoRefreshTimeout > 0) {
            val currentTime = System.currentTimeMillis()
            val startTime = (sectionData?.autoRefreshTimeoutStartTime ?: 0L)
            // Elapsed time in whole seconds, compared with a timeout also in seconds. For example,
            // a start of 10,000 ms and a current time of 40,500 ms give 30 s, so a timeout of 30
            // fires and one of 31 does not. A null start time counts as 0, so any positive timeout
            // is already reached.
            val timePassed = (currentTime - startTime) / 1000
            val timeout = (sectionData?.auto_refresh_timeout ?: 0L)
            if (timePassed >= timeout) {
                // Nothing here records that it fired, so each later check past the timeout calls
                // it again.
                interaction?.onAutoRefreshTimeout()
            }
        }
    }

    var sectionData: CartItemBottomSectionData? = null

    fun setAnimationPlaying(playing: Boolean) {
        // Looks the child up again rather than using animationView, and does nothing if it is not
        // found.
        rightImageContainer.findViewById<ZLottieAnimationView>(R.id.animation_view)?.run {
            if (playing) resumeAnimation() else pauseAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setAnimationPlaying(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setAnimationPlaying(false)
    }

    override fun setData(bottomSectionData: CartItemBottomSectionData?) {
        sectionData = bottomSectionData
        // The aspect ratio falls back to 1 when the image data gives none.
        ViewUtils2.setImageData(image, sectionData?.imageData, sectionData?.imageData?.aspectRatio ?: 1f)
        ViewUtils2.setTextData(title, ZTextData.create(
            size = 34,
            data = sectionData?.titleData,
            color = R.color.sushi_grey_900
        ))

        ViewUtils2.setTextData(subtitle1, ZTextData.create(
            size = 22,
            data = sectionData?.subtitleData,
            color = R.color.sushi_grey_600
        ))

        ViewUtils2.setTextData(subtitle2, ZTextData.create(
            size = 22,
            data = sectionData?.secondarySubtitleData,
            color = R.color.sushi_grey_600
        ))

        if (sectionData?.rightButton != null) {
            rightButton.visibility = VISIBLE
            rightButton.setButtonData(sectionData?.rightButton)
        } else {
            rightButton.visibility = GONE

        }

        // Checks at bind time so that an already expired timeout is reported without waiting for a
        // tick.
        checkAutoRefresh()
        if ((sectionData?.auto_refresh_timeout ?: 0L) > 0) {
            // Creates the shared timer lazily when none exists yet.
            if (GlobalMinuteTimer.instance == null) {
                GlobalMinuteTimer.instance = GlobalMinuteTimer()
            }

            // Removing before adding keeps this view registered once when it is rebound with a
            // positive timeout.
            GlobalMinuteTimer.instance?.listeners?.remove(this)

            if (GlobalMinuteTimer.instance == null) {
                GlobalMinuteTimer.instance = GlobalMinuteTimer()
            }
            GlobalMinuteTimer.instance?.listeners?.add(this)
        }

        val url = sectionData?.rightImage?.animationData?.url
        if (url != null) {
            rightImageContainer.visibility = VISIBLE
            animationView?.visibility = VISIBLE
            val animationData = sectionData?.rightImage?.animationData
            // When repeat is null or true, repeatCount is used, or -1 when it is absent, which
            // Lottie treats as infinite looping. When repeat is false, the animation plays once.
            // For example, repeat=true with no repeatCount gives -1.
            val repeatCount = animationData?.let {
                if (it.repeat != false) {
                    it.repeatCount ?: -1
                } else {
                    1
                }
            } ?: -1
            animationView?.run {
                // The URL goes through ListUtils2.formatUrl before loading.
                setAnimationFromUrl(ListUtils2.formatUrl(url))
                setRepeatCount(repeatCount)
            }
        } else {
            rightImageContainer.visibility = GONE
            animationView?.visibility = GONE
        }
        if (sectionData?.rightText != null) {
            // Takes the colour from the text data and falls back to sushi_green_500 when that
            // resolves to null.
            val textColor = ViewUtils2.resolveColor(context, sectionData?.rightText?.color)
            ViewUtils2.setTextData(rightText, ZTextData.create(
                size = 43,
                data = sectionData?.rightText, color = textColor
                        ?: ResourceUtils.getColor(R.color.sushi_green_500)
            ))
            rightText.gravity = Gravity.CENTER
        } else {
            rightText.visibility = GONE

        }
        // Bound on every call with whatever rightIcon holds, with no visibility branch here.
        ViewUtils2.setIconData(rightIcon, ZIconData.create(sectionData?.rightIcon))

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
