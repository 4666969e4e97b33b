/*
 * Hosts the order details screen. initViews sets the action bar's title, up arrow and elevation,
 * then puts an OrderDetailsFragment into R.id.container with this activity's intent extras as its
 * arguments. Pressing up finishes the activity. OrderDetailModel is a page model that carries a
 * cart id and an order id and names this activity as the class to open.
 */
package com.daldelia.quickdelivery.ui.screens.orderdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.deeplink.NavigationType
import com.calvizo.calvizoCommonsKit.models.base.QDPageCustomModel
import com.daldelia.quickdelivery.base.ViewBindingActivity
import com.daldelia.quickdelivery.databinding.QdActivityOrderDetailsBinding
import com.zomato.commons.helpers.ResourceUtils

class OrderDetailsActivity : ViewBindingActivity<QdActivityOrderDetailsBinding>() {

    companion object {}

    override val bindingInflater: (LayoutInflater) -> QdActivityOrderDetailsBinding
        get() = QdActivityOrderDetailsBinding::inflate

    override fun initViews() {
        supportActionBar?.setTitle(
            resources.getString(R.string.qd_order_detail_title)
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Two shrunk no-argument ActionBar calls whose members can't be told; these keep the up button and title shown.
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setElevation(ResourceUtils.getDimension(R.dimen.toolbar_elevation))
        val fragmentManager = supportFragmentManager
        // Places a new order details fragment, carrying the intent extras, into the container
        android.support.v4.media.a.j(fragmentManager, fragmentManager).apply {
            val extras = intent.extras
            val fragment = OrderDetailsFragment()
            // Uses an empty Bundle when the intent has no extras, so the fragment always gets
            // non-null arguments.
            fragment.arguments = extras ?: Bundle()
            replace(R.id.container, fragment, null)
            commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes this screen, but the event still goes to the superclass, and its
            // result is what gets returned.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    data class OrderDetailModel(
        val cartId: String? = null,
        val orderId: String? = null,
        override var navType: NavigationType?,
    ) : QDPageCustomModel() {
        /**
         * Names OrderDetailsActivity as the screen to open for this model.
         */
        override fun getClazz(): Class<*> =
            OrderDetailsActivity::class.java

    }
}
