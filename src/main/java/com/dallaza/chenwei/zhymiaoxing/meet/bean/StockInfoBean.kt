/*
 * Holds the data for a star equity purchase screen: trading figures, profile text, media, order
 * counts, and a WorksDto that groups works by category. Every property has a private setter, and
 * the class has no code that assigns them. Outside code can therefore only read them, and each
 * keeps the default shown here until its field is filled some other way.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.bean

/**
 *明星股权购买界面
 */
class StockInfoBean {
    /**剩余多少股*/
    var available: Int? = null
        /**
         * Nullable, unlike the counters below, so a missing value stays null instead of reading as
         * 0.
         */
        private set
    /**倒计时*/
    var countdownTime: Long? = null
        private set
    /**是否收藏*/
    var collect: Boolean = false
        private set
    /**收藏人数*/
    var collectNum: Int = 0
        private set
    /**提示*/
    var personTips: String? = null
        private set
    /**股权代码*/
    var stockCode: String? = null
        private set
    /**股权名称*/
    var stockName: String? = null
        private set
    /**股权头像，可空*/
    var stockAvatar: String? = null
        private set
    /**签名*/
    var personSign: String? = null
        private set

    /**股权价格*/
    var stockPrice: String? = null
        /**
         * Price is kept as text, so any arithmetic needs a conversion first; personPrice is also a
         * String.
         */
        private set
    /**状态*/
    var stockStage:Int = 0
        private set

    /**交易约定*/
    var transactionsRules: String? = null
        private set
    /**股权中拥有的股权数*/
    var stockPurchaseNum: Long = 0
        private set
    /**提醒*/
    var remind: Int = 0
        private set

    /**人名*/
    var personName: String? = null
        private set
    /**归属国家*/
    var personCountry: String? = null
        private set
    /**归属地理位置*/
    var personLocation: String? = null
        private set
    /**当前价格*/
    var personPrice: String? = null
        private set
    /**成就*/
    var personAchievement: String? = null
        private set
    /**头像url*/
    var personPhoto: String? = null
        private set
    /**民族*/
    var personEthnic: String? = null
        private set
    /**所属机构*/
    var personInstitutions: String? = null
        private set
    /**身份*/
    var personOccupation: String? = null
        private set
    /**状况*/
    var personCondition: String? = null
        private set
    /**领域*/
    var personScope: String? = null
        private set
    /**经历*/
    var personExperience: String? = null
        private set
    /**生日*/
    var personBirthday: Long? = null
        /**
         * Birthday is a nullable Long, and this class applies no unit or conversion to it.
         */
        private set
    /**标签*/
    var tags: String? = null
        private set

    /**视频*/
    var video: String? = null
        private set
    /**相关照片*/
    var album: List<String>? = null
        private set
    /**作品列表*/
    var works: WorksDto? = null
        /**
         * Null means there is no works object at all, which differs from a WorksDto whose category
         * lists are null.
         */
        private set
    /**有关订单 */
    var purchaseOderNum: Long = 0//预购订单数
        private set
    var purchaseVolume: Long = 0//预购股数
        private set
    var myStockOderNum: Long = 0//我的股权预购单数
        private set

}
