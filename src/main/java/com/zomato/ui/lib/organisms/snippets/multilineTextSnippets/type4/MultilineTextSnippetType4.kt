/*
 * Renders a vertical list of text rows from MultilineTextSnippetType4Data and rebuilds every child
 * view on each setData call. The snippet is a vertical LinearLayout. When the aero-border flag is
 * true, it first adds two rotated coloured squares and then a content column. That column holds
 * one horizontal row per item, and each row may be followed by a second subtitle and a separator.
 * A row is built from start to end out of the item's prefix icon, a title or title-and-tag group,
 * subtitle, button, right title and a right container, where the masked or unmasked state chooses
 * the container's text and button. Padding and rounded backgrounds go on each row first, then on
 * the root or on the content column, depending on the border flag.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.SnippetClickListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * The view has no state of its own beyond the two border squares. Everything else is rebuilt from
 * the data passed to setData, so the data object is the only source of what is shown.
 */
class MultilineTextSnippetType4 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr), DataHolder<MultilineTextSnippetType4Data> {

    /**
     * Holds the square drawn behind the background square when the aero border is on. It is
     * replaced on every setData that shows the border and keeps the last one otherwise.
     */
    @JvmField
    var borderView: View? = null
    /**
     * Holds the square drawn on top of borderView. It is filled from containerBgColorData, so it
     * can blend into the content column's background.
     */
    @JvmField
    var backgroundView: View? = null
    /**
     * Compared case-sensitively with the right container's currentState. Only an exact match
     * selects maskedState.
     */
    @JvmField
    val maskedStateKey = "masked"
    /**
     * Kept as the counterpart of maskedStateKey; the state choice in setData tests only the masked
     * key.
     */
    @JvmField
    val unmaskedStateKey = "unmasked"
    /**
     * Set as the tag of each per-item horizontal row.
     */
    @JvmField
    val childViewTag = "child_view"
    /**
     * Set as the tag of the vertical right-container column in each row.
     */
    @JvmField
    val superChildViewTag = "super_child_view"
    /**
     * Given in dp and converted with ViewUtils2.dpToPx when the border squares are positioned.
     */
    @JvmField
    val borderSize = 24f
    /**
     * Also in dp. Only half of its pixel value is subtracted from borderSize when the squares' x
     * offset is computed.
     */
    @JvmField
    val borderInset = 8f

    init {
        // Vertical, so the border squares and the content column stack top to bottom in the order
        // setData adds them.
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Builds a plain square filled with the given colour, sized sushi_spacing_macro on both sides.
     * setData rotates two of these by 45 degrees to form the border shape.
     */
    fun createColoredView(@ColorInt color: Int): View {
        val view = View(context)
        val params = LinearLayout.LayoutParams(view.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro), view.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro))
        view.setBackgroundColor(color)

        view.layoutParams = params
        return view
    }

    /**
     * Builds the text view used for the subtitle and the right title. The layout gravity keeps it
     * vertically centred in the row, and the text gravity pushes its text to the end edge.
     */
    fun createRightTextView(data: TextData): ZTextView {
        return ZTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
            gravity = Gravity.END
            // Leaves a micro gap between the text and any compound drawable that the text data
            // sets.
            compoundDrawablePadding = ViewUtils2.getDimenPx(
                R.dimen.sushi_spacing_micro,
                context
            )
            // Text type 23 is passed along with the data to ZTextData.create.
            ViewUtils2.setZTextData(
                this,
                ZTextData.Companion.create(
                    23,
                    data
                )
            )
        }
    }

    override fun setData(data: MultilineTextSnippetType4Data?) {
        // A null data returns before removeAllViews, so the views from the previous call stay on
        // screen.
        data ?: return
        // Clears the old border squares, rows and separators so that repeated binds do not stack
        // up duplicates.
        removeAllViews()

        // border
        val shouldShowAeroBorder = data.shouldShowAeroBorder

        // This column holds every item row, second subtitle and separator. It is added to the root
        // only after the border squares, so it sits below them.
        val childView = LinearLayout(context).apply {
            orientation = VERTICAL
            layoutParams =
                LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

            // The == true check treats a null flag as false. The extra padding is applied only
            // when the border is shown.
            if (shouldShowAeroBorder == true) {
                ViewUtils2.setPaddingRes(
                    this,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_base
                )
            }
        }

        // Each square falls back to white when its colour data is null or cannot be turned into a
        // colour.
        if (data.shouldShowAeroBorder == true) {
            borderView = createColoredView(
                ViewUtils2.getColorFromData(
                    context,
                    data.borderColor
                ) ?: ContextCompat.getColor(
                    context,
                    R.color.sushi_white
                )
            )
            backgroundView = createColoredView(
                ViewUtils2.getColorFromData(
                    context,
                    data.containerBgColorData
                ) ?: ContextCompat.getColor(context, R.color.sushi_white)
            )

            // Two squares rotated by 45 degrees, the second one drawn above the first
            borderView?.rotation = 45f
            backgroundView?.rotation = 45f
            // Raising the background square on the Z axis makes it draw over the border square,
            // which was added earlier.
            backgroundView?.translationZ =
                ViewUtils2.getDimenPx(R.dimen.sushi_spacing_nano, context).toFloat()
            // With no outline provider, the raised square casts no elevation shadow.
            backgroundView?.outlineProvider = null

            // Both squares take normal slots in the vertical layout, one macro square each, above
            // the content column. The translations below move only where they are drawn, not the
            // space they take.
            addView(borderView)
            addView(backgroundView)

            // The border square is pushed down by sushi_spacing_base.
            borderView?.translationY = resources.getDimension(R.dimen.sushi_spacing_base)
            // The background square starts from the border's offset and moves by size_7_negative
            // minus dimen_point_five, so it sits higher and covers all but part of the border
            // square's edge.
            backgroundView?.translationY = (borderView?.translationY ?: 0f) +
                    resources.getDimensionPixelSize(R.dimen.size_7_negative) -
                    resources.getDimensionPixelSize(R.dimen.dimen_point_five)

            // Division binds before subtraction, so this is dpToPx(24) minus half of dpToPx(8). At
            // a density of 2, that gives 48 - 16 / 2 = 40 px.
            val extraHorizontalSpace = ViewUtils2.dpToPx(borderSize) - ViewUtils2.dpToPx(borderInset) / 2

            // Both squares share the same x, so they stay stacked horizontally over each other.
            borderView?.x = extraHorizontalSpace.toFloat()
            backgroundView?.x = extraHorizontalSpace.toFloat()
        }

        // A null itemsList adds no rows. The cast below throws ClassCastException for any item
        // that is not a MultilineTextSnippetType4ItemData.
        data.itemsList?.forEachIndexed { index, item ->
            val mData = item as MultilineTextSnippetType4ItemData

            // This is one horizontal row per item. Its children appear in the order the blocks
            // below add them.
            val childView2 = LinearLayout(context).apply {
                tag = childViewTag
                orientation = HORIZONTAL
                layoutParams =
                    LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }

            // Prefix icon
            mData.prefixIcon?.let { prefixIcon ->
                val leadingIconView = ZIconFontTextView(context).apply {
                    // These params are assigned after setMarginRes has run on the view.
                    val params = LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    ViewUtils2.setMarginRes(
                        this,
                        top = R.dimen.size_3,
                        end = R.dimen.sushi_spacing_macro
                    )
                    layoutParams = params
                    ViewUtils2.setIconData(
                        this,
                        prefixIcon
                    )
                }

                // The icon is added before any title, so it is always the first child of the row.
                childView2.addView(leadingIconView)
            }

            // Right tag or title data
            mData.rightTag?.let { rightTagData ->
                val rightTextView = mData.titleData?.let { titleData ->
                    ZTextView(context).apply {
                        layoutParams =
                            LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT
                            )
                        // Text type 13 is passed along with the title data.
                        ViewUtils2.setZTextData(
                            this,
                            ZTextData.Companion.create(
                                13,
                                titleData
                            )
                        )
                        ViewUtils2.setPaddingRes(
                            this,
                            R.dimen.sushi_spacing_femto,
                            R.dimen.sushi_spacing_femto,
                            R.dimen.sushi_spacing_macro,
                            R.dimen.sushi_spacing_femto
                        )
                    }
                }

                // The wrapper takes the row's leftover width through weight 1 on a femto base
                // width, with its content centred vertically.
                val parentLinearLayout = rightTextView?.let { rightTextView ->
                    LinearLayout(context).apply {
                        layoutParams =
                            LinearLayout.LayoutParams(
                                ViewUtils2.getDimenPx(
                                    R.dimen.sushi_spacing_femto,
                                    context
                                ),
                                LayoutParams.WRAP_CONTENT
                            ).apply {
                                weight = 1f
                            }
                        setGravity(Gravity.CENTER_VERTICAL)
                        ViewUtils2.setLayoutGravity(
                            Gravity.CENTER_VERTICAL,
                            this
                        )
                        addView(rightTextView)
                    }
                }

                // The tag exists only when the wrapper does, so it is added inside the wrapper to
                // the right of the title.
                val testRef = parentLinearLayout?.let {
                    ZTag(context).apply {
                        layoutParams =
                            LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT
                            ).apply {
                                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            }
                        ViewUtils2.setPaddingRes(
                            this,
                            R.dimen.sushi_spacing_base,
                            R.dimen.sushi_spacing_macro,
                            R.dimen.sushi_spacing_base,
                            R.dimen.sushi_spacing_macro
                        )
                        // The same rightTagData provides both the tag's content and its background
                        // colour or gradient.
                        setTagData(rightTagData)
                        setBackgroundColorOrGradient(rightTagData)
                    }
                }

                testRef?.let {
                    parentLinearLayout?.addView(it)
                }

                if (parentLinearLayout != null) {
                    childView2.addView(parentLinearLayout)
                }
            } ?: run {
                // This path runs when there is no rightTag. A null titleData adds nothing here.
                mData.titleData?.let { titleData ->
                    val containsTitleExtraData = mData.rightContainerData != null
                    childView2.addView(
                        ZTextView(context).apply {
                            compoundDrawablePadding = ViewUtils2.getDimenPx(
                                R.dimen.sushi_spacing_micro,
                                context
                            )
                            // Like the tag wrapper, the title takes the leftover width by weight
                            // 1. It aligns to the top when a right container will share the row,
                            // and is centred vertically otherwise.
                            layoutParams = LinearLayout.LayoutParams(
                                ViewUtils2.getDimenPx(
                                    R.dimen.sushi_spacing_femto,
                                    context
                                ),
                                LayoutParams.WRAP_CONTENT
                            ).apply {
                                weight = 1f
                                gravity =
                                    Gravity.START or if (containsTitleExtraData) Gravity.TOP else Gravity.CENTER_VERTICAL
                            }

                            ViewUtils2.setZTextData(
                                this,
                                ZTextData.Companion.create(
                                    13,
                                    titleData
                                )
                            )
                            // When the item has a prefix icon, any start drawable on the title is
                            // cleared, because the icon is already shown as its own view.
                            mData.prefixIcon?.let {
                                setTextDrawableStart(null)
                            }
                        })

                }
            }

            // Subtitle Data
            mData.subtitleData?.let { subTitleData2 ->
                childView2.addView(createRightTextView(subTitleData2))
            }

            // Button Data
            mData.buttonData?.let { buttonData ->
                childView2.addView(ZButton(context).apply {
                    // The button's layout params ask for end gravity, and setButtonData receives
                    // dimen_0 as its second argument.
                    layoutParams = LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.END
                    }
                    setButtonData(
                        buttonData,
                        R.dimen.dimen_0
                    )
                })
            }

            // Right title data
            mData.rightTitleData?.let { rightTitleData ->
                childView2.addView(createRightTextView(rightTitleData))
            }

            // Right container
            mData.rightContainerData?.let { rightContainerData ->
                val rightChildView = LinearLayout(context).apply {
                    // The tag lets this column be told apart from the row, which carries
                    // childViewTag.
                    tag = superChildViewTag
                    orientation = VERTICAL
                    // Zero base width with weight 1 splits the leftover row width with any other
                    // weighted child, such as the title.
                    layoutParams =
                        LinearLayout.LayoutParams(
                            ViewUtils2.getDimenPx(
                                R.dimen.dimen_0,
                                context
                            ), LayoutParams.WRAP_CONTENT
                        ).apply {
                            weight = 1f
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        }
                }

                // For example, a currentState of "Masked" does not equal "masked" with ignoreCase
                // false, so the unmasked state is shown.
                val rightChildStateData =
                    if (rightContainerData.currentState.equals(maskedStateKey, false)) {
                        rightContainerData.maskedState
                    } else {
                        rightContainerData.unMaskedState
                    }

                ZTextView(context).apply {
                    // generateViewId gives the text and the button ids that differ from those
                    // handed out earlier.
                    id = generateViewId()
                    layoutParams = LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The title's alignment drives the layout gravity when present. Otherwise,
                        // end gravity is the default.
                        var isGravitySet = false
                        rightChildStateData?.titleData?.alignment?.let { alignment ->
                            gravity = ViewUtils2.getGravityFromAlignment(alignment)
                            isGravitySet = true
                        }
                        if (!isGravitySet) {
                            gravity = Gravity.END
                        }
                    }
                    // A null state still gets a text view, built from a null title passed to
                    // ZTextData.create with type 23.
                    ViewUtils2.applyZTextData(
                        this,
                        ZTextData.Companion.create(
                            23,
                            rightChildStateData?.titleData
                        )
                    )
                    rightChildView.addView(this)
                }

                ZButton(context).apply {
                    id = generateViewId()
                    layoutParams = LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.END
                    }
                    setButtonData(
                        rightChildStateData?.buttonData,
                        R.dimen.dimen_0
                    )
                    // The listener receives the container data, the value 10, this snippet and the
                    // right column.
                    setOnClickListener(
                        SnippetClickListener(
                            rightContainerData,
                            10,
                            this@MultilineTextSnippetType4,
                            rightChildView
                        )
                    )
                    // The button is added after the text, so it sits under it in the vertical
                    // column.
                    rightChildView.addView(this)
                }

                childView2.addView(rightChildView)
            }

            // The item's cornerRadius is treated as dp and converted. With no radius the default
            // is femto in pixels, and with no usable colour the background is transparent.
            ViewUtils2.setRoundedCornerBackground(
                mData.cornerRadius?.let {
                    ViewUtils2.intDpToPx(it)
                } ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                ViewUtils2.getColorFromData(
                    context,
                    mData.bgColor
                ) ?: ContextCompat.getColor(
                    context,
                    R.color.color_transparent
                ),
                childView2
            )

            (data.itemViewPadding
                ?.let {
                    // A configured itemViewPadding replaces the default row padding. The fallback
                    // below runs when itemViewPadding is null.
                    ViewUtils2.setPaddingFromConfig(childView2, it)
                }) ?: run {
                // A larger value is used when the row has a right container or when separators
                // divide the items. It is passed as the fourth padding argument.
                val topPadding = if (mData.rightContainerData != null || data.separatorData != null) {
                    R.dimen.sushi_spacing_base
                } else {
                    R.dimen.sushi_spacing_femto
                }
                ViewUtils2.setPaddingRes(
                    childView2,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_femto,
                    topPadding
                )
            }

            // The row goes in before its second subtitle and separator, which keeps each item's
            // views together in the column.
            childView.addView(childView2)

            // The second subtitle sits in the content column under the row, not inside it. A
            // size_6 value is passed in the second padding slot.
            mData.subtitleData2?.let { subtitleData2 ->
                val secondSubtitle = ZTextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.START
                    }
                    ViewUtils2.setZTextData(
                        this,
                        ZTextData.Companion.create(
                            23,
                            subtitleData2
                        )
                    )
                    ViewUtils2.setPaddingPx(
                        this,
                        0,
                        ViewUtils2.getDimenPx(R.dimen.size_6, context),
                        0,
                        0
                    )
                }

                childView.addView(secondSubtitle)
            }

            // Separators go only between items. With three items, indices 0 and 1 get one each and
            // the last gets none. The ?: 0 guard makes the bound -1 when the list is null.
            data.separatorData?.let { separatorData ->
                if (index < (data.itemsList?.size ?: 0) - 1) {
                    val separator = ZSeparator(context).apply {
                        if (separatorData.snippetConfigSeparatorType?.type == "dashed") {
                            separatorType = ZSeparator.SEPARATOR_STRAIGHT_HOR
                        }
                        // When the colour data is missing or cannot be used, the separator falls
                        // back to sushi_grey_200.
                        setSeparatorColor(
                            ViewUtils2.getColorFromData(
                                context,
                                separatorData.colorData
                            ) ?: resources.getColor(R.color.sushi_grey_200)
                        )
                        // The separator spans the full width and is dimen_point_five thick.
                        layoutParams = LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            ViewUtils2.getDimenPx(
                                R.dimen.dimen_point_five,
                                context
                            )
                        )
                    }

                    // Separators are added to the content column, so each one follows its item
                    // row.
                    childView.addView(separator)
                }
            }
        }

        // Added last, so the content column sits below any border squares in the root.
        addView(childView)

        (data.rootViewPadding
            ?.let {
                // A configured rootViewPadding replaces the defaults below.
                ViewUtils2.setPaddingFromConfig(this, it)
            }) ?: run {
            // With the border on, the root gets a negative value in its second padding slot. The
            // squares then sit close to the content column, which carries its own base padding.
            if (data.shouldShowAeroBorder == true) {
                ViewUtils2.setPaddingRes(
                    this,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_macro_negative,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto
                )
            } else {
                ViewUtils2.setPaddingRes(
                    this,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_femto
                )
            }
        }
        // With the border on, only the content column gets the rounded background, so the rotated
        // squares outside it stay unclipped and unpainted. Without the border, the whole snippet
        // gets it.
        val maskThisLayout  = if (data.shouldShowAeroBorder == true) childView else this

        // Any non-null borderColor adds a dimen_point_five stroke. An unusable border colour falls
        // back to white, and a null borderColor means no stroke.
        data.borderColor?.let {
            ViewUtils2.setRoundedBackgroundWithBorder(
                maskThisLayout,
                ViewUtils2.getColorFromData(
                    context,
                    data.bgColor
                ) ?: ContextCompat.getColor(
                    context,
                    R.color.sushi_white
                ),
                (data.cornerRadius
                    ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side))
                    .toFloat(),
                ViewUtils2.getColorFromData(
                    context,
                    it
                ) ?: ContextCompat.getColor(
                    context,
                    R.color.sushi_white
                ),
                ViewUtils2.getDimenPx(
                    R.dimen.dimen_point_five,
                    context
                )
            )
        } ?: ViewUtils2.setRoundedCornerBackground(
            data.cornerRadius ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
            ViewUtils2.getColorFromData(
                context,
                data.bgColor
            ) ?: ContextCompat.getColor(
                context,
                R.color.sushi_white
            ),
            maskThisLayout
        )
    }

    companion object {
        const val ZERO = 0
    }
}
