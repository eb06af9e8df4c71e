/*
 * Holds the parts of one list query: the columns to return, the filter conditions, the sort
 * orders, and the page number and size. The add methods recreate any list that a setter left null.
 * getFilter, getFilterValues, containsFilterKey and removeFilter all find a condition through
 * getFilterKeyIndex. clone gives a copy whose lists can be changed on their own.
 */
package com.dalnotor.core.base.jdbc.query;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 查询过滤条件类，由查询得出
 * 
 */
public class FilterBO implements Cloneable {

	// 返回参数（字段）封装
    List<String> columns = new ArrayList<String>() ;
    
    // 查询参数
    List<Condition> filters = new ArrayList<Condition>();
    
    // 排序参数
    List<Sort> sorts = new ArrayList<Sort>();
    
    
    // 分页信息
    private int page = 1;
    /**
     * Page starts at 1 and rows at 0 until a setter changes them; getQueryPage passes both through
     * unchanged.
     */
    private int rows = 0;
	

	public List<Condition> getFilters() {
		return filters;
	}

	public void setFilters(List<Condition> filters) {
		this.filters = filters;
	}

	public List<Sort> getSorts() {
		return sorts;
	}

	public void setSorts(List<Sort> sorts) {
		this.sorts = sorts;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}
	
	/**
	 * 获取返回参数(字段)
	 * @return
	 */
	public List<String> getColumns() {
		// setColumns may store null, so the list is recreated here; addColumns and removeColumn go
		// through this getter and so never see null.
		if (null == columns) {
			columns = new ArrayList<String>() ;
		}
		return columns;
	}

	/**
	 * 设定返回参数（字段）
	 */
	public void setColumns(List<String> columns) {
		this.columns = columns;
	}

	/**
	 * 添加查询条件
	 * @param key
	 * @param opr
	 * @param values
	 */
	public void addFilter(String key, String opr, Object... values) {
		Condition filter = new Condition(key, opr, values);
		if (null == filters) {
			filters = new ArrayList<Condition>();
		}
		// Keys are not checked for duplicates: adding the same key twice keeps both, and every
		// lookup below reaches only the first.
		filters.add(filter);
	}
	
	/**
	 * 添加排序
	 * @param key
	 * @param value
	 */
	public void addSort(String key, String value){
		Sort sort = new Sort();
		sort.setKey(key);
		sort.setValue(value);
		if (null == sorts) {
			sorts = new ArrayList<Sort>();
		}
		sorts.add(sort);
	}
	
	/**
	 * 添加排序 默认是升序asc
	 * @param key
	 */
	public void addSort(String key){
		this.addSort(key, "ASC");
	}
	
	/**
	 * 获得查询分页对象
	 * @return
	 */
	@JsonIgnore
	public Page getQueryPage() {
		// A new Page is built on each call, so changing it leaves page and rows here untouched;
		// @JsonIgnore keeps it out of Jackson output.
		Page pageInfo = new Page();
		pageInfo.setPage(getPage());
		pageInfo.setRows(getRows());
		return pageInfo;
	}
	
	/**
	 * 根据字段名，获取其所具有的值
	 * @param key
	 * @return
	 */
	public List<Object> getFilterValues(String key) {
		// Gives null, not an empty list, when no condition has this key.
		List<Object> values = null;
		int index = this.getFilterKeyIndex(key);
		if (-1 < index) {
			return this.filters.get(index).getValues();
		}
		return values;
	}
	
	/**
	 * 根据字段名，获取其所具有的条件
	 * @param key
	 * @return
	 */
	public Condition getFilter(String key) {
		int index = this.getFilterKeyIndex(key);
		if (-1 < index) {
			return this.filters.get(index);
		}
		return null;
	}
	
	/**
	 * 判断是否包含条件中的字段名
	 * @param key
	 * @return
	 */
	public boolean containsFilterKey(String key) {
		return -1 < this.getFilterKeyIndex(key);
	}
	
	/**
	 * 获得字段名在其所属的条件List中的索引
	 * @param key
	 * @return
	 */
	public int getFilterKeyIndex(String key) {
		int index = -1;
		if (null == filters) {
			return -1;
		}
		for (int i = 0; i < filters.size(); i++) {
			Condition filter = filters.get(i);
			// key.equals is called, so key must not be null, while a condition whose key is null
			// simply never matches; the loop stops at the first match.
			if (key.equals(filter.getKey())) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * 从条件中移除key所对应的条件
	 * @param key
	 */
	public void removeFilter(String key) {
		int index = this.getFilterKeyIndex(key);
		if (index > -1) {
			// The int index picks List.remove(int), so only the first condition with this key is
			// dropped.
			filters.remove(index);
		}
	}
	
	/**
	 * 加入返回columns
	 * @param columns
	 */
	public void addColumns(String... columns) {
		// Names are appended as given, duplicates included; removeColumn drops only the first
		// equal entry.
		Collections.addAll(getColumns(), columns);
	}
	
	/**
	 * 移除单值columns
	 * @param column
	 */
	public void removeColumn(String column) {
		getColumns().remove(column);
	}
	
	/**
	 * 克隆
	 */
	@Override
	public FilterBO clone() {
		FilterBO form = new FilterBO();
        if (null != this.columns) {
        	form.columns = new ArrayList<String>(this.columns);
        }
        if (null != this.filters) {
        	// Only the lists are copied, and the Condition and Sort objects stay shared between
        	// both copies. Adding or removing entries in one copy does not affect the other, but
        	// changing a shared object shows in both.
        	form.filters = new ArrayList<Condition>(this.filters);
        }
        if (null != this.sorts) {
        	form.sorts = new ArrayList<Sort>(this.sorts);
        }
        form.page = this.page;
        form.rows = this.rows;
        
        return form;
	}
}
