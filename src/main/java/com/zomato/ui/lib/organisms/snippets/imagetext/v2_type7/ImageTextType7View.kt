/*
 * A snippet view that inflates a fixed layout and binds ZV2ImageTextSnippetDataType7 into it: a
 * Lottie animation or a static image, an optional icon, a title, a subtitle, a colored badge, a
 * tag and a background. setData chooses between the animation branch and the image branch and sets
 * the title's top padding to match. The bound data's animationData carries shared playback state:
 * the end listener marks it finished, and onAttachToWindow plays again only while it is still
 * unplayed. onDetachFromWindow removes listeners and cancels playback.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.type5.ClickDispatcher

class ImageTextType7View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INT,
    var interaction: ImageTextInteraction? = null,
    val cornerRadiusDimen : Int = R.dimen.corner_radius_micro
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<ZV2ImageTextSnippetDataType7>, ViewRenderer {

    /**
     * Only setData writes this; animationData is derived from it on every read.
     */
    var data: ZV2ImageTextSnippetDataType7? = null
        private set
    private val badgeView: View
    private val circleView: FrameLayout
    private val iconView: ZIconFontTextView
    private val imageView: ImageView
    private val lottieView: ZLottieAnimationView
    /**
     * Exposes the same Lottie instance to callers, not a copy.
     */
    val animationView: ZLottieAnimationView get() = lottieView
    private val tagView: ZTag
    private val titleView: ZTextView
    private val subtitleView: ZTextView

    /**
     * Set once in init from cornerRadiusDimen; shared by the badge outline and the rounded
     * background.
     */
    private var cornerRadius: Float
    /**
     * Title top padding used when the animation is shown; microSpacing is used when the static
     * image is shown.
     */
    private val topPadding: Int
    private val microSpacing: Int

    private val defaultAlpha = 1f
    /**
     * A Lottie progress of 1 is the final frame, so a non-animated Lottie shows its end state.
     */
    private val defaultProgress = 1f

    init {
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_7, this)

        badgeView = findViewById(R.id.badge)
        circleView = findViewById(R.id.circle)
        iconView = findViewById(R.id.icon)
        imageView = findViewById(R.id.image)
        lottieView = findViewById(R.id.lottieAnimationView)
        tagView = findViewById(R.id.tag)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)

        setOnClickListener(ClickDispatcher(this, ClickDispatcher.IMAGE_TEXT_TYPE_7_BUTTON_CLICK))

        cornerRadius = resources.getDimensionPixelOffset(cornerRadiusDimen).toFloat()
        topPadding = resources.getDimensionPixelOffset(R.dimen.spacing_between_3dp)
        microSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        // The outline is rebuilt from the view's current size, so the rounded clip follows the
        // badge through layout changes.
        badgeView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                view ?: return
                outline?.setRoundRect(Rect(0, 0, view.width, view.height), cornerRadius)
                view.clipToOutline = true
            }
        }
    }

    /**
     * Recomputed on each access, so the end listener always updates whatever data is bound at that
     * moment.
     */
    private val animationData: AnimationData? get() = data?.imageData?.animationData

    /**
     * Starts only while the state is STATE_NOT_PLAYED; once the end listener sets STATE_FINISHED,
     * reattaching does not replay a finished animation.
     */
    override fun onAttachToWindow() {
        animationData?.apply {
            if (currentState == AnimationData.STATE_NOT_PLAYED)
                lottieView.run {
                    // Clearing first keeps exactly one end listener attached across repeated
                    // attaches.
                    removeAllAnimatorListeners()
                    addAnimatorListener(animationEndListener)
                    playAnimation()
                }
        }
    }

    override fun onDetachFromWindow() {
        lottieView.run {
            // Listeners are removed before cancelling because Animator cancellation also fires
            // onAnimationEnd, which would wrongly mark the animation finished.
            removeAllAnimatorListeners()
            cancelAnimation()
        }
    }

    /**
     * The one shared listener instance, which lets removeAllAnimatorListeners and re-adding stay
     * balanced.
     */
    private val animationEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            animationData?.currentState = AnimationData.STATE_FINISHED
        }
    }

    override fun setData(data: ZV2ImageTextSnippetDataType7?) {
        // Null input leaves every previous binding in place.
        if (data == null) return
        this.data = data

        // INVISIBLE, not GONE, so the circle's space stays reserved.
        circleView.visibility = if (data.bgCircle) View.VISIBLE else View.INVISIBLE

        // image / lottie animation view
        val animationApplied: Unit? = data.imageData?.animationData?.run animation@{
            // The run block ends with setPadding, so animationApplied is Unit when animationData
            // exists and null otherwise.
            imageView.visibility = View.GONE
            lottieView.run {
                removeAllAnimatorListeners()
                cancelAnimation()
                visibility = View.VISIBLE
                // layout params
                layoutParams = layoutParams.apply {
                    // Width and height are strings: "48" gives 48 px, while null or non-numeric
                    // text falls back to size_24.
                    width = this@animation.width?.toIntOrNull() ?: resources.getDimensionPixelOffset(R.dimen.size_24)
                    height = this@animation.height?.toIntOrNull() ?: resources.getDimensionPixelOffset(R.dimen.size_24)
                }

                // repeat
                val repeatCnt = if (this@animation.repeat != false) this@animation.repeatCount ?: LottieDrawable.INFINITE else 1
                // repeat == false gives a count of 1; otherwise repeatCount is used, or INFINITE
                // when it is null.
                repeatCount = repeatCnt
                repeatMode = LottieDrawable.RESTART

                // start
                if (this@animation.imageName != null)
                    // An asset name wins over a URL; when both are null, no new source is set.
                    setAnimation(this@animation.imageName)
                else
                    this@animation.url?.run { setAnimationFromUrl(this) }

                // A null animate counts as true.
                if (this@animation.animate != false) {
                    removeAllAnimatorListeners()
                    addAnimatorListener(animationEndListener)
                    playAnimation()
                } else {
                    progress = defaultProgress
                }
                titleView.setPadding(titleView.paddingLeft, topPadding, titleView.paddingRight, titleView.paddingBottom)
            }
        }
        // The image branch also cancels the Lottie, so a reused view never keeps playing an
        // earlier animation.
        if (animationApplied == null) {
            lottieView.visibility = View.GONE
            titleView.setPadding(titleView.paddingLeft, microSpacing, titleView.paddingRight, titleView.paddingBottom)
            lottieView.run {
                removeAllAnimatorListeners()
                cancelAnimation()
                imageView.visibility = View.VISIBLE
                ViewUtils2.setImageData(imageView, data.imageData, null)
            }
        }

        // An empty icon string makes the inner run return null, so the elvis hides the icon just
        // as a null iconData does.
        data.iconData?.run {
            icon
                ?.takeIf { it.isNotEmpty() }
                ?.run {
                    iconView.text = this
                    // size is passed through toInt before it becomes the text size.
                    size?.apply { iconView.textSize = this.toInt().toFloat() }
                    iconView.setTextColor(getColor(iconView.context))
                    iconView.visibility = View.VISIBLE
                }
        } ?: run { iconView.visibility = View.GONE }

        ViewUtils2.setTextOrHide(titleView, data.titleData)
        ViewUtils2.setTextOrHide(subtitleView, data.subtitleData)

        // The badge is also hidden when its color cannot be resolved, because the inner run then
        // yields null.
        data.badge?.run {
            ViewUtils2.getColorFromData(getContext(), this.badgeColor)?.run {
                badgeView.setBackgroundColor(this)
                badgeView.visibility = View.VISIBLE
            }
        } ?: run { badgeView.visibility = View.GONE }

        tagView.setZTagDataWithVisibility(data.tagData)

        // bgRounded switches between a cornered background and a plain color fill.
        data.bgColor?.run {
            val bgColor = getColor(context)
            if (data.bgRounded)
                ViewUtils2.setCornerBackground(cornerRadius, bgColor, this@ImageTextType7View)
            else
                setBackgroundColor(bgColor)
            // The explicit Unit keeps the block non-null, so the background is cleared only when
            // bgColor is null.
            Unit
        } ?: setBackground(null)

        // A missing alpha resets the view to fully opaque, which matters when the view is reused.
        alpha = data.alpha ?: defaultAlpha
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
