package com.dalnotor.pms.service;

import com.dalnotor.core.base.jdbc.service.BaseService;
import com.dalnotor.pms.remote.domain.AppUserRole;
import com.dalnotor.pms.remote.model.BtSysUserRole;

import java.sql.SQLException;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * User roles. saveUserRoles declares SQLException, so callers must handle it. findUsersByRoleId
 * returns a List of Strings for one role id.
 */
@Service
public interface SysUserRoleService extends BaseService<BtSysUserRole> {
    /**
     * 查询用户角色信息
     * @param id
     * @return AppUserRole 用户信息
     */
    AppUserRole selectUserRoles(String id);

    /**
     * 批量保存用户的平台角色
     * @param roles List
     */
    void saveUserRoles(String userId, List<String> roles) throws SQLException;

    /**
     * 根据角色id查询用户信息
     * @param roleId String
     * @return List
     */
    List<String> findUsersByRoleId(String roleId);


}
