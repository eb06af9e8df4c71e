/*
 * Carries a role-name filter and a user ID for a paged query of user roles. Lombok's generated
 * equals, hashCode and toString use only these two fields by default, leaving out the inherited
 * Pagination state.
 */
package com.dalnotor.pms.vo;

import com.dalnotor.core.base.model.Pagination;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 用户角色列表查询VO
 */
@EqualsAndHashCode
@ToString
public class UserRoleListVO extends Pagination {
    //角色名称
    private String roleName;
    //用户ID
    private String sysUserId;

    public String getRoleName() {
        return roleName;
    }

    /**
     * Returns null until setSysUserId is called.
     */
    public String getSysUserId() {
        return sysUserId;
    }

    public void setRoleName(final String roleName) {
        this.roleName = roleName;
    }

    public void setSysUserId(final String sysUserId) {
        this.sysUserId = sysUserId;
    }
}
