/*
 * Like data for one work id, kept as two lists of entries: active entries pair an agreeruid with
 * its agreeds list, and passive entries pair an agreeduid with its agreers list. getActiveList and
 * getPassiveList search these by uid and return new lists. The plain getters return the stored
 * lists, which stay null until set.
 */
package com.brasavia.launcher.theinteraction.analysis.model;

import java.util.ArrayList;
import java.util.List;

public class LikeResponse   {

    private String workid;
    private List<ActivelikedsBean> activelikeds;
    private List<PassiveliekdsBean> passiveliekds;

    public String getWorkid() {
        return workid;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
    }

    public List<ActivelikedsBean> getActivelikeds() {
        return activelikeds;
    }

    public void setActivelikeds(List<ActivelikedsBean> activelikeds) {
        this.activelikeds = activelikeds;
    }

    public List<PassiveliekdsBean> getPassiveliekds() {
        return passiveliekds;
    }

    public void setPassiveliekds(List<PassiveliekdsBean> passiveliekds) {
        this.passiveliekds = passiveliekds;
    }


    /**
     * Returns the agreers of the first entry whose agreeduid equals uid and whose list is
     * non-null; entries with a null list are skipped and the search goes on. Example: entries (u1,
     * null), (u1, [a, b]), (u2, [c]) with uid u1 give [a, b]. No match or a null passiveliekds
     * gives an empty list. Each entry needs a non-null agreeduid, since equals is called on it.
     */
    public List<String> getPassiveList(String uid) {
        List<String> agreers = new ArrayList<>();
        if (passiveliekds != null)
            for (PassiveliekdsBean liked : passiveliekds) {
                if (liked.getAgreeduid().equals(uid)) {
                    if (liked.getAgreers() == null) {
                        continue;
                    }

                    agreers.addAll(liked.getAgreers());
                    break;
                }
            }
        return agreers;

    }

    /**
     * Same search over activelikeds, matching agreeruid and returning a new list holding that
     * entry's agreeds.
     */
    public List<String> getActiveList(String uid) {
        List<String> agreeds = new ArrayList<>();
        if (activelikeds != null)
            for (ActivelikedsBean liked : activelikeds) {
                if (liked.getAgreeruid().equals(uid)) {
                    if (liked.getAgreeds() == null){
                        continue;
                    }
                    agreeds.addAll(liked.getAgreeds());
                    break;
                }
            }
        return agreeds;
    }

    public static class ActivelikedsBean {

        private String agreeruid;
        private List<String> agreeds;

        public String getAgreeruid() {
            return agreeruid;
        }

        public void setAgreeruid(String agreeruid) {
            this.agreeruid = agreeruid;
        }

        public List<String> getAgreeds() {
            return agreeds;
        }

        public void setAgreeds(List<String> agreeds) {
            this.agreeds = agreeds;
        }
    }

    public static class PassiveliekdsBean {

        private String agreeduid;
        private List<String> agreers;

        public String getAgreeduid() {
            return agreeduid;
        }

        public void setAgreeduid(String agreeduid) {
            this.agreeduid = agreeduid;
        }

        public List<String> getAgreers() {
            return agreers;
        }

        public void setAgreers(List<String> agreers) {
            this.agreers = agreers;
        }
    }
}
