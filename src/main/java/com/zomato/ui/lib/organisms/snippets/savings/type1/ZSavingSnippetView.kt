/*
 * Renders a vertical savings card with an optional top section, an optional bottom section with a
 * button, and an optional rounded border. setData stores the model and then configures the top
 * section, the bottom section and the border in turn. Each section is hidden when its data is null
 * and shown again otherwise, so a reused view reflects the latest data. Button taps read the
 * stored snippetData and forward the click action to the interaction callback.
 */
package com.zomato.ui.lib.organisms.snippets.savings.type1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ZSavingSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: SavingSnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr),
    DataHolder<ZSavingSnippetDataType1> {

    /**
     * Kept so the click listener, set once in init, can read whatever data was bound most
     * recently.
     */
    var snippetData: ZSavingSnippetDataType1? = null
    private val cornerRadius: Float = resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()
    private val borderWidth: Int = resources.getDimensionPixelOffset(R.dimen.dimen_point_seven)
    private val transparentColor: Int = resources.getColor(R.color.color_transparent)

    /**
     * This must run before the findViewById property initializers below, because Kotlin runs
     * initializers in declaration order and the lookups need the inflated children.
     */
    init {
        inflate(context, R.layout.layout_savings_snippet_type_1, this)
    }

    private val bottomContainer: LinearLayout = findViewById(R.id.bottomContainer)
    private val bottomContainerButton: ZButton = findViewById(R.id.bottomContainerButton)
    private val bottomContainerSubtitle: ZTextView = findViewById(R.id.bottomContainerSubtitle)
    private val bottomContainerSubtitle2: ZTextView = findViewById(R.id.bottomContainerSubtitle2)
    private val bottomContainerTitle: ZTextView = findViewById(R.id.bottomContainerTitle)
    private val topContainer: LinearLayout = findViewById(R.id.topContainer)
    private val topContainerBottomSeparator: View = findViewById(R.id.topContainerBottomSeparator)
    private val topContainerSubtitle: ZTextView = findViewById(R.id.topContainerSubtitle)
    private val topContainerSubtitle2: ZTextView = findViewById(R.id.topContainerSubtitle2)
    private val topContainerTitle: ZTextView = findViewById(R.id.topContainerTitle)

    init {
        orientation = VERTICAL
        // A tap reports nothing when no data is bound or the bound data has no bottom button;
        // otherwise it passes the button's click action and the whole snippet.
        bottomContainerButton.setOnClickListener {
            if (snippetData?.bottomContainer != null && snippetData?.bottomContainer?.button != null) {
                snippetData?.let {
                    interaction?.onSavingsSnippetBottomContainerClicked(it.bottomContainer?.button?.getClickAction(), it)
                }
            }
        }
    }

    /**
     * Draws a transparent fill with a rounded border of borderWidth in the given color; with null
     * data the existing background stays.
     */
    private fun setupBg(data: ZColorData?) {
        data?.let {
            ViewUtils.setRoundedBackground(
                this,
                transparentColor,
                cornerRadius,
                data.getColor(context),
                borderWidth
            )
        }
    }

    private fun setupBottomContainer(bottomContainer: ZSavingSnippetBottomContainer?) {
        if (bottomContainer == null) {
            // The section is hidden but its old texts and button are not cleared.
            this.bottomContainer.visibility = View.GONE
            return
        }

        ViewUtils.setZTextData(bottomContainerTitle, bottomContainer.titleData)
        ViewUtils.setZTextData(bottomContainerSubtitle, bottomContainer.subtitleData)
        ViewUtils.setZTextData(bottomContainerSubtitle2, bottomContainer.subtitle2Data)

        bottomContainerButton.setButtonData(bottomContainer.button)

        // The eight radii are four zeros followed by four cornerRadius values, the reverse of the
        // top section's array, so the two sections round opposite corners. A null bgColor leaves
        // whatever background the container already had.
        bottomContainer.bgColor?.let {
            ViewUtils.setBackgroundWithCornerRadii(
                it.getColor(context),
                this.bottomContainer,
                floatArrayOf(
                    DEFAULT_VALUE.toFloat(),
                    DEFAULT_VALUE.toFloat(),
                    DEFAULT_VALUE.toFloat(),
                    DEFAULT_VALUE.toFloat(),
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                )
            )
        }

        // Needed because an earlier bind with a null bottom container may have set it to GONE.
        this.bottomContainer.visibility = View.VISIBLE
    }

    private fun setupTopContainer(topContainer: ZSavingSnippetTopContainer?) {
        if (topContainer == null) {
            this.topContainer.visibility = View.GONE
            return
        }

        ViewUtils.setZTextData(topContainerTitle, topContainer.titleData)
        ViewUtils.setZTextData(topContainerSubtitle, topContainer.subtitleData)
        ViewUtils.setZTextData(topContainerSubtitle2, topContainer.subtitle2Data)

        // Set on every bind so a reused view does not keep a separator from earlier data.
        topContainerBottomSeparator.visibility = if (topContainer.showBottomSeparator) View.VISIBLE else View.GONE

        topContainer.bgColor?.let {
            ViewUtils.setBackgroundWithCornerRadii(
                it.getColor(context),
                this.topContainer,
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    DEFAULT_VALUE.toFloat(),
                    DEFAULT_VALUE.toFloat(),
                    DEFAULT_VALUE.toFloat(),
                    DEFAULT_VALUE.toFloat()
                )
            )
        }

        this.topContainer.visibility = View.VISIBLE
    }

    /**
     * Null data is ignored entirely, so the view keeps showing the previous model and snippetData
     * stays unchanged.
     */
    override fun setData(data: ZSavingSnippetDataType1?) {
        if (data == null) {
            return
        }
        this.snippetData = data

        setupTopContainer(data.topContainer)

        setupBottomContainer(data.bottomContainer)

        // The border goes on the root view, separately from the section backgrounds set above.
        setupBg(data.borderColor)
    }

    /**
     * Reports only bottom-button taps.
     */
    interface SavingSnippetInteraction {
        fun onSavingsSnippetBottomContainerClicked(actionItemData: ActionItemData?, snippetData: ZSavingSnippetDataType1?)
    }

    private companion object {
        /**
         * Used as the zero radius for the square corners in the section background arrays.
         */
        const val DEFAULT_VALUE = 0
    }
}
