package com.dalnotor.core.common.constants;

/**
 * redis的常量保存
 *
 */
public final class RedisKeys {
  /**
   * 角色权限
   */
  public static final String ROLEAUTHS = "role_auth_";

  /**
   * 组角色权限
   */
  public static final String GROUPROLEAUTHS = "group_role_auth_";

  /**
   * 组名稱
   */
  public static final String GROUPNAMES = "group_";

  /**
   * 区域名稱
   */
  public static final String AREANAMES = "group_area_";

  /**
   * 供应商名称
   */
  public static final String SUPPLIERNAMES = "supplier_";

  /**
   * 线路缓存信息
   */
  public static final String LINEDATA = "mn:ld:";

  /**
   * 设备缓存信息
   */
  public static final String DEVICEDATA = "mn:dd:";

  /**
   * 设备状态
   */
  public static final String DEVICESTATUS = "mn:ds:";

  /**
   * UPS状态
   */
  public static final String UPSTATUS = "mn:us:";

  /**
   * 电池包状态缓存
   */
  public static final String MODULESTATUS = "mn:ms:";

  /**
   * 电池包下的设备
   */
  public static final String MODULEDEVICES = "mn:md:";

  /**
   * 电池包信息
   */
  public static final String MODULEINFO = "mn:ml:";

  /**
   * 设备普通告警
   */
  public static final String DEVICEALARMINFO = "al:da:info:";

  /**
   * 设备警告告警
   */
  public static final String DEVICEALARMWARN = "al:da:warn:";

  /**
   * 设备异常告警
   */
  public static final String DEVICEALARMERROR = "al:da:error:";

  /**
   * 设备状态警告
   */
  public static final String DEVICESTATUSWARN = "al:ds:warn:";

  /**
   * 设备状态故障
   */
  public static final String DEVICESTATUSERROR = "al:ds:error:";

  /**
   * 设备的告警状态
   */
  public static final String DEVICEALARMSTATUS = "al:ds:";

  /**
   * 线路疑似信息告警
   */
  public static final String LINEALARMINFO = "al:la:info:";

  /**
   * 线路警告告警
   */
  public static final String LINEALARMWARN = "al:la:warn:";

  /**
   * 线路异常告警
   */
  public static final String LINEALARMERROR = "al:la:error:";

  /**
   * 线路状态警告
   */
  public static final String LINESTATUSWARN = "al:ls:warn:";

  /**
   * 线路状态故障
   */
  public static final String LINESTATUSERROR = "al:ls:error:";

  /**
   * 线路的告警状态
   */
  public static final String LINEALARMSTATUS = "al:ls:";

  /**
   * 设备classid对应的设备型号
   */
  public static final String DEVICECLASS = "cv:dc:";
  /**
   * 设备类型树生产的具体设备
   */
  public static final String DEVICECLASSINFO = "cv:di:";

  /**
   * 线路具体信息
   */
  public static final String LINEINFO = "cv:ln:";

  /**
   * 线路下的UPS列表
   */
  public static final String LINEUPS = "cv:lu:";

  /**
   * UPS下的设备列表
   */
  public static final String UPSDEVICES = "cv:ud:";

  /**
   * 模块的告警状态
   */
  public static final String MODULEALARMSTATUS = "al:ms:";

  /**
   * 线路位置
   */
  public static final String LINEPOSITION = "cv:lp:";
}
