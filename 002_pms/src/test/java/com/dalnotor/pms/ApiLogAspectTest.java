/*
 * Captures console output while calling endpoints, then checks the logged API class, method, URI,
 * custom header and response body, and that a login password is logged only as asterisks.
 */
package com.dalnotor.pms;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@ExtendWith(OutputCaptureExtension.class)
class ApiLogAspectTest extends PmsTestBase {

	@Test
	void endpointCallLogsApiMethodRequestAndResponse(CapturedOutput output) {
		// A blank sysName sent with a custom header, so the log line is expected to hold the 300
		// response.
		post("/btSys/save", body("sysName", " "), "9|1|2");
		assertThat(output).contains("Api              : com.dalnotor.pms.api.BtSysApi", "Method           : saveSubSys",
				"Request Uri      : /btSys/save", "custom:9|1|2", "Response Data    : {\"code\":300");
	}

	@Test
	void loginPasswordIsMaskedInTheLog(CapturedOutput output) {
		// RUN makes the password unique, so its absence anywhere in the captured output shows it
		// was masked.
		rest.postForObject("/userweb/login?username=mask" + RUN + "&password=pw" + RUN, null, String.class);
		assertThat(output).contains("\"username\":[\"mask" + RUN + "\"]", "\"password\":\"******\"").doesNotContain("pw" + RUN);
	}
}
