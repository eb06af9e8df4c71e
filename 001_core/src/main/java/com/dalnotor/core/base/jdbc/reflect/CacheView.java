/*
 * Maps a view class, whose View annotation's main names one of its fields, onto the entities it is
 * built from. getEntityFieldMap gathers the main field plus every other field whose type carries
 * @Entity. The two belongs maps invert that: for each column name, or each entity field name, they
 * list the view fields whose entities declare it. Each map is built once under the instance lock
 * and then returned as it is. getCacheView keeps one instance per class in its own static map.
 */
package com.dalnotor.core.base.jdbc.reflect;

import com.dalnotor.core.base.annotation.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Entity;

/**
 * 视图部分，View类主要用View注解的main属性去获取其主表对应属性名，
 * 利用这个主表的实体继续获取子表的实体，实现得到对应entity的base信息
 *
 */
public class CacheView extends CacheClass {
	
	protected CacheView(Class<?> classType) {
		super(classType);
		this.classType = classType;
	}
	
	private static Map<Class<?>, CacheView>  cacheViewMap = new HashMap<Class<?>, CacheView>();
	
	//通过Class获取CacheView
	public static synchronized CacheView getCacheView(Class<?> classType){
		if(!cacheViewMap.containsKey(classType)){
			cacheViewMap.put(classType, new CacheView(classType));
		}
		return cacheViewMap.get(classType);
	}
	
	private Map<String, CacheField> entityFieldMap = null;
	
	/**
	 * 获得视图中entity的字段名Map，包括主entity字段和其它类型带Entity注解的字段
	 * key： CacheField的Field名
	 * value： 对应的CacheField
	 * @return
	 */
	public synchronized Map<String, CacheField> getEntityFieldMap() {
		if(null == entityFieldMap){
			entityFieldMap = new HashMap<String, CacheField>();
			//先放入主表字段
			CacheField mainCacheField = this.getMainEntityField();
			// The main field goes in even when its type has no @Entity annotation.
			entityFieldMap.put(mainCacheField.getField().getName(), mainCacheField);
			
			for(CacheField cacheField : this.getFields()){
				// CacheField does not override equals, so this compares instances; it matches
				// because getField and getFields both hand out objects from the same field map.
				if(!cacheField.equals(mainCacheField)){
					//只收集类型带Entity注解的字段
					Class<?> entityClass = cacheField.getField().getType();
					if(entityClass.isAnnotationPresent(Entity.class)){
						entityFieldMap.put(cacheField.getField().getName(), cacheField);
					}
				}
			}
		}
		return entityFieldMap;
	}

	private CacheField mainEntityField = null;
	
	/**
	 * 利用 View注解，获取主entity（main字段） 的属性名对应的 CacheField
	 * @return
	 */
	public CacheField getMainEntityField(){
		if(null == mainEntityField){
			View view = classType.getAnnotation(View.class);
			String mainFieldName = view.main();
			mainEntityField = getField(mainFieldName);
		}
		return mainEntityField;
	}
	
	private Map<String, List<String>> columnNameBelongsMap = null;

	/**
	 * 获取所有 数据库column名  -  view映射的entity字段对应fieldname数组 映射
	 * @return
	 */
	public synchronized Map<String, List<String>> getColumnNameBelongsMap() {
			if (null == columnNameBelongsMap) {
				columnNameBelongsMap = new HashMap<String, List<String>>();
				//循环所有Entity
				for (String fieldName : this.getEntityFieldMap().keySet()) {
					CacheField cacheField = this.getEntityFieldMap().get(fieldName);
					CacheEntity cacheEntity = CacheEntity.getCacheEntity(cacheField.getField().getType());
					//每个Entity循环column，放进去。字段的值是每个列名
					for (String columnName : cacheEntity.getColumnMap().keySet()) {
						if (!columnNameBelongsMap.containsKey(columnName)) {
							columnNameBelongsMap.put(columnName, new ArrayList<String>());
						}
						// A column shared by several entities lists all of them: if view fields
						// user and dept both map column id, then id gives [user, dept], in HashMap
						// key order.
						columnNameBelongsMap.get(columnName).add(fieldName);
					}
				}
			}
			return columnNameBelongsMap;
	}
	
	private Map<String, List<String>> fieldNameBelongsMap = null;
	
	/**
	 * 获取对应entity字段后面的属性名  -  所在的fieldname数组 映射
	 * @return
	 */
	public synchronized Map<String, List<String>> getFieldNameBelongsMap() {
			if (null == fieldNameBelongsMap) {
				fieldNameBelongsMap = new HashMap<String, List<String>>();
				for (String fieldName : this.getEntityFieldMap().keySet()) {
					CacheField cacheField = this.getEntityFieldMap().get(fieldName);
					CacheEntity cacheEntity = CacheEntity.getCacheEntity(cacheField.getField().getType());
					// Uses the entity's full field list, so unlike the column map this one also
					// holds transient fields and serialVersionUID.
					for (CacheField subCacheField : cacheEntity.getFields()) {
						String subFieldName = subCacheField.getField().getName();
						if (!fieldNameBelongsMap.containsKey(subFieldName)) {
							fieldNameBelongsMap.put(subFieldName, new ArrayList<String>());
						}
						fieldNameBelongsMap.get(subFieldName).add(fieldName);
					}
				}
			}
			return fieldNameBelongsMap;
	}
	

}
