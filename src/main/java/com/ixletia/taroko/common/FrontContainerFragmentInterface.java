package com.ixletia.taroko.common;

import java.util.Stack;

/**
 * 這個介面主要提供 FrontContainerFragment 在各 fragment 要使用以下三個方法，需要讓提供的 fragment 或者 activity 的繼承
 *
 */
public interface FrontContainerFragmentInterface {
    Stack<FrontFragment> getFFStack();
    void pushFFStack(FrontFragment frontFragment);
    void popUpFFStack();
}
