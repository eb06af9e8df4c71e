/*
 * Checks the SQL text and argument lists produced by the select, insert, update, delete and
 * delete-tag builders, without a database. Most assertions compare exact strings, so any change to
 * the builders' spacing breaks them. Whitespace is collapsed only where replaceAll is called.
 */
package com.dalnotor.core.base.jdbc;

import static org.assertj.core.api.Assertions.assertThat;

import com.dalnotor.core.base.jdbc.query.FilterBO;
import com.dalnotor.core.demo.Demo;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

import org.junit.jupiter.api.Test;

class SqlBuilderTest {

	/** 主键的Column未写name */
	@Table(name = "t_plain")
	@Data
	public static class Plain {
		/**
		 * The delete test expects the field name code to serve as the key column.
		 */
		@Id
		@Column
		private Long code;
	}

	/**
	 * Sets only id, name and age, so every other field of the Demo stays null.
	 */
	private static Demo demo(Long id, String name, Integer age) {
		Demo demo = new Demo();
		demo.setId(id);
		demo.setName(name);
		demo.setAge(age);
		return demo;
	}

	/**
	 * Each operator maps to its own clause. The expected text keeps the builder's exact spacing,
	 * for example 'age <?' with no space before the placeholder.
	 */
	@Test
	void selectTurnsEachOperatorIntoItsClauseAndSkipsWhatItCannotUse() {
		FilterBO filter = new FilterBO();
		// The upper-case key still matches demo_name, so column lookup ignores case.
		filter.addFilter("DEMO_NAME", "EQ", "a");
		filter.addFilter("age", "NEQ", 1);
		filter.addFilter("age", "GT", 2);
		filter.addFilter("age", "GTEQ", 3);
		filter.addFilter("age", "LT", 4);
		filter.addFilter("age", "LTEQ", 5);
		// LIKE wraps the value in %, LLIKE puts % in front and RLIKE puts % after it, which gives
		// the args %b%, %c and d%.
		filter.addFilter("demo_name", "LIKE", "b");
		filter.addFilter("demo_name", "LLIKE", "c");
		filter.addFilter("demo_name", "RLIKE", "d");
		filter.addFilter("age", "IN", 6, 7);
		// CONTAIN becomes an OR group with one locate(?,column)>0 for each value.
		filter.addFilter("demo_name", "CONTAIN", "x", "y");
		filter.addFilter("age", "BETWEEN", 8, 9);
		filter.addFilter("createby", "NULL");
		filter.addFilter("modifyby", "NOTNULL");
		// DAYLY with 1 and 7 expects createtime between today minus 7 days and today, as
		// yyyy-MM-dd strings; the 1 adds no argument.
		filter.addFilter("createtime", "DAYLY", 1, 7);
		// 跳过：未知列、未知运算符、空值
		filter.addFilter("nope", "EQ", "z");
		filter.addFilter("age", "XX", "z");
		filter.addFilter("age", "EQ", "");

		SelectSqlBuilder builder = new SelectSqlBuilder(filter, Demo.class);
		assertThat(builder.getWhereSql()).isEqualTo("demo_name = ? AND age <> ? AND age > ? AND age >= ? AND age <? AND age <=?"
				+ " AND demo_name LIKE ? AND demo_name LIKE ? AND demo_name LIKE ? AND age IN(?,?)"
				+ " AND (locate(?,demo_name)>0 OR locate(?,demo_name)>0) AND age BETWEEN ? AND ?"
				+ " AND createby IS NULL AND modifyby IS NOT NULL AND createtime BETWEEN ? AND ?");
		LocalDate today = LocalDate.now();
		assertThat(builder.getArgList()).containsExactly("a", 1, 2, 3, 4, 5, "%b%", "%c", "d%", 6, 7, "x", "y", 8, 9,
				today.minusDays(7).toString(), today.toString());
		// Only the table and the first condition are pinned here, not the column list.
		assertThat(builder.getSql()).startsWith("SELECT ").contains(" FROM t_demo WHERE demo_name = ?");
	}

	/**
	 * The unknown column nope is dropped, and a direction that is neither asc nor desc becomes
	 * ASC. A given desc keeps its lower case, and addColumns narrows the select list to demo_name.
	 */
	@Test
	void selectSortsOnlyKnownColumnsAndOnlyAscOrDesc() {
		FilterBO filter = new FilterBO();
		filter.addSort("age", "desc");
		filter.addSort("nope");
		filter.addSort("demo_name", "; drop table t_demo");
		filter.addColumns("demo_name");
		// Whitespace is collapsed so that the expected string does not depend on line breaks
		// around FROM and ORDER BY.
		String sql = new SelectSqlBuilder(filter, Demo.class).getSql().replaceAll("\\s+", " ");
		assertThat(sql).isEqualTo("SELECT demo_name FROM t_demo ORDER BY age desc ,demo_name ASC");
	}

	/**
	 * With raw SQL, keys that contain a space ('demo name', 'age desc') are dropped. Qualified
	 * names with a dot or backticks are kept.
	 */
	@Test
	void rawSqlTakesOnlyColumnNamesAsFilterAndSortKeys() {
		FilterBO filter = new FilterBO();
		filter.addFilter("t.age", "GT", 1);
		filter.addFilter("demo name", "EQ", "a");
		filter.addSort("`t`.demo_name", "DESC");
		filter.addSort("age desc");
		// The WHERE and ORDER BY parts are appended after the given SQL text.
		SelectSqlBuilder builder = new SelectSqlBuilder(filter, "SELECT * FROM t_demo t");
		assertThat(builder.getSql().replaceAll("\\s+", " ").trim()).isEqualTo("SELECT * FROM t_demo t WHERE t.age > ? ORDER BY `t`.demo_name DESC");
		assertThat(builder.getArgList()).containsExactly(1);
	}

	@Test
	void idColumnWithoutNameIsTheFieldName() {
		Plain plain = new Plain();
		plain.setCode(7L);
		assertThat(new DeleteSqlBuilder(plain).getSql()).isEqualTo("DELETE FROM t_plain WHERE code = ?");
		// The key value is passed as the string "7", not as a Long.
		assertThat(new DeleteSqlBuilder(plain).getArgList()).containsExactly("7");
	}

	/**
	 * The null id and null audit fields are left out. Column order is not fixed, so the regex
	 * captures both names and the expected args follow that order.
	 */
	@Test
	void insertLeavesOutNullColumns() {
		InsertSqlBuilder builder = new InsertSqlBuilder(demo(null, "n", 3));
		Matcher m = Pattern.compile("INSERT INTO t_demo \\((\\w+),(\\w+)\\) VALUES \\(\\?,\\?\\);").matcher(builder.getSql());
		assertThat(m.matches()).as(builder.getSql()).isTrue();
		assertThat(Arrays.asList(m.group(1), m.group(2))).containsExactlyInAnyOrder("demo_name", "age");
		// If age was captured first, the args are 3 then "n"; otherwise "n" then 3.
		assertThat(builder.getArgList()).containsExactly(m.group(1).equals("age") ? new Object[] { 3, "n" } : new Object[] { "n", 3 });
	}

	@Test
	void updateDeleteAndDeleteTagTargetThePrimaryKeyOrFilter() {
		Demo demo = demo(5L, "n", null);
		// With false, only non-null fields become SET items, so age and the null audit fields are
		// skipped; the key comes last as the string "5".
		UpdateSqlBuilder partial = new UpdateSqlBuilder(demo, false, null);
		assertThat(partial.getSql()).isEqualTo("UPDATE t_demo SET demo_name=? WHERE id = ?");
		assertThat(partial.getArgList()).containsExactly("n", "5");

		// With true, every column is written, nulls included; the 8 args are one per SET column
		// plus the id at the end.
		UpdateSqlBuilder full = new UpdateSqlBuilder(demo, true, null);
		assertThat(full.getSql()).contains("age=?", "demo_name=?", "deltag=?", "modifytime=?").endsWith(" WHERE id = ?");
		assertThat(full.getArgList()).hasSize(8).endsWith("5");

		DeleteSqlBuilder delete = new DeleteSqlBuilder(demo);
		assertThat(delete.getSql()).isEqualTo("DELETE FROM t_demo WHERE id = ?");
		assertThat(delete.getArgList()).containsExactly("5");

		FilterBO filter = new FilterBO();
		filter.addFilter("demo_name", "EQ", "n");
		DeleteTagSqlBuilder deleteTag = new DeleteTagSqlBuilder(Demo.class, filter);
		// The given text is placed after DELTAG=1 unchanged. Its placeholders are not in
		// getArgList, which holds only the filter value.
		assertThat(deleteTag.getSqlWithUser(",MODIFYBY=?,MODIFYTIME=?"))
				.isEqualTo("UPDATE t_demo SET DELTAG=1 ,MODIFYBY=?,MODIFYTIME=? WHERE demo_name = ?");
		assertThat(deleteTag.getArgList()).containsExactly("n");
	}
}
