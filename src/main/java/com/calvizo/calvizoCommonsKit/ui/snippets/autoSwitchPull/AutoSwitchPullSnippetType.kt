/*
 * Draws the layer that shows behind a list during an auto-switch pull: a category card plus two
 * Lottie hints, one for each direction. Each call to reactToRecyclerViewScroll first stops the
 * springs it stored before. It then starts a translation, adds a fade-out when the action is a
 * swipe, and scales the card while dragging. The stored springs are what cancelAnimations and
 * clearAnimation later stop.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchPull

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.dynamicanimation.animation.SpringAnimation
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdAutoSwitchBackgroundLayerBinding
import com.calvizo.calvizoCommonsKit.ui.animation.common.CommonAnimationUtil
import com.calvizo.calvizoCommonsKit.ui.animation.common.DragAndPullHandler.Actions
import com.calvizo.calvizoCommonsKit.ui.animation.plp.PlpAnimationUtil
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.AutoSwitchCategoryCardData
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.PullDirection
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import kotlin.math.abs

class AutoSwitchPullSnippetType @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<AutoSwitchCategoryCardData> {

    /**
     * # View Reference
     */
    private val binding : QdAutoSwitchBackgroundLayerBinding =
        QdAutoSwitchBackgroundLayerBinding.inflate(LayoutInflater.from(ctx), this, true)

    /**
     * # Animations
     */
    private val animations = mutableListOf<SpringAnimation?>()

    /**
     * The card's scale when nothing has been pulled; with no drag distance the scale formula
     * reduces to this value.
     */
    private val scaleFactor = 0.5f
    /**
     * Weights the drag distance, so the card grows slightly faster than the pull.
     */
    private val overshootScale = 1.1f

    /**
     * Reference distance for the scale: a drag of this length reaches 1.05.
     */
    private val pullDistance = ResourceUtils.getDimension(R.dimen.qd_size_130)

    /**
     * # Function to perform an animation on a view. Options : fade and translation.
     */
    fun reactToRecyclerViewScroll(
        action: Actions,
        direction: PullDirection,
        distanceCovered: Float = 0f,
        customPadding: Int = 0,
        getTopOffset: () -> Float = { 0f },
        getBottomOffset: () -> Float = { 0f },
        onFinish: () -> Unit = {}
    ) {
        // Stops springs from an earlier call before new ones start, so two springs never drive the
        // same view at once.
        cancelAnimations()
        animations.add(
            PlpAnimationUtil.performAndGetViewTranslation(
                view = this,
                action = action,
                direction = direction,
                baseTranslation = distanceCovered,
                swipeDistance = customPadding,
                getTopOffset = getTopOffset,
                getBottomOffset = getBottomOffset,
                onComplete = onFinish
            )
        )
        // Only a swipe adds a real spring; the other actions store null, which cancelAnimations
        // skips.
        animations.add(
            when (action) {
                Actions.DRAG -> {
                    // Restores full opacity, which a cancelled swipe fade may have left partial.
                    alpha = 1f
                    null
                }
                Actions.SWIPE -> {
                    CommonAnimationUtil.createFadeOutAnimation(this)
                }
                Actions.PULL, Actions.RESET -> {
                    null
                }
            }
        )

        binding.category.apply {
            // For a drag of d with pullDistance P, scale = (P + 1.1·|d|)/P · 0.5. With d = 0 this
            // gives 0.5, and with d = P it gives 2.1 · 0.5 = 1.05.
            val scale = ((pullDistance + abs(distanceCovered) * overshootScale)/pullDistance ) * scaleFactor
            when (action) {
                Actions.DRAG -> {
                    scaleX = scale
                    scaleY = scale
                }
                Actions.SWIPE -> {
                }
                Actions.PULL, Actions.RESET -> {
                }
            }
        }
    }

    /**
     * # Function to cancel any ongoing animations
     */
    fun cancelAnimations() {
        animations.onEach {
            it?.cancel()
        }
        // Empties the list so it does not grow across repeated scroll calls.
        animations.clear()
    }

    override fun clearAnimation() {
        super.clearAnimation()
        cancelAnimations()
    }

    override fun setData(data: AutoSwitchCategoryCardData?) {
        // Null data leaves the previous binding as it was.
        data ?: return
        binding.category.setData(data)

        // The hint shown is the opposite of the pull direction, so DOWN shows the pull-up
        // animation.
        binding.pullUpLottie.isVisible = data.direction == PullDirection.DOWN
        binding.pullDownLottie.isVisible = data.direction == PullDirection.UP
    }
}
