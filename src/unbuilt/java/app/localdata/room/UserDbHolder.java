package app.localdata.room;

import com.syletro.core.localdata.room.UserDB_Impl;

public final class UserDbHolder {

    public final UserDB_Impl database;

    public final LocalDataInsertAdapter cache;

    public UserDbHolder(UserDB_Impl database) {
        this.database = database;
        // Each holder builds its own adapter; adapters are never shared between databases.
        this.cache = new LocalDataInsertAdapter(5);
    }

}
