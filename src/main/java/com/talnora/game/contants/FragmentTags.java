/*
 * String tags that name the home, stack, system message and customer service fragments.
 */
package com.talnora.game.contants;

/**
 * fragment 标签
 * 
 */
public class FragmentTags {

    public static final String HOME = "HOME";
    public static final String STACK = "STACK";
    public static final String SYS_MESSAGE = "SYS_MESSAGE";
    public static final String CUSTOM_SERVICE="CUSTOM_SERVICE";
}
