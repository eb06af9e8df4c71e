/*
 * Gives controllers builders that wrap a result in CommonResponse. Success and server-error
 * builders take their code and message from CommonErrorCode, and error builders leave data null
 * unless the caller passes it.
 */
package com.dalnotor.core.base.response;

public class BaseController {
	public <T> CommonResponse<T> buildSuccessResponse(T data) {
		return new CommonResponse<T>(CommonErrorCode.SUCCESS.getCode(),
				data, CommonErrorCode.SUCCESS.getMessage());
	}

	public <T> CommonResponse<T> buildSuccessResponse() {
		return new CommonResponse<T>(CommonErrorCode.SUCCESS.getCode(),
				null, CommonErrorCode.SUCCESS.getMessage());
	}

	/**
	 * The caller supplies the code and message, and the code need not come from CommonErrorCode.
	 */
	public <T> CommonResponse<T> buildErrorResponse(int code, String msg) {
		return new CommonResponse<T>(code, null, msg);
	}

	public <T> CommonResponse<T> buildErrorResponse(int code,
			T data, String msg) {
		return new CommonResponse<T>(code, data, msg);
	}

	public <T> CommonResponse<T> buildServerErrorResponse() {
		return new CommonResponse<T>(CommonErrorCode.SERVER_ERROR.getCode(),
				null, CommonErrorCode.SERVER_ERROR.getMessage());
	}

	public <T> CommonResponse<T> buildServerErrorResponse(String msg) {
		return new CommonResponse<T>(CommonErrorCode.SERVER_ERROR.getCode(), null, msg);
	}
}
