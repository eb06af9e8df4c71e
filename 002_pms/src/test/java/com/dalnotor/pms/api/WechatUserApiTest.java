/*
 * Exercises WeChat users over HTTP. The first login creates the row, later logins update its
 * session key, validate finds a known openid, and binding an openid to a subsystem user keeps a
 * single live link.
 */
package com.dalnotor.pms.api;

import static org.assertj.core.api.Assertions.assertThat;

import com.dalnotor.pms.PmsTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

class WechatUserApiTest extends PmsTestBase {

	private JsonNode call(String path) {
		return rest.postForObject(path, null, JsonNode.class);
	}

	@Test
	void loginCreatesThenUpdatesSessionKeyAndValidateKnowsTheUser() {
		String openid = "open" + RUN;
		// Before any login the openid is unknown, so validate gives 805.
		assertThat(call("/weuser/validate?openid=" + openid).at("/code").asInt()).isEqualTo(805);

		assertThat(call("/weuser/login?openid=" + openid + "&sessionKey=k1").at("/code").asInt()).isEqualTo(1000);
		assertThat(jdbc.queryForObject("select deltag from bt_wechat_user where open_id = ?", Boolean.class, openid)).isFalse();

		// A second login with a new key keeps the same row, returns its id, and stores k2.
		JsonNode again = call("/weuser/login?openid=" + openid + "&sessionKey=k2");
		String id = jdbc.queryForObject("select id from bt_wechat_user where open_id = ?", String.class, openid);
		assertThat(again.at("/data/weUserId").asText()).isEqualTo(id);
		assertThat(jdbc.queryForObject("select session_key from bt_wechat_user where open_id = ?", String.class, openid)).isEqualTo("k2");
		assertThat(call("/weuser/validate?openid=" + openid).at("/data/weUserId").asText()).isEqualTo(id);
	}

	@Test
	void bindWeUserLinksOnce() {
		String openid = "bind" + RUN;
		assertThat(call("/sys/bindWeUser?openid=" + openid + "&sysUserid=9").at("/data/status").asInt()).isEqualTo(1);
		// A repeated bind must not add a row, so the count of live links stays at 1.
		call("/sys/bindWeUser?openid=" + openid + "&sysUserid=9");
		assertThat(jdbc.queryForObject("select count(*) from bt_sys_user_wx where wechat_id = ? and sys_user_id = '9' and deltag = 0",
				Integer.class, openid)).isEqualTo(1);
	}
}
