/*
 * Reads and rewrites user-role links. The two read methods build native SQL against
 * bt_sys_user_role, run it through getBaseDao().doListIn with a named-parameter map, and map each
 * result row by column name. Both return null rather than an empty result when no row comes back.
 * saveUserRoles follows the same clear-then-insert pattern as the group service, inside one
 * transaction.
 */
package com.dalnotor.pms.service.impl;

import com.dalnotor.core.base.jdbc.query.FilterBO;
import com.dalnotor.core.base.jdbc.service.impl.BaseServiceImpl;
import com.dalnotor.pms.mapper.SysUserRoleMapper;
import com.dalnotor.pms.remote.domain.AppRole;
import com.dalnotor.pms.remote.domain.AppUserRole;
import com.dalnotor.pms.remote.model.BtSysUserRole;
import com.dalnotor.pms.service.SysUserRoleService;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysUserRoleServiceImpl extends BaseServiceImpl<SysUserRoleMapper, BtSysUserRole> implements SysUserRoleService {



    @Override
    public AppUserRole selectUserRoles(String sysUsrId) {
        StringBuffer sql = new StringBuffer();
        Map<String, Object> paramList = new HashMap<>();
        sql.append(
                "select ur.role_id,sr.role_tag from bt_sys_user_role ur " +
                        "inner JOIN bt_sys_role sr ON ur.role_id=sr.id  ");
        // The sys_user_id and deltag tests sit in the join's ON clause; for an inner join this
        // filters the same way a WHERE would, keeping only the live links of that one user.
        sql.append("and ur.sys_user_id = :sysusrid and ur.deltag = 0 ");
        if (StringUtils.isNotBlank(sysUsrId)) {
            paramList.put("sysusrid", sysUsrId);
        }
        List<Map<String, Object>> userRoles = getBaseDao().doListIn(sql.toString(),
                paramList);
        AppUserRole appUserRole = new AppUserRole();
        if (userRoles != null && userRoles.size() > 0) {
            appUserRole.setRoles(userRoles.stream().map(userRole -> {
                AppRole appRole = new AppRole();
                // Every row must carry role_id and role_tag because toString is called on each;
                // role_id is then parsed, so a value of 12 becomes 12L.
                appRole.setRoleId(Long.valueOf(userRole.get("role_id").toString()));
                appRole.setRoleTag(userRole.get("role_tag").toString());
                return appRole;
            }).collect(Collectors.toList()));
            return appUserRole;
        }
        return null;
    }

    @Override
    public List<String> findUsersByRoleId(String roleId){
        StringBuffer sql = new StringBuffer();
        Map<String, Object> paramList = new HashMap<>();
        // Yields sys_user_id as a string, one per live link; a user linked twice to the role
        // appears twice because the query has no DISTINCT.
        sql.append(
                "select sys_user_id from bt_sys_user_role where role_id= :roleId and deltag = 0 ");
        if (StringUtils.isNotBlank(roleId)) {
            paramList.put("roleId", roleId);
        }
        List<Map<String, Object>> userIds = getBaseDao().doListIn(sql.toString(),
                paramList);
        if (userIds != null && userIds.size() > 0) {
            return userIds.stream().map(user -> {
                return user.get("sys_user_id").toString();
            }).collect(Collectors.toList());

        }
        return null;
    }

    @Transactional
    @Override
    public void saveUserRoles(String sysUserId, List<String> roleIds) throws SQLException {
        FilterBO sysUserRoleFilter = new FilterBO();
        sysUserRoleFilter.addFilter("sys_user_id", "EQ", sysUserId);
        //先清空记录
        this.deleteTag(BtSysUserRole.class, sysUserRoleFilter);
        for (String roleId : roleIds) {
            BtSysUserRole sysUserRole = new BtSysUserRole();
            sysUserRole.setRoleId(Long.valueOf(roleId));
            sysUserRole.setSysUserId(Long.valueOf(sysUserId));
            this.insert(sysUserRole);
        }
    }

}
