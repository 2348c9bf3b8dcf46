/*
 * Keeps one static, ordered list of unique step names that can be added, removed and read back as
 * a single ">"-joined path, and separately sends Firebase Analytics select-content events.
 */
package com.cysario.taroko;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class TracingUtility {
    private static List<String> mSteps = new ArrayList<>();

    public static void clearSteps() {
        mSteps.clear();
    }
    public static boolean hasSteps() {
        return (mSteps.size() > 0);
    }
    /**
     * A step already in the list is ignored, so it keeps its first position and the list never
     * holds duplicates.
     */
    public static void addStep(String step) {
        boolean contain = false;
        for (String existing : mSteps) {
            if (existing.equals(step))
                contain = true;
        }
        if (!contain)
            mSteps.add(step);
    }
    public static void removeStep(String step) {
        for (int i = 0; i < mSteps.size(); i++) {
            if (mSteps.get(i).equals(step)) {
                mSteps.remove(i);
                return;
            }
        }
    }
    public static void removeTailStep() {
        if (mSteps.size() > 0) {
            mSteps.remove(mSteps.size() - 1);
        }
    }
    public static String getSteps() {
        StringBuilder builder = new StringBuilder();
        for (String step : mSteps) {
            // Puts a ">" before each step after the first: ["home", "list", "detail"] gives
            // "home>list>detail", and an empty list gives an empty string.
            if (builder.length() > 0) {
                step = ">" + step;
            }
            builder.append(step);
        }
        return builder.toString();
    }

    public static void faSelectContentLog(Context context, String contentType, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
