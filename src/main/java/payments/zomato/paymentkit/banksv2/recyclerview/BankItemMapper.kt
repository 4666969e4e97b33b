/*
 * Turns a BankOptionsResponse into the flat list of rows the bank picker shows, with the layout
 * chosen by the bank type given at construction. buildItems lays out the full list.
 * filterItemsOnQuery rebuilds a list from the same response, keeping only banks whose name matches
 * a search query. Every PaymentOption row in both paths is made by the companion's addBankOption,
 * so a bank becomes a row the same way either way. Header titles are read from the given
 * Resources.
 */
package payments.zomato.paymentkit.banksv2.recyclerview

import android.content.res.Resources
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.util.Locale
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankTypes
import payments.zomato.paymentkit.banksv2.response.BankOptionsResponse
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescription
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.DividerSize
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerData
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData

class BankItemMapper(private val bankType: BankTypes, private val resources: Resources) {
    companion object {
        /**
         * Appends one BankOptionItem whose id is the bank id, so two banks with the same id count
         * as the same item in the adapter's diff. status is true only when bank.status is exactly
         * 1; any other value gives false. The ZBank itself is kept as optionObject.
         */
        @JvmStatic
        fun addBankOption(list: ArrayList<BankViewItem>, bank: ZBank, type: PaymentOptionType) {
            val paymentOption = PaymentOption(
                id = bank.id.toLong(),
                imageUrl = bank.imageUrl,
                title = bank.name,
                subtitle = bank.subtitle,
                subtitleColour = bank.subtitleColor,
                description = bank.description,
                descriptionColour = bank.descriptionColor,
                rightIcon = null,
                status = bank.status == 1,
                optionType = type,
                refreshingLoader = false,
                action = "select",
                optionObject = bank,
                titleData = TextData(bank.name),
            )
            list.add(BankViewItem.BankOptionItem(paymentOption))
        }

        /**
         * Appends a row for each bank whose lowercased name contains query. The match is
         * case-sensitive against query, so the caller must pass it already lowercased, as
         * filterItemsOnQuery does. A null list or a bank with a null name adds nothing.
         */
        @JvmStatic
        fun addBanksMatching(
            banks: List<ZBank>?,
            list: ArrayList<BankViewItem>,
            query: String,
            type: PaymentOptionType
        ) {
            banks?.forEach { bank ->
                val matches = bank.name?.lowercase(Locale.getDefault())?.let { it.contains(query, false) } == true
                if (matches) addBankOption(list, bank, type)
            }
        }
    }

    /**
     * Builds the full unfiltered list. Example for NETBANKING with banks A (featured 1), B
     * (featured 0) and C (featured null): header 1, image tile A, divider, header 2, option row B,
     * option row C. A null banks list gives an empty result, but an empty list still yields both
     * headers and the divider.
     */
    fun buildItems(banks: BankOptionsResponse): ArrayList<BankViewItem> {
        val list = ArrayList<BankViewItem>()

        // Any bank type other than these two leaves the list empty.
        when (bankType) {
            BankTypes.BANK_TRANSFER -> {
                val transferList = banks.bankTransferOptions
                // Transfer entries without a bank are skipped, and this type gets no headers or
                // dividers.
                transferList?.forEach { bankTransfer ->
                    bankTransfer.bank?.let {
                        addBankOption(list, it, PaymentOptionType.BANK_TRANSFER)
                    }
                }
            }

            BankTypes.NETBANKING -> {
                // First section: the popular-banks header, then an image tile for each bank with
                // featured == 1, closed by a thin divider.
                banks.banks?.let { list1 ->
                    val popularText = resources.getString(R.string.payments_popular_banks)
                    list.add(
                        BankViewItem.HeaderItem(
                            TextHeaderData(
                                id = 1,
                                title = popularText,
                                titleData = ZTextData.Companion.create(
                                    27,
                                    TextData(popularText),
                                    color = R.color.sushi_black
                                )
                            )
                        )
                    )

                    list1.forEach { bank ->
                        val featured = bank.featured == 1
                        if (featured) {
                            list.add(
                                BankViewItem.BankImageOptionItem(
                                    ImageWithDescription(
                                        id = bank.id.toLong(),
                                        imageUrl = bank.imageUrl,
                                        imageDescription = bank.name,
                                        imageObject = bank
                                    )
                                )
                            )
                        }
                    }
                    list.add(
                        BankViewItem.DividerItem(
                            SectionDividerData(
                                id = 1,
                                dividerSize = DividerSize.THIN
                            )
                        )
                    )
                }
                // Second pass over the same banks list: the all-banks header, then an option row
                // for each bank whose featured is not 1, so every bank lands in exactly one of the
                // two sections.
                banks.banks?.let { featured ->
                    val allBankText = resources.getString(R.string.payments_all_banks)
                    list.add(
                        BankViewItem.HeaderItem(
                            TextHeaderData(
                                id = 2,
                                title = allBankText,
                                titleData = ZTextData.Companion.create(
                                    27,
                                    TextData(allBankText),
                                    color = R.color.sushi_black
                                )
                            )
                        )
                    )

                    featured.forEach { bank ->
                        if (bank.featured != 1) {
                            addBankOption(list, bank, PaymentOptionType.BANK)
                        }
                    }
                }
                list.toList()
            }

            else -> {}
        }
        return list
    }

    /**
     * Rows whose bank name contains the query (case-insensitive), for the screen's bank type.
     */
    fun filterItemsOnQuery(banks: BankOptionsResponse, query: String): ArrayList<BankViewItem> {
        val list = ArrayList<BankViewItem>()
        // Lowercasing once here meets addBanksMatching's need for a lowercase query; both sides
        // use the default locale.
        val lowerQuery = query.lowercase(Locale.getDefault())
        // Filtered results hold only option rows, with no headers, dividers or image tiles, and
        // featured banks are included when their names match.
        when (bankType) {
            BankTypes.BANK_TRANSFER -> addBanksMatching(banks.bankTransferOptions?.mapNotNull { it.bank }, list, lowerQuery, PaymentOptionType.BANK_TRANSFER)
            BankTypes.NETBANKING -> addBanksMatching(banks.banks, list, lowerQuery, PaymentOptionType.BANK)
        }
        return list
    }
}
