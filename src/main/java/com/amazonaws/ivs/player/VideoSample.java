/*
 * Holds a buffer id, a presentation time and a render command; render() runs that command, which
 * must be set first.
 */
package com.amazonaws.ivs.player;

class VideoSample {
    int bufferId;
    long presentationTimeUs;
    private Runnable renderCommand;

    public VideoSample() {
    }

    public void render() {
        renderCommand.run();
    }

    public void setRenderCommand(Runnable renderCommand) {
        this.renderCommand = renderCommand;
    }
}
