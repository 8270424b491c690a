/*
 * Declares a library Realm module that groups the six model classes this SDK stores.
 */
package com.garrivex.sdk.model;

import io.realm.annotations.RealmModule;

@RealmModule(library = true, classes = {Client.class, IMFile.class, MemberProperty.class, Message.class, Room.class, Tag.class})
public class IMRealmSchema {
}
