// Stand-in for the Amazon IVS player's Quality (see Player.java): one rendition of a stream.
package com.amazonaws.ivs.player;

import java.util.Objects;

/**
 * Unlike the IVS player's Quality, this stub has no getCodecs or getFramerate.
 */
public final class Quality {
    private final String name;
    private final int width;
    private final int height;
    private final int bitrate;

    public Quality(String name, int width, int height, int bitrate) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    public String getName() { return name; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getBitrate() { return bitrate; }

    @Override public boolean equals(Object o) {
        return o instanceof Quality && ((Quality) o).name.equals(name) && ((Quality) o).height == height && ((Quality) o).bitrate == bitrate;
    }

    @Override public int hashCode() { return Objects.hash(name, height, bitrate); }
    @Override public String toString() { return name; }
}
