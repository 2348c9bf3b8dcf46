/*
 * Immutable holder for one int scroll state passed into its constructor.
 */
package com.cysario.taroko.product.model;

public class FAButton {
    int scrollState;

    public FAButton(int scrollState) {
        this.scrollState = scrollState;
    }

    public int getScrollState() {
        return  scrollState;
    }
}
