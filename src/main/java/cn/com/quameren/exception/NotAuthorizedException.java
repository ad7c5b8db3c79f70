/*
 * Wraps a cause and a client-facing error as an exception whose HTTP status is always 401
 * Unauthorized.
 */
package cn.com.quameren.exception;

import cn.com.quameren.exception.protocol.ExceptionError;

import javax.ws.rs.core.Response.Status;

/**
 * 
 * @description 未授权异常，HTTP 401
 *
 */
public class NotAuthorizedException extends QuamerenException {
	public NotAuthorizedException(ExceptionError error, Throwable cause) {
		super(Status.UNAUTHORIZED, error, cause);
	}
}
