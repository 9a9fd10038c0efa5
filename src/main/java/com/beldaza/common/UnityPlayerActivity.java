/*
 * Makes a UnityPlayer the activity's whole content view, then calls the onUnityPlayerCreate hook.
 */
package com.beldaza.common;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		// This runs after setContentView, so views a subclass adds here lie above the Unity view.
		onUnityPlayerCreate();
	}

	// Unity完成初始化后调用，子类在此处理闪屏等
	protected void onUnityPlayerCreate() {

	}
}
