/*
 * Maps one row of bt_sys_role_auth, linking a role id to an authority id, for both JPA and
 * MyBatis-Plus; Lombok generates the accessors.
 */
package com.dalnotor.pms.remote.model;

import com.baomidou.mybatisplus.annotation.TableName;
import com.dalnotor.core.base.annotation.Validate;
import com.dalnotor.core.base.jdbc.model.BaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Getter;
import lombok.Setter;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * <p>
 * 系统角色权限
 * </p>
 *
 */
@Entity
@Table(name = "bt_sys_role_auth")
@TableName("bt_sys_role_auth")
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
public class BtSysRoleAuth extends BaseModel<BtSysRoleAuth> {

    /**
     * 系统角色id
     */
    @Column(name = "role_id", nullable = false, length = 50)
    @Validate(title = "系统角色id")
    private Long roleId;
    /**
     * 系统权限id 
     */
    @Column(name = "auth_id", nullable = false, unique = false,length = 50)
    @Validate(title = "系统权限id")
    private Long authId;


    /**
     * Gives authId as text and never returns null; as a public getter, Jackson also writes it as
     * an "auth" property.
     */
    public String getAuth(){
        // For example, 42L gives "42", and a null authId gives "".
        return this.authId!=null?this.authId.toString():"";
    }
}
