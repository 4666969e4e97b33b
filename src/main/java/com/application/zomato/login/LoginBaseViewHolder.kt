package com.application.zomato.login

import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Views every login page layout has: the terms text below the page and the container of the
 * social login options. rootContainer is the page's root, whose background the pages recolour.
 */
open class LoginBaseViewHolder(@JvmField val rootView: View) {

    @JvmField
    val termsText: ZTextView = rootView.findViewById(R.id.text_main_terms_container)

    @JvmField
    val loginOptionsContainer: LinearLayout = rootView.findViewById(R.id.login_options_container)

    @JvmField
    val rootContainer: View = rootView

    /**
     * Set by the pages that have a skip button.
     */
    @JvmField
    var skipButton: View? = null

    /**
     * The view whose window the keyboard is hidden from; any view of the page shares that window.
     */
    open val loginInput: View
        get() = rootView
}
