/*
 * Maps one row of bt_wechat_user, storing a WeChat openid with its session key as plain strings;
 * the JPA and MyBatis-Plus annotations both point at the same table name.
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
 * Jackson ignores unknown JSON properties when reading this type instead of failing.
 */
@Entity
@Table(name = "bt_wechat_user")
@TableName("bt_wechat_user")
@JsonIgnoreProperties(ignoreUnknown = true)
public class BtWechatUser extends BaseModel<BtWechatUser> {
    @Column(name = "open_id", length = 50, nullable = false)
    @Validate(title = "微信openid")
    private String openId;
    /**
     * Declared not null and 50 characters long, like the openid column.
     */
    @Column(name = "session_key", length = 50, nullable = false)
    @Validate(title = "微信sessionKey")
    private String sessionKey;

    public String getOpenId() {
        return openId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
