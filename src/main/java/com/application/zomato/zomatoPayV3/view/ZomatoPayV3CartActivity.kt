/*
 * Hosts the cart fragment on its own screen and builds that fragment from the `init_model` extra.
 * It clears the shared `PaymentSessionHolder` when destroyed. For login it stores the caller's
 * callback, starts the login screen for a result, and calls the callback only when a result with
 * request code 19993 returns `RESULT_OK`.
 */
package com.application.zomato.zomatoPayV3.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.utils.LoginHandler
import com.zomato.dining.zomatoPayV3.PaymentSessionHolder
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3InitModel

class ZomatoPayV3CartActivity: BaseAppCompactActivity(),
    ZomatoPayV3CartFragment.ZomatoPayV3CartListener, ActivityCallbacks, LoginHandler {
    var initModel: ZomatoPayV3InitModel? = null

    /**
     * Created lazily, so it reads `initModel` on first access. `onCreate` assigns `initModel`
     * before that access. Any earlier access, such as a back press, would build the fragment from
     * null.
     */
    private val fragment by lazy {
        ZomatoPayV3CartFragment.newInstance(initModel)
    }

    override fun handleBackPress(): Boolean {
        return fragment.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        // Becomes null when the extra is missing or of another type.
        initModel = bundle?.getSerializable("init_model") as? ZomatoPayV3InitModel

        setContentView(R.layout.activity_fragment_holder)
        supportFragmentManager.beginTransaction()
            .apply {
                add(
                    R.id.fragment_holder_container,
                    fragment,
                    ZomatoPayV3CartFragment::class.java.simpleName,
                )
                // Commits even after the state has been saved, accepting that the add may be lost.
                commitAllowingStateLoss()
            }
    }

    override fun onDestroy() {
        // The session is cleared before `super.onDestroy`, so nothing reads a stale session for
        // this cart after the screen is gone.
        PaymentSessionHolder.instance = null
        super.onDestroy()
    }

    override fun navigateBack() {
        onBackPressed()
    }

    override fun closeScreen() {
        // Avoids calling `finish` again while the activity is already finishing.
        if (!isFinishing) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 19993) {
            if (resultCode == Activity.RESULT_OK) {
                postLoginCallback?.invoke(this)
            }
            // Cleared whatever the result code, so each callback runs at most once and never after
            // a cancelled login.
            postLoginCallback = null
        }
    }

    var postLoginCallback: ((Context) -> Unit)? = null
    override fun startLogin(onPostLogin: (Context) -> Unit, isDeepLink: Boolean?) {
        postLoginCallback = onPostLogin
        // Passes the `source` entry of the init model's map, or null when there is no model or
        // entry.
        CommonLib.openZomatoActivity(
            isForResult = true,
            activity = this,
            value = initModel?.map?.get("source"), bundle = null
        )
    }
}
