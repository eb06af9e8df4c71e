/*
 * Field annotation kept at runtime, with three required string attributes and no defaults: a
 * column name, a referenced entity name and the referenced column name.
 */
package com.dalnotor.core.base.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Join
{
    /**
     * Entity字段名称
     * 
     * @return
     */
    public String columnName();
    
    /**
     * Entity类
     * 
     * @return
     */
    public String referencedName();
    
    /**
     * Entity字段名称
     * 
     * @return
     */
    public String referencedColumnName();
}
