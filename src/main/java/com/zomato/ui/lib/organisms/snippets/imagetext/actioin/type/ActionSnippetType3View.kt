/*
 * Shows a title above a row or column of buttons built from ActionSnippetType3Data. setData sets
 * the container orientation and binds the title, then setupButtons rebuilds every button from
 * scratch. Before binding, it writes missing color, type and size defaults into each
 * ActionItemData object, so those defaults stay on the data. Each click passes the button's
 * clickAction to the interaction held by the view at that moment. Separators are placed between
 * buttons, never after the last one.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils.Companion.getTextViewDimensionOffset
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.bindSeparator
import com.zomato.ui.atomiclib.utils.ViewUtils2.getIconFontSize
import com.zomato.ui.atomiclib.utils.ViewUtils2.parseGravity
import com.zomato.ui.atomiclib.utils.ViewUtils2.setPaddingFromConfig
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType3Data

/**
 * JvmOverloads generates Java constructors for the default parameters, including the (Context,
 * AttributeSet) form used by XML inflation.
 */
class ActionSnippetType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: ActionSnippetType3Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<ActionSnippetType3Data> {

    private val buttonContainer: LinearLayout
    private val titleView: ZTextView
    /**
     * Base spacing in pixels, used as the container padding and as each button's padding.
     */
    private var padding = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_base, context)

    init {
        inflate(context, R.layout.layout_action_snippet_type_3, this)
        buttonContainer = findViewById(R.id.linearLayout)
        titleView = findViewById(R.id.title)
        // The view asks to be full width and as tall as its content; a parent can still replace
        // these params.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(item: ActionSnippetType3Data?) {
        if (item == null) return
        // Only the exact string "horizontal" gives a row; null or any other value gives a column.
        if (item.buttonItems?.orientation == "horizontal") {
            buttonContainer.orientation = LinearLayout.HORIZONTAL
        } else {
            buttonContainer.orientation = LinearLayout.VERTICAL
        }
        bindMarkdownTextWithDefaults(titleView,
            ZTextData.create(24, item.titleData, color = R.color.sushi_grey_700)
        )
        // With no alignment set, the title is centered.
        titleView.gravity = parseGravity(item.titleData?.alignment ?: TextData.ALIGNMENT.center.name)
        setupButtons(item)
    }

    fun setupButtons(data: ActionSnippetType3Data?) {
        // Cleared first so that rebinding replaces the old buttons instead of adding to them.
        buttonContainer.removeAllViews()
        val margin = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        val buttonsData = data?.buttonItems?.buttonList
        // A missing list counts as one button, while an empty list gives a weight sum of zero.
        val numButtons = buttonsData?.size ?: 1
        buttonContainer.weightSum = numButtons.toFloat()
        // Container padding changes only when there is no title. A single button gets horizontal
        // padding alone. Otherwise the layoutConfigData padding is applied, or base padding on the
        // left, top and right if there is no config.
        if (data?.titleData == null) {
            if (buttonsData?.size == 1) {
                buttonContainer.setPadding(padding, 0, padding, 0)
            } else {
                data?.layoutConfigData?.let {
                    setPaddingFromConfig(buttonContainer, it)
                } ?: buttonContainer.setPadding(padding, padding, padding, 0)
            }
        }
        data?.buttonItems?.buttonList?.forEachIndexed { index, actionItemData ->
            val button = ZButton(context).apply {
                cornerRadius = margin
                if (data.buttonItems?.orientation == "horizontal") {
                    setWidth(0)
                }
            }
            // Defaults apply only when both colors are missing: the background becomes red 500,
            // with white text for "solid" buttons and red text otherwise. Type is read here before
            // it is defaulted below, so a null type takes the red-text branch and then becomes
            // "solid".
            if (actionItemData.color == null && actionItemData.bgColor == null) {
                actionItemData.bgColor = ColorData("red", "500")
                if (actionItemData.type == "solid") {
                    actionItemData.color = ColorData("white", "500")
                } else {
                    actionItemData.color = ColorData("red", "500")
                }
            }
            if (actionItemData.type == null) {
                actionItemData.type = "solid"
            }
            if (actionItemData.size == null) {
                actionItemData.size = "medium"
            }
            // The defaults above were written into the shared ActionItemData, so they are still
            // present when the same data is bound again.
            button.applyData(actionItemData)
            // Icon size comes from the prefix icon, or from the suffix icon if there is none. It
            // is turned into the single text-size offset passed to bindButtonData.
            val btnSize = getIconFontSize(actionItemData.prefixIcon ?: actionItemData.suffixIcon)
            val sizeList = floatArrayOf(
                ZTextView.sizeHelper.getTextViewDimensionOffset(
                    btnSize,
                    context.resources
                ).toFloat()
            )
            SnippetHelper.bindButtonData(
                bindButtonData = button,
                data = actionItemData,
                textSizeDimensionOffsets = sizeList
            )
            // The click is forwarded only when clickAction is non-null, and interaction is read at
            // click time.
            button.setOnClickListener {
                actionItemData.clickAction?.let {
                    interaction?.onActionSnippetType3ButtonClick(it)
                }
            }
            button.setPadding(padding, padding, padding, padding)
            val orientation = data.buttonItems?.orientation
            // This is compared with numButtons, so a missing list (counted as 1) would make index
            // 0 the last button.
            val isLastButton = index == numButtons - 1
            val layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // In a row, every button gets weight 1 and side margins of this size with no vertical
            // margin. In a column, every button gets weight 1 and zero margins.
            val sharedMargin = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_base, context)

            // Set default margins for all buttons
            if (orientation == "horizontal") {
                layoutParams.weight = 1f
                layoutParams.bottomMargin = sharedMargin
                layoutParams.setMargins(sharedMargin, 0, sharedMargin, 0)
            } else {
                layoutParams.weight = 1f
                layoutParams.setMargins(0, 0, 0, 0)
            }
            // The last button in a row keeps its right margin. In a column, the last button alone
            // gets top and bottom margins: for three stacked buttons, only the third has spacing
            // above and below.
            if (isLastButton) {
                if (orientation == "horizontal") {
                    layoutParams.rightMargin = sharedMargin
                } else {
                    layoutParams.topMargin = sharedMargin
                    layoutParams.bottomMargin = sharedMargin
                }
            }

            // The params are copied into a fresh LinearLayout.LayoutParams before the button is
            // added.
            buttonContainer.addView(button, LinearLayout.LayoutParams(layoutParams))

            // Add separator if it exists
            data.buttonItems?.separatorData?.let { separatorData ->
                val separator = ZSeparator(context)
                // The separator uses its data with grey 200 as the fallback color. It is half a dp
                // wide and as tall as the container.
                separator.bindSeparator(separatorData, R.color.sushi_grey_200, 2)
                val width = ViewUtils2.dimenToPixels(R.dimen.dimen_point_five, separator.context)
                separator.layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT)
                // Separators are added only after buttons that are not last, so n buttons get n -
                // 1 separators.
                if (index != numButtons - 1) {
                    buttonContainer.addView(separator)
                }
            }
        }
        // The container's params are reset to full width and content height after every rebuild.
        buttonContainer.layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }
}
