package com.dalnotor.pms.service;

import com.dalnotor.core.base.jdbc.service.BaseService;
import com.dalnotor.core.base.model.AppUserAuth;
import com.dalnotor.pms.remote.model.BtSysAuth;
import com.dalnotor.pms.remote.model.BtSysRoleAuth;
import com.dalnotor.pms.vo.AuthVO;

import java.sql.SQLException;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Typed to BtSysRoleAuth. selectUserAuths gathers one user's permissions into AppUserAuth, and
 * saveRoleAuths links a role to the given AuthVO list, throwing SQLException.
 */
@Service
public interface SysUsrAuthService extends BaseService<BtSysRoleAuth> {

    /**
     * 查询当前用户的所有权限
     * @param userId String
     * @return AppUserAuth
     */
    AppUserAuth selectUserAuths(String userId);

    /**
     * 保存角色与权限的关联关系
     * @param roleId String
     * @param list List
     * @return List
     */
    List<BtSysAuth> saveRoleAuths(String roleId,List<AuthVO> list) throws SQLException;
}
