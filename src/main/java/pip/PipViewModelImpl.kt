/*
 * Adapts the full-screen video player view model to a picture-in-picture view, tracking watch time
 * and seek time on the inherited viewModel. Play stamps a start time and pause adds the elapsed
 * span to the total, so a pause is only measured correctly after a play. The seek-start callback
 * stores a seekbar state that the seek-end callback later measures from. Forward, rewind,
 * outer-track and lag callbacks do nothing.
 */
package pip

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1VM
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar.SeekbarState
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.ExoCreator
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerManager

import java.lang.ref.WeakReference

/**
 * The view is read through a WeakReference at each use, so a collected view counts as absent and
 * is skipped.
 */
open class PipViewModelImpl(
        private val viewModelReference: WeakReference<PIPViewModel.PIPView>?, v: PIPViewModel.PIPView?): FullScreenVideoPlayer1VM(v) {

    /**
     * Written by the seek-start callback and never cleared, so a seek end with no new start
     * measures from the previous start.
     */
    private var seekStartPosition: SeekbarState? = null

    /**
     * Example for the seek-end callback: start 1,400 ms rounds to (1,400 + 500) / 1,000 = 1 s and
     * end 4,600 ms to 5 s, adding 4. A backward seek adds a negative amount, and a null state
     * counts as 0 ms.
     */
    private var seekStartLambda: ((SeekbarState?) -> Unit)? = {
        d -> seekStartPosition = d
    }

    // Adds the seek distance, rounded to whole seconds, to the total seek time
    private var seekEndLambda: ((SeekbarState?) -> Unit)? = {
        seekEndPosition ->
        val second = 1000L
        val delta = 500L
        val start: Long = seekStartPosition?.currentPosition ?: 0
        val end: Long = seekEndPosition?.currentPosition ?: 0
        val startSecond: Long = (start + delta)/second
        val endSecond: Long = (end + delta)/second

        viewModel?.totalSeekTime = viewModel?.totalSeekTime?.plus(endSecond - startSecond) ?: 0
    }

    // 394 is the data-binding property id that is refreshed on play and pause
    private var actionPlayLambda: (d: BaseVideoData) -> Unit = {
        notifyPropertyChanged(394)
        viewModel?.startWatchTime = System.currentTimeMillis()
    }

    /**
     * A no-op, so outer play tracking records nothing.
     */
    private var outerTrackPlayLambda: ((d: BaseVideoData, view1: Long, view2: Long, view3: Boolean, view4: Boolean) -> Unit)? = {
        _,_,_,_,_ ->
    }

    /**
     * Example: started at 10,000 ms and paused at 13,500 ms adds 3,500 ms to totalWatchTime. With
     * no viewModel, neither the notification nor the update happens.
     */
    private var actionPauseLambda: (d: BaseVideoData) -> Unit = {
        viewModel?.let {
            notifyPropertyChanged(394)
            it.endWatchTime = System.currentTimeMillis()
            it.totalWatchTime = it.totalWatchTime.plus(it.endWatchTime.minus(it.startWatchTime))
            Unit
        }
    }

    private var outerTrackPauseLambda: ((d: BaseVideoData, view1: Long, view2: Long, view3: Boolean, view4: Boolean) -> Unit)? = { _,_,_,_,_ ->

    }

    /**
     * Runs the inherited release first, then tells the view it is cleared, if the view still
     * exists.
     */
    override fun onPlayerReleased() {
        super.onPlayerReleased()
        viewModelReference?.get()?.onCleared()
    }

    /**
     * Playback is never locked here and controls never auto-hide.
     */
    override fun isPlaybackLocked(): Boolean = false
    override fun getForwardActionLambda(): ((SeekbarState?) -> Unit)? = {_ ->}
    override fun getRewindActionLambda(): ((SeekbarState?) -> Unit)? = {_ ->}
    override fun getAutoHideControls(): Boolean = false

    override fun getActionPlayLambda(): (d: BaseVideoData) -> Unit = actionPlayLambda
    override fun getOuterTrackPlayLambda(): ((d: BaseVideoData, view1: Long, view2: Long, view3: Boolean, view4: Boolean) -> Unit)? = outerTrackPlayLambda
    override fun getActionPauseLambda(): (d: BaseVideoData) -> Unit = actionPauseLambda
    override fun getOuterTrackPauseLambda(): ((d: BaseVideoData, view1: Long, view2: Long, view3: Boolean, view4: Boolean) -> Unit)? = outerTrackPauseLambda
    override fun getSeekStartLambda(): ((SeekbarState?) -> Unit)? = seekStartLambda
    override fun getSeekEndLambda(): ((SeekbarState?) -> Unit)? = seekEndLambda
    override fun getOuterLagTimeLambda(): ((d: BaseVideoData, duration: Long, mediaSource: String) -> Unit)? = {_,_,_ ->}

    /**
     * Builds a helper from the player host, the viewModel's URL parsed as a Uri and its video
     * config, sourced by a creator from the manager's default config.
     */
    override fun createViewHelper(playerView: PlayerView?): ZExoPlayerViewHelper? {
        val context: Context? = playerView?.context
        // Uses the default config for the creator below (Config has no decoder mode); a null
        // context is passed straight to the manager.
        val conf = ZExoPlayerManager.getInstance(context)
                .defaultConfig()
        val exoCreator: ExoCreator = ZExoPlayerManager.getInstance(context).createExoCreator(conf)
        val viewHelper = ZExoPlayerViewHelper.Builder()
                .setPlayerHost(playerHost)
                .setUri(Uri.parse(viewModel?.url))
                .setVideoConfig(viewModel?.snippetVideoConfig)
        return viewHelper.buildWithSource(exoCreator)
    }

    /**
     * Plays only while the view is still present and its canContinue check passes; otherwise the
     * call does nothing.
     */
    override fun playIfViewAttached() {
        val view: PIPViewModel.PIPView? = viewModelReference?.get()
        if (view == null || !view.canContinue()) {
            return
        }
        super.playIfViewAttached()
    }
}
