/*
 * Shows one cook's media, name, dish text and share row, read from the EverydayCookData passed in
 * the arguments under "data". onViewCreated binds the views and lays out an image or a video sized
 * by the media's aspect ratio. For video it creates a CookVideoVM, which then drives the buffering
 * icon, the image-to-video fade and the progress bar through this fragment's public fields.
 * Holding the video pauses playback and progress. Mute state is kept in the "is_muted" preference,
 * and trackImpression reports the time elapsed since the view was set up.
 */
package com.application.zomato.newRestaurant.view.fragments

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat

import com.application.zomato.R
import com.application.zomato.data.EverydayCookData
import com.application.zomato.faq.views.ClickDispatcher as ViewClickListener
import com.application.zomato.feedingindia.cartPage.view.ClickDispatcher
import com.application.zomato.feedingindia.cartPage.view.ClickHandler
import com.application.zomato.brandreferral.view.ViewClickDispatcher
import com.application.zomato.collections.v14.views.ViewClickDispatcher as ViewClickAction
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher

/**
 * Its views and flags are public because CookVideoVM reads and changes them from player callbacks.
 */
class MediaShowCaseFragment : BaseFragment() {

    lateinit var everydayMediaContainer: ConstraintLayout
    lateinit var cookProgressBar: ZProgressBar
    lateinit var cookName: ZTextView

    lateinit var imageVideoContainer : FrameLayout
    lateinit var everydayCookImage : ZRoundedImageView
    lateinit var everydayCookVideo : PlayerView
    lateinit var bufferingIcon : ProgressBar
    lateinit var topGradientView : View

    lateinit var shareContainer: LinearLayout
    lateinit var shareText: ZTextView

    lateinit var dishContainer : LinearLayout
    lateinit var dishHeader : ZTextView
    lateinit var dishDetailsLayout : ZTextView

    lateinit var dismissIcon : ZIconFontTextView
    lateinit var volumeIcon : ZIconFontTextView
    lateinit var muteIcon : ZIconFontTextView

    /**
     * Stays null unless the media type is "video" and the media data is a NetworkVideoData.
     */
    var videoPlayerVm : CookVideoVM? = null

    companion object {
        const val ALPHA_TO = 1f
        const val IMAGE_DURATION = 300L
        const val DISH_DURATION = 500L
        /**
         * The animator moves the bar's "progress" property linearly from 0 to this value over the
         * video's duration. For example, 5 s into a 20 s video it is at 2500.
         */
        const val FULL_PROGRESS_VALUE = 10000
        const val PROGRESS_PROPERTY_NAME = "progress"
    }

    /**
     * Created only when shouldShowProgressBar is true. Its duration is filled in later by
     * CookVideoVM from the video length.
     */
    var progressAnimator: ObjectAnimator? = null
    var progressStarted : Boolean = false
    /**
     * Once true, a later first-frame callback tracks the impression and closes the screen.
     */
    var firstFrameRendered : Boolean = false

    /**
     * Read once when the fragment is constructed, so it starts from the last value toggleMute
     * saved.
     */
    var isMuted = BasePreferencesManager.getBoolean("is_muted", false)

    var gestureDetector: GestureDetectorCompat? = null

    var cookData: EverydayCookData? = null

    /**
     * Set at the end of onViewCreated. It stays 0 if the arguments hold no data, but then cookData
     * is null and no impression is sent.
     */
    var startTime: Long = 0L

    /**
     * Sends nothing if cookData or its trackingDataList is null. Otherwise var3 holds the elapsed
     * time in ms, var4 the video duration or an empty string when there is no player, and var5 the
     * flag. For example, startTime 1000 and now 4500 give var3 "3500".
     */
    fun trackImpression(impressed: Boolean) {
        cookData?.let { cookData ->
            cookData.trackingDataList ?: return
            val duration = System.currentTimeMillis() - startTime
            val map = HashMap<String, String>()
            map["var3"] = duration.toString()
            map["var4"] = videoPlayerVm?.getVideoDuration()?.toString() ?: ""
            map["var5"] = impressed.toString()
            UIKitTrackingDispatcher.dispatchAllTrackingData(this.cookData, "impression", map, null, null)
        }
    }

    internal var cornerRadius = 30f
    internal var shareCornerRadius = 25f

    /**
     * The preference call and the icon choice both use the value before it is flipped. If isMuted
     * was true, the mute icon is hidden, the volume icon is shown, and isMuted becomes false,
     * which is then saved.
     */
    fun toggleMute() {
        VideoPreferences.setPrimaryEnabled(!isMuted)

        if(isMuted) {
            muteIcon.visibility = View.GONE
            volumeIcon.visibility = View.VISIBLE
        } else {
            muteIcon.visibility = View.VISIBLE
            volumeIcon.visibility = View.GONE
        }

        isMuted = !isMuted
        BasePreferencesManager.putBoolean("is_muted", isMuted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.everyday_cook_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All views are bound before the data check, so the lateinit fields are set even when the
        // early return below is taken.
        everydayMediaContainer = view.findViewById(R.id.everyday_media_container)
        cookName = view.findViewById(R.id.cook_name)
        imageVideoContainer = view.findViewById(R.id.image_video_container)
        everydayCookImage = view.findViewById(R.id.everyday_cook_image)
        everydayCookVideo = view.findViewById(R.id.everyday_cook_video)
        bufferingIcon = view.findViewById(R.id.buffering_icon)
        topGradientView = view.findViewById(R.id.top_gradient_view)
        shareContainer = view.findViewById(R.id.share_container)
        shareText = view.findViewById(R.id.share_text)
        dishContainer = view.findViewById(R.id.dish_container)
        dishHeader = view.findViewById(R.id.dish_header)
        dishDetailsLayout = view.findViewById(R.id.dish_details_layout)
        cookProgressBar = view.findViewById(R.id.cook_progressbar)
        dismissIcon = view.findViewById(R.id.dismiss_icon)
        volumeIcon = view.findViewById(R.id.volume_icon)
        muteIcon = view.findViewById(R.id.mute_icon)

        // Without usable data it returns here, so no media, styling, listeners or startTime are
        // set up.
        val data = arguments?.getSerializable("data") as? EverydayCookData ?: return

        cookData = data

        (cookData as EverydayCookData).apply {

            ViewUtils2.setTextData(cookName,
                    ZTextData.create(36,
                            title,
                            textColorRes = R.color.sushi_white
                    ))

            ViewUtils2.setGradientBackground(topGradientView, intArrayOf(R.color.color_transparent, R.color.color_black_alpha_eighty))

            // The box is the screen width minus one loose spacing, and its height is derived from
            // this below.
            val containerWidth = (ViewUtils2.getScreenWidth()) - ResourceUtils.getDimension(R.dimen.sushi_spacing_loose)
            // The type is compared ignoring case, and a null media or type fails the check and
            // takes the image branch.
            val aspectRatio : Float = if (media?.type.equals("video", false)) {
                val videoData = (media?.mediaData as? NetworkVideoData)
                // The thumbnail is shown only when it has a URL. CookVideoVM fades it out once the
                // player is ready.
                if(videoData?.thumbnail?.url != null) {
                    everydayCookImage.visibility = View.VISIBLE
                    ViewUtils2.setImage(everydayCookImage, videoData?.thumbnail)
                }

                (media?.mediaData as? NetworkVideoData)?.let { networkVideoData ->
                    videoPlayerVm = CookVideoVM(this@MediaShowCaseFragment).apply { this@MediaShowCaseFragment.lifecycle.addObserver(this) }

                    // The player's primary setting is turned off only when VideoPreferences is
                    // muted and the stored isMuted is false; every other combination turns it on.
                    if(VideoPreferences.isMuted && !isMuted) {
                        VideoPreferences.setPrimaryEnabled(false)
                    } else {
                        VideoPreferences.setPrimaryEnabled(true)
                    }

                    videoPlayerVm?.apply {
                        // The player gets a fresh VideoAllControlsType1Data built from the network
                        // video and a new PlaybackInfo.
                        setupPlayer(everydayCookVideo,
                                VideoAllControlsType1Data().apply {
                                    this@apply.setFrom(networkVideoData)
                                },
                                PlaybackInfo())
                    }
                }

                (media?.mediaData as? NetworkVideoData)?.aspectRatio ?: 1f

            } else {

                // An image never needs the player, so it is hidden and no CookVideoVM is created.
                everydayCookImage.visibility = View.VISIBLE
                everydayCookVideo.visibility = View.GONE

                ViewUtils2.setImageData(everydayCookImage, media?.mediaData as? ImageData, null)

                (media?.mediaData as? ImageData)?.aspectRatio ?: 1f

            }

            // Height is width divided by aspect ratio. For example, a width of 1000 with ratio 1.6
            // gives 625, and the gradient then gets 20 % of that, 125.
            val height = containerWidth / aspectRatio

            imageVideoContainer.layoutParams = FrameLayout.LayoutParams(containerWidth.toInt(), height.toInt())
            topGradientView.layoutParams = FrameLayout.LayoutParams(containerWidth.toInt(), (height * 0.2).toInt())

            cookName.setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))

            ViewUtils2.setTextData(dishHeader,
                    ZTextData.create(36,
                            descriptionHeader,
                            textColorRes = R.color.sushi_white
                    ))

            ViewUtils2.setTextData(dishDetailsLayout,
                    ZTextData.create(36,
                            itemDescription,
                            textColorRes = R.color.sushi_white
                    ))
            ViewUtils2.setPaddingRes(dishDetailsLayout, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_micro,
                    R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base)

            ViewUtils2.setTextData(shareText,
                    ZTextData.create(14,
                            bottomContainer?.title,
                            textColorRes = R.color.sushi_white
                    ))
        }

        // Tints the host activity's status bar with the same translucent black used at the bottom
        // of the top gradient.
        activity?.window?.apply {
            statusBarColor = ResourceUtils.getColor(R.color.color_black_alpha_eighty)
        }

        ViewUtils2.setRoundedBackground(cornerRadius, ResourceUtils.getColor(R.color.color_transparent), everydayMediaContainer)
        ViewUtils2.setRoundedBackground(shareCornerRadius, ResourceUtils.getColor(R.color.black), shareContainer)

        // Clipping to the outline trims the child image and video to the rounded stroke background
        // drawn next.
        imageVideoContainer.clipToOutline = true
        ViewUtils.setBackgroundWithStroke(imageVideoContainer, ResourceUtils.getColor(R.color.color_transparent), cornerRadius,
                ResourceUtils.getColor(R.color.sushi_grey_700), ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico))

        everydayCookVideo.clipToOutline = true
        ViewUtils2.setCornerRadius(cornerRadius, 0, everydayCookVideo)

        ViewUtils.setBackgroundWithStroke(dishContainer, ResourceUtils.getColor(R.color.sushi_black), cornerRadius,
                ResourceUtils.getColor(R.color.sushi_grey_700), ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico))

        // Any earlier animator is cancelled before it is replaced, so one left from a previous
        // view does not keep running.
        if(cookData?.shouldShowProgressBar == true) {
            cookProgressBar.visibility = View.VISIBLE
            progressAnimator?.cancel()
            progressAnimator =
                    ObjectAnimator.ofInt(cookProgressBar, PROGRESS_PROPERTY_NAME, 0, FULL_PROGRESS_VALUE).apply {
                        interpolator = LinearInterpolator()
                        addListener(ProgressAnimatorListener(this@MediaShowCaseFragment))
                    }
        } else {
            cookProgressBar.visibility = View.GONE
        }

        this.view?.setOnClickListener(ClickDispatcher(this@MediaShowCaseFragment, 6))
        // Passing null still leaves the container clickable, so taps on it do not reach the root
        // view's click listener above.
        everydayMediaContainer.setOnClickListener(null)
        shareContainer.setOnClickListener(ViewClickListener(this@MediaShowCaseFragment, 6))

        // The gesture detector stays null when there is no context, and the touch listener then
        // consumes nothing.
        gestureDetector = context?.let { GestureDetectorCompat(it, MediaShowCaseGestureListener(this@MediaShowCaseFragment)) }

        everydayCookVideo.setOnTouchListener(touchListener)
        dismissIcon.setOnClickListener(ViewClickDispatcher(this@MediaShowCaseFragment, 6))
        muteIcon.setOnClickListener(ClickHandler(this@MediaShowCaseFragment, 7))
        volumeIcon.setOnClickListener(ViewClickAction(this@MediaShowCaseFragment, 9))

        // Recorded last, as the baseline for the elapsed time that trackImpression reports.
        startTime = System.currentTimeMillis()
    }

    // Holding the video pauses playback and progress; releasing resumes both.
    inner class TouchListener: View.OnTouchListener {
        /**
         * The event first goes to the view's own onTouchEvent. The return value is whether the
         * gesture detector consumed it.
         */
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            v?.onTouchEvent(event)
            when(event.action) {
                MotionEvent.ACTION_UP -> {
                    videoPlayerVm?.resumePlayback()
                    progressAnimator?.resume()
                }
                MotionEvent.ACTION_DOWN -> {
                    videoPlayerVm?.pausePlayback()
                    progressAnimator?.pause()
                }
            }
            return gestureDetector?.onTouchEvent(event) == true
        }
    }
    /**
     * Created when the fragment is constructed and attached to the player view in onViewCreated.
     */
    val touchListener = TouchListener()
}
