package com.zennedor.baselib.update.update_app

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer of the app update check: whether a newer version is out ("Yes"/"No"), which one, where
 * to get it and whether it is required.
 */
class UpdateAppBean : Serializable {
    var update: String? = null
    @SerializedName("new_version")
    var newVersion: String? = null
    @SerializedName("apk_file_url")
    var apkFileUrl: String? = null
    @SerializedName("update_log")
    var updateLog: String? = null
    @SerializedName("target_size")
    var targetSize: String? = null
    var constraint: Boolean? = null
}
