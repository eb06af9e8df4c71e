/*
 * Carries the filters for a paged query of permissions: an application system ID and a permission
 * name, with paging state inherited from Pagination.
 */
package com.dalnotor.pms.vo;

import com.dalnotor.core.base.model.Pagination;

/**
 * 权限列表查询
 */
public class AuthListVO extends Pagination {
    //应用系统ID
    private String sysId;
    //权限名称
    private String authName;

    /**
     * Returns null until setSysId is called.
     */
    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

}
