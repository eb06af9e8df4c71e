/*
 * Manages dictionary types and their entries over HTTP, and also serves the RemoteSysDicApi
 * lookups. Types and entries share the same save shape. A non-blank id loads an existing row or
 * fails with PARAMETER_ERROR; otherwise a new object is inserted, and the entity's id then picks
 * update or insert. Entries point to their type through dtCode, and the codes for both are
 * produced from the submitted name by Pinyin4jUtil.getFirstSpell. The list endpoints build a query
 * map of an optional searchStr plus paging values and return the service's CommonListVO.
 */
package com.dalnotor.pms.api;

import com.dalnotor.core.base.redis.util.RedisUtil;
import com.dalnotor.core.base.response.BaseController;
import com.dalnotor.core.base.response.CommonErrorCode;
import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.core.base.util.Pinyin4jUtil;
import com.dalnotor.pms.remote.api.RemoteSysDicApi;
import com.dalnotor.pms.remote.domain.AppDic;
import com.dalnotor.pms.remote.model.BtDic;
import com.dalnotor.pms.remote.model.BtDicType;
import com.dalnotor.pms.service.BtDicService;
import com.dalnotor.pms.service.BtDicTypeService;
import com.dalnotor.pms.vo.BtDicTypeVO;
import com.dalnotor.pms.vo.BtDicVO;
import com.dalnotor.pms.vo.CommonListVO;
import com.dalnotor.pms.vo.DicListVO;
import com.dalnotor.pms.vo.DicTypeListVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 系统字典 管理服务
 */
@Api(value = "系统字典管理", description = "系统字典管理")
@RestController
public class BtDicApi extends BaseController implements RemoteSysDicApi {
	private Logger logger = LoggerFactory.getLogger(BtDicApi.class);
	@Autowired
	private BtDicTypeService dicTypeService;
	@Autowired
	private BtDicService dicService;

	@Autowired 
	RedisUtil redisUtil;
	/**
	 * 新增或修改 系统字典类型，
	 * 
	 * @param btDicTypeVO
	 * @return
	 */
	@ApiOperation(value = "新增或修改 系统字典类型，")
	@PostMapping(value = "/saveDicType")
	public CommonResponse<Map<String, Object>> saveDicType(@RequestBody BtDicTypeVO btDicTypeVO) {

		if (btDicTypeVO == null) {
			return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
					CommonErrorCode.PARAMETER_ERROR.getMessage());
		}

		Map<String, Object> result = new HashMap<String, Object>();
		BtDicType u = new BtDicType();
		String id = btDicTypeVO.getDtId();
		if (StringUtils.isNotBlank(id)) {
			u = dicTypeService.findByPk(BtDicType.class, id);
			if (u == null) {
				return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
						CommonErrorCode.PARAMETER_ERROR.getMessage());
			}
		}
		// 编码只在新增时生成，字典以类型编码关联，修改名称不改编码
		if (u.getId() == null) {
			u.setDtCode(Pinyin4jUtil.getFirstSpell(btDicTypeVO.getDtName()));
		}
		u.setDtName(btDicTypeVO.getDtName());
		u.setDtRemark(btDicTypeVO.getDtRemark());
		if (u.getId() != null) {
			dicTypeService.update(u);
		} else {
			dicTypeService.insert(u);
		}
		result.put("status", 1);
		return buildSuccessResponse(result);
	}

	/**
	 * 查询 系统字典类型列表
	 * 
	 * @param dicTypeListVO
	 * @return
	 */
	@ApiOperation(value = "查询 系统字典类型列表")
	@PostMapping("/queryDicTypes")
	public CommonResponse<CommonListVO<BtDicTypeVO>> queryDicTypes(@RequestBody DicTypeListVO dicTypeListVO) {
		if (dicTypeListVO == null) {
			return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
					CommonErrorCode.PARAMETER_ERROR.getMessage());
		}
		Map<String, Object> queryMap = new HashMap<String, Object>();
		// searchStr is added only when it is non-blank, so whitespace-only input is treated the
		// same as no input.
		if (StringUtils.isNotBlank(dicTypeListVO.getSearchStr())) {
			queryMap.put("searchStr", dicTypeListVO.getSearchStr());
		}
		queryMap.put("currentPage", dicTypeListVO.getCurrentPage());
		queryMap.put("pageSize", dicTypeListVO.getPageSize());

		CommonListVO<BtDicTypeVO> dtTypeList = dicTypeService.queryDicTypeList(queryMap);
		return buildSuccessResponse(dtTypeList);
	}

	/**
	 * 新增或修改 或删除 系统字典
	 * 
	 * @param btDicVO
	 * @return
	 */
	@ApiOperation(value = "新增或修改 或删除 系统字典，")
	@PostMapping(value = "/saveDic")
	public CommonResponse<Map<String, Object>> saveDic(@RequestBody BtDicVO btDicVO) {
		if (btDicVO == null) {
			return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
					CommonErrorCode.PARAMETER_ERROR.getMessage());
		}

		Map<String, Object> result = new HashMap<String, Object>();
		BtDic u = new BtDic();
		// New entries always start as not deleted. Only an existing entry can be flagged as
		// deleted, because isDeleted() is read only on the load path.
		u.setDeltag(false);
		String id = btDicVO.getSdId();
		if (StringUtils.isNotBlank(id)) {
			u = dicService.findByPk(BtDic.class, id);
			if (u == null) {
				return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
						CommonErrorCode.PARAMETER_ERROR.getMessage());
			}
			u.setDeltag(btDicVO.isDeleted());
		}
		// When an entry is being deleted, its name, code, type and parent are left as stored, and
		// only the delete flag changes before the update. Otherwise the code is rebuilt from the
		// name on every save, so renaming an entry also changes its sdCode, unlike dictionary
		// types, whose code is fixed at creation.
		if (!u.getDeltag()) {
			u.setSdCode(Pinyin4jUtil.getFirstSpell(btDicVO.getSdName()));
			u.setSdName(btDicVO.getSdName());
			u.setDtCode(btDicVO.getDtCode());
			// A blank parent keeps whatever parent the entity already has. A non-blank one must be
			// numeric, or Long.valueOf throws NumberFormatException.
			if (!StringUtils.isBlank(btDicVO.getSdParent())) {
				u.setSdParent(Long.valueOf(btDicVO.getSdParent()));
			}
		}
		// Example: a blank sdId gives a fresh BtDic with no id, so it is inserted. An sdId naming
		// an existing row with deleted=true reaches update with only deltag changed to true.
		if (u.getId() != null) {
			dicService.update(u);
		} else {
			dicService.insert(u);
		}
		result.put("status", 1);
		return buildSuccessResponse(result);
	}

	/**
	 * 查询 系统字典列表
	 * 
	 * @param dicListVO
	 * @return
	 */
	@ApiOperation(value = "查询 系统字典列表")
	@PostMapping("/queryDics")
	public CommonResponse<CommonListVO<BtDicVO>> queryDics(@RequestBody DicListVO dicListVO) {
		if (dicListVO == null) {
			return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
					CommonErrorCode.PARAMETER_ERROR.getMessage());
		}
		Map<String, Object> queryMap = new HashMap<String, Object>();
		if (StringUtils.isNotBlank(dicListVO.getSearchStr())) {
			queryMap.put("searchStr", dicListVO.getSearchStr());
		}
		queryMap.put("currentPage", dicListVO.getCurrentPage());
		queryMap.put("pageSize", dicListVO.getPageSize());

		CommonListVO<BtDicVO> sdList = dicService.queryDicList(queryMap);
		return buildSuccessResponse(sdList);
	}

	/**
	 * 根据字典类型查询字典列表
	 * 
	 * @param dtCode
	 * @return
	 */
	@Override
	public CommonResponse<List<AppDic>> queryDicsByCode(String dtCode) {
		// Remote lookup of all entries of one dictionary type, keyed by dtCode in the query map.
		// No paging keys are set, so the service receives no page bounds.
		if (StringUtils.isBlank(dtCode)) {
			return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
					CommonErrorCode.PARAMETER_ERROR.getMessage());
		}
		Map<String, Object> queryMap = new HashMap<String, Object>();
		queryMap.put("dtCode", dtCode);

		List<AppDic> sdList = dicService.queryDicsByCode(queryMap);
		return buildSuccessResponse(sdList);
	}

	/**
	 * Remote lookup of a single entry by its sdCode. A blank code is rejected before the service
	 * is called; whatever the service returns, including null, is wrapped as a success.
	 */
	@Override
	public CommonResponse<AppDic> queryNameByCode(String sdCode) {
		if (StringUtils.isBlank(sdCode)) {
			return buildErrorResponse(CommonErrorCode.PARAMETER_ERROR.getCode(),
					CommonErrorCode.PARAMETER_ERROR.getMessage());
		}
		AppDic appDic = dicService.queryNameByCode(sdCode);
		return buildSuccessResponse(appDic);
	}
}
