package com.library.zomato.ordering.menucart.rv.data.curator

import com.library.zomato.ordering.menucart.repo.ItemCustomisationRepository
import com.library.zomato.ordering.menucart.repo.MenuCartCustomisationContract
import com.library.zomato.ordering.menucart.rv.data.customisation.DiningPackagesHeaderCustomisationData
import com.zomato.ui.atomiclib.data.text.ZTextData

class DiningPackagesCustomizationCuratorImpl(mContract: MenuCartCustomisationContract) :
    MenuCustomizationDataCuratorImpl(mContract), DiningPackagesDataCurator {

    /**
     * The header shows the item's name and description, the inclusion list's title and subtitle,
     * the item's tags on top and its image tag below.
     */
    override fun getBrunchesCustomizationHeaderData(repo: ItemCustomisationRepository): DiningPackagesHeaderCustomisationData {
        val item = repo.currentMenuItem
        return DiningPackagesHeaderCustomisationData(
            ZTextData.create(23, text = item?.name),
            ZTextData.create(13, text = item?.desc),
            ZTextData.create(13, repo.inclusionList?.titleData),
            ZTextData.create(13, repo.inclusionList?.subtitleData),
            repo.tagDataList.orEmpty(),
            repo.imageTag?.let { listOf(it) },
            repo.customizationHelperData
        )
    }
}
