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
 * 系统字典
 * </p>
 *
 */
@Entity
@Table(name="bt_sys_dic")
@TableName("bt_sys_dic")
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class BtDic extends BaseModel<BtDic> {

    /**
     * 系统字典编码
     */
    @Column(name = "sd_code", nullable = false, length = 30)
    @Validate(title = "系统字典编码")
	private String sdCode;
    /**
     * 字典名称
     */
    @Column(name = "sd_name", nullable = false, length = 50)
    @Validate(title = "字典名称")
	private String sdName;
    /**
     * 父字典
     */
    @Column(name = "sd_parent", nullable = true, length = 150)
    @Validate(title = "父字典")
	private Long sdParent;
    /**
     * 字典类型编码
     */
    @Column(name = "dt_code", nullable = false, length = 150)
    @Validate(title = "字典类型编码")
	private String dtCode;


}
