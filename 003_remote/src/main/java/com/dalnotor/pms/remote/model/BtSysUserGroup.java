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
 * 用户归属组
 * </p>
 *
 */
@Entity
@Table(name = "bt_sys_user_group")
@TableName("bt_sys_user_group")
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
public class BtSysUserGroup extends BaseModel<BtSysUserGroup> {

    /**
     * 系统用户id
     */
    @Column(name = "sys_user_id", nullable = false, length = 50)
    @Validate(title = "系统用户id")
	private Long sysUserId;
    /**
     * 组id
     */
    @Column(name = "group_id", nullable = false, unique = false, length = 50)
    @Validate(title = "组id")
	private Long groupId;


}
