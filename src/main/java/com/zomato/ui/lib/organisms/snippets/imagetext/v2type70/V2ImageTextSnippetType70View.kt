package com.zomato.ui.lib.organisms.snippets.imagetext.v2type70

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.ZMenuRating
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromColorData
import com.zomato.ui.atomiclib.utils.getDimenPx
import com.zomato.ui.atomiclib.utils.getGradientOrientation
import com.zomato.ui.atomiclib.utils.getGravityFromAlignment
import com.zomato.ui.atomiclib.utils.getItemSafely
import com.zomato.ui.atomiclib.utils.StringUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setRoundedOutline
import com.zomato.ui.atomiclib.utils.setRoundedRectBackground
import com.zomato.ui.atomiclib.utils.setStepperData
import com.zomato.ui.atomiclib.utils.setStrokeBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageBottomContainerView
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.utils.applyImageBorderContainer
import com.zomato.ui.lib.utils.setGradientBackground
import com.bumptech.glide.Glide
import com.zomato.zimageloader.ZImageLoader

class V2ImageTextSnippetType70View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: V2ImageTextSnippetType70Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    DataHolder<ZV2ImageTextSnippetType70Data> {
    /**
     * Pixel size of the sushi_spacing_base dimension, resolved once at construction; it is the
     * default outline radius for the image, both gradient views and the top corners of topTitle
     * whenever the data gives no cornerRadius.
     */
    val dp12 = getDimenPx(R.dimen.sushi_spacing_base, context)

    /**
     * One color config is built here and installed in init for both the zero-count and
     * non-zero-count enabled states, so the stepper looks the same before and after the first item
     * is added: three sushi_white entries, two themeColor500 entries and one themeColor400 entry.
     */
    private val stepperColorConfig: ZStepperV2.ColorConfig2 = ZStepperV2.ColorConfig2(
        context.resources.getColor(R.color.sushi_white),
        context.resources.getColor(R.color.sushi_white),
        context.resources.getColor(R.color.sushi_white),
        ThemeUtils.getThemeColor(R.attr.themeColor500, context),
        ThemeUtils.getThemeColor(R.attr.themeColor500, context),
        ThemeUtils.getThemeColor(R.attr.themeColor400, context))

    private val menuRating: ZMenuRating
    private val ratingCountView: ZTextView
    private val stepper: ZStepper
    private val gradientView: View
    val imageView: ZRoundedImageView
    private val imageTag: ZImageTagView
    private val topImageTag: ZImageTagView
    private val topTag: ZTag
    private val ratingContainer: LinearLayout
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    private val subtitle3: ZTextView
    private val subtitle4: ZTextView
    private val subtitle5: ZTextView
    private val subtitle6: ZTextView
    private val topTitle: ZTextView
    private val textTagsContainer: FlexboxLayout
    private val title: ZTextView
    private val titleBgGradientContainer: FrameLayout
    val bottomGradientView: View
    private val ratingSnippet: RatingSnippetItem
    private val topRightAction: ZButton
    private val topRightActionContainer: LinearLayout
    private val iftvEnd: ZIconFontTextView
    private val subtitle2AndStepperContainer: LinearLayout
    private val topLeftImage: ZRoundedImageView
    private val topLeftImageContainer: CardView
    /**
     * These four optional containers stay null until setImageTagContainer first sees an item for
     * their slot; after that they are reused and only shown or hidden on later bindings.
     */
    private var imageTagTopContainerView1: ImageBottomContainerView? = null
    private var imageTagTopContainerView2: ImageBottomContainerView? = null
    private var bottomContainerView1: ImageBottomContainerView? = null
    private var bottomContainerView2: ImageBottomContainerView? = null

    /**
     * The last non-null item passed to setData; the image-load callback, tracking, quantity
     * updates and click handlers all read it at the moment they run rather than capturing the data
     * at bind time.
     */
    var currentData: ZV2ImageTextSnippetType70Data? = null
    var helper: ZResCardBaseHelper? = null
    /**
     * Built once in init and handed to the image loader on the newer-SDK branch of setData, where
     * it swaps out the loading gradient and builds the bottom gradient.
     */
    private var imageLoadListener: ZImageLoader.ImageLoadCallback? = null

    init {
        // View Binding Code starts
        LayoutInflater.from(context)
            .inflate(R.layout.layout_v2_image_text_snippet_type_70, this, true)

        subtitle4 = findViewById(R.id.subtitle4)
        iftvEnd = findViewById(R.id.iftv_end)
        subtitle6 = findViewById(R.id.subtitle6)
        subtitle5 = findViewById(R.id.subtitle5)
        subtitle3 = findViewById(R.id.subtitle3)
        title = findViewById(R.id.title)
        topRightAction = findViewById(R.id.top_right_action)
        topLeftImage = findViewById(R.id.top_left_image)
        subtitle1 = findViewById(R.id.subtile1)
        subtitle2 = findViewById(R.id.subtile2)
        bottomGradientView = findViewById(R.id.bottom_gradient_view)
        topImageTag = findViewById(R.id.top_image_tag)
        topTitle = findViewById(R.id.topTitle)
        gradientView = findViewById(R.id.gradient_view)
        menuRating = findViewById(R.id.dish_rating_average)
        stepper = findViewById(R.id.dish_stepper)
        titleBgGradientContainer = findViewById(R.id.title_bg_gradient)
        val addedView = findViewById<ZTextView>(R.id.added_view)
        topTag = findViewById(R.id.top_tag)
        imageView = findViewById(R.id.image)
        topLeftImageContainer = findViewById(R.id.top_left_image_container)
        ratingSnippet = findViewById(R.id.rating_snippet)
        ratingCountView = findViewById(R.id.dish_rating_count)
        topRightActionContainer = findViewById(R.id.top_right_action_container)
        imageTag = findViewById(R.id.image_tag)
        ratingContainer = findViewById(R.id.rating_container)
        textTagsContainer = findViewById(R.id.text_tags_container)
        subtitle2AndStepperContainer = findViewById(R.id.subtitle2_and_stepper_container)
        // View Binding Code ends

        stepper.stepperV2?.setEnabledZeroColorConfig(stepperColorConfig)
        stepper.stepperV2?.setEnabledNonZeroColorConfig(stepperColorConfig)
        // Setting any listener makes the root clickable, so taps are consumed here until setData
        // installs the real click handler or clears it.
        setOnClickListener { }
        ViewUtils2.setBackgroundWithStroke(
            topRightActionContainer, ContextCompat.getColor(context, R.color.sushi_white),
            ContextCompat.getColor(
                context,
                R.color.sushi_white
            ),
            resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
        )

        // The stepper listener gets this view so its callbacks can reach currentData and the
        // interaction.
        stepper.setStepperInterface(StepperListener(this))

        // Children may draw outside this layout's bounds, which the dynamically added tag
        // containers rely on too, since addContainerView turns clipping off for them as well.
        setClipChildren(false)

        // Initial outlines use the default radius; setData reapplies them with the item's
        // cornerRadius when one is present.
        setRoundedOutline(dp12.toFloat(), 0, imageView)
        setRoundedOutline(dp12.toFloat(), 0, bottomGradientView)
        setRoundedOutline(dp12.toFloat(), 0, gradientView)
        if (imageLoadListener == null) {
            imageView.setImageBitmap(null)
            imageLoadListener = object : ZImageLoader.ImageLoadCallback {
                override fun onStart() {}
                override fun onError(view: View?, exception: Exception?, throwables: List<Throwable>?) {}
                // Called when the bitmap is ready: the placeholder gradient is hidden, the bitmap
                // is shown, and the bottom gradient is chosen from the data that is bound at that
                // moment.
                override fun onResourceReady(view: ImageView?, bitmap: Bitmap?) {
                    gradientView.visibility = View.GONE
                    imageView.setImageBitmap(bitmap)

                    // A fixed gradientColorArray wins; otherwise the gradient runs from
                    // transparent to the image's dominant swatch, and if Palette finds no dominant
                    // swatch the background stays cleared, as setData left it.
                    if (currentData?.shouldAutoApplyGradient == true) {
                        bottomGradientView.visibility = View.VISIBLE
                        val gradientColorArray = currentData?.gradientColorArray
                        if (gradientColorArray != null) {
                            bottomGradientView.setGradientBackground(gradientColorArray)
                        } else {
                            // Derive the bottom gradient from the loaded image
                            Palette.Builder(bitmap!!).generate { palette ->
                                palette?.dominantSwatch?.rgb?.let { color ->
                                    bottomGradientView.setGradientBackground(
                                        intArrayOf(
                                            ContextCompat.getColor(context, R.color.color_transparent),
                                            color
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        // Without auto gradient the bottom overlay stays hidden even though the
                        // image has loaded.
                        bottomGradientView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Callbacks through which clicks, stepper presses, impressions and max-quantity events reach
     * the host; only the click and the impression callbacks are invoked directly in this class.
     */
    interface V2ImageTextSnippetType70Interaction : SnippetInteraction2 {
        fun onV2ImageTextSnippetType70Clicked(item: ZV2ImageTextSnippetType70Data?)
        fun onV2ImageTextSnippetType70StepperIncrementClicked(data: ZV2ImageTextSnippetType70Data?): Boolean
        fun onV2ImageTextSnippetType70StepperDecrementClicked(data: ZV2ImageTextSnippetType70Data?): Boolean
        fun onV2ImageTextSnippetType70ItemViewed(item: ZV2ImageTextSnippetType70Data?)
        fun onMaxQuantityAdded(item: ZV2ImageTextSnippetType70Data?)
    }

    /**
     * The impression is reported on every attach, such as each time the view is reattached in a
     * list, but only for items without trackingDataList; for those the interaction receives
     * currentData, which is null if setData has not run yet.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (currentData?.trackingDataList == null) {
            // No tracking data on the item, so the impression is reported through the interaction.
            interaction?.onV2ImageTextSnippetType70ItemViewed(currentData)
        }
    }

    /**
     * Fills up to two containers stacked under topTitle from imageTagTopContainer and up to two
     * stacked above icon_and_rating_container from imageTagBottomContainer. Each slot is created
     * lazily, wired into the constraint layout once, then shown with its item or hidden. Example:
     * top items of size 1 show container 1 and hide container 2 if it exists; a null or empty list
     * hides both.
     */
    private fun setImageTagContainer(data: ZV2ImageTextSnippetType70Data) {
        data.imageTagTopContainer?.let { bottomContainer ->
            (bottomContainer.items.takeIf { !it.isNullOrEmpty() })?.let {
                getItemSafely(0, bottomContainer.items)?.let {
                    if (imageTagTopContainerView1 == null) {
                        imageTagTopContainerView1 = ImageBottomContainerView(context)
                        imageTagTopContainerView1?.id = R.id.image_tag_top_container_1
                        imageTagTopContainerView1?.let { addContainerView(it) }

                        // Cloning copies the current constraints of every child, so applying the
                        // set back keeps the existing layout and only adds the new container's
                        // links; the view must already be added and carry its id before this runs.
                        ConstraintSet().apply {
                            clone(this@V2ImageTextSnippetType70View)
                            connect(
                                R.id.image_tag_top_container_1,
                                ConstraintSet.START,
                                this@V2ImageTextSnippetType70View.id,
                                ConstraintSet.START,
                                0
                            )
                            // The first top container sits below topTitle with a
                            // sushi_spacing_base gap.
                            connect(
                                R.id.image_tag_top_container_1,
                                ConstraintSet.TOP,
                                R.id.topTitle,
                                ConstraintSet.BOTTOM,
                                context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                            )
                        }.applyTo(this@V2ImageTextSnippetType70View)
                    }

                    // Visibility is set on every bind because a recycled view may have hidden this
                    // slot for an earlier item.
                    imageTagTopContainerView1?.visibility = VISIBLE
                    imageTagTopContainerView1?.setData(it)
                } ?: run {
                    imageTagTopContainerView1?.visibility = GONE
                }

                getItemSafely(1, bottomContainer.items)?.let {
                    if (imageTagTopContainerView2 == null) {
                        imageTagTopContainerView2 = ImageBottomContainerView(context)
                        imageTagTopContainerView2?.id = R.id.image_tag_top_container_2
                        imageTagTopContainerView2?.let { addContainerView(it) }

                        ConstraintSet().apply {
                            clone(this@V2ImageTextSnippetType70View)
                            connect(
                                R.id.image_tag_top_container_2,
                                ConstraintSet.START,
                                this@V2ImageTextSnippetType70View.id,
                                ConstraintSet.START,
                                0
                            )
                            // The second top container chains below the first with a
                            // sushi_spacing_macro gap, so it positions correctly only once
                            // container 1 has been added.
                            connect(
                                R.id.image_tag_top_container_2,
                                ConstraintSet.TOP,
                                R.id.image_tag_top_container_1,
                                ConstraintSet.BOTTOM,
                                context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                            )
                        }.applyTo(this@V2ImageTextSnippetType70View)
                    }

                    imageTagTopContainerView2?.visibility = VISIBLE
                    imageTagTopContainerView2?.setData(it)
                } ?: run {
                    imageTagTopContainerView2?.visibility = GONE
                }
            } ?: run {
                imageTagTopContainerView1?.visibility = GONE
                imageTagTopContainerView2?.visibility = GONE
            }
        } ?: run {
            imageTagTopContainerView1?.visibility = GONE
            imageTagTopContainerView2?.visibility = GONE
        }

        data.imageTagBottomContainer?.let { bottomContainer ->
            (bottomContainer.items.takeIf { !it.isNullOrEmpty() })?.let {
                // Reads data.imageTagBottomContainer again; it is the same list as bottomContainer
                // here.
                getItemSafely(0, data.imageTagBottomContainer?.items)?.let {
                    if (bottomContainerView1 == null) {
                        bottomContainerView1 = ImageBottomContainerView(context)
                        bottomContainerView1?.id = R.id.bottomContainer1
                        bottomContainerView1?.let { addContainerView(it) }
                        ConstraintSet().apply {
                            clone(this@V2ImageTextSnippetType70View)
                            connect(
                                R.id.bottomContainer1,
                                ConstraintSet.START,
                                this@V2ImageTextSnippetType70View.id,
                                ConstraintSet.START,
                                0
                            )

                            // The bottom link is decided once, when container 1 is created: with a
                            // second item it hangs above bottomContainer2 (macro gap), otherwise
                            // directly above icon_and_rating_container with dimen_16. Later
                            // bindings with a different item count keep whichever link was chosen
                            // first.
                            if (getItemSafely(1, currentData?.imageTagBottomContainer?.items) != null) {
                                connect(
                                    R.id.bottomContainer1,
                                    ConstraintSet.BOTTOM,
                                    R.id.bottomContainer2,
                                    ConstraintSet.TOP,
                                    context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                                )
                            } else {
                                connect(
                                    R.id.bottomContainer1,
                                    ConstraintSet.BOTTOM,
                                    R.id.icon_and_rating_container,
                                    ConstraintSet.TOP,
                                    context.resources.getDimensionPixelSize(R.dimen.dimen_16)
                                )
                            }
                        }.applyTo(this@V2ImageTextSnippetType70View)
                    }

                    bottomContainerView1?.visibility = VISIBLE
                    // The item is mutated in place to fold at the start before binding, so the
                    // flag persists on the data object.
                    bottomContainerView1?.setData(it.apply { shouldFoldAtStart = true })
                } ?: run {
                    bottomContainerView1?.visibility = GONE
                }

                getItemSafely(1, data.imageTagBottomContainer?.items)?.let {
                    if (bottomContainerView2 == null) {
                        bottomContainerView2 = ImageBottomContainerView(context)
                        bottomContainerView2?.id = R.id.bottomContainer2
                        bottomContainerView2?.let { addContainerView(it) }
                        ConstraintSet().apply {
                            clone(this@V2ImageTextSnippetType70View)
                            connect(
                                R.id.bottomContainer2,
                                ConstraintSet.START,
                                this@V2ImageTextSnippetType70View.id,
                                ConstraintSet.START,
                                0
                            )
                            // Container 2 always sits directly above icon_and_rating_container
                            // with a sushi_spacing_extra gap, and container 1 chains above it.
                            connect(
                                R.id.bottomContainer2,
                                ConstraintSet.BOTTOM,
                                R.id.icon_and_rating_container,
                                ConstraintSet.TOP,
                                context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                            )
                        }.applyTo(this@V2ImageTextSnippetType70View)
                    }

                    bottomContainerView2?.visibility = VISIBLE
                    bottomContainerView2?.setData(it.apply { shouldFoldAtStart = true })
                } ?: run {
                    bottomContainerView2?.visibility = GONE
                }
            } ?: run {
                bottomContainerView1?.visibility = GONE
                bottomContainerView2?.visibility = GONE
            }
        } ?: run {
            bottomContainerView1?.visibility = GONE
            bottomContainerView2?.visibility = GONE
        }
    }

    /**
     * Gives the container wrap-content size and turns off its clipping so its content can
     * overflow; positioning is left to the ConstraintSet built by the caller.
     */
    fun addContainerView(view: ImageBottomContainerView) {
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.clipChildren = false
        addView(view as View)
    }

    /**
     * Pushes quantity into the stepper (0 when either is null) and copies it into
     * stepperData.count; trackStepperEvent reads that count as the previous value, so it reports
     * the old count only if called before this sync.
     */
    fun updateQuantity() {
        stepper.setCount(currentData?.quantity ?: DEFAULT_VALUE)
        currentData?.stepperData?.count = currentData?.quantity
    }

    companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * Sends a tracking event for stepperData with the count stored in stepperData under var5
         * (0 if absent) and the given count under var6; nothing is sent when the global provider
         * or its tracking provider is null.
         */
        fun trackStepperEvent(v: V2ImageTextSnippetType70View, count: Int) {
            val attributesMap = LinkedHashMap<String, Any>()
            attributesMap["var5"] = v.currentData?.stepperData?.count ?: DEFAULT_VALUE
            attributesMap["var6"] = count
            AtomicLibGlobals.provider?.trackingProvider?.track(
                v.currentData?.stepperData, attributesMap
            )
        }
    }

    /**
     * A null item is ignored and leaves the previous binding on screen; otherwise every child is
     * rebound from the new data, in an order where the final container visibility check comes
     * last.
     */
    override fun setData(data: ZV2ImageTextSnippetType70Data?) {
        if (data == null) return
        currentData = data

        data.let {
            // Gravity is set before the text so the alignment from the data applies to the freshly
            // bound title; subtitle1 does the same.
            title.gravity = getGravityFromAlignment(it.titleData?.alignment)
            title.setTextData(ZTextData.create(data = currentData?.titleData))
            subtitle1.gravity = getGravityFromAlignment(it.subtitleData?.alignment)
            bindTextData(subtitle1, currentData?.subtitleData)
            subtitle2.setTextData(ZTextData.create(data = currentData?.subtitle2Data))
            subtitle2.compoundDrawablePadding = getDimenPx(R.dimen.dimen_4, context)
            subtitle3.setTextData(ZTextData.create(data = currentData?.subtitle3Data))
            bindTextData(subtitle4, currentData?.subtitle4Data)
            subtitle5.setTextData(ZTextData.create(data = currentData?.subtitle5Data))
            subtitle6.setTextData(ZTextData.create(data = currentData?.subtitle6Data))
            subtitle6.compoundDrawablePadding = getDimenPx(R.dimen.dimen_4, context)
        }

        // The title background gradient defaults to LEFT_RIGHT when the data gives no orientation,
        // and is cleared when there is no gradient so a recycled view shows none.
        currentData?.titleBgGradientData?.let {
            titleBgGradientContainer.background = it.getLinearGradientColorDrawable(
                context,
                orientation = getGradientOrientation(it) ?: GradientDrawable.Orientation.LEFT_RIGHT
            )
        } ?: titleBgGradientContainer.setBackground(null)
        // The gradient container's visibility follows titleData alone, not whether a gradient
        // exists.
        if(currentData?.titleData !=null){
            titleBgGradientContainer.visibility = VISIBLE
        }else{
            titleBgGradientContainer.visibility = GONE
        }

        // A bgColor that cannot be resolved falls back to sushi_purple_400 and is drawn as a
        // rounded rect with sushi_spacing_femto corners; without bgColor the background is
        // removed.
        currentData?.topContainerData?.bgColor?.let {
            topTitle?.let { topTitle ->
                val color = getColorFromColorData(context, it)
                    ?: ContextCompat.getColor(
                        context,
                        R.color.sushi_purple_400
                    )
                setRoundedRectBackground(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    color,
                    topTitle
                )
            }
        } ?: topTitle.setBackground(null)

        // The top title is forced to size 13 and white text regardless of the colors in the data.
        var titleData = currentData?.topContainerData?.title
        titleData?.let {
            topTitle.visibility = VISIBLE
            topTitle.setTextData(
                ZTextData.create(
                    13,
                    it,
                    textColorRes = R.color.sushi_white
                )
            )
        } ?: topTitle.setVisibility(GONE)

        // Clears the previous item's gradient so it does not show over the new image before
        // onResourceReady runs.
        bottomGradientView.setBackground(null)
        // Missing aspect ratio defaults to 0.9, so a 300px wide image slot gets its height from
        // that ratio.
        val aspectRatio = currentData?.imageData?.aspectRatio ?: 0.9F
        imageView.setAspectRatio(aspectRatio)
        // cornerRadius is treated as dp here and converted to pixels, falling back to the base
        // spacing in pixels.
        val cornerRadius: Float = currentData?.cornerRadius?.let { dpToPx(it).toFloat() }
            ?: getDimenPx(R.dimen.sushi_spacing_base, context).toFloat()
        // The gradient view acts as a loading state and is hidden again by onResourceReady once
        // the bitmap arrives.
        gradientView.visibility = View.VISIBLE
        bottomGradientView.visibility = GONE
         // Up to API 24 the image loads through Glide into V2ImageTextSnippetType70ImageTarget,
         // and this view is sized from optimizedBitmapWidth and optimizedBitmapHeight
         // (MATCH_PARENT and WRAP_CONTENT when absent) while imageView's height is set to dimen_0.
         if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            val imageTarget = V2ImageTextSnippetType70ImageTarget(this)
            layoutParams.apply {
                width = currentData?.optimizedBitmapWidth ?: ViewGroup.LayoutParams.MATCH_PARENT
                height = currentData?.optimizedBitmapHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT
            }
            imageView.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.dimen_0)

            // An empty or null URL clears the image instead of starting a request.
            if (!TextUtils.isEmpty(currentData?.imageData?.url)) {
                val request =
                    Glide.with(context)
                        .load(currentData?.imageData?.url).clone() // the shrunk call's own member can't be told; clone() leaves the request as it was
                request.into(imageTarget)
            } else {
                imageView.setImageDrawable(null)
            }
        } else {
            // On newer SDKs the shared imageLoadListener drives the gradient handling and the
            // placeholder drawable shows meanwhile.
            ViewUtils2.setImageData(
                imageView, currentData?.imageData,
                listener = imageLoadListener,
                placeholder = ContextCompat.getDrawable(
                    context,
                    R.drawable.img_placeholder
                )
            )
        }
        imageView.cornerRadius = cornerRadius

        // The item's topRightImage is bound into the top-left image views at size_46.
        applyImageBorderContainer(
            topLeftImage, topLeftImageContainer, currentData?.topRightImage, R.dimen.size_46
        )

        // The card background color defaults to transparent; the radius uses cornerRadius as
        // given, without the dp conversion applied above, or the base spacing in pixels.
        currentData?.let {
            val color = getColorFromColorData(context, data.bgColor) ?:
            ContextCompat.getColor(context, R.color.color_transparent)
            val radius = it.cornerRadius ?: getDimenPx(R.dimen.sushi_spacing_base, context)
            setRoundedRectBackground(radius, color, this)
        }

        // stepperData.count is synced to quantity before binding so the stepper starts at the
        // item's current quantity.
        currentData?.stepperData?.count = currentData?.quantity
        setStepperData(stepper, ZStepperData.fromStepperDataDefault(currentData?.stepperData))
        // A color config in the data replaces the one installed in init.
        currentData?.stepperData?.colorConfig?.let {
            stepper.setStepperColorConfig(it)
        }

        // A null rating count counts as 0 and hides the view; 1 or more shows it.
        ratingCountView.visibility = if ((currentData?.ratingCount ?: 0) > 0) View.VISIBLE else View.GONE
        ratingCountView.text = currentData?.ratingCount?.toString()
        (currentData?.ratingData?.ratingData as? BarRatingData).let { barRatingData ->
            when {
                // The menu rating and its container appear only when the bar rating's value is
                // valid; a rating of another type casts to null and hides both.
                StringUtils.isValidRating(barRatingData?.value) -> {
                    menuRating.visibility = View.VISIBLE
                    ratingContainer.visibility = VISIBLE
                    menuRating.setRatingData(barRatingData)
                }
                else -> {
                    menuRating.visibility = View.GONE
                    ratingContainer.visibility = GONE
                }
            }
        }

        currentData?.rightRatingData?.let {
            ratingSnippet.visibility = View.VISIBLE
            ratingSnippet.setRatingSnippetItem(it)
        } ?: ratingSnippet.setVisibility(View.GONE)

        // Tags with no font get medium/100 written into the data itself, then null entries are
        // dropped before the views are added.
        currentData?.tags?.takeIf { !it.isNullOrEmpty() }?.let {
            textTagsContainer.visibility = View.VISIBLE
            it.forEach { item -> item?.tagText?.font = item?.tagText?.font ?: TextSizeData("medium", "100") }
            SnippetTagHelper.addTagViews(
                textTagsContainer,
                it.filterNotNull(),
                2,
                usePaddingInsteadofMargin = false,
                multilineSupport = true
            )
        } ?: textTagsContainer.setVisibility(View.GONE)

        val tagTextSize = getDimenPx(R.dimen.dimen_16, context)
        val topTagTextSize = getDimenPx(R.dimen.dimen_18, context)

        // imageTag is rebound on every call, even when topLeftImageData is null.
        imageTag.bindTag(
            TagData(image = currentData?.topLeftImageData),
            tagTextSize,
            tagTextSize
        )

        currentData?.topLeftImage2Data?.let {
            val tagData = TagData(image = it)
            topImageTag.bindTag(
                tagData,
                topTagTextSize,
                topTagTextSize
            )
            topImageTag.visibility = View.VISIBLE
        } ?: run { topImageTag.visibility = View.GONE }

        topTag.setZTagData(currentData?.topTagData)
        topTag.setBackgroundColorOrGradient(currentData?.topTagData)

        // Runs after currentData is assigned because the bottom containers read currentData while
        // building their constraints.
        setImageTagContainer(data)

        // The toggle only gets the interaction when it implements SnippetInteraction2, which this
        // interaction type always does.
        currentData?.topRightToggleButton?.let {
            topRightActionContainer.visibility = View.VISIBLE
            SnippetHelper.bindToggleButton(
                topRightAction,
                it,
                interaction as? SnippetInteraction2
            )
        } ?: topRightActionContainer.setVisibility(View.GONE)

        // With a click action, taps report currentData and the view scales on press; without one,
        // the listener and animator are removed so a recycled view loses both.
        currentData?.clickAction?.run {
            setOnClickListener { interaction?.onV2ImageTextSnippetType70Clicked(currentData) }
            stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        } ?: run {
            setOnClickListener(null)
            stateListAnimator = null
        }

        iftvEnd.setIconData(currentData?.rightIcon)

        // The outline radius uses cornerRadius as a plain float here, without dp conversion;
        // otherwise the default dp12 pixel value applies.
        if (currentData?.cornerRadius != null) {
            val cornerRadius = currentData?.cornerRadius
                ?.toFloat()
            cornerRadius?.let {
                setRoundedOutline(it, 0, imageView)
                setRoundedOutline(it, 0, bottomGradientView)
                setRoundedOutline(it, 0, gradientView)
            }
        } else {
            setRoundedOutline(dp12.toFloat(), 0, imageView)
            setRoundedOutline(dp12.toFloat(), 0, bottomGradientView)
            setRoundedOutline(dp12.toFloat(), 0, gradientView)
        }

        // Only topTitle's top corners are rounded, always with the default radius.
        ViewUtils2.setCornerRadius(dp12.toFloat(), ViewUtils2.CORNERS_TOP, topTitle)

        // Hide the subtitle2AndStepperContainer if subtitle5, subtitle2, and stepper are all gone
        if (subtitle5.visibility == GONE && subtitle2.visibility == GONE && stepper.visibility == GONE) {
            // The container collapses only when subtitle5, subtitle2 and the stepper are all GONE,
            // so this check must stay after their bindings above.
            subtitle2AndStepperContainer.setVisibility(GONE)
        } else {
            subtitle2AndStepperContainer.setVisibility(VISIBLE)
        }
    }
}
