/*
 * Static helpers: one joins a list of strings into a comma-separated string, the other collects
 * the packages whose activities can open a URL through ACTION_VIEW.
 */
package payments.zomato.utility.datakitutils.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import payments.zomato.utility.helpers.ListUtils;

public class Utils {

    @NonNull
    public static String getCSVFromList(List<String> list) {
        // When ListUtils.isEmpty reports the list empty, an empty string is returned without
        // joining.
        if(ListUtils.isEmpty(list))
            return "";

        int size = list.size();
        StringBuilder sb = new StringBuilder("");
        for(int i=0;i<size;++i) {
            sb.append(list.get(i));
            // The separator goes only between items, so ["a", "b", "c"] gives "a, b, c" with no
            // trailing comma.
            if(i!=size - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    @NonNull
    public static ArrayList<String> getHandlingPackages(Context context, String url) {
        // A set keeps one entry per package when several activities share it; the returned list
        // follows the set's order, which is not fixed.
        Set<String> packageNames = new HashSet<>();
        // An empty URL returns an empty list before any query.
        if (TextUtils.isEmpty(url)) return new ArrayList<>(packageNames);

        Intent browsableIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        PackageManager pm = context.getApplicationContext().getPackageManager();
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(browsableIntent, 0);
        for (ResolveInfo info : resolvedActivityList) {
            packageNames.add(info.activityInfo.applicationInfo.packageName);
        }
        return new ArrayList<>(packageNames);
    }

}
