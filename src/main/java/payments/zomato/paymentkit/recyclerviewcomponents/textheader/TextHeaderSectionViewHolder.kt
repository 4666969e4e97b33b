/*
 * RecyclerView row for a TextHeaderData model, with a title, a subtitle and a right icon inside a
 * text container. create inflates the layout. bind then fills the texts and icon, applies any
 * optional title styling, adjusts the layout for the two flags and the layout config, and wires
 * the right icon to an optional listener. The views come from ViewFinder as Lazy values. Because
 * bind skips unset styling, a recycled holder keeps styling that an earlier bind set.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.textheader

import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.PaymentsBindingAdapters
import payments.zomato.ViewFinder

class TextHeaderSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val sectionTitle = ViewFinder.findView<ZTextView>(R.id.section_title, view)
    private val sectionSubtitle = ViewFinder.findView<ZTextView>(R.id.section_subtitle, view)
    private val sectionRightIcon = ViewFinder.findView<ZIconFontTextView>(R.id.section_right_icon, view)
    private val textContainer = ViewFinder.findView<View>(R.id.text_container, view)

    fun getSectionTitleView() = sectionTitle.value

    fun bind(data: TextHeaderData?, listener: OnTextHeaderSectionClickListener?) {
        // A null model returns at once and leaves every view as it was, including values from an
        // earlier bind.
        data ?: return

        // Rich titleData takes precedence; the plain title string is used only when titleData is
        // absent.
        if (data.titleData != null) {
            ViewUtils2.bindTextData(getSectionTitleView(), data.titleData)
        } else {
            PaymentsBindingAdapters.bindText(getSectionTitleView(), data.title, null)
        }

        PaymentsBindingAdapters.bindText(sectionSubtitle.value, data.subtitle, null)
        // A null rightIcon is turned into an empty string, so the icon data is always built from a
        // non-null value.
        ViewUtils2.setIconData(sectionRightIcon.value, ZIconData.Companion.create(iconStartIcon = data.rightIcon.orEmpty()))

        // The appearance is set before the color below, so an explicit titleTextColor overrides
        // any color the appearance style carries.
        if (data.titleTextAppearance != null) {
            getSectionTitleView().setTextAppearance(data.titleTextAppearance)
        }

        if (data.titleTextColor != null) {
            getSectionTitleView().setTextColor(data.titleTextColor)
        }

        if (data.letterSpacing != null) {
            getSectionTitleView().letterSpacing = data.letterSpacing
        }

        if (data.isSectionHeader) {
            // Looks the container up again by id as a ConstraintLayout. It drops both minimum
            // heights to zero and caps the height at the size_30 dimension.
            itemView.findViewById<ConstraintLayout>(R.id.text_container).apply {
                minHeight = 0
                minimumHeight = 0
                maxHeight = itemView.context.resources.getDimensionPixelSize(R.dimen.size_30)
            }
        }

        if (data.isTokenisationFlow) {
            // Zeroes only the title's left and bottom padding and keeps its current top and right
            // padding.
            getSectionTitleView().setPadding(
                0,
                getSectionTitleView().paddingTop,
                getSectionTitleView().paddingRight,
                0)
        }


        ViewUtils2.setLayoutConfig(textContainer.value, data.layoutConfigData)
        // Only the right icon is clickable here, and it reports the model bound last.
        sectionRightIcon.value.setOnClickListener {
            listener?.onTextHeaderSectionClick(data)
        }

    }

    interface OnTextHeaderSectionClickListener {
        fun onTextHeaderSectionClick(data: TextHeaderData)
    }

    companion object TextHeaderSectionViewHolderFactory {
        fun create(parent: ViewGroup): TextHeaderSectionViewHolder {
            return TextHeaderSectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.payments_text_header_item, parent, false))
        }
    }
}
