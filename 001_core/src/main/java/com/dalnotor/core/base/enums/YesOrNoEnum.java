/*
 * Pairs the yes and no flags with the Boolean values true and false, which callers store or
 * compare.
 */
package com.dalnotor.core.base.enums;

/**
 * 是/否 标志（如逻辑删除标志 deltag）
 */
public enum YesOrNoEnum
{
    YES(true)
    , NO(false)
    ;

    private Boolean value;

    YesOrNoEnum(Boolean value)
    {
        this.value = value;
    }

    public Boolean getValue()
    {
        return value;
    }
}
