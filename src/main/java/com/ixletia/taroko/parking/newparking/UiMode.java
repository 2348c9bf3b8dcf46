/*
 * Two UI modes that Gson reads and writes under their own constant names.
 */
package com.ixletia.taroko.parking.newparking;

import com.google.gson.annotations.SerializedName;

public enum UiMode {
    @SerializedName("CarIdentify")
    CarIdentify,

    @SerializedName("Normal")
    Normal
}
