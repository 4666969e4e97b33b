/*
 * A bottom sheet fragment that shows a signup form with an email field, a phone field, a read-only
 * country code and a button. The form is filled from a SuspendedPlanSection passed in the
 * arguments. onCreateView inflates the layout, reads the arguments and sets the dialog to open
 * expanded with the keyboard visible. onActivityCreated then binds the texts, prefills user data,
 * wires the taps and attaches a KeyboardUtils helper, which onDismiss detaches. Taps are reported
 * to a SignupListener that is resolved in onAttach and cleared in onDetach.
 */
package com.application.zomato.red.planpage.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.red.data.SuspendedPlanSection
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.nitro.editText.IsdEditText
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.nitro.editText.ZNewEditTextFinal
import com.zomato.ui.atomiclib.atom.IconFont
import com.zomato.ui.atomiclib.atom.ZUKButton

class GenericSignupBottomSheet : BaseBottomSheetProviderFragment() {
    var signupViews: SignupViews? = null
    var listener: SignupListener? = null
    var signupSection: SuspendedPlanSection? = null
    var dialogHelper: KeyboardUtils? = null
    var rootView: View? = null
    var closeButton: IconFont? = null
    var isdEditText: IsdEditText? = null
    /**
     * Only true leaves prefilled fields editable. Both false and null lock them.
     */
    var allowEdit: Boolean? = false

    companion object BottomSheetDefaults {
        const val defaultIndex: Int = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is the parent fragment if there is one, else the host context
        if (listener == null) {
            // A listener set beforehand is kept. If neither host implements SignupListener, the
            // listener stays null and taps do nothing.
            listener = (parentFragment ?: context) as? SignupListener
        }
    }

    interface SignupListener {
        fun onSignupClose()

        /** The CTA tapped with both the email and the phone filled. */
        fun onSubmit()
    }

    /**
     * Each lookup must find its view, because the properties are non-null and a missing id throws
     * when this is constructed.
     */
    class SignupViews(root: View) {
        var title: NitroTextView = root.findViewById(R.id.title)
        var subtitle: NitroTextView = root.findViewById(R.id.subtitle)
        var phoneEditText: ZEditTextFinal = root.findViewById(R.id.et_phone)
        var emailEditText: ZNewEditTextFinal = root.findViewById(R.id.et_email)
        var button: ZUKButton = root.findViewById(R.id.button)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.gold_signup_bottomsheet, container, false)
        this.rootView = rootView
        closeButton = rootView.findViewById(R.id.close)
        isdEditText = rootView.findViewById(R.id.et_isd)
        val phoneContainer = rootView.findViewById<LinearLayout>(R.id.phone_container)
        signupSection = arguments?.getSerializable("signUpData") as? SuspendedPlanSection
        // getBoolean gives false when the key is missing, so allowEdit is null only when there are
        // no arguments.
        allowEdit = arguments?.getBoolean("ALLOW_EDIT")
        signupViews = SignupViews(rootView)
        // The listener is installed before the dialog is shown, so the sheet opens expanded, and
        // the soft input mode asks for the keyboard on open.
        dialog?.setOnShowListener(BottomSheetShowListener())
        dialog?.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val sectionData = signupSection?.planSectionBottomSheetData
        signupViews?.run {
            sectionData?.run {
                title.setText(heading)
                subtitle.setText(subheading)
                // A missing or blank hint falls back to the email string resource.
                firstInputHint?.takeIf { it.isNotBlank() }?.let {
                    emailEditText.setEditTextHint(it)
                } ?: run {
                    emailEditText.setEditTextHint(ResourceUtils.getString(R.string.email))
                }
                phoneEditText.setEditTextHint(secondInputHint)
                button.setTitle(ctaText)
            }

            // Prefilled email and phone values are locked unless ALLOW_EDIT was true. An empty
            // value leaves its field untouched.
            if (!TextUtils.isEmpty(signupSection?.user?.email)) {
                emailEditText.setText(signupSection?.user?.email)
                if (allowEdit != true) {
                    emailEditText.disableEditing()
                }
            }
            if (!TextUtils.isEmpty(signupSection?.user?.phone)) {
                phoneEditText.setText(signupSection?.user?.phone)
                if (allowEdit != true) {
                    phoneEditText.disableEditing()
                }
            }

            // The button and the close icon both report through onSignupClose.
            button.setOnClickListener {
                listener?.onSignupClose()
            }

            closeButton?.setOnClickListener {
                listener?.onSignupClose()
            }

            val country = signupSection?.country
            country?.run {
                // The ISD code is shown with a leading plus, so a code of 1 is shown as "+1".
                isdEditText?.setCountry(countryId, "+" + countryIsdCode, false)
            }
            // The ISD text field is disabled whatever allowEdit holds.
            isdEditText?.viewHolder?.editText?.let { it.isEnabled = false }
        }

        // The helper is created only when both the dialog window and the root view exist.
        // Otherwise the attach call below does nothing.
        dialog?.window?.decorView?.let { decorView ->
            rootView?.let {
                dialogHelper = KeyboardUtils(decorView, it)
            }
        }
        dialogHelper?.attach()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Detach the helper's layout listener and drop its references
        dialogHelper?.let {
            // Removes the layout listener that the helper registered and clears its fields so it
            // no longer holds the dialog's views. hideKeyboard then closes any open keyboard.
            it.view?.viewTreeObserver?.removeOnGlobalLayoutListener(it.layoutListener)
            it.view = null
            it.layoutListener = null
        }
        KeyboardUtils.hideKeyboard(activity)
    }
}
