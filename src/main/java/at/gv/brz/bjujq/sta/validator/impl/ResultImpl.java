package at.gv.brz.bjujq.sta.validator.impl;

import at.gv.brz.bjujq.sta.validator.util.ErrorMessageHandler;
import at.gv.justiz.erv.commons.validation.api.Result;
import at.gv.justiz.erv.commons.validation.api.ResultKind;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Outcome of one rule check. For ERROR results, message holds the text looked up from publisherId
 * and errorMessageParams.
 */
public class ResultImpl implements Result {

    private String publisherId;
    private ResultKind resultKind;
    private String message;
    private String internalId;
    private String[] errorMessageParams;

    /**
     * @param publisherId
     * @param resultKind
     * @param errorMessageParams
     */
    public ResultImpl(String publisherId, ResultKind resultKind, String... errorMessageParams) {
        super();
        this.publisherId = publisherId;
        this.resultKind = resultKind;
        this.errorMessageParams = errorMessageParams;
        addErrorMessage();
    }

    /*
     * creates a result of kind OK
     */
    public ResultImpl() {
        this.resultKind = ResultKind.OK;
    }

    @Override
    public String getPublishedId() {
        return publisherId;
    }

    /**
     * set the publisher id
     * 
     * @param publisherId
     *            the publisherId to set
     */
    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    /**
     * @return the resultKind
     */
    public ResultKind getKind() {
        return resultKind;
    }

    /**
     * set the result kind
     * 
     * @param resultKind
     *            the resultKind to set
     */
    public void setResultKind(ResultKind resultKind) {
        this.resultKind = resultKind;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * set the full message
     * 
     * @param message
     *            the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return the internalId
     */
    public String getInternalId() {
        return internalId;
    }

    /**
     * set the internal Id
     * 
     * @param internalId
     *            the internalId to set
     */
    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public final String[] getErrorMessageParams() {
        if (errorMessageParams != null) {
            return errorMessageParams.clone();
        }
        return null;
    }

    public void setErrorMessageParams(String... errorMessageParams) {
        this.errorMessageParams = errorMessageParams;
    }

    @Override
    public final String toString() {
        return (ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE));
    }

    /**
     * Looks up the message for the publisher id and the error message params if the result is an error.
     */
    public void addErrorMessage() {
        // Only ERROR results get a message. For any other kind, the current message is left
        // unchanged, so calling this again has no effect on them.
        if (ResultKind.ERROR == this.resultKind) {
            this.message = ErrorMessageHandler.getMessage(this.publisherId, errorMessageParams);
        }
    }

}
