/*
 * Horizontal card that shows two date slots and reports button taps to a DatePickerInteraction.
 * The init block inflates the layout, finds the two titles and two buttons, and wires both buttons
 * to the same onDateClicked callback. setData then fills them from entries 0 and 1 of dateInfoData
 * and redraws the rounded, bordered white background. The listeners read the interaction var at
 * click time, so replacing it after construction takes effect.
 */
package com.zomato.ui.lib.data.dates

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class DatePickerType1View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0, var interaction: DatePickerInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<DatePickerType1Data> {


    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Holds the last value given to setData, including null, even though the views refresh only
     * for non-null data.
     */
    var datePickerData: DatePickerType1Data? = null
    val titleView1: ZTextView
    val titleView2: ZTextView
    val dateButton1: ZButton
    val dateButton2: ZButton


    init {
        View.inflate(context, R.layout.layout_date_picker_snippet_type_1, this)

        titleView1 = findViewById(R.id.title1)
        titleView2 = findViewById(R.id.title2)
        dateButton1 = findViewById(R.id.button1)
        dateButton2 = findViewById(R.id.button2)

        // Both listeners call the same no-argument callback, so the receiver cannot tell from the
        // call which date was tapped.
        dateButton1.setOnClickListener {
            interaction?.onDateClicked()
        }

        dateButton2.setOnClickListener {
            interaction?.onDateClicked()
        }
        orientation = HORIZONTAL
    }


    override fun setData(data: DatePickerType1Data?) {
        datePickerData = data
        // On null nothing is cleared, so a recycled view keeps showing the previous item's
        // content.
        if (data == null) return
        ViewUtils2.applyLayoutConfig(this, data.layoutConfigData)
        // Titles come from entries 0 and 1; a null list gives null title data to ZTextData.create.
        ViewUtils2.setTextData(
            titleView1,
            ZTextData.create(22, data.dateInfoData?.let { ListUtils2.getItemSafely(0, it) }?.titleData)
        )
        ViewUtils2.setTextData(
            titleView2,
            ZTextData.create(22, data.dateInfoData?.let { ListUtils2.getItemSafely(1, it) }?.titleData)
        )

        dateButton1.setButtonData(
            data.dateInfoData?.let { ListUtils2.getItemSafely(0, it) }?.dateButton,
            R.dimen.sushi_spacing_micro
        )

        // A button stays enabled unless its data marks the action as disabled
        dateButton1.isEnabled =
            data.dateInfoData?.let { ListUtils2.getItemSafely(0, it) }?.dateButton?.isActionDisabled != 1

        dateButton2.setButtonData(
            data.dateInfoData?.let { ListUtils2.getItemSafely(1, it) }?.dateButton,
            R.dimen.sushi_spacing_micro
        )

        // If the list, the entry or its button data is missing, null is compared with 1 and the
        // button stays enabled; only isActionDisabled == 1 disables it.
        dateButton2.isEnabled =
            data.dateInfoData?.let { ListUtils2.getItemSafely(1, it) }?.dateButton?.isActionDisabled != 1

        // Redrawn on every non-null bind with a white fill, the large corner radius and a thin
        // grey border.
        ViewUtils2.setRoundedBackground(
            this,
            ContextCompat.getColor(context, R.color.sushi_white),
            resources.getDimensionPixelSize(R.dimen.sushi_corner_radius_large).toFloat(),
            context.resources.getColor(R.color.sushi_grey_200),
            context.resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small),
            null
        )

    }
}
