/*
 * Carries two things side by side in its data block: a list of VipShopGoodsData items and one
 * InfoBean with lj_price, ktx_price and is_ren. The reply code and message sit outside. The list
 * and info are independent fields, so either can be null while the other is set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import cn.rongcloud.zhongxingtong.model.VipShopGoodsData;
import java.util.List;

public class VipMyShopResponse {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Has the same element type as the list in VipShopGoodsListResponse, so code that handles
         * one list can take the other.
         */
        private List<VipShopGoodsData> list;
        private InfoBean info;

        public List<VipShopGoodsData> getList() {
            return list;
        }

        public void setList(List<VipShopGoodsData> list) {
            this.list = list;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            private String lj_price;
            private String ktx_price;
            /**
             * Held as text with no accepted values defined here, so any check must compare the
             * string itself.
             */
            private String is_ren;

            public String getLj_price() {
                return lj_price;
            }

            public void setLj_price(String lj_price) {
                this.lj_price = lj_price;
            }

            public String getKtx_price() {
                return ktx_price;
            }

            public void setKtx_price(String ktx_price) {
                this.ktx_price = ktx_price;
            }

            public String getIs_ren() {
                return is_ren;
            }

            public void setIs_ren(String is_ren) {
                this.is_ren = is_ren;
            }
        }
    }
}
