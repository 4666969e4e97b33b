/*
 * Recycler view item that copies four display strings out of a CrystalRefundModel when it is built
 * and tags itself with a fixed view type.
 */
package com.library.zomato.ordering.crystal.data;

import com.library.zomato.ordering.crystal.repository.CrystalRefundModel;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class CrystalRefundData extends CustomRecyclerViewData {
    /**
     * View type passed to setType. It is static and not final, so reassigning it changes the type
     * of every item built afterwards.
     */
    private static int REFUND = 7;


    private String titleText;
    private String subtitleText;

    private String refundButtonTitle;
    private String refundSubtitle;

    /**
     * Needs a non-null model. Strings are copied once, so later changes to the model do not show
     * here.
     */
    public CrystalRefundData(CrystalRefundModel crystalRefundModel) {
        this.titleText = crystalRefundModel.getRefundToZcreditsString();
        this.subtitleText = crystalRefundModel.getRefundToZcreditsSubString();
        this.refundButtonTitle = crystalRefundModel.getCrystalRefundString();
        this.refundSubtitle = crystalRefundModel.getCrystalRefundSubString();
        setType(REFUND);
    }

    public String getRefundButtonTitle() {
        return refundButtonTitle;
    }

    public String getRefundSubtitle() {
        return refundSubtitle;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getTitleText() {
        return titleText;
    }
}
