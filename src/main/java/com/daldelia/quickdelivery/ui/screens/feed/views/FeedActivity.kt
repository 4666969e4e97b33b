/*
 * Hosts the feed fragment under a location header that acts as the toolbar. setup checks that the
 * SDK is initialised, adds a FeedFragment built from the intent extras, colours the status bar and
 * wires the header taps. It also shows the address title and re-reads it on every app refresh
 * emission. Scroll offsets come in through onSectionScrolled and are turned into a toolbar style
 * for StatusBarStyler. bindMeta sets toolbarTransparent when the meta asks for a transparent
 * toolbar, and that flag changes what getCurrentTabIndex returns.
 */
package com.daldelia.quickdelivery.ui.screens.feed.views

import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ui.activity.ViewBindingActivity
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.calvizo.calvizoCommonsKit.utils.address.AddressHolder
import com.calvizo.calvizoCommonsKit.utils.apprefresh.AppRefreshHelper
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.databinding.ActivityFeedBinding
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse
import com.daldelia.quickdelivery.ui.screens.feed.utils.FeedMetaHandler
import com.daldelia.quickdelivery.ui.screens.feed.utils.FeedPageListener
import com.daldelia.quickdelivery.ui.screens.feed.utils.StatusBarStyler
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FeedActivity : ViewBindingActivity<ActivityFeedBinding>(),
    FeedMetaHandler,
    FeedPageListener {

    /**
     * getClazz returns FeedActivity, so this model resolves to this activity; layoutId is simply
     * carried along.
     */
    data class QuicklinkFeedModel(
        val layoutId: String?
    ) : QDPageModel {
        override fun getClazz(): Class<*> {
            return FeedActivity::class.java
        }
    }

    companion object

    /**
     * Set only by bindMeta and never reset here; getCurrentTabIndex reads it.
     */
    var toolbarTransparent = false

    override val bindingInflater: (LayoutInflater) -> ActivityFeedBinding
        get() = ActivityFeedBinding::inflate

    override fun setup() {
        val fragment = supportFragmentManager.beginTransaction()

        // Throws IllegalStateException when the SDK is not initialised; the transaction has
        // already begun but nothing has been added or committed yet.
        QuickDeliveryLib.isSdkInitialized.takeIf { it } ?: throw IllegalStateException(
            "SDK not initialised Call init() before calling this method"
        )

        fragment.add(
            R.id.container,
            FeedFragment.newInstance(intent.extras),
            null
        )
        fragment.commit()
        // Fills the title once at start; the refresh collector below fills it again later.
        updateLocationTitle()
        val statusBarColor = ResourceUtils.getColor(R.color.sushi_white)
        window.statusBarColor = statusBarColor
        binding.locationHeader.root.setOnClickListener {
            val intent = Intent(this@FeedActivity, LocationOptionsActivity::class.java)
            startActivity(intent)
        }
        binding.locationHeader.ivToolbarBack.setOnClickListener {
            finish()
        }
        // lifecycleScope is cancelled when the activity is destroyed, so this collection runs
        // until then.
        lifecycleScope.launch {
            AppRefreshHelper.refreshFlow.collect {
                updateLocationTitle()
            }
        }
    }

    /**
     * Prefers displayAddressLine; otherwise joins line1 and line2, so "Flat 4" and "Main Road"
     * give "Flat 4 - Main Road". When no title can be built, nothing is bound and the old text
     * stays.
     */
    fun updateLocationTitle() {
        val addressWrapper = AddressHolder.locationAndAddress?.address
        var title = addressWrapper?.displayAddressLine
        if (title == null && addressWrapper?.line1 != null && addressWrapper.line2 != null) {
            title = "${addressWrapper.line1} - ${addressWrapper.line2}"
        }
        title?.let {
            binding.locationHeader.locationTitle.bindTextOrHide(
                ZTextData.create(44, null, it)
            )
        }
    }

    /**
     * Acts only when meta and the layout manager are present and the meta asks for a transparent
     * toolbar.
     */
    override fun onSectionScrolled(
        offset: Int,
        meta: FeedResponse.Meta?,
        theme: String?,
        gridLayoutManager: GridLayoutManager?
    ) {
        if (meta != null && gridLayoutManager != null) {
            val height = gridLayoutManager.getChildAt(0)?.height

            if (meta.transparentToolbar) {
                // A missing or zero first-child height skips the division and forces SOLID at 1f.
                if (height != null && height != 0) {
                    // Fraction of the first item's height scrolled past
                    val f = (offset.toFloat() / height)
                    // Offset 150 over a height of 300 gives 0.5, so PARTIAL_SOLID; offset 450
                    // gives 1.5, so SOLID.
                    if (f <= 1) {
                        StatusBarStyler.applyToolbarStyle(binding, f, this, "PARTIAL_SOLID", meta, theme)
                    } else {
                        StatusBarStyler.applyToolbarStyle(binding, f, this, "SOLID", meta, theme)
                    }
                } else {
                    StatusBarStyler.applyToolbarStyle(binding, 1f, this, "SOLID", meta, theme)
                }
            }
        }
    }

    /**
     * Returns the header height when the toolbar is transparent, otherwise 0.
     */
    override fun getCurrentTabIndex() = if (toolbarTransparent) binding.locationHeader.root.height else 0

    override fun bindMeta(meta: FeedResponse.Meta?, theme: String?) {
        // Only meta with transparentToolbar set is styled, starting from DEFAULT at fraction 0.
        meta
            ?.takeIf { it.transparentToolbar }
            ?.let {
                toolbarTransparent = true
                StatusBarStyler.applyToolbarStyle(binding, 0f, this, "DEFAULT", it, theme)
            }
    }
}
