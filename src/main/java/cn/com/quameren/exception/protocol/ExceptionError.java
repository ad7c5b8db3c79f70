/*
 * Immutable pair of an error code and a message, set once at construction and returned as the
 * client error body.
 */
package cn.com.quameren.exception.protocol;

/**
 * 
 * @description 返回给客户端的错误内容
 *
 */
public class ExceptionError {
	private final String code;
	private final String message;
	
	public ExceptionError(String code, String message) {
		this.code = code;
		this.message = message;
	}
	
	public String getCode() {
		return code;
	}
	
	public String getMessage() {
		return message;
	}
}
