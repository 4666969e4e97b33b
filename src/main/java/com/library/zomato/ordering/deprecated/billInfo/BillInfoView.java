package com.library.zomato.ordering.deprecated.billInfo;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.ui.atomiclib.utils.ViewUtils2;
import com.zomato.ui.lib.atom.ZLinkButton;

/**
 * Holder of one bill line (item_subtotal_individual): the name (plain or as a link), the value,
 * the struck full value, a prefix image and two subtitles.
 */
public class BillInfoView extends RecyclerView.ViewHolder {

    /**
     * Told about taps on a bill line. Every tap ends in the popup of that bill type.
     */
    public interface BillInfoListener {
        void showGenericPopupForType(String type);

        default void onBillItemClicked(String billItemType) {
            showGenericPopupForType(billItemType);
        }

        default void onTaxesAndChargesClicked() {
            showGenericPopupForType("taxes_and_charges");
        }

        default void onExpandAndCollapseClicked() {
        }
    }

    public final BillInfoListener listener;
    public final View itemContainer;
    public final NitroTextView itemNameView;
    public final ZLinkButton itemNameLinkView;
    public final NitroTextView itemValueView;
    public final NitroTextView strikeValueView;
    public final ImageView prefixImageView;
    public final ZTextView subtitle1View;
    public final ZTextView subtitle2View;

    public BillInfoView(View itemView, BillInfoListener listener) {
        super(itemView);
        this.listener = listener;
        itemContainer = itemView.findViewById(R.id.bill_item_container);
        itemNameView = itemView.findViewById(R.id.bill_item_name);
        itemNameLinkView = itemView.findViewById(R.id.bill_item_name_link);
        itemValueView = itemView.findViewById(R.id.bill_item_value);
        strikeValueView = itemView.findViewById(R.id.bill_item_strike_value);
        prefixImageView = itemView.findViewById(R.id.bill_item_prefix_image);
        subtitle1View = itemView.findViewById(R.id.bill_item_subtitle1);
        subtitle2View = itemView.findViewById(R.id.bill_item_subtitle2);
    }

    /**
     * The colour parsed from a hex string such as "#2D2D2D", or the fallback when it is empty or
     * cannot be parsed.
     */
    public static int getColorOrDefault(int defaultColor, String color) {
        if (TextUtils.isEmpty(color)) return defaultColor;
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    public static int getVerticalPadding() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_8);
    }

    public int getSidePadding() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    }

    /**
     * Rows after a separator get no top padding, so the separator sits close to the total.
     */
    public void setItemPadding(BillItemData billItemData) {
        itemView.setPadding(getSidePadding(), billItemData.isSeparatorShown() ? 0 : getVerticalPadding(),
                getSidePadding(), getVerticalPadding());
    }

    /**
     * Hides the subtitle view when there is no text.
     */
    public void setSubtitle(ZTextView view, TextData data) {
        ViewUtils2.setTextData(view, ZTextData.Companion.createFromTextData(13, data, null, R.color.sushi_grey_700));
    }
}
