/*
 * Adds table mapping read from JPA annotations on top of the per-class field cache: the table name
 * from @Table, the primary key column names from @Id fields, and an ordered map from column name
 * to field name. getCacheEntity keeps one instance per class in its own static map, separate from
 * the one in CacheClass. Each of these results is computed on the first call and then kept.
 * getColumnValues and getPKValues read values off an entity through CacheClass.getValue using
 * those maps.
 */
package com.dalnotor.core.base.jdbc.reflect;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.lang.StringUtils;

/**
 * Entity 类用Table注解取 表名，并用Id和Column注解去获取表名对应的主键与列名
 *
 */
public class CacheEntity extends CacheClass {
	
	private static final String SERIALVERSIONUID = "serialVersionUID";

	protected CacheEntity(Class<?> classType) {
		super(classType);
		this.classType = classType;
	}
	
	private static Map<Class<?>, CacheEntity>  cacheEntityMap = new HashMap<Class<?>, CacheEntity>();
	
	//得到对应entity的base信息
	public static synchronized CacheEntity getCacheEntity(Class<?> classType){
		if(!cacheEntityMap.containsKey(classType)){
			cacheEntityMap.put(classType, new CacheEntity(classType));
		}
		return cacheEntityMap.get(classType);
	}
	
	private String tableName = null;
	
	/**
	 * 利用 Table注解 获得 对应表名
	 * @return
	 */
	public String getTableName(){
		// Stays null when the class has no @Table, and the annotation is then checked again on
		// each call.
		if(null == tableName && classType.isAnnotationPresent(Table.class)){
			tableName = classType.getAnnotation(Table.class).name();
		}
		return tableName;
	}
	
	private ArrayList<String> pks = null;
	
	/**
	 * 获得复合主键对应的 数据库名List
	 * @return
	 */
	public ArrayList<String> getPKs(){
		if (null == pks) {
			ArrayList<String> pks = new ArrayList<String>();
			// Fields come from the plain CacheClass instance for the same class, not from this
			// object, whose own field cache is built separately.
			CacheClass cacheClass = CacheClass.getCacheClass(classType);
			CacheField[] cacheFields = cacheClass.getCacheFieldsByAnnotation(Id.class);
			if (null != cacheFields) {
				for (int i = 0; i < cacheFields.length; i++) {
					Field field = cacheFields[i].getField();
					if(field.isAnnotationPresent(Id.class)){
						// An @Id field with a non-empty @Column name adds that name; otherwise the
						// Java field name is used, so @Id Long id adds "id".
						if (field.isAnnotationPresent(Column.class) && !StringUtils.isEmpty(field.getAnnotation(Column.class).name())) {
							pks.add(field.getAnnotation(Column.class).name());
						}else{
							//默认名称就是这样
							pks.add(field.getName());
						}
					}
				}
			}
			this.pks = pks;
		}
		return pks;
	}
	
	/**
	 * 看主键是否是Number类型， 前提是复合主键的首个主键,并要用大写的Number
	 * @return
	 */
	public Boolean getPKNumberType(){
		if (this.getPKs().size() > 0) {
			String pk = this.getPKs().get(0);
			// The first key is mapped back to its field through getColumnMap, and the test uses
			// the declared type: a primitive long is not a Number subclass and gives false, while
			// Long gives true.
			String fieldName = this.getColumnMap().get(pk);
			CacheField cacheField = this.getField(fieldName);
			Class<?> type = cacheField.getField().getType();
			if(Number.class.isAssignableFrom(type)){
				return true;
			}
		}
		return false;
	}
	
	private LinkedHashMap<String, String> columnMap = null;

	/**
	 * 返回类的 列名：entity字段名（列名未注解则为自身） 的链表信息
	 * @return
	 */
	public LinkedHashMap<String, String> getColumnMap(){
		if (null == columnMap) {
			LinkedHashMap<String, String> columnMap = new LinkedHashMap<String, String>();
			CacheClass cacheClass = CacheClass.getCacheClass(classType);
			CacheField[] cacheFields = cacheClass.getCacheFieldsByAnnotation(Column.class);
					if (null != cacheFields) {
						for (int i = 0; i < cacheFields.length; i++) {
							Field field = cacheFields[i].getField();
							if (field.isAnnotationPresent(Column.class)) {
								// Fields without @Column are still mapped under their own name,
								// with serialVersionUID left out; getCacheFieldsByAnnotation has
								// already dropped transient fields. If two fields share a column
								// name, the later field name replaces the earlier one, but the
								// entry keeps its first position.
								if (!StringUtils.isEmpty(field.getAnnotation(Column.class).name())) {
									//注解的column name是对应entity的每个field
									columnMap.put(field.getAnnotation(Column.class).name(), field.getName());
								}else{
									//默认名称就是这样
									columnMap.put(field.getName(), field.getName());
								}
							} else {
								if (!SERIALVERSIONUID.equals(field.getName())) {
									columnMap.put(field.getName(), field.getName());
								}
							}
						}
					}
					this.columnMap = columnMap;
		}
		return columnMap;
	}
	
	/**
	 * 根据列名，获取字段名值的Object[]数组
	 * @param obj
	 * @return
	 */
	public Object[] getColumnValues(Object obj){
		LinkedHashMap<String, String> columnMap = this.getColumnMap();
		Collection<String> fieldNames = columnMap.values();
		// Values follow columnMap's insertion order, so values[i] pairs with the i-th column name
		// of getColumnMap().
		Object[] values = new Object[fieldNames.size()];
		int i=0;
		for(String fieldName : fieldNames){
			values[i] = CacheClass.getValue(obj, fieldName);
			i++;
		}
		return values;
	}
	
	/**
	 * 获取主键的值
	 * @param obj
	 * @return
	 */
	public LinkedHashMap<String, Object> getPKValues(Object obj){
		LinkedHashMap<String, Object> pkValues = new LinkedHashMap<String, Object>();
		LinkedHashMap<String, String> columnMap = this.getColumnMap();
		for(String pk : this.getPKs()){
			// Keys keep the order of getPKs, and each is turned back into a field name through
			// columnMap before the value is read.
			pkValues.put(pk, CacheClass.getValue(obj, columnMap.get(pk)));
		}
		return pkValues;
	}
}
