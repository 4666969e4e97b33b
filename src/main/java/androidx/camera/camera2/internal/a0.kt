package androidx.camera.camera2.internal

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.subscription.repo.SubscriptionFooterData
import com.application.zomato.subscription.view.SubscriptionFragment
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

// Observes one of several screens' live data, chosen by kind.
class a0(
    @JvmField val first: Any?,
    @JvmField val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            12 -> {
                // The subscription page's footer: its label over the bottom button and the second
                // button with its label; a part the footer lacks is hidden.
                val fragment = first as SubscriptionFragment
                val footer = value as SubscriptionFooterData?
                ViewUtils2.setTextDataOrHide(fragment.footerLabel, ZTextData.create(22, footer?.topTitle))
                fragment.bottomButton?.setButtonData(footer?.buttonData)
                fragment.bottomButtonLayout?.visibility = if (footer?.buttonData == null) View.GONE else View.VISIBLE
                ViewUtils2.setTextDataOrHide(fragment.bottomTitle, ZTextData.create(22, footer?.bottomButton2Label))
                fragment.bottomButton2?.setButtonData(footer?.bottomButton2Data)
                fragment.bottomButton2?.visibility = if (footer?.bottomButton2Data == null) View.GONE else View.VISIBLE
            }
        }
    }
}
