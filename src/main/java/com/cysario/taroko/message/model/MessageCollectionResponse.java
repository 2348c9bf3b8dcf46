/*
 * Gson maps the data object of the reply onto Data, whose messagesList starts as an empty
 * ArrayList.
 */
package com.cysario.taroko.message.model;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Result of MessageCollection: data.messagesList holds the device's messages.
 */
public class MessageCollectionResponse extends BaseCmdResponse {

    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * A missing key leaves this list empty, but an explicit JSON null replaces it with null.
         */
        @SerializedName("messagesList")
        private ArrayList<E7Message> messagesList = new ArrayList<>();

        public ArrayList<E7Message> getMessagesList() {
            return messagesList;
        }
    }
}
