// Stand-in for the ShareInstall SDK's wake-up listener (not served).
package com.sh.sdk.shareinstall.listener;

public interface AppGetWakeUpListener {
    void onGetWakeUpFinish(String data);
}
