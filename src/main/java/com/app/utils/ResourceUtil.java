/*
 * Caches the application's package name and Resources in static fields, so resources can be looked
 * up by id or name without passing a Context.
 */
package com.app.utils;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtil {
    private static String packageName;
    private static Resources resources;

    public static int getDrawableId(String name) {
        return resources.getIdentifier(name, "drawable", packageName);
    }

    public static String getStringById(int id) {
        return resources.getString(id);
    }

    /**
     * Must run before any other method, which would otherwise fail on null resources; later calls
     * keep the first values.
     */
    public static void init(Context context) {
        synchronized ( ResourceUtil.class ) {
            if (packageName == null) {
                packageName = context.getApplicationContext().getPackageName();
            }

            if (resources == null) {
                resources = context.getApplicationContext().getResources();
            }

        }
    }

    public static String[] getStringArrayById(int id) {
        return resources.getStringArray(id);
    }

    /**
     * An unknown name gives id 0, which getStringArray rejects with Resources.NotFoundException.
     */
    public static String[] getStringArrayByName(String name) {
        int id = resources.getIdentifier(name, "array", packageName);
        return resources.getStringArray(id);
    }
}
