/*
 * Company-link service whose one added method sends the query map to
 * SysCompanyMapper.companyListByMap and returns BtCompanyVO rows, the same view type
 * CompanyServiceImpl returns from a different mapper query.
 */
package com.dalnotor.pms.service.impl;

import com.dalnotor.core.base.jdbc.service.impl.BaseServiceImpl;
import com.dalnotor.pms.mapper.SysCompanyMapper;
import com.dalnotor.pms.remote.model.BtSysCompany;
import com.dalnotor.pms.service.SysCompanyService;
import com.dalnotor.pms.vo.BtCompanyVO;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class SysCompanyServiceImpl extends BaseServiceImpl<SysCompanyMapper, BtSysCompany> implements SysCompanyService {

    @Override
    public List<BtCompanyVO> queryCompanyList(Map<String, Object> queryMap) {
        List<BtCompanyVO> companyList = baseMapper.companyListByMap(queryMap);
        return companyList;
    }
}
