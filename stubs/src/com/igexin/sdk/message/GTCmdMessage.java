/*
 * Stand-in for the Getui push SDK's GTCmdMessage: a command result handed to
 * GTIntentService.onReceiveCommandResult. The app reads none of its members.
 */
package com.igexin.sdk.message;

/**
 * 命令回执（替身）
 */
public class GTCmdMessage {
}
