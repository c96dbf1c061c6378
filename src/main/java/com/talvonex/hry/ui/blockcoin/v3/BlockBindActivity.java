package com.talvonex.hry.ui.blockcoin.v3;

import android.app.Activity;

// 支付宝验证: its own screen is outside this project.
public class BlockBindActivity extends Activity {
}
