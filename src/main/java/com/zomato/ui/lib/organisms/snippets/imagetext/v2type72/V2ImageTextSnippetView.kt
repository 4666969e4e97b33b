/*
 * Inflates a fixed layout into a ConstraintLayout, caches its child views once in init, and fills
 * them from V2ImageTextSnippetDataType72 in setData. The last bound object is kept in snippetData,
 * and both click paths read it. A tap on the snippet goes to onV2Type72CheckBoxOrSnippetClicked. A
 * tap on the bottom button or its container goes to handleBottomButtonClick, which notifies the
 * listener and records a tracking click. The view never toggles the checkbox itself; its checked
 * state comes only from setData, so a new bind is needed to show a change.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type72

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class V2ImageTextSnippetView @kotlin.jvm.JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
    val interaction: InteractionListener? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataHolder<V2ImageTextSnippetDataType72> {

    /**
     * Receives the bound data object on clicks; it is never called with null, because every call
     * site first checks snippetData.
     */
    interface InteractionListener {
        fun onV2Type72CheckBoxOrSnippetClicked(data: V2ImageTextSnippetDataType72?)
        fun onV2Type72BottomButtonClicked(data: V2ImageTextSnippetDataType72?)
    }

    /**
     * Null until setData runs; clicks before the first bind, or after binding null, do nothing.
     */
    private var snippetData: V2ImageTextSnippetDataType72? = null

    private var titleView: ZTextView? = null
    private var subtitle1View: ZTextView? = null
    private var subtitle2View: ZTextView? = null
    private var bottomButton: ZButton? = null
    private var buttonContainer: LinearLayout? = null
    private var checkBox: ZCheckBox? = null
    private var bgImage: ZRoundedImageView? = null

    companion object {
        const val defaultValue = 0
    }

    /**
     * Calls the listener first and then tracking, both only while data is bound; the tracked value
     * is the bottomButton field, which may itself be null.
     */
    fun handleBottomButtonClick() {
        snippetData?.let {
            interaction?.onV2Type72BottomButtonClicked(it)
            // Report the bottom button click to the global tracking provider
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                ?.trackingProvider?.trackClick(snippetData?.bottomButton)
        }
    }

    init {
        View.inflate(ctx, R.layout.layout_v2_image_text_snippet_type_72, this)
        buttonContainer = findViewById(R.id.button_container)
        titleView = findViewById(R.id.title)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        bottomButton = findViewById(R.id.button)
        checkBox = findViewById(R.id.check_box)
        bgImage = findViewById(R.id.bg_image)

        // The whole view gets a transparent fill with rounded corners of dimen_20.
        val bgColor = ContextCompat.getColor(
            context,
            R.color.color_transparent
        )
        ViewUtils2.setRoundedBackground(resources.getDimensionPixelOffset(R.dimen.dimen_20).toFloat(), bgColor, this)

        bottomButton?.setOnClickListener { handleBottomButtonClick() }
        // The button and the container around it share one handler, so a tap on the padding
        // outside the button also counts as a button click.
        buttonContainer?.setOnClickListener { handleBottomButtonClick() }
        // Because the checkbox does not consume taps, they reach this clickable parent and are
        // reported as a snippet click.
        checkBox?.isClickable = false
        isClickable = true
        setOnClickListener {
            snippetData?.let { interaction?.onV2Type72CheckBoxOrSnippetClicked(it) }
        }

    }

    override fun setData(data: V2ImageTextSnippetDataType72?) {
        this.snippetData = data

        // A null input clears snippetData but leaves the views showing whatever was bound before.
        data ?: return

        // The width is capped at the screen width minus twice dimen_12. For example, a 1080 px
        // screen with a 36 px dimen_12 gives 1080 − 72 = 1008 px. The screen width comes from the
        // global context, not this view's context.
        val maxlayoutWidth = ViewUtils2.getScreenWidth(
            AtomicLibGlobals.context) - 2 * resources.getDimension(R.dimen.dimen_12)
        maxWidth = maxlayoutWidth.toInt()

        bgImage?.let {
            ViewUtils2.bindImage(it,
                ZImageData.create(snippetData?.bgImage),
                1.7f)
        }

        // Each text view gets its TextData together with a fixed typeface code and grey color
        // resource passed to ZTextData.create.
        ViewUtils2.setTextData(titleView, ZTextData.create(
            textData = snippetData?.titleData,
            typeFace = 37,
            textColor = R.color.sushi_grey_900
        ))

        ViewUtils2.setTextData(subtitle1View, ZTextData.create(
            textData = snippetData?.subtitle1Data,
            typeFace = 25,
            textColor = R.color.sushi_grey_700
        ))

        ViewUtils2.setTextData(subtitle2View, ZTextData.create(
            textData = snippetData?.subtitle2Data,
            typeFace = 25,
            textColor = R.color.sushi_grey_900
        ))

        bottomButton?.setButtonData(snippetData?.bottomButton, R.dimen.dimen_0)

        // The box is checked only when isChecked is exactly true; a missing checkbox or a null
        // flag leaves it unchecked.
        checkBox?.isChecked = snippetData?.checkbox?.isChecked == true

        // A single empty state set matches every state, so the tint is red whether the box is
        // checked or not.
        checkBox?.buttonTintList = ColorStateList(
            arrayOf(IntArray(0)), intArrayOf(
                ContextCompat.getColor(context, R.color.sushi_red_500)
            )
        )
    }
}
