// Stand-in for Huawei Mobile Services' task listener (com.huawei.hmf.tasks), not served here.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
