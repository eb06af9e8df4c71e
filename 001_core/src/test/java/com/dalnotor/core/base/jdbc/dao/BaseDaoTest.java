/*
 * Runs BaseDao against a local MySQL-compatible test schema that is created on demand. The tables
 * are dropped and rebuilt once before all tests, and both tests read the same seed rows without
 * changing them.
 */
package com.dalnotor.core.base.jdbc.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.dalnotor.core.base.jdbc.SelectSqlBuilder;
import com.dalnotor.core.base.jdbc.query.FilterBO;
import com.dalnotor.core.demo.DemoView;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * BaseDao 直连 MariaDB 的测试库 bt_core_test
 */
class BaseDaoTest {

	private static BaseDao dao;

	@BeforeAll
	static void tables() {
		// createDatabaseIfNotExist makes the driver create the schema on the first connection.
		JdbcTemplate jdbc = new JdbcTemplate(
				new DriverManagerDataSource("jdbc:mysql://127.0.0.1:3306/bt_core_test?createDatabaseIfNotExist=true", "root", ""));
		// Shared suffix that closes each CREATE TABLE with the audit columns that BaseModel maps.
		String audit = ", deltag TINYINT(1) NOT NULL DEFAULT 0, createby VARCHAR(50), createtime DATETIME, modifyby VARCHAR(50), modifytime DATETIME)";
		// Dropping first lets the tests rerun on tables left by an earlier run.
		jdbc.execute("DROP TABLE IF EXISTS t_demo, t_demo_tag");
		jdbc.execute("CREATE TABLE t_demo (id BIGINT AUTO_INCREMENT PRIMARY KEY, demo_name VARCHAR(50), age INT" + audit);
		jdbc.execute("CREATE TABLE t_demo_tag (id BIGINT AUTO_INCREMENT PRIMARY KEY, demo_id BIGINT, tag_name VARCHAR(50)" + audit);
		// Fixed ids let the assertions name rows: demo 2 is 'b', and tag 5 points to it.
		jdbc.update("INSERT INTO t_demo(id, demo_name, age) VALUES (1, 'a', 10), (2, 'b', 20)");
		jdbc.update("INSERT INTO t_demo_tag(id, demo_id, tag_name) VALUES (5, 2, 'red')");
		dao = new BaseDao();
		// BaseDao is built without Spring, so its jdbcTemplate field is set by reflection.
		ReflectionTestUtils.setField(dao, "jdbcTemplate", jdbc);
	}

	@Test
	void countTakesTheWholeQueryWithItsSubquery() {
		// The subquery has its own SELECT and WHERE, so count must wrap the whole statement. Row
		// 'b' has age 20, only row 2 matches that age, and the count is 1.
		String sql = "SELECT id FROM t_demo WHERE age IN (SELECT age FROM t_demo WHERE demo_name = ?)";
		assertThat(dao.count(sql, new Object[] { "b" })).isEqualTo(1L);
	}

	@Test
	void viewRowFillsEachEntityFromItsOwnTable() {
		FilterBO filter = new FilterBO();
		filter.addFilter("tag_name", "EQ", "red");
		// The tag_name filter finds tag 5, whose demo_id is 2. Both tables have an id column, yet
		// each nested object must receive its own table's id.
		SelectSqlBuilder builder = new SelectSqlBuilder(filter, DemoView.class);
		List<DemoView> rows = dao.doList(builder.getSql(), builder.getArgList().toArray(), DemoView.class);
		assertThat(rows).hasSize(1);
		assertThat(rows.get(0).getDemo().getId()).isEqualTo(2L);
		assertThat(rows.get(0).getDemo().getName()).isEqualTo("b");
		assertThat(rows.get(0).getTag().getId()).isEqualTo(5L);
		assertThat(rows.get(0).getTag().getTagName()).isEqualTo("red");
	}
}
