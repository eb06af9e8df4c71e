/*
 * Covers dictionary types and entries over HTTP. Codes are built from the pinyin initials of the
 * Chinese characters, with other characters kept. Listings return totalCount plus one page in
 * dataList. Entries can be updated, soft-deleted and looked up by type code or by entry code.
 */
package com.dalnotor.pms.api;

import static org.assertj.core.api.Assertions.assertThat;

import com.dalnotor.pms.PmsTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

class BtDicApiTest extends PmsTestBase {

	@Test
	void dicTypeCodeIsPinyinInitialsAndListHasTotal() {
		post("/saveDicType", body("dtName", "颜色" + RUN + "甲", "dtRemark", "备注"));
		post("/saveDicType", body("dtName", "颜色" + RUN + "乙"));
		// Both types contain RUN, so totalCount is 2, while page 2 of size 1 holds only the second
		// type, whose code is ys+RUN+y.
		JsonNode list = post("/queryDicTypes", body("searchStr", RUN, "currentPage", 2, "pageSize", 1)).at("/data");
		assertThat(list.at("/totalCount").asInt()).isEqualTo(2);
		assertThat(list.at("/dataList").size()).isEqualTo(1);
		assertThat(list.at("/dataList/0/dtCode").asText()).isEqualTo("ys" + RUN + "y");

		String id = post("/queryDicTypes", body("searchStr", RUN + "甲")).at("/data/dataList/0/dtId").asText();
		post("/saveDicType", body("dtId", id, "dtName", "尺寸" + RUN + "甲"));
		// 改名不改编码，字典仍按原类型编码关联
		JsonNode renamed = post("/queryDicTypes", body("searchStr", RUN + "甲")).at("/data/dataList/0");
		assertThat(renamed.at("/dtName").asText()).isEqualTo("尺寸" + RUN + "甲");
		assertThat(renamed.at("/dtCode").asText()).isEqualTo("ys" + RUN + "j");
		// The unknown id 0 is refused with code 300.
		assertThat(post("/saveDicType", body("dtId", "0", "dtName", "x")).at("/code").asInt()).isEqualTo(300);
	}

	@Test
	void dicIsCreatedUpdatedSoftDeletedAndFoundByCode() {
		String dtCode = "t" + RUN;
		post("/saveDic", body("sdName", "红" + RUN, "dtCode", dtCode));
		post("/saveDic", body("sdName", "白" + RUN, "dtCode", dtCode, "sdParent", "7"));
		JsonNode list = post("/queryDics", body("searchStr", RUN)).at("/data");
		assertThat(list.at("/totalCount").asInt()).isEqualTo(2);
		// Index 1 is the second save, and its sdParent comes back as the string 7.
		assertThat(list.at("/dataList/1/sdParent").asText()).isEqualTo("7");
		String redId = list.at("/dataList/0/sdId").asText();

		post("/saveDic", body("sdId", redId, "sdName", "蓝" + RUN, "dtCode", dtCode));
		JsonNode byCode = rest.postForObject("/queryDicsByCode?dtCode=" + dtCode, null, JsonNode.class).at("/data");
		assertThat(byCode.size()).isEqualTo(2);
		assertThat(byCode.at("/0/sdName").asText()).isEqualTo("蓝" + RUN);
		// Finding sdCode l+RUN means the update re-derived the entry code from the new name,
		// unlike a renamed type.
		assertThat(rest.postForObject("/queryNameByCode?sdCode=l" + RUN, null, JsonNode.class).at("/data/sdName").asText())
				.isEqualTo("蓝" + RUN);

		// deleted true hides the row from both listings, and a later save by that id then gets
		// 300, as a missing row does.
		post("/saveDic", body("sdId", redId, "deleted", true));
		assertThat(post("/queryDics", body("searchStr", RUN)).at("/data/totalCount").asInt()).isEqualTo(1);
		assertThat(rest.postForObject("/queryDicsByCode?dtCode=" + dtCode, null, JsonNode.class).at("/data").size()).isEqualTo(1);
		assertThat(post("/saveDic", body("sdId", redId, "sdName", "x")).at("/code").asInt()).isEqualTo(300);
		assertThat(rest.postForObject("/queryDicsByCode?dtCode= ", null, JsonNode.class).at("/code").asInt()).isEqualTo(300);
	}
}
