/*
 * One query condition: a column key, the operator text and the operator's values.
 */
package com.dalnotor.core.base.jdbc.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 查询条件：字段名、运算符、值
 */
@Data
@NoArgsConstructor
public class Condition {

	private String key;

	private String opr;

	private List<Object> values = new ArrayList<Object>();

	public Condition(String key, String opr, Object... values) {
		this.key = key;
		this.opr = opr;
		// The values are copied into an ArrayList so the list can still grow, because the list
		// Arrays.asList returns has a fixed size.
		this.values = new ArrayList<Object>(Arrays.asList(values));
	}
}
