// Stand-in for the keyboard maker's theme SDK (not served): finds the keyboard app
// through the package manager and opens it, or its store page.
package sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class PackUtils {
    public static List<ResolveInfo> queryActionHandlers(Context context, String action) {
        return context.getPackageManager().queryIntentActivities(new Intent(action), 0);
    }

    public static void launchOrDownload(Context context, boolean download, String pack,
                                        String action) {
        if (!queryActionHandlers(context, action).isEmpty()) {
            context.startActivity(new Intent(action).setPackage(pack));
        } else if (download) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + pack)));
        }
    }
}
