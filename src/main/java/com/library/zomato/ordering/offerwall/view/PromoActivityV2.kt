/*
 * Hosts the promo screen. It reads a PromoActivityIntentModel from the launching intent, sets a
 * container layout and adds a PromoFragmentV2 built from that model. Activity results are passed
 * on to every added fragment, and any string callback closes the screen as a back press.
 */
package com.library.zomato.ordering.offerwall.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.application.zomato.R
import com.library.zomato.ordering.menucart.models.PromoActivityIntentModel
import com.library.zomato.ordering.utils.StringListener
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.logging.ExceptionLogger

class PromoActivityV2 : BaseAppCompactActivity(), StringListener {

    private var intentModel: PromoActivityIntentModel?
                = null

    /**
     * This is first read only inside onCreate, after intentModel is set, so the fragment gets the
     * parsed model instead of the initial null.
     */
    private val fragment by lazy {
        PromoFragmentV2.newInstance(intentModel)
    }

    companion object {
        const val BUNDLE_KEY_PROMO_MODEL = "init_model"
        const val PROMO_FRAGMENT_TAG = "PromoFragmentV2"
    }

    /**
     * The identifier is ignored, so every string event leads to a back press.
     */
    override fun onString(identifier: String) {
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Fragments not yet added are skipped.
        supportFragmentManager.fragments.forEach {
            if(it.isAdded)
                it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If setting the input mode fails, the error is logged and creation continues.
        try {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // A missing extra or one of another type gives null here, and the fragment is then built
        // with null.
        intentModel = intent.extras?.getSerializable(BUNDLE_KEY_PROMO_MODEL) as? PromoActivityIntentModel
        setContentView(R.layout.activity_fragment_container)

        // The fragment is added on first creation only, under PROMO_FRAGMENT_TAG; on recreation the fragment manager restores it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, fragment, PROMO_FRAGMENT_TAG)
            commit()
        }
    }

}
