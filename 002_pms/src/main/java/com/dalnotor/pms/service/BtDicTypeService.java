/*
 * Service contract for BtDicType records, built on BaseService. It adds one query that takes a
 * criteria map and returns its results wrapped in a CommonListVO of BtDicTypeVO.
 */
package com.dalnotor.pms.service;

import com.dalnotor.core.base.jdbc.service.BaseService;
import com.dalnotor.pms.remote.model.BtDicType;
import com.dalnotor.pms.vo.BtDicTypeVO;
import com.dalnotor.pms.vo.CommonListVO;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public interface BtDicTypeService extends BaseService<BtDicType> {
    /**
     * 根据条件查询并分页
     * @param paramMap Map
     * @return CommonListVO
     */
    public CommonListVO<BtDicTypeVO> queryDicTypeList(Map<String, Object> paramMap);

}
