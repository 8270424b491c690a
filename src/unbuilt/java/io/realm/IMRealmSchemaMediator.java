/*
 * Routes Realm's per-class persistence work for six model classes, Client, Tag, Room, IMFile,
 * MemberProperty and Message, to the matching generated proxy class. Each override first finds the
 * model class, either from the argument or from the object's runtime class, then walks the same
 * if/else chain and hands off to the proxy's static method of the same purpose. Classes outside
 * the six end in the exception from getMissingProxyClassException. The only shared state is the
 * immutable MODEL_CLASSES set and the thread-bound object context that newInstance fills and
 * clears around proxy construction.
 */
package io.realm;

import android.util.JsonReader;

import com.garrivex.sdk.model.Client;
import com.garrivex.sdk.model.IMFile;
import com.garrivex.sdk.model.MemberProperty;
import com.garrivex.sdk.model.Message;
import com.garrivex.sdk.model.Room;
import com.garrivex.sdk.model.Tag;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every dispatch method below repeats one chain over the six classes, so a new model class must be
 * added to MODEL_CLASSES, to the schema map and to each chain. Otherwise it reaches the
 * missing-proxy exception in some operations but not in others.
 */
@RealmModule
class IMRealmSchemaMediator extends RealmProxyMediator {

    /**
     * This is the same set instance on every getModelClasses call. It is wrapped unmodifiable, so
     * callers that try to add or remove a class get an exception instead of changing the schema.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 6 equals the number of classes added below. The order of the add
        // calls does not matter, since a HashSet keeps no order.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(6);
        modelClasses.add(Client.class);
        modelClasses.add(Tag.class);
        modelClasses.add(Room.class);
        modelClasses.add(IMFile.class);
        modelClasses.add(MemberProperty.class);
        modelClasses.add(Message.class);
        // Only the unmodifiable view escapes, and the mutable set stays local to this block, so
        // nothing can change the contents after class initialisation.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * A fresh map is built on each call with one entry per proxy. Its keys are exactly the six
     * classes in MODEL_CLASSES, and each value comes from the proxy's static
     * getExpectedObjectSchemaInfo.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The capacity hint of 6 matches the six put calls that follow.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(6);
        infoMap.put(Client.class, com_garrivex_sdk_model_ClientRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Tag.class, com_garrivex_sdk_model_TagRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Room.class, com_garrivex_sdk_model_RoomRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(IMFile.class, com_garrivex_sdk_model_IMFileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MemberProperty.class, com_garrivex_sdk_model_MemberPropertyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Message.class, com_garrivex_sdk_model_MessageRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Builds the column lookup for one model class from the schema that is passed in. The proxy's
     * createColumnInfo does the work, and this method only selects which proxy runs.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The argument is checked through the base class before any branching, so the equals
        // comparisons below always run on a validated class.
        checkClass(clazz);

        if (clazz.equals(Client.class)) {
            return com_garrivex_sdk_model_ClientRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Tag.class)) {
            return com_garrivex_sdk_model_TagRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Room.class)) {
            return com_garrivex_sdk_model_RoomRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(IMFile.class)) {
            return com_garrivex_sdk_model_IMFileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MemberProperty.class)) {
            return com_garrivex_sdk_model_MemberPropertyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Message.class)) {
            return com_garrivex_sdk_model_MessageRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only when the class passed checkClass but is none of the six, for example a
            // model class that belongs to a different module.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a hard-coded name for each class. Each literal equals the Java simple name of its
     * model class, so Room.class yields "Room". Renaming a model class without changing its
     * literal here would make the two disagree.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(Client.class)) {
            return "Client";
        } else if (clazz.equals(Tag.class)) {
            return "Tag";
        } else if (clazz.equals(Room.class)) {
            return "Room";
        } else if (clazz.equals(IMFile.class)) {
            return "IMFile";
        } else if (clazz.equals(MemberProperty.class)) {
            return "MemberProperty";
        } else if (clazz.equals(Message.class)) {
            return "Message";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an empty proxy object bound to a row, and returns it cast to the requested model
     * type. For example, clazz Tag.class yields a new TagRealmProxy typed as Tag.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched before the try block, so the finally block always has a non-null
        // reference to clear.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The proxies are built with no-argument constructors, so the realm, row, column info,
            // default-value flag and excluded fields reach them only through this context. That is
            // why the context has to be set before the proxy is constructed.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class is checked after the context is set, so a rejected class still passes
            // through the finally block that clears it.
            checkClass(clazz);

            if (clazz.equals(Client.class)) {
                return clazz.cast(new com_garrivex_sdk_model_ClientRealmProxy());
            } else if (clazz.equals(Tag.class)) {
                return clazz.cast(new com_garrivex_sdk_model_TagRealmProxy());
            } else if (clazz.equals(Room.class)) {
                return clazz.cast(new com_garrivex_sdk_model_RoomRealmProxy());
            } else if (clazz.equals(IMFile.class)) {
                return clazz.cast(new com_garrivex_sdk_model_IMFileRealmProxy());
            } else if (clazz.equals(MemberProperty.class)) {
                return clazz.cast(new com_garrivex_sdk_model_MemberPropertyRealmProxy());
            } else if (clazz.equals(Message.class)) {
                return clazz.cast(new com_garrivex_sdk_model_MessageRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every path, including a thrown missing-proxy exception. Without it, the row
            // and realm from this call would stay in the context and could be seen by the next
            // proxy constructed on the same thread.
            objectContext.clear();
        }
    }

    /**
     * The same unmodifiable instance is returned every time, without copying.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Stores obj in the realm or updates the stored copy, depending on update. The work goes to
     * the proxy for obj's model class, together with that class's column info taken from the
     * realm's schema. The cache and flags are passed through unchanged, so the proxy can reuse
     * objects it has already copied.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // The column info returned by the schema is cast to the proxy's own ColumnInfo subtype.
        // The cast holds only while the schema maps Client.class to ClientColumnInfo, which
        // happens when the schema is built from createColumnInfo above.
        if (clazz.equals(Client.class)) {
            return clazz.cast(com_garrivex_sdk_model_ClientRealmProxy.copyOrUpdate(realm, (com_garrivex_sdk_model_ClientRealmProxy.ClientColumnInfo) realm.getSchema().getColumnInfo(Client.class), (Client) obj, update, cache, flags));
        } else if (clazz.equals(Tag.class)) {
            return clazz.cast(com_garrivex_sdk_model_TagRealmProxy.copyOrUpdate(realm, (com_garrivex_sdk_model_TagRealmProxy.TagColumnInfo) realm.getSchema().getColumnInfo(Tag.class), (Tag) obj, update, cache, flags));
        } else if (clazz.equals(Room.class)) {
            return clazz.cast(com_garrivex_sdk_model_RoomRealmProxy.copyOrUpdate(realm, (com_garrivex_sdk_model_RoomRealmProxy.RoomColumnInfo) realm.getSchema().getColumnInfo(Room.class), (Room) obj, update, cache, flags));
        } else if (clazz.equals(IMFile.class)) {
            return clazz.cast(com_garrivex_sdk_model_IMFileRealmProxy.copyOrUpdate(realm, (com_garrivex_sdk_model_IMFileRealmProxy.IMFileColumnInfo) realm.getSchema().getColumnInfo(IMFile.class), (IMFile) obj, update, cache, flags));
        } else if (clazz.equals(MemberProperty.class)) {
            return clazz.cast(com_garrivex_sdk_model_MemberPropertyRealmProxy.copyOrUpdate(realm, (com_garrivex_sdk_model_MemberPropertyRealmProxy.MemberPropertyColumnInfo) realm.getSchema().getColumnInfo(MemberProperty.class), (MemberProperty) obj, update, cache, flags));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(com_garrivex_sdk_model_MessageRealmProxy.copyOrUpdate(realm, (com_garrivex_sdk_model_MessageRealmProxy.MessageColumnInfo) realm.getSchema().getColumnInfo(Message.class), (Message) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through the matching proxy's static insert. The caller's cache is handed
     * on unchanged, so repeated calls that share one map can see what earlier calls in the same
     * batch wrote.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        if (clazz.equals(Client.class)) {
            com_garrivex_sdk_model_ClientRealmProxy.insert(realm, (Client) object, cache);
        } else if (clazz.equals(Tag.class)) {
            com_garrivex_sdk_model_TagRealmProxy.insert(realm, (Tag) object, cache);
        } else if (clazz.equals(Room.class)) {
            com_garrivex_sdk_model_RoomRealmProxy.insert(realm, (Room) object, cache);
        } else if (clazz.equals(IMFile.class)) {
            com_garrivex_sdk_model_IMFileRealmProxy.insert(realm, (IMFile) object, cache);
        } else if (clazz.equals(MemberProperty.class)) {
            com_garrivex_sdk_model_MemberPropertyRealmProxy.insert(realm, (MemberProperty) object, cache);
        } else if (clazz.equals(Message.class)) {
            com_garrivex_sdk_model_MessageRealmProxy.insert(realm, (Message) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Handles the whole collection as a single class. An empty collection writes nothing, and a
     * single element uses only the one-object insert.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache, sized to the collection, is shared by the first insert and by the bulk insert
        // of the rest. Objects already written in this call are therefore visible to later ones.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // The first element fixes the class for every element. With [Tag a, Tag b, Tag c], a goes
        // through the single-object insert, and then the iterator, now at b, goes to the Tag
        // proxy's bulk insert for b and c. Any later element is routed to the first element's
        // proxy, whatever its own type.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            if (clazz.equals(Client.class)) {
                com_garrivex_sdk_model_ClientRealmProxy.insert(realm, (Client) object, cache);
            } else if (clazz.equals(Tag.class)) {
                com_garrivex_sdk_model_TagRealmProxy.insert(realm, (Tag) object, cache);
            } else if (clazz.equals(Room.class)) {
                com_garrivex_sdk_model_RoomRealmProxy.insert(realm, (Room) object, cache);
            } else if (clazz.equals(IMFile.class)) {
                com_garrivex_sdk_model_IMFileRealmProxy.insert(realm, (IMFile) object, cache);
            } else if (clazz.equals(MemberProperty.class)) {
                com_garrivex_sdk_model_MemberPropertyRealmProxy.insert(realm, (MemberProperty) object, cache);
            } else if (clazz.equals(Message.class)) {
                com_garrivex_sdk_model_MessageRealmProxy.insert(realm, (Message) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator is handed over already advanced past the first element. That element is
            // not written a second time.
            if (iterator.hasNext()) {
                if (clazz.equals(Client.class)) {
                    com_garrivex_sdk_model_ClientRealmProxy.insert(realm, (Iterator<? extends io.realm.RealmModel>) iterator, cache);
                } else if (clazz.equals(Tag.class)) {
                    com_garrivex_sdk_model_TagRealmProxy.insert(realm, (Iterator<? extends io.realm.RealmModel>) iterator, cache);
                } else if (clazz.equals(Room.class)) {
                    com_garrivex_sdk_model_RoomRealmProxy.insert(realm, (Iterator<? extends io.realm.RealmModel>) iterator, cache);
                } else if (clazz.equals(IMFile.class)) {
                    com_garrivex_sdk_model_IMFileRealmProxy.insert(realm, (Iterator<? extends io.realm.RealmModel>) iterator, cache);
                } else if (clazz.equals(MemberProperty.class)) {
                    com_garrivex_sdk_model_MemberPropertyRealmProxy.insert(realm, (Iterator<? extends io.realm.RealmModel>) iterator, cache);
                } else if (clazz.equals(Message.class)) {
                    com_garrivex_sdk_model_MessageRealmProxy.insert(realm, (Iterator<? extends io.realm.RealmModel>) iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Works like insert but calls the proxy's insertOrUpdate, passing the caller's cache through
     * unchanged.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        if (clazz.equals(Client.class)) {
            com_garrivex_sdk_model_ClientRealmProxy.insertOrUpdate(realm, (Client) obj, cache);
        } else if (clazz.equals(Tag.class)) {
            com_garrivex_sdk_model_TagRealmProxy.insertOrUpdate(realm, (Tag) obj, cache);
        } else if (clazz.equals(Room.class)) {
            com_garrivex_sdk_model_RoomRealmProxy.insertOrUpdate(realm, (Room) obj, cache);
        } else if (clazz.equals(IMFile.class)) {
            com_garrivex_sdk_model_IMFileRealmProxy.insertOrUpdate(realm, (IMFile) obj, cache);
        } else if (clazz.equals(MemberProperty.class)) {
            com_garrivex_sdk_model_MemberPropertyRealmProxy.insertOrUpdate(realm, (MemberProperty) obj, cache);
        } else if (clazz.equals(Message.class)) {
            com_garrivex_sdk_model_MessageRealmProxy.insertOrUpdate(realm, (Message) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same first-element routing as the collection insert above, using insertOrUpdate for both the
     * single call and the bulk call. An empty collection writes nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Only the first element's class is examined. The rest are handed, as a group, to the
        // insertOrUpdate of that element's proxy.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            if (clazz.equals(Client.class)) {
                com_garrivex_sdk_model_ClientRealmProxy.insertOrUpdate(realm, (Client) object, cache);
            } else if (clazz.equals(Tag.class)) {
                com_garrivex_sdk_model_TagRealmProxy.insertOrUpdate(realm, (Tag) object, cache);
            } else if (clazz.equals(Room.class)) {
                com_garrivex_sdk_model_RoomRealmProxy.insertOrUpdate(realm, (Room) object, cache);
            } else if (clazz.equals(IMFile.class)) {
                com_garrivex_sdk_model_IMFileRealmProxy.insertOrUpdate(realm, (IMFile) object, cache);
            } else if (clazz.equals(MemberProperty.class)) {
                com_garrivex_sdk_model_MemberPropertyRealmProxy.insertOrUpdate(realm, (MemberProperty) object, cache);
            } else if (clazz.equals(Message.class)) {
                com_garrivex_sdk_model_MessageRealmProxy.insertOrUpdate(realm, (Message) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped when the collection held one element, so the bulk method never receives an
            // empty iterator from this path.
            if (iterator.hasNext()) {
                if (clazz.equals(Client.class)) {
                    com_garrivex_sdk_model_ClientRealmProxy.insertOrUpdate(realm, (Iterator<? extends io.realm.RealmModel>) iterator, cache);
                } else if (clazz.equals(Tag.class)) {
                    com_garrivex_sdk_model_TagRealmProxy.insertOrUpdate(realm, (Iterator<? extends io.realm.RealmModel>) iterator, cache);
                } else if (clazz.equals(Room.class)) {
                    com_garrivex_sdk_model_RoomRealmProxy.insertOrUpdate(realm, (Iterator<? extends io.realm.RealmModel>) iterator, cache);
                } else if (clazz.equals(IMFile.class)) {
                    com_garrivex_sdk_model_IMFileRealmProxy.insertOrUpdate(realm, (Iterator<? extends io.realm.RealmModel>) iterator, cache);
                } else if (clazz.equals(MemberProperty.class)) {
                    com_garrivex_sdk_model_MemberPropertyRealmProxy.insertOrUpdate(realm, (Iterator<? extends io.realm.RealmModel>) iterator, cache);
                } else if (clazz.equals(Message.class)) {
                    com_garrivex_sdk_model_MessageRealmProxy.insertOrUpdate(realm, (Iterator<? extends io.realm.RealmModel>) iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object from a parsed JSONObject through the chosen proxy, passing
     * update through unchanged. Any JSONException from the proxy reaches the caller, and the
     * result is cast back to the requested class.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        checkClass(clazz);

        if (clazz.equals(Client.class)) {
            return clazz.cast(com_garrivex_sdk_model_ClientRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Tag.class)) {
            return clazz.cast(com_garrivex_sdk_model_TagRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Room.class)) {
            return clazz.cast(com_garrivex_sdk_model_RoomRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(IMFile.class)) {
            return clazz.cast(com_garrivex_sdk_model_IMFileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MemberProperty.class)) {
            return clazz.cast(com_garrivex_sdk_model_MemberPropertyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(com_garrivex_sdk_model_MessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object from a streaming JsonReader through the chosen proxy. This path takes no
     * update flag, and any IOException from reading the stream reaches the caller.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        checkClass(clazz);

        if (clazz.equals(Client.class)) {
            return clazz.cast(com_garrivex_sdk_model_ClientRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Tag.class)) {
            return clazz.cast(com_garrivex_sdk_model_TagRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Room.class)) {
            return clazz.cast(com_garrivex_sdk_model_RoomRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(IMFile.class)) {
            return clazz.cast(com_garrivex_sdk_model_IMFileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MemberProperty.class)) {
            return clazz.cast(com_garrivex_sdk_model_MemberPropertyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(com_garrivex_sdk_model_MessageRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The class always comes from the superclass here, with no instanceof check as in
     * copyOrUpdate. This only gives a model class when realmObject is a generated proxy. An
     * instance of a model class itself yields that model's superclass, which matches no branch.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // the model class is the superclass of the generated proxy
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(Client.class)) {
            // Each proxy starts counting depth at 0. maxDepth and the shared cache are passed down
            // so that nested copies can stop at the limit and reuse objects already copied.
            return clazz.cast(com_garrivex_sdk_model_ClientRealmProxy.createDetachedCopy((Client) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Tag.class)) {
            return clazz.cast(com_garrivex_sdk_model_TagRealmProxy.createDetachedCopy((Tag) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Room.class)) {
            return clazz.cast(com_garrivex_sdk_model_RoomRealmProxy.createDetachedCopy((Room) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(IMFile.class)) {
            return clazz.cast(com_garrivex_sdk_model_IMFileRealmProxy.createDetachedCopy((IMFile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MemberProperty.class)) {
            return clazz.cast(com_garrivex_sdk_model_MemberPropertyRealmProxy.createDetachedCopy((MemberProperty) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(com_garrivex_sdk_model_MessageRealmProxy.createDetachedCopy((Message) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns true on every call, with no dependence on instance state.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
