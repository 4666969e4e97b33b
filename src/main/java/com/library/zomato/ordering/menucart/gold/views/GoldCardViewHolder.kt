/*
 * Shows one gold card: a title and subtitle with the save price filled in, an action link button,
 * an optional image or Lottie animation on each side, and an optional visit progress bar. bindData
 * stores the OrderGoldStateData in goldStateData and lays out every view from it. The click
 * listeners, animation listeners and withSavePrice read that field only when they run, so they
 * follow each rebind. bindImage moves an animation's currentState from 0 to 1. On attach,
 * playAnimation plays a side only in state 1 and then marks it 2; otherwise it jumps to the last
 * frame.
 */
package com.library.zomato.ordering.menucart.gold.views

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.toNonNullString
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.WindowAttachListener
import com.zomato.ui.lib.atom.ZLinkButton

class GoldCardViewHolder(
    itemView: View,
    private val actionListener: GoldActionListener?,
    private val position : Int
) : RecyclerView.ViewHolder(itemView),
    WindowAttachListener {

    /**
     * Set only by bindData. When it is null, the button, both image containers and the progress
     * container are hidden.
     */
    var goldStateData: OrderGoldStateData? = null

    /**
     * Every view lookup may return null, and each direct use below goes through a null-safe call.
     */
    private val titleView: ZTextView? = itemView.findViewById(com.appsflyer.R.id.title)
    private val subtitleView: ZTextView? = itemView.findViewById(R.id.subtitle)
    private val actionButton: ZLinkButton? = itemView.findViewById(R.id.action_button)
    private val leftImageContainer: ViewGroup? = itemView.findViewById(R.id.left_image)
    private val rightImageContainer: ViewGroup? = itemView.findViewById(R.id.right_image)
    /**
     * Both containers hold views with the same ids, so the image and animation lookups are scoped
     * to each container rather than to itemView.
     */
    private val leftImage: ZRoundedImageView? = leftImageContainer?.findViewById(com.appsflyer.R.id.image)
    private val rightImage: ZRoundedImageView? = rightImageContainer?.findViewById(com.appsflyer.R.id.image)
    private val leftAnimationView: ZLottieAnimationView? = leftImageContainer?.findViewById(R.id.animation_view)
    private val rightAnimationView: ZLottieAnimationView? = rightImageContainer?.findViewById(R.id.animation_view)

    private val visitProgressContainer: View? = itemView.findViewById(R.id.visit_progress_container)
    private val visitBgProgressBar: ProgressBar? = itemView.findViewById(R.id.visit_bg_progress_bar)
    private val visitProgressBar: ProgressBar? = itemView.findViewById(R.id.visit_progress_bar)
    private val visitProgressTitle: ZTextView? = itemView.findViewById(R.id.visit_progress_title)
    private val visitProgressSubtitle: ZTextView? = itemView.findViewById(R.id.visit_progress_subtitle)

    /**
     * bindData combines this with the button data's isActionDisabled, and the renderer sets it
     * before each bind.
     */
    var enabled = true

    init {
        actionButton?.setTextViewType(22)

        // The listeners read goldStateData when clicked, not when registered, so they send the
        // action from the latest bind.
        actionButton?.setOnClickListener { onActionClicked(goldStateData?.stateData?.cardData?.buttonData?.clickAction) }
        itemView.setOnClickListener { onActionClicked(goldStateData?.stateData?.cardData?.clickAction) }

        // Because either side finishing marks both sides as 2, a later playAnimation call shows
        // the other side's last frame instead of playing it.
        rightAnimationView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // mark both animations as played so a rebind shows their last frame
                goldStateData?.stateData?.cardData?.rightImageData?.animationData?.currentState = 2

                goldStateData?.stateData?.cardData?.leftImageData?.animationData?.currentState = 2
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })

        leftAnimationView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // mark both animations as played so a rebind shows their last frame
                goldStateData?.stateData?.cardData?.rightImageData?.animationData?.currentState = 2

                goldStateData?.stateData?.cardData?.leftImageData?.animationData?.currentState = 2
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
    }


    /**
     * Runs both sides on attach: a side in state 1 plays once, and every other side is set to its
     * final frame.
     */
    override fun onAttachToWindow() {
        playAnimation(true)
        playAnimation(false)
    }

    fun playAnimation(isRight: Boolean){
        val animationView: ZLottieAnimationView? = if(isRight) rightAnimationView else leftAnimationView
        val imageData: AnimationData? = if(isRight) {
            goldStateData?.stateData?.cardData?.rightImageData?.animationData
        } else {
            goldStateData?.stateData?.cardData?.leftImageData?.animationData
        }

        // Example: in state 1 the side is set to 2 and played, and a later attach sees 2 and calls
        // setProgress(1f). Null animation data also lands on the last frame.
        if (imageData!=null && imageData.currentState == 1) {
            imageData.currentState = 2
            animationView?.playAnimation()
        } else {
            animationView?.setProgress(1f)
        }
    }

    // bind data
    fun bindData(orderState: OrderGoldStateData?) {
        // The state is stored first because withSavePrice, bindImage and the listeners all read
        // goldStateData.
        goldStateData = orderState

        ViewUtils2.bindTextOrHide(titleView, ZTextData.create(24, withSavePrice(goldStateData?.stateData?.cardData?.titleData),
            textColorAttr = android.R.attr.textColorPrimary))
        ViewUtils2.bindTextOrHide(subtitleView, ZTextData.create(21, withSavePrice(goldStateData?.stateData?.cardData?.subtitleData),
            textColorAttr = android.R.attr.textColorSecondary))

        actionButton?.run {
            val textData = goldStateData?.stateData?.cardData?.buttonData

            // Null button data or empty text hides the button. Otherwise the text and suffix icon
            // code are set and the button is shown.
            if (textData?.text.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                textData?.let {
                    setLinkText(it.text)
                    setDrawableEnd(it.suffixIcon?.code)

                    // Example: isActionDisabled of 1, or enabled false, gives a disabled,
                    // non-clickable button in the secondary text colour. Any other value with
                    // enabled true gives the accent colour.
                    val isEnabled =
                        it.isActionDisabled != 1 && enabled
                    isEnabled.let { isEnabled ->
                        isEnabled.let { this.isEnabled = it }
                        isClickable = isEnabled
                        setLinkColor(
                            if (isEnabled) {
                                ViewUtils2.getAccentColor(context)
                            } else {
                                ViewUtils2.getSecondaryTextColor(context)
                            }
                        )
                    }
                }
                visibility = View.VISIBLE
            }
        }

        // The right side is bound before the left, and each side independently picks an animation,
        // a static image or hidden.
        bindImage(true)
        bindImage(false)

        // The container is shown whenever gridProgressBarData exists, even if its inner
        // progressBarData is null. In that case the bars keep whatever progress and colours they
        // had before.
        goldStateData?.stateData?.cardData?.gridProgressBarData?.let {progressBarData ->
            progressBarData.progressBarData?.let { progress ->
                visitProgressBar?.progress = progress.totalProgress ?: 0

                visitProgressBar?.let {
                    ViewUtils2.setProgressBarColors(it,
                        progress.progressColors,
                        listOf(ResourceUtils.getColor(R.color.gold_light_gradient),ResourceUtils.getColor(R.color.gold_dark_gradient)))
                }

                visitBgProgressBar?.let {
                    ViewUtils2.setProgressBarColors(
                        it,
                        progress.bgColorData?.let {colorData -> listOf(colorData) } ?: emptyList(),
                        listOf(ResourceUtils.getColor(R.color.sushi_grey_200)))
                }
            }

            ViewUtils2.bindTextOrHide(visitProgressTitle, ZTextData.create(35, progressBarData.titleData,
                textColorAttr = android.R.attr.textColorPrimary))
            ViewUtils2.bindTextOrHide(visitProgressSubtitle, ZTextData.create(11, progressBarData.subtitleData,
                textColorAttr = android.R.attr.textColorSecondary))

            visitProgressContainer?.visibility = View.VISIBLE
        } ?: kotlin.run {
            visitProgressContainer?.visibility = View.GONE
        }

        // This must run last because setOnClickListener in init makes itemView clickable. It turns
        // clicking off when the card has no clickAction, though the listener stays attached.
        itemView.isClickable = goldStateData?.stateData?.cardData?.clickAction != null
    }

    /**
     * Fills one side: an animation URL wins over a static image URL, and with neither the whole
     * container is hidden.
     */
    fun bindImage(isRight: Boolean){
        val imageContainer: ViewGroup? = if(isRight) rightImageContainer else leftImageContainer
        val image: ZRoundedImageView? = if(isRight) rightImage else leftImage
        val animationView: ZLottieAnimationView? = if(isRight) rightAnimationView else leftAnimationView
        val imageData: ImageData? = if(isRight) {
            goldStateData?.stateData?.cardData?.rightImageData
        } else {
            goldStateData?.stateData?.cardData?.leftImageData
        }

        if (imageData?.animationData?.url.isNullOrEmpty().not()) {
            // State 0 (UNSET_STATE) moves to 1. The URL is loaded whenever this view doesn't hold
            // it yet (a new or recycled holder), so rebinding the same data doesn't reload it.
            if (imageData?.animationData?.currentState == 0) {
                imageData?.animationData?.currentState = 1
            }
            if (animationView?.tag != imageData?.animationData?.url) {
                animationView?.tag = imageData?.animationData?.url
                animationView?.setAnimationFromUrl(imageData?.animationData?.url.toNonNullString())
            }

            image?.visibility = View.GONE
            animationView?.visibility = View.VISIBLE
            imageContainer?.visibility = View.VISIBLE
        } else if (imageData?.url.isNullOrEmpty().not()) {

            // The animation view is hidden here so a recycled holder doesn't keep showing an
            // earlier animation over the static image.
            ViewUtils2.loadImageWithAspect(image, imageData)
            image?.visibility = View.VISIBLE
            animationView?.visibility = View.GONE
            imageContainer?.visibility = View.VISIBLE
        } else {
            imageContainer?.visibility = View.GONE
        }
    }

    /**
     * Returns a copy so the bound TextData is left unchanged, and every "@@" in the copy's text
     * becomes savePrice. For example, "Save @@ more" with savePrice "40" becomes "Save 40 more".
     * Null data returns null, and null text stays null.
     */
    fun withSavePrice(data: TextData?): TextData? {
        if (data == null) return null

        val replaceData = TextData(data.text, data.color, data.font, data.prefixIcon, data.suffixIcon, data.bgColorHex)
        replaceData.text = data.text?.replace(
            "@@",
            goldStateData?.stateData?.savePrice.toNonNullString())

        return replaceData
    }

    override fun onDetachFromWindow() {}

    /**
     * Does nothing without a listener. Otherwise it sends the action, which may be null, together
     * with the constructor's position and savePrice.
     */
    fun onActionClicked(action: ActionItemData?) {
        actionListener?.let {
            it.onGoldActionButtonClicked(GoldActionData(action, position, goldStateData?.stateData?.savePrice.toNonNullString()))
        }
    }

    companion object {
        /**
         * The starting animation state, which bindImage moves to 1 when an animation URL is
         * present.
         */
        const val UNSET_STATE = 0
    }
}
