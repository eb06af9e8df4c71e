/*
 * Service contract for BtCompany records that adds one query to BaseService. It turns a criteria
 * map into a plain list of BtCompanyVO, without a CommonListVO wrapper.
 */
package com.dalnotor.pms.service;

import com.dalnotor.core.base.jdbc.service.BaseService;
import com.dalnotor.pms.remote.model.BtCompany;
import com.dalnotor.pms.vo.BtCompanyVO;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public interface CompanyService  extends BaseService<BtCompany>{

    /**
     * 查询公司列表
     * @param paramMap Map
     * @return List
     */
    public List<BtCompanyVO> queryCompanyList(Map<String, Object> paramMap);

}
