/*
 * Serves the remote WeChat-user interfaces. weUserLogin looks up a user by openId and sessionKey,
 * then either updates that record or adds a new one from the same parameter map. weUserValidate
 * checks by openId alone. bindWeUser hands the link between a system user and an openid to
 * SysWeUserService.
 */
package com.dalnotor.pms.api;

import com.dalnotor.core.base.redis.util.RedisUtil;
import com.dalnotor.core.base.response.BaseController;
import com.dalnotor.core.base.response.CommonErrorCode;
import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.pms.remote.api.RemoteSysWeUserApi;
import com.dalnotor.pms.remote.api.RemoteWechatUserApi;
import com.dalnotor.pms.remote.domain.AppWeUser;
import com.dalnotor.pms.service.SysWeUserService;
import com.dalnotor.pms.service.WeUserService;

import io.swagger.annotations.Api;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value = "微信用户管理", description = "微信用户管理", hidden = true)
public class WechatUserApi extends BaseController implements RemoteWechatUserApi, RemoteSysWeUserApi {
    
	private Logger logger = LoggerFactory.getLogger(WechatUserApi.class);

	@Autowired
	RedisUtil redisUtil;

	@Autowired
	WeUserService weUserService;

	@Autowired
	SysWeUserService sysWeUserService;

	@Override
	public CommonResponse<AppWeUser> weUserLogin(String openid, String sessionKey) {

		Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("openId", openid);
		queryParams.put("sessionKey", sessionKey);

		// The same map is passed on to updateWeUser or addWeUser below, so the lookup and the
		// write use identical values.
		AppWeUser userInfo = weUserService.findWeUser(queryParams);

		if (userInfo != null) {
			weUserService.updateWeUser(queryParams);
			// The returned record is the one read before updateWeUser ran.
			return buildSuccessResponse(userInfo);
		} else {
			weUserService.addWeUser(queryParams);
			// A first login creates the record but returns success with no user data; callers must
			// handle the empty payload.
			return buildSuccessResponse();
		}

	}

	@Override
	public CommonResponse<AppWeUser> weUserValidate(String openid) {
		// 验证是否存在用户
		Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("openId", openid);
		AppWeUser userInfo = weUserService.findWeUser(queryParams);

		if (userInfo != null) {
			return buildSuccessResponse(userInfo);
		} else {
			// An unknown openid yields WEUSER_RROR instead of a null success.
			return buildErrorResponse(CommonErrorCode.WEUSER_RROR.getCode(), CommonErrorCode.WEUSER_RROR.getMessage());
		}

	}

	@Override
	public CommonResponse<Map<String, Object>> bindWeUser(String openid, String sysUserid) {
		// 绑定微信用户与系统用户
		sysWeUserService.saveSysWeUser(sysUserid, openid);
		Map<String, Object> result = new HashMap<String, Object>();
		// Status 1 is reported whenever saveSysWeUser returns; any exception propagates instead.
		result.put("status", 1);
		return buildSuccessResponse(result);
	}

}
