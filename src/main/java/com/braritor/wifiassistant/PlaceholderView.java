/*
 * Declares no members, so all its behavior comes from BaseItemView.
 */
package com.braritor.wifiassistant;

public class PlaceholderView extends BaseItemView {

}
