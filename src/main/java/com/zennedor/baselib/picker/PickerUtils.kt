package com.zennedor.baselib.picker

import android.app.Activity
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import java.util.Calendar
import java.util.Date

/**
 * Pickers shown over the given activity: a year-month picker and a province/city picker.
 */
class PickerUtils private constructor(private val activity: Activity) {

    /**
     * Year and month only, from January 2000 to the current month, opening at `calendar`.
     */
    fun showTimePickerView(calendar: Calendar, callback: (Date?, View?) -> Unit) {
        val start = Calendar.getInstance()
        start.clear()
        start.set(START_YEAR, Calendar.JANUARY, 1)
        val end = Calendar.getInstance()
        TimePickerBuilder(activity) { date, v -> callback(date, v) }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setDate(calendar)
            .setRangDate(start, end)
            .build()
            .show()
    }

    /**
     * Province then city, read from assets/province.json; the callback gets the two names joined
     * ("四川省成都市"), or the province alone when the city has the same name.
     */
    fun showCityPickerView(callback: (String) -> Unit) {
        val provinces = loadProvinces()
        if (provinces.isEmpty()) return
        val provinceNames = provinces.map { it.name ?: "" }
        val cityNames: List<List<String>> = provinces.map { province ->
            val cities = province.city?.map { it.name ?: "" } ?: emptyList()
            // A column needs at least one row, so a province without cities repeats its own name.
            cities.ifEmpty { listOf(province.name ?: "") }
        }
        val picker = OptionsPickerBuilder(activity) { options1, options2, _, _ ->
            val province = provinceNames[options1]
            val city = cityNames[options1].getOrElse(options2) { "" }
            callback(if (city == province) province else province + city)
        }.build<String>()
        picker.setPicker(provinceNames, cityNames)
        picker.show()
    }

    private fun loadProvinces(): List<ProvinceBean> {
        cache?.let { return it }
        val type = object : TypeToken<List<ProvinceBean>>() {}.type
        val list: List<ProvinceBean> = activity.assets.open(CITY_FILE).use { input ->
            Gson().fromJson<List<ProvinceBean>>(InputStreamReader(input, Charsets.UTF_8), type)
        } ?: emptyList()
        cache = list
        return list
    }

    /** One entry of province.json: {"name":"四川省","city":[{"name":"成都市"}]}. */
    private class ProvinceBean {
        var name: String? = null
        var city: List<CityBean>? = null
    }

    private class CityBean {
        var name: String? = null
    }

    companion object {
        private const val CITY_FILE = "province.json"
        private const val START_YEAR = 2000

        /** The parsed city file, read once. */
        private var cache: List<ProvinceBean>? = null

        fun getInstance(activity: Activity): PickerUtils {
            return PickerUtils(activity)
        }
    }
}
