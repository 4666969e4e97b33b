/*
 * Reads the phone number and display name behind the contact URI in a result Intent and returns
 * them as (name, number). The number keeps only its digits, and a leading 91 country code or trunk
 * 0 is dropped depending on its length. A missing URI or activity, a null query, an empty number
 * or a caught exception each yields ("", ""). The object also serves as an EventKey keyed by its
 * class name.
 */
package com.library.zomato.ordering.utils

import android.content.Intent
import android.provider.ContactsContract
import androidx.fragment.app.FragmentActivity
import com.zomato.commons.events.EventKey
import com.zomato.commons.logging.ExceptionLogger
import java.lang.ref.WeakReference

object ContactResolver : EventKey {
    /**
     * The reference must hold a FragmentActivity or nothing. Any other type fails the cast before
     * the try block is reached.
     */
    fun resolveContactFromIntent(data: Intent?, weakReference: WeakReference<*>): kotlin.Pair<String, String> {
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME)
        val activity = weakReference.get() as FragmentActivity?
        val contactUri = data?.data

        if (contactUri != null && activity != null) {
            try {
                val contentResolver = activity.contentResolver
                contentResolver?.query(contactUri, projection, null, null, null)
                    ?.let {
                        // On an empty cursor the getString below throws, and the catch turns that
                        // into the blank pair.
                        it.moveToFirst()
                        val colNumber = it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        val phoneNumber = it.getString(colNumber)
                        if (phoneNumber.isNullOrEmpty()) {
                            return Pair("", "")
                        }
                        val colName = it.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
                        val contactName = it.getString(colName) ?: ""
                        // Remove all non-numeric(Remove spaces, parentheses, etc)
                        val formattedNumber = phoneNumber.replace("[^0-9]".toRegex(), "").let { digits ->
                            when {
                                // Strip the 91 country code
                                digits.length == 12 && digits.startsWith("91") -> digits.removePrefix("91")
                                // Strip the leading 0
                                digits.length == 11 && digits.startsWith("0") -> digits.removePrefix("0")
                                else -> digits
                            }

                        }
                        // For example, "+91 98765 43210" gives 919876543210, which has twelve
                        // digits and starts with 91, so it becomes 9876543210. "09876543210" drops
                        // its leading 0. Numbers of other lengths are kept as they are.
                        return Pair(contactName, formattedNumber)

                    }
            } catch (ex: Exception) {
                ExceptionLogger.logException(ex)
                ex.message
            }
        }
        return Pair("", "")
    }


    override fun getKey(): String = ContactResolver::class.java.canonicalName
}
