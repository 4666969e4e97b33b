/*
 * Resolves this module's data-binding layouts to their binding classes. Two static tables drive
 * it: layoutIds turns a layout resource id into a local index from 1 to 17, and
 * LayoutTagLookup.layoutTags turns a root-view tag string back into the layout resource id.
 * getDataBinder uses the index to pick a binding class, then requires the view's tag to match that
 * layout. Layouts missing from the table give null, so the mappers from collectDependencies can
 * answer for them. Adding a layout means updating both tables and the switch together.
 */
package com.zomato.library.mediakit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.library.mediakit.databinding.ItemTagUserBindingImpl;
import com.zomato.library.mediakit.databinding.MediaPreviewBindingImpl;
import com.zomato.library.mediakit.databinding.ReviewTextEditBindingImpl;
import com.zomato.library.mediakit.databinding.SearchTagLoaderShimmerBindingImpl;
import com.zomato.library.mediakit.databinding.ShimmerTabsBindingImpl;
import com.zomato.library.mediakit.databinding.SeparatorBindingImpl;
import com.zomato.library.mediakit.databinding.ReviewTagLayoutBinding;
import com.zomato.library.mediakit.databinding.FrameBindingImpl;
import com.zomato.library.mediakit.databinding.WriteReviewBindingImpl;
import com.zomato.library.mediakit.databinding.LoadingItemBindingImpl;
import com.zomato.library.mediakit.databinding.ItemSelectedMediaBinding;
import com.zomato.library.mediakit.databinding.PhotoAlbumItemBinding;
import com.zomato.library.mediakit.databinding.ManagementCommentLayoutBinding;
import com.zomato.library.mediakit.databinding.MyReviewOptionsLayoutBinding;
import com.zomato.library.mediakit.databinding.ReviewTagPillBinding;
import com.zomato.library.mediakit.databinding.WriteReviewTagsBinding;
import com.zomato.library.mediakit.databinding.ReviewSocialSnippetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are local case numbers. SparseIntArray.get returns 0 for an
     * absent key, so 0 is never used as a case number and callers test for a positive value.
     */
    public static final SparseIntArray layoutIds;

    /**
     * Holder class, so the tag table is built only when getLayoutId first touches it, during class
     * initialization.
     */
    public static final class LayoutTagLookup {
        /**
         * Each key has the form "layout/<name>_0", the same strings getDataBinder compares against
         * the root view's tag. For example, "layout/item_loading_0" maps to R.layout.item_loading.
         */
        public static final HashMap<String, Integer> layoutTags;

        static {
            HashMap hashMap = new HashMap(17);
            layoutTags = hashMap;
            hashMap.put("layout/activity_media_preview_0", Integer.valueOf(R.layout.activity_media_preview));
            hashMap.put("layout/complete_snippet_review_for_list_0", Integer.valueOf(R.layout.complete_snippet_review_for_list));
            hashMap.put("layout/detailed_review_tags_layout_0", Integer.valueOf(R.layout.detailed_review_tags_layout));
            hashMap.put("layout/fragment_activity_reviews_0", Integer.valueOf(R.layout.fragment_activity_reviews));
            hashMap.put("layout/fragment_write_review_0", Integer.valueOf(R.layout.fragment_write_review));
            hashMap.put("layout/item_loading_0", Integer.valueOf(R.layout.item_loading));
            hashMap.put("layout/item_selected_media_0", Integer.valueOf(R.layout.item_selected_media));
            hashMap.put("layout/item_tag_user_0", Integer.valueOf(R.layout.item_tag_user));
            hashMap.put("layout/layout_photo_text_view_0", Integer.valueOf(R.layout.layout_photo_text_view));
            hashMap.put("layout/management_comment_layout_0", Integer.valueOf(R.layout.management_comment_layout));
            hashMap.put("layout/my_review_options_layout_0", Integer.valueOf(R.layout.my_review_options_layout));
            hashMap.put("layout/review_tag_pill_0", Integer.valueOf(R.layout.review_tag_pill));
            hashMap.put("layout/review_tag_selection_item_layout_0", Integer.valueOf(R.layout.review_tag_selection_item_layout));
            hashMap.put("layout/review_textfield_item_layout_0", Integer.valueOf(R.layout.review_textfield_item_layout));
            hashMap.put("layout/search_tag_loader_shimmer_0", Integer.valueOf(R.layout.search_tag_loader_shimmer));
            hashMap.put("layout/write_review_loader_shimmer_0", Integer.valueOf(R.layout.write_review_loader_shimmer));
            hashMap.put("layout/write_review_separator_layout_0", Integer.valueOf(R.layout.write_review_separator_layout));
        }
    }

    static {
        // Numbers 1 to 17 follow the same order as the switch in getDataBinder. A layout's number
        // here must equal its case there, or the wrong binding class is built or the tag check
        // throws.
        SparseIntArray sparseIntArray = new SparseIntArray(17);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.activity_media_preview, 1);
        sparseIntArray.put(R.layout.complete_snippet_review_for_list, 2);
        sparseIntArray.put(R.layout.detailed_review_tags_layout, 3);
        sparseIntArray.put(R.layout.fragment_activity_reviews, 4);
        sparseIntArray.put(R.layout.fragment_write_review, 5);
        sparseIntArray.put(R.layout.item_loading, 6);
        sparseIntArray.put(R.layout.item_selected_media, 7);
        sparseIntArray.put(R.layout.item_tag_user, 8);
        sparseIntArray.put(R.layout.layout_photo_text_view, 9);
        sparseIntArray.put(R.layout.management_comment_layout, 10);
        sparseIntArray.put(R.layout.my_review_options_layout, 11);
        sparseIntArray.put(R.layout.review_tag_pill, 12);
        sparseIntArray.put(R.layout.review_tag_selection_item_layout, 13);
        sparseIntArray.put(R.layout.review_textfield_item_layout, 14);
        sparseIntArray.put(R.layout.search_tag_loader_shimmer, 15);
        sparseIntArray.put(R.layout.write_review_loader_shimmer, 16);
        sparseIntArray.put(R.layout.write_review_separator_layout, 17);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Returns a new list on each call, holding one mapper for each of six other modules. The
        // data-binding library turns to these for layouts this mapper returns null for.
        ArrayList<DataBinderMapper> result = new ArrayList<>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
        result.add(new com.zomato.android.zmediakit.DataBinderMapperImpl());
        result.add(new com.zomato.ui.android.DataBinderMapperImpl());
        result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
        result.add(new com.zomato.ui.lib.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a layout with a single root view. For example, R.layout.item_loading
     * gives index 6; a view tagged "layout/item_loading_0" then yields a LoadingItemBindingImpl,
     * and any other non-null tag throws IllegalArgumentException naming the layout and the tag
     * received.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // layoutId is a resource id, not an index; it is translated to the local case number here.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Index 0 means the layout belongs to another module, so no tag is checked and null is
        // returned below.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A root without a tag cannot be matched to a layout variant, so it fails at once with
            // RuntimeException instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Binding class names do not always follow the layout name; for example, case 4 builds
            // FrameBindingImpl for fragment_activity_reviews. Read the pairing from each case.
            switch (localizedLayoutId) {
                case 1:
                    // equals is called on the string literal, so a tag that is not a String simply
                    // fails the comparison and reaches the throw.
                    if ("layout/activity_media_preview_0".equals(tag)) {
                        return new MediaPreviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_media_preview is invalid. Received: " + tag);
                case 2:
                    if ("layout/complete_snippet_review_for_list_0".equals(tag)) {
                        return new ReviewSocialSnippetBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for complete_snippet_review_for_list is invalid. Received: " + tag);
                case 3:
                    if ("layout/detailed_review_tags_layout_0".equals(tag)) {
                        return new ReviewTagLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for detailed_review_tags_layout is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_activity_reviews_0".equals(tag)) {
                        return new FrameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_activity_reviews is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_write_review_0".equals(tag)) {
                        return new WriteReviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_write_review is invalid. Received: " + tag);
                case 6:
                    if ("layout/item_loading_0".equals(tag)) {
                        return new LoadingItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
                case 7:
                    if ("layout/item_selected_media_0".equals(tag)) {
                        return new ItemSelectedMediaBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_selected_media is invalid. Received: " + tag);
                case 8:
                    if ("layout/item_tag_user_0".equals(tag)) {
                        return new ItemTagUserBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_tag_user is invalid. Received: " + tag);
                case 9:
                    if ("layout/layout_photo_text_view_0".equals(tag)) {
                        return new PhotoAlbumItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_photo_text_view is invalid. Received: " + tag);
                case 10:
                    if ("layout/management_comment_layout_0".equals(tag)) {
                        return new ManagementCommentLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for management_comment_layout is invalid. Received: " + tag);
                case 11:
                    if ("layout/my_review_options_layout_0".equals(tag)) {
                        return new MyReviewOptionsLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for my_review_options_layout is invalid. Received: " + tag);
                case 12:
                    if ("layout/review_tag_pill_0".equals(tag)) {
                        return new ReviewTagPillBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for review_tag_pill is invalid. Received: " + tag);
                case 13:
                    if ("layout/review_tag_selection_item_layout_0".equals(tag)) {
                        return new WriteReviewTagsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for review_tag_selection_item_layout is invalid. Received: " + tag);
                case 14:
                    if ("layout/review_textfield_item_layout_0".equals(tag)) {
                        return new ReviewTextEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for review_textfield_item_layout is invalid. Received: " + tag);
                case 15:
                    if ("layout/search_tag_loader_shimmer_0".equals(tag)) {
                        return new SearchTagLoaderShimmerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for search_tag_loader_shimmer is invalid. Received: " + tag);
                case 16:
                    if ("layout/write_review_loader_shimmer_0".equals(tag)) {
                        return new ShimmerTabsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for write_review_loader_shimmer is invalid. Received: " + tag);
                case 17:
                    if ("layout/write_review_separator_layout_0".equals(tag)) {
                        return new SeparatorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for write_review_separator_layout is invalid. Received: " + tag);
            }
        }
        // Reached only for layouts absent from layoutIds, since every index stored there has a
        // case that either returns or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Handles layouts with several root views. It returns null when the array is empty, when
        // the layout is not in layoutIds, or when the first view has a tag. Only an untagged first
        // view of a known layout reaches the exception, so this method never builds a binding.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Uses the same message that getDataBinder gives for an untagged single root.
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // Maps a root tag back to its layout id. A null tag, or one not in layoutTags, gives 0:
        // "layout/item_loading_0" gives R.layout.item_loading, while "layout/item_loading_1" gives
        // 0.
        if (tag == null || (tmpVal = LayoutTagLookup.layoutTags.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, so every other binding id, including those in BR, yields null
        // from SparseArray.get.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        /**
         * Capacity 1 matches the single entry put below. Id 0 is the data-binding library's id for
         * a change to all properties.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
