/*
 * Captures the nullable BrandReferralConfig type so Gson can deserialize into it.
 */
package com.application.zomato.login

import com.application.zomato.appconfig.BrandReferralConfig
import com.google.gson.reflect.TypeToken

class BrandReferralConfigTypeToken : TypeToken<BrandReferralConfig?>()
