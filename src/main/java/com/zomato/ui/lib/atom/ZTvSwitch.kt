package com.zomato.ui.lib.atom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.activities.ActivityClickListener
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.SwitchingClickListener
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.ZTvSwitchData

/**
 * A two-segment text switch. Position 0 is the left segment (id left_button), 1 the right
 * (id right_button); exactly one is selected. Tapping the unselected segment selects it and
 * reports its position to the interaction; tapping the selected one does nothing.
 */
class ZTvSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ZTvSwitchData> {

    interface ZTvSwitchInteraction {
        fun onItemSelected(position: Int)
    }

    var interaction: ZTvSwitchInteraction? = null
        private set

    val leftButton: ZTextView = createSegment(R.id.left_button)
    val rightButton: ZTextView = createSegment(R.id.right_button)

    init {
        orientation = HORIZONTAL
        addView(leftButton)
        addView(rightButton)
        leftButton.isSelected = true
        // The selection logic lives in the shared click dispatchers: case 2 selects the left
        // segment, case 24 the right one.
        leftButton.setOnClickListener(SwitchingClickListener(this, 2))
        rightButton.setOnClickListener(ActivityClickListener(this, 24))
    }

    private fun createSegment(id: Int): ZTextView = ZTextView(context).apply {
        this.id = id
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        setPadding(padding, padding, padding, padding)
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    fun setZTvSwitchInteraction(interaction: ZTvSwitchInteraction?) {
        this.interaction = interaction
    }

    /**
     * Shows the first two titles and selects selectedPosition (1 selects the right segment,
     * anything else the left). Null data leaves the switch unchanged.
     */
    override fun setData(data: ZTvSwitchData?) {
        data ?: return
        ViewUtils2.setTextData(leftButton, ZTextData.create(23, ListUtils2.getOrNull(0, data.titles)))
        ViewUtils2.setTextData(rightButton, ZTextData.create(23, ListUtils2.getOrNull(1, data.titles)))
        rightButton.isSelected = data.selectedPosition == 1
        leftButton.isSelected = !rightButton.isSelected
    }
}
