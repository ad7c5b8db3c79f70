/*
 * Verifies that the handler turns each kind of Shiro failure into a 401 response. Its error entity
 * has code common and a message chosen by exception type, and a plain ShiroException gets the
 * generic message.
 */
package cn.com.quameren.aop.shiro.guice;

import static org.junit.Assert.assertEquals;

import cn.com.quameren.exception.protocol.ExceptionError;

import javax.ws.rs.core.Response;

import org.apache.shiro.ShiroException;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authz.UnauthenticatedException;
import org.apache.shiro.authz.UnauthorizedException;
import org.junit.Test;

public class ShiroExceptionHandlerTest {
	@Test
	public void eachShiroFailureGivesA401WithItsMessage() {
		assertError(new UnauthenticatedException(), "访问未授权，请登录后访问");
		assertError(new UnauthorizedException(), "访问未授权");
		assertError(new IncorrectCredentialsException(), "错误的用户名或密码");
		assertError(new ShiroException(), "访问被拒绝");
	}
	
	/**
	 * Calls toResponse directly, outside any server, so the entity is still the ExceptionError
	 * object rather than serialized JSON.
	 */
	private void assertError(ShiroException exception, String message) {
		Response response = new ShiroExceptionHandler().toResponse(exception);
		assertEquals(401, response.getStatus());
		ExceptionError error = (ExceptionError) response.getEntity();
		assertEquals("common", error.getCode());
		assertEquals(message, error.getMessage());
	}
}
