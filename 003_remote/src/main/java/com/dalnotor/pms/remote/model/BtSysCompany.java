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
 * 系统授权的公司
 * </p>
 *
 */
@Entity
@Table(name = "bt_sys_company")
@TableName("bt_sys_company")
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
public class BtSysCompany extends BaseModel<BtSysCompany> {

    /**
     * 系统id
     */
    @Column(name = "sys_id", nullable = false, unique = false, length = 50)
    @Validate(title = "系统id")
    private long sysId;

    /**
     * 客户单位id
     */
    @Column(name = "user_id", nullable = false, unique = true, length = 50)
    @Validate(title = "客户单位id")
    private long companyId;

    /**
     * 客户单位是否启用
     */
    @Column(name = "company_valid", nullable = false, unique = false, length = 50)
    @Validate(title = "系统客户单位是否启用")
    private boolean companyValid;

}
