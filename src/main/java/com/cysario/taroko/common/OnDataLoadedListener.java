/*
 * Callback pair a loader uses to deliver either a typed response or a failure, each tagged with
 * the request name.
 */
package com.cysario.taroko.common;

import com.cysario.taroko.common.model.BaseCmdResponse;

public interface OnDataLoadedListener<T extends BaseCmdResponse> {
    void onDataLoaded(BaseDataModelLoader baseDataModelLoader, T response, String requestApiName);
    void onFailToLoadData(Throwable e, String requestApiName);
}
