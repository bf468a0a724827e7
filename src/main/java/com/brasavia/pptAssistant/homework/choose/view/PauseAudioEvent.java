/*
 * Carries a play position; each QuestionView whose audio tag differs from it pauses its audio.
 */
package com.brasavia.pptAssistant.homework.choose.view;

public class PauseAudioEvent {
    private int playPos;

    public PauseAudioEvent(int playPos) {
        this.playPos = playPos;
    }

    public int getPlayPos() {
        return playPos;
    }

}
