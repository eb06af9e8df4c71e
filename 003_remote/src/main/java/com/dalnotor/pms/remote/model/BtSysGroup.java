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
 * 系统组
 * </p>
 *
 */
@Entity
@Table(name = "bt_sys_group")
@TableName("bt_sys_group")
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
public class BtSysGroup extends BaseModel<BtSysGroup> {

    /**
     * 组名称
     */
    @Column(name = "group_name", nullable = false, unique = true, length = 50)
    @Validate(title = "组名称")
	private String groupName;
    /**
     * 所属 系统
     */
    @Column(name = "sys_id", nullable = false, unique = false, length = 50)
    @Validate(title = "所属 系统")
	private Long sysId;


}
