/*
 * Sets up the order history screen. setupUi titles the included toolbar, attaches a listener to
 * it, then places a new CalvizoOrderHistoryFragment in the container. The toolbar's back button
 * and the home menu item both close the screen: the first goes through onBackPressed, the second
 * through finish.
 */
package com.daldelia.quickdelivery.ui.screens.orderhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.daldelia.quickdelivery.base.ViewBindingActivity
import com.daldelia.quickdelivery.common.PrintPreviewListener
import com.daldelia.quickdelivery.common.ToolbarConfigurator
import com.daldelia.quickdelivery.databinding.QdCalvizoActivityOrderHistoryBinding

/**
 * Hosts CalvizoOrderHistoryFragment inside R.id.container under a toolbar whose back button goes
 * through onBackPressed.
 */
class CalvizoOrderHistoryActivity :
    ViewBindingActivity<QdCalvizoActivityOrderHistoryBinding>() {

    /**
     * getModel returns a QDPageModel whose getClazz is this activity's class.
     */
    companion object {
        fun getModel(): QDPageModel = object : QDPageModel {
            override fun getClazz(): Class<*> = CalvizoOrderHistoryActivity::class.java
        }
    }

    override val bindingInflater: (LayoutInflater) -> QdCalvizoActivityOrderHistoryBinding get() {
        return QdCalvizoActivityOrderHistoryBinding::inflate
    }

    override fun setupUi() {
        ToolbarConfigurator.setTitle(
            binding.includeToolbarSearch,
            getString(R.string.qd_order_history_title)
        )
        ToolbarConfigurator.setClickListener(binding.includeToolbarSearch,
            toolbarListener
        )
        // The fragment gets an empty Bundle, so its arguments are non-null but carry no keys.
        val fragment = CalvizoOrderHistoryFragment()
        val args = Bundle()
        fragment.arguments = args
        // replace removes any fragment already in R.id.container, so a repeated setupUi leaves one
        // order-history fragment instead of stacking them.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container, fragment)
        }.commit()
    }

    private val toolbarListener: PrintPreviewListener =
        object : PrintPreviewListener {
            override fun onBackClicked() {
                onBackPressed()
            }
            // Search clicks on this toolbar are deliberately ignored.
            override fun onSearchClicked() { /* Do nothing */ }
        }

    /**
     * The home item finishes the activity, but the call still falls through to super and returns
     * super's result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
