/*
 * Builds storage paths under the app's external files directory, pulls names and extensions out of
 * URLs, deletes aged cache files, and reads an InputStream into a String. Every directory getter
 * starts from PATH, which creates the base directory when read, and then passes its subpath to
 * mkdirs, which creates the folder before returning the path. The cleanup methods go through these
 * getters, so the folder exists before it is listed.
 */
package com.zennedor.baselib.utils

import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.BaseApp

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader


object FileUtils {

    // 内部存储根目录
    const val SYSTEM_ROOT_PATH = "/storage/"
    const val SYSTEM_PATH = "/storage/emulated/0"

    /**
     * Recomputed on every read. The !! means a null from getExternalFilesDir throws, and both
     * branches return dir.path whether or not the folder had to be created.
     */
    val PATH: String
        get() {
            var path = BaseApp.instance.getExternalFilesDir(null)?.absolutePath
            val dir = File(path!!)
            if (!dir.exists()) {
                dir.mkdirs()
                path = dir.path
            } else
                path = dir.path
            return path
        }


    /**
     * 根据地址获取资源名称
     */
    fun getFileName(url: String?): String {
        // Returns the text after the last '/', e.g. "a/b/c.mp3" gives "c.mp3". With no '/',
        // lastIndexOf returns -1 and the whole string is returned.
        return if (url==null) "" else url.substring(url.lastIndexOf("/") + 1, url.length)
    }

    fun getUrlMusicName(url: String?):String {
        // Returns the text between the last '/' and the first '?', e.g. "x/song.mp3?t=1" gives
        // "song.mp3".
        return if (url==null) "" else url.substring(url.lastIndexOf("/") + 1, url.indexOf("?"))
    }

    /**
     * 根据地址获取文件后缀
     */
    fun getSuffixName(url: String?): String {
        // Returns the text after the last '.', e.g. "b.tar.gz" gives "gz". With no '.', the whole
        // string is returned.
        return if (url==null) "" else url.substring(url.lastIndexOf(".") + 1, url.length)
    }

    fun getName(url: String?):String {
        // Returns the text between the last '/' and the last '.', e.g. "a/c.mp3" gives "c".
        return if (url==null) "" else url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."))
    }

    fun getJsonCacheDir(): String {
        return mkdirs(PATH + File.separator + ".dataCache/")
    }

    fun getImgCacheDir():String {
        return mkdirs(PATH + File.separator + ".img/")
    }

    fun getMusicCacheDir():String {
        return mkdirs(PATH + File.separator + ".MusicCache/")
    }

    fun getMusicDir():String {
        return mkdirs(PATH + File.separator + "Music/")
    }
    fun getLrcDir():String {
        return mkdirs(PATH + File.separator + ".Lyric/")
    }

    fun getAudioDir():String {
        return mkdirs(PATH + File.separator + ".audio/")
    }

    fun getLocalLrcDir():String {
        return mkdirs(PATH + File.separator + "lrc/")
    }

    /**
     * 创建文件目录
     */
    fun mkdirs(dir: String):String {
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return dir
    }

    /**
     * 清除一周前下载的音乐缓存文件
     */
    fun delAWeekMusicCacheFiles() {
        // Deletes only regular files last modified at least 7 days ago (604,800,000 ms, which fits
        // in Int). Subdirectories are left alone.
        for (file in File(getMusicCacheDir()).listFiles()) {
            if (file.isFile
                && System.currentTimeMillis() >= file.lastModified() + 7 * 24 * 60 * 60 * 1000
            ) {
                LogUtils.e("===删除缓存文件==" + file.name)
                file.delete()
            }
        }
    }

    /**
     * 清除三天前的Json缓存文件
     */
    fun delAWeekJsonCacheFiles() {
        for (file in File(getJsonCacheDir()).listFiles()) {
            // Here the age limit is three days (259,200,000 ms).
            if (file.isFile
                && System.currentTimeMillis() >= file.lastModified() + 3 * 24 * 60 * 60 * 1000
            ) {
                file.delete()
            }
        }
    }

    /**
     * Reads line by line and appends '\n' after each line, so any output that has lines ends with
     * a newline. An empty stream gives "" and an IOException gives null. The reader uses the
     * default charset, and closing it in finally also closes the stream passed in.
     */
    fun readFileContent(inputStream: InputStream): String? {
        var result : String?=null
        var reader : BufferedReader?=null
        val content = StringBuilder()
        try {
            reader = BufferedReader(InputStreamReader(inputStream))
            var line: String? = null

            // also stores each line in line before the null check ends the loop.
            while (reader.readLine().also { line = it } != null) {
                content.append(line)
                content.append('\n')
            }
            result = content.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            result = null
        }finally {
            reader?.close()
        }
        return result
    }
}
