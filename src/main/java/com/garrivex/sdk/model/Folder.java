package com.garrivex.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the room list, built by PrefHelper from the "folder_*" and "folders-meta" prefs:
 * its key, display name and children (rooms or other items, by id and type).
 */
public class Folder {

    public static class Child {
        private final String id;
        private final String type;

        public Child(String id, String type) {
            this.id = id;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }

    private String key;
    private String name;
    private final List<Child> children = new ArrayList<>();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Child> getChildren() {
        return children;
    }

    public void addChild(Child child) {
        children.add(child);
    }
}
