/*
 * Company service that adds one listing, which hands the query map to
 * CompanyMapper.selectCompanyByMap and returns its BtCompanyVO list as is; other persistence comes
 * from BaseServiceImpl.
 */
package com.dalnotor.pms.service.impl;

import com.dalnotor.core.base.jdbc.service.impl.BaseServiceImpl;
import com.dalnotor.pms.mapper.CompanyMapper;
import com.dalnotor.pms.remote.model.BtCompany;
import com.dalnotor.pms.service.CompanyService;
import com.dalnotor.pms.vo.BtCompanyVO;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class CompanyServiceImpl extends BaseServiceImpl<CompanyMapper, BtCompany> implements CompanyService {


    @Override
    public List<BtCompanyVO> queryCompanyList(Map<String, Object> queryMap) {
        List<BtCompanyVO> companyList = baseMapper.selectCompanyByMap(queryMap);
        return companyList;
    }

}
