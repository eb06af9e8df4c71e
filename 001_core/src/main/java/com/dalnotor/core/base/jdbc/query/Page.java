/*
 * Paging input; getFirstResult turns the page number into a row offset.
 */
package com.dalnotor.core.base.jdbc.query;

import lombok.Data;

/**
 * 分页信息
 */
@Data
public class Page {

	/** 页码，从1开始 */
	private int page = 1;

	/** 每页行数，0为不分页 */
	private int rows = 0;

	/**
	 * 起始行
	 * @return
	 */
	public int getFirstResult() {
		// Page 3 with 10 rows gives offset 20; a page of 0 or less acts as page 1.
		return (page > 0 ? page - 1 : 0) * rows;
	}
}
