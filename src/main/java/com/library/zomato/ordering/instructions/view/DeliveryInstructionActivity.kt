/*
 * Hosts the instructions screen. It sets a bottom-sheet style layout that draws under the system
 * bars with a transparent status bar, then places an InstructionsFragment built from the launching
 * intent's extras into the fragment container. Window styling runs before the fragment is added,
 * and each styling step is wrapped so a failure is logged rather than stopping the screen from
 * opening.
 */
package com.library.zomato.ordering.instructions.view

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger

class DeliveryInstructionActivity : BaseAppCompactActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_generic_instruction_bottom_sheet)

        try {
            // Layout-stable plus layout-fullscreen lets content extend behind the status bar while
            // the layout keeps stable insets.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }

        // Kept in its own try, so a failure in the flag setup above does not skip the status bar
        // color, and the reverse also holds.
        try {
            window.statusBarColor = ResourceUtils.getColor(R.color.color_transparent)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }

        val bundle = intent?.extras
        // The extras go to newInstance and are also assigned directly as arguments, so the
        // fragment ends up with the raw extras bundle, which may be null.
        val instructionsFragment = InstructionsFragment.newInstance(bundle).apply {
            arguments = bundle
        }
        // This adds the fragment only on a fresh create; on recreation with saved state the
        // fragment manager restores the existing one.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, instructionsFragment)
            .commit()
    }
}
