package com.talvonex.hry.ui.connections.v2;

import android.app.Activity;

// 联系人: its own screen is outside this project.
public class ConnectionsHomeActivity extends Activity {
}
