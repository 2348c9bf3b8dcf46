/*
 * Request body for the list-data call, holding a seller guid and an output type. Gson serializes
 * it under the names given here, and the constructor always sets outputType to 2.
 */
package com.cysario.taroko.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDealSynopsesListDataRequest {
  @SerializedName("sellerGuid")
  @Expose
  private String sellerGuid;
  @SerializedName("outputType")
  @Expose
  private int outputType;

  public GetDealSynopsesListDataRequest(String sellerGuid) {
    this.sellerGuid = sellerGuid;
    // Fixed at 2 for every new request; only setOutputType changes it afterwards.
    this.outputType = 2;
  }

  /**
   * 
   * @return
   * The sellerGuid
   */
  public String getSellerGuid() {
    return sellerGuid;
  }

  /**
   * 
   * @param sellerGuid
   * The sellerGuid
   */
  public void setSellerGuid(String sellerGuid) {
    this.sellerGuid = sellerGuid;
  }

  /**
   * Assigns and returns this, so the guid can be changed in a chain on an existing request.
   */
  public GetDealSynopsesListDataRequest withSellerGuid(String sellerGuid) {
    this.sellerGuid = sellerGuid;
    return this;
  }

  /**
   * 
   * @return
   * The outputType
   */
  public int getOutputType() {
    return outputType;
  }

  /**
   * 
   * @param outputType
   * The outputType
   */
  public void setOutputType(int outputType) {
    this.outputType = outputType;
  }

}
