/*
 * Hosts the ZomatoPay V3 cart fragment and serves its requests for closing, going back and logging
 * in. onCreate must read the init model from the intent before the fragment is first touched,
 * because the lazily built fragment copies that model into its arguments. A login callback is held
 * until the login screen returns and runs only on success. Destroying the activity clears the
 * shared active payment session.
 */
package com.zomato.dining.zomatoPayV3.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.zomato.android.zcommons.baseClasses.BackPressHandler
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.android.zcommons.utils.LoginHandler
import com.zomato.dining.zomatoPayV3.PaymentSessionHolder
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3InitModel

class ZomatoPayV3CartActivity :
    BaseCommonsActivity(),
    ZomatoPayV3CartFragment.InteractionListener,
    BackPressHandler,
    LoginHandler {

    companion object {}

    private var initModel: ZomatoPayV3InitModel? = null
    private var pendingCallback: ((Context) -> Unit)? = null

    private val fragment: ZomatoPayV3CartFragment by lazy {
        ZomatoPayV3CartFragment().also { f ->
            f.arguments = Bundle().apply { putSerializable("init_model", initModel) }
        }
    }

    /**
     * Returns false, leaving the page in place, only when the presenter refuses back navigation
     * and handles it itself; hiding a visible overlay or an allowed back both return true.
     */
    override fun handleBackPress(): Boolean {
        // Keyboard first, then the overlay, then the page's own back handling.
        val f = fragment
        f.hideKeyboard()
        val focused = f.binding.overlayView
        if (focused != null && focused.visibility == View.VISIBLE) {
            focused.visibility = View.GONE
        } else {
            // The footer's pay button leaves its loading state.
            f.binding.buttonWithLoader.showLoader(false)
            if (!f.getPresenter().isBackAllowed()) {
                f.getPresenter().handleBackPress()
                return false
            }
        }
        return true
    }

    override fun closeScreen() {
        if (!isFinishing) finish()
    }

    override fun goBack() { onBackPressed() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the login flow started in startLogin
        if (requestCode == 19993) {
            // The callback is dropped after any result for this request, so a cancelled login
            // never runs it later.
            if (resultCode == RESULT_OK) pendingCallback?.invoke(this)
            pendingCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModel = intent.extras?.getSerializable("init_model") as? ZomatoPayV3InitModel

        setContentView(R.layout.activity_fragment_holder)

        val fragmentManger: FragmentManager = supportFragmentManager
        val transaction = fragmentManger.beginTransaction()
        transaction.replace(R.id.fragment_holder_container, fragment, "ZomatoPayV3CartFragment")
        transaction.commit()
    }

    override fun startLogin(onPostLogin: (Context) -> Unit, isDeepLink: Boolean?) {
        pendingCallback = onPostLogin
        // Without a ScreenLogger instance no login screen opens, and the callback stays pending.
        if (com.zomato.dining.init.ScreenLogger.instance != null) {
            val source = initModel?.map?.get("source")
            CommonLib.openZomatoActivity(true, this, source, null)
        }
    }

    override fun onDestroy() {
        // PaymentSessionHolder.activeSession is reset on every destroy of this activity, before
        // the superclass teardown.
        PaymentSessionHolder.activeSession = null
        super.onDestroy()
    }

}
