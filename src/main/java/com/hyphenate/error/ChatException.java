/*
 * An exception that carries a numeric error code and message, built from explicit values, from an
 * EMAError's code and message, or from a plain text.
 */
package com.hyphenate.error;

import com.hyphenate.chat.adapter.EMAError;

/**
 * chat sdk exception
 * 
 */
public class ChatException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	protected int errorCode = -1;
	protected String errorMessage = "";
	
	public ChatException(){
	}
	
	public ChatException(int errorCode,String errorMsg){
		super(errorMsg);
		this.errorCode = errorCode;
		this.errorMessage = errorMsg;
	}
	
	public ChatException(EMAError error) {
		super(error.errMsg());
		this.errorCode = error.errCode();
		this.errorMessage = error.errMsg();
	}
	
	/**
	 * Only the detail message is set here, so errorCode stays -1 and getErrorMessage returns an
	 * empty string while getMessage returns the text.
	 */
	public ChatException(String detailMessage) {
		super(detailMessage);
	}
	
	public int getErrorCode(){
		return errorCode;
	}
	
	public String getErrorMessage(){
		return errorMessage;
	}
}
