/*
 * Gives the zero-based position of each value after a header is split on |; the custom and
 * orgcustom headers share positions 0 and 2.
 */
package com.dalnotor.core.base.enums;

/**
 * custom/orgcustom 请求头中以 | 分隔的各值的下标
 */
public enum HeaderValueEnum
{
    USERID(0)
    , USERTYPE(1)
    , SYSID(2)
    , GROUPUSERID(0)
    , GROUPID(2)
    , GROUPAREA(3)
    ;

    /**
     * Despite its name, this holds the position, not a label.
     */
    private int name;

    HeaderValueEnum(int name)
    {
        this.name = name;
    }

    public int getName()
    {
        return name;
    }
}
