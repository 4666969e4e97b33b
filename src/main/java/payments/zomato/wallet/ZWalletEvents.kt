/*
 * Custom LinearLayout that inflates a pill layout and renders ZWalletPillData into it. setData
 * binds the title and subtitle text, then sets the pill container's height, background, stroke,
 * corner radius, elevation, margins and padding. Any of these the data leaves null falls back to
 * resource defaults. A click anywhere on this view passes the last stored data to whatever
 * listener is set at that moment.
 */
package payments.zomato.wallet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults
import com.zomato.ui.atomiclib.utils.setMarginsFromLayoutConfig
import com.zomato.ui.atomiclib.utils.setPaddingFromConfig

class ZWalletEvents(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ZWalletEventListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ZWalletPillData> {

    private val resources = context.resources
    private val pillContainer : LinearLayout
    private val titleView : ZTextView
    private val subtitleView : ZTextView
    /**
     * Stored before the null check in setData, so passing null stops clicks from reaching the
     * listener while the old bindings stay on screen.
     */
    @JvmField var data: ZWalletPillData? = null
    /**
     * Pill height whenever the data gives no pillHeight.
     */
    private var defaultHeight: Int = ResourceUtils.getDimensionPixelSize(R.dimen.size_44)

    init {
        View.inflate(context, R.layout.zwallet_pill_view, this)
        pillContainer = findViewById(R.id.pill_view_container)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        setOnClickListener(ClickDispatchListener())
    }

    override fun setData(pillData: ZWalletPillData?) {
        data = pillData
        if (pillData == null) return
        // Width is always wrap_content. This must run before the layout config below, since
        // assigning new LayoutParams afterwards would drop the margins set there.
        pillContainer.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, data?.pillHeight ?: defaultHeight)
        titleView.bindMarkdownTextWithDefaults(ZTextData.create(23, data?.titleData))
        subtitleView.bindMarkdownTextWithDefaults(ZTextData.create(11, data?.subtitleData))
        // Null colours fall back to white for the fill and grey for the border, and a null radius
        // falls back to the base corner radius. The stroke is always pico spacing wide.
        pillContainer.setBackgroundWithStrokeDefaults(
            context.getColorFromData(data?.bgColor) ?: resources.getColor(R.color.sushi_white),
            data?.cornerRadius ?: resources.getDimension(R.dimen.corner_radius_base),
            context.getColorFromData(data?.borderColor) ?: resources.getColor(R.color.sushi_grey_050),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
            null
        )
        // Elevation changes only when the data provides one, so a value from an earlier setData
        // call stays otherwise.
        data?.elevation?.toFloat()?.let { pillContainer.elevation = it }
        data?.layoutConfigData?.let {
            pillContainer.setMarginsFromLayoutConfig(it)
            pillContainer.setPaddingFromConfig(it)
        }
    }

    private inner class ClickDispatchListener : View.OnClickListener {
        override fun onClick(clickedView: View?) {
            // Does nothing when no data has been stored or no listener is set.
            data?.let { listener?.onPillClicked(it) }
        }
    }

    interface ZWalletEventListener {
        fun onPillClicked(data: ZWalletPillData)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
