package com.dalnotor.pms.vo;

import lombok.Data;

/**
 * <p>
 * 客户单位	VO
 * </p>
 *
 */
@Data
public class BtCompanyVO {
    /**
     * A non-blank companyId makes saveCompany update that row instead of creating one.
     */
    private String companyId;
    //单位名称
    private String companyName;
    //单位编码
    private String companyCode;
    //单位地址
    private String companyAddr;
    //联系人
    private String companyContact;
}
