/*
 * A rail cell that shows either a rounded image or an inline video for one RailItemsData. The
 * video controls view is inflated once at construction and reused. Each video bind builds a new
 * InfoRailVideoViewModel over that view's binding, sends its tracking callbacks to the weak
 * InfoRailInteraction, and initializes its player with the Container from ParentChildInteractor.
 * Detaching pauses the video, and onPause also rebinds the stored data, which rebuilds the cell
 * without restarting playback.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.inforail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.dining.resPageV2.MultiActionClickListener
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.LifecycleAware
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.databinding.VideoControlsWithTextBinding
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.FadeAnimatorImpl
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.VideoSelectiveControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import java.lang.ref.WeakReference

class ZInfoRailSnippetItemTypeI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue,
    defStyleRes: Int = defaultValue,
    val interaction: WeakReference<InfoRailInteraction>?,
    private val parentChildInteractor: WeakReference<ParentChildInteractor>?
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    DataHolder<RailItemsData?>, LifecycleAware {

    companion object {
        const val defaultValue: Int = 0
    }

    /**
     * Root of the controls binding inflated in init. The same instance is added to container again
     * on every video bind, and its binding is looked up from it.
     */
    val view: View

    /**
     * Replaced on every video bind and left unchanged by image binds, so the lifecycle calls act
     * on the most recent video model.
     */
    private var videoViewModel: InfoRailVideoViewModel? = null

    private val container: FrameLayout

    init {
        ViewUtils2.setDefaultSpacing(R.dimen.sushi_spacing_micro, context)
        val inflater = LayoutInflater.from(context)
        // attachToParent is false, so this view is not placed in the layout here; it joins the
        // layout only when setData adds it to container.
        view = DataBindingUtil.inflate<VideoControlsWithTextBinding>(
            inflater,
            R.layout.layout_video_selective_controls_rail_item,
            getParent() as? ViewGroup,
            false
        ).root

        inflate(context, R.layout.layout_info_rail_snippet_type_1_item, this)
        container = findViewById(R.id.container)
    }

    private var railItemsData: RailItemsData? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        videoViewModel?.pauseAndShowOverlay()
    }

    override fun onResume() {

    }

    /**
     * Pausing and then rebinding railItemsData rebuilds the cell with a new view model. Because
     * isPlayedOnce is already true after the first video bind, the rebind does not resume
     * playback.
     */
    override fun onPause() {
        videoViewModel?.pausePlayback()
        setData(railItemsData)
    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {

    }

    /**
     * The data is stored before the null checks so that onPause can rebind it. If media or type is
     * missing, or the type is neither "image" nor "video", the method returns and the current
     * children of container stay in place.
     */
    override fun setData(data: RailItemsData?) {
        railItemsData = data
        val medData = data?.media ?: return
        val mediaType = medData.type ?: return

        if (mediaType == "image") {
            container.removeAllViews()
            val mediaData = railItemsData?.media?.mediaData as? ImageData
            val roundedImageView = ZRoundedImageView(context)
            roundedImageView.setOnClickListener(MultiActionClickListener(11, this, data))
            ViewUtils2.loadImage(roundedImageView, mediaData, aspectRatio = 1.8f)
            container.addView(roundedImageView)
        } else if (mediaType == "video") {
            container.removeAllViews()
            // Container has already been cleared, so video media that is not NetworkVideoData
            // leaves the cell empty.
            val networkVideoData = railItemsData?.media?.mediaData as? NetworkVideoData ?: return
            // These writes change the fullScreenVideoConfig inside the item's own media data, so
            // the changes stay on railItemsData after this call.
            networkVideoData.fullScreenVideoConfig?.forceFullScreen = 1
            networkVideoData.fullScreenVideoConfig?.showSeekbar = 1
            networkVideoData.fullScreenVideoConfig?.expandable = 0

            // Looks up the binding created in init for view. If there is none, the cell stays
            // empty.
            val binding: VideoControlsWithTextBinding = DataBindingUtil.getBinding(view) ?: return

            binding.logoImage?.visibility = GONE

            videoViewModel = null
            val eventListener = (interaction as? WeakReference<VideoEventListener>)?.get()
            val viewModel = InfoRailVideoViewModel(binding, eventListener).apply {
                setFadeAnimator(FadeAnimatorImpl(
                    binding.controlsRoot,
                    binding.rewindIcon,
                    binding.forwardIcon
                ))
            }
            // Assigned before the apply block because the player initialization inside it reads
            // playerHost through videoViewModel.
            videoViewModel = viewModel
            viewModel.apply {
                val item = VideoSelectiveControlsType1Data(networkVideoData)
                setItem(item)

                // Each listener resolves the weak interaction when it is called, so events that
                // arrive after the interaction is collected are dropped.
                startListener = { videoTapData, currentPosition, sso, autoplay, isMuted ->
                    interaction?.get()?.trackPlay(
                        videoTapData,
                        currentPosition,
                        sso,
                        autoplay,
                        isMuted,
                    )
                }
                progressListener = { videoTapData, currentPosition, sso, autoplay, isMuted ->
                    interaction?.get()?.trackPause(videoTapData, currentPosition, sso, autoplay, isMuted)
                }

                errorListener = { videoTapData ->
                    interaction?.get()?.trackError(videoTapData)
                }

                // Sends the global VideoPreferences.currentSoundState together with the item's own
                // mute flag.
                onSoundToggle = { videoTapData, isMuted ->
                   interaction?.get()?.trackSoundToggle(videoTapData,VideoPreferences.currentSoundState,isMuted)
                }

                errorReporter = { videoTapData,currentPosition,resolution ->
                     interaction?.get()?.trackVideoLag(videoTapData,currentPosition,resolution)
                }


                val playerView: PlayerView = binding.videoBaseBinding.playerView
                // Initialization with the recycler view's Container is skipped when the interactor
                // reference is null or cleared.
                toroPlayer = DefaultToroPlayerImplementation(playerView, this)
                (parentChildInteractor?.get()?.getRvContainer() as? Container)?.let { it ->
                    (videoViewModel?.playerHost as? ToroPlayerImplementation)?.initialize(it, null)
                }
            }
            // With autoplay off, playback starts only through resumeAndHideOverlay below.
            videoViewModel?.setAutoPlay(false)
            binding.setViewModel(videoViewModel)
            binding.titleView.visibility = VISIBLE
            binding.videoBaseBinding?.playerView?.overlayFrameLayout?.visibility = GONE
            val title  = ViewUtils2.getFormattedText(context, networkVideoData.title?.text)

            binding.titleView.text = title
            videoViewModel?.setReady(true)
            // Start playback automatically only the first time this item is shown
            if (railItemsData?.isPlayedOnce != true) {
                binding.titleView.visibility = VISIBLE
                videoViewModel?.resumeAndHideOverlay()
                railItemsData?.isPlayedOnce = true
            }
            // The earlier removeAllViews detaches view from container, so adding it again on a
            // rebind does not fail on an existing parent.
            container.addView(view)
        }
    }

}
