/*
 * Static helpers that apply data to views. They load image URLs through ZImageLoader with a grey
 * background or placeholder fallback, set text and colors, edit margins, paddings and sizes
 * through layout params, and draw plain, circular or stroked rounded backgrounds. They also build
 * a list of children from one item layout. No method keeps state, and many return early on a null
 * view or empty data, leaving the view as it was.
 */
package com.zomato.ui.android.mvvm.viewmodel;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.config.LayoutConfigData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;
import com.zomato.ui.atomiclib.utils.ViewUtils2;
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel;
import com.zomato.ui.lib.utils.RoundedBackgroundData;
import com.zomato.zimageloader.ZImageLoader;

import java.util.List;

public class ViewModelBindings {

    public static void loadImageOrBackground(final ImageView view, String url, int placeholderDrawable) {

        // A non-empty url loads with placeholderDrawable as the placeholder argument. A null or
        // empty url only sets a grey background resource and leaves any existing image drawable in
        // place.
        if (!TextUtils.isEmpty(url)) {
            ZImageLoader.loadImageWithPlaceholder(view, null, url, 0, null, -Integer.MAX_VALUE,
                    placeholderDrawable, null, null, null);
        } else {
            // Any failure while setting the background is logged and swallowed, so binding
            // continues.
            try {
                view.setBackgroundResource(R.color.sushi_grey_100);
            } catch (Throwable thr) {
                ExceptionLogger.logException(thr);
            }
        }
    }

    public static void setTextOrHide(ZTextView view, String text) {
        // The text is set even when empty, so stale text is cleared. Then null or empty text gives
        // GONE and anything else gives VISIBLE.
        view.setText(text, TextView.BufferType.NORMAL);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static void setMarginEnd(int margin, View view) {
        // Only margin-capable params can carry an end margin, so other views are left unchanged.
        // Calling setLayoutParams with the edited params makes the view lay out again with the new
        // margin.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMarginEnd(margin);
        view.setLayoutParams(layoutParams);
    }

    public static void setTextColorData(ZIconFontTextView view, ColorData colorData) {
        // The color is applied only when both arguments are present and the data resolves to a
        // color; otherwise the current text color stays.
        if (view != null && colorData != null) {
            Integer colorFromData = ViewUtils2.getColorFromData(view.getContext(), colorData);
            if(colorFromData != null) {
                view.setTextColor(colorFromData);
            }
        }
    }

    public static void loadImagePlaceholder(String url, ImageView imageView) {
        // Uses the ads placeholder drawable as the placeholder for loadImageOrBackground.
        loadImageOrBackground(imageView, url, R.drawable.icon_ads_place_holder);
    }

    public static void loadImageDefault(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            String resUrl = TextUtils.isEmpty(null) ? url : String.valueOf(view.getWidth() * 1f);
            // A non-empty url loads with icon_ads_place_holder for both drawable arguments. An
            // empty url falls back to the grey background, the same as loadImageOrBackground.
            ZImageLoader.loadImageWithPlaceholder(view, null, url, 0, null, R.drawable.icon_ads_place_holder,
                    R.drawable.icon_ads_place_holder, null, null, null);
        } else {
            try {
                view.setBackgroundResource(R.color.sushi_grey_100);
            } catch (Throwable thr) {
                ExceptionLogger.logException(thr);
            }
        }
    }

    public static void setHeight(int height, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no params yet is left unchanged here, unlike setWidth, which creates params.
        if (params == null) return;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setWidth(int width, View view) {
        float widthValue = width;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // New params take the view's current height, which is 0 before the view has been laid out.
        if (params == null) {
            params = new ViewGroup.LayoutParams((int) widthValue, view.getHeight());
        } else {
            params.width = (int) widthValue;
        }
        view.setLayoutParams(params);
    }

    public static void attachViewModel(RecyclerView recyclerView, RecyclerViewViewModel viewModel) {
        // A null view model is ignored; otherwise the view model is handed the RecyclerView.
        if(viewModel != null) {
            viewModel.attachRecyclerView(recyclerView);
        }
    }

    public static void applyRoundedBackground(final ConstraintLayout container, RoundedBackgroundData data) {
        if(container == null) {
            return;
        }

        // Without layout config, the first margin argument is macro spacing when a rounded border
        // is wanted and femto otherwise; the other three are femto. With a config, both padding
        // and margins come from it.
        if (data.getLayoutConfigData() == null) {
            ViewUtils2.setMarginsFromResources(
                    container,
                    data.getShouldSetRoundedBorder() ? R.dimen.sushi_spacing_macro : R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto
            );
        } else {
            ViewUtils2.setPaddingFromConfig(container, data.getLayoutConfigData());
            ViewUtils2.setMarginsFromLayoutConfig(container, data.getLayoutConfigData());
        }

        // Three cases. With no border the background is removed. The circular case uses a white
        // fill, a grey_200 stroke of dimen_point_five and Float.MAX_VALUE as the radius, ignoring
        // the data's colors and corner radius. Otherwise the data's colors, radius and stroke
        // width are used.
        if(!data.getShouldSetRoundedBorder()) {
            container.setBackground(null);
        } else if (data.getApplyCircularBackground()) {
            ViewUtils2.setStrokedBackground(
                    container,
                    container.getContext().getResources().getColor(R.color.sushi_white),
                    Float.MAX_VALUE,
                    container.getContext().getResources().getColor(R.color.sushi_grey_200),
                    container.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_point_five)
            );
        } else {
            final int defaultBGColor = ResourceUtils.getColor(R.color.sushi_white);
            // A color that getColorFromData cannot resolve (null) falls back to white for the fill
            // and grey_200 for the stroke. Each color is resolved twice, once for the test and
            // once for the value.
            final Integer bgColor = ViewUtils2.getColorFromData(container.getContext(), data.getBgColor()) != null
                    ? ViewUtils2.getColorFromData(container.getContext(), data.getBgColor())
                    : defaultBGColor;

            final int defaultStrokeColor = ResourceUtils.getColor(R.color.sushi_grey_200);
            final Integer strokeColor = ViewUtils2.getColorFromData(container.getContext(), data.getStrokeColor()) != null
                    ? ViewUtils2.getColorFromData(container.getContext(), data.getStrokeColor())
                    : defaultStrokeColor;

            ViewUtils2.setBackgroundWithStroke(
                    container,
                    bgColor,
                    data.getCornerRadius(),
                    strokeColor,
                    data.getStrokeWidth(),
                    null,
                    null
            );
        }
    }

    public static void setStroke(View view, float radius, int backgroundColor, int strokeColor, float strokeWidth) {
        // A stroke width of exactly 0 becomes the dpi_1 dimension in pixels, and any other value
        // is used as given. The result is then truncated to int, so 1.7 becomes 1.
        float strokeWidth1 = strokeWidth != 0
                ? strokeWidth
                : ResourceUtils.getDimensionPixelSize(R.dimen.dpi_1);

        ViewUtils.setBackgroundAndStroke(view, backgroundColor, radius, strokeColor, (int) strokeWidth1);
    }

    public static void setRatingItems(RatingSnippetItem ratingSnippetItem, List<RatingSnippetItemData> items) {
        // A null or empty list leaves the snippet's previous items in place; otherwise the items
        // are passed with null as the first argument.
        if (ratingSnippetItem != null && items != null && items.size() != 0) {
            ratingSnippetItem.setRatingItems(null, items);
        }
    }

    public static void setMarginStart(int margin, View view) {
        // Same guard as setMarginEnd: views whose params carry no margins are left unchanged.
        if(!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMarginStart(margin);
        view.setLayoutParams(layoutParams);
    }

    public static void setTextData(ZTextView view, ZTextData data) {
        // A null view or null data leaves the view as it is; otherwise binding goes through
        // bindTextData with View.GONE as the third argument.
        if(view != null && data != null) {
            ViewUtils2.bindTextData(view, data, View.GONE, null);
        }
    }

    public static void applyLayoutConfig(View view, LayoutConfigData layoutConfigData) {
        if (view == null || layoutConfigData == null)
            return;

        // The cast requires margin-capable params. Each dimension id is resolved through
        // ResourceUtils.getDimension and rounded to the nearest pixel, so 7.5 becomes 8.
        final ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        // setMargins and setPadding take left, top, right, bottom, so the config's start and end
        // values land on left and right.
        marginLayoutParams.setMargins(
                Math.round(ResourceUtils.getDimension(layoutConfigData.getMarginStart())),
                Math.round(ResourceUtils.getDimension(layoutConfigData.getMarginTop())),
                Math.round(ResourceUtils.getDimension(layoutConfigData.getMarginEnd())),
                Math.round(ResourceUtils.getDimension(layoutConfigData.getMarginBottom()))
        );

        view.setLayoutParams(marginLayoutParams);

        view.setPadding(
                Math.round(ResourceUtils.getDimension(layoutConfigData.getPaddingStart())),
                Math.round(ResourceUtils.getDimension(layoutConfigData.getPaddingTop())),
                Math.round(ResourceUtils.getDimension(layoutConfigData.getPaddingEnd())),
                Math.round(ResourceUtils.getDimension(layoutConfigData.getPaddingBottom()))
        );
    }

    /**
     * Shows one child per item, reusing children already inflated from the same layout and
     * inflating new ones otherwise, and binds each item to its child.
     */
    public static <T> void bindItemViews(ViewGroup container, List<T> data, int itemLayoutId) {

        // A layout id of 0 or an empty list removes every child, so nothing remains to reuse on
        // the next call.
        if( itemLayoutId == 0 || ListUtils.isEmpty(data)) {
            container.removeAllViews();
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());

        // Every child is hidden first, and only children at indexes below data.size() are shown
        // again. Extra children from a longer earlier list stay attached but GONE.
        for (int i = 0; i < container.getChildCount() ; i++) {
            container.getChildAt(i).setVisibility(View.GONE);
        }

        for (int i = 0; i < data.size(); i++) {
            View view = container.getChildAt(i);
            Object tag = view != null ? view.getTag(R.id.view_tag) : null;
            T item = data.get(i);

            // A child is reused only if its view_tag holds this same layout id, which the inflate
            // branch sets. The reused child is shown and receives the item under the same variable
            // id that the inflate branch uses.
            if(tag != null && tag instanceof Integer && (Integer) tag == itemLayoutId) {
                ViewDataBinding itemBinding = DataBindingUtil.getBinding(view);
                view.setVisibility(View.VISIBLE);
                if (itemBinding != null) {
                    itemBinding.setVariable(129, item);
                }
            } else {
                if(view != null) {
                    // The mismatched child at i is removed before the new root is inserted at i,
                    // so child index keeps matching item index. For example, with children A
                    // (tagged X) and B (tagged Y), layout X and two items, A is reused, B is
                    // removed and a fresh X root goes to index 1.
                    container.removeViewAt(i);
                }
                // inflate new one
                ViewDataBinding itemBinding = DataBindingUtil.inflate(layoutInflater, itemLayoutId, container, false, null);
                if (!itemBinding.setVariable(129, item)) {
                    container.getResources().getResourceEntryName(itemLayoutId);
                }
                // Tagging the root with its layout id is what lets a later call with the same
                // layout reuse it instead of inflating again.
                itemBinding.getRoot().setTag(R.id.view_tag, itemLayoutId);
                container.addView(itemBinding.getRoot(), i);
            }
        }
    }

    /**
     * Loads url into view with placeholderResId shown while loading and on error; an empty url
     * shows only the placeholder (0 leaves the view as it is).
     */
    public static void setImageUrl(ImageView view, String url, int placeholderResId) {
        if (view == null) return;
        if (TextUtils.isEmpty(url)) {
            if (placeholderResId != 0) view.setImageResource(placeholderResId);
            return;
        }
        ZImageLoader.loadImageWithPlaceholder(view, null, url, 0, null, placeholderResId, placeholderResId, null, null, null);
    }

    /**
     * This overload and the next differ only in argument order; both delegate to loadImageDefault,
     * so they get the ads placeholder and the grey fallback.
     */
    public static void setImageUrl(ImageView view, String url) {
        loadImageDefault(view, url);
    }

    public static void setImageUrl(String url, ImageView view) {
        loadImageDefault(view, url);
    }

    /**
     * Only grids have columns: a GridLayout, or a RecyclerView with a GridLayoutManager. Other
     * views, and counts below 1, are left as they are.
     */
    public static void setColumnCount(int columnCount, View view) {
        if (view == null || columnCount < 1) return;
        if (view instanceof android.widget.GridLayout) {
            ((android.widget.GridLayout) view).setColumnCount(columnCount);
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager) {
            ((androidx.recyclerview.widget.GridLayoutManager) ((RecyclerView) view).getLayoutManager()).setSpanCount(columnCount);
        }
    }

    /**
     * Sets the start, top, bottom and end margins in pixels; views whose params carry no margins
     * are left unchanged.
     */
    public static void setSpacing(View view, float start, int top, int bottom, float end) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The float start and end values are truncated toward zero, so 12.9 becomes 12.
        params.setMarginStart((int) start);
        params.topMargin = top;
        params.bottomMargin = bottom;
        params.setMarginEnd((int) end);
        view.setLayoutParams(params);
    }

    /**
     * Makes the image a square of size pixels; a size of 0 or less leaves it as it is.
     */
    public static void bindDrawableSize(int size, ImageView view) {
        if (size > 0) ViewUtils.applyDrawableSize(size, view);
    }
}
