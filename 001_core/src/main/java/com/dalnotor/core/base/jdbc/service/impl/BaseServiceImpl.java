/*
 * Gives entities generic create, read, update and delete on top of the MyBatis-Plus ServiceImpl,
 * driven by CacheEntity metadata: a column-name-to-field-name map and the ordered primary-key
 * columns. Writes fill audit columns only where the field is null. Inserts also validate @Validate
 * fields and generate string keys. Reads by entity class add a not-deleted filter and call the
 * resolveSpecifiedfilter hook before SelectSqlBuilder turns the filter into SQL and arguments for
 * BaseDao. Filtered updates and both kinds of delete build SQL with their own builders and run it
 * directly on JdbcTemplate.
 */
package com.dalnotor.core.base.jdbc.service.impl;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dalnotor.core.base.annotation.Validate;
import com.dalnotor.core.base.enums.YesOrNoEnum;
import com.dalnotor.core.base.exception.ServiceException;
import com.dalnotor.core.base.jdbc.DeleteSqlBuilder;
import com.dalnotor.core.base.jdbc.DeleteTagSqlBuilder;
import com.dalnotor.core.base.jdbc.SelectSqlBuilder;
import com.dalnotor.core.base.jdbc.UpdateSqlBuilder;
import com.dalnotor.core.base.jdbc.dao.BaseDao;
import com.dalnotor.core.base.jdbc.query.FilterBO;
import com.dalnotor.core.base.jdbc.query.QueryResult;
import com.dalnotor.core.base.jdbc.reflect.CacheClass;
import com.dalnotor.core.base.jdbc.reflect.CacheEntity;
import com.dalnotor.core.base.jdbc.reflect.CacheField;
import com.dalnotor.core.base.jdbc.service.BaseService;
import com.dalnotor.core.base.util.CodeCreater;
import com.dalnotor.core.base.util.DateUtil;
import com.dalnotor.core.base.util.SystemContext;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The methods declare their own type parameter T, which hides the class-level T, so each call
 * works on whatever entity class it is given rather than the mapper's entity.
 */
@Lazy
@Service
public class BaseServiceImpl<M extends BaseMapper<T>, T>  extends ServiceImpl<M, T> implements BaseService<T>{

	/**
	 * Runs the SQL built for filtered updates and for logical and physical deletes; inserts, key
	 * updates and reads go through baseDao.
	 */
	@Autowired(required = true)
	private JdbcTemplate jdbcTemplate;

	/**
	 * These are lowercase keys of CacheEntity's column map, which maps column names to field
	 * names, so an entity gets a default only if its map holds the exact key.
	 */
	final private static String CREATEBY_NAME = "createby";
	final private static String CREATETIME_NAME = "createtime";
	final private static String LASTMODIFIEDBY_NAME = "modifyby";
	final private static String UPDATETIME_NAME = "modifytime";
	final private static String DELTAG_NAME = "deltag";
	final private static String VALIDTAG_NAME = "validtag";
	final private static String SYNSTATUS_NAME = "synstatus";
	
	@Autowired
	private BaseDao baseDao;
	
	@Override
	public BaseDao getBaseDao(){
		return this.baseDao;	
	}
	
	/**
	 * 处理特殊的filter
	 * @param filter
	 * @param classType
	 */
	public void resolveSpecifiedfilter(FilterBO filter,Class<?> classType) {};
	
	/**
	 * 保存或新增
	 * @param obj
	 * @return
	 */
	@Override
	public <T>T saveEntity(T obj) {
		// Only the first primary-key column is checked; a null or blank value such as "" leads to
		// insert, and a value such as "42" leads to update.
		CacheEntity cacheEntity = CacheEntity.getCacheEntity(obj.getClass());
		Map<String, String> columnMap = cacheEntity.getColumnMap();
		String pkFieldName = columnMap.get(cacheEntity.getPKs().get(0));
		Object pkValue = CacheClass.getValue(obj, pkFieldName);
		if (pkValue != null && !StringUtils.isBlank(pkValue.toString())) {
			obj = this.update(obj);
		} else {
			obj = this.insert(obj);
		}
		return obj;
	}

	/**
	 * 新增
	 * @param obj
	 * @return
	 */
	@Override
	public <T>T insert(T obj) {
		// 设置默认值
		Date now = new Date();
		// Each default is written only into a field that is still null, so values set by the
		// caller are kept.
		String userid = SystemContext.getUserid();
		initDefaultValue(obj, CREATETIME_NAME, now);
		initDefaultValue(obj, CREATEBY_NAME, userid);
		initDefaultValue(obj, DELTAG_NAME, YesOrNoEnum.NO.getValue());
		// Runs with isUpdate false, after the defaults are set, so the required checks treat the
		// filled audit fields as present.
		validate(obj, false);
		CacheEntity cacheEntity = CacheEntity.getCacheEntity(obj.getClass());
		Map<String, String> columnMap = cacheEntity.getColumnMap();
		String pkFieldName = columnMap.get(cacheEntity.getPKs().get(0));
		Object pkValue = CacheClass.getValue(obj, pkFieldName);
		// 主键未赋值且非数字类型时生成主键，数字类型由数据库自增长
		if ((null == pkValue || StringUtils.isBlank(pkValue.toString()))&& !cacheEntity.getPKNumberType()) {
			pkValue = CodeCreater.getId();
			CacheClass.setValue(obj, pkFieldName, pkValue);
		}
		Number idValue = baseDao.doInsert(obj);
		// A string key generated above makes pkValue non-null, so the DAO's returned id is only
		// written back for a key that was null and numeric, left to the database.
		if (null != idValue && null == pkValue) {
			try {
				// The int form is tried first; any exception from it falls back to writing the
				// long form with setValue.
				CacheClass.setPKValue(obj, pkFieldName, idValue.intValue());
			} catch (Exception e) {
				CacheClass.setValue(obj, pkFieldName, idValue.longValue());
			}
		}
		return obj;
	}
		
	/**
	 * 修改
	 * @param obj
	 * @return
	 */
	@Override
	public <T>T update(T obj) {
		// 设置默认值
		Date now = new Date();
		String userid = SystemContext.getUserid();
		// Both audit fields are filled only when null, so an object that already carries them
		// keeps its values in the update.
		initDefaultValue(obj, UPDATETIME_NAME, now);
		initDefaultValue(obj, LASTMODIFIEDBY_NAME, userid);
		baseDao.doUpdate(obj);
		return obj;
	}

	/**
	 * 修改所有属性值
	 * @param obj
	 * @return
	 */
	@Override
	public <T>T updateAll(T obj) {
		// 设置默认值
		Date now = new Date();
		String userid = SystemContext.getUserid();
		initDefaultValue(obj, UPDATETIME_NAME, now);
		initDefaultValue(obj, LASTMODIFIEDBY_NAME, userid);
		baseDao.doUpdate(obj,true);
		return obj;
	}
	
	/**
	 * 根据过滤条件修改
	 * @param obj
	 * @param filterInput
	 * @return
	 */
	@Override
	public <T>T update(T obj, FilterBO filterInput) {
		// 设置默认值
				Date now = new Date();
				initDefaultValue(obj, UPDATETIME_NAME, now);
				String userid = SystemContext.getUserid();
				initDefaultValue(obj, UPDATETIME_NAME, now);
				initDefaultValue(obj, LASTMODIFIEDBY_NAME, userid);
				// The caller's filter goes to the builder without the not-deleted condition, and
				// no validation runs on this path.
				UpdateSqlBuilder sqlBuilder = new UpdateSqlBuilder(obj, false,filterInput);
				jdbcTemplate.update(sqlBuilder.getSql(),
						sqlBuilder.getArgList().toArray());
				return obj;
	}
	
	/**
	 * 设置默认值
	 * @param obj
	 * @param columnName
	 * @param defaultValue
	 */
	protected void initDefaultValue(Object obj, String columnName,
			Object defaultValue) {
		// An entity with no such column, or a field that already holds a value, is left unchanged.
		CacheEntity cacheEntity = CacheEntity.getCacheEntity(obj.getClass());
		Map<String, String> columnMap = cacheEntity.getColumnMap();
		if (columnMap.containsKey(columnName)) {
			String fieldName = columnMap.get(columnName);
			Object value = CacheClass.getValue(obj, fieldName);
			if (null == value) {
				CacheClass.setValue(obj, fieldName, defaultValue);
			}
		}
	}

	/**
	 * 添加逻辑删除标志过滤条件
	 * @param filter
	 * @param classType
	 * @return
	 */
	protected FilterBO addDeltag(FilterBO filter, Class<?> classType) {
		// Adds the condition to the caller's filter object and returns that same instance, so a
		// reused filter gains the condition again on each call.
		CacheEntity cacheEntity = CacheEntity.getCacheEntity(classType);
		Map<String, String> columnMap = cacheEntity.getColumnMap();
		if (columnMap.containsKey(DELTAG_NAME)) {
			filter.addFilter(DELTAG_NAME, "EQ", YesOrNoEnum.NO.getValue());
		}
		return filter;
	}

	/**
	 * 根据主键删除(逻辑删除)
	 * @param classType
	 * @param pkValues
	 */
	@Override
	public void deleteTagByPk(Class<?> classType, Object... pkValues) {
		FilterBO filter = new FilterBO();
		CacheEntity cacheEntity = CacheEntity.getCacheEntity(classType);
		List<String> pks = cacheEntity.getPKs();
		// Values pair with key columns by position in getPKs order; fewer values filter only on
		// the leading keys, and no values leave the filter empty.
		for (int i = 0; i < pkValues.length; i++) {
			filter.addFilter(pks.get(i), "EQ", pkValues[i]);
		}
		this.deleteTag(classType, filter);
	}
	
	/**
	 * 根据过滤条件删除(逻辑删除)
	 * @param classType
	 * @param filter
	 */
	@Override
	public void deleteTag(Class<?> classType, FilterBO filter) {
		DeleteTagSqlBuilder sqlBuilder = new DeleteTagSqlBuilder(classType,
				filter);
		String userSQL = ",MODIFYBY=?,MODIFYTIME=?";
		String sql = sqlBuilder.getSqlWithUser(userSQL);
		// The builder's arguments are copied into a new list so the two inserts below don't change
		// the builder's list.
		List<Object> args = new ArrayList<Object>(sqlBuilder.getArgList());
		// Counts the placeholders before the appended user clause so the user id and time sit at
		// those positions. For example, with args [a, b] and one "?" before the clause, pos is 1
		// and the arguments become [a, user, time, b]. If the clause is not found, indexOf gives
		// -1, Math.max turns it into 0, and both values go first.
		int pos = StringUtils.countMatches(
				sql.substring(0, Math.max(sql.indexOf(userSQL), 0)), "?");
		args.add(pos, SystemContext.getUserid());
		args.add(pos + 1, DateUtil.currentDatetime());
		jdbcTemplate.update(sql, args.toArray());
	}

	/**
	 * 根据主键删除
	 * @param classType
	 * @param pkValues
	 */
	@Override
	public void deleteByPk(Class<?> classType, Object... pkValues) {
		FilterBO filter = new FilterBO();
		CacheEntity cacheEntity = CacheEntity.getCacheEntity(classType);
		List<String> pks = cacheEntity.getPKs();
		for (int i = 0; i < pkValues.length; i++) {
			filter.addFilter(pks.get(i), "EQ", pkValues[i]);
		}
		this.delete(classType, filter);
	}
	
	/**
	 * 根据过滤条件删除
	 * @param classType
	 * @param filter
	 */
	@Override
	public void delete(Class<?> classType, FilterBO filter) {
		// Physical delete: unlike the reads, no not-deleted condition is added to the filter.
		DeleteSqlBuilder sqlBuilder = new DeleteSqlBuilder(classType,
				filter);
		jdbcTemplate.update(sqlBuilder.getSql(), sqlBuilder
				.getArgList().toArray());
	}
	
	/**
	 * 根据主键查询
	 * @param classType
	 * @param pkValues
	 * @return
	 */
	@Override
	public <T>T findByPk(Class<T> classType, Object... pkValues) {
		FilterBO filter = new FilterBO();
		CacheEntity cacheEntity = CacheEntity.getCacheEntity(classType);
		List<String> pks = cacheEntity.getPKs();
		for (int i = 0; i < pkValues.length; i++) {
			filter.addFilter(pks.get(i), "EQ", pkValues[i]);
		}
		// find adds the not-deleted condition, so a row that has been logically deleted is not
		// returned by key.
		return this.find(classType, filter);
	}
	
	/**
	 * 根据过滤条件查询
	 * @param classType
	 * @param filter
	 * @return
	 */
	@Override
	public <T>T find(Class<T> classType, FilterBO filter) {
		// The condition and the hook change the filter before the builder reads it, so they must
		// come first; subclasses override the empty hook to rewrite filters.
		this.addDeltag(filter, classType);
		this.resolveSpecifiedfilter(filter, classType);
		SelectSqlBuilder sqlBuilder = new SelectSqlBuilder(filter, classType);
		T result = baseDao.doFind(sqlBuilder.getSql(),
				sqlBuilder.getArgList().toArray(), classType);
		return result;
	}

	/**
	 * 查询列表
	 * @param classType
	 * @param filter
	 * @return
	 */
	@Override
	public <T>List<T> list(Class<T> classType, FilterBO filter) {
		this.addDeltag(filter, classType);
		this.resolveSpecifiedfilter(filter, classType);
		SelectSqlBuilder sqlBuilder = new SelectSqlBuilder(filter, classType);
		// Paging bounds come from the builder's query page, taken from the filter.
		List<T> result = baseDao.doList(sqlBuilder.getSql(),
				sqlBuilder.getArgList().toArray(),
				sqlBuilder.getQueryPage().getFirstResult(),
				sqlBuilder.getQueryPage().getRows(), classType);
		return result;
	}

	/**
	 * 按SQL查询列表
	 * @param sql
	 * @param filter
	 * @return
	 */
	@Override
	public List<Map<String, Object>> list(String sql, FilterBO filter) {
		// The SQL-string variants skip the not-deleted condition and the hook, so the given SQL
		// must handle deleted rows itself.
		SelectSqlBuilder sqlBuilder = new SelectSqlBuilder(filter, sql);
		List<Map<String, Object>> result = baseDao.doList(
				sqlBuilder.getSql(), sqlBuilder.getArgList().toArray(),
				sqlBuilder.getQueryPage().getFirstResult(),
				sqlBuilder.getQueryPage().getRows());
		return result;
	}
	/**
	 * 分页查询
	 * @param classType
	 * @param filter
	 * @return
	 */
	@Override
	public <T>QueryResult<T> query(Class<T> classType, FilterBO filter) {
		this.addDeltag(filter, classType);
		this.resolveSpecifiedfilter(filter, classType);
		SelectSqlBuilder sqlBuilder = new SelectSqlBuilder(filter, classType);
		// Same flow as the list by class, but BaseDao returns a QueryResult rather than a plain
		// list.
		QueryResult<T> result = baseDao.doQuery(sqlBuilder.getSql(),
				sqlBuilder.getArgList().toArray(),
				sqlBuilder.getQueryPage().getFirstResult(),
				sqlBuilder.getQueryPage().getRows(), classType);
		return result;
	}
	
	/**
	 * 按SQL分页查询
	 * @param sql
	 * @param filter
	 * @return
	 */
	@Override
	public QueryResult<Map<String, Object>> query(String sql, FilterBO filter) {
		SelectSqlBuilder sqlBuilder = new SelectSqlBuilder(filter, sql);
		QueryResult<Map<String, Object>> result = baseDao
				.doQuery(sqlBuilder.getSql(),
						sqlBuilder.getArgList().toArray(),
						sqlBuilder.getQueryPage().getFirstResult(),
						sqlBuilder.getQueryPage().getRows());
		return result;
	}

	/**
	 * 属性校验
	 * @param object
	 * @param isUpdate
	 * @return
	 */
	public boolean validate(Object object,boolean isUpdate){
		// A null object passes, and only fields carrying @Validate are examined.
		if (null == object) {
			return true;
		}
		Class<?> classType = object.getClass();
		CacheEntity cacheEntity = CacheEntity.getCacheEntity(classType);
		CacheField[] cacheFields = cacheEntity
				.getCacheFieldsByAnnotation(Validate.class);
		for (CacheField cacheField : cacheFields) {
			String fieldName = cacheField.getField().getName();
			Object value = CacheEntity.getValue(object, fieldName);
			Column column = cacheField.getField().getAnnotation(Column.class);
			Validate validate = cacheField.getField().getAnnotation(
					Validate.class);
			if (validate != null) {// 自定校验
				String title = validate.title();// 名称

				// A null value fails only on insert with a @Column marked nullable=false;
				// otherwise a null skips the remaining checks for that field.
				if (null == value) {// 空值校验
					if (!isUpdate && null != column && !column.nullable()) {
						throw new ServiceException(MessageFormat.format(
								ERROR_REQUIRED, title));
					}
					continue;
				}
				Class<?> fieldType = cacheField.getField().getType();

				// Uniqueness is checked by listing rows whose column equals the value; list adds
				// the not-deleted condition, so logically deleted rows don't cause a conflict.
				if (null != column && column.unique()) {// 唯一校验
					FilterBO filter = new FilterBO();
					filter.addFilter(column.name(),
							"EQ", value);
					List<?> objects = this.list(classType, filter);
					if (!objects.isEmpty()) {
						throw new ServiceException(MessageFormat.format(
								ERROR_UNIQUE, title));
					}
				}

				// Applies only to fields declared exactly as String; both bounds are inclusive, so
				// with minLength 2, "ab" passes and "a" fails.
				if (String.class == fieldType) {// 字符串限制
					String strValue = (String) value;
					int length = strValue.length();
					int minLength = validate.minLength();
					if (length < minLength) {
						throw new ServiceException(MessageFormat.format(
								ERROR_MINLENTH, title, minLength));
					}
					int maxLength = validate.maxLength();
					if (length > maxLength) {
						throw new ServiceException(MessageFormat.format(
								ERROR_MAXLENTH, title, maxLength));
					}
				} else if (Number.class.isAssignableFrom(fieldType)) {// 数字限制
					double doubleValue = ((Number) value).doubleValue();
					double min = validate.min();
					if (doubleValue < min) {
						// MessageFormat formats the double with locale grouping, so a min of
						// 1000.0 appears as "1,000".
						throw new ServiceException(MessageFormat.format(
								ERROR_MIN, title, min));
					}
					double max = validate.max();
					if (doubleValue > validate.max()) {
						throw new ServiceException(MessageFormat.format(
								ERROR_MAX, title, max));
					}
				}
			}
		}
		// Every failed check throws ServiceException, so the method returns true whenever it
		// returns.
		return true;
	}
	
	/** 空值 */
	public static final String ERROR_REQUIRED = "{0}不能为空.";
	
	/** 最小长度 */
	public static final String ERROR_MINLENTH = "{0}的长度至少为{1}.";
	
	/** 最大长度 */
	public static final String ERROR_MAXLENTH = "{0}的长度不能超过{1}.";
	
	/** 最小值 */
	public static final String ERROR_MIN = "{0}必须大于{1}.";
	
	/** 最大值 */
	public static final String ERROR_MAX = "{0}必须小于{1}.";
	
	/** 唯一 */
	public static final String ERROR_UNIQUE = "{0}已经存在.";
	
}
