/*
 * Declares an empty class with no fields or methods.
 */
package com.braritor.wifiassistant;

public class PlaceholderHolder {}
