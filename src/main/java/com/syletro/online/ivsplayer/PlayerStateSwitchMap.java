/*
 * Builds an array indexed by Player.State ordinal once, at class load. It gives BUFFERING 1, IDLE
 * 2, READY 3, ENDED 4 and PLAYING 5, and any other state 0. Each entry catches NoSuchFieldError,
 * so a state absent from the loaded player library leaves its slot at 0 instead of failing class
 * setup.
 */
package com.syletro.online.ivsplayer;

import com.amazonaws.ivs.player.Player;

// Maps player state ordinals to switch branch indexes.
public abstract class PlayerStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[Player.State.values().length];
        try {
            is[Player.State.BUFFERING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            is[Player.State.IDLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            is[Player.State.READY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            is[Player.State.ENDED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            is[Player.State.PLAYING.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = is;
    }
}
