// Stand-in for the keyboard maker's theme SDK (not served): when the keyboard app is
// installed, a dialog offers to apply the callback's theme in it.
package sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

public class ThemeSetup {
    public ThemeSetup(Context context, ThemeCallback callback, String pack, String action) {
        if (PackUtils.queryActionHandlers(context, action).isEmpty()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("Apply the theme " + callback.getThemeName() + "?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> context.startActivity(
                        new Intent(action).setPackage(pack)
                                .putExtra("theme_name", callback.getThemeName())))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> callback.onDismiss())
                .show();
    }
}
