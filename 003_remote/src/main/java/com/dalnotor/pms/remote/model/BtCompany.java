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
 * 客户单位
 * </p>
 *
 */
@Entity
@Table(name = "bt_company")
@TableName("bt_company")
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class BtCompany extends BaseModel<BtCompany> {

    /**
     * 单位名称
     */
    @Column(name = "company_name", nullable = false, length = 100)
    @Validate(title = "单位名称")
	private String companyName;

    /**
     * 单位编码
     */
    @Column(name = "company_code", length = 50)
    @Validate(title = "单位编码")
	private String companyCode;

    /**
     * 单位地址
     */
    @Column(name = "company_addr", length = 255)
    @Validate(title = "单位地址")
	private String companyAddr;

    /**
     * 联系人
     */
    @Column(name = "company_contact", length = 50)
    @Validate(title = "联系人")
	private String companyContact;
}
