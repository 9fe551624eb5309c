/*
 * Client-side wrapper for the app's HTTP API, with one public method per endpoint. Each method
 * turns its arguments into a request body, either by passing alternating key and value pairs to
 * params or by building a request object. It then hands the endpoint name, that body and the reply
 * class to post, and returns whatever post gives back. SealAction declares no fields, so the only
 * state is what the constructor hands to BaseAction. No method here requires another to be called
 * first, and none catches HttpException, so anything post throws reaches the caller unchanged.
 * Most arguments are plain Strings, so the compiler cannot catch two arguments passed in the wrong
 * order.
 */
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

    /**
     * Only forwards the Context to BaseAction. SealAction keeps no reference of its own, so every
     * call below relies on whatever the superclass built from it.
     */
    public SealAction(Context context) {
        super(context);
    }

    /**
     * Sends user_id and content, and reads StatusResponse. Many calls in this class share that
     * reply class, so changing it touches all of them at once.
     */
    public StatusResponse submitFeedback(String user_id, String content) throws HttpException {
        return post("submitFeedback", params("user_id", user_id, "content", content), StatusResponse.class);
    }

    /**
     * The key here is "_id" with a leading underscore, which is a different key from the plain
     * "id" other calls send. The two must stay distinct when this body is edited. The type and
     * content strings are passed on unchecked.
     */
    public StatusResponse submitApplicantEntityFeedback(String user_id, String _id, String type, String content) throws HttpException {
        return post("submitApplicantEntityFeedback", params("user_id", user_id, "_id", _id, "type", type, "content", content), StatusResponse.class);
    }

    /** img: the image file's bytes in Base64. */
    public UploadImageResponse uploadImage(String user_id, String img) throws HttpException {
        // Because img is Base64 text inside the JSON body, the request is about four bytes for
        // every three image bytes: a 300 KB image becomes roughly 400 KB of text.
        // UploadImageResponse is read by no other call here.
        return post("uploadImage", params("user_id", user_id, "img", img), UploadImageResponse.class);
    }

    /**
     * Sends the location as four separate ids under the key prive_id and its siblings, plus the
     * free-text adds and email. Other calls, such as getRegionalPartneSubmit and
     * submitMinQiDistributorApply, spell the same level province_id, so key spellings must not be
     * copied between them.
     */
    public StatusResponse submitApplicantEntityApply(String user_id, String prive_id, String city_id, String area_id, String region_id, String adds, String email) throws HttpException {
        return post("submitApplicantEntityApply", params("user_id", user_id, "prive_id", prive_id, "city_id", city_id, "area_id", area_id, "region_id", region_id, "adds", adds, "email", email), StatusResponse.class);
    }

    /**
     * Takes a request object the caller has already built and posts it unchanged, so the body is
     * whatever that object holds; this method adds nothing. It is one of three methods here, with
     * getApplicantEntityZan and getOrderJf, whose argument is already a request object.
     */
    public StatusResponse submitApplicantEntityXyImg(ApplicantEntityXyImgRequest request) throws HttpException {
        return post("submitApplicantEntityXyImg", request, StatusResponse.class);
    }

    /**
     * This is one of three single-image submit calls with the XyImg and WxImg variants, and all
     * three reply with StatusResponse. This one sends its string under yyzz_url next to user_id.
     */
    public StatusResponse submitApplicantEntityLicenseImg(String user_id, String yyzz_url) throws HttpException {
        return post("submitApplicantEntityLicenseImg", params("user_id", user_id, "yyzz_url", yyzz_url), StatusResponse.class);
    }

    /**
     * Has the same shape as submitApplicantEntityLicenseImg and differs only in path and in the
     * wx_url key. Calling the wrong one of the two compiles and sends a well-formed body to the
     * other endpoint.
     */
    public StatusResponse submitApplicantEntityWxImg(String user_id, String wx_url) throws HttpException {
        return post("submitApplicantEntityWxImg", params("user_id", user_id, "wx_url", wx_url), StatusResponse.class);
    }

    /**
     * Paged list taking (user_id, page). The page number travels as a String the caller formats
     * itself; nothing here checks that it is numeric or positive.
     */
    public ApplicantEntityListResponse getApplicantEntityList(String user_id, String page) throws HttpException {
        return post("getApplicantEntityList", params("user_id", user_id, "page", page), ApplicantEntityListResponse.class);
    }

    /**
     * Despite the get prefix, this posts the caller's ApplicantEntityZanRequest unchanged and
     * reads the plain StatusResponse rather than a list class.
     */
    public StatusResponse getApplicantEntityZan(ApplicantEntityZanRequest request) throws HttpException {
        return post("getApplicantEntityZan", request, StatusResponse.class);
    }

    /**
     * Argument order is (user_id, page). getApplicantEntityApplyList takes (page, user_id), and
     * since both are Strings, copying a call site between them swaps the values without any
     * compile error.
     */
    public ApplicantEntityMerchantListResponse getApplicantEntityMerchantList(String user_id, String page) throws HttpException {
        return post("getApplicantEntityMerchantList", params("user_id", user_id, "page", page), ApplicantEntityMerchantListResponse.class);
    }

    /**
     * Sends exactly the same two keys, user_id and id, as getApplicantEntityMerchantDetails. Only
     * the path and the StatusResponse reply tell the two apart.
     */
    public StatusResponse getApplicantEntityMerchantClaim(String user_id, String id) throws HttpException {
        return post("getApplicantEntityMerchantClaim", params("user_id", user_id, "id", id), StatusResponse.class);
    }

    /**
     * Reads ApplicantEntityMerchantDetailsResponse. Its body matches
     * getApplicantEntityMerchantClaim key for key, so a change to one body's keys does not carry
     * over to the other.
     */
    public ApplicantEntityMerchantDetailsResponse getApplicantEntityMerchantDetails(String user_id, String id) throws HttpException {
        return post("getApplicantEntityMerchantDetails", params("user_id", user_id, "id", id), ApplicantEntityMerchantDetailsResponse.class);
    }

    /**
     * No user_id is sent: the list is picked by id and page alone. getApplicantEntityCommentList,
     * by contrast, sends user_id and uses the underscored _id key.
     */
    public ApplicantEntityMerchantDetailsCommentListResponse getApplicantEntityMerchantDetailsCommentList(String id, String page) throws HttpException {
        return post("getApplicantEntityMerchantDetailsCommentList", params("id", id, "page", page), ApplicantEntityMerchantDetailsCommentListResponse.class);
    }

    /**
     * Sends seven text fields in a fixed order. contacts and tel are passed on as given, with no
     * format check. This call does not send a brand_id, while submitBrandEntryStep3 requires one
     * from its caller.
     */
    public StatusResponse submitBrandEntry(String user_id, String name, String intro, String story, String cate_id, String contacts, String tel) throws HttpException {
        return post("submitBrandEntry", params("user_id", user_id, "name", name, "intro", intro, "story", story, "cate_id", cate_id, "contacts", contacts, "tel", tel), StatusResponse.class);
    }

    /**
     * Pairs brand_id with the logo_url and cert_url strings. Nothing from submitBrandEntry is
     * reused automatically, so the caller must supply brand_id itself.
     */
    public StatusResponse submitBrandEntryStep3(String user_id, String brand_id, String logo_url, String cert_url) throws HttpException {
        return post("submitBrandEntryStep3", params("user_id", user_id, "brand_id", brand_id, "logo_url", logo_url, "cert_url", cert_url), StatusResponse.class);
    }

    /** type: "money", or "tb" when the wheel is opened from the TB screen. */
    public CircleTurnTableByMoneyResponse getCircleTurnTableByMoney(String user_id, String type) throws HttpException {
        // The reply class is shared with getCircleTurnTableByMoneyDraw, which sends exactly the
        // same user_id and type pairs, so only the path separates the two calls.
        return post("getCircleTurnTableByMoney", params("user_id", user_id, "type", type), CircleTurnTableByMoneyResponse.class);
    }

    public CircleTurnTableByMoneyResponse getCircleTurnTableByMoneyDraw(String user_id, String type) throws HttpException {
        // Same keys and reply class as getCircleTurnTableByMoney. Choosing the wrong one of the
        // pair compiles and sends an identical body to the other path.
        return post("getCircleTurnTableByMoneyDraw", params("user_id", user_id, "type", type), CircleTurnTableByMoneyResponse.class);
    }

    public CircleTurnTablePrizeBymoneyResponse getCircleTurnTablePrizeBymoney(String user_id) throws HttpException {
        // Sends only user_id. CircleTurnTablePrizeBymoneyResponse is also read by
        // getCouponNineDrawPrize, which sends no pairs at all, so a change to that class affects
        // both.
        return post("getCircleTurnTablePrizeBymoney", params("user_id", user_id), CircleTurnTablePrizeBymoneyResponse.class);
    }

    public ContributionListResponse getContributionList(String user_id, String page) throws HttpException {
        // Paged list taking (user_id, page), read into its own ContributionListResponse. This
        // class does no null checks, so a null argument goes to params as is.
        return post("getContributionList", params("user_id", user_id, "page", page), ContributionListResponse.class);
    }

    public InvestmentListResponse getCultureArtList(String page, String user_id) throws HttpException {
        // Takes (page, user_id) and reads InvestmentListResponse, the same class getInvestmentList
        // reads with the same two keys. Editing that response class therefore affects both calls.
        return post("getCultureArtList", params("page", page, "user_id", user_id), InvestmentListResponse.class);
    }

    public DistributorApplyResponse submitDistributorApplyData(String user_id, String real_name, String mobile, String prive_id, String city_id, String area_id, String region_id, String cun_id) throws HttpException {
        // Sends name, mobile and five location ids from prive_id down to cun_id.
        // DistributorApplyResponse is shared with submitMinQiSalesmanApplyData,
        // submitSalesmanApplyData and submitMinQiDistributorApply.
        return post("submitDistributorApplyData", params("user_id", user_id, "real_name", real_name, "mobile", mobile, "prive_id", prive_id, "city_id", city_id, "area_id", area_id, "region_id", region_id, "cun_id", cun_id), DistributorApplyResponse.class);
    }

    /**
     * Paged list taking (user_id, page), read as FwzMyListResponse, a class no other call here
     * reads.
     */
    public FwzMyListResponse getFwzMyList(String user_id, String page) throws HttpException {
        return post("getFwzMyList", params("user_id", user_id, "page", page), FwzMyListResponse.class);
    }

    /** type: "2" bought, "1" sold. */
    public FwzZhuanListResponse getFwzRecordList(String user_id, String page, String type) throws HttpException {
        // Reads FwzZhuanListResponse, the same class as getFwzZhuanList. That method sends the
        // same user_id and page but no type pair.
        return post("getFwzRecordList", params("user_id", user_id, "page", page, "type", type), FwzZhuanListResponse.class);
    }

    /**
     * Reads IntegralDividendListResponse, which is shared with getIntegralDividendList and
     * getSeventyList. This call and getSeventyList send only user_id and page.
     */
    public IntegralDividendListResponse getGuopinCommuneList(String user_id, String page) throws HttpException {
        return post("getGuopinCommuneList", params("user_id", user_id, "page", page), IntegralDividendListResponse.class);
    }

    /**
     * Paged list taking (user_id, page). getHaoWuShopList sends the same two keys to its own path
     * and reply class.
     */
    public HaoWuListResponse getHaoWuList(String user_id, String page) throws HttpException {
        return post("getHaoWuList", params("user_id", user_id, "page", page), HaoWuListResponse.class);
    }

    /**
     * Same two keys as getHaoWuList but read into a separate class, HaoWuShopListResponse.
     */
    public HaoWuShopListResponse getHaoWuShopList(String user_id, String page) throws HttpException {
        return post("getHaoWuShopList", params("user_id", user_id, "page", page), HaoWuShopListResponse.class);
    }

    /**
     * Sends only user_id with no page key, so unlike the paged lists, this call has no way to ask
     * for a later page.
     */
    public HealthStationPaiDuTypeListResponse getHealthStationPaiDuTypeList(String user_id) throws HttpException {
        return post("getHealthStationPaiDuTypeList", params("user_id", user_id), HealthStationPaiDuTypeListResponse.class);
    }

    public StatusResponse submitHealthStationPaiDuApply(String user_id, String type, String address, String people_num) throws HttpException {
        // people_num is sent as a String, and nothing here checks that it is a whole number. Any
        // parsing or range rule for it lives outside this class.
        return post("submitHealthStationPaiDuApply", params("user_id", user_id, "type", type, "address", address, "people_num", people_num), StatusResponse.class);
    }

    public HealthStationPaiDuManageListResponse getHealthStationPaiDuManageList(String user_id, String _id, String page) throws HttpException {
        // Sends _id alongside user_id and page. The underscored _id is a different key from the
        // plain id used by setHealthStationPaiDuClosed.
        return post("getHealthStationPaiDuManageList", params("user_id", user_id, "_id", _id, "page", page), HealthStationPaiDuManageListResponse.class);
    }

    /** closed: "0" taking bookings, "1" bookings ended, "2" finished. */
    public StatusResponse setHealthStationPaiDuClosed(String user_id, String id, String closed) throws HttpException {
        // The closed code is passed through as a String, so a value outside the three documented
        // ones is still sent; the reply is only StatusResponse.
        return post("setHealthStationPaiDuClosed", params("user_id", user_id, "id", id, "closed", closed), StatusResponse.class);
    }

    /**
     * Paged list taking (user_id, page). Item details come from a separate call,
     * getIntegralShopDetails, which takes only goods_id.
     */
    public IntegralShopListResponse getIntegralShopList(String user_id, String page) throws HttpException {
        return post("getIntegralShopList", params("user_id", user_id, "page", page), IntegralShopListResponse.class);
    }

    /**
     * Posts the caller-built OrderJfRequest unchanged and reads StatusResponse. It is one of three
     * methods here whose argument is already a request object.
     */
    public StatusResponse getOrderJf(OrderJfRequest request) throws HttpException {
        return post("getOrderJf", request, StatusResponse.class);
    }

    /**
     * Sends addr_id and buy_goods as single Strings. buy_goods carries whatever encoding the
     * caller built, since this method passes it on untouched.
     */
    public ActivityIntegralShopOrderResponse getActivityIntegralShopOrder(String user_id, String addr_id, String buy_goods) throws HttpException {
        return post("getActivityIntegralShopOrder", params("user_id", user_id, "addr_id", addr_id, "buy_goods", buy_goods), ActivityIntegralShopOrderResponse.class);
    }

    /**
     * user_list is one String, so several members must already be joined into a single value by
     * the caller. The reply class is shared with addGroupMemberSH.
     */
    public AddGroupMemberResponse addGroupMember(String user_id, String group_id, String user_list) throws HttpException {
        return post("addGroupMember", params("user_id", user_id, "group_id", group_id, "user_list", user_list), AddGroupMemberResponse.class);
    }

    /**
     * Same keys as addGroupMember plus type, sent to a separate path. Both methods read
     * AddGroupMemberResponse.
     */
    public AddGroupMemberResponse addGroupMemberSH(String user_id, String group_id, String user_list, String type) throws HttpException {
        return post("addGroupMemberSH", params("user_id", user_id, "group_id", group_id, "user_list", user_list, "type", type), AddGroupMemberResponse.class);
    }

    /**
     * Sends user_id, id and status. The status string is not checked here, so its accepted values
     * are set outside this class.
     */
    public AgreeAddGroupResponse agreeAddGroup(String user_id, String id, String status) throws HttpException {
        return post("agreeAddGroup", params("user_id", user_id, "id", id, "status", status), AgreeAddGroupResponse.class);
    }

    /**
     * Sends phone and code together with user_id in one body. Because both are Strings, leading
     * zeros in either survive unchanged, which a numeric type would drop.
     */
    public ChangePhoneResponse changePhoneData(String user_id, String phone, String code) throws HttpException {
        return post("changePhoneData", params("user_id", user_id, "phone", phone, "code", code), ChangePhoneResponse.class);
    }

    /**
     * The value being checked goes under the plain key id, the same key setLingqianPsw uses with
     * user_id.
     */
    public CheckLingqianPswResponse checkLingqianPsw(String user_id, String id) throws HttpException {
        return post("checkLingqianPsw", params("user_id", user_id, "id", id), CheckLingqianPswResponse.class);
    }

    /**
     * Sends phone alone. Unlike most calls here it needs no user id from the caller.
     */
    public CheckPhoneResponse checkPhoneAvailable(String phone) throws HttpException {
        return post("checkPhoneAvailable", params("phone", phone), CheckPhoneResponse.class);
    }

    /**
     * Sends only user_id, so the body names no single group or message; the reply is
     * DelGroupMessageResponse.
     */
    public DelGroupMessageResponse delGroupMessage(String user_id) throws HttpException {
        return post("delGroupMessage", params("user_id", user_id), DelGroupMessageResponse.class);
    }

    /**
     * Sends goods_id, car_num and car_spe. The count is a String, so "2" and "02" leave here as
     * different text.
     */
    public ShopAddCarResponse geShopAddCar(String user_id, String goods_id, String car_num, String car_spe) throws HttpException {
        return post("geShopAddCar", params("user_id", user_id, "goods_id", goods_id, "car_num", car_num, "car_spe", car_spe), ShopAddCarResponse.class);
    }

    /**
     * Sends one item id per call together with user_id. Removing several items takes several calls
     * through this method.
     */
    public ShopCarDelResponse geShopCarDel(String user_id, String id) throws HttpException {
        return post("geShopCarDel", params("user_id", user_id, "id", id), ShopCarDelResponse.class);
    }

    /**
     * Sends only user_id with no page key, so this list call does no paging.
     */
    public ShopCarListResponse geShopCarList(String user_id) throws HttpException {
        return post("geShopCarList", params("user_id", user_id), ShopCarListResponse.class);
    }

    /**
     * Sends user_id, goods_id and id, and reads ShopChangeGGResponse. geShopGroupBuyingChangeGG
     * reads the same class but builds a request object and takes no user_id argument.
     */
    public ShopChangeGGResponse geShopChangeGG(String user_id, String goods_id, String id) throws HttpException {
        return post("geShopChangeGG", params("user_id", user_id, "goods_id", goods_id, "id", id), ShopChangeGGResponse.class);
    }

    /**
     * Forwards goods_id, spec_key and status positionally into ShopGroupBuyingChangeGGRequest.
     * That constructor's parameter order must keep matching these three, since all are Strings.
     */
    public ShopChangeGGResponse geShopGroupBuyingChangeGG(String goods_id, String spec_key, String status) throws HttpException {
        return post("geShopGroupBuyingChangeGG", new ShopGroupBuyingChangeGGRequest(goods_id, spec_key, status), ShopChangeGGResponse.class);
    }

    /**
     * Sends no user id, only the search text under content and the page.
     */
    public ShopSearchResponse geShopSearch(String content, String page) throws HttpException {
        return post("geShopSearch", params("content", content, "page", page), ShopSearchResponse.class);
    }

    /**
     * user_id and uid are separate keys filled from separate arguments, and this method does not
     * relate the two values.
     */
    public ShopTgPayListResponse geShopTgPayList(String user_id, String uid, String page) throws HttpException {
        return post("geShopTgPayList", params("user_id", user_id, "uid", uid, "page", page), ShopTgPayListResponse.class);
    }

    /**
     * Paged list keyed only by page, with no user id in the body.
     */
    public ShopZsTgListResponse geShopZsTgList(String page) throws HttpException {
        return post("geShopZsTgList", params("page", page), ShopZsTgListResponse.class);
    }

    /**
     * Paged list taking (user_id, page). getActivityImMxList sends the same two keys to its own
     * path and reply class.
     */
    public ActivityImListResponse getActivityImList(String user_id, String page) throws HttpException {
        return post("getActivityImList", params("user_id", user_id, "page", page), ActivityImListResponse.class);
    }

    /**
     * Same body shape as getActivityImList, read as ActivityImMxListResponse.
     */
    public ActivityImMxListResponse getActivityImMxList(String user_id, String page) throws HttpException {
        return post("getActivityImMxList", params("user_id", user_id, "page", page), ActivityImMxListResponse.class);
    }

    /**
     * Takes goods_id before user_id. Both are Strings, so the order at call sites is not checked
     * by the compiler.
     */
    public ActivityIntegralShopCheckGoodsResponse getActivityIntegralShopCheckGoods(String goods_id, String user_id) throws HttpException {
        return post("getActivityIntegralShopCheckGoods", params("goods_id", goods_id, "user_id", user_id), ActivityIntegralShopCheckGoodsResponse.class);
    }

    /**
     * Takes six Strings in a fixed order, share_user_id first and zhuli_fx_money last. None of
     * them is checked here, so a swapped pair compiles and is sent under the wrong keys.
     */
    public ActivityIntegralShopDetailsResponse getActivityIntegralShopDetails(String share_user_id, String goods_id, String user_id, String type_jxs, String is_bind_role, String zhuli_fx_money) throws HttpException {
        return post("getActivityIntegralShopDetails", params("share_user_id", share_user_id, "goods_id", goods_id, "user_id", user_id, "type_jxs", type_jxs, "is_bind_role", is_bind_role, "zhuli_fx_money", zhuli_fx_money), ActivityIntegralShopDetailsResponse.class);
    }

    /**
     * Pages with the key page_left rather than page. getBuyLimitList uses page_right, so each list
     * keeps its own counter key.
     */
    public ActivityIntegralShopListResponse getActivityIntegralShopList(String user_id, String page_left) throws HttpException {
        return post("getActivityIntegralShopList", params("user_id", user_id, "page_left", page_left), ActivityIntegralShopListResponse.class);
    }

    /**
     * Uses the same goods_id then user_id order and keys as getActivityIntegralShopCheckGoods, but
     * a separate path and reply class.
     */
    public ActivityIntegralShopMsgResponse getActivityIntegralShopMsg(String goods_id, String user_id) throws HttpException {
        return post("getActivityIntegralShopMsg", params("goods_id", goods_id, "user_id", user_id), ActivityIntegralShopMsgResponse.class);
    }

    /**
     * Sends page and goods_id only. The reply class is ActivityIntegralShopUserListResponse,
     * although the path name leaves out the word Shop.
     */
    public ActivityIntegralShopUserListResponse getActivityIntegralUserList(String page, String goods_id) throws HttpException {
        return post("getActivityIntegralUserList", params("page", page, "goods_id", goods_id), ActivityIntegralShopUserListResponse.class);
    }

    /**
     * Sends eleven pairs: the uid key (not user_id), tel and xm, five location ids, area_str,
     * addr_id and info. The other AddNewAddress readers are getAddressDefaule, getAddressDelete
     * and getSaveAddress.
     */
    public AddNewAddress getAddAddress(String uid, String tel, String xm, String prive_id, String city_id, String area_id, String region_id, String cun_id, String area_str, String addr_id, String info) throws HttpException {
        return post("getAddAddress", params("uid", uid, "tel", tel, "xm", xm, "prive_id", prive_id, "city_id", city_id, "area_id", area_id, "region_id", region_id, "cun_id", cun_id, "area_str", area_str, "addr_id", addr_id, "info", info), AddNewAddress.class);
    }

    /**
     * Paged list taking (user_id, page), whose reply class is AddGroupResponse.
     */
    public AddGroupResponse getAddGroupList(String user_id, String page) throws HttpException {
        return post("getAddGroupList", params("user_id", user_id, "page", page), AddGroupResponse.class);
    }

    /**
     * Sends uid and id. The address calls name the user with uid, unlike the user_id key used by
     * most other calls here.
     */
    public AddNewAddress getAddressDefaule(String uid, String id) throws HttpException {
        return post("getAddressDefaule", params("uid", uid, "id", id), AddNewAddress.class);
    }

    /**
     * Sends only the address id with no uid, so the body names no owner.
     */
    public AddNewAddress getAddressDelete(String id) throws HttpException {
        return post("getAddressDelete", params("id", id), AddNewAddress.class);
    }

    /**
     * Sends only uid. The reply class Address differs from the AddNewAddress class read by the
     * calls that change addresses.
     */
    public Address getAddressList(String uid) throws HttpException {
        return post("getAddressList", params("uid", uid), Address.class);
    }

    /**
     * Sends only type, with no user id, so the reply depends on that string alone.
     */
    public AdvertisingResponse getAdvertising(String type) throws HttpException {
        return post("getAdvertising", params("type", type), AdvertisingResponse.class);
    }

    /**
     * Takes (page, user_id), the reverse of getApplicantEntityList's (user_id, page).
     */
    public ApplicantEntityApplyListResponse getApplicantEntityApplyList(String page, String user_id) throws HttpException {
        return post("getApplicantEntityApplyList", params("page", page, "user_id", user_id), ApplicantEntityApplyListResponse.class);
    }

    /**
     * Sends user_id, _id and page. Compare getApplicantEntityMerchantDetailsCommentList, which
     * keys by the plain id and sends no user.
     */
    public ApplicantEntityCommentListResponse getApplicantEntityCommentList(String user_id, String _id, String page) throws HttpException {
        return post("getApplicantEntityCommentList", params("user_id", user_id, "_id", _id, "page", page), ApplicantEntityCommentListResponse.class);
    }

    /**
     * Sends two user keys, user_id and user_id2, plus _id. Both users are plain Strings, so
     * argument order at the call site alone decides which value goes under which key.
     */
    public ApplicantEntityDetailsResponse getApplicantEntityDetails(String user_id, String user_id2, String _id) throws HttpException {
        return post("getApplicantEntityDetails", params("user_id", user_id, "user_id2", user_id2, "_id", _id), ApplicantEntityDetailsResponse.class);
    }

    /**
     * Uses the same key set as getApplicantEntityCommentList, (user_id, _id, page), but a
     * different path and reply class.
     */
    public ApplicantEntityDetailsGuanListResponse getApplicantEntityDetailsGuanList(String user_id, String _id, String page) throws HttpException {
        return post("getApplicantEntityDetailsGuanList", params("user_id", user_id, "_id", _id, "page", page), ApplicantEntityDetailsGuanListResponse.class);
    }

    /**
     * Wraps five strings positionally in ApplicantEntitySubmitRequest (user_id, ss_id, content,
     * star, photo_url). The reply is BrandEntryDetailsSubmitResponse, which
     * getBrandEntryDetailsSubmit also reads.
     */
    public BrandEntryDetailsSubmitResponse getApplicantEntityDetailsSubmit(String user_id, String ss_id, String content, String star, String photo_url) throws HttpException {
        return post("getApplicantEntityDetailsSubmit", new ApplicantEntitySubmitRequest(user_id, ss_id, content, star, photo_url), BrandEntryDetailsSubmitResponse.class);
    }

    /**
     * Sends user_id, user_id2 and page. Like getApplicantEntityDetails it carries two user ids,
     * whose order is not checked by the compiler.
     */
    public ApplicantEntityDetailsYxListResponse getApplicantEntityDetailsYxList(String user_id, String user_id2, String page) throws HttpException {
        return post("getApplicantEntityDetailsYxList", params("user_id", user_id, "user_id2", user_id2, "page", page), ApplicantEntityDetailsYxListResponse.class);
    }

    /**
     * Takes (page, user_id).
     */
    public ApplicantEntityFeedBackListResponse getApplicantEntityFeedBackList(String page, String user_id) throws HttpException {
        return post("getApplicantEntityFeedBackList", params("page", page, "user_id", user_id), ApplicantEntityFeedBackListResponse.class);
    }

    /**
     * Sends both _id and id, two separate keys in one body. They come from separate arguments and
     * are not related here.
     */
    public ApplicantEntityGuanResponse getApplicantEntityGuan(String user_id, String _id, String id) throws HttpException {
        return post("getApplicantEntityGuan", params("user_id", user_id, "_id", _id, "id", id), ApplicantEntityGuanResponse.class);
    }

    /**
     * Sends only user_id. ApplicantEntityInfoResponse is read by no other call in this class.
     */
    public ApplicantEntityInfoResponse getApplicantEntityInfo(String user_id) throws HttpException {
        return post("getApplicantEntityInfo", params("user_id", user_id), ApplicantEntityInfoResponse.class);
    }

    /**
     * Sends only goods_id, with no user. The reply is GoodsInfo, which is shared with
     * getShopDetails and getVipShopDetails; both of those also send user_id.
     */
    public GoodsInfo getApplicantEntityLeaseShopDetails(String goods_id) throws HttpException {
        return post("getApplicantEntityLeaseShopDetails", params("goods_id", goods_id), GoodsInfo.class);
    }

    /**
     * Paged list taking (user_id, _id, page).
     */
    public ApplicantEntityMerchantMyListResponse getApplicantEntityMerchantMyList(String user_id, String _id, String page) throws HttpException {
        return post("getApplicantEntityMerchantMyList", params("user_id", user_id, "_id", _id, "page", page), ApplicantEntityMerchantMyListResponse.class);
    }

    /**
     * Sends user_id, id and type, and reads ApplicantEntitySelectTownResponse, the same class as
     * getApplicantEntitySelectTown. The two calls therefore share one reply shape.
     */
    public ApplicantEntitySelectTownResponse getApplicantEntitySelectCun(String user_id, String id, String type) throws HttpException {
        return post("getApplicantEntitySelectCun", params("user_id", user_id, "id", id, "type", type), ApplicantEntitySelectTownResponse.class);
    }

    /**
     * Keys the request by area_id with user_id. Its sibling getApplicantEntitySelectCun sends id
     * and type instead.
     */
    public ApplicantEntitySelectTownResponse getApplicantEntitySelectTown(String user_id, String area_id) throws HttpException {
        return post("getApplicantEntitySelectTown", params("user_id", user_id, "area_id", area_id), ApplicantEntitySelectTownResponse.class);
    }

    /**
     * Takes (page, user_id) and reads HomeShopList, which both getGoodsByClassiy overloads also
     * read.
     */
    public HomeShopList getApplicantEntityShop(String page, String user_id) throws HttpException {
        return post("getApplicantEntityShop", params("page", page, "user_id", user_id), HomeShopList.class);
    }

    /**
     * Paged list taking (page, user_id).
     */
    public ApplicantEntityVillageStep1ListResponse getApplicantEntityVillageStep1List(String page, String user_id) throws HttpException {
        return post("getApplicantEntityVillageStep1List", params("page", page, "user_id", user_id), ApplicantEntityVillageStep1ListResponse.class);
    }

    /**
     * Sends status between user_id and page. It reads ShopOrderResponse along with
     * getShopOrderList and getShopApplicantEntityLeaseOrderList, which send the same three keys.
     */
    public ShopOrderResponse getApplicantEntityWholesaleShopOrderList(String user_id, String status, String page) throws HttpException {
        return post("getApplicantEntityWholesaleShopOrderList", params("user_id", user_id, "status", status, "page", page), ShopOrderResponse.class);
    }

    /**
     * Sends only user_id and reads AssignmentDataResponse.
     */
    public AssignmentDataResponse getAssignment(String user_id) throws HttpException {
        return post("getAssignment", params("user_id", user_id), AssignmentDataResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public AssistanceAssListResponse getAssistanceAssList(String user_id, String page) throws HttpException {
        return post("getAssistanceAssList", params("user_id", user_id, "page", page), AssistanceAssListResponse.class);
    }

    /**
     * Paged list taking (user_id, page), with the same body as getAssistanceAssList but its own
     * path and reply class.
     */
    public AssistanceBlessingListResponse getAssistanceBlessingList(String user_id, String page) throws HttpException {
        return post("getAssistanceBlessingList", params("user_id", user_id, "page", page), AssistanceBlessingListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public AssistanceDetailsResponse getAssistanceDetails(String user_id) throws HttpException {
        return post("getAssistanceDetails", params("user_id", user_id), AssistanceDetailsResponse.class);
    }

    /**
     * Despite its name this sends only user_id and carries no content. sendAssComment is the call
     * that adds a content pair.
     */
    public AssistanceSubmitResponse getAssistanceSubmit(String user_id) throws HttpException {
        return post("getAssistanceSubmit", params("user_id", user_id), AssistanceSubmitResponse.class);
    }

    /**
     * Keyed only by log_id, with no user. getPayResultLog also sends a lone log_id, but to a
     * different path and reply class.
     */
    public BillDetailsResponse getBillDetails(String log_id) throws HttpException {
        return post("getBillDetails", params("log_id", log_id), BillDetailsResponse.class);
    }

    /**
     * Reads with user_id alone. The matching write is getSubmitBindingAli, which sends the account
     * and bank fields.
     */
    public BingdingAliResponse getBindingAli(String user_id) throws HttpException {
        return post("getBindingAli", params("user_id", user_id), BingdingAliResponse.class);
    }

    /**
     * Sends user_id and id.
     */
    public BrandEntryClassificationResponse getBrandEntryClassification(String user_id, String id) throws HttpException {
        return post("getBrandEntryClassification", params("user_id", user_id, "id", id), BrandEntryClassificationResponse.class);
    }

    /**
     * Builds BrandEntryCommentListRequest from (p, brand_id). The page argument is named p here,
     * and the request class decides the key it travels under.
     */
    public BrandEntryCommentListResponse getBrandEntryCommentList(String p, String brand_id) throws HttpException {
        return post("getBrandEntryCommentList", new BrandEntryCommentListRequest(p, brand_id), BrandEntryCommentListResponse.class);
    }

    /**
     * Sends user_id and brand_id. getBrandEntryPinpaiDetails sends the same pair to a different
     * path.
     */
    public BrandEntryDetailsResponse getBrandEntryDetails(String user_id, String brand_id) throws HttpException {
        return post("getBrandEntryDetails", params("user_id", user_id, "brand_id", brand_id), BrandEntryDetailsResponse.class);
    }

    /**
     * Returns the raw fastjson JSONObject rather than a typed class. Callers read fields by name,
     * so a renamed reply field is not caught at compile time.
     */
    public JSONObject getBrandEntryDetailsShare(String user_id, String id) throws HttpException {
        return post("getBrandEntryDetailsShare", params("user_id", user_id, "id", id), JSONObject.class);
    }

    /**
     * Sends eight strings: content, four rating keys from str_rat to str_rat4, and str_integral.
     * Each rating is a String, so the caller's formatting, such as "4" versus "4.0", is sent
     * unchanged.
     */
    public BrandEntryDetailsSubmitResponse getBrandEntryDetailsSubmit(String user_id, String brand_id, String str_content, String str_rat, String str_rat2, String str_rat3, String str_rat4, String str_integral) throws HttpException {
        return post("getBrandEntryDetailsSubmit", params("user_id", user_id, "brand_id", brand_id, "str_content", str_content, "str_rat", str_rat, "str_rat2", str_rat2, "str_rat3", str_rat3, "str_rat4", str_rat4, "str_integral", str_integral), BrandEntryDetailsSubmitResponse.class);
    }

    /**
     * Uses the same user_id and id keys as getBrandEntryDetailsShare, and likewise returns a raw
     * JSONObject.
     */
    public JSONObject getBrandEntryDetailsZan(String user_id, String id) throws HttpException {
        return post("getBrandEntryDetailsZan", params("user_id", user_id, "id", id), JSONObject.class);
    }

    /**
     * Builds BrandEntryListRequest from five arguments in the order user_id, p, keys, cate_id, id.
     * The request constructor must keep that order, since all five are Strings.
     */
    public BrandEntryListResponse getBrandEntryList(String user_id, String p, String keys, String cate_id, String id) throws HttpException {
        return post("getBrandEntryList", new BrandEntryListRequest(user_id, p, keys, cate_id, id), BrandEntryListResponse.class);
    }

    /**
     * Paged list taking (page, user_id).
     */
    public BrandEntryMyListResponse getBrandEntryMyList(String page, String user_id) throws HttpException {
        return post("getBrandEntryMyList", params("page", page, "user_id", user_id), BrandEntryMyListResponse.class);
    }

    /**
     * Same keys as getBrandEntryDetails, sent to its own path and read as
     * BrandEntryPinPaiDetailsResponse.
     */
    public BrandEntryPinPaiDetailsResponse getBrandEntryPinpaiDetails(String user_id, String brand_id) throws HttpException {
        return post("getBrandEntryPinpaiDetails", params("user_id", user_id, "brand_id", brand_id), BrandEntryPinPaiDetailsResponse.class);
    }

    /**
     * Paged by page only, with no user in the body.
     */
    public BrandEntryRankingListResponse getBrandEntryRankingList(String page) throws HttpException {
        return post("getBrandEntryRankingList", params("page", page), BrandEntryRankingListResponse.class);
    }

    /**
     * Pages with the key page_right and also sends str_time_id. getBuyLimitTimeList is the call
     * that sends only user_id to the time-list path.
     */
    public BuyLimitListResponse getBuyLimitList(String user_id, String str_time_id, String page_right) throws HttpException {
        return post("getBuyLimitList", params("user_id", user_id, "str_time_id", str_time_id, "page_right", page_right), BuyLimitListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public BuyLimitTimeListResponse getBuyLimitTimeList(String user_id) throws HttpException {
        return post("getBuyLimitTimeList", params("user_id", user_id), BuyLimitTimeListResponse.class);
    }

    /**
     * Wraps stock_id alone in MMTSBuyStockRequest. The request prefix is MMTS while the reply is
     * MCTSBuyStockResponse, so a search by one prefix misses the other.
     */
    public MCTSBuyStockResponse getBuyStock(String stock_id) throws HttpException {
        return post("getBuyStock", new MMTSBuyStockRequest(stock_id), MCTSBuyStockResponse.class);
    }

    /**
     * Sends only user_id. Its reply class differs from the one shared by the ByMoney pair.
     */
    public CircleTurnTableResponse getCircleTurnTable(String user_id) throws HttpException {
        return post("getCircleTurnTable", params("user_id", user_id), CircleTurnTableResponse.class);
    }

    /**
     * Sends prize_id and id together. They are separate keys filled from separate arguments.
     */
    public CircleTurnTablePrizeAddrsResponse getCircleTurnTableByMoneyPrizeAdds(String user_id, String prize_id, String id) throws HttpException {
        return post("getCircleTurnTableByMoneyPrizeAdds", params("user_id", user_id, "prize_id", prize_id, "id", id), CircleTurnTablePrizeAddrsResponse.class);
    }

    /**
     * Takes (page, user_id, type). type is the same key the two ByMoney wheel calls send.
     */
    public CircleTurnTableByMoneyPrizeListResponse getCircleTurnTableByMoneyPrizeList(String page, String user_id, String type) throws HttpException {
        return post("getCircleTurnTableByMoneyPrizeList", params("page", page, "user_id", user_id, "type", type), CircleTurnTableByMoneyPrizeListResponse.class);
    }

    /**
     * Sends params() with no pairs, so the body carries no user.
     */
    public CircleTurnTablePrizeResponse getCircleTurnTablePrize() throws HttpException {
        return post("getCircleTurnTablePrize", params(), CircleTurnTablePrizeResponse.class);
    }

    /**
     * Paged list taking (page, user_id).
     */
    public CircleTurnTablePrizeListResponse getCircleTurnTablePrizeList(String page, String user_id) throws HttpException {
        return post("getCircleTurnTablePrizeList", params("page", page, "user_id", user_id), CircleTurnTablePrizeListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public CircleTurnTableQResponse getCircleTurnTableQ(String user_id) throws HttpException {
        return post("getCircleTurnTableQ", params("user_id", user_id), CircleTurnTableQResponse.class);
    }

    /**
     * Sends user_id and other_user_id. shenClaimCenter takes these two in the reverse argument
     * order, other_user_id first, so call sites must not be copied between them.
     */
    public ClaimCenterDetailsResponse getClaimCenterDetails(String user_id, String other_user_id) throws HttpException {
        return post("getClaimCenterDetails", params("user_id", user_id, "other_user_id", other_user_id), ClaimCenterDetailsResponse.class);
    }

    /**
     * Sends only user_id. ClaimCenterFuidListResponse is also read by
     * getClaimCenterFuidSearchList, which adds search.
     */
    public ClaimCenterFuidListResponse getClaimCenterFuidList(String user_id) throws HttpException {
        return post("getClaimCenterFuidList", params("user_id", user_id), ClaimCenterFuidListResponse.class);
    }

    /**
     * Adds a search string to the FuidList body. No page is sent.
     */
    public ClaimCenterFuidListResponse getClaimCenterFuidSearchList(String user_id, String search) throws HttpException {
        return post("getClaimCenterFuidSearchList", params("user_id", user_id, "search", search), ClaimCenterFuidListResponse.class);
    }

    /**
     * Takes (page, user_id). The search variant below drops page and adds search.
     */
    public ClaimCenterListResponse getClaimCenterList(String page, String user_id) throws HttpException {
        return post("getClaimCenterList", params("page", page, "user_id", user_id), ClaimCenterListResponse.class);
    }

    /**
     * Same reply class as getClaimCenterList but no page key.
     */
    public ClaimCenterListResponse getClaimCenterSearchList(String user_id, String search) throws HttpException {
        return post("getClaimCenterSearchList", params("user_id", user_id, "search", search), ClaimCenterListResponse.class);
    }

    /**
     * Takes (id, user_id). Compare getShopFavorites, which takes (user_id, id); both are Strings,
     * so swapped arguments compile.
     */
    public CollectionDelResponse getCollectionDel(String id, String user_id) throws HttpException {
        return post("getCollectionDel", params("id", id, "user_id", user_id), CollectionDelResponse.class);
    }

    /**
     * Paged list taking (page, user_id).
     */
    public CollectionListResponse getCollectionList(String page, String user_id) throws HttpException {
        return post("getCollectionList", params("page", page, "user_id", user_id), CollectionListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public CouponNineDrawResponse getCouponNineDraw(String user_id) throws HttpException {
        return post("getCouponNineDraw", params("user_id", user_id), CouponNineDrawResponse.class);
    }

    /**
     * Sends only user_id with no paging, unlike getCouponNineDrawExchangeRecordList, which adds
     * page.
     */
    public CouponNineDrawExchangeResponse getCouponNineDrawExchangeList(String user_id) throws HttpException {
        return post("getCouponNineDrawExchangeList", params("user_id", user_id), CouponNineDrawExchangeResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public CouponNineDrawExchangeRecordResponse getCouponNineDrawExchangeRecordList(String user_id, String page) throws HttpException {
        return post("getCouponNineDrawExchangeRecordList", params("user_id", user_id, "page", page), CouponNineDrawExchangeRecordResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public CouponNineDrawLookVideoResponse getCouponNineDrawLookVideo(String user_id) throws HttpException {
        return post("getCouponNineDrawLookVideo", params("user_id", user_id), CouponNineDrawLookVideoResponse.class);
    }

    /**
     * Sends no pairs and reads CircleTurnTablePrizeBymoneyResponse, the turntable prize class,
     * rather than a CouponNineDraw class.
     */
    public CircleTurnTablePrizeBymoneyResponse getCouponNineDrawPrize() throws HttpException {
        return post("getCouponNineDrawPrize", params(), CircleTurnTablePrizeBymoneyResponse.class);
    }

    /**
     * coupon_num is sent as a String, and nothing here checks that it is positive or numeric.
     */
    public CouponNineDrawRunResponse getCouponNineDrawRun(String user_id, String coupon_num) throws HttpException {
        return post("getCouponNineDrawRun", params("user_id", user_id, "coupon_num", coupon_num), CouponNineDrawRunResponse.class);
    }

    /**
     * Paged list taking (page, user_id).
     */
    public CultureArtMyCanListResponse getCultureArtMyCanList(String page, String user_id) throws HttpException {
        return post("getCultureArtMyCanList", params("page", page, "user_id", user_id), CultureArtMyCanListResponse.class);
    }

    /**
     * Paged list taking (page, user_id), with the same body as getCultureArtMyCanList but a
     * separate reply class.
     */
    public CultureArtMyListResponse getCultureArtMyList(String page, String user_id) throws HttpException {
        return post("getCultureArtMyList", params("page", page, "user_id", user_id), CultureArtMyListResponse.class);
    }

    /**
     * Paged list taking (page, user_id).
     */
    public CultureArtMySyListResponse getCultureArtMySyList(String page, String user_id) throws HttpException {
        return post("getCultureArtMySyList", params("page", page, "user_id", user_id), CultureArtMySyListResponse.class);
    }

    /**
     * Wraps user_id and cun_id in CunSetInRequest instead of using params.
     */
    public CunSetInResponse getCunSetIn(String user_id, String cun_id) throws HttpException {
        return post("getCunSetIn", new CunSetInRequest(user_id, cun_id), CunSetInResponse.class);
    }

    /**
     * Paged list taking (user_id, page). getOnlineServiceList sends the same two keys to its own
     * path.
     */
    public CustomerServiceListResponse getCustomerServiceList(String user_id, String page) throws HttpException {
        return post("getCustomerServiceList", params("user_id", user_id, "page", page), CustomerServiceListResponse.class);
    }

    /**
     * Sends no pairs.
     */
    public DataCenterResponse getDataCenter() throws HttpException {
        return post("getDataCenter", params(), DataCenterResponse.class);
    }

    /**
     * Takes (page, user_id). DistributorListResponse is also read by getSalesmanList with the same
     * two keys.
     */
    public DistributorListResponse getDistributorList(String page, String user_id) throws HttpException {
        return post("getDistributorList", params("page", page, "user_id", user_id), DistributorListResponse.class);
    }

    /**
     * Sends two status filters, yj_status and status, both as free Strings.
     * DistributorListNewMoreResponse is shared with getMinQiDistributorListMore and
     * getSalesmanListNew.
     */
    public DistributorListNewMoreResponse getDistributorListNewMore(String user_id, String page, String yj_status, String status) throws HttpException {
        return post("getDistributorListNewMore", params("user_id", user_id, "page", page, "yj_status", yj_status, "status", status), DistributorListNewMoreResponse.class);
    }

    /**
     * Sends user_id and type.
     */
    public DistributorNewInfoResponse getDistributorNewInfo(String user_id, String type) throws HttpException {
        return post("getDistributorNewInfo", params("user_id", user_id, "type", type), DistributorNewInfoResponse.class);
    }

    /**
     * Sends user_id, type and yj_status. getMinQiDistributorYJ sends yj_status together with
     * shop_id instead of type.
     */
    public DistributorNewYjResponse getDistributorNewYJ(String user_id, String type, String yj_status) throws HttpException {
        return post("getDistributorNewYJ", params("user_id", user_id, "type", type, "yj_status", yj_status), DistributorNewYjResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public FidUserResponse getFidData(String user_id) throws HttpException {
        return post("getFidData", params("user_id", user_id), FidUserResponse.class);
    }

    /**
     * Takes (page, user_id, keyword). keyword is passed on unchecked.
     */
    public FrendsGroupListResponse getFrendsGroupList(String page, String user_id, String keyword) throws HttpException {
        return post("getFrendsGroupList", params("page", page, "user_id", user_id, "keyword", keyword), FrendsGroupListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public FwzZhuanDetailsGuizeResponse getFwzDetailsGuize(String user_id) throws HttpException {
        return post("getFwzDetailsGuize", params("user_id", user_id), FwzZhuanDetailsGuizeResponse.class);
    }

    /**
     * Wraps user_id and sell_id in FwzGetOrderRequest. getFwzSell passes a sell_id through params
     * instead.
     */
    public FwzGetOrderResponse getFwzDetailsSubmit(String user_id, String sell_id) throws HttpException {
        return post("getFwzDetailsSubmit", new FwzGetOrderRequest(user_id, sell_id), FwzGetOrderResponse.class);
    }

    /**
     * Sends note and sell_tg_num with sell_id. sell_tg_num is a String, so its units and range are
     * not checked here.
     */
    public FwzSellResponse getFwzSell(String user_id, String sell_id, String note, String sell_tg_num) throws HttpException {
        return post("getFwzSell", params("user_id", user_id, "sell_id", sell_id, "note", note, "sell_tg_num", sell_tg_num), FwzSellResponse.class);
    }

    /**
     * Paged list taking (user_id, page), read as FwzZhuanListResponse, which it shares with
     * getFwzRecordList.
     */
    public FwzZhuanListResponse getFwzZhuanList(String user_id, String page) throws HttpException {
        return post("getFwzZhuanList", params("user_id", user_id, "page", page), FwzZhuanListResponse.class);
    }

    /**
     * The three-argument overload builds ShopByClassiyRequest without a keyword. The four-argument
     * overload below posts to the same path and adds keyword.
     */
    public HomeShopList getGoodsByClassiy(String p, String cate_id, String fc_type) throws HttpException {
        return post("getGoodsByClassiy", new ShopByClassiyRequest(p, cate_id, fc_type), HomeShopList.class);
    }

    /**
     * Same path and reply class as the three-argument overload. The extra keyword goes to
     * ShopByClassiyRequest's four-argument constructor.
     */
    public HomeShopList getGoodsByClassiy(String p, String cate_id, String fc_type, String keyword) throws HttpException {
        return post("getGoodsByClassiy", new ShopByClassiyRequest(p, cate_id, fc_type, keyword), HomeShopList.class);
    }

    /**
     * Sends no pairs. The reply class is spelled ShopHomeGoodsClassiyesponse and must be
     * referenced exactly that way.
     */
    public ShopHomeGoodsClassiyesponse getGoodsClassiy() throws HttpException {
        return post("getGoodsClassiy", params(), ShopHomeGoodsClassiyesponse.class);
    }

    /**
     * Sends no pairs and reads HomeDataBean.
     */
    public HomeDataBean getGoodsClassiyGoods() throws HttpException {
        return post("getGoodsClassiyGoods", params(), HomeDataBean.class);
    }

    /**
     * Takes (group_id, user_id), group first.
     */
    public GetGroupInfoResponse getGroupInfo(String group_id, String user_id) throws HttpException {
        return post("getGroupInfo", params("group_id", group_id, "user_id", user_id), GetGroupInfoResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public GuanGroupListResponse getGuanGroupList(String user_id, String page) throws HttpException {
        return post("getGuanGroupList", params("user_id", user_id, "page", page), GuanGroupListResponse.class);
    }

    /**
     * Sends two separate paging keys, page and page2. getHeroes1 and getHeroes3 send one page
     * each, and getHeroes2 sends none.
     */
    public HeroesResponse getHeroes(String user_id, String page, String page2) throws HttpException {
        return post("getHeroes", params("user_id", user_id, "page", page, "page2", page2), HeroesResponse.class);
    }

    /**
     * Sends user_id and page, read as HeroesResponse1.
     */
    public HeroesResponse1 getHeroes1(String user_id, String page) throws HttpException {
        return post("getHeroes1", params("user_id", user_id, "page", page), HeroesResponse1.class);
    }

    /**
     * Sends only user_id, read as HeroesResponse2.
     */
    public HeroesResponse2 getHeroes2(String user_id) throws HttpException {
        return post("getHeroes2", params("user_id", user_id), HeroesResponse2.class);
    }

    /**
     * Sends user_id and page, read as HeroesResponse3.
     */
    public HeroesResponse3 getHeroes3(String user_id, String page) throws HttpException {
        return post("getHeroes3", params("user_id", user_id, "page", page), HeroesResponse3.class);
    }

    /**
     * Sends _id and type besides user_id and page. The other two IntegralDividendListResponse
     * readers send neither key.
     */
    public IntegralDividendListResponse getIntegralDividendList(String _id, String user_id, String page, String type) throws HttpException {
        return post("getIntegralDividendList", params("_id", _id, "user_id", user_id, "page", page, "type", type), IntegralDividendListResponse.class);
    }

    /**
     * Sends only user_id. IntegralExchangeResponse is also read by getTgExchange.
     */
    public IntegralExchangeResponse getIntegralExchange(String user_id) throws HttpException {
        return post("getIntegralExchange", params("user_id", user_id), IntegralExchangeResponse.class);
    }

    /**
     * Sends only goods_id. IntegralShopDetailsResponse is also read by getMiShopDetails and
     * getTgShopDetails, each with the same single key.
     */
    public IntegralShopDetailsResponse getIntegralShopDetails(String goods_id) throws HttpException {
        return post("getIntegralShopDetails", params("goods_id", goods_id), IntegralShopDetailsResponse.class);
    }

    /**
     * Sends only id. ShopOrderSureResponse is shared with five other calls, some of which also
     * send user_id.
     */
    public ShopOrderSureResponse getIntegralShopOrderSure(String id) throws HttpException {
        return post("getIntegralShopOrderSure", params("id", id), ShopOrderSureResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public IntegralTaskListResponse getIntegralTaskList(String user_id) throws HttpException {
        return post("getIntegralTaskList", params("user_id", user_id), IntegralTaskListResponse.class);
    }

    /**
     * Sends _id, danjia_id, price, type and num. price and num are Strings, so no arithmetic such
     * as price times num is done here.
     */
    public InvestmentOrderResponse getInvestementOrder(String user_id, String _id, String danjia_id, String price, String type, String num) throws HttpException {
        return post("getInvestementOrder", params("user_id", user_id, "_id", _id, "danjia_id", danjia_id, "price", price, "type", type, "num", num), InvestmentOrderResponse.class);
    }

    /**
     * Sends only _id, with no user. The numbered variants 1 to 3 each add user_id.
     */
    public InvestmentDetailsResponse getInvestmentDetails(String _id) throws HttpException {
        return post("getInvestmentDetails", params("_id", _id), InvestmentDetailsResponse.class);
    }

    /**
     * Sends user_id and _id.
     */
    public InvestmentDetailsResponse1 getInvestmentDetails1(String user_id, String _id) throws HttpException {
        return post("getInvestmentDetails1", params("user_id", user_id, "_id", _id), InvestmentDetailsResponse1.class);
    }

    /**
     * Wraps user_id, goods_id and p in InvestmentDetails2Request. It takes goods_id where
     * getInvestmentDetails1 takes _id.
     */
    public InvestmentDetailsResponse2 getInvestmentDetails2(String user_id, String goods_id, String p) throws HttpException {
        return post("getInvestmentDetails2", new InvestmentDetails2Request(user_id, goods_id, p), InvestmentDetailsResponse2.class);
    }

    /**
     * Takes the same three arguments as getInvestmentDetails2, but has its own request and
     * response classes.
     */
    public InvestmentDetailsResponse3 getInvestmentDetails3(String user_id, String goods_id, String p) throws HttpException {
        return post("getInvestmentDetails3", new InvestmentDetails3Request(user_id, goods_id, p), InvestmentDetailsResponse3.class);
    }

    /**
     * Sends only ids, ask_id, user_id and id. There is no text key in this body.
     */
    public InvestmentDetailsAskReplyResponse getInvestmentDetailsAskReplySubmit(String ask_id, String user_id, String id) throws HttpException {
        return post("getInvestmentDetailsAskReplySubmit", params("ask_id", ask_id, "user_id", user_id, "id", id), InvestmentDetailsAskReplyResponse.class);
    }

    /**
     * Likewise sends only ids, _id, user_id and id, with no text key.
     */
    public InvestmentDetailsAskResponse getInvestmentDetailsAskSubmit(String _id, String user_id, String id) throws HttpException {
        return post("getInvestmentDetailsAskSubmit", params("_id", _id, "user_id", user_id, "id", id), InvestmentDetailsAskResponse.class);
    }

    /**
     * Takes (page, user_id), the same as getCultureArtList, and reads the same reply class.
     */
    public InvestmentListResponse getInvestmentList(String page, String user_id) throws HttpException {
        return post("getInvestmentList", params("page", page, "user_id", user_id), InvestmentListResponse.class);
    }

    /**
     * Sends only order_id.
     */
    public InvestmentOrderDetailsResponse getInvestmentOrderDetails(String order_id) throws HttpException {
        return post("getInvestmentOrderDetails", params("order_id", order_id), InvestmentOrderDetailsResponse.class);
    }

    /**
     * Sends only order_id. ShopGoodsWuliuResponse is read by seven WlList calls here, each sending
     * a lone order_id.
     */
    public ShopGoodsWuliuResponse getInvestmentOrderWlList(String order_id) throws HttpException {
        return post("getInvestmentOrderWlList", params("order_id", order_id), ShopGoodsWuliuResponse.class);
    }

    /**
     * Sends only id, with no user.
     */
    public InvestmentRecordDelResponse getInvestmentRecordDel(String id) throws HttpException {
        return post("getInvestmentRecordDel", params("id", id), InvestmentRecordDelResponse.class);
    }

    /**
     * Paged list taking (page, user_id).
     */
    public InvestmentRecordListResponse getInvestmentRecordList(String page, String user_id) throws HttpException {
        return post("getInvestmentRecordList", params("page", page, "user_id", user_id), InvestmentRecordListResponse.class);
    }

    /**
     * Wraps p and ask_id in InvestmentReplyListRequest. ask_id is also an argument of
     * getInvestmentDetailsAskReplySubmit.
     */
    public InvestmentReplyListResponse getInvestmentReplyList(String p, String ask_id) throws HttpException {
        return post("getInvestmentReplyList", new InvestmentReplyListRequest(p, ask_id), InvestmentReplyListResponse.class);
    }

    /**
     * Sends only user_id. Here the path itself ends in Response, matching the method name.
     */
    public GetIsAuthResponse getIsAuthResponse(String user_id) throws HttpException {
        return post("getIsAuthResponse", params("user_id", user_id), GetIsAuthResponse.class);
    }

    /**
     * Takes (user_id, page, shop_id).
     */
    public ActivityJhjDuihuanListResponse getJhjDuihuanList(String user_id, String page, String shop_id) throws HttpException {
        return post("getJhjDuihuanList", params("user_id", user_id, "page", page, "shop_id", shop_id), ActivityJhjDuihuanListResponse.class);
    }

    /**
     * Adds type to the keys getJhjDuihuanList sends, and reads ActivityJhjListResponse.
     */
    public ActivityJhjListResponse getJhjList(String user_id, String page, String type, String shop_id) throws HttpException {
        return post("getJhjList", params("user_id", user_id, "page", page, "type", type, "shop_id", shop_id), ActivityJhjListResponse.class);
    }

    /**
     * Sends user_id and id, and reads ActStockResponse. getMCJhtgData instead reads
     * MCActStockResponse with user_id alone.
     */
    public ActStockResponse getJhtgData(String user_id, String id) throws HttpException {
        return post("getJhtgData", params("user_id", user_id, "id", id), ActStockResponse.class);
    }

    /**
     * Pages with page_jxs and filters with jxs_type and shop_id.
     */
    public JxsMinQiListResponse getJxsMinQiList(String user_id, String shop_id, String page_jxs, String jxs_type) throws HttpException {
        return post("getJxsMinQiList", params("user_id", user_id, "shop_id", shop_id, "page_jxs", page_jxs, "jxs_type", jxs_type), JxsMinQiListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public ActivityKsResponse getKsData(String user_id) throws HttpException {
        return post("getKsData", params("user_id", user_id), ActivityKsResponse.class);
    }

    /**
     * Takes (user_id, _id).
     */
    public LabelDetailsResponse getLabelDetails(String user_id, String _id) throws HttpException {
        return post("getLabelDetails", params("user_id", user_id, "_id", _id), LabelDetailsResponse.class);
    }

    /**
     * Same two keys as getLabelDetails, sent to the delete path.
     */
    public LabelDetailsDelResponse getLabelDetailsDel(String user_id, String _id) throws HttpException {
        return post("getLabelDetailsDel", params("user_id", user_id, "_id", _id), LabelDetailsDelResponse.class);
    }

    /**
     * Sends name and user_arr. user_arr is one String, so a set of members must be joined by the
     * caller before the call.
     */
    public LabelDetailsEditResponse getLabelDetailsEdit(String user_id, String _id, String name, String user_arr) throws HttpException {
        return post("getLabelDetailsEdit", params("user_id", user_id, "_id", _id, "name", name, "user_arr", user_arr), LabelDetailsEditResponse.class);
    }

    /**
     * Keys and reply class are identical to getLabelDetailsEdit; only the path differs, so picking
     * the wrong method is not caught here.
     */
    public LabelDetailsEditResponse getLabelDetailsSave(String user_id, String _id, String name, String user_arr) throws HttpException {
        return post("getLabelDetailsSave", params("user_id", user_id, "_id", _id, "name", name, "user_arr", user_arr), LabelDetailsEditResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public LabelListResponse getLabelList(String user_id, String page) throws HttpException {
        return post("getLabelList", params("user_id", user_id, "page", page), LabelListResponse.class);
    }

    /**
     * Sends search and user_arr besides _id and page.
     */
    public LabelMemberListResponse getLabelMemberList(String user_id, String _id, String search, String user_arr, String page) throws HttpException {
        return post("getLabelMemberList", params("user_id", user_id, "_id", _id, "search", search, "user_arr", user_arr, "page", page), LabelMemberListResponse.class);
    }

    /**
     * Sends only user_id. setLingqianPsw and checkLingqianPsw each add an id.
     */
    public LingqianPswResponse getLingqianPsw(String user_id) throws HttpException {
        return post("getLingqianPsw", params("user_id", user_id), LingqianPswResponse.class);
    }

    /**
     * Sends code and data_id, with no user. getLooseDetails2 and getLooseDetails3 send the same
     * keys and differ only in path and reply class.
     */
    public LooseDetailsResponse getLooseDetails1(String code, String data_id) throws HttpException {
        return post("getLooseDetails1", params("code", code, "data_id", data_id), LooseDetailsResponse.class);
    }

    /**
     * Same keys as getLooseDetails1, read as LooseDetailsTGResponse.
     */
    public LooseDetailsTGResponse getLooseDetails2(String code, String data_id) throws HttpException {
        return post("getLooseDetails2", params("code", code, "data_id", data_id), LooseDetailsTGResponse.class);
    }

    /**
     * Same keys as getLooseDetails1, read as LooseDetailsJFResponse.
     */
    public LooseDetailsJFResponse getLooseDetails3(String code, String data_id) throws HttpException {
        return post("getLooseDetails3", params("code", code, "data_id", data_id), LooseDetailsJFResponse.class);
    }

    /**
     * Takes ten strings: money, pay_type, note, four bank fields and two Alipay fields. Both field
     * sets are parameters, so the caller must pass something even for the set it does not use.
     */
    public MCApplyDepositResponse getMCApplyDepoist(String user_id, String money, String pay_type, String note, String bank_realname, String bank_name, String bank_num, String bank_branch, String ali_num, String ali_realname) throws HttpException {
        return post("getMCApplyDepoist", params("user_id", user_id, "money", money, "pay_type", pay_type, "note", note, "bank_realname", bank_realname, "bank_name", bank_name, "bank_num", bank_num, "bank_branch", bank_branch, "ali_num", ali_num, "ali_realname", ali_realname), MCApplyDepositResponse.class);
    }

    /**
     * Same ten keys and reply class as getMCApplyDepoist, sent to a separate path.
     */
    public MCApplyDepositResponse getMCApplyDepoistByVip(String user_id, String money, String pay_type, String note, String bank_realname, String bank_name, String bank_num, String bank_branch, String ali_num, String ali_realname) throws HttpException {
        return post("getMCApplyDepoistByVip", params("user_id", user_id, "money", money, "pay_type", pay_type, "note", note, "bank_realname", bank_realname, "bank_name", bank_name, "bank_num", bank_num, "bank_branch", bank_branch, "ali_num", ali_num, "ali_realname", ali_realname), MCApplyDepositResponse.class);
    }

    /**
     * Sends money as a String. getMCApplyLooseByVip has the same body.
     */
    public MCApplyLooseResponse getMCApplyLoose(String user_id, String money) throws HttpException {
        return post("getMCApplyLoose", params("user_id", user_id, "money", money), MCApplyLooseResponse.class);
    }

    /**
     * Same keys and reply class as getMCApplyLoose, sent to a separate path.
     */
    public MCApplyLooseResponse getMCApplyLooseByVip(String user_id, String money) throws HttpException {
        return post("getMCApplyLooseByVip", params("user_id", user_id, "money", money), MCApplyLooseResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public MCBaseNoticeResponse getMCBaseNotice(String user_id) throws HttpException {
        return post("getMCBaseNotice", params("user_id", user_id), MCBaseNoticeResponse.class);
    }

    /**
     * Takes type first, then user_id and page.
     */
    public MCBillResponse getMCBillList(String type, String user_id, String page) throws HttpException {
        return post("getMCBillList", params("type", type, "user_id", user_id, "page", page), MCBillResponse.class);
    }

    /**
     * Sends no pairs.
     */
    public MCBillScreenResponse getMCBillScreenList() throws HttpException {
        return post("getMCBillScreenList", params(), MCBillScreenResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public MCResponse getMCData(String user_id) throws HttpException {
        return post("getMCData", params("user_id", user_id), MCResponse.class);
    }

    /**
     * Takes (user_id, page). MCDepositResponse is shared with getMCDepositListByVip and
     * getMinQiDistributortTixianList.
     */
    public MCDepositResponse getMCDepositList(String user_id, String page) throws HttpException {
        return post("getMCDepositList", params("user_id", user_id, "page", page), MCDepositResponse.class);
    }

    /**
     * Same keys and reply class as getMCDepositList, sent to a separate path.
     */
    public MCDepositResponse getMCDepositListByVip(String user_id, String page) throws HttpException {
        return post("getMCDepositListByVip", params("user_id", user_id, "page", page), MCDepositResponse.class);
    }

    /**
     * Takes (user_id, page, type), with the same keys and reply class as getMCProfitList; only the
     * path tells them apart.
     */
    public MCProfitResponse getMCExpendList(String user_id, String page, String type) throws HttpException {
        return post("getMCExpendList", params("user_id", user_id, "page", page, "type", type), MCProfitResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public MCForceIndexResponse getMCForceIndexList(String user_id) throws HttpException {
        return post("getMCForceIndexList", params("user_id", user_id), MCForceIndexResponse.class);
    }

    /**
     * Reads MCIntegral2Response, not the MCIntegralResponse that getMCIntegralList reads.
     */
    public MCIntegral2Response getMCIntegral(String user_id) throws HttpException {
        return post("getMCIntegral", params("user_id", user_id), MCIntegral2Response.class);
    }

    /**
     * Sends only user_id. getSubmitMCIntegralZhuanTb is the call that adds num.
     */
    public MCIntegralDuiTbResponse getMCIntegralDuiTb(String user_id) throws HttpException {
        return post("getMCIntegralDuiTb", params("user_id", user_id), MCIntegralDuiTbResponse.class);
    }

    /**
     * Takes type first, then user_id, page and status.
     */
    public MCIntegralResponse getMCIntegralList(String type, String user_id, String page, String status) throws HttpException {
        return post("getMCIntegralList", params("type", type, "user_id", user_id, "page", page, "status", status), MCIntegralResponse.class);
    }

    /**
     * Sends only user_id. submitMCJhtgData sends price and lock_stock along with it.
     */
    public MCActStockResponse getMCJhtgData(String user_id) throws HttpException {
        return post("getMCJhtgData", params("user_id", user_id), MCActStockResponse.class);
    }

    /**
     * Sends seven strings, including the client ip. getMCLooseWXPayLog and getMCTSBuyLoosePayLog
     * send the same seven keys, each to its own path and reply class.
     */
    public GetAlipayInfoRespose getMCLooseAliPayLog(String user_id, String code, String money, String ip, String money_type, String stock_id, String uid) throws HttpException {
        return post("getMCLooseAliPayLog", params("user_id", user_id, "code", code, "money", money, "ip", ip, "money_type", money_type, "stock_id", stock_id, "uid", uid), GetAlipayInfoRespose.class);
    }

    /**
     * Takes (user_id, type, page), with type in the middle.
     */
    public MCLooseResponse getMCLooseList(String user_id, String type, String page) throws HttpException {
        return post("getMCLooseList", params("user_id", user_id, "type", type, "page", page), MCLooseResponse.class);
    }

    /**
     * Same keys as getMCLooseAliPayLog. The reply class is spelled GetWxPayInfoRespose.
     */
    public GetWxPayInfoRespose getMCLooseWXPayLog(String user_id, String code, String money, String ip, String money_type, String stock_id, String uid) throws HttpException {
        return post("getMCLooseWXPayLog", params("user_id", user_id, "code", code, "money", money, "ip", ip, "money_type", money_type, "stock_id", stock_id, "uid", uid), GetWxPayInfoRespose.class);
    }

    /**
     * Sends only user_id. The reply class is McLvResponse, with a lower-case c.
     */
    public McLvResponse getMCLvData(String user_id) throws HttpException {
        return post("getMCLvData", params("user_id", user_id), McLvResponse.class);
    }

    /**
     * Paged list taking (page, user_id).
     */
    public MCLvGoodsListResponse getMCLvList(String page, String user_id) throws HttpException {
        return post("getMCLvList", params("page", page, "user_id", user_id), MCLvGoodsListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public MCTsMTongsharesResponse getMCMMTongShares(String user_id) throws HttpException {
        return post("getMCMMTongShares", params("user_id", user_id), MCTsMTongsharesResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public MCTsMTongsharesAllResponse getMCMMTongSharesAll(String user_id, String page) throws HttpException {
        return post("getMCMMTongSharesAll", params("user_id", user_id, "page", page), MCTsMTongsharesAllResponse.class);
    }

    /**
     * Takes (back_id, user_id), with the id first.
     */
    public MCTsMTongsharesBackResponse getMCMMTongSharesBack(String back_id, String user_id) throws HttpException {
        return post("getMCMMTongSharesBack", params("back_id", back_id, "user_id", user_id), MCTsMTongsharesBackResponse.class);
    }

    /**
     * Sends str_kline, a String chosen by the caller, with user_id.
     */
    public MCTSTrendLineKResponse getMCMMTongSharesLineK(String user_id, String str_kline) throws HttpException {
        return post("getMCMMTongSharesLineK", params("user_id", user_id, "str_kline", str_kline), MCTSTrendLineKResponse.class);
    }

    /**
     * Sends strincrease, strnum and strpay_type. All three are Strings, so amounts and counts are
     * not checked here.
     */
    public MCTSTrendSellResponse getMCMMTongSharesSell(String user_id, String strincrease, String strnum, String strpay_type) throws HttpException {
        return post("getMCMMTongSharesSell", params("user_id", user_id, "strincrease", strincrease, "strnum", strnum, "strpay_type", strpay_type), MCTSTrendSellResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public MCNoticeDelResponse getMCNoticeDel(String user_id, String id) throws HttpException {
        return post("getMCNoticeDel", params("user_id", user_id, "id", id), MCNoticeDelResponse.class);
    }

    /**
     * Takes (user_id, id), the same keys as getMCNoticeDel but a separate path and reply class.
     */
    public MCNoticeDetailsResponse getMCNoticeDetails(String user_id, String id) throws HttpException {
        return post("getMCNoticeDetails", params("user_id", user_id, "id", id), MCNoticeDetailsResponse.class);
    }

    /**
     * Takes user_id, type, cate_id and page, in that order.
     */
    public MCNoticeResponse getMCNoticeList(String user_id, String type, String cate_id, String page) throws HttpException {
        return post("getMCNoticeList", params("user_id", user_id, "type", type, "cate_id", cate_id, "page", page), MCNoticeResponse.class);
    }

    /**
     * Sends status_buy. getMCOrderSellList sends status_sell instead, and both read
     * MCOrderBuyResponse.
     */
    public MCOrderBuyResponse getMCOrderBuyList(String user_id, String status_buy, String page) throws HttpException {
        return post("getMCOrderBuyList", params("user_id", user_id, "status_buy", status_buy, "page", page), MCOrderBuyResponse.class);
    }

    /**
     * Reads MMOrderTgScreenResponse, an MM-prefixed class, from an MC path.
     */
    public MMOrderTgScreenResponse getMCOrderBuySellStatus(String user_id, String status) throws HttpException {
        return post("getMCOrderBuySellStatus", params("user_id", user_id, "status", status), MMOrderTgScreenResponse.class);
    }

    /**
     * Same shape as getMCOrderBuyList, but with the key status_sell.
     */
    public MCOrderBuyResponse getMCOrderSellList(String user_id, String status_sell, String page) throws HttpException {
        return post("getMCOrderSellList", params("user_id", user_id, "status_sell", status_sell, "page", page), MCOrderBuyResponse.class);
    }

    /**
     * Takes (user_id, type).
     */
    public MCPartnerBuyResponse getMCPartnerBuyList(String user_id, String type) throws HttpException {
        return post("getMCPartnerBuyList", params("user_id", user_id, "type", type), MCPartnerBuyResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public MCPartnerCenterResponse getMCPartnerCenterList(String user_id) throws HttpException {
        return post("getMCPartnerCenterList", params("user_id", user_id), MCPartnerCenterResponse.class);
    }

    /**
     * Takes (user_id, type, page).
     */
    public MCPartnerProfitResponse getMCPartnerProfitList(String user_id, String type, String page) throws HttpException {
        return post("getMCPartnerProfitList", params("user_id", user_id, "type", type, "page", page), MCPartnerProfitResponse.class);
    }

    /**
     * Same keys and reply class as getMCExpendList.
     */
    public MCProfitResponse getMCProfitList(String user_id, String page, String type) throws HttpException {
        return post("getMCProfitList", params("user_id", user_id, "page", page, "type", type), MCProfitResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public MCRMBAccountResponse getMCRMBAccount(String user_id) throws HttpException {
        return post("getMCRMBAccount", params("user_id", user_id), MCRMBAccountResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public MCSignDataResponse getMCSignData(String user_id) throws HttpException {
        return post("getMCSignData", params("user_id", user_id), MCSignDataResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public MCSignJhkResponse getMCSignJhk(String user_id) throws HttpException {
        return post("getMCSignJhk", params("user_id", user_id), MCSignJhkResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public MCSignListResponse getMCSignList(String user_id) throws HttpException {
        return post("getMCSignList", params("user_id", user_id), MCSignListResponse.class);
    }

    /**
     * Takes (page, user_id). The reply class is SignRecordListResponse, without the MC prefix.
     */
    public SignRecordListResponse getMCSignRecordList(String page, String user_id) throws HttpException {
        return post("getMCSignRecordList", params("page", page, "user_id", user_id), SignRecordListResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public MCSignSpListResponse getMCSignSpList(String user_id, String page) throws HttpException {
        return post("getMCSignSpList", params("user_id", user_id, "page", page), MCSignSpListResponse.class);
    }

    /**
     * Sends pos alongside user_id, passing it on unchecked.
     */
    public MCSignSpSubmitResponse getMCSignSpSubmitData(String user_id, String pos) throws HttpException {
        return post("getMCSignSpSubmitData", params("user_id", user_id, "pos", pos), MCSignSpSubmitResponse.class);
    }

    /**
     * Sends no pairs.
     */
    public MCTGNewUserResponse getMCTGNewUser() throws HttpException {
        return post("getMCTGNewUser", params(), MCTGNewUserResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public MCTSTrendBasePriceResponse getMCTSBasePrice(String user_id) throws HttpException {
        return post("getMCTSBasePrice", params("user_id", user_id), MCTSTrendBasePriceResponse.class);
    }

    /**
     * Same seven keys as getMCLooseAliPayLog, read as MCTSBuyLooseResponse.
     */
    public MCTSBuyLooseResponse getMCTSBuyLoosePayLog(String user_id, String code, String money, String ip, String money_type, String stock_id, String uid) throws HttpException {
        return post("getMCTSBuyLoosePayLog", params("user_id", user_id, "code", code, "money", money, "ip", ip, "money_type", money_type, "stock_id", stock_id, "uid", uid), MCTSBuyLooseResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public MCTSSellResponse getMCTSSell(String user_id, String page) throws HttpException {
        return post("getMCTSSell", params("user_id", user_id, "page", page), MCTSSellResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public MCTSSellOrderListResponse getMCTSSellOrderList(String user_id) throws HttpException {
        return post("getMCTSSellOrderList", params("user_id", user_id), MCTSSellOrderListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public MCTongSharesResponse getMCTongShares(String user_id) throws HttpException {
        return post("getMCTongShares", params("user_id", user_id), MCTongSharesResponse.class);
    }

    /**
     * Takes (user_id, page, type).
     */
    public MCTongSharesDetailsResponse getMCTongSharesDetailsList(String user_id, String page, String type) throws HttpException {
        return post("getMCTongSharesDetailsList", params("user_id", user_id, "page", page, "type", type), MCTongSharesDetailsResponse.class);
    }

    /**
     * Sends user_id and uid as separate keys.
     */
    public MCTongSharesPayResponse getMCTongSharesPay(String user_id, String uid) throws HttpException {
        return post("getMCTongSharesPay", params("user_id", user_id, "uid", uid), MCTongSharesPayResponse.class);
    }

    /**
     * Sends user_id and id, and reads MCZcTeamInviteResponse.
     */
    public MCZcTeamInviteResponse getMCZcTeamAct(String user_id, String id) throws HttpException {
        return post("getMCZcTeamAct", params("user_id", user_id, "id", id), MCZcTeamInviteResponse.class);
    }

    /**
     * Takes (uid, user_id), with uid first.
     */
    public MCZcTeamDetailsResponse getMCZcTeamDetails(String uid, String user_id) throws HttpException {
        return post("getMCZcTeamDetails", params("uid", uid, "user_id", user_id), MCZcTeamDetailsResponse.class);
    }

    /**
     * Takes (user_id, page). It shares MCZcTeamResponse with getMCZcTeamList2.
     */
    public MCZcTeamResponse getMCZcTeamList(String user_id, String page) throws HttpException {
        return post("getMCZcTeamList", params("user_id", user_id, "page", page), MCZcTeamResponse.class);
    }

    /**
     * Same keys and reply class as getMCZcTeamList, sent to a separate path.
     */
    public MCZcTeamResponse getMCZcTeamList2(String user_id, String page) throws HttpException {
        return post("getMCZcTeamList2", params("user_id", user_id, "page", page), MCZcTeamResponse.class);
    }

    /**
     * Same keys again, but read into its own MCZcTeam3Response.
     */
    public MCZcTeam3Response getMCZcTeamList3(String user_id, String page) throws HttpException {
        return post("getMCZcTeamList3", params("user_id", user_id, "page", page), MCZcTeam3Response.class);
    }

    /**
     * Sends only user_id. The path spells join with a lower-case j.
     */
    public MCJoinZlResponse getMCjoinZlData(String user_id) throws HttpException {
        return post("getMCjoinZlData", params("user_id", user_id), MCJoinZlResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public MJhdCenterListResponse getMJhdCenterData(String user_id, String page) throws HttpException {
        return post("getMJhdCenterData", params("user_id", user_id, "page", page), MJhdCenterListResponse.class);
    }

    /**
     * Paged list taking (user_id, page), with the same body as getMJhdCenterData.
     */
    public MJhdListResponse getMJhdData(String user_id, String page) throws HttpException {
        return post("getMJhdData", params("user_id", user_id, "page", page), MJhdListResponse.class);
    }

    /**
     * Sends money between the two user ids, user_id and user_id2. All three are Strings, so
     * misordering them compiles.
     */
    public MJhdZhaunResponse getMJhdZhuanData(String user_id, String money, String user_id2) throws HttpException {
        return post("getMJhdZhuanData", params("user_id", user_id, "money", money, "user_id2", user_id2), MJhdZhaunResponse.class);
    }

    /**
     * Sends no pairs.
     */
    public MCMarketCloseResponse getMarketClose() throws HttpException {
        return post("getMarketClose", params(), MCMarketCloseResponse.class);
    }

    /**
     * Sends no pairs.
     */
    public MayActListResponse getMayActList() throws HttpException {
        return post("getMayActList", params(), MayActListResponse.class);
    }

    /**
     * Sends only order_id, one of the seven ShopGoodsWuliuResponse readers.
     */
    public ShopGoodsWuliuResponse getMiOrderWlList(String order_id) throws HttpException {
        return post("getMiOrderWlList", params("order_id", order_id), ShopGoodsWuliuResponse.class);
    }

    /**
     * Sends only goods_id and reads IntegralShopDetailsResponse.
     */
    public IntegralShopDetailsResponse getMiShopDetails(String goods_id) throws HttpException {
        return post("getMiShopDetails", params("goods_id", goods_id), IntegralShopDetailsResponse.class);
    }

    /**
     * Takes (user_id, status, page). ShopIntegralOrderResponse is shared with
     * getShopIntegralOrderList and getTgShopOrderList.
     */
    public ShopIntegralOrderResponse getMiShopOrderList(String user_id, String status, String page) throws HttpException {
        return post("getMiShopOrderList", params("user_id", user_id, "status", status, "page", page), ShopIntegralOrderResponse.class);
    }

    /**
     * Takes (user_id, id) and reads ShopOrderSureResponse.
     */
    public ShopOrderSureResponse getMiShopOrderSure(String user_id, String id) throws HttpException {
        return post("getMiShopOrderSure", params("user_id", user_id, "id", id), ShopOrderSureResponse.class);
    }

    /**
     * The path is spelled getMigShopOrderDetails, with a g. Takes (order_id, user_id).
     */
    public ShopOrderGoodsIntegralWuliuResponse getMigShopOrderDetails(String order_id, String user_id) throws HttpException {
        return post("getMigShopOrderDetails", params("order_id", order_id, "user_id", user_id), ShopOrderGoodsIntegralWuliuResponse.class);
    }

    /**
     * The name and path are spelled Distributo, without the final r.
     */
    public MinQiDistributorGoodsListResponse getMinQiDistributoGoodsList(String user_id, String shop_id, String page, String type) throws HttpException {
        return post("getMinQiDistributoGoodsList", params("user_id", user_id, "shop_id", shop_id, "page", page, "type", type), MinQiDistributorGoodsListResponse.class);
    }

    /**
     * Sends yj_status and type with user_id and shop_id. The path also drops the r in Distributor.
     */
    public MinQiDistributorInfoResponse getMinQiDistributoInfo(String user_id, String shop_id, String yj_status, String type) throws HttpException {
        return post("getMinQiDistributoInfo", params("user_id", user_id, "shop_id", shop_id, "yj_status", yj_status, "type", type), MinQiDistributorInfoResponse.class);
    }

    /**
     * Takes (user_id, shop_id, page, type).
     */
    public MinQiDistributorFulijfListResponse getMinQiDistributorFuliJfList(String user_id, String shop_id, String page, String type) throws HttpException {
        return post("getMinQiDistributorFuliJfList", params("user_id", user_id, "shop_id", shop_id, "page", page, "type", type), MinQiDistributorFulijfListResponse.class);
    }

    /**
     * Takes (user_id, shop_id, page).
     */
    public MinQiDistributorFulijfOrderListResponse getMinQiDistributorFuliJfOrderList(String user_id, String shop_id, String page) throws HttpException {
        return post("getMinQiDistributorFuliJfOrderList", params("user_id", user_id, "shop_id", shop_id, "page", page), MinQiDistributorFulijfOrderListResponse.class);
    }

    /**
     * Takes (user_id, shop_id, page).
     */
    public MinQiDistributorFuliListResponse getMinQiDistributorFulisList(String user_id, String shop_id, String page) throws HttpException {
        return post("getMinQiDistributorFulisList", params("user_id", user_id, "shop_id", shop_id, "page", page), MinQiDistributorFuliListResponse.class);
    }

    /**
     * Same four keys and reply class as getMinQiDistributorFulisShouYiList; only the path differs.
     */
    public MinQiDistributorFuliShouYiListResponse getMinQiDistributorFulisShouYiJXList(String user_id, String shop_id, String page, String _id) throws HttpException {
        return post("getMinQiDistributorFulisShouYiJXList", params("user_id", user_id, "shop_id", shop_id, "page", page, "_id", _id), MinQiDistributorFuliShouYiListResponse.class);
    }

    /**
     * Takes (user_id, shop_id, page, _id).
     */
    public MinQiDistributorFuliShouYiListResponse getMinQiDistributorFulisShouYiList(String user_id, String shop_id, String page, String _id) throws HttpException {
        return post("getMinQiDistributorFulisShouYiList", params("user_id", user_id, "shop_id", shop_id, "page", page, "_id", _id), MinQiDistributorFuliShouYiListResponse.class);
    }

    /**
     * Sends id, num and integral with user_id and shop_id. num and integral are Strings, so no
     * total is computed here.
     */
    public MinQiDistributorFuliSubmitResponse getMinQiDistributorFulisSubmit(String user_id, String shop_id, String id, String num, String integral) throws HttpException {
        return post("getMinQiDistributorFulisSubmit", params("user_id", user_id, "shop_id", shop_id, "id", id, "num", num, "integral", integral), MinQiDistributorFuliSubmitResponse.class);
    }

    /**
     * Same keys as getDistributorListNewMore plus shop_id, and the same reply class.
     */
    public DistributorListNewMoreResponse getMinQiDistributorListMore(String user_id, String page, String yj_status, String status, String shop_id) throws HttpException {
        return post("getMinQiDistributorListMore", params("user_id", user_id, "page", page, "yj_status", yj_status, "status", status, "shop_id", shop_id), DistributorListNewMoreResponse.class);
    }

    /**
     * Takes (user_id, shop_id, page).
     */
    public MinQiDistributorMoneyListResponse getMinQiDistributorMoneyList(String user_id, String shop_id, String page) throws HttpException {
        return post("getMinQiDistributorMoneyList", params("user_id", user_id, "shop_id", shop_id, "page", page), MinQiDistributorMoneyListResponse.class);
    }

    /**
     * Sends yj_status and shop_id.
     */
    public MinQiDistributorYjResponse getMinQiDistributorYJ(String user_id, String yj_status, String shop_id) throws HttpException {
        return post("getMinQiDistributorYJ", params("user_id", user_id, "yj_status", yj_status, "shop_id", shop_id), MinQiDistributorYjResponse.class);
    }

    /**
     * Sends pay_type_code and money.
     */
    public MinQiTixianSubmitResponse getMinQiDistributortTixian(String user_id, String shop_id, String pay_type_code, String money) throws HttpException {
        return post("getMinQiDistributortTixian", params("user_id", user_id, "shop_id", shop_id, "pay_type_code", pay_type_code, "money", money), MinQiTixianSubmitResponse.class);
    }

    /**
     * Same keys and reply class as getMinQiDistributortTixian, sent to a separate path.
     */
    public MinQiTixianSubmitResponse getMinQiDistributortTixianByMoney(String user_id, String shop_id, String pay_type_code, String money) throws HttpException {
        return post("getMinQiDistributortTixianByMoney", params("user_id", user_id, "shop_id", shop_id, "pay_type_code", pay_type_code, "money", money), MinQiTixianSubmitResponse.class);
    }

    /**
     * Reads MCDepositResponse, the same class as the two MC deposit lists.
     */
    public MCDepositResponse getMinQiDistributortTixianList(String user_id, String shop_id, String page) throws HttpException {
        return post("getMinQiDistributortTixianList", params("user_id", user_id, "shop_id", shop_id, "page", page), MCDepositResponse.class);
    }

    /**
     * Takes (user_id, page, keyword).
     */
    public MinQiListResponse getMinQiList(String user_id, String page, String keyword) throws HttpException {
        return post("getMinQiList", params("user_id", user_id, "page", page, "keyword", keyword), MinQiListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public MinQiMyJxsInfoResponse getMinQiMyJxsInfo(String user_id) throws HttpException {
        return post("getMinQiMyJxsInfo", params("user_id", user_id), MinQiMyJxsInfoResponse.class);
    }

    /**
     * Sends the search text under the key content rather than keyword.
     */
    public MinQiMyJxsListResponse getMinQiMyJxsList(String user_id, String page, String content) throws HttpException {
        return post("getMinQiMyJxsList", params("user_id", user_id, "page", page, "content", content), MinQiMyJxsListResponse.class);
    }

    /**
     * Takes (user_id, shop_id, page, sy_type).
     */
    public MinQiSyRankListResponse getMinQiSyRankList(String user_id, String shop_id, String page, String sy_type) throws HttpException {
        return post("getMinQiSyRankList", params("user_id", user_id, "shop_id", shop_id, "page", page, "sy_type", sy_type), MinQiSyRankListResponse.class);
    }

    /**
     * Takes (user_id, shop_id).
     */
    public MinQiXiaoFeiFuliResponse getMinQiXiaoFeiFuli(String user_id, String shop_id) throws HttpException {
        return post("getMinQiXiaoFeiFuli", params("user_id", user_id, "shop_id", shop_id), MinQiXiaoFeiFuliResponse.class);
    }

    /**
     * Sends no pairs.
     */
    public MineBulidMsgResponse getMineBulidMsg() throws HttpException {
        return post("getMineBulidMsg", params(), MineBulidMsgResponse.class);
    }

    /**
     * Sends only user_id. getMineMyOperationData1 sends the same key but reads
     * MineMyOperationResponse1.
     */
    public MineMyOperationResponse getMineMyOperationData(String user_id) throws HttpException {
        return post("getMineMyOperationData", params("user_id", user_id), MineMyOperationResponse.class);
    }

    /**
     * Same body as getMineMyOperationData, with a different path and reply class.
     */
    public MineMyOperationResponse1 getMineMyOperationData1(String user_id) throws HttpException {
        return post("getMineMyOperationData1", params("user_id", user_id), MineMyOperationResponse1.class);
    }

    /**
     * Sends user_id and type.
     */
    public MsgNoNumResponse getMsgNoNum(String user_id, String type) throws HttpException {
        return post("getMsgNoNum", params("user_id", user_id, "type", type), MsgNoNumResponse.class);
    }

    /**
     * Paged list taking (page, user_id).
     */
    public MyFollowListResponse getMyFollowList(String page, String user_id) throws HttpException {
        return post("getMyFollowList", params("page", page, "user_id", user_id), MyFollowListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public MyJhkInfoResponse getMyJhkInfoResponse(String user_id) throws HttpException {
        return post("getMyJhkInfoResponse", params("user_id", user_id), MyJhkInfoResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public MyJhkListResponse getMyJhkListResponse(String user_id, String page) throws HttpException {
        return post("getMyJhkListResponse", params("user_id", user_id, "page", page), MyJhkListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public MyJhkMsgResponse getMyJhkMsgListResponse(String user_id) throws HttpException {
        return post("getMyJhkMsgListResponse", params("user_id", user_id), MyJhkMsgResponse.class);
    }

    /**
     * Sends two separate id keys, id and id2, with user_id.
     */
    public MyJhkSubmitResponse getMyJhkSubmitResponse(String user_id, String id, String id2) throws HttpException {
        return post("getMyJhkSubmitResponse", params("user_id", user_id, "id", id, "id2", id2), MyJhkSubmitResponse.class);
    }

    /**
     * Sends user_id and type.
     */
    public MyProfitResponse getMyProfit(String user_id, String type) throws HttpException {
        return post("getMyProfit", params("user_id", user_id, "type", type), MyProfitResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public MyTgResponse getMyTgData(String user_id) throws HttpException {
        return post("getMyTgData", params("user_id", user_id), MyTgResponse.class);
    }

    /**
     * Sends user_id and article_id. getShopContentDetails sends the same two keys.
     */
    public GetNewsResponse getNewsDetails(String user_id, String article_id) throws HttpException {
        return post("getNewsDetails", params("user_id", user_id, "article_id", article_id), GetNewsResponse.class);
    }

    /**
     * Takes cate_id, keyword, order and page, with no user.
     */
    public NewsListResponse getNewsListTab(String cate_id, String keyword, String order, String page) throws HttpException {
        return post("getNewsListTab", params("cate_id", cate_id, "keyword", keyword, "order", order, "page", page), NewsListResponse.class);
    }

    /**
     * Wraps cate_id, shop_id and pn in NewsMinQiListRequest. It reads NewsListResponse, as
     * getNewsListTab and getNewsListBySearch do.
     */
    public NewsListResponse getNewsListTabMinQi(String cate_id, String shop_id, String pn) throws HttpException {
        return post("getNewsListTabMinQi", new NewsMinQiListRequest(cate_id, shop_id, pn), NewsListResponse.class);
    }

    /**
     * Sends no pairs.
     */
    public NewsTabResponse getNewsTab() throws HttpException {
        return post("getNewsTab", params(), NewsTabResponse.class);
    }

    /**
     * Sends user_id and log_id.
     */
    public NumTerritroyPayResultResponse getNumTerritroyPayResult(String user_id, String log_id) throws HttpException {
        return post("getNumTerritroyPayResult", params("user_id", user_id, "log_id", log_id), NumTerritroyPayResultResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public OnlineServiceListResponse getOnlineServiceList(String user_id, String page) throws HttpException {
        return post("getOnlineServiceList", params("user_id", user_id, "page", page), OnlineServiceListResponse.class);
    }

    /**
     * Sends only order_id.
     */
    public ShopOrderCttWuliuResponse getOrderCttDetails(String order_id) throws HttpException {
        return post("getOrderCttDetails", params("order_id", order_id), ShopOrderCttWuliuResponse.class);
    }

    /**
     * Takes (user_id, order_id), user first, while getOrderGroupBuyingDetails and
     * getOrderIntegralDetails take order_id first.
     */
    public ShopOrderGoodsWuliuResponse getOrderDetails(String user_id, String order_id) throws HttpException {
        return post("getOrderDetails", params("user_id", user_id, "order_id", order_id), ShopOrderGoodsWuliuResponse.class);
    }

    /**
     * Takes (order_id, user_id).
     */
    public ShopOrderGoodsGroupBuyingWuliuResponse getOrderGroupBuyingDetails(String order_id, String user_id) throws HttpException {
        return post("getOrderGroupBuyingDetails", params("order_id", order_id, "user_id", user_id), ShopOrderGoodsGroupBuyingWuliuResponse.class);
    }

    /**
     * Sends only order_id.
     */
    public ShopGoodsWuliuResponse getOrderGroupBuyingWlList(String order_id) throws HttpException {
        return post("getOrderGroupBuyingWlList", params("order_id", order_id), ShopGoodsWuliuResponse.class);
    }

    /**
     * Takes (order_id, user_id). It shares ShopOrderGoodsIntegralWuliuResponse with
     * getMigShopOrderDetails and getTgShopOrderDetails.
     */
    public ShopOrderGoodsIntegralWuliuResponse getOrderIntegralDetails(String order_id, String user_id) throws HttpException {
        return post("getOrderIntegralDetails", params("order_id", order_id, "user_id", user_id), ShopOrderGoodsIntegralWuliuResponse.class);
    }

    /**
     * Sends only order_id.
     */
    public ShopGoodsWuliuResponse getOrderIntegralWlList(String order_id) throws HttpException {
        return post("getOrderIntegralWlList", params("order_id", order_id), ShopGoodsWuliuResponse.class);
    }

    /**
     * Sends only order_id, with no user.
     */
    public ShopOrderGoodsTgWuliuResponse getOrderTgDetails(String order_id) throws HttpException {
        return post("getOrderTgDetails", params("order_id", order_id), ShopOrderGoodsTgWuliuResponse.class);
    }

    /**
     * Sends only order_id.
     */
    public ShopGoodsWuliuResponse getOrderTgWlList(String order_id) throws HttpException {
        return post("getOrderTgWlList", params("order_id", order_id), ShopGoodsWuliuResponse.class);
    }

    /**
     * Sends only order_id.
     */
    public ShopGoodsWuliuResponse getOrderWlList(String order_id) throws HttpException {
        return post("getOrderWlList", params("order_id", order_id), ShopGoodsWuliuResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public PaiduListResponse getPaiduList(String user_id, String page) throws HttpException {
        return post("getPaiduList", params("user_id", user_id, "page", page), PaiduListResponse.class);
    }

    /**
     * Sends only log_id.
     */
    public GetPayResultResponse getPayResultLog(String log_id) throws HttpException {
        return post("getPayResultLog", params("log_id", log_id), GetPayResultResponse.class);
    }

    /**
     * Pages with the key pn rather than page.
     */
    public PinglunListResponse getPinglun(String user_id, String article_id, String pn) throws HttpException {
        return post("getPinglun", params("user_id", user_id, "article_id", article_id, "pn", pn), PinglunListResponse.class);
    }

    /**
     * Sends comment_id and pages with pn.
     */
    public PinglunHuifuListResponse getPinglunHuifu(String user_id, String comment_id, String pn) throws HttpException {
        return post("getPinglunHuifu", params("user_id", user_id, "comment_id", comment_id, "pn", pn), PinglunHuifuListResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public PreferredProductsListResponse getPreferredProductsList(String user_id, String page) throws HttpException {
        return post("getPreferredProductsList", params("user_id", user_id, "page", page), PreferredProductsListResponse.class);
    }

    /**
     * Takes (_id, page, user_id), with _id first.
     */
    public ProjectDividendBonusIntegralListResponse getProjectDividendBonusIntegralList(String _id, String page, String user_id) throws HttpException {
        return post("getProjectDividendBonusIntegralList", params("_id", _id, "page", page, "user_id", user_id), ProjectDividendBonusIntegralListResponse.class);
    }

    /**
     * Takes the same argument order as getProjectDividendBonusIntegralList.
     */
    public ProjectDividendBonusListResponse getProjectDividendBonusList(String _id, String page, String user_id) throws HttpException {
        return post("getProjectDividendBonusList", params("_id", _id, "page", page, "user_id", user_id), ProjectDividendBonusListResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public ProjectDividendDuihuanResponse getProjectDividendDuihuan(String user_id, String id) throws HttpException {
        return post("getProjectDividendDuihuan", params("user_id", user_id, "id", id), ProjectDividendDuihuanResponse.class);
    }

    /**
     * Takes (_id, page, user_id).
     */
    public ProjectDividendIntegralListResponse getProjectDividendIntegralList(String _id, String page, String user_id) throws HttpException {
        return post("getProjectDividendIntegralList", params("_id", _id, "page", page, "user_id", user_id), ProjectDividendIntegralListResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public ProjectDividendListResponse getProjectDividendList(String user_id, String page) throws HttpException {
        return post("getProjectDividendList", params("user_id", user_id, "page", page), ProjectDividendListResponse.class);
    }

    /**
     * Takes (user_id, _id).
     */
    public ProjectSpecialDetailsResponse getProjectSpecialDetails(String user_id, String _id) throws HttpException {
        return post("getProjectSpecialDetails", params("user_id", user_id, "_id", _id), ProjectSpecialDetailsResponse.class);
    }

    /**
     * Takes (page, _id, user_id).
     */
    public ProjectSpecialDetailsEnrollUserListResponse getProjectSpecialDetailsEnrollUserList(String page, String _id, String user_id) throws HttpException {
        return post("getProjectSpecialDetailsEnrollUserList", params("page", page, "_id", _id, "user_id", user_id), ProjectSpecialDetailsEnrollUserListResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public ProjectSpecialListResponse getProjectSpecialList(String user_id, String page) throws HttpException {
        return post("getProjectSpecialList", params("user_id", user_id, "page", page), ProjectSpecialListResponse.class);
    }

    /**
     * The path says Zhuang while the reply class ProjectZhuanChuResponse drops the g.
     */
    public ProjectZhuanChuResponse getProjectZhuangChu(String user_id, String _id) throws HttpException {
        return post("getProjectZhuangChu", params("user_id", user_id, "_id", _id), ProjectZhuanChuResponse.class);
    }

    /**
     * Takes (user_id, _id).
     */
    public ProjectZhuangTgResponse getProjectZhuangTg(String user_id, String _id) throws HttpException {
        return post("getProjectZhuangTg", params("user_id", user_id, "_id", _id), ProjectZhuangTgResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public PromoteResponse getPromoteData(String user_id) throws HttpException {
        return post("getPromoteData", params("user_id", user_id), PromoteResponse.class);
    }

    /**
     * Takes (user_id, page, _id).
     */
    public RedPacketVideoDetailsResponse getRedPacketVideoDetails(String user_id, String page, String _id) throws HttpException {
        return post("getRedPacketVideoDetails", params("user_id", user_id, "page", page, "_id", _id), RedPacketVideoDetailsResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public RedPacketVideoGxMxListResponse getRedPacketVideoGxMxList(String user_id, String page) throws HttpException {
        return post("getRedPacketVideoGxMxList", params("user_id", user_id, "page", page), RedPacketVideoGxMxListResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public RedPacketVideoListResponse getRedPacketVideoList(String user_id, String page) throws HttpException {
        return post("getRedPacketVideoList", params("user_id", user_id, "page", page), RedPacketVideoListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public RedPacketVideoQianBaoResponse getRedPacketVideoQianBao(String user_id) throws HttpException {
        return post("getRedPacketVideoQianBao", params("user_id", user_id), RedPacketVideoQianBaoResponse.class);
    }

    /**
     * Sends _id, money and pay_type_code.
     */
    public RedPacketVideoQianBaoTiXianResponse getRedPacketVideoQianBaoTixian(String user_id, String _id, String money, String pay_type_code) throws HttpException {
        return post("getRedPacketVideoQianBaoTixian", params("user_id", user_id, "_id", _id, "money", money, "pay_type_code", pay_type_code), RedPacketVideoQianBaoTiXianResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public RedPacketVideoQianBaoTiXianMxListResponse getRedPacketVideoQianBaoTixianMxList(String user_id, String page) throws HttpException {
        return post("getRedPacketVideoQianBaoTixianMxList", params("user_id", user_id, "page", page), RedPacketVideoQianBaoTiXianMxListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public RedPacketVideoQunListResponse getRedPacketVideoQunList(String user_id) throws HttpException {
        return post("getRedPacketVideoQunList", params("user_id", user_id), RedPacketVideoQunListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public RedPacketVideoQunMsgListResponse getRedPacketVideoQunMsgList(String user_id) throws HttpException {
        return post("getRedPacketVideoQunMsgList", params("user_id", user_id), RedPacketVideoQunMsgListResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public RedPacketVideoSubmitResponse getRedPacketVideoSubmit(String user_id, String id) throws HttpException {
        return post("getRedPacketVideoSubmit", params("user_id", user_id, "id", id), RedPacketVideoSubmitResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public RedPacketVideoUpResponse getRedPacketVideoUp(String user_id) throws HttpException {
        return post("getRedPacketVideoUp", params("user_id", user_id), RedPacketVideoUpResponse.class);
    }

    /**
     * The path is spelled Partne. This call uses province_id, not prive_id, plus adds_dj.
     */
    public RegionalPartnerSubmitResponse getRegionalPartneSubmit(String user_id, String province_id, String city_id, String area_id, String adds_dj) throws HttpException {
        return post("getRegionalPartneSubmit", params("user_id", user_id, "province_id", province_id, "city_id", city_id, "area_id", area_id, "adds_dj", adds_dj), RegionalPartnerSubmitResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public RegionalPartnerResponse getRegionalPartner(String user_id) throws HttpException {
        return post("getRegionalPartner", params("user_id", user_id), RegionalPartnerResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public RegionalPartnerMyResponse getRegionalPartnerMyList(String user_id, String page) throws HttpException {
        return post("getRegionalPartnerMyList", params("user_id", user_id, "page", page), RegionalPartnerMyResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public RegionalPartnerMyZanResponse getRegionalPartnerMyZan(String user_id, String id) throws HttpException {
        return post("getRegionalPartnerMyZan", params("user_id", user_id, "id", id), RegionalPartnerMyZanResponse.class);
    }

    /**
     * Sends area_id with user_id.
     */
    public RegionalPartnerRegisterResponse getRegionalPartnerRegister(String user_id, String area_id) throws HttpException {
        return post("getRegionalPartnerRegister", params("user_id", user_id, "area_id", area_id), RegionalPartnerRegisterResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public RegionalPartnerRegisterListResponse getRegionalPartnerRegisterList(String user_id, String page) throws HttpException {
        return post("getRegionalPartnerRegisterList", params("user_id", user_id, "page", page), RegionalPartnerRegisterListResponse.class);
    }

    /**
     * Takes (page, user_id) and reads DistributorListResponse.
     */
    public DistributorListResponse getSalesmanList(String page, String user_id) throws HttpException {
        return post("getSalesmanList", params("page", page, "user_id", user_id), DistributorListResponse.class);
    }

    /**
     * Sends area_str and default_x. It does not send the five location ids or addr_id that
     * getAddAddress sends.
     */
    public AddNewAddress getSaveAddress(String uid, String tel, String xm, String area_str, String default_x, String info) throws HttpException {
        return post("getSaveAddress", params("uid", uid, "tel", tel, "xm", xm, "area_str", area_str, "default_x", default_x, "info", info), AddNewAddress.class);
    }

    /**
     * Sends only id, with no user.
     */
    public SelectedActivitiesDetailsShareNumResponse getSelectedActivitiesDetailsShareNum(String id) throws HttpException {
        return post("getSelectedActivitiesDetailsShareNum", params("id", id), SelectedActivitiesDetailsShareNumResponse.class);
    }

    /**
     * Sends type, goods_id and title with user_id.
     */
    public ShareGetIntegralResponse getShareGetIntegral(String user_id, String type, String goods_id, String title) throws HttpException {
        return post("getShareGetIntegral", params("user_id", user_id, "type", type, "goods_id", goods_id, "title", title), ShareGetIntegralResponse.class);
    }

    /**
     * Sends no pairs.
     */
    public ShareholderAdvResponse getShareHolderAdv() throws HttpException {
        return post("getShareHolderAdv", params(), ShareholderAdvResponse.class);
    }

    /**
     * Sends only _id.
     */
    public ShareHolderDetailsResponse getShareHolderDetails(String _id) throws HttpException {
        return post("getShareHolderDetails", params("_id", _id), ShareHolderDetailsResponse.class);
    }

    /**
     * Wraps projectid, votecount and user_id in ShareHolderDetailsVoteRequest, with user_id last.
     */
    public ShareHolderDetailsVoteResponse getShareHolderDetailsVote(String projectid, String votecount, String user_id) throws HttpException {
        return post("getShareHolderDetailsVote", new ShareHolderDetailsVoteRequest(projectid, votecount, user_id), ShareHolderDetailsVoteResponse.class);
    }

    /**
     * Paged by page only.
     */
    public ShareHolderResponse getShareHolderList(String page) throws HttpException {
        return post("getShareHolderList", params("page", page), ShareHolderResponse.class);
    }

    /**
     * Takes (_id, page).
     */
    public ShareHolderOpinionDetailsResponse getShareHolderOpinionDetails(String _id, String page) throws HttpException {
        return post("getShareHolderOpinionDetails", params("_id", _id, "page", page), ShareHolderOpinionDetailsResponse.class);
    }

    /**
     * Sends _id and id as separate keys.
     */
    public ShareHolderOpinionDetailsEvaluateResponse getShareHolderOpinionDetailsEvaluate(String user_id, String _id, String id) throws HttpException {
        return post("getShareHolderOpinionDetailsEvaluate", params("user_id", user_id, "_id", _id, "id", id), ShareHolderOpinionDetailsEvaluateResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public ShareHolderOpinionDetailsEvaluateDelResponse getShareHolderOpinionDetailsEvaluateDel(String user_id, String id) throws HttpException {
        return post("getShareHolderOpinionDetailsEvaluateDel", params("user_id", user_id, "id", id), ShareHolderOpinionDetailsEvaluateDelResponse.class);
    }

    /**
     * Takes (user_id, type, _id).
     */
    public ShareHolderOpinionGuanliResponse getShareHolderOpinionGuanli(String user_id, String type, String _id) throws HttpException {
        return post("getShareHolderOpinionGuanli", params("user_id", user_id, "type", type, "_id", _id), ShareHolderOpinionGuanliResponse.class);
    }

    /**
     * Takes (user_id, page, type).
     */
    public ShareHolderOpinionResponse getShareHolderOpinionList(String user_id, String page, String type) throws HttpException {
        return post("getShareHolderOpinionList", params("user_id", user_id, "page", page, "type", type), ShareHolderOpinionResponse.class);
    }

    /**
     * Paged list taking (page, user_id).
     */
    public ShareHolderRecordResponse getShareHolderRecordList(String page, String user_id) throws HttpException {
        return post("getShareHolderRecordList", params("page", page, "user_id", user_id), ShareHolderRecordResponse.class);
    }

    /**
     * Sends only user_id. ShenClaimCenterListResponse is shared with getShenClaimCenterList and
     * getShenClaimCenterList1.
     */
    public ShenClaimCenterListResponse getShenClaimCenterFuidList(String user_id) throws HttpException {
        return post("getShenClaimCenterFuidList", params("user_id", user_id), ShenClaimCenterListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public ShenClaimCenterListResponse getShenClaimCenterList(String user_id) throws HttpException {
        return post("getShenClaimCenterList", params("user_id", user_id), ShenClaimCenterListResponse.class);
    }

    /**
     * Same body and reply class as getShenClaimCenterList, sent to a separate path.
     */
    public ShenClaimCenterListResponse getShenClaimCenterList1(String user_id) throws HttpException {
        return post("getShenClaimCenterList1", params("user_id", user_id), ShenClaimCenterListResponse.class);
    }

    /**
     * Takes (status, id), with status first.
     */
    public ShenClaimStatusResponse getShenClaimFuidStatus(String status, String id) throws HttpException {
        return post("getShenClaimFuidStatus", params("status", status, "id", id), ShenClaimStatusResponse.class);
    }

    /**
     * Same keys and reply class as getShenClaimFuidStatus.
     */
    public ShenClaimStatusResponse getShenClaimStatus(String status, String id) throws HttpException {
        return post("getShenClaimStatus", params("status", status, "id", id), ShenClaimStatusResponse.class);
    }

    /**
     * Sends id and express_name, with no user, and reads ShopOrderSureResponse.
     */
    public ShopOrderSureResponse getShopApplicantEntityLeaseOrderBack(String id, String express_name) throws HttpException {
        return post("getShopApplicantEntityLeaseOrderBack", params("id", id, "express_name", express_name), ShopOrderSureResponse.class);
    }

    /**
     * Takes (user_id, id). ShopOrderCancelResponse is shared with both getShopOrderCancel calls.
     */
    public ShopOrderCancelResponse getShopApplicantEntityLeaseOrderByStayDeliver(String user_id, String id) throws HttpException {
        return post("getShopApplicantEntityLeaseOrderByStayDeliver", params("user_id", user_id, "id", id), ShopOrderCancelResponse.class);
    }

    /**
     * Takes (user_id, status, page).
     */
    public ShopOrderResponse getShopApplicantEntityLeaseOrderList(String user_id, String status, String page) throws HttpException {
        return post("getShopApplicantEntityLeaseOrderList", params("user_id", user_id, "status", status, "page", page), ShopOrderResponse.class);
    }

    /**
     * Sends no pairs. Its reply class is ShopClassiyListResponse, not the class getGoodsClassiy
     * reads.
     */
    public ShopClassiyListResponse getShopClassiy() throws HttpException {
        return post("getShopClassiy", params(), ShopClassiyListResponse.class);
    }

    /**
     * Same keys as getNewsDetails, but a separate reply class.
     */
    public GetShopContentDetailsResponse getShopContentDetails(String user_id, String article_id) throws HttpException {
        return post("getShopContentDetails", params("user_id", user_id, "article_id", article_id), GetShopContentDetailsResponse.class);
    }

    /**
     * Takes (goods_id, user_id) and reads GoodsInfo.
     */
    public GoodsInfo getShopDetails(String goods_id, String user_id) throws HttpException {
        return post("getShopDetails", params("goods_id", goods_id, "user_id", user_id), GoodsInfo.class);
    }

    /**
     * Takes (goods_id, page). It shares ShopEvaluateListResponse with
     * getShopGroupBuyingEvaluateList.
     */
    public ShopEvaluateListResponse getShopEvaluateList(String goods_id, String page) throws HttpException {
        return post("getShopEvaluateList", params("goods_id", goods_id, "page", page), ShopEvaluateListResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public ShopFavoritesResponse getShopFavorites(String user_id, String id) throws HttpException {
        return post("getShopFavorites", params("user_id", user_id, "id", id), ShopFavoritesResponse.class);
    }

    /**
     * Sends only shop_id. This path spells Classify, while getGoodsClassiy spells Classiy.
     */
    public ShopGoodsClassiyListResponse getShopGoodsClassify(String shop_id) throws HttpException {
        return post("getShopGoodsClassify", params("shop_id", shop_id), ShopGoodsClassiyListResponse.class);
    }

    /**
     * Sends only goods_id.
     */
    public ShopGroupBuyingDetailsResponse getShopGroupBuyingDetails(String goods_id) throws HttpException {
        return post("getShopGroupBuyingDetails", params("goods_id", goods_id), ShopGroupBuyingDetailsResponse.class);
    }

    /**
     * Same keys and reply class as getShopEvaluateList.
     */
    public ShopEvaluateListResponse getShopGroupBuyingEvaluateList(String goods_id, String page) throws HttpException {
        return post("getShopGroupBuyingEvaluateList", params("goods_id", goods_id, "page", page), ShopEvaluateListResponse.class);
    }

    /**
     * Sends only goods_id.
     */
    public ShopGroupBuyingGroupListDetailsResponse getShopGroupBuyingGroupListDetails(String goods_id) throws HttpException {
        return post("getShopGroupBuyingGroupListDetails", params("goods_id", goods_id), ShopGroupBuyingGroupListDetailsResponse.class);
    }

    /**
     * Wraps tuan_id in ShopGroupBuyingGroupFaceListDetailsRequest. The path includes Pintuan while
     * the request class name does not.
     */
    public ShopGroupBuyingFaceListResponse getShopGroupBuyingGroupPintuanFaceListDetails(String tuan_id) throws HttpException {
        return post("getShopGroupBuyingGroupPintuanFaceListDetails", new ShopGroupBuyingGroupFaceListDetailsRequest(tuan_id), ShopGroupBuyingFaceListResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public ShopGroupBuyingListResponse getShopGroupBuyingList(String user_id, String page) throws HttpException {
        return post("getShopGroupBuyingList", params("user_id", user_id, "page", page), ShopGroupBuyingListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public ShopHomeCarNumResponse getShopHomeCarNum(String user_id) throws HttpException {
        return post("getShopHomeCarNum", params("user_id", user_id), ShopHomeCarNumResponse.class);
    }

    /**
     * The reply class is spelled ShopHomeTuiReponse.
     */
    public ShopHomeTuiReponse getShopHomeTui(String user_id) throws HttpException {
        return post("getShopHomeTui", params("user_id", user_id), ShopHomeTuiReponse.class);
    }

    /**
     * Takes (shop_id, user_id).
     */
    public ShopInfo getShopInfo(String shop_id, String user_id) throws HttpException {
        return post("getShopInfo", params("shop_id", shop_id, "user_id", user_id), ShopInfo.class);
    }

    /**
     * Takes (user_id, status, page, type).
     */
    public ShopIntegralOrderResponse getShopIntegralOrderList(String user_id, String status, String page, String type) throws HttpException {
        return post("getShopIntegralOrderList", params("user_id", user_id, "status", status, "page", page, "type", type), ShopIntegralOrderResponse.class);
    }

    /**
     * Takes page, user_id, keyword and cate_id. The reply class shopList starts with a lower-case
     * s.
     */
    public shopList getShopList(String page, String user_id, String keyword, String cate_id) throws HttpException {
        return post("getShopList", params("page", page, "user_id", user_id, "keyword", keyword, "cate_id", cate_id), shopList.class);
    }

    /**
     * Takes (user_id, shop_id, page).
     */
    public ShopMinQiListResponse getShopMinQiList(String user_id, String shop_id, String page) throws HttpException {
        return post("getShopMinQiList", params("user_id", user_id, "shop_id", shop_id, "page", page), ShopMinQiListResponse.class);
    }

    /**
     * Same keys and reply class as getShopOrderCancelByStayPay; only the path differs.
     */
    public ShopOrderCancelResponse getShopOrderCancelByStayDeliver(String user_id, String id) throws HttpException {
        return post("getShopOrderCancelByStayDeliver", params("user_id", user_id, "id", id), ShopOrderCancelResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public ShopOrderCancelResponse getShopOrderCancelByStayPay(String user_id, String id) throws HttpException {
        return post("getShopOrderCancelByStayPay", params("user_id", user_id, "id", id), ShopOrderCancelResponse.class);
    }

    /**
     * Takes (user_id, status, page).
     */
    public ShopOrderResponse getShopOrderList(String user_id, String status, String page) throws HttpException {
        return post("getShopOrderList", params("user_id", user_id, "status", status, "page", page), ShopOrderResponse.class);
    }

    /**
     * Sends explain, the free text of the request, passed on unchecked.
     */
    public ShopOrderRefundResponse getShopOrderRefund(String user_id, String id, String explain) throws HttpException {
        return post("getShopOrderRefund", params("user_id", user_id, "id", id, "explain", explain), ShopOrderRefundResponse.class);
    }

    /**
     * Sends only id.
     */
    public ShopOrderSureResponse getShopOrderSure(String id) throws HttpException {
        return post("getShopOrderSure", params("id", id), ShopOrderSureResponse.class);
    }

    /**
     * Wraps shop_id, p, is_new and cate_id in ShopProductTypeRequest and reads CategoryResp.
     */
    public CategoryResp getShopProductType(String shop_id, String p, String is_new, String cate_id) throws HttpException {
        return post("getShopProductType", new ShopProductTypeRequest(shop_id, p, is_new, cate_id), CategoryResp.class);
    }

    /**
     * Sends only goods_id.
     */
    public ShopTgDetailsResponse getShopTgDetails(String goods_id) throws HttpException {
        return post("getShopTgDetails", params("goods_id", goods_id), ShopTgDetailsResponse.class);
    }

    /**
     * Takes (user_id, status, page).
     */
    public ShopTgOrderResponse getShopTgOrderList(String user_id, String status, String page) throws HttpException {
        return post("getShopTgOrderList", params("user_id", user_id, "status", status, "page", page), ShopTgOrderResponse.class);
    }

    /**
     * Returns a raw JSONObject. It is one of four such calls, with getBrandEntryDetailsShare,
     * getBrandEntryDetailsZan and getVideoShopDetailsZan.
     */
    public JSONObject getSpTjSubmitData(String user_id) throws HttpException {
        return post("getSpTjSubmitData", params("user_id", user_id), JSONObject.class);
    }

    /**
     * Sends only user_id.
     */
    public SpecialMoneyDetailsResponse getSpecialMoneyDetails(String user_id) throws HttpException {
        return post("getSpecialMoneyDetails", params("user_id", user_id), SpecialMoneyDetailsResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public SpecialMoneyDetailsXYResponse getSpecialMoneyDetailsXY(String user_id, String id) throws HttpException {
        return post("getSpecialMoneyDetailsXY", params("user_id", user_id, "id", id), SpecialMoneyDetailsXYResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public SpecialMoneyIntoAliCardDetailsResponse getSpecialMoneyIntoAliCardDetails(String user_id) throws HttpException {
        return post("getSpecialMoneyIntoAliCardDetails", params("user_id", user_id), SpecialMoneyIntoAliCardDetailsResponse.class);
    }

    /**
     * Sends six account strings besides user_id: an Alipay pair and four bank fields. Callers must
     * pass all of them.
     */
    public SubmitBingdingResponse getSubmitBindingAli(String user_id, String apply_ali_realname, String apply_ali_account, String bank_realname, String bank_name, String bank_num, String bank_branch) throws HttpException {
        return post("getSubmitBindingAli", params("user_id", user_id, "apply_ali_realname", apply_ali_realname, "apply_ali_account", apply_ali_account, "bank_realname", bank_realname, "bank_name", bank_name, "bank_num", bank_num, "bank_branch", bank_branch), SubmitBingdingResponse.class);
    }

    /**
     * Takes in_integral before in_stock. getSubmitTgExchange takes the stock count before the
     * integral count, so arguments must not be copied between the two.
     */
    public SubmitIntegralExchangeResponse getSubmitIntegralExchange(String user_id, String in_integral, String in_stock) throws HttpException {
        return post("getSubmitIntegralExchange", params("user_id", user_id, "in_integral", in_integral, "in_stock", in_stock), SubmitIntegralExchangeResponse.class);
    }

    /**
     * Sends num as a String.
     */
    public SubmitMCIntegralZhuanTbResponse getSubmitMCIntegralZhuanTb(String user_id, String num) throws HttpException {
        return post("getSubmitMCIntegralZhuanTb", params("user_id", user_id, "num", num), SubmitMCIntegralZhuanTbResponse.class);
    }

    /**
     * Wraps user_id, project_id, to_project_id and zong_num in ProjectZhuangChuSubmitRequest. The
     * reply class SubmitBingdingResponse is shared with the binding submit.
     */
    public SubmitBingdingResponse getSubmitProjectZhuangChu(String user_id, String project_id, String to_project_id, String zong_num) throws HttpException {
        return post("getSubmitProjectZhuangChu", new ProjectZhuangChuSubmitRequest(user_id, project_id, to_project_id, zong_num), SubmitBingdingResponse.class);
    }

    /**
     * Same keys as getSubmitProjectZhuangTg; only the path differs.
     */
    public SubmitBingdingResponse getSubmitProjectZhuangTb(String user_id, String _id, String num) throws HttpException {
        return post("getSubmitProjectZhuangTb", params("user_id", user_id, "_id", _id, "num", num), SubmitBingdingResponse.class);
    }

    /**
     * Takes (user_id, _id, num).
     */
    public SubmitBingdingResponse getSubmitProjectZhuangTg(String user_id, String _id, String num) throws HttpException {
        return post("getSubmitProjectZhuangTg", params("user_id", user_id, "_id", _id, "num", num), SubmitBingdingResponse.class);
    }

    /**
     * Wraps user_id, stock_count and integral_count in SubmitTgExchangeRequest.
     */
    public SubmitIntegralExchangeResponse getSubmitTgExchange(String user_id, String stock_count, String integral_count) throws HttpException {
        return post("getSubmitTgExchange", new SubmitTgExchangeRequest(user_id, stock_count, integral_count), SubmitIntegralExchangeResponse.class);
    }

    /**
     * Sends no pairs.
     */
    public TGBulidStatusResponse getTGBulidMsg() throws HttpException {
        return post("getTGBulidMsg", params(), TGBulidStatusResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public TGMCProfitResponse getTGMCProfitList(String user_id, String page) throws HttpException {
        return post("getTGMCProfitList", params("user_id", user_id, "page", page), TGMCProfitResponse.class);
    }

    /**
     * Sends only id, and reads ShopTgOrderCancelResponse.
     */
    public ShopTgOrderCancelResponse getTGShopOrderCancel(String id) throws HttpException {
        return post("getTGShopOrderCancel", params("id", id), ShopTgOrderCancelResponse.class);
    }

    /**
     * Differs from getTgShopOrderSure only in the case of TG, and that method also sends user_id.
     * Picking the wrong one changes the path.
     */
    public ShopOrderSureResponse getTGShopOrderSure(String id) throws HttpException {
        return post("getTGShopOrderSure", params("id", id), ShopOrderSureResponse.class);
    }

    /**
     * Sends no pairs.
     */
    public TgTdDataResponse getTGTdData() throws HttpException {
        return post("getTGTdData", params(), TgTdDataResponse.class);
    }

    /**
     * Sends no pairs. getTGType1 reads the same class from another path.
     */
    public TGTypeResponse getTGType() throws HttpException {
        return post("getTGType", params(), TGTypeResponse.class);
    }

    /**
     * Same empty body and reply class as getTGType.
     */
    public TGTypeResponse getTGType1() throws HttpException {
        return post("getTGType1", params(), TGTypeResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public TbAdvResponse getTbAdv(String user_id) throws HttpException {
        return post("getTbAdv", params("user_id", user_id), TbAdvResponse.class);
    }

    /**
     * Sends status and cate_id. It shares TbBiddingListResponse with getTbBiddingList.
     */
    public TbBiddingListResponse getTbBiddingClassifyList(String user_id, String page, String status, String cate_id) throws HttpException {
        return post("getTbBiddingClassifyList", params("user_id", user_id, "page", page, "status", status, "cate_id", cate_id), TbBiddingListResponse.class);
    }

    /**
     * Takes (user_id, goods_id).
     */
    public TbBiddingDetailsResponse getTbBiddingDetails(String user_id, String goods_id) throws HttpException {
        return post("getTbBiddingDetails", params("user_id", user_id, "goods_id", goods_id), TbBiddingDetailsResponse.class);
    }

    /**
     * Sends c_tb as a String, so the amount is not checked here.
     */
    public TbBiddingDetailsSubmitResponse getTbBiddingDetailsSubmit(String user_id, String goods_id, String c_tb) throws HttpException {
        return post("getTbBiddingDetailsSubmit", params("user_id", user_id, "goods_id", goods_id, "c_tb", c_tb), TbBiddingDetailsSubmitResponse.class);
    }

    /**
     * Wraps user_id, goods_id and p in TbBiddingDetailsUserListRequest.
     */
    public TbBiddingdetailsUserListResponse getTbBiddingDetailsUserList(String user_id, String goods_id, String p) throws HttpException {
        return post("getTbBiddingDetailsUserList", new TbBiddingDetailsUserListRequest(user_id, goods_id, p), TbBiddingdetailsUserListResponse.class);
    }

    /**
     * Sends type, status and goods_status with user_id and page.
     */
    public TbBiddingListResponse getTbBiddingList(String user_id, String page, String type, String status, String goods_status) throws HttpException {
        return post("getTbBiddingList", params("user_id", user_id, "page", page, "type", type, "status", status, "goods_status", goods_status), TbBiddingListResponse.class);
    }

    /**
     * Takes (user_id, type). getTbMyMoreList reads the same class but sends page instead of type.
     */
    public TbMyListResponse getTbMyList(String user_id, String type) throws HttpException {
        return post("getTbMyList", params("user_id", user_id, "type", type), TbMyListResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public TbMyListResponse getTbMyMoreList(String user_id, String page) throws HttpException {
        return post("getTbMyMoreList", params("user_id", user_id, "page", page), TbMyListResponse.class);
    }

    /**
     * Takes (user_id, mobile, money), like getTgZZ. getZZ also adds code and msg.
     */
    public TbZhuanRangResponse getTbZZ(String user_id, String mobile, String money) throws HttpException {
        return post("getTbZZ", params("user_id", user_id, "mobile", mobile, "money", money), TbZhuanRangResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public TerritoryHomeResponse getTerritoryHome(String user_id) throws HttpException {
        return post("getTerritoryHome", params("user_id", user_id), TerritoryHomeResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public TerritoryLordRankingListResponse getTerritoryLordRankingList(String user_id, String page) throws HttpException {
        return post("getTerritoryLordRankingList", params("user_id", user_id, "page", page), TerritoryLordRankingListResponse.class);
    }

    /**
     * Reads TerritoryMyTopResponse, despite the path ending in Info.
     */
    public TerritoryMyTopResponse getTerritoryMyInfo(String user_id) throws HttpException {
        return post("getTerritoryMyInfo", params("user_id", user_id), TerritoryMyTopResponse.class);
    }

    /**
     * Takes (user_id, page, type).
     */
    public TerritoryMyListResponse getTerritoryMyList(String user_id, String page, String type) throws HttpException {
        return post("getTerritoryMyList", params("user_id", user_id, "page", page, "type", type), TerritoryMyListResponse.class);
    }

    /**
     * Takes (user_id, page, type).
     */
    public TerritoryMySyListResponse getTerritoryMySyList(String user_id, String page, String type) throws HttpException {
        return post("getTerritoryMySyList", params("user_id", user_id, "page", page, "type", type), TerritoryMySyListResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public TerritoryValueRankingListResponse getTerritoryValueRankingList(String user_id, String page) throws HttpException {
        return post("getTerritoryValueRankingList", params("user_id", user_id, "page", page), TerritoryValueRankingListResponse.class);
    }

    /**
     * Wraps user_id and cun_id in TerritoryCheckAddsRequest. The path spells Territroy.
     */
    public TerritoryCheckAddsResponse getTerritroyCheckAdds(String user_id, String cun_id) throws HttpException {
        return post("getTerritroyCheckAdds", new TerritoryCheckAddsRequest(user_id, cun_id), TerritoryCheckAddsResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public TerritoryZhuanRangBackResponse getTerritroyZhuanRangBack(String user_id, String id) throws HttpException {
        return post("getTerritroyZhuanRangBack", params("user_id", user_id, "id", id), TerritoryZhuanRangBackResponse.class);
    }

    /**
     * Sends only user_id. submtTgBuyBackData is the write counterpart.
     */
    public TgBuyBackResponse getTgBuyBackData(String user_id) throws HttpException {
        return post("getTgBuyBackData", params("user_id", user_id), TgBuyBackResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public TgBuyTbResponse getTgBuyTbData(String user_id) throws HttpException {
        return post("getTgBuyTbData", params("user_id", user_id), TgBuyTbResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public TgBuyXianJinResponse getTgBuyXianJinData(String user_id) throws HttpException {
        return post("getTgBuyXianJinData", params("user_id", user_id), TgBuyXianJinResponse.class);
    }

    /**
     * Sends only user_id and reads IntegralExchangeResponse.
     */
    public IntegralExchangeResponse getTgExchange(String user_id) throws HttpException {
        return post("getTgExchange", params("user_id", user_id), IntegralExchangeResponse.class);
    }

    /**
     * Sends only order_id.
     */
    public ShopGoodsWuliuResponse getTgOrderWlList(String order_id) throws HttpException {
        return post("getTgOrderWlList", params("order_id", order_id), ShopGoodsWuliuResponse.class);
    }

    /**
     * Sends no pairs.
     */
    public TgShopAdvListResponse getTgShopAdvList() throws HttpException {
        return post("getTgShopAdvList", params(), TgShopAdvListResponse.class);
    }

    /**
     * Sends only goods_id.
     */
    public IntegralShopDetailsResponse getTgShopDetails(String goods_id) throws HttpException {
        return post("getTgShopDetails", params("goods_id", goods_id), IntegralShopDetailsResponse.class);
    }

    /**
     * Takes (page, keyword), with no user.
     */
    public TgShopListResponse getTgShopList(String page, String keyword) throws HttpException {
        return post("getTgShopList", params("page", page, "keyword", keyword), TgShopListResponse.class);
    }

    /**
     * Takes (order_id, user_id).
     */
    public ShopOrderGoodsIntegralWuliuResponse getTgShopOrderDetails(String order_id, String user_id) throws HttpException {
        return post("getTgShopOrderDetails", params("order_id", order_id, "user_id", user_id), ShopOrderGoodsIntegralWuliuResponse.class);
    }

    /**
     * Wraps uid, audit and p in TgShopOrderListRequest. The user is named uid here.
     */
    public ShopIntegralOrderResponse getTgShopOrderList(String uid, String audit, String p) throws HttpException {
        return post("getTgShopOrderList", new TgShopOrderListRequest(uid, audit, p), ShopIntegralOrderResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public ShopOrderSureResponse getTgShopOrderSure(String user_id, String id) throws HttpException {
        return post("getTgShopOrderSure", params("user_id", user_id, "id", id), ShopOrderSureResponse.class);
    }

    /**
     * Takes (type, _id), with no user.
     */
    public TgTongSharesOrderDetailsResponse getTgTongSharesOrderDetails(String type, String _id) throws HttpException {
        return post("getTgTongSharesOrderDetails", params("type", type, "_id", _id), TgTongSharesOrderDetailsResponse.class);
    }

    /**
     * Takes (user_id, mobile, money).
     */
    public TgZhuanRangResponse getTgZZ(String user_id, String mobile, String money) throws HttpException {
        return post("getTgZZ", params("user_id", user_id, "mobile", mobile, "money", money), TgZhuanRangResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public TgZhuanRangMxListResponse getTgZZMxList(String user_id, String page) throws HttpException {
        return post("getTgZZMxList", params("user_id", user_id, "page", page), TgZhuanRangMxListResponse.class);
    }

    /**
     * Sends user_id and mobile.
     */
    public TgZhuanRangStep2Response getTgZZStep2(String user_id, String mobile) throws HttpException {
        return post("getTgZZStep2", params("user_id", user_id, "mobile", mobile), TgZhuanRangStep2Response.class);
    }

    /**
     * Sends only user_id.
     */
    public TgZjResponse getTgZj(String user_id) throws HttpException {
        return post("getTgZj", params("user_id", user_id), TgZjResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public TgZjSubmitResponse getTgZjSubmit(String user_id) throws HttpException {
        return post("getTgZjSubmit", params("user_id", user_id), TgZjSubmitResponse.class);
    }

    /**
     * The path is spelled getTranscationList.
     */
    public TransactionResponse getTranscationList(String user_id, String page) throws HttpException {
        return post("getTranscationList", params("user_id", user_id, "page", page), TransactionResponse.class);
    }

    /**
     * Sends target_id, money and shuoming, all passed on unchecked.
     */
    public TransferResponse getTransfer(String user_id, String target_id, String money, String shuoming) throws HttpException {
        return post("getTransfer", params("user_id", user_id, "target_id", target_id, "money", money, "shuoming", shuoming), TransferResponse.class);
    }

    /**
     * Sends user_id2 with user_id and page.
     */
    public TransferListResponse getTransferList(String user_id, String user_id2, String page) throws HttpException {
        return post("getTransferList", params("user_id", user_id, "user_id2", user_id2, "page", page), TransferListResponse.class);
    }

    /**
     * Takes (id, status), with no user.
     */
    public TransferStatusResponse getTransferStatus(String id, String status) throws HttpException {
        return post("getTransferStatus", params("id", id, "status", status), TransferStatusResponse.class);
    }

    /**
     * Same keys and reply class as getTrustGroupDelData; only the path differs.
     */
    public TrustGroupAddDataResponse getTrustGroupAddData(String user_id, String id) throws HttpException {
        return post("getTrustGroupAddData", params("user_id", user_id, "id", id), TrustGroupAddDataResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public TrustGroupAddDataResponse getTrustGroupDelData(String user_id, String id) throws HttpException {
        return post("getTrustGroupDelData", params("user_id", user_id, "id", id), TrustGroupAddDataResponse.class);
    }

    /**
     * Takes (user_id, search, page).
     */
    public TrustGroupFriendListResponse getTrustGroupFriendList(String user_id, String search, String page) throws HttpException {
        return post("getTrustGroupFriendList", params("user_id", user_id, "search", search, "page", page), TrustGroupFriendListResponse.class);
    }

    /**
     * Same key order as getTrustGroupFriendList.
     */
    public TrustGroupTeamListResponse getTrustGroupTeamList(String user_id, String search, String page) throws HttpException {
        return post("getTrustGroupTeamList", params("user_id", user_id, "search", search, "page", page), TrustGroupTeamListResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public TrustGroupTrustListResponse getTrustGroupTrustList(String user_id, String page) throws HttpException {
        return post("getTrustGroupTrustList", params("user_id", user_id, "page", page), TrustGroupTrustListResponse.class);
    }

    /**
     * Sends only target_id, with no user_id.
     */
    public GetUserInfoByIdResponse getUserInfoById(String target_id) throws HttpException {
        return post("getUserInfoById", params("target_id", target_id), GetUserInfoByIdResponse.class);
    }

    /**
     * Takes (goods_id, user_id).
     */
    public VideoShopDetailsResponse getVideoShopDetails(String goods_id, String user_id) throws HttpException {
        return post("getVideoShopDetails", params("goods_id", goods_id, "user_id", user_id), VideoShopDetailsResponse.class);
    }

    /**
     * Takes (goods_id, user_id).
     */
    public VideoShopDetailsMsgResponse getVideoShopDetailsMsg(String goods_id, String user_id) throws HttpException {
        return post("getVideoShopDetailsMsg", params("goods_id", goods_id, "user_id", user_id), VideoShopDetailsMsgResponse.class);
    }

    /**
     * Returns a raw JSONObject.
     */
    public JSONObject getVideoShopDetailsZan(String goods_id, String user_id) throws HttpException {
        return post("getVideoShopDetailsZan", params("goods_id", goods_id, "user_id", user_id), JSONObject.class);
    }

    /**
     * Paged list taking (page, user_id).
     */
    public VideoShopListResponse getVideoShopList(String page, String user_id) throws HttpException {
        return post("getVideoShopList", params("page", page, "user_id", user_id), VideoShopListResponse.class);
    }

    /**
     * Pages with page_order.
     */
    public VideoShopOrderListResponse getVideoShopOrderList(String goods_id, String page_order) throws HttpException {
        return post("getVideoShopOrderList", params("goods_id", goods_id, "page_order", page_order), VideoShopOrderListResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public VipMyShopResponse getVipMyShop(String user_id, String page) throws HttpException {
        return post("getVipMyShop", params("user_id", user_id, "page", page), VipMyShopResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public VipShopResponse getVipShopData(String user_id) throws HttpException {
        return post("getVipShopData", params("user_id", user_id), VipShopResponse.class);
    }

    /**
     * Takes (goods_id, user_id) and reads GoodsInfo.
     */
    public GoodsInfo getVipShopDetails(String goods_id, String user_id) throws HttpException {
        return post("getVipShopDetails", params("goods_id", goods_id, "user_id", user_id), GoodsInfo.class);
    }

    /**
     * Paged list taking (page, user_id).
     */
    public VipShopGoodsListResponse getVipShopGoodsList(String page, String user_id) throws HttpException {
        return post("getVipShopGoodsList", params("page", page, "user_id", user_id), VipShopGoodsListResponse.class);
    }

    /**
     * Takes (page, user_id, type).
     */
    public VipShopGoodsOrderListResponse getVipShopGoodsOrderList(String page, String user_id, String type) throws HttpException {
        return post("getVipShopGoodsOrderList", params("page", page, "user_id", user_id, "type", type), VipShopGoodsOrderListResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public VipShopGoodsProfitDetailsResponse getVipShopGoodsProfitDetails(String user_id) throws HttpException {
        return post("getVipShopGoodsProfitDetails", params("user_id", user_id), VipShopGoodsProfitDetailsResponse.class);
    }

    /**
     * Sends only data_id.
     */
    public VipShopGoodsRecordDetailsResponse getVipShopGoodsRecordDetails(String data_id) throws HttpException {
        return post("getVipShopGoodsRecordDetails", params("data_id", data_id), VipShopGoodsRecordDetailsResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public GetVolunteerResponse getVolunteer(String user_id) throws HttpException {
        return post("getVolunteer", params("user_id", user_id), GetVolunteerResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public YuanAddsListResponse getYuanYuZhouAdds(String user_id, String id) throws HttpException {
        return post("getYuanYuZhouAdds", params("user_id", user_id, "id", id), YuanAddsListResponse.class);
    }

    /**
     * Sends region_id with user_id.
     */
    public YuanCunNumResponse getYuanYuZhouCunNumData(String user_id, String region_id) throws HttpException {
        return post("getYuanYuZhouCunNumData", params("user_id", user_id, "region_id", region_id), YuanCunNumResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public YuanResponse getYuanYuZhouData(String user_id) throws HttpException {
        return post("getYuanYuZhouData", params("user_id", user_id), YuanResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public YuanIntroResponse getYuanYuZhouIntroData(String user_id) throws HttpException {
        return post("getYuanYuZhouIntroData", params("user_id", user_id), YuanIntroResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public YuanListResponse getYuanYuZhouList(String user_id, String page) throws HttpException {
        return post("getYuanYuZhouList", params("user_id", user_id, "page", page), YuanListResponse.class);
    }

    /**
     * Takes prive_id as the last argument, although it names the widest level of the location.
     * Callers must keep that order.
     */
    public YuanSubmitResponse getYuanYuZhouSubmitData(String user_id, String city_id, String area_id, String region_id, String pay_type, String yuan_num, String prive_id) throws HttpException {
        return post("getYuanYuZhouSubmitData", params("user_id", user_id, "city_id", city_id, "area_id", area_id, "region_id", region_id, "pay_type", pay_type, "yuan_num", yuan_num, "prive_id", prive_id), YuanSubmitResponse.class);
    }

    /**
     * Takes user_id, mobile, money, code and msg.
     */
    public ZZResponse getZZ(String user_id, String mobile, String money, String code, String msg) throws HttpException {
        return post("getZZ", params("user_id", user_id, "mobile", mobile, "money", money, "code", code, "msg", msg), ZZResponse.class);
    }

    /**
     * Sends no pairs. getZxClassAdv3 reads the same class.
     */
    public ZxClassAdvResponse getZxClassAdv() throws HttpException {
        return post("getZxClassAdv", params(), ZxClassAdvResponse.class);
    }

    /**
     * Same empty body and reply class as getZxClassAdv.
     */
    public ZxClassAdvResponse getZxClassAdv3() throws HttpException {
        return post("getZxClassAdv3", params(), ZxClassAdvResponse.class);
    }

    /**
     * Takes (user_id, _id).
     */
    public ZxClassChatRoomResponse getZxClassChatRoomData(String user_id, String _id) throws HttpException {
        return post("getZxClassChatRoomData", params("user_id", user_id, "_id", _id), ZxClassChatRoomResponse.class);
    }

    /**
     * Takes (user_id, type, page). getZxClassData3 sends the same keys and reads the same class.
     */
    public ZxClassResponse getZxClassData(String user_id, String type, String page) throws HttpException {
        return post("getZxClassData", params("user_id", user_id, "type", type, "page", page), ZxClassResponse.class);
    }

    /**
     * Same keys and reply class as getZxClassData.
     */
    public ZxClassResponse getZxClassData3(String user_id, String type, String page) throws HttpException {
        return post("getZxClassData3", params("user_id", user_id, "type", type, "page", page), ZxClassResponse.class);
    }

    /**
     * Takes (user_id, _id).
     */
    public ZxClassDetailsVideoResponse getZxClassDetailsVideoData(String user_id, String _id) throws HttpException {
        return post("getZxClassDetailsVideoData", params("user_id", user_id, "_id", _id), ZxClassDetailsVideoResponse.class);
    }

    /**
     * Sends only user_id.
     */
    public ZyzDetailsResponse getZyzDetailsData(String user_id) throws HttpException {
        return post("getZyzDetailsData", params("user_id", user_id), ZyzDetailsResponse.class);
    }

    /**
     * The path starts with a lower-case m in manor. Takes (page, user_id).
     */
    public ManorCoinListResponse getmanorCoinList(String page, String user_id) throws HttpException {
        return post("getmanorCoinList", params("page", page, "user_id", user_id), ManorCoinListResponse.class);
    }

    /** Signs in with phone and password (the login screen's call). */
    public LoginResponse login(String phone, String password) throws HttpException {
        // The password is passed to params as given, in the same body as phone.
        return post("login", params("phone", phone, "password", password), LoginResponse.class);
    }

    /**
     * Shares ShopOrderLingqianResponse with payLQOrder.
     */
    public ShopOrderLingqianResponse payInvestmentJifenOrder(String user_id, String type, String order_id, String pay_type) throws HttpException {
        return post("payInvestmentJifenOrder", params("user_id", user_id, "type", type, "order_id", order_id, "pay_type", pay_type), ShopOrderLingqianResponse.class);
    }

    /**
     * This is one of two calls, with payOrder, that take money as a float, not a String. A float
     * keeps about seven significant digits, so 123456.78f holds 123456.78125.
     */
    public ShopOrderLingqianResponse payLQOrder(String user_id, String pay_type, float money, String ip, String order_id, String type) throws HttpException {
        return post("payLQOrder", params("user_id", user_id, "pay_type", pay_type, "money", money, "ip", ip, "order_id", order_id, "type", type), ShopOrderLingqianResponse.class);
    }

    /**
     * Same six keys as payLQOrder, including the float money, but reads OrderPayResponse.
     */
    public OrderPayResponse payOrder(String user_id, String pay_type, float money, String ip, String order_id, String type) throws HttpException {
        return post("payOrder", params("user_id", user_id, "pay_type", pay_type, "money", money, "ip", ip, "order_id", order_id, "type", type), OrderPayResponse.class);
    }

    /**
     * Wraps user_id and down_user_id in RemovalRelationshipRequest.
     */
    public RemovalRelationshipResponse removalRelationship(String user_id, String down_user_id) throws HttpException {
        return post("removalRelationship", new RemovalRelationshipRequest(user_id, down_user_id), RemovalRelationshipResponse.class);
    }

    /**
     * Sends user_id and content.
     */
    public AssistanceSendCommentResponse sendAssComment(String user_id, String content) throws HttpException {
        return post("sendAssComment", params("user_id", user_id, "content", content), AssistanceSendCommentResponse.class);
    }

    /**
     * Sends phone only, with no user_id.
     */
    public SendCodeResponse sendCodeSetPayPsd(String phone) throws HttpException {
        return post("sendCodeSetPayPsd", params("phone", phone), SendCodeResponse.class);
    }

    /**
     * Takes article_id first, then user_id and content.
     */
    public SendCommentResponse sendComment(String article_id, String user_id, String content) throws HttpException {
        return post("sendComment", params("article_id", article_id, "user_id", user_id, "content", content), SendCommentResponse.class);
    }

    /**
     * Same keys as sendCommentZan; only the path differs.
     */
    public SendCommentResponse sendCommentCai(String user_id, String id) throws HttpException {
        return post("sendCommentCai", params("user_id", user_id, "id", id), SendCommentResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public SendCommentDelResponse sendCommentDel(String user_id, String id) throws HttpException {
        return post("sendCommentDel", params("user_id", user_id, "id", id), SendCommentDelResponse.class);
    }

    /**
     * Takes (user_id, id) and reads SendCommentResponse.
     */
    public SendCommentResponse sendCommentZan(String user_id, String id) throws HttpException {
        return post("sendCommentZan", params("user_id", user_id, "id", id), SendCommentResponse.class);
    }

    /**
     * Sends note and add_message.
     */
    public FriendInvitationResponse sendFriendInvitation(String user_id, String id, String note, String add_message) throws HttpException {
        return post("sendFriendInvitation", params("user_id", user_id, "id", id, "note", note, "add_message", add_message), FriendInvitationResponse.class);
    }

    /**
     * Takes phone_list before user_id. phone_list is one String the caller builds.
     */
    public SendMessageResponse sendMessage(String phone_list, String user_id) throws HttpException {
        return post("sendMessage", new SendMessageRequest(phone_list, user_id), SendMessageResponse.class);
    }

    /**
     * Takes article_id, comment_id, user_id and content.
     */
    public SendCommentResponse sendPinglunHuifu(String article_id, String comment_id, String user_id, String content) throws HttpException {
        return post("sendPinglunHuifu", params("article_id", article_id, "comment_id", comment_id, "user_id", user_id, "content", content), SendCommentResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public SendCommentDelResponse sendPinglunHuifuDel(String user_id, String id) throws HttpException {
        return post("sendPinglunHuifuDel", params("user_id", user_id, "id", id), SendCommentDelResponse.class);
    }

    /**
     * Sends reward_money as a String.
     */
    public NewsRewardResponse sendReward(String user_id, String article_id, String reward_money) throws HttpException {
        return post("sendReward", params("user_id", user_id, "article_id", article_id, "reward_money", reward_money), NewsRewardResponse.class);
    }

    /**
     * Takes (user_id, article_id).
     */
    public SendCommentResponse sendZan(String user_id, String article_id) throws HttpException {
        return post("sendZan", params("user_id", user_id, "article_id", article_id), SendCommentResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public SetLingqianPswResponse setLingqianPsw(String user_id, String id) throws HttpException {
        return post("setLingqianPsw", params("user_id", user_id, "id", id), SetLingqianPswResponse.class);
    }

    /**
     * Wraps seven strings in SetNameRequest. The arguments are named private_id and sgin.
     */
    public SetNameResponse setName(String user_id, String nick_name, String face, String private_id, String city_id, String sgin, String sex) throws HttpException {
        return post("setName", new SetNameRequest(user_id, nick_name, face, private_id, city_id, sgin, sex), SetNameResponse.class);
    }

    /**
     * Takes other_user_id first.
     */
    public ShenClaimCenterResponse shenClaimCenter(String other_user_id, String user_id, String content) throws HttpException {
        return post("shenClaimCenter", params("other_user_id", other_user_id, "user_id", user_id, "content", content), ShenClaimCenterResponse.class);
    }

    /**
     * Sends user_id2 and content.
     */
    public ShenClaimCenterResponse shenClaimCenterFuid(String user_id, String user_id2, String content) throws HttpException {
        return post("shenClaimCenterFuid", params("user_id", user_id, "user_id2", user_id2, "content", content), ShenClaimCenterResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public CouponNineDrawExchangeSubmitResponse submitCouponNineDrawExchange(String user_id, String id) throws HttpException {
        return post("submitCouponNineDrawExchange", params("user_id", user_id, "id", id), CouponNineDrawExchangeSubmitResponse.class);
    }

    /**
     * Sends five location ids from prive_id down to cun_id, plus info.
     */
    public DistributorAddsResponse submitDistributorAdds(String user_id, String prive_id, String city_id, String area_id, String region_id, String cun_id, String info) throws HttpException {
        return post("submitDistributorAdds", params("user_id", user_id, "prive_id", prive_id, "city_id", city_id, "area_id", area_id, "region_id", region_id, "cun_id", cun_id, "info", info), DistributorAddsResponse.class);
    }

    /**
     * Sends log_id, id and shop_id_item.
     */
    public ActivityJhjSubmitResponse submitJhj(String user_id, String log_id, String id, String shop_id_item) throws HttpException {
        return post("submitJhj", params("user_id", user_id, "log_id", log_id, "id", id, "shop_id_item", shop_id_item), ActivityJhjSubmitResponse.class);
    }

    /**
     * Sends price and lock_stock.
     */
    public MCSubmitActStockResponse submitMCJhtgData(String user_id, String price, String lock_stock) throws HttpException {
        return post("submitMCJhtgData", params("user_id", user_id, "price", price, "lock_stock", lock_stock), MCSubmitActStockResponse.class);
    }

    /**
     * Sends ten strings, including shop_id and adds.
     */
    public DistributorApplyResponse submitMinQiSalesmanApplyData(String user_id, String name, String tel, String shop_id, String adds, String prive_id, String city_id, String area_id, String region_id, String cun_id) throws HttpException {
        return post("submitMinQiSalesmanApplyData", params("user_id", user_id, "name", name, "tel", tel, "shop_id", shop_id, "adds", adds, "prive_id", prive_id, "city_id", city_id, "area_id", area_id, "region_id", region_id, "cun_id", cun_id), DistributorApplyResponse.class);
    }

    /**
     * Sends project_id (not _id), integral and bonus_int.
     */
    public ProjectDividendSubmitDuihuanResponse submitProjectDividendDuihuan(String user_id, String integral, String bonus_int, String project_id) throws HttpException {
        return post("submitProjectDividendDuihuan", params("user_id", user_id, "integral", integral, "bonus_int", bonus_int, "project_id", project_id), ProjectDividendSubmitDuihuanResponse.class);
    }

    /**
     * Sends code and content.
     */
    public SpecialMoneyIntoAliCardSubmitResponse submitSpecialMoneyIntoAliCard(String user_id, String code, String content) throws HttpException {
        return post("submitSpecialMoneyIntoAliCard", params("user_id", user_id, "code", code, "content", content), SpecialMoneyIntoAliCardSubmitResponse.class);
    }

    /**
     * Sends only user_id and content.
     */
    public SpecialMoneyIntoMoneySubmitResponse submitSpecialMoneyIntoMoney(String user_id, String content) throws HttpException {
        return post("submitSpecialMoneyIntoMoney", params("user_id", user_id, "content", content), SpecialMoneyIntoMoneySubmitResponse.class);
    }

    /**
     * Wraps fourteen strings in SubmitVolunteerRequest. The birth date is passed as three strings:
     * year, month and day.
     */
    public SubmitVolunteerResponse submitVolunteer(String user_id, String name, String province_id, String city_id, String area_id, String nation, String education, String political, String job, String year, String month, String day, String addr_info, String mobile) throws HttpException {
        return post("submitVolunteer", new SubmitVolunteerRequest(user_id, name, province_id, city_id, area_id, nation, education, political, job, year, month, day, addr_info, mobile), SubmitVolunteerResponse.class);
    }

    /**
     * Sends people and content.
     */
    public ZyzApplyResponse submitZyzApplyData(String user_id, String name, String tel, String prive_id, String city_id, String area_id, String people, String content) throws HttpException {
        return post("submitZyzApplyData", params("user_id", user_id, "name", name, "tel", tel, "prive_id", prive_id, "city_id", city_id, "area_id", area_id, "people", people, "content", content), ZyzApplyResponse.class);
    }

    /**
     * The path and method name are spelled submt.
     */
    public TgBuyBackSubmitResponse submtTgBuyBackData(String user_id, String stock_num) throws HttpException {
        return post("submtTgBuyBackData", new TgBuyBackSubmitRequest(user_id, stock_num), TgBuyBackSubmitResponse.class);
    }

    /**
     * Sends stock, not stock_num, and reads TgBuyBackSubmitResponse.
     */
    public TgBuyBackSubmitResponse submtTgBuyTbData(String user_id, String stock) throws HttpException {
        return post("submtTgBuyTbData", new TgBuyTbSubmitRequest(user_id, stock), TgBuyBackSubmitResponse.class);
    }

    /**
     * Wraps seven strings in TgBuyXianJinSubmitRequest.
     */
    public TgBuyXianJinSubmitResponse submtTgBuyXianJinData(String user_id, String tg_num, String use_change_bean, String code, String alipay_account, String alipay_user_name, String re_user_name) throws HttpException {
        return post("submtTgBuyXianJinData", new TgBuyXianJinSubmitRequest(user_id, tg_num, use_change_bean, code, alipay_account, alipay_user_name, re_user_name), TgBuyXianJinSubmitResponse.class);
    }

    /**
     * Takes the first three of the submtTgBuyXianJinData arguments.
     */
    public TgBuyXianJinSubmitShowResponse submtTgBuyXianJinShowData(String user_id, String tg_num, String use_change_bean) throws HttpException {
        return post("submtTgBuyXianJinShowData", new TgBuyXianJinSubmitShowRequest(user_id, tg_num, use_change_bean), TgBuyXianJinSubmitShowResponse.class);
    }

    /**
     * Sends mobile and password.
     */
    public StatusResponse submitMCRegister(String user_id, String mobile, String password) throws HttpException {
        return post("submitMCRegister", params("user_id", user_id, "mobile", mobile, "password", password), StatusResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public NumTerritroyListResponse getNumTerritroyList(String user_id, String page) throws HttpException {
        return post("getNumTerritroyList", params("user_id", user_id, "page", page), NumTerritroyListResponse.class);
    }

    /**
     * Sends old_password and new_password.
     */
    public StatusResponse updatePassword(String user_id, String old_password, String new_password) throws HttpException {
        return post("updatePassword", params("user_id", user_id, "old_password", old_password, "new_password", new_password), StatusResponse.class);
    }

    /**
     * Sends real_name and id_card.
     */
    public StatusResponse submitUpdateVip(String user_id, String real_name, String id_card) throws HttpException {
        return post("submitUpdateVip", params("user_id", user_id, "real_name", real_name, "id_card", id_card), StatusResponse.class);
    }

    /**
     * Sends user_id and phone.
     */
    public SearchFriendResponse getSearchFriend(String user_id, String phone) throws HttpException {
        return post("getSearchFriend", params("user_id", user_id, "phone", phone), SearchFriendResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public SpecialMoneyRecordListResponse getSpecialMoneyRecordList(String user_id, String page) throws HttpException {
        return post("getSpecialMoneyRecordList", params("user_id", user_id, "page", page), SpecialMoneyRecordListResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public ShopContentListResponse getShopContentList(String user_id, String page) throws HttpException {
        return post("getShopContentList", params("user_id", user_id, "page", page), ShopContentListResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public ShopCouponListResponse getShopCouponList(String user_id, String page) throws HttpException {
        return post("getShopCouponList", params("user_id", user_id, "page", page), ShopCouponListResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public VipShopUpgradeListResponse getVipShopUpgradeList(String user_id, String page) throws HttpException {
        return post("getVipShopUpgradeList", params("user_id", user_id, "page", page), VipShopUpgradeListResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public ZyzGroupRecordListResponse getZyzGroupRecordList(String user_id, String page) throws HttpException {
        return post("getZyzGroupRecordList", params("user_id", user_id, "page", page), ZyzGroupRecordListResponse.class);
    }

    /**
     * Sends wx_qr_code.
     */
    public StatusResponse submitZyzGroupApply(String user_id, String wx_qr_code) throws HttpException {
        return post("submitZyzGroupApply", params("user_id", user_id, "wx_qr_code", wx_qr_code), StatusResponse.class);
    }

    /**
     * Wraps p, user_id and vote_id in ShareHolderDetailsListRequest.
     */
    public ShareHolderDetailsListResponse getShareHolderDetailsList(String p, String user_id, String vote_id) throws HttpException {
        return post("getShareHolderDetailsList", new ShareHolderDetailsListRequest(p, user_id, vote_id), ShareHolderDetailsListResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public ShopGroupBuyingOrderResponse getShopGroupBuyingOrderList(String user_id, String page) throws HttpException {
        return post("getShopGroupBuyingOrderList", params("user_id", user_id, "page", page), ShopGroupBuyingOrderResponse.class);
    }

    /**
     * Shares SelectedActivitiesResponse with getMoreActList.
     */
    public SelectedActivitiesResponse getSelectedActivitiesList(String user_id, String page) throws HttpException {
        return post("getSelectedActivitiesList", params("user_id", user_id, "page", page), SelectedActivitiesResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public SelectedActivitiesMyResponse getSelectedActivitiesMyList(String user_id, String page) throws HttpException {
        return post("getSelectedActivitiesMyList", params("user_id", user_id, "page", page), SelectedActivitiesMyResponse.class);
    }

    /**
     * Wraps p and activity_id in SelectedActivitiesUserRequest.
     */
    public SelectedActivitiesUserResponse getSelectedActivitiesUserList(String p, String activity_id) throws HttpException {
        return post("getSelectedActivitiesUserList", new SelectedActivitiesUserRequest(p, activity_id), SelectedActivitiesUserResponse.class);
    }

    /**
     * Takes (user_id, id).
     */
    public SelectedActivitiesDetailsResponse getSelectedActivitiesDetails(String user_id, String id) throws HttpException {
        return post("getSelectedActivitiesDetails", params("user_id", user_id, "id", id), SelectedActivitiesDetailsResponse.class);
    }

    /**
     * Sends activity_id and num.
     */
    public StatusResponse submitSelectedActivitiesEnroll(String user_id, String activity_id, String num) throws HttpException {
        return post("submitSelectedActivitiesEnroll", params("user_id", user_id, "activity_id", activity_id, "num", num), StatusResponse.class);
    }

    /**
     * Same keys and reply class as getSelectedActivitiesList.
     */
    public SelectedActivitiesResponse getMoreActList(String user_id, String page) throws HttpException {
        return post("getMoreActList", params("user_id", user_id, "page", page), SelectedActivitiesResponse.class);
    }

    /**
     * Wraps keyword and p in NewsListBySearchRequest.
     */
    public NewsListResponse getNewsListBySearch(String keyword, String p) throws HttpException {
        return post("getNewsListBySearch", new NewsListBySearchRequest(keyword, p), NewsListResponse.class);
    }

    /**
     * Reads IntegralDividendListResponse.
     */
    public IntegralDividendListResponse getSeventyList(String user_id, String page) throws HttpException {
        return post("getSeventyList", params("user_id", user_id, "page", page), IntegralDividendListResponse.class);
    }

    /**
     * Sends share_user_id and page.
     */
    public VipShopGoodsListResponse getVipShopMyGoodsList(String share_user_id, String page) throws HttpException {
        return post("getVipShopMyGoodsList", params("share_user_id", share_user_id, "page", page), VipShopGoodsListResponse.class);
    }

    /**
     * Sends status with user_id and page.
     */
    public DistributorListNewMoreResponse getSalesmanListNew(String user_id, String page, String status) throws HttpException {
        return post("getSalesmanListNew", params("user_id", user_id, "page", page, "status", status), DistributorListNewMoreResponse.class);
    }

    /**
     * Paged list taking (user_id, page).
     */
    public SalesmanXiaListResponse getSalesmanXiaList(String user_id, String page) throws HttpException {
        return post("getSalesmanXiaList", params("user_id", user_id, "page", page), SalesmanXiaListResponse.class);
    }

    /**
     * Sends name and tel.
     */
    public DistributorApplyResponse submitSalesmanApplyData(String user_id, String name, String tel) throws HttpException {
        return post("submitSalesmanApplyData", params("user_id", user_id, "name", name, "tel", tel), DistributorApplyResponse.class);
    }

    /**
     * Sends twelve strings, including wx_num, wx_url and province_id.
     */
    public DistributorApplyResponse submitMinQiDistributorApply(String user_id, String shop_id, String real_name, String mobile, String wx_num, String wx_url, String address, String province_id, String city_id, String area_id, String region_id, String cun_id) throws HttpException {
        return post("submitMinQiDistributorApply", params("user_id", user_id, "shop_id", shop_id, "real_name", real_name, "mobile", mobile, "wx_num", wx_num, "wx_url", wx_url, "address", address, "province_id", province_id, "city_id", city_id, "area_id", area_id, "region_id", region_id, "cun_id", cun_id), DistributorApplyResponse.class);
    }

    /**
     * Sends money as a String.
     */
    public StatusResponse submitTerritoryKTPay(String user_id, String ss_id, String money) throws HttpException {
        return post("submitTerritoryKTPay", params("user_id", user_id, "ss_id", ss_id, "money", money), StatusResponse.class);
    }

    /**
     * Sends name and tel.
     */
    public StatusResponse submitTerritoryKT(String user_id, String ss_id, String name, String tel) throws HttpException {
        return post("submitTerritoryKT", params("user_id", user_id, "ss_id", ss_id, "name", name, "tel", tel), StatusResponse.class);
    }

    /**
     * Sends shop_id, order_id, type and content.
     */
    public StatusResponse submitShopOrderFeedback(String user_id, String shop_id, String order_id, String type, String content) throws HttpException {
        return post("submitShopOrderFeedback", params("user_id", user_id, "shop_id", shop_id, "order_id", order_id, "type", type, "content", content), StatusResponse.class);
    }

    /**
     * Sends score as a String.
     */
    public StatusResponse submitShopOrderEvaluate(String user_id, String order_id, String score, String content) throws HttpException {
        return post("submitShopOrderEvaluate", params("user_id", user_id, "order_id", order_id, "score", score, "content", content), StatusResponse.class);
    }

    /**
     * Sends img as a String.
     */
    public StatusResponse submitShareHolderFeedback(String user_id, String id, String content, String img) throws HttpException {
        return post("submitShareHolderFeedback", params("user_id", user_id, "id", id, "content", content, "img", img), StatusResponse.class);
    }

    /**
     * Takes (user_id, order_id, goods_id).
     */
    public ShopOrderAfterServiceDetailsResponse getShopOrderAfterServiceDetails(String user_id, String order_id, String goods_id) throws HttpException {
        return post("getShopOrderAfterServiceDetails", params("user_id", user_id, "order_id", order_id, "goods_id", goods_id), ShopOrderAfterServiceDetailsResponse.class);
    }

    /**
     * Wraps six strings in SendShopOrderAfterServiceRequest. photo_list is one String.
     */
    public StatusResponse sendShopOrderAfterService(String user_id, String goods_id, String order_id, String back_type, String explain, String photo_list) throws HttpException {
        return post("sendShopOrderAfterService", new SendShopOrderAfterServiceRequest(user_id, goods_id, order_id, back_type, explain, photo_list), StatusResponse.class);
    }

    /**
     * Wraps addr_id and arr in ShopGoodsYunfeiRequest.
     */
    public ShopGoodsYunfeiResponse getShopGoodsYunfei(String addr_id, String arr) throws HttpException {
        return post("getShopGoodsYunfei", new ShopGoodsYunfeiRequest(addr_id, arr), ShopGoodsYunfeiResponse.class);
    }

    /**
     * Wraps six strings in GetOrder2Request.
     */
    public ShopNewOrderResponse getOrder2(String buy_goods, String car_id, String order_id, String fx_user_id, String tb, String money1) throws HttpException {
        return post("getOrder2", new GetOrder2Request(buy_goods, car_id, order_id, fx_user_id, tb, money1), ShopNewOrderResponse.class);
    }

    /**
     * Wraps ten strings positionally in ShopGroupBuyingOrderIdRequest. All ten are Strings, so
     * swapped arguments compile.
     */
    public ShopNewOrderResponse getShopGroupBuyingOrderId(String goods_id, String tstatus, String user_id, String address_id, String money, String num, String tuan_id, String spec, String yun, String remark) throws HttpException {
        return post("getShopGroupBuyingOrderId", new ShopGroupBuyingOrderIdRequest(goods_id, tstatus, user_id, address_id, money, num, tuan_id, spec, yun, remark), ShopNewOrderResponse.class);
    }

    /**
     * Sends uid and user_id separately, and reads ShopNewOrderResponse.
     */
    public ShopNewOrderResponse submitShopTgOrder(String user_id, String uid, String buy_goods, String address_id) throws HttpException {
        return post("submitShopTgOrder", params("user_id", user_id, "uid", uid, "buy_goods", buy_goods, "address_id", address_id), ShopNewOrderResponse.class);
    }

    /**
     * Same keys as submitTbShopOrder and submitTgShopOrder; only the path differs.
     */
    public StatusResponse submitMiShopOrder(String user_id, String goods_id, String num, String address_id) throws HttpException {
        return post("submitMiShopOrder", params("user_id", user_id, "goods_id", goods_id, "num", num, "address_id", address_id), StatusResponse.class);
    }

    /**
     * Same keys as submitMiShopOrder.
     */
    public StatusResponse submitTbShopOrder(String user_id, String goods_id, String num, String address_id) throws HttpException {
        return post("submitTbShopOrder", params("user_id", user_id, "goods_id", goods_id, "num", num, "address_id", address_id), StatusResponse.class);
    }

    /**
     * Same keys as submitMiShopOrder.
     */
    public StatusResponse submitTgShopOrder(String user_id, String goods_id, String num, String address_id) throws HttpException {
        return post("submitTgShopOrder", params("user_id", user_id, "goods_id", goods_id, "num", num, "address_id", address_id), StatusResponse.class);
    }

    /**
     * Sends market_id with id and type.
     */
    public MCTSSellDetailsResponse getMCTSSellDetails(String user_id, String id, String type, String market_id) throws HttpException {
        return post("getMCTSSellDetails", params("user_id", user_id, "id", id, "type", type, "market_id", market_id), MCTSSellDetailsResponse.class);
    }

    /**
     * Takes (user_id, id, type).
     */
    public StatusResponse cancelMCTSSellOrder(String user_id, String id, String type) throws HttpException {
        return post("cancelMCTSSellOrder", params("user_id", user_id, "id", id, "type", type), StatusResponse.class);
    }

    /**
     * Wraps user_id, buy_log_id, payment_img and intro in MCTSSellDetailsOrderSureRequest.
     */
    public StatusResponse getMCTSSellDetailsOrderSure(String user_id, String buy_log_id, String payment_img, String intro) throws HttpException {
        return post("getMCTSSellDetailsOrderSure", new MCTSSellDetailsOrderSureRequest(user_id, buy_log_id, payment_img, intro), StatusResponse.class);
    }

    /**
     * Wraps user_id, buy_log_id and collection_img.
     */
    public StatusResponse getMCTSSellDetailsOrderSureSure(String user_id, String buy_log_id, String collection_img) throws HttpException {
        return post("getMCTSSellDetailsOrderSureSure", new MCTSSellDetailsOrderSureSureRequest(user_id, buy_log_id, collection_img), StatusResponse.class);
    }

    /**
     * Wraps user_id, buy_log_id, intro and collection_img.
     */
    public StatusResponse getMCTSSellDetailsOrderReport(String user_id, String buy_log_id, String intro, String collection_img) throws HttpException {
        return post("getMCTSSellDetailsOrderReport", new MCTSSellDetailsOrderReportRequest(user_id, buy_log_id, intro, collection_img), StatusResponse.class);
    }
}
