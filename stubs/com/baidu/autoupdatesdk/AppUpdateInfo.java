// Stand-in for the Baidu update SDK (not served by any registry here): an update that can be downloaded.
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {
}
