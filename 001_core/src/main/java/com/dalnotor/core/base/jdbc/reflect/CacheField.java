/*
 * Wraps one reflected field and lazily builds its JavaBeans PropertyDescriptor, which CacheClass
 * uses to find the getter and setter. The descriptor is looked up on the field's declaring class
 * and kept after the first successful call.
 */
package com.dalnotor.core.base.jdbc.reflect;

import com.dalnotor.core.base.exception.ServiceException;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;

/**
 * 缓存实体字段信息： 反射的Field对象本身 和 Field信息的setter/getter
 *
 */
public class CacheField {
		private Field field;
		private PropertyDescriptor propertyDescriptor;
		
		public CacheField(Field field){
			this.field = field;
		}
		
		public  Field getField(){
			return field;
		}
		
		public PropertyDescriptor getPropertyDescriptor(){
			if(null == propertyDescriptor){
				try {
					// The descriptor needs a getter (getX, or isX for boolean) and a setX on the
					// declaring class; if one is missing, the IntrospectionException is rethrown
					// as ServiceException.
					propertyDescriptor = new PropertyDescriptor(field.getName(), field.getDeclaringClass());
				} catch (IntrospectionException e) {
					throw new ServiceException(e);
				}
			}
			return propertyDescriptor;
		}
}
