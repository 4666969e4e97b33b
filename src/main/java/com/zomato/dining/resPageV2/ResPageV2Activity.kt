/*
 * Shows ResPageV2Fragment in a screen whose content is drawn behind a transparent status bar.
 * createIntent stores the init model under "init_model", and onCreate reads it back and passes it
 * to the fragment. The fragment is added once under a tag. Its refresh callback closes the screen
 * through back handling.
 */
package com.zomato.dining.resPageV2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import java.io.Serializable

class ResPageV2Activity : BaseAppCompactActivity(), ResPageV2Fragment.ResPageListener {

    var initModel: ResPageV2InitModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val serializable: Serializable? = intent.extras?.getSerializable("init_model")
        // A missing extra or one of another type becomes null through the safe cast, and the
        // fragment is still created with that null.
        initModel = serializable as? ResPageV2InitModel
        setContentView(R.layout.activity_res_page_v2)

        // After recreation the fragment manager restores the tagged fragment, so this check stops
        // a second copy being added.
        if (supportFragmentManager.findFragmentByTag("ResPageV2Fragment") == null) {
            supportFragmentManager.beginTransaction().apply {

                add(R.id.fragment_container, ResPageV2Fragment.createInstance(initModel), "ResPageV2Fragment")
                commit()
            }
        }

        // Draw behind the status bar and make it transparent
        try {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } catch (e: Exception) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.logThrowable(e)
        }
        // This has its own try, so a failure in the flag setup above does not skip the colour
        // change.
        try {
            window.statusBarColor = ResourceUtils.getColor(R.color.color_transparent)
        } catch (e: Exception) {
            // If logging throws, ExceptionLogger records that second exception instead.
            try {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.logThrowable(e)
            } catch (e1: Exception) {
                ExceptionLogger.logException(e1)
            }
        }
    }

    override fun refresh() {
        onBackPressed()
    }

    companion object {
        /**
         * The extra key must match the one onCreate reads, and a null model is allowed.
         */
        fun createIntent(context: Context, model: ResPageV2InitModel?): Intent {
            val intent = Intent(context, ResPageV2Activity::class.java)
            intent.putExtra("init_model", model)
            return intent
        }
    }
}
