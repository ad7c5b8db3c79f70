package cn.com.quameren.exception.util;

import cn.com.quameren.exception.QuamerenException;

import javax.ws.rs.core.Response;

/**
 * 
 * @description 把异常转成JSON错误响应
 *
 */
public class ExceptionResponseBuilder {
	/**
	 * The type is set here because Jersey 1 doesn't take the mapper's @Produces.
	 */
	public static Response build(QuamerenException exception) {
		return Response.status(exception.getStatus()).entity(exception.getError())
				.type("application/json;charset=utf-8").build();
	}
}
