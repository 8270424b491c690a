// Stand-in for the Amazon IVS player's TextMetadataCue (see Player.java).
package com.amazonaws.ivs.player;

public class TextMetadataCue extends Cue {
    public final String text;

    public TextMetadataCue(String text) { this.text = text; }
}
