package com.library.zomato.ordering.newpromos.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.OrderPromo
import com.library.zomato.ordering.menucart.models.PromoActivityIntentModel
import com.library.zomato.ordering.newpromos.viewmodel.PromoFlowContract
import com.library.zomato.ordering.newpromos.viewmodel.PromoFlowViewModel
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher

/**
 * The older promo screen (request code 103); PromoActivityV2 is the newer one. The restaurant id,
 * source and payment method type come from the intent extras of PromoActivityIntentModel.
 */
class PromoActivity : BaseAppCompactActivity() {

    enum class BusinessType {
        ORDER,
        GIFT_CARD,
        ZOMATO_PAY
    }

    lateinit var viewModel: PromoFlowContract

    lateinit var recyclerView: RecyclerView

    lateinit var promoInput: ZEditTextFinal

    var resId: Int = 0

    var source: String? = null

    var paymentMethodType: String? = null

    var serviceType: String? = null

    var trackingId: String? = null

    private var trackingPayload: String? = null

    fun getTrackingPayload(): String? = trackingPayload

    /**
     * The page's loading state: the content (the promo list, or the window content before the list
     * exists) is hidden while a loader spins in the middle of the window.
     */
    class PageStateHelper(val binding: Binding, private val loaderView: View?) {

        class Binding(val contentView: View)

        fun showLoading() {
            loaderView?.visibility = View.VISIBLE
        }

        fun hideLoading() {
            loaderView?.visibility = View.GONE
        }

        fun showContent() {
            binding.contentView.visibility = View.VISIBLE
        }
    }

    val pageStateHelper: PageStateHelper by lazy {
        val root = findViewById<ViewGroup>(android.R.id.content)
        val content: View = if (::recyclerView.isInitialized) recyclerView else (root.getChildAt(0) ?: root)
        val loader = ProgressBar(this).apply { visibility = View.GONE }
        if (root is FrameLayout) {
            root.addView(loader, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        PageStateHelper(PageStateHelper.Binding(content), if (root is FrameLayout) loader else null)
    }

    fun isPickupService(): Boolean = "pickup".equals(serviceType, ignoreCase = true)

    /** Requests the promo list again (the screen's retry). */
    fun fetchPromos() {
        if (::viewModel.isInitialized) (viewModel as? PromoFlowViewModel)?.getPromosV2Data()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resId = intent.getIntExtra(PromoActivityIntentModel.PROMO_INIT_RES_ID, 0)
        source = intent.getStringExtra(PromoActivityIntentModel.PROMO_SOURCE)
        paymentMethodType = intent.getStringExtra(PromoActivityIntentModel.PROMO_PAYMENT_METHOD_TYPE)
    }

    companion object {
        /**
         * Copies the voucher's code, texts, image and terms into the model the promo details sheet
         * shows.
         */
        @JvmStatic
        fun buildPromoDetailsData(voucher: Voucher): OrderPromo = OrderPromo().apply {
            voucherCode = voucher.voucherCode
            title = voucher.title
            subtitle = voucher.subTitle
            image = voucher.image
            terms = voucher.terms?.let { ArrayList(it) }
        }
    }
}
