/*
 * Hosts the booking fragment and hands it the init model read from the launching intent.
 */
package com.zomato.dining.trBookingFlowV2.view

import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.dining.trBookingFlowV2.TrBookingInitModel

class TrBookingActivity : BaseCommonsActivity(), TrBookingFragment.Listener {
    /**
     * Lazy, so the arguments bundle is built on first use in onCreate, after initModel has been
     * read from the intent.
     */
    private val fragment: TrBookingFragment by lazy {
        TrBookingFragment().apply {
            this.arguments = Bundle().apply {
                putSerializable(INIT_MODEL_KEY, initModel)
            }
        }
    }

    private var initModel: TrBookingInitModel? = null

    override fun onBackRequested() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModel = intent.extras?.getSerializable(INIT_MODEL_KEY) as? TrBookingInitModel
        setContentView(R.layout.activity_tr_booking)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, "TrBookingFragment")
                .commit()
        }
    }

    companion object {
        private const val INIT_MODEL_KEY = "init_model"
    }
}
