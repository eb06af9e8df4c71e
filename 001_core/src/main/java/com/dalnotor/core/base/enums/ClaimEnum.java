/*
 * Lowercase claim key strings, one per constant, read through getName.
 */
package com.dalnotor.core.base.enums;

public enum ClaimEnum
{
    USERNAME("username")
    , USERID("userid")
    , USERTYPE("usertype")
    , ROLEID("roleid")
    , SYSUSRID("sysusrid")
    , SYSID("sysid")
    , GROUPID("groupid")
    , GROUPUSER("groupuser")
    , GROUPAREA("grouparea")
    ;

    private String name;

    ClaimEnum(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Enum constants are single shared instances, so this rename is seen by every caller for the
     * rest of the JVM's life.
     */
    public void setName(String name)
    {
        this.name = name;
    }
}
