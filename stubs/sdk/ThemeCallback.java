// Stand-in for the keyboard maker's theme SDK (not served): what ThemeSetup calls back.
package sdk;

public interface ThemeCallback {
    String getThemeName();

    void onDismiss();
}
