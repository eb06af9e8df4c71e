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
 * 系统表 实体类
 */
@Entity
@Table(name = "bt_sys")
@TableName("bt_sys")
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
public class BtSys extends BaseModel<BtSys> {

    /**
     * 系统名称
     */
    @Column(name = "sys_name", nullable = false, unique = true, length = 50)
    @Validate(title = "系统名称")
    private String sysName;

}
