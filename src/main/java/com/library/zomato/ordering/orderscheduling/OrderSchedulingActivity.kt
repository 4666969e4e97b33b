package com.library.zomato.ordering.orderscheduling

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Host screen of the schedule selector sheet, opened with the sheet's init model under
 * "init_model"; the sheet finishes this screen when it is dismissed.
 */
class OrderSchedulingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val initModel = intent?.getSerializableExtra("init_model") as? OrderScheduleSelectorFragment.InitModel
        if (initModel == null) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            OrderScheduleSelectorFragment.newInstance(initModel)
                .show(supportFragmentManager, OrderScheduleSelectorFragment::class.java.simpleName)
        }
    }
}
