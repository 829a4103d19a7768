/*
 * Holds a package's id, name and several String values, a list tj of strings, and a list of
 * ItemsBean entries. Each ItemsBean describes one item through five String fields. Getters and
 * setters on both classes store and return references unchanged, with no validation or copying.
 */
package com.calrira.base.app.zkgj.bean;

import java.util.List;

public class SelfTestPersonalBean {

    /**
     * Items are typed ItemsBean objects here, while TaocanDetailBean keeps its items as string
     * maps; code that uses both must read them differently.
     */
    private List<ItemsBean> items;
    /**
     * A plain list of strings, shared with the caller rather than copied, so a caller's later
     * edits to that list remain visible here.
     */
    private List<String> tj;
    private String tcid;
    private String ycjy;
    private String tcysjg;
    private String zhjg;
    private String tcmc;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<String> getTj() {
        return tj;
    }

    public void setTj(List<String> tj) {
        this.tj = tj;
    }

    public String getTcid() {
        return tcid;
    }

    public void setTcid(String tcid) {
        this.tcid = tcid;
    }

    public String getYcjy() {
        return ycjy;
    }

    public void setYcjy(String ycjy) {
        this.ycjy = ycjy;
    }

    public String getTcysjg() {
        return tcysjg;
    }

    public void setTcysjg(String tcysjg) {
        this.tcysjg = tcysjg;
    }

    public String getZhjg() {
        return zhjg;
    }

    public void setZhjg(String zhjg) {
        this.zhjg = zhjg;
    }

    public String getTcmc() {
        return tcmc;
    }

    public void setTcmc(String tcmc) {
        this.tcmc = tcmc;
    }

    /**
     * Being static, ItemsBean needs no enclosing SelfTestPersonalBean instance, so it can be
     * created and filled on its own before being added to items.
     */
    public static class ItemsBean {

        private String xmmc;
        private String xmjg;
        private String xmid;
        private String xmsm;
        /**
         * Like the outer fields, xmjg and xmyhj are text, so comparing or summing them requires
         * parsing them first.
         */
        private String xmyhj;

        public String getXmid() {
            return xmid;
        }

        public void setXmid(String xmid) {
            this.xmid = xmid;
        }

        public String getXmmc() {
            return xmmc;
        }

        public void setXmmc(String xmmc) {
            this.xmmc = xmmc;
        }

        public String getXmsm() {
            return xmsm;
        }

        public void setXmsm(String xmsm) {
            this.xmsm = xmsm;
        }

        public String getXmjg() {
            return xmjg;
        }

        public void setXmjg(String xmjg) {
            this.xmjg = xmjg;
        }

        public String getXmyhj() {
            return xmyhj;
        }

        public void setXmyhj(String xmyhj) {
            this.xmyhj = xmyhj;
        }
    }
}
