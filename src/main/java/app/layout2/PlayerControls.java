/*
 * Operations a player screen's control overlay offers: tap binding, view-model observing, layout,
 * visibility, signal display and teardown.
 */
package app.layout2;

public interface PlayerControls {
    public void bindFullscreenClick();

    public void observeViewModel();

    public void onDestroy();

    public void setControlsVisible(boolean visible);

    public void setVideoLayoutCentered(boolean centered);

    public void showSignalState();
}
