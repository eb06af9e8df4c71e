/*
 * One sort entry; the field named value holds the direction for the column in key.
 */
package com.dalnotor.core.base.jdbc.query;

import lombok.Data;

/**
 * 排序：字段名与方向（ASC/DESC）
 */
@Data
public class Sort {

	private String key;

	private String value;
}
