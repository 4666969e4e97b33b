/*
 * Repository for the home page that holds only a ProCommonApi service, passed in at construction.
 */
package com.application.zomato.pro.homepage.domain

import com.application.zomato.pro.common.ProCommonApi

class HomePageRepository(
    val proApiService : ProCommonApi
)
