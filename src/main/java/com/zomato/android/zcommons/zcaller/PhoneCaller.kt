/*
 * Places phone calls to one of several numbers packed into a single text and split on a separator.
 * Both startCall and promptForNumbers parse numberText into phoneNumbers and check
 * checkCallPermission. That check uses an attached fragment for the runtime request when there is
 * one, and otherwise asks PermissionChecks with the activity. startCall dials a single number
 * straight away; several numbers open a ZCustomDialog, whose ChoiceListener dials the row held in
 * selectedIndex. activity must be non-null whenever a call, dial or dialog is started, because
 * each of those paths dereferences it with !!.
 */
package com.zomato.android.zcommons.zcaller

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.google.android.material.snackbar.Snackbar
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.permissions.CallPermissionListener
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import java.util.ArrayList
import java.util.StringTokenizer

class PhoneCaller {
    /**
     * Set only by the Fragment constructor. checkCallPermission uses it for the runtime permission
     * request, and only while the fragment is added.
     */
    var fragment: Fragment? = null
    /**
     * With the Fragment constructor this is the fragment's activity at construction time, so a
     * fragment that is not yet attached leaves it null.
     */
    var activity: Activity? = null
    lateinit var numberText: String
    var mode = 0
    /**
     * Holds the last ACTION_CALL intent built, either by startCall or by the dialog's positive
     * button.
     */
    var callIntent: Intent? = null
    var selectedIndex = 0
    /**
     * StringTokenizer treats this as a set of delimiter characters, not as one whole string: a
     * separator of ",;" splits on either a comma or a semicolon.
     */
    var separator: String
    var phoneNumbers: ArrayList<String>? = null

    /**
     * This constructor and the next two split numbers on ":"; only the fourth takes a custom
     * separator.
     */
    constructor(activity: Activity?, numberText: String, mode: Int) {
        separator = ":"
        this.activity = activity
        this.numberText = numberText
        this.mode = mode
    }

    constructor(activity: Activity?, numberText: String, mode: Int, callback: CallerCallback) {
        separator = ":"
        this.activity = activity
        this.numberText = numberText
        this.mode = mode
    }

    constructor(fragment: Fragment, numberText: String, mode: Int) {
        separator = ":"
        activity = fragment.activity
        this.numberText = numberText
        this.mode = mode
        this.fragment = fragment
    }

    constructor(activity: Activity?, numberText: String, mode: Int, separator: String) {
        this.activity = activity
        this.numberText = numberText
        this.mode = mode
        this.separator = separator
    }

    /**
     * The call dialog's buttons. The single-choice list of the dialog stores the tapped row on
     * [caller] (its selectedIndex), which the positive button then dials.
     */
    inner class ChoiceListener(private val items: ArrayList<String>) : ZCustomDialog.DialogActionListener {
        val caller: PhoneCaller get() = this@PhoneCaller

        override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
            dialog.dismiss()
            // The index comes from selectedIndex: the row tapped in the dialog's list, or 0 (the
            // first listed number) when none was tapped.
            callIntent = Intent(Intent.ACTION_CALL, Uri.parse(StringBuilder().append("tel:").append(items.getOrNull(selectedIndex) ?: return).toString()))
            try {
                // ACTION_CALL places the call without going through the dialer. Any failure here,
                // such as a missing CALL_PHONE grant, is logged rather than thrown.
                activity!!.startActivity(callIntent)
            } catch (e: Throwable) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
            }
        }

        override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
            dialog.dismiss()
        }
    }

    /**
     * Builds and shows the chooser with the first row preselected. Null items give no dialog and a
     * null result. The dialog is cancelable, so Back dismisses it without calling.
     */
    fun showCallDialog(items: ArrayList<String>?): ZCustomDialog? {
        if (items == null) return null
        val dialogBuilder = ZCustomDialog.ZCustomDialogBuilder(activity!!)
        dialogBuilder.positiveText = ResourceUtils.getString(R.string.dialog_call)
        dialogBuilder.negativeText = ResourceUtils.getString(R.string.cancel)
        dialogBuilder.actionListener = ChoiceListener(items)
        dialogBuilder.items = items
        dialogBuilder.selectedIndex = 0
        val dialog = dialogBuilder.show()
        dialog.setCancelable(true)
        return dialog
    }

    fun startCall() {
        // Parsing happens before the permission check, so phoneNumbers is filled even when the
        // call is blocked by a permission prompt.
        phoneNumbers = parseNumbers(numberText)

        if (!checkCallPermission()) {
            return
        }

        // Exactly one number skips the chooser: for example, "12345" parses to ["12345"] and is
        // dialled directly.
        if (phoneNumbers != null && phoneNumbers!!.size == 1) {
            val intent = Intent(Intent.ACTION_CALL, Uri.parse(StringBuilder().append("tel:").append(phoneNumbers!![0]).toString()))
            callIntent = intent
            try {
                activity!!.startActivity(intent)
            } catch (e: Throwable) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
            }
        } else if (numberText.length > 3 && phoneNumbers != null) {
            val dialog = showCallDialog(phoneNumbers!!)
            if (dialog != null) {
                // The dialog is already showing; reassigning its window attributes makes it wrap
                // its content and sit centred.
                val params = dialog.window!!.attributes
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.CENTER
                dialog.window!!.attributes = params
                dialog.show()
            }
        }
    }

    /**
     * Returns null only when the text holds no token at all, such as an empty string or one made
     * only of separator characters. Otherwise it keeps the first three tokens, trims them and
     * drops blank ones. For example, " 111 : 222:333:444" with ":" gives [111, 222, 333], so a
     * fourth number is never offered.
     */
    fun parseNumbers(phoneNumbers: String): ArrayList<String>? {
        val tokens = StringTokenizer(phoneNumbers, separator)
        if (tokens.hasMoreTokens()) {
            val tokenCount = tokens.countTokens()
            val numbers = ArrayList<String>()
            for (i in 0 until tokenCount) {
                // At most the first three numbers are used
                if (i >= 3) break
                val number = tokens.nextToken()
                if (!(TextUtils.isEmpty(number) || TextUtils.isEmpty(number.trim()))) {
                    numbers.add(number.trim())
                }
            }
            return numbers
        }
        return null
    }

    /**
     * Returns true only when calling can go ahead now. Before Marshmallow this counts as granted.
     * With an added fragment on Marshmallow or later and CALL_PHONE not granted, it either shows a
     * rationale snackbar whose OK action is a CallPermissionListener, or asks the fragment to
     * request the permission with code 6. Both of those return false, and errors from either are
     * swallowed. Without an added fragment, PermissionChecks decides for the activity, and a null
     * activity gives false.
     */
    fun checkCallPermission(): Boolean {
        val fragment = this.fragment
        if (fragment != null && fragment.isAdded) {
            if (!PermissionChecks.isPreMarshmallow()) {
                if (!fragment.isAdded) {
                    return false
                }
                val activity = fragment.activity!!
                if (ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission yet.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE)) {
                        // SnackBar to show the rationale
                        val layout = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
                        try {
                            val Snackbar = Snackbar.make(layout,
                                    CommonsHolder.communicator.deviceId,
                                    Snackbar.LENGTH_INDEFINITE)
                            Snackbar.setAction(android.R.string.ok, CallPermissionListener(fragment))
                            Snackbar.show()
                        } catch (e: Throwable) {
                        }

                        return false
                    } else {
                        try {
                            // No explanation needed, we can request the permission.
                            fragment.requestPermissions(
                                    arrayOf(Manifest.permission.CALL_PHONE),
                                    6)
                        } catch (e: Throwable) {
                        }
                        return false
                    }
                }
            }
            // Permission has already been granted
            return true
        }

        activity?.let {
            return PermissionChecks.checkCallPhonePermission(it)
        }

        return false
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so unlike the call paths it
     * needs no CALL_PHONE check. startActivity failures are not caught here.
     */
    fun dialNumber(phoneNumber: String?) {
        val callIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber ?: "", null))
        activity!!.startActivity(callIntent)
    }

    /**
     * Unlike startCall, this checks permission before parsing. It always uses the chooser, even
     * for a single number, as long as numberText is longer than three characters.
     */
    fun promptForNumbers() {
        if (checkCallPermission()) {
            phoneNumbers = parseNumbers(numberText)

            if (numberText.length > 3 && phoneNumbers != null) {
                val dialog = showCallDialog(phoneNumbers!!)
                if (dialog != null) {
                    val params = dialog.window!!.attributes
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    params.gravity = Gravity.CENTER
                    dialog.window!!.attributes = params
                    dialog.show()
                }
            }
        }
    }
}
