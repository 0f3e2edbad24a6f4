/*
 * Single callback that receives whether consuming an order succeeded.
 */
package com.lt.sdk.base.plugin.channel;

public interface IOrderConsumeListener {

    void onResult(boolean isSucc);
}
