/*
 * Type annotation kept at runtime; the row mapper and SQL builders treat any class carrying it as
 * a view holding entity fields rather than as one entity.
 */
package com.dalnotor.core.base.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface View
{
    /**
     * 主实体类名称
     * 
     * @return
     */
    public String main();
    
}
