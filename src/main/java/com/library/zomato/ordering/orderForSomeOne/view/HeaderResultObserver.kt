/*
 * Reacts to LiveData emissions for the order-for-someone screen. Kind 0 writes the emitted header
 * title into the fragment's header view. Any other kind treats the value as a contact id, returns
 * it to the launching screen as the activity result, and closes the activity.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.appsflyer.R
import com.library.zomato.ordering.orderForSomeOne.data.OrderForSomeOneHeaderData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class HeaderResultObserver(val fragment: OrderForSomeOneFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(kind) {
            0 -> {
                val headerData = it as OrderForSomeOneHeaderData
                // The title view is looked up inside fragment.header on every emission. The text
                // colour is taken from the app's own R class.
                ViewUtils2.setTextData(
                    fragment.header.findViewById<ZTextView>(R.id.title),
                    ZTextData.create(
                        26,
                        headerData.title,
                        textColorResId = com.application.zomato.R.color.sushi_black
                    )
                )
            }
            else -> {
                // A null id is still put under contact_id, so the caller receives RESULT_OK with a
                // null id.
                val data = Intent().also { intent ->
                    intent.putExtra("contact_id", it as String?)
                }
                // setResult must run before finish for the result to be delivered. If the fragment
                // has no activity, both calls are skipped.
                fragment.activity?.setResult(Activity.RESULT_OK, data)
                fragment.activity?.finish()
            }
        }
    }

}
