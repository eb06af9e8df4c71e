/*
 * Paged answer that pairs a long total count with the typed rows of one page.
 */
package com.dalnotor.core.base.jdbc.query;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页查询结果：总数与当前页数据
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class QueryResult<T> {

	private long total;

	private List<T> rows;
}
