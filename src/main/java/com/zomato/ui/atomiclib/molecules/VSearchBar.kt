/*
 * A search bar widget built from an inflated layout: an EditText flanked by a left icon, a clear
 * cross, a mic, a progress bar, a filter icon with a count tag, an autoCompleteText line and a
 * right container that shows a Lottie animation or an image. Each edit flows from textWatcher into
 * dispatchTextChange, which debounces onTextChanged on uiHandler and reports clears at once, while
 * debounceHandler throttles onTextDeleted. The loading and micEnabled flags together decide
 * whether the cross, mic and right container show. setLoading and setEnableMic both finish through
 * updateMicVisibility. The listener is parked in detachedListener while the view is off window and
 * restored on attach.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.application.zomato.R
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.sushilib.atoms.views.RoundedView
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.SearchBarRightContainerData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import kotlin.jvm.internal.Ref

/**
 * Implements RoundedView. The overloaded constructor lets XML inflation pass style attributes,
 * which the init block reads for the hint and the flipper auto-start flag.
 */
@Suppress("MemberVisibilityCanBePrivate")
class VSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), RoundedView {
    
    /**
     * The click goes on rightFilterContainer, the same view that setRightIconData shows or hides.
     */
    fun setRightFilterClickListener(clickListener: OnClickListener) {
        rightFilterContainer.setOnClickListener(clickListener)
    }
    
    /**
     * Receives every callback. onDetachedFromWindow sets it to null, and onAttachedToWindow
     * restores it only if no new listener was set in between.
     */
    var listener: SearchBarListener? = null

    /** The listener set through setOnTextChangeListener, told of debounced text changes. */
    val textChangeListener: SearchBarListener?
        get() = listener
    /**
     * Its only queued work is the pending onTextChanged call, so removeCallbacksAndMessages(null)
     * cancels the debounce.
     */
    private val uiHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * While true, the cross and mic stay hidden, and setRightContainerData shows nothing new in
     * the right container.
     */
    private var loading = false
    /**
     * Read only by updateMicVisibility, and only together with loading.
     */
    private var micEnabled = false
    
    // --- Debounce support ---
    private val debounceHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Serves both as the onTextChanged delay and as the length of the deletion throttle window in
     * beforeTextChanged.
     */
    var debounceDelay: Long = 300L
    /**
     * Holds the text as it stood when the latest deletion window opened. dispatchTextChange passes
     * it to onSearchTextCleared.
     */
    var previousText: String = ""
    
    /**
     * Registered on editText in init and again in onAttachedToWindow, and removed in
     * onDetachedFromWindow.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // True when the edit removes more characters than it inserts. For example, a backspace
            // gives count 1 and after 0.
            if (after < count) {
                // An empty message marks an open window, so onTextDeleted fires at most once per
                // debounceDelay however many characters are deleted.
                if (!debounceHandler.hasMessages(DEFAULT_VALUE)) {
                    previousText = s?.toString() ?: ""
                    // The message's what value 0 equals DEFAULT_VALUE. No code handles it, and it
                    // only marks time until it expires.
                    debounceHandler.sendEmptyMessageDelayed(0, debounceDelay)
                    listener?.onTextDeleted(s?.toString())
                }
            }
        }

        // Every edit, whether typed or set through text or setInputFieldText, reaches
        // dispatchTextChange.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            dispatchTextChange(s?.toString())
        }

        override fun afterTextChanged(editable: Editable?) {
            // Do nothing
        }
    }
    
    /**
     * Its only queued work is the 1500 ms animation timeout posted in setRightContainerData.
     * Detaching clears it.
     */
    val animationHandler = Handler(Looper.getMainLooper())
    var index: Int = -1

    // --- Composite Views ---
    val editText: EditText
    val autoCompleteText: ZTextView
    private val editTextContainer: FrameLayout
    val crossIcon: ZIconFontTextView
    private val micIcon: ZIconFontTextView
    val micSeparator: ZSeparator
    private val leftIcon: ZIconFontTextView
    private val progressBar: ProgressBar
    private val rightFilterContainer: LinearLayout
    private val rightIcon: ZIconFontTextView
    private val rightTag: ZTag
    private val parentContainer: LinearLayout
    /**
     * Its auto-start flag comes from the styled attribute read in init, which defaults to true.
     */
    val viewFlipper: ViewFlipper
    val rightContainer: FrameLayout
    private val rightImage: ZRoundedImageView
    val rightAnimationView: ZLottieAnimationView

    // Mic view getter (for reference)
    fun getMicView(): View = micIcon

    fun getAutoCompleteTextView(): TextView = autoCompleteText

    fun getEditTextFrameLayout(): FrameLayout = editTextContainer

    private var hintText: String? = null

    /**
     * Returns the String last passed to setHint, not the EditText's own hint.
     */
    fun getHint(): String? = hintText

    fun setHint(hint: String) {
        hintText = hint
        editText.hint = hint ?: ""
    }

    /**
     * Attributes are read and recycled before inflation. Every findViewById must finish before
     * setHint, the listeners or setContainerStyle touch those views.
     */
    init {
        var hint = ""
        // The attribute indexes 0 and 1 below refer to positions in StripStyleable.viewFlipperAttrs and must stay
        // in step with that array.
        val typedArray = context.theme.obtainStyledAttributes(attrs, StripStyleable.viewFlipperAttrs, defStyleAttr, defStyleRes)
        // vsb_hint attribute
        hint = typedArray.getString(1) ?: ""
        // Auto-start attribute for the view flipper
        val autoStart = typedArray.getBoolean(0, true)
        // Recycled at once, since the typed array is not read after this point.
        typedArray.recycle()
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // the findViewById calls below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.layout_vsearch_bar, this, true)
        editText = findViewById(R.id.edittext)
        autoCompleteText = findViewById(R.id.textView)
        editTextContainer = findViewById(R.id.frame_layout)
        crossIcon = findViewById(R.id.iconCross)
        micIcon = findViewById(R.id.iconMic)
        micSeparator = findViewById(R.id.micSep)
        leftIcon = findViewById(R.id.leftIcon)
        progressBar = findViewById(R.id.progress_bar)
        rightFilterContainer = findViewById(R.id.rightFilterLayout)
        rightIcon = findViewById(R.id.rightIcon)
        rightTag = findViewById(R.id.rightTag)
        parentContainer = findViewById(R.id.vsearch_parent)
        viewFlipper = findViewById(R.id.search_bar_view_flipper)
        rightContainer = findViewById(R.id.right_container)
        rightImage = findViewById(R.id.right_image)
        rightAnimationView = findViewById(R.id.right_animation_view)

        // Adding the watcher before setHint is harmless, because changing the hint does not change
        // the text and so fires no callback.
        editText.addTextChangedListener(textWatcher)
        setHint(hint)
        viewFlipper.setAutoStart(autoStart)
        setBackgroundColor(ThemeUtils.getColorFromAttr(android.R.attr.colorBackground, context))

        crossIcon.setOnClickListener { listener?.onCrossIconClicked() }
        leftIcon.setOnClickListener { listener?.onLeftIconClicked() }
        autoCompleteText.compoundDrawablePadding = ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro, context)
        // Clears this view's own background again to transparent and draws the rounded fill and
        // stroke on parentContainer instead.
        setContainerStyle()
    }

    /**
     * Uses the negative micro spacing as rightTag's start margin when a tag shows, and the femto
     * spacing otherwise.
     */
    private fun updateRightTagSpacing(hasTag: Boolean) {
        val spacingRes = if (hasTag) {
            R.dimen.sushi_spacing_micro_negative
        } else {
            R.dimen.sushi_spacing_femto
        }
        
        ViewUtils.setMarginDimens(
            rightTag,
            start = spacingRes
        )
    }

    /**
     * Null hides the left icon. Otherwise ViewUtils fills it from the data and shows it.
     */
    fun setupLeftIcon(data: com.zomato.ui.atomiclib.data.IconData?) {
        if (data != null) {
            leftIcon.visibility = View.VISIBLE
            ViewUtils.setIconData(leftIcon, data)
        } else {
            leftIcon.visibility = View.GONE
        }
    }

    /**
     * Shows the filter container with the icon, and styles the tag in red with white text and
     * white third colour. A tag's presence switches its start margin through
     * updateRightTagSpacing.
     */
    fun setRightIconData(data: com.zomato.ui.atomiclib.data.IconData?) {
        if (data != null) {
            rightFilterContainer.visibility = View.VISIBLE
            ViewUtils.setIconData(rightIcon, data)
            rightTag.setTagData(
                data.tagData, 
                R.color.sushi_red_500, 
                R.color.sushi_white, 
                R.color.sushi_white
            )
            
            val hasTag = data.tagData != null
            if (hasTag) {
                updateRightTagSpacing(true)
            } else {
                updateRightTagSpacing(false)
            }
        } else {
            // The spacing is reset even when hiding, so a later call starts from the no-tag
            // margin.
            updateRightTagSpacing(false)
            rightFilterContainer.visibility = View.GONE
        }
    }

    /**
     * Public and called from the watcher. onTextChangeStarted fires on every call, before any
     * debounce.
     */
    fun dispatchTextChange(text: String?) {
        listener?.onTextChangeStarted()
        // Cancels any onTextChanged still pending. If "p", "pi" and "piz" arrive within 300 ms of
        // each other, only "piz" is delivered, 300 ms after the last keystroke.
        uiHandler.removeCallbacksAndMessages(null)
        // Empty or null text counts as cleared and takes the else branch.
        val latestText = text?.takeIf { it.isNotEmpty() }
        if (latestText != null) {
            uiHandler.postDelayed(
                { listener?.onTextChanged(latestText) },
                debounceDelay
            )
            // The cross checks the EditText's current content through the text property, not the
            // argument, and stays hidden while loading.
            crossIcon.visibility = if (loading || TextUtils.isEmpty(this.text)) GONE else VISIBLE
            updateMicVisibility()
        } else {
            // Reported at once, without debounce, with whatever text the most recent deletion
            // window captured.
            listener?.onSearchTextCleared(previousText)
            crossIcon.visibility = if (loading || TextUtils.isEmpty(this.text)) GONE else VISIBLE
            updateMicVisibility()
        }
    }
    
    /**
     * Setting it runs the text watcher, so listeners see the change as if it were typed.
     */
    var text: String
        get() = editText.text?.toString().orEmpty()
        set(text) {
            editText.setText(text)
        }

    /**
     * Moves the cursor to the end after replacing the text. The watcher fires here as well.
     */
    fun setInputFieldText(text: CharSequence) {
        editText.setText(text)
        editText.setSelection(editText.length())
    }

    fun setIconColorRes(colorRes: Int) {
        leftIcon.setTextColor(context.resources.getColor(colorRes))
    }

    fun setIconColor(color: Int) {
        leftIcon.setTextColor(color)
    }

    fun setHintColor(color: Int) {
        editText.setHintTextColor(color)
    }

    fun setTextColor(color: Int) {
        editText.setTextColor(color)
    }

    /**
     * updateMicVisibility applies the flag at once. It has no effect on screen while loading is
     * true.
     */
    fun setEnableMic(enable: Boolean) {
        micEnabled = enable
        updateMicVisibility()
    }

    fun setMicSeparatorColor(color: Int) {
        micSeparator.setSeparatorColor(color)
    }

    fun setImeOptions(options: Int) {
        editText.imeOptions = options
    }

    /**
     * The click runs the given lambda directly. The listener's onMicClicked is not called here.
     */
    fun setMic(onClickListener: () -> Unit) {
        micIcon.setOnClickListener {
            onClickListener()
        }
    }

    /**
     * A listener set while detached survives reattach, because onAttachedToWindow restores
     * detachedListener only when listener is null.
     */
    fun setOnTextChangeListener(listener: SearchBarListener?) {
        this.listener = listener
    }

    fun setLeftIcon(icon: String?) {
        leftIcon.text = icon
    }

    fun setLeftIconBackground(drawable: Drawable) {
        leftIcon.background = drawable
    }

    /**
     * Blocks typing, focus and the cursor. The click is reported with this search bar as the view,
     * not the EditText.
     */
    fun setDisabledWithClickListener(clickListener: OnClickListener?) {
        editText.inputType = InputType.TYPE_NULL
        editText.isFocusable = false
        editText.isCursorVisible = false
        editText.setOnClickListener { view: View? ->
            clickListener?.onClick(this)
        }
    }

    fun setOnEditorActionListener(actionListener: TextView.OnEditorActionListener) {
        editText.setOnEditorActionListener(actionListener)
    }

    /**
     * The index must lie within the current text length, or EditText throws
     * IndexOutOfBoundsException.
     */
    fun setSelection(index: Int) {
        editText.setSelection(index)
    }

    fun setEditTextFocus(focus: Boolean) {
        if (focus) {
            editText.requestFocus()
        } else {
            editText.clearFocus()
        }
    }

    /**
     * Null, zero or negative hides the tag. A count of 3 shows "3" and switches to the tag margin.
     */
    fun setAppliedFiltersCount(count: Int?) {
        if (count != null && count > 0) {
            updateRightTagSpacing(true)
            this.rightTag.visibility = VISIBLE
            this.rightTag.text = count.toString()
        } else {
            updateRightTagSpacing(false)
            this.rightTag.visibility = GONE
        }
    }

    /**
     * The markdown version defaults to 2 when the data gives none. Null hides the view.
     */
    fun setAutoCompleteText(data: TextData?) {
        if (data != null) {
            autoCompleteText.visibility = View.VISIBLE
            ViewUtils.setTextData(
                autoCompleteText,
                ZTextData.Companion.create(
                    24,
                    data,
                    defaultTextColor = R.color.sushi_grey_700
                ),
                markdownVersion = data.markDownVersion ?: 2
            )
        } else {
            autoCompleteText.visibility = View.GONE
        }
    }

    /**
     * Five methods have no body: onTextChangeStarted, onTextChanged, onTextDeleted,
     * onSearchTextCleared and onActionItemClicked. The rest default to doing nothing.
     */
    interface SearchBarListener {
        fun onTextChangeStarted()
        fun onTextChanged(text: String)
        fun onTextDeleted(text: String?)
        fun onSearchTextCleared(previousText: String)
        fun onCrossIconClicked() {}
        fun onLeftIconClicked() {}
        fun onMicClicked() {}
        fun onRightContainerCleared() {}
        fun onShowTooltip(rightContainer: FrameLayout, toolTipProvider: ToolTipDataContainerHolder) {
        }
        fun onActionItemClicked(actionItemData: ActionItemData?)
    }

    companion object {
        /**
         * Used only as the what value that beforeTextChanged checks on debounceHandler.
         */
        private const val DEFAULT_VALUE = 0
    }
    
    /**
     * When the mic shows, it takes the right container from the animation and image and pulls the
     * cross closer with femto spacing. Otherwise only the mic hides, and the right container and
     * separator keep their state.
     */
    private fun updateMicVisibility() {
        if (micEnabled && !loading) {
            rightContainer.visibility = VISIBLE
            micIcon.visibility = VISIBLE
            micSeparator.visibility = VISIBLE
            rightAnimationView.visibility = GONE
            rightImage.visibility = GONE
            ViewUtils.setMarginDimens(
                crossIcon,
                end = R.dimen.sushi_spacing_femto
            )
        } else {
            micIcon.visibility = GONE
            ViewUtils.setMarginDimens(
                crossIcon,
                end = R.dimen.sushi_spacing_base
            )
        }
    }
    
    fun setParentContainerMargin(layoutConfigData: LayoutConfigData) {
        ViewUtils.setLayoutConfigMargins(parentContainer, layoutConfigData)
    }
    
    /**
     * Loading hides the right container and separator. Turning loading off re-shows the container
     * only through updateMicVisibility when the mic is enabled. An image or animation returns only
     * through another setRightContainerData call.
     */
    fun setLoading(showLoading: Boolean) {
        loading = showLoading
        if (loading) {
            rightContainer.visibility = GONE
            micSeparator.visibility = GONE
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = GONE
        }
        // Applies the same cross rule as dispatchTextChange, so the cross reappears when loading
        // ends if text is present.
        crossIcon.visibility = (if (loading || TextUtils.isEmpty(text)) GONE else VISIBLE)
        updateMicVisibility()
    }

    /**
     * strokeWidth is in pixels, while cornerRadius, elevation and leftIconPadding are dimension
     * resource ids resolved below.
     */
    fun setContainerStyle(
        backgroundColor: Int? = null,
        strokeColor: Int? = null,
        strokeWidth: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_point_three),
        cornerRadius: Int = R.dimen.sushi_spacing_base,
        elevation: Int = R.dimen.sushi_spacing_mini,
        leftIconPadding: Int = R.dimen.sushi_spacing_mini
    ) {
        // Reset view background to transparent
        background = null
        // The fill moves to parentContainer, so this outer view stays transparent around the
        // rounded shape.
        setBackgroundColor(context.resources.getColor(R.color.color_transparent))

        // Apply style to parentContainer
        ViewUtils.setRoundedRectBackground(
            parentContainer,
            backgroundColor ?: context.resources.getColor(R.color.sushi_white),
            context.resources.getDimension(cornerRadius),
            strokeColor ?: context.resources.getColor(R.color.sushi_grey_100),
            strokeWidth
        )
        parentContainer.elevation = context.resources.getDimension(elevation)
        ViewUtils.setStateColors(
            parentContainer,
            ContextCompat.getColor(context, R.color.sushi_grey_500),
            ContextCompat.getColor(context, R.color.sushi_grey_400)
        )
        // The padding resource is resolved to pixels here, and setLeftIconPadding applies it to
        // all four sides.
        setLeftIconPadding(context.resources.getDimensionPixelOffset(leftIconPadding))
    }

    /**
     * The default container style in the given fill and stroke colours, with the horizontal and
     * vertical padding dimens (resource ids) on the container.
     */
    fun applyContainerStyleDefaults(customContainerColor: Int?, customStrokeColor: Int?, horizontalPadding: Int, verticalPadding: Int) {
        // Going through setContainerStyle also resets corner radius, elevation and left icon
        // padding to their defaults, so earlier custom values are lost.
        setContainerStyle(backgroundColor = customContainerColor, strokeColor = customStrokeColor)
        val horizontal = context.resources.getDimensionPixelOffset(horizontalPadding)
        val vertical = context.resources.getDimensionPixelOffset(verticalPadding)
        parentContainer.setPadding(horizontal, vertical, horizontal, vertical)
    }

    fun setLeftIconPadding(padding: Int) {
        leftIcon.setPadding(padding, padding, padding, padding)
    }

    /**
     * The data is not stored. If called while loading, nothing is drawn, and the content does not
     * appear when loading ends.
     */
    fun setRightContainerData(data: SearchBarRightContainerData?) {
        if (data != null) {
            // The click handler and tooltip request are set on every call, even while loading.
            rightContainer.setOnClickListener { listener?.onActionItemClicked(data.clickAction) }
            listener?.onShowTooltip(rightContainer, data)
            val animationData = data.rightImage?.animationData
            val image = data.rightImage
            val hideView: (View) -> Unit = { view -> view.visibility = View.GONE }
            if (!loading) {
                // The isTracked flag on the image object makes the impression fire once per object
                // across repeated calls.
                if (image?.isTracked != true) {
                    AtomicLibGlobals.communicator?.trackingProvider?.trackImpression(image)
                    image?.isTracked = true
                }
                if (animationData != null) {
                    // Drops listeners and playback from an earlier call, so an older composition
                    // cannot reach the view after new data arrives.
                    rightAnimationView.removeAllLottieOnCompositionLoadedListener()
                    rightAnimationView.cancelAnimation()
                    val url = animationData.url
                    // A non-blank url wins, and otherwise the composition loads from the bundled
                    // asset named by imageName.
                    val task: LottieTask<LottieComposition> = if (!url.isNullOrBlank()) {
                        LottieCompositionFactory.fromUrl(rightAnimationView.context, animationData.url)
                    } else {
                        LottieCompositionFactory.fromAsset(rightAnimationView.context, animationData.imageName)
                    }
                    // The listener keeps a reference to itself so that it can be detached later
                    val listenerRef = Ref.ObjectRef<RightAnimationCompositionListener>()
                    val compositionListener = RightAnimationCompositionListener(task, this, hideView, listenerRef)
                    listenerRef.element = compositionListener
                    task.addListener(compositionListener)
                    // After 1500 ms the composition listener is detached and the animation view
                    // hidden, unless a detach first clears animationHandler.
                    animationHandler.postDelayed({
                        listenerRef.element?.let { task.removeListener(it) }
                        hideView(rightAnimationView)
                    }, 1500L)
                    rightAnimationView.addLottieOnCompositionLoadedListener(
                        RightAnimationViewListener(this, task, listenerRef, rightImage, animationData, hideView)
                    )
                    // A failed load hides the animation, the container and the separator. An
                    // exception thrown while registering is handled the same way, and is logged
                    // only when it has a cause.
                    try {
                        task.addFailureListener {
                            rightAnimationView.visibility = GONE
                            rightContainer.visibility = GONE
                            micSeparator.visibility = GONE
                        }
                    } catch (e: Exception) {
                        rightAnimationView.visibility = GONE
                        rightContainer.visibility = GONE
                        micSeparator.visibility = GONE
                        val cause = e.cause
                        if (cause != null) {
                            AtomicLibGlobals.logException(LottieCompositionException("Search bar lottie crash", cause))
                        }
                    }
                } else {
                    // Without animation the order is: no image hides everything, a non-blank url
                    // loads remotely, and encodedData decodes locally.
                    rightAnimationView.visibility = GONE
                    if (image == null) {
                        rightImage.visibility = GONE
                        rightContainer.visibility = GONE
                        micSeparator.visibility = GONE
                    } else if (!image.url.isNullOrBlank()) {
                        // The mic is disabled first, because its update resets the cross margin.
                        // Setting femto spacing after it keeps the cross close to the image.
                        setEnableMic(false)
                        rightContainer.visibility = VISIBLE
                        rightImage.visibility = VISIBLE
                        micSeparator.visibility = VISIBLE
                        ViewUtils.setMarginDimens(crossIcon, end = R.dimen.sushi_spacing_femto)
                        ViewUtils.loadImage(rightImage, image, null)
                        // Both dimensions use vsearch_bar_height, so the image is sized against
                        // the bar's height.
                        ViewUtils.setImageDimens(
                            rightImage,
                            image,
                            R.dimen.vsearch_bar_height,
                            R.dimen.vsearch_bar_height
                        )
                    } else if (!image.encodedData.isNullOrBlank()) {
                        setEnableMic(false)
                        rightContainer.visibility = VISIBLE
                        rightImage.visibility = VISIBLE
                        micSeparator.visibility = VISIBLE
                        ViewUtils.setMarginDimens(crossIcon, end = R.dimen.sushi_spacing_femto)
                        try {
                            // Flag 0 selects the default Base64 alphabet. The bytes are decoded
                            // into a bitmap in memory.
                            val bytes = Base64.decode(image.encodedData, 0)
                            rightImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
                        } catch (e: IllegalArgumentException) {
                            val decodingError = Exception(image.encodedData, e)
                            AtomicLibGlobals.logException(
                                Exception("Search Bar Right Image Decoding Failure", decodingError)
                            )
                            rightContainer.visibility = GONE
                        }
                    } else {
                        rightContainer.visibility = GONE
                        rightImage.visibility = GONE
                        micSeparator.visibility = GONE
                    }
                }
            }
        } else {
            // Null data hides only the container, leaving the mic and separator states as they
            // were.
            rightContainer.visibility = View.GONE
        }
    }

    /**
     * Gives the same description to the EditText, through a custom accessibility delegate, and to
     * the left icon.
     */
    fun setAccessibilityVoiceOver(description: String?) {
        val editText = editText
        editText?.accessibilityDelegate = SearchBarAccessibilityDelegate(description)
        leftIcon?.setContentDescription(description)
    }

    /**
     * Holds the listener between detach and the next attach.
     */
    private var detachedListener: SearchBarListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (listener == null) {
            listener = detachedListener
        }
        detachedListener = null
        // Removing before adding keeps a single registration, since init already added the watcher
        // before the first attach.
        editText.removeTextChangedListener(textWatcher)
        editText.addTextChangedListener(textWatcher)
    }

    /**
     * Pending debounced callbacks and the animation timeout are dropped and the listener released.
     * Re-attaching the view re-adds the text watcher and restores the listener, so text changes
     * dispatch again after a detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiHandler.removeCallbacksAndMessages(null)
        animationHandler.removeCallbacksAndMessages(null)
        rightAnimationView.removeAllLottieOnCompositionLoadedListener()
        editText.removeTextChangedListener(textWatcher)
        // Parked rather than dropped, so a reattached view resumes notifying the same listener.
        detachedListener = listener
        listener = null
    }
}
