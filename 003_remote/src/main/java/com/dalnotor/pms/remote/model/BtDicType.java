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
 * 系统字典类型
 * </p>
 *
 */
@Entity
@Table(name="bt_sys_dictype")
@TableName("bt_sys_dictype")
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class BtDicType extends BaseModel<BtDicType> {

    /**
     * 系统字典类型编码
     */
    @Column(name = "dt_code", nullable = false, length = 20)
    @Validate(title = "系统字典类型编码")
	private String dtCode;
    /**
     * 字典类型名称
     */
    @Column(name = "dt_name", nullable = false, length = 50)
    @Validate(title = "字典类型名称")
	private String dtName;
    /**
     * 字典类型备注
     */
    @Column(name = "dt_remark", nullable = true, length = 150)
    @Validate(title = "字典类型备注")
	private String dtRemark;


}
