/*
 * Swipe-to-unlock control: a SeekBar in an inflated layout that, when dragged to 70 or more and
 * released, fills to 100, plays an optional audio clip and reports the data's click action to an
 * InteractionListener. setData stores a ZUnlockButtonData and paints the titles and colors, and
 * resetView reapplies it and restores the unswiped layout. The view is its own CoroutineScope on
 * Dispatchers.Default with a SupervisorJob. Init prepares a MediaPlayer in that scope, and
 * detaching cancels the job and then releases the player.
 */
package com.zomato.ui.lib.atom

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.PoiLayoutTask
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.button.UnlockButtonData
import com.zomato.ui.lib.data.media.AudioMediaData
import com.zomato.ui.lib.databinding.LockedProgressBinding
import java.io.Serializable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class ZUnlockButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), CoroutineScope {

    /**
     * Fallback colors for setData when getColorFromData returns null for baseColor or
     * highlightColor.
     */
    private val defaultBaseColor = ContextCompat.getColor(context, R.color.sushi_onion_100)

    private val defaultHighlightColor = ContextCompat.getColor(context, R.color.sushi_onion_800)

    /**
     * Parent of coroutines launched through this scope. As a SupervisorJob, one failing child does
     * not cancel the others. It is cancelled in onDetachedFromWindow.
     */
    private val coroutineJob = SupervisorJob()

    /**
     * Receives onActionClicked once the fill-to-100 animation ends. It can also be set through
     * setInteraction.
     */
    var interactionListener: InteractionListener? = null

    /**
     * Logs uncaught failures of the coroutines launched with it. Cancellation, including a
     * TimeoutCancellationException from withTimeout, is never delivered to an exception handler,
     * so a timed-out setup ends without a log.
     */
    private class CoroutineErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AtomicLibGlobals.logThrowable(exception)
        }
    }

    /**
     * Assigned by the init coroutine on a background thread, started when a swipe completes, and
     * stopped, released and nulled by releaseMediaPlayer. It stays null until that assignment
     * happens.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Returns the view to its unswiped state. setData reapplies titles and colors and hides
     * leftTitle, then the lines below show leftTitle again, zero the progress and hide the locked
     * visuals.
     */
    fun resetView() {
        setData(data)
        binding.seekBar.progress = 0
        binding.leftTitle.visibility = View.VISIBLE
        binding.lockedBackground.visibility = View.GONE
        binding.lockedImage.visibility = View.GONE
        binding.rightTitle.visibility = View.VISIBLE
        binding.seekBar.visibility = View.VISIBLE
        // Width is forced back to MATCH_PARENT, and requestLayout makes the change take effect.
        binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.root.requestLayout()
    }

    /**
     * Swaps the loader for the locked image and leaves the seek bar and titles untouched.
     */
    fun showSeekState() {
        binding.progressLoader.visibility = View.GONE
        binding.lockedImage.visibility = View.VISIBLE
    }

    internal fun releaseMediaPlayer() {
        // The scope's job is already cancelled on detach, so the release must not depend on it
        launch(Dispatchers.Default + NonCancellable + CoroutineErrorHandler()) {
            try {
                // stop is called only while the player is playing. release then frees it in any
                // state, and nulling it makes later null-checked calls such as start do nothing.
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                }
                mediaPlayer?.release()
                mediaPlayer = null
            } catch (e: Exception) {
                AtomicLibGlobals.logThrowable(e)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the job first ends any setup coroutine from init that is still running,
        // before the release is queued.
        coroutineJob.cancel()
        releaseMediaPlayer()
    }

    /**
     * Attached to the fill-to-100 animation in onStopTrackingTouch, and only its end callback
     * acts. It passes the current data's clickAction to the listener, then posts a PoiLayoutTask
     * to the root view's message queue.
     */
    class AnimatorEndListener(private val button: ZUnlockButton) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            button.interactionListener?.onActionClicked(button.data?.clickAction)
            button.binding.root.post(PoiLayoutTask(button, 22))
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}
    }

    /**
     * Serializable model for the button: two titles, base and highlight colors, an optional audio
     * clip and the action fired after unlocking.
     */
    data class ZUnlockButtonData(
        val leftTitle: ZTextData? = null,
        val rightTitle: ZTextData? = null,
        val highlightColor: ColorData? = null,
        val baseColor: ColorData? = null,
        val audioMedia: AudioMediaData? = null,
        val clickAction: ActionItemData? = null
    ) : Serializable {
        companion object {
            /**
             * swipeTitle becomes leftTitle, shown once past the swipe, and unSwipeTitle becomes
             * rightTitle. media is kept only when its mediaData is an AudioMediaData, otherwise
             * audioMedia is null. A null input still yields an object, with colors, audio and
             * action all null.
             */
            fun fromUnlockButtonData(data: UnlockButtonData?) = ZUnlockButtonData(
                leftTitle = ZTextData.create(35, data?.swipeTitle),
                rightTitle = ZTextData.create(35, data?.unSwipeTitle),
                highlightColor = data?.highlightColorData,
                baseColor = data?.bgColorData,
                audioMedia = data?.media?.mediaData as? AudioMediaData,
                clickAction = data?.clickAction
            )
        }
    }

    interface InteractionListener {
        fun onUnlocked()
        /**
         * Called from AnimatorEndListener with the stored data's clickAction, which may be null.
         */
        fun onActionClicked(action: ActionItemData?)
    }

    /**
     * Stores data even when it is null. With null, the views keep their current text and colors.
     */
    fun setData(data: ZUnlockButtonData?) {
        this.data = data
        data?.run {
            ViewUtils2.bindMarkdownTextWithDefaults(binding.leftTitle, leftTitle)
            // leftTitle stays hidden until progress passes 60 in onProgressChanged.
            binding.leftTitle.visibility = View.GONE
            ViewUtils2.bindMarkdownTextWithDefaults(binding.rightTitle, rightTitle)
            // Only the bg_view layer of the progress drawable is tinted. If the drawable is not a
            // LayerDrawable or that layer is not a GradientDrawable, the as? casts give null and
            // the tint is skipped.
            val progressLayerDrawable = binding.seekBar.progressDrawable as? LayerDrawable
            val progressDrawable =
                progressLayerDrawable?.findDrawableByLayerId(R.id.bg_view) as? GradientDrawable

            progressDrawable?.setColor(ViewUtils2.getColorFromData(context, baseColor) ?: defaultBaseColor)

            // The root gets a rounded fill in the base color with a pico-width stroke in the
            // highlight color. lockedBackground below gets a highlight fill with the same radius.
            ViewUtils2.setBackgroundWithStrokeDefaults(
                binding.root,
                ViewUtils2.getColorFromData(context, baseColor) ?: defaultBaseColor,
                context.resources.getDimension(R.dimen.size_100),
                ViewUtils2.getColorFromData(context, highlightColor) ?: defaultHighlightColor,
                context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )

            ViewUtils2.setCornerBackground(
                context.resources.getDimension(R.dimen.size_100),
                ViewUtils2.getColorFromData(context, highlightColor) ?: defaultHighlightColor,
                binding.lockedBackground
            )
        }
    }

    /**
     * Read by AnimatorEndListener for clickAction and by the init media coroutine for the audio
     * URL.
     */
    private var data: ZUnlockButtonData? = null
    private val scopeContext = Dispatchers.Default + coroutineJob
    /**
     * Inflated with attachToRoot set to true, so the layout root becomes a child of this
     * FrameLayout.
     */
    val binding = LockedProgressBinding.inflate(LayoutInflater.from(context), this, true)

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    companion object {
        const val DEFAULT_INT = 0
    }

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        ViewUtils2.setLayoutGravity(Gravity.CENTER, binding.root)
        binding.seekBar.setPadding(0, 0, 0, 0)
        // The setup runs later on Dispatchers.Default, so data is read when the coroutine runs,
        // not at construction. A data source is set only for a non-blank URL. prepareAsync returns
        // at once, so preparation goes on after the 1000 ms block ends.
        launch(Dispatchers.Default + CoroutineErrorHandler()) {
            withTimeout(1000L) {
                mediaPlayer = MediaPlayer().apply {
                    setAudioAttributes(
                        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build()
                    )
                    reset()
                    if (!data?.audioMedia?.url.isNullOrBlank()) {
                        setDataSource(data?.audioMedia?.url)
                    }
                    setOnCompletionListener(AudioCompletionListener(this@ZUnlockButton))
                    prepareAsync()
                }
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // rightTitle fades linearly over the first 40 units: progress 20 gives alpha 0.5,
                // and 40 gives 0. Above 60, leftTitle fades in as progress/90, so 72 gives 0.8 and
                // 90 gives 1.0. The haptic tick fires on every change, including those driven by
                // the animators, since fromUser is not checked.
                binding.rightTitle.alpha = 1 - (binding.seekBar.progress / 40f)
                if (binding.seekBar.progress > 60f) {
                    binding.leftTitle.visibility = View.VISIBLE
                    binding.leftTitle.alpha = binding.seekBar.progress / 90f
                } else {
                    binding.leftTitle.alpha = 0f
                }
                this@ZUnlockButton.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Below 70% the thumb snaps back, otherwise the unlock completes
                if (binding.seekBar.progress < 70) {
                    // Snapping back animates progress to 0 over 300 ms with a decelerating curve.
                    ObjectAnimator.ofInt(binding.seekBar, "progress", 0).apply {
                        interpolator = DecelerateInterpolator()
                        duration = 300
                        start()
                    }
                    binding.seekBar.progress = 0
                } else {
                    // Completing fills to 100 over 300 ms and starts the clip at once. The
                    // listener is added after start but still receives the end, which fires the
                    // click action.
                    val anim = ObjectAnimator.ofInt(binding.seekBar, "progress", 100).apply {
                        interpolator = DecelerateInterpolator()
                        duration = 300
                        start()
                    }
                    anim.addListener(AnimatorEndListener(this@ZUnlockButton))
                    mediaPlayer?.start()
                }
            }
        })
    }

    /**
     * Same as assigning interactionListener directly. Passing null removes the listener.
     */
    fun setInteraction(listener: InteractionListener?) {
        interactionListener = listener
    }
}
