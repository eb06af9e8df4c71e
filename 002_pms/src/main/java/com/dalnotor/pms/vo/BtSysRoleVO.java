package com.dalnotor.pms.vo;

/**
 * 系统角色VO
 */
public class BtSysRoleVO {
}
