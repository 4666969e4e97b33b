package com.application.zomato.language.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One translated string: the value of resource resName in language lang, from the given version of
 * the strings bundle.
 */
@Entity(tableName = "VernacStringsTable", primaryKeys = ["resName", "lang"])
class VernacStringsEntity(
    @JvmField val resName: String,
    @JvmField val lang: String,
    @JvmField val value: String,
    version: Long
) {
    @JvmField
    @ColumnInfo(name = "last_updated_version")
    val lastUpdatedVersion: Long = version
}
