/*
 * Holds one section of a payment methods reply as Gson reads it: a title, subtitle and image, an
 * optional banner in either of two shapes, a list of items under data, and a second item list
 * under more_data with its own label text.
 */
package payments.zomato.paymentkit.paymentmethodsv2.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves null; the two banner defaults
 * apply only to calls from Kotlin code.
 */
class PaymentSectionData(@Expose
                         @SerializedName("section_title")
                         val sectionTitle: String?,

                         @Expose
                         @SerializedName("banner")
                         val banner: BannerData? = null,

                         @Expose
                         @SerializedName("banner_v2")
                         val bannerV2: BannerDataV2? = null,

                         @Expose
                         @SerializedName("section_subtitle")
                         val sectionSubtitle: String?,

                         @Expose
                         @SerializedName("section_image")
                         val sectionImage: String?,

                         @Expose
                         @SerializedName("data")
                         val items: List<SectionDataItem>?,

                         @Expose
                         @SerializedName("more_data_text")
                         val moreDataText: String?,

                         @Expose
                         @SerializedName("more_data")
                         val moreItems: List<SectionDataItem>?
)
