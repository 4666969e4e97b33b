/*
 * Builds CSV strings from a card list, one of card ids and one of tokenisation titles. Each method
 * collects one string per entry and passes them to Utils.getCSVFromList.
 */
package payments.zomato.paymentkit.cards.utils

import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.utility.datakitutils.utils.Utils

class ZCardUtils {
    companion object CardCsvFormatter {
        fun getCardIdsCsv(zCardList: List<ZCard?>?): String {
            val list = ArrayList<String>()
            if (zCardList != null) {
                for (card in zCardList) {
                    // A null card or a null id becomes an empty string, so each entry keeps its
                    // position. A null list gives an empty list.
                    list.add((card?.cardId ?: "").toString())
                }
            }
            return Utils.getCSVFromList(list)
        }

        fun getCardTitlesCsv(zCardList: List<ZCard?>?): String {
            val list = ArrayList<String>()
            if (zCardList != null) {
                for (card in zCardList) {
                    list.add(card?.tokenisationInfoData()?.title ?: "")
                }
            }
            return Utils.getCSVFromList(list)
        }
    }
}
