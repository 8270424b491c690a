package app.player.util;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

/** Maps player state ordinals to the case numbers used by switches over them. */
public abstract class PlayerStateMapping {
    /**
     * Sized to every PlayerState; states not assigned below stay 0, which matches none of the case
     * numbers 1 to 4.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[PlayerConstants.PlayerState.values().length];

    static {
        $EnumSwitchMapping$0[PlayerConstants.PlayerState.ENDED.ordinal()] = 1;
        $EnumSwitchMapping$0[PlayerConstants.PlayerState.PAUSED.ordinal()] = 2;
        $EnumSwitchMapping$0[PlayerConstants.PlayerState.PLAYING.ordinal()] = 3;
        $EnumSwitchMapping$0[PlayerConstants.PlayerState.UNSTARTED.ordinal()] = 4;
    }
}
