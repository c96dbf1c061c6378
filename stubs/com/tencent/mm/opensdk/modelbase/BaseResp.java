// Stand-in for the WeChat SDK (billing, not rebuilt): an answer; errCode 0 is paid.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
}
