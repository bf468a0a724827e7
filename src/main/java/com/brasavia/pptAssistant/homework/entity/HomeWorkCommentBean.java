package com.brasavia.pptAssistant.homework.entity;

import android.text.TextUtils;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.utils.FileUtils;

/**
 * A teacher's comment on one answer: Base64 text (words) or a recording (voice). The bean travels
 * as JSON in the correction's comment field.
 */
public class HomeWorkCommentBean {

    private String words = "";
    private VoiceBean voice;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public VoiceBean getVoice() {
        return voice;
    }

    public void setVoice(VoiceBean voice) {
        this.voice = voice;
    }

    public boolean isWord() {
        return !TextUtils.isEmpty(words);
    }

    public boolean isVoice() {
        return voice != null && (!TextUtils.isEmpty(voice.url) || !TextUtils.isEmpty(voice.path));
    }

    /**
     * Drops both kinds of comment and the local recording.
     */
    public void destroy() {
        if (voice != null) {
            voice.deleteLocal();
        }
        voice = null;
        words = "";
    }

    /**
     * A recording: a local file (path) until it is uploaded, then the storage key (url).
     */
    public static class VoiceBean {
        private String url = "";
        private String path = "";
        private int duration;

        public VoiceBean(String path, int duration) {
            this.path = path;
            this.duration = duration;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getDuration() {
            return duration;
        }

        public String realPath() {
            return TextUtils.isEmpty(path) ? ApiUrls.toIclassFileUrl(url) : path;
        }

        public void deleteLocal() {
            if (!TextUtils.isEmpty(path)) {
                FileUtils.deleteFile(path);
            }
        }
    }
}
