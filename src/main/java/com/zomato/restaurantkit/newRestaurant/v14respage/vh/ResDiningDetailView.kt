/*
 * Renders one dining-details block: an icon, a title, a subtitle, an optional side action, a
 * primary button, a rating snippet and an optional rounded background. The layout is inflated and
 * its child views are looked up once in init. Each call to setData then rebinds every child from
 * data.restaurantDiningDetailsData. The side action and the primary button get click listeners
 * only when their data carries a clickAction, and the listener is cleared otherwise, while the
 * subtitle listener is set once at construction. setData also writes default colors back into the
 * button data objects it receives.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.ActionSheetClickListener
import com.zomato.android.zcommons.aerobar.AeroBarClickHandler
import com.zomato.chatsdk.activities.fragments.ClickActionListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResDiningDetailRendererData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ResDiningDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ResDiningDetailListener? = null
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    DataHolder<ResDiningDetailRendererData> {

    private val primaryButton: ZButton
    private val icon: ZIconFontTextView
    private val prefixIcon: ZIconFontTextView
    private val ratingSnippet: RatingSnippetItem
    private val rightButton: ZButton
    val subtitle: ZTextView
    private val title: ZTextView
    /**
     * Holds the last non-null data passed to setData.
     */
    var rendererData: ResDiningDetailRendererData? = null

    init {
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // findViewById lookups below only work after this line.
        View.inflate(context, R.layout.res_dining_details_vr, this)
        primaryButton = findViewById(R.id.button)
        icon = findViewById(com.appsflyer.R.id.icon)
        prefixIcon = findViewById(R.id.prefix_icon)
        ratingSnippet = findViewById(R.id.ratingSnippet)
        rightButton = findViewById(R.id.right_button)
        subtitle = findViewById(R.id.subtitle)
        title = findViewById(com.appsflyer.R.id.title)
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The subtitle listener is registered here rather than in setData, so it stays the same
        // across every rebind.
        subtitle.setOnClickListener(ClickActionListener(this, 15))
    }

    override fun setData(data: ResDiningDetailRendererData?) {
        // Null data is ignored, so the previous binding and rendererData stay in place.
        data ?: return
        rendererData = data
        ViewUtils2.setZIconData(icon, ZIconData.fromIconData(data.restaurantDiningDetailsData.icon))
        ViewUtils2.setTextData(title, ZTextData.create(data = data.restaurantDiningDetailsData.title, textSize = 34))
        // Only the subtitle's collapsedText is shown, and a null subtitle passes null text to
        // setTextData.
        ViewUtils2.setTextData(
            subtitle,
            ZTextData.create(
                data = data.restaurantDiningDetailsData.subtitle?.collapsedText,
                textSize = 13
            )
        )
        // Both side-action views are hidden at the start of every bind so a recycled view does not
        // keep them from earlier data; with no rightButton they stay hidden.
        rightButton.setVisibility(View.GONE)
        prefixIcon.setVisibility(View.GONE)
        val rightButtonData = data.restaurantDiningDetailsData.rightButton
        if (rightButtonData != null) {
            // A missing color is filled with black 500 directly on the data object, so later reads
            // of that object also see the default.
            rightButtonData.color = rightButtonData.color ?: ColorData("black", "500")
            val prefixIconData = rightButtonData.prefixIcon
            // When the right button data has a prefix icon, only the icon view is used and the
            // button stays hidden; otherwise the button itself is rendered.
            if (prefixIconData != null) {
                with(rightButton) {
                    setVisibility(View.GONE)
                }
                // The icon takes the button's font type when one is set, and its own color or else
                // the button color, which by this point is never null.
                ViewUtils2.setIconData(
                    prefixIcon,
                    IconData(
                        prefixIconData._code,
                        rightButtonData.font?.let(ViewUtils2::getTextViewType),
                        color = prefixIconData.color ?: rightButtonData.color
                    ),
                    View.GONE
                )
                // The handler receives the whole rightButtonData along with its action, and
                // without a clickAction the listener is cleared so no stale action fires.
                rightButtonData.clickAction?.let { action ->
                    prefixIcon.setOnClickListener(
                        AeroBarClickHandler(this, AeroBarClickHandler.TYPE_RES_DINING_ITEM, action, rightButtonData)
                    )
                } ?: prefixIcon.setOnClickListener(null)
            } else {
                with(prefixIcon) {
                    setVisibility(View.GONE)
                }
                ZButton.applyDataDefault(rightButton, data.restaurantDiningDetailsData.rightButton)
                data.restaurantDiningDetailsData.rightButton?.clickAction?.let { action ->
                    rightButton.setOnClickListener(
                        AeroBarClickHandler(this, AeroBarClickHandler.TYPE_RES_DINING_ITEM, action, data.restaurantDiningDetailsData.rightButton)
                    )
                } ?: rightButton.setOnClickListener(null)
            }
        }
        // Defaults the primary button's color to black 500 in place; the ?. makes this do nothing
        // when there is no button.
        with(data.restaurantDiningDetailsData.button) {
            this?.color =
                data.restaurantDiningDetailsData.button?.color ?: ColorData(
                    "black",
                    "500"
                )
        }
        // Visibility is set on every bind, so the button is hidden whenever the data has no
        // button.
        primaryButton.setVisibility(
            if (data.restaurantDiningDetailsData.button != null) View.VISIBLE else View.GONE
        )
        // applyData styles the button first, and when the button has text the block below replaces
        // that text with a styled icon sequence.
        data.restaurantDiningDetailsData.button?.let {
            ZButton.applyData(
                primaryButton,
                it
            )
        }

        // The sequence is drawn at primaryButton.textSize, so it uses whatever size applyData left
        // on the button.
        data.restaurantDiningDetailsData.button?.let { b ->
            b.text?.let { text ->
                // Suffix icon size: its own font size when set, otherwise the default text size
                val suffixIconSize = if (b.suffixIcon?.fontSize != null) {
                    // b.suffixIcon!! cannot fail here, because this branch runs only when
                    // suffixIcon?.fontSize is non-null.
                    primaryButton.resources.getDimensionPixelOffset(
                        ZTextView.TextSizeHelper.getTextSizeRes(
                            ViewUtils2.getIconFontSize(b.suffixIcon!!)
                        )
                    )
                } else {
                    ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_textsize_300, primaryButton.context)
                }
                // The text color falls back to grey 700 when b.color does not resolve. The
                // one-element color and size arrays carry the suffix icon's color, with a red 500
                // fallback, and the size computed above.
                primaryButton.text = ViewUtils2.createIconSequence(
                    primaryButton.context,
                    ViewUtils2.getFormattedText(
                        primaryButton.context,
                        text,
                        false
                    ),
                    ViewUtils2.resolveColor(primaryButton.context, b.color)
                        ?: ResourceUtils.getColor(R.color.sushi_grey_700),
                    b.suffixIcon?.code,
                    b.prefixIcon?.code,
                    primaryButton.textSize,
                    false,
                    iconColors = intArrayOf(
                        primaryButton.context?.let { ctx -> ViewUtils2.getColorFromData(ctx, b.suffixIcon?.color) }
                            ?: ContextCompat.getColor(
                                primaryButton.context,
                                R.color.sushi_red_500
                            )
                    ),
                    iconSizes = floatArrayOf(suffixIconSize.toFloat())
                )
            }
        }

        // With a clickAction, the listener gets the whole renderer data plus the action; without
        // one, it is cleared.
        data.restaurantDiningDetailsData.button?.clickAction?.let { action ->
            primaryButton.setOnClickListener(ActionSheetClickListener(this, 7, data, action))
        } ?: primaryButton.setOnClickListener(null)
        // Font weight is derived from the font style code, 400 when no font is set
        primaryButton.setTextFontWeight(
            data.restaurantDiningDetailsData.button?.font?.let {
                (it.buildTextSize() / 10 + 3) * 100
            } ?: 400
        )

        ratingSnippet.setRatingSnippetItemWithVisibility(data.restaurantDiningDetailsData.ratingData)
        // With a bgColor, the block gets side padding and a rounded background in that color.
        // Without one, the padding shrinks to femto spacing and any background from an earlier
        // bind is removed.
        data.restaurantDiningDetailsData.bgColor?.let {
            ViewUtils2.setPaddingRes(
                this,
                start = R.dimen.padding_side,
                end = R.dimen.padding_side
            )
            // The transparent fallback covers a color that getColorFromData resolves to null.
            val backgroundColor = context?.let { ctx -> ViewUtils2.getColorFromData(ctx, it) }
                ?: ContextCompat.getColor(context, R.color.color_transparent)
            ViewUtils2.setRoundedBackground(ResourceUtils.getDimension(R.dimen.sushi_spacing_macro), backgroundColor, this)
        } ?: run {
            ViewUtils2.setPaddingRes(
                this,
                start = R.dimen.sushi_spacing_femto,
                end = R.dimen.sushi_spacing_femto
            )
            // Clearing the background keeps a recycled view from showing the rounded background
            // left by an earlier bgColor.
            background = null
        }
    }
}
