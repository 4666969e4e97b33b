/*
 * Renders one tip option as a card pill with a title, an optional top or bottom tag and an image,
 * plus either an inline amount field with a right button or a custom-tip field inside the card,
 * depending on the data. setData stores the ZTipPillViewData in tipPillData first, and most of the
 * other methods read that shared field, so it has to be bound before styling, visibility or
 * validation calls mean anything. Typing in the inline field reruns validateTipAmount, which
 * enables the right button and shows or hides the error text against the min and max limits.
 * Typing in the card field writes the trimmed amount back into the data and notifies the
 * TipPillListener. The visibility methods switch between the pill row, the inline input row and
 * the card input row.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.FocusChangeHandler
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.EditorActionHandler
import com.zomato.android.zcommons.zStories.ZStoryClickDispatcher
import com.zomato.chatsdk.activities.ActivityClickListener
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.ztiptagview.ZTipInputTextData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.data.ztiptagview.ZTipTagContainerData

class ZTipPillView : FrameLayout {
    var tipToggleListener: TipPillListener? = null
    /**
     * Currently bound data, assigned before any null check in setData; getDisplayText's callers,
     * setSuffix, applyCardStyle, the visibility methods and validateTipAmount all read it, and the
     * card field's watcher writes customTipAmount into it.
     */
    var tipPillData: ZTipPillViewData? = null
    private val resources: Resources
    /**
     * Corner radius used by applyCardStyle and applyCardColors whenever the data carries no
     * tipRadius.
     */
    val defaultRadius: Float
    val card: MaterialCardView
    val tagLayout: LinearLayout
    val topTag: ZTextView
    val bottomTag: ZTextView
    val tagImage: ZRoundedImageView
    val titleText: ZTextView
    val textInputField: ZTextInputField
    /**
     * Row holding the inline prefix and amount field, used when the pill is not a custom-tip card.
     */
    val pillTextContainer: ConstraintLayout
    val prefixText: ZTextView
    val errorText: ZTextView
    val rightButton: ZButton
    val pillContainer: ConstraintLayout
    /**
     * Input row inside the card, shown in place of the pill row when setInputVisible(true) is
     * called.
     */
    val cardPillTextContainer: ConstraintLayout
    val cardTextInputField: ZTextInputField
    val cardPrefixText: ZTextView

    /**
     * Inflates the layout with attachToRoot true, so every findViewById below finds children of
     * this view, then wires the listeners; the lookups must come after inflation or the casts
     * would fail on null.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(context, attrs, defStyleAttr) {
        resources = context.resources
        defaultRadius = resources.getDimension(R.dimen.sushi_spacing_extra)
        LayoutInflater.from(context).inflate(R.layout.z_tip_pill_view, this, true)
        errorText = findViewById<View>(R.id.error_text) as ZTextView
        pillTextContainer = findViewById<View>(R.id.pill_text_container) as ConstraintLayout
        prefixText = findViewById<View>(R.id.prefix_text) as ZTextView
        rightButton = findViewById<View>(R.id.right_button) as ZButton
        textInputField = findViewById<View>(R.id.text_input_field) as ZTextInputField
        card = findViewById<View>(R.id.z_tip_pill_view_card) as MaterialCardView
        pillContainer = findViewById<View>(R.id.z_tip_pill_view_container) as ConstraintLayout
        bottomTag = findViewById<View>(R.id.ztip_tag_view_bottom_tag) as ZTextView
        tagImage = findViewById<View>(R.id.ztip_tag_view_image) as ZRoundedImageView
        tagLayout = findViewById<View>(R.id.ztip_tag_view_ll) as LinearLayout
        titleText = findViewById<View>(R.id.ztip_tag_view_title) as ZTextView
        topTag = findViewById<View>(R.id.ztip_tag_view_top_tag) as ZTextView
        card.setOnClickListener(ActivityClickListener(this, 26))
        rightButton.setOnClickListener(ZStoryClickDispatcher(this, 28))
        // The same local is reused for both fields: first the inline field's edit text, later the
        // card field's.
        var editText2: TextView? = textInputField.editText
        editText2?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the inline field drives validation; the card field below never calls
                // validateTipAmount.
                validateTipAmount()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        cardPillTextContainer = findViewById<View>(R.id.card_pill_text_container) as ConstraintLayout
        cardTextInputField = findViewById<View>(R.id.card_text_input_field) as ZTextInputField
        cardPrefixText = findViewById<View>(R.id.card_prefix_text) as ZTextView
        editText2 = cardTextInputField.editText
        editText2?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val data: ZTipPillViewData? = tipPillData
                if (data != null) {
                    // A null input text is stored as an empty string, so customTipAmount is never
                    // left null by typing.
                    val customTipAmount: String? = cardTextInputField.inputText?.trim()?.toString()
                    data.customTipAmount = customTipAmount ?: ""
                }
                // The listener is called even when no data is bound, in which case it receives
                // null.
                tipToggleListener?.onCustomTipAmountChanged(tipPillData)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // editText2 now points at the card field's edit text, so the editor action handler is
        // attached to the card field only.
        if (editText2 != null) {
            editText2.setOnEditorActionListener(EditorActionHandler(this, 1))
        }
        cardTextInputField.onFocusChangeListener = FocusChangeHandler(this, 2)
        setBackgroundResource(R.color.color_transparent)
    }

    /**
     * A custom-tip card with a typed amount shows the currency and amount joined by a space, e.g.
     * currency "$" and amount "50" give "$ 50"; in every other case the data's own text is shown.
     */
    fun getDisplayText(data: ZTipPillViewData): String? {
        return if (data.customTipCard == true && !data.customTipAmount.isNullOrEmpty()) "${data.currency} ${data.customTipAmount}" else data.text
    }

    /**
     * Used for both the inline and the card field pair. The top padding is zeroed to tighten the
     * field, the IME action is forced to Done, and a length filter is added only when the data
     * gives a maxLength.
     */
    fun setupViews(data: ZTipPillViewData, prefix: ZTextView?, field: ZTextInputField?) {
        if (prefix != null) {
            ViewUtils2.setTextData(prefix, ZTextData.create(24, null, data.currency))
        }
        if (field != null) {
            field.setZTextViewType(24)
            field.setMaxLines(1)
            val textfield: InputTextData? = data.textfield
            ViewUtils2.setInputType(field, textfield?.inputType)
            val editText: TextInputEditText? = field.editText as? TextInputEditText
            if (editText != null) {
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE)
                editText.setPadding(editText.getPaddingStart(), 0, editText.getPaddingEnd(), editText.getPaddingBottom())
                if (data.textfield?.maxLength != null) {
                    field.addFilters(InputFilter.LengthFilter(data.textfield?.maxLength ?: 0))
                }
            }
        }
    }

    fun isContainerVisible(): Boolean {
        return pillTextContainer != null && pillTextContainer.visibility == View.VISIBLE
    }

    /**
     * Radius comes from tipRadius in dp converted to pixels, else defaultRadius; stroke and
     * background are fixed grey and white, unlike applyCardColors, which takes colours from the
     * caller.
     */
    fun applyCardStyle() {
        val tipRadius: Float? = tipPillData?.tipRadius
        val radius: Float = if (tipRadius != null) ViewUtils2.dpToPx(tipRadius).toFloat() else defaultRadius
        card.strokeColor = resources.getColor(R.color.sushi_grey_200)
        card.strokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        card.setCardBackgroundColor(resources.getColor(R.color.sushi_white))
        card.radius = radius
    }

    /**
     * Binds a tag's title and falls back to the size_8 text size only when the title has no font
     * size. Vertical padding is mirrored for top and bottom tags, and the tag layout's padding is
     * set after the tag itself.
     */
    fun setupTagView(tag: ZTextView?, tagData: ZTipTagContainerData?, isTopTag: Boolean) {
        ViewUtils2.bindTextData(tag, ZTextData.create(20, tagData?.title, null, null, null, null, null, R.attr.themeColor500))
        val textSize: String? = tagData?.title?.font?.size
        if (textSize == null) {
            tag?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.size_8))
        }
        if (tag != null) {
            tag.setPadding(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base), if (isTopTag) resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro) else resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base), if (isTopTag) resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro) else resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro))
        }
        val context: Context = getContext()
        val backgroundColor: Int? = ViewUtils2.resolveColor(context, tagData?.bgColor)
        // Solid colour first, then gradient, else no background; each step only counts when the tag view exists
        backgroundColor?.let {
            tag?.setBackgroundColor(it)
            tag?.setPadding(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
        } ?: tagData?.gradientColorData?.let {
            if (tag != null) {
                ViewUtils2.setGradientBackground(tag, it)
            }
            tag?.setPadding(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
        } ?: run {
            tag?.setBackground(null)
            tag?.setPadding(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between), resources.getDimensionPixelOffset(R.dimen.dimen_0), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro))
        }
        // A top tag gets a larger top padding (mini) on the layout, while a bottom tag uses macro
        // on both sides.
        if (isTopTag) {
            tagLayout?.setPadding(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro))
        } else {
            tagLayout?.setPadding(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro))
        }
    }

    /**
     * Markdown flags are read from tipPillData rather than from the arguments, so the data must
     * already be bound when this runs.
     */
    fun setSuffix(suffixData: IconData?, text: String?) {
        val textColor: Int = android.R.attr.textColorPrimary
        val markDownVersion: Int? = tipPillData?.markDownVersion
        val isMarkdown: Int? = tipPillData?.isMarkdown
        ViewUtils2.bindTextData(titleText, ZTextData.create(24, TextData(text, null, null, null, suffixData, null, null, null, null, null, null, null, isMarkdown, markDownVersion), null, null, null, null, null, textColor))
    }

    fun getCustomView(): View {
        return cardPillTextContainer
    }

    /**
     * Returns the result of requestFocus, so false means the chosen field did not take focus.
     */
    fun getFocusOnTextField(): Boolean {
        // Only an explicit true picks the card field; null and false both focus the inline field.
        return if (tipPillData?.customTipCard != true) {
            textInputField.requestFocus()
        } else {
            cardTextInputField.requestFocus()
        }
    }

    /**
     * The inline row is always hidden here. true shows the card input and hides the pill row;
     * false does the reverse. The choice is also recorded on the data's textfield.isVisible.
     */
    fun setInputVisible(isVisible: Boolean) {
        pillTextContainer?.visibility = View.GONE
        tipPillData?.textfield?.isVisible = isVisible
        pillContainer?.visibility = if (isVisible) View.GONE else View.VISIBLE
        cardPillTextContainer?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Custom-tip cards delegate to setInputVisible. Otherwise the card row is hidden and the
     * inline row is shown or hidden, with its width recomputed when shown.
     */
    fun setFieldVisible(isVisible: Boolean) {
        if (tipPillData?.customTipCard == true) {
            setInputVisible(isVisible)
        } else {
            cardPillTextContainer?.visibility = View.GONE
            tipPillData?.textfield?.isVisible = isVisible
            pillTextContainer?.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                // Worked example: if sushi_spacing_page_side resolves to 48 px, spaceForRadius is
                // 240; on a 1080 px screen with this view not yet measured, prefixWidth is 540, so
                // the row gets 1080 − 540 − 240 = 300 px.
                val spaceForRadius: Int = getResources().getDimensionPixelSize(R.dimen.sushi_spacing_page_side) * 5
                val screenWidth: Int = getResources().displayMetrics.widthPixels
                val prefixWidth: Int = if (getMeasuredWidth() != 0) getMeasuredWidth() else screenWidth / 2
                if (pillTextContainer != null) {
                    val params: ViewGroup.LayoutParams? = pillTextContainer.getLayoutParams()
                    if (params != null) params.width = screenWidth - prefixWidth - spaceForRadius
                    pillTextContainer.setLayoutParams(params)
                }
            }
        }
    }

    /**
     * The card field must have an edit text. Setting the text fires the card watcher, so
     * customTipAmount is rewritten from the trimmed text and onCustomTipAmountChanged is sent; the
     * cursor is then moved to the end of non-empty text.
     */
    fun setInputText(text: String) {
        cardTextInputField.editText!!.setText(text)
        if (text.length != 0) cardTextInputField.editText!!.setSelection(text.length)
    }

    /**
     * Shows the amount in the title, switches back from the card input to the pill row, and
     * refills the card field with the stored amount.
     */
    fun bindCustomTip(data: ZTipPillViewData) {
        val dynamicText: String? = getDisplayText(data)
        setSuffix(data.suffixIconData, dynamicText)
        setInputVisible(false)
        setInputText(data.customTipAmount ?: "")
    }

    /**
     * Validates the inline field only. Empty input puts the right button in dismiss mode and
     * enables it. A valid number enables it only within the limits. Anything else disables it.
     */
    fun validateTipAmount() {
        val textfield: ZTipInputTextData? = tipPillData?.textfield
        // Limit-specific data wins over the plain limit field; with neither, the range is 1 to
        // Int.MAX_VALUE.
        val minTip: Int = textfield?.minTipLimitData?.amount ?: textfield?.minTipLimit ?: 1
        val maxTip: Int = textfield?.maxTipLimitData?.amount ?: textfield?.maxTipLimit ?: Int.MAX_VALUE
        val amountText: String = textInputField.inputText?.trim()?.toString() ?: ""
        if (amountText.length == 0) {
            textfield?.rightButton?.dismiss = true
            // The button text is changed only when dismissText exists; otherwise the previous text
            // stays.
            textfield?.rightButton?.dismissText?.let { rightButton.text = it }
            rightButton?.isEnabled = true
            errorText.visibility = View.GONE
        } else if (ViewUtils2.isNumeric(amountText) && com.zomato.commons.helpers.NumberUtils.isValidNumber(amountText.toDouble())) {
            textfield?.rightButton?.dismiss = false
            rightButton.text = textfield?.rightButton?.text ?: ""
            val enteredTip: Double = amountText.toDouble()
            // Bounds are inclusive: with min 10 and max 500, "10" and "500" enable the button,
            // while "9" and "501" disable it.
            val isValidTip: Boolean = enteredTip >= minTip && enteredTip <= maxTip
            rightButton?.isEnabled = isValidTip
            // The limit-specific error text wins, the generic one is the fallback
            if (enteredTip < minTip &&
                (!textfield?.minTipLimitData?.errorText?.text.isNullOrEmpty() || !textfield?.errorText?.text.isNullOrEmpty())
            ) {
                errorText.visibility = View.VISIBLE
                ViewUtils2.setTextData(errorText, ZTextData.create(20, textfield?.minTipLimitData?.errorText ?: textfield?.errorText, null, null, null, null, null, R.attr.themeColor500))
                // Returning keeps the error visible; without a matching error text the check falls
                // through and the error is hidden even though the button stays disabled.
                return
            }
            if (enteredTip > maxTip &&
                (!textfield?.maxTipLimitData?.errorText?.text.isNullOrEmpty() || !textfield?.errorText?.text.isNullOrEmpty())
            ) {
                errorText.visibility = View.VISIBLE
                ViewUtils2.setTextData(errorText, ZTextData.create(20, textfield?.maxTipLimitData?.errorText ?: textfield?.errorText, null, null, null, null, null, R.attr.themeColor500))
                return
            }
            errorText.visibility = View.GONE
        } else {
            textfield?.rightButton?.dismiss = false
            rightButton.text = textfield?.rightButton?.text ?: ""
            rightButton?.isEnabled = false
            errorText.visibility = View.GONE
        }
    }

    /**
     * Enlarged pills get half the top padding and a taller minimum height (size_50 against
     * size_44).
     */
    fun setAsEnlarged(enlarge: Boolean) {
        val paddingPx = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        if (enlarge) {
            setPadding(0, paddingPx / 2, 0, 0)
            pillContainer.minHeight = resources.getDimensionPixelSize(R.dimen.size_50)
        } else {
            setPadding(0, paddingPx, 0, 0)
            pillContainer.minHeight = resources.getDimensionPixelSize(R.dimen.size_44)
        }
        val layoutParams: ViewGroup.LayoutParams? = pillContainer.layoutParams
        if (layoutParams != null) {
            // A missing or non-positive height means wrap_content; only a positive dp value
            // fixes the height.
            if (tipPillData?.height == null || !(tipPillData?.height!! > 0)) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // The -2 fallback equals WRAP_CONTENT. The minimum height is also set to the fixed
                // height, replacing the one chosen above.
                val heightPx = tipPillData?.height?.let { ViewUtils2.dpToPx(it) } ?: -2
                layoutParams.height = heightPx
                pillContainer.minHeight = heightPx
            }
            pillContainer.setLayoutParams(layoutParams)
        }
    }

    /**
     * Null data clears tipPillData but leaves the views showing whatever was bound before.
     */
    fun setData(data: ZTipPillViewData?) {
        tipPillData = data
        if (data == null) return

        val tipAmount: String? = getDisplayText(data)
        setSuffix(data.suffixIconData, tipAmount)
        setInputText(data.customTipAmount ?: "")
        if (tagImage != null) {
            ViewUtils2.loadImage(tagImage, data.imageData, aspectRatio = 1f)
        }
        // A bottom tag title takes priority: if both tags have titles, only the bottom tag is
        // shown; if neither does, both are hidden and the layout keeps symmetric padding.
        if (tipPillData?.bottomContainer?.title?.text.isNullOrEmpty()) {
            val text: String? = tipPillData?.topContainer?.title?.text
            if (text.isNullOrEmpty()) {
                topTag.visibility = View.GONE
                bottomTag.visibility = View.GONE
                tagLayout.setPadding(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro))
            } else {
                topTag.visibility = View.VISIBLE
                bottomTag.visibility = View.GONE
                setupTagView(topTag, tipPillData?.topContainer, true)
            }
        } else {
            bottomTag.visibility = View.VISIBLE
            topTag.visibility = View.GONE
            setupTagView(bottomTag, tipPillData?.bottomContainer, false)
        }
        // Custom-tip cards set up the card field and show the stored amount only when it is
        // non-empty; other pills set up the inline field and bind the right button from the
        // textfield data.
        if (data.customTipCard == true) {
            setupViews(data, cardPrefixText, cardTextInputField)
            if (!data.customTipAmount.isNullOrEmpty()) {
                bindCustomTip(data)
            }
        } else {
            setupViews(data, prefixText, textInputField)
            if (rightButton != null) {
                rightButton.setData(data.textfield?.rightButton, R.dimen.dimen_0)
            }
        }
        // Styling and validation run last because both read values from tipPillData assigned
        // above.
        applyCardStyle()
        validateTipAmount()
    }

    /**
     * Does nothing when no data is bound.
     */
    fun setMostTippedAmount(amount: Double?) {
        if (tipPillData != null) {
            tipPillData?.mostTippedAmount = amount
        }
    }

    fun setTipTextColor(color: Int) {
        titleText?.setTextColor(color)
    }

    fun setTipToggleClickListener(zTipPillListener: TipPillListener?) {
        tipToggleListener = zTipPillListener
    }

    /**
     * Null or unresolvable colours fall back to theme colours: themeColor050 for the background
     * and themeColor400 for the stroke. The radius follows the same rule as applyCardStyle.
     */
    fun applyCardColors(bgColor: ColorData?, strokeColor: ColorData?) {
        val tipRadius: Float? = tipPillData?.tipRadius
        val radius: Float = if (tipRadius != null) ViewUtils2.dpToPx(tipRadius).toFloat() else defaultRadius
        val backgroundColor: Int = ViewUtils2.resolveColor(context, bgColor)
            ?: ThemeUtils.getColorFromAttr(R.attr.themeColor050, context)
        val stroke: Int = ViewUtils2.resolveColor(context, strokeColor)
            ?: ThemeUtils.getColorFromAttr(R.attr.themeColor400, context)
        card.setStrokeColor(stroke)
        card.setStrokeWidth(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
        card.setCardBackgroundColor(backgroundColor)
        card.radius = radius
    }

    /**
     * Callbacks with empty default bodies are optional; implementers must provide
     * onRightButtonClicked, onTipPillSelected and onTipToggled.
     */
    interface TipPillListener {
        fun onRightButtonClicked(data: ZTipPillViewData?)
        fun onCustomTipSubmitted(data: ZTipPillViewData?) {}
        fun onCustomTipAmountChanged(data: ZTipPillViewData?) {}
        fun onTipPillSelected(data: ZTipPillViewData?)
        fun onTipToggled(data: ZTipPillViewData?, toExpand: Boolean)
        fun onTipHidden(data: ZTipPillViewData?) {}
        fun onTipAttached(data: ZTipPillViewData?) {}
        fun onTipRemoved(data: ZTipPillViewData?) {}
        fun onPillFocusChanged(data: ZTipPillViewData?, hasFocus: Boolean) {}
    }
    companion object {
        const val DEFAULT_INT = 0
    }
}
