/*
 * Builds the vernacular strings Room database on each get(), with destructive fallback on schema
 * changes and the callback that clears refresh preferences when the database is created.
 */
package com.application.zomato.di

import android.content.Context
import androidx.room.Room
import com.application.zomato.language.data.VernacStringsDb

class VernacStringsDbProvider(
    private val module: DatabaseModule,
    private val contextProvider: javax.inject.Provider<Context>
) : javax.inject.Provider<VernacStringsDb> {

    override fun get(): VernacStringsDb {
        return provideVernacStringsDb(module, contextProvider.get())
    }

    companion object {

        @JvmStatic
        fun provideVernacStringsDb(module: DatabaseModule, context: Context): VernacStringsDb {

            // The application context keeps the database from holding on to a shorter-lived caller
            // context, such as an Activity.
            val builder = Room.databaseBuilder(
                context.applicationContext,
                VernacStringsDb::class.java,
                "VernacStringsDb"
            )
            // When no migration matches, Room drops and rebuilds the tables instead of failing,
            // and the stored strings are lost.
            builder.fallbackToDestructiveMigration()
            builder.addCallback(VernacStringsCallback())
            return builder.build()
        }
    }
}
