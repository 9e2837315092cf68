/*
 * Declares one abstract call; whatever a subclass throws, checked exceptions included, passes
 * straight to the caller.
 */
package com.braritor.wifiassistant;

// A call by number: call(code, value, name, argument) does the subclass's one job and may answer an object.
public abstract class CallHandler {
    public abstract Object call(int code, long value, String name, Object argument) throws Throwable;
}
