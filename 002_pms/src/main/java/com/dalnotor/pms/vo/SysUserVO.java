package com.dalnotor.pms.vo;

/**
 * 系统用户VO
 */
public class SysUserVO {
}
