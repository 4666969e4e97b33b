/*
 * Renders a print-settings section as a heading plus one card per setting entry, each card showing
 * either a number stepper or a pair of selectable choices. The constructor inflates the frame and
 * builds the binding, and every later call of setData uses that binding. Each setData call clears
 * the container and rebuilds every card. Which choice is highlighted depends on the interaction's
 * latest config, read by the entry's sectionType. Each stepper icon and choice frame gets a click
 * listener built from this view, an integer code and, for choices, that choice's data.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings

import com.zomato.ui.atomiclib.data.text.ZTextData
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.activities.ClickActionRouter
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.application.zomato.faq.views.SwitchClickListener
import com.application.zomato.newRestaurant.view.ClickDispatchListener
import com.application.zomato.notification.ViewClickDispatcher
import com.application.zomato.red.planpage.view.ClickDispatcher
import com.application.zomato.user.drawer.DrawerClickListener
import com.calvizo.calvizoCommonsKit.databinding.PrintSettingsBinding
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * JvmOverloads drops trailing defaults, so the constructors are (ctx), (ctx, interaction), (ctx,
 * interaction, attrs) and (ctx, interaction, attrs, defStyle); none takes a Context and an
 * AttributeSet alone.
 */
class PrintSettingsView @JvmOverloads constructor(
    ctx: Context,
    val interaction: PrintSettingsInteraction? = null,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(ctx, attrs, defStyle), DataHolder<PrintSettingData> {
    /**
     * Assigned once in init and read by every setData call, so setData depends on init having
     * found both required child views.
     */
    val binding: PrintSettingsBinding

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    init {
        // Inflated with attachToRoot false and then added by hand, so the inflated root can be
        // kept as the binding's root.
        val view: View =
            LayoutInflater.from(ctx).inflate(R.layout.qd_print_settings, this, false)
        addView(view)
        val constraintLayout: ConstraintLayout = view as ConstraintLayout
        // missingId tracks which lookup is running, so the exception names the first view not
        // found. If setting_feature exists but title does not, the message names title.
        var missingId: Int = R.id.setting_feature
        val container: LinearLayout? = view.findViewById(R.id.setting_feature) as LinearLayout?
        var title: ZTextView? = null
        if (container != null) {
            missingId = R.id.title
            title = view.findViewById(R.id.title) as ZTextView?
        }
        // The title lookup runs only when the container exists, so title is also null when the
        // container is missing.
        if (container == null || title == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = PrintSettingsBinding(constraintLayout, container, title)
    }

    override fun setData(data: PrintSettingData?) {
        // A null data gives the heading null text instead of leaving the previous row's title.
        ViewUtils2.setTextData(this.binding.title, ZTextData.create(data = if (data != null) data.title else null))
        // Without this, rebinding a recycled view would stack the new cards on top of the old
        // ones.
        this.binding.container.removeAllViews()
        val inflater = LayoutInflater.from(getContext())
        // Latest config holds the colour, side and orientation choices at indices 0, 1 and 2
        val configList: ArrayList<String>? = interaction?.getLatestConfig()
        if (data != null) {
            val settingData = data.setting
            if (settingData != null) {
                for (settingItem in settingData) {
                    val cardView =
                        inflater.inflate(R.layout.qd_print_settings_card, this.binding.container, false)
                    val title = cardView.findViewById(R.id.title) as ZTextView
                    val subtitle = cardView.findViewById(R.id.subtitle) as ZTextView
                    val stepperLayout = cardView.findViewById(R.id.stepper_layout) as ConstraintLayout
                    val selectionLayout = cardView.findViewById(R.id.selection_layout) as ConstraintLayout
                    val stepperText = cardView.findViewById(R.id.stepper_number) as ZTextView
                    val stepperIncrIcon = cardView.findViewById(R.id.stepper_increment_icon) as ImageView
                    val stepperDecrIcon = cardView.findViewById(R.id.stepper_decrement_icon) as ImageView
                    val leftSelectionImage = cardView.findViewById(R.id.left_selection_image) as ImageView
                    val rightSelectionImage = cardView.findViewById(R.id.right_selection_image) as ImageView
                    val leftSelectionText = cardView.findViewById(R.id.left_selection_text) as ZTextView
                    val rightSelectionText = cardView.findViewById(R.id.right_selction_text) as ZTextView
                    val leftFrame = cardView.findViewById(R.id.left_frame) as FrameLayout
                    val rightFrame = cardView.findViewById(R.id.right_frame) as FrameLayout
                    ViewUtils2.setTextData(title, ZTextData.create(data = settingItem.settingTitle))
                    ViewUtils2.setTextData(subtitle, ZTextData.create(data = settingItem.settingSubTitle))
                    val rightSection = settingItem.rightSection
                    val rightType: String? = if (rightSection != null) rightSection.type else null
                    // The right section's type decides the card form: "stepper" shows the stepper
                    // and "selection" shows the choices. Any other type, or a null right section,
                    // leaves both layouts with their inflated visibility.
                    if ((rightType != null) && (rightType == "stepper")) {
                        // Only one of the two layouts shows.
                        stepperLayout.setVisibility(View.VISIBLE)
                        selectionLayout.setVisibility(View.GONE)
                        val stepperSection = settingItem.rightSection
                        // The stepper shows the section's currentValue as text and does not change
                        // it here.
                        ViewUtils2.setTextData(stepperText, ZTextData.create(data = if (stepperSection != null) stepperSection.currentValue else null))
                        stepperIncrIcon.setOnClickListener(
                            com.application.zomato.collections.v14.views.ViewClickDispatcher(this, 17)
                        )
                        // The two stepper icons get different listener classes with different
                        // integer codes. Neither class's behaviour is part of this view.
                        stepperDecrIcon.setOnClickListener(ClickActionRouter(this, 15))
                    } else {
                        val typeSection = settingItem.rightSection
                        val selectionType: String? = if (typeSection != null) typeSection.type else null
                        if ((selectionType != null) && (selectionType == "selection")) {
                            selectionLayout.setVisibility(View.VISIBLE)
                            stepperLayout.setVisibility(View.GONE)
                            val selectionSection = settingItem.rightSection
                            var list: List<PrintSettingData.SettingData.RightSectionData.ChoiceData>? =
                                if (selectionSection != null) selectionSection.choices else null
                            // Index 0 fills the left choice and index 1 the right, so choices
                            // needs at least two entries. A null choices list leaves both sides
                            // with null image and text.
                            val dataLeft = list?.get(0)
                            val dataRight = list?.get(1)
                            ViewUtils2.setImageData(leftSelectionImage, dataLeft?.image, null, null, 6)
                            ViewUtils2.setImageData(rightSelectionImage, dataRight?.image, null, null, 6)
                            ViewUtils2.setTextData(leftSelectionText, ZTextData.create(data = dataLeft?.text))
                            ViewUtils2.setTextData(rightSelectionText, ZTextData.create(data = dataRight?.text))

                            // An unmatched sectionType still shows the two choices but sets no
                            // highlight and no click listeners on the frames.
                            val currentSetType = settingItem.sectionType
                            when (currentSetType) {
                                "color" -> {
                                    var currentSet = configList?.get(0)
                                    val currentSet0 = "BLACK_AND_WHITE"
                                    // Kotlin's equals on a nullable String returns false for null.
                                    // So a null configList or entry falls through to the COLORED
                                    // check, which also fails, and neither frame is restyled.
                                    if ((currentSet.equals(currentSet0))) {
                                        // The selected side gets the green border, the stronger
                                        // text type and black text. The other side gets the grey
                                        // border and grey text. The three branches repeat this
                                        // pattern with swapped sides.
                                        leftFrame.setBackgroundResource(R.drawable.qd_rounded_green_border)
                                        rightFrame.setBackgroundResource(R.drawable.qd_rounded_grey_border_400)

                                        leftSelectionText.setTextViewType(30)
                                        rightSelectionText.setTextViewType(20)

                                        leftSelectionText.setTextColor(resources.getColor(R.color.color_black))
                                        rightSelectionText.setTextColor(resources.getColor(R.color.sushi_grey_700))

                                    } else {
                                        // A config value that matches neither choice, such as an
                                        // empty string, leaves both frames with their inflated
                                        // backgrounds.
                                        if (configList?.get(0) == "COLORED") {
                                            leftFrame.setBackgroundResource(R.drawable.qd_rounded_grey_border_400)
                                            rightFrame.setBackgroundResource(R.drawable.qd_rounded_green_border)

                                            leftSelectionText.setTextViewType(20)
                                            rightSelectionText.setTextViewType(30)

                                            leftSelectionText.setTextColor(resources.getColor(R.color.sushi_grey_700))
                                            rightSelectionText.setTextColor(resources.getColor(R.color.color_black))
                                        }
                                    }

                                    // Listeners are set even when neither side is highlighted.
                                    // Both frames in this section get the code 4 but different
                                    // listener classes, each given its own choice's data.
                                    leftFrame.setOnClickListener(ViewClickDispatcher(4, this, dataLeft))
                                    rightFrame.setOnClickListener(SwitchClickListener(4,this,dataRight))
                                }
                                "side" -> {
                                    // Index 1 of the config holds the side choice: SINGLE
                                    // highlights the left frame and DOUBLE the right.
                                    var currentSet = configList?.get(1)
                                    val currentSet0 = "SINGLE"
                                    if (currentSet.equals(currentSet0)) {
                                        leftFrame.setBackgroundResource(R.drawable.qd_rounded_green_border)
                                        rightFrame.setBackgroundResource(R.drawable.qd_rounded_grey_border_400)

                                        leftSelectionText.setTextViewType(30)
                                        rightSelectionText.setTextViewType(20)

                                        leftSelectionText.setTextColor(resources.getColor(R.color.color_black))
                                        rightSelectionText.setTextColor(resources.getColor(R.color.sushi_grey_700))

                                    } else {
                                        if (configList?.get(1) == "DOUBLE") {
                                            leftFrame.setBackgroundResource(R.drawable.qd_rounded_grey_border_400)
                                            rightFrame.setBackgroundResource(R.drawable.qd_rounded_green_border)

                                            leftSelectionText.setTextViewType(20)
                                            rightSelectionText.setTextViewType(30)

                                            leftSelectionText.setTextColor(resources.getColor(R.color.sushi_grey_700))
                                            rightSelectionText.setTextColor(resources.getColor(R.color.color_black))
                                        }
                                    }
                                    // Both side frames get the code 6, with different listener
                                    // classes for left and right.
                                    leftFrame.setOnClickListener(DrawerClickListener(6, this, dataLeft))
                                    rightFrame.setOnClickListener(ClickDispatcher(6, this, dataRight))
                                }
                                "orientation" -> {
                                    // Index 2 of the config holds the orientation: PORTRAIT
                                    // highlights the left frame and LANDSCAPE the right.
                                    var currentSet = configList?.get(2)
                                    var currentSet0 = "PORTRAIT"
                                    if (currentSet.equals(currentSet0)) {
                                        leftFrame.setBackgroundResource(R.drawable.qd_rounded_green_border)
                                        rightFrame.setBackgroundResource(R.drawable.qd_rounded_grey_border_400)

                                        leftSelectionText.setTextViewType(30)
                                        rightSelectionText.setTextViewType(20)

                                        leftSelectionText.setTextColor(resources.getColor(R.color.color_black))
                                        rightSelectionText.setTextColor(resources.getColor(R.color.sushi_grey_700))

                                    } else {
                                        if (configList?.get(2) == "LANDSCAPE") {
                                            leftFrame.setBackgroundResource(R.drawable.qd_rounded_grey_border_400)
                                            rightFrame.setBackgroundResource(R.drawable.qd_rounded_green_border)

                                            leftSelectionText.setTextViewType(20)
                                            rightSelectionText.setTextViewType(30)

                                            leftSelectionText.setTextColor(resources.getColor(R.color.sushi_grey_700))
                                            rightSelectionText.setTextColor(resources.getColor(R.color.color_black))
                                        }
                                    }
                                    // Unlike the other sections, the orientation frames get
                                    // different codes, 9 on the left and 7 on the right.
                                    leftFrame.setOnClickListener(ClickDispatchListener(9, this, dataLeft))
                                    rightFrame.setOnClickListener(MultiTypeClickListener(7, this, dataRight))
                                }
                            }

                        }
                    }
                    // Each card is added whichever branch ran, so a card with an unknown
                    // right-section type still appears with its title and subtitle.
                    this.binding.container.addView(cardView)
                }
            }
        }

    }
}
