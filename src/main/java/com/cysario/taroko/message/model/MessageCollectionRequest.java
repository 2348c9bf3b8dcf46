/*
 * Builds a request body that cannot change after it is made. The Builder collects identifierCode
 * and messageId, and build copies both into a new request through the private constructor. Both
 * constructors are private, so every request starts from newBuilder.
 */
package com.cysario.taroko.message.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the MessageCollection call, made through newBuilder(). messageId picks one group of
 * messages (GroupMessageActivity); null asks for the device's whole list.
 */
public class MessageCollectionRequest {

    @Expose
    @SerializedName("identifierCode")
    private String identifierCode;
    @Expose
    @SerializedName("messageId")
    private String messageId;

    /**
     * Copies the values at build time, so changing the Builder afterwards does not alter a request
     * that is already built.
     */
    private MessageCollectionRequest(Builder builder) {
        this.identifierCode = builder.identifierCode;
        this.messageId = builder.messageId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String identifierCode;
        private String messageId;

        private Builder() {
        }

        public Builder withIdentifierCode(String identifierCode) {
            this.identifierCode = identifierCode;
            return this;
        }

        public Builder withMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        /**
         * Each call returns a new request, and a field that was never set stays null.
         */
        public MessageCollectionRequest build() {
            return new MessageCollectionRequest(this);
        }
    }
}
