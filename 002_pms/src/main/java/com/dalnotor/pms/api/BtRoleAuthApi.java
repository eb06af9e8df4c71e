/*
 * Maintains system permissions and their assignment to roles, and answers the RemoteAuthUserApi
 * calls for a user's permissions and roles. Saving a permission takes the owning system from the
 * request, or else from SystemContext, then inserts the row or overwrites it with updateAll.
 * Saving role permissions first writes the assignments. It then rebuilds the Redis set under
 * RedisKeys.ROLEAUTHS plus the user id for each user holding that role, so the cached URIs match
 * the new assignments.
 */
package com.dalnotor.pms.api;

import com.dalnotor.core.base.jdbc.query.FilterBO;
import com.dalnotor.core.base.model.AppAuth;
import com.dalnotor.core.base.model.AppUserAuth;
import com.dalnotor.core.base.redis.util.RedisUtil;
import com.dalnotor.core.base.response.BaseController;
import com.dalnotor.core.base.response.CommonErrorCode;
import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.core.base.util.SystemContext;
import com.dalnotor.core.common.constants.RedisKeys;
import com.dalnotor.pms.remote.api.RemoteAuthUserApi;
import com.dalnotor.pms.remote.domain.AppUserRole;
import com.dalnotor.pms.remote.model.BtSysAuth;
import com.dalnotor.pms.service.SysAuthService;
import com.dalnotor.pms.service.SysUserRoleService;
import com.dalnotor.pms.service.SysUsrAuthService;
import com.dalnotor.pms.vo.AuthListVO;
import com.dalnotor.pms.vo.BtRoleAuthVO;
import com.dalnotor.pms.vo.BtSysAuthVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 角色权限 管理服务
 */
@RestController
@Api(value = "角色权限 管理", description = "角色权限管理")
public class BtRoleAuthApi extends BaseController implements  RemoteAuthUserApi {
	@Autowired
	SysUserRoleService sysUserRoleService;
	@Autowired
	SysAuthService sysAuthService;
	@Autowired
	SysUsrAuthService sysUsrAuthService;

	@Autowired
	RedisUtil redisUtil;
	/**
	 * 新增或修改权限
	 * 
	 * @param btSysAuthVO
	 * @return
	 */
	@PostMapping(value = "/sys/saveAuth")
	@ApiOperation(value = "新增或修改系统 权限")
	public CommonResponse<Map<String, Object>> saveSysAuth(@RequestBody BtSysAuthVO btSysAuthVO) {
		// Only authName is checked up front; the system id is checked later, after any existing
		// row has been loaded.
		if (StringUtils.isBlank(btSysAuthVO.getAuthName())) {
			return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
					CommonErrorCode.PARAMETER_ERROR.getMessage());
		}
		Map<String, Object> result = new HashMap<String, Object>();
		BtSysAuth btSysAuth = new BtSysAuth();
		String id = btSysAuthVO.getId();
		if (StringUtils.isNotBlank(id)) {
			btSysAuth = sysAuthService.findByPk(BtSysAuth.class, id);
			if (btSysAuth == null) {
				return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
						CommonErrorCode.PARAMETER_ERROR.getMessage());
			}
		}
		// 未传 sysId 时取当前上下文的系统
		String sysId = StringUtils.isBlank(btSysAuthVO.getSysId()) ? SystemContext.getSysId() : btSysAuthVO.getSysId();
		if (StringUtils.isBlank(sysId)) {
			return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
					CommonErrorCode.PARAMETER_ERROR.getMessage());
		}
		// sysId must be a numeric string because Long.valueOf parses it; a non-numeric value
		// throws NumberFormatException.
		btSysAuth.setSysId(Long.valueOf(sysId));

		btSysAuth.setAuthName(btSysAuthVO.getAuthName());
		btSysAuth.setAuthUri(btSysAuthVO.getAuthUri());
		btSysAuth.setAuthType(btSysAuthVO.getAuthType());
		btSysAuth.setRemark(btSysAuthVO.getRemark());
		btSysAuth.setParentId(btSysAuthVO.getParentId());
		btSysAuth.setSortNo(btSysAuthVO.getSortNo());
		btSysAuth.setAuthPerm(btSysAuthVO.getAuthPerm());

		if (btSysAuth.getId() != null) {
			sysAuthService.updateAll(btSysAuth);
		} else {
			sysAuthService.insert(btSysAuth);
		}
		result.put("status", 1);
		return buildSuccessResponse(result);
	}

	/**
	 * 新增或修改系统 权限 到角色
	 * 
	 * @param btRoleAuthVO
	 * @return
	 */
	@PostMapping(value = "/sys/saveRoleAuth")
	@ApiOperation(value = "新增或修改系统 角色权限")
	public CommonResponse<Map<String, Object>> saveSysRoleAuth(@RequestBody BtRoleAuthVO btRoleAuthVO) {
		// roleId must be non-blank and auths must be non-null. An empty auths collection passes
		// this check and is passed to saveRoleAuths as it is.
		if (btRoleAuthVO == null || StringUtils.isBlank(btRoleAuthVO.getRoleId())
				|| btRoleAuthVO.getAuths() == null) {
			return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
					CommonErrorCode.PARAMETER_ERROR.getMessage());
		}
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			sysUsrAuthService.saveRoleAuths(btRoleAuthVO.getRoleId(), btRoleAuthVO.getAuths());
			
			// 缓存中更新用户权限
			List<String> userIds = sysUserRoleService.findUsersByRoleId(btRoleAuthVO.getRoleId());
			// The cache refresh runs after saveRoleAuths returns, so selectUserAuths reads the
			// newly saved assignments for each user of the role.
			if(userIds!=null)
			{
				for(String userId:userIds)
				{
					AppUserAuth appUserAuth = sysUsrAuthService.selectUserAuths(userId);
					// Users whose permission lookup returns null are skipped, and their cache is
					// left untouched.
					if (appUserAuth == null) {
						continue;// 数据不存在
					}
					//将权限放入redis缓存
					 List<String> authUris =appUserAuth.getAuths().stream().map(AppAuth::getAuthUri).collect(Collectors.toList());
					 // Only users who already have a cached set are refreshed. The old set is
					 // deleted and then rebuilt from the current URIs, because adding to the
					 // existing set would keep URIs of removed permissions. Example: a cached set
					 // {a,b} with new auths [a,c] becomes {a,c}. Users with no cached entry get
					 // none created here.
					 if(redisUtil.hasKey(RedisKeys.ROLEAUTHS + userId))
					 {
						 redisUtil.del(RedisKeys.ROLEAUTHS + userId);
						 redisUtil.sSet(RedisKeys.ROLEAUTHS + userId,authUris.toArray());
						
					 } 
				}
			}
			
		} catch (SQLException e) {
			// A SQLException from any step in the try block ends the request with a server error,
			// and users not yet processed keep their previous cache.
			return buildServerErrorResponse();
		}

		result.put("status", 1);
		return buildSuccessResponse(result);
	}

	/**
	 * 查询系统权限列表
	 * 
	 * @param authListVO
	 * @return
	 */
	@PostMapping("/sys/queryAuths")
	@ApiOperation(value = "查询系统权限列表")
	public CommonResponse<List<BtSysAuthVO>> queryAuths(@RequestBody AuthListVO authListVO) {
		// A sysId in the request takes precedence over the context one; if both are blank, the
		// query is refused.
		String sysId = StringUtils.isNotBlank(authListVO.getSysId()) ? authListVO.getSysId() : SystemContext.getSysId();
		if (StringUtils.isBlank(sysId)) {
			return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
					CommonErrorCode.PARAMETER_ERROR.getMessage());
		}
		Map<String, Object> queryMap = new HashMap<String, Object>();
		// Paging keys are set only when enablePage is true. Otherwise the map carries just sysId,
		// and the service gets no page bounds.
		if(authListVO.isEnablePage()) {
			queryMap.put("currentPage", authListVO.getCurrentPage());
			queryMap.put("pageSize", authListVO.getPageSize());
		}

		queryMap.put("sysId", sysId);

		List<BtSysAuthVO> authList = sysAuthService.queryAuthList(queryMap);
		return buildSuccessResponse(authList);
	}

	/**
	 * 查询用户权限列表
	 * 
	 * @param sysusrid
	 * @return
	 */
	@Override
	@ApiOperation(value = "查询用户权限列表")
	public CommonResponse<AppUserAuth> userAuths(String sysusrid) {

		// The user id is passed straight to the service without a blank check, and the result,
		// even null, is wrapped as a success.
		AppUserAuth appUserAuth = sysUsrAuthService.selectUserAuths(sysusrid);
		return buildSuccessResponse(appUserAuth);
	}
	@Override
	@ApiOperation(hidden = true, value = "")
	public CommonResponse<AppUserRole> userRoles(String sysusrid) {
		FilterBO filter = new FilterBO();
		filter.addFilter("sys_user_id", "EQ", sysusrid);
		// Delegates to selectUserRoles with the raw sysusrid and wraps the returned roles as a
		// success.
		AppUserRole userRole = sysUserRoleService.selectUserRoles(sysusrid);
		return buildSuccessResponse(userRole);
	}
}
