// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): engine initialisation callback (0 is success).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
