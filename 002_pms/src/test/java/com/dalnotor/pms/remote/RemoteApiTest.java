/*
 * Drives the running service through its Feign clients instead of raw HTTP, checking that each
 * client reaches its endpoint and unwraps CommonResponse. It covers user auths and roles,
 * dictionary lookups, web and WeChat login, the subsystem user lookup, and WeChat binding with the
 * custom header taken from the request being served. Seed rows go in through JDBC or the plain
 * HTTP helpers.
 */
package com.dalnotor.pms.remote;

import static org.assertj.core.api.Assertions.assertThat;

import com.dalnotor.core.base.model.AppUserAuth;
import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.pms.PmsTestBase;
import com.dalnotor.pms.remote.api.RemoteAuthUserApi;
import com.dalnotor.pms.remote.api.RemoteSysDicApi;
import com.dalnotor.pms.remote.api.RemoteSysWeUserApi;
import com.dalnotor.pms.remote.api.RemoteWebUserApi;
import com.dalnotor.pms.remote.api.RemoteWechatUserApi;
import com.dalnotor.pms.remote.domain.AppDic;
import com.dalnotor.pms.remote.domain.AppUser;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 经 Feign 客户端（服务名 bt-pms，由 simple discovery 指向运行中的服务）调用 bt-pms
 */
class RemoteApiTest extends PmsTestBase {

	@Autowired
	RemoteAuthUserApi remoteAuthUserApi;
	@Autowired
	RemoteSysDicApi remoteSysDicApi;
	@Autowired
	RemoteSysWeUserApi remoteSysWeUserApi;
	@Autowired
	RemoteWebUserApi remoteWebUserApi;
	@Autowired
	RemoteWechatUserApi remoteWechatUserApi;

	@Test
	void authUserApiReadsUserAuthsAndRoles() {
		// Subsystem 1 and user_id 5 are used directly, and reads go by the freshly generated
		// sysUserId, so earlier runs do not interfere.
		long roleId = insert("insert into bt_sys_role(role_name, role_tag, sys_id) values('远程', ?, 1)", "remote" + RUN);
		long sysUserId = insert("insert into bt_sys_user(sys_id, user_id, user_type, user_valid) values(1, 5, 1, 1)");
		insert("insert into bt_sys_user_role(sys_user_id, role_id) values(?, ?)", sysUserId, roleId);
		long authId = insert("insert into bt_sys_auth(auth_name, sys_id, auth_uri, sort_no, auth_type) values(?, 1, '/remote', 0, 3)", "远程" + RUN);
		insert("insert into bt_sys_role_auth(role_id, auth_id) values(?, ?)", roleId, authId);

		CommonResponse<AppUserAuth> auths = remoteAuthUserApi.userAuths(String.valueOf(sysUserId));
		assertThat(auths.getCode()).isEqualTo(1000);
		// The seeded auth_type 3 must arrive unchanged in AppUserAuth.
		assertThat(auths.getData().getAuths()).singleElement().satisfies(a -> {
			assertThat(a.getAuthUri()).isEqualTo("/remote");
			assertThat(a.getAuthType()).isEqualTo(3);
		});
		assertThat(remoteAuthUserApi.userRoles(String.valueOf(sysUserId)).getData().getRoles().get(0).getRoleTag()).isEqualTo("remote" + RUN);
	}

	@Test
	void sysDicApiReadsDictionaryByCode() {
		post("/saveDic", body("sdName", "远" + RUN, "dtCode", "r" + RUN));
		CommonResponse<List<AppDic>> dics = remoteSysDicApi.queryDicsByCode("r" + RUN);
		// The entry code comes from sdName, giving y+RUN here, and queryNameByCode finds the entry
		// by it; a blank type code gets 300.
		assertThat(dics.getData()).extracting(AppDic::getSdCode).containsExactly("y" + RUN);
		assertThat(remoteSysDicApi.queryNameByCode("y" + RUN).getData().getSdName()).isEqualTo("远" + RUN);
		assertThat(remoteSysDicApi.queryDicsByCode(" ").getCode()).isEqualTo(300);
	}

	@Test
	void webUserApiLogsInAndReadsTheSysUser() {
		post("/userWeb/saveUser", body("userName", "remote" + RUN, "userPwd", "pw"));
		CommonResponse<AppUser> login = remoteWebUserApi.userWebLogin("remote" + RUN, "pw");
		assertThat(login.getCode()).isEqualTo(1000);
		assertThat(login.getData().getUserName()).isEqualTo("remote" + RUN);
		assertThat(remoteWebUserApi.userWebLogin("remote" + RUN, "bad").getCode()).isEqualTo(600);

		// Links the logged-in user to subsystem 77 with user_valid 0, so sysUser must return this
		// link's id and userValid false.
		long sysUserId = insert("insert into bt_sys_user(sys_id, user_id, user_type, user_valid) values(77, ?, 4, 0)", login.getData().getUserId());
		CommonResponse<AppUser> sysUser = remoteWebUserApi.sysUser("77", login.getData().getUserId());
		assertThat(sysUser.getData().getSysUserId()).isEqualTo(String.valueOf(sysUserId));
		assertThat(sysUser.getData().isUserValid()).isFalse();
	}

	@Test
	void wechatUserApiLogsInAndValidates() {
		assertThat(remoteWechatUserApi.weUserLogin("feign" + RUN, "k").getCode()).isEqualTo(1000);
		// A second login for the same openid still returns a weUserId, while an openid that never
		// logged in validates to 805.
		assertThat(remoteWechatUserApi.weUserLogin("feign" + RUN, "k2").getData().getWeUserId()).isNotBlank();
		assertThat(remoteWechatUserApi.weUserValidate("none" + RUN).getCode()).isEqualTo(805);
	}

	@Test
	void sysWeUserApiBindsAndCarriesTheServedRequestsCustomHeader() {
		MockHttpServletRequest served = new MockHttpServletRequest();
		served.addHeader("custom", "u" + RUN + "|2|9");
		// Binds a mock request to this thread so the Feign call runs as if inside a served request
		// that carries a custom header.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(served));
		try {
			assertThat(remoteSysWeUserApi.bindWeUser("wx" + RUN, "31").getData()).containsEntry("status", 1);
		} finally {
			// Cleared in finally so the thread-bound request cannot leak into later tests on the
			// same thread.
			RequestContextHolder.resetRequestAttributes();
		}
		// MyMetaObjectHandler 取 custom 头中的 userid 作为 createby
		assertThat(jdbc.queryForObject("select createby from bt_sys_user_wx where wechat_id = ?", String.class, "wx" + RUN))
				.isEqualTo("u" + RUN);
	}
}
