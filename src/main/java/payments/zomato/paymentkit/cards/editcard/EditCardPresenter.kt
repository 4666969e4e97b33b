/*
 * Restores a saved card's edit data from the fragment arguments and pre-fills the rename view
 * once, during construction. The card is read as JSON under edit_card_request with the
 * payments_network Gson. The view is held through a WeakReference, so the presenter does not keep
 * it from being collected.
 */
package payments.zomato.paymentkit.cards.editcard

import android.content.res.Resources
import android.os.Bundle
import com.application.zomato.R
import com.google.gson.JsonParseException
import com.zomato.commons.network.BaseGsonParser
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.cards.editcard.model.CardEditModel

class EditCardPresenter(view: RenameCardView, arguments: Bundle, resources: Resources) {
    var model: CardEditModel? = null
    var viewRef = WeakReference(view)

    init {
        val bundle = arguments.getString("edit_card_request","")
        // A missing key falls back to the default, which skips parsing and leaves model null;
        // malformed JSON also leaves model null.
        if(bundle!="")
        model = try {
            BaseGsonParser.getGson("payments_network").fromJson(bundle, CardEditModel::class.java)
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
        // Pre-fills only when both the view and the parsed model exist. The label puts the last
        // four digits into a string resource.
        viewRef.get()?.let { view ->
            model?.let { model ->
                view.prefill(resources.getString(R.string.renamedpayments_edit_card, model.cardLastFourDigits), model.cardName)
            }
        }
    }

}
