package com.sy.framework;

import java.util.Map;

/**
 * Stand-in for the channel SDK's listener type: every result comes back as a state and its extras.
 */
public interface SYSDKListener {
	void onCallBack(int state, Map<String, String> extMaps);
}
