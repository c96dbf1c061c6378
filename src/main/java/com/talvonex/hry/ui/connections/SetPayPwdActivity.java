package com.talvonex.hry.ui.connections;

import android.app.Activity;

// 支付密码: its own screen is outside this project.
public class SetPayPwdActivity extends Activity {
}
