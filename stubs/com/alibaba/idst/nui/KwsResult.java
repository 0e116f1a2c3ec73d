// Stand-in for the Alibaba NUI speech SDK: a wake-word result (the stand-in detects no wake words).
package com.alibaba.idst.nui;

public class KwsResult {
    public String kws;
}
