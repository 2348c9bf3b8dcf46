/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.ixletia.taroko;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
