/*
 * Exposes HTTP POST endpoints that create, update and list client companies, handing persistence
 * and paged queries to CompanyService. Saving follows a load-or-create pattern: a non-blank
 * companyId must match an existing row, whose fields are then overwritten; otherwise a fresh
 * entity is inserted. Results and failures are wrapped by BaseController's response builders, with
 * PARAMETER_ERROR for bad input.
 */
package com.dalnotor.pms.api;

import com.dalnotor.core.base.response.BaseController;
import com.dalnotor.core.base.response.CommonErrorCode;
import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.pms.remote.model.BtCompany;
import com.dalnotor.pms.service.CompanyService;
import com.dalnotor.pms.vo.BtCompanyVO;
import com.dalnotor.pms.vo.CompanyListVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 客户单位管理服务
 */
@RestController
@Api(value = "平台客户单位管理", description = "平台客户单位管理")
public class BtCompanyApi extends BaseController {
	@Autowired
	private CompanyService companyService;

	/**
	 * 新增或修改客户单位
	 * @param btCompanyVO
	 * @return
	 */
	@PostMapping(value = "/saveCompany")
	@ApiOperation(value = "新增或修改客户单位")
	public CommonResponse<Map<String, Object>> saveCompany(@RequestBody BtCompanyVO btCompanyVO) {

		if (btCompanyVO == null) {
			return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
					CommonErrorCode.PARAMETER_ERROR.getMessage());
		}

		Map<String, Object> result = new HashMap<String, Object>();
		BtCompany u = new BtCompany();
		// A blank or missing companyId means create. Any non-blank value is treated as a primary
		// key and looked up, so an unknown id returns PARAMETER_ERROR instead of inserting.
		String id = btCompanyVO.getCompanyId();
		if (StringUtils.isNotBlank(id)) {
			u = companyService.findByPk(BtCompany.class, id);
			if (u == null) {
				return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
						CommonErrorCode.PARAMETER_ERROR.getMessage());
			}
		}
		// Only address, code, contact and name come from the request; any other fields of a loaded
		// entity stay as loaded.
		u.setCompanyAddr(btCompanyVO.getCompanyAddr());
		u.setCompanyCode(btCompanyVO.getCompanyCode());
		u.setCompanyContact(btCompanyVO.getCompanyContact());
		u.setCompanyName(btCompanyVO.getCompanyName());
		// The entity's own id, not the request id, chooses update or insert: a loaded row carries
		// one and a new BtCompany does not.
		if (u.getId() != null) {
			companyService.update(u);
		} else {
			companyService.insert(u);
		}

		result.put("status", 1);
		return buildSuccessResponse(result);
	}
	/**
	 * 查询客户单位
	 * @param companyListVO
	 * @return
	 */
	@PostMapping(value = "/queryCompanys")
	@ApiOperation(value = "查询客户单位列表")
	public CommonResponse<List<BtCompanyVO>> queryCompanys(@RequestBody CompanyListVO companyListVO) {
		if (companyListVO == null) {
			return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
					CommonErrorCode.PARAMETER_ERROR.getMessage());
		}
		Map<String, Object> queryMap = new HashMap<String, Object>();
		// The name filter is sent as searchStr, and only when it has non-whitespace text;
		// otherwise the key is absent from the map.
		if (StringUtils.isNotBlank(companyListVO.getCompanyName())) {
			queryMap.put("searchStr", companyListVO.getCompanyName());
		}
		queryMap.put("currentPage", companyListVO.getCurrentPage());
		queryMap.put("pageSize", companyListVO.getPageSize());

		List<BtCompanyVO> companyList = companyService.queryCompanyList(queryMap);
		return buildSuccessResponse(companyList);
	}
}
