/*
 * Shows one promo in a bottom sheet, built from the InitModel that newInstance stores in the
 * arguments: title, subtitle, and terms one per line. A button labelled with btnText applies a
 * voucher code through whichever of the parent fragment or activity implements Interaction, then
 * closes the sheet.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.data.OrderPromo
import java.io.Serializable

/**
 * Bottom sheet with the details of one promo: its title, description and terms, and a button
 * that applies the promo's code through the host when the host takes codes.
 */
class PromoDetailsFragment : BottomSheetDialogFragment() {

    /**
     * A host that can apply a promo code picked in this sheet.
     */
    interface Interaction {
        fun applyVoucherCode(voucherCode: String)
    }

    /**
     * Serializable so it can travel in the arguments Bundle, which the fragment keeps across
     * recreation. voucherCode, when set, takes precedence over the promo's own code.
     */
    class InitModel(
        val orderPromo: OrderPromo?,
        val voucherCode: String? = null,
        val source: String? = null,
        val btnText: String? = null
    ) : Serializable

    /**
     * Read from the arguments on every access; it is null when the key is missing or holds another
     * type.
     */
    private val initModel: InitModel?
        get() = arguments?.getSerializable(INIT_MODEL) as? InitModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_promo_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = initModel
        val promo = model?.orderPromo
        view.findViewById<TextView>(R.id.title)?.text = promo?.title
        view.findViewById<TextView>(R.id.subtitle)?.text = promo?.subtitle
        // Each term goes on its own line; null terms leave the text null.
        view.findViewById<TextView>(R.id.terms)?.text = promo?.terms?.joinToString("\n")
        // A code given in the InitModel wins over the promo's own code. With both null, the button
        // only dismisses the sheet.
        val code = model?.voucherCode ?: promo?.voucherCode
        view.findViewById<TextView>(R.id.button)?.apply {
            text = model?.btnText
            // No btnText means no button, even when a code is available.
            visibility = if (model?.btnText.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener {
                // The parent fragment is asked first, then the activity. If neither implements
                // Interaction, the code is dropped.
                if (!code.isNullOrEmpty()) {
                    ((parentFragment as? Interaction) ?: (activity as? Interaction))?.applyVoucherCode(code)
                }
                // The sheet closes whether or not a code was applied.
                dismiss()
            }
        }
    }

    companion object {
        private const val INIT_MODEL = "init_model"

        @JvmStatic
        fun newInstance(initModel: InitModel): PromoDetailsFragment = PromoDetailsFragment().apply {
            arguments = Bundle().apply { putSerializable(INIT_MODEL, initModel) }
        }
    }
}
