/*
 * Shows one expandable payment option row: a header that is enabled only for an active option with
 * an action, and a body with a text input, an optional country flag and code, error text and a
 * submit button. bind copies an ExpandablePaymentOption into the views and then calls
 * updateExpandedState, which sets everything that differs between expanded and collapsed; tapping
 * the header runs that method again. The option object is the shared state: the header toggle
 * writes showExpanded, bind normalises showErrorMessage, and the InputTextWatcher attached last
 * stores the typed text and clears the error. A recycled row rebuilt from the same option
 * therefore shows what the user left.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments

import android.view.ViewGroup
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader
import payments.zomato.PaymentsBindingAdapters
import payments.zomato.ViewFinder
import payments.zomato.atoms.PaymentsTextInputEditText
import payments.zomato.ui.android.utils.PaymentsViewUtils

class ExpandablePaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val inputEt = ViewFinder.bindView<View>(R.id.input_et, view)
    val description = ViewFinder.bindView<View>(R.id.description, view)
    val imageDescription = ViewFinder.bindView<View>(R.id.image_description, view)
    val subtitle = ViewFinder.bindView<View>(R.id.subtitle, view)
    val submitButton = ViewFinder.bindView<View>(R.id.submit_btn, view)
    val icon = ViewFinder.bindView<View>(com.appsflyer.R.id.icon, view)
    val errorContainer = ViewFinder.bindView<View>(R.id.error_container, view)
    val detailsContainer = ViewFinder.bindView<View>(R.id.details_container, view)
    val countryFlag = ViewFinder.bindView<View>(R.id.countryFlag, view)
    val countryCode = ViewFinder.bindView<View>(R.id.countryCode, view)
    val errorText = ViewFinder.bindView<View>(R.id.error_text, view)
    val optionLogo = ViewFinder.bindView<View>(R.id.option_logo, view)
    val rightIcon = ViewFinder.bindView<View>(com.appsflyer.R.id.right_icon, view)
    val title = ViewFinder.bindView<View>(com.appsflyer.R.id.title, view)
    val expandableContainerView = ViewFinder.bindView<View>(R.id.expandable_container, view)
    val paymentOptionContainer = ViewFinder.bindView<View>(R.id.payment_option_container, view)
    val countryContainer = ViewFinder.bindView<View>(R.id.countryContainer, view)
    val expContainer = ViewFinder.bindView<View>(R.id.exp_container, view)
    val subtitle2 = ViewFinder.bindView<View>(R.id.subtitle2, view)
    val refreshLoader = ViewFinder.bindView<View>(R.id.refresh_loader, view)
    val divider = ViewFinder.bindView<View>(R.id.divider, view)
    val divider1 = ViewFinder.bindView<View>(R.id.divider1, view)
    /**
     * Fallback corner radius, used when the option gives none.
     */
    val cornerRadius = view.context.resources.getDimension(
        R.dimen.sushi_spacing_femto
    )
    /**
     * The watcher attached by the last bind, kept so the next bind can detach it before replacing
     * the text; otherwise it would write the new option's text into the previous option.
     */
    var textWatcher: InputTextWatcher? = null

    val expandableContainer: ConstraintLayout
        get() = expandableContainerView.value as ConstraintLayout

    fun getInputEditText(): PaymentsTextInputEditText {
        return inputEt.value as PaymentsTextInputEditText
    }

    fun bind(expandedPaymentOptionItem: ExpandablePaymentOption, listener: ExpandableOptionListener?) {
        // The header and chevron need both status true and a non-null action: with status true and
        // action null the container is disabled and the chevron is gone.
        divider.value.visibility = View.INVISIBLE
        (paymentOptionContainer.value as ConstraintLayout).isEnabled = expandedPaymentOptionItem.status &&
                expandedPaymentOptionItem.action != null
        (rightIcon.value as ZIconFontTextView).isEnabled = expandedPaymentOptionItem.status &&
                expandedPaymentOptionItem.action != null
        (rightIcon.value as ZIconFontTextView).visibility =
            if (expandedPaymentOptionItem.status && expandedPaymentOptionItem.action != null) View.VISIBLE else View.GONE

        // An inactive option dims every body child to half opacity and disables it, so its input
        // and button take no touches.
        for (i in 0 until expandableContainer.childCount) {
            val childView = expandableContainer.getChildAt(i)
            childView.alpha = if (expandedPaymentOptionItem.status) 1.0f else 0.5f
            childView.isEnabled = expandedPaymentOptionItem.status
        }

        PaymentsBindingAdapters.setTextColor(
            imageDescription.value as ZTextView,
            expandedPaymentOptionItem.expandableDescription,
            null
        )

        // With an image URL the details container is shown and the load runs asynchronously, and
        // ImageLoadListener shows or hides the icon when it finishes; without one only the icon is
        // hidden and the container keeps its earlier visibility.
        expandedPaymentOptionItem.descriptionImage.let {
            if (it != null) {
                detailsContainer.value.visibility = View.VISIBLE
                ZImageLoader.loadUrlWithCallback(
                    itemView.context,
                    it,
                    ImageLoadListener(this),
                    null
                )
            } else {
                (icon.value as ZRoundedImageView).visibility = View.GONE
            }
        }

        // A null submit text leaves whatever text the button already has.
        expandedPaymentOptionItem.submitText?.let {
            (submitButton.value as ZButton).text = it
        }

        // Digits restrict typing to the given characters; otherwise the default listener of a
        // fresh EditText is copied in, so a recycled row does not keep the previous option's
        // restriction.
        expandedPaymentOptionItem.inputDigits?.let {
            getInputEditText().keyListener = DigitsKeyListener.getInstance(it)
        } ?: run {
            val tempEditText = EditText(itemView.context)
            getInputEditText().keyListener = tempEditText.keyListener
        }

        // Only the content is set here; whether the flag and code show is decided in
        // updateExpandedState.
        if (expandedPaymentOptionItem.showCountryFlag) {
            PaymentsBindingAdapters.setCountryFlag(
                countryFlag.value as ZRoundedImageView,
                expandedPaymentOptionItem.countryFlag
            )
            PaymentsBindingAdapters.setTextColor(
                countryCode.value as ZTextView,
                expandedPaymentOptionItem.countryCode,
                null
            )
        }

        expandedPaymentOptionItem.inputHint?.let {
            getInputEditText().hint = it
        }

        // Detached before setText so that filling in the text does not run the old watcher, which
        // would store this text and clear the error on the previous option.
        textWatcher?.let { getInputEditText().removeTextChangedListener(it) }
        getInputEditText().setText(expandedPaymentOptionItem.inputText ?: "")
        // Puts the cursor at the end, for example at 5 for "98765"; empty text skips this.
        getInputEditText().text?.let {
            if (it.isNotEmpty()) {
                getInputEditText().setSelection(it.length)
            }
        }

        // A missing logo URL hides the logo.
        expandedPaymentOptionItem.imageUrl?.let {
            ViewUtils2.setImageData(
                optionLogo.value as ZRoundedImageView,
                ZImageData.Companion.create(
                    ImageData(it)
                ),
                null
            )
        } ?: run {
            (optionLogo.value as ZRoundedImageView).visibility = View.GONE
        }

        PaymentsBindingAdapters.setTextColor(
            title.value as ZTextView,
            expandedPaymentOptionItem.title,
            null
        )

        // A null flag leaves the loader in its previous state.
        expandedPaymentOptionItem.showRefreshLoader?.let {
            refreshLoader.value.visibility = if (it) View.VISIBLE else View.GONE
        }

        (errorText.value as ZTextView).text = expandedPaymentOptionItem.errorMessage

        // A null flag is written back as false, so the option always holds a definite value
        // afterwards.
        if (expandedPaymentOptionItem.showErrorMessage == true) {
            expandedPaymentOptionItem.showErrorMessage = true
            errorContainer.value.visibility = View.VISIBLE
        } else {
            expandedPaymentOptionItem.showErrorMessage = false
            errorContainer.value.visibility = View.GONE
        }

        // Applies the stored state so a reused row opens or closes to match its option.
        updateExpandedState(expandedPaymentOptionItem.showExpanded, expandedPaymentOptionItem)

        (submitButton.value as ZButton).setOnClickListener {
            // Passes the option, including any inputText the watcher has stored, to the listener.
            listener?.onOptionClicked(expandedPaymentOptionItem)
        }

        (paymentOptionContainer.value as ConstraintLayout).setOnClickListener {
            // The flag is kept on the option, not the holder, so the state survives scrolling and
            // rebinding; Android fires no clicks on the disabled header.
            expandedPaymentOptionItem.showExpanded = !expandedPaymentOptionItem.showExpanded
            updateExpandedState(expandedPaymentOptionItem.showExpanded, expandedPaymentOptionItem)
        }


        textWatcher?.let { getInputEditText().removeTextChangedListener(it) }
        // Attached after setText, so only user edits reach the new watcher, which is tied to this
        // option and holder.
        textWatcher = InputTextWatcher(expandedPaymentOptionItem,this)
        getInputEditText().addTextChangedListener(textWatcher)
    }

    /**
     * Runs from bind and on each header tap, and changes only visibility, icons, colours and
     * insets, never the option's data.
     */
    fun updateExpandedState(expanded: Boolean, option: ExpandablePaymentOption) {
        // The flag and code also need showCountryFlag, so a collapsed row, or one without a flag,
        // hides both.
        countryContainer.value.visibility = if (expanded) View.VISIBLE else View.GONE
        (countryFlag.value as ZRoundedImageView).visibility =
            if (option.showCountryFlag && expanded)
                View.VISIBLE else View.GONE
        (countryCode.value as ZTextView).visibility =
            if (option.showCountryFlag && expanded)
                View.VISIBLE else View.GONE
        getInputEditText().visibility = if (expanded) View.VISIBLE else View.GONE
        (expContainer.value as LinearLayout).visibility = if (expanded) View.VISIBLE else View.GONE
        (subtitle2.value as ZTextView).visibility = View.GONE

        // One colour resource serves both the background and the insets below: teal when expanded,
        // white when collapsed.
        val color = if (expanded) R.color.sushi_teal_050 else R.color.sushi_white

        // The chevron points up when expanded and down when collapsed.
        if (expanded) {
            ViewUtils2.setIconData(rightIcon.value as ZIconFontTextView, ZIconData.Companion.create(
                null,
                itemView.context.resources.getString(R.string.icon_font_chevron_up_large),
                R.color.sushi_grey_900))
            expandableContainer.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    color
                )
            )
            description.value.visibility = View.GONE
            PaymentsBindingAdapters.setTextColor(
            subtitle.value as ZTextView,
            option.expandableSubtitle,
            null
        ) // If expanded, hide the parent description and show the expandable subtitle
        } else {
            ViewUtils2.setIconData(rightIcon.value as ZIconFontTextView, ZIconData.Companion.create(
                null,
                itemView.context.resources.getString(R.string.icon_font_chevron_down_large),
                R.color.sushi_grey_900
            ))
            expandableContainer.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    color
                )
            )
            PaymentsBindingAdapters.setTextColor(
                description.value as ZTextView,
                option.parentDescription,
                option.parentDescriptionColor
            )
            PaymentsBindingAdapters.setTextColor(
                subtitle.value as ZTextView,
                option.parentSubtitle,
                option.parentSubtitleColor
            ) // If not expanded, show the parent description and parent subtitle
        }

        // INVISIBLE rather than GONE keeps the divider's space, so the row height is the same with
        // or without it.
        if (option.shouldShowDivider) {
            divider1.value.visibility = View.VISIBLE
        } else {
            divider1.value.visibility = View.INVISIBLE
        }

        // Both containers get the same clip flags, radius, stroke and state colour, so their edges
        // line up.
        listOf(expandableContainer, expContainer.value as LinearLayout).forEach {
            PaymentsViewUtils.applyNegativeInsets(it,option.shouldClipBottom,option.shouldClipTop,option.shouldClipTopBottom,option.noClip, (option.cornerRadius?:cornerRadius), option.strokeWidth, color)
        }

        // Margins come from the option and are applied on every call.
        ViewUtils2.applyMarginConfig(expandableContainer, option.marginConfigLayoutData)
    }

companion object {
    /**
     * attachToRoot is false; RecyclerView adds the row itself.
     */
    fun create(parent: ViewGroup): ExpandablePaymentViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.payments_expandable_payment_option_item,
                parent,
                false
            )
        return ExpandablePaymentViewHolder(view)
    }
}

/**
 * Called only from the submit button, with the option of the row that was bound.
 */
interface ExpandableOptionListener{
    fun onOptionClicked(expandablePaymentOption: ExpandablePaymentOption)
}
}
