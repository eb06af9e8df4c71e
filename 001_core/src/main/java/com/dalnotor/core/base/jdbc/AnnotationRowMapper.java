/*
 * Turns each result row into an instance of the given class as a Spring RowMapper. A plain entity
 * class is filled directly from the columns listed in its cached column map; a class marked @View
 * is instead treated as a holder of several entities, each created, filled from the same row and
 * set on the view's field. Values are read with the field's own type as the target type and
 * written through bean property setters, so mapped classes need a no-argument constructor and
 * setters for the mapped fields.
 */
package com.dalnotor.core.base.jdbc;

import com.dalnotor.core.base.annotation.View;
import com.dalnotor.core.base.jdbc.reflect.CacheEntity;
import com.dalnotor.core.base.jdbc.reflect.CacheField;
import com.dalnotor.core.base.jdbc.reflect.CacheView;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * 自定义RowMapper
 *
 */
public class AnnotationRowMapper<T> implements RowMapper<T> {
	/**
	 * 数据实体类
	 */
	private boolean isEntity = false;
	/**
	 * 数据视图类
	 */
	private boolean isView = false;

	private Class<T> classType;

	public AnnotationRowMapper(Class<T> classType) {
		this.classType = classType;
		// View and entity are exclusive: any class without @View is mapped as an entity.
		isView = classType.isAnnotationPresent(View.class);
		isEntity = !isView;
	}

	@Override
	public T mapRow(ResultSet rs, int rowNumber) throws SQLException {
		T object = null;
		// create the result object
		object = BeanUtils.instantiate(classType);
		if (isEntity) { // 获取实体
			setEntityValue(rs, rowNumber, classType, object, null);
		} else if (isView) { // 获取视图下多张表的实体
			// Each cached entity field of the view is instantiated from its declared type and
			// filled with its field name as alias, e.g. a field user of type User reads only
			// columns whose reported table is User's table, stripping a user. prefix if present.
			BeanWrapper beanWrapper = PropertyAccessorFactory.forBeanPropertyAccess(object);
			Map<String, CacheField> entityFieldMap = CacheView.getCacheView(classType).getEntityFieldMap();
			for (String fieldName : entityFieldMap.keySet()) { // 遍历多张表实体
				CacheField cacheField = entityFieldMap.get(fieldName);
				Class<?> fieldType = cacheField.getField().getType();
				Object subObject = BeanUtils.instantiate(fieldType);
				setEntityValue(rs, rowNumber, fieldType, subObject, fieldName);
				beanWrapper.setPropertyValue(cacheField.getField().getName(), subObject);
			}
		}

		return object;
	}

	/**
	 * 获取并设置实体属性值
	 *
	 * @param rs           ResultSet
	 * @param rowNumber    行号
	 * @param entityClass  实体类
	 * @param object       实体对象
	 * @param alias        列名的别名前缀(可为空)
	 * @throws SQLException
	 */
	private void setEntityValue(ResultSet rs, int rowNumber, Class<?> entityClass, Object object, String alias)
			throws SQLException {
		// tableName
		CacheEntity cacheEntity = CacheEntity.getCacheEntity(entityClass);
		// An entity with a blank table name never takes the first branch below, so it is filled
		// only by bare column name and only when no alias is given.
		String tableName = cacheEntity.getTableName();
		// columnMap
		Map<String, String> columnMap = cacheEntity.getColumnMap();
		// beanWrapper
		BeanWrapper beanWrapper = PropertyAccessorFactory.forBeanPropertyAccess(object);

		// 获取所有列
		ResultSetMetaData rsmd = rs.getMetaData();
		int count = rsmd.getColumnCount();
		for (int index = 1; index <= count; index++) {
			// Columns the driver reports as belonging to this entity's table are matched after
			// removing a table. or alias. prefix, e.g. table user and column user.name become
			// name.
			if (StringUtils.isNotBlank(tableName) && tableName.equals(rsmd.getTableName(index))) {
				String columnName = rsmd.getColumnName(index);
				if (0 == columnName.indexOf(tableName + ".")) {
					// 去掉表名前缀
					columnName = columnName.substring(tableName.length() + 1);
				} else if (null != alias && 0 == columnName.indexOf(alias + ".")) {
					// 去掉别名前缀
					columnName = columnName.substring(alias.length() + 1);
				}

				// Columns not in the column map are ignored; matched ones are read as the field's
				// type and set through its property setter.
				if (columnMap.containsKey(columnName)) {
					String fieldName = columnMap.get(columnName);
					Object value = JdbcUtils.getResultSetValue(rs, index,
							cacheEntity.getField(fieldName).getField().getType());
					beanWrapper.setPropertyValue(fieldName, value);
				}
			} else if (null == alias) { // 视图中其它表的同名列不属于该实体
				String columnName = rsmd.getColumnName(index);
				if (columnMap.containsKey(columnName)) {
					String fieldName = columnMap.get(columnName);
					Object value = JdbcUtils.getResultSetValue(rs, index,
							cacheEntity.getField(fieldName).getField().getType());
					beanWrapper.setPropertyValue(fieldName, value);
				}
			}
		}
	}
}
