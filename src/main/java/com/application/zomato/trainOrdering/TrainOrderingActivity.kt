/*
 * Hosts the train ordering screen. onCreate lays the window out under transparent system bars,
 * then attaches a single TrainOrderingFragment to the fragment container and passes it the init
 * model from the launching intent. onDestroy hands the current location, when one exists, to
 * LocationManager2 with the app home source.
 */
package com.application.zomato.trainOrdering

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.application.zomato.R
import com.library.zomato.ordering.location.LocationManager2
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger

class TrainOrderingActivity : BaseAppCompactActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        try {
            // Each window change has its own try block, so a failure here is logged and the status
            // bar colour step below still runs.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        try {
            window.statusBarColor = ResourceUtils.getColor(R.color.color_transparent)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }

        // The safe cast gives null when the extra is missing or of another type, and the fragment
        // then receives a null init model.
        val initModel =
            (intent.extras?.getSerializable("init_model") as? TrainOrderingFragment.TrainOrderingInitModel)

        (supportFragmentManager.findFragmentByTag("TrainOrderingFragment") as? TrainOrderingFragment)
            ?: run {
                // A fragment already found under the tag is reused, so a recreated activity does
                // not add a second copy to the container.
                val fragment = TrainOrderingFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("init_model", initModel)
                    }
                }
                supportFragmentManager.beginTransaction().add(
                    R.id.fragment_container,
                    fragment,
                    "TrainOrderingFragment"
                )
                    .commit()
                fragment
            }
    }

    override fun onDestroy() {
        // This runs before super.onDestroy(). When there is no current location, nothing is sent.
        LocationHelper.getCurrentLocation().apply {
            if (this != null) {
                LocationManager2.updateLocation(
                    this,
                    null,
                    LocationSearchSource.APP_HOME.source,
                    false
                )
            }
        }
        super.onDestroy()
    }
}
