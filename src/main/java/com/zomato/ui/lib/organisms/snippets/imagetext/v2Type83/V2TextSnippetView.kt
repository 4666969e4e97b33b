/*
 * Renders a V2TextSnippetDataType83 as a vertical layout with a title, a subtitle and a row of OTP
 * text chips built at bind time. setData stores the item, binds both texts, picks a background and
 * title gravity, and then rebuilds the OTP container. A click on the whole view passes the last
 * bound item to the optional listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setOptionalMarginsFromResources
import com.zomato.ui.atomiclib.utils.setPaddingFromResources
import com.zomato.ui.atomiclib.utils.setPaddingWithDefaults
import com.zomato.ui.atomiclib.utils.setTextGravity
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class V2TextSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
    val interactionListener: V2TextSnippetInteractionListener? = null
) : LinearLayout(context, attrs, defStyle, defStyleRes), DataHolder<V2TextSnippetDataType83> {

    interface V2TextSnippetInteractionListener {
        fun onV2TextSnippetType83Interaction(data: V2TextSnippetDataType83?)
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * This stays null until setData receives a non-null item, so clicks before that are ignored.
     */
    var currentData: V2TextSnippetDataType83? = null

    val titleView: ZTextView
    val subtitleView: ZTextView
    val otpContainer: LinearLayout

    init {
        // attachToRoot is true, so the inflated children become children of this layout, and the
        // findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.layout_v2_text_snippet_type_83, this, true)
        layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val textContainer: LinearLayout = findViewById(R.id.textContainer)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        otpContainer = findViewById(R.id.otpViewContainer)
        setOnClickListener {
            // This reads currentData at click time, so it always reports the most recently bound
            // item.
            currentData?.let { interactionListener?.onV2TextSnippetType83Interaction(it) }
        }
        setPaddingWithDefaults(bottom = R.dimen.sushi_spacing_micro, top = R.dimen.sushi_spacing_micro)
    }

    override fun setData(data: V2TextSnippetDataType83?) {
                // A null item is ignored, so the view keeps its previous content and currentData.
                data?.let {
                    this.currentData = it
                    titleView.bindMarkdownTextWithDefaults(
                        ZTextData.create(
                            32,
                            it.titleData,
                            textColorRes = R.color.sushi_grey_900
                        )
                    )
                    subtitleView.bindMarkdownTextWithDefaults(
                        ZTextData.create(
                            32,
                            it.subtitleData,
                            textColorRes = R.color.sushi_grey_900
                        )
                    )
                    // The background is white when bgColor is missing or does not resolve to a
                    // colour.
                    setBackgroundColor(context.getColorFromData(it.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white))
                    // The title is centred only when both subtitle and otp are null. An empty otp
                    // list still counts as present, so the title keeps default gravity even though
                    // no chip is shown.
                    if (it.subtitleData == null && it.otp == null) {
                        setTextGravity(Gravity.CENTER_HORIZONTAL, titleView)
                    } else {
                        setTextGravity(DEFAULT_INT, titleView)
                    }
                    setupOtpContainer(it)
                }
    }

    private fun setupOtpContainer(type: V2TextSnippetDataType83) {
        // Shown only when at least one OTP entry is present
        type.otp?.let {
            // The container is visible only if at least one entry is non-null. An empty list or a
            // list holding only null gives GONE.
            otpContainer.visibility = if (it.any { digit->  digit!=null }) View.VISIBLE else View.GONE
        } ?:run{
            otpContainer.visibility = View.GONE
        }
        // Old chips are cleared on every bind, so rebinding a recycled view does not stack chips
        // from earlier data. This runs even when the container is hidden.
        otpContainer.removeAllViews()
        type.otp?.forEachIndexed { index, item ->
            val v = ZTextView(context)
            v.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            v.setPaddingFromResources(
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_micro,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_micro
            )
            v.bindMarkdownTextWithDefaults(ZTextData.create(32, item, textColorRes = R.color.sushi_white))
            // With no otpCornerRadius the radius is 0, and with no resolvable otpBgColor the chip
            // background is white.
            setCornerBackground(
                type.otpCornerRadius ?: DEFAULT_INT.toFloat(),
                v.context.getColorFromData(type.otpBgColor) ?: ContextCompat.getColor(v.context, R.color.sushi_white),
                v
            )
            otpContainer.addView(v)
            // Margins are set after addView. By then the container has replaced the plain
            // ViewGroup.LayoutParams with its own LinearLayout params, which hold margins.
            v.setOptionalMarginsFromResources(
                bottomMargin = if (index == type.otp.lastIndex) R.dimen.dimen_0 else R.dimen.sushi_spacing_mini,
            )
        }
    }
}
