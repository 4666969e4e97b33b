package com.application.zomato.login

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.nitro.editText.IsdEditText
import com.zomato.ui.android.nitro.editText.ZTextInputEditText
import com.zomato.ui.atomiclib.atom.IconFont
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.EmojiInputFilter
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
import eightbitlab.com.blurview.BlurView

/**
 * LoginViewHolder holds the views of the login
 * screen and exposes them at one place
 */
class LoginViewHolder(rootView: View) : LoginBaseViewHolder(rootView) {

    // Root view kept by the base holder
    val rootLayout: View = this.rootView

    /**
     * Not set by this holder; it stays null until a caller assigns it.
     */
    var contentView: View? = null

    /**
     * Not set by this holder; callers must assign it before use.
     */
    var loginHelper: LoginTracker? = null

    /**
     * The email OTP page, built once its stub is inflated.
     */
    lateinit var emailOtpViewHolder: EmailOtpViewHolder

    /**
     * All views are looked up once when the holder is built, so every id must exist in the
     * inflated layout or construction fails on a null view.
     */
    val isdEditText: IsdEditText = rootView.findViewById(R.id.fw_isd_text)

    /**
     * This is the edit text which user enters his
     * mobile number
     */
    @JvmField val mobileEditText: ZTextInputEditText = rootView.findViewById(R.id.fw_mobile_edit_text)

    /**
     * Icon shown in the mobile number field
     */
    val mobileIconFont: IconFont = rootView.findViewById(R.id.mobile_et_icon_font)

    /**
     * This holds the send otp button
     */
    @JvmField val sendOtpButton: ZButton = rootView.findViewById(R.id.send_otp_button)

    /**
     * Holder for the personal details layout
     * which has fields like name, veg etc
     */
    val personalDetailsHolder: LoginViewHolder.PersonalDetailsHolder =
        rootView.findViewById<View>(R.id.personal_details_layout).let {
            // Built from the personal details layout, so every lookup in PersonalDetailsHolder
            // runs against that subtree, not the whole screen.
            LoginViewHolder.PersonalDetailsHolder(it)
        }

    /**
     * Holder for the link email layout which has
     * the connect options and the create account button
     */
    val linkEmailHolder: LoginViewHolder.ConnectOptionsHolder =
        rootView.findViewById<View>(R.id.link_email_layout).let {
            // Built from the link email layout; its ids are looked up only inside that subtree.
            LoginViewHolder.ConnectOptionsHolder(it)
        }

    val mainRoot: ConstraintLayout = rootView.findViewById(R.id.main_root)

    /**
     * First of two blur views on the screen.
     */
    val blurView: BlurView = rootView.findViewById(R.id.blur_view)

    /**
     * Second blur view, found by a separate id from the first.
     */
    val secondBlurView: BlurView = rootView.findViewById(R.id.blur_view1)

    val bgImage: ImageView = rootView.findViewById(R.id.bg_image)

    val phoneNumberContainer: LinearLayout = rootView.findViewById(R.id.phone_number_container)

    /**
     * The login flow layout is looked up here but not kept; the or container below is still found
     * from the root view.
     */
    init {
        // Only looked up and checked, the or container is found from the root view
        val loginFlow: LinearLayout = rootView.findViewById(R.id.login_flow)
    }

    val orContainer: LinearLayout = rootView.findViewById(R.id.or_container)

    val editTextContainer: LinearLayout = rootView.findViewById(R.id.ll_edit_text_container)

    val phoneCodeText: ZTextView = rootView.findViewById(R.id.tv_phone_code)

    /**
     * Holds the views of the personal details form; each view is found once from the given root.
     */
    class PersonalDetailsHolder(var rootView: View) {

        @JvmField val submitButton: ZButton = rootView.findViewById(R.id.submit_button)

        val nameField: ZTextInputField = rootView.findViewById(R.id.name)

        val imageTextCheckbox: ZCheckBoxType3Snippet = rootView.findViewById(R.id.image_text_checkbox)

        val customRadioGroup: RadioGroup = rootView.findViewById(R.id.custom_radio_group)

        val vegLayout: LinearLayout = rootView.findViewById(R.id.veg_ll)

        val prefixImage: ZRoundedImageView = rootView.findViewById(R.id.prefix_image)

        val vegTitle: ZTextView = rootView.findViewById(R.id.veg_title)

        val pageHeaderClose: ZIconFontTextView = rootView.findViewById(R.id.page_header_close)

        // Same view as rootView, exposed under a second name.
        val containerView: View = rootView

        // The filter is added once at construction, so it applies to every later edit of the name.
        init {
            // Emoji are not allowed in the name field
            nameField.addFilters(EmojiInputFilter())
        }
    }

    /**
     * Holds the Facebook, Google and email connect rows with their logos, name and email texts,
     * plus the create account button.
     */
    class ConnectOptionsHolder(var rootView: View) {

        val facebookConnectLayout: View = rootView.findViewById(R.id.layout_connect_using_facebook)

        val googleConnectLayout: View = rootView.findViewById(R.id.connect_using_google)

        val emailConnectLayout: View = rootView.findViewById(R.id.connect_using_email)

        val facebookLogo: ZImageView = rootView.findViewById(R.id.facebook_logo)

        val googleLogo: ZImageView = rootView.findViewById(R.id.google_logo)

        val emailLogo: ZImageView = rootView.findViewById(R.id.email_logo)

        val facebookNameText: ZTextView = rootView.findViewById(R.id.facebook_name)

        val facebookEmailText: ZTextView = rootView.findViewById(R.id.facebook_email)

        val googleNameText: ZTextView = rootView.findViewById(R.id.google_name)

        val googleEmailText: ZTextView = rootView.findViewById(R.id.google_email)

        val emailNameText: ZTextView = rootView.findViewById(R.id.email_name)

        val emailEmailText: ZTextView = rootView.findViewById(R.id.email_email)

        val createAccountButton: ZButton = rootView.findViewById(R.id.create_new_account)

        /**
         * Same view as rootView, exposed under a second name.
         */
        val containerView: View = rootView
    }
}
