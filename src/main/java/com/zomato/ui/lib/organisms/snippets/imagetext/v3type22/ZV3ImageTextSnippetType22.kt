/*
 * Renders a snippet with a title, subtitles, image, icons, button, stepper and an expandable list
 * of extra subtitles, and reports user actions to an optional Interaction. The constructor
 * inflates the layout once and wires click listeners that read the data field at click time, so
 * they follow whatever setData last stored. setData fills each child view, rebuilds the accordion
 * rows and attaches a new stepper listener. Expansion lives in accordionData.isExpanded:
 * toggleAccordion flips it and setData reads it back. trackStepperChange sends stepper changes to
 * the global tracking provider.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.getDimensionPixelOffset
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setStepperData
import com.zomato.ui.atomiclib.utils.setTextData

class ZV3ImageTextSnippetType22
@JvmOverloads
constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null,
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<V3ImageTextSnippetDataType22> {
    interface Interaction {
        fun onV3ImageTextSnippetType22ButtonClick(buttonData: ButtonData?)

        fun onV3ImageTextSnippetType22RightIconClick(actionItemData: ActionItemData?)

        fun onV3ImageTextSnippetType22Click(data: V3ImageTextSnippetDataType22?)

        fun onV3ImageTextSnippetType22StepperIncrease(data: V3ImageTextSnippetDataType22?)

        fun onV3ImageTextSnippetType22StepperDecrease(data: V3ImageTextSnippetDataType22?)

        fun onV3ImageTextSnippetType22StepperIncrementFail(data: V3ImageTextSnippetDataType22?)
    }

    // Holds the last value passed to setData, even when that value is null; click handlers, the
    // stepper listener and trackStepperChange all read it.
    @JvmField
    var data: V3ImageTextSnippetDataType22? = null

    private var title: ZTextView? = null
    private var image: ZRoundedImageView? = null
    private var subtitle: ZTextView? = null
    private var subtitle2: ZTextView? = null
    private var subtitle3: ZTextView? = null
    private var button: ZButton? = null
    private var leftIcon: ZIconFontTextView? = null
    var rightIcon: ZIconFontTextView? = null
    private var rightSubtitle: ZTextView? = null
    private var stepper: ZStepper? = null
    private var verticalSubtitles: LinearLayout? = null
    private var accordionIcon: ZIconFontTextView? = null
    // Icon rotation in degrees when expanded; collapsed is 0.
    private val rotationAngle = 180f
    private val animationDuration = 200L

    init {
        // Attaches the inflated children directly to this view, so the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_22, this)
        val params = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams = params

        title = findViewById(com.appsflyer.R.id.title)
        image = findViewById(com.appsflyer.R.id.image)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        button = findViewById(R.id.button)
        leftIcon = findViewById(R.id.left_icon)
        rightIcon = findViewById(com.appsflyer.R.id.right_icon)
        rightSubtitle = findViewById(R.id.right_subtitle)
        stepper = findViewById(R.id.right_stepper)
        verticalSubtitles = findViewById(R.id.vertical_subtitles)
        accordionIcon = findViewById(R.id.accordion_icon)

        // The lambda gives tracking data lazily, so a click tracks the button of the data bound at
        // click time.
        ViewUtils2.setClickListenerWithTracking(button, { data?.button }) {
            interaction?.onV3ImageTextSnippetType22ButtonClick(data?.button)
        }

        // Passes the right icon's click action rather than the icon data, which is null when there
        // is no data or no action.
        rightIcon?.setOnClickListener {
            interaction?.onV3ImageTextSnippetType22RightIconClick(data?.rightIcon?.clickAction)
        }

        this.setOnClickListener {
            interaction?.onV3ImageTextSnippetType22Click(data)
        }

        // The accordion icon and subtitle3 both toggle the same accordion and track with
        // accordionData.
        ViewUtils2.setClickListenerWithTracking(accordionIcon, { data?.accordionData }) {
            toggleAccordion()
        }

        ViewUtils2.setClickListenerWithTracking(subtitle3, { data?.accordionData }) { toggleAccordion() }
        subtitle3?.compoundDrawablePadding = getDimensionPixelOffset(R.dimen.sushi_spacing_micro, context)
    }

    // Rotates toward an absolute target over 200 ms: 180 degrees when expanded and 0 when
    // collapsed. Repeated calls therefore settle on the same angle instead of adding up.
    fun animateAccordionIcon(isExpanded: Boolean) {
        accordionIcon?.clearAnimation()
        val targetRotation = if (isExpanded) rotationAngle else 0f
        accordionIcon
            ?.animate()
            ?.rotation(targetRotation)
            ?.setDuration(animationDuration)
            ?.start()
    }

    // Flips the stored flag and shows or hides the list to match. If data or accordionData is
    // null, the flag cannot be stored, but the else branch still shows the list and rotates the
    // icon.
    fun toggleAccordion() {
        if (data?.accordionData?.isExpanded == true) {
            verticalSubtitles?.visibility = View.GONE
            data?.accordionData?.isExpanded = false
            animateAccordionIcon(false)
        } else {
            verticalSubtitles?.visibility = View.VISIBLE
            data?.accordionData?.isExpanded = true
            animateAccordionIcon(true)
        }
    }

    override fun setData(data: V3ImageTextSnippetDataType22?) {
        this.data = data
        // The field is assigned before this check, so binding null leaves the old content on
        // screen while the handlers see null.
        data ?: return
        title.setTextData(
            ZTextData.create(22, data.titleData, colorRes = R.color.sushi_grey_900)
        )
        subtitle.setTextData(
            ZTextData.create(22, data.subtitleData, colorRes = R.color.sushi_grey_500)
        )

        subtitle2.setTextData(
            ZTextData.create(22, data.subtitle2Data, colorRes = R.color.sushi_grey_500)
        )
        subtitle3.setTextData(
            ZTextData.create(31, data.accordionData?.title, colorRes = R.color.sushi_red_500)
        )
        rightSubtitle.setTextData(
            ZTextData.create(32, data.rightSubtitle, colorRes = R.color.sushi_grey_900)
        )

        // Rows are rebuilt on every bind, so a reused view keeps no rows from earlier data.
        verticalSubtitles?.removeAllViews()
        // Each entry adds one text row with size_4 bottom padding.
        data.accordionData?.subtitlesList?.forEach { subtitle ->
            verticalSubtitles?.apply {
                val textView = ZTextView(this@ZV3ImageTextSnippetType22.context)
                textView.setTextData(
                    ZTextData.create(12, subtitle.title, colorRes = R.color.sushi_grey_500)
                )
                textView.compoundDrawablePadding = getDimensionPixelOffset(R.dimen.sushi_spacing_micro, textView.context)
                textView.setPadding(0, 0, 0, textView.context.resources.getDimensionPixelOffset(R.dimen.size_4))
                addView(textView)
            }
        }

        // An empty but non-null list still shows the icon; only a null list hides it.
        if (data.accordionData?.subtitlesList != null) {
            accordionIcon?.visibility = View.VISIBLE
            accordionIcon?.setIconData(data.accordionData?.suffixIcon)
            // The rotation is set directly, without animation, so a rebound view shows the stored
            // state at once.
            val rotation = if (data.accordionData?.isExpanded == true) rotationAngle else 0f
            accordionIcon?.rotation = rotation
        } else {
            verticalSubtitles?.visibility = View.GONE
            accordionIcon?.visibility = View.GONE
        }
        // List visibility follows the stored flag and can override the GONE set above. For
        // example, isExpanded true with a null list makes the empty container visible.
        val expand = data.accordionData?.isExpanded == true
        if (expand) {
            verticalSubtitles?.visibility = View.VISIBLE
        } else {
            verticalSubtitles?.visibility = View.GONE
        }

        // A new listener is attached on each bind; it holds this view and reads data when an event
        // fires.
        stepper.setStepperData(ZStepperData.fromStepperDataDefault(data.stepperData))
        stepper?.setStepperInterface(V3ImageTextSnippetType22StepperListener(this))

        image.setImageData(data.image, null)
        leftIcon?.setIconData(data.leftIcon)
        rightIcon?.setIconData(data.rightIcon)
        // Without button data, setButtonData is skipped and the button keeps its previous content.
        data.button?.let { button?.setButtonData(it, R.dimen.dimen_0) }
    }

    companion object {
        private const val defaultValue: Int = 0

        /**
         * Sends var5 as the stepper count from the current data, or 0 when absent, and var6 as the
         * given quantity. For example, a stored count of 3 on an increment gives var5 3 and var6
         * 1. Nothing is sent when there is no provider or tracking provider.
         */
        @JvmStatic
        fun trackStepperChange(type: ZV3ImageTextSnippetType22, qty: Int) {
            val variants = mapOf(
                "var5" to (type.data?.stepperData?.count ?: defaultValue),
                "var6" to qty
            )
            AtomicLibGlobals.provider?.trackingProvider?.let {
                it.trackClick(type.data?.stepperData, variants)
            }
        }
    }
}
