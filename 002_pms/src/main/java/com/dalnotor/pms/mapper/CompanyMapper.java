/*
 * Mapper for BtCompany records that adds one query to the inherited BaseMapper operations: it
 * takes a map of criteria and returns the matching rows as BtCompanyVO objects.
 */
package com.dalnotor.pms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dalnotor.pms.remote.model.BtCompany;
import com.dalnotor.pms.vo.BtCompanyVO;

import java.util.List;
import java.util.Map;

public interface CompanyMapper extends BaseMapper<BtCompany> {

    /**
     * 查询分页数据
     * @param paramMap
     * @return
     */
    public List<BtCompanyVO> selectCompanyByMap(Map<String, Object> paramMap);

}
