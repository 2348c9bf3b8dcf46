/*
 * Contract for a fragment that a container can ask to close.
 */
package com.ixletia.taroko.common;

public interface FrontFragment {
    void closeFragment();
}
