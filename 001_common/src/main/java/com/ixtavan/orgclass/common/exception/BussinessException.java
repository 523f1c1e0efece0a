/*
 * Unchecked exception that pairs a WebResponseCodeEnums value with the usual message and cause,
 * which callers read back through getCodeMsg.
 */
package com.ixtavan.orgclass.common.exception;

import com.ixtavan.orgclass.common.response.WebResponseCodeEnums;

public class BussinessException extends RuntimeException {
    private static final long serialVersionUID = 2680884275775220133L;

    protected WebResponseCodeEnums codeMsg;

    /**
     * Takes its message from codeMsg.getMsg(), so a null codeMsg throws here; the other
     * constructors store codeMsg as given, even null.
     */
    public BussinessException(WebResponseCodeEnums codeMsg) {
        super(codeMsg.getMsg());
        this.codeMsg = codeMsg;
    }

    public BussinessException(WebResponseCodeEnums codeMsg, String message) {
        super(message);
        this.codeMsg = codeMsg;
    }

    public BussinessException(WebResponseCodeEnums codeMsg, String message, Throwable cause) {
        super(message, cause);
        this.codeMsg = codeMsg;
    }

    public BussinessException(WebResponseCodeEnums codeMsg, Throwable cause) {
        super(cause);
        this.codeMsg = codeMsg;
    }

    public WebResponseCodeEnums getCodeMsg() {
        return codeMsg;
    }

    public void setCodeMsg(WebResponseCodeEnums codeMsg) {
        this.codeMsg = codeMsg;
    }
}
