/*
 * Renders a type-2 snackbar as a card. init inflates the layout, caches its child views and wires
 * the stepper and click listeners, and setData fills those views from a SnackbarSnippetDataType2.
 * setData stores the item in currentData, and the listeners pass that field back to the
 * SnackbarInteraction, so each callback reports the last bound item, or null before the first
 * bind. The minimised flag sets the corner radius and elevation and decides whether the top row
 * and separator show, while pageSource fixes the stepper size.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * interaction may be null; every callback goes through a safe call, so clicks and increments are
 * then simply dropped.
 */
class SnackbarSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS,
    val interaction: SnackbarInteraction? = null,
    val pageSource: SnackbarPageSource
) : CardView(context, attrs, defStyleAttr), DataBindable<SnackbarSnippetDataType2> {

    var currentData: SnackbarSnippetDataType2? = null

    interface SnackbarInteraction {
        fun onRightButtonClicked(item: SnackbarSnippetDataType2?)
        fun onStepperIncremented(item: SnackbarSnippetDataType2?)
        fun onSnackbarDismissed()
    }

    private val bottomButton : ZButton
    private val icon : ZIconFontTextView
    private val iconRight: ZIconFontTextView
    private val topContainer: LinearLayout
    private val separator: ZSeparator
    private val stepper: ZStepper
    private val subtitle: ZTextView
    private val title: ZTextView
    private val topLeftIcon : ZIconFontTextView

    init {
        inflate(context, R.layout.layout_snackbar_snippet_type_2, this)

        bottomButton = findViewById(R.id.bottom_button)
        icon = findViewById(R.id.icon)
        iconRight = findViewById(R.id.icon_right)
        topContainer = findViewById(R.id.ll_topcontainer)
        separator = findViewById(R.id.separator)
        stepper = findViewById(R.id.stepper)
        subtitle = findViewById(R.id.subtitle)
        title = findViewById(R.id.title)
        topLeftIcon = findViewById(R.id.top_left_icon)


        // Only increments reach the interaction; decrements and failed increments do nothing here.
        stepper.setStepperInterface(object : ZStepper.StepperInterface {
            override fun onDecrement() {
            }

            override fun onIncrementFail() {
            }

            override fun onIncrement() {
                interaction?.onStepperIncremented(currentData)
            }
        })

        bottomButton.setOnClickListener {
            interaction?.onRightButtonClicked(currentData)
        }

        // A tap anywhere on the top row reports dismissal; the view itself does not hide or
        // detach.
        topContainer.setOnClickListener{
            interaction?.onSnackbarDismissed()
        }
    }

    override fun setData(data: SnackbarSnippetDataType2?) {
        // A null item returns early, so the previous binding and currentData stay as they were.
        data ?: return

        currentData = data
        // The title gets colorId grey 600 and the subtitle gets grey 900 when their ZTextData is
        // built.
        val titleData = ZTextData.create(11, data.titleData, colorId = R.color.sushi_grey_600)


        ViewUtils.setTextData(title, titleData)
        title.compoundDrawablePadding = ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro, context)

        ViewUtils.setTextData(subtitle, ZTextData.create(22, data.subtitleData, colorId = R.color.sushi_grey_900))

        ViewUtils.setIconData(topLeftIcon,data.leftIconData)
        ViewUtils.setIconData(icon,data.iconData)
        ViewUtils.setIconData(iconRight,data.rightIconData)

        // The stroke size is set on the bound item's own underline data before the button reads
        // it, so the item itself is changed.
        currentData?.button?.underlineData?.setStrokeSize(R.dimen.sushi_spacing_nano)
        bottomButton.applyData(data.button)

        val bgColor = context?.let { ViewUtils.getColorFromData(it, data.bgColor) }
        // If the bgColor in the data does not resolve to a colour, the card falls back to white.
        setCardBackgroundColor(bgColor ?: ContextCompat.getColor(context, R.color.sushi_white))
        // When minimised, the card is square and flat and the top row is gone. Otherwise the
        // radius and elevation both use the micro spacing and the row is visible.
        if(data.showMinimisedView == true) {
            radius = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_0, context).toFloat()
            elevation = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_0, context).toFloat()
            topContainer.setVisibility(View.GONE)
        } else {
            radius = ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro, context).toFloat()
            elevation = ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro, context).toFloat()
            topContainer.setVisibility(View.VISIBLE)
        }

        // The cart source gets stepper size type 2; the only other source, menu, gets 1.
        stepper.setZStepperSizeType(if (pageSource == SnackbarPageSource.SOURCE_CART) {
            2
        } else {
            1
        })
        // This runs after the branch above so that the separator shows and hides together with the
        // top row.
        separator.visibility = topContainer.visibility
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
