/*
 * A linear layout that inflates a fixed footer layout into itself when constructed and takes
 * footer data through DataHolder. Its setData discards whatever it receives, so what it displays
 * comes only from the inflated layout.
 */
package com.zomato.android.zcommons.footer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class GenericFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), DataHolder<UniversalFooterViewRenderer.FooterData> {

    init {
        // Passing this as the root attaches the inflated views directly inside this layout.
        View.inflate(context, R.layout.layout_generic_footer_v_fouteeen, this)
    }

    override fun setData(data: UniversalFooterViewRenderer.FooterData?) {
    }
}
