/*
 * Saves several rows into each link table by calling the services directly, then counts them with
 * JDBC to show that a subsystem holds many companies and groups, and a group holds many users. The
 * tables are created with IF NOT EXISTS, so reruns reuse them, and the counts depend on the fresh
 * sysId and groupId of each run.
 */
package com.dalnotor.pms.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.dalnotor.pms.PmsTestBase;
import com.dalnotor.pms.remote.model.BtSysCompany;
import com.dalnotor.pms.remote.model.BtSysGroup;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 关联表（系统-公司、系统-组、组-用户）经 BaseServiceImpl 的唯一校验保存多行；这些表不在 schema.sql 中，由测试建表
 */
class SysLinkServiceTest extends PmsTestBase {

	/**
	 * Shared tail of each CREATE TABLE: the soft-delete flag, the audit columns and the closing
	 * parenthesis.
	 */
	private static final String AUDIT = ", deltag TINYINT(1) NOT NULL DEFAULT 0, createby VARCHAR(50), createtime DATETIME,"
			+ " modifyby VARCHAR(50), modifytime DATETIME)";

	@Autowired
	SysCompanyService sysCompanyService;

	@Autowired
	BtSysGroupService btSysGroupService;

	@Autowired
	SysUserGroupService sysUserGroupService;

	@Test
	void aSystemHoldsSeveralCompaniesAndGroupsAndAGroupSeveralUsers() throws Exception {
		jdbc.execute("CREATE TABLE IF NOT EXISTS bt_sys_company (id BIGINT AUTO_INCREMENT PRIMARY KEY, sys_id BIGINT NOT NULL,"
				+ " user_id BIGINT NOT NULL, company_valid TINYINT(1) NOT NULL" + AUDIT);
		jdbc.execute("CREATE TABLE IF NOT EXISTS bt_sys_group (id BIGINT AUTO_INCREMENT PRIMARY KEY, group_name VARCHAR(50) NOT NULL,"
				+ " sys_id BIGINT NOT NULL" + AUDIT);
		jdbc.execute("CREATE TABLE IF NOT EXISTS bt_sys_user_group (id BIGINT AUTO_INCREMENT PRIMARY KEY, sys_user_id BIGINT NOT NULL,"
				+ " group_id BIGINT NOT NULL" + AUDIT);
		long sysId = insert("insert into bt_sys(sys_name) values(?)", "关联系统" + RUN);

		for (int i = 1; i <= 3; i++) {
			BtSysCompany company = new BtSysCompany();
			company.setSysId(sysId);
			// Ids are sysId*10+i, for example 51, 52 and 53 when sysId is 5, and the same numbers
			// serve as sysUser ids below.
			company.setCompanyId(sysId * 10 + i);
			company.setCompanyValid(true);
			sysCompanyService.insert(company);
		}
		for (String name : new String[] { "甲组" + RUN, "乙组" + RUN }) {
			BtSysGroup group = new BtSysGroup();
			group.setGroupName(name);
			group.setSysId(sysId);
			btSysGroupService.insert(group);
		}
		// Group names carry RUN, so exactly one row matches.
		long groupId = jdbc.queryForObject("select id from bt_sys_group where group_name = ?", Long.class, "甲组" + RUN);
		for (int i = 1; i <= 2; i++) {
			// One call per user, each with the single group, so the group ends with two links.
			sysUserGroupService.saveUserGroups(String.valueOf(sysId * 10 + i), Collections.singletonList(String.valueOf(groupId)));
		}

		assertThat(jdbc.queryForObject("select count(*) from bt_sys_company where sys_id = ?", Integer.class, sysId)).isEqualTo(3);
		assertThat(jdbc.queryForObject("select count(*) from bt_sys_group where sys_id = ?", Integer.class, sysId)).isEqualTo(2);
		assertThat(jdbc.queryForObject("select count(*) from bt_sys_user_group where group_id = ?", Integer.class, groupId)).isEqualTo(2);
	}
}
