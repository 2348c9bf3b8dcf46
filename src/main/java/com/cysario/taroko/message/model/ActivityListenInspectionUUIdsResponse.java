package com.cysario.taroko.message.model;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of ActivityListenInspection: the uuids of data.pokeballList[0] are the beacon UUIDs to
 * listen for.
 */
public class ActivityListenInspectionUUIdsResponse extends BaseCmdResponse {

    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("pokeballList")
        private List<PokeBallList> pokeballList = new ArrayList<>();

        public List<PokeBallList> getPokeballList() {
            return pokeballList;
        }
    }
}
