/*
 * Replaces a user's group memberships in one transaction: it first clears the user's rows through
 * deleteTag, then inserts one BtSysUserGroup for each group id given.
 */
package com.dalnotor.pms.service.impl;

import com.dalnotor.core.base.jdbc.query.FilterBO;
import com.dalnotor.core.base.jdbc.service.impl.BaseServiceImpl;
import com.dalnotor.pms.mapper.SysUserGroupMapper;
import com.dalnotor.pms.remote.model.BtSysUserGroup;
import com.dalnotor.pms.service.SysUserGroupService;

import java.sql.SQLException;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysUserGroupServiceImpl extends BaseServiceImpl<SysUserGroupMapper, BtSysUserGroup> implements SysUserGroupService {

    @Transactional
    @Override
    public void saveUserGroups(String sysUserId, List<String> groupIds) throws SQLException {
        FilterBO sysUserGroupFilter = new FilterBO();
        sysUserGroupFilter.addFilter("sys_user_id", "EQ",sysUserId);

        //先清空记录
        this.deleteTag(BtSysUserGroup.class,sysUserGroupFilter);
        for (String groupId : groupIds) {
            BtSysUserGroup sysUserGroup = new BtSysUserGroup();
            // Ids arrive as strings and are parsed here; a non-numeric id makes Long.valueOf throw
            // a runtime exception, so Spring rolls back the clearing as well. Example: user "5"
            // with ["1","2"] ends with links (5,1) and (5,2), while an empty list only clears.
            sysUserGroup.setGroupId(Long.valueOf(groupId));
            sysUserGroup.setSysUserId(Long.valueOf(sysUserId));
            this.insert(sysUserGroup);
        }

    }
}
