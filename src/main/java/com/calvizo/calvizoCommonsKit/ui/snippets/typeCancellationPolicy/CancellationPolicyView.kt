/*
 * Shows a cancellation policy snippet: the constructor inflates a title and subtitle layout,
 * checks that both text views exist and keeps them in a binding, and setData copies each non-null
 * text into them.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCancellationPolicy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.TitleSubtitleBinding
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * [CancellationPolicyView] is the View of the CancellationPolicy Snippet.
 */
class CancellationPolicyView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(ctx, attrs, defStyle), DataHolder<CancellationPolicyData> {

    @JvmField
    val binding: TitleSubtitleBinding

    init {
        // Children may draw past this layout's bounds and padding.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false

        val inflater = LayoutInflater.from(ctx)
        // With attachToRoot false, inflate returns the layout's own root, which the
        // ConstraintLayout cast below needs; addView then attaches it.
        val view = inflater.inflate(R.layout.qd_cart_cancellation_policy, this, false)
        addView(view)

        val subtitle: ZTextView? = view.findViewById(R.id.subtitle)
        val title: ZTextView? = view.findViewById(R.id.title)

        // Zero means both views were found; if both are missing, the subtitle ID is the one
        // reported.
        val missingId: Int = if (subtitle == null) {
            R.id.subtitle
        } else if (title == null) {
            R.id.title
        } else {
            0
        }

        if (missingId != 0) {
            throw NullPointerException("Missing required view with ID: ". plus (view.resources.getResourceName(missingId)))
        }

        // The cast throws if the layout root is not a ConstraintLayout.
        binding = TitleSubtitleBinding(view as ConstraintLayout, subtitle!!, title!!)
    }

    /**
     * [setData] assigns data to all the internal view components of the CancellationPolicyView.
     */
    override fun setData(data: CancellationPolicyData?) {
        // Null data, or a null title or subtitle below, leaves those views with their earlier
        // text.
        data ?: return
        setTitle(data)
        setSubtitle(data)
    }

    fun setSubtitle(data: CancellationPolicyData) {
        data.subtitle?.let {
            ViewUtils2.setTextData(binding.subtitleText, it)
        }
    }

    fun setTitle(data: CancellationPolicyData) {
        data.title?.let {
            ViewUtils2.setTextData(binding.titleText, it)
        }
    }
}
