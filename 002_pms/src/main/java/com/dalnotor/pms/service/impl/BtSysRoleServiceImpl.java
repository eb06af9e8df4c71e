/*
 * Role service that adds two read-only lookups, a role list and an authority list, each passing
 * the caller's query map straight to one SysRoleMapper query and returning that list unchanged.
 */
package com.dalnotor.pms.service.impl;

import com.dalnotor.core.base.jdbc.service.impl.BaseServiceImpl;
import com.dalnotor.pms.mapper.SysRoleMapper;
import com.dalnotor.pms.remote.model.BtSysRole;
import com.dalnotor.pms.service.BtSysRoleService;
import com.dalnotor.pms.vo.BtSysAuthVO;
import com.dalnotor.pms.vo.BtSysRoleVO;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class BtSysRoleServiceImpl extends BaseServiceImpl<SysRoleMapper, BtSysRole> implements BtSysRoleService {

    @Override
    public List<BtSysRoleVO> queryRoleList(Map<String, Object> queryMap) {
        List<BtSysRoleVO> roleList = baseMapper.roleListByMap(queryMap);
        return roleList;
    }

    @Override
    public List<BtSysAuthVO> queryRoleAuthList(Map<String, Object> queryMap) {
        List<BtSysAuthVO> authList = baseMapper.authListByMap(queryMap);
        return authList;
    }
}
