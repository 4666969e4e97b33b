/*
 * Renders a card whose content view arrives through onChildAdded, which caches the subviews;
 * setBaseData then binds a ZV2ResCardData11 into titles, a shimmering third subtitle, a tag, a
 * rating, split vertical subtitles, a top-right lottie and an expandable list of rows. The
 * expandable container holds rows at even indices and divider views at odd ones, so n entries take
 * 2n-1 children; missing children are created and surplus ones hidden. Tapping the toggle or the
 * container calls animateExpansion, which flips isExpanded on the data, runs a ChangeBounds
 * transition with staggered fades and rotates the arrow. A border is drawn in onDrawForeground;
 * during the transition its vertical extent follows the height that onSizeChanged stores.
 * Expansion, lottie and border state live on currentData, so a rebind restores them, and
 * onChildAdded must run before setBaseData.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.FadeInSlideUpItemAnimator
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.VerticalSubtitleView
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import java.util.LinkedList

/**
 * Every lateinit view is assigned in onChildAdded; setBaseData, animateExpansion and
 * hideExpandableViews read them and throw UninitializedPropertyAccessException if called before
 * it.
 */
open class ZV2ResCardType11 constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyle: Int = DEFAULT_VALUE, interaction: Interaction? = null) : ShimmerInflateLayout(ctx, attrs, defStyle) {

    /**
     * Read at click time by the lottie listener and cast to SnippetInteraction2; any other type
     * reaches toggleSelection as null.
     */
    open var interaction : Interaction? = interaction
    lateinit var title: ZStaticTextView
    lateinit var subtitle: ZStaticTextView
    private lateinit var subtitle2: ZStaticTextView
    private lateinit var subtitle3: ZStaticTextView
    lateinit var ratingSnippet: RatingSnippetItem
    lateinit var tag1: ZTag
    private lateinit var verticalSubtitleView: VerticalSubtitleView
    private lateinit var verticalSubtitlesLl: LinearLayout
    lateinit var topRightLottie: ZLottieAnimationView
    private lateinit var expandableContainer: LinearLayout
    private lateinit var rightIcon: ZStaticIconView
    private lateinit var rightTitle: ZStaticTextView
    private lateinit var rightContainer: LinearLayout
    lateinit var subtitle3Container: ShimmerFrameLayout
    private lateinit var bottomVerticalSubtitle: VerticalSubtitleView
    /**
     * Passed back into drawBorder on each draw and replaced by its result; setBaseData clears it
     * so new border data builds a fresh gradient.
     */
    private var borderGradient: LinearGradient? = null
    /**
     * Held only so onDetachedFromWindow can cancel a rotation still running.
     */
    private var rotationAnimator: ViewPropertyAnimator? = null
    /**
     * The card's only per-item state: expansion flag, tracking flag, lottie state and border
     * animation values are written back here, so they survive rebinding.
     */
    var currentData : ZV2ResCardData11? = null
    /**
     * Path, rect and paint are reused across every onDrawForeground call instead of being
     * allocated while drawing.
     */
    private val path = Path()
    private val rect = Rect()
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
    }
    private val borderWidth = ViewUtils2.getDimenPx(R.dimen.sushi_spacing_nano, context)
    val cornerRadius = context.resources.getDimension(R.dimen.dimen_20)
    /**
     * Eight values, an x and y radius for each of the four corners, all equal to cornerRadius.
     */
    private val cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius,
        cornerRadius, cornerRadius, cornerRadius, cornerRadius)

    /**
     * Expanding takes 300 ms and collapsing 150 ms; animateExpansion spreads their 150 ms
     * difference over the rows to stagger them.
     */
    private val expandDuration = 300L
    private val collapseDuration = 150L
    private val animationDuration = 300L

    private val defaultImageSize = context.resources.getDimensionPixelSize(R.dimen.dimen_10)
    private val imageSize = context.resources.getDimensionPixelSize(R.dimen.dimen_20)
    private val verticalSpacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
    /**
     * Fallback left-to-right gradient for the expandable container when the data has no
     * bgGradient.
     */
    private val gradientColors = arrayListOf(
        ColorData("blue", "500"),
        ColorData("blue", "500"),
        ColorData("blue", "400"),
        ColorData("blue", "400"),
        ColorData("blue", "400")
    )

    /**
     * Shared by every animateExpansion call; only its duration changes between expand and
     * collapse.
     */
    private val transitionSet: TransitionSet  = TransitionSet().apply {
        addTransition(ChangeBounds())
        interpolator = FastOutSlowInInterpolator()
        addListener(object  : Transition.TransitionListener{
            override fun onTransitionStart(transition: Transition) {
                // Border animation is switched on only when the data has a border, so
                // onDrawForeground uses borderAnimYFactor while bounds change.
                currentData?.shouldAnimateBorder = currentData?.border != null
            }

            override fun onTransitionEnd(transition: Transition) {
                // On end or cancel the flag drops and invalidate forces a redraw at the full
                // measured height.
                currentData?.shouldAnimateBorder  = false
                invalidate()
            }

            override fun onTransitionCancel(transition: Transition) {
                currentData?.shouldAnimateBorder  = false
                invalidate()
            }

            override fun onTransitionPause(transition: Transition) {
                // not required
            }

            override fun onTransitionResume(transition: Transition) {
                // not required
            }

        })
    }

    /**
     * Same glyph code is used in both icon-binding branches of setBaseData.
     */
    private val rightIconGlyph = "e821"

    /**
     * The first eight lookups search only the content child, while the later ones call this view's
     * own findViewById, which searches the whole hierarchy including that child.
     */
    override fun onChildAdded(child: View) {
        title  = child.findViewById(R.id.title)
        subtitle = child.findViewById(R.id.subtitle1)
        subtitle2 = child.findViewById(R.id.subtitle2)
        subtitle3 = child.findViewById(R.id.subtitle3)
        ratingSnippet = child.findViewById(R.id.rating_snippet)
        tag1 = child.findViewById(R.id.tag1)
        verticalSubtitleView = child.findViewById(R.id.verticalSubtitleView)
        verticalSubtitlesLl = child.findViewById(R.id.verticalSubtitles)
        val imgLeft = child.findViewById<ZRoundedImageView>(R.id.top_left_image)
        topRightLottie = child.findViewById(R.id.top_right_lottie)

        expandableContainer = findViewById(R.id.expandable_container)
        rightIcon = findViewById(R.id.right_icon)
        rightTitle = findViewById(R.id.right_title)
        rightContainer = findViewById(R.id.right_container)
        subtitle3Container = findViewById(R.id.subtitle3_container)
        bottomVerticalSubtitle = findViewById(R.id.bottom_subtitle)

        val transparent = ContextCompat.getColor(context, R.color.color_transparent)
        val strokeColor = ContextCompat.getColor(context, R.color.sushi_grey_600)
        // The card's shadow uses a transparent ambient colour and a grey spot colour; the
        // container uses grey for both.
        ViewUtils2.setShadowColors(this, transparent, strokeColor)
        ViewUtils2.setShadowColors(expandableContainer, strokeColor, strokeColor)
        elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()
        // The state list animator from R.animator.scale_animator animates the card on state
        // changes such as press.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context,
            R.animator.scale_animator)
        subtitle.compoundDrawablePadding = ViewUtils2.getDimenPx(R.dimen.sushi_spacing_mini, context)

        // Debounced so quick repeated taps toggle the right button's selection only once.
        topRightLottie.setOnClickListener(object : DebouncedOnClickListener(){
            override fun onDebouncedClick(v: View) {
                currentData?.rightToggleButton?.let {
                    SnippetHelper.toggleSelection(it, interaction as? SnippetInteraction2, it.uniqueId)
                }
            }

        })

        // Both the toggle and the whole container toggle expansion; the lambda is evaluated at
        // click time, so tracking uses the data bound at that moment.
        ViewUtils2.setClickListenerWithTracking(rightContainer, { currentData?.expandableContainerData }, View.OnClickListener { animateExpansion() })
        ViewUtils2.setClickListenerWithTracking(expandableContainer, { currentData?.expandableContainerData }, View.OnClickListener { animateExpansion() })

        // Lottie progress is recorded on currentData (3 on start, 2 on end, 0 on cancel) so a
        // rebound card can restore it.
        topRightLottie.addAnimatorListener(object  : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                currentData?.currentAnimationState = 2
            }

            override fun onAnimationCancel(animation: Animator) {
                currentData?.currentAnimationState = 0
            }

            override fun onAnimationStart(animation: Animator) {
                currentData?.currentAnimationState = 3
            }

        })

    }

    /**
     * Child 0 is the first row, which stays visible; every later row and divider is set to GONE.
     */
    fun hideExpandableViews(){
        expandableContainer.children.drop(1).forEach {
            it.visibility = View.GONE
        }
    }

    fun hideShimmer(){
        // Can be reached from onDetachedFromWindow before any content was inflated, so it returns
        // quietly when the container is not yet assigned.
        if (!::subtitle3Container.isInitialized) return
        subtitle3Container.stopShimmer()
        subtitle3Container.hideShimmer()
    }

    /**
     * Placeholder shown before the content exists: full width and 60% of screen width tall, so a
     * 1080 px wide screen gives 648 px, with the card's grey fill, corner radius, shadow and
     * elevation.
     */
    override fun getShimmerView(): View {
        val context = this.context
        return View(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (ViewUtils2.getScreenWidth() * 0.6).toInt())
            id = R.id.ghost_view

            background = ViewUtils2.getRoundedRectDrawable(ContextCompat.getColor(context,R.color.sushi_grey_100), cornerRadius)
            ViewUtils2.setShadowColors(this, ContextCompat.getColor(context,R.color.color_transparent),
                ContextCompat.getColor(context,
                R.color.sushi_grey_600))
            elevation = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()

        }
    }

    /**
     * Binds one row: the image view is sized and loaded, the text view gets the title, and any
     * other child is hidden.
     */
    fun bindTitleData(container: LinearLayout, data: TitleRvData) {
        container.children.forEach {
            when(it){
                is ZRoundedImageView -> {
                    // Sizes come from the data in dp converted to px, else imageSize.
                    var width = (data.titleImage?.width?.let {size -> ViewUtils2.dpToPx(size) } ?: imageSize)
                    var height = (data.titleImage?.height?.let {size -> ViewUtils2.dpToPx(size) } ?: imageSize)
                    // View.width is 0 before layout, so a first bind takes the width branch and
                    // derives height as width / aspectRatio; e.g. 48 px wide with ratio 2 gives 24
                    // px, ignoring any height in the data. Only when the width already matches
                    // does a height mismatch set width to aspectRatio * height.
                    val requiresLayoutChange = if(it.width != width){
                        height = (width / (data.titleImage?.aspectRatio ?: 1F)).toInt()
                        true
                    }else if(it.height != height){
                        width = ((data.titleImage?.aspectRatio ?: 1F) * height).toInt()
                        true
                    }
                    else false
                    // Layout params are replaced only when a size changed, avoiding a needless
                    // relayout on rebinding.
                    if(requiresLayoutChange)
                        it.layoutParams = LinearLayout.LayoutParams(width,height)
                    ViewUtils2.setImageData(it, ZImageData.Companion.create(
                        data.titleImage,scaleType =  ScaleType.FIT_XY
                    ))
                }
                is ZStaticTextView -> {
                    // White text with the row's own maxLines, one line when unset.
                    it.setTextData(ZTextData.Companion.create(
                        34,
                        data.titleData,
                        null, null, null, null, null, 0,
                        R.color.sushi_white,
                        maxLines=data.titleData?.maxLines?:1), true)
                    it.layoutParams = (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        // Start margin is larger when the row has an image and minimal when it
                        // does not; end margin is fixed.
                        marginStart = if(data.titleImage!=null) context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                                        else context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                        marginEnd = context.resources.getDimensionPixelSize(R.dimen.size_40)
                    }
                }
                else -> {
                    it.visibility  = View.GONE
                }
            }
        }
    }

    /**
     * Entries of one or fewer return early, so the arrow and state never change for a single row.
     * A null list does not return here.
     */
    fun animateExpansion(){
        if(currentData?.expandableContainerData?.expandableSubtitles?.let { it.size <= 1 } == true)
            return // nothing to expand or collapse with a single subtitle or none
        // Toggles the stored flag on the data, so the next bind shows the same state.
        currentData?.expandableContainerData?.isExpanded = currentData?.expandableContainerData?.isExpanded != true
        rotateIcon(rightIcon,currentData?.expandableContainerData?.isExpanded == true,true)

        transitionSet.duration = if(currentData?.expandableContainerData?.isExpanded == true) expandDuration else collapseDuration
        (rootView as? FrameLayout)?.run{  TransitionManager.beginDelayedTransition(this,transitionSet)}

        val diff = expandDuration - collapseDuration
        // Stagger step: 150 ms divided by (n - 1); with 4 entries each step is 50 ms.
        val updateTime = diff/ ((currentData?.expandableContainerData?.expandableSubtitles?.size ?: 0) - 1)
        if(currentData?.expandableContainerData?.isExpanded == true){
            val sublistSize = currentData?.expandableContainerData?.expandableSubtitles?.let { (it.size *2)-1 } ?: 1
            // Takes children 1 to 2n-2, the rows and dividers after the first row; with 4 entries
            // the six views get 150, 200, 250, 300, 350 and 400 ms fade-ins, each sliding up from
            // half its height.
            expandableContainer.children.toList().subList(1,sublistSize).forEachIndexed { index: Int, view: View ->
                val itemAnimator = FadeInSlideUpItemAnimator(index*updateTime+collapseDuration)
                val fadeIn = AnimatorUtil.fadeIn(view, itemAnimator.duration)
                val slideUp = AnimatorUtil.translateY(view, itemAnimator.duration,
                    AnimatorUtil.decelerateInterpolator,-view.height/2f, 0f)

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(fadeIn, slideUp)
                animatorSet.duration  = itemAnimator.duration
                animatorSet.start()
            }

            // The right title is hidden while expanded and faded back in on collapse.
            rightTitle.visibility = View.GONE
        }else{
            hideExpandableViews()
            AnimatorUtil.fadeIn(rightTitle,animationDuration).start()
        }


    }

    /**
     * Expanded points the arrow at 180 degrees, collapsed at 0. The animated path is used on tap,
     * the instant path when binding so reused cards show their state without motion.
     */
    fun rotateIcon(view: ZStaticIconView, isExpanded: Boolean, isAnimated: Boolean){
        val angle = if(isExpanded) 180 else 0
        if(isAnimated){
            val animationState = view.animate()?.rotation(angle.toFloat())?.setDuration(animationDuration)
            rotationAnimator = animationState
            animationState?.start()
        }else{
            view.rotation = angle.toFloat()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a rotation left running when the card leaves the window, then stops the shimmer.
        rotationAnimator?.cancel()

        hideShimmer()
    }

    /**
     * The border is drawn before super, so any foreground drawable paints over it.
     */
    override fun onDrawForeground(canvas: Canvas) {
        currentData?.border?.let {
            borderGradient = ViewUtils2.drawBorder(
                this,
                canvas,
                it,
                paint,
                path,
                rect,
                borderGradient,
                borderWidth,
                cornerRadii,
                cornerRadiusAnimatedYEnd =  if(currentData?.shouldAnimateBorder == true) currentData?.borderAnimYFactor ?: 0 else measuredHeight,
            )
        }

        super.onDrawForeground(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Records every new height so that, as the transition changes the bounds, the border drawn
        // in onDrawForeground follows the growing or shrinking card.
        currentData?.borderAnimYFactor = h
    }

    /**
     * A null argument still clears currentData but leaves the views showing their previous
     * content.
     */
    fun setBaseData(data: ZV2ResCardData11?) {
        currentData = data

        data?:return

        // Border state is reset so the transition flags and height from a previous item are not
        // reused.
        borderGradient = null
        currentData?.shouldAnimateBorder = false
        currentData?.borderAnimYFactor = null

        title.setTextData(currentData?.titleData, true)
        subtitle.setTextData(currentData?.subtitleData, true)
        subtitle2.setTextData(currentData?.subtitle2Data, true)
        subtitle3.setTextData(currentData?.subtitle3Data, true).let {

            // setShimmer returns Unit, so shimmerData is non-null exactly when animate is true and
            // a shimmer was built; otherwise the shimmer is stopped and hidden.
            val shimmerData = currentData?.subtitle3Data?.animationData?.takeIf { data -> data.animate == true }
                ?.let {
                    val builder = Shimmer.ColorHighlightBuilder()
                    // Defaults to 3000 ms per step and a repeat count of 0 when unset.
                    builder.setDuration(it.durationPerStep ?: 3000L)
                    builder.setRepeatCount(it.repeatCount ?: 0)
                    builder.setBaseAlpha(1f)
                    builder.setHighlightColor(ContextCompat.getColor(context, R.color.sushi_grey_500))
                    subtitle3Container.setShimmer(builder.build())
            }
            if(shimmerData == null){
                hideShimmer()
            }
        }

        tag1.setTagData(currentData?.topLeftTag,
            R.color.color_black_alpha_eighty,
            R.color.sushi_grey_200,
            R.color.sushi_grey_400)

        // Transparency is subtracted from full opacity, so 0.3 gives alpha 0.7 and no value gives
        // 1.
        tag1.alpha = 1-(currentData?.topLeftTag?.transparency?.toFloat() ?:0f)

        // The whole expandable section is built only when the data has an expandableSubtitles
        // list; otherwise the container and toggle are hidden.
        currentData?.expandableContainerData?.expandableSubtitles?.run {

            // Sends the tracking event once per data object; a null isTracked does not pass this
            // check, so it is not tracked.
            if(currentData?.expandableContainerData?.isTracked?.not() == true) {
                currentData?.expandableContainerData?.isTracked  = true
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(
                    currentData?.expandableContainerData
                )
            }

            expandableContainer.visibility = View.VISIBLE

            // The toggle appears only when there is more than one entry to expand into.
            rightContainer.visibility = if(size > 1) View.VISIBLE else View.GONE
            rightTitle.setTextData(ZTextData.Companion.create(
                33,
                currentData?.expandableContainerData?.rightTitle,
                null, null, null, null, null, 0,
                R.color.sushi_white,
                maxLines=1), true)

            // Before the icon's text view exists the size goes through ZIconData; afterwards the
            // size is set in px on the existing text view.
            if(rightIcon.zIconFontTextView == null){
                rightIcon.setIconData(
                    ZIconData.Companion.create(
                        IconData(rightIconGlyph),
                        R.color.sushi_white,
                        context.resources.getDimensionPixelOffset(R.dimen.sushi_textsize_050)
                    ), null
                )
            }else{
                rightIcon.setIconData(
                    ZIconData.Companion.create(
                        IconData(rightIconGlyph),
                        "",
                        R.color.sushi_white
                    ), null
                )
                rightIcon.zIconFontTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelOffset(R.dimen.sushi_textsize_050).toFloat())
            }
            ViewUtils2.setGradientBackground(
                expandableContainer,
                gradientData = currentData?.expandableContainerData?.bgGradient ?: GradientColorData(gradientColors),
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
            )

            // Round the container and the toggle button based on the first row's image size
            val firstTitleImage = ListUtils2.getItemOrNull(0, this)?.titleImage
            // Uses the first row's image height, falling back to its width, in dp.
            val firstImageSize = firstTitleImage?.height ?: firstTitleImage?.width
            // Radius is half the first row's height: e.g. a 60 px image plus 24 px spacing gives
            // 42 px, which rounds the container into a pill around that row.
            val containerRadius = ((firstImageSize?.let { ViewUtils2.dpToPx(it) } ?: defaultImageSize) + verticalSpacing) / 2f
            ViewUtils2.setCornerRadius(containerRadius, 0, expandableContainer)
            // The toggle is 0.65 times as round: 27.3 px radius, 54 px tall, and a 14 px inset on
            // every side, which centres it within the first row's height.
            val toggleRadius = 0.65f * containerRadius
            val toggleHeight = 2f * toggleRadius
            rightContainer.layoutParams?.let {
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                it.height = toggleHeight.toInt()
            }
            ViewUtils2.setRoundedBackground(toggleRadius,
                ContextCompat.getColor(context, R.color.color_black_alpha_twenty_five), rightContainer)
            val toggleInset = (containerRadius - toggleRadius).toInt()
            ViewUtils2.setMargins(rightContainer, toggleInset, toggleInset, toggleInset, toggleInset)

            // Entries are consumed in order from a queue as row slots are filled.
            val listToDeal = LinkedList<TitleRvData>()
            listToDeal.addAll(this)
            val childCount = expandableContainer.childCount
            val actualCount = (this.size *2)-1
            // Iterating to the larger of 2n-1 and the existing child count both reuses extra
            // children and creates missing ones; with 7 existing children and 2 entries, slots 0
            // and 2 are bound, divider 1 stays visible, and slots 3 to 6 are hidden.
            for (i in 0 until maxOf(actualCount,childCount)){
                if(i < childCount) {
                    val childView = expandableContainer.getChildAt(i)
                        ?: continue
                    // Rows are told apart from dividers by being LinearLayouts; a row with no
                    // entry left is hidden.
                    if(childView is LinearLayout){
                        val data = listToDeal.poll()
                        if(data == null){
                            childView.visibility = View.GONE
                            continue
                        }
                        bindTitleData(childView, data)
                        // Only the first row shows while collapsed.
                        childView.visibility = if (currentData?.expandableContainerData?.isExpanded == true || i == 0) View.VISIBLE else View.GONE
                    }else{
                        // Dividers are hidden at or after the last row slot and whenever there is
                        // only one entry, so none trails the list.
                        childView.visibility = if(i >= actualCount - 1 || size <=1) View.GONE else View.VISIBLE
                    }
                }else{
                    // New children follow the even-row, odd-divider pattern so later binds find
                    // rows at the expected positions.
                    if(i%2==0){
                        listToDeal.poll()?.let { data ->
                            val textContainer = LinearLayout(context).apply {
                                orientation = LinearLayout.HORIZONTAL
                                gravity=Gravity.CENTER_VERTICAL
                                addView(ZRoundedImageView(context).apply {
                                    // The image gets the slot index as its id; the text view gets
                                    // R.id.title.
                                    id = i
                                    layoutParams = LinearLayout.LayoutParams(imageSize,imageSize)
                                })
                                val textView = ZStaticTextView(context).apply {
                                    id  = R.id.title
                                }
                                addView(textView)
                                textView.compoundDrawablePadding = ViewUtils2.getDimenPx(R.dimen.sushi_spacing_micro, textView.context)
                                textView.layoutParams = (textView.layoutParams as? LinearLayout.LayoutParams)?.apply {
                                    marginStart = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                                    marginEnd = context.resources.getDimensionPixelSize(R.dimen.size_40)
                                }
                                setPadding(0,context.resources.getDimensionPixelSize(R.dimen.dimen_5),0,context.resources.getDimensionPixelSize(R.dimen.dimen_5))
                            }
                            expandableContainer.addView(textContainer)
                            textContainer.visibility = if (currentData?.expandableContainerData?.isExpanded == true || i == 0) View.VISIBLE else View.GONE
                            bindTitleData(textContainer,data)
                        }
                    }else{
                        View(context).apply {
                            layoutParams =
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    resources.getDimensionPixelSize(R.dimen.dimen_point_five)
                                )
                            setBackgroundColor(
                                ViewUtils2.resolveColor(context, ColorData("black","500",alpha = 0.8))
                                    ?: ContextCompat.getColor(context,
                                    R.color.color_black_alpha_twenty_five)
                            )
                            val marginStart = width
                            ViewUtils2.setMargins(
                                this,
                                marginStart
                                    + context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro),
                                0,
                                0,
                                0
                            )

                            if(i==0) visibility = View.GONE
                            expandableContainer.addView(this)
                            visibility = if(i>=actualCount - 1 || size <=1) View.GONE else View.VISIBLE
                        }
                    }
                }
            }

            // With several entries the arrow is set without animation, and a collapsed card shows
            // the right title and hides every row after the first.
            if(size>1){
                rotateIcon(rightIcon,currentData?.expandableContainerData?.isExpanded == true, false)
                if(currentData?.expandableContainerData?.isExpanded != true){
                    rightTitle.visibility = View.VISIBLE
                    hideExpandableViews()
                }else{
                    rightTitle.visibility = View.GONE
                }

            }

        } ?: run {
            expandableContainer.visibility = View.GONE
            rightContainer.visibility = View.GONE
        }

        // Only the first rating item is shown; a non-empty list whose first element is null hides
        // the rating.
        if(currentData?.ratingSnippetItemData?.isNotEmpty() == true) {
            ratingSnippet.visibility = View.VISIBLE
            val snippetLoaded =
                currentData?.ratingSnippetItemData?.let { list ->
                    list.firstOrNull()?.let {
                        ratingSnippet.setRatingSnippetItem(it)
                        true
                    }
                } ?: false
            if (!snippetLoaded) {
                ratingSnippet.visibility = View.GONE
            }
        }else
            ratingSnippet.visibility = View.GONE

        (currentData as? VerticalSubtitleCardData)?.verticalSubtitles?.run{
            // All but the last vertical subtitle go to the top list and the last goes to the
            // bottom view: 3 entries split 2 and 1, 1 entry splits 0 and 1, and an empty list
            // gives maxOf(-1, 0) = 0, so both parts are empty.
            val splitIndex = maxOf(lastIndex, 0)
            val firstTwoSubtitles = subList(0,splitIndex)
            val imageSubtitle = subList(splitIndex,size)

            if(firstTwoSubtitles.isNotEmpty())
                UiViewUtils.renderVerticalSubtitles(verticalSubtitlesLl.context,
                    firstTwoSubtitles,verticalSubtitlesLl, 23,
                    R.color.sushi_grey_900,
                    R.dimen.sushi_spacing_macro,
                    if(firstTwoSubtitles.size==1) R.dimen.sushi_spacing_femto else R.dimen.sushi_spacing_base,
                    2,
                    verticalSubtitleView,
                    null,
                    null,
                    context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
                    false,
                    true)
            else{
                verticalSubtitlesLl.visibility = View.GONE
                verticalSubtitleView.visibility = View.GONE
            }


            if(imageSubtitle.isNotEmpty())
                // The bottom render gets a new LinearLayout that is never added to a parent, with
                // bottomVerticalSubtitle as the target view.
                UiViewUtils.renderVerticalSubtitles(bottomVerticalSubtitle.context
                    ,imageSubtitle,LinearLayout(context),23,
                    R.color.sushi_grey_900,
                    R.dimen.sushi_spacing_macro,
                    if(imageSubtitle.size==1) R.dimen.sushi_spacing_femto else R.dimen.sushi_spacing_base,
                    2,
                    bottomVerticalSubtitle,
                    null,
                    null,
                    context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
                    false,
                    true)
            else{
                bottomVerticalSubtitle.visibility = View.GONE
            }
        }?: kotlin.run{
            // Data that is not a VerticalSubtitleCardData, or has no list, hides all three
            // subtitle areas.
            verticalSubtitlesLl.visibility = View.GONE
            verticalSubtitleView.visibility = View.GONE
            bottomVerticalSubtitle.visibility = View.GONE
        }

        // Bound last, from the current data, so the lottie reflects its stored state.
        SnippetHelper.bindLottieState(topRightLottie, currentData)

    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Returns the same 0 constant used as the default defStyle.
     */
    override fun getLayoutId(): Int {
        return DEFAULT_VALUE
    }

    interface Interaction: BaseInteraction

}
