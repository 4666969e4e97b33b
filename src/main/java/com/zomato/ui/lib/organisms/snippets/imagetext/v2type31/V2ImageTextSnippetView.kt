/*
 * Shows one V2ImageTextSnippetDataType39 as a vertical, full-width card built from an inflated
 * layout. The constructor looks up the child views once, and setData binds each data field to its
 * child and keeps the data in snippetData. A debounced tap on the vote button gives haptic
 * feedback and passes the current toggle data to interaction. When the host's callback reports
 * true, the button is bound again from snippetData. Because the tap reads snippetData, setData
 * must run before a tap can pass anything but null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type31

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5ClickListener
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper

class V2ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    val interaction: V2ImageTextSnippetInteraction? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType39> {

    val leftIcon: ZIconFontTextView
    val imageView: ZRoundedImageView
    val locationText: ZTextView
    val nameText: ZTextView
    val rightIcon: ZIconFontTextView
    val subtitle2Text: ZTextView
    val subtitle3Text: ZTextView
    val voteButton: ZButton
    /**
     * Only setData assigns this field, and the vote callback reads it later, so a rebind always
     * uses the newest data.
     */
    var snippetData: V2ImageTextSnippetDataType39? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        inflate(ctx, R.layout.layout_v2_image_text_snippet_type_39, this)
        
        leftIcon = findViewById(R.id.left_icon)
        imageView = findViewById(R.id.resImage)
        locationText = findViewById(R.id.resLocation)
        nameText = findViewById(R.id.resName)
        rightIcon = findViewById(R.id.right_icon)
        val rootLayout = findViewById<View>(R.id.root_container)
        subtitle2Text = findViewById(R.id.subtitle2)
        subtitle3Text = findViewById(R.id.subtitle3)
        voteButton = findViewById(R.id.voteButton)

        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        // The root clips its children to its outline, and that outline comes from its background.
        rootLayout.clipToOutline = true

        voteButton?.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(view: View) {
                voteButton.isHapticFeedbackEnabled = true
                voteButton.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                // The lambda reads snippetData when it runs, not when the tap happened. If setData
                // ran in between, the newer toggle data is the one that gets bound.
                interaction?.onVoteToggled(snippetData?.toggleButtonData) { newState ->
                    // Re-bind the button once the toggle has gone through
                    if (newState) {
                        SnippetHelper.bindToggleButton(voteButton, snippetData?.toggleButtonData)
                    }
                }
            }
        })
        setOnClickListener(CrystalSnippetType5ClickListener(this, 15))
    }

    /**
     * With null data, every binder receives null, and snippetData becomes null. A later vote tap
     * then sends null toggle data to the host.
     */
    override fun setData(data: V2ImageTextSnippetDataType39?) {
        snippetData = data
        ViewUtils2.setImageData(imageView, data?.imageData, null)
        ViewUtils2.bindTextData(nameText, data?.titleData)
        ViewUtils2.bindTextData(locationText, data?.subtitleData)
        ViewUtils2.bindTextData(subtitle2Text, data?.subtitle2Data)
        ViewUtils2.bindTextData(subtitle3Text, data?.subtitle3Data)
        ViewUtils2.setIconData(leftIcon, data?.leftIconData)
        ViewUtils2.setIconData(rightIcon, data?.rightIconData)
        SnippetHelper.bindToggleButton(voteButton, data?.toggleButtonData)
    }
}
