/*
 * Declares the generic type DetailedScratchCardData.Container as a Gson TypeToken, so Gson can
 * deserialize into that nested type at runtime.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData

class ContainerTypeToken : TypeToken<DetailedScratchCardData.Container>()
