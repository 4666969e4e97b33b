/*
 * RecyclerView row for a TextHeaderV2 model. create inflates the row layout, and init gives the
 * root view top padding from sushi_spacing_base. bind fills the title, subtitle and right icon and
 * makes the whole row report taps, with its model, to an optional listener. The child views are
 * looked up once at construction and are nullable, so each helper receives a possibly null view.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.textheader

import payments.zomato.PaymentsBindingAdapters
import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

class TextHeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    val titleView: ZTextView? = view.findViewById(R.id.title)
    val subtitleView: ZTextView? = view.findViewById(com.application.zomato.R.id.subtitle)
    val rightIconView: ZIconFontTextView? = view.findViewById(R.id.right_icon)
    val leftStrip: View? = view.findViewById(com.application.zomato.R.id.left_strip)

    /**
     * Spacings are read once per holder. femto and nano are float dimensions, while micro, extra
     * and base are whole pixel sizes. bind uses none of them.
     */
    val femtoSpacing = view.context.resources.getDimension(com.application.zomato.R.dimen.sushi_spacing_femto)
    val nanoSpacing = view.context.resources.getDimension(com.application.zomato.R.dimen.sushi_spacing_nano)
    val microSpacing = view.context.resources.getDimensionPixelSize(com.application.zomato.R.dimen.sushi_spacing_micro)
    val extraSpacing = view.context.resources.getDimensionPixelSize(com.application.zomato.R.dimen.sushi_spacing_extra)
    val baseSpacing = view.context.resources.getDimensionPixelSize(com.application.zomato.R.dimen.sushi_spacing_base)


    init {
        ViewUtils2.setPaddingDimens(view, top = com.application.zomato.R.dimen.sushi_spacing_base)
    }

    interface OnTextHeaderClickListener {
        fun onTextHeaderClick(data: TextHeaderV2)
    }

    fun bind(data: TextHeaderV2, listener: OnTextHeaderClickListener?) {
        ViewUtils2.bindTextOrHide(titleView, data.zTextRvData.textData)
        PaymentsBindingAdapters.setTextAndColor(subtitleView, data.subtitleData, null)
        ViewUtils2.setIconData(rightIconView, data.rightIconData)
        // The click listener is on the whole row and is replaced on each bind, so taps carry the
        // model bound last.
        view.setOnClickListener { listener?.onTextHeaderClick(data) }
    }

    companion object {
        fun create(parent: ViewGroup): TextHeaderViewHolder =
            TextHeaderViewHolder(LayoutInflater.from(parent.context).inflate(com.application.zomato.R.layout.payments_text_header, parent, false))
    }
}
