/*
 * Hosts the hand cricket gameplay screen. createIntent serializes the init model into the intent,
 * and onCreate reads it back and passes it to an HCGamePlayFragment added under a fixed tag.
 * onBackPressed uses the same tag to find that fragment and sends back presses to the click action
 * of the current state's first top-left image.
 */
package com.zomato.gamification.handcricket.gameplay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.utils.finishSafely
import com.zomato.ui.atomiclib.utils.getSafely

class HCGamePlayActivity : BaseAppCompactActivity() {

    companion object {
        fun createIntent(
            context: Activity,
            initModel: HCGamePlayInitModel
        ) = Intent(
            context, HCGamePlayActivity::class.java
        ).apply {
            putExtra("initmodel", initModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.apply {
            statusBarColor = ContextCompat.getColor(this@HCGamePlayActivity, R.color.color_transparent)
        }

        // Lets the content draw behind the transparent status bar while keeping the layout insets
        // stable.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )

        val initModel = intent.getSerializableExtra("initmodel") as? HCGamePlayInitModel


        setContentView(R.layout.activity_hc_game_play)
        StatusBarHelper.setup(this)


        // Without a model the activity closes, and the isFinishing and isDestroyed checks below
        // skip adding the fragment once it is finishing.
        if(initModel == null) {
            finishSafely()
        }

        // On recreation savedInstanceState is non-null and the fragment manager restores the
        // existing fragment, so a second copy is not added.
        if(savedInstanceState == null && !isFinishing && !isDestroyed) {

            supportFragmentManager.run {
                beginTransaction().run {
                    // The tag is the simple name of the companion class and has to match the
                    // lookup in onBackPressed.
                    add(
                        R.id.fragment_container,
                        HCGamePlayFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("initmodel", initModel!!)
                            }
                        },
                        HCGamePlayFragment.HcGamePlayCompanion::class.java.simpleName
                    )

                    commit()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back is consumed only when the fragment exists and the current state's first top-left
        // image has a click action; otherwise the default back handling runs.
        val handled =
            ((supportFragmentManager.findFragmentByTag(HCGamePlayFragment.HcGamePlayCompanion::class.java.simpleName)) as? HCGamePlayFragment)?.let { fragment ->

                fragment.viewModel?.repo?.stateLiveData?.value
                    ?.topLeftImages?.let { getSafely(0, it) }?.clickAction?.let {
                        fragment.handleClickAction(it)
                        true
                    }

            } ?: false

        if(!handled) {
            super.onBackPressed()
        }
    }
}
