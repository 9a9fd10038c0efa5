package com.beldaza.sdk;

/**
 * 渠道SDK定义的必要与可选参数的键名。
 */
public interface SdkParams {
	// SDK必要数据
	/**
	 * 平台ID：uid
	 */
	public final static String sdkUidKey = "uid";
	/**
	 * 账号ID：accountId
	 */
	public final static String accountIdKey = "accountId";
	/**
	 * 账号名称：sdkAccountId
	 */
	public final static String sdkAccountIdKey = "sdkAccountId";
	/**
	 * 渠道用户ID：channelUid
	 */
	public final static String sdkChannelUidKey = "channelUid";
	/**
	 * 用户token：sdkTokenId
	 */
	public final static String sdkTokenKey = "sdkTokenId";
	/**
	 * 渠道iD：channelId
	 */
	public final static String sdkChannelIdKey = "channelId";
	/**
	 * 当前渠道会话id：sessionId
	 */
	public final static String sdkSessionIdKey = "sessionId";
	/**
	 * sdk是否为游客模式：isGuest
	 */
	public final static String sdkIsGuestKey = "isGuest";
	/**
	 * SDK扩展信息：extInfo
	 */
	public final static String sdkExtInfoKey = "extInfo";
	/**
	 * 当前区服ID：serverId
	 */
	public final static String serverIdKey = "serverId";
	/**
	 * 当前区服名称：serverName
	 */
	public final static String serverNameKey = "serverName";
	/**
	 * 当前角色名称：playerName
	 */
	public final static String playerNameKey = "playerName";
	/**
	 * 当前角色ID：playerId
	 */
	public final static String playerIdKey = "playerId";
	/**
	 * 当前角色等级：playerLevel
	 */
	public final static String playerLevelKey = "playerLevel";
	/**
	 * 角色创建时间，unix时间戳（秒）：playerCreateSeconds
	 */
	public final static String playerCreateSecondsKey = "playerCreateSeconds";
	/**
	 * 充值回调通知地址：notifyURL
	 */
	public final static String notifyURLKey = "notifyURL";
	/**
	 * 订单号：orderId
	 */
	public final static String orderIdKey = "orderId";
	/**
	 * 充值计价道具单位：unitName
	 */
	public final static String unitNameKey = "unitName";
	/**
	 * 充值计价道具ID：unitId
	 */
	public final static String unitIdKey = "unitId";
	/**
	 * 充值计价道具金额：unitPrice
	 */
	public final static String unitPriceKey = "unitPrice";
	/**
	 * 是否经过SDK统一扣费：unitIsVipMoney
	 */
	public final static String unitIsVipMoneyKey = "unitIsVipMoney";
	/**
	 * 充值计价货币单位名称：unitVipMoneyName
	 */
	public final static String unitVipMoneyNameKey = "unitVipMoneyName";
	/**
	 * 充值额度：unitVipMoney
	 */
	public final static String unitVipMoneyKey = "unitVipMoney";
	/**
	 * 透传参数：extraInfo
	 */
	public final static String extraInfoKey = "extraInfo";

	// SDK可选数据
	/**
	 * 渠道商ID：partyId
	 */
	public final static String partyIdKey = "partyId";
	/**
	 * 渠道商名称：partyName
	 */
	public final static String partyNameKey = "partyName";
	/**
	 * 游戏名：gameName
	 */
	public final static String gameNameKey = "gameName";
	/**
	 * 异步发货通知地址：payNotifyUrl
	 */
	public final static String payNotifyUrlKey = "payNotifyUrl";
	/**
	 * VIP等级：vipLevel
	 */
	public final static String vipLevelKey = "vipLevel";
	/**
	 * vip货币剩余值：vipMoneyBalance （角色在游戏中的虚拟货币余额）
	 */
	public final static String vipMoneyBalanceKey = "vipMoneyBalance";
	/**
	 * 角色战力：power
	 */
	public final static String powerKey = "power";
	/**
	 * 货币信息：currency（角色所使用的货币种类，如元宝）
	 */
	public final static String currencyKey = "currency";
	/**
	 * 商品id：productIdList
	 */
	public final static String productIdListKey = "productIdList";
	/**
	 * 商品名称：unitDesc
	 */
	public final static String unitDescKey = "unitDesc";
	/**
	 * 透传参数2：extraInfo2
	 */
	public final static String extraInfo2Key = "extraInfo2";

	// 用户行为数据上报类型
	// 进入服务器
	public final static String submitDataEnterGame = "enterServer";
	// 升级
	public final static String submitDataLevelUp = "levelup";
	// 创建角色
	public final static String submitDataCreateRole = "createrole";
	// 改名
	public final static String submitDataRename = "rename";
	// 退出服务器
	public final static String submitDataExitServer = "exitServer";
	// 注册
	public final static String submitDataRegister = "regist";
}
