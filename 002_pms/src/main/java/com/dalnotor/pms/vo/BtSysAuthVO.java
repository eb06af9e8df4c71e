package com.dalnotor.pms.vo;

import lombok.Data;

/**
 * <p>
 * 系统权限表	VO
 * </p>
 *
 */
@Data
public class BtSysAuthVO {
    /**
     * authType and sortNo are primitives and read as 0 when never set.
     */
    private String id;
    //父权限ID	
    private Long parentId;
    //权限名
    private String authName;
    //权限URI	
    private String authUri;
    //应用系统ID
    private String sysId;
    //权限类型
    private int authType;
    //排序
    private int sortNo;
    //备注
    private String remark;
    //权限key
    private String authPerm;
}
