/*
 * Caches reflected field data per class and reads or writes bean properties through it.
 * getCacheClass keeps one instance per Class in a shared static map. Each instance builds its
 * field map lazily on first use by walking from the class up to Object, and derives the field
 * array and the per-annotation arrays from that map. The static getValue, setValue, setValues and
 * setPKValue look a field up on the object's runtime class and call the getter or setter from its
 * CacheField. All except setPKValue wrap reflective failures in ServiceException.
 */
package com.dalnotor.core.base.jdbc.reflect;

import com.dalnotor.core.base.exception.ServiceException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缓存实体类信息
 *
 * 用于获取类的 字段/字段的Field对象 的键值对，以及获取值的方法
 * 
 */
public class CacheClass {

	private static final String SERIALVERSIONUID = "serialVersionUID";

	public static Map<Class<?>, CacheClass> classMap = new HashMap<Class<?>, CacheClass>();
	
	/**
	 * Synchronized, so two threads asking for a new class get the same instance; later calls
	 * return the cached one.
	 */
	public static synchronized CacheClass getCacheClass(Class<?> clzz){
		if (!classMap.containsKey(clzz)) {
			classMap.put(clzz, new CacheClass(clzz));
		}
		return classMap.get(clzz);
	}
	
	protected Class<?> classType;
	
	protected CacheClass(Class<?> classType){
		this.classType = classType;
	}
	
	public Class<?> getClassType() {
		return classType;
	}
	
	public void setClassType(Class<?> classType) {
		this.classType = classType;
	}
	
	/**
	 * String 字段名
	 * CacheField 字段的反射Field信息对象
	 * 根据类的属性名，获取对应的CacheField信息 （包括父类中声明的字段，子类优先）
	 */
	private Map<String, CacheField> fieldMap;

	/**
	 * 本类及所有父类（Object除外）中声明的字段
	 * @return
	 */
	private Map<String, CacheField> getFieldMap() {
		if (null == fieldMap) {
			Map<String, CacheField> fieldMap = new HashMap<String, CacheField>();
			Class<?> superClass = classType;
			// Subclass fields are met first, so a superclass field with the same name is skipped:
			// if B extends A and both declare id, the map holds B's id.
			while (superClass != Object.class) {
					Field[] fields = superClass.getDeclaredFields();
					if (null != fields) {
						for(Field field : fields){
							String fieldName = field.getName();
							if (!fieldMap.containsKey(fieldName)) {
								fieldMap.put(field.getName(), new CacheField(field));
							}
						}
					}
					superClass = superClass.getSuperclass();
			}
			this.fieldMap = fieldMap;
		}
		return fieldMap;
	}

	private CacheField[] fields = null;
	
	/**
	 * 本类及所有父类中声明字段的CacheField
	 * @return
	 */
	public CacheField[] getFields(){
		if (null==fields) {
			// The array is built once from the map and follows HashMap iteration order, not
			// declaration order.
			fields = this.getFieldMap().values().toArray(new CacheField[]{});
		}
		return fields;
	}

	/**
	 * 根据相应的属性名，获取CacheField
	 * @param name
	 * @return
	 */
	public CacheField getField(String name) {
		return this.getFieldMap().get(name);
	}
		
	private Map<Class<? extends Annotation>, CacheField[]> cacheFieldsAnnotationMap = new HashMap<Class<? extends Annotation>, CacheField[]>();
	
	/**
	 * 按注解缓存并返回除serialVersionUID和transient字段以外的全部CacheField，注解本身的判断由调用方完成
	 * @param annotationClass
	 * @return
	 */
	public synchronized CacheField[] getCacheFieldsByAnnotation(Class<? extends Annotation> annotationClass) {
		// Each annotation class gets its own cached array. The annotation only picks the cache
		// slot, so the same filtered fields come out for every annotation.
		if (!cacheFieldsAnnotationMap.containsKey(annotationClass)) {
			List<CacheField> cacheFields = new ArrayList<CacheField>();
			for (CacheField cacheField : this.getFields()) {
				if (!SERIALVERSIONUID.equals(cacheField.getField().getName()) && !Modifier.isTransient(cacheField.getField().getModifiers())) {
					cacheFields.add(cacheField);
				}
			}
			cacheFieldsAnnotationMap.put(annotationClass, cacheFields.toArray(new CacheField[]{}));
		}
		return cacheFieldsAnnotationMap.get(annotationClass);
	}
	
	/**
	 * 获取一个实体的相应属性名的值 针对可能多层级，提供多个属性名称
	 * @param fieldNames
	 * @param obj
	 * @return
	 */
	public static Object getValue(Object obj, String... fieldNames){
		if(null == obj){
			return null;
		}
		Object value = null;
		// Each name is read from the previous value, so getValue(order, "customer", "name") calls
		// order.getCustomer() and then getName() on the result. With no names the loop never runs
		// and null is returned.
		for(int i=0; i < fieldNames.length; i++){
			// 中间层级的值为null时，整体结果为null
			if(null == obj){
				return null;
			}
			String fieldName = fieldNames[i];
			CacheField cacheField = CacheClass.getCacheClass(obj.getClass()).getField(fieldName);
			try {
				// The getter comes from the field's PropertyDescriptor, so a field without
				// matching accessors fails in CacheField before any read.
				value = cacheField.getPropertyDescriptor().getReadMethod().invoke(obj);
				obj = value;
			} catch (IllegalArgumentException e) {
				throw new ServiceException(e);
			} catch (IllegalAccessException e) {
				throw new ServiceException(e);
			} catch (InvocationTargetException e) {
				throw new ServiceException(e);
			}
		}
		return value;
	}
	
	
	/**
	 * 获取一个实体的相应属性名的值，提供多级内嵌属性用.分割 //TODO 可能存在的问题是属性中本身包含点.
	 * 例如：key1.key2的obj，那么还应该判断存在obj[key1.key2]
	 * @param fieldName
	 * @param obj
	 * @return
	 */
	public static Object getValue(Object obj, String fieldName){
		// A call with a single String picks this overload over the varargs one. "a.b" splits into
		// ["a","b"], and a name without a dot gives one element.
		String[] fieldNames = fieldName.split("\\.");
		return CacheClass.getValue(obj, fieldNames);
	}
	
	public static void setValue(Object obj, String fieldName, Object value){
		CacheField cacheField = CacheClass.getCacheClass(obj.getClass()).getField(fieldName);
		try {
			cacheField.getPropertyDescriptor().getWriteMethod().invoke(obj, value);
		} catch (IllegalArgumentException e) {
			throw new ServiceException(e);
		} catch (IllegalAccessException e) {
			throw new ServiceException(e);
		} catch (InvocationTargetException e) {
			throw new ServiceException(e);
		}
	}
	
	/**
	 * 设置主键值
	 * @param obj
	 * @param fieldName 主键名
	 * @param value 主键值
	 * @throws IllegalAccessException 
	 * @throws IllegalArgumentException 
	 * @throws InvocationTargetException 
	 */
	public static  void setPKValue(Object obj, String fieldName, Object value) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException{
			// Unlike setValue, reflective failures here are declared and thrown as they are, not
			// wrapped.
			CacheField cacheField = CacheClass.getCacheClass(obj.getClass()).getField(fieldName);
			cacheField.getPropertyDescriptor().getWriteMethod().invoke(obj, value);
	}
	
	public static  void setValues(Object obj, Map<String, Object> values){
		CacheClass cacheClass = CacheClass.getCacheClass(obj.getClass());
		try {
			// Entries are written in the map's iteration order, so a failure partway leaves the
			// earlier fields already set.
			for(String fieldName : values.keySet()){
				CacheField cacheField = cacheClass.getField(fieldName);
				cacheField.getPropertyDescriptor().getWriteMethod().invoke(obj, values.get(fieldName));
			}
		} catch (IllegalArgumentException e) {
			throw new ServiceException(e);
		} catch (IllegalAccessException e) {
			throw new ServiceException(e);
		} catch (InvocationTargetException e) {
			throw new ServiceException(e);
		}
	}
	
}
