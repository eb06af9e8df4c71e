/*
 * Maps one row of bt_sys_user_role, linking a system user id to a role id; the JPA and
 * MyBatis-Plus annotations both name that table, so renaming it means changing both.
 */
package com.dalnotor.pms.remote.model;

import com.baomidou.mybatisplus.annotation.TableName;
import com.dalnotor.core.base.annotation.Validate;
import com.dalnotor.core.base.jdbc.model.BaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Jackson skips unknown JSON properties when reading this type instead of failing.
 */
@Entity
@Table(name = "bt_sys_user_role")
@TableName("bt_sys_user_role")
@JsonIgnoreProperties(ignoreUnknown = true)
public class BtSysUserRole extends BaseModel<BtSysUserRole> {
    /**
     * Both id columns are declared not null, so a row needs each id set.
     */
    @Column(name = "sys_user_id", length = 50, nullable = false)
    @Validate(title = "系统用户id")
    private Long sysUserId;
    @Column(name = "role_id", length = 50, nullable = false)
    @Validate(title = "系统角色id")
    private Long roleId;

    public Long getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(Long sysUserId) {
        this.sysUserId = sysUserId;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }
}
