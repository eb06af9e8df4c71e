/*
 * Exposes user operations, both as remote calls for web login and system-user lookup and as HTTP
 * endpoints for saving and listing users. userWebLogin matches a username and processed password
 * against BtUser rows. sysUser finds the BtSysUser row for a system/user pair, caches its
 * permission URIs in Redis under a key built from that row's id, and returns its type and
 * validity. saveUser enforces unique usernames before it inserts or updates. queryUsers turns
 * paging input into a map for UserService. Every result is wrapped by the BaseController build
 * methods.
 */
package com.dalnotor.pms.api;

import com.dalnotor.core.base.jdbc.query.FilterBO;
import com.dalnotor.core.base.model.AppAuth;
import com.dalnotor.core.base.model.AppUserAuth;
import com.dalnotor.core.base.redis.util.RedisUtil;
import com.dalnotor.core.base.response.BaseController;
import com.dalnotor.core.base.response.CommonErrorCode;
import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.core.base.util.Password;
import com.dalnotor.core.common.constants.RedisKeys;
import com.dalnotor.pms.config.PmsConfig;
import com.dalnotor.pms.remote.api.RemoteWebUserApi;
import com.dalnotor.pms.remote.domain.AppUser;
import com.dalnotor.pms.remote.model.BtSysUser;
import com.dalnotor.pms.remote.model.BtUser;
import com.dalnotor.pms.service.SysUserRoleService;
import com.dalnotor.pms.service.SysUserService;
import com.dalnotor.pms.service.SysUsrAuthService;
import com.dalnotor.pms.service.UserService;
import com.dalnotor.pms.vo.BtUserVO;
import com.dalnotor.pms.vo.CommonListVO;
import com.dalnotor.pms.vo.UserListVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
* 平台用户管理
*/

@Api(value = "系统平台用户管理", description = "系统平台用户管理")
@RestController
public class WebUserApi extends BaseController implements RemoteWebUserApi {
    
	private Logger logger = LoggerFactory.getLogger(WebUserApi.class);

    @Autowired
    private UserService userService;
    
    @Autowired
    private SysUserService sysUserService;

    @Autowired
    private SysUserRoleService sysUserRoleService;
    
    @Autowired
	SysUsrAuthService sysUsrAuthService;
    
    @Autowired
	RedisUtil redisUtil;
    
    @Autowired
    PmsConfig pmsConfig;
    
	@ApiOperation(value = "", hidden = true)
	public CommonResponse<AppUser> userWebLogin(String username, String password) {
		
		// 验证是否存在用户 
		FilterBO filter = new FilterBO();
		// The password goes through Password.encryptPass before matching, so user_pass must hold
		// values in that same form; saveUser stores them that way.
		filter.addFilter("user_name", "EQ", username);
		filter.addFilter("user_pass", "EQ", Password.encryptPass(password));
		BtUser userInfo = userService.find(BtUser.class, filter);
		
		AppUser appUser = new AppUser();

		// A null result means no row matched either condition, and the error does not say which
		// one failed. The error still echoes the submitted username back in the payload.
		if(userInfo != null){
			// getId() is a numeric id turned into text for the remote AppUser.
			appUser.setUserId(userInfo.getId().toString());
			appUser.setUserName(userInfo.getUserName());
			appUser.setNickName(userInfo.getNickName());
			
	        return buildSuccessResponse(appUser);
		}else{
			appUser.setUserName(username);
			return buildErrorResponse(CommonErrorCode.USER_PASSERROR.getCode(), appUser, CommonErrorCode.USER_PASSERROR.getMessage());
		}

	}

	@ApiOperation(value = "", hidden = true)
	public CommonResponse<AppUser> sysUser(String sysid, String userid) {
		
		// 验证是否存在用户 
		FilterBO filter = new FilterBO();
		filter.addFilter("sys_id", "EQ", sysid);
		filter.addFilter("user_id", "EQ", userid);
		BtSysUser userInfo = sysUserService.find(BtSysUser.class, filter);

		if(userInfo != null){
			// Authorities are loaded by the BtSysUser row id, not by the incoming userid.
			AppUserAuth appUserAuth = sysUsrAuthService.selectUserAuths(userInfo.getId().toString());
			
			if(appUserAuth != null) {
				// Only the URI of each authority is kept and written to Redis under
				// RedisKeys.ROLEAUTHS plus the row id; for row id 42 the key is ROLEAUTHS followed
				// by "42". Nothing is cached when selectUserAuths returns null.
				List<String> authUris = appUserAuth.getAuths().stream().map(AppAuth::getAuthUri).collect(Collectors.toList());
				
				// 缓存用户权限路径列表
				redisUtil.sSet(RedisKeys.ROLEAUTHS+userInfo.getId(), authUris.toArray());
			}

			AppUser appUser = new AppUser();
			// String.valueOf turns the user type into text whether it is a primitive or an object.
			appUser.setUserType(String.valueOf(userInfo.getUserType()));
			appUser.setSysUserId(userInfo.getId().toString());
			appUser.setUserValid(userInfo.isUserValid());

			return buildSuccessResponse(appUser);
		}else{
			// Uses the same code as a failed password login, with no payload.
			return buildErrorResponse(CommonErrorCode.USER_PASSERROR.getCode(),null, CommonErrorCode.USER_PASSERROR.getMessage());
		}

	}

	@ApiOperation(value = "新增或修改 用户，")
	@PostMapping("/userWeb/saveUser")
	public CommonResponse<BtUser> saveUser(@RequestBody BtUserVO btUser){
		
	    // A username is required for both create and edit, because the uniqueness check below
	    // depends on it.
	    if(StringUtils.isBlank(btUser.getUserName())) {
	    	return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(), CommonErrorCode.PARAMETER_ERROR.getMessage());
	    }
	    
	    String id = btUser.getUserId();
	    
	    FilterBO userFilter = new FilterBO();
	    userFilter.addFilter("user_name", "EQ", btUser.getUserName());
	    BtUser u = userService.find(BtUser.class, userFilter);
	    if(u!=null) {
	    	// Another row with the same name is allowed only when it is the row being edited.
	    	// Example: "alice" exists with id 7; userId "7" passes, while a blank userId or "8"
	    	// returns USER_SAMEERROR. A non-numeric userId makes Long.valueOf throw.
	    	if (StringUtils.isBlank(id) || !u.getId().equals(Long.valueOf(id))) {
	    		return buildErrorResponse(CommonErrorCode.USER_SAMEERROR.getCode(), CommonErrorCode.USER_SAMEERROR.getMessage());
	    	}
	    }

	    if(StringUtils.isNotBlank(id)) {
	    	// On edit, the row is reloaded by primary key so that unlisted columns keep their
	    	// stored values; the password is never changed on this path.
	    	u = userService.findByPk(BtUser.class, id);
	    	if(u==null) {
	    		return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(), CommonErrorCode.PARAMETER_ERROR.getMessage());
	    	}
	    } else {
	    	u = new BtUser();
	    	
		    // A new user gets the request password, or the configured pms.defaultPwd when none is
		    // given, processed the same way as at login.
		    if(StringUtils.isNotBlank(btUser.getUserPwd())) {
		    	u.setUserPass(Password.encryptPass(btUser.getUserPwd()));
		    }else {
		    	u.setUserPass(Password.encryptPass(pmsConfig.getDefaultPwd()));
		    }
	    	
	    }
		
		// These four fields are overwritten on both paths, so fields missing from the request
		// become null.
		u.setUserName(btUser.getUserName());
		u.setNickName(btUser.getNickName());
		u.setUserPhone(btUser.getUserPhone());
		u.setUserSex(btUser.getUserSex());
		
		// Rows loaded by findByPk carry an id and are updated; a freshly built BtUser has none and
		// is inserted.
		if(u.getId()!=null) {
			userService.update(u);
	    } else {
			userService.insert(u);
	    }

	    return buildSuccessResponse(u);
	}
	
	@ApiOperation(value = "查询 所有用户 列表")
	@PostMapping("/userWeb/queryUsers")
	public CommonResponse<CommonListVO<BtUserVO>>  queryUsers(@RequestBody UserListVO userListVO){
		
		// Rejects a missing request body before any query is built.
		if(userListVO == null) {
			 return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),CommonErrorCode.PARAMETER_ERROR.getMessage());
		}
		
		Map<String,Object> queryMap = new HashMap<String,Object>();
		// searchStr is added only for a non-blank name, so an empty name lists all users; the
		// paging values are always put, even when null.
		if(StringUtils.isNotBlank(userListVO.getUserName())){
			queryMap.put("searchStr", userListVO.getUserName());
		}
		queryMap.put("currentPage", userListVO.getCurrentPage());
        queryMap.put("pageSize", userListVO.getPageSize());
        
        CommonListVO<BtUserVO> userList = userService.queryUserList(queryMap);
		return buildSuccessResponse(userList);
	}

}
