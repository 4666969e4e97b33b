/*
 * Builds the membership view model from the fragment's state. Home page data comes from the
 * fragment's host, and the fragment's initModel goes to the repo, so both must be set before
 * ViewModelProvider asks for a model. One curator instance is shared by the view model and the
 * repo. Every requested class gets a ProMembershipViewModelImpl cast to T.
 */
package com.application.zomato.pro.membership.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.pro.common.ProCommonApi
import com.application.zomato.pro.membership.data.ProMembershipFetcherImpl
import com.application.zomato.pro.membership.data.ProMembershipRepoImpl
import com.application.zomato.pro.membership.domain.ProMembershipCuratorImpl
import com.application.zomato.pro.membership.domain.ProMembershipViewModelImpl

class ProMembershipViewModelFactory(
    private val fragment: ProMembershipFragment,
    private val commonService: ProCommonApi,
    private val curator: ProMembershipCuratorImpl
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProMembershipViewModelImpl(
            initModel = fragment.host?.getHomePageData(),
            fetcher = ProMembershipFetcherImpl(commonService),
            curator = curator,
            proRepo = ProMembershipRepoImpl(fragment.initModel, curator),
        ) as T
    }

}
