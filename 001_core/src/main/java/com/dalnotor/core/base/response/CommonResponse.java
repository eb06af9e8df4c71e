/*
 * Generic reply envelope; the second constructor takes its code and message from a
 * CommonErrorCode.
 */
package com.dalnotor.core.base.response;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 通用返回
 */
@Data
@NoArgsConstructor
public class CommonResponse<T> {
	// 返回码
	private int code;
	// 返回数据
	private T data;
	// 返回信息
	private String msg;

	public CommonResponse(int code, T data, String msg) {
		this.code = code;
		this.data = data;
		this.msg = msg;
	}

	/**
	 * Delegates so that both constructors set all three fields the same way.
	 */
	public CommonResponse(CommonErrorCode commonErrorCode, T data) {
		this(commonErrorCode.getCode(), data, commonErrorCode.getMessage());
	}
}
