/*
 * Authority service that adds queryAuthList, which passes the query map to
 * SysAuthMapper.authListByMap and returns its BtSysAuthVO list as is; SysUsrAuthServiceImpl calls
 * this service's listByIds to load auth records.
 */
package com.dalnotor.pms.service.impl;

import com.dalnotor.core.base.jdbc.service.impl.BaseServiceImpl;
import com.dalnotor.pms.mapper.SysAuthMapper;
import com.dalnotor.pms.remote.model.BtSysAuth;
import com.dalnotor.pms.service.SysAuthService;
import com.dalnotor.pms.vo.BtSysAuthVO;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class SysAuthServiceImpl extends BaseServiceImpl<SysAuthMapper, BtSysAuth> implements SysAuthService {

    @Override
    public List<BtSysAuthVO> queryAuthList(Map<String, Object> queryMap) {
        List<BtSysAuthVO> authList = baseMapper.authListByMap(queryMap);
        return authList;
    }

}
