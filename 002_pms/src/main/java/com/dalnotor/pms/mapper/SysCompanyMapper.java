/*
 * Mapper for BtSysCompany records that adds one criteria-map query to the BaseMapper operations.
 * Its results come back as BtCompanyVO objects, the same type CompanyMapper returns.
 */
package com.dalnotor.pms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dalnotor.pms.remote.model.BtSysCompany;
import com.dalnotor.pms.vo.BtCompanyVO;

import java.util.List;
import java.util.Map;

public interface SysCompanyMapper extends BaseMapper<BtSysCompany> {

    /**
     * 根据条件查询并分页
     * @param paramMap Map
     * @return List
     */
    public List<BtCompanyVO> companyListByMap(Map<String, Object> paramMap);

}
