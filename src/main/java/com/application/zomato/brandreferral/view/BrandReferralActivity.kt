/*
 * Builds the view model over a repository made from the init model, then wires the overlay and two
 * observers. After that it either shows the content from the extras or asks the view model to
 * fetch. The fragment that setPageContent adds reads viewModel from this activity, so that field
 * is set before any fragment is placed.
 */
package com.application.zomato.brandreferral.view

import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher
import com.application.zomato.brandreferral.repo.BrandReferralInitModel
import com.application.zomato.brandreferral.repo.BrandReferralResponse
import com.application.zomato.brandreferral.repo.BrandReferralRepo
import com.application.zomato.brandreferral.viewmodel.BrandReferralViewModel
import com.application.zomato.brandreferral.viewmodel.BrandReferralViewModelImpl
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.android.overlay.NitroOverlay

/**
 * Hosts the referral page. The extras carry "init_model" (page type and query parameters) and
 * "page_content"; with content already given the page is shown at once, otherwise the view model
 * verifies first and its reply is shown through [setPageContent].
 */
class BrandReferralActivity : BaseAppCompactActivity() {

    var initModel: BrandReferralInitModel? = null
    var viewModel: BrandReferralViewModel? = null
    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brand_referral)
        val bundle = intent.extras
        // as? gives null when the extra is missing or of another type, and the repository then
        // gets a null init model.
        initModel = bundle?.getSerializable("init_model") as? BrandReferralInitModel
        val pageContent = bundle?.getSerializable("page_content") as? BrandReferralResponse
        // Set before setPageContent runs, because the added fragment looks up this field in its
        // onViewCreated.
        viewModel = BrandReferralViewModelImpl(BrandReferralRepo(initModel))

        nitroOverlay = findViewById(R.id.nitro_overlay)
        nitroOverlay?.setOverlayClickInterface(OverlayRetryListener(this, 0))

        viewModel?.let { model ->
            model.verifyResponseLD.observe(this, ObserverDispatcher(this, 2))
            model.toastLD.observe(this, DispatchingObserver<String?>(this, 1))
        }

        // Content found in the extras skips the fetch entirely.
        if (pageContent != null) {
            setPageContent(pageContent)
        } else {
            viewModel?.fetchData()
        }
    }

    /**
     * replace removes any fragment already in the container, so a second call leaves only the
     * newest page. commitAllowingStateLoss lets the commit run even after state is saved; if the
     * activity is restored, that change can be lost.
     */
    fun setPageContent(response: BrandReferralResponse) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_holder_container, BrandReferralFragment.newInstance(response), BrandReferralFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }
}
