/*
 * Enumerates four item kinds: user agreement, privacy policy, about, feedback.
 */
package com.braritor.wifiassistant;

public enum AboutItemType {
    USER_AGREEMENT,
    PRIVACY_POLICY,
    ABOUT,
    FEEDBACK
}
