/*
 * A RecyclerView adapter for the saved-address screen that builds and binds five row kinds by view
 * type: 0 address row, 1 page header, 2 footer, 3 dismissible address-sharing info card, 4
 * separator. createViewHolder builds each view and passes the shared UserAddressActionListener to
 * the address and footer holders. onBindViewHolder casts the item at each position to the type its
 * view type implies and pushes its data into the holder. Dismissing the info card is handled by
 * AddressSharingInfoListener, which edits this adapter's items list directly.
 */
package com.library.zomato.ordering.order.address.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.r;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.library.zomato.ordering.menucart.views.AddAnimationsStarter;
import com.library.zomato.ordering.order.address.ui.items.UserAddressInfoItem;
import com.library.zomato.ordering.order.address.ui.items.UserAddressItem;
import com.library.zomato.ordering.order.address.ui.viewholder.AddressFooterViewHolder;
import com.library.zomato.ordering.order.address.ui.viewholder.SimpleViewHolder;
import com.library.zomato.ordering.order.address.ui.viewholder.UserAddressViewHolder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.PageHeaderViewHolder;
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.PaymentPageHeaderItem;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.PaymentPageHeaderViewModel;
import com.zomato.ui.android.databinding.PageHeaderBinding2;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.utils.ViewUtils;
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

import org.jetbrains.annotations.NotNull;

public final class AddressAdapter extends SexyAdapter {

    /**
     * The only callback this adapter declares; the address and footer holders receive it when they
     * are created.
     */
    public interface UserAddressActionListener {
        void onAddAddressClicked();
    }

    /**
     * Read when a holder is created, so replacing it later affects only holders built afterwards.
     */
    public UserAddressActionListener listener;

    public AddressAdapter(final UserAddressActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Items and holders are cast according to this view type. getItemViewType must therefore
        // agree with the holder that createViewHolder built for the same code, or the casts below
        // throw.
        final int layoutViewType = getItemViewType(position);
        switch (layoutViewType) {
            // address row
            case 0: {
                final UserAddressItem userAddressItem = (UserAddressItem)items.get(position);
                final UserAddressViewHolder addressHolder = (UserAddressViewHolder)holder;
                // A null item clears the title, description, menu icon, button, icon and distance,
                // then returns before any other binding.
                if(userAddressItem == null) {
                    addressHolder.listItem.setTitleText("");
                    addressHolder.listItem.setSecondaryDescriptionText("");
                    addressHolder.listItem.setRightIconFontSource("");
                    addressHolder.listItem.setBottomButtonData(null);
                    addressHolder.listItem.setIconData(null);
                    addressHolder.listItem.setDistanceText(null);
                    return;
                }
                addressHolder.addressItem = userAddressItem;

                String title = userAddressItem.address.getDisplayTitle();
                addressHolder.listItem.setTitleText(title);

                //Setting the subtitle
                String subTitle = userAddressItem.address.getDisplaySubtitle();
                // A subtitle that is null, empty or only whitespace is sent as null rather than as
                // blank text.
                if (TextUtils.isEmpty(subTitle) || subTitle.trim().length() <= 0) {
                    addressHolder.listItem.setSecondaryDescriptionText(null);
                } else {
                    addressHolder.listItem.setSecondaryDescriptionText(subTitle);
                }

                //Setup Menu Button
                String menuFont = ResourceUtils.getString(R.string.iconfont_three_dots_vertical);
                addressHolder.listItem.setRightIconFontSource(menuFont);
                addressHolder.listItem.setShowRightArrow(false);

                // The action buttons are set up from whether this item is the default address.
                addressHolder.listItem.setupNewActionButtons(userAddressItem.defaultAddress);

                // Each tag is applied only when the address has one.
                if (userAddressItem.address.getTag1() != null) {
                    addressHolder.listItem.setTag1Data(userAddressItem.address.getTag1());
                }
                if (userAddressItem.address.getTag2() != null) {
                    addressHolder.listItem.setTag2Data(userAddressItem.address.getTag2());
                }

                if(userAddressItem.getPrimaryButton() != null) {
                    ButtonData primaryButton = userAddressItem.getPrimaryButton();
                    addressHolder.listItem.setBottomButtonData(primaryButton);
                } else {
                    addressHolder.listItem.setBottomButtonData(null);
                }

                //Setup Icon
                if (userAddressItem.address.getIcon() != null &&
                        !TextUtils.isEmpty(userAddressItem.address.getIcon().getCode())) {
                    // The icon is used only when it exists and has a non-empty code; otherwise it
                    // is set to null.
                    IconData iconData = userAddressItem.address.getIcon();
                    addressHolder.listItem.setIconData(iconData);
                } else {
                    addressHolder.listItem.setIconData(null);
                }

                //Setup Distance Text
                if (!TextUtils.isEmpty(userAddressItem.address.getDistance())) {
                    // Distance text is set only when non-empty; an empty or missing distance is
                    // set to null.
                    String distance = userAddressItem.address.getDistance();
                    addressHolder.listItem.setDistanceText(distance);
                } else {
                    addressHolder.listItem.setDistanceText(null);
                }

                // The same fixed styling is applied on every bind: no bottom separator, a size_40
                // icon column, and grey icon and distance colors.
                addressHolder.listItem.setShowBottomSeparator(false);
                addressHolder.listItem.setIconLayoutWidth(ResourceUtils.getDimensionPixelSize(R.dimen.size_40));
                addressHolder.listItem.setIconColor(ResourceUtils.getColor(R.color.sushi_grey_700));
                // Unlike the neighbouring calls, this one passes the dimension resource id itself
                // rather than a resolved pixel value.
                addressHolder.listItem.setIconTextSize(R.dimen.sushi_textsize_600);
                addressHolder.listItem.setDistanceTextColor(ResourceUtils.getColor(R.color.sushi_grey_700));

                int radius = userAddressItem.rightPadding;
                int radiusLeft = userAddressItem.leftPadding;
                // The first four values come from rightPadding and the last four from leftPadding.
                // AddressSharingInfoListener changes leftPadding on the row above a dismissed info
                // card and rebinds that row.
                float[] corners = new float[]{radius, radius, radius, radius, radiusLeft, radiusLeft, radiusLeft, radiusLeft};
                ViewUtils.setRoundedBackground(ResourceUtils.getColor(R.color.sushi_white),
                        addressHolder.parentContainer, corners);

                if(userAddressItem.selected) {
                    // post queues the AddAnimationsStarter to run later on the UI thread instead
                    // of inside this bind call.
                    addressHolder.shareButton.post(new AddAnimationsStarter(4, this, addressHolder));
                }

                break;
            }

            // footer
            case 2: {
                // The footer needs no per-position data; its holder already received the listener
                // when it was created.
                break;
            }

            // page header
            case 1: {
                final PaymentPageHeaderItem headerItem = (PaymentPageHeaderItem) items.get(position);
                final PageHeaderViewHolder pageHeaderViewHolder = (PageHeaderViewHolder) holder;
                // A fresh view model wraps the header item on each bind. executePendingBindings
                // applies it right away instead of on the next frame.
                pageHeaderViewHolder.binding.setViewModel(new PaymentPageHeaderViewModel(headerItem));
                pageHeaderViewHolder.binding.executePendingBindings();
                break;
            }

            // address sharing info
            case 3: {
                final CustomRecyclerViewData infoItem = (CustomRecyclerViewData) items.get(position);
                final SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
                // Only a UserAddressInfoItem fills the snippet; any other item at this view type
                // leaves the card as created.
                if (infoItem instanceof UserAddressInfoItem) {
                    ZImageTextSnippetType33 imageTextSnippet33 = (ZImageTextSnippetType33) simpleViewHolder.itemView;
                    imageTextSnippet33.setData(((UserAddressInfoItem) infoItem).imageData);
                }
                break;
            }
            // separator
            case 4: {
                // Separators have nothing to bind; their look is fixed in createViewHolder.
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView parent, int viewType) {
        // View types 0 to 4 each build a holder here; any other view type returns null.
        switch (viewType) {
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View listItem = inflater.inflate(R.layout.ordering_user_addresses_recylerview_row, parent, false);
                // Each address row holder gets the same listener the adapter was built with.
                return new UserAddressViewHolder(listItem, listener);
            }
            case 2: {
                // The footer holder is built from the footer layout and receives the same
                // listener.
                return new AddressFooterViewHolder(r.e(parent,
                        R.layout.ordering_user_addresses_recyclerview_footer, parent, false), listener);
            }
            case 1: {
                com.zomato.ui.android.databinding.PageHeaderBinding binding = com.zomato.ui.android.databinding.PageHeaderBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
                return new PageHeaderViewHolder(binding);
            }
            case 3: {
                ZImageTextSnippetType33 zSnippet33 = new ZImageTextSnippetType33(parent.getContext());
                SimpleViewHolder addressSimpleViewHolder = new SimpleViewHolder(zSnippet33);
                // The interaction handler gets both this adapter and the new holder. On a dismiss
                // it can then find the holder's current position and remove that item from this
                // adapter.
                zSnippet33.setInteraction(new AddressSharingInfoListener(
                        AddressAdapter.this, addressSimpleViewHolder));

                // The side margins, bottom margin and padding use the base spacing. The top margin
                // uses the negative mini spacing, which pulls the card up toward the row above.
                int indentation = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_base);
                int topMargin = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_mini_negative);
                int bottomMargin = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_base);
                int layoutPadding = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_base);
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                marginLayoutParams.setMargins(indentation, topMargin, indentation, bottomMargin);
                LinearLayout snippetContainer = zSnippet33.findViewById(R.id.snippet_container);
                // The inner container gets side and bottom padding but no top padding.
                snippetContainer.setPadding(layoutPadding, 0, layoutPadding, layoutPadding);
                zSnippet33.setLayoutParams(marginLayoutParams);

                return addressSimpleViewHolder;
            }
            case 4: {
                // Separators are built in code rather than inflated, with a fixed height from the
                // extra spacing and the indigo 050 color.
                NitroZSeparator nitroZSeparator = new NitroZSeparator(parent.getContext(), 0);
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra));
                nitroZSeparator.setLayoutParams(marginLayoutParams);
                nitroZSeparator.setSeparatorColor(ResourceUtils.getColor(R.color.sushi_indigo_050));
                return new SeparatorViewHolder(nitroZSeparator);
            }
        }
        return null;
    }
}
