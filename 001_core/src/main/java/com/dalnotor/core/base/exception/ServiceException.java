/*
 * Unchecked exception for business errors, built either from a message or by wrapping a cause.
 */
package com.dalnotor.core.base.exception;

/**
 * 业务异常
 */
public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(Throwable cause) {
		super(cause);
	}
}
