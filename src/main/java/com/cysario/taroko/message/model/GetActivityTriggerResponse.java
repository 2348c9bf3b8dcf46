package com.cysario.taroko.message.model;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Result of ActivityTrigger: data.pokeballList holds the actions to run for the beacon seen.
 */
public class GetActivityTriggerResponse extends BaseCmdResponse {

    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("pokeballList")
        private List<PokeBallList> pokeballList;

        public List<PokeBallList> getPokeballList() {
            return pokeballList;
        }
    }
}
