/*
 * Builds a location header bar: it inflates one layout, looks up every child view once in init,
 * and then only changes those views through public setters that callers invoke after construction.
 * The header side shows either a text avatar or a loaded image, with an optional Lottie overlay
 * and highlight dot. The middle shows the title, subtitle and underline, shaped by a bit-flag
 * mask. The right side holds icon-font actions and a data-driven pill. The pill is shown only
 * while the second action is GONE. A main-looper handler holds the delayed fade of the GPS-off
 * tag; setGPSOffTag and onDetachedFromWindow both clear it, so at most one fade is pending.
 */
package com.zomato.android.zcommons.tabbed.location

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.android.zcommons.legacyViews.utils.ViewUtils
import com.zomato.android.zcommons.search.data.LocationPillData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AccessibilityUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zimageloader.ZImageLoader

class LocationSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    private val tagTrackListener: LocationTagListener? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The handler is created on first use. Only the GPS-off tag fade posts to it, and every clear
     * passes a null token, which removes all of its pending callbacks and messages at once.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The bit mask last passed to setLocationSnippetFlags. A feature counts as enabled only when
     * every bit of its mask value is set here.
     */
    private var snippetFlags: Int = 0
    lateinit var title : ZTextView
    lateinit var subtitle : ZTextView
    private lateinit var rootContainer : ConstraintLayout

    // actions
    private lateinit var leftActionContainer : ViewGroup
    lateinit var leftActionIconFontView : ZIconFontTextView
    lateinit var action1: ViewGroup
    private lateinit var firstActionIcon: ZIconFontTextView
    lateinit var secondAction: View
    /**
     * Callers may read the pill container but cannot replace it. Its visibility is driven by
     * setLocationPill and setSecondActionVisibility.
     */
    lateinit var rightPillContainer: FrameLayout
        private set
    private lateinit var secondActionIcon: ZIconFontTextView
    private lateinit var thirdAction: View
    private lateinit var thirdActionIcon : ZIconFontTextView

    lateinit var locationContainer : ViewGroup
    lateinit var locationInnerContainer : LinearLayout
    lateinit var profileImage : ZCircularImageView
    lateinit var profileTextIcon : ZTextView
    lateinit var profileAnimation : ZLottieAnimationView
    lateinit var highlight : View
    lateinit var chatHighlight : View
    private lateinit var leftActionImageView: ZRoundedImageView

    val bottomSpace : Space

    private lateinit var changeLanguageButton: ZButton
    lateinit var buttonContainer: FrameLayout
    lateinit var langNotificationDot: View
    private lateinit var profileContainer: FrameLayout
    /**
     * This is nullable, unlike the other views, so every access below goes through a safe call and
     * is skipped if the layout lacks the tag view.
     */
    private var gpsOffTag: ZTextView? = null
    private val underline: ZRoundedImageView

    init {
        // With attachToRoot set to true, the inflated views become children of this layout, and
        // inflate returns this layout as root. Every lookup below therefore searches the whole
        // snippet.
        val root = LayoutInflater.from(context).inflate(R.layout.location_snippet, this, true)
        title = root.findViewById(R.id.location_title)
        subtitle = root.findViewById(R.id.location_subtitle)
        rootContainer = root.findViewById(R.id.location_container_root)

        leftActionContainer  = root.findViewById(R.id.left_action)
        // Each action container includes a child with the same icon_font id. Lookups must be
        // scoped to their own container; a search from root would return whichever icon_font it
        // reaches first.
        leftActionIconFontView = leftActionContainer.findViewById(R.id.icon_font)

        action1  = root.findViewById(R.id.action_1)
        firstActionIcon  = action1.findViewById(R.id.icon_font)

        secondAction = root.findViewById(R.id.action_2)
        rightPillContainer = root.findViewById(R.id.right_pill)
        secondActionIcon = secondAction.findViewById(R.id.icon_font)

        thirdAction = root.findViewById(R.id.action_3)
        thirdActionIcon = thirdAction.findViewById(R.id.icon_font)

        locationContainer = root.findViewById(R.id.location_container)
        // This reassigns subtitle with a lookup scoped to locationContainer. The result of this
        // lookup, not the earlier one, is the view every subtitle setter uses.
        subtitle = locationContainer.findViewById(R.id.location_subtitle)
        locationInnerContainer = locationContainer.findViewById(R.id.location_inner_container)

        profileImage = root.findViewById(R.id.profile_image)
        profileTextIcon = root.findViewById(R.id.profile_text_icon)
        profileAnimation = root.findViewById(R.id.profile_animation)
        highlight = root.findViewById(R.id.highlight)
        chatHighlight = root.findViewById(R.id.chat_highlight)
        leftActionImageView = root.findViewById(R.id.left_action_image_view)

        bottomSpace = root.findViewById(R.id.bottomSpace)
        changeLanguageButton = root.findViewById(R.id.change_language_btn)
        buttonContainer = root.findViewById(R.id.button_container)
        langNotificationDot = root.findViewById(R.id.lang_notification_dot)
        profileContainer = root.findViewById(R.id.profile_container)

        gpsOffTag = root.findViewById(R.id.tv_location_tag)
        // The same radius fills all eight entries of each radii array, so every corner of both
        // highlight dots is rounded equally.
        val tapToCurrentLocationBtnCornerRadius: Float =
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat()
        ViewUtils2.setStrokedBackground(
            highlight,
            ResourceUtils.getColorFromAttr(R.attr.themeColor500),
            floatArrayOf(
                tapToCurrentLocationBtnCornerRadius,
                tapToCurrentLocationBtnCornerRadius,
                tapToCurrentLocationBtnCornerRadius,
                tapToCurrentLocationBtnCornerRadius,
                tapToCurrentLocationBtnCornerRadius,
                tapToCurrentLocationBtnCornerRadius,
                tapToCurrentLocationBtnCornerRadius,
                tapToCurrentLocationBtnCornerRadius
            ),
            ResourceUtils.getColor(R.color.sushi_white),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
        )
        ViewUtils2.setStrokedBackground(
            chatHighlight,
            ResourceUtils.getColorFromAttr(R.attr.themeColor500),
            floatArrayOf(
                tapToCurrentLocationBtnCornerRadius,
                tapToCurrentLocationBtnCornerRadius,
                tapToCurrentLocationBtnCornerRadius,
                tapToCurrentLocationBtnCornerRadius,
                tapToCurrentLocationBtnCornerRadius,
                tapToCurrentLocationBtnCornerRadius,
                tapToCurrentLocationBtnCornerRadius,
                tapToCurrentLocationBtnCornerRadius
            ),
            ResourceUtils.getColor(R.color.sushi_white),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
        )

        AccessibilityUtils.configureAccessibility(title)

        // The left action starts hidden. It appears only through setLeftActionVisibility(true) or
        // when setLocationSnippetFlags finds the default-icon flag.
        setLeftActionVisibility(false)

        // This is looked up after rootContainer is assigned, because the search is scoped to that
        // container.
        underline = rootContainer.findViewById(R.id.location_dashed_underline)

        buttonContainer.elevation =
            resources.getDimensionPixelOffset(R.dimen.size_3).toFloat()
        // The dot copies the container's elevation so the elevated button container is not drawn
        // above the dot.
        langNotificationDot.elevation = buttonContainer.elevation
        ViewUtils2.setShadowColors(
            buttonContainer,
            ContextCompat.getColor(context, R.color.sushi_grey_600),
            ContextCompat.getColor(context, R.color.sushi_grey_600)
        )
        val cornerRadiusForChangeLanguageButton = resources.getDimension(R.dimen.dimen_10)

        ViewUtils2.setCornerRadiiBackground(
            ResourceUtils.getColor(R.color.sushi_white),
            buttonContainer,
            floatArrayOf(
                cornerRadiusForChangeLanguageButton,
                cornerRadiusForChangeLanguageButton,
                cornerRadiusForChangeLanguageButton,
                cornerRadiusForChangeLanguageButton,
                cornerRadiusForChangeLanguageButton,
                cornerRadiusForChangeLanguageButton,
                cornerRadiusForChangeLanguageButton,
                cornerRadiusForChangeLanguageButton
            )
        )
    }

    // Region Header
    // -------------

    fun setupProfile(data: ImageData?) {
        // Binds the header with a no-op completion callback, for callers that do not need to know
        // when the overlay animation ends.
        setHeaderData(data) {}
    }
    fun setHeaderVisibility(visible: Boolean) {
        profileContainer.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Both avatar views get the same action, because setHeaderData shows only one of them,
     * depending on whether the data carries overlay text.
     */
    fun setHeaderClickListener(clickAction: () -> Unit) {
        profileImage.setOnClickListener { clickAction() }
        profileTextIcon.setOnClickListener { clickAction() }
    }

    /**
     * Precedence is overlayText first, then a non-empty url, then a plain placeholder colour on
     * profileImage. For example, data with overlayText set and a url set renders the text avatar
     * and ignores the url. Null data hides the whole profile container and leaves the overlay
     * animation and accessibility text as they were.
     */
    fun setHeaderData(data: ImageData?, onOverlayAnimationCompleted: () -> Unit) {
        data?.let {
            setHeaderVisibility(true)
            it.overlayText?.run {
                setProfileTextIcon(it)
            } ?: run {
                if (!TextUtils.isEmpty(it.url)) {
                    // TextUtils.isEmpty reports true for null, so reaching this branch means url
                    // is non-null and non-empty.
                    setHeaderImage( it.url!! )
                } else {
                    profileImage.setBackgroundColor(ResourceUtils.getColor(R.color.default_placeholder_color))
                }
            }
            setHeaderImageAccessibilityText(it.contentDescription?.accessibilityTextToRead)
            setOverlayAnimation( it.overlayAnimation ,onOverlayAnimationCompleted)
        } ?: run {
            setHeaderVisibility( false )
        }
    }

    /**
     * Hides the image view before binding the text, so an image from an earlier bind does not
     * remain on screen.
     */
    private fun setProfileTextIcon(data: ImageData) {
        profileImage.visibility = GONE
        ViewUtils2.bindTextData(profileTextIcon, ZTextData.create(26, data.overlayText))
        ViewUtils2.setGradientBackground(
            profileTextIcon,
            data.bgColor,
            data.gradient,
            resources.getDimension(R.dimen.size_40)
        )
    }

    /**
     * Hides the text avatar before loading, so switching from text to image data leaves one avatar
     * on screen.
     */
    fun setHeaderImage( imageurl : String?) {
        profileTextIcon.visibility = GONE
        profileImage.visibility = VISIBLE
        ZImageLoader.loadImage(profileImage, imageurl, null)
    }

    fun setHeaderImageAccessibilityText(accessibilityText: String?) {
        profileImage?.contentDescription = accessibilityText
    }

    /**
     * The overlay is hidden when the data is null or its url is null or empty. An animate value of
     * null or true plays the animation; false jumps straight to the last frame. Afterwards animate
     * is set to false on the caller's object, so rebinding the same AnimationData shows the
     * finished frame instead of replaying it.
     */
    fun setOverlayAnimation(animationData: AnimationData?, onOverlayAnimationCompleted: () -> Unit = {}) {
        animationData?.takeIf {
            !it.url.isNullOrEmpty()
        }?.let {
            profileAnimation.visibility = VISIBLE
            profileAnimation.setAnimationFromUrl(it.url)
            if(it.animate!=false) {
                // A missing repeatCount becomes 0, which plays the animation once. onAnimationEnd
                // fires only after all repeats have run.
                profileAnimation.repeatCount = it.repeatCount?.toInt() ?: 0
                // Existing listeners are removed before new ones are added. Without this, each
                // rebind would stack another listener and the completion callback would fire
                // several times.
                profileAnimation.removeAllLottieOnCompositionLoadedListener()
                profileAnimation.addLottieOnCompositionLoadedListener(LocationSnippetLottieListener(this))
                profileAnimation.removeAllAnimatorListeners()
                profileAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        onOverlayAnimationCompleted()
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                it.animate = false
            }
            else {
                // On this path the completion callback is never invoked, because no animator
                // listener is attached.
                profileAnimation.progress = 1f
            }
        } ?: run {
            profileAnimation.visibility = GONE
        }
    }

    /**
     * The dot is hidden first, so both false and null leave it hidden; only true shows it.
     */
    fun setProfileDotVisible(visible: Boolean?) {
        highlight.visibility = GONE
        visible?.takeIf { it }?.run {
            highlight.visibility = VISIBLE
        }
    }

    fun setLocationUnderlineVisible(visible: Boolean) {
        underline.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * The mapping is inverted compared with setLocationUnderlineVisible: true hides the underline,
     * while false or null shows it.
     */
    fun setUnderLineVisibility(visibility : Boolean?){
        if (visibility == true){
            underline.visibility = View.GONE
        } else {
            underline.visibility = View.VISIBLE
        }
    }

    /**
     * Tints the underline drawable rather than setting a background, so the dashed image keeps its
     * shape.
     */
    fun setUnderlineColor(color : Int) {
        underline.setColorFilter(color)
    }

    // End Header region
    // ---------------

    fun setGPSOffTag(data : LocationSnippetData?) {
        // A null snippet or a null locationTag falls through to the bottom, which clears the tag's
        // background and hides it.
        data?.let {
            val gpsOffTag = it.locationTag
            if(gpsOffTag != null) {
                // The impression is reported once per tag object, because isTracked is set on the
                // caller's data. The global provider is used when tagTrackListener is null, or
                // when the listener call yields null.
                if(!gpsOffTag.isTracked) {
                    tagTrackListener
                        ?.onTagClick(gpsOffTag)
                        ?: com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(gpsOffTag)
                    gpsOffTag.isTracked = true
                }
                this.gpsOffTag?.visibility = View.VISIBLE
                this.gpsOffTag?.let { tagView ->
                    ViewUtils2.setTextData(
                        tagView,
                        ZTextData.create(11, gpsOffTag.tagText, colorId = R.color.sushi_white)
                    )
                }
                // The colour resolved from tagColorData is passed for both colour arguments. When
                // tagColorData is absent or does not resolve, both arguments fall back to
                // sushi_red_500.
                ViewUtils.setRoundedBorder(
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_micro),
                    gpsOffTag.tagColorData?.let { colorData ->
                        ViewUtils2.getColorFromData(this.gpsOffTag?.context!!, colorData)
                    } ?: ResourceUtils.getColor(R.color.sushi_red_500),
                    gpsOffTag.tagColorData?.let { colorData ->
                        ViewUtils2.getColorFromData(this.gpsOffTag?.context!!, colorData)
                    } ?: ResourceUtils.getColor(R.color.sushi_red_500),
                    this.gpsOffTag
                )
                val fadeOutTime = it.tagFadeOutTime
                // tagFadeOutTime is in seconds and toInt() drops any fraction. For example, 3
                // posts the 700 ms fade at 3000 ms. Clearing the handler first cancels a fade left
                // by an earlier call, so only the latest timer runs.
                fadeOutTime?.also { time ->
                    val timeValue = time.toInt()
                    mainHandler.removeCallbacksAndMessages(null)
                    mainHandler.postDelayed({
                        this.gpsOffTag?.let { tagView ->
                            AnimatorUtil.AnimatorFactory.fadeOut(tagView, 700L, true).start()
                        }
                    }, timeValue*1000L)
                    // Both returns skip the reset at the bottom, which must run only when there is
                    // no tag to show.
                    return
                }
                // With no fade time, any pending fade is cancelled and the tag stays visible.
                mainHandler.removeCallbacksAndMessages(null)
                this.gpsOffTag?.visibility = VISIBLE
                return
            }
        }
        gpsOffTag?.background = null
        gpsOffTag?.visibility = GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This drops a pending fade when the view leaves the window. The posted lambda then no
        // longer keeps this view referenced, and the tag does not fade later after a reattach.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Each feature check requires all bits of its mask, so (flags and mask) == mask. For example,
     * a mask of 0b10 passes with flags 0b11 but fails with 0b01. The image view is reset to GONE
     * on every call, so dropping the image flag hides it again.
     */
    fun setLocationSnippetFlags(flags: Int, headerImageData: ImageData?) {
        snippetFlags = flags
        leftActionImageView.visibility = GONE
        val locationImage = LocationFlagConfigHolder.LOCATION_IMAGE_ENABLED.value
        if ((snippetFlags and locationImage) == locationImage) {
            leftActionImageView.visibility = VISIBLE
            (headerImageData as? ImageData)?.let {
                // When headerImageData is null, the view is shown while keeping whatever image it
                // already held.
                ViewUtils2.setImage(leftActionImageView, it)
            }
        }

        val underlineEnabled = LocationFlagConfigHolder.LOCATION_UNDERLINE_EXTENDED.value
        // This moves the underline's start to the start of the left image and tightens three
        // margins. A later call without this flag does not restore the previous constraint or
        // margins.
        if ((snippetFlags and underlineEnabled)== underlineEnabled){
            val constraintSet = ConstraintSet()
            (locationContainer as? ConstraintLayout)?.let {
                // The constraints are cloned from the live layout before the one connection is
                // changed. Applying a fresh ConstraintSet would drop every other constraint in the
                // container.
                constraintSet.clone(it)
                constraintSet.connect(R.id.location_dashed_underline, ConstraintSet.START, R.id.left_action_image_view, ConstraintSet.START)
                constraintSet.applyTo(it)
            }
            ViewUtils2.updateMargins(leftActionIconFontView, 0)
            ViewUtils2.updateMargins(locationInnerContainer, ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_nano, context))
            ViewUtils2.updateMargins(underline, ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context))
        }

        val locationDefaultIconEnabled = LocationFlagConfigHolder.LOCATION_DEFAULT_ICON.value
        // Sets the location glyph, shows the left action and restores the glyph's default text
        // size in one step.
        if ((snippetFlags and locationDefaultIconEnabled)== locationDefaultIconEnabled){
            val locationIcon = ResourceUtils.getString(R.string.icon_font_location)
            setLeftActionIcon(locationIcon)
            setLeftActionVisibility(true)
            resetLeftActionIconSize()
        }
    }

    // Location Title/Subtitle

    fun setTitle(title: String?) {
        // Hides the subtitle, so setSubtitle must be called after setTitle. The talkback text ends
        // up built from whichever of the two setters ran last.
        this.title.setText(title)
        setTitleTalkbackText(getAccessibilityText(title))
        subtitle.visibility = GONE
    }

    fun setTitleColor(color : Int?) {
        color?.let {
            title.setTextColor(it)
            // Also tints compound drawables, so a title suffix icon follows the text colour.
            title.setCompoundDrawableColor(it)
        }
    }

    /**
     * Sets the suffix icon size on the caller's TextData before binding, so the same object keeps
     * that size afterwards.
     */
    fun setTitle(title: TextData?) {
       title?.let {
           it.suffixIcon?.size = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_200)
       }
        ViewUtils2.setTextData(
            this.title,
            ZTextData.create(45, title, colorAttr = R.attr.themeColor500)
        )
        this.title.compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toInt()
        setTitleTalkbackText(getAccessibilityText(title?.text))
        subtitle.visibility = GONE
    }

    /**
     * The talkback text goes on the clickable location container rather than on the title, so the
     * whole tappable area is announced as one item.
     */
    fun setTitleTalkbackText(text: String) {
        AccessibilityUtils.setTalkbackText(locationContainer, text)
    }

    fun setTitleVisibility(visible: Boolean) {
        title.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * A non-null subtitle replaces the talkback text that setTitle built with one built from the
     * subtitle. A null subtitle only hides the view.
     */
    fun setSubtitle(subtitle: String?) {
        subtitle?.let {
            this.subtitle.text = it
            this.subtitle.visibility = VISIBLE
            setTitleTalkbackText(getAccessibilityText(it))
        } ?: run{
            this.subtitle.visibility = GONE
        }
    }

    fun setSubtitle(textData : TextData?) {
        textData?.let {
            ViewUtils2.setTextData(
                subtitle,
                ZTextData.create(22, textData, colorId = R.color.sushi_grey_900)
            )
            subtitle.visibility = VISIBLE
            setTitleTalkbackText(getAccessibilityText(it.text))
        } ?: run{
            subtitle.visibility = GONE
        }
    }
    /**
     * A null colour leaves the current subtitle colour unchanged.
     */
    fun setSubtitleColor(color: Int?) {
        color?.let {
            subtitle.setTextColor(color)
        }

    }

    fun setLocationClickListener(listener: OnClickListener) {
        locationContainer.setOnClickListener(listener)
    }

    // Actions

    fun setFirstActionIcon(icon: String) {
        firstActionIcon.text = icon
    }
    fun setLeftActionIcon(leftIcon : String) {
        leftActionIconFontView.text = leftIcon
    }

    /**
     * Uses a pixel unit because getDimension already returns pixels; an sp unit would scale the
     * value a second time.
     */
    fun resetLeftActionIconSize() {
        leftActionIconFontView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sushi_spacing_loose))
    }

    fun setSecondActionIcon(icon: String) {
        secondActionIcon.text = icon
    }

    /**
     * The fill falls back to transparent when the ColorData does not resolve. The border colour
     * comes from the first entry of border.colors, or transparent. A border width in dp is
     * converted to pixels, and otherwise the pico spacing is used.
     */
    fun setFirstActionBackground(background: ColorData?, border: Border?) {
        ViewUtils2.setRoundedBackgroundWithBorder(
            action1,
            ViewUtils2.getColorFromData(this.context, background)
                ?: ContextCompat.getColor(context, R.color.color_transparent),
            ViewUtils2.getViewSize(action1, this.context) / 2f,
            ViewUtils2.getColorFromData(this.context, ListUtils.getItemAt(0, border?.colors))
                ?: ContextCompat.getColor(context, R.color.color_transparent),
            border?.width?.let { ViewUtils2.dpToPx(it) }
                ?: ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_pico, this.context)
        )
    }

    /**
     * A null view makes this a no-op. The colour is taken from the ColorData if it resolves, then
     * from fallbackColor, and transparent is the last fallback.
     */
    fun applyRoundedBackground(viewContainer: View?, background: ColorData?, fallbackColor: Int?) {
        if (viewContainer == null) return
        ViewUtils2.setRoundedBackground(
            ViewUtils2.getViewSize(viewContainer, this.context) / 2f,
            ViewUtils2.getColorFromData(this.context, background)
                ?: fallbackColor
                ?: ContextCompat.getColor(context, R.color.color_transparent),
            viewContainer
        )
    }

    fun setLeftActionColor(color: Int) {
        leftActionIconFontView.setTextColor(color)
    }

    fun setFirstActionColor(color: Int) {
        firstActionIcon.setTextColor(color)
    }

    fun setSecondActionColor(color: Int) {
        secondActionIcon.setTextColor(color)
    }

    fun setThirdActionColor(color: Int) {
        thirdActionIcon.setTextColor(color)
    }

    /**
     * The Boolean returned by the action is discarded, because a click listener has no return
     * value.
     */
    fun setLeftActionClickListener(action: () -> Boolean) {
        leftActionContainer.setOnClickListener { action() }
    }

    fun setFirstActionClickListener(listener: OnClickListener) {
        action1.setOnClickListener(listener)
    }

    fun setFirstActionVisibility(visible: Boolean) {
        action1.visibility = if (visible) VISIBLE else GONE
    }

    fun setSecondActionClickListener(listener: OnClickListener) {
        secondAction.setOnClickListener(listener)
    }

    /**
     * The pill is built only while the second action is GONE; INVISIBLE counts as occupying the
     * slot. Every call with data reports an impression, clears the old child and hides the
     * change-language button. Null data, or a present second action, hides the pill.
     */
    fun setLocationPill(data: LocationPillData?, onClick: () -> Unit) {
        if (secondAction.visibility == GONE) {
            data?.let { pillData ->
                rightPillContainer?.apply {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(pillData)
                    visibility = VISIBLE
                    removeAllViews()

                    ViewUtils2.setClickListenerWithTracking(
                        this,
                        { pillData },
                        View.OnClickListener { onClick() }
                    )

                    val container = this
                    val root = pillData.let { data ->
                        container.context.let { context ->
                            val params = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER
                            )

                            // An image with a non-empty url gets a rounded image. Otherwise,
                            // animation data gets a Lottie view. Otherwise, a row holds an
                            // optional prefix image and the tag text. A null image counts as an
                            // empty url and also has no animation data, so it leads to the row.
                            when {
                                data.image?.url.isNullOrEmpty() -> {
                                    data.image?.animationData.let {

                                        when (it) {
                                            null -> LinearLayout(context).apply {
                                                orientation = LinearLayout.HORIZONTAL
                                                gravity = Gravity.CENTER

                                                // The prefix image is added only when its url is
                                                // non-empty, and it precedes the text with a mini
                                                // end margin.
                                                data.tagText?.prefixImage?.takeIf { prefixImage -> !prefixImage.url.isNullOrEmpty() }?.let {
                                                    addView(ZRoundedImageView(context).apply {
                                                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                                            marginEnd = ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context)
                                                        }
                                                        UiViewUtils.setImageViewSize(this, data.tagText?.prefixImage, R.dimen.size_20, R.dimen.size_20)
                                                        ViewUtils2.setImageData(this, data.tagText?.prefixImage, null)
                                                    })
                                                }

                                                // The text is added only when it is non-empty. If
                                                // neither this nor the prefix is added, the pill
                                                // shows an empty row.
                                                data.tagText?.takeIf { tagText -> !tagText.text.isNullOrEmpty() }?.let {
                                                    addView(ZTextView(context).apply {
                                                        layoutParams = params
                                                        ViewUtils2.bindTextData(
                                                            this,
                                                            ZTextData.create(12, data.tagText)
                                                        )
                                                    })
                                                }
                                            }
                                            else -> ZLottieAnimationView(context).apply {
                                                layoutParams = params
                                                UiViewUtils.setLottieSize(this, it, R.dimen.size_38, R.dimen.size_32)
                                                scaleType = ImageView.ScaleType.FIT_CENTER
                                                setAnimationData(it)
                                            }

                                        }


                                    }
                                }
                                else -> ZRoundedImageView(context).apply {
                                    layoutParams = params
                                    ViewUtils2.setImageData(
                                        this,
                                        data.image,
                                        data.image?.aspectRatio ?: 1f,
                                        R.dimen.size_32
                                    )
                                    scaleType = ImageView.ScaleType.FIT_CENTER
                                    ViewUtils2.loadImage(this, data.image)
                                }

                            }
                        }
                    }

                    this.addView(root)
                    // Only a child that is not an ImageView, such as the text row, gets a
                    // background and padding. An ImageView child gets zero padding, so the image
                    // fills the container.
                    if (root !is ImageView) {
                        // gradientColorData takes priority and is drawn top to bottom with a
                        // gradient border. The radius is border.radius converted from dp, or
                        // dimen_18. The border colour is the first border colour, or transparent.
                        pillData.gradientColorData.takeIf { it != null }?.apply {
                            val cornerRadius = pillData.border?.radius?.let { ViewUtils2.dpToPx(it).toFloat() }
                                ?: rightPillContainer.resources.getDimension(R.dimen.dimen_18)

                            val orientation = GradientDrawable.Orientation.TOP_BOTTOM

                            UiViewUtils.setGradientBorderWithRadius(
                                rightPillContainer,
                                this,
                                cornerRadius,
                                orientation,
                                ViewUtils2.getColorFromData(rightPillContainer.context, pillData.border?.colors?.firstOrNull())
                                    ?: rightPillContainer.resources.getColor(R.color.color_transparent),
                                pillData.border?.width?.let { ViewUtils2.dpToPx(it) }
                                    ?: ViewUtils2.getDimensionPixelOffset(R.dimen.border_stroke_width, rightPillContainer.context)
                            )
                        } ?: run {
                            // Without gradient data, the pill gets a solid rounded fill from
                            // tagColorData, falling back to transparent, with the same radius
                            // rules as the gradient case.
                            val backgroundColor: Int =
                                rightPillContainer.context?.let { ViewUtils2.getColorFromData(it, pillData.tagColorData)
                                } ?: rightPillContainer.resources.getColor(R.color.color_transparent)
                            val cornerRadius = pillData.border?.radius?.let { ViewUtils2.dpToPx(it).toFloat() }
                                ?: rightPillContainer.resources.getDimension(R.dimen.dimen_18)
                            ViewUtils2.setRoundedBackground(
                                cornerRadius,
                                backgroundColor,
                                rightPillContainer
                            )
                        }

                        ViewUtils2.setPaddingDimens(
                            rightPillContainer,
                            R.dimen.sushi_spacing_macro,
                            R.dimen.sushi_spacing_mini,
                            R.dimen.sushi_spacing_macro,
                            R.dimen.sushi_spacing_mini
                        )


                    } else {
                        rightPillContainer.setPadding(0, 0, 0, 0)
                    }

                    invalidate()
                }

                changeLanguageButton.visibility = View.GONE
            } ?: run {
                rightPillContainer?.visibility = View.GONE
            }
        } else {
            rightPillContainer?.visibility = View.GONE
        }
    }

    /**
     * Showing the second action hides the pill. Hiding the second action does not bring the pill
     * back; setLocationPill must be called again.
     */
    fun setSecondActionVisibility(visible: Boolean) {
        if (visible){
            secondAction.visibility = View.VISIBLE
            rightPillContainer.visibility = View.GONE
        }
        else {
            secondAction.visibility = View.GONE
        }
    }

    fun setSecondActionDotVisibility(visible: Boolean) {
        chatHighlight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setThirdActionIconFont(thirdIconText: String) {
        this.thirdActionIcon.text  = thirdIconText
    }

    fun setThirdActionIconFontClickAction(listener: OnClickListener) {
        thirdAction.setOnClickListener(listener)
    }

    fun setThirdActionVisibility(visible: Boolean) {
        thirdAction.visibility = if (visible) VISIBLE else GONE

    }

    fun setLeftActionTalbackText(text: String) {
        AccessibilityUtils.setTalkbackText(leftActionContainer, text)
    }

    fun setLeftActionVisibility(visible: Boolean) {
        leftActionContainer.visibility = if (visible) VISIBLE else GONE
    }

    fun setBackGroundColor(@ColorInt backgroundColor: Int) {
        rootContainer.setBackgroundColor(backgroundColor)
    }

    /**
     * Takes a dimension resource id, not pixels; the id is resolved to pixels before it is written
     * to the layout params.
     */
    fun setBottomSpaceHeight(@DimenRes height: Int) {
        val mlp = bottomSpace.layoutParams
        mlp.height = ResourceUtils.getDimensionPixelOffset(height).toInt()
        bottomSpace.layoutParams = mlp
    }

    /**
     * Binds the image without changing visibility. Whether the view is shown is decided by the
     * image flag in setLocationSnippetFlags.
     */
    fun setLeftImage(imageData: ImageData?) {
        ViewUtils2.setImageData(leftActionImageView, imageData, null)
    }

    companion object {
        /**
         * Every title and subtitle setter sends its text through this template, so talkback always
         * reads the location in the format of accessibility_location_snippet.
         */
        fun getAccessibilityText(text: String?): String {
            return StringHelper.nullSafe(
                ResourceUtils.getStringWithArgs(R.string.accessibility_location_snippet, text)
            )
        }

        /** Fades the gps-off tag out (the delayed step of setGPSOffTag). */
        fun animateGpsOffTag(view: LocationSnippet) {
            // Runs the same 700 ms fade as setGPSOffTag's delayed step, but immediately and
            // without clearing the timer still pending on mainHandler.
            view.gpsOffTag?.let { tagView ->
                AnimatorUtil.AnimatorFactory.fadeOut(tagView, 700L, true).start()
            }
        }
    }
}
