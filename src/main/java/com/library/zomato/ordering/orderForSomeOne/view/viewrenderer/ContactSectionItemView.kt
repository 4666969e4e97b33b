/*
 * Shows one contact row: a radio button, a title, a subtitle and an optional action button, filled
 * from a ContactSectionItem. The layout is inflated and its children are looked up once, at
 * construction. After that, setData rebinds them on each call and reads hideRadioButton, which
 * must already be set. Both the whole row and the action button get click listeners built from the
 * item.
 */
package com.library.zomato.ordering.orderForSomeOne.view.viewrenderer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.ActionSheetClickListener
import com.application.zomato.faq.views.SwitchClickListener
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ContactSectionItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = initialValue
) : FrameLayout(context, attributeSet, defStyleAttr), DataHolder<ContactSectionItem> {

    private var titleView: ZTextView? = null
    private var subtitleView: ZTextView? = null
    private var clickActionButton: ZButton? = null
    private var radioButton: ZRadioButton? = null

    var interaction: OrderForSomeOneContactInteraction? = null
    /**
     * Nullable; only true hides the radio button, so null and false both show it.
     */
    var hideRadioButton : Boolean? = null

    companion object {
        const val initialValue = 0

    }
    init {
        inflate(context, R.layout.other_contact_item_new, this)
        // Fills the parent's width and wraps its height.
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        clickActionButton = findViewById(R.id.click_action)
        radioButton = findViewById(R.id.selected)
        subtitleView = findViewById(R.id.subtitle)
        titleView = findViewById(R.id.title)
    }

    override fun setData(data: ContactSectionItem?) {
        // A null item leaves the previous content in place.
        if (data == null) return
        if(hideRadioButton == true) {
            radioButton?.visibility = View.GONE
        }else{
            radioButton?.visibility = View.VISIBLE
            // The checked state is synced only while the button is shown.
            radioButton?.isChecked = data.isSelected
        }

        val titleData = ZTextData.create(
            24,
            data = data.titleData,
            colorResId = R.color.sushi_black
        )

        ViewUtils2.setTextData(titleView, titleData)

        ViewUtils2.setTextData(
            subtitleView, ZTextData.create(
                24,
                data = data.subtitleData,
                colorResId = R.color.sushi_black
            )
        )

        // The button appears only when its text is non-null and not blank; text of "  ", for
        // example, hides it.
        val buttonText = data.rightButton?.text
        if (buttonText != null && !buttonText.isBlank()) {
            clickActionButton?.setButtonData(data.rightButton)
            clickActionButton?.visibility = View.VISIBLE
            // With text but no click action, the button stays visible but is made non-clickable.
            data.rightButton?.clickAction?.let {
                clickActionButton?.isClickable = true
                clickActionButton?.setOnClickListener(ActionSheetClickListener(data, it, this, 3))
            } ?: run {
                clickActionButton?.isClickable = false
            }
        } else {
            clickActionButton?.visibility = View.GONE
        }
        // Set on every bind, replacing the previous row listener.
        setOnClickListener(SwitchClickListener(20, this, data))
    }
}
