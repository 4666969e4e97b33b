/*
 * Renders a delivery-instruction card from a CartDeliveryInstructionData and tears down audio
 * playback when the card leaves the window. The views come from one inflated layout and are looked
 * up once at construction. Each setData call then shows, hides and styles them. It also rebuilds
 * the bottom rows as fresh LinearLayouts, and clicks are routed back through listener objects that
 * receive this view, the bound data and a fixed number. Audio fabs created for rows are found
 * again by walking those rows, which is how pauseAudioFabs and onDetachedFromWindow reach them.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v1

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.application.zomato.R
import com.application.zomato.activities.DispatchingClickListener
import com.application.zomato.bookmarks.views.actionsheets.ActionSheetClickListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.media.AudioMediaData
import com.zomato.ui.lib.molecules.AudioFab
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type44.MultiSnippetClickListener
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerActions

/**
 * lifecycleOwner has no default, so every constructor overload produced by JvmOverloads still
 * needs it; interaction and audioPlayerViewModel may be null, and the view model is handed
 * unchanged to every AudioFab built in setData.
 */
class CartDeliveryInstructionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue,
    val interaction: CartDeliveryInstructionInteraction? = null,
    val audioPlayerViewModel: AudioPlayerActions? = null,
    val lifecycleOwner: LifecycleOwner,
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<CartDeliveryInstructionData> {

    /**
     * The only public view handle; setData controls its visibility, its ripple and border
     * background, and its click listener.
     */
    val bottomButtonContainer: LinearLayout
    private val bottomButtonView: ZButton
    private val bottomItemContainer: LinearLayout
    private val root: ConstraintLayout
    private val rightBottomImage: ZRoundedImageView
    private val leftIconView: ZIconFontTextView
    private val rightButton: ZButton
    private val subtitle1View: ZTextView
    private val subtitle1TagView: ZTag
    private val subtitle2View: ZTextView
    private val titleView: ZTextView
    private val titleContainer: ConstraintLayout
    private val titleTagView: ZTag
    /**
     * Eight equal values, an x and y radius for each of the four corners, passed to
     * setRippleBorderBackground for the bottom button container.
     */
    private val radii =
        floatArrayOf(
            resources.getDimension(R.dimen.sushi_spacing_macro),
            resources.getDimension(R.dimen.sushi_spacing_macro),
            resources.getDimension(R.dimen.sushi_spacing_macro),
            resources.getDimension(R.dimen.sushi_spacing_macro),
            resources.getDimension(R.dimen.sushi_spacing_macro),
            resources.getDimension(R.dimen.sushi_spacing_macro),
            resources.getDimension(R.dimen.sushi_spacing_macro),
            resources.getDimension(R.dimen.sushi_spacing_macro),
        )

    /**
     * The layout must be inflated into this FrameLayout before any findViewById call, otherwise
     * the lookups find nothing; each view val is assigned exactly once here.
     */
    init {
        inflate(context, R.layout.cart_delivery_instructions, this)

        bottomButtonContainer = findViewById(R.id.bottom_button_container)
        bottomButtonView = findViewById(R.id.bottom_button_view)
        bottomItemContainer = findViewById(R.id.bottom_item_container)
        root = findViewById(R.id.delivery_instruction_root)
        leftIconView = findViewById(R.id.left_icon)
        rightBottomImage = findViewById(R.id.right_bottom_image)
        rightButton = findViewById(R.id.right_button)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle1TagView = findViewById(R.id.subtitle1_tag)
        subtitle2View = findViewById(R.id.subtitle2)
        titleView = findViewById(R.id.title)
        titleContainer = findViewById(R.id.title_container)
        titleTagView = findViewById(R.id.title_tag)
    }

    // The audio fab, when present, is the last child of each bottom item row.
    fun pauseAudioFabs() {
        // Rows that are not LinearLayouts are skipped. Any child that is not an AudioFab is
        // ignored, so only real audio players get paused.
        for (index in 0 until bottomItemContainer.childCount) {
            // The safe cast means any row of another type is ignored instead of throwing.
            val itemContainer = bottomItemContainer.getChildAt(index) as? LinearLayout
            itemContainer?.let {
                for (childIndex in 0 until itemContainer.childCount) {
                    (itemContainer.getChildAt(childIndex) as? AudioFab)?.audioPlayer?.pause() // Pause audios
                }
            }
        }
    }

    /**
     * Calling super first keeps the normal detach handling, and pausing afterwards stops audio
     * that would otherwise keep playing from a card no longer on screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pauseAudioFabs()
    }

    /**
     * A null data leaves every view exactly as the previous binding left it. Inside run,
     * unqualified names such as title, bgColor and bottomItems refer to the data's properties, and
     * this@CartDeliveryInstructionView is needed to reach the view itself.
     */
    override fun setData(data: CartDeliveryInstructionData?) {
        data?.run {
            ViewUtils.setIconData(leftIconView, leftIcon, View.GONE)

            title?.let { text ->
                titleContainer.visibility = View.VISIBLE
                // marginStart from the config is used as a dimension resource id, so it is
                // resolved through getDimensionPixelOffset; without a config the start margin
                // falls back to dimen_5.
                ViewUtils.setMargins(
                    titleContainer,
                    titleContainer.resources.getDimensionPixelOffset(
                        titleContainerLayoutConfigData?.marginStart ?: R.dimen.dimen_5,
                    ),
                )
                // The tag is rebuilt from titleTag on every bind; the visibility of the tag view
                // is left to setZTagDataWithVisibility.
                titleTagView.setZTagDataWithVisibility(
                    ZTagData.create(titleTag),
                )
                // The text is forced to one line and grey 900, whatever the incoming data would
                // otherwise set; type 45 is passed through as given.
                ViewUtils.setTextData(
                    titleView,
                    ZTextData.Companion.create(
                        type = 45,
                        textData = text,
                        textColor = R.color.sushi_grey_900,
                        maxLines = 1,
                    ),
                )
                // A missing letterSpacing resets the spacing to 0 rather than keeping the value
                // from an earlier bind.
                titleView.letterSpacing = text.letterSpacing ?: 0.0f
                // The title's start margin depends on whether the left icon has a code: size_7
                // when the code is null (including when leftIcon itself is null),
                // sushi_spacing_femto otherwise.
                if (leftIcon?.code == null) ViewUtils.setMarginsRes(titleView, R.dimen.size_7) else ViewUtils.setMarginsRes(titleView, R.dimen.sushi_spacing_femto)
            } ?: run {
                titleView.visibility = GONE
                titleContainer.visibility = GONE
            }

            // subtitle1 keeps its own prefix and suffix text and is capped at one line;
            // subtitle1Tag is only applied when subtitle1 is non-null.
            subtitle1?.let {
                subtitle1TagView.setZTagDataWithVisibility(
                    ZTagData.create(subtitle1Tag),
                )
                ViewUtils.setTextData(
                    subtitle1View,
                    ZTextData.Companion.create(
                        type = 25,
                        textData = it,
                        prefixText = it.prefixText,
                        suffixText = it.suffixText,
                        textColor = R.color.sushi_grey_900,
                        maxLines = 1,
                    ),
                )
            } ?: run {
                subtitle1View.visibility = GONE
            }

            // subtitle2 has no maxLines here, unlike the title and subtitle1, and is drawn in the
            // lighter grey 600.
            subtitle2?.let {
                ViewUtils.setTextData(
                    subtitle2View,
                    ZTextData.Companion.create(
                        type = 12,
                        textData = it,
                        textColor = R.color.sushi_grey_600,
                    ),
                )
            } ?: run {
                subtitle2View.visibility = GONE
            }

            topRightButton?.let { topRightButton ->
                rightButton.visibility = VISIBLE
                rightButton.setButtonData(topRightButton)
                // The listener receives this view, the full data, the button and the number 10, so
                // a click can be traced back to this card and button.
                rightButton.setOnClickListener(
                    ActionSheetClickListener(
                        this@CartDeliveryInstructionView,
                        data,
                        topRightButton,
                        10,
                    ),
                )
            } ?: run {
                rightButton.visibility = GONE
            }

            bottomRightImage?.let {
                ViewUtils.setImageData(rightBottomImage, it)
                rightBottomImage.visibility = View.VISIBLE
            } ?: run {
                rightBottomImage.visibility = GONE
            }

            // The listener is replaced on every bind and cleared when clickAction is null, so a
            // rebound view never keeps a click handler from an earlier item.
            clickAction?.let {
                this@CartDeliveryInstructionView.setOnClickListener(
                    com.zomato.dining.trBookingFlowV2.view.DispatchingClickListener(
                        13,
                        this@CartDeliveryInstructionView,
                        data,
                    ),
                )
            } ?: run {
                this@CartDeliveryInstructionView.setOnClickListener(null)
            }

            // The local bgColor shadows the data property only after it is declared; the argument
            // still reads the data's bgColor, and white is used when it cannot be converted.
            bgColor?.let {
                val bgColor = ViewUtils.getColorInt(context, bgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white)
                this@CartDeliveryInstructionView.setBackgroundColor(bgColor)
            } ?: run {
                this@CartDeliveryInstructionView.setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
            }

            // Old rows are removed first so that repeated setData calls rebuild the list instead
            // of appending to it.
            bottomItemContainer.removeAllViews()
            bottomItems?.let { bottomItems ->
                bottomItemContainer.visibility = View.VISIBLE
                bottomItems.forEachIndexed { index, item ->
                    val leftIcon = item.leftIcon
                    val leftImage = item.leftImage
                    val buttonData = item.buttonData
                    val title = item.title
                    val media = item.media
                    val isFirst = index == 0
                    // isFirst and isLastItem only matter for rows with a left image; a list of one
                    // item makes both true at once.
                    val isLastItem = index == bottomItems.size - 1
                    val currentWidgetContainer = LinearLayout(context).apply {
                        gravity =
                            when {
                                // Rows with media or an icon are centred vertically; rows with
                                // only an image, text or button are aligned to the top.
                                media != null -> Gravity.CENTER_VERTICAL
                                leftIcon != null -> Gravity.CENTER_VERTICAL
                                else -> Gravity.TOP
                            }
                        minimumHeight = ViewUtils.dimenToPixel(R.dimen.sushi_spacing_loose, context)
                        val dimen43 = resources.getDimensionPixelOffset(R.dimen.size_3)
                        // Vertical padding is size_3 unless the row has media. For a first row it
                        // also drops when a leftImage is present, and the same holds for the
                        // bottom of a last row. For a list of two rows with images and no media,
                        // row 0 gets top 0 and bottom size_3, and row 1 gets top size_3 and bottom
                        // 0.
                        setPadding(
                            0,
                            if (media == null && (!isFirst || leftImage == null)) dimen43 else 0,
                            0,
                            if (media == null &&
                                (!isLastItem || leftImage == null)
                            ) {
                                dimen43
                            } else {
                                0
                            },
                        )
                        // A media row gets a fixed height equal to its minimumHeight
                        // (sushi_spacing_loose), while other rows wrap their content and can grow
                        // taller.
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            when {
                                media == null -> LinearLayout.LayoutParams.WRAP_CONTENT
                                else -> {
                                    ViewUtils.dimenToPixel(
                                        R.dimen.sushi_spacing_loose,
                                        context,
                                    )
                                }
                            },
                        ).apply {
                            gravity = Gravity.CENTER_VERTICAL
                        }
                    }

                    // Children are added in a fixed order, icon, image, title, button, audio fab;
                    // the audio fab therefore always ends up last, which pauseAudioFabs relies on.
                    leftIcon?.let {
                        val zIconFontText = ZIconFontTextView(context).apply {
                            ViewUtils.setIconData(this, it)
                            // textSize here goes through setTextSize(float), so the icon's size is
                            // read as scaled pixels, not raw pixels.
                            it.size?.let { size -> textSize = size.toFloat() }
                        }
                        currentWidgetContainer.addView(zIconFontText)
                    }

                    leftImage?.let {
                        // Images are a fixed size_28 square pinned to the top of the row.
                        val imageView = ZRoundedImageView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                resources.getDimensionPixelOffset(R.dimen.size_28),
                                resources.getDimensionPixelOffset(R.dimen.size_28),
                            ).apply {
                                gravity = Gravity.TOP
                            }
                            ViewUtils.setImageData(this, it)
                        }
                        currentWidgetContainer.addView(imageView)
                    }

                    title?.let {
                        val title = ZTextView(context).apply {
                            ViewUtils.applyTextData(
                                this,
                                ZTextData.Companion.create(
                                    type = 21,
                                    textData = it,
                                    textColor = R.color.sushi_grey_900,
                                ),
                            )
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                            ).apply {
                                // Next to an image without an icon the title is top-aligned so it
                                // lines up with the image's top edge; otherwise it is centred.
                                gravity =
                                    if (leftIcon == null && leftImage != null) {
                                        Gravity.TOP
                                    } else {
                                        Gravity.CENTER
                                    }
                            }
                        }
                        // A title with neither icon nor image gets no first offset, and only a
                        // title beside an image and no icon gets a non-zero second offset. Both
                        // values come from bottomItemTitleLayoutConfigData (dimension resource
                        // ids) when present and fall back to dimen_10.
                        ViewUtils.setMargins(
                            title,
                            if (leftIcon == null &&
                                leftImage == null
                            ) {
                                0
                            } else {
                                bottomItemTitleLayoutConfigData?.let {
                                    title.resources.getDimensionPixelOffset(it.marginStart)
                                } ?: run {
                                    title.resources.getDimensionPixelOffset(R.dimen.dimen_10)
                                }
                            },
                            if (leftIcon ==
                                null &&
                                leftImage != null
                            ) {
                                bottomItemTitleLayoutConfigData?.let {
                                    title.resources.getDimensionPixelOffset(it.marginTop)
                                } ?: run {
                                    title.resources.getDimensionPixelOffset(R.dimen.dimen_10)
                                }
                            } else {
                                0
                            },
                        )
                        currentWidgetContainer.addView(title)
                    }

                    buttonData?.let { buttonData ->
                        val button = ZButton(context).apply {
                            setButtonData(
                                buttonData,
                            )
                            // Only the bottom padding varies: sushi_spacing_pico when the button
                            // is underlined, leaving space below the text for the underline, and
                            // zero otherwise.
                            this.setPadding(
                                this.resources.getDimensionPixelOffset(R.dimen.dimen_0),
                                this.resources.getDimensionPixelOffset(R.dimen.dimen_0),
                                this.resources.getDimensionPixelOffset(R.dimen.dimen_0),
                                if (buttonData.underlineData !=
                                    null
                                ) {
                                    this.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                                } else {
                                    this.resources.getDimensionPixelOffset(R.dimen.dimen_0)
                                },
                            )
                            this.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                            ).apply {
                                gravity = Gravity.CENTER
                                // The button's start margin follows the same rule as the title's
                                // first offset, but reads bottomItemButtonLayoutConfigData
                                // instead.
                                this.marginStart =
                                    if (leftIcon == null &&
                                        leftImage == null
                                    ) {
                                        0
                                    } else {
                                        bottomItemButtonLayoutConfigData?.let {
                                            resources.getDimensionPixelOffset(
                                                it.marginStart,
                                            )
                                        } ?: run {
                                            resources.getDimensionPixelOffset(
                                                R.dimen.dimen_10,
                                            )
                                        }
                                }
                            }
                            // A button without its own clickAction is made non-clickable and loses
                            // any listener, so taps fall through to the row instead of being
                            // consumed.
                            buttonData.clickAction?.let {
                                this.setOnClickListener(
                                    ButtonClickListener(
                                        buttonData,
                                        this@CartDeliveryInstructionView,
                                        data,
                                        it,
                                    ),
                                )
                            } ?: run {
                                this.isClickable = false
                                this.setOnClickListener(null)
                            }
                        }
                        currentWidgetContainer.addView(button)
                    }

                    // A fab is created only when the media type equals "audio", its mediaData is
                    // an AudioMediaData, and the url is neither null nor blank; otherwise the row
                    // is still added without audio.
                    val audioMediaData = media?.takeIf { it.type == "audio" }?.mediaData as? AudioMediaData
                    audioMediaData?.takeIf { !it.url.isNullOrBlank() }?.let {
                        val audioFab = AudioFab(context).apply {
                            setAudioData(
                                audioMediaData,
                                audioPlayerViewModel,
                                lifecycleOwner,
                            )
                            layoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                ).apply {
                                    gravity = Gravity.CENTER
                                    // The fab sits a sushi_spacing_macro gap after whatever
                                    // precedes it in the row.
                                    this.marginStart = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                                }
                        }
                        currentWidgetContainer.addView(audioFab)
                    }

                    // The row is added even when the item produced no children, leaving an empty
                    // row of at least sushi_spacing_loose height.
                    bottomItemContainer.addView(currentWidgetContainer)
                }
            } ?: run {
                bottomItemContainer.visibility = GONE
            }

            bottomButton?.let { bottomButton ->
                bottomButtonContainer.visibility = View.VISIBLE
                bottomButtonView.visibility = View.VISIBLE
                // These two writes change the bound bottomButton object itself, forcing type
                // "text" and a fixed prefix icon size before the button is drawn; they stay on the
                // data after this call.
                bottomButton.prefixIcon?.size = resources.getDimensionPixelSize(R.dimen.sushi_textsize_500)
                bottomButton.type = "text"
                bottomButtonView.setButtonData(bottomButton)
                bottomButtonView.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
                // Missing or unparseable background and border colours both fall back to red 500.
                val bgColor = ViewUtils.getColorFromData(context, bottomButton.bgColor)
                    ?: resources.getColor(R.color.sushi_red_500)
                val borderColor = ViewUtils.getColorFromData(context, bottomButton.borderColor)
                    ?: resources.getColor(R.color.sushi_red_500)
                ViewUtils.setRippleBorderBackground(
                    bottomButtonContainer,
                    bgColor,
                    radii,
                    borderColor,
                    resources.getColor(R.color.color_white_with_alpha),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                )
                // The container and the inner button carry different listeners: the container
                // passes this view, 11, the data and the button, while the button passes this view
                // and 7, so which one fires depends on where the tap lands.
                bottomButtonContainer.setOnClickListener(
                    DispatchingClickListener(this@CartDeliveryInstructionView, 11, data, bottomButton),
                )
                bottomButtonView.setOnClickListener(MultiSnippetClickListener(this@CartDeliveryInstructionView, 7))
            } ?: run {
                bottomButtonContainer.visibility = GONE
            }

            // This must run after the bottom button and bottom image visibilities are set above:
            // the root gets the larger sushi_spacing_base bottom margin only when both are gone.
            if (bottomButtonContainer.visibility == View.GONE && rightBottomImage.visibility == View.GONE) {
                ViewUtils.setMarginsRes(root, bottom = R.dimen.sushi_spacing_base)
            } else {
                ViewUtils.setMarginsRes(root, bottom = R.dimen.sushi_spacing_femto)
            }

            // With a border, root gets a white fill and a stroke in the first border colour (grey
            // 200 if the list is null or empty), with a width converted from dp or
            // sushi_spacing_pico by default.
            border?.let {
                val radius = resources.getDimension(R.dimen.sushi_spacing_macro)
                val fillColor = resources.getColor(R.color.sushi_white)
                val borderRadii =
                    floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                val borderColor = ViewUtils.getColorFromData(
                    context,
                    it.colors?.let { colors -> ListUtils.getItemOrNull(0, colors) },
                ) ?: resources.getColor(R.color.sushi_grey_200)
                val borderWidth = it.width?.let { width -> ViewUtils.dpToPx(width) }
                    ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                ViewUtils.setStrokedBackground(root, fillColor, borderRadii, borderColor, borderWidth)
            } ?: run {
                // Without a border, root takes the data's bgColor, the same colour already given
                // to this view, falling back to white.
                val bgColor = ViewUtils.getColorInt(context, this.bgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white)
                root.setBackgroundColor(bgColor)
            }
        }
    }

    companion object {
        /**
         * Used as the default defStyleAttr, meaning no default style attribute is applied.
         */
        const val defaultValue = 0
    }
}
