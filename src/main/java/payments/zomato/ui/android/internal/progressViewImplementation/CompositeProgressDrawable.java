package payments.zomato.ui.android.internal.progressViewImplementation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.zomato.library.mediakit.photos.album.StripStyleable;

/**
 * The determinate horizontal bar as ProgressBar wants it: a track (background), the secondary
 * progress at the disabled alpha, and the progress, each a LevelProgressDrawable; only the track
 * draws the dimmed background.
 */
public class CompositeProgressDrawable extends LayerDrawable {
    public final LevelProgressDrawable firstLayer;
    public final LevelProgressDrawable secondLayer;
    public final LevelProgressDrawable thirdLayer;

    public CompositeProgressDrawable(Context context) {
        super(new Drawable[]{new LevelProgressDrawable(context), new LevelProgressDrawable(context),
                new LevelProgressDrawable(context)});
        setId(0, android.R.id.background);
        firstLayer = (LevelProgressDrawable) getDrawable(0);
        setId(1, android.R.id.secondaryProgress);
        secondLayer = (LevelProgressDrawable) getDrawable(1);
        secondLayer.setAlpha(Math.round(StripStyleable.getDisabledAlpha(context) * 255));
        secondLayer.dimBackground = false;
        setId(2, android.R.id.progress);
        thirdLayer = (LevelProgressDrawable) getDrawable(2);
        thirdLayer.dimBackground = false;
    }
}
