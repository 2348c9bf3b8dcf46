package com.ixletia.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidUtils {

    /**
     * The installed version name cut to its leading digits and dots, so a build suffix such as
     * "2.5.2-debug" reads as "2.5.2". Returns "" when the name cannot be read.
     */
    public static String getVersionNameWithoutSuffix(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        if (versionName == null) {
            return "";
        }
        int end = 0;
        while (end < versionName.length()
                && (Character.isDigit(versionName.charAt(end)) || versionName.charAt(end) == '.')) {
            end++;
        }
        while (end > 0 && versionName.charAt(end - 1) == '.') {
            end--;
        }
        return versionName.substring(0, end);
    }
}
