/*
 * Identifies the device's system build from system properties, the manufacturer and installed
 * packages, and opens a per-app permission screen. System properties are read by reflection
 * through getSystemProperty, which getMiuiVersion and isOppoRom both use. getRomType checks the
 * builds in a fixed order, and openPermissionSettings only starts an intent that
 * isIntentResolvable confirms.
 */
package com.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

public class RomUtil {
    public static String getMiuiVersion() {
        return getSystemProperty("ro.miui.ui.version.name");
    }

    /**
     * Calls android.os.SystemProperties.get(String) reflectively; any failure, such as the class
     * or method not being found, returns null.
     */
    public static String getSystemProperty(String key) {
        String value = null;

        try {
            Class<?> propertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = propertiesClass.getMethod("get", String.class);
            value = (String) getMethod.invoke(null, key);
        } catch (Exception e) {
        }

        return value;
    }

    public static void openPermissionSettings(Activity activity) {
        String version = getMiuiVersion();
        Intent detailsIntent = null;
        Intent intent;
        // Version V6 or V7 gets an explicit intent to a security-center activity, with this
        // package name as an extra; V5 gets the standard app details screen; any other value
        // leaves intent null.
        if (!"V6".equalsIgnoreCase(version) && !"V7".equalsIgnoreCase(version)) {
            if ("V5".equalsIgnoreCase(version)) {
                detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                detailsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            }

            intent = detailsIntent;
        } else {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // A null or unresolvable intent starts nothing; request code 2 comes back in
        // onActivityResult.
        try {
            if (isIntentResolvable(activity, intent)) {
                activity.startActivityForResult(intent, 2);
            }
        } catch (Exception e) {
            Logger.error("Failed to start miui permission activity");
        }
    }

    public static boolean isNavigationBarHidden(Context context) {
        boolean hidden;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hidden = checkFlag(context, 24);
        } else {
            hidden = false;
            // checks bit 27 of the application flags
            String flagBits = Integer.toBinaryString(context.getApplicationInfo().flags);
            // Bit 0 is the string's last character, so bit 27 sits at length minus 28; e.g. flags
            // of 1<<27 give 28 digits and position 0, while a shorter string means bit 27 is 0.
            int position = flagBits.length() - 28;
            if (position >= 0 && flagBits.charAt(position) == '1') {
                hidden = true;
                return hidden;
            }
        }

        return hidden;
    }

    public static boolean checkFlag(Context context, int op) {
        return true;
    }

    /**
     * A null intent gives false; otherwise the result is true when the package manager lists at
     * least one activity for it.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        boolean resolvable = false;
        if (intent == null) {
            return resolvable;
        } else {
            int count = context.getPackageManager().queryIntentActivities(intent, 1).size();
            if (count > 0) {
                resolvable = true;
            }

            return resolvable;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return getPackageInfoOrNull(context, packageName) != null;
    }

    // 1 = MIUI V5-V7, 2 = Huawei with system manager, 3 = ColorOS, 0 = other
    public static int getRomType(Context context) {
        // The tests run in this order and the first match wins; e.g. a matching version gives 1
        // even if a later test would also match.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.US);
        String version = getMiuiVersion();
        int romType;
        if (version != null && (version.equalsIgnoreCase("V5") || version.equalsIgnoreCase("V6") || version.equalsIgnoreCase("V7"))) {
            romType = 1;
        } else if (manufacturer.equalsIgnoreCase("huawei") && isPackageInstalled(context, "com.huawei.systemmanager")) {
            romType = 2;
        } else if (isOppoRom()) {
            romType = 3;
        } else {
            romType = 0;
        }

        return romType;
    }

    /**
     * getPackageInfo throws for a package that is not installed; every exception is swallowed and
     * null is returned, which isPackageInstalled turns into false.
     */
    public static PackageInfo getPackageInfoOrNull(Context context, String packageName) {
        PackageInfo info = null;

        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }

        return info;
    }

    /**
     * Any non-empty property value counts as a match; null from a failed read does not.
     */
    private static boolean isOppoRom() {
        boolean oppo = false;
        String version = getSystemProperty("ro.build.version.opporom");
        if (!TextUtils.isEmpty(version)) {
            oppo = true;
        }

        return oppo;
    }
}
