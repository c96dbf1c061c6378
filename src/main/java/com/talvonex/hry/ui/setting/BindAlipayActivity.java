package com.talvonex.hry.ui.setting;

import android.app.Activity;

// 绑定支付宝: its own screen is outside this project.
public class BindAlipayActivity extends Activity {
}
