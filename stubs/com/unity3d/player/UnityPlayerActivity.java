package com.unity3d.player;

import android.app.Activity;

/** Stand-in for Unity's activity: Unity is not to be had here, so it adds nothing to Activity. */
public class UnityPlayerActivity extends Activity {
}
