/*
 * Event carrying the seller GUID and store name of a selected store; both values are fixed at
 * construction.
 */
package com.cysario.taroko.sellerstore.model;

public class SelectStoreEvent {

    String sellerGuid;
    String storeName;
    public SelectStoreEvent(String guid, String name) {
        sellerGuid = guid;
        storeName = name;
    }

    public String getSellerGuid() {
        return sellerGuid;
    }

    public String getStoreName() {
        return storeName;
    }
}
