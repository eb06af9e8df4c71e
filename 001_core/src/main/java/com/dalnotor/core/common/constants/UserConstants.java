/*
 * Holds one shared constant, the system administrator tag string.
 */
package com.dalnotor.core.common.constants;

public final class UserConstants {

  public static final String  SYSADMINTAG = "SysAdminTag";
}
