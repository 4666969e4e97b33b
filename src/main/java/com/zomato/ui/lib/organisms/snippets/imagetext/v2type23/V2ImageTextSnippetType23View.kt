/*
 * Renders one card that shows an image beside or above a block of text rows, tags, ratings, a
 * stepper or button, and an optional bottom strip, all driven by a V2ImageTextSnippetDataType23.
 * The constructor inflates the layout, looks up the child views, styles the card and builds the
 * expand/collapse transition. setData is the main entry point. It stores the data, sizes the image
 * from its width, height or aspect ratio, and calls expand or collapse. It then binds every text,
 * tag, rating, separator, background, stepper and bottom-container view. expand and collapse
 * reorder the children of parentContainer and switch its orientation inside a delayed transition,
 * then load the image at the new size. The field snippetData and the pair
 * currentWidth/currentHeight are shared state, so setData must assign and compute them before
 * expand or collapse reads them.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type23

import android.animation.AnimatorInflater
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.flexbox.FlexboxLayout
import com.application.zomato.R
import com.zomato.reviewsFeed.feed.ui.activity.FeedActivityClickListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.StarRatingData
import com.zomato.ui.atomiclib.data.ZStarRatingData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.snippets.ZMenuRating
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.ClickDispatcher
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetClickListener
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5ClickListener
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper
import com.zomato.ui.lib.snippets.ZImageTagView
import com.bumptech.glide.Glide
import com.zomato.zimageloader.ZImageLoader

/**
 * A CardView that implements DataHolder, so a list adapter can rebind it through setData. The
 * optional listener passed to the constructor is kept in interaction.
 */
class V2ImageTextSnippetType23View @kotlin.jvm.JvmOverloads constructor(
  ctx: Context,
  attr: AttributeSet? = null,
  defStyleAttr: Int = 0,
  interactionListener: ImageTextV2Type23Listener? = null
) : CardView(ctx, attr, defStyleAttr), DataHolder<V2ImageTextSnippetDataType23> {
    /**
     * Assigned first thing in setData and read afterwards by setConstraints, expand, collapse,
     * setStepperOrButton and bindBottomContainer, so those see stale or null data if called before
     * a bind.
     */
    var snippetData: V2ImageTextSnippetDataType23? = null
    val interaction: ImageTextV2Type23Listener? = interactionListener
    /**
     * Used as the side inset of the expanded image: expandedWidth and loadWidth are the device
     * width minus twice this value. For example, a 1080px screen with a 48px inset gives 984px.
     */
    private val imageTopPadding = ViewUtils2.getDimenPx(R.dimen.sushi_spacing_page_side, context)

    /**
     * Height of the image box when expanded; loadHeight below reads the same dimension.
     */
    private val expandedHeight =  ViewUtils2.getDimenPx(R.dimen.expanded_image_menu_item, context)
    private val expandedWidth = ViewUtils2.getDeviceWidth(context) - (2 * imageTopPadding)

    /**
     * The collapsed size, the image-container size and the collapsed load size all read the same
     * two dimensions, so they hold equal values.
     */
    private val collapsedHeight = ViewUtils2.getDimenPx(R.dimen.v2_23_image_container_new_height, context)
    private val collapsedWidth = ViewUtils2.getDimenPx(R.dimen.v2_23_image_container_new_width, context)
    /**
     * Fallback box size used by setData when imageData gives neither width nor height, and default
     * height of the dummy spacing view.
     */
    private val imageContainerHeight =
        ViewUtils2.getDimenPx(R.dimen.v2_23_image_container_new_height, context)
    private val imageContainerWidth =
        ViewUtils2.getDimenPx(R.dimen.v2_23_image_container_new_width, context)

    /**
     * Same values as expandedWidth/expandedHeight; used to build the resized URL for the expanded
     * image and the preload request issued by collapse.
     */
    private val loadWidth = ViewUtils2.getDeviceWidth(context) - (2 * imageTopPadding)
    private val loadHeight = ViewUtils2.getDimenPx(R.dimen.expanded_image_menu_item, context)
    /**
     * These equal the collapsed container size. They are used to build resized
     * URLs for the thumbnail.
     */
    private val collapsedLoadHeight = ViewUtils2.getDimenPx(R.dimen.v2_23_image_container_new_height, context)
    private val collapsedLoadWidth = ViewUtils2.getDimenPx(R.dimen.v2_23_image_container_new_width, context)
    /**
     * Start at the collapsed size and are overwritten by setData from imageData (dp width, aspect
     * ratio or dp height). collapse and loadImage read them, so they must be set before collapse
     * runs.
     */
    private var currentHeight: Int = collapsedHeight
    private var currentWidth: Int = collapsedWidth

    /**
     * Captured once from image in init and mutated in place by every loadImage call, then
     * reassigned to image.
     */
    private var imageLayoutParams: ViewGroup.LayoutParams


    /**
     * Filled in init with a ChangeBounds and a fade-out transition. expand and collapse pass it to
     * TransitionManager so the reordering and resizing animate.
     */
    private val transitionSet = TransitionSet()


    /**
     * Looked up as nullable, so a layout without dummy_view_for_spacing just skips the spacing
     * logic in setData.
     */
    private val dummySpacingView: View?


    private val maxLines = 2
    private val bottomRatingContainer: LinearLayout
    private val bottomSeparator: ZSeparator
    private val dietaryTag: ZImageTagView
    private val healthyTagsContainer: FlexboxLayout
    private val image: ZRoundedImageView
    private val imageBorder: LinearLayout
    private val parentContainer: LinearLayout
    /**
     * Shows snippetData.ratingData. setData converts solo_star and bar rating types before handing
     * them to this item.
     */
    private val ratingItem: RatingSnippetItem
    private val ratingTextView: ZTextView
    private val ratingValueView: ZMenuRating
    private val stepper: ZStepper
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    private val subtitle3: ZTextView
    /**
     * Truncated to maxLines by setData; its tail click is wired only when shouldExpandDescription
     * is false.
     */
    private val subtitle4: ZTruncatedTextView
    private val subtitle5: ZTextView
    private val subtitle6: ZTextView
    private val subtitle7: ZTextView
    private val tertiaryPillTag: ZImageTagView
    private val textContainer: LinearLayout
    private val textTagsContainer: FlexboxLayout
    private val titleView: ZTextView
    /**
     * Alternative to stepper: setStepperOrButton shows one path or the other depending on whether
     * snippetData.button is set.
     */
    private val stepperButton: ZButton
    private val bottomContainer: LinearLayout
    private val bottomContainerSeparator: ZSeparator

    private val bottomTitle: ZTextView
    private val bottomTagContainer: LinearLayout
    private val tertiaryPillTagContainer: LinearLayout

    private val bottomTag: ZImageTagView
    private val bottomTagButton: ZTextView
    private val bottomTagButtonIcon: ZIconFontTextView
    /**
     * Shows the first entry of bottomContainer.bottomRatingSnippetData in bindBottomContainer; it
     * is hidden before each bind.
     */
    private val bottomRatingWithStar: RatingSnippetItem


    init {
        // Inflation has to come before every findViewById below, because the views are attached to
        // this card by this call.
        inflate(context, R.layout.layout_v2_image_text_snippet_type_23, this)
        bottomRatingContainer = findViewById(R.id.bottom_rating_container)
        bottomSeparator = findViewById(R.id.bottom_separator)
        dietaryTag = findViewById(R.id.dietary_tag)
        healthyTagsContainer = findViewById(R.id.healthy_tags_container)
        image = findViewById(R.id.image)
        imageBorder = findViewById(R.id.image_border)
        parentContainer = findViewById(R.id.parentLinearContainer)
        ratingItem = findViewById(R.id.rating)
        ratingTextView = findViewById(R.id.rating_text)
        ratingValueView = findViewById(R.id.rating_value)
        stepper = findViewById(R.id.stepper)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4 = findViewById(R.id.subtitle4)
        subtitle5 = findViewById(R.id.subtitle5)
        subtitle6 = findViewById(R.id.subtitle6)
        subtitle7 = findViewById(R.id.subtitle7)
        tertiaryPillTag = findViewById(R.id.tertiary_pill_tag)
        textContainer = findViewById(R.id.textContainer)
        textTagsContainer = findViewById(R.id.textTagsContainer)
        titleView = findViewById(R.id.title)
        stepperButton = findViewById(R.id.stepper_button)



        bottomContainer = findViewById(R.id.bottomContainer)
        bottomContainerSeparator = findViewById(R.id.bottom_container_separator)
        bottomTitle = findViewById(R.id.bottom_title)
        bottomTagContainer = findViewById(R.id.bottom_tag_container)
        tertiaryPillTagContainer = findViewById(R.id.tertiary_pill_tag_container)
        bottomTag = findViewById(R.id.bottom_tag)
        bottomTagButton = findViewById(R.id.bottom_tag_button)
        bottomTagButtonIcon = findViewById(R.id.bottom_tag_button_icon)
        bottomRatingWithStar = findViewById(R.id.bottom_rating_with_star)
        // Kept so loadImage can resize the image by editing these params rather than creating new
        // ones.
        imageLayoutParams = image.layoutParams

        // Makes the card fill its parent's width while its height follows the content.
        this.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Attaches a state-driven animator from scale_animator, which runs as the card's view
        // state changes.
        this.stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.scale_animator
        )
        // Draws a grey rounded border behind the image. The null-safe calls fall back to 0 for
        // colour and radius if resources can't be read.
        imageBorder?.also {
            ViewUtils2.setRoundedBorderBackground(
                it,
                context?.resources?.getColor(R.color.sushi_grey_300) ?: 0,
                context?.resources?.getDimension(R.dimen.sushi_spacing_macro) ?: 0F,
                context?.resources?.getColor(R.color.sushi_grey_300) ?: 0,
                ViewUtils2.getDimenPx(R.dimen.dimen_point_five, context),
                null
            )
        }


        // ChangeBounds runs for 225 ms with deceleration, and the fade-out runs for half of that.
        // Long division makes it 112 ms. Both share transitionSet.
        ChangeBounds().also {
            it.setInterpolator(DecelerateInterpolator())
            Fade(Fade.OUT).also { fade ->
                val duration = 225L
                it.setDuration(duration)
                fade.setDuration(duration / 2)
                transitionSet.addTransition(it)
                transitionSet.addTransition(fade)
            }
        }
        // Wires the stepper, stepper button and image clicks once at construction. setData rewires
        // them when an item is active and clears them when it is inactive.
        setClickListeners()
        dummySpacingView = findViewById<View?>(R.id.dummy_view_for_spacing)
        // The whole card reports clicks through CrystalSnippetType5ClickListener with this view
        // and the code 14.
        setOnClickListener(
            CrystalSnippetType5ClickListener(
                this, 14
            )
        )
        // The `!!` throws if resources come back null; otherwise the card corner radius matches
        // res_card_corner_radius.
        setRadius(context?.resources?.getDimension(R.dimen.res_card_corner_radius)!!)
    }

    /**
     * Horizontal allowance passed to subtitle4's truncation. It is the device width, minus
     * ViewUtils2.getItemWidth for the items_per_screen dimension, plus the description padding
     * dimension. For example, 1080 − 500 + 20 = 600px.
     */
    private fun getPaddingForDescription(): Float {
        return ViewUtils2.getDeviceWidth(
            context
        ) - ViewUtils2.getItemWidth(
            context,
            2,
            ViewUtils2.getFloatDimen(R.dimen.items_per_screen_v2_image_text_type_23, context)
        ) + context.resources?.getDimension(R.dimen.v2_23_item_image_description_padding)!!
    }

    /**
     * Moves the first child of parentContainer to the end when it sits in the wrong place. When
     * expanded, textContainer must not be first. When collapsed, it must be first. Calling it
     * twice with the same flag changes nothing the second time.
     */
    private fun setConstraints(isExpanded: Boolean) {
        val view: View? = if (parentContainer.getChildCount() > 0) parentContainer.getChildAt(0) else null
        val isFirstChildTextContainer: Boolean = view != null && view.id == R.id.textContainer
        // True in the two mismatched cases, for example expanded with textContainer first.
        // Removing index 0 and adding the same view back puts it last.
        if (isExpanded && isFirstChildTextContainer || (!isExpanded && !isFirstChildTextContainer)) {
            if (parentContainer.getChildCount() > 0) {
                parentContainer.removeViewAt(0)
            }
            parentContainer.addView(view)
        }
        // When expanded, text spans the full width below the other child. When collapsed, width 0
        // with weight 1 makes the text take the row space left beside the other child.
        if(isExpanded){
            textContainer.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.00f))
            // In expanded mode the text block is pulled up by dimen_17 only when subtitle5 has
            // non-blank text; otherwise the shift is reset to 0.
            if(snippetData?.subtitle5Data?.text.isNullOrBlank().not()){
                textContainer.setTranslationY(-context.resources.getDimension(R.dimen.dimen_17))
            }else{
                textContainer.setTranslationY(0F)
            }
        }else{
            textContainer.setTranslationY(0F)
            textContainer.setLayoutParams(LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.00f))
        }
        // Title margin and orientation are switched here together with child order, so the three
        // always match the requested mode.
        setTextDataMargin(isExpanded)
        parentContainer.setOrientation(if (isExpanded) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL)
    }

    /**
     * A button in snippetData takes priority: the stepper is hidden and stepperButton is bound.
     * Otherwise the button is hidden, the stepper's add button loses its background, and the
     * stepper is shown unless shouldHide is true.
     */
    private fun setStepperOrButton(data: V2ImageTextSnippetDataType23?){
        if (snippetData?.button != null) {
            stepper.visibility = View.GONE
            ZButton.setButtonData(stepperButton, snippetData?.button)
            stepperButton.compoundDrawablePadding =
                context.resources.getDimensionPixelSize(R.dimen.size_3)

        } else {
            stepperButton.visibility = View.GONE
            stepper.findViewById<View?>(R.id.button_add)?.setBackgroundResource(0)
            var sizeType = data?.stepperData?.sizeType
            // A missing sizeType defaults to 4 before it is applied to the stepper.
            if (sizeType == null) {
                sizeType = 4
            }
            stepper.setZStepperSizeType(sizeType)

            if (data?.stepperData?.shouldHide == true) {
                stepper.visibility = View.GONE
            } else {
                stepper.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Applies the menu_grid_item_image_width_new dimension as one of the title's margins when
     * expanded and dimen_0 when collapsed, so each switch resets the other mode's value.
     */
    private fun setTextDataMargin(isExpanded: Boolean){
        ViewUtils2.updateDimenMargins(this.titleView, null, null, if(isExpanded) R.dimen.menu_grid_item_image_width_new else R.dimen.dimen_0, null)
    }


    /**
     * Collapses the image to currentWidth x currentHeight, as computed in setData. It resets the
     * text container margin, starts the delayed transition, rebinds image data, restores the
     * horizontal text-first order and loads the image at the collapsed size.
     */
    fun collapse(shouldAnim: Boolean) {
            imageBorder.layoutParams?.width =currentWidth

            imageBorder.layoutParams?.height =currentHeight

        ViewUtils2.updateDimenMargins(textContainer, R.dimen.dimen_0)

        // Layout changes made after this call on parentContainer's subtree are animated with
        // transitionSet from the current bounds.
        TransitionManager.beginDelayedTransition(parentContainer, transitionSet)
        val imageData = snippetData?.imageData
        imageData?.let {
            ViewUtils2.setZImageData(
                    image,
                    ZImageData.Companion.create(it)
            )
        }
        // Must run after beginDelayedTransition so the child reorder and orientation change are
        // part of the animation.
        setConstraints(false)
            loadImage(
                    url = buildResizedUrl(collapsedLoadHeight, collapsedLoadWidth, imageData?.url),
                    width = currentWidth,
                    height = currentHeight,
                    data = imageData?.placeHolderColor,
                    isExpanded = false,
                imageUrl = imageData?.url
            )
            // With animation requested, the expanded-size URL is preloaded through ZImageLoader,
            // so a later expand can reuse that request.
            if (shouldAnim) {
                ZImageLoader.preloadImage(
                    buildResizedUrl(loadHeight, loadWidth, imageData?.url),
                    8,
                    image.scaleType,
                    ZImageLoader.Dimensions(loadWidth, loadHeight)
                )
            }
    }

    /**
     * Mirror of collapse: the box becomes expandedWidth x expandedHeight, the text gets
     * sushi_spacing_base margin, and children switch to the vertical order with text last.
     */
    fun expand(shouldAnim: Boolean) {
            imageBorder.layoutParams?.width =expandedWidth

            imageBorder.layoutParams?.height =expandedHeight
        ViewUtils2.updateDimenMargins(textContainer, R.dimen.sushi_spacing_base)


        TransitionManager.beginDelayedTransition(parentContainer, transitionSet)
        val imageData = snippetData?.imageData
        imageData?.let {
            ViewUtils2.setZImageData(
                    image,
                    ZImageData.Companion.create(it)
            )
        }
        setConstraints(true)
           // Loads at the expanded size. When animation is requested, the collapsed-size URL is
           // preloaded instead.
           loadImage(
                url = buildResizedUrl(loadHeight, loadWidth, imageData?.url),
                width = expandedWidth,
                height = expandedHeight,
                data = imageData?.placeHolderColor,
                isExpanded = true,
               imageUrl = imageData?.url)
            if (shouldAnim)
                ZImageLoader.preloadImage(
                    buildResizedUrl(collapsedLoadHeight, collapsedLoadWidth, imageData?.url),
                    8,
                    image.scaleType,
                    ZImageLoader.Dimensions(collapsedLoadWidth, collapsedLoadHeight)
                )
    }

    /**
     * Asks the global provider to rewrite the URL for an ImageSize built from the first two
     * arguments. If the provider is absent or returns null, the original URL, possibly null, is
     * returned unchanged.
     */
    fun buildResizedUrl(width: Int, height: Int, url: String?): String? {
        val imageSize = ImageSize(width, height)
        return AtomicLibGlobals.provider?.transformString(url, imageSize) ?: url
    }

    /**
     * Shows the bottom strip only when snippetData.bottomContainer exists. Inside it, a tag takes
     * priority over a button. With neither, the tag and button views are all hidden. Without a
     * bottomContainer, only the strip and its separator are hidden.
     */
    fun bindBottomContainer(){
        if(snippetData?.bottomContainer != null){
            bottomContainer.visibility = View.VISIBLE
            bottomContainerSeparator.visibility = View.VISIBLE
            ViewUtils2.bindTextData(bottomTitle, ZTextData.Companion.create(21, snippetData?.bottomContainer?.titleData, colorData = R.color.sushi_grey_900))

            // Hidden first, so a rebind without ratings leaves it hidden. Only index 0 of
            // bottomRatingSnippetData is used.
            bottomRatingWithStar.visibility = View.GONE
            snippetData?.bottomContainer?.let {
                it.bottomRatingSnippetData?.let {
                    ListUtils2.getItemAtIndex(0, it)?.let { ratingSnippetData ->
                        bottomRatingWithStar.setRatingSnippetItemWithVisibility(ratingSnippetData)
                    }
                }
            }
            // Plain let rather than ?.let: the block also runs when tag is null, so the else
            // branch handles the button and empty cases.
            snippetData?.bottomContainer?.tag.let {tag ->
                if(tag != null){
                    bottomTagContainer.visibility = View.VISIBLE
                    // Pill background with a dimen_4 radius, coloured from the tag's tagColorData
                    // or grey 100 when that yields no colour.
                    ViewUtils2.setRoundedBackground(
                        context.resources.getDimensionPixelOffset(R.dimen.dimen_4).toFloat(),
                        ViewUtils2.getColorFromData(
                            context,
                            snippetData?.bottomContainer?.tag?.tagColorData
                        ) ?: ContextCompat.getColor(context, R.color.sushi_grey_100),
                        bottomTagContainer
                    )
                    bottomTag.bindTag(tag)
                    bottomTagButton.visibility = View.GONE
                    bottomTagButtonIcon.visibility = View.GONE
                }else{
                    // Button path: the tag views are hidden, and the button's text and suffix icon
                    // are both coloured red 500.
                    val button = snippetData?.bottomContainer?.button
                    if(button != null){
                        bottomTagContainer.visibility = View.GONE
                        bottomTag.visibility = View.GONE
                        snippetData?.bottomContainer?.button.let { button ->
                            if (button != null) {
                                ViewUtils2.bindTextData(
                                    bottomTagButton,
                                    ZTextData.Companion.create(
                                        21,
                                        TextData(button.text),
                                        colorData = R.color.sushi_red_500
                                    )
                                )
                                ViewUtils2.setIconData(
                                    bottomTagButtonIcon,
                                    button.suffixIcon,
                                    0,
                                    ContextCompat.getColor(context, R.color.sushi_red_500)
                                )
                            }
                        }
                    }else{
                        // Neither tag nor button: every view in the tag/button row is hidden.
                        bottomTagButtonIcon.visibility = View.GONE
                        bottomTagContainer.visibility = View.GONE
                        bottomTagButton.visibility = View.GONE
                        bottomTag.visibility = View.GONE
                    }
                }
            }
        }else{
            // Hides only the strip and its separator; the child views keep whatever the previous
            // bind set.
            bottomContainer.visibility = View.GONE
            bottomContainerSeparator.visibility = View.GONE
        }
    }

    /**
     * Enables the stepper and installs the button, stepper-interface and image click handlers.
     * setData calls it again for active items to undo the listener clearing done for inactive
     * ones.
     */
    fun setClickListeners() {
        stepper.enable()
        stepperButton.setOnClickListener(
            FeedActivityClickListener(
                this, 27
            )
        )
        stepper.setStepperInterface(StepperListener(this))
        image.setOnClickListener(
            ClickDispatcher(
                this, ClickDispatcher.V2_IMAGE_TEXT_TYPE_23_CONTAINER_CLICK
            )
        )
    }


    /**
     * Resizes the image through the shared imageLayoutParams. It then requests the resized URL at
     * the expanded or current size through Glide, with the url argument loaded as a thumbnail.
     * ZImageLoader is used only if building that request throws. The data colour is used only as
     * that fallback's placeholder.
     */
    fun loadImage(
        url: String?,
        width: Int,
        height: Int,
        data: ColorData?,
        isExpanded: Boolean,
        imageUrl: String?) {
        imageLayoutParams.also {
            it.height = height
            it.width = width
            image.setLayoutParams(it)
        }
        // The main request is always built from imageUrl. The caller's url, already resized,
        // serves only as the thumbnail and as the fallback source.
        val transformedUrl = if (isExpanded) {
            buildResizedUrl(expandedHeight, expandedWidth, imageUrl)
        } else {
            buildResizedUrl(currentHeight, currentWidth, imageUrl)
        }
        // Only exceptions thrown while building or starting the Glide request reach this catch.
        // Load failures that Glide reports later do not trigger the fallback.
        try {
            val zLoader = Glide.with(image).asBitmap().load(transformedUrl).
            thumbnail(Glide.with(image).asBitmap().load(url))
            zLoader.into(image)
        } catch (exception: Exception) {
            ZImageLoader.loadRoundedImage(
                image,
                url,
                ZImageLoader.Dimensions(width, height),
                ViewUtils2.getPlaceholderDrawable(data, image)
            )
        }
    }

    /**
     * Makes the separator visible and styles it by type. "line" uses grey 300, and
     * "line_end_to_end" also clears its margins. "thick" uses grey 200 and negative side margins
     * of sushi_spacing_base. "dashed" switches the separator type to 4. Unknown types stay visible
     * with existing styling.
     */
    private fun setupBottomSeparator(snippetConfigSeparatorType : SnippetConfigSeparatorType) {
        bottomSeparator.visibility = View.VISIBLE
        when (snippetConfigSeparatorType.type) {
            "line" -> {
                bottomSeparator.setSeparatorColor(
                    ContextCompat.getColor(
                        bottomSeparator.context,
                        R.color.sushi_grey_300
                    )
                )
            }
            "line_end_to_end" -> {
                ViewUtils2.setMargins(bottomSeparator, null, null, null, null)
                bottomSeparator.setSeparatorColor(
                    ContextCompat.getColor(
                        bottomSeparator.context,
                        R.color.sushi_grey_300
                    )
                )
            }
            "thick" -> {
                (bottomSeparator.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                    layoutParams.setMargins(
                        -(bottomSeparator.context?.resources?.getDimension(R.dimen.sushi_spacing_base)?.toInt() ?: 0),
                        0,
                        -(bottomSeparator.context?.resources?.getDimension(R.dimen.sushi_spacing_base)?.toInt() ?: 0),
                        0)
                }

                bottomSeparator.setSeparatorColor(
                    ContextCompat.getColor(
                        bottomSeparator.context,
                        R.color.sushi_grey_200
                    )
                )
            }
            "dashed" -> {
                bottomSeparator.setZSeparatorType(4)
            }
            else -> {
            }
        }
    }

    /**
     * Does nothing unless imageBorder's params are FrameLayout.LayoutParams. The size is written
     * only when it differs, and the method itself asks for no new layout.
     */
    fun setImageLayoutSize(height: Int, width: Int) {
        val layoutParams = (imageBorder.layoutParams as? FrameLayout.LayoutParams) ?: return
        if(layoutParams.width != width || layoutParams.height != height){
            layoutParams.width = width
            layoutParams.height = height
        }
    }

    /**
     * A null snippet is stored and then returns early, leaving every view showing the previous
     * binding.
     */
    override fun setData(snippet: V2ImageTextSnippetDataType23?) {
        snippetData = snippet
        snippet ?: return

        // With no image URL, the image and border are hidden and the collapsed row layout is used.
        // Stepper and button margins are set for a text-only card.
        if (TextUtils.isEmpty(snippetData?.imageData?.url)) {
            image.visibility = GONE
            imageBorder.visibility = GONE
            setConstraints(false)
            stepper?.apply {
                val bottomMarginStepper = context?.let {
                    ViewUtils2.getDimenPx(
                        R.dimen.dimen_0,
                        it
                    )
                } ?: 0
                val topMarginStepper = context?.let {
                    ViewUtils2.getDimenPx(
                        R.dimen.dimen_4,
                        it
                    )
                }
                val endMarginStepper = context?.let {
                    ViewUtils2.getDimenPx(
                        R.dimen.dimen_4,
                        it
                    )
                }
                // Passes the end, bottom and top values in that order as the local names state;
                // end and top are null if context is null.
                ViewUtils2.updateMargins(
                    this,
                    endMarginStepper,
                    bottomMarginStepper,
                    topMarginStepper
                )
            }

            stepperButton?.apply {
                val bottomMarginStepperButton = context?.let {
                    ViewUtils2.getDimenPx(
                        R.dimen.size22,
                        it
                    )
                } ?: 0
                ViewUtils2.updateMargins(
                    this,
                    null,
                    bottomMarginStepperButton
                )
            }
        } else {
            // dp width from the data converted to px, or collapsedWidth. This must be set before
            // the height, which may be derived from it.
            currentWidth =
                if (snippetData?.imageData?.width != null) {
                    ViewUtils2.dpToPx(snippetData?.imageData?.width!!)
                } else {
                    collapsedWidth
                }

            // A positive aspect ratio wins over an explicit height. For example, width 300px and
            // ratio 1.5 give height 200px. A zero, negative or missing ratio falls back to the dp
            // height or collapsedHeight.
            val aspectRatio = snippetData?.imageData?.aspectRatio
            if (aspectRatio != null && aspectRatio > 0) {
                currentHeight = (currentWidth / aspectRatio).toInt()
            } else {
                currentHeight =
                    if (snippetData?.imageData?.height != null) {
                        ViewUtils2.dpToPx(snippetData?.imageData?.height!!)
                    } else {
                        collapsedHeight
                    }
            }
            // With both width and height missing, the box uses the container size even if an
            // aspect ratio changed currentHeight. For example, ratio 2 makes currentHeight half of
            // collapsedWidth, but the box keeps imageContainerHeight.
            if(snippetData?.imageData?.width ==null){
                if (snippetData?.imageData?.height == null) {
                    setImageLayoutSize(imageContainerHeight, imageContainerWidth)
                } else {
                    setImageLayoutSize(currentHeight, currentWidth)
                }
            }else{
                setImageLayoutSize(currentHeight, currentWidth)
            }
            imageBorder.visibility = VISIBLE
            ViewUtils2.applyImageData(image, snippetData?.imageData)
            // Always called with animation on, so each bind also preloads the image at the other
            // size. It must follow the size computation above because collapse reads
            // currentWidth/currentHeight.
            if (snippet.imageData?.isExpanded == true) expand(true) else collapse(true)
            stepper?.apply {
                val bottomMarginStepper = context?.let {
                    ViewUtils2.getDimenPx(
                        R.dimen.size_20,
                        it
                    )
                }
                val topMarginStepper = context?.let {
                    ViewUtils2.getDimenPx(
                        R.dimen.sushi_spacing_mini,
                        it
                    )
                }
                val endMarginStepper = context?.let {
                    ViewUtils2.getDimenPx(
                        R.dimen.sushi_spacing_micro,
                        it
                    )
                }
                // The bottom margin is negated size_20. A null context gives margin 0 there and
                // null for the other two.
                ViewUtils2.updateMargins(
                    this,
                    endMarginStepper,
                    -(bottomMarginStepper ?: 0),
                    topMarginStepper
                )
            }

            stepperButton?.apply {
                // With an image, the button's bottom margin comes from
                // sushi_spacing_extra_negative instead of size22.
                val bottomMarginStepperButton = context?.let {
                    ViewUtils2.getDimenPx(
                        R.dimen.sushi_spacing_extra_negative,
                        it
                    )
                } ?: 0
                ViewUtils2.updateMargins(
                    this,
                    null,
                    bottomMarginStepperButton
                )
            }
        }

        if (snippet.showDummySpacingView == true) {
            dummySpacingView?.visibility = View.VISIBLE
            // The height comes from dummySpacingViewHeight or imageContainerHeight, and is written
            // only when it differs from the current value.
            val height = snippetData?.dummySpacingViewHeight ?: imageContainerHeight
            (dummySpacingView?.layoutParams as? LinearLayout.LayoutParams)?.also{
                if(it.height != height)
                it.height = height
            }
        } else {
            dummySpacingView?.visibility = View.GONE
        }
        // Int.MIN_VALUE stands for wrap-content. A null maxContainerHeight leaves the height as it
        // is but still reassigns the params. Any other value becomes the fixed height.
        val height: Int? = if(snippetData?.maxContainerHeight == Int.MIN_VALUE) ViewGroup.LayoutParams.WRAP_CONTENT else snippetData?.maxContainerHeight
        val layoutParams = parentContainer.layoutParams
        val currentHeightLayout = layoutParams.height

        // Update the height if it differs
        if (height == null || currentHeightLayout != height) {
            if( height != null){
                layoutParams.height = height
            }
            parentContainer.layoutParams = layoutParams
        }
        ViewUtils2.bindTextData(titleView, ZTextData.Companion.create(34, snippetData?.titleData, colorData = R.color.sushi_grey_900))
        ViewUtils2.setTextData(subtitle1, ZTextData.Companion.create(33, snippetData?.subtitleData, colorData = R.color.sushi_grey_900))
        // Hidden first so a blank or missing subtitle2 stays hidden on rebind.
        subtitle2.visibility = View.GONE
        snippetData?.subtitle2Data?.text?.also {
            if(!it.isBlank()){
                subtitle2.visibility = View.VISIBLE
                // With subtitle1 empty, subtitle2 is bound as normal text. Otherwise it is shown
                // struck through in grey 700 next to subtitle1.
                if (snippetData?.subtitleData?.text.isNullOrEmpty()) {
                    ViewUtils2.setTextData(
                        subtitle2,
                        ZTextData.Companion.create(
                            13,
                            snippetData?.subtitle2Data,
                            colorData = R.color.sushi_grey_900
                        )
                    )
                    ViewUtils2.setDimenSpacing(
                        subtitle2,
                        R.dimen.dimen_0,
                        R.dimen.sushi_spacing_nano,
                        R.dimen.dimen_0,
                        R.dimen.dimen_0
                    )
                }else{
                    val s = SpannableString(snippetData?.subtitle2Data?.text)
                    // The span covers the full string because `it` and the SpannableString come
                    // from the same subtitle2 text.
                    s.setSpan(StrikethroughSpan(), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    subtitle2.setTextColor(
                        ContextCompat.getColor(
                            subtitle1.context,
                            R.color.sushi_grey_700
                        )
                    )
                    subtitle2.setTextViewType(13)
                    subtitle2.setText(s)
                    ViewUtils2.setDimenSpacing(
                        subtitle2,
                        R.dimen.dimen_0,
                        R.dimen.sushi_spacing_nano,
                        R.dimen.dimen_0,
                        R.dimen.dimen_0
                    )
                }
            }
        }

        ViewUtils2.setTextData(subtitle3, ZTextData.Companion.create(42, snippetData?.subtitle3Data, colorData = R.color.sushi_blue_500))
        // subtitle6 and subtitle7 are hidden when their data is null; otherwise their binding goes
        // through the ViewUtils2 helpers.
        snippet.subtitle6Data?.let {
            ViewUtils2.bindTextData(
                subtitle6,
                ZTextData.Companion.create(
                    21,
                    it,
                    colorData = R.color.sushi_grey_600
                )
            )
        } ?: subtitle6.setVisibility(GONE)

        snippet.subtitle7Data?.let {
            ViewUtils2.setTextData(
                subtitle7,
                ZTextData.Companion.create(21, it, colorData = R.color.sushi_grey_600)
            )
        } ?: subtitle7.setVisibility(GONE)

        // Only an explicit false turns off full-text-on-click and routes tail clicks to
        // CrystalSnippetClickListener with code 17. A true or null value keeps whatever those two
        // properties held before.
        if(snippetData?.shouldExpandDescription == false){
            subtitle4.showFullTextOnClick = false
            subtitle4.tailClickListener = CrystalSnippetClickListener(this, 17)
            // Null text becomes an empty string, truncated to maxLines (2) within the width from
            // getPaddingForDescription.
            subtitle4.setTextTruncatedToLines(snippetData?.subtitle4Data?.text ?: "", maxLines, getPaddingForDescription())
        }else{
            subtitle4.setTextTruncatedToLines(snippetData?.subtitle4Data?.text ?: "", maxLines, getPaddingForDescription())
        }
        subtitle4.visibility = if (!TextUtils.isEmpty(snippetData?.subtitle4Data?.text)) View.VISIBLE else View.GONE
        // A null or empty tags list hides the container; otherwise SnippetTagHelper adds the tag
        // views with 2 as its third argument.
        snippetData?.tags?.takeIf {
            it.isNotEmpty()
        }?.let {
            textTagsContainer.visibility = View.VISIBLE
            SnippetTagHelper.addTagViews(textTagsContainer, it, 2)
        } ?: textTagsContainer.setVisibility(GONE)


        dietaryTag.bindTag(snippetData?.leftTag)

        // Only the first element of tags1 is shown; any further entries are ignored.
        val tag1 = snippetData?.tags1?.firstOrNull()
        if (tag1 != null) {
            tertiaryPillTagContainer.visibility = View.VISIBLE
            ViewUtils2.setRoundedBackground(
                context.resources.getDimensionPixelOffset(R.dimen.dimen_4).toFloat(),
                ViewUtils2.getColorFromData(
                    context,
                    snippetData?.tags1?.firstOrNull()?.tagColorData
                ) ?: ContextCompat.getColor(context, R.color.sushi_grey_100),
                tertiaryPillTagContainer
            )
            tertiaryPillTag.bindTag(
                snippetData?.tags1?.firstOrNull()
            )
        } else {
            tertiaryPillTag.visibility = View.GONE
            tertiaryPillTagContainer.visibility = View.GONE
        }


        healthyTagsContainer.visibility = View.VISIBLE

        // Cleared on every bind, because tag views and dots are added again below.
        healthyTagsContainer.removeAllViews()

        val inflater = LayoutInflater.from(context)

        // For n entries, a dot follows each index below n−1. For example, 3 tags get dots after 0
        // and 1. A null entry adds no view but can still get a dot. An empty list leaves the
        // container visible and empty; only a null list hides it.
        snippetData?.tags2?.forEachIndexed { index, tag ->
            val tagView = tag?.let {
                SnippetTagHelper.createTagView(
                    it, healthyTagsContainer, inflater, hasTagMargin = true, usePaddingInsteadofMargin = true
                )
            }
            tagView?.let { healthyTagsContainer.addView(it) }
            if (index < (snippetData?.tags2?.size ?: 0) - 1) {
                val middot = ZTextView(context)
                middot.text = middot.context.getString(R.string.middle_dot)
                middot.setTextColor(ContextCompat.getColor(middot.context, R.color.sushi_grey_200))
                healthyTagsContainer.addView(middot)
                // Margins are set after addView, once the container has assigned the dot its
                // layout params.
                ViewUtils2.updateDimenMargins(middot, null, R.dimen.sushi_spacing_nano, R.dimen.sushi_spacing_mini)
            }
        } ?: healthyTagsContainer.setVisibility(GONE)

        bottomRatingContainer.visibility = View.VISIBLE


        snippetData?.bottomRating?.let {
            ViewUtils2.setTextData(
                ratingTextView,
                ZTextData.Companion.create(
                    13,
                    it.textData,
                    colorData = R.color.sushi_grey_600
                )
            )
            // Only the numeric value is carried over into a new RatingData for ZMenuRating.
            ratingValueView.setRating(RatingData().also { rating -> rating.value = it.value })
        } ?: let { bottomRatingContainer.visibility = View.GONE }

        snippetData?.ratingData?.let {
            ratingItem.visibility = View.VISIBLE
            // solo_star data is wrapped in ZStarRatingData. If the payload is not StarRatingData,
            // a null is wrapped.
            if(it.ratingType == RATING_SNIPPET_ITEM_TYPE.solo_star.name){
                ratingItem.setRatingSnippetItem(
                    RatingSnippetItemData(
                        ratingType =  it.ratingType,
                        ratingData =  ZStarRatingData(it.ratingData as? StarRatingData)
                    )
                )
            }else{
                if(it.ratingType == RATING_SNIPPET_ITEM_TYPE.bar.name){
                    ratingItem.setRatingSnippetItem(
                        RatingSnippetItemData(
                            ratingType = RATING_SNIPPET_ITEM_TYPE.bar.name,
                            ratingData = (it.ratingData as? BarRatingData)?.also {
                                val containerBackgroundColor = it.containerBackgroundColor
                                it.containerBackgroundColor = containerBackgroundColor ?: ColorData("yellow", "100")
                                val containerBorderColor = it.containerBorderColor
                                it.containerBorderColor = containerBorderColor ?: ColorData("yellow", "300")
                            }
                        )
                    )
                }else{
                    ratingItem.setRatingSnippetItem(it)
                }
            }

            // The item gets a sushi_spacing_micro margin when shown and dimen_0 when hidden, so no
            // gap remains without a rating.
            ViewUtils2.updateDimenMargins(ratingItem, null, null, R.dimen.sushi_spacing_micro, null)
        } ?: let {
            ViewUtils2.updateDimenMargins(ratingItem, null, null, R.dimen.dimen_0, null)
            ratingItem.setVisibility(View.GONE)
        }

        // subtitle5 is bound after expand/collapse, but setConstraints already read its text to
        // choose the expanded text offset.
        ViewUtils2.setTextData(subtitle5, ZTextData.Companion.create(21, snippet.subtitle5Data, colorData = R.color.sushi_grey_500))

        // Inactive items get image alpha 0, a disabled stepper and cleared click listeners. Active
        // or unspecified items restore alpha 1 and reinstall listeners, since a recycled view may
        // carry the inactive state.
        snippetData?.isInActive?.let {
            if (it) {
                ViewUtils2.setViewAlpha(image, 0.0f)
                stepper.disable()
                stepper?.setOnClickListener(null)
                stepperButton?.setOnClickListener(null)
            } else {
                ViewUtils2.setViewAlpha(image, 1.0f)
                setClickListeners()
            }
        } ?: run {
            ViewUtils2.setViewAlpha(image, 1.0f)
            setClickListeners()
        }

        val separator = snippet.bottomSeparator
        val separatorType = separator?.snippetConfigSeparatorType
        // The separator is styled only when both the config and its type are present; otherwise it
        // is hidden.
        if(separator != null && separatorType != null) {
            setupBottomSeparator(separatorType)
        }else{
            bottomSeparator.visibility = View.GONE
        }

        // A non-empty border colour type selects the dimen_10/dimen_5 spacing set; otherwise all
        // four sides use sushi_spacing_femto.
        if (!snippet.borderColor?.type.isNullOrEmpty())
            ViewUtils2.setDimenSpacing(
                this,
                R.dimen.dimen_10,
                R.dimen.dimen_5,
                R.dimen.dimen_5,
                R.dimen.dimen_10
            )
        else
            ViewUtils2.setDimenSpacing(
                this,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
        // Card fill comes from bgColor and border colour from borderColor, each falling back to
        // white, with a pico-width border and the card corner radius.
        ViewUtils2.setRoundedBorderBackground(
            this,
            ViewUtils2.getColorFromData(
                context,
                snippet.bgColor
            ) ?: ContextCompat.getColor(context, R.color.sushi_white),
            context?.resources?.getDimension(R.dimen.res_card_corner_radius) ?: 0F,
            ViewUtils2.getColorFromData(
                context,
                snippet.borderColor
            ) ?: ContextCompat.getColor(context, R.color.sushi_white),
            context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
            null
        )

        // Runs late so that the stepper visibility set here replaces any state left over from
        // earlier binds.
        setStepperOrButton(snippet)


        // Bound last; it reads snippetData, which is already assigned at the top of setData.
        bindBottomContainer()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
