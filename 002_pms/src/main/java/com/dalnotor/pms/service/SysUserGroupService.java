/*
 * Service contract for BtSysUserGroup records that adds one batch save to BaseService. The save
 * takes a user id and a list of group strings and may throw SQLException.
 */
package com.dalnotor.pms.service;

import com.dalnotor.core.base.jdbc.service.BaseService;
import com.dalnotor.pms.remote.model.BtSysUserGroup;

import java.sql.SQLException;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public interface SysUserGroupService extends  BaseService<BtSysUserGroup> {

    /**
     * 批量保存用户的平台角色
     * @param groups List
     */
    void saveUserGroups(String userId, List<String> groups) throws SQLException;

}
