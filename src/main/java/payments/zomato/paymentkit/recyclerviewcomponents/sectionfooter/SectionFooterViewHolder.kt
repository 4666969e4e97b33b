package payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import payments.zomato.ViewFinder

class SectionFooterViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Both lookups are lazy, so the view is only searched for on the first access to value.
     */
    private val footerButton: Lazy<ZButton> = ViewFinder.findView(R.id.section_footer, view)
    private val container: Lazy<View> = ViewFinder.findView(R.id.container, view)
    private val spacing = view.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)

    /**
     * This resolves the lazy lookup, so the first call does the view search.
     */
    fun getFooterButton() = footerButton.value

    interface OnSectionFooterClickListener {
        fun onSectionFooterClick(data: SectionFooterData2)
    }

    companion object
}
