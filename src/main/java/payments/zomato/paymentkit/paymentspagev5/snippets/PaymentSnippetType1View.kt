/*
 * Custom ConstraintLayout that shows one payment option, filled from PaymentSnippetType1Data
 * through setData, and that forwards taps to an Interaction listener. Construction inflates the
 * layout, looks up the child views and wires the click listeners once; those listeners read the
 * data field when tapped, so they always report whatever setData stored last. setData shows or
 * hides the optional parts (the sticky checkbox row, the top separator, and the bottom container
 * with its two triangle views), picks the padding, and paints a rounded, bordered background. The
 * sticky checkbox row is rebound through setUpStickyCheckboxData, which detaches the old checked
 * listener before setting the new state.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.dpToPxF
import com.zomato.ui.atomiclib.utils.getColorFromColorData
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setBorderedBackground
import com.zomato.ui.atomiclib.utils.setCornerRadiiBackground
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setOnClickListenerWithTracking
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setSeparatorData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.utils.setImage
import kotlin.math.sqrt

/**
 * The listener can be passed here or set later through setClickListeners; every callback goes
 * through a safe call, so with no listener the taps do nothing.
 */
class PaymentSnippetType1View @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ConstraintLayout(ctx, set, defStyleAttr), DataHolder<PaymentSnippetType1Data> {

    /**
     * Each callback receives values read from the data field at tap time, which are null before
     * the first setData or after setData(null).
     */
    interface Interaction {
        fun onPaymentSnippetType1RightIconClicked(data: ActionItemData?)

        fun onPaymentSnippetType1RadioButtonClicked(data: PaymentSnippetType1Data?)

        fun onPaymentSnippetType1ButtonClicked(data: ButtonData?)

        fun onPaymentSnippetType1ContainerClicked(data: PaymentSnippetType1Data?)

        /**
         * isChecked is the checkbox state after the change, and data is the object bound in
         * setUpStickyCheckboxData.
         */
        fun onPaymentSnippetType1CheckBoxClicked(isChecked: Boolean?, data: ImageTextCheckBox3Data?)
    }

    /*
   Views
    */
    private val leftImage: ZRoundedImageView
    private val rightButton: ZButton
    private val separator: ZSeparator
    private val subtitle: ZTextView
    val rightIcon: ZIconFontTextView
    private val titleTag: ZTag
    private val subtitleTag: ZTag
    private val bottomContainer: View
    private val triangleViewAbove: View
    private val triangleViewBelow: View
    /**
     * Read once at construction; setData uses it for the corner radius fallback.
     */
    val resourcesRef = context.resources
    private val bottomContainerTitle: ZTextView
    private val title: ZTextView
    val rotateAnimDuration: Long = 300

    /*
    Sticky checkbox components
     */
    private val topSeparator: ZSeparator
    private val checkBox: LinearLayout
    private var stickyTitle: ZTextView
    private var stickyImage: ZRoundedImageView
    private var stickyCheckbox: ZCheckBox

    /*
    Data Variables
     */
    internal var data: PaymentSnippetType1Data? = null

    var toggleIconAnimation: ViewPropertyAnimator? = null

    init {
        // Inflates into this view as parent, so the findViewById calls below find the children.
        View.inflate(ctx, R.layout.payments_snippet_type_1, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        leftImage = findViewById(R.id.left_image)
        rightButton = findViewById(R.id.right_button)
        separator = findViewById(R.id.separator)
        subtitle = findViewById(R.id.subtitle)
        rightIcon = findViewById(R.id.right_icon)
        titleTag = findViewById(R.id.title_tag)
        subtitleTag = findViewById(R.id.subtitle_tag)
        bottomContainer = findViewById(R.id.bottom_container)
        triangleViewAbove = findViewById(R.id.triangle_view_above)
        triangleViewBelow = findViewById(R.id.triangle_view_below)
        bottomContainerTitle = findViewById(R.id.bottom_container_title)
        title = findViewById(R.id.title)
        // Kept local because only its click listener, which captures it, needs it.
        val radioButton: ZRadioButton = findViewById(R.id.radio_button)

        topSeparator = findViewById(R.id.top_separator)
        checkBox = findViewById(R.id.check_box)
        stickyTitle = findViewById(R.id.sticky_title)
        stickyImage = findViewById(R.id.sticky_image)
        stickyCheckbox = findViewById(R.id.sticky_checkbox)
        /*
        Click Listeners
         */
        setOnClickListener {
            interaction?.onPaymentSnippetType1ContainerClicked(data)
        }
        // The first lambda gives the tracking data and, like the callback, reads the current data
        // rather than a value captured at construction.
        rightButton.setOnClickListenerWithTracking({ data?.rightButtonData }) {
            interaction?.onPaymentSnippetType1ButtonClicked(data?.rightButtonData)
        }
        radioButton.setOnClickListener {
            interaction?.onPaymentSnippetType1RadioButtonClicked(data)
        }
        rightIcon.setOnClickListenerWithTracking({ data?.rightIconData }) {
            // Only the icon's clickAction is passed on, not the whole icon data.
            interaction?.onPaymentSnippetType1RightIconClicked(data?.rightIconData?.clickAction)
        }
        // Set once here; setData reads this offset as the base for the upper triangle's position.
        triangleViewBelow.translationY = resources.getDimension(R.dimen.sushi_spacing_micro)
    }

    override fun setData(data: PaymentSnippetType1Data?) {
        this.data = data
        data ?: return
        title.setTextData(ZTextData.create(34, data.titleData, color = R.color.sushi_black))
        subtitle.setTextData(ZTextData.create(12, data.subtitleData, color = R.color.sushi_grey_500))
        rightIcon.setIconData(ZIconData.create(data.rightIconData, color = R.color.sushi_grey_800))
        titleTag.setTagData(data.tagData)
        subtitleTag.setTagData(data.subtitleTagData)
        leftImage.setImage(data.imageData)
        ZButton.setButtonData(rightButton, data.rightButtonData)
        separator.setSeparatorData(data.separatorData, R.color.sushi_grey_100)
        // The sticky checkbox row appears only when its data is present, and is removed from
        // layout otherwise.
        if (data.imageTextCheckBox3Data != null) {
            setUpStickyCheckboxData(data.imageTextCheckBox3Data)
            checkBox.visibility = View.VISIBLE
        } else {
            checkBox.visibility = View.GONE
        }
        if (data.topSeparatorData != null) {
            topSeparator.setSeparatorData(data.topSeparatorData)
            topSeparator.visibility = View.VISIBLE
        } else {
            topSeparator.visibility = View.GONE
        }
        data.bottomContainer?.let { bottomContainerData ->
            bottomContainer.visibility = View.VISIBLE
            triangleViewBelow.visibility = View.VISIBLE
            triangleViewAbove.visibility = View.VISIBLE
            bottomContainerTitle.setTextData(
                ZTextData.create(23, bottomContainerData.titleData, color = R.color.sushi_grey_600)
            )

            // The upper triangle is placed below the lower one by the border width times √2. For
            // example, a 1 dp border at density 2 gives 2 px, so the offset is about 2.83 px more
            // than the lower triangle's. With no border width, nano spacing is used instead.
            val belowTranslation = triangleViewBelow.translationY
            val borderWidth = bottomContainerData.border?.width
            val aboveTranslationFactor = if (bottomContainerData.border != null && borderWidth != null) {
                borderWidth.dpToPx().toFloat()
            } else {
                resources.getDimension(R.dimen.sushi_spacing_nano)
            }
            triangleViewAbove.translationY = aboveTranslationFactor * sqrt(2.0f) + belowTranslation


            val c = context
            // The lower triangle takes the first border colour, then the fill colour, then white.
            // The upper triangle takes only the fill colour or white, so the two differ whenever a
            // border colour is set.
            val triangleBelowColor = c.getColorFromColorData(bottomContainerData.border?.colors?.first())
                ?: c.getColorFromColorData(bottomContainerData.bgColor)
                ?: AtomicLibGlobals.getColor(R.color.sushi_white)

            triangleViewBelow.setBackgroundColor(triangleBelowColor)
            triangleViewAbove.setBackgroundColor(
                c.getColorFromColorData(bottomContainerData.bgColor)
                    ?: AtomicLibGlobals.getColor(R.color.sushi_white)
            )

            // The container background falls back to white fill, femto-spacing corners, a white
            // border and a zero stroke, so with no border data no outline is drawn.
            val bcColor = c.getColorFromColorData(bottomContainerData.bgColor)
                ?: androidx.core.content.ContextCompat.getColor(context, R.color.sushi_white)
            val cornerRadius = bottomContainerData.cornerRadius?.dpToPxF()
                ?: resourcesRef.getDimension(R.dimen.sushi_spacing_femto)
            val borderColor = c.getColorFromColorData(bottomContainerData.border?.colors?.first())
                ?: resources.getColor(R.color.sushi_white)
            val strokeSize = bottomContainerData.border?.width?.dpToPx()
                ?: resources.getDimensionPixelSize(R.dimen.dimen_0)
            bottomContainer.setBorderedBackground(bcColor, cornerRadius, borderColor, strokeSize, null)
        } ?: run {
            bottomContainer.visibility = View.GONE
            triangleViewBelow.visibility = View.GONE
            triangleViewAbove.visibility = View.GONE
        }

        // Both paddings start at extra spacing. The top one drops to zero only by its flag. The
        // bottom one drops to zero by its flag or whenever a separator is bound, so a separator
        // with neither flag still gives extra top padding and zero bottom padding.
        var topPadding = R.dimen.sushi_spacing_extra
        var bottomPadding = R.dimen.sushi_spacing_extra

        if (data.shouldNotApplyTopPadding == true) {
            topPadding = R.dimen.dimen_0
        }

        if (data.shouldNotApplyBottomPadding == true) {
            bottomPadding = R.dimen.dimen_0
        } else if (data.separatorData != null) {
            bottomPadding = R.dimen.dimen_0
        }
        // Paddings are dimension resource ids
        this.setPaddingDimens(null, topPadding, null, bottomPadding)

        // Missing radii mean square corners; each value is in px.
        val corner: Float = data.topRadius ?: 0f
        val bottomCorner: Float = data.bottomRadius ?: 0f

        // Each corner takes an x,y radius pair, so topRadius rounds both top corners and
        // bottomRadius both bottom corners.
        setCornerRadiiBackground(
            view = this,
            color = context.getColorFromColorData(data.defaultBgColorData)
                ?: AtomicLibGlobals.getColor(R.color.sushi_white),
            radii = floatArrayOf(
                corner, corner, // Top left radius in px
                corner, corner, // Top right radius in px
                bottomCorner, bottomCorner, // Bottom right radius in px
                bottomCorner, bottomCorner// Bottom left radius in px
            ),
            strokeColor = context.getColorFromColorData(data.defaultBorderColorData)
                ?: AtomicLibGlobals.getColor(R.color.sushi_white),
            strokeWidth = data.strokeWidth?.dpToPx()
                ?: resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
        )

    }

    /**
     * A single empty state set matches every state, so the one colour tints the box whether it is
     * checked or not; without a colour it falls back to green.
     */
    private fun setCheckBoxButtonTint(data: ColorData?) {
        stickyCheckbox.buttonTintList = ColorStateList(
            arrayOf(intArrayOf()),
            intArrayOf(
                data?.let { context?.resolveColor(it) } ?: ResourceUtils.getColor(R.color.sushi_green_500)
            )
        )
    }

    /**
     * Replaces any listener passed to the constructor; callbacks from existing click handlers go
     * to the new one from then on.
     */
    fun setClickListeners(listener: Interaction) {
        this.interaction = listener
    }

    private fun setUpStickyCheckboxData(stickyData: ImageTextCheckBox3Data?) {
        stickyData?.apply {
            // isTracked lives on the data object, so rebinding the same object does not send the
            // impression again.
            if (!isTracked) {
                AtomicLibGlobals.provider?.trackingProvider?.trackImpression(this)
                isTracked = true
            }
            checkBox.setBackgroundColor(
                context?.let {
                    it.resolveColor(bgColor)
                } ?: ResourceUtils.getColor(R.color.sushi_white)
            )
            stickyTitle.setTextData(ZTextData.create(34, titleData, color = R.color.sushi_grey_900))
            stickyImage.setImageData(leftImage, 1f)
            // Detached first so that setting isChecked below does not call the listener from an
            // earlier binding, which would report the old data as a user tap.
            stickyCheckbox.setOnCheckedChangeListener(null)
            checkBoxData?.let {
                stickyCheckbox.setCheckBoxData(ZCheckboxData.fromCheckBoxData(it))
                stickyCheckbox.visibility = View.VISIBLE
            } ?: run {
                stickyCheckbox.visibility = View.GONE
            }
            setCheckBoxButtonTint(checkBoxData?.color)
            stickyCheckbox.isChecked = checkBoxData?.isChecked ?: false
            // A tap anywhere on the row toggles the box, which then goes through the checked
            // listener set below.
            checkBox.setOnClickListener {
                stickyCheckbox.isChecked = !stickyCheckbox.isChecked
            }
            stickyCheckbox.setOnCheckedChangeListener { _, isChecked ->
                if (!isChecked && this.isTracked) {
                    AtomicLibGlobals.provider?.trackingProvider?.trackImpression(this)
                }
                interaction?.onPaymentSnippetType1CheckBoxClicked(isChecked, this)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
