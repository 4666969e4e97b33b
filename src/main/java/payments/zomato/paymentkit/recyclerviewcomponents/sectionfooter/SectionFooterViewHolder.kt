/*
 * RecyclerView row that shows a single footer button. create inflates the item layout, and bind
 * puts the model's text on the button and passes taps, with that model, to an optional listener.
 * The child views are held as Lazy values from ViewFinder and read through value when bind runs.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter

import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import payments.zomato.ViewFinder

class SectionFooterViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private val footerButton: Lazy<ZButton> = ViewFinder.findView(R.id.section_footer, view)
    private val container: Lazy<View> = ViewFinder.findView(R.id.container, view)
    private val spacing = view.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)

    fun getFooterButton() = footerButton.value

    interface OnSectionFooterClickListener {
        fun onSectionFooterClick(data: SectionFooterData2)
    }

    fun bind(data: SectionFooterData2, listener: OnSectionFooterClickListener?) {
        footerButton.value.text = data.text
        // Each bind replaces the previous click listener, so a recycled holder reports only its
        // latest model. A null listener makes taps do nothing.
        footerButton.value.setOnClickListener { listener?.onSectionFooterClick(data) }
    }

    companion object {
        fun create(parent: ViewGroup): SectionFooterViewHolder =
            SectionFooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.payments_section_footer_item, parent, false))
    }
}
