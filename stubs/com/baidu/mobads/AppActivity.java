// Stand-in for the Baidu ads SDK (not served by any registry here): the ad landing page's theme
// setting, which has nothing to colour here.
package com.baidu.mobads;

public class AppActivity {
    public enum ActionBarColorTheme {
        ACTION_BAR_WHITE_THEME
    }

    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
    }
}
