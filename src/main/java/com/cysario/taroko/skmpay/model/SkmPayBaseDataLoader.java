/*
 * Makes each listener registration start from empty data by calling clearAll before handing the
 * listener to the base loader.
 */
package com.cysario.taroko.skmpay.model;

import com.cysario.taroko.common.BaseDataModelLoader;
import com.cysario.taroko.common.OnDataLoadedListener;

public abstract class SkmPayBaseDataLoader extends BaseDataModelLoader {

    @Override
    public void addOnDataLoadedListener(OnDataLoadedListener onDataLoadedListener) {
        // 加入監聽器前先清空資料
        clearAll();
        super.addOnDataLoadedListener(onDataLoadedListener);
    }
}
