package com.dalnotor.core.base.jdbc.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dalnotor.core.base.jdbc.dao.BaseDao;
import com.dalnotor.core.base.jdbc.query.FilterBO;
import com.dalnotor.core.base.jdbc.query.QueryResult;

import java.util.List;
import java.util.Map;

/**
 * Entity type of the service. Each generic method below declares its own T, which shadows this
 * one, so those methods accept objects of any entity class, not only T.
 */
public interface BaseService<T> extends IService<T> {

	/**
	 * Returns the DAO that the implementation uses for inserts, updates and class-based queries.
	 */
	public BaseDao getBaseDao();

	/**
	 * 保存或新增
	 * 
	 * @param obj
	 * @return
	 */
	public <T> T saveEntity(T obj);

	/**
	 * 新增
	 * 
	 * @param obj
	 * @return
	 */
	public <T> T insert(T obj);

	/**
	 * 修改
	 * 
	 * @param obj
	 * @return
	 */
	public <T> T update(T obj);

	/**
	 * 修改所有属性值
	 * 
	 * @param obj
	 * @return
	 */
	public <T> T updateAll(T obj);

	/**
	 * 根据过滤条件修改
	 * 
	 * @param obj
	 * @param filter
	 * @return
	 */
	public <T> T update(T obj, FilterBO filter);

	/**
	 * 根据主键删除(逻辑删除)
	 * 
	 * @param classType
	 * @param pkValues
	 */
	public void deleteTagByPk(Class<?> classType, Object... pkValues);

	/**
	 * 根据过滤条件删除(逻辑删除)
	 * 
	 * @param classType
	 * @param filter
	 */
	public void deleteTag(Class<?> classType, FilterBO filter);

	/**
	 * 根据主键删除
	 * 
	 * @param classType
	 * @param pkValues
	 */
	public void deleteByPk(Class<?> classType, Object... pkValues);

	/**
	 * 根据过滤条件删除
	 * 
	 * @param classType
	 * @param filter
	 */
	public void delete(Class<?> classType, FilterBO filter);

	/**
	 * 根据主键查询
	 * 
	 * @param classType
	 * @param pkValues
	 * @return
	 */
	public <T> T findByPk(Class<T> classType, Object... pkValues);

	/**
	 * 根据过滤条件查询
	 * 
	 * @param classType
	 * @param filter
	 * @return
	 */
	public <T> T find(Class<T> classType, FilterBO filter);

	/**
	 * 查询列表
	 * 
	 * @param classType
	 * @param filter
	 * @return
	 */
	public <T> List<T> list(Class<T> classType, FilterBO filter);

	/**
	 * 按SQL查询列表
	 * 
	 * @param sql
	 * @param filter
	 * @return
	 */
	public List<Map<String, Object>> list(String sql, FilterBO filter);

	/**
	 * 分页查询
	 * 
	 * @param classType
	 * @param filter
	 * @return
	 */
	public <T> QueryResult<T> query(Class<T> classType, FilterBO filter);

	/**
	 * 按SQL分页查询
	 * 
	 * @param sql
	 * @param filter
	 * @return
	 */
	public QueryResult<Map<String, Object>> query(String sql, FilterBO filter);

}
