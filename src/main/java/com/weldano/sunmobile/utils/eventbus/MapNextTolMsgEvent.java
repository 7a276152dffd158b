/*
 * Carries no data, so its type alone is the message.
 */
package com.weldano.sunmobile.utils.eventbus;

public class MapNextTolMsgEvent {
}
