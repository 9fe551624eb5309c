package cn.rongcloud.zhongxingtong.server;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.request.*;
import cn.rongcloud.zhongxingtong.server.response.*;

/**
 * The API: one method per call, each POSTing its parameters as a JSON object (or its
 * server.request object) to the path of its own name, and reading the reply as its
 * server.response class (see BaseAction). Calls whose reply no caller reads return the reply as
 * a JSONObject.
 */
public class SealAction extends BaseAction {

    public SealAction(Context context) {
        super(context);
    }

    public ApplicantEntityInfoResponse getApplicantEntityInfo(String user_id) throws HttpException {
        return post("getApplicantEntityInfo", params("user_id", user_id), ApplicantEntityInfoResponse.class);
    }

    public JSONObject getBrandEntryDetailsShare(String user_id, String id) throws HttpException {
        return post("getBrandEntryDetailsShare", params("user_id", user_id, "id", id), JSONObject.class);
    }

    public JSONObject getBrandEntryDetailsZan(String user_id, String id) throws HttpException {
        return post("getBrandEntryDetailsZan", params("user_id", user_id, "id", id), JSONObject.class);
    }

    public CouponNineDrawResponse getCouponNineDraw(String user_id) throws HttpException {
        return post("getCouponNineDraw", params("user_id", user_id), CouponNineDrawResponse.class);
    }

    public IntegralExchangeResponse getIntegralExchange(String user_id) throws HttpException {
        return post("getIntegralExchange", params("user_id", user_id), IntegralExchangeResponse.class);
    }

    public MCBaseNoticeResponse getMCBaseNotice(String user_id) throws HttpException {
        return post("getMCBaseNotice", params("user_id", user_id), MCBaseNoticeResponse.class);
    }

    public MCRMBAccountResponse getMCRMBAccount(String user_id) throws HttpException {
        return post("getMCRMBAccount", params("user_id", user_id), MCRMBAccountResponse.class);
    }

    public MCTongSharesResponse getMCTongShares(String user_id) throws HttpException {
        return post("getMCTongShares", params("user_id", user_id), MCTongSharesResponse.class);
    }

    public MinQiXiaoFeiFuliResponse getMinQiXiaoFeiFuli(String user_id, String shop_id) throws HttpException {
        return post("getMinQiXiaoFeiFuli", params("user_id", user_id, "shop_id", shop_id), MinQiXiaoFeiFuliResponse.class);
    }

    public MyTgResponse getMyTgData(String user_id) throws HttpException {
        return post("getMyTgData", params("user_id", user_id), MyTgResponse.class);
    }

    public ShareHolderDetailsResponse getShareHolderDetails(String _id) throws HttpException {
        return post("getShareHolderDetails", params("_id", _id), ShareHolderDetailsResponse.class);
    }

    public JSONObject getSpTjSubmitData(String user_id) throws HttpException {
        return post("getSpTjSubmitData", params("user_id", user_id), JSONObject.class);
    }

    public SpecialMoneyIntoAliCardDetailsResponse getSpecialMoneyIntoAliCardDetails(String user_id) throws HttpException {
        return post("getSpecialMoneyIntoAliCardDetails", params("user_id", user_id), SpecialMoneyIntoAliCardDetailsResponse.class);
    }

    public TerritoryMyTopResponse getTerritoryMyInfo(String user_id) throws HttpException {
        return post("getTerritoryMyInfo", params("user_id", user_id), TerritoryMyTopResponse.class);
    }

    public TgBuyBackResponse getTgBuyBackData(String user_id) throws HttpException {
        return post("getTgBuyBackData", params("user_id", user_id), TgBuyBackResponse.class);
    }

    public TgBuyXianJinResponse getTgBuyXianJinData(String user_id) throws HttpException {
        return post("getTgBuyXianJinData", params("user_id", user_id), TgBuyXianJinResponse.class);
    }

    public IntegralExchangeResponse getTgExchange(String user_id) throws HttpException {
        return post("getTgExchange", params("user_id", user_id), IntegralExchangeResponse.class);
    }

    public JSONObject getVideoShopDetailsZan(String goods_id, String user_id) throws HttpException {
        return post("getVideoShopDetailsZan", params("goods_id", goods_id, "user_id", user_id), JSONObject.class);
    }

    public VipShopGoodsProfitDetailsResponse getVipShopGoodsProfitDetails(String user_id) throws HttpException {
        return post("getVipShopGoodsProfitDetails", params("user_id", user_id), VipShopGoodsProfitDetailsResponse.class);
    }

    // calls of the screens that the first commit starts (screens-2)

    public MCRegisterResponse submitMCRegister(String user_id, String mobile, String password) throws HttpException {
        return post("submitMCRegister", params("user_id", user_id, "mobile", mobile, "password", password), MCRegisterResponse.class);
    }

    public NumTerritroyListResponse getNumTerritroyList(String user_id, String page) throws HttpException {
        return post("getNumTerritroyList", params("user_id", user_id, "page", page), NumTerritroyListResponse.class);
    }

    public UpdatePasswordResponse updatePassword(String user_id, String old_password, String new_password) throws HttpException {
        return post("updatePassword", params("user_id", user_id, "old_password", old_password, "new_password", new_password), UpdatePasswordResponse.class);
    }

    public UpdateVipResponse submitUpdateVip(String user_id, String real_name, String id_card) throws HttpException {
        return post("submitUpdateVip", params("user_id", user_id, "real_name", real_name, "id_card", id_card), UpdateVipResponse.class);
    }

    public SearchFriendResponse getSearchFriend(String user_id, String phone) throws HttpException {
        return post("getSearchFriend", params("user_id", user_id, "phone", phone), SearchFriendResponse.class);
    }

    public SpecialMoneyRecordListResponse getSpecialMoneyRecordList(String user_id, String page) throws HttpException {
        return post("getSpecialMoneyRecordList", params("user_id", user_id, "page", page), SpecialMoneyRecordListResponse.class);
    }

    public ShopContentListResponse getShopContentList(String user_id, String page) throws HttpException {
        return post("getShopContentList", params("user_id", user_id, "page", page), ShopContentListResponse.class);
    }

    public ShopCouponListResponse getShopCouponList(String user_id, String page) throws HttpException {
        return post("getShopCouponList", params("user_id", user_id, "page", page), ShopCouponListResponse.class);
    }

    public VipShopUpgradeListResponse getVipShopUpgradeList(String user_id, String page) throws HttpException {
        return post("getVipShopUpgradeList", params("user_id", user_id, "page", page), VipShopUpgradeListResponse.class);
    }

    public ZyzGroupRecordListResponse getZyzGroupRecordList(String user_id, String page) throws HttpException {
        return post("getZyzGroupRecordList", params("user_id", user_id, "page", page), ZyzGroupRecordListResponse.class);
    }

    public ZyzGroupApplyResponse submitZyzGroupApply(String user_id, String wx_qr_code) throws HttpException {
        return post("submitZyzGroupApply", params("user_id", user_id, "wx_qr_code", wx_qr_code), ZyzGroupApplyResponse.class);
    }

    public ShareHolderDetailsListResponse getShareHolderDetailsList(String p, String user_id, String vote_id) throws HttpException {
        return post("getShareHolderDetailsList", new ShareHolderDetailsListRequest(p, user_id, vote_id), ShareHolderDetailsListResponse.class);
    }

    public ShopGroupBuyingOrderResponse getShopGroupBuyingOrderList(String user_id, String page) throws HttpException {
        return post("getShopGroupBuyingOrderList", params("user_id", user_id, "page", page), ShopGroupBuyingOrderResponse.class);
    }

    public SelectedActivitiesResponse getSelectedActivitiesList(String user_id, String page) throws HttpException {
        return post("getSelectedActivitiesList", params("user_id", user_id, "page", page), SelectedActivitiesResponse.class);
    }

    public SelectedActivitiesMyResponse getSelectedActivitiesMyList(String user_id, String page) throws HttpException {
        return post("getSelectedActivitiesMyList", params("user_id", user_id, "page", page), SelectedActivitiesMyResponse.class);
    }

    public SelectedActivitiesUserResponse getSelectedActivitiesUserList(String p, String activity_id) throws HttpException {
        return post("getSelectedActivitiesUserList", new SelectedActivitiesUserRequest(p, activity_id), SelectedActivitiesUserResponse.class);
    }

    public SelectedActivitiesDetailsResponse getSelectedActivitiesDetails(String user_id, String id) throws HttpException {
        return post("getSelectedActivitiesDetails", params("user_id", user_id, "id", id), SelectedActivitiesDetailsResponse.class);
    }

    public SelectedActivitiesEnrollResponse submitSelectedActivitiesEnroll(String user_id, String activity_id, String num) throws HttpException {
        return post("submitSelectedActivitiesEnroll", params("user_id", user_id, "activity_id", activity_id, "num", num), SelectedActivitiesEnrollResponse.class);
    }

    public SelectedActivitiesResponse getMoreActList(String user_id, String page) throws HttpException {
        return post("getMoreActList", params("user_id", user_id, "page", page), SelectedActivitiesResponse.class);
    }

    public NewsListResponse getNewsListBySearch(String keyword, String p) throws HttpException {
        return post("getNewsListBySearch", new NewsListBySearchRequest(keyword, p), NewsListResponse.class);
    }

    public IntegralDividendListResponse getSeventyList(String user_id, String page) throws HttpException {
        return post("getSeventyList", params("user_id", user_id, "page", page), IntegralDividendListResponse.class);
    }

    public VipShopGoodsListResponse getVipShopMyGoodsList(String share_user_id, String page) throws HttpException {
        return post("getVipShopMyGoodsList", params("share_user_id", share_user_id, "page", page), VipShopGoodsListResponse.class);
    }

    public DistributorListNewMoreResponse getSalesmanListNew(String user_id, String page, String status) throws HttpException {
        return post("getSalesmanListNew", params("user_id", user_id, "page", page, "status", status), DistributorListNewMoreResponse.class);
    }

    public SalesmanXiaListResponse getSalesmanXiaList(String user_id, String page) throws HttpException {
        return post("getSalesmanXiaList", params("user_id", user_id, "page", page), SalesmanXiaListResponse.class);
    }

    public DistributorApplyResponse submitSalesmanApplyData(String user_id, String name, String tel) throws HttpException {
        return post("submitSalesmanApplyData", params("user_id", user_id, "name", name, "tel", tel), DistributorApplyResponse.class);
    }

    public DistributorApplyResponse submitMinQiDistributorApply(String user_id, String shop_id, String real_name, String mobile, String wx_num, String wx_url, String address, String province_id, String city_id, String area_id, String region_id, String cun_id) throws HttpException {
        return post("submitMinQiDistributorApply", params("user_id", user_id, "shop_id", shop_id, "real_name", real_name, "mobile", mobile, "wx_num", wx_num, "wx_url", wx_url, "address", address, "province_id", province_id, "city_id", city_id, "area_id", area_id, "region_id", region_id, "cun_id", cun_id), DistributorApplyResponse.class);
    }
}
