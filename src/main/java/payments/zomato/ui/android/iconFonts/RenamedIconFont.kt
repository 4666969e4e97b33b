package payments.zomato.ui.android.iconFonts

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.application.zomato.R

/**
 * A text view that shows icon-font glyphs, styled by the sushi icon appearance.
 */
class RenamedIconFont @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.sushiIconAppearance
) : AppCompatTextView(context, attrs, defStyleAttr)
