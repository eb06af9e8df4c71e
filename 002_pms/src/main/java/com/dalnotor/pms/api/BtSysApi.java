/*
 * Provides one endpoint that creates or renames a subsystem (module) record. A blank sysName is
 * rejected. A non-blank id must match an existing BtSys, whose name is then replaced and saved
 * with updateAll; when the id is missing, a new row is inserted.
 */
package com.dalnotor.pms.api;

import com.dalnotor.core.base.response.BaseController;
import com.dalnotor.core.base.response.CommonErrorCode;
import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.pms.remote.model.BtSys;
import com.dalnotor.pms.service.BtSysService;
import com.dalnotor.pms.vo.BtSysVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 子系统(模块) 管理
 */
@RestController
@Api(value = "子系统(模块) 管理", description = "子系统(模块)管理")
public class BtSysApi extends BaseController {
	private Logger logger = LoggerFactory.getLogger(BtSysApi.class);
	@Autowired
	private BtSysService btSysService;
	/**
	 * 新增或修改子系统(模块) 
	 * @param btSys
	 * @return
	 */
	@PostMapping(value = "/btSys/save")
	@ApiOperation(value = "新增或修改子系统(模块) ")
	public CommonResponse<Map<String, Object>> saveSubSys(@RequestBody BtSysVO btSys)
	{
		// Both a null body and a name made only of whitespace fail with PARAMETER_ERROR before any
		// lookup is made.
		if (btSys == null  || StringUtils.isBlank(btSys.getSysName())) {
			return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
					CommonErrorCode.PARAMETER_ERROR.getMessage());
		}
		Map<String, Object> result = new HashMap<String, Object>();
		BtSys btSysInf = new BtSys();
		String id = btSys.getId();
		if (StringUtils.isNotBlank(id)) {
			btSysInf = btSysService.findByPk(BtSys.class, id);
			if (btSysInf == null) {
				return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
						CommonErrorCode.PARAMETER_ERROR.getMessage());
			}
		}
		// The name is the only field taken from the request, so every other field of a loaded row
		// stays as loaded.
		btSysInf.setSysName(btSys.getSysName());
		// Example: an empty id with sysName Billing builds a new BtSys without an id and inserts
		// it. An id of 7 with the same name updates row 7, but only if that row exists.
		if (btSysInf.getId() != null) {
			btSysService.updateAll(btSysInf);
		} else {
			btSysService.insert(btSysInf);
		}
		result.put("status", 1);
		return buildSuccessResponse(result);
	}
}
