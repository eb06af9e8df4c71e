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
 * 系统角色
 * </p>
 *
 */
@Entity
@Table(name = "bt_sys_role")
@TableName("bt_sys_role")
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
public class BtSysRole extends BaseModel<BtSysRole> {

    /**
     * 系统角色名称
     */
    @Column(name = "role_name", nullable = false, length = 50)
    @Validate(title = "系统角色名称")
    private String roleName;
    /**
     * 系统角色tag
     */
    @Column(name = "role_tag", nullable = true, length = 50)
    @Validate(title = "系统角色tag")
    private String roleTag;
    /**
     * 角色所属系统
     */
    @Column(name = "sys_id", nullable = false, length = 50)
    @Validate(title = "角色所属系统")
    private Long sysId;


}
