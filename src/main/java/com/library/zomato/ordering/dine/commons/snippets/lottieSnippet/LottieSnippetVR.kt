/*
 * Renders LottieSnippetData rows in a RecyclerView: createViewHolder inflates the layout, and
 * bindView hands each item to the holder's bind. bind fills either a label or a secondary
 * container holding a title, a subtitle and an image, colors the rounded container, and decides
 * from the animate flag whether the Lottie view shows. When the view is shown, a listener owned by
 * the holder freezes it at its midpoint and dims it after it ends. bind detaches that listener
 * again when a later item hides the view, because RecyclerView reuses holders.
 */
package com.library.zomato.ordering.dine.commons.snippets.lottieSnippet

import android.animation.Animator
import android.graphics.Outline
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class LottieSnippetVR : ViewRenderer<LottieSnippetData, LottieSnippetVR.LottieSnippetViewHolder>(LottieSnippetData::class.java) {

    companion object

    class LottieSnippetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView: View = view
        private val animationView = view.findViewById<ZLottieAnimationView>(R.id.purchaseAnimation)
        private val layerNameView = view.findViewById<ZTextView>(R.id.lottie_layer_name)
        private val secondaryContainer = view.findViewById<View>(R.id.container2)
        private val leftTitleView = view.findViewById<ZTextView>(R.id.leftTitle)
        private val leftSubtitleView = view.findViewById<ZTextView>(R.id.leftSubtitle)
        private val rightImageView = view.findViewById<ZImageView>(R.id.rightImage)

        private val containerView = view.findViewById<View>(R.id.container)

        init {
            // The outline provider is set once per holder; it reads the view's current size each
            // time the outline is requested.
            containerView?.outlineProvider = CornerOutlineProvider()
            animationView?.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        /**
         * One instance per holder, so the add and remove calls in bind refer to the same object.
         */
        private val animatorListener = object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Hold the animation at its midpoint and dim it once it finishes
                animationView?.setProgress(0.5f)
                animationView?.setAlpha(0.2f)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        }

        fun bind(data: LottieSnippetData) {
            ViewUtils.setTextData(layerNameView, data.text)
            // Whatever visibility setTextData leaves on the label decides the layout: a visible
            // label hides the secondary container, and any other state shows it.
            if (layerNameView?.visibility == View.VISIBLE) {
                secondaryContainer?.visibility = View.GONE
            } else {
                secondaryContainer?.visibility = View.VISIBLE
            }
            ViewUtils.setTextData(leftTitleView, data?.leftTitle)
            ViewUtils.setTextData(leftSubtitleView, data?.leftSubtitle)
            ViewUtils.setImageData(rightImageView, data?.image, null)
            // Without borderColor, the fallback color resource is applied, so a reused holder
            // never keeps a previous item's background.
            data.borderColor?.let {
                containerView?.setBackgroundColor(it.getColor(rootView.context))
            } ?: run {
                containerView?.setBackgroundColor(rootView.resources.getColor(R.color.sushi_blue_100))
            }

            animationView?.playAnimation()
            animationView?.apply {
                data.animate?.let {
                    // Only the integer value counts: 0 hides the view and detaches the listener,
                    // while any other value (for example 1) shows it, restores full alpha,
                    // attaches the listener and plays.
                    when (it.toInt()) {
                        0 -> {
                            animationView?.removeAnimatorListener(animatorListener)
                            visibility = View.GONE
                        }

                         else -> {
                            visibility = View.VISIBLE
                            // This undoes the 0.2 alpha that onAnimationEnd may have left on this
                            // holder from an earlier item.
                            animationView?.setAlpha(1f)
                            animationView?.addAnimatorListener(animatorListener)
                            animationView?.playAnimation()
                        }
                    }
                } ?: run {
                    // A missing animate value is handled the same way as 0.
                    animationView?.removeAnimatorListener(animatorListener)
                    visibility = View.GONE
                }
            }
            ViewUtils.setLayoutConfig(containerView, data.layoutConfigData)
        }

        // Clips the view to a rounded rectangle with the standard corner radius
        class CornerOutlineProvider : ViewOutlineProvider() {
            /**
             * A null view leaves the outline untouched; otherwise the rounded rectangle spans the
             * view's full current width and height.
             */
            override fun getOutline(view: View?, outline: Outline?) {
                view ?: return
                val radius = view.resources.getDimension(R.dimen.sushi_corner_radius)
                outline?.setRoundRect(Rect(0, 0, view.width, view.height), radius)
                view.clipToOutline = true
            }
        }
    }

    /**
     * The base class binds first; a null holder skips the item-specific binding.
     */
    override fun bindView(data: LottieSnippetData, holder: LottieSnippetViewHolder?) {
        super.bindView(data, holder)
        holder?.bind(data)
    }

    override fun createViewHolder(parent: ViewGroup): LottieSnippetViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return LottieSnippetViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_lottie_snippet, parent, false))
    }
}
