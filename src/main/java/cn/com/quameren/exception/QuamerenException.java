/*
 * Base runtime exception that pairs an HTTP status with the error body meant for clients. The
 * error's message also becomes the exception message, and log writes status, code, message and
 * cause in one warn entry.
 */
package cn.com.quameren.exception;

import cn.com.quameren.exception.protocol.ExceptionError;

import javax.ws.rs.core.Response.Status;

import org.slf4j.Logger;

/**
 * 
 * @description 带HTTP状态和错误内容的基础异常
 *
 */
public class QuamerenException extends RuntimeException {
	private final Status status;
	private final ExceptionError error;
	
	public QuamerenException(Status status, ExceptionError error, Throwable cause) {
		// The error must not be null, since its message is read here before any field is set.
		super(error.getMessage(), cause);
		this.status = status;
		this.error = error;
	}
	
	public Status getStatus() {
		return status;
	}
	
	public ExceptionError getError() {
		return error;
	}
	
	/**
	 * One warn entry with the status, code, message and cause.
	 */
	public void log(Logger logger) {
		logger.warn("{} {}: {}", status.getStatusCode(), error.getCode(), error.getMessage(), getCause());
	}
}
