/*
 * Holds HCRewardState2Data as a Gson TypeToken, so parsing keeps the full type.
 */
package com.zomato.gamification.handcricket.rewards

import com.google.gson.reflect.TypeToken

class HCRewardState2TypeToken : TypeToken<HCRewardState2Data>()
