/*
 * Tests permissions over HTTP and through SysUserRoleService: saving auths under a subsystem,
 * paging them, linking them to roles, and how those links reach the Redis set
 * role_auth_<sysUserId> and the per-user auth and role lookups. Seed rows for systems, roles and
 * user links go in through JDBC, and each test works under a freshly inserted subsystem.
 */
package com.dalnotor.pms.api;

import static org.assertj.core.api.Assertions.assertThat;

import com.dalnotor.pms.PmsTestBase;
import com.dalnotor.pms.service.SysUserRoleService;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

class BtRoleAuthApiTest extends PmsTestBase {

	@Autowired
	StringRedisTemplate redis;

	@Autowired
	SysUserRoleService sysUserRoleService;

	/**
	 * queryForObject throws unless exactly one row has this name, so callers put RUN into it.
	 */
	private long saveAuth(long sysId, String name, String uri) {
		post("/sys/saveAuth", body("sysId", String.valueOf(sysId), "authName", name, "authUri", uri));
		return jdbc.queryForObject("select id from bt_sys_auth where auth_name = ?", Long.class, name);
	}

	@Test
	void saveAuthTakesSysIdFromBodyOrHeaderAndQueryPages() {
		long sysId = insert("insert into bt_sys(sys_name) values(?)", "权限系统" + RUN);
		long first = saveAuth(sysId, "查看" + RUN, "/view");
		// No sysId in the body, so the third part of the custom header, here the subsystem id,
		// supplies it.
		assertThat(post("/sys/saveAuth", body("authName", "编辑" + RUN, "authUri", "/edit", "sortNo", 1), "7|1|" + sysId)
				.at("/code").asInt()).isEqualTo(1000);
		// Passing id makes this an update of the first auth, changing its URI to /view2.
		post("/sys/saveAuth", body("id", String.valueOf(first), "sysId", String.valueOf(sysId), "authName", "查看" + RUN, "authUri", "/view2"));

		// enablePage false returns a plain array of every auth, and the updated first auth is
		// expected at index 0.
		JsonNode all = post("/sys/queryAuths", body("sysId", String.valueOf(sysId), "enablePage", false)).at("/data");
		assertThat(all.size()).isEqualTo(2);
		assertThat(all.at("/0/authUri").asText()).isEqualTo("/view2");
		// The sysId comes from the header, and page 2 of size 1 holds only the second auth, /edit.
		JsonNode page2 = post("/sys/queryAuths", body("currentPage", 2, "pageSize", 1), "7|1|" + sysId).at("/data");
		assertThat(page2.size()).isEqualTo(1);
		assertThat(page2.at("/0/authUri").asText()).isEqualTo("/edit");

		// No sysId anywhere, a missing name, or a query with neither sysId nor header each give
		// 300.
		assertThat(post("/sys/saveAuth", body("authName", "无系统" + RUN)).at("/code").asInt()).isEqualTo(300);
		assertThat(post("/sys/saveAuth", body("sysId", "1")).at("/code").asInt()).isEqualTo(300);
		assertThat(post("/sys/queryAuths", body()).at("/code").asInt()).isEqualTo(300);
	}

	@Test
	void saveRoleAuthAddsRemovesAndRefreshesCachedUserAuths() {
		long sysId = insert("insert into bt_sys(sys_name) values(?)", "角色系统" + RUN);
		long roleId = insert("insert into bt_sys_role(role_name, role_tag, sys_id) values(?, ?, ?)", "管理员", "admin" + RUN, sysId);
		long sysUserId = insert("insert into bt_sys_user(sys_id, user_id, user_type, user_valid) values(?, 1, 2, 1)", sysId);
		insert("insert into bt_sys_user_role(sys_user_id, role_id) values(?, ?)", sysUserId, roleId);
		long a = saveAuth(sysId, "甲" + RUN, "/a");
		long b = saveAuth(sysId, "乙" + RUN, "/b");
		// A stale /old entry is planted so the check below shows the save replaces the set rather
		// than adding to it.
		String key = "role_auth_" + sysUserId;
		redis.opsForSet().add(key, "/old");

		// Each auths element is a nested map, and the user reaches both auths only through its
		// role.
		post("/sys/saveRoleAuth", body("roleId", String.valueOf(roleId), "auths",
				Arrays.asList(body("authId", String.valueOf(a)), body("authId", String.valueOf(b)))));
		assertThat(redis.opsForSet().members(key)).containsExactlyInAnyOrder("/a", "/b");

		// remove true marks the link deleted and sets modifytime, as the query below checks, and
		// /b leaves the cached set.
		post("/sys/saveRoleAuth", body("roleId", String.valueOf(roleId), "auths",
				Collections.singletonList(body("authId", String.valueOf(b), "remove", true))));
		assertThat(redis.opsForSet().members(key)).containsExactly("/a");
		assertThat(jdbc.queryForObject("select deltag and modifytime is not null from bt_sys_role_auth where role_id = ? and auth_id = ?",
				Boolean.class, roleId, b)).isTrue();
		JsonNode auths = rest.postForObject("/sysuser/auths?sysusrid=" + sysUserId, null, JsonNode.class).at("/data/auths");
		assertThat(auths.size()).isEqualTo(1);
		assertThat(auths.at("/0/authId").asLong()).isEqualTo(a);

		JsonNode roles = rest.postForObject("/sysuser/roles?sysusrid=" + sysUserId, null, JsonNode.class).at("/data/roles");
		assertThat(roles.at("/0/roleId").asLong()).isEqualTo(roleId);
		assertThat(roles.at("/0/roleTag").asText()).isEqualTo("admin" + RUN);

		// 移除最后一个权限
		assertThat(post("/sys/saveRoleAuth", body("roleId", String.valueOf(roleId), "auths",
				Collections.singletonList(body("authId", String.valueOf(a), "remove", true)))).at("/code").asInt()).isEqualTo(1000);
		// Once the last link is gone, the auths endpoint returns null data, and a save with no
		// auths list gets 300.
		assertThat(rest.postForObject("/sysuser/auths?sysusrid=" + sysUserId, null, JsonNode.class).at("/data").isNull()).isTrue();
		assertThat(post("/sys/saveRoleAuth", body("roleId", String.valueOf(roleId))).at("/code").asInt()).isEqualTo(300);
		// Redis keeps data across runs, so the key is deleted by hand.
		redis.delete(key);
	}

	@Test
	void replacedUserRoleLinksAreNoLongerReturned() throws Exception {
		long sysId = insert("insert into bt_sys(sys_name) values(?)", "换角色系统" + RUN);
		long oldRole = insert("insert into bt_sys_role(role_name, role_tag, sys_id) values('旧', 'old', ?)", sysId);
		long newRole = insert("insert into bt_sys_role(role_name, role_tag, sys_id) values('新', 'new', ?)", sysId);
		long sysUserId = insert("insert into bt_sys_user(sys_id, user_id, user_type, user_valid) values(?, 1, 2, 1)", sysId);
		insert("insert into bt_sys_user_role(sys_user_id, role_id) values(?, ?)", sysUserId, oldRole);

		// After the old role is replaced, only the new one is listed, and findUsersByRoleId
		// returns null, not an empty list, for a role that has no users.
		sysUserRoleService.saveUserRoles(String.valueOf(sysUserId), Collections.singletonList(String.valueOf(newRole)));
		JsonNode roles = rest.postForObject("/sysuser/roles?sysusrid=" + sysUserId, null, JsonNode.class).at("/data/roles");
		assertThat(roles.size()).isEqualTo(1);
		assertThat(roles.at("/0/roleTag").asText()).isEqualTo("new");
		assertThat(sysUserRoleService.findUsersByRoleId(String.valueOf(oldRole))).isNull();
		assertThat(sysUserRoleService.findUsersByRoleId(String.valueOf(newRole))).containsExactly(String.valueOf(sysUserId));
	}
}
