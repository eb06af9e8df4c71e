/*
 * Checks CodeCreater against live Redis through CoreTestConfig. The first generated number
 * increments codeCreaterKey once, and every later number reuses the value read then.
 */
package com.dalnotor.core.base.util;

import static org.assertj.core.api.Assertions.assertThat;

import com.dalnotor.core.CoreTestConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;

@SpringBootTest(classes = CoreTestConfig.class)
class CodeCreaterTest {

	@Autowired
	StringRedisTemplate redis;

	@Test
	void numbersAreUniqueIncreasingAndCarryTheProcessKeyFromRedis() {
		Object before = redis.opsForValue().get("codeCreaterKey");
		// The expected key is the stored counter plus one, or 1 when the key is absent, which
		// matches a Redis INCR.
		long key = (before == null ? 0 : Long.parseLong(before.toString())) + 1;

		String id = CodeCreater.getId();
		assertThat(redis.opsForValue().get("codeCreaterKey")).isEqualTo(String.valueOf(key));
		assertThat(id).matches("ID\\d{18,}");
		// The digits after ID and the key give the same remainder modulo 1000; with key 7 the
		// number ends in 007.
		assertThat((Long.parseLong(id.substring(2)) - key) % 1000).isZero();
		assertThat(CodeCreater.getNo()).startsWith("NO");
		assertThat(CodeCreater.getBo()).startsWith("BO");
		assertThat(CodeCreater.getVo()).startsWith("VO");

		List<Long> numbers = new ArrayList<Long>();
		// Rapid calls must be sorted with no duplicates, which means strictly increasing.
		for (int i = 0; i < 500; i++) {
			numbers.add(Long.parseLong(CodeCreater.getId18()));
		}
		assertThat(numbers).isSorted().doesNotHaveDuplicates();
		// 进程键只取一次
		assertThat(redis.opsForValue().get("codeCreaterKey")).isEqualTo(String.valueOf(key));
	}
}
