/*
 * Describes one role together with the permissions whose links to it are to be changed, each entry
 * being an AuthVO that carries its own remove flag.
 */
package com.dalnotor.pms.vo;

import java.util.List;

/**
 * <p>
 *  角色和权限中间表VO
 * </p>
 */
public class BtRoleAuthVO {
    private String id;
    //角色ID
    private String roleId;
    //权限Ids
    private List<AuthVO> auths;

    public String getId() {
        return id;
    }

    public String getRoleId() {
        return roleId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up here; null
     * until setAuths is called.
     */
    public List<AuthVO> getAuths() {
        return auths;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setRoleId(final String roleId) {
        this.roleId = roleId;
    }

    public void setAuths(final List<AuthVO> auths) {
        this.auths = auths;
    }
}
