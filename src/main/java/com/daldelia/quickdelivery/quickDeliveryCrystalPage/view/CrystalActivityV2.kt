/*
 * Hosts CrystalFragmentV2 in the activity's fragment container, hands it the launching intent's
 * extras as arguments, and lays the window out fullscreen. TrackOrderModel describes a launch of
 * this activity, and fromParams builds one from a loose parameter map.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.daldelia.quickdelivery.base.ViewBindingActivity
import com.daldelia.quickdelivery.databinding.QdActivityCrystalV2Binding
import com.zomato.commons.helpers.KeyboardUtils
import java.io.Serializable

class CrystalActivityV2 : ViewBindingActivity<QdActivityCrystalV2Binding>() {
    override val bindingInflater: (LayoutInflater) -> QdActivityCrystalV2Binding
        get() = QdActivityCrystalV2Binding::inflate

    override fun setupFragment() {
        KeyboardUtils.hideKeyboard(this)
        // Falls back to an empty Bundle so the fragment gets non-null arguments even when the
        // intent has no extras.
        val extras = (intent.extras ?: Bundle())
        val fragment: Fragment = CrystalFragmentV2().apply { arguments = extras }
        supportFragmentManager.beginTransaction().apply {
            replace(binding.fragmentContainer.id, fragment, "CrystalFragment")
            commit()
        }
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    data class TrackOrderModel(
        val cartId: String?,
        val orderId: String?,
        val source: String?,
        val isFromCheckout: Boolean?
    ) : Serializable, QDPageModel {
        override fun getClazz(): Class<*> = CrystalActivityV2::class.java
    }

    companion object {
        /**
         * Each value is cast with as?, so a wrong type becomes null; is_from_checkout must be a
         * String, where "true" in any case gives true and anything else or a missing key gives
         * false, never null.
         */
        fun fromParams(params: LinkedHashMap<String, Any?>): TrackOrderModel = TrackOrderModel(
            params["cart_id"] as? String,
            params["order_id"] as? String,
            params["source"] as? String,
            (params["is_from_checkout"] as? String)?.toBoolean() ?: false,
        )
    }
}
