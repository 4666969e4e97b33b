/*
 * Hosts the donation cart as a dialog fragment. On creation it shows the fragment if the user is
 * logged in and otherwise opens another screen through CommonLib. It tries to show the cart again
 * when a result with REQUEST_CODE comes back. It finishes once the fragment reports that it was
 * dismissed. The init model goes from createIntent, through the intent extra, to the fragment.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.feedingindia.cartPage.data.FeedingIndiaCartInitModel
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.android.utils.StatusBarHelper

class FeedingIndiaCartActivity : BaseAppCompactActivity(), FeedingIndiaCartFragment.CartDismissListener {

    companion object {
        private const val REQUEST_CODE = 19993

        fun createIntent(context: Context, initModel: FeedingIndiaCartInitModel): Intent {
            return Intent(context, FeedingIndiaCartActivity::class.java).apply {
                // This key must match the one read in showCartFragment.
                putExtra("init_model", initModel)
            }
        }
    }

    private fun showCartFragment() {
        // A missing or wrongly typed extra gives null, which is still passed on to createFragment.
        val initModel = intent.getSerializableExtra("init_model") as? FeedingIndiaCartInitModel
        val fragment = supportFragmentManager.findFragmentByTag("FeedingIndiaCartFragment")
        // The tag lookup stops a second cart dialog from being added when one is already attached,
        // for example after the activity is recreated.
        if (fragment as? FeedingIndiaCartFragment == null) {
            FeedingIndiaCartFragment.createFragment(initModel).show(
                supportFragmentManager,
                "FeedingIndiaCartFragment"
            )
        }
    }

    override fun onCartDismissed() {
        // The check keeps finish from being called again while the activity is already closing.
        if (!isFinishing) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            showCartFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_fragment_dialog_activity)
        StatusBarHelper.setStatusBarColor(this, R.color.color_transparent)

        if (ZUtil.isUserLoggedIn()) {
            showCartFragment()
        } else {
            CommonLib.openZomatoActivity(true, this, null, null)
        }
    }

}
