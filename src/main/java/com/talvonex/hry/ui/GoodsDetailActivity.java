package com.talvonex.hry.ui;

import android.app.Activity;

// 商品详情: its own screen is outside this project.
public class GoodsDetailActivity extends Activity {
}
