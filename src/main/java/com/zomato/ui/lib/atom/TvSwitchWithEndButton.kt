/*
 * A two-position text switch with an end button, bound to ZTvSwitchDataWithEndText. setData stores
 * the data, then updateContent sets the selected state, the tab titles, the selected tab's end
 * button and, through updateButtonColors, the colours. A tap on the switch writes the new position
 * into the stored data, redraws, then tells the listener the new and the other position. An
 * end-button tap passes the current data to the listener. The constructor inflates the layout
 * before it looks up any child view.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.interfaces.HasEndButton
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.organisms.snippets.models.TabRendererData

class TvSwitchWithEndButton : LinearLayout, DataHolder<ZTvSwitchDataWithEndText> {

    /**
     * Replaced whenever setClickInteraction runs; the end-button click reads it at tap time, so a
     * later replacement takes effect there.
     */
    var interaction: ZTvSwitchActionListener? = null
    private val tvSwitch: ZTvSwitch
    private val endButton: ZButton
    private val leftButton: ZTextView
    private val rightButton: ZTextView
    /**
     * Switch taps change selectedPosition on this object in place, so the caller's data object
     * sees the new position.
     */
    var data: ZTvSwitchDataWithEndText? = null
        private set

    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        interaction: ZTvSwitchActionListener? = null
    ) : super(ctx, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_tv_switch_text, this)
        tvSwitch = findViewById(R.id.tv_switch)
        endButton = findViewById(R.id.tv_switch_end_button)
        leftButton = tvSwitch.findViewById(R.id.left_button)
        rightButton = tvSwitch.findViewById(R.id.right_button)
        this.interaction = interaction
        setClickInteraction(interaction)
    }

    /**
     * Returns null when data or its tabs are null; otherwise the lookup by index is left to
     * ListUtils2.getItemSafely.
     */
    fun getTab(pos: Int): TabRendererData? = data?.tabs?.let { ListUtils2.getItemSafely(pos, it) }

    /**
     * The track takes defaultBgColor with the large corner radius. The unselected button takes the
     * default title and background colours and the selected button takes the selected ones. Each
     * colour falls back to a sushi resource (grey 100, grey 500, black, white) when the config
     * value does not resolve.
     */
    fun updateButtonColors(pos: Int) {
        tvSwitch?.let { tvSwitch ->
            val defaultBgColor = ViewUtils2.resolveColor(context, data?.switchColorConfig?.defaultBgColor) ?: context.resources.getColor(R.color.sushi_grey_100)
            defaultBgColor.let { color ->
                ViewUtils2.setRoundedBackground(context.resources.getDimension(R.dimen.sushi_corner_radius_large), color, tvSwitch)
            }
        }
        val unselectedButton: TextView?
        val selectedButton: TextView?

        if (pos == 1) {
            // Only position 1 selects the right button; 0, 2 or -1 all select the left one.
            selectedButton = tvSwitch.findViewById<ZTextView>(R.id.right_button)
            unselectedButton = tvSwitch.findViewById<ZTextView>(R.id.left_button)
        } else {
            unselectedButton = tvSwitch.findViewById<ZTextView>(R.id.right_button)
            selectedButton = tvSwitch.findViewById<ZTextView>(R.id.left_button)
        }

        val defaultTitleColor = data?.switchColorConfig?.defaultTitleColor

        unselectedButton?.setTextColor(
            ViewUtils2.resolveColor(context, defaultTitleColor) ?: context.resources.getColor(R.color.sushi_grey_500)
        )

        val defaultBgColor = ViewUtils2.resolveColor(context, data?.switchColorConfig?.defaultBgColor)

        defaultBgColor.let { color ->
            if (unselectedButton != null) {
                ViewUtils2.setRoundedBackground(context.resources.getDimension(R.dimen.sushi_corner_radius), color ?: context.resources.getColor(R.color.sushi_grey_100), unselectedButton)
            }
        }

        val selectedTitleColor = data?.switchColorConfig?.selectedTitleColor
        selectedButton?.setTextColor(
            ViewUtils2.resolveColor(context, selectedTitleColor)?: context.resources.getColor(R.color.sushi_black)
        )

        val selectedBgColor = ViewUtils2.resolveColor(context, data?.switchColorConfig?.selectedBgColor)

        selectedBgColor.let { color ->
            if (selectedButton != null) {
                ViewUtils2.setRoundedBackground(context.resources.getDimension(R.dimen.sushi_corner_radius), color ?: context.resources.getColor(R.color.sushi_white), selectedButton)
            }
        }
    }

    fun updateContent(newData: ZTvSwitchDataWithEndText?) {
        // The selected flags come from newData; a null newData leaves the left button selected.
        rightButton.isSelected = newData?.selectedPosition == 1
        leftButton.isSelected = rightButton.isSelected.not()
        // A tab that is missing or does not implement HasTitleData gives a null title.
        ViewUtils2.setTextData(leftButton, ZTextData.create(23, (getTab(0) as? HasTitleData)?.titleData))
        ViewUtils2.setTextData(rightButton, ZTextData.create(23, (getTab(1) as? HasTitleData)?.titleData))
        // The end button follows the selected tab, read from the stored data field rather than
        // newData.
        endButton.setData((getTab(data?.selectedPosition ?: 0) as? HasEndButton)?.endButton)
        updateButtonColors(data?.selectedPosition ?: 0)
    }

    fun setClickInteraction(interaction: ZTvSwitchActionListener?) {
        this.interaction = interaction
        tvSwitch.setZTvSwitchInteraction(object : ZTvSwitch.ZTvSwitchInteraction {
            override fun onItemSelected(position: Int) {
                // The position is stored before the redraw so that updateContent and the listener
                // both see the new selection.
                data?.selectedPosition = position
                updateContent(data)
                // The second argument is the other position: 0 gives 1 and any other value gives
                // 0. The listener is skipped when data is null.
                data?.let { interaction?.onPositionSelected(position, if(position == 0) 1 else 0, it) }
            }
        })

        endButton.setOnClickListener {
            this.interaction?.onEndButtonClick(data)
        }
    }

    /**
     * Null data is stored, but the views keep whatever they showed before.
     */
    override fun setData(data: ZTvSwitchDataWithEndText?) {
        this.data = data
        if (data == null) {
            return
        }
        updateContent(data)
        updateButtonColors(data.selectedPosition)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
