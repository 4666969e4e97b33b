/*
 * Renders a delivery-instructions card: a header with title, audio or no-audio subtitle, optional
 * left image or animation and a rotatable right icon, then a horizontally scrolling row of
 * instruction pills (an audio pill and checkbox pills), then a bottom checkbox and button. setData
 * binds a DeliveryInstructionsV2Data and reuses pill views by index inside instructionsContainer,
 * inserting new ones when the type at an index differs and hiding any surplus. Pill callbacks for
 * recording, playback, URL selection and checkbox ticks return through the implemented listener
 * interfaces. They merge values into the JSON post-params string stored on instructionsData and
 * report onward through Interaction. Header and right-icon clicks toggle
 * instructionsData.isExpanded, after which updateBottomViews recomputes padding and visibility;
 * overlayView covers the card while an API call started here is running.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.LifecycleOwner

import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.CheckedChangeListener
import com.zomato.dining.zomatoPayV3.view.ViewClickDispatcher
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.resolveColorData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.ImageTextType46ClickListener
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPillCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerActions
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioRecordCallback
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper

import okhttp3.Request

import kotlin.math.ceil
import kotlin.math.floor
import com.zomato.ui.atomiclib.utils.ViewUtils2

class DeliveryInstructionsV2View @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0,
    val audioPlayerViewModel: AudioPlayerActions,
    val audioRecordingViewModel: AudioRecordCallback,
    val audioInteraction: AudioInteractionCallback?,
    val interaction: Interaction?,
    val owner: LifecycleOwner? = null,
    private val lifecycleBinder: AudioPillCallback? = null
) : ConstraintLayout(context, attr, defStyle),
    DataHolder<DeliveryInstructionsV2Data>,
    ImageTextCheckBox3View.ImageTextCheckBox3Listener,
    AudioInstructionPillView.PillListener {

    private val leftImageSize: Int
    /**
     * A var because setData sets it to mediumSpacing or smallSpacing depending on whether the
     * right icon has a border, then uses it as the icon's padding.
     */
    private var pillSpacing: Int
    private val smallSpacing: Int
    /**
     * Pixel value from getDimension, applied to the right icon's text only when its data has a
     * border.
     */
    private val rightIconTextSize: Float
    private val mediumSpacing: Int
    private val rightIconSize: Int
    private val horizontalSpacing: Int
    private val paddingSize: Int

    // "no_url" until an audio url is known
    private var audioUrl: String = "no_url"
    /**
     * Snapshot of the post params taken when the audio pill takes its URL from data;
     * updatePostParams compares the newly merged string against it to decide whether to reveal the
     * bottom actions.
     */
    private var previousPostParams: String? = null
    /**
     * Bound data, changed in place by this view: isExpanded by clicks, curatedValue and the audio
     * uploadUrl during binding, and deliveryInstructionPostParams by updatePostParams.
     */
    var instructionsData: DeliveryInstructionsV2Data? = null

    // width of the fixed pill view
    private val pillWidth: Int

    /**
     * Fallback text color for the right icon when its color data cannot be resolved.
     */
    private val greyColor: Int

    /**
     * Right icon background fill, also the stroke color when the border has no colors.
     */
    private val whiteColor: Int

    /**
     * Used only by onRecordingStarted, so widening the audio pill animates bounds and fade
     * together over 300 ms.
     */
    private val transition: TransitionSet

    // for the bottom action view
    private var isBottomActionsActive: Boolean = false

    /**
     * Nullable because each is assigned by findViewById after inflation in init.
     */
    private var animationView: ZLottieAnimationView? = null
    private var title: ZTextView? = null
    private var audioSubtitle: ZTextView? = null
    private var noAudioSubtitle: ZTextView? = null
    private var bottomButton: ZButton? = null
    private var checkBox: ZCheckBox? = null
    var instructionsContainer: LinearLayout? = null
    var scrollView: HorizontalScrollView? = null
    private var leftContainer: FrameLayout? = null
    private var leftImage: ZRoundedImageView? = null
    private var rightIcon: ZIconFontTextView? = null
    private var overlayView: View? = null

    /**
     * Number of pill views this class has added to instructionsContainer: 4 after init, plus one
     * for each view setData inserts; setData hides children from items.size up to this count.
     */
    private var childCount = 0

    init {
        resources.getDimensionPixelSize(R.dimen.size_48)
        // Dimensions and colors are read before the layout is inflated because the vals must be
        // set in init.
        leftImageSize = resources.getDimensionPixelSize(R.dimen.size_48)
        pillSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        smallSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        rightIconTextSize = resources.getDimension(R.dimen.size_5)
        mediumSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        rightIconSize = resources.getDimensionPixelSize(R.dimen.size_38)
        horizontalSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        paddingSize = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        // The 3.3f here matches the value setData later passes to refreshPillAnimations.
        pillWidth = ViewUtils2.getItemWidth(context, 2, 3.3f)
        greyColor = resources.getColor(R.color.sushi_grey_600)
        whiteColor = resources.getColor(R.color.sushi_white)
        transition = TransitionSet().apply {
            addTransition(ChangeBounds())
            addTransition(Fade(Fade.IN))
            setOrdering(TransitionSet.ORDERING_TOGETHER)
            setInterpolator(FastOutSlowInInterpolator())
            setDuration(300L)
        }
        // Inflating with this as the root attaches the layout's children directly to this
        // ConstraintLayout, so the findViewById calls below search its own hierarchy.
        View.inflate(context, R.layout.delivery_instructions_v2, this)
        animationView = findViewById(R.id.animation_view)
        title = findViewById(R.id.title)
        audioSubtitle = findViewById(R.id.audio_subtitle)
        noAudioSubtitle = findViewById(R.id.no_audio_subtitle)
        bottomButton = findViewById(R.id.bottom_button)
        checkBox = findViewById(R.id.checkbox)
        instructionsContainer = findViewById(R.id.instructions_container)
        scrollView = findViewById(R.id.scroll_view)
        leftContainer = findViewById(R.id.left_container)
        leftImage = findViewById(R.id.left_image)
        rightIcon = findViewById(R.id.right_icon)
        overlayView = findViewById(R.id.snippet_overlay_view)
        // set the padding
        setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
        // Together with clipChildren below, lets pills and the icon draw into the padding and
        // outside their own bounds.
        clipToPadding = false
        clipChildren = false

        // Placeholder pills are added GONE at fixed indexes, the audio pill at 0 and checkbox
        // pills at 1 to 3, so the first setData can reuse them instead of inserting.
        scrollView?.isHorizontalScrollBarEnabled = false
        // inflating the views: one audio pill followed by three checkbox pills
        childCount++
        instructionsContainer?.addView(
            AudioInstructionPillView(
                context = context,
                playerActions = audioPlayerViewModel,
                recorderActions = audioRecordingViewModel,
                interaction = audioInteraction,
                listener = this,
                lifecycleOwner = owner,
                pillCallback = lifecycleBinder
            ).apply { visibility = View.GONE }
        )
        // Each placeholder raises childCount so setData knows how many children may need hiding.
        repeat(3) {
            childCount++
            instructionsContainer?.addView(
                ImageTextCheckBox3View(context, listener = this).apply {
                    visibility = View.GONE
                }
            )
        }
        setOnClickListener(
            ImageTextType46ClickListener(this, 16)
        )

        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // forwarding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView?.setOnScrollChangeListener(ScrollChangeForwarder(this, 0))
        }
        // for handling click consumed
        overlayView?.setOnClickListener(null)
    }

    /**
     * A new callback per call; the overlay is shown from onStarted until onSuccess or onFailure
     * hides it again.
     */
    private fun getApiCallActionListener() = object : ActionCallback {
        override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
            overlayView?.visibility = View.GONE
        }

        override fun onStarted() {
            overlayView?.visibility = View.VISIBLE
        }

        override fun onSuccess(response: ApiCallActionResponse?) {
            overlayView?.visibility = View.GONE
        }
    }

    /**
     * Clearing the flag does not hide anything now; the next updateBottomViews hides the bottom
     * actions unless shouldShowBottomButton is true. The host receives the post params as they are
     * at the moment of the click.
     */
    fun handleBottomButtonClick(buttonData: ButtonData) {
        isBottomActionsActive = false
        interaction?.onBottomButtonClicked(
            data = instructionsData,
            postParams = instructionsData?.deliveryInstructionPostParams,
            actionCallback = getApiCallActionListener()
        )
        // Tracking is skipped only when the button data opts out.
        if (!buttonData.disableClickTracking()) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonData)
        }
    }

    /**
     * Takes the first item whose data is LocationAudioData and the first entry of its tracking
     * list; null when there is no audio item or no list.
     */
    private fun getAudioTrackingData(): TrackingData? =
        (instructionsData?.items?.find { it.data is LocationAudioData }?.data as? LocationAudioData)?.trackingDataList?.let { getSafely(0, it) }

    /**
     * Exactly one of the two subtitles is shown: a non-empty text shows audioSubtitle, while null
     * or "" shows noAudioSubtitle.
     */
    fun updateAudioSubtitleVisibility(text: String?) {
        text?.takeIf { it.isNotEmpty() }?.let {
            audioSubtitle?.visibility = View.VISIBLE
            noAudioSubtitle?.visibility = View.GONE
        } ?: run {
            audioSubtitle?.visibility = View.GONE
            noAudioSubtitle?.visibility = View.VISIBLE
        }
    }

    /**
     * Only an explicit isExpanded == false collapses the card, so null is treated as expanded.
     * When expanded but the bottom actions are not shown, the bottom padding shrinks to
     * smallSpacing. The host is told the expand state before anything changes.
     */
    fun updateBottomViews() {
        overlayView?.visibility = View.GONE
        interaction?.setExpandCollapseState(instructionsData)
        if (instructionsData?.isExpanded == false) {
            setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
            instructionsContainer?.visibility = View.GONE
            checkBox?.visibility = View.GONE
            bottomButton?.visibility = View.GONE
        } else {
            instructionsContainer?.visibility = View.VISIBLE
            // bottom actions show once they are active or when the data asks for the bottom button
            if (instructionsData?.bottomActions != null && (isBottomActionsActive || instructionsData?.shouldShowBottomButton == true)) {
                setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
                // Each bottom view appears only if its own data exists, so a card may show the
                // checkbox without the button, or the reverse.
                bottomButton?.visibility = if (instructionsData?.bottomActions?.bottomButtonData != null) View.VISIBLE else View.GONE
                checkBox?.visibility = if (instructionsData?.bottomActions?.checkBoxData != null) View.VISIBLE else View.GONE
            } else {
                setPadding(paddingSize, paddingSize, paddingSize, smallSpacing)
                bottomButton?.visibility = View.GONE
                checkBox?.visibility = View.GONE
            }
        }
    }

    /**
     * Reveals the bottom actions at once, whatever the expanded state, and sets the flag so later
     * calls to updateBottomViews keep them visible while expanded.
     */
    fun updateBottomActionVisibility() {
        setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
        isBottomActionsActive = true
        instructionsData?.bottomActions?.checkBoxData?.let {
            checkBox?.visibility = View.VISIBLE
        } ?: run {
            checkBox?.visibility = View.GONE
        }
        instructionsData?.bottomActions?.bottomButtonData?.let {
            bottomButton?.visibility = View.VISIBLE
        } ?: run {
            bottomButton?.visibility = View.GONE
        }
    }

    /**
     * The header click is always forwarded and tracked; expanding or collapsing happens only when
     * the data has a right icon, because the return below stops there otherwise.
     */
    fun onHeaderClick() {
        interaction?.onSnippetHeaderClicked(instructionsData?.headerData?.clickAction)
        // Whether to track depends on the instructions data, while the event tracked is the header
        // data.
        instructionsData?.takeIf { !it.disableClickTracking() }?.let {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(instructionsData?.headerData)
        }
        instructionsData?.rightIcon ?: return

        // The toggle maps true to false, false to true and null to false, so the first click on a
        // card with null isExpanded, which updateBottomViews shows expanded, collapses it.
        instructionsData?.run { isExpanded = isExpanded?.not() ?: false }
        rightIcon?.let {
            TimelineViewHelper.rotateIcon(it, instructionsData?.isExpanded == true)
        }
        updateBottomViews()
    }

    /** The right icon expands or collapses the bottom views, turning the icon to match. */
    fun handleRightIconClick() {
        // Same toggle as onHeaderClick, but without the header callback or click tracking.
        instructionsData?.run { isExpanded = isExpanded?.not() ?: false }
        rightIcon?.let {
            TimelineViewHelper.rotateIcon(it, instructionsData?.isExpanded == true)
        }
        updateBottomViews()
    }

    /**
     * Floors the argument to a child count: setData passes 3.3f, so children 0 to 2 are tracked if
     * they implement TrackableView, whatever their visibility.
     */
    fun refreshPillAnimations(scrollViewWidth: Float) {
        val numOfFullyVisibleChildren = floor(scrollViewWidth).toInt()

        for (i in 0 until numOfFullyVisibleChildren) {
            ((instructionsContainer?.getChildAt(i)) as? TrackableView)?.track()
        }
    }

    /**
     * Parses the current JSON params to a map and overlays the new keys, which replace existing
     * ones. The map is then written back with the provider's Gson, so a missing provider leaves
     * the params null.
     */
    fun updatePostParams(params: HashMap<String, String>) {
        val paramsMap = TimelineViewHelper.parseJsonToMap(
            instructionsData?.deliveryInstructionPostParams
        )
        paramsMap.putAll(params)
        instructionsData?.deliveryInstructionPostParams =
            AtomicLibGlobals.provider?.gson?.toJson(paramsMap)
        // Kotlin's nullable String.equals treats two nulls as equal. For example, if previous is
        // {"audio_url":""} and the merged string now has a non-empty audio_url, the strings differ
        // and the bottom actions are revealed.
        if (!previousPostParams.equals(instructionsData?.deliveryInstructionPostParams, ignoreCase = false)) {
            updateBottomActionVisibility()
        }
        interaction?.onInstructionParamsUpdated(
            instructionsData?.deliveryInstructionPostParams
        )
    }

    /**
     * Refresh is blocked before the empty check, so it stays blocked even when there are no pills.
     * Child 0, where init places the audio pill, is widened to the scroll view width minus
     * horizontalSpacing, or to pillWidth when there is no scroll view.
     */
    override fun onRecordingStarted() {
        interaction?.blockRefresh(true)
        if (instructionsContainer?.childCount == 0) return

        val view = instructionsContainer?.getChildAt(0)
        // The delayed transition must begin before the layout params change, or the resize would
        // not animate.
        TransitionManager.beginDelayedTransition(instructionsContainer, transition)
        if (view != null) {
            view.layoutParams =
                LinearLayout.LayoutParams(
                    scrollView?.let { it.width - horizontalSpacing } ?: pillWidth, view.height
                ).apply {
                    setMargins(
                        smallSpacing,
                        smallSpacing,
                        horizontalSpacing,
                        smallSpacing
                    )
                }
        }
    }

    /**
     * Returns child 0 to pillWidth without a transition, keeping its current height, and does not
     * unblock refresh.
     */
    override fun onPlaybackChanged() {
        if (instructionsContainer?.childCount == 0) return

        val view = instructionsContainer?.getChildAt(0)
        if (view != null) {
            view.layoutParams =
                LinearLayout.LayoutParams(pillWidth, view.height).apply {
                    setMargins(
                        smallSpacing,
                        smallSpacing,
                        horizontalSpacing,
                        smallSpacing
                    )
                }
        }
    }

    /**
     * A null URL is stored as "", not "no_url". After that, setData keeps writing "" into the
     * audio data's uploadUrl and shows the no-audio subtitle, unless curatedValue forces the
     * data's URL back.
     */
    override fun onActionSelected(url: String?) {
        audioUrl = url.orEmpty()
        // Refresh is unblocked only for a non-empty URL.
        url.isNullOrEmpty().takeIf { !it }?.let {
            interaction?.blockRefresh(false)
        }

        updateAudioSubtitleVisibility(url)

        updatePostParams(hashMapOf("audio_url" to url.orEmpty()))
    }

    /**
     * A disabled pill does not reveal the bottom actions, but the host is still told of the tick,
     * along with the current post params; the pill's own value is not merged into those params
     * here.
     */
    override fun onItemChecked(data: ImageTextCheckBox3Data) {
        if (data.checkBoxData?.isDisabled != true) updateBottomActionVisibility()
        interaction?.onCheckboxInstructionPillClicked(
            data = instructionsData,
            checkBoxData = data,
            postParams = instructionsData?.deliveryInstructionPostParams,
            actionCallback = getApiCallActionListener()
        )
    }

    override fun onLocationAudioChanged(data: LocationAudioData?) {
        interaction?.onAudioPillClick(data)
    }

    override fun onPillDismissed() {
        interaction?.trackAudioDeleted(getAudioTrackingData())
    }

    override fun onAudioPillCancelled(data: ActionItemData?) {
        interaction?.onAudioPillCancelled(data)
    }

    /**
     * A null value is ignored; otherwise the value is divided by 1000 and rounded up, so 1500
     * becomes 2.0 and 1000 stays 1.0.
     */
    override fun onStateChanged(integer: Int?) {
        integer?.let {
            val value = it.toDouble().div(1000.0)
            val secs = ceil(value)
            interaction?.trackAudioSaved(getAudioTrackingData(), secs)
        }
    }

    /**
     * The audio pill is enabled only when the data has a bottom button.
     */
    override fun isPillEnabled(): Boolean = instructionsData?.bottomActions?.bottomButtonData != null

    /**
     * Null input is ignored and the previous binding stays in place.
     */
    override fun setData(data: DeliveryInstructionsV2Data?) {
        data ?: return
        instructionsData = data

        title?.setData(ZTextData.Companion.create(34, data.headerData?.title, colorResId = R.color.sushi_grey_900))

        audioSubtitle?.setData(
            ZTextData.Companion.create(13, instructionsData?.headerData?.audioSubtitle, colorResId = R.color.sushi_grey_600)
        )

        noAudioSubtitle?.setData(
            ZTextData.Companion.create(13, instructionsData?.headerData?.noAudioSubtitle, colorResId = R.color.sushi_grey_600)
        )

        // audioUrl is a field of the view rather than of the data, so a URL recorded or chosen
        // earlier still picks the subtitle when new data is bound.
        updateAudioSubtitleVisibility(audioUrl.takeIf { it != "no_url" })

        leftContainer?.let { layout ->
            TimelineViewHelper.bindImageOrAnimation(
                context = context,
                imageData = instructionsData?.headerData?.leftImage,
                image = leftImage,
                imageContainer = layout,
                imageSize = leftImageSize,
                lottieImage = animationView
            )
        }
        // The container is hidden whenever the image URL is blank, even after the binding call
        // above.
        leftContainer?.visibility = if (instructionsData?.headerData?.leftImage?.url.isNullOrBlank()) View.GONE else View.VISIBLE

        instructionsData?.rightIcon?.let { rightIconData ->
            rightIcon?.visibility = View.VISIBLE
            rightIcon?.text = rightIconData.code
            rightIcon?.setTextColor(
                rightIcon?.context?.let { context ->
                    context.resolveColorData(rightIconData.color)
                } ?: greyColor
            )
            // Matches the arrow to the stored state without animating; clicks animate it through
            // rotateIcon.
            rightIcon?.rotation = if (instructionsData?.isExpanded == true) 180f else 0f
            rightIcon?.setOnClickListener(
                ViewClickDispatcher(14, this, rightIconData)
            )
            // The stroke width is the border width in dp converted to pixels, falling back to
            // smallSpacing pixels; the stroke color is the first border color, falling back to
            // white.
            rightIcon?.let { iconView ->
                setBackgroundWithStroke(
                    iconView,
                    whiteColor,
                    smallSpacing.toFloat(),
                    rightIconData.border?.width?.let { dpToPx(it.toInt()) } ?: smallSpacing,
                    context.getColorFromData(rightIconData.border?.colors?.let { getSafely(0, it) }) ?: whiteColor
                )
            }
            // A bordered icon gets a fixed rightIconSize square, larger text and medium padding;
            // without a border it wraps its content with small padding.
            rightIconData.border?.let {
                rightIcon?.run {
                    layoutParams = layoutParams?.apply {
                        height = rightIconSize
                        width = rightIconSize
                    }
                }
                rightIcon?.textSize = rightIconTextSize
                pillSpacing = mediumSpacing
            } ?: run {
                rightIcon?.run {
                    layoutParams = layoutParams?.apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
                rightIcon?.textSize = mediumSpacing.toFloat()
                pillSpacing = smallSpacing
            }

            rightIcon?.setPadding(pillSpacing, pillSpacing, pillSpacing, pillSpacing)
        } ?: run {
            rightIcon?.visibility = View.GONE
        }
        instructionsData?.items?.takeIf {
            instructionsData != null
        }?.let { items ->
            scrollView?.visibility = View.VISIBLE
            instructionsContainer?.visibility = View.VISIBLE
            items.forEachIndexed { i, baseInstructionPillsData ->
                val instructionPillData = baseInstructionPillsData?.data
                var isViewUpdated = false
                // A child is reused only if the child already at index i has the matching type.
                // Otherwise a new view is inserted at i and later children shift right. For
                // example, a checkbox item at index 0 while the audio pill sits there inserts a
                // checkbox view at 0, moves the audio pill to 1 and raises childCount to 5.
                val view: View? = when (instructionPillData) {
                    is LocationAudioData -> {
                        isViewUpdated = instructionsContainer?.getChildAt(i) is AudioInstructionPillView
                        val audioPillView = instructionsContainer?.getChildAt(i) as? AudioInstructionPillView

                        (baseInstructionPillsData.data as? LocationAudioData)?.apply {
                            // Data supplies the URL on the first bind, or once when curatedValue
                            // is set; the flag is cleared so it applies one time. In every other
                            // case the URL held by the view is written into the data, so rebinding
                            // keeps a local recording.
                            if (audioUrl == "no_url" || instructionsData?.curatedValue == true) {
                                instructionsData?.curatedValue = false
                                audioUrl = this.uploadUrl.orEmpty()
                                updateAudioSubtitleVisibility(audioUrl)
                                previousPostParams = instructionsData?.deliveryInstructionPostParams
                            } else {
                                this.uploadUrl = audioUrl
                            }
                        }

                        // The recorder receives the audio data before the pill binds to it.
                        audioRecordingViewModel.setLocationAudioData(instructionPillData)

                        (audioPillView ?: audioPlayerViewModel.let {
                            AudioInstructionPillView(
                                context = context,
                                playerActions = audioPlayerViewModel,
                                recorderActions = audioRecordingViewModel,
                                interaction = audioInteraction,
                                listener = this,
                                lifecycleOwner = owner,
                                pillCallback = lifecycleBinder
                            )
                        }).apply {
                            audioData = instructionPillData
                            bindView()
                        }
                    }
                    is ImageTextCheckBox3Data -> {
                        isViewUpdated = instructionsContainer?.getChildAt(i) is ImageTextCheckBox3View
                        ((instructionsContainer?.getChildAt(i) as? ImageTextCheckBox3View) ?: ImageTextCheckBox3View(context, listener = this))
                            .apply {
                                setData(baseInstructionPillsData.data as ImageTextCheckBox3Data)
                            }
                    }
                    else -> null
                }
                // Every bound pill is a pillWidth square with the same margins, which also resets
                // any width set by onRecordingStarted.
                view?.apply {
                    val params =
                        LinearLayout.LayoutParams(pillWidth, pillWidth)
                            .apply {
                                setMargins(
                                    smallSpacing,
                                    smallSpacing,
                                    horizontalSpacing,
                                    smallSpacing
                                )
                            }
                    this.visibility = View.VISIBLE
                    if (!isViewUpdated) {
                        childCount++
                        instructionsContainer?.addView(this, i, params)
                    } else {
                        layoutParams = params
                    }
                }
            }
            // getChildAt returns null past the end, so the safe call skips missing indexes; for
            // example, with 2 items and childCount 4, children 2 and 3 are hidden.
            if (items.size < childCount) {
                repeat(childCount - items.size) {
                    instructionsContainer?.getChildAt(items.size + it)?.visibility = View.GONE
                }
            }

            refreshPillAnimations(3.3f)
        } ?: run {
            scrollView?.visibility = View.GONE
            instructionsContainer?.visibility = View.GONE
        }

        // The listener is cleared before isChecked is set, so setting the stored state does not
        // fire a check callback.
        checkBox?.setOnCheckedChangeListener(null)
        val checkBoxData = instructionsData?.bottomActions?.checkBoxData
        if (checkBoxData != null) {
            // A single empty state set matches every state, so the tint is one color: the data's
            // color, or red by default.
            checkBox?.buttonTintList = ColorStateList(
                arrayOf(
                    intArrayOf()
                ),
                intArrayOf(
                    checkBoxData.color?.let { context.getColorFromData(it) }
                        ?: ContextCompat.getColor(context, R.color.sushi_red_500)
                )
            )
            // A disabled checkbox cannot be focused or clicked and never receives a change
            // listener.
            checkBox?.isEnabled = checkBoxData.isDisabled != true
            checkBox?.isFocusable = checkBoxData.isDisabled != true
            checkBox?.isClickable = checkBoxData.isDisabled != true
            checkBox?.isChecked = checkBoxData.isChecked == true
            checkBox?.setCheckBoxData(ZCheckboxData.fromCheckBoxData(checkBoxData))
            checkBox?.takeIf {
                it.isEnabled
            }?.setOnCheckedChangeListener(CheckedChangeListener(5, checkBoxData, this))
        } else {
            checkBox?.visibility = View.GONE
        }

        // The click handler captures this buttonData, so a later setData replaces the handler
        // along with the data.
        data.bottomActions?.bottomButtonData?.let { buttonData ->
            bottomButton?.setButtonData(buttonData, R.dimen.sushi_spacing_micro)
            bottomButton?.setOnClickListener {
                handleBottomButtonClick(buttonData)
            }
        } ?: run {
            bottomButton?.visibility = View.GONE
        }
        // Runs last because it has the final say on padding and on bottom checkbox and button
        // visibility; the host then receives the post params even when nothing in them changed.
        updateBottomViews()
        interaction?.onInstructionParamsUpdated(
            instructionsData?.deliveryInstructionPostParams
        )
    }

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Callbacks to the hosting screen for clicks, API calls that take an ActionCallback,
     * post-param updates, audio tracking and refresh blocking.
     */
    interface Interaction {
        fun onSnippetHeaderClicked(clickAction: ActionItemData?)
        fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, postParams: String?, actionCallback: ActionCallback?)
        fun onCheckboxClick(data: DeliveryInstructionsV2Data?)
        fun setExpandCollapseState(data: DeliveryInstructionsV2Data?)
        fun onRightIconClicked(data: DeliveryInstructionsV2Data?)
        fun onCheckboxInstructionPillClicked(data: DeliveryInstructionsV2Data?, checkBoxData: ImageTextCheckBox3Data?, postParams: String?, actionCallback: ActionCallback?)
        fun onInstructionParamsUpdated(postParams: String?)
        fun onAudioPillClick(data: LocationAudioData?)
        fun onAudioPillCancelled(data: ActionItemData?)
        fun trackAudioSaved(data: TrackingData?, duration: Double?)
        fun trackAudioDeleted(data: TrackingData?)
        fun blockRefresh(shouldBlock: Boolean)
    }
}
