package com.dalnotor.pms.remote.model;

import com.baomidou.mybatisplus.annotation.TableName;
import com.dalnotor.core.base.annotation.Validate;
import com.dalnotor.core.base.jdbc.model.BaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * <p>
 * 权限表
 * </p>
 *
 */
@Entity
@Table(name = "bt_sys_auth")
@TableName("bt_sys_auth")
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class BtSysAuth extends BaseModel<BtSysAuth> {

    /**
     * 权限名
     */
    @Column(name = "auth_name", unique = true, length = 255)
    @Validate(title = "权限名")
	private String authName;
    /**
     * 权限所属系统
     */
    @Column(name = "sys_id", nullable = false, length = 50)
    @Validate(title = "权限所属系统")
	private Long sysId;
    /**
     * 权限 链接
     */
    @Column(name = "auth_uri", length = 255)
    @Validate(title = "权限 链接")
	private String authUri;
    /**
     * 权限 许可
     */
    @Column(name = "auth_perm", length = 255)
    @Validate(title = "权限 许可")
	private String authPerm;
    /**
     * 备注
     */
    @Column(name = "remark", length = 255)
    @Validate(title = "备注")
	private String remark;
    /**
     * 父级资源
     */
    @Column(name = "parent_id", length = 255)
    @Validate(title = "父级资源")
	private Long parentId;
    /**
     * 排序号
     */
    @Column(name = "sort_no", nullable = false, length = 11)
    @Validate(title = "排序号")
	private Integer sortNo;
    /**
     * 类型 1：文件夹，0是网页连接，2：按钮,3: 数据请求地址
     */
    @Column(name = "auth_type", nullable = false, length = 11)
    @Validate(title = "类型 1：文件夹，0是网页连接，2：按钮,3: 数据请求地址")
	private Integer authType;

}
