/*
 * Saves a user through the web API and reads it back with GET /user/{name}; the JSON holds id and
 * userName but no userPass, and an unknown name gives an empty body.
 */
package com.dalnotor.pms.controller;

import static org.assertj.core.api.Assertions.assertThat;

import com.dalnotor.pms.PmsTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

class UserControllerTest extends PmsTestBase {

	@Test
	void getUserAnswersSavedUserAsJsonAndUnknownNameEmpty() {
		String name = "get" + RUN;
		long id = post("/userWeb/saveUser", body("userName", name)).at("/data/id").asLong();

		JsonNode user = rest.getForObject("/user/" + name, JsonNode.class);
		assertThat(user.at("/id").asLong()).isEqualTo(id);
		assertThat(user.at("/userName").asText()).isEqualTo(name);
		assertThat(user.has("userPass")).isFalse();
		assertThat(rest.getForObject("/user/nobody" + RUN, String.class)).isNull();
	}
}
