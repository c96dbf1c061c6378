/*
 * Carries a WeChat payment response code from WXPayEntryActivity to EventBus subscribers.
 */
package com.talvonex.hry.event;

public class WXPayEvent {
    private final int respCode;

    public WXPayEvent(int respCode) {
        this.respCode = respCode;
    }

    public int getRespCode() {
        return respCode;
    }
}
