// Stand-in for the Amazon IVS player's Cue (see Player.java): timed metadata in a stream.
package com.amazonaws.ivs.player;

public abstract class Cue {
}
