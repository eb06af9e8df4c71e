/*
 * Checks subsystem saving over HTTP: create, refusal of a duplicate name, rename by id, and
 * refusal of a blank name or an unknown id.
 */
package com.dalnotor.pms.api;

import static org.assertj.core.api.Assertions.assertThat;

import com.dalnotor.pms.PmsTestBase;

import org.junit.jupiter.api.Test;

class BtSysApiTest extends PmsTestBase {

	@Test
	void saveCreatesRenamesAndRefusesBlankOrDuplicateName() {
		String name = "子系统" + RUN;
		assertThat(post("/btSys/save", body("sysName", name)).at("/code").asInt()).isEqualTo(1000);
		Long id = jdbc.queryForObject("select id from bt_sys where sys_name = ?", Long.class, name);

		// 重名由 BaseServiceImpl.validate 按唯一列拒绝
		assertThat(rest.postForEntity("/btSys/save", body("sysName", name), String.class).getStatusCodeValue()).isEqualTo(500);
		// After that HTTP 500, exactly one row with the name remains, so the failed save wrote
		// nothing.
		assertThat(jdbc.queryForObject("select count(*) from bt_sys where sys_name = ?", Integer.class, name)).isEqualTo(1);

		assertThat(post("/btSys/save", body("id", id.toString(), "sysName", name + "改")).at("/code").asInt()).isEqualTo(1000);
		assertThat(jdbc.queryForObject("select sys_name from bt_sys where id = ?", String.class, id)).isEqualTo(name + "改");

		// A single space counts as blank and gets 300, as does the nonexistent id 0.
		assertThat(post("/btSys/save", body("sysName", " ")).at("/code").asInt()).isEqualTo(300);
		assertThat(post("/btSys/save", body("id", "0", "sysName", name)).at("/code").asInt()).isEqualTo(300);
	}
}
