/*
 * Abstract base for paged list results. Subclasses implement size() over their own items, and
 * their parsers fill the result code, message, page number and page size through these setters.
 */
package com.elnomex.app.model;

public abstract class PagedResult extends SerializableBase {
    private int resultCode = 0;
    public abstract int size();

    /**
     * resultCode defaults to 0, so this reports success unless a parser sets a different code.
     */
    public final boolean isSuccess() {
        return resultCode == 0;
    }

    public final void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    private String message = "";

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    private int pageSize;

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private int pageNo;

    public final int getPageNo() {
        return pageNo;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    private String auxText = "";
}
