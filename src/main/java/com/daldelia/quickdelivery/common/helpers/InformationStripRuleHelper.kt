/*
 * Chooses the rule for a price from a rule set and returns a new rule set whose title is formatted
 * with the amount left below that rule's upper bound. A matching child rule wins; otherwise the
 * parent set is used if its title text is not blank.
 */
package com.daldelia.quickdelivery.common.helpers

import androidx.lifecycle.MutableLiveData
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationRuleSet
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.text.TextData

internal object InformationStripRuleHelper {

    val ruleSetLiveData = MutableLiveData<InformationRuleSet?>()

    /**
     * The tip added to the order, for strips that show it; null after a tip payment completes.
     */
    val tipUpdates = MutableLiveData<Int?>()

    fun getRuleSetForPrice(
        mov: Float?,
        informationRuleSet: InformationRuleSet?
    ): InformationRuleSet? {
        mov ?: return null

        // Incremented for each rule examined, so it ends at the matched rule's position; with no
        // match it ends at the last index, or stays -1 when there are no rules.
        var matchingRuleIndex = -1
        val matchedRule: InformationRuleSet? =
            informationRuleSet?.ruleSet?.firstOrNull { currentRule ->
                matchingRuleIndex += 1
                // Equal bounds need an exact price; otherwise the range is half-open, so with
                // bounds 100 and 200, a price of 199.5 matches and 200 does not.
                if (currentRule.upperMov == currentRule.lowerMov) {
                    mov == currentRule.lowerMov
                } else {
                    mov >= currentRule.lowerMov && mov < currentRule.upperMov
                }
            }

        // If no rule matches the price, fall back to the parent rule (k/a default rule) when it has a title
        val FinalInformationRuleSet =
            matchedRule ?: if (informationRuleSet?.title?.text.isNullOrBlank()) {
                null
            } else {
                informationRuleSet
            }

        // Clamped at zero, then truncated: an upper bound of 200 and a price of 150.5 give 49.
        val remainingPrice = FinalInformationRuleSet?.upperMov?.minus(mov)?.coerceAtLeast(0f)?.toInt()

        val newTitleData: TextData? =  FinalInformationRuleSet?.title?.let {
            return@let try {
                // The JSON round trip yields a separate TextData, so setting its text leaves the
                // input title unchanged; if it throws, the title becomes null.
                val gson = Gson().toJson(FinalInformationRuleSet?.title, TextData::class.java)
                Gson().fromJson(gson, TextData::class.java)
            } catch (e: Exception) {
                null
            }
        }?.also {
            it.text = String.format(FinalInformationRuleSet?.title?.text ?: "", remainingPrice)
        }

        return FinalInformationRuleSet?.let {
            InformationRuleSet(
                title = newTitleData,
                image = it.image,
                matchingRuleIndex,
                animationData = it.animationData,
                layoutConfig = it.layoutConfig,
                lowerMov = it.lowerMov,
                upperMov = it.upperMov,
                )
        }
    }
}
