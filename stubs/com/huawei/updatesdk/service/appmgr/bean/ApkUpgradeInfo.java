// Stand-in for Huawei's app update service (com.huawei.updatesdk), not served here: an offered
// update, its version and whether it is forced.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    public String versionName;
    public boolean forced;
}
