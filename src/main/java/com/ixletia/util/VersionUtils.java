package com.ixletia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class VersionUtils {

    /**
     * Compares the latest version from the server with the installed one (dotted numbers such as
     * "2.5.2") and shows an update alert when the installed one is older.
     * A newer major or minor number (first two parts) is a forced update: an alert that cannot be
     * dismissed, whose only button opens downloadLink. A newer later part alone is an optional
     * update: the alert has an update and a cancel button.
     *
     * @return true only when the forced-update alert is shown; the caller then stops its normal
     * flow. An optional alert, no update, or a version that cannot be read returns false.
     */
    public static boolean compareVersion(final Context context, final String downloadLink,
                                         String latestVersion, String currentVersion,
                                         String forceTitle, String forceMessage, String forceButton,
                                         String title, String message,
                                         String updateButton, String cancelButton) {
        int[] latest = parse(latestVersion);
        int[] current = parse(currentVersion);
        if (latest == null || current == null || compare(latest, current, Math.max(latest.length, current.length)) <= 0) {
            return false;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }
        boolean force = compare(latest, current, 2) > 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (force) {
            builder.setTitle(forceTitle)
                    .setMessage(forceMessage)
                    .setCancelable(false)
                    .setPositiveButton(forceButton, (dialog, which) -> openDownloadLink(context, downloadLink));
        } else {
            builder.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(updateButton, (dialog, which) -> openDownloadLink(context, downloadLink))
                    .setNegativeButton(cancelButton, (dialog, which) -> dialog.dismiss());
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!force);
        dialog.show();
        return force;
    }

    /**
     * Compares the first {@code parts} numbers of a and b, a missing part counting as 0.
     * Negative when a is older, 0 when equal, positive when a is newer.
     */
    private static int compare(int[] a, int[] b, int parts) {
        for (int i = 0; i < parts; i++) {
            int x = i < a.length ? a[i] : 0;
            int y = i < b.length ? b[i] : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * "2.5.2" gives {2, 5, 2}; null, empty or non-numeric text gives null.
     */
    private static int[] parse(String version) {
        if (version == null || version.trim().isEmpty()) {
            return null;
        }
        String[] parts = version.trim().split("\\.");
        int[] numbers = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                numbers[i] = Integer.parseInt(parts[i]);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return numbers;
    }

    private static void openDownloadLink(Context context, String downloadLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
