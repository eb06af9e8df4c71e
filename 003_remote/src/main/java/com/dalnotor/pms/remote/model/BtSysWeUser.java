/*
 * Maps one row of bt_sys_user_wx, tying a system user id to a WeChat id, both held as strings; the
 * table name appears in both the JPA and MyBatis-Plus annotations and must stay in step.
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
 * Jackson skips unknown JSON properties when reading this type.
 */
@Entity
@Table(name = "bt_sys_user_wx")
@TableName("bt_sys_user_wx")
@JsonIgnoreProperties(ignoreUnknown = true)
public class BtSysWeUser extends BaseModel<BtSysWeUser> {
    @Column(name = "sys_user_id", length = 50, nullable = false)
    @Validate(title = "系统用户id")
    private String sysUserId;
    /**
     * Both columns are declared not null with a length of 50.
     */
    @Column(name = "wechat_id", length = 50, nullable = false)
    @Validate(title = "微信id")
    private String wechatId;

    public String getSysUserId() {
        return sysUserId;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }
}
