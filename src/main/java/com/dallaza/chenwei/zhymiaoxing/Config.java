/*
 * Holds the request URLs the app calls, as public static String constants set when the class
 * loads. One group joins the fixed host in wurl with /api.php paths; because that is all literals,
 * those joined strings are compile-time constants. A second group joins server, which getMainURL
 * reads from AppDataSharedPreferences, with /api paths, so that group is fixed by whatever the
 * preferences held when Config was first initialized. getWebURL fills serverWeb the same way but
 * without any scheme rewriting.
 */
package com.dallaza.chenwei.zhymiaoxing;

import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

/**
 * All members are static, so callers read them directly as Config.login and so on, with no
 * instance needed.
 */
public class Config {


    private static final int BRANCH_MASTER = 1;
    private static final int BRANCH_DEVELOP = 2;
    private static final int BRANCH_RELEASE = 3;
    public static final String tepserver = "";
    public static final String tepserverWeb = "";
    /**
     * Base for the endpoints from whzhuce through whyonghuxinxi. Since it and every suffix are
     * literals, javac inlines each joined string into the classes that read it, so changing this
     * value only takes effect in classes recompiled against it.
     */
    public static final String wurl = "http://backend.example";

    public static final String whzhuce = wurl + "/api.php/User/register";//注册
    public static final String whdenglu = wurl + "/api.php/User/login";//登录

    /**
     * Shop controller endpoints: goods and SKUs, addresses, score, signing, banners, categories
     * and the order flow through orderMake, order, pay, orderCancel and orderOK.
     */
    public static final String ComOnfo = wurl + "/api.php/Shop/goods";
    public static final String Comsku = wurl + "/api.php/Shop/getgoodsSku";
    public static final String Deladdress = wurl + "/api.php/Shop/addressDel";
    public static final String Getjife = wurl + "/api.php/Shop/userScore";
    public static final String MyAddresslist = wurl + "/api.php/Shop/addressList";
    public static final String Qiandao = wurl + "/api.php/Shop/sign";
    public static final String ShopBanner = wurl + "/api.php/Shop/bannerList";
    public static final String ShopFenlei = wurl + "/api.php/Shop/cateList";
    public static final String ShopOrderXq = wurl + "/api.php/Shop/orderDetail";
    public static final String ShopOrderlist = wurl + "/api.php/Shop/orderlist";
    public static final String ShopOrderquxiao = wurl + "/api.php/Shop/orderCancel";
    public static final String ShopOrderxqpay = wurl + "/api.php/Shop/pay";
    public static final String ShopOrderxqqueren = wurl + "/api.php/Shop/orderOK";
    public static final String Shoplist = wurl + "/api.php/Shop/goodsList";
    public static final String Shoporderdata = wurl + "/api.php/Shop/orderMake";
    public static final String Shopzhifu = wurl + "/api.php/Shop/order";
    public static final String Updateadds = wurl + "/api.php/Shop/addressSet";
    public static final String chongzhiWX = wurl + "/api.php/wxpay/wxpay";
    public static final String updatenickname = wurl + "/api.php/User/updateName";
    public static final String whIslock = wurl + "/api.php/User/islock";
    public static final String whairPay = wurl + "/api.php/Alipay/recharge";
    /**
     * The v2 in these field names exists only in the name; the paths themselves point at
     * unversioned Finance actions.
     */
    public static final String whbill_detail_v2 = wurl + "/api.php/Finance/finaceList";
    public static final String whcode = wurl + "/api.php/User/checkcode";
    public static final String whcollection = wurl + "/api.php/Stock/stockCollect";
    public static final String whcollection_list_v2 = wurl + "/api.php/User/stocks";
    public static final String whcommisioned = wurl + "/api.php/TradeBalance/bidOrder";
    public static final String whdelete_commision = wurl + "/api.php/TradeBalance/revokeBidOrder";
    public static final String whdelete_msg = wurl + "/api.php/Notification/deleteNoticeById";
    public static final String whdelete_sell = wurl + "/api.php/TradeBalance/revokeAskOrder";
    public static final String whfeedback = wurl + "/api.php/User/feedback";
    public static final String whfeedbacktype = wurl + "/api.php/User/feedbackquest";
    public static final String whfilmjilu = wurl + "/api.php/Video/investor";
    public static final String whfind_banner = wurl + "/api.php/Banner/getBannerByPosition";
    public static final String whfind_broad = wurl + "/api.php/Notification/findList";
    public static final String whfind_content_v1 = wurl + "/api.php/Notification/getByType";
    public static final String whfind_hostseach = wurl + "/api.php/Market/hotList";
    public static final String whfind_timepass = wurl + "/api.php/Market/sjmmList";
    public static final String whfreeze_detail = wurl + "/api.php/Finance/Frozen";
    public static final String whfunds_bill = wurl + "/api.php/Finance/finalInfo";
    public static final String whgetAmount = wurl + "/api.php/User/finance";
    public static final String whgetAmount_v2 = wurl + "/api.php/Finance/finaceTop";
    public static final String whhotSearch = wurl + "/api.php/stock/hot";
    public static final String whinvest_record = wurl + "/api.php/Video/investRecord";
    public static final String whmeet_cancle = wurl + "/api.php/Subject/appointmentOperate";
    public static final String whmeet_list = wurl + "/api.php/Subject/appointmentList";
    public static final String whmeet_order_detail = wurl + "/api.php/Subject/appointmentDetail";
    public static final String whmeet_scope_list = wurl + "/api.php/Subject/remarkList";
    /**
     * Holds exactly the same URL as whfind_broad, so either field reaches Notification/findList.
     */
    public static final String whmessage = wurl + "/api.php/Notification/findList";
    public static final String whnotice = wurl + "/api.php/Notification/listLettersByUser";
    public static final String whpass_forward = wurl + "/api.php/User/findPassword";
    public static final String whphone_yanzheng = wurl + "/api.php/User/checkPhone";
    public static final String whpositionsV1 = wurl + "/api.php/TradeBalance/Already";
    public static final String whpurchaseList = wurl + "/api.php/TradeBalance/purchaseOrder";
    public static final String whreal_name_v2 = wurl + "/api.php/User/realNameV2";
    public static final String whreplaceNickName = wurl + "/api.php/User/updatePhoto";
    public static final String whreplacePhone = wurl + "/api.php/User/phone";
    public static final String whsearch = wurl + "/api.php/stock/search";
    public static final String whsetting_all = wurl + "/api.php/Finance/finalGuide";
    public static final String whstock_dream_list = wurl + "/api.php/dream/dream";
    public static final String whstock_film_list = wurl + "/api.php/video/videolist";
    public static final String whstock_list = wurl + "/api.php/Market/marketList";
    public static final String whstocktital = wurl + "/api.php/Market/marketClassify";
    public static final String whtrade = wurl + "/api.php/TradeBalance/Detailed";
    public static final String whunread = wurl + "/api.php/Notification/unread";
    public static final String whupdatepaypass = wurl + "/api.php/User/payPassword";
    public static final String whuploadPhoto = wurl + "/api.php/User/upload";
    public static final String whwith_draw = wurl + "/api.php/Withdraw/withdrawPost";
    public static final String whyonghuxinxi = wurl + "/api.php/User/userinfo";

    /**
     * Computed once, when Config is first initialized, by calling getMainURL. Because it comes
     * from a method call it is not a compile-time constant, so it and every field built from it
     * are set at runtime. Java runs static initializers in textual order, so this line must stay
     * above the first field that reads server; otherwise that field would see null and become
     * null/api/purchase/list. Preference changes made after that moment are not reflected here.
     */
    public static final String server = getMainURL();

    /**
     * Set once at class initialization from getWebURL, after server and in the same textual order
     * rule; no field in this class is built from it.
     */
    public static final String serverWeb = getWebURL();


    /**
     * From here on each URL is server plus a path, evaluated at runtime right after server is set.
     * If both main URL preferences were empty, server is empty and these become bare paths such as
     * /api/purchase/list.
     */
    public static final String purchase = server + "/api/purchase/list";//申购列表
    public static final String transaction = server + "/api/stock/dealingListV1";//交易中列表
    public static final String display = server + "/api/stock/deaListV1";//已出列表
    public static final String collection = server + "/api/stock/stockCollect";//点赞商品
    public static final String purchase_initiated = server + "/api/purchase/Initiated";//我发起的



    /**
     * Ends in a slash, like several fields below, so callers must append the remaining path
     * segment before sending a request.
     */
    public static final String getCode = server + "/api/checkcode/";//获取验证码
    public static final String register = server + "/api/user/register";//注册
    public static final String login = server + "/api/user/login";//登录
    /**
     * These five fields all hold the identical string server + /api/user/, so which endpoint is
     * actually reached depends entirely on what each caller appends.
     */
    public static final String replacePhone = server + "/api/user/";//更换手机号
    public static final String replaceNickName = server + "/api/user/";//更换昵称
    public static final String getUserInfo = server + "/api/user/";//获取用户信息
    public static final String getAmount_v2 = server + "/api/user/";//获取账户金额
    public static final String getAmount = server + "/api/user/";//获取账户金额原地址
    public static final String collection_list = server + "/api/user/";//点赞列表
    public static final String collection_list_v2 = server + "/api/stock/";//关注列表
    public static final String feedback = server + "/api/feedback/post";//反馈意见
    public static final String login_out = server + "/api/user/logout";//注销
    public static final String persom_certification = server + "/api/authentication/realName";//实名认证
    public static final String real_name_v2 = server + "/api/authentication/realNameV2";//新实名认证
    public static final String pass_forward = server + "/api/user/findPassword";//找回密码
    public static final String check_phone = server + "/api/user/checkPhone";//短信验证码登录
    public static final String uploadPhoto = server + "/api/file/";//上传图片
    public static final String trade = server + "/api/trade/";//交易中标的详情
    public static final String positions = server + "/api/trade/balance";//持仓列表
    public static final String positionsV1 = server + "/api/trade/balanceV1";//交易持仓
    public static final String commisioned = server + "/api/bidAsk/";//已委托
    public static final String purchaseList = server + "/api/purchase/myList";//我的申购
    public static final String stock_detail = server + "/api/stock/";//商品详情
    public static final String buy_five = server + "/api/bid/top";//买委托
    public static final String sell_five = server + "/api/ask/top/";//卖委托
    /**
     * buy and delete_commision are the same URL, as are sell and delete_sell; nothing in these
     * strings tells placing from revoking, so the caller's request has to make that difference.
     */
    public static final String buy = server + "/api/bid";//买委托
    public static final String sell = server + "/api/ask";//卖委托
    public static final String delete_commision = server + "/api/bid";//撤销买委托
    public static final String delete_sell = server + "/api/ask";//撤销卖委托
    public static final String revoked = server + "/api/purchase/revokePurchaseOrder";//撤销申购
    public static final String price_limit = server + "/api/trade/priceLimit";//查询昨收
    public static final String YibaoPay = server + "/api/pay/chargeByYeePay";//易宝支付
    public static final String HuanXunPay = server + "/api/pay/chargeByIps";//环迅支付
    public static final String LianPay = server + "/api/pay/chargeByLianLian";//连连支付
    public static final String LianPay_auth = server + "/api/pay/chargeByLianLianAuthenticate";//连连支付(验证)
    public static final String UpPay = server + "/api/pay/chargeByUnionPay";//银联快捷支付
    public static final String airPay = server + "/api/pay/chargeByAlipay";//支付宝支付
    public static final String with_draw = server + "/api/pay/withDrawByAlipay";//提现
    public static final String lian_with_draw = server + "/api/pay/withDrawByLianLian";//连连提现
    public static final String bill_detail_v2 = server + "/api/finance/";//交易明细列表
    public static final String bill_detail = server + "/api/finance/billDetailList";//交易明细列表
    public static final String freeze_detail = server + "/api/finance/freezeDetailList";//冻结明细列表
    public static final String invest_record = server + "/api/stock/video/getInvestRecode";//投资记录
    public static final String my_bank = server + "/api/user";//我的银行卡
    public static final String delete_my_bank = server + "/api/user/";//删除银行卡
    public static final String search = server + "/api/stock/search";//搜索
    public static final String hotSearch = server + "/api/stock/hot";//热门搜索
    public static final String sell_search = server + "/api/stock/mine/search";//卖搜索
    public static final String setting_all = server + "/api/setting/homeSettings";//交易设置
    public static final String notice = server + "/api/notification/listLettersByUser";//用户消息
    public static final String message = server + "/api/broadcast/list";//公告
    public static final String delete_msg = server + "/api/notification/deleteNoticeById";//删除用户消息
    public static final String unread = server + "/api/notification/unread";//消息未读
    public static final String find_banner = server + "/api/banner/getBannerByPosition";//发现Banner
    public static final String find_content = server + "/api/news/getByType";//内容
    public static final String find_content_v1 = server + "/api/news/getByType/v1";//内容
    public static final String find_broad = server + "/api/broadcast/list";//广播
    public static final String code_test = server + "/api/user/codeStatus";//检测码
    public static final String funds_bill = server + "/api/finance/";//资金流水
    public static final String meet_list = server + "/api/appointment/list";//我的预约
    /**
     * The only path in this group under /bapi rather than /api.
     */
    public static final String time_scope = server + "/bapi/timeScope/list";//预约时间段
    public static final String meet_order_detail = server + "/api/appointment/";//预约订单详情列表
    public static final String meet_scope_list = server + "/api/appointment/remarkList";//备注
    public static final String submit_meet = server + "/api/appointment/";//提交预约
    public static final String meet_cancle = server + "/api/appointment/";//取消预约
    public static final String order_list = server + "/api/sale/itemOrder";//订单列表
    public static final String order_make = server + "/api/sale/itemOrder";//立即下单
    public static final String order_good_detail = server + "/api/sale/";//商品详情
    public static final String stock_list = server + "/api/stock/stocks/v2";//股票列表
    public static final String order_detail = server + "/api/sale/itemOrder/";//订单详情
    public static final String line_data = server + "/api/stock/history/";//K线图数据
    public static final String stock_film_list = server + "/api/stock/video/getVideoList";//电影列表
    public static final String stock_film_detail = server + "/api/stock/video/getVideoInfo";//电影详情
    public static final String stock_film_plan = server + "/api/stock/video/getVideoPlan";//拍摄计划
    public static final String stock_film_create_order = server + "/api/stock/video/createOrder";//创建订单
    public static final String stock_film_collection = server + "/api/stock/stockCollect";//点赞
    public static final String stock_dream_list = server + "/api/star/list";//追梦列表
    public static final String stock_dream_detail = server + "/api/star/";//追梦详情
    public static final String stock_dream_create_order = server + "/api/star/order/";//追梦下单
    public static final String stock_dream_order_list = server + "/api/star/order/myList";//追梦订单列表
    public static final String hooked_detail_list = server + "/api/advice/";//卦详情列表
    public static final String create_hooked_abount = server + "/api/advice/about/";//卦详情
    public static final String create_hooked_question = server + "/api/advice/";//创建卦问题
    public static final String user_hooked_list = server + "/api/advice/user/questions";//用户的卦列表
    public static final String advice_detail = server + "/api/advice/";//卦问题详情
    public static final String ranking_list = server + "/api/advice/";//排行榜
    public static final String star_user_message = server + "/api/user/";//获取卦师用户信息
    public static final String star_hooked_mine = server + "/api/advice/getQuestionsForStock";//我的卦师卦列表
    public static final String voice_file_upload = server + "/api/file/uploadFile/v2";//上传语音文件
    public static final String reply_hooked_quetion = server + "/api/advice/";//回复卦问题
    public static final String cancel_quetion = server + "/api/advice/question/";//取消卦

    /**
     * Resolves the main server base URL: a custom URL wins over the normally configured one, and
     * the result is empty when both are empty. Config calls it during class initialization to set
     * server, so a later call sees the current preferences but changes neither server nor the
     * fields built on it.
     */
    public static String getMainURL() {

        // Both preference getters must return non-null strings, since length() is called on them
        // without a check.
        String main = "",
                WS = AppDataSharedPreferences.getCustomMainURL(),
                WS_normal = AppDataSharedPreferences.getMainURl();   //获取配置的url
        if (WS.length() > 0)
            main = WS;
        else if (WS_normal.length() > 0)
            main = WS_normal;

        if (AppDataSharedPreferences.getHTTPS().equals("2")) { //如果https 设置强制https 访问
            if (!main.contains("https"))
                main = main.replace("http", "https");
        } else if (AppDataSharedPreferences.getHTTPS().equals("1")) { //如果设置强制为http 访问
            if (main.contains("https"))
                main = main.replace("https", "http");
        }
        return main;
    }

    /**
     * Resolves the web base URL with the same precedence as getMainURL, custom value first and
     * then the normal one, but applies no http/https forcing; its result feeds serverWeb once at
     * class load.
     */
    public static String getWebURL() {

        String main = "",
                WS = AppDataSharedPreferences.getCustomWebURL(),
                WS_normal = AppDataSharedPreferences.getWebURL();
        // Same non-null requirement on both getters as in getMainURL, since length() is called
        // directly.
        if (WS.length() > 0)
            main = WS;
        else if (WS_normal.length() > 0)
            main = WS_normal;
        // Returns an empty string when neither web URL preference holds a value.
        return main;
    }
}
