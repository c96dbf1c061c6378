// Stand-in for the app's Flutter plugin (not served): an answer for the Dart side.
package com.fnuoos.hairuyi_flutter_comm;

public class HairuyiFlutterCommNativeResult {
    public final boolean success;
    public final Object data;

    private HairuyiFlutterCommNativeResult(boolean success, Object data) {
        this.success = success;
        this.data = data;
    }

    public static HairuyiFlutterCommNativeResult success(Object data) {
        return new HairuyiFlutterCommNativeResult(true, data);
    }

    public static HairuyiFlutterCommNativeResult failed(String message) {
        return new HairuyiFlutterCommNativeResult(false, message);
    }
}
