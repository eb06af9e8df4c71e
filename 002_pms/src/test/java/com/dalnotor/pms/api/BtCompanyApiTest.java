/*
 * Exercises company saving and querying over HTTP: create, update by companyId, refusal of an
 * unknown id, and paging of the name search.
 */
package com.dalnotor.pms.api;

import static org.assertj.core.api.Assertions.assertThat;

import com.dalnotor.pms.PmsTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

class BtCompanyApiTest extends PmsTestBase {

	@Test
	void saveCompanyCreatesAndUpdates() {
		String name = "客户单位" + RUN;
		assertThat(post("/saveCompany", body("companyName", name, "companyCode", "C1")).at("/code").asInt()).isEqualTo(1000);
		// The name includes RUN, so the search finds only this run's row, at index 0.
		String id = post("/queryCompanys", body("companyName", name)).at("/data/0/companyId").asText();

		post("/saveCompany", body("companyId", id, "companyName", name, "companyAddr", "地址", "companyContact", "张三"));
		JsonNode company = post("/queryCompanys", body("companyName", name)).at("/data");
		assertThat(company.size()).isEqualTo(1);
		assertThat(company.at("/0/companyAddr").asText()).isEqualTo("地址");
		// update 只更新非空字段
		assertThat(company.at("/0/companyCode").asText()).isEqualTo("C1");

		// Id 0 matches no row, and the test expects code 300 rather than a new insert.
		assertThat(post("/saveCompany", body("companyId", "0", "companyName", name)).at("/code").asInt()).isEqualTo(300);
	}

	@Test
	void queryCompanysPagesByRowOffset() {
		String name = "分页单位" + RUN;
		for (int i = 1; i <= 3; i++) {
			post("/saveCompany", body("companyName", name + i));
		}
		// With pageSize 1, page 2 holds the second of the three rows, name+2, so results are
		// expected in insertion order.
		JsonNode page2 = post("/queryCompanys", body("companyName", name, "currentPage", 2, "pageSize", 1)).at("/data");
		assertThat(page2.size()).isEqualTo(1);
		assertThat(page2.at("/0/companyName").asText()).isEqualTo(name + 2);
		assertThat(post("/queryCompanys", body("companyName", name, "currentPage", 1, "pageSize", 10)).at("/data").size()).isEqualTo(3);
	}
}
