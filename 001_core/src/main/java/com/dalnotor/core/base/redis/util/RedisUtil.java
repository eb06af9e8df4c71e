package com.dalnotor.core.base.redis.util;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis工具类（键与值均以字符串保存）
 */
@Component("redisUtil")
public class RedisUtil {

	@Autowired
	private StringRedisTemplate redisTemplate;

	/**
	 * 判断key是否存在
	 * @param key
	 * @return
	 */
	public boolean hasKey(String key) {
		// The template's Boolean may be null; null is treated as false.
		return Boolean.TRUE.equals(redisTemplate.hasKey(key));
	}

	/**
	 * 删除缓存
	 * @param keys
	 */
	public void del(String... keys) {
		redisTemplate.delete(Arrays.asList(keys));
	}

	/**
	 * 原子加1
	 * @param key
	 * @return 加1后的值
	 */
	public Long incr(String key) {
		// A missing key starts at 0, so the first call returns 1.
		return redisTemplate.opsForValue().increment(key);
	}

	/**
	 * 将数据放入set缓存
	 * @param key
	 * @param values
	 * @return 成功个数
	 */
	public Long sSet(String key, Object... values) {
		// Members become strings via String.valueOf, so a null value is stored as the text "null".
		// Duplicates are not counted in the result.
		String[] members = Arrays.stream(values).map(String::valueOf).toArray(String[]::new);
		return redisTemplate.opsForSet().add(key, members);
	}
}
