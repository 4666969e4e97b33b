/*
 * Shows up to four pinned locations in a two-by-two grid, and animates the grid when a pin is
 * removed or added. Data arrives through setData, which keeps the latest PinnedLocationItemData
 * and lays its items out row by row into the top-left, top-right, bottom-left and bottom-right
 * child views. All four children report clicks through one shared interaction object, which
 * forwards them to the search and fragment listeners. An unpin request picks a removal animation
 * from the pin's index in the current data. Each removal fades the pin, slides the later pins
 * toward its slot with translations, and tells the listener only when the set ends; the next
 * setData rebinds the children, clears those translations, and fades in the slot at the old item
 * count when the list has grown.
 */
package com.library.zomato.ordering.location.search.recyclerview.data

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.application.zomato.R
import com.library.zomato.ordering.databinding.PinnedHorizontalRvBinding
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * Binds a PinnedHorizontalRvBinding holding four PinnedInnerLocationItemView children. The two
 * listeners are used only by the interaction object and the removal animations, and are not kept
 * as fields.
 */
class PinnedLocationView(
    val binding: PinnedHorizontalRvBinding,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: LocationSearchAdapter.LocationSearchListener?,
    fragmentInteraction: LocationSearchAdapter.LocationActionsListener?
) : FrameLayout(context, attrs, defStyleAttr),
    DataHolder<PinnedLocationItemData> {
    /**
     * Last value passed to setData, null included. The unpin handler compares a pin's item against
     * its first four entries, and the removal animations read its size to decide which pins move.
     */
    private var currentData: PinnedLocationItemData? = null
    /**
     * Item count from the previous bind, or null before the first bind that had a list.
     * setInitialData animates in the pin whose index equals this count, which only happens when
     * the list grew: going from 2 items to 3 animates index 2.
     */
    private var currentDataSize: Int? = null

    /**
     * Shared by all four children, so every callback carries the LocationItemData it concerns
     * instead of relying on which child raised it.
     */
    private val pinnedInnerChildInteraction = object : PinnedViewInteraction {
        override fun onDeliveryInstructionsClicked(actionData: GenericBottomSheetData) {
            fragmentInteraction?.showBottomSheet(actionData)
        }

        override fun onPinDeleteButtonClicked(data: LocationItemData) {
            interaction?.onLocationSaved(data)
        }

        override fun onPinEditButtonClicked(data: LocationItemData) {
            interaction?.onEditLocation(data)
        }

        override fun onPinLocationClick(data: LocationItemData) {
            // A click whose item has no identifier is dropped without telling the listener.
            data.identifier?.let { identifier ->
                interaction?.onItemSelected(data, identifier)
            }
        }

        override fun onPinSectionImpression(data: LocationItemData) {
            interaction?.onPinSectionImpression(data)
        }

        override fun onPinShareButtonClicked(data: LocationItemData) {
            interaction?.onLocationShared(data)
        }

        // Picks the removal animation from the pin's position in the grid
        override fun updatePinUnpinState(data: LocationItemData) {
            // Matching uses equality with the items at indices 0 to 3, and the first equal item
            // wins. With no current data every branch is null, so nothing animates. An item past
            // the fourth, or one no longer in the list, also starts no animation, and the listener
            // is never called for it.
            when (data) {
                currentData?.data?.let { ListUtils2.getItemOrNull(0, it) } -> {
                    animateTopLeftRemoval(interaction, data)
                }

                currentData?.data?.let { ListUtils2.getItemOrNull(1, it) } -> {
                    animateTopRightRemoval(interaction, data)
                }

                currentData?.data?.let { ListUtils2.getItemOrNull(2, it) } -> {
                    animateBottomLeftRemoval(interaction, data)
                }

                currentData?.data?.let { ListUtils2.getItemOrNull(3, it) } -> {
                    animateBottomRightRemoval(interaction, data)
                }
            }
        }
    }

    /**
     * Wiring happens once, at construction; the children keep this handler for the view's whole
     * life.
     */
    init {
        binding.pinTopLeft.interaction = pinnedInnerChildInteraction
        binding.pinTopRight.interaction = pinnedInnerChildInteraction
        binding.pinBottomLeft.interaction = pinnedInnerChildInteraction
        binding.pinBottomRight.interaction = pinnedInnerChildInteraction
    }


    /**
     * Callbacks a pinned child raises. updatePinUnpinState is the only one handled in this view
     * rather than forwarded to a listener.
     */
    interface PinnedViewInteraction {
        fun onPinEditButtonClicked(data: LocationItemData)
        fun onPinDeleteButtonClicked(data: LocationItemData)
        fun onPinShareButtonClicked(data: LocationItemData)
        fun onDeliveryInstructionsClicked(actionData: GenericBottomSheetData)
        fun onPinLocationClick(data: LocationItemData)
        fun onPinSectionImpression(data: LocationItemData)
        fun updatePinUnpinState(data: LocationItemData)
    }

    /**
     * Removes the bottom-left pin. Its width shrinks from half a row to zero while it fades, and
     * when four pins are shown the bottom-right pin slides left by one column pitch into its slot.
     */
    private fun animateBottomLeftRemoval(
        interaction: LocationSearchAdapter.LocationSearchListener?,
        data: LocationItemData
    ) {
        val widthAnimator = getHalfWidthAnimator(binding.pinBottomLeft, true)
        val pinAnim = AnimatorUtil.AnimatorFactory.fadeOut(
            binding.pinBottomLeft, duration = 200L
        )
        var translateRightToLeftAnimator: ValueAnimator? = null
        // Column pitch is half of the screen width left after three base spacings, plus one
        // spacing. With a 1080 px screen and a 16 px spacing: (1080 - 48) / 2 = 516, plus 16 gives
        // 532, so the pin ends at translationX -532. The halving is integer division, so an odd
        // remainder is dropped.
        translateRightToLeftAnimator = getTranslateXAnimation(
            binding.pinBottomRight, 0f,
            -(((ViewUtils2.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 3) / 2).toFloat() + resources.getDimensionPixelOffset(
                R.dimen.sushi_spacing_base
            ))
        )
        val finalAnimator = AnimatorSet()

        val animList = ArrayList<Animator>()
        widthAnimator?.let { animList.add(it) }
        animList.add(pinAnim)
        // Size 4 is the only case with a pin to the right of bottom-left; with three pins only the
        // shrink and the fade run.
        if (currentData?.data?.size ?: 0 > 3) {
            translateRightToLeftAnimator?.let { animList.add(it) }
        }
        finalAnimator.playTogether(animList)
        // A duration set on the whole set overrides each child's own duration, so every part
        // finishes at the same moment.
        finalAnimator.duration = 200L
        finalAnimator.interpolator = FastOutSlowInInterpolator()
        finalAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The listener hears about the item only once the motion ends. The views keep
                // their translations until the next setData resets them.
                interaction?.onLocationSelected(data)
            }
        })
        finalAnimator.start()
    }

    /**
     * Removes the bottom-right pin. It is the last slot, so no other pin has to move: it only
     * fades and shrinks to zero width.
     */
    private fun animateBottomRightRemoval(
        interaction: LocationSearchAdapter.LocationSearchListener?,
        data: LocationItemData
    ) {
        val layoutAnimator =
            getHalfWidthAnimator(binding.pinBottomRight, true)
        val pinAnim = AnimatorUtil.AnimatorFactory.fadeOut(
            binding.pinBottomRight, duration = 200L
        )

        val finalAnimator = AnimatorSet()
        finalAnimator.playTogether(pinAnim, layoutAnimator)
        finalAnimator.duration = 200L
        finalAnimator.interpolator = FastOutSlowInInterpolator()
        finalAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                interaction?.onLocationSelected(data)
            }
        })
        finalAnimator.start()
    }

    /**
     * Removes the top-left pin and shifts every later pin back one slot in row-major order, so the
     * grid looks as if the list closed the gap.
     */
    private fun animateTopLeftRemoval(
        interaction: LocationSearchAdapter.LocationSearchListener?,
        data: LocationItemData
    ) {

        val translateTopRightToTopLeftAnimator: ValueAnimator = getTranslateXAnimation(
            binding.pinTopRight, 0f,
            -(((ViewUtils2.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 3) / 2).toFloat() + resources.getDimensionPixelOffset(
                R.dimen.sushi_spacing_base
            ))
        )

        val pinAnim = AnimatorUtil.AnimatorFactory.fadeOut(
            binding.pinTopLeft, duration = 200L
        )
        // Moving right by one column pitch puts the bottom-left pin in the right column. Together
        // with the vertical move below, it lands on the top-right slot.
        val translateBottomLeftLeftToRightAnimator: ValueAnimator = getTranslateXAnimation(
            binding.pinBottomLeft, 0f,
            ((ViewUtils2.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 3) / 2).toFloat() + resources.getDimensionPixelOffset(
                R.dimen.sushi_spacing_base
            )
        )

        // The value is negative, so the pin moves up by one row pitch: the size_100 pin height
        // plus one base spacing.
        val translateBottomLeftTopToDownAnimator: ValueAnimator = getTranslateYAnimation(
            binding.pinBottomLeft, 0f,
            -(resources.getDimension(R.dimen.size_100) + resources.getDimension(R.dimen.sushi_spacing_base))
        )

        val translateBottomRightRightToLeftAnimator: ValueAnimator =
            getTranslateXAnimation(
                binding.pinBottomRight, 0f,
                -(((ViewUtils2.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 3) / 2).toFloat() +
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
            )


        // The two inner sets are played together inside the outer one, so every chosen move runs
        // at once, with the outer set's 200 ms duration and interpolator.
        val outerAnimatorSet = AnimatorSet()
        val firstAnimatorSet = AnimatorSet()
        val secondAnimatorSet = AnimatorSet()
        val firstList = ArrayList<Animator>()
        val secondList = ArrayList<Animator>()

        // The fade always runs. Each move is added only when the pin that moves exists, judged
        // from the current data's size: more than 1 for top-right, more than 2 for bottom-left,
        // more than 3 for bottom-right.
        firstList.add(pinAnim)
        if (currentData?.data?.size ?: 0 > 1) // top-right pin moves into the top-left slot
            firstList.add(translateTopRightToTopLeftAnimator)
        if (currentData?.data?.size ?: 0 > 2) { // bottom-left pin moves up into the top-right slot
            secondList.add(translateBottomLeftLeftToRightAnimator)
            secondList.add(translateBottomLeftTopToDownAnimator)
        }
        if (currentData?.data?.size ?: 0 > 3) // bottom-right pin moves into the bottom-left slot
            secondList.add(translateBottomRightRightToLeftAnimator)
        firstAnimatorSet.playTogether(firstList)
        secondAnimatorSet.playTogether(secondList)
        outerAnimatorSet.playTogether(firstAnimatorSet, secondAnimatorSet)

        outerAnimatorSet.duration = 200L
        outerAnimatorSet.interpolator = FastOutSlowInInterpolator()
        outerAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                interaction?.onLocationSelected(data)
            }
        })
        outerAnimatorSet.start()
    }

    /**
     * Removes the top-right pin. The bottom-left pin moves right and up into its slot and the
     * bottom-right pin moves left, each only when that pin is present.
     */
    private fun animateTopRightRemoval(
        interaction: LocationSearchAdapter.LocationSearchListener?,
        data: LocationItemData
    ) {
        val pinAnim = AnimatorUtil.AnimatorFactory.fadeOut(
            binding.pinTopRight, duration = 200L
        )
        val translateBottomLeftLeftToRightAnimator: ValueAnimator = getTranslateXAnimation(
            binding.pinBottomLeft, 0f,
            ((ViewUtils2.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 3) / 2).toFloat() + resources.getDimensionPixelOffset(
                R.dimen.sushi_spacing_base
            )
        )
        val translateBottomLeftTopToDownAnimator: ValueAnimator = getTranslateYAnimation(
            binding.pinBottomLeft, 0f,
            -(resources.getDimension(R.dimen.size_100) + resources.getDimension(R.dimen.sushi_spacing_base))
        )
        val translateBottomRightRightToLeftAnimator: ValueAnimator =
            getTranslateXAnimation(
                binding.pinBottomRight, 0f,
                -(((ViewUtils2.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 3) / 2).toFloat() +
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
            )
        val finalAnimator = AnimatorSet()
        val animList = ArrayList<Animator>()
        animList.add(pinAnim)
        if (currentData?.data?.size ?: 0 == 2) {
            val bottomLeftWidthAnimator = getHalfToFullWidthAnimator(binding.pinBottomLeft)
            animList.add(bottomLeftWidthAnimator)
        }
        if (currentData?.data?.size ?: 0 > 2) { // bottom-left pin moves up into the top-right slot
            animList.add(translateBottomLeftLeftToRightAnimator)
            animList.add(translateBottomLeftTopToDownAnimator)
        }
        if (currentData?.data?.size ?: 0 > 3) // bottom-right pin moves into the bottom-left slot
            animList.add(translateBottomRightRightToLeftAnimator)
        finalAnimator.playTogether(animList)
        finalAnimator.duration = 200L
        finalAnimator.interpolator = FastOutSlowInInterpolator()
        finalAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                interaction?.onLocationSelected(data)
            }
        })
        finalAnimator.start()
    }

    /**
     * Animates a pin's width from the screen width minus one loose spacing down to the half-row
     * width, writing each frame into its layout params and requesting a new layout.
     */
    private fun getFullToHalfWidthAnimator(view: PinnedInnerLocationItemView): ValueAnimator {
        val valueAnim = ValueAnimator.ofFloat(
            (ViewUtils2.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)).toFloat(),
            ((ViewUtils2.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 3) / 2).toFloat()
        )
        valueAnim.duration = 200L
        // A view without layout params is skipped for that frame, and the Float is cut to whole
        // pixels by toInt.
        valueAnim.addUpdateListener {
            (it.animatedValue as? Float)?.run {
                view.layoutParams?.let { params ->
                    params.width = this.toInt()
                    view.requestLayout()
                }
            }
        }
        return valueAnim
    }

    /**
     * The reverse of the full-to-half animator: from the half-row width up to the screen width
     * minus one loose spacing.
     */
    private fun getHalfToFullWidthAnimator(view: PinnedInnerLocationItemView): ValueAnimator {
        val valueAnim = ValueAnimator.ofFloat(
            ((ViewUtils2.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 3) / 2).toFloat(),
            (ViewUtils2.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)).toFloat(),
        )
        valueAnim.duration = 200L
        valueAnim.addUpdateListener {
            (it.animatedValue as? Float)?.run {
                view.layoutParams?.let { params ->
                    params.width = this.toInt()
                    view.requestLayout()
                }
            }
        }
        return valueAnim
    }

    /**
     * Width animator between zero and the half-row width. Passing isFadingOut as true shrinks the
     * pin to 0 for a removal; false grows it from 0 for a pin being added.
     */
    private fun getHalfWidthAnimator(
        view: PinnedInnerLocationItemView,
        isFadingOut: Boolean = false
    ): ValueAnimator {
        val width = ((ViewUtils2.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 3) / 2).toFloat()
        val valueAnim = ValueAnimator.ofFloat(
            if (isFadingOut) width else 0f,
            if (isFadingOut) 0f else width
        )
        valueAnim.duration = 200L
        valueAnim.addUpdateListener {
            (it.animatedValue as? Float)?.run {
                view.layoutParams?.let { params ->
                    params.width = this.toInt()
                    view.requestLayout()
                }
            }
        }
        return valueAnim
    }

    /**
     * Height counterpart of the half-width animator, running between 0 and the size_100 dimension.
     * The add path passes false, so a new pin grows from nothing to full height.
     */
    private fun getHeightAnimator(
        view: PinnedInnerLocationItemView,
        isFadingOut: Boolean = false
    ): ValueAnimator {
        val height = resources.getDimension(R.dimen.size_100)
        val valueAnim = ValueAnimator.ofFloat(
            if (isFadingOut) height else 0f,
            if (isFadingOut) 0f else height
        )
        valueAnim.duration = 200L
        valueAnim.addUpdateListener {
            (it.animatedValue as? Float)?.run {
                view.layoutParams?.let { params ->
                    params.height = this.toInt()
                    view.requestLayout()
                }
            }
        }
        return valueAnim
    }

    /**
     * Writes translationX on each frame and sets no duration of its own, so the enclosing
     * AnimatorSet's duration decides how long it runs.
     */
    private fun getTranslateXAnimation(
        view: PinnedInnerLocationItemView,
        start: Float,
        end: Float,
    ): ValueAnimator {
        val translateAnimator: ValueAnimator =
            ValueAnimator.ofFloat(
                start,
                end
            )
        translateAnimator.addUpdateListener {
            (it.animatedValue as? Float)?.run {
                view.translationX = this
            }
        }
        return translateAnimator
    }

    /**
     * Vertical counterpart of getTranslateXAnimation, driving translationY in the same way.
     */
    private fun getTranslateYAnimation(
        view: PinnedInnerLocationItemView,
        start: Float,
        end: Float
    ): ValueAnimator {
        val translateAnimator: ValueAnimator =
            ValueAnimator.ofFloat(
                start,
                end
            )
        translateAnimator.addUpdateListener {
            (it.animatedValue as? Float)?.run {
                view.translationY = this
            }
        }
        return translateAnimator
    }

    /**
     * Maps a list index to its grid slot in row-major order; any index outside 0 to 3 has no view.
     */
    private fun getViewForIndex(index: Int): View? =
        when (index) {
            0 -> {
                binding.pinTopLeft
            }

            1 -> {
                binding.pinTopRight
            }

            2 -> {
                binding.pinBottomLeft
            }

            3 -> {
                binding.pinBottomRight
            }

            else -> null
        }

    /**
     * Clears the slide offsets left by a removal animation, so after a rebind every pin sits in
     * its laid-out slot and shows its new item.
     */
    private fun resetParams() {
        binding.pinTopLeft.translationX = 0f
        binding.pinTopLeft.translationY = 0f

        binding.pinTopRight.translationX = 0f
        binding.pinTopRight.translationY = 0f

        binding.pinBottomLeft.translationX = 0f
        binding.pinBottomLeft.translationY = 0f

        binding.pinBottomRight.translationX = 0f
        binding.pinBottomRight.translationY = 0f
    }

    /**
     * Lays out up to four items. A null list changes nothing, not even the stored count. An empty
     * list hides every pin and sets the count to 0.
     */
    private fun setInitialData(data: PinnedLocationItemData) {
        data.data?.let { items ->
            if (items.isEmpty()) {
                binding.pinTopLeft.visibility = View.GONE
                binding.pinTopRight.visibility = View.GONE
                binding.pinBottomLeft.visibility = View.GONE
                binding.pinBottomRight.visibility = View.GONE
                currentDataSize = 0
                return
            }
            // Only the first four items are shown. A slot with no item is hidden and made
            // transparent.
            for (index in 0..3) {
                val pos = ListUtils2.getItemOrNull(index, items)
                val viewForIndex: View? = getViewForIndex(index)
                val pin = viewForIndex as? PinnedInnerLocationItemView
                pos?.let {
                    // Pins already in place, and every pin on the first bind, are set directly.
                    // The one pin whose index equals the previous count is treated as new: after 1
                    // pin grows to 2, index 1 animates in.
                    if (currentDataSize == null || currentDataSize != index) {
                        pin?.setData(pos)
                        pin?.visibility = View.VISIBLE
                        // The width is the full row (screen minus two base spacings) when index 0
                        // is the only item, and otherwise the half-row width; the height is always
                        // size_100.
                        pin?.layoutParams?.apply {
                            width = if (index == 0 && items.size == 1) // case of a single pin, indent accordingly
                                (ViewUtils2.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 2)
                            else (ViewUtils2.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 3) / 2
                            height = context.resources.getDimensionPixelOffset(R.dimen.size_100)
                        }.let {
                            pin?.layoutParams = it
                        }
                    } else {
                        pin?.apply {
                            setData(pos)
                            // The new pin fades in while its height and width grow from 0
                            // together, over 200 ms with a linear curve.
                            val pinAnim = AnimatorUtil.AnimatorFactory.fadeIn(this, 200L)
                            val heightAnimator = getHeightAnimator(this, false)
                            val widthAnimator = getHalfWidthAnimator(this, false)
                            val finalAnimator = AnimatorSet()
                            finalAnimator.playTogether(pinAnim, heightAnimator, widthAnimator)
                            finalAnimator.duration = 200L
                            finalAnimator.interpolator = LinearInterpolator()
                            finalAnimator.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    // When the animation ends, the params get the same final size
                                    // as on the direct path. A list with one item grows to half
                                    // width during the animation, then snaps to full-row width
                                    // here.
                                    this@apply.layoutParams = this@apply.layoutParams?.apply {
                                        width = if (index == 0 && items.size == 1) // case of a single pin, indent accordingly
                                            (ViewUtils2.getScreenWidth() - this@PinnedLocationView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 2)
                                        else (ViewUtils2.getScreenWidth() - this@PinnedLocationView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 3) / 2
                                        height = this@PinnedLocationView.context.resources.getDimensionPixelOffset(R.dimen.size_100)
                                    }
                                }
                            })
                            finalAnimator.start()

                        }
                    }
                    pin?.alpha = 1.0f
                } ?: kotlin.run {
                    pin?.visibility = View.GONE
                    pin?.alpha = 0.0f
                }
            }
            // The count is recorded after the loop, so every comparison above used the previous
            // count.
            currentDataSize = items.size
            resetParams()
        }
    }

    /**
     * Stores the data first, null included, so the unpin handler and the removal animations always
     * see the last value given. A null leaves the views as they are.
     */
    override fun setData(data: PinnedLocationItemData?) {
        currentData = data
        data ?: return

        setInitialData(data)
    }

    /**
     * Per-frame update helpers with the same bodies as the listeners built by the private animator
     * factories; each one ignores an animated value that is not a Float.
     */
    companion object {
        /**
         * One frame of a full-to-half width animator: the animated Float is the pin's new width.
         */
        fun updateFullToHalfWidth(view: PinnedInnerLocationItemView, animator: ValueAnimator) {
            (animator.animatedValue as? Float)?.run {
                // A view without layout params is left untouched, and the width is cut to whole
                // pixels.
                view.layoutParams?.let { params ->
                    params.width = this.toInt()
                    view.requestLayout()
                }
            }
        }

        /**
         * One frame of a vertical translate animator: the animated Float is the pin's translationY.
         */
        fun updateTranslationY(view: PinnedInnerLocationItemView, animator: ValueAnimator) {
            (animator.animatedValue as? Float)?.run {
                view.translationY = this
            }
        }

        /**
         * One frame of a height animator: the animated Float is the pin's new height.
         */
        fun updateHeight(target: PinnedInnerLocationItemView, animator: ValueAnimator) {
            (animator.animatedValue as? Float)?.run {
                // As with width, a target without layout params is skipped, and the height is cut
                // to whole pixels.
                target.layoutParams?.let { params ->
                    params.height = this.toInt()
                    target.requestLayout()
                }
            }
        }
    }
}
