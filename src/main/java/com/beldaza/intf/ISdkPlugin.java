/*
 * Every call except SDKExit and Logout passes its arguments as JSON text; SubmitData's dataId,
 * such as enterServer or levelup, picks what the JSON reports.
 */
package com.beldaza.intf;

/**
 * 渠道SDK插件接口，由Unity调用。
 */
public interface ISdkPlugin {
	public void InitPlatform(String paramsJson);

	public void SDKExit();

	public void Login(String paramJson);

	public void Logout();

	public void SubmitData(String dataId, String dataJson);

	public void Pay(String jsonStr);
}
