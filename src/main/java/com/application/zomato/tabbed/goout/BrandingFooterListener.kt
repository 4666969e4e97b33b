/*
 * Forwards footer link clicks to the footerListener given to the owning BrandingPagedAdapter;
 * nothing happens when it was built without one.
 */
package com.application.zomato.tabbed.goout

import com.zomato.android.zcommons.recyclerview.BetterAdapter
import com.zomato.ui.android.footer.viewmodel.FooterViewModel

class BrandingFooterListener(val adapter: BrandingPagedAdapter<BetterAdapter.BetterItem>) :
    FooterViewModel.ActionListener {
    override fun onLinkClicked(link: String?) {
        adapter.let { brandingAdapter ->
            brandingAdapter.footerListener?.onLinkClicked(link)
        }
    }
}
