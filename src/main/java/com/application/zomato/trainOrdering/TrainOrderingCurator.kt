/*
 * Contract that turns an API response into the recycler view item list.
 */
package com.application.zomato.trainOrdering

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface TrainOrderingCurator {
    fun curate(response: TrainOrderingApiResponse): ArrayList<UniversalRvData>
}
