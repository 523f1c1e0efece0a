package com.ixtavan.orgclass.common.exception;

import com.ixtavan.orgclass.common.enums.BJCloudCodeEnums;

/**
 * A refusal of the live cloud, carrying the code it answered.
 */
public class BJCloudException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * Protected, so subclasses read it directly.
     */
    protected BJCloudCodeEnums codeMsg;

    public BJCloudException(BJCloudCodeEnums codeMsg) {
        // codeMsg must not be null; its msg becomes the exception message.
        super(codeMsg.getMsg());
        this.codeMsg = codeMsg;
    }

    public BJCloudCodeEnums getCodeMsg() {
        return codeMsg;
    }
}
