package com.zomato.android.zcommons.aerobar

/**
 * Keeps an API aerobar's cooldown data: a shown bar counts an impression, a swipe counts as a
 * dismissal, and a tap on the body, cta1 (left action) or cta2 (right action) counts a tap and
 * removes the bar unless that part's flags keep it.
 */
class AerobarItemClickListener(val item: AerobarItem) : AeroBarClickListener {

    override fun onAeroBarShown(data: AeroBarData) = AeroBarCoolDownUtils.recordImpression(data)

    override fun onAeroBarSwiped(data: AeroBarData, type: Int) =
        AeroBarCoolDownUtils.recordTap(data, "swipe", true, false)

    override fun onAeroBarClicked(data: AeroBarData) = onTap(data, "body", item.body)

    override fun onLeftActionClicked(data: AeroBarData) = onTap(data, "cta1", item.cta1)

    override fun onRightActionClicked(data: AeroBarData) = onTap(data, "cta2", item.cta2)

    private fun onTap(data: AeroBarData, type: String, ctaFlag: AeroBarApiDataV2.CTAFlagData?) {
        AeroBarCoolDownUtils.recordTap(data, type, false, false)
        AeroBarCoolDownUtils.dismissOnTapLimit(ctaFlag, data, item.maxShowCount?.tap?.toLong())
    }
}
