package com.zomato.gamification.handcricket.gameplay

import retrofit2.http.a
import retrofit2.http.f
import retrofit2.http.o
import retrofit2.http.y
import retrofit2.s

interface HCGameService {

    @f
    suspend fun fetchMatchDetails(@y url: String): s<HCGamePlayMatchDetailsData>

    @o
    suspend fun updateMatchDetails(@y url: String, @a body: HashMap<String, String>): s<HCGamePlayMatchDetailsData>

}
