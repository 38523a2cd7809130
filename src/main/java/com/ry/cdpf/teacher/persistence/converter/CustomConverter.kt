package com.ry.cdpf.teacher.persistence.converter

import androidx.room.TypeConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.ry.cdpf.teacher.net.model.resp.teachplan.Menu
import com.ry.cdpf.teacher.net.model.resp.teachplan.SixToneConfig

/**
 * Room type converters for the TeachPlan columns Room cannot store itself: each list or config is
 * kept as its JSON text, and null stays null.
 */
object CustomConverter {

    private val om = ObjectMapper()

    @JvmStatic
    @TypeConverter
    fun listenList2Json(list: List<Menu>?): String? {
        return if (list == null) null else om.writeValueAsString(list)
    }

    @JvmStatic
    @TypeConverter
    fun json2ListenList(json: String?): List<Menu>? {
        return if (json.isNullOrBlank()) null else om.readValue<List<Menu>>(json, object : TypeReference<List<Menu>>() {})
    }

    @JvmStatic
    @TypeConverter
    fun sixToneConfig2Json(config: SixToneConfig?): String? {
        return if (config == null) null else om.writeValueAsString(config)
    }

    @JvmStatic
    @TypeConverter
    fun json2SixToneConfig(json: String?): SixToneConfig? {
        return if (json.isNullOrBlank()) null else om.readValue(json, SixToneConfig::class.java)
    }
}
