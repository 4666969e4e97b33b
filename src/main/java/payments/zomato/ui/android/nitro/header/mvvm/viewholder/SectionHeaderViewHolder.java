/*
 * Holds the title, subtitle and separator views found in a section header item layout, so they can
 * be reused while binding.
 */
package payments.zomato.ui.android.nitro.header.mvvm.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public ZTextView titleView;
    public ZTextView subtitleView;
    public final View separatorView;

    public SectionHeaderViewHolder(View itemView) {
        //noinspection ConstantConditions
        this(itemView, null);
    }

    public SectionHeaderViewHolder(View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        // findViewById returns null when the layout lacks the id, so these fields may be null for
        // other layouts.
        titleView = itemView.findViewById(R.id.renamedsection_title);
        subtitleView = itemView.findViewById(R.id.renamedsection_subtitle);
        separatorView = itemView.findViewById(R.id.renamedsection_subtitle_separator);
    }


}
