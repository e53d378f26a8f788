/*
 * Client for a game portal's HTTP API, covering login, registration, account changes, balance
 * queries, payments and remote logging. Each request method builds a query string of the form
 * cmd=N&key=value, signs it with JDEncrypt.HashEncrypt together with a cached device description,
 * stores the result, endpoint and callback in instance fields, and then calls Request. Request
 * copies those fields and posts on a new thread, then routes the JSON reply to OnSuccess or
 * OnError. The device description is built once by getConfig and kept in a static field that every
 * instance shares. GetWebPayURL signs a command the same way but returns a page URL instead of
 * posting, and Translation turns result codes into English text on its own.
 */
package com.quadanor.Class;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.quadanor.sdk.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The lint suppression covers the String.format and toUpperCase calls that run without an explicit
 * locale.
 */
@SuppressLint("DefaultLocale")
public class GMAPI extends GMSDKConfig {

	/**
	 * Both methods are called from the worker thread that Request starts, not from the UI thread,
	 * so implementations must move back to the UI thread themselves before touching views.
	 */
	public interface APIResult {
		/**
		 * Data is whatever JSONObject.get returns for the reply's data key, so it may be a
		 * JSONObject, JSONArray, String, number, Boolean or JSONObject.NULL, and callers must cast
		 * it.
		 */
		void OnSuccess(Object Data);

		/**
		 * Msg is the server's own msg text, or the localized NetworkTimeout string when posting or
		 * parsing fails.
		 */
		void OnError(String Msg);
	}

	/**
	 * BluePay支付方式
	 * */
	public enum BluePayType {
		/**
		 * Each constant carries the numeric code that BluePay_Step1 sends as bluepaytype. The
		 * codes run from 17 to 31 in declaration order.
		 */
		BluePay_SMS(17), BluePay_LINE(18), BluePay_12CALL(19), BluePay_Conins(
				20), BluePay_TrueMoney(21), BluePay_Happy(22), BluePay_Viettel(
				23), BluePay_Mobifone(24), BluePay_Vinafone(25), BluePay_VTC(26), BluePay_Unipin(
				27), BluePay_MogPlay(28), BluePay_Offline_ATM(29), BluePay_Offline_OTC(
				30), BluePay_Bank(31);

		private int nCode;

		private BluePayType(int _nCode) {

			this.nCode = _nCode;

		}

		/**
		 * Returning the code instead of the constant name is what makes String.format("%s",
		 * paytype) write a number. For example, BluePay_LINE becomes bluepaytype=18 in the query
		 * string.
		 */
		@Override
		public String toString() {
			return String.valueOf(nCode);
		}

	}

	/**
	 * Built on the first getConfig call, which the constructor makes, and then shared by every
	 * instance in the process.
	 */
	protected static String Config = null;
	/**
	 * Supplies the content resolver, the telephony service and the string resources, and is
	 * captured by Request's worker thread.
	 */
	protected Context mContext = null;
	/**
	 * APIURL, Hash and APIRESULT hold the endpoint, signed payload and callback of the most recent
	 * call. Each request method writes all three and then calls Request, which reads them.
	 */
	protected String APIURL = null;

	protected String Hash = "";
	protected APIResult APIRESULT;

	/**
	 * Calls getConfig so the static config is ready before any request. Only the first instance's
	 * context supplies the device values, and later instances reuse that string.
	 */
	public GMAPI(Context Context) {
		mContext = Context;
		getConfig();
	}

	/**
	 * 发送Log到服务器
	 * 
	 * @param TAG
	 *            Log标记
	 * @param Msg
	 *            Log内容
	 */
	public void GMLog(String TAG, String Msg) {
		// Log entries use the same signed path as every other command, with cmd=99. TAG and Msg
		// are inserted as given, without any encoding.
		StringBuffer Content = new StringBuffer();
		Content.append("cmd=99");
		Content.append(String.format("&tag=%s", TAG));
		Content.append(String.format("&msg=%s", Msg));
		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMwJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RUM4QkM2NURERjg0QTYwRDJBNTZEOUJBODUwNjVDNzA=");
		// HashEncrypt receives the command text and the cached config, and its result is all that
		// Request sends. Any field the server needs must therefore be in Content before this line.
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://LoginAPI.gameportal.example/v1/LoginAPI.ashx";
		// A callback with empty bodies makes logging fire-and-forget, so the reply and any failure
		// are discarded.
		APIRESULT = new APIResult() {

			@Override
			public void OnSuccess(Object Data) {
			}

			@Override
			public void OnError(String Msg) {
			}
		};
		this.Request();
	}

	/**
	 * 普通登入
	 * 
	 * @param UserName
	 *            帐号
	 * @param Password
	 *            密码
	 * @param extra
	 *            附加信息(透传，UTF-8)
	 */
	public void GMLogin(String UserName, String Password, String extra,
			APIResult APIResult) {

		// Fields are formatted with %s, so a null argument turns into the text null in the payload
		// instead of raising an exception.
		StringBuffer Content = new StringBuffer();
		Content.append("cmd=1");
		Content.append(String.format("&username=%s", UserName));
		// The password goes out as the upper-cased result of JDEncrypt.MD5. GMRegister and
		// GMUPUser apply the same transformation, so all three send passwords in one form.
		Content.append(String.format("&pwd=%s",
				JDEncrypt.MD5(Password).toUpperCase()));
		// Every command that takes extra passes it through JDEncrypt.Base64EnCoding, while the
		// other fields are inserted unencoded.
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));

		// The log, login, register and quick-login calls all build JDEncrypt from this same
		// string. The user-account calls and the payment calls each use a different string of
		// their own.
		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMwJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RUM4QkM2NURERjg0QTYwRDJBNTZEOUJBODUwNjVDNzA=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		// Commands 1, 3, 4 and 99 share this endpoint, so the cmd value is the only thing in the
		// payload that tells them apart.
		APIURL = "http://LoginAPI.gameportal.example/v1/LoginAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * Facebook登入
	 * 
	 * @param FBId
	 *            由FB SDK获取
	 * @param email
	 *            由FB SDK获取
	 * @param nickName
	 *            由FB SDK获取
	 * @param extra
	 *            透传参数，UTF-8
	 * @param APIResult
	 *            the callback interface
	 */
	public void GMFacebookLogin(String FBId, String email,
			String token_for_business, String nickName, String extra,
			APIResult APIResult) {
		// Field order in the payload differs from parameter order. token_for_business is the
		// fourth parameter but is appended after nickname, so positional callers must follow the
		// signature, not the query layout.
		StringBuffer Content = new StringBuffer();
		Content.append("cmd=3");
		Content.append(String.format("&id=%s", FBId));
		Content.append(String.format("&email=%s", email));
		Content.append(String.format("&nickname=%s", nickName));
		Content.append(String.format("&token_for_business=%s",
				token_for_business));
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));

		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMwJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RUM4QkM2NURERjg0QTYwRDJBNTZEOUJBODUwNjVDNzA=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://LoginAPI.gameportal.example/v1/LoginAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * 注册用户
	 * 
	 * @param UserName
	 *            帐号
	 * @param Password
	 *            密码
	 * @param extra
	 *            附加信息(透传，UTF-8)
	 */
	public void GMRegister(String UserName, String Password, String extra,
			APIResult APIResult) {

		StringBuffer Content = new StringBuffer();
		// Sends the same fields as GMLogin, with cmd=2, but posts them to a separate register
		// endpoint.
		Content.append("cmd=2");
		Content.append(String.format("&username=%s", UserName));
		Content.append(String.format("&pwd=%s",
				JDEncrypt.MD5(Password).toUpperCase()));
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));

		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMwJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RUM4QkM2NURERjg0QTYwRDJBNTZEOUJBODUwNjVDNzA=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://RegisterAPI.gameportal.example/v1/RegisterAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * 快速登录
	 * 
	 * @param extra
	 *            透传参数
	 */
	public void GMQuickLogin(String extra, APIResult APIResult) {
		// ANDROID_ID serves as the account key, so the same device and app produce the same id on
		// every call. The same value is also sent as devid inside the config.
		String id = Settings.Secure.getString(mContext.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);

		StringBuffer Content = new StringBuffer();
		Content.append("cmd=4");
		Content.append(String.format("&id=%s", id));
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));

		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMwJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RUM4QkM2NURERjg0QTYwRDJBNTZEOUJBODUwNjVDNzA=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://LoginAPI.gameportal.example/v1/LoginAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * 用户余额查询
	 * 
	 * @param UID
	 *            游戏账号
	 */
	public void GMBalance(String UID, APIResult APIResult) {
		// Only uid is sent, and the balance arrives as the reply's data in OnSuccess.
		StringBuffer Content = new StringBuffer();
		Content.append("cmd=12");
		Content.append(String.format("&uid=%s", UID));

		// GMBalance, GMUPUser and FBUserBinding share this constructor string and the user
		// endpoint.
		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMxJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RDMzQUE1REYwNEY2MkM1MTExQUI2QTBDNDYxOTkzMkE=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://Usersapi.gameportal.example/v1/UserAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * 道具支付
	 * 
	 * @param UID
	 *            游戏账号
	 * @param SID
	 *            游戏区服
	 * @param ItemCode
	 *            道具编号
	 * @param extra
	 *            透传，UTF-8
	 */
	public void GMGamePay(String UID, String SID, String ItemCode, String extra,
			APIResult APIResult) {
		StringBuffer Content = new StringBuffer();
		// GMGamePay, GooglePay_Step1, MyCard_Step1 and MolPay_Step1 send the same four fields and
		// differ only in cmd, which is 5, 6, 10 and 15 respectively.
		Content.append("cmd=5");
		Content.append(String.format("&uid=%s", UID));
		Content.append(String.format("&sid=%s", SID));
		Content.append(String.format("&itemcode=%s", ItemCode));
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));

		// Every payment command, including GetWebPayURL, builds JDEncrypt from this same string.
		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMxJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RDE1RjA0QzI5OTREMkNCRjQ3RjRFRjVERjQ3QTJGMDE=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://PayAPI.gameportal.example/v2/PayAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * Google支付第一步
	 * 
	 * @param UID
	 *            游戏账号
	 * @param SID
	 *            游戏区服
	 * @param ItemCode
	 *            道具编号
	 * @param extra
	 *            透传，UTF-8
	 * @param APIResult
	 *            the callback interface
	 */
	public void GooglePay_Step1(String UID, String SID, String ItemCode,
			String extra, APIResult APIResult) {
		// This class neither reads nor keeps the order number from the reply. The caller must take
		// it from OnSuccess data and pass it to GooglePay_Step2 itself.
		StringBuffer Content = new StringBuffer();
		Content.append("cmd=6");
		Content.append(String.format("&uid=%s", UID));
		Content.append(String.format("&sid=%s", SID));
		Content.append(String.format("&itemcode=%s", ItemCode));
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));

		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMxJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RDE1RjA0QzI5OTREMkNCRjQ3RjRFRjVERjQ3QTJGMDE=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://PayAPI.gameportal.example/v2/PayAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * Google支付第二步
	 * 
	 * @param OrderSN
	 *            GooglePay_Step1获取
	 * @param UID
	 *            游戏账号
	 * @param SID
	 *            游戏区服
	 * @param ItemCode
	 *            道具编码
	 * @param verifydata
	 *            验证数据
	 * @param extra
	 *            透传，UTF-8
	 * @param APIResult
	 *            the callback interface
	 */
	public void GooglePay_Step2(String OrderSN, String UID, String SID,
			String ItemCode, String verifydata, String extra,
			APIResult APIResult) {

		// Adds ordersn and verifydata to the Step1 fields under cmd=7. Unlike extra, verifydata is
		// inserted as given.
		StringBuffer Content = new StringBuffer();
		Content.append("cmd=7");
		Content.append(String.format("&ordersn=%s", OrderSN));
		Content.append(String.format("&uid=%s", UID));
		Content.append(String.format("&sid=%s", SID));
		Content.append(String.format("&itemcode=%s", ItemCode));
		Content.append(String.format("&verifydata=%s", verifydata));
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));
		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMxJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RDE1RjA0QzI5OTREMkNCRjQ3RjRFRjVERjQ3QTJGMDE=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://PayAPI.gameportal.example/v2/PayAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * MyCard充值第一步
	 * 
	 * @param UID
	 *            游戏账号
	 * @param SID
	 *            游戏区服
	 * @param ItemCode
	 *            道具编码
	 * @param extra
	 *            透传，UTF-8
	 * @param APIResult
	 *            the callback interface
	 */
	public void MyCard_Step1(String UID, String SID, String ItemCode,
			String extra, APIResult APIResult) {
		StringBuffer Content = new StringBuffer();
		Content.append("cmd=10");
		Content.append(String.format("&uid=%s", UID));
		Content.append(String.format("&sid=%s", SID));
		Content.append(String.format("&itemcode=%s", ItemCode));
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));

		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMxJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RDE1RjA0QzI5OTREMkNCRjQ3RjRFRjVERjQ3QTJGMDE=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://PayAPI.gameportal.example/v2/PayAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * MyCard充值第二步
	 * 
	 * @param UID
	 *            游戏账号
	 * @param SID
	 *            游戏区服
	 * @param ItemCode
	 *            道具编号
	 * @param verifydata
	 *            验证数据
	 * @param extra
	 *            透传，UTF-8
	 * @param APIResult
	 *            the callback interface
	 */
	public void MyCard_Step2(String UID, String SID, String ItemCode,
			String verifydata, String extra, APIResult APIResult) {

		// Unlike the other second-step calls, this one sends no ordersn. The request carries only
		// uid, sid, itemcode, verifydata and extra under cmd=11.
		StringBuffer Content = new StringBuffer();
		Content.append("cmd=11");
		Content.append(String.format("&uid=%s", UID));
		Content.append(String.format("&sid=%s", SID));
		Content.append(String.format("&itemcode=%s", ItemCode));
		Content.append(String.format("&verifydata=%s", verifydata));
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));
		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMxJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RDE1RjA0QzI5OTREMkNCRjQ3RjRFRjVERjQ3QTJGMDE=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://PayAPI.gameportal.example/v2/PayAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * MOL充值第一步
	 * 
	 * @param UID
	 *            用户ID
	 * @param SID
	 *            服务器ID
	 * @param ItemCode
	 *            道具ID
	 * @param extra
	 *            透传参数, UTF-8
	 * @param APIResult
	 *            the APIResult interface
	 */
	public void MolPay_Step1(String UID, String SID, String ItemCode,
			String extra, APIResult APIResult) {
		StringBuffer Content = new StringBuffer();
		Content.append("cmd=15");
		Content.append(String.format("&uid=%s", UID));
		Content.append(String.format("&sid=%s", SID));
		Content.append(String.format("&itemcode=%s", ItemCode));
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));

		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMxJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RDE1RjA0QzI5OTREMkNCRjQ3RjRFRjVERjQ3QTJGMDE=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://PayAPI.gameportal.example/v2/PayAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * Mol充值第二步
	 * 
	 * @param OrderSN
	 *            由MolPay_Step1获取
	 * @param UID
	 *            用户ID
	 * @param SID
	 *            服务器ID
	 * @param ItemCode
	 *            道具ID
	 * @param extra
	 *            透传参数,UTF-8
	 * @param APIResult
	 *            the APIResult interface
	 */
	public void MolPay_Step2(String OrderSN, String UID, String SID,
			String ItemCode, String extra, APIResult APIResult) {

		// Takes the OrderSN returned by MolPay_Step1 but, unlike GooglePay_Step2, sends no
		// verifydata.
		StringBuffer Content = new StringBuffer();
		Content.append("cmd=16");
		Content.append(String.format("&ordersn=%s", OrderSN));
		Content.append(String.format("&uid=%s", UID));
		Content.append(String.format("&sid=%s", SID));
		Content.append(String.format("&itemcode=%s", ItemCode));
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));
		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMxJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RDE1RjA0QzI5OTREMkNCRjQ3RjRFRjVERjQ3QTJGMDE=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://PayAPI.gameportal.example/v2/PayAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * Web支付WebPay
	 * 
	 * @param UID
	 *            游戏账号
	 * @param UserName
	 *            帐号
	 * @param RoleName
	 *            角色名称
	 * @param SID
	 *            游戏区服
	 * @param extra
	 *            透传，UTF-8
	 */
	public String GetWebPayURL(String UID, String UserName, String RoleName,
			String SID, String extra) throws UnsupportedEncodingException {

		// Nothing is posted here. The signed payload is only embedded in a page URL returned to
		// the caller, so no thread or callback is involved and the result is available
		// immediately.
		StringBuffer Content = new StringBuffer();
		Content.append("cmd=19");
		// bluepayproductId and extra are signed into Hash, but the returned URL does not carry
		// them as separate parameters.
		Content.append(String.format("&bluepayproductId=%s", "686"));
		Content.append(String.format("&uid=%s", UID));
		Content.append(String.format("&sid=%s", SID));
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));
		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMxJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RDE1RjA0QzI5OTREMkNCRjQ3RjRFRjVERjQ3QTJGMDE=");
		// A local Hash shadows the field, so this method leaves the state that Request reads
		// untouched.
		String Hash = jd.HashEncrypt(Content.toString(), getConfig());

		StringBuffer Params = new StringBuffer();
		Params.append(String.format("uid=%s", UID));
		// Only username and rolename are URL-encoded as UTF-8. For UserName "a b" the parameter
		// becomes username=a+b, while uid and sid go in as given. URLEncoder.encode is the source
		// of the declared UnsupportedEncodingException.
		Params.append(String.format("&username=%s",
				URLEncoder.encode(UserName, "utf-8")));
		Params.append(String.format("&rolename=%s",
				URLEncoder.encode(RoleName, "utf-8")));
		Params.append(String.format("&sid=%s", SID));
		// cid, gid and sys are fixed values, and gid matches the gid written into the config.
		Params.append(String.format("&cid=%s", "10000"));
		Params.append(String.format("&gid=%s", "100056"));
		Params.append(String.format("&sys=%s", "android"));
		Params.append(String.format("&Hash=%s", Hash));
		// For UID 42 and SID 3, the query after the question mark begins uid=42&username=… and
		// ends with sid=3, the three fixed fields and Hash=, in that order.
		return String.format("%s?%s", "http://m.gameportal.example/e/iframepay/index.html", Params.toString());
	}

	/**
	 * BlueWebPay 第二步
	 * 
	 * @param OrderSN
	 *            订单号
	 * @param UID
	 *            游戏账号
	 * @param SID
	 *            游戏区服
	 * @param ItemCode
	 *            道具编号
	 * @param extra
	 *            透传，UTF-8
	 * @param APIResult
	 *            回调函数
	 */
	public void BlueWebPay_Step2(String OrderSN, String UID, String SID,
			String ItemCode, String extra, APIResult APIResult) {

		// Sends the same field set as MolPay_Step2 (ordersn, uid, sid, itemcode and extra), but
		// under cmd=20.
		StringBuffer Content = new StringBuffer();
		Content.append("cmd=20");
		Content.append(String.format("&ordersn=%s", OrderSN));
		Content.append(String.format("&uid=%s", UID));
		Content.append(String.format("&sid=%s", SID));
		Content.append(String.format("&itemcode=%s", ItemCode));
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));
		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMxJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RDE1RjA0QzI5OTREMkNCRjQ3RjRFRjVERjQ3QTJGMDE=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://PayAPI.gameportal.example/v2/PayAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * BluePay第一步
	 * 
	 * @param paytype
	 *            支付方式
	 * @param UID
	 *            游戏用户名
	 * @param SID
	 *            服务器id
	 * @param ItemCode
	 *            道具id
	 * @param extra
	 *            透传参数,UTF-8
	 * @param APIResult
	 *            Callback
	 */
	public void BluePay_Step1(BluePayType paytype, String UID, String SID,
			String ItemCode, String extra, APIResult APIResult) {

		// paytype is formatted through BluePayType.toString, so the numeric code is sent instead
		// of the constant name, and a null paytype is written as null.
		StringBuffer Content = new StringBuffer();
		Content.append("cmd=17");
		Content.append(String.format("&uid=%s", UID));
		Content.append(String.format("&sid=%s", SID));
		Content.append(String.format("&bluepaytype=%s", paytype));
		Content.append(String.format("&itemcode=%s", ItemCode));
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));

		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMxJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RDE1RjA0QzI5OTREMkNCRjQ3RjRFRjVERjQ3QTJGMDE=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://PayAPI.gameportal.example/v2/PayAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * BluePay第二步
	 * 
	 * @param OrderSN
	 *            BluePay_Step1 返回的ordersn
	 * @param UID
	 *            游戏用户id
	 * @param SID
	 *            服务器区号
	 * @param verifydata
	 *            验证数据
	 * @param extra
	 *            透传参数,UTF-8
	 * @param APIResult
	 *            the callback interface
	 */
	public void BluePay_Step2(String OrderSN, String UID, String SID,
			String verifydata, String extra, APIResult APIResult) {

		// No itemcode is sent here; ordersn together with uid and sid identifies the order.
		StringBuffer Content = new StringBuffer();
		Content.append("cmd=18");
		Content.append(String.format("&ordersn=%s", OrderSN));
		Content.append(String.format("&uid=%s", UID));
		Content.append(String.format("&sid=%s", SID));
		Content.append(String.format("&verifydata=%s", verifydata));
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));
		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMxJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RDE1RjA0QzI5OTREMkNCRjQ3RjRFRjVERjQ3QTJGMDE=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://PayAPI.gameportal.example/v2/PayAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * 更新用户帐号信息
	 * 
	 * @param UID 用户id
	 * @param New_Username 新帐号名
	 * @param New_Password 新密码
	 * @param New_email 新email
	 * @param extra 附加信息
	 * @param APIResult Callback
	 */
	public void GMUPUser(String UID, String New_Username, String New_Password,
			String New_email, String extra, APIResult APIResult) {
		// New_Password gets the same MD5 and upper-case treatment as in GMLogin, so a password set
		// here is sent in the same form that GMLogin uses. New_Username and New_email go in
		// unencoded.
		StringBuffer Content = new StringBuffer();
		Content.append("cmd=13");
		Content.append(String.format("&uid=%s", UID));
		Content.append(String.format("&n_username=%s", New_Username));
		Content.append(String.format("&n_password=%s",
				JDEncrypt.MD5(New_Password).toUpperCase()));
		Content.append(String.format("&n_email=%s", New_email));
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));

		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMxJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RDMzQUE1REYwNEY2MkM1MTExQUI2QTBDNDYxOTkzMkE=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://Usersapi.gameportal.example/v1/UserAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * FB帐号绑定
	 * 
	 * @param UID  用户名ID
	 * @param New_FBId 新的FB帐号
	 * @param New_Email 新的Email
	 * @param extra 透传，UTF-8
	 * @param APIResult API回调
	 */
	public void FBUserBinding(String UID, String New_FBId, String New_Email,
			String extra, APIResult APIResult) {
		// Sends the new Facebook id and email unencoded under cmd=14 to the user endpoint.
		StringBuffer Content = new StringBuffer();
		Content.append("cmd=14");
		Content.append(String.format("&uid=%s", UID));
		Content.append(String.format("&n_fbid=%s", New_FBId));
		Content.append(String.format("&n_email=%s", New_Email));
		Content.append(String.format("&extra=%s",
				JDEncrypt.Base64EnCoding(extra)));

		JDEncrypt jd = new JDEncrypt(
				"RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMxJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RDMzQUE1REYwNEY2MkM1MTExQUI2QTBDNDYxOTkzMkE=");
		Hash = jd.HashEncrypt(Content.toString(), getConfig());
		APIURL = "http://Usersapi.gameportal.example/v1/UserAPI.ashx";
		APIRESULT = APIResult;
		this.Request();
	}

	/**
	 * Each call starts its own thread, so requests run concurrently and their replies can arrive
	 * in any order. The callback is invoked without a null check, so every request method needs a
	 * non-null APIResult.
	 */
	protected void Request() {
		// the next call on this instance sets these fields again
		final String Hash = this.Hash, APIURL = this.APIURL;
		final APIResult APIRESULT = this.APIRESULT;
		new Thread(new Runnable() {

			@Override
			public void run() {
				// 构造参数列表
				List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
				// The request body built here holds a single form field named Hash; the command
				// text and the config are not listed separately.
				params.add(new BasicNameValuePair("Hash", Hash));
				// 发送Post请求到服务器端
				String JsonString = Comm.HTTPClient_POST(mContext, APIURL,
						params);
				// A null or empty result from Comm.HTTPClient_POST counts as a failure and is
				// reported with the NetworkTimeout text, the same as a parse error.
				if (JsonString != null && JsonString.length() > 0) {
					try {
						JSONObject json = new JSONObject(JsonString);
						// A reply with no integer code throws JSONException and lands in the catch
						// block. So does a non-zero code that arrives without msg.
						int code = json.getInt("code");
						if (code == 0) {
							// json.get also throws when data is missing, even if code is 0, so
							// such a reply ends in OnError instead.
							APIRESULT.OnSuccess(json.get("data"));
						} else {
							APIRESULT.OnError(json.getString("msg"));
						}
					} catch (Exception ex) {
						// Any exception in the try block ends up here, including one thrown from
						// the caller's OnSuccess or OnError, and it is reported as the
						// NetworkTimeout text.
						APIRESULT.OnError(mContext
								.getString(R.string.NetworkTimeout));
					}
				} else {
					APIRESULT.OnError(mContext.getString(R.string.NetworkTimeout));
				}
			}
		}).start();
	}

	/**
	 * Builds the config on the first call and returns that same string on every later call from
	 * any instance, ignoring the later instance's context.
	 */
	protected String getConfig() {
		if (Config == null) {
			String MAC = Comm.getMacAddress(mContext);
			String GAID = "";
			String Devid = Settings.Secure.getString(
					mContext.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
			String SYS_Version = Build.VERSION.RELEASE;
			// The device_brand field carries Build.MODEL, the model name.
			String Device_Brand = Build.MODEL;
			TelephonyManager tm = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			String IMEI = "";
			// getDeviceId throws SecurityException when the app lacks the phone-state permission.
			// Only that exception is caught, and the config is still built without the device id.
			try {
				IMEI = tm.getDeviceId();
			} catch (SecurityException e) {
				// not to be had without the phone-state permission
			}

			// The field order is fixed and the values go in unescaped. sys, gid, version and
			// copartner are constants.
			StringBuffer Content = new StringBuffer();
			Content.append(String.format("sys=%s", "android"));
			Content.append(String.format("&gid=%s", "100056"));
			Content.append(String.format("&devid=%s", Devid));
			Content.append(String.format("&mac=%s", MAC));
			Content.append(String.format("&gaid=%s", GAID));
			Content.append(String.format("&sys_version=%s", SYS_Version));
			Content.append(String.format("&device_brand=%s", Device_Brand));
			Content.append(String.format("&imei=%s", IMEI));
			Content.append(String.format("&version=%s", "1"));
			Content.append(String.format("&copartner=%s", "false"));
			// Stored in a static field, so device values that change later in the process are not
			// picked up.
			Config = Content.toString();
		}
		return Config;
	}

	/**
	 * Maps a result code to English text. Codes 0 to 46, 998 and 999 have entries, and any other
	 * code keeps the default, so Translation(47) returns "error code: 47". Request does not use
	 * this method; server errors reach OnError as the reply's own msg.
	 */
	public String Translation(int Code) {
		String Msg = "error code: " + Code;
		switch (Code) {
		case 0:
			Msg = "Success";
			break;
		case 1:
			Msg = "Fail";
			break;
		case 2:
			Msg = "Unkown Error";
			break;
		case 3:
			Msg = "Parameter Error";
			break;
		case 4:
			Msg = "Time Out";
			break;
		case 5:
			Msg = "Unauthorized access";
			break;
		case 6:
			Msg = "Verification failed";
			break;
		case 7:
			Msg = "Authorization Error";
			break;
		case 8:
			Msg = "The game does not exist";
			break;
		case 9:
			Msg = "The server is down";
			break;
		case 10:
			Msg = "Stored value failed";
			break;
		case 11:
			Msg = "Package does not exist";
			break;
		case 12:
			Msg = "Payment data validation failed";
			break;
		case 13:
			Msg = "GM platform orders failed";
			break;
		case 14:
			Msg = "GM platform statement failed";
			break;
		case 15:
			Msg = "Repeat order";
			break;
		case 16:
			Msg = "Insufficient balance";
			break;
		case 17:
			Msg = "Failed to query stored value information";
			break;
		case 18:
			Msg = "Wrong recharge type";
			break;
		case 19:
			Msg = "Failed to get license key";
			break;
		case 20:
			Msg = "Failed to query MyCard recharge information";
			break;
		case 21:
			Msg = "MyCard request payment failed";
			break;
		case 22:
			Msg = "Illegal IPN";
			break;
		case 23:
			Msg = "The order has not yet been paid";
			break;
		case 24:
			Msg = "The recipient does not match";
			break;
		case 25:
			Msg = "Currency error";
			break;
		case 26:
			Msg = "Money does not match";
			break;
		case 27:
			Msg = "PPRS_txn_id processed";
			break;
		case 28:
			Msg = "Order data error";
			break;
		case 29:
			Msg = "User does not exist";
			break;
		case 30:
			Msg = "User already exists";
			break;
		case 31:
			Msg = "Login timeout";
			break;
		case 32:
			Msg = "Wrong password";
			break;
		case 33:
			Msg = "This account already been upgraded";
			break;
		case 34:
			Msg = "This account has been banned";
			break;
		case 35:
			Msg = "Username null";
			break;
		case 36:
			Msg = "Password null";
			break;
		case 37:
			Msg = "This user does not need to upgrade";
			break;
		case 38:
			Msg = "The user name is registered";
			break;
		case 39:
			Msg = "This account has been linked to other FB account";
			break;
		case 40:
			Msg = "Email has been linked to other accounts";
			break;
		case 41:
			Msg = "This FB account has been linked to other account";
			break;
		case 42:
			Msg = "This account no longer need to bind Facebook";
			break;
		case 43:
			Msg = "Character does not exist";
			break;
		case 44:
			Msg = "Incorrect data format";
			break;
		case 45:
			Msg = "Recharge IP is not whitelisted";
			break;
		case 46:
			Msg = "Redeem failed";
			break;
		case 998:
			Msg = "Repeat request";
			break;
		case 999:
			Msg = "Other Error";
			break;
		}
		return Msg;
	}
}
