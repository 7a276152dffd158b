package com.weldano.sunmobile.emoji.utils;

import android.app.Application;

/**
 * 表情模块的 Application 基类，应用的 Application 继承它
 */
public class BaseEMoJiContext extends Application {
}
