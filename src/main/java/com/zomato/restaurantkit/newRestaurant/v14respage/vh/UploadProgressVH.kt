/*
 * Drives an upload progress row through three states chosen by the ActionButtonModel subtype
 * passed to bindState. A link state shows "uploading" with a slow fill, a toggle state completes
 * the bar and then reveals a View action, and a simple state rewinds the bar and offers Retry and
 * Cancel. Only one ObjectAnimator is kept in progressAnimator, and each new animation cancels the
 * previous one. Button taps are forwarded to the optional RestaurantUploadListener, and do nothing
 * when it is null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.utils.TextViewUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ActionButtonModel
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadProgressData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView

class UploadProgressVH(itemView: View, val listener: RestaurantUploadListener?) : RecyclerView.ViewHolder(itemView) {

    val uploadProgressLayout: LinearLayout
    val progressBar: ZProgressBar
    val viewButton: ZTextView
    val retryButton: ZTextView
    val cancelButton: ZTextView
    val titleView: ZTextView
    val iconView: ZIconFontTextView
    val actionContainer: LinearLayout
    val topSeparator: ZSeparator
    val bottomSeparator: ZSeparator
    /**
     * This is the only running progress animation; animateProgress replaces it, so two animations
     * never compete for the bar.
     */
    var progressAnimator: ObjectAnimator? = null
    var uploadData: UploadProgressData? = null
    /**
     * This holds the payload of the last bound state, so the code that handles taps can tell which
     * item the row currently shows.
     */
    var stateTag: Any? = null

    interface RestaurantUploadListener {
        fun onRetryClicked()
        fun onCancelClicked()
        fun onViewClicked()
    }


    init {
        this.uploadProgressLayout = itemView.findViewById(R.id.reviewPhotoUploadProgressLayout)
        this.progressBar = itemView.findViewById(R.id.reviewPhotoUploadProgressBar)
        this.viewButton = itemView.findViewById(R.id.reviewPhotoUploadProgressView)
        this.retryButton = itemView.findViewById(R.id.reviewPhotoUploadProgressRetry)
        this.cancelButton = itemView.findViewById(R.id.reviewPhotoUploadProgressCancel)
        this.titleView = itemView.findViewById(R.id.reviewPhotoUploadProgressTitle)
        this.iconView = itemView.findViewById(R.id.reviewPhotoUploadProgressIcon)
        this.actionContainer = itemView.findViewById(R.id.reviewPhotoUploadProgressActionContainer)
        this.topSeparator = itemView.findViewById(R.id.reviewPhotoUploadProgressTopSeparator)
        this.bottomSeparator = itemView.findViewById(R.id.reviewPhotoUploadProgressBottomSeparator)
        viewButton.setOnClickListener { listener?.onViewClicked() }
        retryButton.setOnClickListener { listener?.onRetryClicked() }
        cancelButton.setOnClickListener { listener?.onCancelClicked() }
        // Link touch handling is enabled on all three action views.
        TextViewUtils.enableLinkTouch(viewButton)

        TextViewUtils.enableLinkTouch(retryButton)
        TextViewUtils.enableLinkTouch(cancelButton)

    }

    /**
     * Animates the bar linearly from its current progress to target. If onEnd is given, it runs
     * from onAnimationEnd, which Android also calls after cancel(). So replacing this animation
     * early still fires the earlier onEnd.
     */
    fun animateProgress(target: Int, durationMs: Long, onEnd: (() -> Unit)?) {
        progressAnimator?.cancel()
        // The start value is read from the bar at call time, so the animation continues from
        // wherever the previous one stopped or from a value just set by the caller.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, target).apply {
            duration = durationMs
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            })
            start()
        }
    }

    /**
     * Each subtype sets only some views. Those it leaves alone, such as the icon in the toggle
     * state, keep what the previous state set.
     */
    fun bindState(state: ActionButtonModel) {
        // The payload is stored before the views change, so stateTag matches the newest state even
        // while an animation is still running.
        this.stateTag = state.payload
        when (state) {
            is ActionButtonModel.ActionButtonLink -> {
                // This is the in-progress state. The actions are hidden, a grey check icon is
                // shown, and the subtitle or the default "uploading" text is used.
                actionContainer.visibility = View.GONE
                iconView.text = ResourceUtils.m(R.string.icon_font_check_circle_fill)
                iconView.setTextColor(ResourceUtils.a(R.color.sushi_grey_300))
                titleView.text = state.subtitle ?: ResourceUtils.m(R.string.uploading)
                // The old animator is stopped and the bar reset to 0 first, so the new animation
                // climbs from 0 to 80 over 5000 ms. Without the reset, it would start from the
                // leftover value.
                progressAnimator?.cancel()
                progressBar.progress = 0
                animateProgress(80, 5000, null)
            }

            is ActionButtonModel.ActionButtonToggle -> {
                // This is the finished state. The bar fills to 100 in 500 ms, and only when that
                // animation ends are the View button and the subtitle shown.
                animateProgress(100, 500, {
                    actionContainer.visibility = View.VISIBLE
                    viewButton.visibility = View.VISIBLE
                    retryButton.visibility = View.GONE
                    cancelButton.visibility = View.GONE
                    titleView.text = state.subtitle
                })
            }

            is ActionButtonModel.ActionButtonSimple -> {
                // This is the failure state. The bar falls back to 0 in 100 ms, while Retry and
                // Cancel are shown immediately with a red exclamation icon and the subtitle or a
                // generic error text.
                animateProgress(0, 100, null)
                actionContainer.visibility = View.VISIBLE
                viewButton.visibility = View.GONE
                retryButton.visibility = View.VISIBLE
                cancelButton.visibility = View.VISIBLE
                titleView.text = state.subtitle ?: ResourceUtils.m(R.string.something_went_wrong_generic)
                iconView.text = ResourceUtils.m(R.string.icon_font_exclamation_circle)
                iconView.setTextColor(ResourceUtils.a(R.color.sushi_red_400))
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
