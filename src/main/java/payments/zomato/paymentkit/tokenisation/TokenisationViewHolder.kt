/*
 * Holds the views of one tokenisation info row in a RecyclerView, each found by id through the
 * findView delegate, and create inflates the row layout into a new holder.
 */
package payments.zomato.paymentkit.tokenisation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.findView

class TokenisationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val subtitlesView: LinearLayout by findView(R.id.subtitles, view)
    val titleView: ZTextView by findView(R.id.title, view)
    val contentView: View by findView(R.id.view, view)

    companion object {
        fun create(parent: ViewGroup): TokenisationViewHolder {
            // The parent is passed so the layout's params resolve against it, but attachToRoot is
            // false because the RecyclerView adds the row itself.
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.payments_tokenisation_info_snippet, parent, false)
            return TokenisationViewHolder(view)
        }
    }
}
