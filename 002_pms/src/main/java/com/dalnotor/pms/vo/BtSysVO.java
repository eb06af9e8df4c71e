package com.dalnotor.pms.vo;

import lombok.Data;

/**
 * <p>
 * 子系统(模块)	VO
 * </p>
 *
 */
@Data
public class BtSysVO {
    /**
     * With id set, a save renames that system; without it, a save creates one.
     */
    private String id;
    //系统名称
    private String sysName;
}
