/*
 * Declares an empty public class with no fields or methods.
 */
package com.talnora.ads.util;

public class MetaKey {

}
