/*
 * Draws one bill row from a CartBillItemData: init inflates the row layout and wraps its child
 * views in a binding, and setData fills them. For a loading row, setData shows only the progress
 * bar. Otherwise it sets the dash, title, cost, subtitle and optional struck-through original
 * cost, then calls setTextColors, setupPaddingAndBackground and setupInfoIcon in that order. The
 * companion maps each BillType to the text sizes used for the title and the cost. boundData keeps
 * the last row bound, and the helpers read it again when they rebuild text.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.viewholders

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.ProgressOverlayBinding
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data.CartBillItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.viewholders.CartBillItemVH.BillType.*
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setZTextData

class CartBillItemVH @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = DEFAULT_STYLE,
    val tooltipListener: TooltipIconClickListener? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<CartBillItemData> {

    /**
     * Last non-null data given to setData; setTextColors rebuilds its texts from this rather than
     * from its own parameter.
     */
    var boundData: CartBillItemData? = null

    /**
     * Assigned once in init; every setter in setData and the helpers goes through it.
     */
    val binding: ProgressOverlayBinding

    companion object {
        /**
         * 0 means no theme attribute supplies default styling to the LinearLayout.
         */
        const val DEFAULT_STYLE = 0
        /**
         * A row with no texts and TYPE_TITLE, so the helpers can run without a bound row.
         */
        fun emptyData() = CartBillItemData(null, null, null, null, TYPE_TITLE)

        /**
         * Size passed to ZTextData for the title. For example, TYPE_TITLE gets 45 and TYPE_VOUCHER
         * gets 23, while the types not listed, TYPE_SURGE_CHARGE and TYPE_GENERIC_ITEMS, fall to
         * 22.
         */
        fun getTitleTextSize(
            boundData: CartBillItemData
        ) = when (boundData.billItemType) {
            TYPE_GRAND_TOTAL -> 35
            TYPE_SAVINGS -> 34
            TYPE_USER_TOTAL -> 23
            TYPE_ITEM_TOTAL, TYPE_POST_TIP_AMOUNT, TYPE_SUBTOTAL, TYPE_SUB_TOTAL, TYPE_TOTAL, TYPE_TIP, TYPE_VOUCHER,
            DELIVERY_CHARGE -> 23
            TYPE_TITLE -> 45
            else -> 22
        }

        /**
         * Same table for the cost, except that TYPE_TITLE gets 23 here instead of 45, so a heading
         * row shows a large title beside a normal-sized cost.
         */
        fun getCostTextSize(boundData: CartBillItemData) = when (boundData.billItemType) {
            TYPE_GRAND_TOTAL -> 35
            TYPE_SAVINGS -> 34
            TYPE_TITLE -> 23
            TYPE_USER_TOTAL,
            TYPE_ITEM_TOTAL,
            TYPE_POST_TIP_AMOUNT, TYPE_SUBTOTAL, TYPE_SUB_TOTAL, TYPE_TOTAL, TYPE_TIP, TYPE_VOUCHER,
            DELIVERY_CHARGE -> 23
            else -> 22
        }
    }

    init {
        // Passing this as the parent with attachToRoot false resolves the layout's layout_
        // attributes against this LinearLayout before addView attaches it.
        val root = LayoutInflater.from(ctx).inflate(
            R.layout.qd_calvizo_cart_bill_item, this, false
        )
        addView(root)
        val view = root
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val rootLayout = root as ConstraintLayout
        // Each lookup below throws a NullPointerException naming the missing ID. A layout that
        // lacks any of these views therefore fails when the row is constructed, not later during
        // binding.
        val content = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, com.appsflyer.R.id.content) as ConstraintLayout?
            ?: throw missingViewError(view, com.appsflyer.R.id.content)
        val dashView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.dashView) as View?
            ?: throw missingViewError(view, R.id.dashView)
        val dropdownContainer = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.dropdownContainer) as LinearLayout?
            ?: throw missingViewError(view, R.id.dropdownContainer)
        val originalPrice = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.original_price) as ZTextView?
            ?: throw missingViewError(view, R.id.original_price)
        val price = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.price) as ZTextView?
            ?: throw missingViewError(view, R.id.price)
        val progress = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.progress) as ProgressBar?
            ?: throw missingViewError(view, R.id.progress)
        val subtitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.subtitle) as ZTextView?
            ?: throw missingViewError(view, R.id.subtitle)
        val textLl = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.text_ll) as LinearLayout?
            ?: throw missingViewError(view, R.id.text_ll)
        val title = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, com.appsflyer.R.id.title) as ZTextView?
            ?: throw missingViewError(view, com.appsflyer.R.id.title)
        val tooltipIcon = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tooltip_icon) as ZRoundedImageView?
            ?: throw missingViewError(view, R.id.tooltip_icon)
        // rootLayout fills both root positions; text_ll and dropdownContainer are looked up above
        // but not passed in.
        binding = ProgressOverlayBinding(
            rootLayout, rootLayout, content, dashView, originalPrice, price, progress, subtitle, title, tooltipIcon
        )
    }

    /**
     * Builds, without throwing, the error that the init lookups throw; getResourceName itself
     * throws Resources.NotFoundException if the ID has no resource.
     */
    private fun missingViewError(view: View, id: Int): NullPointerException {
        val resourceName = view.getResources().getResourceName(id)
        return NullPointerException("Missing required view with ID: ".plus(resourceName));
    }

    /**
     * A null row returns before anything changes, so the views keep whatever the previous bind put
     * there.
     */
    override fun setData(data: CartBillItemData?) {
        if (data == null) {
            return
        }
        boundData = data
        // Loading rows update only these two visibilities; texts from an earlier bind stay in the
        // hidden container.
        if (data.isLoading == true) {
            binding.progressBar.visibility = View.VISIBLE
            binding.containerBottom.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.containerBottom.visibility = View.VISIBLE
            binding.divider.visibility = if (boundData?.showDash == true) View.VISIBLE else View.GONE
            // The title first goes in black at the type's title size; setTextColors may repaint it
            // later.
            binding.actionText.setZTextData(
                boundData?.let {
                    ZTextData.Companion.create(
                        size = getTitleTextSize(it),
                        data = it.title,
                        color = R.color.sushi_black
                    )
                }
            )
            // Both branches below set the cost again at the same size but without an explicit
            // colour, replacing this black version.
            binding.subtitleText.setZTextData(
                boundData?.let {
                    ZTextData.Companion.create(
                        size = getCostTextSize(it),
                        data = it.cost,
                        color = R.color.sushi_black
                    )
                }
            )
            // Accessibility label built from the title and cost text.
            binding.actionText.contentDescription = ResourceUtils.getString(R.string.qd_brunch_price, boundData?.title?.text, boundData?.cost?.text)

            // The subtitle uses a fixed size of 11 whatever the bill type.
            binding.messageText.setZTextData(boundData?.let {
                ZTextData.Companion.create(
                    size = 11,
                    data = it.subtitle,
                )
            })

            val originalCostText = boundData?.originalCost?.text
            // TextUtils.isEmpty is true for null or zero-length text, so a missing original cost
            // hides the struck-through view.
            if (TextUtils.isEmpty(originalCostText)) {
                binding.subtitleText.setZTextData(boundData?.let {
                    ZTextData.Companion.create(
                        size = getCostTextSize(it),
                        data = it.cost,
                    )
                })
                binding.titleText.visibility = View.GONE

            } else {
                binding.subtitleText.setZTextData(boundData?.let {
                    ZTextData.Companion.create(
                        size = getCostTextSize(it),
                        data = it.cost,
                    )
                })
                binding.titleText.visibility = View.VISIBLE
                // or keeps the existing paint flags and adds strike-through. The flag is never
                // cleared, but when a reused view gets no original cost, this view is hidden
                // anyway.
                binding.titleText.paintFlags = binding.titleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.titleText.setZTextData(
                    boundData?.let {
                        // For a TYPE_GRAND_TOTAL row, the original cost is drawn at 35, the same
                        // as its cost.
                        ZTextData.Companion.create(
                            // Unlike the cost, a title row falls back to the default size here
                            size = when (it.billItemType) {
                                TYPE_GRAND_TOTAL -> 35
                                TYPE_SAVINGS -> 34
                                TYPE_USER_TOTAL, TYPE_ITEM_TOTAL, TYPE_POST_TIP_AMOUNT, TYPE_SUBTOTAL, TYPE_SUB_TOTAL,
                                TYPE_TOTAL, TYPE_TIP, TYPE_VOUCHER, DELIVERY_CHARGE -> 23
                                else -> 22
                            },
                            data = it.originalCost,
                        )
                    }
                )
            }
            // These run after every text is set, so the blue texts that setTextColors writes for
            // TYPE_USER_TOTAL are not overwritten by the black ones above.
            boundData?.let {
                setTextColors(it)
                setupPaddingAndBackground(it)
                setupInfoIcon(it)
            } ?: run {
                setTextColors(emptyData())
                setupPaddingAndBackground(emptyData())
                setupInfoIcon(emptyData())
            }
        }
    }

    /**
     * The branch is chosen from the parameter, but the rebuilt texts come from boundData. For
     * TYPE_USER_TOTAL, both the title and the cost are redrawn in blue, each at size 23.
     */
    private fun setTextColors(data: CartBillItemData) {
        when (data.billItemType) {
            TYPE_USER_TOTAL -> {
                binding.actionText.setZTextData(
                    boundData?.let {
                        ZTextData.Companion.create(
                            size = getTitleTextSize(it),
                            data = it.title,
                            color = R.color.sushi_blue_500
                        )
                    }
                )
                binding.subtitleText.setZTextData(
                    boundData?.let {
                        ZTextData.Companion.create(
                            size = getCostTextSize(it),
                            data = it.cost,
                            color = R.color.sushi_blue_500
                        )
                    }
                )
            }

            else -> {
                // Other types only clear the title's background; their colours stay as setData
                // left them.
                binding.actionText.setBackground(null)
            }
        }
    }

    /**
     * The click lambda captures this data, so the listener receives the row that was bound when
     * the icon was set up; a null tooltipListener makes the tap do nothing.
     */
    private fun setupInfoIcon(data: CartBillItemData) {
        if (data.tooltip != null) {
            binding.imageView.visibility = View.VISIBLE
            binding.imageView.setOnClickListener { tooltipListener?.onTooltipIconClick(data, it) }

        } else {
            // Hiding the icon leaves any earlier click listener attached, but a gone view receives
            // no taps.
            binding.imageView.visibility = View.GONE
        }
    }

    /**
     * Only the padding of containerTop changes here, chosen by bill type; TYPE_ITEM_TOTAL gets the
     * same dimens as the default branch.
     */
    private fun setupPaddingAndBackground(
        data: CartBillItemData,
    ) {
        when (data.billItemType) {
            TYPE_POST_TIP_AMOUNT -> {
                // Named arguments set only start, end and bottom, leaving top to the default of
                // setPaddingDimens.
                binding.containerTop.setPaddingDimens(start = R.dimen.qd_padding_12, end = R.dimen.qd_padding_12, bottom = R.dimen.qd_padding_0)
            }

            TYPE_GRAND_TOTAL -> {
                // The same 12 dimen fills the first three positions, where the other types use 8
                // in the second.
                binding.containerTop.setPaddingDimens(R.dimen.qd_padding_12, R.dimen.qd_padding_12, R.dimen.qd_padding_12, R.dimen.qd_padding_0)
            }

            TYPE_ITEM_TOTAL -> {
                binding.containerTop.setPaddingDimens(R.dimen.qd_padding_12, R.dimen.qd_padding_8, R.dimen.qd_padding_12, R.dimen.qd_padding_0)
            }

            else -> {
                binding.containerTop.setPaddingDimens(R.dimen.qd_padding_12, R.dimen.qd_padding_8, R.dimen.qd_padding_12, R.dimen.qd_padding_0)
            }

        }
    }

    /**
     * Gson maps the billItemType JSON value to these constants by name. The constant picks the
     * sizes, the padding and, for TYPE_USER_TOTAL, the blue colour.
     */
    enum class BillType {
        TYPE_TITLE,
        TYPE_GRAND_TOTAL,
        TYPE_USER_TOTAL,
        TYPE_TOTAL,
        TYPE_SUB_TOTAL,
        TYPE_SAVINGS,
        TYPE_VOUCHER,
        TYPE_SUBTOTAL,
        TYPE_ITEM_TOTAL,
        TYPE_TIP,
        TYPE_SURGE_CHARGE,
        TYPE_GENERIC_ITEMS,
        DELIVERY_CHARGE,
        TYPE_POST_TIP_AMOUNT;

    }

    /**
     * Called with the bound row and the tapped icon view.
     */
    interface TooltipIconClickListener {
        fun onTooltipIconClick(cartBillItemData: CartBillItemData, view: View)
    }
}
