/*
 * Plain mutable record of a position and four view-related int fields.
 */
package com.ixletia.taroko.walkthrough.element;

public class AnimateElement {

    public int position;
    public int viewCenter;
    public int viewLeft;
    public int viewRight;
    public int viewBackground;
}
