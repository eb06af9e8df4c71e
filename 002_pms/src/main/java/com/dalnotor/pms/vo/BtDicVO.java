package com.dalnotor.pms.vo;

import lombok.Data;

/**
 * <p>
 * 数据字典表	VO
 * </p>
 *
 */
@Data
public class BtDicVO {
    /**
     * dtCode ties this entry to its dictionary type's code.
     */
    private String sdId;
    private String sdName;
    //字典明细编码
    private String sdCode;
    //父字典(节点)编码
    private String sdParent;
    // 类型编码
    private String dtCode;
    // 是否删除
    private boolean deleted;
}
