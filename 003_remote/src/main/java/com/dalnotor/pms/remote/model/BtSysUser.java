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
 * 系统用户
 * </p>
 *
 */
@Entity
@Table(name = "bt_sys_user")
@TableName("bt_sys_user")
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
public class BtSysUser extends BaseModel<BtSysUser> {

    /**
     * 系统id
     */
    @Column(name = "sys_id", nullable = false, unique = false, length = 50)
    @Validate(title = "系统id")
    private long sysId;

    /**
     * 用户id
     */
    @Column(name = "user_id", nullable = false, unique = false,  length = 50)
    @Validate(title = "用户id")
    private long userId;

    /**
     * 用户类型
     */
    @Column(name = "user_type", nullable = false, unique = false,  length = 50)
    @Validate(title = "用户类型")
    private int userType;

    /**
     * 用户是否可用
     */
    @Column(name = "user_valid", nullable = false, unique = false,  length = 50)
    @Validate(title = "系统用户是否启用")
    private boolean userValid;

}
