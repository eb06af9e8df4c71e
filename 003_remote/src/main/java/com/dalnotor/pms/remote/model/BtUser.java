package com.dalnotor.pms.remote.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.dalnotor.core.base.annotation.Validate;
import com.dalnotor.core.base.jdbc.model.BaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * <p>
 * 平台用户
 * </p>
 *
 */
@Entity
@Table(name = "bt_user")
@TableName("bt_user")
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class BtUser extends BaseModel<BtUser> {

    /**
     * 用户名
     */
    @Column(name = "user_name", nullable = false, unique = true, length = 50)
    @Validate(title = "用户名")
	private String userName;

    /**
     * 密码（只写入，不随响应输出）
     */
    @Column(name = "user_pass", nullable = false, length = 100)
    @Validate(title = "密码")
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    @JSONField(serialize = false)
	private String userPass;

    /**
     * 昵称
     */
    @Column(name = "nick_name", length = 50)
    @Validate(title = "昵称")
	private String nickName;

    /**
     * 电话
     */
    @Column(name = "user_phone", length = 20)
    @Validate(title = "电话")
	private String userPhone;

    /**
     * 性别
     */
    @Column(name = "user_sex", length = 11)
    @Validate(title = "性别")
	private Integer userSex;
}
