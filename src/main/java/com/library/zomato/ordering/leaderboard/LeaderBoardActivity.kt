/*
 * Hosts LeaderBoardFragment in frame_layout_container and finishes on the toolbar back arrow or
 * the home item. Activity results are forwarded to every added fragment.
 */
package com.library.zomato.ordering.leaderboard

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

class LeaderBoardActivity : BaseAppCompactActivity() {

    companion object {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leaderboard)

        // Commits the transaction only when the activity is not finishing or destroyed, which
        // avoids committing into a dying activity.
        if (!isFinishing && !isDestroyed) {
            // replace drops any fragment already in the container, including one restored after
            // recreation, so only one leaderboard fragment is shown.
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_layout_container, LeaderBoardFragment(), "LeaderBoardFragment")
                .commit()
        }

        // The safe call tolerates a layout without the back arrow view.
        findViewById<ZIconFontTextView>(R.id.toolbar_arrow_back)?.setOnClickListener { finish() }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the activity result to every added fragment
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment.isAdded) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // Returns super's result even after home triggers finish.
        return super.onOptionsItemSelected(item)
    }

}
