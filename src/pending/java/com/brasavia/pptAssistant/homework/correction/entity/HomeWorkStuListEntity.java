/*
 * Holds one student's entry in a homework list together with that student's work details. Scalar
 * status fields and a shwid sit at the top level; a nested WorkinfoBean holds score, comments,
 * title and its own shwid, and inside it a list of PicpathlistBean resource records. Values are
 * only stored through plain getters and setters, with no validation and no links between fields.
 * The sample comments list key names and values that match the field names.
 */
package com.brasavia.pptAssistant.homework.correction.entity;

import java.util.List;

public class HomeWorkStuListEntity {

    /**
     * iscom : 0
     * evastate : 0
     * status : 0
     * photo :
     * workinfo : {"objscore":0,"comments":"","piccount":0,"worktitle":"","shwid":"","picpathlist":[]}
     */

    private String userid;
    private String name;
    /**
     * Unset int fields read as 0, the value the sample shows for iscom, evastate and status.
     */
    private int iscom;
    private int evastate;
    private int status;
    private String photo;
    /**
     * This shwid and WorkinfoBean's shwid are separate fields, and setting one does not change the
     * other.
     */
    private String shwid;
    /**
     * Null until set, so nested work data needs a null check before use.
     */
    private WorkinfoBean workinfo;
    /**
     * Kept apart from WorkinfoBean.objscore, and nothing keeps the two in step.
     */
    private int score;
    private int isrevise;//是否重订

    public int getEvastate() {
        return evastate;
    }

    public int getIscom() {
        return iscom;
    }

    public int getIsrevise() {
        return isrevise;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getScore() {
        return score;
    }

    public String getShwid() {
        return shwid;
    }

    public int getStatus() {
        return status;
    }

    public String getUserid() {
        return userid;
    }

    public WorkinfoBean getWorkinfo() {
        return workinfo;
    }

    public void setEvastate(int evastate) {
        this.evastate = evastate;
    }

    public void setIscom(int iscom) {
        this.iscom = iscom;
    }

    public void setIsrevise(int isrevise) {
        this.isrevise = isrevise;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShwid(String shwid) {
        this.shwid = shwid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWorkinfo(WorkinfoBean workinfo) {
        this.workinfo = workinfo;
    }

    public static class WorkinfoBean {
        /**
         * objscore : 0
         * comments :
         * piccount : 0
         * worktitle :
         * shwid :
         * picpathlist : []
         */

        private int objscore;
        private String comments;
        /**
         * Stored on its own rather than derived from picpathlist, so the two can disagree unless
         * the caller sets both.
         */
        private int piccount;
        private String worktitle;
        private String shwid;
        /**
         * Null until set, though the sample shows an empty list. The getter returns the stored
         * list itself, so changes made through it show up in this object.
         */
        private List<PicpathlistBean> picpathlist;

        public String getComments() {
            return comments;
        }

        public int getObjscore() {
            return objscore;
        }

        public int getPiccount() {
            return piccount;
        }

        public List<PicpathlistBean> getPicpathlist() {
            return picpathlist;
        }

        public String getShwid() {
            return shwid;
        }

        public String getWorktitle() {
            return worktitle;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setObjscore(int objscore) {
            this.objscore = objscore;
        }

        public void setPiccount(int piccount) {
            this.piccount = piccount;
        }

        public void setPicpathlist(List<PicpathlistBean> picpathlist) {
            this.picpathlist = picpathlist;
        }

        public void setShwid(String shwid) {
            this.shwid = shwid;
        }

        public void setWorktitle(String worktitle) {
            this.worktitle = worktitle;
        }

        /**
         * One resource record; restype is an int code, 2 in the sample, and optionId is a string
         * such as "D".
         */
        public static class PicpathlistBean {
            /**
             * restype : 2
             * optionId : D
             */

            private String id;
            private int restype;
            private String source;
            /**
             * A separate string from source, and neither setter touches the other.
             */
            private String oldsource;
            private String mainid;
            private String optionId;

            public String getId() {
                return id;
            }

            public String getMainid() {
                return mainid;
            }

            public String getOldsource() {
                return oldsource;
            }

            public String getOptionId() {
                return optionId;
            }

            public int getRestype() {
                return restype;
            }

            public String getSource() {
                return source;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMainid(String mainid) {
                this.mainid = mainid;
            }

            public void setOldsource(String oldsource) {
                this.oldsource = oldsource;
            }

            public void setOptionId(String optionId) {
                this.optionId = optionId;
            }

            public void setRestype(int restype) {
                this.restype = restype;
            }

            public void setSource(String source) {
                this.source = source;
            }
        }
    }
}
