package com.dalnotor.core.base.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段校验
 * 
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Validate
{
    /**
     * 校验字段名称
     * 
     * @return
     */
    public String title();
    
    /**
     * 字符串最小长度
     * 
     * @return
     */
    public int minLength() default 0;
    
    /**
     * 字符串最大长度
     * 
     * @return
     */
    public int maxLength() default Integer.MAX_VALUE;
    
    /**
     * 数字最小值
     * 
     * @return
     */
    public double min() default Double.NEGATIVE_INFINITY;
    
    /**
     * 数字最大值
     * 
     * @return
     */
    public double max() default Double.POSITIVE_INFINITY;
}
