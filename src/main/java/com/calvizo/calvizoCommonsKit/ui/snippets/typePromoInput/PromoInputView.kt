/*
 * Shows a promo code text field with a label and hands entered codes to the host. setData fills
 * the hint and attaches the text watcher, the label click and the keyboard Done action. The Done
 * path goes through PromoInputActionListener to applyPromoCode, which tracks a coupon-entered
 * analytics event and then calls PromoInputInteraction with the data and the typed code.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.application.zomato.R
import com.application.zomato.notification.ViewClickDispatcher
import com.calvizo.calvizoCommonsKit.base.tracking.constants.AnalyticsEvent
import com.calvizo.calvizoCommonsKit.databinding.SearchInputBinding
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent2
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

@Suppress("MemberVisibilityCanBePrivate")
class PromoInputView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: PromoInputInteraction,
) : LinearLayout(ctx, attrs, defStyle), DataHolder<PromoInputData> {

    val binding: SearchInputBinding

    init {
        // The layout is inflated with attachToRoot false and then added, so the binding attaches
        // to the inflated root rather than to this LinearLayout.
        val v = LayoutInflater.from(ctx).inflate(R.layout.qd_calvizo_promo_input, this, false)
        addView(v)
        binding = SearchInputBinding.bind(v)
    }

    fun applyPromoCode(data: PromoInputData?) {
        val promoCode = binding.inputField.text.toString()
        val eventMap = hashMapOf<String, Any>(
            "event_name" to AnalyticsEvent.CouponEntered.event,
            "coupon_code" to promoCode
        )
        // Tracking exceptions are caught and logged, so a thrown Exception does not stop the
        // interaction callback below.
        try {
            val eventName = eventMap["event_name"]
            if (eventName != null) {
                AnalyticsManager.trackEvent(AnalyticsEvent2(eventName as String, eventMap))
            }
        } catch (e: Exception) {
            AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
        }
        // Runs after tracking and passes the field text read at the start, which may be empty.
        interaction.onPromoTextInputApplyClick(data, promoCode)
    }

    override fun setData(data: PromoInputData?) {
        binding.inputField.hint = data?.placeHolderText
        // A new watcher is added on each call. The label switches to the accent colour once the
        // text is non-empty, and nothing here switches it back when the field is emptied.
        binding.inputField.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val promoInputText = s.toString()
                if (promoInputText.isNotEmpty()) {
                    binding.labelText.setTextColor(ThemeUtils.getColorFromAttr(R.attr.accentColor, context))
                }
            }
        })
        binding.labelText.setOnClickListener(ViewClickDispatcher(5, this, data))
        // Setting the listener replaces the previous one, so Done applies with the data from the
        // latest bind.
        binding.inputField.setOnEditorActionListener(PromoInputActionListener(this, data))
    }

    interface PromoInputInteraction {
        fun onPromoTextInputApplyClick(data: PromoInputData?, promoCode: String)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
