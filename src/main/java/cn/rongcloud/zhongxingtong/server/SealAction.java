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

    public MCTSBuyStockResponse getBuyStock(String stock_id) throws HttpException {
        return post("getBuyStock", new MMTSBuyStockRequest(stock_id), MCTSBuyStockResponse.class);
    }

    public CouponNineDrawResponse getCouponNineDraw(String user_id) throws HttpException {
        return post("getCouponNineDraw", params("user_id", user_id), CouponNineDrawResponse.class);
    }

    public IntegralExchangeResponse getIntegralExchange(String user_id) throws HttpException {
        return post("getIntegralExchange", params("user_id", user_id), IntegralExchangeResponse.class);
    }

    public JxsMinQiListResponse getJxsMinQiList(String user_id, String shop_id, String page_jxs, String jxs_type) throws HttpException {
        return post("getJxsMinQiList", params("user_id", user_id, "shop_id", shop_id, "page_jxs", page_jxs, "jxs_type", jxs_type), JxsMinQiListResponse.class);
    }

    public LabelDetailsResponse getLabelDetails(String user_id, String _id) throws HttpException {
        return post("getLabelDetails", params("user_id", user_id, "_id", _id), LabelDetailsResponse.class);
    }

    public LabelDetailsDelResponse getLabelDetailsDel(String user_id, String _id) throws HttpException {
        return post("getLabelDetailsDel", params("user_id", user_id, "_id", _id), LabelDetailsDelResponse.class);
    }

    public LabelDetailsEditResponse getLabelDetailsEdit(String user_id, String _id, String name, String user_arr) throws HttpException {
        return post("getLabelDetailsEdit", params("user_id", user_id, "_id", _id, "name", name, "user_arr", user_arr), LabelDetailsEditResponse.class);
    }

    public LabelDetailsEditResponse getLabelDetailsSave(String user_id, String _id, String name, String user_arr) throws HttpException {
        return post("getLabelDetailsSave", params("user_id", user_id, "_id", _id, "name", name, "user_arr", user_arr), LabelDetailsEditResponse.class);
    }

    public LabelListResponse getLabelList(String user_id, String page) throws HttpException {
        return post("getLabelList", params("user_id", user_id, "page", page), LabelListResponse.class);
    }

    public LabelMemberListResponse getLabelMemberList(String user_id, String _id, String search, String user_arr, String page) throws HttpException {
        return post("getLabelMemberList", params("user_id", user_id, "_id", _id, "search", search, "user_arr", user_arr, "page", page), LabelMemberListResponse.class);
    }

    public LingqianPswResponse getLingqianPsw(String user_id) throws HttpException {
        return post("getLingqianPsw", params("user_id", user_id), LingqianPswResponse.class);
    }

    public LooseDetailsResponse getLooseDetails1(String code, String data_id) throws HttpException {
        return post("getLooseDetails1", params("code", code, "data_id", data_id), LooseDetailsResponse.class);
    }

    public LooseDetailsTGResponse getLooseDetails2(String code, String data_id) throws HttpException {
        return post("getLooseDetails2", params("code", code, "data_id", data_id), LooseDetailsTGResponse.class);
    }

    public LooseDetailsJFResponse getLooseDetails3(String code, String data_id) throws HttpException {
        return post("getLooseDetails3", params("code", code, "data_id", data_id), LooseDetailsJFResponse.class);
    }

    public MCApplyDepositResponse getMCApplyDepoist(String user_id, String money, String pay_type, String note, String bank_realname, String bank_name, String bank_num, String bank_branch, String ali_num, String ali_realname) throws HttpException {
        return post("getMCApplyDepoist", params("user_id", user_id, "money", money, "pay_type", pay_type, "note", note, "bank_realname", bank_realname, "bank_name", bank_name, "bank_num", bank_num, "bank_branch", bank_branch, "ali_num", ali_num, "ali_realname", ali_realname), MCApplyDepositResponse.class);
    }

    public MCApplyDepositResponse getMCApplyDepoistByVip(String user_id, String money, String pay_type, String note, String bank_realname, String bank_name, String bank_num, String bank_branch, String ali_num, String ali_realname) throws HttpException {
        return post("getMCApplyDepoistByVip", params("user_id", user_id, "money", money, "pay_type", pay_type, "note", note, "bank_realname", bank_realname, "bank_name", bank_name, "bank_num", bank_num, "bank_branch", bank_branch, "ali_num", ali_num, "ali_realname", ali_realname), MCApplyDepositResponse.class);
    }

    public MCApplyLooseResponse getMCApplyLoose(String user_id, String money) throws HttpException {
        return post("getMCApplyLoose", params("user_id", user_id, "money", money), MCApplyLooseResponse.class);
    }

    public MCApplyLooseResponse getMCApplyLooseByVip(String user_id, String money) throws HttpException {
        return post("getMCApplyLooseByVip", params("user_id", user_id, "money", money), MCApplyLooseResponse.class);
    }

    public MCBaseNoticeResponse getMCBaseNotice(String user_id) throws HttpException {
        return post("getMCBaseNotice", params("user_id", user_id), MCBaseNoticeResponse.class);
    }

    public MCBillResponse getMCBillList(String type, String user_id, String page) throws HttpException {
        return post("getMCBillList", params("type", type, "user_id", user_id, "page", page), MCBillResponse.class);
    }

    public MCBillScreenResponse getMCBillScreenList() throws HttpException {
        return post("getMCBillScreenList", params(), MCBillScreenResponse.class);
    }

    public MCResponse getMCData(String user_id) throws HttpException {
        return post("getMCData", params("user_id", user_id), MCResponse.class);
    }

    public MCDepositResponse getMCDepositList(String user_id, String page) throws HttpException {
        return post("getMCDepositList", params("user_id", user_id, "page", page), MCDepositResponse.class);
    }

    public MCDepositResponse getMCDepositListByVip(String user_id, String page) throws HttpException {
        return post("getMCDepositListByVip", params("user_id", user_id, "page", page), MCDepositResponse.class);
    }

    public MCProfitResponse getMCExpendList(String user_id, String page, String type) throws HttpException {
        return post("getMCExpendList", params("user_id", user_id, "page", page, "type", type), MCProfitResponse.class);
    }

    public MCForceIndexResponse getMCForceIndexList(String user_id) throws HttpException {
        return post("getMCForceIndexList", params("user_id", user_id), MCForceIndexResponse.class);
    }

    public MCIntegral2Response getMCIntegral(String user_id) throws HttpException {
        return post("getMCIntegral", params("user_id", user_id), MCIntegral2Response.class);
    }

    public MCIntegralDuiTbResponse getMCIntegralDuiTb(String user_id) throws HttpException {
        return post("getMCIntegralDuiTb", params("user_id", user_id), MCIntegralDuiTbResponse.class);
    }

    public MCIntegralResponse getMCIntegralList(String type, String user_id, String page, String status) throws HttpException {
        return post("getMCIntegralList", params("type", type, "user_id", user_id, "page", page, "status", status), MCIntegralResponse.class);
    }

    public MCActStockResponse getMCJhtgData(String user_id) throws HttpException {
        return post("getMCJhtgData", params("user_id", user_id), MCActStockResponse.class);
    }

    public MCLooseResponse getMCLooseList(String user_id, String type, String page) throws HttpException {
        return post("getMCLooseList", params("user_id", user_id, "type", type, "page", page), MCLooseResponse.class);
    }

    public McLvResponse getMCLvData(String user_id) throws HttpException {
        return post("getMCLvData", params("user_id", user_id), McLvResponse.class);
    }

    public MCLvGoodsListResponse getMCLvList(String page, String user_id) throws HttpException {
        return post("getMCLvList", params("page", page, "user_id", user_id), MCLvGoodsListResponse.class);
    }

    public MCTsMTongsharesResponse getMCMMTongShares(String user_id) throws HttpException {
        return post("getMCMMTongShares", params("user_id", user_id), MCTsMTongsharesResponse.class);
    }

    public MCTsMTongsharesAllResponse getMCMMTongSharesAll(String user_id, String page) throws HttpException {
        return post("getMCMMTongSharesAll", params("user_id", user_id, "page", page), MCTsMTongsharesAllResponse.class);
    }

    public MCTsMTongsharesBackResponse getMCMMTongSharesBack(String back_id, String user_id) throws HttpException {
        return post("getMCMMTongSharesBack", params("back_id", back_id, "user_id", user_id), MCTsMTongsharesBackResponse.class);
    }

    public MCTSTrendLineKResponse getMCMMTongSharesLineK(String user_id, String str_kline) throws HttpException {
        return post("getMCMMTongSharesLineK", params("user_id", user_id, "str_kline", str_kline), MCTSTrendLineKResponse.class);
    }

    public MCTSTrendSellResponse getMCMMTongSharesSell(String user_id, String strincrease, String strnum, String strpay_type) throws HttpException {
        return post("getMCMMTongSharesSell", params("user_id", user_id, "strincrease", strincrease, "strnum", strnum, "strpay_type", strpay_type), MCTSTrendSellResponse.class);
    }

    public MCNoticeDelResponse getMCNoticeDel(String user_id, String id) throws HttpException {
        return post("getMCNoticeDel", params("user_id", user_id, "id", id), MCNoticeDelResponse.class);
    }

    public MCNoticeDetailsResponse getMCNoticeDetails(String user_id, String id) throws HttpException {
        return post("getMCNoticeDetails", params("user_id", user_id, "id", id), MCNoticeDetailsResponse.class);
    }

    public MCNoticeResponse getMCNoticeList(String user_id, String type, String cate_id, String page) throws HttpException {
        return post("getMCNoticeList", params("user_id", user_id, "type", type, "cate_id", cate_id, "page", page), MCNoticeResponse.class);
    }

    public MCOrderBuyResponse getMCOrderBuyList(String user_id, String status_buy, String page) throws HttpException {
        return post("getMCOrderBuyList", params("user_id", user_id, "status_buy", status_buy, "page", page), MCOrderBuyResponse.class);
    }

    public MCOrderBuyResponse getMCOrderBuySellStatus(String user_id, String status) throws HttpException {
        return post("getMCOrderBuySellStatus", params("user_id", user_id, "status", status), MCOrderBuyResponse.class);
    }

    public MCOrderBuyResponse getMCOrderSellList(String user_id, String status_sell, String page) throws HttpException {
        return post("getMCOrderSellList", params("user_id", user_id, "status_sell", status_sell, "page", page), MCOrderBuyResponse.class);
    }

    public MCPartnerBuyResponse getMCPartnerBuyList(String user_id, String type) throws HttpException {
        return post("getMCPartnerBuyList", params("user_id", user_id, "type", type), MCPartnerBuyResponse.class);
    }

    public MCPartnerCenterResponse getMCPartnerCenterList(String user_id) throws HttpException {
        return post("getMCPartnerCenterList", params("user_id", user_id), MCPartnerCenterResponse.class);
    }

    public MCPartnerProfitResponse getMCPartnerProfitList(String user_id, String type, String page) throws HttpException {
        return post("getMCPartnerProfitList", params("user_id", user_id, "type", type, "page", page), MCPartnerProfitResponse.class);
    }

    public MCProfitResponse getMCProfitList(String user_id, String page, String type) throws HttpException {
        return post("getMCProfitList", params("user_id", user_id, "page", page, "type", type), MCProfitResponse.class);
    }

    public MCRMBAccountResponse getMCRMBAccount(String user_id) throws HttpException {
        return post("getMCRMBAccount", params("user_id", user_id), MCRMBAccountResponse.class);
    }

    public MCSignDataResponse getMCSignData(String user_id) throws HttpException {
        return post("getMCSignData", params("user_id", user_id), MCSignDataResponse.class);
    }

    public MCSignJhkResponse getMCSignJhk(String user_id) throws HttpException {
        return post("getMCSignJhk", params("user_id", user_id), MCSignJhkResponse.class);
    }

    public MCSignListResponse getMCSignList(String user_id) throws HttpException {
        return post("getMCSignList", params("user_id", user_id), MCSignListResponse.class);
    }

    public MCSignSpListResponse getMCSignSpList(String user_id, String page) throws HttpException {
        return post("getMCSignSpList", params("user_id", user_id, "page", page), MCSignSpListResponse.class);
    }

    public MCSignSpSubmitResponse getMCSignSpSubmitData(String user_id, String pos) throws HttpException {
        return post("getMCSignSpSubmitData", params("user_id", user_id, "pos", pos), MCSignSpSubmitResponse.class);
    }

    public MCTGNewUserResponse getMCTGNewUser() throws HttpException {
        return post("getMCTGNewUser", params(), MCTGNewUserResponse.class);
    }

    public MCTSTrendBasePriceResponse getMCTSBasePrice(String user_id) throws HttpException {
        return post("getMCTSBasePrice", params("user_id", user_id), MCTSTrendBasePriceResponse.class);
    }

    public MCTSBuyLooseResponse getMCTSBuyLoosePayLog(String user_id, String code, String money, String ip, String money_type, String stock_id, String uid) throws HttpException {
        return post("getMCTSBuyLoosePayLog", params("user_id", user_id, "code", code, "money", money, "ip", ip, "money_type", money_type, "stock_id", stock_id, "uid", uid), MCTSBuyLooseResponse.class);
    }

    public MCTSSellResponse getMCTSSell(String user_id, String page) throws HttpException {
        return post("getMCTSSell", params("user_id", user_id, "page", page), MCTSSellResponse.class);
    }

    public MCTSSellOrderListResponse getMCTSSellOrderList(String user_id) throws HttpException {
        return post("getMCTSSellOrderList", params("user_id", user_id), MCTSSellOrderListResponse.class);
    }

    public MCTongSharesResponse getMCTongShares(String user_id) throws HttpException {
        return post("getMCTongShares", params("user_id", user_id), MCTongSharesResponse.class);
    }

    public MCTongSharesDetailsResponse getMCTongSharesDetailsList(String user_id, String page, String type) throws HttpException {
        return post("getMCTongSharesDetailsList", params("user_id", user_id, "page", page, "type", type), MCTongSharesDetailsResponse.class);
    }

    public MCTongSharesPayResponse getMCTongSharesPay(String user_id, String uid) throws HttpException {
        return post("getMCTongSharesPay", params("user_id", user_id, "uid", uid), MCTongSharesPayResponse.class);
    }

    public MCZcTeamInviteResponse getMCZcTeamAct(String user_id, String id) throws HttpException {
        return post("getMCZcTeamAct", params("user_id", user_id, "id", id), MCZcTeamInviteResponse.class);
    }

    public MCZcTeamDetailsResponse getMCZcTeamDetails(String uid, String user_id) throws HttpException {
        return post("getMCZcTeamDetails", params("uid", uid, "user_id", user_id), MCZcTeamDetailsResponse.class);
    }

    public MCZcTeamResponse getMCZcTeamList(String user_id, String page) throws HttpException {
        return post("getMCZcTeamList", params("user_id", user_id, "page", page), MCZcTeamResponse.class);
    }

    public MCZcTeamResponse getMCZcTeamList2(String user_id, String page) throws HttpException {
        return post("getMCZcTeamList2", params("user_id", user_id, "page", page), MCZcTeamResponse.class);
    }

    public MCZcTeam3Response getMCZcTeamList3(String user_id, String page) throws HttpException {
        return post("getMCZcTeamList3", params("user_id", user_id, "page", page), MCZcTeam3Response.class);
    }

    public MCJoinZlResponse getMCjoinZlData(String user_id) throws HttpException {
        return post("getMCjoinZlData", params("user_id", user_id), MCJoinZlResponse.class);
    }

    public MJhdCenterListResponse getMJhdCenterData(String user_id, String page) throws HttpException {
        return post("getMJhdCenterData", params("user_id", user_id, "page", page), MJhdCenterListResponse.class);
    }

    public MJhdListResponse getMJhdData(String user_id, String page) throws HttpException {
        return post("getMJhdData", params("user_id", user_id, "page", page), MJhdListResponse.class);
    }

    public MJhdZhaunResponse getMJhdZhuanData(String user_id, String money, String user_id2) throws HttpException {
        return post("getMJhdZhuanData", params("user_id", user_id, "money", money, "user_id2", user_id2), MJhdZhaunResponse.class);
    }

    public MCMarketCloseResponse getMarketClose() throws HttpException {
        return post("getMarketClose", params(), MCMarketCloseResponse.class);
    }

    public MayActListResponse getMayActList() throws HttpException {
        return post("getMayActList", params(), MayActListResponse.class);
    }

    public MinQiDistributorGoodsListResponse getMinQiDistributoGoodsList(String user_id, String shop_id, String page, String type) throws HttpException {
        return post("getMinQiDistributoGoodsList", params("user_id", user_id, "shop_id", shop_id, "page", page, "type", type), MinQiDistributorGoodsListResponse.class);
    }

    public MinQiDistributorInfoResponse getMinQiDistributoInfo(String user_id, String shop_id, String yj_status, String type) throws HttpException {
        return post("getMinQiDistributoInfo", params("user_id", user_id, "shop_id", shop_id, "yj_status", yj_status, "type", type), MinQiDistributorInfoResponse.class);
    }

    public MinQiDistributorFulijfListResponse getMinQiDistributorFuliJfList(String user_id, String shop_id, String page, String type) throws HttpException {
        return post("getMinQiDistributorFuliJfList", params("user_id", user_id, "shop_id", shop_id, "page", page, "type", type), MinQiDistributorFulijfListResponse.class);
    }

    public MinQiDistributorFulijfOrderListResponse getMinQiDistributorFuliJfOrderList(String user_id, String shop_id, String page) throws HttpException {
        return post("getMinQiDistributorFuliJfOrderList", params("user_id", user_id, "shop_id", shop_id, "page", page), MinQiDistributorFulijfOrderListResponse.class);
    }

    public MinQiDistributorFuliListResponse getMinQiDistributorFulisList(String user_id, String shop_id, String page) throws HttpException {
        return post("getMinQiDistributorFulisList", params("user_id", user_id, "shop_id", shop_id, "page", page), MinQiDistributorFuliListResponse.class);
    }

    public MinQiDistributorFuliShouYiListResponse getMinQiDistributorFulisShouYiJXList(String user_id, String shop_id, String page, String _id) throws HttpException {
        return post("getMinQiDistributorFulisShouYiJXList", params("user_id", user_id, "shop_id", shop_id, "page", page, "_id", _id), MinQiDistributorFuliShouYiListResponse.class);
    }

    public MinQiDistributorFuliShouYiListResponse getMinQiDistributorFulisShouYiList(String user_id, String shop_id, String page, String _id) throws HttpException {
        return post("getMinQiDistributorFulisShouYiList", params("user_id", user_id, "shop_id", shop_id, "page", page, "_id", _id), MinQiDistributorFuliShouYiListResponse.class);
    }

    public MinQiDistributorFuliSubmitResponse getMinQiDistributorFulisSubmit(String user_id, String shop_id, String id, String num, String integral) throws HttpException {
        return post("getMinQiDistributorFulisSubmit", params("user_id", user_id, "shop_id", shop_id, "id", id, "num", num, "integral", integral), MinQiDistributorFuliSubmitResponse.class);
    }

    public MinQiDistributorMoneyListResponse getMinQiDistributorMoneyList(String user_id, String shop_id, String page) throws HttpException {
        return post("getMinQiDistributorMoneyList", params("user_id", user_id, "shop_id", shop_id, "page", page), MinQiDistributorMoneyListResponse.class);
    }

    public MinQiDistributorYjResponse getMinQiDistributorYJ(String user_id, String yj_status, String shop_id) throws HttpException {
        return post("getMinQiDistributorYJ", params("user_id", user_id, "yj_status", yj_status, "shop_id", shop_id), MinQiDistributorYjResponse.class);
    }

    public MinQiTixianSubmitResponse getMinQiDistributortTixian(String user_id, String shop_id, String pay_type_code, String money) throws HttpException {
        return post("getMinQiDistributortTixian", params("user_id", user_id, "shop_id", shop_id, "pay_type_code", pay_type_code, "money", money), MinQiTixianSubmitResponse.class);
    }

    public MinQiTixianSubmitResponse getMinQiDistributortTixianByMoney(String user_id, String shop_id, String pay_type_code, String money) throws HttpException {
        return post("getMinQiDistributortTixianByMoney", params("user_id", user_id, "shop_id", shop_id, "pay_type_code", pay_type_code, "money", money), MinQiTixianSubmitResponse.class);
    }

    public MCDepositResponse getMinQiDistributortTixianList(String user_id, String shop_id, String page) throws HttpException {
        return post("getMinQiDistributortTixianList", params("user_id", user_id, "shop_id", shop_id, "page", page), MCDepositResponse.class);
    }

    public MinQiListResponse getMinQiList(String user_id, String page, String keyword) throws HttpException {
        return post("getMinQiList", params("user_id", user_id, "page", page, "keyword", keyword), MinQiListResponse.class);
    }

    public MinQiMyJxsInfoResponse getMinQiMyJxsInfo(String user_id) throws HttpException {
        return post("getMinQiMyJxsInfo", params("user_id", user_id), MinQiMyJxsInfoResponse.class);
    }

    public MinQiMyJxsListResponse getMinQiMyJxsList(String user_id, String page, String content) throws HttpException {
        return post("getMinQiMyJxsList", params("user_id", user_id, "page", page, "content", content), MinQiMyJxsListResponse.class);
    }

    public MinQiSyRankListResponse getMinQiSyRankList(String user_id, String shop_id, String page, String sy_type) throws HttpException {
        return post("getMinQiSyRankList", params("user_id", user_id, "shop_id", shop_id, "page", page, "sy_type", sy_type), MinQiSyRankListResponse.class);
    }

    public MinQiXiaoFeiFuliResponse getMinQiXiaoFeiFuli(String user_id, String shop_id) throws HttpException {
        return post("getMinQiXiaoFeiFuli", params("user_id", user_id, "shop_id", shop_id), MinQiXiaoFeiFuliResponse.class);
    }

    public MineBulidMsgResponse getMineBulidMsg() throws HttpException {
        return post("getMineBulidMsg", params(), MineBulidMsgResponse.class);
    }

    public MineMyOperationResponse getMineMyOperationData(String user_id) throws HttpException {
        return post("getMineMyOperationData", params("user_id", user_id), MineMyOperationResponse.class);
    }

    public MineMyOperationResponse1 getMineMyOperationData1(String user_id) throws HttpException {
        return post("getMineMyOperationData1", params("user_id", user_id), MineMyOperationResponse1.class);
    }

    public MsgNoNumResponse getMsgNoNum(String user_id, String type) throws HttpException {
        return post("getMsgNoNum", params("user_id", user_id, "type", type), MsgNoNumResponse.class);
    }

    public MyFollowListResponse getMyFollowList(String page, String user_id) throws HttpException {
        return post("getMyFollowList", params("page", page, "user_id", user_id), MyFollowListResponse.class);
    }

    public MyJhkInfoResponse getMyJhkInfoResponse(String user_id) throws HttpException {
        return post("getMyJhkInfoResponse", params("user_id", user_id), MyJhkInfoResponse.class);
    }

    public MyJhkListResponse getMyJhkListResponse(String user_id, String page) throws HttpException {
        return post("getMyJhkListResponse", params("user_id", user_id, "page", page), MyJhkListResponse.class);
    }

    public MyJhkMsgResponse getMyJhkMsgListResponse(String user_id) throws HttpException {
        return post("getMyJhkMsgListResponse", params("user_id", user_id), MyJhkMsgResponse.class);
    }

    public MyJhkSubmitResponse getMyJhkSubmitResponse(String user_id, String id, String id2) throws HttpException {
        return post("getMyJhkSubmitResponse", params("user_id", user_id, "id", id, "id2", id2), MyJhkSubmitResponse.class);
    }

    public MyProfitResponse getMyProfit(String user_id, String type) throws HttpException {
        return post("getMyProfit", params("user_id", user_id, "type", type), MyProfitResponse.class);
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

    public ManorCoinListResponse getmanorCoinList(String page, String user_id) throws HttpException {
        return post("getmanorCoinList", params("page", page, "user_id", user_id), ManorCoinListResponse.class);
    }

    public MCSubmitActStockResponse submitMCJhtgData(String user_id, String price, String lock_stock) throws HttpException {
        return post("submitMCJhtgData", params("user_id", user_id, "price", price, "lock_stock", lock_stock), MCSubmitActStockResponse.class);
    }
}
