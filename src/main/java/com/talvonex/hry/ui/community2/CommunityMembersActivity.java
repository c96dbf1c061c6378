package com.talvonex.hry.ui.community2;

import android.app.Activity;

// 社区成员: its own screen is outside this project.
public class CommunityMembersActivity extends Activity {
}
