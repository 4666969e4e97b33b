/*
 * Floating-video player view model built on FullScreenVideoPlayer1VM: it turns off auto-hiding
 * controls and full screen, and it reports exit and release to the weakly held PIPView. Playback
 * only starts when that view allows it. The base class reaches the behaviour lambdas assigned in
 * init through the getter overrides. The seek pair adds whole seconds to viewModel.totalSeekTime,
 * and the play/pause pair adds milliseconds to totalWatchTime. seekStartPosition is shared between
 * the seek callbacks, so a seek is measured from the most recent seek start.
 */
package pip

import android.net.Uri
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1VM
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerManager
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper
import java.lang.ref.WeakReference

/**
 * viewCallbacks may be null or already cleared; every use goes through safe calls, so those
 * callbacks then do nothing.
 */
class PIPVideoViewModel(private val viewCallbacks: WeakReference<PIPViewModel.PIPView>?, view: PIPViewModel.PIPView) : FullScreenVideoPlayer1VM(view) {

    override fun getAutoHideControls(): Boolean {
        return false
    }

    override fun isFullScreenSupported(): Boolean {
        return false
    }

    /**
     * Reads the public mutable enabled flag, so the host can switch the player off at any time.
     */
    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun onExit() {
        viewCallbacks?.get()?.onPipExit()
    }

    /**
     * The base release runs first; the view hears onCleared only afterwards.
     */
    override fun onPlayerReleased() {
        super.onPlayerReleased()
        viewCallbacks?.get()?.onCleared()
    }

    /**
     * Playback is delegated only when canContinue returns true; a false result or a missing view
     * leaves the player untouched.
     */
    override fun playIfViewAttached() {
        if(viewCallbacks?.get()?.canContinue() == true) {
            super.playIfViewAttached()
        }
    }

    /**
     * These getters hand the base class the lambdas assigned in init; the fields are private, so
     * only this class can replace them.
     */
    override fun getSeekStartLambda(): (ZExoSeekbar.SeekbarState?) -> Unit {
        return  seekStartLambda
    }

    override fun getSeekEndLambda(): (ZExoSeekbar.SeekbarState?) -> Unit {
        return  seekEndLambda
    }

    override fun getForwardActionLambda(): (ZExoSeekbar.SeekbarState?) -> Unit {
        return  forwardActionLambda
    }

    override fun getRewindActionLambda(): (ZExoSeekbar.SeekbarState?) -> Unit {
        return  rewindActionLambda
    }

    override fun getOuterTrackPlayLambda(): (BaseVideoData, Long, Long, Boolean, Boolean) -> Unit {
        return  outerTrackPlayLambda
    }

    override fun getOuterTrackPauseLambda(): (BaseVideoData, Long, Long, Boolean, Boolean) -> Unit {
        return  outerTrackPauseLambda
    }

    override fun getOuterLagTimeLambda(): (BaseVideoData, Long, String) -> Unit {
        return  outerLagTimeLambda
    }

    override fun getActionPlayLambda(): (BaseVideoData?) -> Unit {
        return  actionPlayLambda
    }

    override fun getActionPauseLambda(): (BaseVideoData?) -> Unit {
        return  actionPauseLambda
    }

    /**
     * The helper uses the manager's default config with only the load control replaced, then plays
     * viewModel's url with its snippet config on playerHost.
     */
    override fun createViewHelper(playerView: PlayerView?): ZExoPlayerViewHelper? {
        val context = playerView?.context
        val converterFactory = ZExoPlayerManager.getInstance(context).getDefaultConfig()

        // Playback starts after 2000 ms of buffer (2500 ms after a rebuffer), kept small for the
        // small PIP player.
        val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                        DefaultLoadControl.DEFAULT_MIN_BUFFER_MS, DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                        2000,
                        2500
                ).build()

        val config = converterFactory.newBuilder()
                .setLoadControl(loadControl)
                .build()
        val exoCreator = ZExoPlayerManager.getInstance(context).getExoCreator(config)
        return ZExoPlayerViewHelper.Builder()
                .forHost(playerHost)
                .withUri(Uri.parse(viewModel?.url))
                .withConfig(viewModel?.snippetVideoConfig)
                .buildWithSource(exoCreator)
    }

    var enabled = true
    /**
     * Written by seekStartLambda and read by seekEndLambda; it is never reset, so a seek end
     * without a new start measures from the previous start.
     */
    var seekStartPosition: ZExoSeekbar.SeekbarState? = null
    private var seekStartLambda: (ZExoSeekbar.SeekbarState?) -> Unit
    private var seekEndLambda: (ZExoSeekbar.SeekbarState?) -> Unit
    private var actionPlayLambda: (BaseVideoData?) -> Unit
    private var actionPauseLambda: (BaseVideoData?) -> Unit
    private var outerTrackPlayLambda: (BaseVideoData, Long, Long, Boolean, Boolean) -> Unit
    private var outerTrackPauseLambda: (BaseVideoData, Long, Long, Boolean, Boolean) -> Unit
    private var outerLagTimeLambda: (BaseVideoData, Long, String) -> Unit
    private var forwardActionLambda: (ZExoSeekbar.SeekbarState?) -> Unit
    private var rewindActionLambda: (ZExoSeekbar.SeekbarState?) -> Unit
    /** Set by the host (HomeActivity gives an empty block) for the floating video's own interaction. */
    var customInteraction: () -> Unit = {}

    init {
        seekStartLambda = { seekbarState ->
            seekStartPosition = seekbarState
        }
        // Example: start 4600 ms gives (4600+500)/1000 = 5, end 12400 ms gives 12, so 7 s are
        // added. A backward seek subtracts, and a null state counts as 0.
        seekEndLambda = { seekbarState ->
            // positions are rounded to whole seconds
            val millis = 500L
            val startSec = ((seekStartPosition?.currentPosition ?: 0) + millis) / 1000L
            val endSec = ((seekbarState?.currentPosition ?: 0) + millis) / 1000L
            viewModel?.totalSeekTime = (endSec - startSec) + (viewModel?.totalSeekTime ?: 0)
        }

        // Only the start timestamp is set here; a second play before a pause overwrites it, so the
        // earlier interval is not counted.
        actionPlayLambda = {
            // data-binding id of the play/pause state
            notifyPropertyChanged(394)

            viewModel?.startWatchTime = System.currentTimeMillis()

        }
        // Outer-track, forward, rewind and lag callbacks are empty, so those events have no effect
        // in this player.
        outerTrackPlayLambda = { _, _, _, _, _ ->

        }
        actionPauseLambda = { _ ->
            viewModel?.let {
                notifyPropertyChanged(394)

                it.endWatchTime = System.currentTimeMillis()
                // Adds the span since the last play, e.g. start 10000 and end 13500 add 3500 ms.
                it.totalWatchTime = it.totalWatchTime + (it.endWatchTime - it.startWatchTime)
            }
        }
        outerTrackPauseLambda = { _, _, _, _, _ ->

        }
        forwardActionLambda = { _ ->

        }
        rewindActionLambda = { _ ->

        }
        outerLagTimeLambda = { _, _, _ ->

        }

    }
}
