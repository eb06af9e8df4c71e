package com.dalnotor.pms.vo;

import lombok.Data;

/**
 * <p>
 * 数据字典类型表	VO
 * </p>
 *
 */
@Data
public class BtDicTypeVO {
    //字典名	
    private String dtName;
    //字典编码		
    private String dtCode;
    //备注
    private String dtRemark;
    private String dtId;
}
