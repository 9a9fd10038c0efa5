/*
 * Reads the application name, package version code and two pairs of app and channel IDs from the
 * meta-data names declared below when the activity is created, and logs them under the tag "Sg".
 * The remaining methods are entry points for game events such as role data, registration, login,
 * orders, payments and custom events. Each of them either logs its arguments under the same tag or
 * has an empty body, so calling them has no effect beyond logging.
 */
package com.beldaza.talkingdata;

import android.os.Bundle;
import android.util.Log;

import com.beldaza.common.CommonActivity;

public class NoBugly_TalkingDataPlayerActivity extends CommonActivity {

    // 应用ID配置和渠道ID配置的 meta-data 名称
    public final String TALKINGDATA_APPID_METANAME = "com.qh.talkingdata.appid";
    /**
     * The TalkingData pair is read into tdAppId and tdchannelId in onCreate, and the TalkingAd
     * pair below is read into tdadAppId and tdadChannelId.
     */
    public final String TALKINGDATA_CHANNELID_METANAME = "com.qh.talkingdata.channelid";

    public final String TALKINGAD_APPID_METANAME = "com.qh.talkingad.appid";
    public final String TALKINGAD_CHANNELID_METANAME = "com.qh.talkingad.channelid";

    // Bugly 应用ID的 meta-data 名称
    public final String BUGLY_APPID_METANAME = "com.qh.bugly.appid";

    /**
     * These fields hold null, or 0 for the version code, until onCreate has run, so other code
     * should read them only after the activity is created.
     */
    public String applicationName;
    public int packageVersionCode;
    public String tdAppId, tdchannelId;
    public String tdadAppId, tdadChannelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Android Activity lifecycle requires the superclass onCreate to run first, or the
        // framework throws SuperNotCalledException.
        super.onCreate(savedInstanceState);
        Log.i("Sg", "MainActivity.onCreate start.");
        applicationName = this.getApplicationName();
        this.packageVersionCode = this.readVersionCode();
        Log.i("Sg", "Package version code: " + this.packageVersionCode);

        // String concatenation prints a null result as "null", so if readMetaData returns null for
        // an entry, the log line below shows it.
        tdAppId = this.readMetaData(TALKINGDATA_APPID_METANAME);
        tdchannelId = this.readMetaData(TALKINGDATA_CHANNELID_METANAME);
        Log.i("Sg", "TalkingData appId: " + tdAppId + ", channelId: "
                + tdchannelId);

        tdadAppId = this.readMetaData(TALKINGAD_APPID_METANAME);
        tdadChannelId = this.readMetaData(TALKINGAD_CHANNELID_METANAME);
        Log.i("Sg", "TalkingData Ad tracking init. appId: " + tdadAppId
                + ", channelId: " + tdadChannelId);

        Log.i("Sg", "MainActivity.onCreate end.");
    }

    @Override
    public void onResume() {
        // The super calls in onResume and onPause are required by the Activity lifecycle, just as
        // in onCreate.
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Only logs the five values; nothing is stored, so the role cannot be read back from this
     * object later.
     */
    public void setRoleData(String roleId, String roleName, String roleLevel,
            String zoneId, String zoneName) {
        Log.i("Sg", "setRoleData " + roleId + ", " + roleName + ", "
                + roleLevel + ", " + zoneId + ", " + zoneName);
    }

    public void onLogLoginSucced(String playerId, String playerName) {

    }

    public void onLogRegSucced(String playerId, String serverName) {
    }

    public void onLogData(String key, String data) {
    }

    public void onLogChargeRequest(String orderId, String iapId,
            double currencyAmount, String currencyType,
            double virtualCurrencyAmount, String paymentType) {

    }

    public void onLogChargeSuccess(String orderId) {
    }

    public void tdat_onRegister(String userId) {
        Log.i("Sg", "MainActivity.tdat_onRegister " + userId);

    }

    public void tdat_onLogin(String userId) {
        Log.i("Sg", "MainActivity.tdat_onLogin " + userId);

    }

    /**
     * Logs all eight arguments in parameter order; no step relates total to unitPrice and amount.
     */
    public void tdat_createOrder(String accountId, String orderId, int total,
            String currencyType, String category, String name, int unitPrice, int amount) {
        Log.i("Sg", "MainActivity.tdat_createOrder " + accountId + ", " + orderId
                + ", " + total + ", " + currencyType + ", " + category + ", " + name
                + ", " + unitPrice + ", " + amount);

    }

    public void tdat_onOrderPaySucc(String account, String orderid,
            int amount, String currencyType, String payType) {
        Log.i("Sg", "MainActivity.tdat_onOrderPaySucc " + account + ", "
                + orderid + ", " + amount + ", " + currencyType + ", " + payType);

    }

    public void tdat_onCreateRole(String data) {
        Log.i("Sg", "MainActivity.tdat_onCreateRole " + data);

    }

    public void tdat_onPay(String userId, String orderId, int amount,
            String currency, String payType) {
        Log.i("Sg", "MainActivity.tdat_onPay " + userId + ", " + orderId + ", "
                + amount + ", " + currency + ", " + payType);

    }

    /**
     * Logs only the numeric event ID; no name or payload is attached.
     */
    public void tdat_onCustEvent(int eventId) {
        Log.i("Sg", "MainActivity.tdat_onCustEvent " + eventId);

    }
}
