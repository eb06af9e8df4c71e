/*
 * Unit checks for Password, RespUtil, DateUtil and SystemContext that need no database or Redis.
 * SystemContext reads the request headers through RequestContextHolder, so each test binds a mock
 * request and clears it afterwards.
 */
package com.dalnotor.core.base.util;

import static org.assertj.core.api.Assertions.assertThat;

import com.dalnotor.core.base.response.CommonErrorCode;
import com.dalnotor.core.base.response.CommonResponse;

import java.time.LocalDate;
import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

class UtilitiesTest {

	@AfterEach
	void clearRequest() {
		// The request binding is thread-bound; resetting it keeps one test's headers from reaching
		// the next test on the same thread.
		RequestContextHolder.resetRequestAttributes();
	}

	@Test
	void passwordIsBase64OfMd5AndVerifies() throws Exception {
		// The initial password must hash to this fixed string, so the output of encryptPass has to
		// stay stable.
		assertThat(Password.encryptPass("123456")).isEqualTo("4QqnMZn3Vlg+UvFS2j+HGu==").isEqualTo(Password.getInitPass());
		Password password = Password.encrypt("secret");
		assertThat(password.verify("secret")).isTrue();
		assertThat(password.verify("Secret")).isFalse();
		// encrypt treats null the same as the empty string.
		assertThat(Password.encrypt(null)).isEqualTo(Password.encrypt(""));
	}

	@Test
	void respUtilTellsSuccessOnlyByTheSuccessCode() {
		assertThat(RespUtil.isSucc(RespUtil.succ("x"))).isTrue();
		assertThat(RespUtil.isFail(RespUtil.succ())).isFalse();
		assertThat(RespUtil.isFail(RespUtil.fail())).isTrue();
		// Only the success code counts: a null response is a failure, and THIRD_SUCC is not a
		// success.
		assertThat(RespUtil.isFail(null)).isTrue();
		assertThat(RespUtil.isSucc(new CommonResponse<String>(CommonErrorCode.THIRD_SUCC, null))).isFalse();
		// succPut reads alternating keys and values into a map that becomes the data.
		assertThat(RespUtil.succPut("a", 1, "b", "2").getData()).containsEntry("a", 1).containsEntry("b", "2");
	}

	@Test
	void dateUtilFormatsAndParses() {
		assertThat(DateUtil.currentDate()).isEqualTo(LocalDate.now().toString());
		assertThat(DateUtil.currentDatetime()).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");
		// Without a pattern, StringToDate expects date and time text joined by a space; text it
		// cannot parse gives null.
		Date date = DateUtil.StringToDate("2026-03-04 05:06:07");
		assertThat(DateUtil.DateToString(date, "yyyyMMddHHmmss")).isEqualTo("20260304050607");
		// Two patterns for the same day must give equal dates.
		assertThat(DateUtil.StringToDate("04/03/2026", "dd/MM/yyyy")).isEqualTo(DateUtil.StringToDate("2026-03-04", "yyyy-MM-dd"));
		assertThat(DateUtil.StringToDate("bad")).isNull();
	}

	@Test
	void systemContextReadsCustomAndOrgcustomHeaders() {
		// With no request bound, the getters return null.
		assertThat(SystemContext.getUserid()).isNull();
		MockHttpServletRequest request = new MockHttpServletRequest();
		// custom holds user id, user type and system id; orgcustom holds group user id, group user
		// type, group id and area, split on |.
		request.addHeader("custom", "u1|2|s3");
		request.addHeader("orgcustom", "g1|t|gid|area");
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		assertThat(SystemContext.getUserid()).isEqualTo("u1");
		assertThat(SystemContext.getUserType()).isEqualTo("2");
		assertThat(SystemContext.getSysId()).isEqualTo("s3");
		assertThat(SystemContext.getGroupUserId()).isEqualTo("g1");
		assertThat(SystemContext.getGroupUserType()).isEqualTo("t");
		assertThat(SystemContext.getGroupId()).isEqualTo("gid");
		assertThat(SystemContext.getGroupArea()).isEqualTo("area");

		MockHttpServletRequest shortHeader = new MockHttpServletRequest();
		// A header with too few parts gives null for the missing positions, and a missing
		// orgcustom header gives null group values.
		shortHeader.addHeader("custom", "u1|2");
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(shortHeader));
		assertThat(SystemContext.getUserid()).isEqualTo("u1");
		assertThat(SystemContext.getSysId()).isNull();
		assertThat(SystemContext.getGroupArea()).isNull();
	}
}
