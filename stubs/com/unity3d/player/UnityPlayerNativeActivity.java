package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's native activity: a plain Activity, since the engine is not rebuilt.
 */
public class UnityPlayerNativeActivity extends Activity {
}
