/*
 * Factory that creates a new Holder for each banner page.
 */
package com.weldano.sunmobile.utils.widget.convenientbanner.holder;

/**
 * 为每一页新建一个Holder
 */
public interface CBViewHolderCreator<T extends Holder<?>> {

    T createHolder();
}
