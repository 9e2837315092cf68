package com.braritor.wifiassistant;

// A call by number: a(code, value, name, argument) does the subclass's one job and may answer an object.
public abstract class CallHandler {
    public abstract Object a(int i, long j, String str, Object obj) throws Throwable;
}
