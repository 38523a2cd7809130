/*
 * Declares the app's Room database over five entity tables and hands out one shared instance,
 * built on first request. The build registers migrations for each step from 1 to 7, so upgrades
 * from any earlier version go through migration instead of failing. Callers get DAOs from the
 * instance returned by get.
 */
package com.ry.cdpf.teacher.persistence.databse

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.model.Plan
import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.model.TeachPlan
import com.ry.cdpf.teacher.net.model.resp.teachplan.record.TeachPlanRecordData
import com.ry.cdpf.teacher.persistence.converter.CustomConverter
import com.ry.cdpf.teacher.persistence.dao.ClassDao
import com.ry.cdpf.teacher.persistence.dao.ClassPlanDao
import com.ry.cdpf.teacher.persistence.dao.StudentDao
import com.ry.cdpf.teacher.persistence.dao.TeachPlanDao
import com.ry.cdpf.teacher.persistence.dao.TeachRecordDao

/**
 * The version must equal the target of the last registered migration; raising it needs a matching
 * Migration added to the builder.
 */
@Database(entities = [TeachPlan::class, Student::class, ClassIdentify::class, Plan::class, TeachPlanRecordData::class], version = 7)
@TypeConverters(CustomConverter::class)
abstract class RuiyunDataBase : RoomDatabase() {
    companion object {
        /**
         * All reads and writes of this field happen inside the synchronized get, which keeps
         * concurrent first calls from building two databases.
         */
        private var instance: RuiyunDataBase? = null

        /**
         * The operator form allows RuiyunDataBase[context]. The application context is used so the
         * singleton does not hold an Activity.
         */
        @Synchronized
        operator fun get(context: Context): RuiyunDataBase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                        context.applicationContext,
                        RuiyunDataBase::class.java,
                        "RuiyunDB"
                ).addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_3_4)
                        .addMigrations(MIGRATION_4_5)
                        .addMigrations(MIGRATION_5_6)
                        .addMigrations(MIGRATION_6_7)
                        .build()
            }
            return instance!!
        }

        /**
         * The companion's property initializers run before get can execute, so declaring the
         * migrations after get is fine.
         */
        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }
        /**
         * Each migration runs no SQL. Room still checks the resulting schema against the entities
         * and throws if they differ.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }
    }

    /**
     * Room generates the implementations of these DAO accessors.
     */
    abstract fun teachPlanDao(): TeachPlanDao

    abstract fun studentDao(): StudentDao

    abstract fun classDao(): ClassDao

    abstract fun classPlanDao(): ClassPlanDao

    abstract fun teachRecordDao(): TeachRecordDao
}
