/*
 * Creates one Room database named user_db and exposes its DAOs as singles, so each DAO lookup
 * returns a DAO of that same database.
 */
package storage

import android.app.Application
import androidx.room.Room
import app.localdata.room.RoomMigrations
import com.syletro.core.localdata.room.UserDB
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions of the Room database and its DAOs that App starts. */
object DatabaseModule {
    @JvmField
    val module: Module = module {
        single {
            // Migrations cover schema versions 1 to 5 one step at a time; because of
            // fallbackToDestructiveMigration, an upgrade with no registered path recreates the
            // tables and loses stored data.
            Room.databaseBuilder(get<Application>(), UserDB::class.java, "user_db")
                .addMigrations(RoomMigrations.migration1To2, RoomMigrations.migration2To3, RoomMigrations.migration3To4,
                    RoomMigrations.migration4To5)
                .fallbackToDestructiveMigration().build()
        }
        single { get<UserDB>().userDao() }
        single { get<UserDB>().orderDao() }
        single { get<UserDB>().notificationDao() }
        single { get<UserDB>().favoriteDao() }
        single { get<UserDB>().eventDao() }
        single { get<UserDB>().ticketDao() }
    }
}
