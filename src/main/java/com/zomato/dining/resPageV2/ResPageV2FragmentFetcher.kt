/*
 * Builds a new ResPageV2RepositoryImpl on each invocation, backed by a ResPageV2Service that
 * RetrofitHelper creates with the "DiningSdk" argument.
 */
package com.zomato.dining.resPageV2

import com.zomato.commons.network.retrofit.RetrofitHelper

object ResPageV2FragmentFetcher : () -> ResPageV2RepositoryImpl {
    override fun invoke(): ResPageV2RepositoryImpl = ResPageV2RepositoryImpl(
        RetrofitHelper.createService(
            ResPageV2Service::class.java,
            "DiningSdk"
        )
    )
}
