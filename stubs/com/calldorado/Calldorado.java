/*
 * Stand-in for the caller-ID SDK's entry point (com.calldorado.Calldorado), an ad service that is
 * not rebuilt here: only the members that the app calls. It keeps the app's answers to the SDK's
 * conditions, and that the SDK was started, in the SDK's preferences file; it shows nothing.
 */
package com.calldorado;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class Calldorado {

    public enum Condition {
        EULA, PRIVACY_POLICY
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("calldorado_sec", Context.MODE_PRIVATE);
    }

    /** The conditions that the user is asked to accept, each with whether it is accepted. */
    public static Map<Condition, Boolean> getAcceptedConditions(Context context) {
        Map<Condition, Boolean> conditions = new HashMap<>();
        for (Condition condition : Condition.values()) {
            conditions.put(condition, preferences(context).getBoolean(condition.name(), false));
        }
        return conditions;
    }

    /** Writes the user's answers to the conditions. */
    public static void acceptConditions(Context context, Map<Condition, Boolean> conditions) {
        SharedPreferences.Editor editor = preferences(context).edit();
        for (Map.Entry<Condition, Boolean> condition : conditions.entrySet()) {
            editor.putBoolean(condition.getKey().name(), condition.getValue());
        }
        editor.commit();
    }

    /** Starts the SDK: records that it was started. */
    public static void start(Context context) {
        // Only records the start; the real SDK sets itself up.
        preferences(context).edit().putBoolean("sdkIsInitialized", true).commit();
    }
}
