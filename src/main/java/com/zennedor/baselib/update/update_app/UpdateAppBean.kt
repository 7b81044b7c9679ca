package com.zennedor.baselib.update.update_app

import java.io.Serializable

/**
 * Answer of the app update check: the newest version, where to get it and whether it is required.
 */
class UpdateAppBean : Serializable {
    var versionCode: Int? = null
    var versionName: String? = null
    var apkUrl: String? = null
    var updateLog: String? = null
    var forceUpdate: Boolean? = null
}
