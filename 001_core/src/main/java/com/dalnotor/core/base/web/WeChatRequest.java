/*
 * Static helpers that call WeChat mini-program server endpoints over HTTP. loginSimple swaps a
 * login code for openid and session key, and getAccessToken fetches an access token. createQrCode
 * and sendTemplate both take that token: the first saves a returned QR image to a local file, and
 * the second pushes a template message. Failures in loginSimple and getAccessToken throw
 * exceptions. createQrCode and sendTemplate catch every exception and report it as false.
 */
package com.dalnotor.core.base.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalnotor.core.base.model.AccessResult;
import com.dalnotor.core.base.model.WeChatUserInfo;
import com.dalnotor.core.base.util.HttpClientHelper;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * @Title: WeChatRequest.java
 * @Description: 请求小程序的工具类
 */
public class WeChatRequest {
	/**
	 * @Title: loginSimple
	 * @Description: 传入的路径为code2Session的地址，获取会话信息
	 * @param code 登录时获取的code
	 * @param loginUrl 登录的url
	 * @param appId 应用的appId
	 * @param secret 与应用绑定的密钥
	 * @return
	 * @throws Exception
	 */
	public static WeChatUserInfo loginSimple(String code, String loginUrl, String appId, String secret)
			throws Exception {
		// The appid, secret and js_code values are appended without URL encoding, so they must
		// already be URL-safe.
		StringBuilder requestInfo = new StringBuilder();
		requestInfo.append(loginUrl);
		requestInfo.append("?appid=" + appId);
		requestInfo.append("&secret=" + secret);
		requestInfo.append("&js_code=" + code);
		requestInfo.append("&grant_type=authorization_code");

		System.out.println("准备开始请求微信，url为:" + loginUrl);

		// 获取到微信返回的数据格式为Json
		String result = HttpClientHelper.doGet(requestInfo.toString(), null);
		// A null reply from the HTTP helper counts as a failed call. A JSON reply without openid
		// or session_key still returns, with those fields set to null.
		if (result == null) {
			throw new Exception("获取会话失败");
		}
		// 将微信返回的session_key与openid 解析成java对象
		JSONObject jsonObj = JSON.parseObject(result);
		String weOpenid = jsonObj.getString("openid");
		WeChatUserInfo weUser = new WeChatUserInfo();
		weUser.setOpenId(weOpenid);
		weUser.setSessionKey(jsonObj.getString("session_key"));
		return weUser;
	}

	/**
	 * @Title: getAccessToken
	 * @Description: 获取accesstoken
	 * @param accessUrl 获取accessToken的url
	 * @param appId 应用的appId
	 * @param secret 与应用绑定的密钥
	 * @return
	 * @throws Exception
	 *
	 */
	public static AccessResult getAccessToken(String accessUrl, String appId, String secret) throws Exception {
		StringBuilder requestInfo = new StringBuilder();
		requestInfo.append(accessUrl);
		// Parameters start with "&", so accessUrl must already carry a query string, for example a
		// grant_type parameter.
		requestInfo.append("&appid=" + appId);
		requestInfo.append("&secret=" + secret);
		// 获取到微信返回的数据格式为Json
		String str = HttpClientHelper.doGet(requestInfo.toString(), null);
		if (str == null) {
			throw new Exception("获取会话失败");
		}
		// 字符串转为对象
		AccessResult result = JSON.parseObject(str, AccessResult.class);
		// 判断accessToken是否为空
		if (result.getAccess_token() == null) {
			// A reply with no access_token is an error reply, and its errcode and errmsg go into
			// the exception message.
			throw new Exception("获取accessToken失败：" + result.getErrcode() + ";" + result.getErrmsg());
		}
		if (result.getErrcode() == null) {
		}
		return result;
	}

	/**
	 * 
	 * @Title: createQrCode
	 * @Description: 生成二维码并保存在filePath下
	 * @param page
	 *            页面的位置
	 * @param sceneStr
	 *            带的sence的参数
	 * @param accessToken
	 *            accessToken
	 * @param filePath
	 *            本地保存的位置
	 * @return
	 */
	public static boolean createQrCode(String page, String sceneStr, String accessToken, String filePath) {
		try {
			// The token travels in the query string, and the parameters travel as a JSON body.
			URL url = new URL("https://api.weixin.qq.com/wxa/getwxacodeunlimit?access_token=" + accessToken);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setRequestMethod("POST"); // 提交模式
			// 发送POST请求必须设置如下两行
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setDoInput(true);
			PrintWriter printWriter = new PrintWriter(httpURLConnection.getOutputStream());
			// 发送请求参数
			JSONObject paramJson = new JSONObject();
			paramJson.put("scene", sceneStr);
			paramJson.put("page", page);
			paramJson.put("width", 430);
			paramJson.put("auto_color", true);

			// 打印请求参数
			System.out.println(paramJson.toJSONString());
			printWriter.write(paramJson.toJSONString());
			// flush输出流的缓冲
			printWriter.flush();
			// The request body has to be written and closed before getInputStream is called,
			// because that call sends the request and reads the reply.
			printWriter.close();
			// 开始获取数据，出错时也关闭输入输出流
			try (BufferedInputStream bis = new BufferedInputStream(httpURLConnection.getInputStream());
					OutputStream os = new FileOutputStream(filePath)) {
				int len;
				byte[] arr = new byte[1024];
				while ((len = bis.read(arr)) != -1) {
					os.write(arr, 0, len);
					os.flush();
				}
			}
			// true means only that the reply was fully copied to the file.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * @Title: sendTemplate
	 * @Description: 向微信的服务器推送模板消息
	 * @param page
	 * @param templateUrl
	 * @param templateMsg
	 * @return
	 */
	public static boolean sendTemplate(String page, String templateUrl, String token, String openId, String templateId,
			String formId, Object templateMsg) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("touser", openId);
		param.put("template_id", templateId);
		param.put("form_id", formId);
		param.put("page", page);
		param.put("data", templateMsg);
		String url = templateUrl + "?access_token=" + token;
		String paramStr = JSON.toJSONString(param);
		System.out.println("开始发送审核模板消息：" + paramStr);

		try {
			String resultStr = HttpClientHelper.doPost(url, paramStr);
			System.out.println(resultStr);
			JSONObject jsonObj = JSON.parseObject(resultStr);
			// Success needs errcode to read exactly "0". If errcode is missing, getString gives
			// null and the method returns false, and an errcode of 40001 also gives false.
			if (!"0".equals(jsonObj.getString("errcode"))) {
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}
}
