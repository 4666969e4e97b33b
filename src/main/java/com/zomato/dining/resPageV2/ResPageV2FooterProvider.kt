/*
 * Supplies the restaurant page footer. It is shown unless the fragment's view model has hideFooter
 * set, and its data is a footer snippet built only from the footer logo drawable.
 */
package com.zomato.dining.resPageV2

import com.application.zomato.R
import com.zomato.android.zcommons.footer.FooterProviderType2
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data

class ResPageV2FooterProvider(private val fragment: ResPageV2Fragment) : FooterProviderType2() {
    override fun shouldShowFooter(): Boolean {
        return !fragment.viewModel.hideFooter
    }

    override fun getFooterData(): UniversalFooterViewRenderer.FooterData {
        return FooterSnippetType2Data(
            defaultImageRes = R.drawable.zomato_footer_logo
        )
    }
}
