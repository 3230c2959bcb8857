package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player (the engine is not rebuilt): each message the game's Java side sends
 * to a Unity object is written to the log under the tag "Unity".
 */
public class UnityPlayer {
    /**
     * Only logs; Unity's real call messages the scene object.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + ": " + message);
    }
}
