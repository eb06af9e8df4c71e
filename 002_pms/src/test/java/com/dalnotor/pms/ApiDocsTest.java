/*
 * Calls the running app over HTTP to check that the Swagger JSON lists the two save endpoints and
 * the Swagger UI page loads, and that GET /user/tom answers 200 with an empty body.
 */
package com.dalnotor.pms;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;

class ApiDocsTest extends PmsTestBase {

	@Test
	void swaggerServesApiDocsAndUi() {
		assertThat(rest.getForObject("/v2/api-docs", String.class)).contains("/btSys/save", "/userWeb/saveUser");
		ResponseEntity<String> ui = rest.getForEntity("/swagger-ui.html", String.class);
		assertThat(ui.getStatusCodeValue()).isEqualTo(200);
		assertThat(ui.getBody()).contains("swagger");
	}

	@Test
	void userControllerAnswersEmpty() {
		ResponseEntity<String> user = rest.getForEntity("/user/tom", String.class);
		assertThat(user.getStatusCodeValue()).isEqualTo(200);
		assertThat(user.getBody()).isNull();
	}
}
