/*
 * Pairs a permission ID with a flag saying whether that permission is to be removed from a role.
 */
package com.dalnotor.pms.vo;

/**
 * 角色关联权限VO
 */
public class AuthVO {
    //权限ID
    private String authId;
    //是否移除
    private boolean remove;

    public String getAuthId() {
        return authId;
    }

    /**
     * The field is a primitive boolean, so it defaults to false.
     */
    public boolean isRemove() {
        return remove;
    }

    public void setAuthId(final String authId) {
        this.authId = authId;
    }

    public void setRemove(final boolean remove) {
        this.remove = remove;
    }
}
