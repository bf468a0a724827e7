/*
 * Response type whose data holds two int values, jyeooPower and yiqiPower, readable only through
 * getters.
 */
package com.brasavia.pptAssistant.homework.response;

import com.brasavia.common.http.ApiResponse;

public class HomeWorkTiKuPowerResponse extends ApiResponse{

    public Data data;
    /**
     * A non-static inner class, so each instance is tied to an enclosing response. Without
     * setters, its fields stay 0 unless assigned from outside normal calls.
     */
    public class Data {
        private int jyeooPower;
        private int yiqiPower;

        public int getJyeooPower() {
            return jyeooPower;
        }
        public int getYiqiPower() {
            return yiqiPower;
        }
    }
}
