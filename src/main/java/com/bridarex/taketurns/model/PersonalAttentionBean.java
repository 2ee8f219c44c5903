/*
 * Declares a class with no fields or methods of its own.
 */
package com.bridarex.taketurns.model;

public class PersonalAttentionBean {
}
