/*
 * Turns each Shiro security exception that reaches JAX-RS into a JSON error response. The
 * exception is wrapped in a NotAuthorizedException whose message is chosen by the exception's
 * type, then logged and passed to ExceptionResponseBuilder.
 */
package cn.com.quameren.aop.shiro.guice;

import cn.com.quameren.exception.QuamerenException;
import cn.com.quameren.exception.NotAuthorizedException;
import cn.com.quameren.exception.protocol.ExceptionError;
import cn.com.quameren.exception.util.ExceptionResponseBuilder;

import com.sun.jersey.api.core.ScanningResourceConfig;

import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.apache.shiro.ShiroException;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authz.AuthorizationException;
import org.apache.shiro.authz.UnauthenticatedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider @Produces ("application/json;charset=utf-8")
public class ShiroExceptionHandler implements ExceptionMapper<ShiroException> {
	private static final Logger logger = LoggerFactory.getLogger(ScanningResourceConfig.class);
	
	@Override
	public Response toResponse(ShiroException exception) {
		QuamerenException exceptionWrapper;
		// In Shiro, UnauthenticatedException is a subclass of AuthorizationException, so it must
		// be tested first. Otherwise it would get the plain unauthorized message instead of the
		// prompt to log in.
		if(exception instanceof UnauthenticatedException){
			exceptionWrapper = new NotAuthorizedException(new ExceptionError("common", "访问未授权，请登录后访问"), exception);
		}else if(exception instanceof AuthorizationException){
			exceptionWrapper = new NotAuthorizedException(new ExceptionError("common", "访问未授权"), exception);
		}else if(exception instanceof AuthenticationException){
			exceptionWrapper = new NotAuthorizedException(new ExceptionError("common", "错误的用户名或密码"), exception);
		}else{
			exceptionWrapper = new NotAuthorizedException(new ExceptionError("common", "访问被拒绝"), exception);
		}
		exceptionWrapper.log(logger);
		return ExceptionResponseBuilder.build(exceptionWrapper);
	}

}
