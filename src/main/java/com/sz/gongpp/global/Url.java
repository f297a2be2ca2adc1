/*
 * Holds every server address as a static constant, each built by passing a path to
 * HttpRequestUrl.getUrl, plus two helpers for web pages. The constants are computed once, when the
 * class is first initialised. A base that changes after that is not reflected in them, whereas
 * getWebpageUrl calls getUrl again on every call.
 */
package com.sz.gongpp.global;

import com.sz.gongpp.App;
import com.sz.gongpp.request.HttpRequestUrl;

import org.json.JSONObject;

/**
 * 接口地址. Every address is built on the one base of HttpRequestUrl.
 */
public class Url {

    // 登录、注册、短信
    public static final String USER_LOGIN = HttpRequestUrl.getUrl("/api/user/loginWithPwd");
    /**
     * Each code request sits under /api/sms, while the action it unlocks sits under /api/user;
     * USER_REG_SMS, for example, pairs with USER_REG.
     */
    public static final String USER_LOGIN_SMS = HttpRequestUrl.getUrl("/api/sms/loginCode");
    public static final String USER_LOGIN_WECHAT = HttpRequestUrl.getUrl("/api/user/loginWithWechat");
    public static final String USER_REG_SMS = HttpRequestUrl.getUrl("/api/sms/regCode");
    public static final String USER_REG = HttpRequestUrl.getUrl("/api/user/register");
    /**
     * Binding a phone follows the same pattern: a code path under /api/sms and an action path
     * under /api/user.
     */
    public static final String USER_BIND_PHONE_SMS = HttpRequestUrl.getUrl("/api/sms/bindPhoneCode");
    public static final String USER_BIND_PHONE = HttpRequestUrl.getUrl("/api/user/bindPhone");
    /**
     * Changing the password follows the same pattern.
     */
    public static final String USER_UPDATE_PWD_SMS = HttpRequestUrl.getUrl("/api/sms/updatePwdCode");
    public static final String USER_UPDATE_PWD = HttpRequestUrl.getUrl("/api/user/updatePwd");

    // 个人中心、简历、实名认证
    public static final String USER_MY = HttpRequestUrl.getUrl("/api/user/center");
    /**
     * getInfo and info are two distinct paths under /api/user, and so are setInfo and labels
     * further down.
     */
    public static final String USER_GET_INFO = HttpRequestUrl.getUrl("/api/user/getInfo");
    public static final String USER_INFO = HttpRequestUrl.getUrl("/api/user/info");
    /**
     * Face verification uses two separate paths; the order in which they are called is set by
     * callers, not here.
     */
    public static final String USER_FACE_AUTH = HttpRequestUrl.getUrl("/api/user/faceAuth");
    public static final String USER_CONFIRM_FACE = HttpRequestUrl.getUrl("/api/user/confirmFace");
    public static final String USER_LABEL = HttpRequestUrl.getUrl("/api/user/labels");
    public static final String USER_SET_INFO = HttpRequestUrl.getUrl("/api/user/setInfo");
    public static final String USER_INVITATE = HttpRequestUrl.getUrl("/api/user/inviteQrcode");
    public static final String USER_FEEDBACK = HttpRequestUrl.getUrl("/api/user/feedback");

    // 银行卡
    public static final String USER_BANK_LIST = HttpRequestUrl.getUrl("/api/bank/list");
    public static final String USER_BANK_INFO = HttpRequestUrl.getUrl("/api/bank/info");
    /**
     * The bank code path sits under /api/sms, not /api/bank like its neighbours.
     */
    public static final String USER_BANK_GETCODE = HttpRequestUrl.getUrl("/api/sms/bankCode");
    public static final String USER_BANK_BIND = HttpRequestUrl.getUrl("/api/bank/bind");
    public static final String USER_BANK_UNBIND = HttpRequestUrl.getUrl("/api/bank/unbind");
    public static final String USER_BANK_SETDEFAULT = HttpRequestUrl.getUrl("/api/bank/setDefault");

    // 首页职位
    public static final String HOME_JOB_LIST = HttpRequestUrl.getUrl("/api/job/list");
    /**
     * Hot tags are served from the job path, beside the job list.
     */
    public static final String HOME_HOT_JOB = HttpRequestUrl.getUrl("/api/job/hotTags");
    public static final String HOME_JOB_DETAIL = HttpRequestUrl.getUrl("/api/job/detail");
    public static final String HOME_JOB_PERSONAL_REPORT = HttpRequestUrl.getUrl("/api/job/personalReport");
    /**
     * HOME_JOB_REAM_REPORT points at /api/job/teamReport, the team counterpart of
     * HOME_JOB_PERSONAL_REPORT.
     */
    public static final String HOME_JOB_REAM_REPORT = HttpRequestUrl.getUrl("/api/job/teamReport");
    public static final String HOME_REMM_CITY = HttpRequestUrl.getUrl("/api/job/recommCity");

    // 求职记录、订单
    public static final String USER_JOBRECORD_LIST = HttpRequestUrl.getUrl("/api/order/list");
    /**
     * My-work and order details all come from /api/order, the same group as the job record list.
     */
    public static final String JOB_MYWORK = HttpRequestUrl.getUrl("/api/order/myWork");
    public static final String JOB_PERSONAL_DEATIL = HttpRequestUrl.getUrl("/api/order/personalDetail");
    public static final String JOB_PERSONAL_LEAVE = HttpRequestUrl.getUrl("/api/order/leave");
    public static final String JOB_TEAM_DEATIL = HttpRequestUrl.getUrl("/api/order/teamDetail");
    /**
     * Saving a team detail and reading one use different paths under /api/order.
     */
    public static final String JOB_TEAM_DEATIL_SAVE = HttpRequestUrl.getUrl("/api/order/teamSave");
    public static final String JOB_TEAM_PERSONAL_DETAIL = HttpRequestUrl.getUrl("/api/order/teamPersonDetail");

    // 合同
    public static final String CONTRACT_LIST = HttpRequestUrl.getUrl("/api/contract/list");
    /**
     * The contract code path sits under /api/contract, not /api/sms.
     */
    public static final String CONTRACT_SEND_SMS = HttpRequestUrl.getUrl("/api/contract/sendSms");
    public static final String CONTRACT_SIGN = HttpRequestUrl.getUrl("/api/contract/sign");

    // 消息
    public static final String MESSAGE_LIST = HttpRequestUrl.getUrl("/api/message/list");
    /**
     * Reading and deleting a message use two separate paths.
     */
    public static final String MESSAGE_READ = HttpRequestUrl.getUrl("/api/message/read");
    public static final String MESSAGE_DELETE = HttpRequestUrl.getUrl("/api/message/delete");

    // 工资、预支、奖励
    public static final String SALARY_LIST = HttpRequestUrl.getUrl("/api/salary/list");
    /**
     * Prepaid status and apply are separate paths under /api/salary.
     */
    public static final String SALARY_PREPAID_STATUS = HttpRequestUrl.getUrl("/api/salary/prepaidStatus");
    public static final String SALARY_PREPAID_APPLY = HttpRequestUrl.getUrl("/api/salary/prepaidApply");
    /**
     * The award constants carry the SALARY_ prefix but point under /api/award.
     */
    public static final String SALARY_MY_AWARD = HttpRequestUrl.getUrl("/api/award/info");
    public static final String SALARY_MY_AWARD_LIST = HttpRequestUrl.getUrl("/api/award/list");

    // 钱包
    public static final String WALLET_MONEY_SUM = HttpRequestUrl.getUrl("/api/wallet/balance");
    /**
     * Balance, rate and withdraw each have their own path under /api/wallet.
     */
    public static final String WALLET_MONEY_RATE = HttpRequestUrl.getUrl("/api/wallet/rate");
    public static final String WALLET_WITHDRAW = HttpRequestUrl.getUrl("/api/wallet/withdraw");
    /**
     * Withdrawal results come from their own path, not from the withdraw call itself.
     */
    public static final String WALLET_WITHDRAW_RESULT = HttpRequestUrl.getUrl("/api/wallet/withdrawResult");

    // 应用
    public static final String APP_CHECK_UPDATE = HttpRequestUrl.getUrl("/api/app/checkUpdate");
    public static final String APP_GET_ACT = HttpRequestUrl.getUrl("/api/app/activity");
    /**
     * REPORT_TOKEN points under /api/push, not /api/app.
     */
    public static final String REPORT_TOKEN = HttpRequestUrl.getUrl("/api/push/reportToken");

    /**
     * H5 page address, e.g. "agreement" gives base + "/appwebview/#/agreement".
     */
    public static String getWebpageUrl(String key) {
	// The key is joined without encoding, so a '/' or '?' in it goes into the address as is, and a
	// null key gives ".../#/null" through string concatenation.
	return HttpRequestUrl.getUrl("/appwebview/#/" + key);
    }

    /**
     * Script call carrying the session, as PersonalFragment.getParam builds it:
     * javascript:getBasicData ('{"Token":"t","userId":"u"}').
     */
    public static String getBaseParam() {
	// The object is created before the try block, so the return line always has one to print.
	JSONObject obj = new JSONObject();
	try {
	    // With Android's org.json, putting a null value removes the key rather than failing, so a
	    // missing token or userId simply leaves that key out.
	    obj.put("Token", App.getInstance().getToken());
	    obj.put("userId", App.getInstance().getAccountUserId());
	} catch (Exception ex) {

	}
	// Any exception from put is swallowed above, so this still returns a script call containing
	// whatever keys were added; for example, '{}' if the first put failed.
	return "javascript:getBasicData ('" + obj.toString() + "')";
    }
}
