package com.library.zomato.ordering.menucart.rv.data.curator

import com.library.zomato.ordering.menucart.repo.ItemCustomisationRepository
import com.library.zomato.ordering.menucart.rv.data.customisation.DiningPackagesHeaderCustomisationData

/**
 * The customisation curator of a dining package, which also builds the package's header row.
 */
interface DiningPackagesDataCurator : CustomizationDataCurator {
    fun getBrunchesCustomizationHeaderData(repo: ItemCustomisationRepository): DiningPackagesHeaderCustomisationData
}
