package payments.zomato.paymentkit.tokenisation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import payments.zomato.findView

/**
 * Views are looked up lazily, on first access rather than at bind time.
 */
class TokenisationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val subtitlesView: Lazy<View> = findView(R.id.subtitles, view)
    val titleView: Lazy<View> = findView(R.id.title, view)
    val contentView: Lazy<View> = findView(R.id.view, view)

    companion object
}
