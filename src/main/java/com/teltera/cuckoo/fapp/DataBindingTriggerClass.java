/*
 * Declares a public class with no fields, methods or behaviour.
 */
package com.teltera.cuckoo.fapp;

public class DataBindingTriggerClass {
}
