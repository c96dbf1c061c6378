// Stand-in for the app's Flutter plugin (not served): takes the answer back to the Dart side.
package com.fnuoos.hairuyi_flutter_comm;

public interface HairuyiFlutterCommHandler {
    void handle(HairuyiFlutterCommNativeResult result);
}
