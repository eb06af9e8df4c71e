/*
 * Covers web users over HTTP. Saving stores Password.encryptPass of the password, or of a default
 * when none is given, and updates go by userId. Query results show userPwd as null. Login checks
 * the password. A subsystem user lookup returns the account link and fills the Redis set of its
 * auth URIs.
 */
package com.dalnotor.pms.api;

import static org.assertj.core.api.Assertions.assertThat;

import com.dalnotor.core.base.util.Password;
import com.dalnotor.pms.PmsTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

class WebUserApiTest extends PmsTestBase {

	@Autowired
	StringRedisTemplate redis;

	/**
	 * Reads the stored value straight from bt_user so it can be compared with
	 * Password.encryptPass.
	 */
	private String pass(String userName) {
		return jdbc.queryForObject("select user_pass from bt_user where user_name = ?", String.class, userName);
	}

	@Test
	void saveUserHashesPasswordUpdatesAndRefusesTakenName() {
		String name = "tom" + RUN;
		JsonNode saved = post("/userWeb/saveUser", body("userName", name, "userPwd", "secret", "nickName", "汤姆"));
		assertThat(saved.at("/code").asInt()).isEqualTo(1000);
		// The stored value must equal encryptPass of the plain text, so equal passwords give equal
		// stored values.
		assertThat(pass(name)).isEqualTo(Password.encryptPass("secret"));
		assertThat(saved.at("/data").has("userPass")).isFalse();
		post("/userWeb/saveUser", body("userName", "jerry" + RUN));
		// No userPwd was given, so the stored value is encryptPass of the default 123456.
		assertThat(pass("jerry" + RUN)).isEqualTo(Password.encryptPass("123456"));

		String id = saved.at("/data/id").asText();
		// userId selects the row to update; with no userPwd sent, the listing below still shows
		// userPwd as null.
		post("/userWeb/saveUser", body("userId", id, "userName", name, "nickName", "大汤姆", "userSex", 1));
		JsonNode users = post("/userWeb/queryUsers", body("userName", name)).at("/data");
		assertThat(users.at("/dataList").size()).isEqualTo(1);
		assertThat(users.at("/dataList/0/nickName").asText()).isEqualTo("大汤姆");
		assertThat(users.at("/dataList/0/userPwd").isNull()).isTrue();
		assertThat(users.at("/totalCount").asInt()).isEqualTo(1);

		// Saving a taken name without a userId gets 601, while an empty name gets 300.
		assertThat(post("/userWeb/saveUser", body("userName", name)).at("/code").asInt()).isEqualTo(601);
		assertThat(post("/userWeb/saveUser", body("userName", "")).at("/code").asInt()).isEqualTo(300);
	}

	@Test
	void loginChecksPassword() {
		String name = "login" + RUN;
		post("/userWeb/saveUser", body("userName", name, "userPwd", "pw", "nickName", "登录"));
		JsonNode ok = rest.postForObject("/userweb/login?username=" + name + "&password=pw", null, JsonNode.class);
		assertThat(ok.at("/code").asInt()).isEqualTo(1000);
		assertThat(ok.at("/data/nickName").asText()).isEqualTo("登录");

		JsonNode bad = rest.postForObject("/userweb/login?username=" + name + "&password=bad", null, JsonNode.class);
		// A wrong password gives 600, yet data still echoes the userName.
		assertThat(bad.at("/code").asInt()).isEqualTo(600);
		assertThat(bad.at("/data/userName").asText()).isEqualTo(name);
	}

	@Test
	void sysUserAnswersAccountAndCachesAuthUris() {
		long sysId = insert("insert into bt_sys(sys_name) values(?)", "用户系统" + RUN);
		long roleId = insert("insert into bt_sys_role(role_name, sys_id) values('操作员', ?)", sysId);
		// Seeds the chain of subsystem user, role and auth; user_id 42 is the userid the lookup
		// below passes.
		long sysUserId = insert("insert into bt_sys_user(sys_id, user_id, user_type, user_valid) values(?, 42, 3, 1)", sysId);
		insert("insert into bt_sys_user_role(sys_user_id, role_id) values(?, ?)", sysUserId, roleId);
		long authId = insert("insert into bt_sys_auth(auth_name, sys_id, auth_uri, sort_no, auth_type) values(?, ?, '/orders', 0, 0)", "订单" + RUN, sysId);
		insert("insert into bt_sys_role_auth(role_id, auth_id) values(?, ?)", roleId, authId);

		JsonNode user = rest.postForObject("/userweb/sysUser?sysid=" + sysId + "&userid=42", null, JsonNode.class);
		assertThat(user.at("/data/sysUserId").asLong()).isEqualTo(sysUserId);
		assertThat(user.at("/data/userType").asText()).isEqualTo("3");
		assertThat(user.at("/data/userValid").asBoolean()).isTrue();
		// The lookup itself fills role_auth_<sysUserId> with the user's auth URIs, so the key is
		// deleted afterwards.
		assertThat(redis.opsForSet().members("role_auth_" + sysUserId)).containsExactly("/orders");
		redis.delete("role_auth_" + sysUserId);

		// userid 43 has no link to this subsystem and gets 600.
		assertThat(rest.postForObject("/userweb/sysUser?sysid=" + sysId + "&userid=43", null, JsonNode.class).at("/code").asInt()).isEqualTo(600);
	}
}
