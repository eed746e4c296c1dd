// Stand-in for Unity's UnityPlayerActivity (Unity, the game engine, is the host and is not rebuilt):
// a plain Activity, so that the game's MainActivity runs in Robolectric.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
