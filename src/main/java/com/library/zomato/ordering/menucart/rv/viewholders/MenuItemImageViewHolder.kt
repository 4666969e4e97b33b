/*
 * Binds a menu item row whose dish image switches between a small collapsed thumbnail beside the
 * text and a wide expanded image above it. bind uses the item data and the listener to decide
 * whether the image shows, whether it starts expanded, and whether a tap toggles it in place. It
 * then fills the image tag, secondary tags, multi-image indicator and logo. onImageTapFinished,
 * collapseImage and expandImage set the expanded flag on the view model's item, start a delayed
 * transition on the root container and call updateImageLayout. updateImageLayout resizes and
 * reloads the image and calls applyStepperLayout, which reorders the root's children and swaps its
 * orientation. The view references, sizes and transition set are fixed once per holder and reused
 * across binds.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.core.view.updateLayoutParams
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.views.SwitchingClickListener
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImage
import com.library.zomato.ordering.menucart.viewmodels.MenuItemVM
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageFilter
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.helper.CalorieInfoCardView
import com.zomato.ui.lib.utils.UiViewUtils
import com.bumptech.glide.Glide
import com.zomato.zimageloader.ZImageLoader

/**
 * listener2 is passed to the parent constructor as its listener, and the code below reads it back
 * through the parent's listener property.
 */
open class MenuItemImageViewHolder(
    itemView: View,
    viewModel: MenuItemVM,
    @JvmField var listener2: MenuItemImageViewHolder.ImageItemListener?
) : MenuItemViewHolder(itemView, viewModel, listener2) {
    /**
     * Root LinearLayout whose children applyStepperLayout reorders and whose orientation it
     * switches; it is also the scene root for both image transitions.
     */
    @JvmField
    val rootContainer = itemView.findViewById<LinearLayout>(R.id.root_container)
    @JvmField
    val imageView = itemView.findViewById<View>(R.id.image_view)
    /**
     * Visible only while expanded for items with showCalorieTag set; collapseImage always hides
     * it.
     */
    @JvmField
    val calorieInfoCard = itemView.findViewById<CalorieInfoCardView>(R.id.calorie_info_card_layout)
    /**
     * updateImageLayout and applyStepperLayout rewrite its width, gravity and margins on every
     * layout switch, so values from the layout file do not last past the first bind that shows an
     * image.
     */
    @JvmField
    val dishStepperContainer = itemView.findViewById<LinearLayout>(R.id.dish_stepper_container)
    @JvmField
    val topTextContainer = itemView.findViewById<LinearLayout>(R.id.top_text_container)
    /**
     * Hidden in bind whenever the item has no image tag or the tag's text is empty.
     */
    @JvmField
    val imageTagContainer2 = itemView.findViewById<LinearLayout>(R.id.image_tag)
    @JvmField
    val imageTagText = itemView.findViewById<ZTextView>(R.id.image_tag_text)
    @JvmField
    val baseContainer2 = itemView.findViewById<LinearLayout>(R.id.base_container)
    @JvmField
    val textContainer = itemView.findViewById<LinearLayout>(R.id.text_container)
    /**
     * Its end margin depends on the state: when expanded with a visible stepper it reserves the
     * grid image width, otherwise it uses smaller spacing.
     */
    @JvmField
    val tagsContainer = itemView.findViewById<LinearLayout>(R.id.ll_below_tags)
    /**
     * Optional in the layout. It is resized between the collapsed and expanded sizes only for
     * MenuItemDataWithImage items, and its visibility follows the image view.
     */
    @JvmField
    val imageBorder = itemView.findViewById<LinearLayout>(R.id.image_border)

    /**
     * grouped image indicator
     */
    @JvmField
    val multiImageIndicator = itemView.findViewById<ZRoundedImageView>(R.id.multi_image_indicator)
    /**
     * The card and the logo below are handed together to applyImageBorderContainer at the end of
     * bind.
     */
    @JvmField
    val cardView = itemView.findViewById<CardView>(R.id.cardView)
    @JvmField
    val resLogo = itemView.findViewById<ZRoundedImageView>(R.id.res_logo)

    /**
     * Full screen width minus the page side spacing on both sides. For example, a 1080 px screen
     * with 48 px side spacing gives 1080 - 96 = 984 px.
     */
    @JvmField
    val expandedImageWidth: Int = ViewUtils.getScreenWidth() - (ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) * 2)
    @JvmField
    val expandedImageHeight: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.expanded_image_menu_item)
    /**
     * The collapsed sizes drive the thumbnail and its border. The grid sizes below are used only
     * as the meta size in updateImageLayout.
     */
    @JvmField
    val collapsedImageHeight: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.v17_menu_grid_item_image_height)
    @JvmField
    val collapsedImageWidth: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.v17_menu_grid_item_image_width)
    @JvmField
    val gridImageHeight: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.menu_grid_item_image_height_new)
    @JvmField
    val gridImageWidth: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.menu_grid_item_image_width_new)
    /**
     * Captured once at construction. updateImageLayout mutates this same object and assigns it
     * back to the image view on every layout update.
     */
    @JvmField
    val imageLayoutParams: ViewGroup.LayoutParams = imageView.layoutParams
    /**
     * Built in init and passed by both collapseImage and expandImage to beginDelayedTransition.
     */
    @JvmField
    val transitionSet: TransitionSet = TransitionSet()

    /**
     * Final, so subclasses always report baseContainer2 to the parent.
     */
    final override fun getBaseContainer(): ViewGroup = baseContainer2

    /**
     * Read from resources on every call rather than cached in a field.
     */
    final override fun getDescriptionPadding(): Float =
        ResourceUtils.getDimension(R.dimen.v2_menu_item_image_description_padding)

    init {
        // When the border exists, it gets a transparent fill with a half-dp grey rounded outline,
        // so it draws only a frame around the image.
        imageBorder?.let {
            ViewUtils2.setRoundedRectBackground(
                view = it,
                solidColor = ResourceUtils.getColor(R.color.color_transparent),
                cornerRadius = MenuCartUIHelper.extraSpacing,
                strokeColor = ResourceUtils.getColor(R.color.sushi_grey_300),
                strokeWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.half_dp),
            )
        }

        // Whether a tap on the image does anything is set per bind through imageView.isClickable.
        imageView.setOnClickListener(SwitchingClickListener(this, 5))

        // The bounds change runs for 225 ms with a decelerating curve. The fade lasts half that,
        // 225 / 2 = 112 ms in Long division, and fades out views that leave the layout.
        val changeBounds = ChangeBounds()
        changeBounds.setInterpolator(DecelerateInterpolator())
        changeBounds.setDuration(225L)
        val fadeTransitionIn = Fade(Fade.OUT)
        fadeTransitionIn.setDuration(changeBounds.duration / 2)
        transitionSet.addTransition(changeBounds)
        transitionSet.addTransition(fadeTransitionIn)
    }

    /**
     * Runs the parent bind first and then layers the image state on top, so anything set here
     * overrides the parent's view state.
     */
    override fun bind(data: MenuItemData?) {
        super.bind(data)
        itemView?.let {
            it.contentDescription = data?.contentDescription?.accessibilityTextToRead
        }

        val isExpandedDueToItemDetails = data != null &&
            data.imageExpandable &&
            data.imageExpanded
        // With no listener, an item defaults to opening details, so clickable is true for any
        // non-null data.
        val clickable = data != null && (listener?.shouldShowItemDetails(data) ?: true)
        // Truth table: an expandable item whose details are off gives isClickable true and
        // shouldReloadImage true. A non-expandable item that shows details gives true and false.
        // Reload happens only when the tap toggles the image in place.
        val isClickable: Boolean = (data != null && data.imageExpandable) || clickable
        val shouldReloadImage = (data != null && data.imageExpandable) && !clickable
        val menuItemData = viewModel.menuItem
        // Visibility comes from the view model's item, not the data argument. It needs both
        // showImage and a non-empty image URL.
        val showImage = menuItemData != null && menuItemData.showImage && !TextUtils.isEmpty(menuItemData.imageUrl)
        if (showImage) {
            // Only expandable items already marked imageExpanded are bound expanded; every other
            // shown image starts collapsed.
            if (isExpandedDueToItemDetails) {
                expandImage(shouldReloadImage)
            } else {
                collapseImage(shouldReloadImage)
            }

            val media = viewModel.menuItem?.item?.media?.firstOrNull { media -> media.mediaData is ImageData }?.mediaData
            val imageMediaData = media as? ImageData
            val url = imageMediaData?.url
            // Asks for a size of 40% of the screen height by the full screen width. On a 2400 x
            // 1080 screen that is 960 x 1080.
            val model = ZUtil.getResizedImageUrl(
                ViewUtils.getScreenHeight() * 40 / 100,
                ViewUtils.getScreenWidth(),
                url
            )
            ZImageLoader.loadWithScaleType(
                model,
                8,
                if (imageMediaData?.scaleType == ScaleType.CENTER_INSIDE) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP,
                ZImageLoader.ImageSize(ViewUtils.getScreenWidth(), ViewUtils.getScreenHeight() * 40 / 100)
            )
            imageView.visibility = View.VISIBLE
            imageBorder?.visibility = View.VISIBLE
        } else {
            // With no image, the row still needs the horizontal collapsed arrangement.
            // applyStepperLayout(false) sets it directly, without going through updateImageLayout.
            applyStepperLayout(false)
            imageView.visibility = View.GONE
            imageBorder?.visibility = View.GONE
        }

        // Set outside the branch, so it applies whether or not the image is shown.
        imageView.isClickable = isClickable

        // The let block yields a non-null value only when a tag with non-empty text exists. That
        // value decides below whether the container is hidden.
        val shouldShowImageTag = data?.item?.imageTag?.takeIf { it.tagText?.text.isNullOrEmpty().not() }?.let {
            imageTagContainer2?.visibility = View.VISIBLE
            ViewUtils2.setTextData(
                imageTagText,
                ZTextData.Companion.create(
                    31,
                    it.tagText
                )
            )

            imageTagText.compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            // The same radius feeds both background branches, so the tag shape matches with a
            // gradient or a solid color.
            val radius: Float = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro).toFloat()
            if (it.gradientColorData != null) {
                // A gradient takes priority over tagColorData whenever gradientColorData is
                // present.
                val gradientDrawable: GradientDrawable? = it.gradientColorData?.getLinearGradientColorDrawable(
                    imageTagContainer2.context
                )

                gradientDrawable?.let {
                    // Radii go in x,y pairs clockwise from top-left: top-left r, top-right 0,
                    // bottom-right 2r, bottom-left 0. With r = 6 px the array is
                    // 6,6,0,0,12,12,0,0.
                    it.cornerRadii = floatArrayOf(radius, radius, 0f, 0f, radius * 2, radius * 2, 0f, 0f)
                }

                imageTagText.background = gradientDrawable
            } else {
                // Falls back to black when the tag's color data yields no color.
                val backgroundColor = ViewUtils2.getColorFromData(
                    imageTagContainer2.context,
                    it.tagColorData
                ) ?: ResourceUtils.getColor(R.color.sushi_black)

                ViewUtils2.setBackgroundWithCornerRadii(
                    imageTagText,
                    backgroundColor,
                    floatArrayOf(radius, radius, 0f, 0f, radius * 2, radius * 2, 0f, 0f),
                    0,
                    0
                )
            }
        }
        // Hiding happens only when no tag was applied above; otherwise the container stays visible
        // as set inside the let block.
        shouldShowImageTag ?: run {
            imageTagContainer2?.visibility = View.GONE
        }

        addSecondaryTags(data?.secondarytagSlugs, secondarySlugsContainer)
        // The indicator shows only for items with a multiImageIdentifier and more than one media
        // entry.
        if (ListUtils2.isEmpty(viewModel.menuItem?.item?.media) || viewModel.menuItem?.item?.multiImageIdentifier == null || viewModel.menuItem?.item?.media?.size!! <= 1) {
            multiImageIndicator?.visibility = View.GONE
        } else {
            multiImageIndicator?.let { indicator ->
                indicator.visibility = View.VISIBLE
                // The identifier itself is turned into the image data for the indicator.
                viewModel.menuItem?.item?.multiImageIdentifier?.let { identifer ->
                        ViewUtils2.setImageData(
                            indicator,
                            ZImageData.Companion.create(identifer)
                        )
                    }

            }
        }

        // Runs only when the layout contains the card. The logo comes from the item's subResLogo
        // at size_42.
        cardView?.let {
            UiViewUtils.applyImageBorderContainer(
                resLogo,
                it,
                viewModel.menuItem?.item?.subResLogo,
                R.dimen.size_42
            )
        }
    }

    /**
     * Toggles the stored imageExpanded flag before animating, so a later bind restores the same
     * state. Every toggle reloads the image.
     */
    fun onImageTapFinished() {
        val data = viewModel.menuItem ?: return
        // As in bind: only expandable items that do not open item details toggle in place.
        if (data.imageExpandable && !(listener?.shouldShowItemDetails(data) ?: true)) {
            data.imageExpanded = !data.imageExpanded
            if (data.imageExpanded) expandImage(true) else collapseImage(true)
        }
    }

    /**
     * Resizes the border to the collapsed size for image items, then forces the flag to false and
     * animates the image.
     */
    fun collapseImage(reloadImage: Boolean) {
        // The border and the text start margin change only for image items. The expanded flag,
        // calorie card and animation apply to any item.
        val itemData = viewModel.menuItem as? MenuItemDataWithImage

        if (itemData != null) {
            imageBorder?.layoutParams?.let { borderLayoutParams ->
                borderLayoutParams.width = collapsedImageWidth
                borderLayoutParams.height = collapsedImageHeight
            }

            // A zero start margin lets the text sit directly beside the thumbnail in the
            // horizontal layout.
            textContainer?.let {
                ViewUtils2.setMarginsByDimen(
                    it,
                    startMarginDimen = R.dimen.zerodp
                )
            }
        }
        (viewModel.menuItem as? MenuItemDataWithImage)?.isExpanded = false
        calorieInfoCard.visibility = View.GONE
        // Must run before updateImageLayout so the transition records the old bounds and animates
        // the changes made there.
        TransitionManager.beginDelayedTransition(rootContainer, transitionSet)
        updateImageLayout(false, reloadImage)
    }

    /**
     * Mirrors collapseImage. The border is resized to the expanded size for image items.
     * The layout animates only for image-expandable items, while the flag and calorie card are set
     * regardless.
     */
    fun expandImage(reloadImage: Boolean) {
        val itemData = viewModel.menuItem as? MenuItemDataWithImage
        if (itemData != null) {
            imageBorder?.layoutParams?.let { borderLayoutParams ->
                borderLayoutParams.width = expandedImageWidth
                borderLayoutParams.height = expandedImageHeight
            }

            // In the vertical layout the text gets a base start margin, since it no longer sits
            // beside the image.
            textContainer?.let {
                ViewUtils2.setMarginsByDimen(
                    it,
                    startMarginDimen = R.dimen.sushi_spacing_base
                )
            }
        }
        (viewModel.menuItem as? MenuItemDataWithImage)?.isExpanded = true
        (viewModel.menuItem as? MenuItemDataWithImage)?.takeIf { it.showCalorieTag }?.let { item ->
            calorieInfoCard.listener = CalorieInfoListener(this)
            calorieInfoCard.visibility = View.VISIBLE
            calorieInfoCard.apply {
                setData(item.calorieTagTitle, item.calorieTagSubtitle)
                setType(CalorieInfoCardView.Size.MEDIUM)
            }
        }
        // Unlike collapseImage, the animated resize is skipped for items that are not
        // image-expandable.
        if (viewModel.menuItem?.imageExpandable == true) {
            TransitionManager.beginDelayedTransition(rootContainer, transitionSet)
            updateImageLayout(true, reloadImage)
        }
    }

    /**
     * Arranges the root for the given state: vertical with the stepper aligned to the end when
     * expanded, horizontal with the text filling the space beside the image when collapsed.
     */
    fun applyStepperLayout(isExpanded: Boolean) {
        rootContainer.let { container ->
            val view = container.getChildAt(0)
            // Moves the first child to the end: on expand when the text container leads, on
            // collapse when another child leads. With the text container and one sibling, this
            // puts the sibling first when expanded and the text first when collapsed. Repeating a
            // call with the same flag leaves the order unchanged.
            if (isExpanded && view.id == R.id.text_container || !isExpanded && view.id != R.id.text_container) {
                container.removeViewAt(0)
                container.addView(view)
            }
            dishStepperContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                (this as? LinearLayout.LayoutParams)?.gravity = if (isExpanded) Gravity.END else Gravity.CENTER
            }
            if (isExpanded) {
                val textContainerLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                textContainerLayoutParams.topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

                textContainer.layoutParams = textContainerLayoutParams

                // Pushes the stepper down by dimen_14 plus the measured height of the top tags, so
                // it starts below them.
                topTagsContainer?.let {
                    ViewUtils2.setMargins(
                        dishStepperContainer,
                        topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_14) +
                            UiViewUtils.measureViewHeight(
                                view.context,
                                it,
                                0
                            ),
                        bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                    )
                }

                // The top margin is dimen_12 minus the stepper's measured height and top margin.
                // For example, 36 - (96 + 42) = -102 px, which moves the text up by that much onto
                // the stepper's row.
                ViewUtils2.setMargins(
                    textContainer,
                    topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_12) -
                        (
                            UiViewUtils.measureViewHeight(
                                view.context,
                                dishStepperContainer,
                                0
                            ) + (
                                (dishStepperContainer.layoutParams as? ViewGroup.MarginLayoutParams)
                                    ?.topMargin ?: 0
                                )
                            )
                )
                // A hidden stepper needs only normal spacing. A visible one reserves the grid
                // image width at the end of the tags.
                if (viewModel.menuItem?.stepper?.shouldHide == true) {
                    ViewUtils2.setMarginsByDimen(
                        tagsContainer,
                        endMarginDimen = R.dimen.snippets_between_spacing
                    )
                } else {
                    ViewUtils2.setMarginsByDimen(
                        tagsContainer,
                        endMarginDimen = R.dimen.menu_grid_item_image_width_new
                    )
                }
            } else {
                // A hidden stepper on an in-stock item gets zero margins. In every other case a
                // negative top margin pulls it up by size22.
                if (viewModel.menuItem?.stepper?.shouldHide == true && viewModel.menuItem?.outOfStock != true) {
                    ViewUtils2.setMargins(
                        dishStepperContainer,
                        topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0),
                        bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
                    )
                } else {
                    ViewUtils2.setMargins(
                        dishStepperContainer,
                        topMargin = -ResourceUtils.getDimensionPixelOffset(R.dimen.size22),
                        bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
                    )
                }
                ViewUtils2.setMarginsByDimen(
                    topTextContainer,
                    endMarginDimen = R.dimen.sushi_spacing_micro
                )
                ViewUtils2.setMarginsByDimen(
                    tagsContainer,
                    endMarginDimen = R.dimen.sushi_spacing_femto
                )

                // Zero width with weight 1 makes the text take the space left beside the image.
                val textContainerLayoutParams = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f
                )

                textContainerLayoutParams.topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                textContainer.layoutParams = textContainerLayoutParams
            }
            // Orientation is switched last, after the child order and params are set.
            container.orientation = if (isExpanded) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        }
    }

    /**
     * Sizes the image view for the state, applies the media's image data, aspect ratio and gray
     * filter, and loads a URL sized to the state through Glide with a thumbnail. It is open so
     * subclasses can replace it.
     */
    open fun updateImageLayout(isItemFullySelected: Boolean, shouldReloadImage: Boolean) {
        var uncroppedUrl: String? = null
        var imageHeight: Int
        var imageWidth: Int
        var metaHeight: Int
        var metaWidth: Int
        var isUrlForFullScreen: Boolean

        // Expanded uses the full-width expanded size and collapsed uses the thumbnail size; the
        // meta size uses the grid sizes when collapsed.
        val height = if (isItemFullySelected) expandedImageHeight else collapsedImageHeight
        val width = if (isItemFullySelected) expandedImageWidth else collapsedImageWidth
        imageHeight = height
        imageWidth = width
        metaHeight = if (isItemFullySelected) expandedImageHeight else gridImageHeight
        metaWidth = if (isItemFullySelected) expandedImageWidth else gridImageWidth
        isUrlForFullScreen = isItemFullySelected

        // Expanded, the stepper wraps its content at the end. Collapsed, it spans the thumbnail
        // width with centered content.
        if (isItemFullySelected) {
            dishStepperContainer.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            dishStepperContainer.gravity = GravityCompat.END
        } else {
            dishStepperContainer.layoutParams.width = ResourceUtils.getDimensionPixelOffset(R.dimen.v17_menu_grid_item_image_width)
            dishStepperContainer.gravity = Gravity.CENTER
        }

        // Uses the first media entry holding ImageData. The aspect ratio then becomes width /
        // height when expanded, for example 984 / 600 = 1.64, and 1 when collapsed.
        val imageMediaData =
            (viewModel.menuItem?.item?.media?.firstOrNull { media -> media.mediaData is ImageData }?.mediaData as? ImageData)?.apply {
                ViewUtils2.setImageData(
                    imageView as? ZRoundedImageView,
                    ZImageData.Companion.create(this)
                )
            }

        (imageView as? ZRoundedImageView)?.setAspectRatio(
            if (isItemFullySelected) width.toFloat() / height else 1F
        )
        ZUtil.getResizedImageUrl(
            metaHeight,
            metaWidth,
            imageMediaData?.url
        )

        // Runs inside the transition the caller started, so the reorder and orientation switch
        // animate together with the resize.
        applyStepperLayout(isItemFullySelected)

        imageMediaData?.placeHolderColor
        val scaleType = imageMediaData?.scaleType
        val imageUrl = imageMediaData?.url

        imageView?.let {
            if (it is ZRoundedImageView) {
                // Mutates the shared params object and assigns it back so the new size is applied.
                val layoutParams = imageLayoutParams.apply {
                    this.height = imageHeight
                    this.width = imageWidth
                }
                it.layoutParams = layoutParams
                it.contentDescription = viewModel.menuItem?.name
                // Grayscale applies when the parent's out-of-stock tag is visible. Otherwise the
                // filter is cleared, because a reused holder keeps the previous item's filter.
                if (outOfStockTag?.visibility == View.VISIBLE) {
                    ViewUtils2.applyImageFilter(
                        it,
                        imageFilter = ImageFilter("grayscale", null)
                    )
                } else {
                    ViewUtils2.applyImageFilter(
                        imageView = it,
                        imageFilter = null
                    )
                }
                // For CENTER_INSIDE images the crop parameter is stripped from the thumbnail URL,
                // so the whole image is kept.
                val placeholderUrl = if (scaleType == ScaleType.CENTER_INSIDE) UiViewUtils.removeCropParam(imageUrl) else imageUrl
                // The main request URL is resized to the expanded or collapsed size, matching the
                // current state.
                val cropUrl = if (isUrlForFullScreen) {
                    ZUtil.getResizedImageUrl(
                        expandedImageHeight,
                        expandedImageWidth,
                        imageUrl
                    )
                } else {
                    ZUtil.getResizedImageUrl(
                        collapsedImageHeight,
                        collapsedImageWidth,
                        imageUrl
                    )
                }
                // CENTER_INSIDE maps to FIT_CENTER; every other scale type falls back to
                // CENTER_CROP.
                it.scaleType = if (scaleType == ScaleType.CENTER_INSIDE) {
                    ImageView.ScaleType.FIT_CENTER
                } else {
                    ImageView.ScaleType.CENTER_CROP
                }
                try {
                    // Glide shows the grey placeholder, then the thumbnail request, then the sized
                    // URL. If building the request throws, ZImageLoader loads the thumbnail URL at
                    // the state's width and height instead.
                    Glide.with(it)
                        .asBitmap()
                        .load(cropUrl)
                        .thumbnail(
                            Glide.with(it)
                                .asBitmap()
                                .load(placeholderUrl)
                        )
                        .placeholder(AppCompatResources.getDrawable(it.context, R.color.sushi_grey_200))
                        .into(it)
                } catch (e: Exception) {
                    ZImageLoader.loadRoundedImage(it, placeholderUrl, ZImageLoader.ImageSize(width, height), AppCompatResources.getDrawable(it.context, R.color.sushi_grey_200))
                }
            }
        }

        // Runs only for in-place toggles, as decided in bind or onImageTapFinished. It builds a
        // second resized URL and strips its crop parameter for CENTER_INSIDE images.
        if (shouldReloadImage) {
            val fullScreenHeight = if (isItemFullySelected) collapsedImageHeight else expandedImageHeight
            val fullScreenWidth = if (isItemFullySelected) collapsedImageWidth else expandedImageWidth

            uncroppedUrl = ZUtil.getResizedImageUrl(
                fullScreenHeight,
                fullScreenWidth,
                imageMediaData?.url
            )

            if (imageMediaData?.scaleType == ScaleType.CENTER_INSIDE) {
                uncroppedUrl = UiViewUtils.removeCropParam(uncroppedUrl)
            }
            ZImageLoader.loadWithScaleType(uncroppedUrl, 8, if (imageMediaData?.scaleType == ScaleType.CENTER_INSIDE) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP, ZImageLoader.ImageSize(fullScreenWidth, fullScreenHeight))
        }
    }

    /**
     * Extends the parent's action listener with carousel swipe, tap and impression callbacks and
     * an image click callback that reports the expanded state.
     */
    interface ImageItemListener : MenuItemViewHolder.MenuItemActionListener {
        fun onMenuCarouselItemSwiped(itemData: MenuItemDataWithCarousel, position: Int)
        fun onMenuCarouselItemTap(
            itemData: MenuItemDataWithCarousel,
            selectedPosition: Int,
            shouldTrack: Boolean
        )

        fun onMenuCarouselItemImpression(itemData: MenuItemDataWithCarousel, position: Int, shouldTrack: Boolean)
        fun onMenuItemImageClicked(item: MenuItemData, position: Int, isExpanded: Boolean)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
