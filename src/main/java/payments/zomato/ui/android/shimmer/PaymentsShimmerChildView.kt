/*
 * A plain View that paints a solid colour and can clip itself to rounded corners, both read from
 * two theme attributes at construction; it implements CornerRadiusView through the cornerRadius
 * property.
 */
package payments.zomato.ui.android.shimmer

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import com.application.zomato.R
import com.zomato.sushilib.atoms.views.CornerRadiusView
import com.zomato.library.mediakit.photos.album.StripStyleable

class PaymentsShimmerChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes), CornerRadiusView {

    /**
     * Radius of the rounded corners the view is clipped to; 0 leaves it square.
     */
    var cornerRadius: Float = 0F
        set(value) {
            field = value
            // Each assignment installs a new provider that captures this value and sizes the
            // rounded rect from the view's size whenever the outline is requested.
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, value)
                }
            }
            // Clipping is enabled only for positive radii, so a negative value also draws square
            // corners.
            clipToOutline = value > 0F
        }

    init {
        // With no theme the array is null and the colour falls back to white; the finally block
        // recycles the array even if a read throws.
        val typedArray: TypedArray? = context.theme?.obtainStyledAttributes(attrs, StripStyleable.shimmerCornerAttrs, 0, 0)
        val backgroundColor = typedArray?.run {
            return@run try {
                getColor(0, Color.WHITE).also {
                    cornerRadius = getDimension(1, 0F)
                }
            } finally {
                recycle()
            }
        } ?: Color.WHITE
        // White counts as unset, so an explicit white attribute also gets the default shimmer
        // child colour.
        setBackgroundColor(if (backgroundColor != Color.WHITE) {
            backgroundColor
        } else {
            resources.getColor(R.color.payments_default_shimmer_child_view_color)
        })
    }
}
